/*
 * Contract a list control offers to file binding: counts of displayed and visible rows and
 * columns, the first visible record, orientation and selection state, adding, creating and
 * removing rows, and redraw calls.
 */
package fr.pcsoft.wdjava.framework.ihm.binding.fichier;

import android.view.View;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.binding.fichier.paging.ScrollingRecordPager;
import fr.pcsoft.wdjava.framework.ihm.gesture.SelectionModel;

public interface ListeFichierView
{

	public void initLiaisonFichier();
	
	public boolean isPositionnementDansFichierEnSelection();
	
	public int getNbEnregAffiche();
	
	public int getPremierEnregVisible();
	
	public void setPremierEnregVisible(int pIndice);
	
	public boolean isOrientationVerticale();
	
	public boolean isSansSelection();
	
	public String getNomChampLie();
	
	public boolean isExecCodeInit();

	public boolean isSelectionParProgrammation();
	
	public void setSelectionParProgrammation(boolean pValeur);
	
	public int getPositionHFEnreg(int pPosEnregPvt);

	public void onValueChanged();

	public void gestionSaisieCascade();

	public void setValeurMemoriseeElement(int pI, WDObjet pWDObjet);
	
	public ScrollingRecordPager getScrollerFichier();

	/**
	 * Three ajouterEnreg overloads add a row; this one takes the displayed text, a second string
	 * value and a WDObjet identifier, along with the visible column and row counts.
	 */
	public void ajouterEnreg(String pValeurAfficheeEnreg, String pValeurChampCodeJ, WDObjet pAsId,
			int pNbColonnesVisibles, int pNbLignesVisibles);

	public int getNbLigneAfficheApresAjout(int pNbLignesVisibles);

	public int getHauteurElement();

	public void ajouterEnreg(String pValeurAfficheeEnreg, String pValeurChampCodeJ, int pNbColonnesVisibles,
			int pNbLignesVisibles);

	/**
	 * Variant taking an array of values and an untyped identifier in place of the two strings.
	 */
	public void ajouterEnreg(Object[] pValeurs, Object pId, int pNbColonnesVisibles,
			int pNbLignesVisibles);

	public void execCodeInit();

	public void majAffichage();

	public void supprimerEnreg(int pNoEnregPrivate);
	
	public int getNbMaxLigneVisible();
	
	public int getNbMaxColonneVisible();

	public void invalidateDrawCache();

	public SelectionModel getModeleSelection();

	public Object getModeleDonnees();

	/**
	 * creerElement exists with and without a WDObjet identifier; both take the element's index.
	 */
	public Object creerElement(String pValeurAfficheeEnreg, String pIntituleChampCodeJ, WDObjet pId, int pIndex);
	
	public Object creerElement(String pValeurAfficheeEnreg, String pIntituleChampCodeJ, int pIndex);
	
	public int getNbLigneAffiche();
	
	public View getCompPrincipal();
	
	public Object getElement(int pIndex);
	
}
