/*
 * Exposes Android string resource ids as int constants and wraps an EditorModel to read and reset
 * parts of its state. Every method reads editor.state when it is called, so results follow the
 * current state rather than a snapshot. The constructor stores the editor without checks, so a
 * null editor makes every instance method throw NullPointerException.
 */
package unnamed;

import java.util.List;

public class MenuLabels {

    /**
     * Each constant mirrors the string resource id of the same name, so callers can use these
     * instead of the resource class directly.
     */
    public static final int TONE = com.syneno.photocollagev3.R.string.tone;
    public static final int VIGNETTE = com.syneno.photocollagev3.R.string.vignette;
    public static final int BRUSH = com.syneno.photocollagev3.R.string.brush;
    public static final int COLLECTION = com.syneno.photocollagev3.R.string.collection;
    public static final int CROP = com.syneno.photocollagev3.R.string.crop;
    public static final int DECORATE = com.syneno.photocollagev3.R.string.decorate;
    public static final int DELETE_IMAGE_INFO = com.syneno.photocollagev3.R.string.delete_image_info;
    public static final int DRAW = com.syneno.photocollagev3.R.string.draw;
    public static final int EDIT = com.syneno.photocollagev3.R.string.edit;
    public static final int EFFECT = com.syneno.photocollagev3.R.string.effect;
    public static final int FRAME = com.syneno.photocollagev3.R.string.frame;
    public static final int HEADER_TOAST_INFO = com.syneno.photocollagev3.R.string.header_toast_info;
    public static final int MATERIAL = com.syneno.photocollagev3.R.string.material;
    public static final int MATERIAL_BRUSH = com.syneno.photocollagev3.R.string.material_brush;
    public static final int MATERIAL_DRAW = com.syneno.photocollagev3.R.string.material_draw;
    public static final int MATERIAL_FRAME = com.syneno.photocollagev3.R.string.material_frame;
    public static final int MATERIAL_STICKERS = com.syneno.photocollagev3.R.string.material_stickers;
    public static final int MATERIAL_TEXT = com.syneno.photocollagev3.R.string.material_text;
    public static final int PHOTO = com.syneno.photocollagev3.R.string.photo;
    public static final int REVERT_ORIGINAL_IMAGE_INFO = com.syneno.photocollagev3.R.string.revert_original_image_info;
    public static final int ROTATE = com.syneno.photocollagev3.R.string.rotate;
    public static final int SDCARD = com.syneno.photocollagev3.R.string.sdcard;
    public static final int SET_AS_WALLPAPER_INFO = com.syneno.photocollagev3.R.string.set_as_wallpaper_info;
    public static final int SHARPEN = com.syneno.photocollagev3.R.string.sharpen;
    public static final int STICKERS = com.syneno.photocollagev3.R.string.stickers;
    public static final int TEXT = com.syneno.photocollagev3.R.string.text;
    public static final int TOAST_INFO_FALSE = com.syneno.photocollagev3.R.string.toast_info_false;

    public final EditorModel editor;

    public MenuLabels(EditorModel editor) {
        this.editor = editor;
    }

    public final int itemCount() {
        List items = editor.state.items;

        // A null item list counts as zero items rather than throwing; an empty list also gives
        // zero.
        return items == null ? 0 : items.size();
    }

    // Returns null when there are no items, otherwise the target with all items appended.
    public final List copyItemsTo(List target) {
        // When items are null the target is left untouched and null is returned, so callers must
        // check the result rather than reuse their own list.
        if (editor.state.items == null) {
            target = null;
        } else {
            // The target must be non-null here or addAll throws; it keeps its existing elements
            // and gains the same element references held by the state list.
            target.addAll(editor.state.items);
        }

        return target;
    }

    public final void clearModified() {
        // Only the flag is reset; the item list is left as it is.
        editor.state.modified = false;
    }

    public final boolean hasChanges() {
        // The change check is delegated to the state object instead of reading the modified flag
        // here.
        return this.editor.state.hasChanges();
    }
}
