/*
 * Text sticker screen that puts the shared photo under stickers in a CustomFrameLayout sized to
 * it. Each sticker is a StickerViewText showing "CLICK HERE" over a bitmap. addSticker creates
 * each sticker here: it hides the previous selection's controls, adds and selects the new view,
 * then moves it up if it hangs past the photo's bottom. onCreate adds one sticker before filling
 * the picker from the "Text" assets. captureCanvas hides all controls and renders the layout.
 * State is private and reached through the static accessors, and the AdView follows the lifecycle.
 */
package com.bravonex.best.photoframe.decorate;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.flow.CircleFlowIndicator;
import com.bravonex.best.photoframe.flow.ViewFlow;
import com.bravonex.best.photoframe.view.edit.StickerViewText;
import com.bravonex.best.photoframe.widgets.view.CustomFrameLayout;

import java.util.ArrayList;

import unnamed.AssetFileUtils;
import unnamed.BitmapLoader;
import unnamed.BrushRowAdapter;
import unnamed.TextSelectListener;
import unnamed.TextDeleteListener;
import unnamed.TextActivityClickListener;
import unnamed.TextTouchListener;
import unnamed.FilterResources;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.MenuLabels;

public class TextActivity extends FragmentActivity {

    /**
     * The sticker whose controls are showing; addSticker and setSelectedSticker replace it.
     */
    private StickerViewText selectedSticker;
    private CustomFrameLayout canvasLayout;
    private FrameLayout frameLayout;
    private ImageView imageView;
    private ViewFlow viewFlow;
    private BrushRowAdapter adapter;
    private AdView adView;
    /**
     * Derived from the photo in onCreate and read through getStickerSize.
     */
    private int stickerSize;

    private View.OnClickListener clickListener = new TextActivityClickListener(this);
    private View.OnTouchListener touchListener = new TextTouchListener(this);

    /**
     * Returns the view it stored so callers can chain it.
     */
    public static StickerViewText setSelectedSticker(final TextActivity context,
                                                     final StickerViewText view) {
        context.selectedSticker = view;
        return view;
    }

    public static CustomFrameLayout getCanvasLayout(final TextActivity context) {
        return context.canvasLayout;
    }

    public static int getStickerSize(final TextActivity context) {
        return context.stickerSize;
    }

    public static StickerViewText getSelectedSticker(final TextActivity context) {
        return context.selectedSticker;
    }

    public static Bitmap captureCanvas(final TextActivity context) {
        // Index 0 is the photo ImageView added in onCreate, so the loop stops above it. Every
        // other child is cast to StickerViewText and has its controls hidden so they stay out of
        // the capture.
        for (int i = context.canvasLayout.getChildCount() - 1; i > 0; i--) {
            ((StickerViewText) context.canvasLayout.getChildAt(i)).setShowDrawController(false);
        }

        return BitmapLoader.captureView(context.canvasLayout);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activityText);

        //Load ad
        adView = (AdView) findViewById(IdRes.adView);
        // Emulators are registered as test devices for this request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);

        ((TextView) findViewById(IdRes.textTitle)).setText(MenuLabels.TEXT);

        //Bind view
        frameLayout = (FrameLayout) findViewById(IdRes.stickerContainer);

        Bitmap bmOriginal = UIApplication.getInstance().photoBitmap;
        //Set canvas
        stickerSize = BitmapLoader.getStickerSize(bmOriginal);
        canvasLayout = new CustomFrameLayout(this, bmOriginal.getWidth(), bmOriginal.getHeight());
        // A single touch listener, built with this activity, covers the whole canvas.
        canvasLayout.setOnTouchListener(touchListener);

        imageView = new ImageView(this);
        imageView.setImageBitmap(bmOriginal);
        // Added first so the photo is child 0, under every sticker.
        canvasLayout.addView(imageView);
        frameLayout.addView(canvasLayout);

        //Bind view item
        findViewById(IdRes.btnCancel).setOnClickListener(clickListener);
        findViewById(IdRes.btnSave).setOnClickListener(clickListener);

        // The first sticker, added below, uses an empty bitmap of stickerSize by stickerSize / 2 in
        // integer math (for example, 301 gives 301 by 150). It is added before the adapter exists,
        // so it is selected when the screen opens.
        viewFlow = (ViewFlow) findViewById(IdRes.viewFlow);

        //Add the first text sticker, then load the text list
        addSticker(BitmapLoader.createEmptyBitmap(stickerSize, stickerSize / 2), true);
        ArrayList gridItems = AssetFileUtils.chunkList(AssetFileUtils.listAssetPaths(this, "Text"), FilterResources.defaultLimit);

        adapter = new BrushRowAdapter(this, gridItems);
        adapter.listener = new TextSelectListener(this);

        viewFlow.setAdapter(adapter);
        viewFlow.setFlowIndicator((CircleFlowIndicator) findViewById(IdRes.flowIndicator));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Lists the "Text" assets again on each resume and feeds them to the existing adapter.
        if (adapter != null) {
            ArrayList gridItems = AssetFileUtils.chunkList(AssetFileUtils.listAssetPaths(this, "Text"), FilterResources.defaultLimit);
            adapter.items = gridItems;
            adapter.notifyDataSetChanged();
        }

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // Ad pause and destroy run before the super calls.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * isDeleter goes straight to setDeleter, and the delete listener is bound to this exact
     * sticker instance.
     */
    public final void addSticker(Bitmap bitmap, boolean isDeleter) {
        final StickerViewText stickerView = new StickerViewText(this);

        stickerView.setLayoutParams(new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        stickerView.setWaterMark(bitmap);
        stickerView.setDeleter(isDeleter);
        stickerView.setText("CLICK HERE");
        stickerView.setOnStickerDeleteListener(new TextDeleteListener(this, stickerView));

        // Only the newest sticker keeps its controls visible. On the first call there is no
        // previous selection, so this step is skipped.
        if (selectedSticker != null) {
            selectedSticker.setShowDrawController(false);
            selectedSticker.invalidate();
        }

        // Added on top of all earlier children, so captureCanvas treats it as a sticker.
        canvasLayout.addView(stickerView);

        // Selected before the bounds check, so the clamp below moves the new sticker.
        selectedSticker = stickerView;

        // If the sticker's bottom in the canvas passes the canvas height (the photo's, known before
        // the first layout), it moves up by the overflow. For example, bottom 650 and canvas 600
        // move it up by 50.
        float bottom = StickerViewText.getMappedRect(selectedSticker).bottom;
        int canvasHeight = UIApplication.getInstance().photoBitmap.getHeight();
        if (bottom > canvasHeight) {
            selectedSticker.translateY(0.0F, -(bottom - canvasHeight));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // No closing animation.
        overridePendingTransition(0, 0);
    }


}
