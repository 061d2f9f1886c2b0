package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ihm.AltitudeItem;
import fr.pcsoft.wdjava.framework.ihm.DisplayField;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Classe de gestion de la saisie des dates et heures.
 */
public class DateTimeMask implements MaskedTextHandler {

	/**
	 * Caractère représentant une position non saisie.
	 */
	public static final char CARACTERE_VIDE = '_';

	/**
	 * Type de saisie de la forme jj/mm/aaaa.
	 */
	private static final int TYPE_SAISIE_JJMMAAAA2 = 13;

	/**
	 * Type de retour pour les valeurs telles quelles.
	 */
	public static final int TYPE_RETOUR_TEL_QUEL = 0;

	/**
	 * Type de saisie HH:MM.
	 */
	private static final int TYPE_SAISIE_HHMM = 9;

	/**
	 * Type de saisie HH:MM:SS.
	 */
	private static final int TYPE_SAISIE_HHMMSS2 = 12;

	/**
	 * Type de retour pour une saisie au format aaaa/mm/jj.
	 */
	public static final int TYPE_RETOUR_AAAAMMJJ = 1;
	public static final int TYPE_RETOUR_AAAAMMJJ2 = 3;
	/**
	 * Type de retour pour une saisie au format aa/mm/jj.
	 */
	public static final int TYPE_RETOUR_AAMMJJ = 2;
	/**
	 * Type de retour pour une saisie au format jj/mm/aa.
	 */
	public static final int TYPE_RETOUR_JJMMAA = 5;
	/**
	 * Type de retour pour une saisie au format aaaa/mm/jj hh:mm:ss.
	 */
	public static final int TYPE_RETOUR_AAAAMMJJHHmmSS = 8;
	/**
	 * Type de retour pour une saisie au format aaaa/mm/jj hh:mm:ss:ccc.
	 */
	public static final int TYPE_RETOUR_AAAAMMJJHHmmSSCCC = 14;

	/**
	 * Type de retour de masque HH:MM
	 */
	public static final int TYPE_RETOUR_HHMM = 9;
	/**
	 * Type de saisie HH:MM:SS.
	 */
	private static final int TYPE_SAISIE_HHMMSS = 10;
	/**
	 * Type de retour pour une saisie au format HH:MM:SS
	 */
	public static final int TYPE_RETOUR_HHMMSS = 10;
	public static final int TYPE_RETOUR_HHMMSS2 = 12;
	/**
	 * Type de retour pour une saisie au format HH:MM:SS:CC
	 */
	public static final int TYPE_RETOUR_HHMMSSCC = 11;
	/**
	 * Type de saisie pour un masque HH:MM:SS:CC.
	 */
	private static final int TYPE_SAISIE_HHMMSSCC = 11;
	/**
	 * Type de saisie au format jj/mm/aaaa.
	 */
	private static final int TYPE_SAISIE_JJMMAAAA = 4;
	/**
	 * Type de résultat de la fonction correspondant à la date sous la forme :
	 * MM/JJ/AA
	 */
	public static final int TYPE_RETOUR_MMJJAA = 7;
	/**
	 * Type de saisie de date au format aa/mm/jj.
	 */
	private static final int TYPE_SAISIE_AAMMJJ = 2;

	public static final int TYPE_RETOUR_JJMMAAAA2 = 13;
	/**
	 * Type de la saisie de la date de la forme jj/mm/aa.
	 */
	private static final int TYPE_SAISIE_JJMMAA = 5;
	private static final int TYPE_SAISIE_AAAAMMJJ = 1;
	/**
	 * Type de la saisie de la date de la forme aaaa/mm/jj.
	 */
	private static final int TYPE_SAISIE_AAAAMMJJ2 = 3;

	/**
	 * Type de la saisie de la date et l'heure de la forme
	 * aaaa/mm/jj hh:mm:ss
	 */
	private static final int TYPE_SAISIE_AAAAMMJJHHmmSS = 8;
	private static final int TYPE_SAISIE_AAAAMMJJHHmmSSCCC = 14;
	/**
	 * Type de résultat de la fonction correspondant à la date sous la forme :
	 * MM/JJ/AAAA
	 */
	public static final int TYPE_RETOUR_MMJJAAAA = 6;
	/**
	 * Type de la saisie de la date dde la forme mm/jj/aa.
	 */
	private static final int TYPE_SAISIE_MMJJAA = 7;
	public static final int TYPE_RETOUR_JJMMAAAA = 4;
	/**
	 * Type de la saisie de la date dde la forme mm/jj/aaaa.
	 */
	private static final int TYPE_SAISIE_MMJJAAAA = 6;
	private static final int TYPE_SAISIE_INCONNU = 15;

	/**
	 * Type de la variable de tampon indiquant si l'heure est AM ou PM.
	 */
	private static final int TYPE_SAISIE_AMPM = 16;

	private static final int TYPE_SAISIE_TEL_QUEL = 0;
	/**
	 * Année minimale.
	 */
	private static final int ANNEE_MIN = 1900;
	/**
	 * Année maximale.
	 */
	private static final int ANNEE_MAX = 2089;

	/**
	 * Constante pour la reconnaissance du masque date-horaire sous forme de
	 * date picker
	 */
	public static final String MASQUE_DATETIME_PICKER;

	/**
	 * Constante pour la reconnaissance du masque heure sous forme de time
	 * picker.
	 */
	public static final String MASQUE_TIME_PICKER;

	/**
	 * Constante pour la reconnaissance du masque date sous forme de date
	 * picker.
	 */
	public static final String MASQUE_DATE_PICKER;

	private static final int LONGUEUR_MIN_MILLISECONDE = 17;

	// Tableau de chaine
	private static final String[] chaines;
	static {
		final String[] tableau = new String[67];
		MASQUE_DATETIME_PICKER = DateTimeMask
				.decoderChaine(DateTimeMask.convertirEnTableau(""));
		MASQUE_TIME_PICKER = DateTimeMask
				.decoderChaine(DateTimeMask.convertirEnTableau(""));
		MASQUE_DATE_PICKER = DateTimeMask
				.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[0] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[1] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[2] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[3] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[4] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[5] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[6] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[7] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[8] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[9] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[10] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[11] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[12] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[13] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[14] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[15] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[16] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[17] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[18] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[19] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[20] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[21] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[22] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[23] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[24] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[25] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[26] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[27] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[28] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[29] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[30] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[31] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[32] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[33] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[34] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[35] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[36] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[37] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[38] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[39] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[40] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[41] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[42] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[43] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[44] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[45] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[46] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[47] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[48] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[49] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[50] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[51] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[52] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[53] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[54] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[55] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[56] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[57] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[58] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[59] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[60] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[61] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[62] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[63] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[64] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[65] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		tableau[66] = DateTimeMask.decoderChaine(DateTimeMask.convertirEnTableau(""));
		chaines = tableau;
	}

	/**
	 * Le champ sur lequel porte le masque.
	 */
	private DisplayField champ;

	/**
	 * Le masque initial.
	 */
	private String masque = "";
	/**
	 * Le masque sous forme d'un buffer.
	 */
	private StringBuffer buffer = new StringBuffer("");
	/**
	 * Le tableau permettant de construire le masque. Il s'agit d'un tableau de
	 * FormatSlot
	 */
	private ArrayList elements = new ArrayList();
	/** L'indice initial */
	private final int positionInitiale = 0;
	/**
	 * Indique si c'est un masque de date (si vrai) ou d'heure (si faux)
	 */
	private boolean estDate = true;
	/**
	 * Indique si le masque contient une date suivi d'une heure.
	 */
	private boolean estDateHeure = false;
	/**
	 * Position debut debut du masque gérant l'affichage de la date et/ou heure
	 * dans le champ.
	 */
	private int debutMasque = -1;
	/**
	 * Position de debut du masque dans le tampon
	 */
	private int debutTampon = -1;

	/**
	 * Position de fin du masque dans le le champ.
	 */
	private int finMasque = -1;
	/**
	 * Position de fin du masque dans le tampon
	 */
	private int finTampon = -1;

	/**
	 * Position du marqueur.
	 */
	private int debutSelection = 0;

	private int finSelection = 0;

	/**
	 * La date à afficher dans le masque.
	 */
	private WDDate date = null;
	/**
	 * L'heure à afficher dans le masque.
	 */
	private WDHeure heure = null;
	/**
	 * Le type de l'objet du masque (défini dans le constructeur);
	 * Par défaut, il s'agit d'une date.
	 */
	private int typeSaisie = TYPE_SAISIE_AAAAMMJJ;
	/**
	 * Indique si c'est un format 12h ( si TRUE elle est au format 12h sinon au
	 * format 24h).
	 */
	private boolean format12h = false;
	/**
	 * Indique si le masque correspond à l'un des motifs de date ou d'heure
	 * reconnus.
	 */
	private boolean mixte = false;

	/**
	 * Le masque de saisie.
	 */
	private MaskedText saisie;

	/**
	 * Le type maximal de la saisie date-horaire.
	 */
	private int typeDateMax = -1;

	/**
	 * Le type maximal de la saisie horaire.
	 */
	private int typeHeureMax = -1;

	/**
	 * Indique si le masque est un date/time picker.
	 */
	private boolean modePicker = false;

	/**
	 * Constructeur de la classe.
	 * 
	 * @param champParent -
	 *            Le parent champ du masque.
	 * @param estMasqueDate -
	 *            Indique si c'est une date ou une heure (si vrai c'est une date
	 *            sinon une heure).
	 */
	public DateTimeMask(DisplayField champParent, boolean estMasqueDate) {
		this.estDate = estMasqueDate;
		this.champ = champParent;
		if (estDate == true) {
			typeSaisie = TYPE_SAISIE_AAAAMMJJ;
		} else {
			typeSaisie = TYPE_SAISIE_HHMMSS;
		}
		saisie = new MaskedText();
	}

	/**
	 * Retourne le masque initial.
	 * 
	 * @return Le masque initial.
	 */
	@Override
	public String toString() {
		return masque;
	}

	/**
	 * Retourne la position de fin de la sélection.
	 * 
	 * @return La position de fin de la sélection.
	 */
	@Override
	public int getCursorPosition() {
		return finSelection;
	}

	/**
	 * Retourne la position de début de la sélection.
	 * 
	 * @return La position de début de la sélection.
	 */
	@Override
	public int getMaxLength() {
		return debutSelection;
	}

	/**
	 * Indique si une sélection est active (toujours faux).
	 */
	@Override
	public boolean isSelectionActive() {
		return false;
	}

	/**
	 * Initialise le masque à partir d'un masque
	 * 
	 * @param masqueInitial
	 *            - Le masque
	 * 
	 */
	@Override
	public void setText(String masqueInitial) {
		if (!buffer.equals("")) {
			buffer = new StringBuffer();
			elements.clear();
		}
		// Rénitialisation du type de masque.
		typeDateMax = -1;
		typeHeureMax = -1;
		debutMasque = debutTampon = finMasque = finTampon = -1;
		String masqueNettoye = masqueInitial;
		if (masqueNettoye.equals(chaines[6])) {
			if (estDateHeure == true) {
				masqueNettoye = WDProjet.getInstance().getFormatMasqueDate()
						+ " "
						+ WDProjet.getInstance().getFormatMasqueHeure();
			} else if (estDate == true) {
				masqueNettoye = WDProjet.getInstance().getFormatMasqueDate();
			} else {
				masqueNettoye = WDProjet.getInstance().getFormatMasqueHeure();
			}
		} else if (masqueNettoye.equals(MASQUE_DATE_PICKER)) {
			masqueNettoye = WDProjet.getInstance().getFormatMasqueDate();
			modePicker = true;
		} else if (masqueNettoye.equals(MASQUE_TIME_PICKER)) {
			masqueNettoye = WDProjet.getInstance().getFormatMasqueHeure();
			modePicker = true;
		} else if (masqueNettoye.equals(MASQUE_DATETIME_PICKER)) {
			masqueNettoye = WDProjet.getInstance().getFormatMasqueDate()
					+ " "
					+ WDProjet.getInstance().getFormatMasqueHeure();
		}

		masque = masqueNettoye;

		mixte = estMasqueDate() || estMasqueHeure();

		String masqueCalcule = analyserMasque(masqueNettoye);
		saisie.setMask(masqueCalcule);

		format12h = possedeMarqueAM();

	}

	/**
	 * Définit le type de saisie à partir d'un masque.
	 * 
	 * @param masqueType
	 *            Le masque.
	 */
	public void setTypeSaisie(String masqueType) {
		typeSaisie = getTypeDepuisMasque(masqueType);
		estDateHeure = estTypeDateHeureComplete();
	}

	/**
	 * Lorsque l'heure est à 12h, alors le caractère n'est valide que pour les
	 * valeurs AM ou PM.
	 * 
	 * @return Le caractère saisis.
	 */
	public String formatAmPm(char car, FormatSlot props, int index,
			int posTampon) {
		String ch = "";
		if (posTampon == 0) {
			if (Character.toUpperCase(car) == 'A') {
				positionnerApres(index, props);
				ch = chaines[8];
			} else if (Character.toUpperCase(car) == 'P') {
				positionnerApres(index, props);
				ch = chaines[7];
			}

		}

		return ch;
	}

	/**
	 * Gère la saisie d'un caractère dans un élément heure.
	 * 
	 * @param car
	 *            Caractère édité
	 * @param props
	 *            Caracéristiques du caractère A.
	 * @param index
	 *            Position du marqueur dans la chaine séléctionnée.
	 * @param posTampon
	 *            Position du marqueur dans le tampon.
	 * @return Le caractere saisi.
	 */
	public String formatCaractere(char car, FormatSlot props, int index,
			int posTampon) {
		if (format12h == true) {

			if (props.getWidth() == TYPE_SAISIE_HHMMSSCC) {
				// saisie de type heure et format 12h
				return formatHeure12(car, props, index, posTampon);
			} else {
				return formatCaractereBorne(car, props, index, posTampon,
						chaines[5], chaines[3]);
			}

		} else {
			return formatCaractereBorne(car, props, index, posTampon,
					chaines[0], chaines[4]);
		}
	}

	/**
	 * Permet de vérifier si le caractère édité est compris entre les valeurs
	 * bornes.
	 * 
	 * @param caractere
	 *            Le caractère édité.
	 * @param props
	 *            Les caractéristiques du caractère A.
	 * @param index
	 *            La position du marqueur dans la chaine précédée par un .
	 * @param posTampon
	 *            La position relative du curseur dans le tampon fictif.
	 * @param borneInf
	 *            La borne inf.
	 * @param borneSup
	 *            La borne sup.
	 * @return Un String.
	 */
	public String formatCaractereBorne(char caractere, FormatSlot props,
			int index, int posTampon, String borneInf, String borneSup) {
		String formatChaine = "";
		try {
			int longueur = props.getLimit();
			// récuperation des bornes supérieures et inférieures de la plage
			// de valeur
			char min = borneInf.charAt(posTampon);
			char max = borneSup.charAt(posTampon);
			// si c'est le premier caractère saisi
			if (posTampon == 0) {
				// si la valeur saisie est comprise entre les bornes
				if ((caractere >= min) && (caractere <= max)) {
					debutSelection = index + 1;
					this.finSelection = index + 2;
					formatChaine = "" + caractere;
				}
				// Cas ou le masque n'autorise qu'un seul caractère.
				else if (longueur == 1) {
					return "";
				}
				else {
					if (longueur > 2) {
						this.debutSelection = index + 2;
						this.finSelection = index + 3;
					} else {
						positionnerApres(index, props);
					}
					// on préfixe le caractère saisi par le premier caractère
					// de la borne inférieure.
					formatChaine = "" + borneInf.charAt(0) + caractere;
				}

			} else {
				// recherche si la valeur saisie ne dépasse pas la borne
				// supérieure.
				String text = saisie.getText().substring(index - posTampon,
						index);
				text += caractere;

				text = ByteUtils.completerChaine(text, longueur, "");

				if (Integer.parseInt(text) > Integer.parseInt(borneSup)) {
					return "";
				}

				// si le caractere n'est pas le dernier de l'élément
				if (posTampon + 1 < longueur) {
					this.debutSelection = index + 1;
					this.finSelection = index + 2;
				}
				// si le caractère est le dernier de l'élément.
				else {
					positionnerApres(index, props);
				}
				formatChaine = caractere + "";

			}
		} catch (Exception e) {
			return "";
		}
		return formatChaine;
	}

	/**
	 * Applique la saisie d'un texte dans le masque et met à jour la valeur
	 * interne du champ.
	 * 
	 * @param champParent -
	 *            le champ dont la sélection est restaurée si le caractère est
	 *            refusé.
	 * @param texte -
	 *            le texte saisi (vide pour une suppression).
	 * @param ptDep -
	 *            la position de départ de la modification.
	 * @param longueur -
	 *            la longueur remplacée.
	 * @return Le texte modifié
	 */
	@Override
	public String formatText(DisplayField champParent, String texte, int ptDep,
			int longueur) {
		try {

			// Si un caractère est saisi, il est vérifié avant d'être inséré.
			if (texte.equals("") == false) {
				this.debutSelection = ptDep;
				finSelection = ptDep;
				String textVal = this.saisirCaractere(texte.charAt(0), ptDep);
				if (textVal.equals("")) {// si le caractere saisi n'est pas autorise
					debutSelection = champParent.getDebutSelection();
					finSelection = champParent.getFinSelection();
				} else if (textVal.equals(chaines[55]) == false) {
					saisie.insertAt(ptDep, longueur, textVal);
					if (estDate == true) {
						this.date = parserDate(saisie.getText());
						if (estDateHeure == true) {
							this.heure = parserHeure(saisie.getText());
						}
					} else {
						// si c'est un masque heure.
						this.heure = parserHeure(saisie.getText());
					}

					champ.modifValeurInterne(formatValeur(true));
				}
			} else {
				// Texte vide : suppression dans la saisie.
				saisie.insertAt(ptDep, longueur, texte);
				if (estDate == true) {
					this.date = parserDate(saisie.getText());
					if (estDateHeure == true) {
						this.heure = parserHeure(saisie.getText());
					}
				} else {
					// si c'est un masque heure.
					this.heure = parserHeure(saisie.getText());
				}
				champ.modifValeurInterne(formatValeur(true));
				debutSelection = saisie.getCaret();
				finSelection = saisie.getCaret();
			}
		} catch (Exception e) {
			return "";
		}
		return saisie.getText();
	}

	/**
	 * Vérifie un élément à deux chiffres compris entre 1 et 12 (mois, ou
	 * heure au format 12h).
	 * 
	 * @param car
	 *            Caractère édité
	 * @param props
	 *            Caracéristiques du caractère A.
	 * @param index
	 *            Position du marqueur dans la chaine.
	 * @param posTampon
	 *            Position du marqueur dans le tampon.
	 * @return Le caractere saisi.
	 */
	public String formatHeure12(char car, FormatSlot props, int index,
			int posTampon) {
		try {
			if (posTampon == 0) {
				if ((car == '0') || (car == '1')) {
					this.debutSelection = index + 1;
					this.finSelection = index + 2;
					return "" + car;
				} else {
					this.positionnerApres(index, props);
					return "" + car;
				}
			} else {
				// On recherche le premier caractere dans le tampon courant.
				char premier = saisie.getText().charAt(
						props.getIndex() - debutMasque);
				if (premier != CARACTERE_VIDE) {
					int valeur = Integer.parseInt(premier + "" + car);
					if (valeur > 0 && valeur <= 12) {
						this.positionnerApres(index, props);
						return "" + car;
					} else {
						return "";
					}
				} else {
					this.debutSelection = index;
					this.finSelection = index;
					return "";
				}
			}
		} catch (Exception e) {
			this.debutSelection = index;
			this.finSelection = index;
			return "";
		}
	}

	/**
	 * Permet d'évaluer la forme d'une date.
	 * 
	 * @param date
	 *            Une String représentant une date.
	 * @return Une date.
	 */
	public WDDate parserDate(String date) {
		WDDate dateResultat = null;
		try {
			String jour = "";
			String mois = "";
			String annee = "";
			Iterator it = elements.iterator();
			while (it.hasNext()) {
				String chaine;
				FormatSlot format = (FormatSlot) it.next();
				if (format != null) {
					chaine = date.substring(format.getIndex() - debutMasque,
							format.getIndex() - debutMasque
									+ format.getLimit());
					// les éléments suivants du même slot sont sautés
					switch (format.getWidth()) {
						case 0 :
							if (chaine.indexOf(CARACTERE_VIDE) == -1) {
								annee = chaine;
							} else {
								if (chaine.indexOf(CARACTERE_VIDE) == 3) {
									annee = chaine.substring(0, 3) + "";
								}
							}
							it.next();
							it.next();
							it.next();
							break;
						case 1 :
							if (chaine.indexOf(CARACTERE_VIDE) == -1) {
								annee = chaines[58] + chaine;
							}
							it.next();
							break;
						case 4 :
						case 5 :
							if (chaine.indexOf(CARACTERE_VIDE) == -1) {
								mois = chaine;
							} else if (chaine.charAt(0) != CARACTERE_VIDE) {
								mois = chaine.charAt(0) + "";
							}
							it.next();
							break;
						case 8 :
						case 9 :
							if (chaine.indexOf(CARACTERE_VIDE) == -1) {
								jour = chaine;
							} else if (chaine.charAt(0) != CARACTERE_VIDE) {
								jour = chaine.charAt(0) + "";
							}
							it.next();
							break;
					}
				}
			}
			// jour non saisi
			if (jour.equals("")) {
				if (masque.indexOf("") == -1) {
					jour = chaines[5];
				} else {
					return null;
				}
			}
			if (mois.equals("")) {
				mois = getMoisCourant();
			}
			if (annee.equals("")) {
				annee = getAnneeCourante();
			}
			dateResultat = new WDDate(annee + mois + jour); // Conversion en
			// donnée
		} catch (Exception e) {
			// Il ne s'agit pas d'une date.
			dateResultat = null;
		}
		return dateResultat;
	}

	/**
	 * Permet d'évaluer la forme d'une heure.
	 * 
	 * @param texte
	 *            Une String représentant une heure.
	 * @return Une heure, ou null si aucune heure n'est saisie.
	 */
	public WDHeure parserHeure(String texte) {
		WDHeure heureResultat;
		try {
			String heures = "";
			String minutes = "";
			String secondes = "";
			String centiemes = "";
			String millisecondes = "";
			String marqueAmPm = "";
			if (texte.length() < elements.size()) {
				heureResultat = null;
			} else {
				for (Object element : elements) {
					FormatSlot format = (FormatSlot) element;
					if (format == null) {
						continue;
					}
					String chaine = texte.substring(format.getIndex() - debutMasque,
							format.getIndex() - debutMasque + format.getLimit());
					switch (format.getWidth()) {
						case 10 :
						case 11 :
							if (chaine.indexOf(CARACTERE_VIDE) == -1) {
								heures = chaine;
							} else if (chaine.charAt(0) != CARACTERE_VIDE) {
								heures = "" + chaine.charAt(0);
							}
							// conversion au format 12h
							if (format12h == true && !heures.equals("")) {
								try {
									int valeur = Integer.parseInt(heures);
									if (valeur == 0) {
										heures = chaines[3];
									} else if (valeur > 12) {
										valeur -= 12;
										heures = "" + valeur;
									}
								} catch (Exception e) {
									heures = "";
								}
							}
							break;
						case 12 :
							if (chaine.indexOf(CARACTERE_VIDE) == -1) {
								minutes = chaine;
							} else if (chaine.charAt(0) != CARACTERE_VIDE) {
								minutes = "" + chaine.charAt(0);
							}
							break;
						case 13 :
							if (chaine.indexOf(CARACTERE_VIDE) == -1) {
								secondes = chaine;
							} else if (chaine.charAt(0) != CARACTERE_VIDE) {
								secondes = "" + chaine.charAt(0);
							}
							break;
						case 14 :
							if (chaine.indexOf(CARACTERE_VIDE) == -1) {
								centiemes = chaine;
							} else if (chaine.charAt(0) != CARACTERE_VIDE) {
								centiemes = "" + chaine.charAt(0);
							}
							break;
						case 16 :
							if (chaine.equals(chaines[8])) {
								marqueAmPm = chaines[8];
							} else if (chaine.equals(chaines[7])) {
								marqueAmPm = chaines[7];
							} else {
								marqueAmPm = "";
							}
							break;
						case 17 :
							if (chaine.indexOf(CARACTERE_VIDE) == -1) {
								millisecondes = chaine;
							} else if (chaine.charAt(0) != CARACTERE_VIDE) {
								millisecondes = chaines[0] + chaine.charAt(0);
							} else if (chaine.charAt(1) != CARACTERE_VIDE) {
								millisecondes = "" + chaine.charAt(0) + chaine.charAt(1);
							}
							break;
					}
				}
				if (heures.equals("")) {
					heureResultat = null;
				} else {
					if (minutes.equals("")) {
						minutes = chaines[0];
					}
					if (secondes.equals("")) {
						secondes = chaines[0];
					}
					if (centiemes.equals("")) {
						centiemes = chaines[0];
					}
					heureResultat = new WDHeure(heures + minutes + secondes);
					heureResultat.setAMPM(marqueAmPm);
					int milli;
					if (!millisecondes.equals("")) {
						milli = Integer.parseInt(millisecondes);
					} else {
						milli = Integer.parseInt(centiemes) * 10;
					}
					heureResultat.setMillisecondeSansVerif(milli);
				}
			}
		} catch (Exception e) {
			heureResultat = null;
		}
		return heureResultat;
	}

	/**
	 * Vérifie un élément jour compris entre 1 et 31.
	 * 
	 * @param car
	 * @param props
	 * @param posMasque
	 * @param posTampon
	 * @return Une String.
	 */
	public String formatJour(char car, FormatSlot props, int posMasque,
			int posTampon) {
		try {
			if (posTampon == 0) {
				if ((car == '1') || (car == '2') || (car == '3') || (car == '0')) {
					this.debutSelection = posMasque + 1;
					this.finSelection = posMasque + 2;
					return "" + car;
				} else {
					positionnerApres(posMasque, props);
					return "" + car;
				}
			} else {
				// On recherche le premier caractere dans le tampon courant.
				char premier = saisie.getText().charAt(
						props.getIndex() - debutMasque);
				if (premier != CARACTERE_VIDE) {
					int valeur = Integer.parseInt(premier + "" + car);
					if (valeur > 0 && valeur <= 31) {
						this.positionnerApres(posMasque, props);
						return "" + car;
					} else {
						return "";
					}
				} else {
					return "";
				}
			}
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Positionne le marqueur après le FormatSlot donné.
	 * 
	 * @param indexStringPos
	 *            L'index relatif de la position.
	 * @param props
	 *            Le formatslot.
	 */
	private void positionnerApres(int indexStringPos, FormatSlot props) {
		int index = indexStringPos;
		FormatSlot slot;
		while (index < elements.size()) {
			slot = (FormatSlot) elements.get(index);
			if ((slot != null) && (slot != props)) {
				this.debutSelection = index;
				this.finSelection = slot.getLimit() + index;
				break;
			}
			index++;
		}
		// si aucun slot n'était trouvé, on place le marqueur après le
		// slot courant.
		if (index == elements.size()) {
			this.debutSelection = props.getLimit() + indexStringPos;
			this.finSelection = props.getLimit() + indexStringPos;
		}
	}

	/**
	 * Ajoute l'élément au masque (dans buffer).
	 * 
	 * @param slot
	 *            Le formatslot.
	 * @param c
	 *            Le caractère édité.
	 */
	private void ajouterElement(FormatSlot slot, char c) {
		if (slot != null) {
			switch (slot.getWidth()) {
				case 0 :
				case 1 :
				case 2 :
				case 3 :
				case 4 :
				case 5 :
				case 6 :
				case 7 :
				case 8 :
				case 9 :
					typeDateMax = Math.max(typeDateMax, slot.getWidth());
					break;
				case 10 :
				case 11 :
				case 12 :
				case 13 :
				case 14 :
				case 17 :
					typeHeureMax = Math.max(typeHeureMax, slot.getWidth());
					break;
			}
		}

		if (slot == null) {// Si ce n'est pas une balise on ajoute la balise et
			// le caractere
			elements.add(null);
			if (estCaractereSpecial(c)) {
				buffer.append("").append(c);
			} else {
				buffer.append(c);
			}
		} else {
			switch (slot.getWidth()) {
				case 0 :
					if (debutMasque == -1) {
						debutMasque = elements.size();
						debutTampon = buffer.length();
					}
					finMasque = elements.size() + slot.getLimit();
					finTampon = buffer.length() + slot.getLimit();
					slot.setIndex(elements.size()); // Sert a retrouver l'index
					// du balise dans la chaine
					// pour le formatage de
					// celle-ci.
					elements.add(slot);
					elements.add(slot);
					elements.add(slot);
					elements.add(slot);
					buffer.append(chaines[65]);
					break;
				case 10 :
				case 12 :
				case 13 :
				case 1 :
				case 14 :
				case 4 :
				case 8 :
				case 17:
					if (debutMasque == -1) {
						debutMasque = elements.size();
						debutTampon = buffer.length();
					}
					finMasque = elements.size() + slot.getLimit();
					finTampon = buffer.length() + slot.getLimit();
					slot.setIndex(elements.size());
					for (int i = 0; i < slot.getLimit(); i++) {
						elements.add(slot);
						buffer.append("");
					}
					break;
				case 11 :
				case 5 :
				case 9 :
					if (debutMasque == -1) {
						debutMasque = elements.size();
						debutTampon = buffer.length();
					}
					finMasque = elements.size() + slot.getLimit();
					finTampon = buffer.length() + slot.getLimit();
					slot.setIndex(elements.size());
					elements.add(slot);
					elements.add(slot);
					buffer.append(chaines[64]);
					break;
				case 16 : // AM ou PM
					if (debutMasque == -1) {
						debutMasque = elements.size();
						debutTampon = buffer.length();
					}
					finMasque = elements.size() + slot.getLimit();
					finTampon = buffer.length() + slot.getLimit();
					slot.setIndex(elements.size()); // Sert a retrouver l'index
					// du balise dans la chaine
					// pour le formatage de
					// celle-ci.
					elements.add(slot);
					elements.add(slot);

					buffer.append(chaines[63]);
					break;
			}
		}

	}

	/**
	 * Indique si c'est un caractère spécial.
	 * 
	 * @param c
	 *            Le caractère.
	 * @return Un booléen.
	 */
	private boolean estCaractereSpecial(char c) {
		switch (c) {
			case '#' :
			case '\'' :
			case 'H' :
			case '*' :
			case '?' :
			case 'A' :
			case 'U' :
			case 'L' :
				return true;
			default :
				return false;
		}
	}

	/**
	 * Retourne le masque correspondant à un type de saisie.
	 * 
	 * @param type
	 *            Le type de saisie.
	 * @return Le masque.
	 */
	public static String getMasqueDepuisType(int type) {
		String masqueType;
		switch (type) {
			case TYPE_SAISIE_TEL_QUEL :
				masqueType = "";
				break;
			case TYPE_SAISIE_AAMMJJ :
				masqueType = chaines[41];
				break;
			case TYPE_SAISIE_AAAAMMJJ2 :
				masqueType = chaines[52];
				break;
			case TYPE_SAISIE_JJMMAAAA :
				masqueType = chaines[43];
				break;
			case TYPE_SAISIE_JJMMAA :
				masqueType = chaines[48];
				break;
			case TYPE_SAISIE_MMJJAAAA :
				masqueType = chaines[51];
				break;
			case TYPE_SAISIE_MMJJAA :
				masqueType = chaines[45];
				break;
			case TYPE_SAISIE_AAAAMMJJHHmmSS :
				masqueType = chaines[46];
				break;
			case TYPE_SAISIE_HHMM :
				masqueType = chaines[49];
				break;
			case TYPE_SAISIE_HHMMSS :
				masqueType = chaines[40];
				break;
			case TYPE_SAISIE_HHMMSSCC :
				masqueType = chaines[50];
				break;
			case TYPE_SAISIE_HHMMSS2 :
				masqueType = chaines[44];
				break;
			case TYPE_SAISIE_JJMMAAAA2 :
				masqueType = chaines[39];
				break;
			case TYPE_SAISIE_AAAAMMJJHHmmSSCCC :
				masqueType = chaines[42];
				break;
			default :
				masqueType = chaines[47];
				break;
		}
		return masqueType;
	}

	/**
	 * Retourne la valeur du type de saisie à partir d'un masque.
	 * 
	 * @param masque
	 *            Le masque.
	 * @return Une valeur int.
	 */
	public static int getTypeDepuisMasque(String masque) {
		int type = TYPE_SAISIE_AAAAMMJJ;
		String maskTemp = masque.toUpperCase();
		// si le masque est vide
		if (maskTemp.equals("")) {
			type = TYPE_SAISIE_TEL_QUEL;
		} else if (maskTemp.equals(chaines[47])) {
			type = TYPE_SAISIE_AAAAMMJJ;
		} else if (maskTemp.equals(chaines[41])) {
			type = TYPE_SAISIE_AAMMJJ;
		} else if (maskTemp.equals(chaines[52])) {
			type = TYPE_SAISIE_AAAAMMJJ2;
		} else if (maskTemp.equals(chaines[43])) {
			type = TYPE_SAISIE_JJMMAAAA;
		} else if (maskTemp.equals(chaines[39])) {
			type = TYPE_SAISIE_JJMMAAAA2;
		} else if (maskTemp.equals(chaines[48])) {
			type = TYPE_SAISIE_JJMMAA;
		} else if (maskTemp.equals(chaines[51])) {
			type = TYPE_SAISIE_MMJJAAAA;
		} else if (maskTemp.equals(chaines[45])) {
			type = TYPE_SAISIE_MMJJAA;
		} else if (maskTemp.equals(chaines[60])) {
			type = TYPE_SAISIE_AAAAMMJJHHmmSS;
		} else if (maskTemp.equals(chaines[61])) {
			type = TYPE_SAISIE_AAAAMMJJHHmmSSCCC;
		} else if (maskTemp.equals(chaines[49])) {
			type = TYPE_SAISIE_HHMM;
		} else if (maskTemp.equals(chaines[40])) {
			type = TYPE_SAISIE_HHMMSS;
		} else if (maskTemp.equals(chaines[50])) {
			type = TYPE_SAISIE_HHMMSSCC;
		} else if (maskTemp.equals(chaines[44])) {
			type = TYPE_SAISIE_HHMMSS2;
		} else {
			// Log mask invalide.
			DebugLog.log(chaines[59]);
		}
		return type;
	}

	/**
	 * Initialise les variables de masque à partir d'un masque (original ou
	 * utilisateur).
	 * 
	 * @param masque
	 *            Un masque original ou utilisateur.
	 * @return Une chaine correspondant au masque.
	 */
	private String analyserMasque(String masque) {
		StringCharacterIterator iterateur = new StringCharacterIterator(masque);
		char car = iterateur.first();

		// on boucle sur chaque caractere jusqu'a la fin du masque.
		while (iterateur.getIndex() < iterateur.getEndIndex()) {
			// switch doit être utilisé en tentant compte de la casse
			switch (car) {
				case 'd' :
				case 'D' : // Jour numérique ou chaine.
					if (estDate == true) {
						if ((masque.indexOf(chaines[15], iterateur.getIndex()) == iterateur
								.getIndex())
								|| (masque.indexOf(chaines[11], iterateur
								.getIndex()) == iterateur.getIndex())
								|| (masque.indexOf(chaines[29], iterateur
								.getIndex()) == iterateur.getIndex())) {
							ajouterElement(new FormatSlot(this, "", 0, 6, 0),
									car);
							iterateur.setIndex(iterateur.getIndex() + 3);
						} else if ((masque.indexOf(chaines[27],
								iterateur.getIndex()) == iterateur.getIndex())
								|| (masque.indexOf(chaines[35],
								iterateur.getIndex()) == iterateur.getIndex())
								|| (masque.indexOf(chaines[24],
								iterateur.getIndex()) == iterateur.getIndex())) {
							ajouterElement(new FormatSlot(this, "", 0, 7, 0), car);
							iterateur.setIndex(iterateur.getIndex() + 2);
						} else if (masque.indexOf(chaines[14],
								iterateur.getIndex()) == iterateur.getIndex()) {
							ajouterElement(new FormatSlot(this, "", 0, 8, 2), car);
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else if (masque.indexOf("", iterateur.getIndex()) == iterateur
								.getIndex()) {
							ajouterElement(new FormatSlot(this, "", 0, 9, 2), car);
						} else {
							// si le caractère n'est pas valide, on l'ajoute
							// tel quel.
							ajouterElement(null, car);
						}
					} else {
						// si le caractère n'est pas valide, on l'ajoute tel
						// quel.
						ajouterElement(null, car);
					}
					break;
				case 'j' :
				case 'J' : // Jour numérique ou chaine.
					if (estDate == true) {
						if ((masque.indexOf(chaines[16], iterateur.getIndex()) == iterateur
								.getIndex())
								|| (masque.indexOf(chaines[26], iterateur
								.getIndex()) == iterateur.getIndex())
								|| (masque.indexOf(chaines[28], iterateur
								.getIndex()) == iterateur.getIndex())) {
							ajouterElement(new FormatSlot(this, "", 0, 6, 0),
									car);
							iterateur.setIndex(iterateur.getIndex() + 3);
						} else if ((masque.indexOf(chaines[38],
								iterateur.getIndex()) == iterateur.getIndex())
								|| (masque.indexOf(chaines[19],
								iterateur.getIndex()) == iterateur.getIndex())
								|| (masque.indexOf(chaines[21],
								iterateur.getIndex()) == iterateur.getIndex())) {
							ajouterElement(new FormatSlot(this, "", 0, 7, 0), car);
							iterateur.setIndex(iterateur.getIndex() + 2);
						} else if (masque.indexOf(chaines[31],
								iterateur.getIndex()) == iterateur.getIndex()) {
							ajouterElement(new FormatSlot(this, "", 0, 8, 2), car);
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else if (masque.indexOf("", iterateur.getIndex()) == iterateur
								.getIndex()) {
							ajouterElement(new FormatSlot(this, "", 0, 9, 2), car);
						} else {
							// si le caractère n'est pas valide, on l'ajoute
							// tel quel.
							ajouterElement(null, car);
						}
					} else {
						// si le caractère n'est pas valide, on l'ajoute tel
						// quel.
						ajouterElement(null, car);
					}
					break;
				case 'm' :
				case 'M' : // Mois numérique ou chaine, ou minutes.
					if (estDate == true) {
						if ((masque.indexOf(chaines[17], iterateur.getIndex()) == iterateur
								.getIndex())
								|| (masque.indexOf(chaines[9], iterateur.getIndex()) == iterateur
								.getIndex())
								|| (masque.indexOf(chaines[32],
								iterateur.getIndex()) == iterateur.getIndex())) {
							if (!mixte) {
								ajouterElement(new FormatSlot(this, "", 0, 4, 2),
										car);
							} else {
								ajouterElement(new FormatSlot(this, "", 0, 2, 0), car);
							}
							iterateur.setIndex(iterateur.getIndex() + 3);
						} else if ((masque.indexOf(chaines[13],
								iterateur.getIndex()) == iterateur.getIndex())
								|| (masque.indexOf(chaines[18],
								iterateur.getIndex()) == iterateur.getIndex())
								|| (masque.indexOf(chaines[12],
								iterateur.getIndex()) == iterateur.getIndex())) {
							if (!mixte) {
								ajouterElement(new FormatSlot(this, "", 0, 4, 2),
										car);
							} else {
								ajouterElement(new FormatSlot(this, "", 0, 3, 0), car);
							}
							iterateur.setIndex(iterateur.getIndex() + 2);
						} else if (masque.indexOf(chaines[36],
								iterateur.getIndex()) == iterateur.getIndex()) {
							ajouterElement(new FormatSlot(this, "", 0, 4, 2), car);
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else if ((masque.indexOf(chaines[30],
								iterateur.getIndex()) == iterateur.getIndex())
								&& estDateHeure) {
							ajouterElement(new FormatSlot(this, "", 0, 12, 2), car);
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else if (masque.indexOf("", iterateur.getIndex()) == iterateur
								.getIndex()) {
							ajouterElement(new FormatSlot(this, "", 0, 5, 2), car);
						} else {
							// si le caractère n'est pas valide, on l'ajoute
							// tel quel.
							ajouterElement(null, car);
						}
					} else {
						if ((masque.indexOf(chaines[36], iterateur.getIndex()) == iterateur
								.getIndex())
								|| (masque.indexOf(chaines[30], iterateur
								.getIndex()) == iterateur.getIndex())) {

							ajouterElement(new FormatSlot(this, "", 0, 12, 2), car);
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else {
							// si le caractère n'est pas valide, on l'ajoute tel
							// quel.
							ajouterElement(null, car);
						}
					}
					break;
				case 'Y' : // Année.
					if (estDate == true) {
						if (masque.indexOf(chaines[33], iterateur.getIndex()) == iterateur
								.getIndex()) {
							ajouterElement(new FormatSlot(this, "", 0, 0, 4), car);
							iterateur.setIndex(iterateur.getIndex() + 3);
						} else if (masque.indexOf(chaines[23],
								iterateur.getIndex()) == iterateur.getIndex()) {
							ajouterElement(new FormatSlot(this, "", 0, 1, 2), car);
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else {
							// si le caractère n'est pas valide, on l'ajoute
							// tel quel.
							ajouterElement(null, 'Y');
						}
					} else {
						// si le caractère n'est pas valide, on l'ajoute tel
						// quel.
						ajouterElement(null, 'Y');
					}
					break;
				case 'H' : // Heure numérique.
					if (estDate == true && estDateHeure == false) {
						// si le caractère n'est pas valide, on l'ajoute tel
						// quel.
						ajouterElement(null, 'H');
					} else {
						if (masque.indexOf(chaines[25], iterateur.getIndex()) == iterateur
								.getIndex()) {
							ajouterElement(new FormatSlot(this, "", 0, 10, 2), car);
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else {
							ajouterElement(new FormatSlot(this, "", 0, 11, 2), car);
						}
					}
					break;
				case 'S' : // Seconde numérique.
					if (estDate == true && estDateHeure == false) {
						// si le caractère n'est pas valide, on l'ajoute tel
						// quel.
						ajouterElement(null, car);
					} else {
						if (masque.indexOf(chaines[10], iterateur.getIndex()) == iterateur
								.getIndex()) {
							ajouterElement(new FormatSlot(this, "", 0, 13, 2), car);
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else {
							// si le caractère n'est pas valide, on l'ajoute tel
							// quel.
							ajouterElement(null, car);
						}
					}
					break;
				case 'A' : // Année ou signe AM/PM.
					if (estDate == true) {
						if (masque.indexOf(chaines[22], iterateur.getIndex()) == iterateur
								.getIndex()) {
							ajouterElement(new FormatSlot(this, "", 0, 0, 4), car);
							iterateur.setIndex(iterateur.getIndex() + 3);
						} else if (masque.indexOf(chaines[20],
								iterateur.getIndex()) == iterateur.getIndex()) {
							ajouterElement(new FormatSlot(this, "", 0, 1, 2), car);
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else if (estDateHeure
								&& masque.indexOf(chaines[8],
								iterateur.getIndex()) == iterateur.getIndex()) {
							ajouterElement(new FormatSlot(this, "", 0, 16, 2), car);
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else {
							// si le caractère n'est pas valide, on l'ajoute tel
							// quel.
							ajouterElement(null, 'A');
						}
					} else if (masque.indexOf(chaines[8],
							iterateur.getIndex()) == iterateur.getIndex()) {
						ajouterElement(new FormatSlot(this, "", 0, 16, 2), car);
						iterateur.setIndex(iterateur.getIndex() + 1);
					} else {
						// si le caractère n'est pas valide, on l'ajoute tel
						// quel.
						ajouterElement(null, 'A');
					}
					break;
				case 'C' : // Milliseconde numérique.
					if (estDate == true && estDateHeure == false) {
						// si le caractère n'est pas valide, on l'ajoute tel
						// quel.
						ajouterElement(null, car);
					} else {
						if (masque.indexOf(chaines[37], iterateur.getIndex()) == iterateur
								.getIndex()) {
							ajouterElement(new FormatSlot(this, "", 0, 17, 3),
									car);
							iterateur.setIndex(iterateur.getIndex() + 2);
						} else if (masque.indexOf(chaines[34],
								iterateur.getIndex()) == iterateur.getIndex()) {
							ajouterElement(new FormatSlot(this, "", 0, 14, 2), car);
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else {
							// si le caractère n'est pas valide, on l'ajoute tel
							// quel.
							ajouterElement(null, car);
						}
					}
					break;
				default :
					ajouterElement(null, car);
			}
			car = iterateur.next();
		}

		if (debutMasque == -1) {
			debutMasque = 0;
			debutTampon = 0;
		}
		if (finMasque == -1) {
			finMasque = 0;
			finTampon = 0;
		}

		elements = new ArrayList(elements.subList(debutMasque, finMasque));
		String extrait = buffer.toString();
		extrait = extrait.substring(debutTampon, finTampon);
		buffer = new StringBuffer(extrait);
		return buffer.toString();
	}

	/**
	 * Retourne le mois en cours.
	 * 
	 * @return Un String.
	 */
	private String getMoisCourant() {
		return (new WDDate()).getChaineMois();
	}

	/**
	 * Retourne l'année en cours au format AAAA.
	 * 
	 * @return Un String.
	 */
	private String getAnneeCourante() {
		return (new WDDate()).getChaineAnnee();
	}

	/**
	 * Vérifie si la longueur d'une saisie atteint la longueur attendue pour le
	 * type de saisie.
	 * 
	 * @param saisie
	 *            Une String correspondant à la saisie.
	 * @return Un booléen; vrai si longueur suffisante.
	 */
	private boolean estLongueurSuffisante(String saisie) {
		int longueurMax = 0;
		switch (typeSaisie) {
			case TYPE_SAISIE_TEL_QUEL :
				longueurMax = 0;
				break;
			case TYPE_SAISIE_AAAAMMJJ :
			case TYPE_SAISIE_JJMMAAAA :
			case TYPE_SAISIE_MMJJAAAA :
			case TYPE_SAISIE_HHMMSSCC :
			case TYPE_SAISIE_HHMMSS2 :
				longueurMax = 8;
				break;
			case TYPE_SAISIE_AAMMJJ :
			case TYPE_SAISIE_JJMMAA :
			case TYPE_SAISIE_MMJJAA :
			case TYPE_SAISIE_HHMMSS :
				longueurMax = 6;
				break;
			case TYPE_SAISIE_AAAAMMJJ2 :
			case TYPE_SAISIE_JJMMAAAA2 :
				longueurMax = 10;
				break;
			case TYPE_SAISIE_AAAAMMJJHHmmSS :
				longueurMax = 14;
				break;
			case TYPE_SAISIE_AAAAMMJJHHmmSSCCC :
				longueurMax = 17;
				break;
			case TYPE_SAISIE_HHMM :
				longueurMax = 4;
				break;
		}
		return (saisie.length() >= longueurMax);
	}

	/**
	 * Vérifie si le masque correspond au motif de date.
	 * 
	 * @return Un booléen; vrai si masque de date.
	 */
	public boolean estMasqueDate() {
		return masque.matches(chaines[2]);
	}

	/**
	 * Vérifie si le masque correspond au motif d'heure.
	 * 
	 * @return Un booléen; vrai si masque d'heure.
	 */
	public boolean estMasqueHeure() {
		return masque.matches(chaines[56]);
	}

	/**
	 * Indique si le type de saisie est une date temps avec les secondes.
	 * 
	 * @return Un booléen.
	 */
	private boolean estTypeDateHeureComplete() {
		return (typeSaisie == TYPE_SAISIE_AAAAMMJJHHmmSS)
				|| (typeSaisie == TYPE_SAISIE_AAAAMMJJHHmmSSCCC);
	}

	/**
	 * Vérifie si le masque possede la balise AM.
	 * 
	 * @return Un booléen.
	 */
	private boolean possedeMarqueAM() {
		int index = masque.indexOf(chaines[8]);
		if (index != -1) {
			if (index == masque.length() - 2
					|| masque.charAt(index + 2) != 'M') {
				return true;
			}
		}
		return false;
	}

	/**
	 * Désencode une phrase encodé.
	 * 
	 * @param pSource Le tableau de caractères à décoder.
	 * @return Une phrase désencodé.
	 */
	private static String decoderChaine(final char[] pSource) {
		int taille = pSource.length;
		for (int indice = 0; taille > indice; indice++) {
			// on récupère le caractères
			final char caractere = pSource[indice];
			int cle = 0;
			switch (indice % 5) {
				case 0 :
					cle = 0x5f;
					break;
				case 1 :
					cle = 0x4c;
					break;
				case 2 :
					cle = 0x34;
					break;
				case 3 :
					cle = 0x6b;
					break;
				default : // 4
					cle = 0x51;
			}
			pSource[indice] = (char) (caractere ^ cle);
		}
		return (new String(pSource)).intern();
	}

	/**
	 * Convertit la chaine en tableau de caractères.
	 * 
	 * @param pChChaine Le paramètre.
	 * @return La chaine converti au format char[].
	 */
	private static char[] convertirEnTableau(String pChChaine) {
		char[] chaine = pChChaine.toCharArray();
		if (chaine.length == 1) {
			chaine[0] ^= 0x51;
		}
		return chaine;
	}

	/**
	 * Retourne la valeur de la date à partir du masque.
	 * 
	 * @param pBCode
	 *            Indique si les éléments non saisis sont remplacés par des
	 *            valeurs par défaut.
	 * @return La date sous la forme d'un String.
	 */
	private String formatValeur(boolean pBCode) {
		StringBuffer resultat = new StringBuffer("");
		if (estDate == true && date == null) {
			return "";
		} else if (estDate == false && heure == null) {
			return "";
		}
		String heure = "";
		if (this.heure != null) {// si c'est une valeur numérique.
			heure = this.heure.getChaineHeure();
			try {
				// si on est en format 12h
				if (this.heure.getAMPM().equals(chaines[7]) == true) {
					int heureInt = Integer.parseInt(this.heure.getChaineHeure());
					if (heureInt < 12) {
						heureInt += 12;
						heure = heureInt + "";
					}
				} else if (this.heure.getAMPM().equals(chaines[8]) == true) {
					// si l'heure
					if (Integer.parseInt(this.heure.getChaineHeure()) == 12) {
						heure = chaines[0];
					}
				}
			} catch (Exception e) {
			}
		}

		// 12, 13, 14 et 17 : types des éléments minute, seconde, centième et
		// milliseconde.
		switch (typeSaisie) {
			case TYPE_SAISIE_TEL_QUEL :
				resultat.append(saisie.getText());
				break;
			case TYPE_SAISIE_MMJJAA : // Mois/Jour/annee
				resultat.append(date.getChaineMois()).append(date.getChaineJour()).append(
						date.getChaineAnnee().substring(2, 4));
				break;
			case TYPE_SAISIE_AAMMJJ : // Annee/Mois/Jour
				resultat.append(date.getChaineAnnee().substring(2, 4)).append(
						date.getChaineMois()).append(date.getChaineJour());
				break;
			case TYPE_SAISIE_AAAAMMJJ : // Annee/Mois/Jour
				resultat.append(date.getChaineAnnee()).append(date.getChaineMois())
						.append(date.getChaineJour());
				break;
			case TYPE_SAISIE_AAAAMMJJ2 : // Annee/Mois/Jour
				resultat.append(date.getChaineAnnee()).append('-').append(
						date.getChaineMois()).append('-').append(date.getChaineJour());
				break;
			case TYPE_SAISIE_JJMMAAAA : // Jour/Mois/Annee
				resultat.append(date.getChaineJour()).append(date.getChaineMois()).append(
						date.getChaineAnnee());
				break;
			case TYPE_SAISIE_JJMMAA : // Jour/Mois/Annee
				resultat.append(date.getChaineJour()).append(date.getChaineMois()).append(
						date.getChaineAnnee().substring(2, 4));
				break;
			case TYPE_SAISIE_MMJJAAAA : // Mois/Jour/Annee
				resultat.append(date.getChaineMois()).append(date.getChaineJour()).append(
						date.getChaineAnnee());
				break;
			case TYPE_SAISIE_AAAAMMJJHHmmSS : // Annee/Mois/Jour heure Heure
				// minute seconde
			case TYPE_SAISIE_AAAAMMJJHHmmSSCCC : // Annee/Mois/Jour heure Heure
				// minute seconde
				// milliseconde
				resultat.append(date.getChaineAnnee()).append(
						date.getChaineMois()).append(date.getChaineJour());
				if (this.heure == null) {
					resultat.append(chaines[54]);
					break;
				}
				// ajout de l'heure à la chaine.
				resultat.append(heure);
				// si l'élément n'a pas été saisi et que la valeur par défaut
				// est demandée.
				if ((this.typeHeureMax < 12) && pBCode) {
					resultat.append(chaines[0]);
				} else {// sinon on ajoute tel quel.
					resultat.append(this.heure.getChaineMinute());
				}
				if ((this.typeHeureMax < 13) && pBCode) {
					resultat.append(chaines[0]);
				} else {// sinon on ajoute tel quel.
					resultat.append(this.heure.getChaineSeconde());
				}
				if (typeSaisie == TYPE_SAISIE_AAAAMMJJHHmmSSCCC) {
					if ((this.typeHeureMax < LONGUEUR_MIN_MILLISECONDE) && pBCode) {
						resultat.append(chaines[53]);
					} else {
						resultat.append(this.heure.getChaineMilliseconde());
					}
				}
				break;
			case TYPE_SAISIE_HHMM : // Heure minute
				resultat.append(heure);
				if ((this.typeHeureMax < 12) && pBCode) {
					resultat.append(chaines[0]);
				} else {// sinon on ajoute tel quel.
					resultat.append(this.heure.getChaineMinute());
				}
				break;
			case TYPE_SAISIE_HHMMSS2 : // Heure minute seconde
				resultat.append(heure).append(':');
				if ((this.typeHeureMax < 12) && pBCode) {
					resultat.append(chaines[0]);
				} else {// sinon on ajoute tel quel.
					resultat.append(this.heure.getChaineMinute());
				}
				resultat.append(':');
				if ((this.typeHeureMax < 13) && pBCode) {
					resultat.append(chaines[0]);
				} else {// sinon on ajoute tel quel.
					resultat.append(this.heure.getChaineSeconde());
				}
				break;
			case TYPE_SAISIE_HHMMSS : // Heure minute seconde
				resultat.append(heure);
				// si l'élément n'a pas été saisi et que la valeur par défaut
				// est demandée.
				if ((this.typeHeureMax < 12) && pBCode) {
					resultat.append(chaines[0]);
				} else {// sinon on ajoute tel quel.
					resultat.append(this.heure.getChaineMinute());
				}
				if ((this.typeHeureMax < 13) && pBCode) {
					resultat.append(chaines[0]);
				} else {// sinon on ajoute tel quel.
					resultat.append(this.heure.getChaineSeconde());
				}
				break;
			case TYPE_SAISIE_HHMMSSCC : // Heure minute seconde centième
				resultat.append(heure);
				// si l'élément n'a pas été saisi et que la valeur par défaut
				// est demandée.
				if ((this.typeHeureMax < 12) && pBCode) {
					resultat.append(chaines[0]);
				} else {// sinon on ajoute tel quel.
					resultat.append(this.heure.getChaineMinute());
				}
				if ((this.typeHeureMax < 13) && pBCode) {
					resultat.append(chaines[0]);
				} else {// sinon on ajoute tel quel.
					resultat.append(this.heure.getChaineSeconde());
				}
				if ((this.typeHeureMax < 14) && pBCode) {
					resultat.append(chaines[0]);
				} else {// sinon on ajoute tel quel.
					resultat.append(this.heure.getChaineMilliseconde().substring(
							0, 2));
				}
				break;
			case TYPE_SAISIE_JJMMAAAA2 : // Jour/Mois/Annee
				resultat.append(date.getChaineJour()).append('-').append(
						date.getChaineMois()).append('-').append(date.getChaineAnnee());
				break;
		}
		return resultat.toString();
	}

	/**
	 * Retourne la date valide (si date il y a) à partir de la saisie.
	 * 
	 * @return Un date
	 */
	public WDDate getDate() {
		return date;
	}

	/**
	 * Retourne l'heure valide (si heure il y a) à partir de la saisie.
	 * 
	 * @return Un WDHeure
	 */
	public WDHeure getHeure() {
		return heure;
	}

	/**
	 * Gère la saisie d'un caractère dans un élément année sur deux caractères.
	 * 
	 * @param caractere
	 *            Caractère édité
	 * @param props
	 *            Caracéristiques du caractère A.
	 * @param index
	 *            Position du marqueur dans la chaine sélectionnée.
	 * @param posTampon
	 *            Position du marqueur dans le tampon.
	 * @return Le caractere saisi.
	 */
	public String formatHeure24(char caractere, FormatSlot props, int index,
			int posTampon) {
		return formatCaractereBorne(caractere, props, index, posTampon,
				chaines[0], chaines[57]);
	}

	/**
	 * Gère la saisie d'un caractère dans un élément minute ou seconde.
	 * 
	 * @param car
	 *            Caractère édité
	 * @param props
	 *            Caracéristiques du caractère A.
	 * @param index
	 *            Position du marqueur dans la chaine.
	 * @param posTampon
	 *            Position du marqueur dans le tampon.
	 * @return Le caractere saisi.
	 */
	public String formatMois(char car, FormatSlot props, int index,
			int posTampon) {
		return formatCaractereBorne(car, props, index, posTampon, chaines[0],
				chaines[1]);
	}

	/**
	 * Gère la saisie d'un caractère dans un élément centièmes.
	 * 
	 * @param car
	 *            Caractère édité
	 * @param props
	 *            Caracéristiques du caractère A.
	 * @param index
	 *            Position du marqueur dans la chaine.
	 * @param posTampon
	 *            Position du marqueur dans le tampon.
	 * @return Le caractere saisi.
	 */
	public String formatSeconde(char car, FormatSlot props, int index,
			int posTampon) {
		return formatCaractereBorne(car, props, index, posTampon, chaines[0],
				chaines[57]);
	}

	/**
	 * Gère la saisie d'un caractère dans un élément millisecondes.
	 * 
	 * @param car
	 *            Caractère édité
	 * @param props
	 *            Caracéristiques du caractère A.
	 * @param index
	 *            Position du marqueur dans la chaine.
	 * @param posTampon
	 *            Position du marqueur dans le tampon.
	 * @return Le caractere saisi.
	 */
	public String formatMilliseconde(char car, FormatSlot props, int index,
			int posTampon) {
		return formatCaractereBorne(car, props, index, posTampon, chaines[53],
				chaines[66]);
	}

	/**
	 * Gère la saisie d'un caractère dans un élément année sur quatre
	 * caractères.
	 * 
	 * @param car
	 *            Caractère édité
	 * @param props
	 *            Caracéristiques du caractère A.
	 * @param index
	 *            Position du marqueur dans la chaine.
	 * @param posTampon
	 *            Position du marqueur dans le tampon.
	 * @return Le caractere saisi.
	 */
	public String formatTelQuel(char car, FormatSlot props, int index,
			int posTampon) {
		// si c'est le premier caractère du type
		if (posTampon == 0) {
			switch (car) {
				case '0' :
					this.debutSelection = index + 3;
					this.finSelection = index + 4;
					return chaines[58] + car;
				case '1' :
				case '2' :
					this.debutSelection = index + 1;
					this.finSelection = index + 2;
					return "" + car;
				case '3' :
				case '4' :
				case '5' :
				case '6' :
				case '7' :
				case '8' :
				case '9' :
					this.debutSelection = index + 3;
					this.finSelection = index + 4;
					return chaines[62] + car;

			}
		}
		if (posTampon < 3) {
			this.debutSelection = index + 1;
			this.finSelection = index + 2;
		} else {
			positionnerApres(index, props);
		}
		return "" + car;
	}

	/**
	 * Gère l'ajout des caractères dans la saisie.
	 * 
	 * @param c
	 *            Le seul caractere saisi
	 * @param indexStringPos
	 *            La position du marqueur dans la chaine .
	 * @return Le caractere saisi ou vide
	 */
	private String saisirCaractere(char c, int indexStringPos) {
		if (indexStringPos >= 0 && indexStringPos < elements.size()) {
			FormatSlot props = (FormatSlot) elements.get(indexStringPos);
			// si ce n'est pas des valeurs de séparation de date.
			if (((c != '/') && (c != ' ')) && (c != ':')) {
				if (!Character.isDigit(c)) {
					if (format12h == false) {
						// caractère refusé.
						return "";
					} else if (!(Character.toUpperCase(c) == 'P' || Character
							.toUpperCase(c) == 'A')) {
						// caractère refusé.
						return "";
					}
				}

				if (props == null) {
					return "";
				}
				int index = debutMasque + indexStringPos - props.getIndex();

				switch (props.getWidth()) {
					case 0 :
						return formatTelQuel(c, props, indexStringPos, index);
					case 12 :
					case 13 :
						return formatMois(c, props, indexStringPos, index);
					case 1 :
						return formatHeure24(c, props, indexStringPos, index);
					case 4 :
					case 5 :
						return formatHeure12(c, props, indexStringPos, index);
					case 8 :
					case 9 :
						return formatJour(c, props, indexStringPos, index);
					case 11 :
					case 10 :
						return formatCaractere(c, props, indexStringPos, index);
					case 14 :
						return formatSeconde(c, props, indexStringPos, index);
					case 17 :
						return formatMilliseconde(c, props, indexStringPos,
								index);
					case 16 : // AM
						return formatAmPm(c, props, indexStringPos, index);
				}
			} else {
				positionnerApres(indexStringPos, props);
				return chaines[55];
			}
		}
		return "";
	}

	/**
	 * Accesseur de l'indice initial.
	 * 
	 * @return Indice initial.
	 */
	public int getIndexInitial() {
		return positionInitiale;
	}

	/**
	 * Supprime les données du buffer.
	 */
	@Override
	public void reset() {
		masque = null;
		buffer = null;
		if (elements != null) {
			elements.clear();
			elements = null;
		}
		date = null;
		heure = null;
		champ = null;
		if (saisie != null) {
			saisie.clear();
			saisie = null;
		}
	}

	/**
	 * Retourne la valeur saisie correspondante au masque.
	 * @return La valeur saisie.
	 */
	public String getValeurSaisie() {
		return saisie.getText();
	}

	/**
	 * Non géré par ce masque.
	 * @param champParent - Le champ.
	 * @param candidat - Le texte candidat.
	 * @param index - l'index ou a eu lieu la modification.
	 * @param longueur - la longueur modifiée.
	 * @param clear - Indicateur de suppression.
	 * @param complet - Indicateur complémentaire.
	 * @return null.
	 */
	@Override
	public String formatTextWithOptions(DisplayField champParent, String candidat,
			int index, int longueur, boolean clear, boolean complet) {
		return null;
	}
	
	/**
	 * Modifie la valeur saisie.
	 * @param texte - Le texte à appliquer.
	 * @param clear - Indique si les éléments non saisis sont remplacés par des
	 *            valeurs par défaut dans la valeur interne.
	 * @return Le texte du champ.
	 */
	public String definirValeur(String texte, boolean clear) {
		definirValeurAvec(texte, clear, null);
		return ((AltitudeItem)champ).getString();
	}

	/**
	 * Permet de modifier la valeur du champ auquel est associé le masque à
	 * partir d'une valeur, puis renvoie le texte affiché.
	 * 
	 * @param texte -
	 *            la nouvelle valeur du champ.
	 * @param bModifAttribut -
	 *            indique si les éléments non saisis sont remplacés par des
	 *            valeurs par défaut dans la valeur interne
	 * @param valeur -
	 *            le masque dont la saisie est mise à jour, ou null.
	 * @return Le texte modifié
	 */
	public String definirValeurAvec(String texte, boolean bModifAttribut,
			DateTimeMask valeur) {
		try {

			// Vide l'heure et la date associée au masque.
			heure = null;
			date = null;
			switch (typeSaisie) {
				case TYPE_SAISIE_TEL_QUEL :
					if (estDate) {
						saisie.insert(texte);
						this.date = parserDate(saisie.getText());
					} else {
						saisie.insert(texte);
						this.heure = parserHeure(saisie.getText());
					}
					break;
				case TYPE_SAISIE_AAAAMMJJ :
					String dateChaine = extraireChiffres(texte);
					if (dateChaine.length() < 8) {
						this.date = null;
					} else {
						this.date = new WDDate();
						this.date.setAnneeSansVerif(Integer.parseInt(dateChaine
								.substring(0, 4)));
						this.date.setMoisSansVerif(Integer.parseInt(dateChaine
								.substring(4, 6)));
						this.date.setJourSansVerif(Integer.parseInt(dateChaine
								.substring(6, 8)));
					}
					break;
				case TYPE_SAISIE_AAMMJJ :
					dateChaine = extraireChiffres(texte);
					if (dateChaine.length() < 6) {
						this.date = null;
					} else {
						this.date = new WDDate();
						this.date.setAnneeSansVerif(Integer.parseInt(dateChaine
								.substring(0, 2)) + 2000);
						this.date.setMoisSansVerif(Integer.parseInt(dateChaine
								.substring(2, 4)));
						this.date.setJourSansVerif(Integer.parseInt(dateChaine
								.substring(4, 6)));
					}
					break;
				case TYPE_SAISIE_AAAAMMJJ2 :
					if (texte.length() < 10) {
						this.date = null;
					} else {
						this.date = new WDDate();
						// si la date ne répond pas au format il s'agit
						// probablement d'un texte
						try {
							this.date.setAnneeSansVerif(Integer.parseInt(texte
									.substring(0, 4)));
							this.date.setMoisSansVerif(Integer.parseInt(texte
									.substring(5, 7)));
							this.date.setJourSansVerif(Integer.parseInt(texte
									.substring(8, 10)));
						} catch (Exception e) {
							this.date = null;
						}
					}
					break;
				case TYPE_SAISIE_JJMMAAAA :
					dateChaine = extraireChiffres(texte);
					if (dateChaine.length() < 2) {
						this.date = null;
					} else {
						this.date = new WDDate();
						this.date
								.setJourSansVerif(Integer.parseInt(dateChaine
										.substring(0, 2)));
						if (dateChaine.length() >= 4) {
							this.date.setMoisSansVerif(Integer
									.parseInt(dateChaine.substring(2, 4)));
							if (dateChaine.length() >= 8) {
								this.date
										.setAnneeSansVerif(Integer
												.parseInt(dateChaine.substring(4,
														8)));
							}
						}
					}
					break;
				case TYPE_SAISIE_JJMMAAAA2 :
					if (texte.length() < 2) {
						this.date = null;
					} else {
						this.date = new WDDate();
						this.date
								.setJourSansVerif(Integer.parseInt(texte
										.substring(0, 2)));
						if (texte.length() >= 5) {
							this.date.setMoisSansVerif(Integer.parseInt(texte
									.substring(3, 5)));
							if (texte.length() >= 10) {
								this.date.setAnneeSansVerif(Integer
										.parseInt(texte.substring(6, 10)));
							}
						}
					}
					break;
				case TYPE_SAISIE_JJMMAA :
					dateChaine = extraireChiffres(texte);
					if (dateChaine.length() < 2) {
						this.date = null;
					} else {
						this.date = new WDDate();
						this.date
								.setJourSansVerif(Integer.parseInt(dateChaine
										.substring(0, 2)));
						if (dateChaine.length() >= 4) {
							this.date.setMoisSansVerif(Integer
									.parseInt(dateChaine.substring(2, 4)));
							if (dateChaine.length() >= 6) {
								this.date
										.setAnneeSansVerif(Integer
												.parseInt(dateChaine
														.substring(4, 6)) + 2000);
							}
						}
					}
					break;
				case TYPE_SAISIE_MMJJAAAA :
					dateChaine = extraireChiffres(texte);
					if (dateChaine.length() < 4) {
						this.date = null;
					} else {
						try {
							this.date = new WDDate();
							this.date.setMoisSansVerif(Integer.parseInt(dateChaine
									.substring(0, 2)));
							this.date.setJourSansVerif(Integer.parseInt(dateChaine
									.substring(2, 4)));
							// l'année n'est prise en compte que si elle est
							// saisie
							if (dateChaine.length() >= 8) {
								this.date
										.setAnneeSansVerif(Integer
												.parseInt(dateChaine
														.substring(4, 8)));
							}
						} catch (Exception e) {
							throw e;
						}
					}
					break;
				case TYPE_SAISIE_MMJJAA :
					dateChaine = extraireChiffres(texte);
					if (dateChaine.length() < 4) {
						this.date = null;
					} else {
						try {
							this.date = new WDDate();
							this.date.setMoisSansVerif(Integer.parseInt(dateChaine
									.substring(0, 2)));
							this.date.setJourSansVerif(Integer.parseInt(dateChaine
									.substring(2, 4)));
							// l'année n'est prise en compte que si elle est
							// saisie
							if (dateChaine.length() >= 6) {
								int annee = Integer.parseInt(dateChaine
										.substring(4, 6));
								annee += 2000;
								this.date.setAnneeSansVerif(annee);
							}
						} catch (Exception e) {
							throw e;
						}
					}
					break;
				case TYPE_SAISIE_AAAAMMJJHHmmSS :
				case TYPE_SAISIE_AAAAMMJJHHmmSSCCC :
					dateChaine = extraireChiffres(texte);
					if (dateChaine.length() < 8) {
						this.date = null;
					} else {
						this.date = new WDDate();
						this.date
								.setAnneeSansVerif(Integer
										.parseInt(dateChaine.substring(0, 4)));
						this.date.setMoisSansVerif(Integer.parseInt(dateChaine
								.substring(4, 6)));
						this.date.setJourSansVerif(Integer.parseInt(dateChaine
								.substring(6, 8)));
					}

					if (dateChaine.length() < 10) {
						this.heure = null;
					} else {
						this.heure = new WDHeure();
						if (format12h == true) {
							int hTemp = Integer.parseInt(dateChaine.substring(8,
									10));
							// 00 -> 12 AM.
							if (hTemp == 0) {
								this.heure.setHeureSansVerif(12);
								this.heure.setAMPM(chaines[8]);
							} else if (hTemp == 12) {
								this.heure.setHeureSansVerif(12);
								this.heure.setAMPM(chaines[7]);
							} // Si l'heure est supérieure à 12 on la convertit au
							// format 12 h et on vérifie la marque PM.
							else if (hTemp > 12) {
								this.heure.setHeureSansVerif(hTemp - 12);
								this.heure.setAMPM(chaines[7]);
							} // Sinon on laisse les informations telles quelles et
							// on rajoute la marque AM.
							else {
								this.heure.setHeureSansVerif(hTemp);
								this.heure.setAMPM(chaines[8]);
							}
						} else {
							this.heure.setHeureSansVerif(Integer.parseInt(dateChaine
									.substring(8, 10)));
						}

						if (dateChaine.length() < 12) {
							this.heure.setMinuteSansVerif(0);
							this.heure.setSecondeSansVerif(0);
						} else {
							this.heure.setMinuteSansVerif(Integer
									.parseInt(dateChaine.substring(10, 12)));
							if (dateChaine.length() < 14) {
								this.heure.setSecondeSansVerif(0);
							} else {
								this.heure.setSecondeSansVerif(Integer
										.parseInt(dateChaine.substring(12, 14)));
								if (typeSaisie == TYPE_SAISIE_AAAAMMJJHHmmSSCCC) {
									if (dateChaine.length() < 17) {
										this.heure.setMillisecondeSansVerif(0);
									} else {
										this.heure.setMillisecondeSansVerif(Integer
												.parseInt(dateChaine.substring(14,
														17)));
									}
								}
							}
						}
					}
					break;
				case TYPE_SAISIE_HHMMSS :
					dateChaine = extraireChiffres(texte);
					if (dateChaine.length() < 2) {
						this.heure = null;
					} else {
						this.heure = new WDHeure();
						if (format12h == true) {
							int hTemp = Integer.parseInt(dateChaine.substring(0,
									2));
							// si 00 -> 12h
							if (hTemp == 0) {
								this.heure.setHeureSansVerif(12);
								this.heure.setAMPM(chaines[8]);
							} else if (hTemp == 12) {
								this.heure.setHeureSansVerif(12);
								this.heure.setAMPM(chaines[7]);
							} // Si l'heure est supérieure à 12 on la convertit au
							// format 12 h et on vérifie la marque PM.
							else if (hTemp > 12) {
								this.heure.setHeureSansVerif(hTemp - 12);
								this.heure.setAMPM(chaines[7]);
							} // Sinon on laisse les informations telles quelles et
							// on rajoute la marque AM.
							else {
								this.heure.setHeureSansVerif(hTemp);
								this.heure.setAMPM(chaines[8]);
							}
						} else {
							this.heure.setHeureSansVerif(Integer.parseInt(dateChaine
									.substring(0, 2)));
						}

						if (dateChaine.length() >= 4) {
							this.heure.setMinuteSansVerif(Integer.parseInt(dateChaine
									.substring(2, 4)));

							if (dateChaine.length() >= 6) {
								this.heure.setSecondeSansVerif(Integer
										.parseInt(dateChaine.substring(4, 6)));
							} else {
								this.heure.setSecondeSansVerif(0);
							}
						} else {
							this.heure.setMinuteSansVerif(0);
							this.heure.setSecondeSansVerif(0);
						}
						// Pas de milliseconde pour ce type.
						this.heure.setMillisecondeSansVerif(0);
					}
					break;
				case TYPE_SAISIE_HHMM :
					dateChaine = extraireChiffres(texte);
					if (dateChaine.length() < 2) {
						this.heure = null;
					} else {
						this.heure = new WDHeure();
						if (format12h == true) {
							int hTemp =
									Integer.parseInt(dateChaine.substring(0
											,
											2));
							// si 00 -> 12h
							if (hTemp == 0) {
								this.heure.setHeureSansVerif(12);
								this.heure.setAMPM(chaines[8]);
							} else if (hTemp == 12) {
								this.heure.setHeureSansVerif(12);
								this.heure.setAMPM(chaines[7]);
							} // Si l'heure est supérieure à 12 on la convertit au
							// format 12 h et on vérifie la marque PM.
							else if (hTemp > 12) {
								this.heure.setHeureSansVerif(hTemp - 12);
								this.heure.setAMPM(chaines[7]);
							} // Sinon on laisse les informations telles quelles et
							// on rajoute la marque AM.
							else {
								this.heure.setHeureSansVerif(hTemp);
								this.heure.setAMPM(chaines[8]);
							}
						} else {
							this.heure.setHeureSansVerif(Integer.parseInt(dateChaine
									.substring(0, 2)));
						}

						if (dateChaine.length() >= 4) {
							this.heure.setMinuteSansVerif(Integer.parseInt(dateChaine
									.substring(2, 4)));
						} else {
							this.heure.setMinuteSansVerif(0);
						}
						this.heure.setSecondeSansVerif(0);
						this.heure.setMillisecondeSansVerif(0);
					}
					break;
				case TYPE_SAISIE_HHMMSSCC :
					dateChaine = extraireChiffres(texte);
					if (dateChaine.length() < 2) {
						this.heure = null;
					} else {
						this.heure = new WDHeure();
						if (format12h == true) {
							int hTemp = Integer.parseInt(dateChaine.substring(0,
									2));
							// si 00 -> 12h
							if (hTemp == 0) {
								this.heure.setHeureSansVerif(12);
								this.heure.setAMPM(chaines[8]);
							} else if (hTemp == 12) {
								this.heure.setHeureSansVerif(12);
								this.heure.setAMPM(chaines[7]);
							} // Si l'heure est supérieure à 12 on la convertit au
							// format 12 h et on vérifie la marque PM.
							else if (hTemp > 12) {
								this.heure.setHeureSansVerif(hTemp - 12);
								this.heure.setAMPM(chaines[7]);
							} // Sinon on laisse les informations telles quelles et
							// on rajoute la marque AM.
							else {
								this.heure.setHeureSansVerif(hTemp);
								this.heure.setAMPM(chaines[8]);
							}
						} else {
							this.heure.setHeureSansVerif(Integer.parseInt(dateChaine
									.substring(0, 2)));
						}

						if (dateChaine.length() >= 4) {
							this.heure.setMinuteSansVerif(Integer.parseInt(dateChaine
									.substring(2, 4)));
							if (dateChaine.length() >= 6) {
								this.heure.setSecondeSansVerif(Integer
										.parseInt(dateChaine.substring(4, 6)));
							} else {
								this.heure.setSecondeSansVerif(0);
							}

							if (dateChaine.length() >= 8) {
								this.heure.setMillisecondeSansVerif(Integer
										.parseInt(dateChaine.substring(6, 8)
												+ ""));
							} else {
								this.heure.setMillisecondeSansVerif(0);
							}
						} else {
							this.heure.setMinuteSansVerif(0);
							this.heure.setSecondeSansVerif(0);
							this.heure.setMillisecondeSansVerif(0);
						}
					}
					break;
				case TYPE_SAISIE_HHMMSS2 : // Pour Heure minute seconde
					if (texte.length() < 2) {
						this.heure = null;
					} else {

						// on converti la chaine en WDHeure.
						try {
							this.heure = new WDHeure();
							if (format12h == true) {
								int hTemp =
										Integer.parseInt(texte.substring(0,
												2));
								// si 00 -> 12h
								if (hTemp == 0) {
									this.heure.setHeureSansVerif(12);
									this.heure.setAMPM(chaines[8]);
								} else if (hTemp == 12) {
									this.heure.setHeureSansVerif(12);
									this.heure.setAMPM(chaines[7]);
								} // Si l'heure est supérieure à 12 on la convertit au
								// format 12 h et on vérifie la marque PM.
								else if (hTemp > 12) {
									this.heure.setHeureSansVerif(hTemp - 12);
									this.heure.setAMPM(chaines[7]);
								} // Sinon on laisse les informations telles quelles et
								// on rajoute la marque AM.
								else {
									this.heure.setHeureSansVerif(hTemp);
									this.heure.setAMPM(chaines[8]);
								}
							} else {
								this.heure.setHeureSansVerif(Integer.parseInt(texte
										.substring(0, 2)));
							}
							if (texte.length() >= 5) {
								this.heure.setMinuteSansVerif(Integer.parseInt(texte
										.substring(3, 5)));
								if (texte.length() >= 8) {
									this.heure.setSecondeSansVerif(Integer
											.parseInt(texte.substring(6, 8)));
								} else {
									this.heure.setSecondeSansVerif(0);
								}
							} else {
								this.heure.setMinuteSansVerif(0);
								this.heure.setSecondeSansVerif(0);
							}
							// Aucune milliseconde
							this.heure.setMillisecondeSansVerif(0);
						} catch (Exception e) {
							this.heure = null;
						}
					}
					break;

			}
			champ.modifValeurInterne(formatValeur(bModifAttribut));
			return formatPourAffichage(valeur);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Construit le texte affiché à partir du masque et met à jour la saisie.
	 * @param valeur - le masque dont le masque et la saisie sont utilisés, ou
	 *            null.
	 * @return Le texte affiché.
	 */
	public String formatPourAffichage(DateTimeMask valeur) {
		if (valeur != null) {
			formatPourAffichage((DateTimeMask) null);
		}
		if (estDate == true && this.date == null) {
			saisie.insert("");
			return "";
		} else if (estDate == false && this.heure == null) {
			saisie.insert("");
			return "";
		}
		StringBuffer sb = new StringBuffer();
		StringBuffer copieSaisie = new StringBuffer();// saisie du masque
		String masqueTemp = valeur != null
				? valeur.toString()
				: masque;
		String masqueFormate = masqueTemp.toUpperCase();
		StringCharacterIterator iterateur = new StringCharacterIterator(
				masqueTemp);
		char car = iterateur.first();
		// on boucle sur chaque caractere jusqu'a la fin du masque.
		while (iterateur.getIndex() < iterateur.getEndIndex()) {

			switch (car) {
				case 'd' :
				case 'D' : // Jour numérique ou chaine.
					if (estDate == true) {
						if (masqueTemp.indexOf(chaines[11], iterateur.getIndex()) == iterateur
								.getIndex()) {
							sb.append(ByteUtils.convertirCasse(
									this.date.getJourEnLettre()));
							iterateur.setIndex(iterateur.getIndex() + 3);
						} else if (masqueFormate.indexOf(chaines[15],
								iterateur.getIndex()) == iterateur.getIndex()) {
							sb.append(this.date.getJourEnLettre());
							iterateur.setIndex(iterateur.getIndex() + 3);
						} else if (masqueTemp.indexOf(chaines[35],
								iterateur.getIndex()) == iterateur.getIndex()) {
							sb.append(ByteUtils.convertirCasse(
									this.date.getJourEnLettreSur3()));
							iterateur.setIndex(iterateur.getIndex() + 2);
						} else if (masqueFormate.indexOf(chaines[27],
								iterateur.getIndex()) == iterateur.getIndex()) {
							sb.append(
									this.date.getJourEnLettreSur3());
							iterateur.setIndex(iterateur.getIndex() + 2);
						} else if (masqueTemp.indexOf(chaines[14],
								iterateur.getIndex()) == iterateur.getIndex()) {
							sb.append(this.date.getChaineJour());
							copieSaisie.append(this.date.getChaineJour());
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else if (masqueTemp.indexOf("", iterateur.getIndex()) == iterateur
								.getIndex()) {
							int jour = Integer.parseInt(
									this.date.getChaineJour());
							if (jour < 10) {
								sb.append(
										this.date.getChaineJour().charAt(1));
							} else {
								sb.append(this.date.getChaineJour());
							}
							copieSaisie.append(this.date.getChaineJour());
						} else {
							sb.append(car);
						}
					} else {
						sb.append(car);
					}
					break;
				case 'j' :
				case 'J' : // Jour numérique ou chaine.
					if (estDate == true) {
						if (masqueTemp.indexOf(chaines[26], iterateur.getIndex()) == iterateur
								.getIndex()) {
							sb.append(ByteUtils.convertirCasse(
									this.date.getJourEnLettre()));
							iterateur.setIndex(iterateur.getIndex() + 3);
						} else if (masqueFormate.indexOf(chaines[16],
								iterateur.getIndex()) == iterateur.getIndex()) {
							sb.append(this.date.getJourEnLettre());
							iterateur.setIndex(iterateur.getIndex() + 3);
						} else if (masqueTemp.indexOf(chaines[19],
								iterateur.getIndex()) == iterateur.getIndex()) {
							String jourEnLettre = ByteUtils.convertirCasse(
									this.date.getJourEnLettreSur3());
							if (jourEnLettre.indexOf('.') == jourEnLettre.length() - 1) {
								jourEnLettre = jourEnLettre.substring(0, jourEnLettre.length() - 1);
							}
							sb.append(jourEnLettre);
							iterateur.setIndex(iterateur.getIndex() + 2);
						} else if (masqueFormate.indexOf(chaines[38],
								iterateur.getIndex()) == iterateur.getIndex()) {
							String jourEnLettre =
									this.date.getJourEnLettreSur3();
							if (jourEnLettre.indexOf('.') == jourEnLettre.length() - 1) {
								jourEnLettre = jourEnLettre.substring(0, jourEnLettre.length() - 1);
							}
							sb.append(jourEnLettre);
							iterateur.setIndex(iterateur.getIndex() + 2);
						} else if (masqueTemp.indexOf(chaines[31],
								iterateur.getIndex()) == iterateur.getIndex()) {
							sb.append(this.date.getChaineJour()); 
							copieSaisie.append(this.date.getChaineJour()); 
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else if (masqueTemp.indexOf("", iterateur.getIndex()) == iterateur
								.getIndex()) {
							int jour = Integer.parseInt(
									this.date.getChaineJour());
							if (jour < 10) {
								sb.append(
										this.date.getChaineJour().charAt(1));
							} else {
								sb.append(this.date.getChaineJour());
							}
							copieSaisie.append(this.date.getChaineJour());
						} else {
							sb.append(car);
						}
					} else {
						sb.append(car);
					}
					break;
				case 'M' :
				case 'm' : // Mois numérique ou chaine, ou minutes.
					if (estDate == true) {
						if (masqueTemp.indexOf(chaines[9], iterateur.getIndex()) == iterateur
								.getIndex()) {
							sb.append(ByteUtils.convertirCasse(
									this.date.getMoisEnLettre()));
							if (!mixte) {
								copieSaisie.append(this.date.getChaineMois());
							}
							iterateur.setIndex(iterateur.getIndex() + 3);
						} else if (masqueFormate.indexOf(chaines[17],
								iterateur.getIndex()) == iterateur.getIndex()) {
							sb.append(this.date.getMoisEnLettre());
							if (!mixte) {
								copieSaisie.append(this.date.getChaineMois());
							}
							iterateur.setIndex(iterateur.getIndex() + 3);
						} else if (masqueTemp.indexOf(chaines[18],
								iterateur.getIndex()) == iterateur.getIndex()) {
							String moisEnLettre = ByteUtils.convertirCasse(
									this.date.getMoisEnLettreSur3());
							if (moisEnLettre.indexOf('.') == moisEnLettre.length() - 1) {
								moisEnLettre = moisEnLettre.substring(0, moisEnLettre.length() - 1);
							}
							sb.append(moisEnLettre);
							if (!mixte) {
								copieSaisie.append(this.date.getChaineMois());
							}
							iterateur.setIndex(iterateur.getIndex() + 2);
						} else if (masqueFormate.indexOf(chaines[13],
								iterateur.getIndex()) == iterateur.getIndex()) {
							String moisEnLettre =
									this.date.getMoisEnLettreSur3();
							if (moisEnLettre.indexOf('.') == moisEnLettre.length() - 1) {
								moisEnLettre = moisEnLettre.substring(0, moisEnLettre.length() - 1);
							}
							sb.append(moisEnLettre);
							if (!mixte) {
								copieSaisie.append(this.date.getChaineMois());
							}
							iterateur.setIndex(iterateur.getIndex() + 2);
						} else if (masqueTemp.indexOf(chaines[36],
								iterateur.getIndex()) == iterateur.getIndex()) {
							sb.append(this.date.getChaineMois());
							copieSaisie.append(this.date.getChaineMois());
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else if (masqueTemp.indexOf(chaines[30],
								iterateur.getIndex()) == iterateur.getIndex()
								&& estDateHeure) {
							if (heure == null) {
								sb.append('_').append('_');
							} else {
								sb.append(heure.getChaineMinute());
								copieSaisie.append(heure.getChaineMinute());
							}
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else if (masqueTemp.indexOf("", iterateur.getIndex()) == iterateur
								.getIndex()) {
							int mois = Integer.parseInt(date.getChaineMois());
							if (mois < 10) {
								sb.append(date.getChaineMois().charAt(1));
							} else {
								sb.append(date.getChaineMois());
							}
							copieSaisie.append(this.date.getChaineMois());
						} else {
							sb.append(car);
						}
					} else if (masqueFormate.indexOf(chaines[36],
							iterateur.getIndex()) == iterateur.getIndex()) {
						sb.append(this.heure.getChaineMinute());
						copieSaisie.append(this.heure.getChaineMinute());
						iterateur.setIndex(iterateur.getIndex() + 1);
					} else {
						sb.append(car);
					}
					break;
				case 'Y' : // Année.
					if (estDate == true) {
						if (masqueTemp.indexOf(chaines[33], iterateur.getIndex()) == iterateur
								.getIndex()) {
							sb.append(this.date.getChaineAnnee());
							copieSaisie.append(this.date.getChaineAnnee());
							iterateur.setIndex(iterateur.getIndex() + 3);
						} else if (masqueTemp.indexOf(chaines[23],
								iterateur.getIndex()) == iterateur.getIndex()) {
							sb.append(this.date.getChaineAnnee().substring(2, 4));
							copieSaisie.append(this.date.getChaineAnnee().substring(2, 4));
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else {
							sb.append('Y');
						}
					} else {
						sb.append('Y');
					}
					break;
				case 'H' : // Heure numérique.
					if (estDate == true && estDateHeure == false) {
						sb.append('H');
					} else {
						if (masqueTemp.indexOf(chaines[25], iterateur.getIndex()) == iterateur
								.getIndex()) {
							if (estDateHeure && heure == null) {
								sb.append('_').append('_');
							} else {
								sb.append(this.heure.getChaineHeure());
								copieSaisie.append(this.heure.getChaineHeure());
							}
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else {
							if (estDateHeure && heure == null) {
								sb.append('_');
							} else {
								int heureTemp = Integer.parseInt(
										this.heure.getChaineHeure());
								if (heureTemp < 10) {
									sb.append(this.heure.getChaineHeure().charAt(1));
								} else {
									sb.append(this.heure.getChaineHeure());
								}
								copieSaisie.append(this.heure.getChaineHeure());
							}
						}
					}
					break;
				case 'S' : // Seconde numérique.
					if (estDate == true && estDateHeure == false) {
						sb.append('S');
					} else {
						if (masqueTemp.indexOf(chaines[10], iterateur.getIndex()) == iterateur
								.getIndex()) {
							if (estDateHeure && heure == null) {
								sb.append('_').append('_');
							} else {
								sb.append(this.heure.getChaineSeconde());
								copieSaisie.append(this.heure.getChaineSeconde());
							}
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else {
							sb.append('S');
						}
					}
					break;
				case 'A' : // Année ou signe AM/PM.
					if ((estDate == true && estDateHeure == false)
							|| masqueTemp.indexOf(chaines[8],
							iterateur.getIndex()) != iterateur.getIndex()) {
						if (estDate == true) {
							if (masqueTemp.indexOf(chaines[22],
									iterateur.getIndex()) == iterateur.getIndex()) {
								sb.append(date.getChaineAnnee());
								copieSaisie.append(date.getChaineAnnee());
								iterateur.setIndex(iterateur.getIndex() + 3);
							} else if (masqueTemp.indexOf(chaines[20],
									iterateur.getIndex()) == iterateur.getIndex()) {
								sb.append(date.getChaineAnnee().substring(2, 4));
								copieSaisie.append(date.getChaineAnnee().substring(2, 4));
								iterateur.setIndex(iterateur.getIndex() + 1);
							} else {
								sb.append('A');
							}
						} else {
							sb.append('A');
							copieSaisie.append(chaines[8]);
						}
					} else {
						if (this.heure.getAMPM().equals(chaines[8])) {
							sb.append(chaines[8]);
							copieSaisie.append(chaines[8]);
						} else if (this.heure.getAMPM().equals(chaines[7])) {
							sb.append(chaines[7]);
							copieSaisie.append(chaines[7]);
						} else {
							sb.append(chaines[7]);
							copieSaisie.append(chaines[7]);
						}
						iterateur.setIndex(iterateur.getIndex() + 1);
					}
					break;
				case 'C' : // Milliseconde numérique.
					if (estDate == true && estDateHeure == false) {
						sb.append('C');
					} else {
						if (masqueTemp.indexOf(chaines[37], iterateur.getIndex()) == iterateur
								.getIndex()) {
							if (estDateHeure && heure == null) {
								sb.append('_').append('_').append('_');
							} else {
								sb.append(this.heure.getChaineMilliseconde());
								copieSaisie.append(this.heure.getChaineMilliseconde());
							}
							iterateur.setIndex(iterateur.getIndex() + 2);
						} else if (masqueTemp.indexOf(chaines[34],
								iterateur.getIndex()) == iterateur.getIndex()) {
							if (estDateHeure && heure == null) {
								sb.append('_').append('_');
							} else {
								sb.append(this.heure.getChaineMilliseconde()
										.substring(0, 2));
								copieSaisie.append(
										this.heure.getChaineMilliseconde()
												.substring(0, 2));
							}
							iterateur.setIndex(iterateur.getIndex() + 1);
						} else {
							sb.append('C');
						}
					}
					break;
				default :
					sb.append(car);
			}
			car = iterateur.next();
		}
		if (valeur != null) {
			valeur.saisie.insert(copieSaisie.toString());
		} else {
			saisie.insert(copieSaisie.toString());
		}
		return sb.toString();
	}

	/**
	 * Retourne VRAIS si le masque est un date picker/time picker/date time picker.
	 * @return Un booléen.
	 */
	public final boolean estPicker() {
		return modePicker;
	}

	/**
	 * Extrait les chiffres saisis en début de texte.
	 * @param texte - Le texte à évaluer.
	 * @return Les chiffres saisis au début du texte.
	 */
	public String extraireChiffres(String texte) {
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < texte.length(); i++) {
			char car = texte.charAt(i);
			if (!Character.isDigit(car)) {
				break;
			}
			sb.append(car);
		}
		return sb.toString();
	}
}
