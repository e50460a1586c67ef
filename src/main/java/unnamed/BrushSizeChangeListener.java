package unnamed;

import android.widget.SeekBar;

import com.bravonex.best.photoframe.decorate.BrushActivity;

public final class BrushSizeChangeListener
  implements SeekBar.OnSeekBarChangeListener
{
  private BrushActivity activity;
  
  public BrushSizeChangeListener(BrushActivity paramBrushActivity)
  {
    this.activity = paramBrushActivity;
  }
  
  @Override
  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    // Size is 10 + progress / 2: 0 gives 10, 35 gives 27, 100 gives 60. It updates live while
    // dragging.
    BrushActivity.getBrushView(this.activity).setBrushSize(10 + paramInt / 2);
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar paramSeekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar paramSeekBar) {}
}
