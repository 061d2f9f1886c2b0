package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.ProjectException;
import fr.pcsoft.wdjava.framework.exception.XmlDeserializationException;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.poo.WDInstance;
import fr.pcsoft.wdjava.framework.poo.ElementDimensionne;
import fr.pcsoft.wdjava.framework.poo.ReflectionUtils;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.serialisation.ContexteXML;
import fr.pcsoft.wdjava.framework.serialisation.DeserialisableXML;
import fr.pcsoft.wdjava.framework.serialisation.SerialiseurXML;
import fr.pcsoft.wdjava.framework.xml.lecture.LecteurXML;
import fr.pcsoft.wdjava.framework.xml.XmlException;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.SizeEstimator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * Classe générique des tableaux WD.
 */
public abstract class TableauBase extends WDTypeComplexe implements WDTableau, DeserialisableXML {

	/**
	 * Nombre maximum de dimension dans un tableau WD
	 */
	public static final int NB_MAX_DIMENSIONS = 10;

	/**
	 * Chaines chiffrées (messages, balises et formats XML)
	 */
	private static final String[] messageKeys = {dechiffrer(preparer("")),
			dechiffrer(preparer("")),
			dechiffrer(preparer("")), dechiffrer(preparer("")),
			dechiffrer(preparer("")),
			dechiffrer(preparer("")),
			dechiffrer(preparer("")),
			dechiffrer(preparer("")),
			dechiffrer(preparer("")),
			dechiffrer(preparer("")),
			dechiffrer(preparer("")),
			dechiffrer(preparer("")),
			dechiffrer(preparer("")),
			dechiffrer(preparer("")),
			dechiffrer(preparer("")),
			dechiffrer(preparer("")), dechiffrer(preparer("")),
			dechiffrer(preparer("")), dechiffrer(preparer(""))};

	/**
	 * Le nombre d'éléments par dimension.<br/>
	 * Chaque bloc contient la taille du tableau dans la dimension correspondante. Par ex, pour un tableau de
	 * dimension[5,10,5], le bloc contiendra [5,10,5]
	 */
	protected int[] nbElementsParDimension;

	/**
	 * La taille du tableau s'il n'a qu'une seule dimension.
	 */
	protected int nbElementsSimple;

	/**
	 * Le code du type des éléments du tableau.
	 */
	protected int typeElementCode;

	/*
	 * Les informations de connaissance du tableau.
	 */

	/**
	 * Le nombre de dimension du tableau :
	 * <ul>
	 * <li>1 pour un unidimensionnel
	 * <li>2 pour un bidimensionnel
	 * <li>...
	 * <li>MAX {@link #NB_MAX_DIMENSIONS} pour un multidimensionnel
	 * </ul>
	 */
	protected int nbDimensions;

	/**
	 * La profondeur du tableau courant.
	 */
	protected int profondeur;

	/**
	 * Le nombre de colonne d'un tableau multiColonne
	 */
	protected int nbColonnes = 0;

	/*
	 * Les variables de gestion de l'allocation mémoire
	 */

	/**
	 * Indique si le tableau est alloué.
	 */
	protected boolean alloue = false;

	/**
	 * L'allocateur de la classe dans le cas d'un tableau de classe
	 */
	protected IWDAllocateur allocateur = null;

	/**
	 * Indique si le tableau est alloué.
	 * 
	 * @return Vrai si le tableau est alloué dans le cas contraire Faux.
	 */
	@Override
	public synchronized boolean isAlloue() {
		return alloue;
	}

	/*
	 * Gestion des tableaux n dimensions avec recherche arborescente
	 */

	/**
	 * Les sous-tableaux, utilisés lorsque le tableau ne stocke pas directement ses valeurs.
	 */
	protected TableauBase[] sousTableaux;

	/**
	 * C'est ici que le tableau courant stocke ses valeurs le cas échéant. Cette valeur est nulle lorsque ce
	 * sont les sous-tableaux qui portent les valeurs.
	 */
	protected ArrayList<WDObjet> tabValeurs;

	/**
	 * Compteur remis à zéro à chaque réinitialisation ou copie d'état.
	 */
	protected int compteur = 0;

	/**
	 * Réinitialise l'état du tableau.
	 */
	private void reinitialiser() {
		alloue = false;
		// gestion du tableau
		profondeur = 0;
		nbColonnes = 0;
		nbDimensions = 0;
		nbElementsSimple = 0;
		nbElementsParDimension = null;
		compteur = 0;
		// libération des éléments du tableau
		liberationTableau();
		// réinitialisation des composante du tableau
		tabValeurs = null;
		sousTableaux = null;

	}

	/**
	 * Transformation d'un tableau en tableau de chaine.
	 * 
	 * @param p_fsb_Resultat
	 *            stockage du résultat de la transformation.
	 * @param p_fs_Seperateur
	 *            le séparateur entre les éléments du tableau.
	 * @param p_fs_SeparateurTableau
	 *            le séparateur entre les sous tableaux.
	 */
	public abstract void versChaine(StringBuffer p_fsb_Resultat, String p_fs_Seperateur, String p_fs_SeparateurTableau);

	@Override
	public void opCopie(WDObjet p_poVal) {
		affecter(p_poVal, true);
	}

	@Override
	public void opPriseReference(WDObjet p_poVal) {
		affecter(p_poVal, false);
	}

	/**
	 * Affectation d'un objet dans le tableau.
	 * 
	 * @param p_poVal
	 *            l'objet source.
	 * @param p_ab_copie
	 *            Vrai si l'affectation s'effectue par copie.
	 */
	private final void affecter(WDObjet p_poVal, boolean p_ab_copie) {
		if (p_poVal.isTableau() && verifCompatAffectation((TableauBase) p_poVal)) {
			if (p_ab_copie)
				copierTableau((TableauBase) p_poVal);
			else
				copierEtat((TableauBase) p_poVal);
		} else if (p_poVal.isValeurNull()) {
			reinitialiser();
		} else if (p_poVal.isSerie())
			affecterSerie(((WDSerie) p_poVal));
		else if (profondeur == 1) {
			WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(messageKeys[12]));
		} else {
			WDErreurManager.throwMessage(WDMSG.formatMessage2(messageKeys[13], "" + nbDimensions, ""
					+ (profondeur - 1)));
		}
	}

	/**
	 * Affectation d'une série dans un tableau.
	 * 
	 * @param p_po_source
	 *            La série source.
	 */
	private void affecterSerie(WDSerie p_po_source) {
		// Phase 1 : vérification de la compatibilité de la série à insérer dans le tableau
		// et détermination de la taille du tableau final

		// On s'assure qu'il n'y a pas de valeur résiduelle dans le tabEntier;
		int[] lt_niEntier = new int[NB_MAX_DIMENSIONS];
		Arrays.fill(lt_niEntier, -1);

		// On appelle la methodes qui permet de remplir ce tableau de la correction dimension de la série
		try {
			p_po_source.getNbElementSerie(lt_niEntier, 0, false);
		} catch (ProjectException e) {
			WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(messageKeys[0]));
		}

		int lNbDimSerie = 0;
		boolean lbRedimensionneTableau = false;

		for (int i = 0; i < NB_MAX_DIMENSIONS; i++) {
			if (lt_niEntier[i] > -1) {
				lNbDimSerie++;

				if (lNbDimSerie > nbDimensions) {

					if (allocateur != null && !allocateur.isDynamique()
							&& ElementDimensionne.class.isAssignableFrom(allocateur.getClasseWD()))
						// Classe allocateur on déduit une dimension de la vérif (à chaque fois qu'il y a
						// une dimension supplémentaire
						lNbDimSerie--;
					else
						WDErreurManager.throwMessage(WDMSG.formatMessage2(messageKeys[1],
								String.valueOf(lNbDimSerie), String.valueOf(nbDimensions)));

				}

				// A ce niveau, on met à jour le tableau de base :
				if (((nbDimensions == 1 && lt_niEntier[i] > nbElementsSimple)
						|| lt_niEntier[i] > nbElementsParDimension[i]) && !isTableauFixe()) {
					lbRedimensionneTableau = true;
				} else {
					// la série n'est pas plus grande que le tableau ou le tableau est de taille fixe :
					// on prend la taille existante.
					lt_niEntier[i] = nbElementsParDimension[i];
				}
			} else
				break;
		}

		if (lNbDimSerie != nbDimensions) {
			WDErreurManager.throwMessage(WDMSG.formatMessage2(messageKeys[1], String.valueOf(lNbDimSerie),
					String.valueOf(nbDimensions)));

		}

		if (lbRedimensionneTableau) {
			int[] ltINT = new int[nbDimensions];
			System.arraycopy(lt_niEntier, 0, ltINT, 0, nbDimensions);
			redimensionner(ltINT, 0);
		}

		// Phase 2 : copie des valeurs de la série dans le tableau
		affecterValeursSerie(p_po_source, this);
	}

	/**
	 * Méthode récursive d'affectation des valeurs d'une série dans un tableau.
	 * 
	 * @param p_poSerieSource
	 *            La série source.
	 * @param p_poTableauDestination
	 *            Le tableau destination.
	 */
	private void affecterValeursSerie(WDSerie p_poSerieSource, TableauBase p_poTableauDestination) {
		WDObjet[] lObjetsTableauSource = p_poSerieSource.getTabValeurs();

		WDObjet lObjetSource;
		WDObjet lObjetDestination;
		for (int lNumeroElement = 0, lNbElement = lObjetsTableauSource.length; lNumeroElement < lNbElement; lNumeroElement++) {
			lObjetSource = lObjetsTableauSource[lNumeroElement];
			// on récupère l'objet destination à la position équivalente à celle de la série source
			lObjetDestination = p_poTableauDestination.get(lNumeroElement + 1);
			// si l'objet source est une série et que l'objet destination est un tableau, on
			// redescent dans la récursivité
			if (lObjetSource.isSerie() && (lObjetDestination instanceof TableauBase)) {
				affecterValeursSerie((WDSerie) lObjetSource, (TableauBase) lObjetDestination);
				continue;
			}

			lObjetDestination.setValeur(lObjetSource);
		}
	}

	/*
	 * Gestion des opérateurs sur les tableaux
	 */

	/**
	 * Copie de l'état d'un tableau depuis un autre..
	 * 
	 * @param p_poSrc
	 *            Tableau à copier
	 */
	private void copierEtat(TableauBase p_poSrc) {
		alloue = p_poSrc.alloue;
		allocateur = p_poSrc.allocateur;
		profondeur = p_poSrc.profondeur;
		nbColonnes = p_poSrc.nbColonnes;
		nbDimensions = p_poSrc.nbDimensions;
		nbElementsSimple = p_poSrc.nbElementsSimple;
		nbElementsParDimension = p_poSrc.nbElementsParDimension;
		typeElementCode = p_poSrc.typeElementCode;
		// on récupère les la référence vers les sous-tableaux ou les valeurs simples du tableau
		sousTableaux = p_poSrc.sousTableaux;
		tabValeurs = p_poSrc.tabValeurs;
		// le compteur repart à zéro
		compteur = 0;
	}

	/**
	 * Décompose un indice global (à partir de 1) en un indice pour chacune des dimensions du tableau.
	 * 
	 * @param p_dwIndice
	 *            indice global dans le tableau
	 * @return null si l'indice est hors limites, sinon les indices par dimension
	 */

	private long[] decomposerIndice(long p_dwIndice) {
		long[] leHeureX = null;
		if (p_dwIndice <= 0 || p_dwIndice > getNbElementTotal())
			return leHeureX;

		int[] i = getNbElementParDimension();
		leHeureX = new long[i.length];

		int index1 = 0, index2 = 0;
		for (index1 = 0; index1 < i.length - 1; ++index1) {
			// nombre d'éléments contenus dans un élément de la dimension courante
			double diviseurTmp = i[index1 + 1];
			for (int inner = index1 + 2; inner < i.length; ++inner) {
				diviseurTmp *= i[inner];
			}
			long celleM = p_dwIndice;
			double divCourant = diviseurTmp;

			int celleMethodeNteme = (int) Math.ceil(celleM / divCourant);
			leHeureX[index2] = celleMethodeNteme;
			p_dwIndice -= Math.max(0, divCourant * (celleMethodeNteme - 1));
			++index2;
		}
		leHeureX[index2] = p_dwIndice;
		return leHeureX;
	}

	/**
	 * Renvoie une information sur un tableau.
	 * 
	 * @param p_oTableau
	 *            le tableau interrogé.
	 * @param p_nInfo
	 *            le code de l'information demandée.
	 * @param p_nDimension
	 *            la dimension concernée (pour le nombre d'éléments).
	 * @return la valeur de l'information, 0 si elle n'est pas disponible.
	 */
	public static long getTableauInfo(WDTableau p_oTableau, int p_nInfo, int p_nDimension) {
		long lVrai = 1L;
		long lResultat = 0L;
		switch (p_nInfo) {
			case 1 :
				lResultat = p_oTableau.getNbDimension();
				break;
			case 2 :
				if (p_nDimension >= 0 && p_nDimension <= p_oTableau.getNbDimension()) {
					lResultat = p_oTableau.getNbDimension() == 1 ? p_oTableau.getNbElement() : p_oTableau
							.getNbElement(p_nDimension);
				}
				break;
			case 3 :
				lResultat = p_oTableau.getTypeElement();
				break;
			case 4 :
				lResultat = SizeEstimator.sizeOfType(p_oTableau.getTypeElement());
				break;
			case 5 : {
				long lNbElementTotal = p_oTableau.getNbElementTotal();
				lResultat = SizeEstimator.sizeOfType(p_oTableau.getTypeElement()) * lNbElementTotal;
				break;
			}
			case 6 :
				if (p_oTableau.estDynamique()) {
					lResultat = 1L;
				}
				break;
			case 7 :
				lResultat = p_oTableau.getNbElementTotal();
				break;
			case 8 :
				if (p_oTableau.getNbDimension() == 2) {
					lResultat = p_oTableau.getNbElement(1);
				}
				break;
			case 9 :
				if (p_oTableau.getNbDimension() == 2) {
					lResultat = p_oTableau.getNbElement(2);
				}
				break;
			case 10 :
				lResultat = !p_oTableau.isAvecDoublons() ? 0L : lVrai;
				break;
			case 11 :
				lResultat = p_oTableau.getTypeCleTableau();
				break;
			default :
				break;
		}
		return lResultat;
	}

	/*
	 * Notions diverses
	 */

	/**
	 * Pour traiter l'insertion d'un objet dans un tableau.
	 * 
	 * @param p_poElement
	 *            l'objet
	 * @return la position.
	 */
	@Override
	public abstract int ajouterElement(WDObjet p_poElement);

	@Override
	public void insererElement(WDObjet p_posElement, WDObjet p_poPosition) {
		insererElement(p_posElement, p_poPosition.getInt());
	}

	public abstract int insererElement(WDObjet p_poElement, int p_niPosition);

	@Override
	public void supprimerElement(WDObjet p_poPosition) {
		supprimerElement(p_poPosition.getInt());
	}

	public abstract void supprimerElement(int p_niPosition);

	@Override
	public IWDParcours creerParcours(WDObjet p_poVariable, WDObjet p_poIndice, WDObjet p_poCompteur,
			WDObjet p_poCondition, boolean p_bSensInverse, boolean p_bParReference) {
		return new ParcoursTableau(this, this, p_poVariable, p_poIndice, p_poCompteur, p_bSensInverse,
				p_bParReference);
	}

	@Override
	public WDObjet creerVariableParcours() {
		return AllocationFactory.cVar(typeElementCode, allocateur);
	}

	/**
	 * Élément d'indice donné ; un indice texte ("1") est converti en nombre, un tableau n'ayant pas
	 * d'éléments nommés.
	 */
	@Override
	public WDObjet get(WDObjet indice) {
		return get(indice.getValeur().getInt());
	}

	@Override
	public WDObjet get(int indice) {
		WDObjet lpo_retour = null;
		if (indice < 1 || indice > nbElementsSimple) {
			WDErreurManager.throwMessage(WDMSG.formatMessage3(messageKeys[8], "" + profondeur,
					"" + nbElementsSimple, "" + indice));
		} else {
			if (tabValeurs == null)
				lpo_retour = sousTableaux[ValueConverter.decrementPositive(indice)];
			else
				lpo_retour = tabValeurs.get(ValueConverter.decrementPositive(indice));
		}
		return lpo_retour;
	}

	@Override
	public Class getClasseType() {
		return isTableauClasse() && allocateur != null ? allocateur.getClasseWD() : null;
	}

	/**
	 * @return le type d'élément du tableau.
	 */
	@Override
	public int getTypeElement() {
		return typeElementCode;
	}

	/**
	 * Recopie de l'objet courant.
	 */
	@Override
	public WDObjet getClone() {
		TableauBase lpoTableau = (TableauBase) super.getClone();

		if (this.tabValeurs != null) {
			int lNombreElements = this.tabValeurs.size();
			lpoTableau.tabValeurs = new ArrayList<WDObjet>(lNombreElements);
			for (int i = 0; i < lNombreElements; i++) {
				lpoTableau.tabValeurs.add(this.tabValeurs.get(i).getClone());
			}
		}
		if (sousTableaux != null) {
			lpoTableau.sousTableaux = sousTableaux.clone();
			for (int i = 0, l = sousTableaux.length; i < l; i++) {
				lpoTableau.sousTableaux[i] = (TableauBase) sousTableaux[i].getClone();
			}
		}
		if (nbElementsParDimension != null) {
			lpoTableau.nbElementsParDimension = nbElementsParDimension.clone();
		}

		return lpoTableau;
	}

	@Override
	public boolean isAvecDoublons() {
		return false;
	}

	@Override
	public boolean isInstanceLocale() {
		return false;
	}

	@Override
	public boolean isTableau() {
		return true;
	}

	@Override
	public boolean isTableauAssociatif() {
		return false;
	}

	/**
	 * Indique si c'est un tableau de classe.
	 * 
	 * @return Vraie si le tableau contient des classes.
	 */
	@Override
	public final boolean isTableauClasse() {
		return (typeElementCode == 37 || typeElementCode == 36 || typeElementCode == 111);
	}

	@Override
	public final String getNomClasse() {
		String nomClasse = "";
		Class classeType = getClasseType();
		if (classeType != null) {
			nomClasse = ReflectionUtils.getSimpleClassName(classeType);
		}
		return nomClasse;
	}

	/**
	 * Méthode de la recherche d'un objet dans le tableau<br/>
	 * Elle supporte tous les cas :<br/>
	 * 1) tableau simple<br/>
	 * 2) tableau multiDimension<br/>
	 * 3) tableau multiColonne<br/>
	 * 4) tableau de classe
	 */
	@Override
	public int chercher(int p_ni_mode, WDObjet[] p_apoParametres) {
		// Valeur retournée lorsque rien n'est trouvé
		int lIndexEntier = -1;
		// Indice à partir duquel il faut chercher (0 si non précisé)
		int lValeurMode = 0;
		if (isTableauClasse()) {
			if (p_apoParametres.length == 1 && (p_apoParametres[0] instanceof WDInstance)) {
				// On recherche l'adresse d'une instance dans un tableau de classe
				WDInstance poInstanceCherchee = (WDInstance) p_apoParametres[0];
				if (this.tabValeurs != null) {
					int lCmpt = 0;
					int lNbValeurs = tabValeurs.size();
					for (; lCmpt < lNbValeurs; lCmpt++) {
						if (tabValeurs.get(lCmpt) == poInstanceCherchee) {
							return lCmpt + 1;
						}
					}
					return lIndexEntier;
				}
				int nbSousTab = sousTableaux.length;
				// Contient le decallage de la recherche (nombre d'éléments des sous-tableaux déjà parcourus)
				int lInitDecallage = 0;
				// Nombre d'éléments d'un sous-tableau : produit des dimensions suivantes
				int lNbElementsSousTab = 1;
				for (int lDim = profondeur; lDim < nbDimensions; ++lDim) {
					lNbElementsSousTab *= nbElementsParDimension[lDim];
				}

				for (int lSousTab = 0; lSousTab < nbSousTab; ++lSousTab) {
					int lRetourRecusrsion = sousTableaux[lSousTab]
							.chercher(p_ni_mode, p_apoParametres);
					if (lRetourRecusrsion > 0) {
						return lInitDecallage + lRetourRecusrsion;
					}
					lInitDecallage += lNbElementsSousTab;
				}
				return lIndexEntier;
			}
			// Recherche sur un membre : le premier paramètre nomme le membre (le séparateur d'une liste
			// de membres est perdu), le suivant donne la valeur recherchée
			String[] lTabString = {p_apoParametres[0].getString()};
			int NbTabColonne = lTabString.length;
			WDObjet[] lapoValeurs = new WDObjet[NbTabColonne];

			int rTempTab = p_apoParametres.length - 1;
			if (NbTabColonne > rTempTab
					|| p_apoParametres.length > NbTabColonne + 2) {
				WDErreurManager.throwMessage(WDMSG
						.getFormattedMessage3(messageKeys[7]));
			}

			// un paramètre supplémentaire donne l'indice de départ de la recherche
			if (p_apoParametres.length - 1 > NbTabColonne) {
				if (!p_apoParametres[NbTabColonne + 1].isEntier()) {
					WDErreurManager.throwMessage(WDMSG
							.getFormattedMessage3(messageKeys[5]));
				}
				lValeurMode = p_apoParametres[NbTabColonne + 1].getInt();
				if (lValeurMode < 0)
					return lIndexEntier;
			}

			if (p_apoParametres.length > 1) {
				System.arraycopy(p_apoParametres, 1, lapoValeurs, 0, NbTabColonne);
			}

			if (p_ni_mode == 1) {
				return rechercheDichotomiqueClasse(getTableau(), lapoValeurs, lTabString);
			}

			return rechercheTableauClasse(getTableau(), lTabString,
					lapoValeurs, p_ni_mode, lValeurMode - 1);
		}
		// Recherche sur un tableau à une dimension
		if (getNbDimension() == 1 && p_apoParametres.length >= 1
				&& !(p_apoParametres.length > 2)) {
			if (p_apoParametres.length == 2) {
				lValeurMode = p_apoParametres[1].getInt();
			} else {
				// pas de valeur de decallage
				lValeurMode = 0;
			}

			if (lValeurMode >= 0) {
				if (p_ni_mode == 1) {
					lIndexEntier = rechercheDichotomique(getTableau(),
							p_apoParametres[0], -1);
				} else {
					lIndexEntier = recherche(getTableau(),
							p_apoParametres[0], p_ni_mode, lValeurMode - 1, -1);
				}
			}
			return lIndexEntier;
		}

		// Recherche sur un tableau multiColonne (deux dimensions)
		if (getNbDimension() == 2 && p_apoParametres.length >= 2) {
			// si le premier paramètre est une chaine, il liste les colonnes de la recherche
			if (p_apoParametres[0].isChaine()) {
				StringTokenizer lTokenizer = new StringTokenizer(p_apoParametres[0].getString(), "");
				int[] NumColonne = new int[lTokenizer.countTokens()];

				// on converti chaque chaine en Integer
				int i = 0;
				try {
					while (lTokenizer.hasMoreTokens()) {
						int LongueurIntSerie = Integer
								.parseInt(lTokenizer.nextToken());
						if (LongueurIntSerie < 1
								|| LongueurIntSerie > getNbColonne()) {
							WDErreurManager
									.throwMessage(WDMSG
											.formatMessage2(messageKeys[6],
													"" + LongueurIntSerie,
													"" + getNbColonne()));
						}
						NumColonne[i] = LongueurIntSerie;
						i++;
					}
				} catch (Exception e) {
					return lIndexEntier;
				}

				if (p_apoParametres.length - 2 == NumColonne.length) {
					// le dernier paramètre donne l'indice de départ
					lValeurMode = p_apoParametres[p_apoParametres.length - 1]
							.getInt();
				} else {
					if (p_apoParametres.length - 1 != NumColonne.length) {
						WDErreurManager.throwMessage(WDMSG
								.getFormattedMessage3(messageKeys[7]));
					}
				}

				if (lValeurMode >= 0) {
					WDObjet[] tabAlignColonne = getTableau();
					lIndexEntier = rechercheMultiColonne(tabAlignColonne,
							p_apoParametres, p_ni_mode,
							lValeurMode - 1, NumColonne);
				}
				return lIndexEntier;
			} else {
				// Recherche avec le numéro de colonne
				int primParam;
				if (p_apoParametres.length == 3) {
					lValeurMode = p_apoParametres[2].getInt();
				} else {
					if (p_apoParametres.length > 3) {
						WDErreurManager.throwMessage(WDMSG
								.getFormattedMessage3(messageKeys[7]));
					}
					lValeurMode = 0;
				}

				if (lValeurMode >= 0) {
					primParam = p_apoParametres[0].getInt();

					if (primParam < 1 || primParam > getNbColonne()) {
						WDErreurManager.throwMessage(WDMSG.formatMessage2(
								messageKeys[6], "" + primParam,
								"" + getNbColonne()));
					}
					WDObjet[] tabAlignColonne = getTableau();

					if (p_ni_mode == 1) {
						lIndexEntier = rechercheDichotomique(tabAlignColonne,
								p_apoParametres[1], primParam);
					} else {
						lIndexEntier = recherche(tabAlignColonne,
								p_apoParametres[1], p_ni_mode,
								lValeurMode - 1, primParam);
					}
				}

				return lIndexEntier;
			}
		}

		WDErreurManager.throwMessage(WDMSG
				.getFormattedMessage3(messageKeys[7]));

		return lIndexEntier;
	}

	/**
	 * Algo de la recherche linéaire.
	 */
	protected abstract int recherche(WDObjet[] p_ao_TabEltBrut,
			WDObjet p_apoParametres, int p_ni_type, int _n_IndicePour,
			int p_ni_indexColonneRecherchee);

	/**
	 * Algo de la recherche dichotomique.
	 */
	protected abstract int rechercheDichotomique(WDObjet[] p_ao_TabEltBrut, WDObjet p_apoParametres,
			int p_ni_indexColonneRecherchee);

	/**
	 * Algo de la recherche linéaire sur un tableau multi colonne.
	 */
	protected abstract int rechercheMultiColonne(WDObjet[] p_ao_TabEltBrut, WDObjet[] p_apoParametres,
			int p_ni_type, int _n_IndicePour, int[] p_ni_indexColonneRecherchee);

	/**
	 * Algo de la recherche linéaire sur un tableau de Classe.
	 */
	protected abstract int rechercheTableauClasse(WDObjet[] p_ao_TabEltBrut, String[] p_afs_TabEltBrut,
			WDObjet[] p_apoParametres, int p_ni_type, int _n_IndicePour);

	/**
	 * Algo de la recherche dichotomique sur un tableau de Classe.
	 */
	protected abstract int rechercheDichotomiqueClasse(WDObjet[] p_ao_TabEltBrut,
			WDObjet[] p_apoParametres, String[] p_afs_TabEltBrut);

	/**
	 * Détermine l'occurrence (nombre d'éléments) du tableau.
	 * 
	 * @return le nombre d'éléments du tableau.
	 */
	@Override
	public WDEntier getOccurrence() {
		return new WDEntier(getNbElementTotal());
	}

	/**
	 * Détermine le type de clé du tableau.
	 * 
	 * @return le code du type de clé.
	 */
	@Override
	public int getTypeCleTableau() {
		return 8;
	}

	/**
	 * Détermine le nombre de dimensions du tableau.
	 * 
	 * @return le nombre de dimensions du tableau.
	 */
	@Override
	public synchronized int getNbDimension() {
		return nbDimensions;
	}

	/**
	 * Détermine le nombre d'éléments de la première dimension du tableau.<br/>
	 * Une autre méthode existe {@link #getNbElementTotal()} renvoyant la totalité des éléments du tableau.
	 */
	@Override
	public synchronized long getNbElement() {
		if (tabValeurs != null) {
			return tabValeurs.size();
		}
		return (sousTableaux != null) ? sousTableaux.length : 0;
	}

	/**
	 * Détermine le nombre d'éléments pour la dimension passée en paramètres.
	 * 
	 * @param p_numDimension
	 *            L'indice de la dimension.
	 * @return le nombre d'éléments pour la dimension correspondante.
	 */
	@Override
	public synchronized long getNbElement(int p_numDimension) {
		if (nbDimensions == 1)
			return getNbElement();
		else
			return (((nbElementsParDimension != null) && (p_numDimension > 0) && (p_numDimension <= nbElementsParDimension.length)) ? nbElementsParDimension[p_numDimension - 1]
					: 0);
	}

	/**
	 * Retourne le nombre d'éléments par dimension du tableau.
	 * 
	 * @return le nombre d'éléments de chaque dimension.
	 */
	public int[] getNbElementParDimension() {
		int[] laNbElementParDimension = new int[nbDimensions];
		for (int j = 1; j <= laNbElementParDimension.length; j++) {
			laNbElementParDimension[j - 1] = (int) getNbElement(j);
		}
		return laNbElementParDimension;
	}

	/**
	 * Détermine le nombre d'éléments total du tableau (produit des tailles de chaque dimension).
	 * 
	 * @return le nombre total d'éléments du tableau.
	 */
	@Override
	public synchronized long getNbElementTotal() {
		long lTotal = 0;
		for (int i = 1; i <= getNbDimension(); i++) {
			if (i == 1) {
				lTotal = getNbElement();
			} else {
				lTotal *= getNbElement(i);
			}
		}
		return lTotal;
	}

	/**
	 * Détermine le nombre de colone d'un tableau MultiColonne.
	 * 
	 * @return le nombre de colone du tableau.
	 */
	@Override
	public int getNbColonne() {
		return nbColonnes;
	}

	@Override
	public String getNomType() {
		return WDMSG.getFormattedMessage(messageKeys[3]);
	}

	@Override
	public int getTypeVar() {
		return 34;
	}

	@Override
	protected boolean isEvaluable() {
		return false;
	}

	/**
	 * Remise à zéro de tous les éléments du tableau.
	 */
	@Override
	public void razVariable() {
		int lNbElement;
		if (tabValeurs == null) {
			lNbElement = sousTableaux.length;
			for (int i = 0; i < lNbElement; i++)
				sousTableaux[i].razVariable();
		} else {
			lNbElement = tabValeurs.size();
			for (int i = 0; i < lNbElement; i++)
				tabValeurs.get(i).razVariable();
		}
	}

	@Override
	public boolean isNull() {
		return !alloue;
	}

	/**
	 * Récupère l'élément situé à une position globale du tableau (à partir de 1).
	 */
	@Override
	public WDObjet getXiemeElement(long p_dwPosition) {
		WDObjet leHeureX = null;
		long[] dim = decomposerIndice(p_dwPosition);
		if (dim != null) {
			for (int i = 0; i < dim.length; i++) {
				if (leHeureX != null) {
					leHeureX = leHeureX.get(dim[i]);
				} else {
					leHeureX = get(dim[i]);
				}
			}
		}
		return leHeureX;
	}

	@Override
	public WDObjet getElementByIndice(long p_dwIndice) {
		return getXiemeElement(1L + p_dwIndice);
	}

	/**
	 * Récupère un élément par nom de colonne (non supporté).
	 */
	@Override
	public WDObjet getElementByName(String p_sNomColonne) {
		return null;
	}

	/**
	 * Récupère un élément par nom de colonne : non autorisé sur un tableau.
	 */
	@Override
	public WDObjet getElement(String p_sNomColonne) {
		WDErreurManager.throwMessage(WDMSG
				.getFormattedMessage3(messageKeys[2]));
		return null;
	}

	public TableauBase[] getTabTableau() {
		return sousTableaux;
	}

	public ArrayList<WDObjet> getTabValeur() {
		return tabValeurs;
	}

	public WDObjet[] getTableau() {
		return tabValeurs == null ? sousTableaux : tabValeurs.toArray(new WDObjet[tabValeurs.size()]);
	}

	@Override
	public WDBooleen getVide() {
		return new WDBooleen(getNbElementTotal() == 0L);
	}

	/**
	 * Pour affecter une valeur à la position globale donnée.
	 */
	public void setXiemeElement(long p_dwPosition, WDObjet p_poValeur) {
		long[] dim = decomposerIndice(p_dwPosition);
		if (dim == null) {
			return;
		}

		// on cherche le tableau qui contient l'élément
		WDObjet leHeureX = null;
		for (int i = 0; i < dim.length - 1; i++) {
			if (leHeureX != null) {
				leHeureX = leHeureX.get(dim[i]);
			} else {
				leHeureX = get(dim[i]);
			}
		}
		if (leHeureX == null || !(leHeureX instanceof TableauBase)) {
			this.tabValeurs.set(ValueConverter.decrementPositive((int) dim[dim.length
					- 1]), p_poValeur);
			return;
		}

		((TableauBase) leHeureX).tabValeurs.set(
				ValueConverter.decrementPositive((int) dim[dim.length - 1]),
				p_poValeur);
	}

	@Override
	public WDObjet getValeur() {
		return this;
	}

	/**
	 * Tri sur un tableau.<BR>
	 * Appelé par l'instruction TrieTableau.
	 * 
	 * @param p_nModeTri
	 *            le mode de tri.
	 * @param p_poColonne
	 *            la colonne servant de référence de tri ou identifiant de collation.
	 */
	@Override
	public void trier(int p_nModeTri, WDObjet p_poColonne) {
		if (p_poColonne == null) {
			switch (p_nModeTri) {
				case 1 :
					trier(true);

					break;
				case 2 :
					trier(false);

					break;
				default :
					WDErreurManager.throwMessage(WDMSG
							.getFormattedMessage3(messageKeys[10]));

					break;
			}
		} else {
			if (p_poColonne.isNumerique()) {
				int lIndiceColonne = p_poColonne.getInt();
				switch (p_nModeTri) {
					case 1 :
						trierColonne(lIndiceColonne, true);
						break;
					case 2 :
						trierColonne(lIndiceColonne, false);
						break;
					default :
						WDErreurManager
								.throwMessage(WDMSG
										.getFormattedMessage3(messageKeys[10]));

						break;
				}
			} else {
				if (p_nModeTri == 5)
					trierTableauAvecCallback(p_poColonne.getString());
				else {
					if (isTableauClasse()) {
						if (p_nModeTri != 4) {
							WDErreurManager
									.throwMessage(WDMSG
											.getFormattedMessage3(messageKeys[9]));
						}
						trierTableauClasse(p_poColonne.getString());
					} else {
						if (p_nModeTri != 3) {
							WDErreurManager
									.throwMessage(WDMSG
											.getFormattedMessage3(messageKeys[11]));
						}
						trierColonnesChaine(p_poColonne.getString());
					}
				}
			}
		}
	}

	/**
	 * Implémentation du tri pour un type de tableau. (implémentation concrète).
	 * 
	 * @param p_bOrdre
	 *            sens de tri.
	 */
	protected abstract void trier(boolean p_bOrdre);

	/**
	 * Implémentation du tri sur colonne dans le cas d'un tableau multi-colonne. (implémentation concrète).
	 * 
	 * @param p_numColonne
	 *            colonne pour le tri.
	 * @param p_bOrdre
	 *            sens de tri.
	 */
	protected abstract void trierColonne(int p_numColonne, boolean p_bOrdre);

	/**
	 * Tri sur des colonnes sous la forme d'une chaine.
	 * 
	 * @param p_s_chaineColonne
	 *            la chaine identifiant les colonnes de tri.
	 */
	private void trierColonnesChaine(String p_s_chaineColonne) {
		String chaine = "";
		if ((p_s_chaineColonne != null) && !(p_s_chaineColonne.equals("")))
			chaine = p_s_chaineColonne;
		int[] tab;
		StringTokenizer st = new StringTokenizer(chaine, "");
		tab = new int[st.countTokens()];
		int i = 0;
		WDChaine ens = new WDChaine();
		while (st.hasMoreTokens()) {
			ens.setValeur(st.nextToken());
			int un = ens.getInt();
			if (Math.abs(un) < 1 || Math.abs(un) > getNbColonne()) {
				WDErreurManager.throwMessage(WDMSG.formatMessage2(messageKeys[6], String.valueOf(un),
						String.valueOf(getNbColonne())));
			}
			tab[i] = un;
			i++;
		}
		trierColonnes(tab);
	}

	/**
	 * Implémentation du tri sur un tableau de la même classe. (implémentation concrète).
	 * 
	 * @param p_s_NomMembre
	 *            le membre servant de chaine de tri.
	 */
	protected abstract void trierTableauClasse(String p_s_NomMembre);

	/**
	 * Implémentation du tri sur plusieurs colonnes.
	 * 
	 * @param p_ai_Colonnes
	 *            les colonnes servant de référence de tri.
	 */
	protected abstract void trierColonnes(int[] p_ai_Colonnes);

	/**
	 * Implémentation du tri sur un {@link WDCallback}.
	 * 
	 * @param p_poCallback
	 *            {@link WDCallback}
	 */
	protected abstract void trierTableauAvecCallback(WDCallback p_poCallback);

	/**
	 * Implémentation du tri sur un {@link WDCallback} à partir du nom d'une procédure.
	 * 
	 * @param p_sNomProcedure
	 *            Le nom de la procédure servant de référence de tri.
	 */
	protected void trierTableauAvecCallback(String p_sNomProcedure) {
		WDCallback lCallback = WDCallback.chercherProcedure(p_sNomProcedure, -1);
		if (lCallback == null) {
			WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messageKeys[4], p_sNomProcedure));
		}
		trierTableauAvecCallback(lCallback);
	}


	@Override
	public void release() {
		liberationTableau();
		sousTableaux = null;
		tabValeurs = null;
		allocateur = null;
		nbElementsParDimension = null;
	}
	
	
	@Override
	public void serialiser_XML(SerialiseurXML p_w_writer) throws IOException {
		String len = "";
		{
			String laValParDim;
			// Test de la Dimension
			if (nbDimensions != 1) {
				for (int i = 0; i < nbElementsParDimension.length; i++) {
					if (i > 0) {
						len += "";
					}
					len += nbElementsParDimension[i];
				}
			} else {
				laValParDim = String.valueOf(nbElementsSimple);
				len = laValParDim;
			}
		}

		String infoName = p_w_writer.getNomBalise();
		if (ByteUtils.estVide(infoName)) {
			infoName = "";
		}
		p_w_writer.ecrire(ByteUtils.formater(messageKeys[17], new String[]{infoName, len}));
		p_w_writer.incrementerIndentation();
		long lTotal = getNbElementTotal();
		
		
		for (long l = 1; l <= lTotal; ++l) {
			WDObjet lHeureX = getXiemeElement(l);
			if (lHeureX != null) {
				p_w_writer.ecrireValeur(messageKeys[16], lHeureX);
			}
		}

		p_w_writer.decrementerIndentation();
		p_w_writer.ecrire(ByteUtils.formater(messageKeys[18], new String[]{infoName}));

	}

	@Override
	public void deserialiser_XML(ContexteXML p_r_reader, LecteurXML p_pr_elem) throws XmlDeserializationException {
		try {
			p_pr_elem.declarerAttribut(messageKeys[15], false, 2, 16, false, 1);
			// On recupere et on verifie la balise de deb
			if (p_pr_elem.lireAttribut(null)) {
				p_pr_elem.avancer();
				int[] ldim = null;
				int indice1 = 0;
				String dim = p_pr_elem.getValeur();

				int index = dim.indexOf('[');
				if(index >=0){
					int index2 = dim.indexOf(']',index);
					if(index2 >=0){
						String[] lstDim = dim.substring(index+1,index2).split("");
						ldim = new int[lstDim.length];
						for(indice1 = 0; indice1 < lstDim.length;++indice1){
							ldim[indice1] = ValueConverter.parseInt(lstDim[indice1]);
						}
					}
				}
				if (ldim == null) {
					throw new XmlDeserializationException((WDMSG
							.getFormattedMessage3(messageKeys[14])));
				}
				liberationTableau();
				if (allocateur != null) {
					allouerTableau(ldim.length, ldim, 0, allocateur);
				} else {
					allouerTableau(ldim.length, ldim, 0, typeElementCode);
				}
				// on stocke la position dans le tableau
				int decalage = 1;

				// on parcourt le XML qui contient les éléments du tableau
				while (p_pr_elem.allerSuivant()) {
					if (p_pr_elem.getTypeNoeud() == 1) {
						if (p_pr_elem.getNomElement().equals(messageKeys[16])) {
							Object variable = p_r_reader.lireValeur(p_pr_elem);
							if (variable != null) {
								if (variable instanceof WDObjet) {
									WDObjet poVarOL = (WDObjet) variable;
									if ((allocateur != null) && allocateur.isDynamique()) {
										getXiemeElement(decalage).setValeur(poVarOL);
									} else {
										setXiemeElement(decalage, poVarOL);
									}
								} else {
									getXiemeElement(decalage).setValeurXMLDeserialisation(variable.toString());
								}
							}

							// on passe à la position suivante, même si l'élément n'a pas pu être lu
							++decalage;

						}
					}
				}
			} else
				throw new XmlDeserializationException((WDMSG.getFormattedMessage3(messageKeys[14])));
		} catch (XmlException esxc) {
			throw new XmlDeserializationException((WDMSG.getFormattedMessage3(messageKeys[14])));
		}

	}

	/**
	 * Affectation d'un objet au tableau, par copie ou par référence selon le paramétrage du projet.
	 * 
	 * @param p_poObjet
	 *            l'objet source.
	 */
	@Override
	public void setValeur(WDObjet p_poObjet) {
		affecter(p_poObjet, WDProjet.getInstance().isAffectationTableauParCopie());
	}

	/**
	 * Extraction des valeurs d'un tableaux donné via une chaine de caractères.
	 * 
	 * @param p_sValeur
	 *            La chaine de caractères.
	 * @param p_sSeparateur
	 *            le séparateur entre les éléments du tableau.
	 * @param p_sSepTableau
	 *            le séparateur entre les éléments du sous-tableau.
	 */
	public abstract void depuisChaine(String p_sValeur, String p_sSeparateur, String p_sSepTableau);

	/**
	 * Fonction de réinitialisation des données propres à l'implémentation
	 * Utilisé par la fonction reinitialiser
	 */
	protected void liberationTableau() {

	}


	/**
	 * Vérifie si un tableau peut être affecté au tableau courant.
	 * 
	 * @param p_poTableau
	 *            Le tableau candidat
	 * @return Vrai si l'affectation est possible.
	 */
	protected abstract boolean verifCompatAffectation(TableauBase p_poTableau);

	/**
	 * Déchiffre une chaine préparée par {@link #preparer(String)}.
	 */
	private static String dechiffrer(char[] caracteres) {
		int longueur = caracteres.length;
		for (int i = 0; longueur > i; i++) {
			char caractere = caracteres[i];
			int cle;
			switch (i % 5) {
				case 0 :
					cle = 103;
					break;
				case 1 :
					cle = 111;
					break;
				case 2 :
					cle = 66;
					break;
				case 3 :
					cle = 65;
					break;
				default :
					cle = 101;
					break;
			}
			caracteres[i] = (char) (cle ^ caractere);
		}
		return new String(caracteres).intern();
	}

	private static char[] preparer(String s) {
		char[] caracteres = s.toCharArray();
		if (caracteres.length == 1) {
			caracteres[0] ^= 0x65;
		}
		return caracteres;
	}

}
