/*
 * Plays a window's closing transition when its activity finishes, then unregisters itself.
 * AnimationHelper.startActivityTransition attaches one instance to the delegate's window, along
 * with a close animation code. On finish, onFinish turns that code into a pair of animation
 * resources and overrides the pending transition. The other lifecycle callbacks do nothing.
 */
package fr.pcsoft.wdjava.framework.ihm.animation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityDelegate;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityListener;

final class AnimationCloseListener implements ActivityListener {
	/**
	 * Animation code passed to AnimationHelper.getAnimationResId; the true variant becomes the
	 * first argument of overridePendingTransition.
	 */
	final int closeAnimation;

	/**
	 * Source of the window this listener removes itself from; may be null, in which case removal
	 * is skipped.
	 */
	final ActivityDelegate activityDelegate;

	AnimationCloseListener(int closeAnimation, ActivityDelegate activityDelegate) {
		this.closeAnimation = closeAnimation;
		this.activityDelegate = activityDelegate;
	}

	/**
	 * The transition is overridden only when both ids are positive, because getIdentifier returns
	 * 0 for a name it cannot find. The finally block unregisters the listener from the window even
	 * if the resource lookup throws.
	 */
	public void onFinish(Activity activity) {
		try {
			Resources res = activity.getResources();
			int outId = AnimationHelper.getAnimationResId(res, closeAnimation, true);
			int inId = AnimationHelper.getAnimationResId(res, closeAnimation, false);
			if (outId > 0 && inId > 0) {
				activity.overridePendingTransition(outId, inId);
			}
		} finally {
			if (activityDelegate != null && activityDelegate.getFenetre() != null)
				activityDelegate.getFenetre().supprimerEcouteurActivite(this);
		}
	}


	public void onConfigurationChanged(Activity activity) {
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onLowMemory(Activity activity) {
	}

	public void onNewIntent(Activity activity, Intent intent) {
	}

	public void onPause(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onSaveInstanceState(Activity activity, Bundle outState) {
	}

	public void onSelectOption(Activity activity, MenuItem item) {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

}
