package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.ActionFinPCode;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.context.Releasable;
import fr.pcsoft.wdjava.framework.exception.NonFatalErrorListener;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDErreurNonFatale;
import fr.pcsoft.wdjava.framework.thread.WorkerThread;
import fr.pcsoft.wdjava.framework.ihm.ThemedWindow;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.poo.ReflectionUtils;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.Iterator;
import java.util.LinkedList;

public class WDContexte
	implements Releasable
{
	private static final int ETAT_CINQ = 5;
	private static final int ETAT_UN = 1;
	private static final int ETAT_DEUX = 2;
	private static final int ETAT_SIX = 6;
	private static final int ETAT_ZERO = 0;
	private static final int ETAT_TROIS = 3;
	private static final int ETAT_QUATRE = 4;

	public static class PCode
	{
		private static final String separateur = decodeChars(toDecodeChars(""));

		// Identifiant du pcode
		int id = 14;

		// Objet associé à l'identifiant de pcode
		WDNamedControl objetAPCode = null;

		// Nom du pcode
		String nomPCode = null;

		// Gestionnaire d'erreur
		NonFatalErrorListener gestionErreur = null;

		// Action à exécuter lors de la fin du pcode
		ActionFinPCode actionFinPCode = null;

		public PCode(int idPCode, WDNamedControl objetPCode)
		{
			super();
			id = idPCode;
			objetAPCode = objetPCode;
		}

		private static String decodeChars(char[] p_tzChiffre)
		{
			int nNbChiffre = p_tzChiffre.length;
			char nMasque = 0;
			for (int i = 0; nNbChiffre > i; i++)
			{
				switch (i % 5)
				{
					case 0 :
						nMasque = 95;
						break;
					case 1 :
						nMasque = 11;
						break;
					case 2 :
						nMasque = 5;
						break;
					case 3 :
						nMasque = 3;
						break;
					default :
						nMasque = 100;
						break;
				}
				p_tzChiffre[i] = (char) (p_tzChiffre[i] ^ nMasque);
			}

			return new String(p_tzChiffre).intern();
		}

		private static char[] toDecodeChars(String p_nomDecode)
		{
			char tab[] = p_nomDecode.toCharArray();
			if (tab.length == 1)
			{
				tab[0] = (char) (tab[0] ^ 100);
			}
			return tab;
		}

		/**
		 * Retourne l'identifiant du pcode.
		 * 
		 * @return de l'identifiant du code
		 */
		public final int getId()
		{
			return id;
		}

		/**
		 * Retourne l'objet associé au pcode.
		 * 
		 * @return l'objet associé au code ou <em>null</em>
		 *         si aucun n'est associé.
		 */
		public WDNamedControl getObjetAPCode()
		{
			return objetAPCode;
		}

		public void release()
		{
			objetAPCode = null;
			gestionErreur = null;
			actionFinPCode = null;
		}

		/**
		 * Modifie l'identifiant du pcode.
		 */
		public final void setId(int valeurId)
		{
			id = valeurId;
		}

		@Override
		public String toString()
		{
			return new StringBuilder().append(id).append(separateur)
					.append((objetAPCode != null) ? objetAPCode._getNom() : "").append(separateur).append(nomPCode)
					.toString();
		}
	}

	private static final String[] chaines = {
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
			decodeChars(toDecodeChars("")),
	};

	// PILE DES PCODE
	@SuppressWarnings("rawtypes")
	private LinkedList pcodes = new LinkedList(); ;
	@SuppressWarnings("rawtypes")
	private LinkedList parcours = null;

	// GESTION EXECUTION THREAD
	private volatile boolean threadActif = false;
	private volatile boolean arretDemande = false;

	// GESTION DES FONCTION WINDEV
	private String idFonctionWL = "";
	private boolean fonctionHF = false;

	// GESTION DES ERREURS NON FATALES
	private WDErreurNonFatale derniereErreurNonFatale = null;
	private boolean erreurDetectee = false;

	// Indique si les appels aux PCode sont actifs
	private boolean appelPCodeActif = true;

	private ThemedWindow fenetreFilleEnFermeture = null;

	private WDNamedControl getObjetPCode(PCode pcode, int indice)
	{
		WDNamedControl objetRetour = pcode.objetAPCode;
		if (objetRetour == null)
		{
			for (int i = indice + 1, size = pcodes.size(); (objetRetour == null) && (i < size); i++)
			{
				objetRetour = ((PCode) pcodes.get(i)).objetAPCode;
			}
		}
		return objetRetour;
	}

	private String getMessagePCode(PCode pcode, WDNamedControl objetAPCode)
	{
		String strObjet = null;
		if (objetAPCode != null)
		{
			strObjet = objetAPCode.getNomComplet().getString();
		}
		else
		{
			strObjet = WDProjet.getInstance().getNom();
		}

		switch (pcode.id)
		{
			case 2 :
				return WDMSG.formatMessage(chaines[15], strObjet);
			case 3 :
				return WDMSG.formatMessage(chaines[60], strObjet);
			case 5 :
			case 13 :
				return WDMSG.formatMessage(chaines[66], strObjet);
			case 9 :
				return WDMSG.formatMessage(chaines[50], ReflectionUtils.stripMemberPrefix(pcode.nomPCode));
			case 10 :
				return WDMSG.formatMessage(chaines[20], ReflectionUtils.stripMemberPrefix(pcode.nomPCode));
			case 11 :
				return WDMSG.formatMessage(chaines[36], strObjet);
			case 12 :
				return WDMSG.formatMessage(chaines[63], strObjet);
			case 14 :
				return WDMSG.formatMessage(chaines[0], strObjet);
			case 15 :
				return WDMSG.formatMessage(chaines[61], strObjet);
			case 16 :
				return WDMSG.formatMessage(chaines[58], strObjet);
			case 17 :
				return WDMSG.formatMessage(chaines[54], strObjet);
			case 18 :
				return WDMSG.formatMessage(chaines[21], strObjet);
			case 19 :
				return WDMSG.formatMessage(chaines[71], strObjet);
			case 20 :
				return WDMSG.formatMessage(chaines[37], strObjet);
			case 21 :
				return WDMSG.formatMessage(chaines[29], strObjet);
			case 22 :
				return "";
			case 23 :
				return "";
			case 24 :
				return "";
			case 25 :
				return "";
			case 26 :
				return WDMSG.formatMessage(chaines[45], strObjet);
			case 27 :
				return WDMSG.formatMessage(chaines[64], strObjet);
			case 28 :
				return "";
			case 29 :
				return "";
			case 30 :
				return WDMSG.formatMessage(chaines[49], strObjet);
			case 31 :
				return WDMSG.formatMessage(chaines[53], strObjet);
			case 32 :
				return WDMSG.formatMessage(chaines[22], strObjet);
			case 33 :
				return WDMSG.formatMessage(chaines[43], strObjet);
			case 34 :
				return "";
			case 35 :
				return WDMSG.formatMessage(chaines[56], strObjet);
			case 36 :
				return WDMSG.formatMessage(chaines[19], strObjet);
			case 101 :
				return WDMSG.formatMessage(chaines[7], strObjet);
			case 102 :
				return WDMSG.formatMessage(chaines[51], strObjet);
			case 116 :
				return WDMSG.formatMessage(chaines[68], strObjet);
			case 117 :
				return WDMSG.formatMessage(chaines[18], strObjet);
			case 118 :
				return WDMSG.formatMessage(chaines[46], strObjet);
			case 120 :
				return WDMSG.formatMessage(chaines[27], strObjet);
			case 124 :
				return WDMSG.formatMessage(chaines[74], strObjet);
			case 175 :
				return WDMSG.formatMessage(chaines[24], strObjet);
			case 176 :
				return WDMSG.formatMessage(chaines[52], strObjet);
			case 220 :
				return WDMSG.formatMessage(chaines[75], strObjet);
			case 221 :
				return WDMSG.formatMessage(chaines[30], strObjet);
			case 1101 :
				return WDMSG.formatMessage(chaines[73], strObjet);
			case 1102 :
				return WDMSG.formatMessage(chaines[10], strObjet);
			case 1103 :
				return WDMSG.formatMessage(chaines[25], strObjet);
			case 1104 :
				return WDMSG.formatMessage(chaines[11], strObjet);
			case 1105 :
				return WDMSG.formatMessage(chaines[13], strObjet);
			case 1106 :
				return WDMSG.formatMessage(chaines[44], strObjet);
			case 1107 :
				return WDMSG.formatMessage(chaines[34], strObjet);
			case 1108 :
				return WDMSG.formatMessage(chaines[57], strObjet);
			case 1109 :
				return WDMSG.formatMessage(chaines[70], strObjet);
			case 1110 :
				return WDMSG.formatMessage(chaines[16], strObjet);
			case 1111 :
				return WDMSG.formatMessage(chaines[48], strObjet);
			case 1112 :
				return WDMSG.formatMessage(chaines[55], strObjet);
			case 1114 :
				return WDMSG.formatMessage(chaines[59], strObjet);
			case 1115 :
				return WDMSG.formatMessage(chaines[17], strObjet);
			case 1116 :
				return WDMSG.formatMessage(chaines[67], strObjet);
			case 1117 :
				return WDMSG.formatMessage(chaines[40], strObjet);
			case 1118 :
				return WDMSG.formatMessage(chaines[62], strObjet);
			case 1119 :
				return WDMSG.formatMessage(chaines[32], ReflectionUtils.stripMemberPrefix(pcode.nomPCode));
			case 1120 :
				return WDMSG.formatMessage(chaines[23], ReflectionUtils.stripMemberPrefix(pcode.nomPCode));
			case 1121 :
				return WDMSG.formatMessage(chaines[9], ReflectionUtils.stripMemberPrefix(pcode.nomPCode));
			case 1122 :
				return WDMSG.formatMessage(chaines[47], strObjet);
			case 1123 :
				return WDMSG.formatMessage(chaines[33], strObjet);
			case 1124 :
				return WDMSG.formatMessage(chaines[42], strObjet);
			case 1125 :
				return WDMSG.formatMessage(chaines[41], strObjet);
			case 1126 :
				return WDMSG.formatMessage(chaines[65], strObjet);
			case 1127 :
				return WDMSG.formatMessage(chaines[72], strObjet);
			case 1128 :
				return WDMSG.formatMessage(chaines[31], strObjet);
			case 1129 :
				return WDMSG.formatMessage(chaines[8], strObjet);
			case 1130 :
				return WDMSG.formatMessage(chaines[12], strObjet);
			case 1132 :
				return WDMSG.formatMessage(chaines[69], strObjet);
			case 1133 :
				return WDMSG.formatMessage(chaines[38], strObjet);
			case 1134 :
				return WDMSG.formatMessage(chaines[35], strObjet);
			case 1135 :
				return WDMSG.formatMessage(chaines[14], strObjet);
			case 1136 :
				return WDMSG.formatMessage(chaines[26], strObjet);
			case 1137 :
				return WDMSG.formatMessage(chaines[28], strObjet);
			case 1138 :
				return WDMSG.formatMessage(chaines[6], strObjet);
			case 1139 :
				return WDMSG.formatMessage(chaines[39], strObjet);

			default :
				return "";
		}
	}

	private final void marquerThreadActif()
	{
		threadActif = true;
	}

	private final void arreterThread(Thread p_thread)
	{
		if (p_thread == null)
		{
			p_thread = Thread.currentThread();
		}

		if(!(p_thread instanceof WorkerThread))
		{
			WDProjet.getInstance().terminerApplication();
		}
		else if (Thread.currentThread() == p_thread)
		{
			throw new ThreadDeath();
		}
	}

	/**
	 * Réinitialise l'état actif du thread, en l'arrêtant au préalable
	 * si un arrêt a été demandé.
	 */
	private final void reinitialiserThread()
	{
		if (threadActif)
		{
			if (arretDemande)
			{
				arreterThread(null);
			}
			threadActif = false;
		}
	}

	/**
	 * Retourne la fenêtre en cours de l'application.
	 */
	public static WDNamedControl getMaFenetre()
	{
		return (WDNamedControl) WDAppelContexte.getContexte().getFenetreEnCours();
	}

	/**
	 * Cette méthode retourne une instance de la fenêtre fille que l'on doit fermer
	 */
	public static final WDNamedControl getMaFenetreFille()
	{
		ThemedWindow fenFille = WDAppelContexte.getContexte().getFenetreFilleEnFermeture();
		if (fenFille == null)
		{
			WDErreurManager.throwMessages(new String[] { WDMSG.getFormattedMessage3(chaines[5]) });
		}
		return (WDNamedControl) fenFille;
	}

	/**
	 * Elle permet de récupérer une instance de la variable
	 * source de l'évènement en cours pour l'application.
	 */
	public static WDObjet getMaSource()
	{
		return WDAppelContexte.getContexte().getSourceEnCours();
	}

	/**
	 * Elle permet de récupérer une instance de l'objet en cours pour l'application.
	 */
	public static WDNamedControl getMoiMeme()
	{
		return WDAppelContexte.getContexte().getObjetEnCours();
	}

	/**
	 * Elle permet de récupérer une instance du parent de l'objet sur lequel
	 * se déroule l'évènement en cours pour l'application.
	 */
	public static WDNamedControl getMonParent()
	{
		return WDAppelContexte.getContexte().getParentEnCours();
	}

	private static String decodeChars(char[] p_tzChiffre)
	{
		int nNbChiffre = p_tzChiffre.length;
		char nMasque = 0;
		for (int i = 0; nNbChiffre > i; i++)
		{
			switch (i % 5)
			{
				case 0 :
					nMasque = 76;
					break;
				case 1 :
					nMasque = 13;
					break;
				case 2 :
					nMasque = 53;
					break;
				case 3 :
					nMasque = 32;
					break;
				default :
					nMasque = 127;
					break;
			}
			p_tzChiffre[i] = (char) (p_tzChiffre[i] ^ nMasque);
		}

		return new String(p_tzChiffre).intern();
	}

	private static char[] toDecodeChars(String p_nomDecode)
	{
		char tab[] = p_nomDecode.toCharArray();
		if (tab.length == 1)
		{
			tab[0] = (char) (tab[0] ^ 127);
		}
		return tab;
	}

	/**
	 * Installe un gestionnaire automatique d'erreur non fatale sur le pcode en cours.
	 */
	public void activerGestionAutoErreurNonFatale(int routine, Object object) throws WDErreurNonFatale
	{
		if (!pcodes.isEmpty())
		{
			PCode lastPCode = (PCode) pcodes.getFirst();
			lastPCode.gestionErreur = new ErrorHandler(this, routine, object, lastPCode);
		}
	}

	/**
	 * Demande l'arrêt du thread et, s'il est actif, attend sa fin pendant au plus
	 * <tt>p_delaiMs</tt> millisecondes (sans limite si le délai est négatif).
	 * 
	 * @return true si le thread actif s'est terminé dans le délai.
	 */
	public final boolean demanderArretThread(int p_delaiMs, Thread p_thread)
	{
		boolean arretEffectif = false;
		arretDemande = true;

		if (threadActif)
		{
			long temps = System.currentTimeMillis();
			try
			{
				if (p_delaiMs < 0)
				{
					p_thread.join();
				}
				else if (p_delaiMs > 0)
				{
					p_thread.join(p_delaiMs);
				}
			}
			catch (InterruptedException e)
			{
				return arretEffectif;
			}

			if ((p_delaiMs >= 0) && ((System.currentTimeMillis() - temps) >= p_delaiMs))
			{
				return arretEffectif;
			}
			arretEffectif = true;
		}
		return arretEffectif;
	}

	/**
	 * Désactive les appels aux PCode.
	 */
	public final void desactiverAppelPCodes()
	{
		appelPCodeActif = false;
	}

	/**
	 * Dépile et retourne le dernier parcours, ou <em>null</em> si la pile est vide.
	 */
	public IWDParcours depileParcours()
	{
		if (parcours != null && !parcours.isEmpty())
		{
			return (IWDParcours) parcours.removeFirst();
		}
		return null;
	}

	/**
	 * Empile un parcours.
	 */
	public void empileParcours(IWDParcours p_parcours)
	{
		if (parcours == null)
		{
			parcours = new LinkedList<IWDParcours>();
		}
		parcours.addFirst(p_parcours);
	}

	/**
	 * Enregistre l'action à exécuter à la fin du pcode en cours.
	 */
	public void enregistrerActionFinPCode(ActionFinPCode p_actionFinPCode)
	{
		if (!pcodes.isEmpty())
		{
			((PCode) pcodes.getFirst()).actionFinPCode = p_actionFinPCode;
		}
	}

	/**
	 * Elle permet d'exécuter le code de traitement d'erreur,
	 * pour le code situé à l'index <tt>p_indice</tt> dans la pile d'exécution (0 correspond au pcode en cours au sommet de pile).
	 */
	public void executerTraitementErreurNonFatale(WDErreurNonFatale p_erreurAProp, int p_indice)
	{
		if (p_indice < pcodes.size())
		{
			PCode pcode = (PCode) pcodes.get(p_indice);
			if (pcode.gestionErreur != null)
			{
				if ((pcode.gestionErreur.getErrorCode() == ETAT_CINQ)
						|| (pcode.gestionErreur.getErrorCode() == ETAT_SIX))
				{
					try
					{
						p_erreurAProp.setNiveauPile(p_indice);
						pcode.gestionErreur.handleError(p_erreurAProp);
					}
					catch (WDErreurNonFatale e)
					{
						// Echec du traitement : on passe au niveau suivant de la pile
						int nIndice = p_indice + 1;
						if (nIndice < pcodes.size())
						{
							executerTraitementErreurNonFatale(p_erreurAProp, nIndice);
						}
					}
					if (p_indice == 0)
					{
						throw p_erreurAProp;
					}
				}
				else
				// On exécute le traitement de l'erreur
				{
					pcode.gestionErreur.handleError(p_erreurAProp);
				}
			}
		}
	}

	/**
	 * Cette méthode déclare la fin d'exécution de la fonction windev.
	 */
	public void finExecFoncWL()
	{
		idFonctionWL = "";
		fonctionHF = false;

		reinitialiserThread();
	}

	/**
	 * Cette méthode déclare la fin d'exécution du P-Code en cours.
	 */
	public void finPCode()
	{
		if (!pcodes.isEmpty())
		{
			PCode pcode = (PCode) pcodes.removeFirst();

			if (pcode.actionFinPCode != null)
			{
				pcode.actionFinPCode.executer();
			}
			pcode.release();
		}
	}

	/**
	 * Elle permet de récupérer la dernière erreur non fatale survenue.
	 */
	public final WDErreurNonFatale getDerniereErreurNonFatale()
	{
		return derniereErreurNonFatale;
	}

	/**
	 * Retourne la fenêtre de l'objet en cours, ou <em>null</em> s'il n'y a pas d'objet en cours.
	 */
	@SuppressWarnings("unchecked")
	public <T extends ThemedWindow> T getFenetreEnCours()
	{
		WDNamedControl recup = getObjetEnCours();
		if (recup == null)
		{
			return null;
		}
		if (recup.isFenetre())
		{
			return (T) recup;
		}
		return (T) recup.getFenetreMere();
	}

	/**
	 * Retourne la fenêtre fille en cours de fermeture.
	 */
	public final ThemedWindow getFenetreFilleEnFermeture()
	{
		return fenetreFilleEnFermeture;
	}

	/**
	 * Cette méthode retourne l'identifiant de la fonction windev en cours.
	 */
	public final String getIdFonctionWLEnCours()
	{
		return idFonctionWL;
	}

	/**
	 * Retourne l'instance de l'objet associé à la classe en cours. Si il n'y
	 * a pas de classe en cours de traitement, la fonction retourne <em>null</em>.
	 */
	public WDObjet getInstanceEnCours()
	{
		if (!pcodes.isEmpty())
		{
			PCode pcode = (PCode) pcodes.getFirst();
			if (pcode instanceof PCodeClasse)
			{
				return PCodeClasse.getObjetClasse(((PCodeClasse) pcode));
			}
		}
		return null;
	}

	/**
	 * Retourne le dernier pcode empilé.
	 * 
	 * @return du dernier pcode ou <em>null</em> s'il n'y en aucun.
	 */
	public PCode getLastPCode()
	{
		return pcodes.isEmpty() ? null : (PCode) pcodes.getFirst();
	}

	/**
	 * Cette méthode retourne le dernier parcours de la pile.
	 */
	public IWDParcours getLastParcours()
	{
		if (parcours != null && !parcours.isEmpty())
		{
			return (IWDParcours) parcours.getFirst();
		}
		return null;
	}

	/**
	 * Cette méthode retourne le nom de la classe WL en cours d'exécution.
	 */
	public String getNomClasseWLEnCours()
	{
		if (!pcodes.isEmpty())
		{
			PCode pcode = (PCode) pcodes.getFirst();
			if (pcode instanceof PCodeClasse)
			{
				return PCodeClasse.getNomClasse(((PCodeClasse) pcode));
			}
		}
		return "";
	}

	/**
	 * Cette méthode retourne le nom de la fonction WL en cours d'exécution.
	 */
	public String getNomFonctionWLEnCours()
	{
		if (idFonctionWL.equals(""))
		{
			return "";
		}
		return WDMSG.getMessage(idFonctionWL);
	}

	/**
	 * Cette méthode retourne le nom du pcode en cours.
	 */
	public String getNomLastPCode()
	{
		PCode pcode = getLastPCode();
		if (pcode != null)
		{
			return getMessagePCode(pcode, getObjetEnCours());
		}
		return WDMSG.formatMessage(chaines[0], WDProjet.getInstance().getNom());
	}

	/**
	 * Cette méthode retourne le nom du pcode demandé.
	 */
	public String getNomPCode(int p_iNumero)
	{
		String p_nomPCode = null;
		p_iNumero = Math.max(0, p_iNumero);

		if (p_iNumero < pcodes.size())
		{
			PCode pcode = (PCode) pcodes.get(p_iNumero);
			p_nomPCode = getMessagePCode(pcode, getObjetPCode(pcode, p_iNumero));
		}
		else
		{
			p_nomPCode = "";
		}
		return p_nomPCode;
	}

	/**
	 * Cette méthode retourne le nom court du pcode demandé.
	 */
	public String getNomPCodeElement(int p_iNumero)
	{
		String strObjet = null;
		p_iNumero = Math.max(0, p_iNumero);
		if (p_iNumero < pcodes.size())
		{
			PCode pcode = (PCode) pcodes.get(p_iNumero);
			switch (pcode.id)
			{
				case 9 :
				case 10 :
					strObjet = ReflectionUtils.stripMemberPrefix(pcode.nomPCode);
					break;
				case 1119 :
					strObjet = ReflectionUtils.stripMemberPrefix(pcode.nomPCode);
					break;
				case 1120 :
					strObjet = pcode.nomPCode + "" + WDMSG.getFormattedText(chaines[2]);
					break;
				case 1121 :
					strObjet = pcode.nomPCode + "" + WDMSG.getFormattedText(chaines[1]);
					break;
				default :
					WDNamedControl objet = getObjetPCode(pcode, p_iNumero);
					if (objet != null)
					{
						strObjet = objet.getNomComplet().getString();
					}
					else
					{
						strObjet = WDProjet.getInstance().getNom();
					}
			}
		}
		else
		{
			strObjet = "";
		}
		return strObjet;
	}

	/**
	 * Cette méthode retourne l'objet en cours.
	 */
	public WDNamedControl getObjetEnCours()
	{
		return pcodes.isEmpty() ? null : getObjetPCode(((PCode) pcodes.getFirst()), 0);
	}

	/**
	 * Cette méthode retourne l'objet parent de l'objet en cours.
	 */
	public WDNamedControl getParentEnCours()
	{
		WDNamedControl rc = getObjetEnCours();
		if (rc == null)
		{
			WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(chaines[3]));
		}
		return rc.getMonParent();
	}

	/**
	 * Cette méthode retourne la pile d'appel en l'état.
	 */
	public String getPileAppel()
	{
		String pileAppel = "";
		StringBuffer sbAppel = new StringBuffer();
		int pileAppelSize = pcodes.size();
		for (int i = 0; i < pileAppelSize; i++)
		{
			if (i > 0)
			{
				sbAppel.append(chaines[4]);
			}

			sbAppel.append(getNomPCode(i));
		}
		pileAppel = sbAppel.toString();
		return pileAppel;
	}

	/**
	 * Elle permet de récupérer la variable source de l'objet en cours.
	 */
	public WDObjet getSourceEnCours()
	{
		WDNamedControl recup = getObjetEnCours();
		if (recup == null)
		{
			WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(chaines[3]));
		}
		return (WDObjet) recup.getMaSource();
	}

	/**
	 * Elle permet de connaître le nombre de niveau dans la pile d'appel.
	 */
	public int getTaillePileAppel()
	{
		return pcodes.size();
	}

	/**
	 * Cette méthode empile un P-Code standard dans le contexte (la pile d'appel).
	 */
	public void initPCode(int p_idPCode, WDNamedControl p_objetAPCode)
	{
		PCode pcode = new PCode(p_idPCode, p_objetAPCode);
		pcodes.addFirst(pcode);
	}

	/**
	 * Cette méthode déclare l'exécution du constructeur de classe spécifié.
	 */
	public void initPCodeExecConstructeurClasse(String p_nomFonction, WDObjet p_objetAPCode)
	{
		PCodeClasse pcode = new PCodeClasse(1120, null);
		pcode.nomPCode = p_nomFonction;
		PCodeClasse.setObjetClasse(pcode, p_objetAPCode);
		PCodeClasse.setNomClasse(pcode, p_nomFonction);

		pcodes.addFirst(pcode);
	}

	/**
	 * Cette méthode déclare l'exécution du destructeur de classe spécifié.
	 */
	public void initPCodeExecDestructeurClasse(String p_nomFonction, WDObjet p_objetAPCode)
	{
		PCodeClasse pcode = new PCodeClasse(1121, null);
		pcode.nomPCode = p_nomFonction;
		PCodeClasse.setObjetClasse(pcode, p_objetAPCode);
		PCodeClasse.setNomClasse(pcode, p_nomFonction);
		pcodes.addFirst(pcode);
	}

	/**
	 * Cette méthode déclare l'exécution de la méthode de classe spécifiée.
	 */
	public void initPCodeExecMethodeClasse(String p_nomMethode, WDObjet p_objetAPCode, String p_classeAPCode)
	{
		if (arretDemande)
		{
			arreterThread(null);
		}

		PCodeClasse pcode = new PCodeClasse(1119, null);
		pcode.nomPCode = p_nomMethode;
		PCodeClasse.setObjetClasse(pcode, p_objetAPCode);
		PCodeClasse.setNomClasse(pcode, p_classeAPCode);
		pcodes.addFirst(pcode);
	}

	/**
	 * Cette méthode déclare l'exécution de la procédure globale spécifiée.
	 */
	public void initPCodeExecProcGlobale(String p_procedure)
	{
		if (arretDemande)
		{
			arreterThread(null);
		}

		PCode pcode = new PCode(9, null);
		pcode.nomPCode = p_procedure;
		pcodes.addFirst(pcode);
	}

	/**
	 * Cette méthode déclare l'exécution de la procédure locale spécifiée.
	 */
	public void initPCodeExecProcLocale(String p_procedure, WDNamedControl p_objetAPCode)
	{
		if (arretDemande)
		{
			arreterThread(null);
		}

		PCode pcode = new PCode(10, p_objetAPCode);
		pcode.nomPCode = p_procedure;
		pcodes.addFirst(pcode);
	}

	/**
	 * Elle permet de savoir si les appels aux PCode sont actifs ou non.
	 */
	public final boolean isAppelPCodeActif()
	{
		return appelPCodeActif;
	}

	/**
	 * Elle permet de savoir si une erreur non fatale a été detectée,
	 * et réinitialise l'indicateur si <tt>p_raz</tt> est vrai.
	 */
	public final boolean isErreurDetectee(boolean p_raz)
	{
		boolean aux = erreurDetectee;
		if (p_raz)
		{
			erreurDetectee = false;
		}
		return aux;
	}

	/**
	 * Spécifie si le PCode en cours est celui passé en paramètre.
	 */
	public boolean isExecPCode(int p_id, WDNamedControl p_objetAPCode)
	{
		boolean bRet = false;
		if (!pcodes.isEmpty())
		{
			PCode pcode = (PCode) pcodes.getFirst();
			bRet = (pcode.id == p_id && pcode.objetAPCode == p_objetAPCode);
		}
		return bRet;
	}

	/**
	 * Indique si la pile d'appel des PCode est vide.
	 */
	public boolean isExecPCodeInitProjet()
	{
		return pcodes.isEmpty();
	}

	/**
	 * Elle permet de savoir si une fonction HF est en cours d'exécution.
	 */
	public final boolean isFonctionHFEnCours()
	{
		return fonctionHF;
	}

	/**
	 * Cette méthode permet de savoir si une fonction windev est exécutée en cet
	 * instant.
	 */
	public final boolean isFonctionWLEnCours()
	{
		return !idFonctionWL.equals("");
	}

	/**
	 * Elle permet de spécifier si le P-Code passé en paramètre se trouve dans la
	 * pile d'exécution.
	 */
	public final boolean isPCodeEnCours(int p_codePCode, WDNamedControl p_objetAPCode)
	{
		if (!pcodes.isEmpty())
		{
			int taillePile = pcodes.size();
			for (int i = 0; i < taillePile; i++)
			{
				PCode pcode = (PCode) pcodes.get(i);
				if (pcode.id == p_codePCode)
				{
					if ((p_objetAPCode == null) || (pcode.objetAPCode == p_objetAPCode))
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Cette méthode enregistre la dernière erreur non fatale et la signale
	 * comme détectée.
	 */
	public final void notifErreurNonFatale(WDErreurNonFatale p_e)
	{
		derniereErreurNonFatale = p_e;
		erreurDetectee = true;
	}

	/**
	 * Cette méthode déclare l'exécution de la fonction windev spécifiée.
	 */
	public void notifExecFoncWL(String p_idFonctionWL,
			boolean p_aDemarrePasNecessairementSurLeThreadPrincipal,
			boolean p_estAuDemarrage)
	{
		if (arretDemande)
		{
			arreterThread(null);
		}

		idFonctionWL = p_idFonctionWL;
		erreurDetectee = false;
		fonctionHF = p_estAuDemarrage;

		if (p_aDemarrePasNecessairementSurLeThreadPrincipal)
		{
			marquerThreadActif();
		}
	}

	@Override
	public void release()
	{
		if (pcodes != null)
		{
			if (!pcodes.isEmpty())
			{
				for (Iterator it = pcodes.iterator(); it.hasNext();)
				{
					PCode pcode = (PCode) it.next();
					pcode.release();
				}
			}
			pcodes.clear();
			pcodes = null;
		}

		if (parcours != null)
		{
			if (!parcours.isEmpty())
			{
				for (Iterator it = parcours.iterator(); it.hasNext();)
				{
					IWDParcours requete = (IWDParcours) it.next();
					if (requete != null)
					{
						requete.release();
					}
				}
			}
			parcours.clear();
			parcours = null;
		}

		derniereErreurNonFatale = null;
		fenetreFilleEnFermeture = null;
	}

	/**
	 * Cette méthode permet d'enregistrer qu'un évènement de fermeture s'exécute
	 * à destination d'une fenêtre fille.
	 * <br>
	 * Si la fenêtre passée en paramètre est nulle, alors aucune fenêtre fille n'est en cours de fermeture.
	 */
	public final void setFenetreFilleEnFermeture(ThemedWindow p_fenetreFille)
	{
		fenetreFilleEnFermeture = p_fenetreFille;
	}

}
