/*
 * Background task that takes a snapshot of a TransitionOverlay and sets it as that overlay's image
 * drawable.
 */
package fr.pcsoft.wdjava.framework.ihm.animation;

import fr.pcsoft.wdjava.framework.util.BackgroundTask;

class SnapshotTask extends BackgroundTask<Void> {
	final TransitionOverlay overlay;

	SnapshotTask(TransitionOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	protected void process() {
		overlay.setImageDrawable(TransitionOverlay.getSnapshot(overlay));
	}
}
