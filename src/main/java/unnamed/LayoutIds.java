/*
 * Gives plain names to resource ids from the app's generated R class: layout ids, which are
 * inflated, and dimension ids, which stand for sizes. Each field only copies an R value, so
 * renaming or removing a resource makes this class fail to compile until the matching field is
 * changed.
 */
package unnamed;

import com.syneno.photocollagev3.R;

/**
 * Holds static ids and no state, so callers read the fields directly and never need an instance.
 */
public class LayoutIds {

    /**
     * Like every R.dimen field below, this is a resource id and not a size.
     */
    public static final int brushCellSize = R.dimen.ac; // brush cell size
    /**
     * Layout ids name whole XML layouts, for a screen's content view or an inflated row, dialog or
     * popup.
     */
    public static final int ACTIVITY_CROP = R.layout.activity_crop;
    public static final int ACTIVITY_DOWNLOAD_ITEMS = R.layout.activity_download_items;
    public static final int activity_effect = R.layout.activity_effect;
    public static final int activity_frame = R.layout.activity_frame;
    public static final int ACTIVITY_ROTATE = R.layout.activity_rotate;
    public static final int ACTIVITY_SHARPEN = R.layout.activity_sharpen;
    public static final int ACTIVITY_TONE = R.layout.activity_tone;
    public static final int ACTIVITY_VIGNETTE = R.layout.activity_vignette;
    public static final int activityBackground = R.layout.activity_background;
    public static final int activityBrush = R.layout.activity_brush;
    public static final int activityCollection = R.layout.activity_collection;
    public static final int activityDraw = R.layout.activity_brush; // the draw screen shares the brush screen's layout
    public static final int activityEditPhoto = R.layout.activity_edit_photo;
    public static final int activityFolderImage = R.layout.activity_folder_image;
    public static final int activityGallery = R.layout.activity_gallery;
    public static final int activityHome = R.layout.activity_home;
    public static final int activityMaterial = R.layout.activity_material;
    public static final int activitySticker = R.layout.activity_sticker;
    public static final int activityText = R.layout.activity_text;
    public static final int albumItem = R.layout.album_item;
    /**
     * Album item width and height are separate dimen ids, so the item need not be square. A caller
     * must turn each one into pixels through Resources, for example with getDimensionPixelSize,
     * before using it in layout math.
     */
    public static final int albumItemHeight = R.dimen.albumItemHeight;
    public static final int albumItemWidth = R.dimen.albumItemWidth;
    public static final int panelDecorate = R.layout.panel_decorate; // decorate panel
    public static final int panelEdit = R.layout.panel_edit; // edit panel
    public static final int footerEditPhoto = R.layout.footer_edit_photo; // editor footer tabs
    public static final int toneBars = R.layout.tone_bars; // ToneView
    public static final int bottomTabHeight = R.dimen.bottomTabHeight;
    public static final int brushThumbSize = R.dimen.brushThumbSize;
    public static final int confirmDialog = R.layout.confirm_dialog;
    public static final int controlBarHeight = R.dimen.controlBarHeight;
    public static final int controlMargin = R.dimen.controlMargin;
    public static final int dialog_settings = R.layout.dialog_settings;
    public static final int folderList = R.layout.folder_list;
    public static final int footerHeight = R.dimen.footerHeight;
    public static final int frameMargin = R.dimen.frameMargin;
    public static final int framePadding = R.dimen.framePadding;
    public static final int frameStrokeWidth = R.dimen.frameStrokeWidth;
    public static final int gridSpacing = R.dimen.gridSpacing;
    public static final int headerHeight = R.dimen.headerHeight;
    public static final int imageGrid = R.layout.image_grid;
    public static final int inputDialog = R.layout.input_dialog;
    public static final int itemAssetImage = R.layout.item_asset_image;
    public static final int itemBrushGroup = R.layout.item_brush_group;
    public static final int itemTheme = R.layout.item_theme;
    public static final int layout_effect_seekbar = R.layout.layout_effect_seekbar;
    public static final int layout_effect_thumbnails = R.layout.layout_effect_thumbnails;
    public static final int photoItem = R.layout.photo_item;
    public static final int POPUP_CROP_RATIO = R.layout.popup_crop_ratio;
    /**
     * The popup item size and its padding are separate dimensions, so one can change without the
     * other.
     */
    public static final int POPUP_ITEM_PADDING = R.dimen.POPUP_ITEM_PADDING;
    public static final int POPUP_ITEM_SIZE = R.dimen.POPUP_ITEM_SIZE;
    public static final int previewSize = R.dimen.previewSize;
    public static final int seekbar_height = R.dimen.seekbar_height;
    public static final int shareDialog = R.layout.share_dialog;
    public static final int shareItemSize = R.dimen.shareItemSize;
    public static final int themeThumbSize = R.dimen.themeThumbSize;
    public static final int thumbnailItem = R.layout.thumbnail_item;
    public static final int thumbnailSize = R.dimen.thumbnailSize;
    public static final int titleBarHeight = R.dimen.titleBarHeight;
}
