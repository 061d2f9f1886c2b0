/*
 * Runnable that moves a ZoomImageView by a fixed total offset over a duration, reposting itself on
 * the view's handler until the time is up.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

/**
 * Animation du déplacement d'une image zoomée : à chaque étape, l'image est déplacée de la part du
 * déplacement total (dx, dy) qui correspond au temps écoulé, jusqu'à la fin de la durée.
 */
class TranslationAnimation implements Runnable
{
	final ZoomImageView zoomImageView;
	final int duration;
	final long startTime;
	final float dx;
	final float dy;
	private float movedX = 0f;
	private float movedY = 0f;

	TranslationAnimation(ZoomImageView view, int animationDuration, long animationStart, float dx, float dy)
	{
		zoomImageView = view;
		duration = animationDuration;
		startTime = animationStart;
		this.dx = dx;
		this.dy = dy;
	}

	@Override
	public void run()
	{
		long elapsed = Math.min(duration, System.currentTimeMillis() - startTime);
		// A zero duration gives ratio 1 and finishes in one step.
		float ratio = (duration > 0) ? (float) elapsed / duration : 1f;
		float targetX = dx * ratio;
		float targetY = dy * ratio;
		// Moving by target minus moved makes the total reach exactly dx, dy; e.g. dx 100 over 200
		// ms moves 25 at 50 ms, then 35 more at 120 ms.
		zoomImageView.moveBy(targetX - movedX, targetY - movedY);
		movedX = targetX;
		movedY = targetY;
		if (elapsed < (long) duration)
		{
			zoomImageView.getPostHandler().post(this);
		}
	}
}
