/*
 * Applies the size seek bar only when the user lets go, not while dragging.
 */
package unnamed;

import android.widget.SeekBar;

import com.bravonex.best.photoframe.decorate.DrawActivity;

public final class DrawSizeChangeListener
  implements SeekBar.OnSeekBarChangeListener
{
  private DrawActivity activity;
  
  public DrawSizeChangeListener(DrawActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar)
  {
    // The stroke size is 10 + progress / 2, so 40 gives 30, while setSizeBrushBitmap gets the raw
    // progress.
    int i = 10 + seekBar.getProgress() / 2;
    DrawActivity.getBrushView(this.activity).setBrushSize(i);
    DrawActivity.getBrushView(this.activity).setSizeBrushBitmap(seekBar.getProgress());
  }
}
