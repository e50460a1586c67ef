package unnamed;

import android.widget.SeekBar;

import com.bravonex.best.photoframe.edit.VignetteActivity;

/**
 * The vignette bar: its 0..100 sets a vignette filter of strength 0..1 on the screen's effect view.
 */
public final class VignetteSeekListener implements SeekBar.OnSeekBarChangeListener {

    private VignetteActivity activity;

    public VignetteSeekListener(VignetteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        VignetteActivity.getEffectView(activity).setFilter(new VignetteFilter(progress / 100f));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
