/*
 * Applies a chosen brush in BrushActivity. It leaves eraser mode, shows the brush's preview, and
 * resets the brush paint with a colour parsed from the asset path.
 */
package unnamed;

import com.bravonex.best.photoframe.decorate.BrushActivity;
import com.bravonex.best.photoframe.widgets.view.BrushStichView;

public final class BrushStrokeSelectListener implements BrushSelectListener
{
  private BrushActivity activity;
  
  public BrushStrokeSelectListener(BrushActivity activity) {
      this.activity = activity;
  }

  @Override
  public final void onBrushSelected(BrushStichView brushStichView) {
      String brushStichViewPath = brushStichView.path;
      // Choosing any brush always switches back from erasing to painting.
      BrushActivity.getBrushView(this.activity).setIsEraser(false);
      BrushActivity.loadPreview(this.activity, brushStichViewPath);
      BrushActivity.getBrushView(this.activity).resetPaint(AssetFileUtils.parseColorSuffix(brushStichViewPath));
  }
}
