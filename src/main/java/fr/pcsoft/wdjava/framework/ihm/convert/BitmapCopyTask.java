/*
 * Copies a bitmap into a new, mutable bitmap of the given config, as the call of a
 * RetryingResultTask.
 */
package fr.pcsoft.wdjava.framework.ihm.convert;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.framework.util.RetryingResultTask;

/**
 * Copie en mémoire d'une bitmap vers une bitmap modifiable (nouvel essai après libération mémoire si besoin).
 */
final class BitmapCopyTask extends RetryingResultTask<Bitmap>
{
	private final Bitmap image;
	private final Bitmap.Config config;

	BitmapCopyTask(Bitmap image, Bitmap.Config config)
	{
		this.image = image;
		this.config = config;
	}

	@Override
	public Bitmap call()
	{
		// The true argument asks Android for a mutable copy; copy returns null when the config
		// conversion is not supported.
		return image.copy(config, true);
	}
}
