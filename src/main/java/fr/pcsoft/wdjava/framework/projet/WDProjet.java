/*
 * Runtime base of the generated project. A single instance, registered by its constructor, holds
 * the declared windows, global variables, languages, procedure collections and listeners, and
 * answers application, format and data queries with defaults that a subclass may override.
 * Start-up calls initialiserProjet, which records the name and declares resources, then
 * lancerProjet, which runs the project's init code and starts the first window's activity. Closing
 * goes through appelPCode with PCODE_FERMETURE, which notifies the listeners inside a pcode frame.
 */
package fr.pcsoft.wdjava.framework.projet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.context.GlobalVariables;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ressource.ResourceIds;

import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Projet en cours d'exécution. Le projet généré en hérite : son constructeur déclare les fenêtres, il
 * redéfinit {@link #initProjet()} (code d'initialisation du projet) et les informations de l'application.
 * <p>
 * Démarrage : {@link #initialiserProjet(String, String, String[])} puis {@link #lancerProjet(String)}.
 */
public abstract class WDProjet implements GlobalVariables
{
	/** Le système n'est pas Windows. */
	public static final boolean OS_WINDOWS = false;

	/** Pcode de fermeture (du projet, d'une fenêtre). */
	public static final int PCODE_FERMETURE = 220;

	/**
	 * Set by every constructor call, so getInstance returns the last project built; it is null
	 * before any is built.
	 */
	private static WDProjet instance = null;

	/**
	 * Becomes true only at the end of initialiserProjet.
	 */
	private boolean cree = false;
	private String nom = "";
	private String[] nomsCollectionsProcedures = null;
	private int langueCourante = 0;
	private int[] langues = new int[0];
	/**
	 * One-shot title, cleared when it is read.
	 */
	private String titreSuivant = null;
	private boolean creationAutoFichierDonnees = true;
	/**
	 * Keys ignore case, so "FEN_Menu" and "fen_menu" name the same window, and a second
	 * declaration replaces the first.
	 */
	private final Map<String, WDFenetre> fenetres = new TreeMap<String, WDFenetre>(String.CASE_INSENSITIVE_ORDER);
	private final List<String> fenetresInternes = new ArrayList<String>();
	/**
	 * Global variable names follow the same case-insensitive rule.
	 */
	private final Map<String, WDObjet> variablesGlobales = new TreeMap<String, WDObjet>(String.CASE_INSENSITIVE_ORDER);
	/**
	 * Notified on close and on low memory; a listener added twice is notified twice.
	 */
	private final List<EcouteurProjet> ecouteurs = new ArrayList<EcouteurProjet>();

	protected WDProjet()
	{
		instance = this;
	}

	/**
	 * Retourne le projet en cours d'exécution.
	 */
	public static WDProjet getInstance()
	{
		return instance;
	}

	/**
	 * Indique si le projet a été initialisé dans ce processus.
	 */
	public static boolean isCree()
	{
		// False both before any project is built and between construction and the end of
		// initialiserProjet.
		return instance != null && instance.cree;
	}

	// ---------------------------------------------------------------- démarrage

	/**
	 * Initialise le projet : nom, ressources de l'application.
	 *
	 * @param nomProjet nom du projet.
	 * @param nomConfiguration nom de la configuration générée.
	 * @param infos arguments de lancement (<em>null</em> si aucun).
	 */
	public void initialiserProjet(String nomProjet, String nomConfiguration, String[] infos)
	{
		nom = nomProjet;
		declarerRessources();
		// Set last, so isCree stays false if declarerRessources throws.
		cree = true;
	}

	/**
	 * Exécute le code d'initialisation du projet puis ouvre la première fenêtre, en démarrant son activité.
	 */
	public void lancerProjet(String nomPremiereFenetre)
	{
		// The project's init code runs before any window activity is started.
		initProjet();
		WDFenetre premiereFenetre = getFenetre(nomPremiereFenetre, true);
		// Requires WDAppManager.setCtxAndroid to have run. The intent carries NEW_TASK because
		// this context may not be an activity.
		Context ctx = WDAppManager.getCtxAndroid();
		Intent intent = new Intent(ctx, WDActivite.getClasseActivite(premiereFenetre));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	/**
	 * Code d'initialisation du projet (déclaration des variables globales...). Il s'exécute avec une pile
	 * des pcodes vide.
	 */
	protected void initProjet()
	{
	}

	/**
	 * Déclare les fichiers associés à l'application (voir {@link #ajouterFichierAssocie(String, int, String)}).
	 */
	protected void declarerRessources()
	{
	}

	/**
	 * Exécute le traitement du projet identifié par le pcode. La fermeture ({@link #PCODE_FERMETURE})
	 * prévient les écouteurs du projet.
	 */
	public void appelPCode(int idPCode)
	{
		WDContexte contexte = WDAppelContexte.getContexte();
		// The frame is opened before the try, so finPCode in finally only closes a frame that was
		// actually opened, even when a listener throws.
		contexte.initPCode(idPCode, null);
		try
		{
			if (idPCode == PCODE_FERMETURE)
			{
				// Listeners are walked over a copy, so a listener that adds another while being
				// notified does not break the loop; a listener added this way is not notified this
				// time.
				for (EcouteurProjet ecouteur : new ArrayList<EcouteurProjet>(ecouteurs))
				{
					ecouteur.onFermetureProjet();
				}
			}
		}
		finally
		{
			contexte.finPCode();
		}
	}

	/**
	 * Termine l'application : fermeture du projet puis fin des activités de l'application.
	 */
	public void terminerApplication()
	{
		// Listeners learn of the close before the activities end.
		appelPCode(PCODE_FERMETURE);
		Activity activite = ActivityHolder.getActivity();
		if (activite != null)
		{
			// finishAffinity ends this activity and those below it in the task that share its
			// affinity. With no current activity, nothing is finished.
			activite.finishAffinity();
		}
	}

	// ---------------------------------------------------------------- déclarations du projet généré

	/**
	 * Déclare une fenêtre du projet sous le nom qui sert à l'ouvrir.
	 */
	public void ajouterFenetre(String nomFenetre, WDFenetre fenetre)
	{
		fenetres.put(nomFenetre, fenetre);
	}

	/**
	 * Déclare le nom d'une fenêtre interne du projet.
	 */
	public void ajouterFenetreInterne(String nomFenetreInterne)
	{
		// Internal window names are kept in declaration order, duplicates included.
		fenetresInternes.add(nomFenetreInterne);
	}

	/**
	 * Retourne la fenêtre déclarée sous ce nom (sans tenir compte de la casse), ou <em>null</em>.
	 *
	 * @param charger vrai si la fenêtre peut être chargée pour l'occasion ; les fenêtres déclarées sont
	 *            créées avec le projet.
	 */
	public WDFenetre getFenetre(String nomFenetre, boolean charger)
	{
		return fenetres.get(nomFenetre);
	}

	/**
	 * Fenêtres déclarées par le projet (ouvertes ou non).
	 */
	public java.util.Collection<WDFenetre> getFenetres()
	{
		// A read-only live view: windows declared later appear in it, in the case-insensitive
		// order of their names.
		return java.util.Collections.unmodifiableCollection(fenetres.values());
	}

	@Override
	public void ajouterVariableGlobale(String nomVariable, WDObjet variable)
	{
		variablesGlobales.put(nomVariable, variable);
	}

	@Override
	public WDObjet chercherVariableGlobale(String nomVariable)
	{
		return variablesGlobales.get(nomVariable);
	}

	/**
	 * Déclare un fichier associé à l'application, fourni par une ressource Android.
	 *
	 * @param nomFichier nom du fichier dans le projet.
	 * @param idRessource identifiant de la ressource.
	 * @param chemin chemin où recopier le fichier ("" : pas de copie).
	 */
	public void ajouterFichierAssocie(String nomFichier, int idRessource, String chemin)
	{
		ResourceIds.registerResource(nomFichier, idRessource, chemin);
	}

	/**
	 * Déclare les langues du projet.
	 *
	 * @param langues langues du projet.
	 * @param valeursLangues valeur associée à chaque langue (même taille que <tt>langues</tt>).
	 * @param langueDefaut langue utilisée au démarrage.
	 */
	public void setLangueProjet(int[] langues, int[] valeursLangues, int langueDefaut)
	{
		// The caller's array is kept as is, so later changes to it change what getIndiceLangue
		// returns.
		this.langues = langues;
		langueCourante = langueDefaut;
	}

	/**
	 * Retourne le rang (0 pour la première) de la langue parmi les langues du projet, -1 si le projet ne l'a pas.
	 */
	public int getIndiceLangue(int langue)
	{
		// Linear search where the first match wins: with langues {5, 7}, 7 gives 1 and 9 gives -1.
		// Before setLangueProjet the array is empty, so every language gives -1.
		for (int i = 0; i < langues.length; i++)
		{
			if (langues[i] == langue)
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Retourne la langue en cours.
	 */
	public int getLangueCourante()
	{
		return langueCourante;
	}

	/**
	 * Change la langue en cours (Nation).
	 */
	public void setLangueCourante(int langue)
	{
		langueCourante = langue;
	}

	/**
	 * Déclare les collections de procédures du projet, dans lesquelles les procédures sont cherchées par
	 * leur nom. Un nom court désigne une classe du package du projet généré.
	 */
	public void setNomCollectionProcedure(String[] nomsCollections)
	{
		String[] noms = new String[nomsCollections.length];
		for (int i = 0; i < noms.length; i++)
		{
			// getClass() is the generated subclass, so for a project in package p.q the short name
			// "COL_Outils" becomes "p.q.COL_Outils"; a name containing a dot is kept as given.
			noms[i] = (nomsCollections[i].indexOf('.') < 0) ? getClass().getPackage().getName() + '.' + nomsCollections[i]
					: nomsCollections[i];
		}
		nomsCollectionsProcedures = noms;
	}

	/**
	 * Retourne les noms complets des classes des collections de procédures du projet.
	 */
	public String[] getNomCollectionProcedure()
	{
		// Null until setNomCollectionProcedure has run; the internal array itself is returned.
		return nomsCollectionsProcedures;
	}

	/**
	 * Ajoute un écouteur des évènements du projet.
	 */
	public void ajouterEcouteurProjet(EcouteurProjet ecouteur)
	{
		ecouteurs.add(ecouteur);
	}

	/**
	 * Le système manque de mémoire : les écouteurs du projet en sont prévenus.
	 */
	public void notifSaturationMemoire()
	{
		// Walks a copy of the listeners for the same reason as appelPCode.
		for (EcouteurProjet ecouteur : new ArrayList<EcouteurProjet>(ecouteurs))
		{
			ecouteur.onLowMemory();
		}
	}

	// ---------------------------------------------------------------- informations de l'application

	/**
	 * Nom du package racine de l'application.
	 */
	public abstract String getPackageRacine();

	/**
	 * Nom de l'application installée.
	 */
	public abstract String getNomAPK();

	/**
	 * Version de l'application.
	 */
	public abstract String getVersionApplication();

	/**
	 * Indique si les chaînes du projet sont en ANSI (sinon en Unicode).
	 */
	public abstract boolean isModeAnsi();

	/**
	 * Indique si l'affectation d'un tableau copie ses éléments (sinon elle partage le tableau).
	 */
	public abstract boolean isAffectationTableauParCopie();

	public String getNom()
	{
		return nom;
	}

	public String getNomApplication()
	{
		return nom;
	}

	/**
	 * Version du système.
	 */
	public String getVersionOS()
	{
		return Build.VERSION.RELEASE;
	}

	/**
	 * Indique si le système a au moins le niveau d'API Android donné.
	 */
	public boolean isVersionCompatible(int niveauApi)
	{
		// Example: on API level 21, niveauApi 19 or 21 gives true and 23 gives false.
		return Build.VERSION.SDK_INT >= niveauApi;
	}

	/**
	 * Répertoire de l'exécutable : répertoire privé des fichiers de l'application.
	 */
	public String getRepertoireExecution()
	{
		return WDAppManager.getRepertoireFichiersApplication().getPath();
	}

	/**
	 * Répertoire courant au démarrage de l'application.
	 */
	public String getRepertoireApplication()
	{
		// The start-up directory is the same private files directory as the execution directory.
		return getRepertoireExecution();
	}

	/**
	 * Préférences de l'application, nommées d'après le projet.
	 */
	public SharedPreferences getPreferences()
	{
		// The preference file is named after getNom, so it depends on the name given to
		// initialiserProjet.
		return WDAppManager.getCtxAndroid().getSharedPreferences(getNom(), Context.MODE_PRIVATE);
	}

	/**
	 * Fichier où écrire les erreurs fatales avant de terminer l'application ; aucun n'est configuré.
	 */
	public File getFichierErrWL()
	{
		return null;
	}

	/**
	 * Retourne, en le consommant, le titre imposé à la prochaine boîte de dialogue, ou <em>null</em>.
	 */
	public String getTitreSuivant()
	{
		// Read, then cleared: the first call after setTitreSuivant returns the title and the next
		// call returns null.
		String titre = titreSuivant;
		titreSuivant = null;
		return titre;
	}

	public void setTitreSuivant(String titre)
	{
		titreSuivant = titre;
	}

	// ---------------------------------------------------------------- formats

	/** Masque d'affichage des dates par défaut. */
	public String getFormatMasqueDate()
	{
		return "JJ/MM/AAAA";
	}

	/** Masque d'affichage des heures par défaut. */
	public String getFormatMasqueHeure()
	{
		return "HH:MM";
	}

	/**
	 * Noms des mois propres au projet, ou <em>null</em> pour ceux du framework.
	 */
	public String getMoisAnnee()
	{
		return null;
	}

	/**
	 * Noms des jours propres au projet, ou <em>null</em> pour ceux du framework.
	 */
	public String getJourSemaine()
	{
		return null;
	}

	public String getSymboleMonetaire()
	{
		// DecimalFormatSymbols is read for the default locale on every call, so these values
		// follow a locale change.
		return DecimalFormatSymbols.getInstance().getCurrencySymbol();
	}

	public String getSeparateurDecimale()
	{
		return String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
	}

	public String getSeparateurDecimaleMonetaire()
	{
		return String.valueOf(DecimalFormatSymbols.getInstance().getMonetaryDecimalSeparator());
	}

	public String getSeparateurMillier()
	{
		return String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator());
	}

	public String getSeparateurMillierMonetaire()
	{
		return String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator());
	}

	// ---------------------------------------------------------------- données (HyperFileSQL)

	/**
	 * Nom de l'analyse du projet ("" : le projet n'a pas d'analyse).
	 */
	public String getNomAnalyseProjet()
	{
		return "";
	}

	/**
	 * Flux de l'analyse du projet, ou <em>null</em> s'il n'y en a pas.
	 */
	public InputStream ouvrirFluxAnalyseProjet()
	{
		return null;
	}

	/**
	 * Requête WDR du projet de nom nomRequete, ou <em>null</em> si le projet ne la déclare pas.
	 */
	public fr.pcsoft.wdjava.framework.hf.requete.WDRequete getRequeteWDR(String nomRequete)
	{
		return null;
	}

	public boolean isModeGestionFichierMultiUtilisateur()
	{
		return false;
	}

	/**
	 * Indique si l'accès aux fichiers de données a été chargé.
	 */
	public boolean isAccesHFCharge()
	{
		return false;
	}

	public boolean isCreationAutoFichierDonnees()
	{
		// True until setCreationAutomatiqueFichierDonnees changes it.
		return creationAutoFichierDonnees;
	}

	public void setCreationAutomatiqueFichierDonnees(boolean creationAuto)
	{
		creationAutoFichierDonnees = creationAuto;
	}
}
