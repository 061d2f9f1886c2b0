/*
 * Builds a fixed-size array, with one or more dimensions, as a tree of nested instances. Each
 * level above the last holds one sub-array per slot of its dimension, and the last level holds
 * elements made by AllocationFactory.cVar. Every node in the tree shares one dimensions array and
 * one allocator. Operations that would add, remove, reorder, search, resize or convert to text are
 * refused by reporting an error built from the messages table. Assignment is accepted only from
 * another fixed array.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;
import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.ArrayList;

public class WDTableauFixe extends TableauBase {

	/**
	 * Builds the tree with no allocator, so leaf elements are created from the type code alone.
	 */
	public WDTableauFixe(int nbDim, int[] dimensions, int iDepth, int iTypeWL){
		this( nbDim,dimensions,iDepth, iTypeWL, null);
	}

	/**
	 * Recursive core: nbDim counts the levels still to build below and including this one, and
	 * iDepth selects which entry of dimensions gives this level's slot count.
	 */
	private WDTableauFixe(int nbDim, int[] dimensions, int iDepth, int iTypeWL, IWDAllocateur allocateur){
		this.typeElementCode = iTypeWL;
		this.allocateur = allocateur;

		// Taken from the array length, not from nbDim, so every node reports the total number of
		// dimensions.
		nbDimensions = dimensions.length;
		// One-based depth: a node built with iDepth 0 gets profondeur 1.
		profondeur = iDepth + 1;
		// The same array reference is stored in every node of the tree, not a per-level copy.
		this.nbElementsParDimension = dimensions;
		if (nbDimensions>1){
			nbColonnes = dimensions[1];
		}
		nbElementsSimple = dimensions[iDepth];

		try {
			// Example: dimensions {2,3}, nbDim 2, iDepth 0 gives a root with 2 sub-arrays, each
			// built with nbDim 1 and iDepth 1 and holding 3 elements, so 6 elements in all.
			if (nbDim > 1) {
				sousTableaux = new WDTableauFixe[dimensions[iDepth]];
				try {
					for (int i = 0; i < sousTableaux.length; i++) {
						sousTableaux[i] = new WDTableauFixe(nbDim - 1, dimensions, iDepth + 1, iTypeWL, allocateur);
					}
				}
				catch (OutOfMemoryError e) {
					// Passed on unchanged to the outer handler, so a failure anywhere in the
					// subtree is handled in one place.
					throw e;
				}

				// Inner nodes keep their data only in sousTableaux.
				tabValeurs = null;
			}
			else {
				sousTableaux = null;
				int size = dimensions[iDepth];
				// Capacity is preset to the slot count, then every slot is filled with a fresh
				// element of the element type.
				this.tabValeurs = new ArrayList<WDObjet>(size);
				try {
					for (int i = 0; i < size; i++) {
						tabValeurs.add(AllocationFactory.cVar(iTypeWL, this.allocateur));
					}
				}
				catch (OutOfMemoryError e) {
					throw e;
				}
			}
		}
		catch (OutOfMemoryError e) {
			// An out-of-memory failure during the build is turned into a framework error using
			// messages[2].
			WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(messages[2]));
		}
		// Reached after the error report above as well, if that call returns.
		alloue = true;
	}

	/**
	 * The element type code is read from the allocator, which is then passed down to every level.
	 */
	public WDTableauFixe(int nbDim, int[] dimensions, int iDepth, IWDAllocateur allocateur){
		this( nbDim, dimensions, iDepth, allocateur.getTypeWL(), allocateur);
	}

	/**
	 * XORs each character in place with a key that cycles through five constants by position
	 * modulo 5, then returns the interned result.
	 */
	private static String decoderCaracteres(char[] tabCar) {
		char curCode = 0;
		int length = tabCar.length;
		for (int i = 0; length > i; i++) {
			int mod = i % 5;
			switch (mod) {
			case 0:
				curCode = 7;
				break;
			case 1:
				curCode = 103;
				break;
			case 2:
				curCode = 105;
				break;
			case 3:
				curCode = 15;
				break;
			default:
				curCode = 60;
			}

			tabCar[i] = (char) (tabCar[i] ^ curCode);
		}
		return new String(tabCar).intern();
	}

	/**
	 * Only a one-character string is XORed with 60 here; longer strings are returned as their
	 * plain character arrays.
	 */
	private static char[] versCaracteres(String p) {
		char[] arr = p.toCharArray();
		if (arr.length == 1) {
			arr[0] = (char) (arr[0] ^ 60);
		}
		return arr;
	}

	/**
	 * Built once at class initialization; entries 1 and 0 form the refusal message of the
	 * unsupported operations, 2 the out-of-memory report, 3 the null test, 4 the resize.
	 */
	private final static String[] messages = { //
	decoderCaracteres(versCaracteres("")), //
	decoderCaracteres(versCaracteres("")), //
	decoderCaracteres(versCaracteres("")), //
	decoderCaracteres(versCaracteres("")), //
	decoderCaracteres(versCaracteres(""))};

	@Override
	public int ajouterElement(WDObjet value) {
		// The two messages are joined by a newline; the -1 is only returned if the error call
		// returns.
		WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[1], "") + "\n" + WDMSG.getFormattedMessage3(messages[0]));
		return -1;
	}

	@Override
	public void copierTableau(WDTableau value1) {
		WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[1], "") + "\n" + WDMSG.getFormattedMessage3(messages[0]));
	}

	@Override
	public void depuisChaine(String sValeur, String separateurColonne, String separateurLigne) {
		WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[1], "") + "\n" + WDMSG.getFormattedMessage3(messages[0]));
	}

	@Override
	public boolean estDynamique() {
		// A fixed array never changes its element count.
		return false;
	}

	@Override
	public int insererElement(WDObjet value, int i) {
		WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[1], "") + "\n" + WDMSG.getFormattedMessage3(messages[0]));
		return -1;
	}

	@Override
	public boolean isNull() {
		// Le test de nullité n'est pas supporté sur un tableau fixe : on signale une erreur.
		WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[3], getNomType()));
		return false;
	}

	@Override
	public boolean isTableauFixe() {
		return true;
	}

	@Override
	protected boolean verifCompatAffectation(TableauBase tableauBase) {
		// Any WDTableauFixe instance is accepted, whatever its dimensions; every other kind of
		// array is rejected.
		if (tableauBase instanceof WDTableauFixe)
			return true;
		return false;
	}

	@Override
	public int recherche(WDObjet[] tabValeursCherchees, WDObjet valeurRechercheInitiale, int premiereCol, int derniereCol, int iSensRecherche) {
		WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[1], "") + "\n" + WDMSG.getFormattedMessage3(messages[0]));
		return -1;
	}

	@Override
	public int rechercheDichotomique(WDObjet[] values, WDObjet curKey, int col) {
		WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[1], "") + "\n" + WDMSG.getFormattedMessage3(messages[0]));
		return -1;
	}

	@Override
	public int rechercheDichotomiqueClasse(WDObjet[] values, WDObjet[] keyValues, String[] keyNames) {
		WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[1], "") + "\n" + WDMSG.getFormattedMessage3(messages[0]));
		return -1;
	}

	@Override
	public int rechercheMultiColonne(WDObjet[] values, WDObjet[] tabCol, int size, int curCol, int[] sensRecherche) {
		WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[1], "") + "\n" + WDMSG.getFormattedMessage3(messages[0]));
		return -1;
	}

	@Override
	public int rechercheTableauClasse(WDObjet[] tabCherche, String[] names, WDObjet[] values, int curCol, int sensRecherche) {
		WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[1], "") + "\n" + WDMSG.getFormattedMessage3(messages[0]));
		return -1;
	}

	@Override
	public void redimensionner(int[] iNouvelleDimension, int nbDimension) {
		// Resizing gets its own message, shown alone rather than joined with the general one.
		WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(messages[4]));
	}

	@Override
	public void supprimerElement(int index) {
		WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[1], "") + "\n" + WDMSG.getFormattedMessage3(messages[0]));
	}

	@Override
	public void supprimerTout() {
		WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[1], "") + "\n" + WDMSG.getFormattedMessage3(messages[0]));
	}

	@Override
	public void trier(boolean bTriAscendant) {
		WDErreurManager.throwMessage(WDMSG.formatMessageAlt(WDTableauFixe.messages[1], "") + "\n" + WDMSG.getFormattedMessage3(WDTableauFixe.messages[0]));
	}

	@Override
	public void trierColonne(int col, boolean bAscendant) {
		WDErreurManager.throwMessage(WDMSG.formatMessageAlt(WDTableauFixe.messages[1], "") + "\n" + WDMSG.getFormattedMessage3(WDTableauFixe.messages[0]));
	}

	@Override
	public void trierColonnes(int[] tabColonnes) {
		WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[1], "") + "\n" + WDMSG.getFormattedMessage3(messages[0]));
	}

	@Override
	public void trierTableauAvecCallback(WDCallback arg0) {
		WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[1], "") + "\n" + WDMSG.getFormattedMessage3(messages[0]));
	}

	@Override
	public void trierTableauClasse(String key) {
		WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[1], "") + "\n" + WDMSG.getFormattedMessage3(messages[0]));
	}

	@Override
	public void versChaine(StringBuffer sb, String separateurColonne, String separateurLigne) {
		// Export to text is refused too, and sb is left as it was.
		WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[1], "") + "\n" + WDMSG.getFormattedMessage3(messages[0]));
	}

}
