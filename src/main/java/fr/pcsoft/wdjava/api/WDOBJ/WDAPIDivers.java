package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.context.ContextRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.AltitudeItem;
import fr.pcsoft.wdjava.framework.ihm.FenetreBase;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.ihm.lookup.ViewHelper;
import fr.pcsoft.wdjava.framework.network.HtmlUtils;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIDivers extends WDAPIDivers_Commun
{
    /**
     * Table contenant les libellés référencés par les fonctions de cette API, stockés encodés.
     */
    static private final String[] messages = {
    	decode(toChars("")),
    	decode(toChars("")),
    	decode(toChars("")),
    	decode(toChars(""))
    };

	
	/** Clone un champ.
	 *
	 * Paramètres :
	 * - vChamp : Champ à cloner.
	 * - vNomClone : Nom du clone à créer.
	 */
	public static void champClone(WDObjet vChamp, String vNomClone)
	{
		champClone(vChamp, vNomClone, -1, -1);
	}
	
	/** Clone un champ.
	 *
	 * Paramètres :
	 * - vChamp : Champ à cloner.
	 * - vNomClone : Nom du clone à créer.
	 * - vCollection : Collection du clone.
	 */
	public static void champClone(WDObjet vChamp, String vNomClone, int vCollection)
	{
		champClone(vChamp, vNomClone, vCollection, -1);
	}
	
	/** Clone un champ.
	 *
	 * Paramètres :
	 * - vChamp : Champ à cloner.
	 * - vNomClone : Nom du clone à créer.
	 * - vCollection : Collection du clone.
	 * - vOccurrence : Position du clone.
	 */
	public static void champClone(WDObjet vChamp, String vNomClone, int vCollection, int vOccurrence)
	{
		WDContexte ctx = ContextRegistry.openContext(messages[3]);
		try
		{
			final WDNamedControl champ = getParamAs(vChamp, 1, WDNamedControl.class);
			try
			{
				if (champ.isChamp() == false)
					return;
				((AltitudeItem) champ).clonerChamp(vNomClone, vCollection, vOccurrence);
			}
			catch (IllegalArgumentException e)
			{
				throw e;
			}
		}
		catch (IllegalArgumentException e)
		{
			WDErreurManager.throwMessage(e.getMessage());
			return;
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}
	

	/** Modifie la visibilité du clavier virtuel.
	 *
	 * Paramètres :
	 * - vbAfficher : Indique si le clavier virtuel doit être affiché (Vrai) ou masqué (Faux).
	 */
	public static WDBooleen clavierVisible(boolean vbAfficher)
	{
		WDContexte ctx = ContextRegistry.openContext(WDAPIDivers.messages[1]);
		try
		{
			if (vbAfficher)
				ViewHelper.showSoftKeyboard();
			else
				ViewHelper.hideSoftKeyboard();
			
			return new WDBooleen(true);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}
	

	/** Efface l'affichage d'une jauge de progression.
	 * 
	 * Procédure permettant d'effacer l'affichage d'une jauge de progression.
	 *
	 * Paramètres : Aucun
	 */
	public static void jauge()
	{
		WDContexte ctx = ContextRegistry.openContext(messages[0]);
		try
		{
			FenetreBase activity = (FenetreBase)ctx.getFenetreEnCours();
			if (activity != null)
			{
				try
				{
					activity.masquerJauge();
				}
				catch (IllegalArgumentException e)
				{
					throw e;
				}
			}
		}
		finally
		{
			ctx.finExecFoncWL();
		}

	}
	

	/** Affiche une jauge de progression.
	 * 
	 * Procédure permettant d'afficher une jauge de progression, avec une valeur maximum de 100.
	 *
	 * Paramètres :
	 * - vCompteur : Compteur à atteindre
	 */
	public static void jauge(int vCompteur)
	{
		jauge(vCompteur, 100);
	}
	
	/** Affiche une jauge de progression.
	 * 
	 * Procédure permettant d'afficher une jauge de progression.
	 *
	 * Paramètres :
	 * - vCompteur : Compteur à atteindre
	 * - vMax : Valeur correspondant à la position maximum de la jauge.
	 */
	public static void jauge(int vCompteur, int vMax)
	{
		WDContexte ctx = ContextRegistry.openContext(messages[0]);
		try
		{
			FenetreBase activity = (FenetreBase)ctx.getFenetreEnCours();
			if (activity != null)
			{
				try
				{
					activity.afficherJauge("", vMax, vCompteur);
				}
				catch (IllegalArgumentException e)
				{
					throw e;
				}
			}
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}
	

	/** Lance une application depuis le navigateur.
	 *
	 * Paramètres :
	 * - vUrl : Adresse de l'application.
	 */
	public static final void navigateurLanceAppli(String vUrl)
	{
		WDContexte ctx = ContextRegistry.openContext(messages[2]);
		try
		{
			HtmlUtils.openUrl(vUrl);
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
				k = 99;
				break;
			case 1:
				k = 46;
				break;
			case 2:
				k = 89;
				break;
			case 3:
				k = 69;
				break;
			case 4:
			default:
				k = 96;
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
			chars[0] = (char)(chars[0] ^ 96);
		}
    	return chars;
	}
}
