package unnamed;

import android.widget.SeekBar;

import com.bravonex.best.photoframe.edit.ToneActivity;

/**
 * The tone screen's third bar: a change sets the tone filter of all three bars on the screen's effect view.
 */
public final class ToneThirdSeekListener implements SeekBar.OnSeekBarChangeListener {

    private ToneActivity activity;

    public ToneThirdSeekListener(ToneActivity activity) {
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
