/*
 * Sets up a shared-element transition once, just before the next frame is drawn. On that pre-draw
 * it unregisters itself, asks the ViewProvider for the view tree and gives each matching view in
 * it the transition name it must carry. It then adds the tree's transitioning views, except the
 * renamed ones, plus targetView as targets of the transition.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public final class SharedElementPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	
	private ArrayList sharedViews;
	private View sourceView;
	private Transition transition;
	private View targetView;
	private ViewProvider viewProvider;
	/**
	 * Maps each transition name to set (key) to the name of the view that should take it (value).
	 */
	private Map sharedNames;
	private Map targetViews;

	public SharedElementPreDrawListener(View sourceView, Transition transition, View targetView,
			ViewProvider viewProvider, Map sharedNames, Map targetViews, ArrayList sharedViews) {
		
		this.sourceView = sourceView;
		this.transition = transition;
		this.targetView = targetView;
		this.viewProvider = viewProvider;
		this.sharedNames = sharedNames;
		this.targetViews = targetViews;
		this.sharedViews = sharedViews;
	}

	@Override
	public final boolean onPreDraw() {
		// Removing itself first makes this a one-shot listener that runs on the first pre-draw
		// only.
		this.sourceView.getViewTreeObserver().removeOnPreDrawListener(this);

		if (this.transition != null) {
			this.transition.removeTarget(this.targetView);
		}

		View view = viewProvider.provideView();

		if (view != null) {
			if (!this.sharedNames.isEmpty()) {
				BitmapLoader.findNamedViews(this.targetViews, view);
				// Drops entries whose key is not one of the wanted names. For example, with
				// sharedNames {"hero" → "photo"}, a found map {"photo" → v1, "title" → v2} keeps
				// only "photo", and v1 is then renamed "hero".
				this.targetViews.keySet().retainAll(this.sharedNames.values());
				
				Iterator iterator = this.sharedNames.entrySet().iterator();
				Entry entry;
				View targView;
				while (iterator.hasNext()) {
					entry = (Entry) iterator.next();
					String targetName = (String) entry.getValue();
					targView = (View) this.targetViews.get(targetName);
					
					if (targView != null) {
						targView.setTransitionName((String) entry.getKey());
					}
				}
			}

			if (this.transition != null) {
				BitmapLoader.captureTransitioningViews(this.sharedViews, view);
				// The renamed views are removed from the capture before targetView is added back,
				// since it was taken off the transition above.
				this.sharedViews.removeAll(this.targetViews.values());
				this.sharedViews.add(this.targetView);
				
				BitmapLoader.addTargets(this.transition, this.sharedViews);
			}
		}

		// Returning true lets the frame draw as normal.
		return true;
	}
}
