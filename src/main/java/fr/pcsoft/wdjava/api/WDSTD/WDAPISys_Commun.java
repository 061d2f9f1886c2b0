package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.ihm.convert.WDUnitConverter;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * <p>L'ensemble des fonctions natives du développement dans le dialecte WLanguage permettant de connaître l'environnement du Terminal utilisé :
 * la version du système d'exploitation et la résolution de l'écran.</p>
 */
public class WDAPISys_Commun
{
	public static WDChaine sysVersionWindows()
	{
		return new WDChaine(WDProjet.getInstance().getVersionOS());
	}

	public static WDEntier sysXRes()
	{
		return new WDEntier(WDUnitConverter.getScreenSize().getWidth());
	}

	public static WDEntier sysYRes()
	{
		return new WDEntier(WDUnitConverter.getScreenSize().getHeight());
	}

}
