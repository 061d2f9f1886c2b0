/*
 * Starts iterations over WDObjet values that can be viewed as Parcourable. Each pourTout overload
 * funnels into the six-argument form, which decodes the flag bits and passes the loop variable,
 * start expression, end condition and step to the Parcourable's creerParcours.
 * creerVariableParcours asks the same view for a loop variable. Objects without that view are
 * reported with messageKey.
 */
package fr.pcsoft.wdjava.framework.pourtout;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.parcours.Parcourable;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDParcoursFactory {
	
	/**
	 * Error message key for an object that cannot be iterated, built once by prepare and decode.
	 */
	private static final String messageKey = decode(prepare(""));

	/**
	 * Delegates to the Parcourable view returned by checkType; a null view is reported through
	 * messageKey before the delegation.
	 */
	public static WDObjet creerVariableParcours(WDObjet wdObjet) {
		Parcourable listFichier = wdObjet.checkType(Parcourable.class);
		if (listFichier == null) {
			WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(messageKey));
		}
		return listFichier.creerVariableParcours();
	}

	/**
	 * Permet d'effectuer un parcours
	 * 
	 * @param wdAParcourir
	 *            Attribut à parcourir
	 * @param variableParcours
	 *            Variable qui prendra les valeurs
	 * @return IWDParcours Objet permettant de gérer l'itération
	 */
	public static IWDParcours pourTout(WDObjet wdAParcourir, WDObjet variableParcours) {
		// The shorter overloads pass null for start, end and step, and 0, meaning no options, for
		// flag.
		return pourTout(wdAParcourir, variableParcours, null, null, null, 0);
	}

	public static IWDParcours pourTout(WDObjet wdAParcourir, WDObjet variableParcours, int flag) {
		return pourTout(wdAParcourir, variableParcours, null, null, null, flag);
	}

	public static IWDParcours pourTout(WDObjet wdAParcourir, WDObjet variableParcours, WDObjet expressionDebut) {
		return pourTout(wdAParcourir, variableParcours, expressionDebut, null, null, 0);
	}

	public static IWDParcours pourTout(WDObjet wdAParcourir, WDObjet variableParcours, WDObjet expressionDebut,
			int flag) {
		return pourTout(wdAParcourir, variableParcours, expressionDebut, null, null, flag);
	}

	public static IWDParcours pourTout(WDObjet wdAParcourir, WDObjet variableParcours, WDObjet expressionDebut,
			WDObjet conditionFin, WDObjet ecart) {
		return pourTout(wdAParcourir, variableParcours, expressionDebut, conditionFin, ecart, 0);
	}

	/**
	 * Only FLAG_2 (reverse) and FLAG_1 (exclude) are read, each tested as its own bit: flag 3 sets
	 * both, and flag 4 sets neither.
	 */
	public static IWDParcours pourTout(WDObjet wdAParcourir, WDObjet variableParcours, WDObjet expressionDebut,
			WDObjet conditionFin, WDObjet ecart, int flag) {
		boolean reverse = (flag & IWDParcours.FLAG_2) == IWDParcours.FLAG_2;
		boolean exclude = (flag & IWDParcours.FLAG_1) == IWDParcours.FLAG_1;

		Parcourable listFichier = wdAParcourir.checkType(Parcourable.class);
		if (listFichier == null) {
			WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(messageKey));
		}
		return listFichier.creerParcours(variableParcours, expressionDebut, conditionFin, ecart, reverse, exclude);
	}

    /**
     * XORs each character with a key chosen by its index modulo 5, then interns the result.
     */
    private static String decode(char[] strTab) {
        final int length = strTab.length;
        for (int i = 0; length > i; i++) {
            final char c = strTab[i];
            strTab[i] = (char) (c ^ (char) (i % 5 == 0 ? 17
                    : i % 5 == 1 ? 104
                    : i % 5 == 2 ? 114
                    : i % 5 == 3 ? 76
                    : 101));
        }

        return (new String(strTab)).intern();
    }

    private static char[] prepare(String p1) {
        char[] c = p1.toCharArray();
        if (c.length == 1) {
            c[0] = (char) (c[0] ^ 101);
        }
        return c;
    }

}
