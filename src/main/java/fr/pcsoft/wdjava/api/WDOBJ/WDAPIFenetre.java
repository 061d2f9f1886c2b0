package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.context.ContextRegistry;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.convert.WDUnitConverter;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Fenêtre.<br>
 * <br>
 * Les fonctions permettent d'effectuer divers traitements sur une fenêtre.<br>
 * <br>
 */
public class WDAPIFenetre extends WDAPIFenetre_Commun
{
    /**
     * Nom du contexte d'exécution des fonctions de cette API, stocké encodé.
     */
	static private final String contextName = decode(toChars(""));

		
	/** Renvoie l'orientation de la fenêtre en cours.
	 *
	 * Valeur renvoyée :
	 * - L'orientation, ou -1 s'il n'y a pas de fenêtre en cours.
	 */
	public static final WDEntier fenOrientation()
	{
		WDContexte ctx = ContextRegistry.openContextWithFlags(contextName, 4);
		try
		{
			WDFenetre w = (WDFenetre) WDAppelContexte.getContexte().getFenetreEnCours();
			
			if( w != null )
				return new WDEntier(WDUnitConverter.getRotationDegrees(w.getActivite()));
			
			return new WDEntier(-1);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}
	

	/** Renvoie l'orientation de la fenêtre en cours en fonction de l'orientation indiquée.
	 *
	 * Paramètres :
	 * - naturalOrientation : Orientation de référence.
	 * 
	 * Valeur renvoyée :
	 * - L'orientation, ou -1 s'il n'y a pas de fenêtre en cours.
	 */
	public static final WDEntier fenOrientation(int naturalOrientation)
	{
		WDContexte ctx = ContextRegistry.openContextWithFlags(contextName, 4);
		try
		{
			WDFenetre w = (WDFenetre) WDAppelContexte.getContexte().getFenetreEnCours();
			
			if( w != null )
				return new WDEntier(WDUnitConverter.setRotationAndGet(w.getActivite(), naturalOrientation));
			
			return new WDEntier(-1);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}	

    /**
     * Décode une chaîne de caractères encodée.
     *  
     * @param aValues
     * Tableau contenant les caractères encodés de la chaîne de caractère.
     *      
     * @return
     * La chaine de caractère décodée.
     */
    private static String decode(char[] aValues) {
		int keyIndex = 0;
		int keyIndexDelta = 5;

		for(int i = 0, len = aValues.length;len>i;++i, ++keyIndex) {
			char k;
			switch(keyIndex % keyIndexDelta) {
			case 0:
				k = 23;
				break;
			case 1:
				k = 64;
				break;
			case 2:
				k = 118;
				break;
			case 3:
				k = 94;
				break;
			case 4:
			default:
				k = 71;
				break;
			}
			aValues[i] = (char)(aValues[i] ^ k);
		}
		return new String(aValues).intern();
	}
    
    /**
     * Convertit la chaine de caractère en table de caractères permettant son décodage.
     * 
     * @param s
     * Chaine de caractère
     *      
     * @return 
     *      Table de caractères correspondant à la chaine, dont le premier caractère est transformé si elle en contient moins de deux.
     */
    private static char[] toChars(String s) {
    	char[] chars = s.toCharArray();
    	if(chars.length == 1) {
			chars[0] = (char)(chars[0] ^ 71);
		}
		return chars;
	}
}
