/*
 * A GLSurfaceView built from XML attributes that also keeps the GPUImageView passed to it;
 * measuring defers entirely to GLSurfaceView.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.bravonex.best.photoframe.gpuimage.GPUImageView;

public final class GpuSurfaceView extends GLSurfaceView {

  private GPUImageView gpuView;

  public GpuSurfaceView(GPUImageView gpuView, Context context, AttributeSet attrs) {
    super(context, attrs);
    this.gpuView = gpuView;
  }

  @Override
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
