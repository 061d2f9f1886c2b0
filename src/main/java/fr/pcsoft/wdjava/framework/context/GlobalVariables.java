/*
 * Declares storage and lookup of WDObjet values keyed by a name string.
 */
package fr.pcsoft.wdjava.framework.context;

import fr.pcsoft.wdjava.framework.WDObjet;

public interface GlobalVariables {

	public void ajouterVariableGlobale(String sNom, WDObjet anywdObj);
		
	public WDObjet chercherVariableGlobale(String sNom);
}
