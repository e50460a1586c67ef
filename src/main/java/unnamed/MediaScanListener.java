/*
 * Scan-complete callback for the rescan after a deletion; it keeps nothing and does nothing when
 * the scan finishes.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanListener
		implements MediaScannerConnection.OnScanCompletedListener
{
	MediaScanListener(ImagePagerFragment fragment)
	{
	}

	@Override
	public final void onScanCompleted(String path, Uri uri)
	{
	}
}
