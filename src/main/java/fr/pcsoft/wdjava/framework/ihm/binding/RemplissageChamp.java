/*
 * Contract for filling a control from a data file: configurer gives the file, field names, value
 * and order; in FichierBindingBase, initRemplissage calls initialiserChamps then
 * demarrerRemplissageChamp.
 */
package fr.pcsoft.wdjava.framework.ihm.binding;

import fr.pcsoft.wdjava.framework.exception.WDException;

public interface RemplissageChamp
{

	public void configurer(String pNomFichier,
			               String[] pIntitulesReels,
			               String pValeurRef,
			               boolean pSensCroissant);

	public void reinitialiser();

	public boolean isSensCroissant();

	public boolean hasFiltre();

	public void initialiserChamps();

	public void initRemplissage() throws WDException;
	
	public void majContenu(int pNbRemplissage);

	public void demarrerRemplissageChamp();
	
	public void stopperParcours();
}
