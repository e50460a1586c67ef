/*
 * On click, hands the host fragment's activity to PreferenceUtil.show; getActivity returns null
 * while the fragment is detached.
 */
package unnamed;

import android.view.View;

final class ActivityShowClickListener implements View.OnClickListener {
    private FancyGridFragment host;

    ActivityShowClickListener(FancyGridFragment fragment) {
        host = fragment;
    }

    @Override
    public final void onClick(View view) {
        PreferenceUtil.show(host.getActivity());
    }
}
