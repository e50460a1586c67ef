package unnamed;

import com.syneno.photocollagev3.R;

/**
 * Bitmap helpers shared by the screens, and the resource ids they are read with.
 */
public final class BitmapLoader {

    public static final int layoutSaving = R.layout.layout_saving;

    private BitmapLoader() {
    }
}
