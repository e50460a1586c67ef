/*
 * Rebuilds CropImageView.SavedState objects from a Parcel and makes typed arrays of them, as
 * Parcelable needs when a view's saved state is restored.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syneno.photocollagev3.CropImageView;

public final class CropSavedStateCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		return new CropImageView.SavedState(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new CropImageView.SavedState[size];
	}
}
