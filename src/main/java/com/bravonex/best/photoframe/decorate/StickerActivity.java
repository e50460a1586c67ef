/*
 * Sticker screen that stacks the shared photo as child 0 of a CustomFrameLayout sized to it. Every
 * child above the photo must be a StickerViewText, because captureCanvas casts them. captureCanvas
 * hides each sticker's controls and then renders the whole layout into a bitmap. The public fields
 * and static accessors expose canvasLayout, selectedSticker and stickerSize outside this class,
 * and listeners built with this activity handle touches, clicks and picks. Assets under "Sticker"
 * fill the paged picker, and the AdView follows the lifecycle.
 */
package com.bravonex.best.photoframe.decorate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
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
import unnamed.FilterResources;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.MenuLabels;
import unnamed.StickerActivityClickListener;
import unnamed.StickerSelectListener;
import unnamed.StickerTouchListener;

public class StickerActivity extends Activity {

    private ImageView imageView;
    private FrameLayout frameLayout;
    private ViewFlow viewFlow;
    /**
     * Child 0 is the photo ImageView; any later child that is not a StickerViewText makes
     * captureCanvas throw ClassCastException.
     */
    public CustomFrameLayout canvasLayout;

    private BrushRowAdapter adapter;
    private AdView adView;
    private View.OnClickListener clickListener = new StickerActivityClickListener(this);
    /**
     * Current sticker; null until a setter assigns it.
     */
    public StickerViewText selectedSticker;
    public int stickerSize;
    private View.OnTouchListener touchListener = new StickerTouchListener(this);

    public static Bitmap captureCanvas(final StickerActivity context) {
        // Walks from the top child down and stops before index 0, the photo, so only stickers lose
        // their controls before the capture. With no stickers the loop does nothing.
        for (int i = context.canvasLayout.getChildCount() - 1; i > 0; i--) {
            ((StickerViewText) context.canvasLayout.getChildAt(i)).setShowDrawController(false);
        }
        return BitmapLoader.captureView(context.canvasLayout);
    }

    /**
     * Returns its argument so a caller can assign and use the sticker in one expression.
     */
    public static StickerViewText setSelectedSticker(
            final StickerActivity context, final StickerViewText text) {
        context.selectedSticker = text;
        return text;
    }

    public static CustomFrameLayout getCanvasLayout(final StickerActivity context) {
        return context.canvasLayout;
    }

    public static StickerViewText getSelectedSticker(final StickerActivity context) {
        return context.selectedSticker;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activitySticker);

        //Load ad
        adView = (AdView) findViewById(IdRes.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);

        ((TextView) findViewById(IdRes.textTitle)).setText(MenuLabels.STICKERS);

        //Bind view
        frameLayout = (FrameLayout) findViewById(IdRes.stickerContainer);

        //Set canvas
        Bitmap bmOriginal = UIApplication.getInstance().photoBitmap;

        // stickerSize is derived from the photo and is public so the listeners can size new
        // stickers.
        stickerSize = BitmapLoader.getStickerSize(bmOriginal);
        // The layout gets the photo's pixel size, and the photo is added to it first so it sits
        // beneath every sticker.
        canvasLayout = new CustomFrameLayout(this, bmOriginal.getWidth(), bmOriginal.getHeight());
        // One listener, built with this activity, receives touches on the whole canvas.
        canvasLayout.setOnTouchListener(touchListener);
        imageView = new ImageView(this);
        imageView.setImageBitmap(bmOriginal);
        canvasLayout.addView(imageView);
        frameLayout.addView(canvasLayout);

        //Bind view item
        viewFlow = (ViewFlow) findViewById(IdRes.viewFlow);
        findViewById(IdRes.btnCancel).setOnClickListener(clickListener);
        findViewById(IdRes.btnSave).setOnClickListener(clickListener);

        //Load item list
        ArrayList gridItems = AssetFileUtils.chunkList(AssetFileUtils.listAssetPaths(this, "Sticker"), FilterResources.defaultLimit);
        Log.e("dcm ", gridItems.size() + " aa");

        // Unlike the brush and draw screens, no list element is read here, so no first asset is
        // needed.
        adapter = new BrushRowAdapter(this, gridItems);
        adapter.listener = new StickerSelectListener(this);

        viewFlow.setAdapter(adapter);
        viewFlow.setFlowIndicator((CircleFlowIndicator) findViewById(IdRes.flowIndicator));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the picker from the "Sticker" assets each time the screen resumes.
        if (adapter != null) {
            ArrayList gridItems = AssetFileUtils.chunkList(AssetFileUtils.listAssetPaths(this, "Sticker"), FilterResources.defaultLimit);
            adapter.items = gridItems;
            adapter.notifyDataSetChanged();
        }

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // Ad pause and destroy come before the matching super calls.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes with no transition.
        overridePendingTransition(0, 0);
    }

}
