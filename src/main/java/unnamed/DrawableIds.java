/*
 * Re-exports R.drawable ids as int constants for this package, by the names its screens use.
 */
package unnamed;

import com.syneno.photocollagev3.R;

public class DrawableIds {

    /**
     * This is the same resource as selectedBrushBackground below.
     */
    public static final int brushSelected = R.drawable.selected_brush_background;
    public static final int e = R.drawable.e; // seek bar thumb
    public static final int f = R.drawable.f; // seek bar thumb, pressed
    public static final int ic_sticker_delete = R.drawable.ic_sticker_delete;
    public static final int ic_sticker_flip_horizontal = R.drawable.ic_sticker_flip_horizontal;
    public static final int ic_sticker_flip_vertical = R.drawable.ic_sticker_flip_vertical;
    public static final int ic_sticker_scale = R.drawable.ic_sticker_scale;
    /**
     * The next and prev tab pairs give each tab's normal and selected look.
     */
    public static final int nextTabNormal = R.drawable.next_tab_normal;
    public static final int nextTabSelected = R.drawable.next_tab_selected;
    /**
     * This is the same resource as prevTabSelected.
     */
    public static final int prevActive = R.drawable.prev_tab_selected;
    public static final int prevTabNormal = R.drawable.prev_tab_normal;
    public static final int prevTabSelected = R.drawable.prev_tab_selected;
    /**
     * saveActive and saveDisabled are the save button's two looks.
     */
    public static final int saveActive = R.drawable.save_active;
    public static final int saveDisabled = R.drawable.save_disabled;
    public static final int selectedBrushBackground = R.drawable.selected_brush_background;
}
