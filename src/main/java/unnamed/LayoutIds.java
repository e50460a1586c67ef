package unnamed;

import com.syneno.photocollagev3.R;

public class LayoutIds {

    public static final int ac = R.dimen.ac; // brush cell size
    public static final int activity_frame = R.layout.activity_frame;
    public static final int activityBrush = R.layout.activity_brush;
    public static final int activityDraw = R.layout.activity_brush; // the draw screen shares the brush screen's layout
    public static final int activitySticker = R.layout.activity_sticker;
    public static final int activityText = R.layout.activity_text;
    public static final int albumItemHeight = R.dimen.albumItemHeight;
    public static final int albumItemWidth = R.dimen.albumItemWidth;
    public static final int bottomTabHeight = R.dimen.bottomTabHeight;
    public static final int brushThumbSize = R.dimen.brushThumbSize;
    public static final int controlBarHeight = R.dimen.controlBarHeight;
    public static final int controlMargin = R.dimen.controlMargin;
    public static final int footerHeight = R.dimen.footerHeight;
    public static final int frameMargin = R.dimen.frameMargin;
    public static final int framePadding = R.dimen.framePadding;
    public static final int frameStrokeWidth = R.dimen.frameStrokeWidth;
    public static final int gridSpacing = R.dimen.gridSpacing;
    public static final int headerHeight = R.dimen.headerHeight;
    public static final int inputDialog = R.layout.input_dialog;
    public static final int itemBrushGroup = R.layout.item_brush_group;
    public static final int POPUP_ITEM_PADDING = R.dimen.POPUP_ITEM_PADDING;
    public static final int POPUP_ITEM_SIZE = R.dimen.POPUP_ITEM_SIZE;
    public static final int previewSize = R.dimen.previewSize;
    public static final int seekbar_height = R.dimen.seekbar_height;
    public static final int shareItemSize = R.dimen.shareItemSize;
    public static final int themeThumbSize = R.dimen.themeThumbSize;
    public static final int thumbnailSize = R.dimen.thumbnailSize;
    public static final int titleBarHeight = R.dimen.titleBarHeight;
}
