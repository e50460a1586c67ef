/*
 * Gives readable names to layout view ids. Several names differ from the id they hold: back holds
 * backButton, folders holds nextButton, discard holds dialogOk and saveMenu holds saveButton. When
 * a layout changes, search for the R.id value rather than the name.
 */
package unnamed;

import com.syneno.photocollagev3.R;

public class ViewIds {

    public static final int albumCover = R.id.albumCover;
    public static final int albumTitle = R.id.albumTitle;
    public static final int back = R.id.backButton;
    public static final int camera = R.id.btnCamera;
    public static final int close = R.id.closeButton;
    public static final int closePopup = R.id.dialogCancel; // IdRes.dialogCancel
    public static final int collection = R.id.btnCollection;
    public static final int discard = R.id.dialogOk; // IdRes.dialogOk
    public static final int folders = R.id.nextButton; // IdRes.nextButton
    public static final int gallery = R.id.btnGallery; // IdRes.btnGallery, IdRes.prevButton
    public static final int more = R.id.btnMore; // IdRes.btnMore (its branch stays empty)
    public static final int material = R.id.btnMaterial; // IdRes.btnMaterial
    public static final int saveImage = R.id.saveImage; // IdRes.homeButton
    public static final int saveMenu = R.id.saveButton; // IdRes.saveButton (revert)
    public static final int shareImage = R.id.shareButton; // IdRes.shareButton
    public static final int tabDecorate = R.id.decorateTab;
    public static final int tabEdit = R.id.editTab;
    public static final int tabEffect = R.id.effectTab;
    public static final int tabFrame = R.id.frameTab;
    public static final int thumbnailImage = R.id.thumbnailImage;
}
