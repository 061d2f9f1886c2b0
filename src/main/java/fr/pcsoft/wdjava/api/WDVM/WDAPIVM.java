/*
 * Gathers engine-level WLangage functions: array dimension, run-mode tests, last-error
 * description, a wait that keeps events flowing, and the language switch. The mode tests return
 * fixed answers, except the emulator test, which inspects android.os.Build values. Changing the
 * language updates both the project's current language and the static index that multilingual
 * strings read.
 */
package fr.pcsoft.wdjava.api.WDVM;

import android.os.Build;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.convert.Temporisation;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Fonctions WLangage du moteur : mode d'exécution, langue, attente, erreurs, tableaux.
 */
public class WDAPIVM
{
	/**
	 * Dimension : nombre d'éléments d'un tableau.
	 */
	public static WDEntier dimension(WDObjet p_tableau)
	{
		// Gives the same result as TableauOccurrence: the object's own occurrence count, with no
		// type check.
		return p_tableau.getOccurrence();
	}

	/**
	 * EnModeAndroid : vrai, ce code s'exécute toujours sur Android (appareil ou émulateur).
	 */
	public static WDBooleen enModeAndroid()
	{
		return new WDBooleen(true);
	}

	/**
	 * EnModeEmulateurAndroid : vrai si l'application tourne dans l'émulateur Android.
	 */
	public static WDBooleen enModeEmulateurAndroid()
	{
		// The emulator is recognised from build properties: a fingerprint starting with generic,
		// or a hardware name of goldfish or ranchu. A device reporting other values reads as
		// false.
		return new WDBooleen(Build.FINGERPRINT.startsWith("generic") || "goldfish".equals(Build.HARDWARE)
				|| "ranchu".equals(Build.HARDWARE));
	}

	/**
	 * EnModeSimulateur : faux, le simulateur de l'éditeur n'exécute pas ce code Java.
	 */
	public static WDBooleen enModeSimulateur()
	{
		return new WDBooleen(false);
	}

	/**
	 * EnModeTest : faux, l'application générée ne tourne pas en test depuis l'éditeur (GO).
	 */
	public static WDBooleen enModeTest()
	{
		return new WDBooleen(false);
	}

	/**
	 * ErreurInfo : information sur la dernière erreur (1 : message et détail).
	 */
	public static WDChaine erreurInfo(int p_nInfo)
	{
		// The description is built from the calling context returned by
		// WDAppelContexte.getContexte, together with the requested info code.
		return new WDChaine(WDErreurManager.describeError(WDAppelContexte.getContexte(), p_nInfo));
	}

	/**
	 * Multitâche : attente en centièmes de seconde (valeur absolue), les événements étant traités ;
	 * -1 pour la plus courte attente.
	 */
	public static void multitache(int p_nTemporisation)
	{
		try
		{
			Temporisation.temporise(p_nTemporisation);
		}
		catch (InterruptedException e)
		{
			// The exception is swallowed here, so the interrupt flag is restored to let code
			// further up the stack still see the interruption.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Nation : change la langue courante ; les textes multilingues prennent celui de cette langue parmi
	 * les langues du projet (le premier si elle n'en fait pas partie).
	 */
	public static void nation(int p_nNation)
	{
		WDProjet projet = WDProjet.getInstance();
		projet.setLangueCourante(p_nNation);
		// The project maps the nation code to an index among its languages. WDChaineMultilangue
		// stores that index statically, so the change affects every multilingual text read
		// afterwards.
		WDChaineMultilangue.setIndiceLangue(projet.getIndiceLangue(p_nNation));
	}
}
