/*
 * Rotates the image stored in a file by a number of degrees and writes it back to the same path in
 * its own format. It decodes the file, rotates it with WDUnitConverter.rotateBitmap, compresses
 * the result into a side file, and renames that file over the original. Every failure is logged
 * and leaves the original file in place.
 */
package fr.pcsoft.wdjava.framework.ihm.convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Fait tourner l'image d'un fichier et réécrit le fichier dans son format (PNG ou JPEG).
 */
final class ImageRotationHandler implements Runnable
{
	private final String filePath;
	private final int degree;

	ImageRotationHandler(String filePath, int degree)
	{
		this.filePath = filePath;
		this.degree = degree;
	}

	@Override
	public void run()
	{
		File file = FileUtils.toFile(filePath);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The options receive the decoded MIME type, which sets the output format. If the file
		// cannot be decoded, decodeFile returns null and the task stops without touching the file.
		Bitmap source = BitmapFactory.decodeFile(file.getPath(), options);
		if (source == null)
		{
			return;
		}
		Bitmap rotated = WDUnitConverter.rotateBitmap(source, degree, Integer.MIN_VALUE, Integer.MIN_VALUE, 0);
		// Only image/png stays PNG; every other type is written as JPEG at quality 100.
		Bitmap.CompressFormat format = "image/png".equals(options.outMimeType) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		FileOutputStream out = null;
		// The output goes to a side file (photo.jpg becomes photo.jpg.tmp), so the original is
		// replaced only after compression has fully succeeded.
		File tmp = new File(file.getPath() + ".tmp");
		try
		{
			out = new FileOutputStream(tmp);
			if (!rotated.compress(format, 100, out))
			{
				throw new IOException(filePath);
			}
			out.close();
			// The stream is set to null after closing, so the finally block does not close it
			// again.
			out = null;
			if (!tmp.renameTo(file))
			{
				throw new IOException(filePath);
			}
		}
		catch (IOException e)
		{
			DebugLog.logException(filePath, e);
			// A half-written side file is removed after a failure.
			tmp.delete();
		}
		finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{
				}
			}
			// If rotateBitmap returns the source itself, that bitmap is recycled only once.
			if (rotated != source)
			{
				rotated.recycle();
			}
			source.recycle();
		}
	}
}
