package unnamed;

import com.bravonex.best.photoframe.edit.ToneActivity;

/**
 * The tone screen's third bar: like the first, a change sets the tone filter of all three bars.
 */
public final class ToneThirdSeekListener extends ToneFirstSeekListener {

    public ToneThirdSeekListener(ToneActivity activity) {
        super(activity);
    }
}
