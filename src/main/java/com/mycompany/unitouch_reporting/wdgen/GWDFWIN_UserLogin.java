/*
 * Builds the login window and wires its sign-in flow. Seven controls are inner classes:
 * creerChamps creates them, initialiserObjet configures and registers each one under its name, and
 * init then runs the scaling helpers, restores the saved company ID and login name from the REPORT
 * section of the INI file in vWD_INIDir, and moves focus to the password field. Clicking the Login
 * button copies the three fields into the shared current-session struct and, if saving is enabled,
 * writes changed values back to the INI file. It then opens the setup or administration window as
 * a sibling, depending on mWD_USR_Setup and on fWD_login. Double-tapping the logo opens the about
 * window and is the only place here that sets mWD_USR_Setup to true.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIReg;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampImage;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Every control field is dereferenced in initialiserObjet, clicSurBoutonGauche and init, so
 * creerChamps must run before any of them or they fail with NullPointerException.
 */
public class GWDFWIN_UserLogin extends WDFenetre
{
	/**
	 * GWDSTC_FontSize
	 */
	class GWDSTC_FontSize extends WDLibelle
	{
		public GWDSTC_FontSize()
		{
		}

		public void activerEcoute()
		{
		}

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		/**
		 * Applies the design-time layout and style to this label; it starts hidden and has no
		 * listeners, so it only matters through its init override.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Binds the control to the enclosing window instance, so these inner classes can only
			// be built from a live GWDFWIN_UserLogin, as creerChamps does.
			setFenetre(GWDFWIN_UserLogin.this.getWDFenetreThis());
			setQuid(2502167343070357308l);
			setChecksum("654583941");
			setNom("STC_FontSize");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("Static","Statische benaming","","Libellé","",""));
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setEtatInitial(0);
			setPositionInitiale(302,384);
			setTailleInitiale(16,26);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(5);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(7);
			setTauxAncrage(0,1000,500,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215,-1,creerPolice("Droid Sans",-9,0),3);
			setCadreExterieur(1,-1,1644825,0,4,4);
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Always calls fWD_wINScalingFont. It calls fWD_wINScalingRead only when the session scale
		 * mode is on and the code runs on Android or its emulator. The non-short-circuit & and |
		 * evaluate every operand, but the result is the same: with scale mode false, nothing is
		 * read even on a device.
		 */
		public void init()
		{
			super.init();
			GWDCPSET_GlobalProcedures.fWD_wINScalingFont();
			if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode.opEgal(true)&(WDAPIVM.enModeEmulateurAndroid().getBoolean()|WDAPIVM.enModeAndroid().getBoolean()))
			{
				GWDCPSET_GlobalProcedures.fWD_wINScalingRead();
			}
		}
	}

	/**
	 * GWDIMG_Logo
	 */
	class GWDIMG_Logo extends WDChampImage
	{
		public GWDIMG_Logo()
		{
		}

		public void activerEcoute()
		{
			// Registers the double-tap listener; besides BTN_Login, this is the only control whose
			// activerEcoute registers anything, and its only handler is doubleClicSurBoutonGauche.
			activerEcouteurDoubleTape();
		}

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_UserLogin.this.getWDFenetreThis());
			setQuid(2492558285702977838l);
			setChecksum("601866236");
			setNom("IMG_Logo");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("","","","","",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(14,370);
			setTailleInitiale(286,40);
			// The initial value is the image source path, identical in all six language slots, so
			// the logo does not change with the language.
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Example App\\example-groot.gif","E:\\My Mobile Projects\\Example App\\example-groot.gif","E:\\My Mobile Projects\\Example App\\example-groot.gif","E:\\My Mobile Projects\\Example App\\example-groot.gif","E:\\My Mobile Projects\\Example App\\example-groot.gif","E:\\My Mobile Projects\\Example App\\example-groot.gif"));
			setPlan(0);
			setAncrage(5);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(6);
			setTauxAncrage(0,1000,500,1000);
			setTransparence(3);
			setParamImage(6,0,true,100);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setChargementEnTacheDeFond(false);
			setOrientationExif(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(16777215,creerPolice("Droid Sans",-9,0),0);
			setCadreExterieur(1,-1,-150994944,0,4,4);
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Hidden entry into setup mode: a double-tap changes this login window's state, opens the
		 * about window beside it, and then flags the session so the next Login click takes the
		 * setup branch.
		 */
		public void doubleClicSurBoutonGauche()
		{
			super.doubleClicSurBoutonGauche();
			// Passes state value 4 to fenEtat for the shared login window instance in ms_Project,
			// not for a new window.
			WDAPIFenetre.fenEtat(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_UserLogin,new WDEntier(4));
			// ouvreSoeur opens the about window as a sibling, so this handler does not wait for
			// it; the flag below is set right after the call returns.
			WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_About);
			((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_USR_Setup.setValeur(true);
		}
	}

	/**
	 * GWDBTN_Trigger1
	 */
	class GWDBTN_Trigger1 extends WDBouton
	{
		public GWDBTN_Trigger1()
		{
		}

		public void activerEcoute()
		{
		}

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		/**
		 * This button starts hidden and registers no listener, so no event in this window reaches
		 * it; it keeps tab position 5.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_UserLogin.this.getWDFenetreThis());
			setQuid(2481767833196386433l);
			setChecksum("588931667");
			setNom("BTN_Trigger1");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Trigger1","Trigger1","Trigger1","Trigger1","Trigger1","Trigger1"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(38,291);
			setTailleInitiale(239,54);
			setPlan(0);
			setAncrage(5);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			// Hidden at start; nothing in this window makes it visible.
			setVisibleInitial(false);
			setAltitude(5);
			setTauxAncrage(1000,1000,500,500);
			setNumTab(5);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("","","","","",""),0,2);
			setStyleLibelleRepos(0,creerPolice("Droid Sans",-9,1));
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9,1));
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9,1));
			setStyleCadreRepos(2,13553358,1644825,0,4,4);
			setStyleCadreSurvol(2,13553358,1644825,0,4,4);
			setStyleCadreEnfonce(2,13553358,1644825,0,4,4);
			setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1},10,10,6,9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Example App\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Example App\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Example App\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Example App\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Example App\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Example App\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"),1,0,1,1);
			activerEcoute();
			terminerInitialisation();
		}
	}

	/**
	 * GWDEDT_CompanyID
	 */
	class GWDEDT_CompanyID extends WDChampSaisieSimple
	{
		public GWDEDT_CompanyID()
		{
		}

		public void activerEcoute()
		{
		}

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_UserLogin.this.getWDFenetreThis());
			// The label takes x 0 to 144, and the input starts at x 144 with width 172, so the two
			// fill the 316-pixel width set below; resizing the control needs both rectangles
			// changed together.
			setRectLibelle(0,2,144,49);
			setRectCompPrincipal(144,2,172,49);
			setQuid(2481442090001927147l);
			setChecksum("599026154");
			setNom("EDT_CompanyID");
			setType(20001);
			setLibelle(WDChaineMultilangue.getString("CompanyID","CompanyID","CompanyID","CompanyID","CompanyID","CompanyID"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2,48);
			setTailleInitiale(316,53);
			// The default company ID "1" is set only in the first two language slots; the other
			// four start empty. init overwrites it whenever SaveLogin is set.
			setValeurInitiale(WDChaineMultilangue.getString("1","1","","","",""));
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setAncrage(0);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000,1000,1000,1000);
			setEllipse(0);
			setIndication(WDChaineMultilangue.getString("","","","","",""));
			// Tab order runs LoginName (1), LoginPass (2), Login button (3), CompanyID (4),
			// Trigger1 (5), so the company field is reached after the button.
			setNumTab(4);
			setModeAscenseur(2,2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			// Edit fields are not persisted by the control; the company ID and login name are
			// restored in init from the INI file instead.
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("","","","","","")));
			setParamBtnActionClavier(0,WDChaineMultilangue.getString("","","","","",""));
			setPresenceLibelle(true);
			setStyleLibelle(16777215,creerPolice("Droid Sans",-9,0),-2);
			setCadreExterieur(1,-1,1644825,0,4,4);
			setCadreInterne(15,-1,16777215,8355711,4,4);
			setStyleSaisie(16777215,-1,creerPolice("Droid Sans",-9,0));
			activerEcoute();
			terminerInitialisation();
		}
	}

	/**
	 * GWDBTN_Login
	 */
	class GWDBTN_Login extends WDBouton
	{
		public GWDBTN_Login()
		{
		}

		public void activerEcoute()
		{
			// The click listener is what routes taps to clicSurBoutonGauche; without it, the login
			// logic below never runs.
			activerEcouteurClic();
		}

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_UserLogin.this.getWDFenetreThis());
			setQuid(2481436996165072238l);
			setChecksum("593384027");
			setNom("BTN_Login");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Log in","Inloggen","Log in","Log in","Log in","Log in"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(38,235);
			setTailleInitiale(239,54);
			setPlan(0);
			setAncrage(5);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000,1000,500,500);
			setNumTab(3);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("","","","","",""),0,2);
			setStyleLibelleRepos(0,creerPolice("Droid Sans",-9,1));
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9,1));
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9,1));
			setStyleCadreRepos(2,13553358,1644825,0,4,4);
			setStyleCadreSurvol(2,13553358,1644825,0,4,4);
			setStyleCadreEnfonce(2,13553358,1644825,0,4,4);
			setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1},10,10,6,9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Example App\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Example App\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Example App\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Example App\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Example App\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Example App\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"),1,0,1,1);
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * The session struct receives the three field values first, so fWD_login and later windows
		 * read credentials from vWD_CurrentSession rather than from these controls.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_BOCompanyID.setValeur(mWD_EDT_CompanyID);
			((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_LoginName.setValeur(mWD_EDT_LoginName);
			((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_LoginPass.setValeur(mWD_EDT_LoginPass);
			// Persistence runs only when SaveLogin is set. Only the company ID and login name are
			// ever written; the password is kept in the session alone.
			if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SaveLogin.getBoolean())
			{
				// Compares the freshly copied session value with the stored key, read with an
				// empty default. Only a differing value is written, so an unchanged login causes
				// no INI write, and a missing key is written whenever the field is non-empty.
				if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_BOCompanyID.opDiff(WDAPIReg.iniLit(new WDChaineA("REPORT").getString(),new WDChaineA("COMPANYID").getString(),new WDChaineA("").getString(),GWDPUnitouch_Reporting.vWD_INIDir.getString())))
				{
					// Writes the field itself; it equals the session value just compared because
					// it was copied into the session a few lines earlier.
					WDAPIReg.iniEcrit(new WDChaineA("REPORT").getString(),new WDChaineA("COMPANYID"),mWD_EDT_CompanyID,GWDPUnitouch_Reporting.vWD_INIDir.getString());
				}
				if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_LoginName.opDiff(WDAPIReg.iniLit(new WDChaineA("REPORT").getString(),new WDChaineA("LOGINNAME").getString(),new WDChaineA("").getString(),GWDPUnitouch_Reporting.vWD_INIDir.getString())))
				{
					WDAPIReg.iniEcrit(new WDChaineA("REPORT").getString(),new WDChaineA("LOGINNAME"),mWD_EDT_LoginName,GWDPUnitouch_Reporting.vWD_INIDir.getString());
				}
			}
			// Setup mode exists only after a logo double-tap. Without it, every click goes
			// straight to fWD_login.
			if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_USR_Setup.opEgal(true))
			{
				// Built-in setup account opens the setup window instead of the normal login
				if (mWD_EDT_CompanyID.opEgal("1")&mWD_EDT_LoginName.opEgal("exampleuser")&mWD_EDT_LoginPass.opEgal("SETUP_PASSWORD_PLACEHOLDER"))
				{
					// On a match, fWD_login is skipped and mWD_USR_Setup stays true, so another
					// click with the same values reopens the setup window.
					WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Setup);
				}
				else
				{
					((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_USR_Setup.setValeur(false);
					// The flag was cleared first, so a failed login here also leaves setup mode
					// off; re-entering it needs another logo double-tap. A false result opens
					// nothing and shows nothing in this handler.
					if (GWDCPSET_GlobalProcedures.fWD_login().opEgal(true))
					{
						WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Administration);
					}
				}
			}
			else
			{
				// Standard path: only a true result from fWD_login opens the administration window
				// as a sibling; otherwise the click has no visible effect here.
				if (GWDCPSET_GlobalProcedures.fWD_login().opEgal(true))
				{
					WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Administration);
				}
			}
		}
	}

	/**
	 * GWDEDT_LoginPass
	 */
	class GWDEDT_LoginPass extends WDChampSaisieSimple
	{
		public GWDEDT_LoginPass()
		{
		}

		public void activerEcoute()
		{
		}

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_UserLogin.this.getWDFenetreThis());
			setRectLibelle(0,2,144,49);
			setRectCompPrincipal(144,2,172,49);
			setQuid(2481436429225062449l);
			setChecksum("589056353");
			setNom("EDT_LoginPass");
			setType(20001);
			setLibelle(WDChaineMultilangue.getString("LoginPass","LoginPass","LoginPass","LoginPass","LoginPass","LoginPass"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2,156);
			setTailleInitiale(316,53);
			// The password starts empty in every language, and the field masks input.
			setValeurInitiale(WDChaineMultilangue.getString("","","","","",""));
			setPlan(0);
			setCadrageHorizontal(0);
			// Masked entry; the value is still read as plain field content when copied into the
			// session.
			setMotDePasse(true);
			setAncrage(0);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000,1000,1000,1000);
			setEllipse(0);
			setIndication(WDChaineMultilangue.getString("","","","","",""));
			setNumTab(2);
			setModeAscenseur(2,2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("","","","","","")));
			setParamBtnActionClavier(0,WDChaineMultilangue.getString("","","","","",""));
			setPresenceLibelle(true);
			setStyleLibelle(16777215,creerPolice("Droid Sans",-9,0),-2);
			setCadreExterieur(1,-1,1644825,0,4,4);
			setCadreInterne(15,-1,16777215,8355711,4,4);
			setStyleSaisie(16777215,-1,creerPolice("Droid Sans",-9,0));
			activerEcoute();
			terminerInitialisation();
		}
	}

	/**
	 * GWDEDT_LoginName
	 */
	class GWDEDT_LoginName extends WDChampSaisieSimple
	{
		public GWDEDT_LoginName()
		{
		}

		public void activerEcoute()
		{
		}

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_UserLogin.this.getWDFenetreThis());
			setRectLibelle(0,2,144,49);
			setRectCompPrincipal(144,2,172,49);
			setQuid(2481436399160087952l);
			setChecksum("588852834");
			setNom("EDT_LoginName");
			setType(20001);
			setLibelle(WDChaineMultilangue.getString("LoginName","LoginName","LoginName","LoginName","LoginName","LoginName"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2,102);
			setTailleInitiale(316,53);
			// The default login name is set only in the first two language slots and, like the
			// company ID, is replaced from the INI file when SaveLogin is set.
			setValeurInitiale(WDChaineMultilangue.getString("kassademo","kassademo","","","",""));
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setAncrage(0);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000,1000,1000,1000);
			setEllipse(0);
			setIndication(WDChaineMultilangue.getString("","","","","",""));
			setNumTab(1);
			setModeAscenseur(2,2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("","","","","","")));
			setParamBtnActionClavier(0,WDChaineMultilangue.getString("","","","","",""));
			setPresenceLibelle(true);
			setStyleLibelle(16777215,creerPolice("Droid Sans",-9,0),-2);
			setCadreExterieur(1,-1,1644825,0,4,4);
			setCadreInterne(15,-1,16777215,8355711,4,4);
			setStyleSaisie(16777215,-1,creerPolice("Droid Sans",-9,0));
			activerEcoute();
			terminerInitialisation();
		}
	}

	/**
	 * Public and null until creerChamps runs; clicSurBoutonGauche reads the edit fields through
	 * these references from inside the Login button.
	 */
	public GWDEDT_CompanyID mWD_EDT_CompanyID;
	public GWDEDT_LoginName mWD_EDT_LoginName;
	public GWDEDT_LoginPass mWD_EDT_LoginPass;
	public GWDIMG_Logo mWD_IMG_Logo;
	public GWDSTC_FontSize mWD_STC_FontSize;
	public GWDBTN_Login mWD_BTN_Login;
	public GWDBTN_Trigger1 mWD_BTN_Trigger1;
	
	public GWDFWIN_UserLogin()
	{
		super();
	}

	public boolean isAvecActionBar()
	{
		return false;
	}

	/**
	 * Names the style template the window is drawn with; the controls' background images belong to
	 * the same template.
	 */
	public String getNomGabarit()
	{
		return "150 ActivAndroid 2";
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public boolean isAvecBarreSysteme()
	{
		return true;
	}

	/**
	 * The window opens maximized; the 320 by 430 size in initialiserObjet is the design size that
	 * the anchoring values of the controls scale from.
	 */
	public boolean isMaximisee()
	{
		return true;
	}

	/**
	 * Activity entry point for this window. getFenetre returns the single project-level instance
	 * held in ms_Project, so the activity and code that uses ms_Project.mWD_WIN_UserLogin share
	 * one window object.
	 */
	public static class WDActiviteFenetre extends WDActivite 
	{
		protected WDFenetre getFenetre()
		{
			return GWDPUnitouch_Reporting.ms_Project.mWD_WIN_UserLogin;
		}
	}

	/**
	 * Only instantiates the controls; no property is set until initialiserObjet. Each one needs
	 * this window as its outer instance.
	 */
	protected void creerChamps()
	{
		mWD_EDT_LoginName = new GWDEDT_LoginName();
		mWD_EDT_LoginPass = new GWDEDT_LoginPass();
		mWD_BTN_Login = new GWDBTN_Login();
		mWD_EDT_CompanyID = new GWDEDT_CompanyID();
		mWD_BTN_Trigger1 = new GWDBTN_Trigger1();
		mWD_IMG_Logo = new GWDIMG_Logo();
		mWD_STC_FontSize = new GWDSTC_FontSize();
	}
	
	public void activerEcoute()
	{
	}
	
	/**
	 * Window properties are set first. Then each control runs its own initialiserObjet before
	 * ajouter registers it under the same name that the control gives itself in setNom.
	 * terminerInitialisation comes last, after all seven are added.
	 */
	public void initialiserObjet()
	{
		setQuid(2481436317554314117l);
		setChecksum("592076701");
		setNom("WIN_UserLogin");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("","","","","",""));
		setCouleur(0);
		setCouleurFond(1644825);
		setPositionInitiale(0,0);
		setTailleInitiale(320,430);
		setTitre(WDChaineMultilangue.getString("UserLogin","UserLogin","UserLogin","UserLogin","UserLogin","UserLogin"));
		setTailleMin(-1,-1);
		setTailleMax(20000,20000);
		setVisibleInitial(true);
		// The window itself is persistent, while each edit field turns persistence off.
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("","","","","",""),4,0,1);
		activerEcoute();
		// Registration follows the tab order of the first four controls, then the hidden button,
		// logo and label.
		mWD_EDT_LoginName.initialiserObjet();
		ajouter("EDT_LoginName",mWD_EDT_LoginName);
		mWD_EDT_LoginPass.initialiserObjet();
		ajouter("EDT_LoginPass",mWD_EDT_LoginPass);
		mWD_BTN_Login.initialiserObjet();
		ajouter("BTN_Login",mWD_BTN_Login);
		mWD_EDT_CompanyID.initialiserObjet();
		ajouter("EDT_CompanyID",mWD_EDT_CompanyID);
		mWD_BTN_Trigger1.initialiserObjet();
		ajouter("BTN_Trigger1",mWD_BTN_Trigger1);
		mWD_IMG_Logo.initialiserObjet();
		ajouter("IMG_Logo",mWD_IMG_Logo);
		mWD_STC_FontSize.initialiserObjet();
		ajouter("STC_FontSize",mWD_STC_FontSize);
		terminerInitialisation();
	}
	
	/**
	 * Three independent checks: write scaling in the simulator, apply scaling on a device or
	 * emulator, and restore saved credentials; any combination can run.
	 */
	public void init()
	{
		super.init();
		// Scaling values are written for the current window's name only when ControlWritemode is
		// on and the code runs in the simulator.
		if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode.opEgal(true)&WDAPIVM.enModeSimulateur().getBoolean())
		{
			GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
		}
		// Applies the stored scaling for this window's name under the same condition that the font
		// label's init uses for fWD_wINScalingRead.
		if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode.opEgal(true)&(WDAPIVM.enModeEmulateurAndroid().getBoolean()|WDAPIVM.enModeAndroid().getBoolean()))
		{
			GWDCPSET_GlobalProcedures.fWD_wINScalingSet(WDContexte.getMaFenetre().getNom());
		}
		// If a key is absent, iniLit returns the empty default, so the design-time defaults "1"
		// and the initial login name are replaced by empty text.
		if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SaveLogin.getBoolean())
		{
			mWD_EDT_CompanyID.setValeur(WDAPIReg.iniLit(new WDChaineA("REPORT").getString(),new WDChaineA("COMPANYID").getString(),new WDChaineA("").getString(),GWDPUnitouch_Reporting.vWD_INIDir.getString()));
			mWD_EDT_LoginName.setValeur(WDAPIReg.iniLit(new WDChaineA("REPORT").getString(),new WDChaineA("LOGINNAME").getString(),new WDChaineA("").getString(),GWDPUnitouch_Reporting.vWD_INIDir.getString()));
		}
		// Focus goes to the password because the company ID and login name are usually prefilled,
		// either from design defaults or from the INI file.
		WDAPIDivers.donneFocus(mWD_EDT_LoginPass);
	}
}
