/*
 * Helpers for app files: opening a packaged raw resource by path, and testing whether a file lies
 * under the external storage directory. openResourceStream maps the path to a resource id and
 * returns a buffered stream, or null when the id is -1. isInAppDir prefix-matches the lower-cased
 * canonical path against that directory. isReadOnly returns false for every file. The log prefix
 * is built at class load by the XOR helpers.
 */
package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.ressource.ResourceIds;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ResourceFiles
{
	private static final String prefix = decodeString(toDecodeBuffer(""));

	public static final InputStream openResourceStream(String pathFichier)
	{
		InputStream inputStreamToReturn = null;

		int idFichier = ResourceIds.getResourceId(pathFichier);
		if (idFichier!=-1)
		{
			// The caller receives and must close this stream.
			inputStreamToReturn = new BufferedInputStream(WDAppManager.getRessources().openRawResource(idFichier));
		}
		return inputStreamToReturn;
	}

	public static final boolean isInAppDir(File pPath)
	{
		boolean lvInApp = true;
		String hPathFichier = "";
		try
		{
			hPathFichier = pPath.getCanonicalPath();
		}
		catch (IOException e)
		{
			// On failure hPathFichier stays "", so the test below is false unless appDir is empty
			// too.
			DebugLog.logError(prefix + pPath.getPath(), e);
		}

		String appDir = DeviceInfo.getExternalStorageDir().getPath();

		// Only the file path is lower-cased; appDir is compared as returned.
		lvInApp = hPathFichier.toLowerCase().startsWith(appDir);

		return lvInApp;
	}

	public static final boolean isReadOnly(File pPath)
	{
		boolean ret = false;
		return ret;
	}

	/* décode une chaîne masquée par XOR */
	private static String decodeString(char[] aszCryptedValue)
	{
		int size = aszCryptedValue.length;
		for (int i = 0; size > i; i++)
		{
			switch (i % 5)
			{
				case 0:
					aszCryptedValue[i] ^= 81;
					break;
				case 1:
					aszCryptedValue[i] ^= 75;
					break;
				case 2:
					aszCryptedValue[i] ^= 2;
					break;
				case 3:
					aszCryptedValue[i] ^= 13;
					break;
				default:
					aszCryptedValue[i] ^= 95;
					break;
			}
		}
		return new String(aszCryptedValue).intern();
	}

	private static char[] toDecodeBuffer(String pszStringToDecode)
	{
		// A one-character input gets an extra XOR with 0x5F; longer ones pass through unchanged.
		char[] uszCrypted = pszStringToDecode.toCharArray();
		if (uszCrypted.length == 1)
		{
			uszCrypted[0] ^= 0x5F;
		}
		return uszCrypted;
	}
}
