/*
 * Switches the drawing brush when a thumbnail is chosen in DrawActivity. Every choice leaves
 * eraser mode and updates the preview. The brush type read from the asset path then picks between
 * two modes. Stroke mode paints lines with the image tiled as a shader, and stamp mode draws the
 * decoded image itself. Both modes take their size from the activity's size seek bar.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bravonex.best.photoframe.decorate.DrawActivity;
import com.bravonex.best.photoframe.view.edit.BrushView;
import com.bravonex.best.photoframe.widgets.view.BrushStichView;

import java.io.IOException;
import java.io.InputStream;

public final class DrawStrokeSelectListener
  implements BrushSelectListener
{
  private DrawActivity activity;
  
  public DrawStrokeSelectListener(DrawActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onBrushSelected(BrushStichView brushStichView)
  {
    String str = brushStichView.path;
    int brushType = AssetFileUtils.brushTypeOf(str);
    DrawActivity.getBrushView(this.activity).setIsEraser(false);
    DrawActivity.loadPreview(this.activity, str);
    // Type 1 means stroke mode; every other value falls through to stamp mode.
    if (brushType == 1)
    {
      // tile the asset image as a shader on the stroke paint
      BrushView brushView = DrawActivity.getBrushView(this.activity);
      brushView.paint.reset();
      try
      {
        InputStream inputStream = brushView.getContext().getAssets().open(str);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        inputStream.close();
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // The new Paint first takes the view's current brushSize as its width; setBrushSize below
        // then applies the seek bar value.
        brushView.paint = new Paint();
        brushView.paint.setStyle(Paint.Style.STROKE);
        brushView.paint.setStrokeWidth(brushView.brushSize);
        brushView.paint.setAntiAlias(true);
        brushView.paint.setShader(bitmapShader);
      }
      catch (IOException e)
      {
        // If the asset cannot be opened, the reset paint stays and the mode is still set to
        // stroke.
        e.printStackTrace();
      }
      // Same mapping as DrawSizeChangeListener: progress 40 gives 30.
      int i = DrawActivity.getSizeSeekBar(this.activity).getProgress() / 2 + 10;
      DrawActivity.getBrushView(this.activity).setBrushSize(i);
      DrawActivity.getBrushView(this.activity).setTypeDraw(BrushDrawMode.STROKE);
    }
    else
    {
      Bitmap bitmap = BitmapLoader.loadAssetBitmap(this.activity, str);
      DrawActivity.getBrushView(this.activity).setBrushBitmap(bitmap);
      // Stamp size takes the raw progress, matching DrawSizeChangeListener.
      DrawActivity.getBrushView(this.activity).setSizeBrushBitmap(DrawActivity.getSizeSeekBar(this.activity).getProgress());
      DrawActivity.getBrushView(this.activity).setTypeDraw(BrushDrawMode.STAMP);
    }
  }
}
