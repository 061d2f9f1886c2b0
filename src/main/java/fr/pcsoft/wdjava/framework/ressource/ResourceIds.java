package fr.pcsoft.wdjava.framework.ressource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.framework.exception.WDCodeException;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.DeviceInfo;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ResourceIds
{
	private final static String bddPathPrefix = decodeString(splitChars(""));
	private final static String dataPathPrefix = decodeString(splitChars(""));
	private final static String appFilesPathPrefix = decodeString(splitChars(""));

	private final static String[] strings = {
		/*(0)*/decodeString(splitChars("")),
		/*(1)*/decodeString(splitChars("")),
		/*(2)*/ decodeString(splitChars("")),
		/*(3)*/ decodeString(splitChars("")),
		/*(4)*/ decodeString(splitChars("")),
		/*(5)*/ decodeString(splitChars("")),
		/*(6)*/ decodeString(splitChars("")),
		/*(7)*/ decodeString(splitChars("")),
		/*(8)*/ decodeString(splitChars("")),
		/*(9)*/ decodeString(splitChars("")),
		/*(10)*/ decodeString(splitChars("")),
	};

	private final static java.util.HashMap<String, Integer> resourceIds = new java.util.HashMap<>();

	/**
	 * Obtention d'un handle vers une ressource Drawable.
	 *
	 * @param name Nom de la ressource.
	 * @return Drawable correspondant à la ressource.
	 */
	public static final Drawable getDrawable(String name)
	{
		Drawable dd = null;
		Resources r = WDAppManager.getRessources();
		int id = r.getIdentifier(ByteUtils.format(strings[7], new String[]{WDProjet.getInstance().getPackageRacine(), name}), null, null);

		if (id > 0)
		{
			dd = r.getDrawable(id);
		}
		else
		{
			DebugLog.log(strings[6] + name);
		}
		return dd;
	}

	/**
	 * Obtention d'un flux sur une ressource 'raw' d'Android.
	 *
	 * @param nomRessource Nom de la ressource.
	 * @return Le flux correspondant à la ressource ou 'null' si la ressource n'existe pas.
	 */
	public static final InputStream openRawStream(String nomRessource, boolean bCompatEdit)
	{
		InputStream is = null;

		if (!ByteUtils.isEmpty(nomRessource))
		{
			String code = ValueConverter.toLowerIdentifier(nomRessource);

			if (!bCompatEdit)
			{
				code += strings[1];
			}

			Context ctxAndroid = WDAppManager.getCtxAndroid();
			Resources r = ctxAndroid.getResources();
			int id = r.getIdentifier(code, strings[0], ctxAndroid.getPackageName());

			if (id > 0)
			{
				is = r.openRawResource(id);
			}
		}
		return is;
	}

	/**
	 * Ajout/Mise à jour d'un élément dans la liste des ressources.
	 *
	 * @param itemName Nom de la ressource associée au fichier.
	 * @param resourceId Identifiant de la ressource.
	 * @param cheminFichier Chemin du fichier ressource. Ce fichier est recopié s'il est défini. Dans le cas
	 * contraire, rien n'est fait.
	 */
	public static final void registerResource(String itemName, int resourceId, String cheminFichier)
	{
		resourceIds.put(itemName.toLowerCase(), new Integer(resourceId));

		if (ByteUtils.isEmpty(cheminFichier))
		{
			return;
		}

		try
		{
			copyResource(itemName, cheminFichier, ByteUtils.isEmpty(cheminFichier));
		}
		catch (WDCodeException e)
		{
			DebugLog.logException(strings[5] + itemName, e);
		}
	}

	/**
	 * Recopie le fichier correspondant à la ressource.
	 *
	 * @param itemName Nom de la ressource.
	 * @param cheminFichierDest Chemin du fichier ou du répertoire de destination.
	 * @param bUtiliserNomFichier <code>true</code> pour écraser un fichier déjà présent au chemin indiqué.
	 * @throws WDCodeException Exception en cas de problèmes lors de l'opération.
	 */
	public static final void copyResource(String itemName, String cheminFichierDest, boolean bUtiliserNomFichier)
			throws WDCodeException
	{
		int resID = getResourceId(itemName);

		if (resID == -1)
		{
			throw new WDCodeException(WDMSG.formatMessageAlt(strings[9], itemName),
					WDMSG.getFormattedMessage3(strings[10]));
		}

		if (cheminFichierDest.equals(""))
		{
			cheminFichierDest = itemName;
		}
		else
		{
			// Remplacement d'un préfixe de répertoire connu par le chemin réel du répertoire
			String sPrefixe;
			File rep;
			for (int i = 0; i < 3; i++)
			{
				switch (i)
				{
					case 1:
						sPrefixe = bddPathPrefix;
						rep = WDAppManager.getRepertoireBDD();
						break;
					case 2:
						sPrefixe = dataPathPrefix;
						rep = DeviceInfo.getExternalStorageDir();
						break;
					default:
						sPrefixe = appFilesPathPrefix;
						rep = WDAppManager.getRepertoireFichiersApplication();
						break;
				}
				if (cheminFichierDest.startsWith(sPrefixe))
				{
					String sRep = rep != null ? FileUtils.normalizeSeparators(rep.getPath()) : "";
					cheminFichierDest = ByteUtils.replace(cheminFichierDest, sPrefixe, sRep);
					break;
				}
			}

		}

		BufferedOutputStream bisOut = null;
		BufferedInputStream bisIn = null;
		try
		{
			File fichierDest = FileUtils.toFile(cheminFichierDest);

			if (fichierDest.exists())
			{
				if (fichierDest.isDirectory())
				{
					fichierDest = new File(fichierDest, FileUtils.splitPath(itemName, 12));
				}
				else if (!bUtiliserNomFichier)
				{
					return;
				}
			}
			File parent = fichierDest.getParentFile();
			if (parent != null)
			{
				if (!parent.exists())
				{
					parent.mkdirs();
				}
			}
			fichierDest.createNewFile();

			InputStream raw = WDAppManager.getRessources().openRawResource(resID);
			bisIn = new BufferedInputStream(raw);

			bisOut = new BufferedOutputStream(new FileOutputStream(fichierDest));

			byte[] data = new byte[4096];
			int count;
			while ((count = bisIn.read(data)) > 0)
			{
				bisOut.write(data, 0, count);
			}
			bisOut.flush();
		}
		catch (IOException e)
		{
			throw new WDCodeException(WDMSG.formatMessageAlt(strings[9], itemName), e.getMessage());
		}
		catch (Resources.NotFoundException e)
		{
			throw new WDCodeException(WDMSG.formatMessageAlt(strings[9], itemName),
					WDMSG.getFormattedMessage3(strings[10]));
		}
		finally
		{
			if (bisOut != null)
			{
				try
				{
					bisOut.close();
				}
				catch (IOException e)
				{

				}
			}

			if (bisIn != null)
			{
				try
				{
					bisIn.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}

	/**
	 * Ouvre un flux sur la ressource enregistrée sous ce nom.
	 *
	 * @param itemName Nom de la ressource.
	 * @return Le flux sur la ressource ou 'null' si elle est inconnue ou ne peut être ouverte.
	 */
	public final static InputStream openResourceStream(String itemName)
	{
		int resID = getResourceId(itemName);
		if (resID >= 0)
		{
			try
			{
				return WDAppManager.getRessources().openRawResource(resID);
			}
			catch (Exception e)
			{
				DebugLog.logException(strings[8] + itemName, e);
			}
		}
		return null;
	}

	/**
	 * Retourne l'URI de la ressource, de l'URL ou du fichier indiqué, ou 'null' si le fichier n'existe pas.
	 *
	 * @param itemName Nom de la ressource, URL ou chemin de fichier.
	 * @return URI correspondante ou 'null'.
	 */
	public static final Uri getResourceUri(String itemName)
	{
		int resId = getResourceId(itemName);
		Uri uri;
		if (resId <= 0)
		{
			if (URLUtil.isNetworkUrl(itemName) || itemName.indexOf(strings[2]) > 0)
			{
				uri = Uri.parse(itemName);
			}
			else
			{
				File f = FileUtils.toFile(itemName);
				if (f.exists())
				{
					uri = Uri.fromFile(f);
				}
				else
				{
					uri = null;
				}
			}
		}
		else
		{
			uri = Uri.parse(strings[3]
					+ WDProjet.getInstance().getPackageRacine() + ("" + resId));
		}
		return uri;
	}

	/**
	 * Retourne l'identifiant associé à la ressource ou -1 si inconnu.
	 *
	 * @param itemName Nom de la ressource.
	 * @return Identifiant de la ressource ou -1 si inconnu ou invalide.
	 */
	public static final int getResourceId(String itemName)
	{
		if (resourceIds == null)
		{
			return -1;
		}
		String code = itemName.startsWith(strings[4]) ? itemName.substring(strings[4].length()) : itemName;
		Integer id = resourceIds.get(code.toLowerCase());

		return (id != null) ? id.intValue() : -1;
	}

	private static String decodeString(char[] encoded)
	{
		int i = 0;
		final int length = encoded.length;
		while (length > i)
		{
			int k;
			switch (i % 5)
			{
				case 0:
					k = 114;
					break;
				case 1:
					k = 26;
					break;
				case 2:
					k = 40;
					break;
				case 3:
					k = 15;
					break;
				default:
					k = 102;
					break;
			}

			encoded[i] ^= k;
			i++;
		}
		return (new String(encoded)).intern();
	}

	private static char[] splitChars(String source)
	{
		char[] result = source.toCharArray();

		if (result.length == 1)
		{
			result[0] ^= 102;
		}

		return result;
	}

}
