package unnamed;

import android.widget.SeekBar;

import com.bravonex.best.photoframe.edit.ToneActivity;

/**
 * The tone screen's first bar: a change sets the tone filter of all three bars on the screen's effect view
 * (the second and third bars do the same).
 */
public class ToneFirstSeekListener implements SeekBar.OnSeekBarChangeListener {

    private ToneActivity activity;

    public ToneFirstSeekListener(ToneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ToneActivity.getEffectView(activity).setFilter(ToneActivity.getToneValues(activity));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
