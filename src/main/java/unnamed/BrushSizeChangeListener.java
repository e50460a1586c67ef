/*
 * Maps the size seek bar to the brush view's size on every change, including while dragging.
 */
package unnamed;

import android.widget.SeekBar;

import com.bravonex.best.photoframe.decorate.BrushActivity;

public final class BrushSizeChangeListener
  implements SeekBar.OnSeekBarChangeListener
{
  private BrushActivity activity;
  
  public BrushSizeChangeListener(BrushActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Progress 0 gives 10 and 40 gives 30; integer division makes 41 also give 30.
    BrushActivity.getBrushView(this.activity).setBrushSize(10 + progress / 2);
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {}
}
