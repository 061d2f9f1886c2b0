/*
 * Holds the process-wide current store and its mode in static fields, choosing the store through
 * AbstractPersistence.create. setMode maps its modes to create modes: 0 to 1, a preferences store
 * named after the project; 1 to 3 and 3 to 2, which use module's string, or, when module is null,
 * the execution directory plus project name plus a suffix; and 2 to 4, with module passed as is.
 * An unknown mode raises a message and assigns nothing. Class loading sets mode 0 with a
 * preferences store.
 */
package fr.pcsoft.wdjava.framework.persistence;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.FileUtils;

public class PersistenceManager
{
	private static int mode;
	private static PersistenceStore manager;

	public static void flush()
	{
		// Only the XML-backed modes 1 and 2 forward flush; modes 0 and 3 skip the call.
		if (mode == 1 || mode == 2)
			manager.flush();
	}

	public static void setMode(int newMode, WDObjet module)
	{
		switch (newMode)
		{
		case 0:
			mode = newMode;
			manager = AbstractPersistence.create(1, WDProjet.getInstance().getNom());
			break;
		case 1:
			mode = newMode;
			manager = AbstractPersistence.create(3, module == null ? FileUtils.addTrailingSeparator(WDProjet.getInstance().getRepertoireExecution()) + WDProjet.getInstance().getNom() + texts[2] : module.getString());
			break;
		case 2:
			mode = newMode;
			manager = AbstractPersistence.create(4, module);
			break;
		case 3:
			mode = newMode;
			manager = AbstractPersistence.create(2, module == null ? FileUtils.addTrailingSeparator(WDProjet.getInstance().getRepertoireExecution()) + WDProjet.getInstance().getNom() + texts[1] : module.getString());
			break;
		default:
			WDErreurManager.throwMessage(WDMSG.getMessage(texts[0]));
			break;
		}
	}

	public static PersistenceStore getManager()
	{
		return manager;
	}

	public final static String DEFAULT_LABEL;
	private final static String texts[];

	static
	{
		// This initializer calls WDProjet.getInstance(), so the project must be available when
		// this class is first loaded.
		String[] strings = new String[3];
		DEFAULT_LABEL = decode(prepare(""));
		strings[0] = decode(prepare(""));
		strings[1] = decode(prepare(""));
		strings[2] = decode(prepare(""));
		texts = strings;
		mode = 0;
		manager = AbstractPersistence.create(1, WDProjet.getInstance().getNom());
	}

	// Reverses the rolling XOR applied to the stored strings
	private static String decode(char[] obfuscated)
	{
		char c = 0;
		int mask = 0;
		int len = obfuscated.length;
		for (int i = 0; len > i; i++)
		{
			c = obfuscated[i];
			switch (i % 5)
			{
			case 0:
				mask = '\n';
				break;

			case 1:
				mask = '\006';
				break;

			case 2:
				mask = '|';
				break;

			case 3:
				mask = '_';
				break;

			default:
				mask = 'D';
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
		if (hidden.length == 1)
			hidden[0] ^= 'D';
		return hidden;
	}

}
