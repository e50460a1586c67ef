/*
 * Re-exports four R.color ids as int constants for this package; CropStateListener paints the
 * enabled apply button with tabSelected.
 */
package unnamed;

import com.syneno.photocollagev3.R;

public class BackgroundIds {

    public static final int bottom_bar_background = R.color.bottom_bar_background;
    public static final int PREVIEW_BACKGROUND = R.color.PREVIEW_BACKGROUND;
    public static final int PREVIEW_LAYER_BACKGROUND = R.color.PREVIEW_LAYER_BACKGROUND;
    public static final int tabSelected = R.color.tabSelected;
}
