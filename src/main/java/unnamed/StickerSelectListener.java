package unnamed;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.bravonex.best.photoframe.decorate.StickerActivity;
import com.bravonex.best.photoframe.view.edit.StickerViewText;
import com.bravonex.best.photoframe.widgets.view.BrushStichView;

public final class StickerSelectListener implements BrushSelectListener
{
  private StickerActivity activity;
  
  public StickerSelectListener(StickerActivity activity) {
      this.activity = activity;
  }

  @Override
  public final void onBrushSelected(BrushStichView brushStichView) {
      StickerActivity activity = this.activity;
      String stichPath = brushStichView.path;
      // The sticker is decoded using the activity's stickerSize.
      Bitmap stickerBm = BitmapLoader.decodeSticker(this.activity, stichPath, this.activity.stickerSize);
      // A value of -2 is WRAP_CONTENT in both directions.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
          FrameLayout.LayoutParams.WRAP_CONTENT);
      StickerViewText v = new StickerViewText(activity);
      v.setLayoutParams(params);
      v.setWaterMark(stickerBm);
      v.setOnStickerDeleteListener(new StickerDeleteListener(activity, v));
      // Hides the previous sticker's controls, so only the new sticker shows them.
      if (activity.selectedSticker != null) {
          activity.selectedSticker.setShowDrawController(false);
          activity.selectedSticker.invalidate();
      }
      activity.canvasLayout.addView(v);
      activity.selectedSticker = v;
      // Example: a bottom at 1200 in the canvas, 1000 tall, overshoots by 200, so the sticker
      // moves up 200.
      float bottom = StickerViewText.getMappedRect(v).bottom;
      // move the sticker up when it would reach past the bottom of the canvas
      if (bottom > activity.canvasLayout.getHeight()) {
          activity.selectedSticker.translateY(0.0F, -(bottom - activity.canvasLayout.getHeight()));
      }
  }
}
