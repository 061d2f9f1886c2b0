package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIWiFi;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIExe;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampImage;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Window class whose controls are inner, non-static classes, so each control instance is bound to
 * this window object and reaches it through GWDFWIN_About.this.
 */
public class GWDFWIN_About extends WDFenetre {
	/**
	 * Control fields stay null until creerChamps runs, and both initialiserObjet and init
	 * dereference them, so both rely on creerChamps having run first.
	 */
	public GWDBTN_InfoScreen mWD_BTN_InfoScreen;

	public GWDBTN_InfoScreen_OK mWD_BTN_InfoScreen_OK;

	public GWDBTN_InfoScreen_Cancel mWD_BTN_InfoScreen_Cancel;

	/**
	 * Captions sit in a left column at x=2, and their value labels (the fields ending in 2) sit in
	 * a right column at x=153 on the same row.
	 */
	public GWDSTCCompany mWD_STCCompany;

	public GWDSTCVersionNumber mWD_STCVersionNumber;

	public GWDIMG_Logo mWD_IMG_Logo;

	public GWDSTCCopyRight mWD_STCCopyRight;

	public GWDSTCRestriction mWD_STCRestriction;

	public GWDSTCRestriction2 mWD_STCRestriction2;

	public GWDSTCCompany2 mWD_STCCompany2;

	/**
	 * Receives the executable's version in init, which replaces its design-time text.
	 */
	public GWDSTCVersionNumber2 mWD_STCVersionNumber2;

	public GWDSTCMACaddress mWD_STCMACaddress;

	/**
	 * Receives the processed MAC string, or an empty string in test mode, in init.
	 */
	public GWDSTCMACaddress2 mWD_STCMACaddress2;

	@Override
	public void init() {
		super.init();
		// The single & evaluates both operands, so the simulator check runs even when the session
		// flag is false. Scaling values are written only when the session's ControlWritemode flag
		// is set and the app runs in the simulator. The name passed is that of the window the
		// context reports as current.
		if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode
				.opEgal(true) & WDAPIVM.enModeSimulateur().getBoolean()) {
			GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
		}
		// Applies stored scaling only when the session's WINScalemode flag is set and the app runs
		// on an Android device or emulator. The | and & here likewise evaluate every operand.
		if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode
				.opEgal(true) & (WDAPIVM.enModeEmulateurAndroid().getBoolean() | WDAPIVM.enModeAndroid().getBoolean())) {
			GWDCPSET_GlobalProcedures.fWD_wINScalingSet(WDContexte.getMaFenetre().getNom());
		}
		mWD_STCCopyRight.setValeur(WDAPIChaine.caract(169).opPlus(" 2014 Example Systems"));
		// The MAC address is only read outside of test mode
		if (WDAPIVM.enModeTest().opEgal(false)) {
			// Stores the raw WiFi connection info for selector 8 in the label first, because the
			// next line reads the label itself as its input.
			mWD_STCMACaddress2.setValeur(WDAPIWiFi.wifiInfoConnexion(8));
			// Strips every colon and upper-cases the result in place. For example,
			// a4:5e:60:1b:2c:3d becomes A45E601B2C3D, and an empty value stays empty.
			mWD_STCMACaddress2.setValeur(WDAPIChaine.majuscule(WDAPIChaine.remplace(mWD_STCMACaddress2, new WDChaineA(":"), new WDChaineA(""))));
		} else {
			// In test mode the design-time placeholder text is cleared rather than left visible.
			mWD_STCMACaddress2.setValeur("");
		}
		
		// The key is wrapped in WDChaineA and unwrapped with getString only to hand exeInfo a
		// plain Java string. The returned version replaces the placeholder caption.
		mWD_STCVersionNumber2.setValeur(WDAPIExe.exeInfo(new WDChaineA("VERSION").getString()));
	}

	/**
	 * Fixed window options: not maximised, no title bar, system bar kept, no automatic scrollbars
	 * and no action bar.
	 */
	@Override
	public boolean isMaximisee() {
		return false;
	}

	@Override
	public boolean isAvecBarreDeTitre() {
		return false;
	}

	@Override
	public boolean isAvecBarreSysteme() {
		return true;
	}

	@Override
	public boolean isAvecAscenseurAuto() {
		return false;
	}

	@Override
	public boolean isAvecActionBar() {
		return false;
	}

	/**
	 * Names the style template applied to this window.
	 */
	@Override
	public String getNomGabarit() {
		return "150 ActivAndroid 2";
	}

	/**
	 * Registers no window-level listeners. initialiserObjet still calls this hook, so the window
	 * follows the same sequence as its controls.
	 */
	@Override
	public void activerEcoute() {
	}

	/**
	 * Instantiates each control without configuring it. The order matches the registration order
	 * in initialiserObjet, and this must run before that method because it calls methods on every
	 * field.
	 */
	@Override
	protected void creerChamps() {
		mWD_BTN_InfoScreen = new GWDBTN_InfoScreen();
		mWD_BTN_InfoScreen_OK = new GWDBTN_InfoScreen_OK();
		mWD_STCRestriction = new GWDSTCRestriction();
		mWD_BTN_InfoScreen_Cancel = new GWDBTN_InfoScreen_Cancel();
		mWD_STCCompany = new GWDSTCCompany();
		mWD_STCVersionNumber = new GWDSTCVersionNumber();
		mWD_IMG_Logo = new GWDIMG_Logo();
		mWD_STCCopyRight = new GWDSTCCopyRight();
		mWD_STCRestriction2 = new GWDSTCRestriction2();
		mWD_STCCompany2 = new GWDSTCCompany2();
		mWD_STCVersionNumber2 = new GWDSTCVersionNumber2();
		mWD_STCMACaddress = new GWDSTCMACaddress();
		mWD_STCMACaddress2 = new GWDSTCMACaddress2();
	}

	/**
	 * Configures the window itself, then each control in turn. Every control runs its own
	 * initialiserObjet before ajouter registers it under the same name it gives itself with
	 * setNom, and terminerInitialisation closes the sequence once all thirteen are registered.
	 */
	@Override
	public void initialiserObjet() {
		// Each control below sets its own distinct quid and checksum pair as well.
		setQuid(2509531528375187223l);
		setChecksum("678443137");
		// getNom returns this name, which is the form in which windows are identified by name
		// elsewhere, as in the scaling calls in init.
		setNom("WIN_About");
		setType(1);
		setMenuContextuelSysteme();
		// Note and title are empty in every language slot; with isAvecBarreDeTitre returning
		// false, no title bar is shown anyway.
		setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
		setCouleur(0);
		setCouleurFond(1644825);
		setPositionInitiale(0, 0);
		// 316 by 246 matches the control layout. The three 104-wide buttons at x=0, 106 and 212
		// end at 316, and at y=192 with height 54 they end at 246.
		setTailleInitiale(316, 246);
		setTitre(WDChaineMultilangue.getString("", "", "", "", "", ""));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", "", "", "", "", ""), 4,	0, 1);
		// Called before any control is set up, mirroring the per-control sequence, where
		// activerEcoute always precedes terminerInitialisation.
		activerEcoute();
		// Controls are configured in the same order creerChamps created them. The key given to
		// ajouter is kept identical to each control's setNom value.
		mWD_BTN_InfoScreen.initialiserObjet();
		ajouter("BTN_InfoScreen", mWD_BTN_InfoScreen);
		mWD_BTN_InfoScreen_OK.initialiserObjet();
		ajouter("BTN_InfoScreen_OK", mWD_BTN_InfoScreen_OK);
		mWD_STCRestriction.initialiserObjet();
		ajouter("STCRestriction", mWD_STCRestriction);
		mWD_BTN_InfoScreen_Cancel.initialiserObjet();
		ajouter("BTN_InfoScreen_Cancel", mWD_BTN_InfoScreen_Cancel);
		mWD_STCCompany.initialiserObjet();
		ajouter("STCCompany", mWD_STCCompany);
		mWD_STCVersionNumber.initialiserObjet();
		ajouter("STCVersionNumber", mWD_STCVersionNumber);
		mWD_IMG_Logo.initialiserObjet();
		ajouter("IMG_Logo", mWD_IMG_Logo);
		mWD_STCCopyRight.initialiserObjet();
		ajouter("STCCopyRight", mWD_STCCopyRight);
		mWD_STCRestriction2.initialiserObjet();
		ajouter("STCRestriction2", mWD_STCRestriction2);
		mWD_STCCompany2.initialiserObjet();
		ajouter("STCCompany2", mWD_STCCompany2);
		mWD_STCVersionNumber2.initialiserObjet();
		ajouter("STCVersionNumber2", mWD_STCVersionNumber2);
		mWD_STCMACaddress.initialiserObjet();
		ajouter("STCMACaddress", mWD_STCMACaddress);
		mWD_STCMACaddress2.initialiserObjet();
		ajouter("STCMACaddress2", mWD_STCMACaddress2);
		// Must come after the last ajouter, so that the window finishes with every control
		// registered.
		terminerInitialisation();
	}

	/**
	 * Activity entry point for this window. Rather than building a new window, it returns the
	 * instance held by the project singleton, so the activity and the rest of the project share
	 * one About window object.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		@Override
		protected WDFenetre getFenetre() {
			return GWDPUnitouch_Reporting.ms_Project.mWD_WIN_About;
		}
	}

	/**
	 * Button captioned Language, with Taal in the second language slot, at the right end of the
	 * bottom row.
	 */
	class GWDBTN_InfoScreen extends WDBouton {
		@Override
		public void clicSurBoutonGauche() {
			// Base click handling runs first. It then opens the language window as a sibling, sets
			// the login window's state to 0 and closes the current window last, after the other
			// two windows have been handled.
			super.clicSurBoutonGauche();
			WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Language);
			WDAPIFenetre.fenEtat(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_UserLogin, new WDEntier(0));
			WDAPIFenetre.ferme();
		}

		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			// Binds the control to the enclosing window instance through getWDFenetreThis before
			// any other property is set.
			setFenetre(GWDFWIN_About.this.getWDFenetreThis());
			setQuid(2509531528375252759l);
			setChecksum("675734488");
			setNom("BTN_InfoScreen");
			setType(4);
			// Six entries, one per project language; only the second one differs here.
			setLibelle(WDChaineMultilangue.getString("Language", "Taal", "Language", "Language", "Language", "Language"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			setEtatInitial(0);
			// Placed at x=212 with width 104, so its right edge meets the 316-wide window edge.
			setPositionInitiale(212, 192);
			setTailleInitiale(104, 54);
			setPlan(0);
			setAncrage(5);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(-1);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10",	"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);

			// Turns on click listening before terminerInitialisation. Only the three buttons do
			// this; every label and the image leave activerEcoute empty.
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Called from initialiserObjet just before terminerInitialisation.
		 */
		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}
	};

	/**
	 * Button captioned Update in the middle of the bottom row. It follows the same click pattern
	 * as the Language button but opens the update window.
	 */
	class GWDBTN_InfoScreen_OK extends WDBouton {
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Same order as the Language button: open the update window as a sibling, set the
			// login window's state to 0, then close the current window.
			WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Update);
			WDAPIFenetre.fenEtat(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_UserLogin, new WDEntier(0));
			WDAPIFenetre.ferme();
		}

		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_About.this.getWDFenetreThis());
			setQuid(2509531528375318295l);
			setChecksum("675800024");
			setNom("BTN_InfoScreen_OK");
			setType(4);
			// Caption is Update in every language slot, unlike the other two buttons, which carry
			// different text in the second slot.
			setLibelle(WDChaineMultilangue.getString("Update", "Update", "Update", "Update", "Update", "Update"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			setEtatInitial(0);
			// x=106 leaves a 2-unit gap after the Back button, which spans 0 to 104.
			setPositionInitiale(106, 192);
			setTailleInitiale(104, 54);
			setPlan(0);
			setAncrage(5);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 500, 1000);
			setNumTab(-1);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10",	"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);

			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}
	}

	/**
	 * Caption of the Restriction row at y=154. It starts hidden, with visible false and initial
	 * state 4, and init does not change it.
	 */
	class GWDSTCRestriction extends WDLibelle {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_About.this.getWDFenetreThis());
			setQuid(2509531528375383831l);
			setChecksum("675865104");
			setNom("STCRestriction");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("Restriction:", "Restrictie:", "Restriction:", "Restriction:", "Restriction:", "Restriction:"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(4);
			setPositionInitiale(2, 154);
			setTailleInitiale(149, 22);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);

			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	};

	/**
	 * Caption of the Company row at y=130. Like the Restriction pair it starts hidden, so among
	 * the caption/value pairs only the version and MAC rows show when the window opens.
	 */
	class GWDSTCCompany extends WDLibelle {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_About.this.getWDFenetreThis());
			setQuid(2509531528375514903l);
			setChecksum("675996176");
			setNom("STCCompany");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("Company:", "Company:", "Company:", "Company:", "Company:", "Company:"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(4);
			setPositionInitiale(2, 130);
			setTailleInitiale(149, 22);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(5);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);

			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	};

	class GWDSTCCopyRight extends WDLibelle {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_About.this.getWDFenetreThis());
			setQuid(2509531528375711511l);
			setChecksum("676192784");
			setNom("STCCopyRight");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("CopyRight", "CopyRight", "CopyRight", "CopyRight", "CopyRight", "CopyRight"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(2, 44);
			// Width 314 from x=2 reaches the 316 window edge. It is the only label with horizontal
			// alignment 1 instead of 0.
			setTailleInitiale(314, 22);
			setPlan(0);
			setCadrageHorizontal(1);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(134217727, 134217727);
			setVisibleInitial(true);
			setAltitude(8);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);

			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	};

	/**
	 * Back button at the left end of the bottom row. It only closes the current window, without
	 * opening another or touching the login window.
	 */
	class GWDBTN_InfoScreen_Cancel extends WDBouton {
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Unlike the other two buttons, no sibling is opened and fenEtat is not called before
			// closing.
			WDAPIFenetre.ferme();
		}

		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_About.this.getWDFenetreThis());
			setQuid(2509531528375449367l);
			setChecksum("675931096");
			setNom("BTN_InfoScreen_Cancel");
			setType(4);
			// Back, with Terug in the second language slot.
			setLibelle(WDChaineMultilangue.getString("Back", "Terug", "Back", "Back", "Back", "Back"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			setEtatInitial(0);
			// x=0 and width 104 put it flush with the left edge.
			setPositionInitiale(0, 192);
			setTailleInitiale(104, 54);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000, 1000, 500, 1000);
			setNumTab(-1);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10",	"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);

			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}
	};

	class GWDIMG_Logo extends WDChampImage {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_About.this.getWDFenetreThis());
			setQuid(2509531528375645975l);
			setChecksum("676129528");
			setNom("IMG_Logo");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(16, 2);
			setTailleInitiale(286, 40);
			
			// The initial image source is the same file path in all six language slots.
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\unitouch-groot.gif", "E:\\My Mobile Projects\\Unitouch Reporting\\unitouch-groot.gif", "E:\\My Mobile Projects\\Unitouch Reporting\\unitouch-groot.gif", "E:\\My Mobile Projects\\Unitouch Reporting\\unitouch-groot.gif", "E:\\My Mobile Projects\\Unitouch Reporting\\unitouch-groot.gif", "E:\\My Mobile Projects\\Unitouch Reporting\\unitouch-groot.gif"));
			setPlan(0);
			setAncrage(4);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(7);
			setTauxAncrage(1000, 1000, 500, 1000);

			setTransparence(3);
			setParamImage(6, 0, true, 100);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setChargementEnTacheDeFond(false);
			setOrientationExif(false);
			setSymetrie(0);

			// No caption is shown for the image, though a caption style is still set.
			setPresenceLibelle(false);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, -150994944, 0, 4, 4);

			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	};

	/**
	 * Caption of the version row at y=82. Its value partner is STCVersionNumber2 at x=153.
	 */
	class GWDSTCVersionNumber extends WDLibelle {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_About.this.getWDFenetreThis());
			setQuid(2509531528375580439l);
			setChecksum("676061712");
			setNom("STCVersionNumber");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			// Caption text differs only in the second language slot.
			setLibelle(WDChaineMultilangue.getString("Version number:", "Versienummer:", "Version number:", "Version number:", "Version number:", "Version number:"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(2, 82);
			setTailleInitiale(149, 22);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(6);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);

			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	};

	/**
	 * Value label of the hidden Restriction row, 163 wide from x=153, so it reaches the window
	 * edge at 316.
	 */
	class GWDSTCRestriction2 extends WDLibelle {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_About.this.getWDFenetreThis());
			setQuid(2509531528375777047l);
			setChecksum("676258320");
			setNom("STCRestriction2");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("Restriction", "Restriction", "Restriction", "Restriction", "Restriction", "Restriction"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(4);
			// Shares the row y=154 with its caption STCRestriction, which ends at x=151, leaving a
			// 2-unit gap.
			setPositionInitiale(153, 154);
			setTailleInitiale(163, 22);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(9);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);

			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	};

	/**
	 * Value label of the hidden Company row. Nothing in init assigns it, so it keeps its
	 * design-time text.
	 */
	class GWDSTCCompany2 extends WDLibelle {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_About.this.getWDFenetreThis());
			setQuid(2509531528375842599l);
			setChecksum("676323872");
			setNom("STCCompany2");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("Company", "Company", "Company", "Company", "Company", "Company"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(4);
			setPositionInitiale(153, 130);
			setTailleInitiale(163, 22);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(10);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);

			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	};

	/**
	 * Value label of the version row. init overwrites its design-time caption with the
	 * executable's version.
	 */
	class GWDSTCVersionNumber2 extends WDLibelle {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_About.this.getWDFenetreThis());
			setQuid(2509531528375908135l);
			setChecksum("676389408");
			setNom("STCVersionNumber2");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("Version number", "Versie nummer", "Version number", "Version number", "Version number", "Version number"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(153, 82);
			setTailleInitiale(163, 22);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(11);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);

			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	};

	/**
	 * Caption of the MAC address row at y=106, between the version row at 82 and the Company row
	 * at 130.
	 */
	class GWDSTCMACaddress extends WDLibelle {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_About.this.getWDFenetreThis());
			setQuid(2509531528375973671l);
			setChecksum("676454944");
			setNom("STCMACaddress");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			// MAC address caption; the second language slot reads MAC adres.
			setLibelle(WDChaineMultilangue.getString("MAC address:", "MAC adres:", "MAC address:", "MAC address:", "MAC address:", "MAC address:"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(2, 106);
			setTailleInitiale(149, 22);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(12);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);

			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	};

	/**
	 * Value label of the MAC row. init overwrites it with the colon-free upper-case MAC string, or
	 * with an empty string in test mode.
	 */
	class GWDSTCMACaddress2 extends WDLibelle {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_About.this.getWDFenetreThis());
			setQuid(2509531528376039207l);
			setChecksum("676520480");
			setNom("STCMACaddress2");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			// This design-time caption is never seen at run time, since init always assigns a
			// value in either branch.
			setLibelle(WDChaineMultilangue.getString("MACaddress", "MACaddress", "MACaddress", "MACaddress", "MACaddress", "MACaddress"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(153, 106);
			setTailleInitiale(163, 22);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(13);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);

			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	};

}
