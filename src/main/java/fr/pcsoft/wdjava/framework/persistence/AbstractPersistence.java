/*
 * Builds a persistence store for a numeric mode and gives every store shared defaults. In create,
 * mode 1 makes a preferences store, mode 2 a file store, and modes 3 and 4 an XML store that
 * differs only by its second constructor argument. The XML modes first check that the project is
 * compatible with the FROYO platform level and raise a message otherwise; an unknown mode raises a
 * message and yields null. The window hook, flag and flush methods do nothing here, so subclasses
 * override only what they use.
 */
package fr.pcsoft.wdjava.framework.persistence;

import fr.pcsoft.android.AndroidVersion;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.ChampPersistant;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDObjetAPCodeExtended;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public abstract class AbstractPersistence
	implements PersistenceStore
{
	protected AbstractPersistence()
	{}

	/**
	 * Modes 1 and 2 call toString() on persistenceName, so a null name throws NullPointerException
	 * there, while the XML modes pass the object unchanged. The null assigned on the default
	 * branch keeps the variable definitely assigned if throwMessages returns.
	 */
	public static PersistenceStore create(int persistenceMode, Object persistenceName)
	{
		AbstractPersistence persistence;
		switch (persistenceMode)
		{
		case 1:
			persistence = new PreferencesStorage(persistenceName.toString());
			break;
		case 2:
			persistence = new FilePersistence(persistenceName.toString());
			break;
		case 3:
			// Both XML modes run the same compatibility check and show the same message, texts[0].
			if (!WDProjet.getInstance().isVersionCompatible(AndroidVersion.FROYO.getNumero()))
			{
				WDErreurManager.throwMessages(new String[] { WDMSG.getMessage(texts[0]) });
			}
			persistence = new XmlStorage(persistenceName, 0);
			break;
		case 4:
			if (!WDProjet.getInstance().isVersionCompatible(AndroidVersion.FROYO.getNumero()))
			{
				WDErreurManager.throwMessages(new String[] { WDMSG.getMessage(texts[0]) });
			}
			persistence = new XmlStorage(persistenceName, 1);
			break;
		default:
			WDErreurManager.throwMessages(new String[] { WDMSG.getMessage(texts[1]) });
			persistence = null;
			break;
		}
		return persistence;
	}

	@Override
	public void onWindow(WDFenetre w)
	{}

	@Override
	public String getNodeKey(WDObjetAPCodeExtended window)
	{
		return "";
	}

	// Prefixes the path with the names of all enclosing fields
	@Override
	public String buildPath(String path, ChampPersistant champ, String separator)
	{
		String newPath;
		// Only enclosing fields are added; the field's own name never is. For example, field C
		// inside B inside A with separator "/" and path "" calls buildPath("/B", B), then
		// buildPath("/A/B", A), and returns "/A/B" because A has no parent. The recursion is as
		// deep as the nesting.
		ChampPersistant superChamp = champ.getSuperChamp();
		if (superChamp != null)
		{
			newPath = buildPath(separator + superChamp._getNom() + path, superChamp, separator);
		}
		else
		{
			newPath = path;
		}
		return newPath;
	}

	@Override
	public void setFlag(ChampPersistant champ, boolean b)
	{}

	@Override
	public void flush()
	{}

	// Reverses the rolling XOR applied to the stored strings
	private static String decode(char[] obfuscated)
	{
		// The mask repeats every five characters and positions 3 and 4 share the same mask. The
		// array passed in is overwritten in place, and the result is interned, so equal texts
		// share one String instance.
		char c = 0;
		int mask = 0;
		int len = obfuscated.length;
		for (int i = 0; len > i; i++)
		{
			c = obfuscated[i];
			switch (i % 5)
			{
			case 0:
				mask = 'U';
				break;

			case 1:
				mask = '\\';
				break;

			case 2:
				mask = 'p';
				break;

			case 3:
				mask = '&';
				break;

			default:
				mask = '&';
				break;
			}
			c ^= (char) mask;
			obfuscated[i] = c;
		}

		return new String(obfuscated).intern();
	}

	private static char[] prepare(String text)
	{
		char[] hidden = text.toCharArray();
		// Only a one-character array gets this extra XOR before decode; longer arrays pass through
		// unchanged.
		if (hidden.length == 1)
			hidden[0] ^= '&';
		return hidden;
	}

	static
	{
		// Runs once at class load. texts[0] holds the platform-compatibility message and texts[1]
		// the unknown-mode message used by create.
		texts = new String[] { decode(prepare("")), decode(prepare("")) };
	}

	private final static String texts[];

}
