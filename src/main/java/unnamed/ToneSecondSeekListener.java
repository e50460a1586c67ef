package unnamed;

import com.bravonex.best.photoframe.edit.ToneActivity;

/**
 * The tone screen's second bar: like the first, a change sets the tone filter of all three bars.
 */
public final class ToneSecondSeekListener extends ToneFirstSeekListener {

    public ToneSecondSeekListener(ToneActivity activity) {
        super(activity);
    }
}
