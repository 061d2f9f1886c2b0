/*
 * Builds the update screen, a maximized window holding a busy gauge, a check-for-update button, a
 * version label, a multiline log field and a back button. creerChamps must run before
 * initialiserObjet, because initialiserObjet calls methods on every control field.
 * initialiserObjet sets the window's own properties, then initializes each control and registers
 * it by name. It ends with terminerInitialisation. declarerGlobale shows the running executable's
 * version, and init applies window scaling according to two session flags and the run mode. The
 * check button talks to global procedures about FTP and logging, and the back button closes the
 * window.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIExe;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieMultiLigne;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDJauge;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class GWDFWIN_Update extends WDFenetre
{
	/**
	 * Each control field is null until creerChamps assigns it, so nothing may touch these fields
	 * before that call.
	 */
	public GWDBTN_CheckForUpdate mWD_BTN_CheckForUpdate ;

	public GWDBTN_Update_Back mWD_BTN_Update_Back ;

	public GWDPROGBAR_Busy mWD_PROGBAR_Busy ;

	public GWDSTC_LOG mWD_STC_LOG ;

	public GWDSTC_Version mWD_STC_Version ;

	@Override
	public void declarerGlobale( WDObjet[] args )
	{
		// Concatenates the fixed prefix with the executable's "VERSION" info, so a build that
		// reports 1.2.0 shows "Version: 1.2.0". The label's design-time text holds only the
		// prefix.
		mWD_STC_Version.setValeur( new WDChaineA("Version: ").opPlus(WDAPIExe.exeInfo( new WDChaineA("VERSION").getString() )) );
	}

	@Override
	public void init()
	{
		// Base window initialization runs first, so the scaling procedures below work on an
		// initialized window.
		super.init();

		// Record window scaling when in write mode inside the simulator
		if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode.opEgal(true) & WDAPIVM.enModeSimulateur().getBoolean())
		{
			// The non-short-circuit & evaluates the simulator check even when write mode is off,
			// though the result equals &&. The window name comes from the current context rather
			// than a literal.
			GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
		}
		// Apply window scaling on Android devices and emulators
		if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode.opEgal(true) & (WDAPIVM.enModeEmulateurAndroid().getBoolean() | WDAPIVM.enModeAndroid().getBoolean()))
		{
			// This check is independent of the write-mode one above, so the two procedures each
			// run whenever their own flags and mode hold.
			GWDCPSET_GlobalProcedures.fWD_wINScalingSet(WDContexte.getMaFenetre().getNom());
		}
	}

	/**
	 * Empty, so the window registers no listeners of its own. Clicks are enabled per button in
	 * their own activerEcoute.
	 */
	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		// Only constructs the five controls. None has its properties set until initialiserObjet
		// calls each one's initialiserObjet.
		mWD_PROGBAR_Busy= new GWDPROGBAR_Busy();
		mWD_BTN_CheckForUpdate= new GWDBTN_CheckForUpdate();
		mWD_STC_Version= new GWDSTC_Version();
		mWD_STC_LOG= new GWDSTC_LOG();
		mWD_BTN_Update_Back= new GWDBTN_Update_Back();
	}

	@Override
	public void initialiserObjet()
	{
		setQuid( 2656171509426304858L );
		setChecksum("1459704877");
		setNom("WIN_Update");
		// The size and position below are initial values. isMaximisee returns true, so the window
		// opens maximized.
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("","","","","",""));
		setCouleur(0);
		setCouleurFond(1644825);
		setPositionInitiale(0, 0);
		// The control layout fits this 320x430 size. The back button at y 376 with height 54 ends
		// exactly at 430.
		setTailleInitiale(320, 430);
		setTitre(WDChaineMultilangue.getString("","","","","",""));
		// A minimum of -1,-1 is passed as it stands, with a maximum of 20000 in each direction.
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		// The window is marked persistent, while the log field inside it sets persistence off.
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("","","","","",""),4,0,1);
		// Called before any child is added. For this window it does nothing.
		activerEcoute();

		// Each control configures itself before ajouter registers it. The key passed to ajouter is
		// the same name that the control sets with setNom.
		mWD_PROGBAR_Busy.initialiserObjet();
		ajouter("PROGBAR_Busy", mWD_PROGBAR_Busy);

		mWD_BTN_CheckForUpdate.initialiserObjet();
		ajouter("BTN_CheckForUpdate", mWD_BTN_CheckForUpdate);

		mWD_STC_Version.initialiserObjet();
		ajouter("STC_Version", mWD_STC_Version);

		mWD_STC_LOG.initialiserObjet();
		ajouter("STC_LOG", mWD_STC_LOG);

		mWD_BTN_Update_Back.initialiserObjet();
		ajouter("BTN_Update_Back", mWD_BTN_Update_Back);

		// Runs only after all five controls are added, so the window's initialization closes over
		// its complete control set.
		terminerInitialisation();
	}

	/**
	 * The window opens maximized with a title bar and a system bar. It has no automatic scrollbars
	 * and no action bar.
	 */
	@Override
	public boolean isMaximisee()
	{
		return true;
	}

	@Override
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	@Override
	public boolean isAvecBarreSysteme()
	{
		return true;
	}

	@Override
	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	@Override
	public boolean isAvecActionBar()
	{
		return false;
	}

	@Override
	public String getNomGabarit()
	{
		// Returns the name of the style template whose images and colors the controls use.
		return "150 ActivAndroid 2";
	}

	// ~classes
	public static class WDActiviteFenetre extends WDActivite
	{
		/**
		 * Links the activity to the window instance held in the project object's mWD_WIN_Update
		 * field, rather than creating a new window.
		 */
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Update;
		}
	}

	/**
	 * Back button placed at the bottom left, spanning x 2 to 106 and y 376 to 430.
	 */
	class GWDBTN_Update_Back extends WDBouton
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Inner non-static class, so GWDFWIN_Update.this reaches the enclosing window instance
			// that the button attaches to.
			setFenetre(GWDFWIN_Update.this.getWDFenetreThis());
			setQuid( 2656171509426894682L );
			setChecksum("1455676516");
			setNom("BTN_Update_Back");
			setType( 4 );
			setLibelle(WDChaineMultilangue.getString("Back","Terug","Tillbaka","Back","Back","Back"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(2, 376);
			setTailleInitiale(104, 54);
			setPlan(0);
			setAncrage (1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			// Unlike the other controls, this button passes 500 as the third anchoring rate, with
			// 1000 in the other three places.
			setTauxAncrage(1000, 1000, 500, 1000);
			setNumTab(-1);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage( WDChaineMultilangue.getString("","","","","",""), 0,2 );
			setStyleLibelleRepos( 0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleSurvol( 0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleEnfonce( 0, creerPolice("Droid Sans", -9.0, 1));
			setStyleCadreRepos( 2, 13553358, 1644825, 0, 4, 4 );
			setStyleCadreSurvol( 2, 13553358, 1644825, 0, 4, 4 );
			setStyleCadreEnfonce( 2, 13553358, 1644825, 0, 4, 4 );
			setImageFond9Images( new int[]{ 1,4,1,2,2,2,1,4,1 }, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1,0,1,1);
			activerEcoute();

			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			// The base click handling runs before this window's own action.
			super.clicSurBoutonGauche();

			{
				// Called without an argument, so it closes the current window. That returns the
				// user to whichever window opened it.
				WDAPIFenetre.ferme();
			}

			return;
		}

		@Override
		public void activerEcoute()
		{
			// Enables click events for this button. The label, log and gauge leave activerEcoute
			// empty and so get none.
			activerEcouteurClic();
		}
	}

	/**
	 * Multiline field used as a log area. It spans y 222 to 378 below the check button and has tab
	 * number 2.
	 */
	class GWDSTC_LOG extends WDChampSaisieMultiLigne
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Update.this.getWDFenetreThis());
			// The inner input rectangle is 316x152 at offset 0,2, slightly smaller than the
			// 316x156 outer size set below.
			setRectCompPrincipal( 0, 2, 316, 152 );
			setQuid( 2656171509426567002L );
			setChecksum("1455355782");
			setNom("STC_LOG");
			setType( 20001 );
			setLibelle(WDChaineMultilangue.getString("Log...","Log...","Logg...","Log...","Log...","Log..."));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 222);
			setTailleInitiale(316, 156);
			// Starts empty, and the library's default hint, mask and automatic clearing stay off.
			// Text shown here comes from code elsewhere rather than this class.
			setValeurInitiale(WDChaineMultilangue.getString("","","","","",""));
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setAncrage (0);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setTailleMin(0, 0);
			setTailleMax(134217727, 134217727);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setIndication(WDChaineMultilangue.getString("","","","","",""));
			setNumTab(2);
			setModeAscenseur(2, 1);
			setEffacementAutomatique(false);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			// Not persistent, so log text is not kept the way the window's persistent state is.
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("","","","","","")));
			setParamBtnActionClavier(0,WDChaineMultilangue.getString("","","","","",""));
			// No caption is displayed, although a caption "Log..." is set above.
			setPresenceLibelle(false);
			setStyleLibelle( 16777215, creerPolice("Droid Sans", -9.0, 0), 3);
			setCadreExterieur( 1, -1, 1644825, 0, 4, 4 );
			setCadreInterne( 1, -1, 1644825, 0, 4, 4 );
			setStyleSaisie( 16777215, -1, creerPolice("Droid Sans", -9.0, 0));
			activerEcoute();

			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Version label, 21 pixels high at y 18, directly below the busy gauge.
	 */
	class GWDSTC_Version extends WDLibelle
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Update.this.getWDFenetreThis());
			setQuid( 2656171509426501466L );
			setChecksum("1455282844");
			setNom("STC_Version");
			setType( 3 );
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			// This caption is only the prefix. declarerGlobale replaces the value with the prefix
			// plus the executable's version.
			setLibelle(WDChaineMultilangue.getString("Version: ","Version: ","Version: ","Version: ","Version: ","Version: "));
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setEtatInitial(0);
			setPositionInitiale(2, 18);
			setTailleInitiale(316, 21);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage (0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle( 40178, -1, creerPolice("Droid Sans", -9.0, 0), 3);
			setCadreExterieur( 1, -1, 1644825, 0, 4, 4 );
			activerEcoute();

			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Full-width button spanning y 114 to 162, between the version label and the log field.
	 */
	class GWDBTN_CheckForUpdate extends WDBouton
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Update.this.getWDFenetreThis());
			setQuid( 2656171509426435930L );
			setChecksum("1455217764");
			setNom("BTN_CheckForUpdate");
			setType( 4 );
			setLibelle(WDChaineMultilangue.getString("Check for update","Controleer voor update","Letar efter uppdatering","Check for update","Check for update","Check for update"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(2, 114);
			setTailleInitiale(316, 48);
			setPlan(0);
			setAncrage (0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(-1);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage( WDChaineMultilangue.getString("","","","","",""), 0,2 );
			setStyleLibelleRepos( 0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleSurvol( 0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleEnfonce( 0, creerPolice("Droid Sans", -9.0, 1));
			setStyleCadreRepos( 2, 13553358, 1644825, 0, 4, 4 );
			setStyleCadreSurvol( 2, 13553358, 1644825, 0, 4, 4 );
			setStyleCadreEnfonce( 2, 13553358, 1644825, 0, 4, 4 );
			setImageFond9Images( new int[]{ 1,4,1,2,2,2,1,4,1 }, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1,0,1,1);
			activerEcoute();

			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			// The base click handling runs before the update check.
			super.clicSurBoutonGauche();

			{
				// The window name "WIN_Update" is passed as a string to every global procedure
				// here. Logging and the version lookup happen only when the FTP login call returns
				// true.
				if(GWDCPCOL_GlobalProcedures.fWD_getFtpLoginData(new WDChaineA("WIN_Update")).opEgal(true))
				{
					// The log data is written before the current version is requested, so the
					// version call runs after the write call returns.
					GWDCPCOL_GlobalProcedures.fWD_writeLogData(new WDChaineA("WIN_Update"));
					GWDCPCOL_GlobalProcedures.fWD_getCurrentVerion(new WDChaineA("WIN_Update"));
				}
				else
				{
					// On failure, only a multilingual error dialog appears, and neither logging
					// nor the version lookup runs.
					WDAPIDialogue.erreur(WDChaineMultilangue.getString("No FTP connection.","Geen FTP connectie.","Ingen FTP-anslutning.","No FTP connection.","No FTP connection.","No FTP connection."));
				}
			}

			return;
		}

		@Override
		public void activerEcoute()
		{
			// Enables the click events that trigger the update check in clicSurBoutonGauche.
			activerEcouteurClic();
		}
	}

	/**
	 * Gauge at the very top of the window, spanning y 2 to 16. It has no caption and is not
	 * navigable.
	 */
	class GWDPROGBAR_Busy extends WDJauge
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Update.this.getWDFenetreThis());
			setRectCompPrincipal( 0, 0, 318, 14 );
			setQuid( 2656171509426370394L );
			setChecksum("1455154964");
			setNom("PROGBAR_Busy");
			setType( 10 );
			setLibelle(WDChaineMultilangue.getString("","","","","",""));
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(2, 2);
			setTailleInitiale(318, 14);
			setPlan(0);
			setAncrage (8);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(-1);
			setPresenceLibelle(false);
			setStyleLibelle( 16777215, creerPolice("Droid Sans", -9.0, 0), 4);
			setCadreExterieur( 1, -1, 1644825, 0, 4, 4 );
			setCadreInterne( 1, 1644825, 1644825, 0, 4, 4 );
			// Gauge parameters are passed as they stand. No code in this class changes the gauge
			// value after initialization.
			setParamJauge( 0, 100, 0, 0, false);
			setImage( WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4"), 3,0,1 );
			setImageFond( WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4"), 3,0,1 );
			// Gauge colors are given as plain integers, with 1644825 matching the window
			// background and the frames.
			setStyleJauge( 49152, 255, 47102, 1644825, true);
			activerEcoute();

			terminerInitialisation();
		}

		/**
		 * Empty, so the gauge reacts to no events of its own.
		 */
		@Override
		public void activerEcoute()
		{
		}
	}
}
