/*
 * Builds an administration screen with four parts: a repeated list of administrations and their
 * departments, a top strip of buttons, a logo, and four labels showing the From and To date-times
 * held in the shared session. init() fills those labels and calls fWD_loadAdm(), which rebuilds
 * the list from the session's AdminList. Selecting a row writes the chosen administration index
 * and department ID back into the session, sets the two global host values from that
 * administration, then opens the next window. BTN_Refresh re-reads server information, reloads the
 * current report and rewrites the same four labels. All shared state lives in
 * GWDPUnitouch_Reporting.vWD_CurrentSession, which other windows also read and write.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPITimer;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampImage;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Window class whose inner classes each describe one control. creerChamps() allocates one instance
 * of each, and initialiserObjet() later dereferences every one of those fields, so creerChamps()
 * has to have run first or initialiserObjet() fails on a null field.
 */
public class GWDFWIN_Administration extends WDFenetre
{
	/**
	 * Top-strip button that takes the user to the login window.
	 */
	class GWDBTN_Logoff extends WDBouton
	{

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Goes to WIN_UserLogin through utilise. The other three buttons open their windows
			// with ouvreSoeur instead.
			WDAPIFenetre.utilise(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_UserLogin);
		}

		@Override
		public void initialiserObjet()
		{
			// Every control here follows the same order: base initialisation, attach to this
			// window, set properties, enable listeners, and terminerInitialisation last. New
			// property settings belong before that final call.
			super.initialiserObjet();
			
			setFenetre(GWDFWIN_Administration.this.getWDFenetreThis());
			setQuid(2653139055687890729L);
			setChecksum("785372723");
			setNom("BTN_Logoff");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Logoff", "Logoff", "Logoff", "Logoff", "Logoff", "Logoff"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			setEtatInitial(0);
			// The top strip is laid out by x: BTN_Period_Set at -1 (166 wide, ending at 165),
			// Refresh at 162, Setup at 214 and Logoff at 266, each 55 wide and 43 high at y -2.
			// Logoff therefore ends at 321 in a 320-wide window, and widening any button changes
			// its overlap with the next one.
			setPositionInitiale(266, -2);
			setTailleInitiale(55, 43);
			setPlan(0);
			setAncrage(4);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 500, 1000);
			setNumTab(-1);
			setLettreAppel(0xFFFF);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -5, 1));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -5, 1));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -5, 1));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}


		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

	}

	/**
	 * Wide left button of the top strip that opens WIN_Period; the four date and time labels are
	 * drawn over its area.
	 */
	class GWDBTN_Period_Set extends WDBouton
	{

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Period);
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Administration.this.getWDFenetreThis());
			setQuid(2653139059983251537L);
			setChecksum("785766236");
			setNom("BTN_Period_Set");
			setType(4);
			// Carries no text of its own; the text seen over this button comes from the STC_Date
			// and STC_Time labels.
			setLibelle(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			setEtatInitial(0);
			// Its rectangle spans x -1..165 and y -2..41. It contains the four period labels (x
			// 6..155, y 2..38), which have altitudes 7 to 10, all higher than this button's 6.
			setPositionInitiale(-1, -2);
			setTailleInitiale(166, 43);
			setPlan(0);
			setAncrage(4);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(6);
			setTauxAncrage(1000, 1000, 500, 1000);
			setNumTab(-1);
			setLettreAppel(0xFFFF);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9, 1));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9, 1));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9, 1));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}


		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

	}

	/**
	 * Button that refreshes server information and the current report, then rewrites the period
	 * labels.
	 */
	class GWDBTN_Refresh extends WDBouton
	{

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Opens the loading window with the integer 10 as its parameter before any server work
			// starts.
			WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Loading, new WDObjet[] {new WDEntier(10)});
			// The multitache pauses let the runtime update the screen, so the loading window and
			// its status text can appear before the server request runs.
			WDAPIVM.multitache(-50);
			// Reaches the loading window's label through getWIN_Loading() to set a smaller font
			// and the status message.
			GWDPUnitouch_Reporting.ms_Project.getWIN_Loading().mWD_STC_LoadingInfo.setPoliceTaille(7);
			GWDPUnitouch_Reporting.ms_Project.getWIN_Loading().mWD_STC_LoadingInfo.setValeur("Getting server time...");
			WDAPIVM.multitache(-20);
			// The block below runs only when fWD_xMLGetServerInfo2 returns true. On false, only
			// the closing check at the end runs, and the four period labels keep the text they
			// already had.
			if (GWDCPSET_GlobalProcedures.fWD_xMLGetServerInfo2().opEgal(true))
			{
				// Closes the loading window before the report retrieval calls, but only when
				// fenEtat reports a state other than 8 for it.
				if (WDAPIFenetre.fenEtat(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Loading).opDiff(8))
				{
					WDAPIFenetre.ferme(new WDChaineA("WIN_Loading"));
				}
				// fWD_retrieveReport runs only when CurrentReport is non-empty.
				// fWD_retrieveReportDet is nested inside that check, so a non-empty CurrentGroup
				// with an empty CurrentReport fetches nothing.
				if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentReport.opDiff(""))
				{
					GWDCPSET_GlobalProcedures.fWD_retrieveReport();
					if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentGroup.opDiff(""))
					{
						GWDCPSET_GlobalProcedures.fWD_retrieveReportDet();

					}
				}
				WDObjet vWD_Date = new WDDateHeure();
				vWD_Date.setValeur(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeTo);
				// This shifts only the displayed copy back one day, the same way init() does, and
				// this window's labels are refreshed as init() sets them.
				vWD_Date.opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(1));
				// Uses the same four label writes and masks as init(), DD-MM-YYYY for dates and
				// HH:MM for times. Changing a format in one place without the other makes the
				// labels differ depending on whether they were last set by init or by Refresh.
				mWD_STC_DateFrom.setValeur(WDAPIDate.dateVersChaine(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeFrom.getPartieDate(), new WDChaineA("DD-MM-YYYY").getString()));
				mWD_STC_TimeFrom.setValeur(WDAPIDate.heureVersChaine(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeFrom.getPartieHeure(), new WDChaineA("HH:MM").getString()));
				mWD_STC_DateTo.setValeur(WDAPIDate.dateVersChaine(vWD_Date, new WDChaineA("DD-MM-YYYY").getString()));
				mWD_STC_TimeTo.setValeur(WDAPIDate.heureVersChaine(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeTo.getPartieHeure(), new WDChaineA("HH:MM").getString()));

			}
			// Runs on both outcomes of the server call. This is the only place the loading window
			// opened at the start is closed when fWD_xMLGetServerInfo2 returned false.
			if (WDAPIFenetre.fenEtat(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Loading).opDiff(8))
			{
				WDAPIFenetre.ferme(new WDChaineA("WIN_Loading"));
			}
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			
			setFenetre(GWDFWIN_Administration.this.getWDFenetreThis());
			setQuid(2653139059983120450L);
			setChecksum("785635149");
			setNom("BTN_Refresh");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Refresh", "Vern.", "Refresh", "Refresh", "Refresh", "Refresh"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			setEtatInitial(4);
			setPositionInitiale(162, -2);
			setTailleInitiale(55, 43);
			setPlan(0);
			setAncrage(4);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000, 1000, 500, 1000);
			setNumTab(-1);
			setLettreAppel(0xFFFF);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -5, 1));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -5, 1));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -5, 1));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}


		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

	}

	/**
	 * Top-strip button that opens WIN_Setup as a sibling window.
	 */
	class GWDBTN_Setup extends WDBouton
	{

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Setup);
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Administration.this.getWDFenetreThis());
			setQuid(2653139059982989362L);
			setChecksum("785504061");
			setNom("BTN_Setup");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Setup", "Setup", "Setup", "Setup", "Setup", "Setup"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(214, -2);
			setTailleInitiale(55, 43);
			setPlan(0);
			setAncrage(4);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000, 1000, 500, 1000);
			setNumTab(-1);
			setLettreAppel(0xFFFF);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -5, 1));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -5, 1));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -5, 1));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}


		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

	}

	/**
	 * Image control with an empty listener method. It sits at y 370 with height 40, just below the
	 * list, which ends at y 368.
	 */
	class GWDIMG_Logo extends WDChampImage
	{

		@Override
		public void activerEcoute()
		{
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			
			setFenetre(GWDFWIN_Administration.this.getWDFenetreThis());
			setQuid(2492557160416565051L);
			setChecksum("596884739");
			setNom("IMG_Logo");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(14, 370);
			setTailleInitiale(286, 40);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\unitouch-groot.gif", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\unitouch-groot.gif", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\unitouch-groot.gif", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\unitouch-groot.gif", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\unitouch-groot.gif", 
					"E:\\My Mobile Projects\\Unitouch Reporting\\unitouch-groot.gif"));
			setPlan(0);
			setAncrage(4);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(0, 1000, 500, 1000);
			setTransparence(3);
			setParamImage(6, 0, true, 100);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setChargementEnTacheDeFond(false);
			setOrientationExif(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9, 0), 0);
			setCadreExterieur(1, -1, -150994944, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}


		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

	}

	/**
	 * Repeated list with one row per administration plus optional department rows. Attributes 1 to
	 * 4 bind each row's values, in that order, to BoPosID, PosName, CurrentAdmin and
	 * CurrentDepartment. fWD_loadAdm() passes its row arrays in the same order, so the two orders
	 * must change together.
	 */
	class GWDLOOP_ADM extends WDZoneRepetee
	{
		/**
		 * Binds the value property of STC_BoPosID to the first value of each row.
		 */
		class GWDAttribute1 extends WDAttributZR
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
				setNom("Attribute1");
				// mWD_STC_BoPosID is already set when this runs, because the GWDLOOP_ADM
				// constructor creates all four labels before initialiserSousObjets initialises the
				// attributes.
				setChampAssocie(mWD_STC_BoPosID);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				// Calls the enclosing list's activerEcoute, which enables the selection listener
				// that triggers selectionLigne.
				GWDLOOP_ADM.this.activerEcoute();
				terminerInitialisation();
			}

		}


		/**
		 * Binds the value property of STC_PosName to the second value of each row.
		 */
		class GWDAttribute2 extends WDAttributZR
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
				setNom("Attribute2");
				setChampAssocie(mWD_STC_PosName);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_ADM.this.activerEcoute();
				terminerInitialisation();
			}

		}


		/**
		 * Binds the hidden STC_CurrentAdmin label to the third value of each row, the 1-based
		 * AdminList index.
		 */
		class GWDAttribute3 extends WDAttributZR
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
				setNom("Attribute3");
				setChampAssocie(mWD_STC_CurrentAdmin);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_ADM.this.activerEcoute();
				terminerInitialisation();
			}

		}


		/**
		 * Binds the hidden STC_CurrentDepartment label to the fourth value of each row, the
		 * department ID or "0".
		 */
		class GWDAttribute4 extends WDAttributZR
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
				setNom("Attribute4");
				setChampAssocie(mWD_STC_CurrentDepartment);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_ADM.this.activerEcoute();
				terminerInitialisation();
			}

		}


		/**
		 * Shows the administration ID on administration rows; fWD_loadAdm passes an empty string
		 * for it on department rows.
		 */
		class GWDSTC_BoPosID extends WDLibelle
		{

			@Override
			public void activerEcoute()
			{
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				
				setFenetre(GWDFWIN_Administration.this.getWDFenetreThis());
				setQuid(2492563173435422190L);
				setChecksum("661526598");
				setNom("STC_BoPosID");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("BoPosID", "BoPosID", "BoPosID", "BoPosID", "BoPosID", "BoPosID"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				setPositionInitiale(2, 2);
				setTailleInitiale(37, 36);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(1);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}


			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

		}


		/**
		 * Hidden label holding the 1-based AdminList index of the row's administration. It is
		 * filled for both administration and department rows.
		 */
		class GWDSTC_CurrentAdmin extends WDLibelle
		{

			@Override
			public void activerEcoute()
			{
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				
				setFenetre(GWDFWIN_Administration.this.getWDFenetreThis());
				setQuid(2494787846844240437L);
				setChecksum("1270619105");
				setNom("STC_CurrentAdmin");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("CA", "CA", "CA", "CA", "CA", "CA"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				setPositionInitiale(216, 2);
				setTailleInitiale(47, 36);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				// Kept invisible because selectionLigne reads this value as data; it is not meant
				// to be displayed.
				setVisibleInitial(false);
				setAltitude(3);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}


			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

		}


		/**
		 * Hidden label holding "0" on administration rows and the department's ID on department
		 * rows.
		 */
		class GWDSTC_CurrentDepartment extends WDLibelle
		{

			@Override
			public void activerEcoute()
			{
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				
				setFenetre(GWDFWIN_Administration.this.getWDFenetreThis());
				setQuid(2495065262473205534L);
				setChecksum("667032857");
				setNom("STC_CurrentDepartment");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("CD", "CD", "CD", "CD", "CD", "CD"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				setPositionInitiale(265, 2);
				setTailleInitiale(47, 36);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(false);
				setAltitude(4);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}


			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

		}


		/**
		 * Shows the administration name or the department name. At x 51 and 264 wide it spans most
		 * of the row and lies under the two hidden labels at x 216 and 265.
		 */
		class GWDSTC_PosName extends WDLibelle
		{

			@Override
			public void activerEcoute()
			{
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				
				setFenetre(GWDFWIN_Administration.this.getWDFenetreThis());
				setQuid(2492568404718143753L);
				setChecksum("674082851");
				setNom("STC_PosName");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("PosName", "PosName", "PosName", "PosName", "PosName", "PosName"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				setPositionInitiale(51, 2);
				setTailleInitiale(264, 36);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(8);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(2);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}


			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

		}


		public GWDAttribute1 mWD_Attribute1;
		public GWDAttribute2 mWD_Attribute2;
		public GWDAttribute3 mWD_Attribute3;
		public GWDAttribute4 mWD_Attribute4;
		public GWDSTC_BoPosID mWD_STC_BoPosID;
		public GWDSTC_PosName mWD_STC_PosName;
		public GWDSTC_CurrentAdmin mWD_STC_CurrentAdmin;
		public GWDSTC_CurrentDepartment mWD_STC_CurrentDepartment;

		/**
		 * Creates the attributes and the labels together here, so the labels already exist when
		 * the attributes link to them during initialiserSousObjets.
		 */
		public GWDLOOP_ADM()
		{
			super();
			mWD_Attribute1 = new GWDAttribute1();
			mWD_Attribute2 = new GWDAttribute2();
			mWD_Attribute3 = new GWDAttribute3();
			mWD_Attribute4 = new GWDAttribute4();
			mWD_STC_BoPosID = new GWDSTC_BoPosID();
			mWD_STC_PosName = new GWDSTC_PosName();
			mWD_STC_CurrentAdmin = new GWDSTC_CurrentAdmin();
			mWD_STC_CurrentDepartment = new GWDSTC_CurrentDepartment();
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurSelection();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Administration.this.getWDFenetreThis());
			// The row's main rectangle is 314 by 40, the same size passed to setParamAffichage
			// below.
			setRectCompPrincipal(1, 1, 314, 40);
			setQuid(2492559720263676318L);
			setChecksum("643498218");
			setNom("LOOP_ADM");
			setType(30);
			setLibelle(WDChaineMultilangue.getString("", "", "", "Zone répétée", "", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 43);
			// At 325 high with 40-high rows, eight full rows (320 pixels) fit before the list has
			// to scroll.
			setTailleInitiale(316, 325);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(1);
			setModeAscenseur(1, 1);
			setModeSelection(99);
			setSaisieEnCascade(false);
			setLettreAppel(0xFFFF);
			setEnregistrementSortieLigne(true);
			setPersistant(false);
			setParamAffichage(0, 1, 314, 40);
			setBtnEnrouleDeroule(true);
			setScrollRapide(false, null);
			setDeplacementParDnd(0);
			setSwipe(0);
			setPresenceLibelle(false);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9, 0), 0);
			setCadreExterieur(2, -1, 1644825, 0, 4, 4);
			setCadreCelluleSelection9Images("##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4", 
					new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[] {4, 4, 4, 4}, 1, 5);
			setStyleSeparateurVerticaux(true, 1644825);
			setStyleSeparateurHorizontaux(3, 16777215);
			setCouleurCellule(1644825, 1644825, 0, 47102);
			setDessinerLigneVide(false);
			activerEcoute();
			// Sub-controls are initialised and registered after listeners are enabled and before
			// terminerInitialisation, so rows and bindings are complete when the list finishes its
			// own setup.
			initialiserSousObjets();
			terminerInitialisation();
		}


		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();

			// The names passed to ajouterChamp are the keys selectionLigne later reads through
			// get(this).get(...). Renaming a label here means changing that lookup too.
			mWD_Attribute1.initialiserObjet();
			ajouterAttributZR(mWD_Attribute1);
			mWD_Attribute2.initialiserObjet();
			ajouterAttributZR(mWD_Attribute2);
			mWD_Attribute3.initialiserObjet();
			ajouterAttributZR(mWD_Attribute3);
			mWD_Attribute4.initialiserObjet();
			ajouterAttributZR(mWD_Attribute4);
			mWD_STC_BoPosID.initialiserObjet();
			ajouterChamp("STC_BoPosID", mWD_STC_BoPosID);
			mWD_STC_PosName.initialiserObjet();
			ajouterChamp("STC_PosName", mWD_STC_PosName);
			mWD_STC_CurrentAdmin.initialiserObjet();
			ajouterChamp("STC_CurrentAdmin", mWD_STC_CurrentAdmin);
			mWD_STC_CurrentDepartment.initialiserObjet();
			ajouterChamp("STC_CurrentDepartment", mWD_STC_CurrentDepartment);
			creerAttributAuto();
		}

		/**
		 * On selection, copies the row's hidden administration index and department value into the
		 * session. It then uses that index to take both hosts from AdminList. For example,
		 * selecting a department row under the first administration stores 1 and that department's
		 * ID; selecting an administration row stores its index and "0".
		 */
		@Override
		public void selectionLigne()
		{
			super.selectionLigne();
			((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectAdmin.setValeur(get(this).get("STC_CurrentAdmin"));
			((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectDepartment.setValeur(get(this).get("STC_CurrentDepartment"));
			// AdminList is indexed by SelectAdmin, so the hidden CurrentAdmin value must be a
			// valid 1-based index. fWD_loadAdm ensures this by writing its loop counter into that
			// column for every row.
			GWDPUnitouch_Reporting.vWD_WebserviceHost.setValeur(((GWDCAdministrationStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList.get(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectAdmin).getValeur()).mWD_CompanyWebserviceHost);
			GWDPUnitouch_Reporting.vWD_OpenItemsHost.setValeur(((GWDCAdministrationStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList.get(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectAdmin).getValeur()).mWD_CompanyDatabaseHost);
			// In the simulator the next window is WIN_Report; otherwise it is WIN_Swipe.
			if (WDAPIVM.enModeSimulateur().getBoolean())
			{
				WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Report);
			}
			else
			{
				WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Swipe);
			}
		}

	}

	/**
	 * Label for the From date; its text is set by init() and by BTN_Refresh.
	 */
	class GWDSTC_DateFrom extends WDLibelle
	{

		@Override
		public void activerEcoute()
		{
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			
			setFenetre(GWDFWIN_Administration.this.getWDFenetreThis());
			setQuid(2653139059983644800L);
			setChecksum("786159043");
			setNom("STC_DateFrom");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("XXX", "XXX", "XXX", "XXX", "XXX", "XXX"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(6, 2);
			setTailleInitiale(80, 17);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(9);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0, -1, creerPolice("Droid Sans", -7, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}


		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

	}

	/**
	 * Label for the To date. It displays ReportsDateTimeTo minus one day, as prepared in init()
	 * and BTN_Refresh.
	 */
	class GWDSTC_DateTo extends WDLibelle
	{

		@Override
		public void activerEcoute()
		{
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			
			setFenetre(GWDFWIN_Administration.this.getWDFenetreThis());
			setQuid(2653139059983775872L);
			setChecksum("786290115");
			setNom("STC_DateTo");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("XXX", "XXX", "XXX", "XXX", "XXX", "XXX"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(6, 21);
			setTailleInitiale(80, 17);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(10);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0, -1, creerPolice("Droid Sans", -7, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}


		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

	}

	/**
	 * Label for the From time, right-aligned next to STC_DateFrom on the first line.
	 */
	class GWDSTC_TimeFrom extends WDLibelle
	{

		@Override
		public void activerEcoute()
		{
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			
			setFenetre(GWDFWIN_Administration.this.getWDFenetreThis());
			setQuid(2653139059983382625L);
			setChecksum("785896868");
			setNom("STC_TimeFrom");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("XXX", "XXX", "XXX", "XXX", "XXX", "XXX"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(88, 2);
			setTailleInitiale(67, 17);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(7);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(12632256, -1, creerPolice("Droid Sans", -7, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}


		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

	}

	/**
	 * Label for the To time, on the second line. Its time comes from the unshifted
	 * ReportsDateTimeTo.
	 */
	class GWDSTC_TimeTo extends WDLibelle
	{

		@Override
		public void activerEcoute()
		{
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			
			setFenetre(GWDFWIN_Administration.this.getWDFenetreThis());
			setQuid(2653139059983513712L);
			setChecksum("786027955");
			setNom("STC_TimeTo");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("XXX", "XXX", "XXX", "XXX", "XXX", "XXX"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(88, 21);
			setTailleInitiale(67, 17);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(8);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(12632256, -1, creerPolice("Droid Sans", -7, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}


		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

	}

	/**
	 * Activity class that links the Android activity to this window. getFenetre returns the single
	 * project-level WIN_Administration instance, not a new window.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{

		protected WDFenetre getFenetre()
		{
			return GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Administration;
		}

	}


	public GWDBTN_Logoff mWD_BTN_Logoff;
	public GWDBTN_Period_Set mWD_BTN_Period_Set;
	public GWDBTN_Refresh mWD_BTN_Refresh;
	public GWDBTN_Setup mWD_BTN_Setup;
	public GWDIMG_Logo mWD_IMG_Logo;
	public GWDLOOP_ADM mWD_LOOP_ADM;
	public GWDSTC_DateFrom mWD_STC_DateFrom;
	public GWDSTC_DateTo mWD_STC_DateTo;
	public GWDSTC_TimeFrom mWD_STC_TimeFrom;
	public GWDSTC_TimeTo mWD_STC_TimeTo;

	@Override
	protected void creerChamps()
	{
		// Creation order here matches the order initialiserObjet() uses to initialise and add the
		// controls.
		mWD_IMG_Logo = new GWDIMG_Logo();
		mWD_LOOP_ADM = new GWDLOOP_ADM();
		mWD_BTN_Logoff = new GWDBTN_Logoff();
		mWD_BTN_Setup = new GWDBTN_Setup();
		mWD_BTN_Refresh = new GWDBTN_Refresh();
		mWD_BTN_Period_Set = new GWDBTN_Period_Set();
		mWD_STC_TimeFrom = new GWDSTC_TimeFrom();
		mWD_STC_TimeTo = new GWDSTC_TimeTo();
		mWD_STC_DateFrom = new GWDSTC_DateFrom();
		mWD_STC_DateTo = new GWDSTC_DateTo();
	}

	@Override
	public void activerEcoute()
	{
	}

	/**
	 * Rebuilds the list from the session's AdminList and returns true once every row is added.
	 * Each administration gives one row, and each administration with more than one department
	 * adds one row per department after it.
	 */
	public WDObjet fWD_loadAdm()
	{
		WDObjet vWD_AdmRec = null;
		WDObjet vWD_DepartmRec = null;

		// initExecProcLocale and finExecProcLocale bracket the body. The finally block makes sure
		// the procedure context is closed even if building a row throws.
		initExecProcLocale("LoadAdm");
		try
		{
			// Removes every existing row first, so calling this again rebuilds the list instead of
			// adding duplicates.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_ADM);
			vWD_AdmRec = new WDEntier(1);
			// AdmRec runs from 1 up to and including the AdminList count. An empty AdminList adds
			// no rows and still returns true.
			while (vWD_AdmRec.opInfEgal(WDAPITableau.tableauOccurrence(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList)))
			{
				// Administration row: its ID, its name, the loop index as the administration
				// index, and "0" as the department.
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_ADM, new WDObjet[] {((GWDCAdministrationStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList.get(vWD_AdmRec).getValeur()).mWD_ID__BoPosID, ((GWDCAdministrationStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList.get(vWD_AdmRec).getValeur()).mWD_PosName, vWD_AdmRec, new WDChaineA("0")});
				// Department rows are added only when the count is greater than one. For example,
				// administrations with 3 and 1 departments give five rows: the first
				// administration, its three departments, then the second administration alone.
				if (WDAPITableau.tableauOccurrence(((GWDCAdministrationStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList.get(vWD_AdmRec).getValeur()).mWD_DepartmList).opSup(1))
				{
					vWD_DepartmRec = new WDEntier(1);
					while (vWD_DepartmRec.opInfEgal(WDAPITableau.tableauOccurrence(((GWDCAdministrationStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList.get(vWD_AdmRec).getValeur()).mWD_DepartmList)))
					{
						// Department row: empty BoPosID, the department name, the same
						// administration index as its parent, and the department ID.
						WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_ADM, new WDObjet[] {new WDChaineA(""), ((GWDCDepartmStruct) ((GWDCAdministrationStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList.get(vWD_AdmRec).getValeur()).mWD_DepartmList.get(vWD_DepartmRec).getValeur()).mWD_DepartmentName, vWD_AdmRec, ((GWDCDepartmStruct) ((GWDCAdministrationStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList.get(vWD_AdmRec).getValeur()).mWD_DepartmList.get(vWD_DepartmRec).getValeur()).mWD_ID__MidDepartmentID});
						vWD_DepartmRec.opInc();
					}
				}
				vWD_AdmRec.opInc();
			}
			// This is the only return; init() does not use the result.
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcLocale();
		}
	}

	@Override
	public void init()
	{
		// Runs the base initialisation before reading any session values or filling controls.
		super.init();

		// Uses the non-short-circuit &, so both conditions are always evaluated. Scaling values
		// are written only when ControlWritemode is true and the app runs in the simulator.
		if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode.opEgal(true) &
				(WDAPIVM.enModeSimulateur().getBoolean()))
		{
			GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
		}
		// Stored scaling is applied only on the Android emulator or a device, and only with
		// WINScalemode true. In the simulator, with both flags true, scaling is written but not
		// applied.
		if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode.opEgal(true) &
				(WDAPIVM.enModeEmulateurAndroid().getBoolean() | WDAPIVM.enModeAndroid().getBoolean()))
		{
			GWDCPSET_GlobalProcedures.fWD_wINScalingSet(WDContexte.getMaFenetre().getNom());
		}


		// The To label shows one day earlier than ReportsDateTimeTo, while the To time keeps its
		// own time. A To value at midnight at the start of a day shows the previous day's date
		// with time 00:00.
		WDObjet vWD_Date = new WDDateHeure();
		vWD_Date.setValeur(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeTo);
		vWD_Date.opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(1));
		mWD_STC_DateFrom.setValeur(WDAPIDate.dateVersChaine(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeFrom.getPartieDate(), new WDChaineA("DD-MM-YYYY").getString()));
		mWD_STC_TimeFrom.setValeur(WDAPIDate.heureVersChaine(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeFrom.getPartieHeure(), new WDChaineA("HH:MM").getString()));
		mWD_STC_DateTo.setValeur(WDAPIDate.dateVersChaine(vWD_Date, new WDChaineA("DD-MM-YYYY").getString()));
		mWD_STC_TimeTo.setValeur(WDAPIDate.heureVersChaine(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeTo.getPartieHeure(), new WDChaineA("HH:MM").getString()));

		// Runs after the labels are set, so the list is rebuilt from AdminList each time this
		// window initialises.
		fWD_loadAdm();

		// Starts the CheckTimeOut system timer only when val(AutoOffTime) is greater than 0. The
		// period passed is that value times 6000, so "5" gives 30000; zero or a negative value
		// starts no timer.
		if (WDAPIChaine.val(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AutoOffTime).opSup(0))
		{
			WDAPITimer.timerSys(new WDChaineA("CheckTimeOut"), WDAPIChaine.val(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AutoOffTime).opMult(6000).getInt(), 1L);
		}
	}

	/**
	 * With isAvecAscenseurAuto and the methods after it, fixes the window's chrome: no action bar,
	 * no automatic scrolling, a title bar and system bar, and maximised display.
	 */
	public boolean isAvecActionBar()
	{
		return false;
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

	@Override
	public String getNomGabarit()
	{
		return "150 ActivAndroid 2";
	}

	public boolean isMaximisee()
	{
		return true;
	}

	/**
	 * Sets up the window, 320 by 430 and persistent. Each control's initialiserObjet runs before
	 * the control is added under its name, and terminerInitialisation comes only after all ten
	 * controls are added.
	 */
	@Override
	public void initialiserObjet()
	{
		setQuid(2492557160416237371L);
		setChecksum("601173420");
		setNom("WIN_Administration");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
		setCouleur(0);
		setCouleurFond(1644825);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 430);
		setTitre(WDChaineMultilangue.getString("Administration", "Administration", "Administration", "Administration", "Administration", "Administration"));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", "", "", "", "", ""), 4, 0, 1);
		activerEcoute();
		// Each control must be initialised before ajouter, because its name and window are set
		// inside initialiserObjet.
		mWD_IMG_Logo.initialiserObjet();
		ajouter("IMG_Logo", mWD_IMG_Logo);
		mWD_LOOP_ADM.initialiserObjet();
		ajouter("LOOP_ADM", mWD_LOOP_ADM);
		mWD_BTN_Logoff.initialiserObjet();
		ajouter("BTN_Logoff", mWD_BTN_Logoff);
		mWD_BTN_Setup.initialiserObjet();
		ajouter("BTN_Setup", mWD_BTN_Setup);
		mWD_BTN_Refresh.initialiserObjet();
		ajouter("BTN_Refresh", mWD_BTN_Refresh);
		mWD_BTN_Period_Set.initialiserObjet();
		ajouter("BTN_Period_Set", mWD_BTN_Period_Set);
		mWD_STC_TimeFrom.initialiserObjet();
		ajouter("STC_TimeFrom", mWD_STC_TimeFrom);
		mWD_STC_TimeTo.initialiserObjet();
		ajouter("STC_TimeTo", mWD_STC_TimeTo);
		mWD_STC_DateFrom.initialiserObjet();
		ajouter("STC_DateFrom", mWD_STC_DateFrom);
		mWD_STC_DateTo.initialiserObjet();
		ajouter("STC_DateTo", mWD_STC_DateTo);
		terminerInitialisation();
	}

}
