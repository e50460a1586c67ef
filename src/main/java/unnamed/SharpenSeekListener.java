package unnamed;

import android.widget.SeekBar;

import com.bravonex.best.photoframe.edit.SharpenActivity;

/**
 * The sharpen bar: its 0..100 sets a sharpen filter of strength 0..4 on the screen's effect view.
 */
public final class SharpenSeekListener implements SeekBar.OnSeekBarChangeListener {

    private SharpenActivity activity;

    public SharpenSeekListener(SharpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SharpenActivity.getEffectView(activity).setFilter(new SharpenFilter(progress / 25f));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
