/*
 * Holds the collage editor's shared state as static fields (modes, sizes, selection indices,
 * per-cell bitmaps and URIs, sticker layer and grid view) alongside fixed tables of drawable ids,
 * fonts and colors, plus a few drawing and UI helpers. Other classes read and write these statics
 * directly; GridGestureListener, for one, checks touchOwner and cellBitmaps to decide what a tap
 * does. The static initializer fills colorPalette when the class first loads, and createColorIcon
 * draws its swatches from it. The helpers draw a blurred shadow under a bitmap, set each sticker
 * in stickerLayer inactive, detect the small screen size class and show or hide the soft keyboard.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.R;
import com.syneno.photocollagev3.classes.GridImagesView;
import com.syneno.photocollagev3.classes.StickerImageView;

import java.util.ArrayList;

public final class EditorState {

	/**
	 * Editor-wide flags; apart from textMode's explicit false, each starts false by Java default.
	 */
	public static boolean textMode = false,
		autoSave,
		stickerEnabled,
		stickerMirroredY,
		stickerMirroredX,
		dirty,
		flipped,
		locked;

	/**
	 * Boxed Booleans that start false; unboxing one after it has been set to null would throw
	 * NullPointerException.
	 */
	public static Boolean flipVerticalRequest = false,
		flipHorizontalRequest = false;
	
	public static float cornerRadius = 0,
		lineThickness = 0.02f,
    	shadowSize = 0;
	/**
	 * Shared indices and sizes: the ones set to -1 start at an index no array slot has, and the
	 * rest start at 0.
	 */
	public static int rowCount, backgroundColorId, selectedCell, viewHeight,
		textSize,
		canvasWidth,
		stickerSize,
		colorIndex,
		canvasHeight,
		selectedIndex = -1,
		stickerIndex = -1,
		backgroundPatternId = -1,
		selectedColor = -1,
		patternIndex = 0,
		savedCollageCount = 0,
		gridHeight = 0,
		gridWidth = 0,
		ratioIndex = 0,
		touchMode;

	public static Bitmap backgroundBitmap = null;
	
    /**
     * fontFiles and fontNames have 18 entries each and pair by index: entry 0 is a null file
     * beside the name System Bold, and each later index names the same font in both, with
     * fontFiles adding the file extension.
     */
    public static String selectedText,
    	fontFiles[] = { null, "Playball.ttf", "HomemadeApple.ttf", "Trochut.ttf", "LobsterTwo.ttf", "DancingScript.ttf",
    			"Courgette.ttf", "FreebooterScript.ttf", "Metropolis1920.otf", "Atreyu.otf", "Inkburrow.ttf",
    			"StraightBaller.ttf", "JoshHandwriting.ttf", "Escuela.ttf", "Journal.TTF", "Tommaso.ttf", "FaracoHand.ttf",
    			"MarcelleScript.ttf" },
    	fontNames[] = { "System Bold", "Playball", "HomemadeApple", "Trochut", "LobsterTwo", "DancingScript", "Courgette",
    			"FreebooterScript", "Metropolis1920", "Atreyu", "Inkburrow", "StraightBaller", "JoshHandwriting", "Escuela",
    			"Journal", "Tommaso", "FaracoHand", "MarcelleScript" };
    
    
    /**
     * Twelve cell slots; GridGestureListener treats a null slot as an empty cell and bounds tapped
     * indices by this length.
     */
    public static Bitmap cellBitmaps[] = new Bitmap[12];

    /**
     * Raw ArrayList, so elements come out as Object and need a cast.
     */
    public static ArrayList cellStates = new ArrayList();

	/**
	 * Twelve slots, the same count as cellBitmaps.
	 */
	public static Uri[] cellUris = new Uri[12];

	/**
	 * A blank static final, so it must be assigned exactly once, in the static initializer below.
	 */
	public static final int colorPalette[];

	static {
		new BaseFragment();
		
		// 41 packed ARGB color ints; createColorIcon fills its swatch with entry id, and any id at
		// or past the end gets the bare icon.
		colorPalette = new int[] {
			-1,
			-2500135,
			-5723992,
			-11250604,
			-14277082,
			-16777216,
			-6094848,
			-65536,
			-43776,
			-29696,
			-23808,
			-25009,
			-12439,
			-256,
			-107,
			-3342545,
			-7667968,
			-16727803,
			-16017354,
			-16752098,
			-16758223,
			-10431616,
			-9708289,
			-16661505,
			-16741633,
			-16750849,
			-16761157,
			-16766287,
			-12255007,
			-12451712,
			-10747726,
			-6408449,
			-4325145,
			-3538782,
			-49447,
			-53388,
			-37999,
			-29256,
			-8820409,
			-9948416,
			-12574976
	    };

	}

	/**
	 * 45 drawable ids, s_pattern_0 to s_pattern_44 in order; bitmapPatternIds below has the same
	 * count and numbering.
	 */
	public static final int[] patternDrawables = new int[] {
	    	R.drawable.s_pattern_0, R.drawable.s_pattern_1, R.drawable.s_pattern_2, R.drawable.s_pattern_3, R.drawable.s_pattern_4,
	    	R.drawable.s_pattern_5, R.drawable.s_pattern_6, R.drawable.s_pattern_7, R.drawable.s_pattern_8, R.drawable.s_pattern_9,
	    	R.drawable.s_pattern_10, R.drawable.s_pattern_11, R.drawable.s_pattern_12, R.drawable.s_pattern_13, R.drawable.s_pattern_14,
	    	R.drawable.s_pattern_15, R.drawable.s_pattern_16, R.drawable.s_pattern_17, R.drawable.s_pattern_18, R.drawable.s_pattern_19,
	    	R.drawable.s_pattern_20, R.drawable.s_pattern_21, R.drawable.s_pattern_22, R.drawable.s_pattern_23, R.drawable.s_pattern_24,
	    	R.drawable.s_pattern_25, R.drawable.s_pattern_26, R.drawable.s_pattern_27, R.drawable.s_pattern_28, R.drawable.s_pattern_29,
	    	R.drawable.s_pattern_30, R.drawable.s_pattern_31, R.drawable.s_pattern_32, R.drawable.s_pattern_33, R.drawable.s_pattern_34,
	    	R.drawable.s_pattern_35, R.drawable.s_pattern_36, R.drawable.s_pattern_37, R.drawable.s_pattern_38, R.drawable.s_pattern_39,
	    	R.drawable.s_pattern_40, R.drawable.s_pattern_41, R.drawable.s_pattern_42, R.drawable.s_pattern_43, R.drawable.s_pattern_44 };

    public static final int[] bitmapPatternIds = new int[] {
    	R.drawable.bitmap_pattern_0, R.drawable.bitmap_pattern_1, R.drawable.bitmap_pattern_2,
    	R.drawable.bitmap_pattern_3, R.drawable.bitmap_pattern_4, R.drawable.bitmap_pattern_5, R.drawable.bitmap_pattern_6, R.drawable.bitmap_pattern_7,
    	R.drawable.bitmap_pattern_8, R.drawable.bitmap_pattern_9, R.drawable.bitmap_pattern_10,
    	R.drawable.bitmap_pattern_11, R.drawable.bitmap_pattern_12, R.drawable.bitmap_pattern_13, R.drawable.bitmap_pattern_14, R.drawable.bitmap_pattern_15,
    	R.drawable.bitmap_pattern_16, R.drawable.bitmap_pattern_17, R.drawable.bitmap_pattern_18, R.drawable.bitmap_pattern_19, R.drawable.bitmap_pattern_20,
    	R.drawable.bitmap_pattern_21, R.drawable.bitmap_pattern_22, R.drawable.bitmap_pattern_23, R.drawable.bitmap_pattern_24, R.drawable.bitmap_pattern_25,
    	R.drawable.bitmap_pattern_26, R.drawable.bitmap_pattern_27, R.drawable.bitmap_pattern_28, R.drawable.bitmap_pattern_29, R.drawable.bitmap_pattern_30,
    	R.drawable.bitmap_pattern_31, R.drawable.bitmap_pattern_32, R.drawable.bitmap_pattern_33, R.drawable.bitmap_pattern_34, R.drawable.bitmap_pattern_35,
    	R.drawable.bitmap_pattern_36, R.drawable.bitmap_pattern_37, R.drawable.bitmap_pattern_38, R.drawable.bitmap_pattern_39, R.drawable.bitmap_pattern_40,
    	R.drawable.bitmap_pattern_41, R.drawable.bitmap_pattern_42, R.drawable.bitmap_pattern_43, R.drawable.bitmap_pattern_44
  };

    /**
     * Seven ratio selector drawables in the order 1:1, 3:2, 2:3, 4:3, 3:4, 2:1, 1:2.
     */
    public static final int[] ratioSelectorIds = new int[] {
    	R.drawable.selector_ratio_1x1, R.drawable.selector_ratio_3x2, R.drawable.selector_ratio_2x3, R.drawable.selector_ratio_4x3,
		R.drawable.selector_ratio_3x4, R.drawable.selector_ratio_2x1,R.drawable.selector_ratio_1x2
	};


	/**
	 * Eleven sticker ids; s_sticker_7 sits at index 0 and s_sticker_0 at index 7, so an index here
	 * is not always the drawable's number.
	 */
	public static final int[] stickerIds = new int[] {
		R.drawable.s_sticker_7, R.drawable.s_sticker_1, R.drawable.s_sticker_2, R.drawable.s_sticker_3, R.drawable.s_sticker_4, R.drawable.s_sticker_5, R.drawable.s_sticker_6, R.drawable.s_sticker_0, 
		R.drawable.s_sticker_8, R.drawable.s_sticker_9, R.drawable.s_sticker_10
	};

	/**
	 * Six more sticker ids, s_sticker_11 to s_sticker_16.
	 */
	public static final int[] stickerIdsExtra = new int[] {
    	R.drawable.s_sticker_11, R.drawable.s_sticker_12, R.drawable.s_sticker_13, R.drawable.s_sticker_14, R.drawable.s_sticker_15, R.drawable.s_sticker_16, 
    };

	/**
	 * 17 entries, as many as stickerIds and stickerIdsExtra together.
	 */
	public static final int[] stickerWidths = new int[] {
		19, 28, 34, 27, 39, 28, 28, 31, 32, 52, 18, 15, 15, 15, 15, 15, 18
	};
	

    /**
     * While this is non-null, GridGestureListener leaves single taps on the grid unhandled.
     */
    public static BaseFragment touchOwner = null;
    public static StickerImageView selectedSticker = null;
	/**
	 * Width added on the swatch's left in createColorIcon; at 0 the result keeps the source icon's
	 * width and nothing is offset.
	 */
	private static final int iconPadding = 0;
	/**
	 * Side of the square collage editor in px, which MainActivity sets from the screen: the
	 * divider grab band's base and the canvas ratios' base.
	 */
	public static int collageSide;
	public static int stickerBarWidth;
	public static int borderId;
	public static GridImagesView gridView = null;
	public static boolean initialized = false;
	public static MainActivity mainActivity;
	/**
	 * Parent of the sticker views; deactivateStickers and resetStickers return at once while it is
	 * null or has no children.
	 */
	public static RelativeLayout stickerLayer = null;
   
    
	/**
	 * Returns a new bitmap of the source's size: a black, blurred silhouette of the source's
	 * alpha, with the unblurred source drawn over it. extractAlpha with the blur paint gives an
	 * alpha mask plus, in offsetXY, where to place it so it lines up with the source; any blur
	 * spreading past the edges is cut off by the same-size canvas. The source bitmap is not
	 * recycled here.
	 */
	public static Bitmap createBlurShadow(Bitmap bitmap, float radius) {
	    Bitmap shadow = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(shadow);
	    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

	    Paint p = new Paint();
	    BlurMaskFilter bmf = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
	    p.setMaskFilter(bmf);

	    int[] offsetXY = new int[2];
	    Bitmap alphaBmp = bitmap.extractAlpha(p, offsetXY);

	    Paint p2 = new Paint();
	    // The extracted mask is alpha-only, so the paint color sets the shadow's shade.
	    p2.setColor(Color.BLACK);
	    canvas.drawBitmap(alphaBmp, offsetXY[0], offsetXY[1], p2);

	    // Recycled right after drawing, as only the shadow bitmap is returned.
	    alphaBmp.recycle();
	    // Drawn last so the sharp image sits on its shadow at its original position.
	    canvas.drawBitmap(bitmap, 0, 0, null);

	    return shadow;
	}
	
	/**
	 * Decodes icon_point, fills a rectangle inside it with colorPalette[id], then draws the icon
	 * over that. For a 100 x 94 icon the rectangle spans x 20 to 80 and y 15 to 60, since 94/6 is
	 * 15 in integer math. id must be non-negative; ids at or past the palette length give the icon
	 * alone.
	 */
	public static Drawable createColorIcon(Resources res, int id) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
    	// inMutable exists from API 11; earlier devices decode an immutable bitmap, which still
    	// works because src is only read.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
    		opt.inMutable = true;
    	opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
    	
    	Bitmap src = BitmapFactory.decodeResource(res, R.drawable.icon_point, opt);
    	
		Bitmap result = Bitmap.createBitmap(src.getWidth() + iconPadding, src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		if (id < colorPalette.length) {
			Paint paint = new Paint();
			paint.setColor(colorPalette[id]);
			paint.setStyle(Paint.Style.FILL);
			// Filled before the icon is drawn so the icon paints over the rectangle's edges.
			canvas.drawRect(new RectF(iconPadding + src.getWidth()/5, src.getHeight()/6, iconPadding + 8 * src.getWidth()/10, 60 * src.getHeight()/94), paint);
			canvas.drawBitmap(src,
					new Rect(0, 0, src.getWidth(), src.getHeight()),
					new RectF(0, 0, src.getWidth() + iconPadding, src.getHeight()),
					null);
		} else {
			canvas.drawBitmap(src,
					new Rect(0, 0, src.getWidth(), src.getHeight()),
					new RectF(0, 0, src.getWidth() + iconPadding, src.getHeight()),
					null);
		}
        
        return new BitmapDrawable(res, result);
	}

	/**
	 * True only for the SMALL size class: the masked value 0 (undefined) fails the first test, and
	 * NORMAL or larger fails the second.
	 */
	public static boolean isSmallScreen(Context c) {
		int layoutSize = c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return (layoutSize > 0) && (layoutSize < Configuration.SCREENLAYOUT_SIZE_NORMAL);
	}

	// Deactivate all stickers
	public static void deactivateStickers() {
		if (EditorState.stickerLayer == null || EditorState.stickerLayer.getChildCount() == 0)
			return;
		
		for (int index = 0; index < EditorState.stickerLayer.getChildCount(); index++) {
			View stickerView = EditorState.stickerLayer.getChildAt(index);
			// Children that are not stickers are skipped.
			if (stickerView instanceof StickerImageView) {
				StickerImageView sticker = (StickerImageView) stickerView;
				sticker.setActive(false);
			}
		}
	}

	/**
	 * Same loop as deactivateStickers: each StickerImageView child is set inactive and nothing
	 * else changes.
	 */
	public static void resetStickers() {
		if (EditorState.stickerLayer == null || EditorState.stickerLayer.getChildCount() == 0)
			return;
		
		for (int index = 0; index < EditorState.stickerLayer.getChildCount(); index++) {
			View stickerView = EditorState.stickerLayer.getChildAt(index);
			if (stickerView instanceof StickerImageView) {
				StickerImageView sticker = (StickerImageView) stickerView;
				sticker.setActive(false);
			}
		}
	}
	
	/**
	 * No-op when view is null; showing requests the keyboard for view with SHOW_IMPLICIT, hiding
	 * uses view's window token with no flags.
	 */
	public static void setKeyboardVisible(Activity a, View view, boolean visible) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (visible)
				imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
			else
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
