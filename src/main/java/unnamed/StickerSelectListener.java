package unnamed;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.bravonex.best.photoframe.decorate.StickerActivity;
import com.bravonex.best.photoframe.view.edit.StickerViewText;
import com.bravonex.best.photoframe.widgets.view.BrushStichView;

public final class StickerSelectListener implements BrushSelectListener
{
  private StickerActivity activity;
  
  public StickerSelectListener(StickerActivity paramStickerActivity) {
      this.activity = paramStickerActivity;
  }

  @Override
  public final void onBrushSelected(BrushStichView brushStichView) {
      StickerActivity activity = this.activity;
      String stichPath = brushStichView.path;
      // The sticker is decoded using the activity's sampleSize.
      Bitmap stickerBm = BitmapLoader.decodeSticker(this.activity, stichPath, this.activity.sampleSize);
      // A value of -2 is WRAP_CONTENT in both directions.
      FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-2, -2);
      StickerViewText v = new StickerViewText(activity);
      v.setLayoutParams(localLayoutParams);
      v.setWaterMark(stickerBm);
      v.setOnStickerDeleteListener(new StickerDeleteListener(activity, v));
      // Hides the previous sticker's controls, so only the new sticker shows them.
      if (activity.selectedSticker != null) {
          activity.selectedSticker.setShowDrawController(false);
          activity.selectedSticker.invalidate();
      }
      activity.canvasLayout.addView(v);
      activity.selectedSticker = v;
      int[] arrayOfInt = new int[2];
      // Example: top at 800, bitmap 400 tall and canvas 1000 tall overshoot by 200, so the sticker
      // moves up 150.
      activity.selectedSticker.getLocationOnScreen(arrayOfInt);
      // move the sticker up when it would reach past the bottom of the canvas
      if (arrayOfInt[1] + stickerBm.getHeight() > activity.canvasLayout.getHeight()) {
          activity.selectedSticker.translateY(0.0F, -(arrayOfInt[1] + stickerBm.getHeight() - activity.canvasLayout.getHeight()) * 0.75F);
      }
  }
}
