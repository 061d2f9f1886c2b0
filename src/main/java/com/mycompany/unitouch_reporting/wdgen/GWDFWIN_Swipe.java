/*
 * Builds a maximised report screen with eight controls: four buttons and four labels in a top row,
 * and below them an internal window field that shows IW_Report. creerChamps must create the
 * control fields before initialiserObjet uses them to configure the window and to initialise and
 * register each control. init reads the shared session object
 * GWDPUnitouch_Reporting.vWD_CurrentSession, applies window scaling when the session flags and run
 * mode allow, and writes the report period into the labels. The internal field retitles the window
 * from the session according to its list position, and the buttons open other project windows or
 * refresh the report.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetreInterne;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampFenetreInterneExt;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Window class whose controls are inner classes, so each control can reach the enclosing window
 * through GWDFWIN_Swipe.this when it sets its owner window.
 */
public class GWDFWIN_Swipe extends WDFenetre
{
		
	/**
	 * Control fields start null and are assigned only in creerChamps. initialiserObjet and init
	 * dereference them, so they must be created before either runs.
	 */
	public GWDIW_Swipe mWD_IW_Swipe;
	public GWDBTN_Period_Set mWD_BTN_Period_Set;
	public GWDSTC_DateFrom mWD_STC_DateFrom;
	public GWDSTC_TimeFrom mWD_STC_TimeFrom;
	public GWDSTC_DateTo mWD_STC_DateTo;
	public GWDSTC_TimeTo mWD_STC_TimeTo;
	public GWDBTN_Logoff mWD_BTN_Logoff;
	public GWDBTN_Setup mWD_BTN_Setup;
	public GWDBTN_Refresh mWD_BTN_Refresh;
	/**
	 * Applies scaling if configured, then fills the four period labels from the session structure.
	 * All session reads go through the same cast of vWD_CurrentSession.getValeur() to
	 * GWDCCurrentSessionStruct, so that value must hold that type or the cast throws.
	 */
	@Override
	public void init()
	{
		super.init();
		// Uses the non-short-circuit & operator, so the simulator check is evaluated even when
		// ControlWritemode is false. The scaling write runs only when both the flag and the
		// simulator check are true.
		if (((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode.opEgal(true)& WDAPIVM.enModeSimulateur().getBoolean())
		{
			// Passes the name of the current window from WDContexte, not a fixed string, to the
			// global scaling procedure.
			GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
		}
		// The mode test accepts either the Android emulator or Android itself through |. It is
		// combined with the WINScalemode flag, so scaling is applied only when that flag is true
		// and one of the two modes holds.
		if (((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode.opEgal(true)& (WDAPIVM.enModeEmulateurAndroid().getBoolean()|WDAPIVM.enModeAndroid().getBoolean()))
		{
			GWDCPSET_GlobalProcedures.fWD_wINScalingSet(WDContexte.getMaFenetre().getNom());
		}
		// A separate local date-time holds the end of the period, so the one-day shift below is
		// applied to this local object and not to the session field that the time label reads
		// later.
		WDObjet vLD_DateTo = new WDDateHeure();
		vLD_DateTo.setValeur(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeTo);
		// Subtracts 1 from the day property. If ReportsDateTimeTo falls on day 10 of a month at
		// 06:00, the date label shows day 9, while the time label still shows 06:00.
		vLD_DateTo.opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(1));
		// The start date and time labels are formatted directly from the date and time parts of
		// ReportsDateTimeFrom, using the patterns DD-MM-YYYY and HH:MM.
		mWD_STC_DateFrom.setValeur(WDAPIDate.dateVersChaine(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeFrom.getPartieDate(),new WDChaineA("DD-MM-YYYY").getString()));
		mWD_STC_TimeFrom.setValeur(WDAPIDate.heureVersChaine(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeFrom.getPartieHeure(),new WDChaineA("HH:MM").getString()));
		// Only the end date uses the shifted local value. The end time on the next line is read
		// from the unshifted session field.
		mWD_STC_DateTo.setValeur(WDAPIDate.dateVersChaine(vLD_DateTo,new WDChaineA("DD-MM-YYYY").getString()));
		mWD_STC_TimeTo.setValeur(WDAPIDate.heureVersChaine(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeTo.getPartieHeure(),new WDChaineA("HH:MM").getString()));
	}
	
		
	/**
	 * Activity entry point that binds to the single window instance held by the project object
	 * ms_Project, not to a new GWDFWIN_Swipe.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			// Returns the same object that GWDIW_Swipe.selectionLigne retitles, so the activity
			// and the title updates act on one window.
			return GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Swipe;
		}
	}
	
	/**
	 * Internal window field that hosts IW_Report and retitles the outer window whenever a
	 * selection event reports a new list position.
	 */
	class GWDIW_Swipe extends WDChampFenetreInterneExt
	{
	
		@Override
		protected  boolean isAvecAscenseurAuto()
		{
			return false; 
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			// Every control follows this pattern: the base initialisation, then the owner window,
			// identity and layout setters, then activerEcoute, and finally terminerInitialisation
			// as the last call.
			super.initialiserObjet();
			setFenetre(GWDFWIN_Swipe.this.getWDFenetreThis());
			setQuid(2508109907160820175L);
			setChecksum("751057331");
			setNom("IW_Swipe");
			setType(31);
			setLibelle(WDChaineMultilangue.getString("","","","","",""));
			setNote(WDChaineMultilangue.getString("","","","","",""));
			// Placed at y 43, directly below the 43-pixel-high button row whose top edge is at y
			// -2.
			setPositionInitiale(0,43);
			setTailleInitiale(320,389);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(0);
			setTailleMin(0,0);
			setTailleMax(java.lang.Integer.MAX_VALUE,java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setNumTab(1);
			setAltitude(1);
			setTauxAncrage(1000,1000,1000,1000);
			setPersistant(false);
			// Names the internal window that this field displays. The same name is not registered
			// anywhere else in this class.
			setFenetreInterne("IW_Report");
			setNbFenetreAvantRecyclage(5);
			setCadreExterieur(1,-1,-251658240,-218103808,4,4);
			setPresenceLibelle(false);
			activerEcoute();
			terminerInitialisation();
		}
		/**
		 * Maps the 1-based list position to a window title. Position 1 gives the fixed text that
		 * also serves as the window's initial title. Position 2 gives the session's current report
		 * name, and position 3 gives the session's current group. Any other position leaves the
		 * title unchanged.
		 */
		@Override
		public void selectionLigne()
		{
			super.selectionLigne();
			// Reads the position of this same control, which WDContexte.getMoiMeme() returns while
			// the event runs.
			WDObjet vLD_CurrentPos = WDAPIFenetreInterne.fiListePosition (WDContexte.getMoiMeme());
			if(vLD_CurrentPos.opEgal(1))
			{
				// Writes through the project's window reference rather than GWDFWIN_Swipe.this.
				// Both must be the same object for the title change to appear on screen.
				GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Swipe.setValeur("Report selection");
			}
			else if(vLD_CurrentPos.opEgal(2))
			{
				// Reads the session fields at the moment of the event, so the title reflects any
				// report or group change made since init ran.
				GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Swipe.setValeur(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentReportName);
			}
			else if(vLD_CurrentPos.opEgal(3))
			{
				GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Swipe.setValeur(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentGroup);
			}
		}
		/**
		 * Enables only the selection listener. This is the hook through which selectionLigne runs,
		 * and no click listener is registered for this field.
		 */
		@Override
		public void activerEcoute()
		{
			activerEcouteurSelection();
		}
	}
	/**
	 * Button that spans most of the top row (x -1 to 165). The four period labels are placed over
	 * it with higher altitude values (3 to 6, against its 2).
	 */
	class GWDBTN_Period_Set extends WDBouton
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
			setFenetre(GWDFWIN_Swipe.this.getWDFenetreThis());
			setQuid(2508110401085320290L);
			setChecksum("754306209");
			setNom("BTN_Period_Set");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("","","","","",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(-1,-2);
			setTailleInitiale(166,43);
			setPlan(0);
			setAncrage(4);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(java.lang.Integer.MAX_VALUE,java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000,1000,500,1000);
			setNumTab(-1);
			setLettreAppel(0xffff);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("","","","","",""),0,2); 
			setStyleLibelleRepos(0,creerPolice("Droid Sans",-9.0,1));
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9.0,1));
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9.0,1));
			setStyleCadreRepos(2,0xcecece, 0x191919,0,4,4);
			setStyleCadreSurvol(2,0xcecece, 0x191919,0,4,4);
			setStyleCadreEnfonce(2,0xcecece, 0x191919,0,4,4);
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1},10,10,6,9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"),1,0,1,1);
			activerEcoute();
			terminerInitialisation();
		}
		/**
		 * Opens the period window through ouvreSoeur. This window stays open, and the labels here
		 * are filled only in init, so new period values show up only when init runs again.
		 */
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Period);
		}
		/**
		 * Registers the click listener. Without it, clicSurBoutonGauche would not be connected to
		 * the button.
		 */
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}
	/**
	 * Label for the start date. Its XXX caption is a placeholder that init replaces with the
	 * formatted ReportsDateTimeFrom date.
	 */
	class GWDSTC_DateFrom extends WDLibelle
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
			setFenetre(GWDFWIN_Swipe.this.getWDFenetreThis());
			setQuid(2508110401085451378L);
			setChecksum("754436841");
			setNom("STC_DateFrom");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("XXX","XXX","XXX","XXX","XXX","XXX"));
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setEtatInitial(0);
			// Left column of the first label row (x 6, y 2). The time labels use x 88, and the
			// second row uses y 21.
			setPositionInitiale(6,2);
			setTailleInitiale(80,17);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0,0);
			setTailleMax(java.lang.Integer.MAX_VALUE,java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000,1000,1000,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0,-1,creerPolice("Droid Sans",-7.0,0),3);
			setCadreExterieur(1,-1,0x191919,0,4,4);
			activerEcoute();
			terminerInitialisation();
		}
		/**
		 * Empty on purpose for all four labels: they react to no events and are changed only by
		 * init.
		 */
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Label for the start time. It differs from the date labels only in its position, width,
	 * horizontal alignment argument (2 instead of 0) and its first style argument (0xc0c0c0
	 * instead of 0).
	 */
	class GWDSTC_TimeFrom extends WDLibelle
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
			setFenetre(GWDFWIN_Swipe.this.getWDFenetreThis());
			setQuid(2508110401085582450L);
			setChecksum("754567913");
			setNom("STC_TimeFrom");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("XXX","XXX","XXX","XXX","XXX","XXX"));
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setEtatInitial(0);
			setPositionInitiale(88,2);
			setTailleInitiale(67,17);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0,0);
			setTailleMax(java.lang.Integer.MAX_VALUE,java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000,1000,1000,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0xc0c0c0,-1,creerPolice("Droid Sans",-7.0,0),3);
			setCadreExterieur(1,-1,0x191919,0,4,4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Label for the end date. init fills it from the local value shifted back one day, not from
	 * the session field itself.
	 */
	class GWDSTC_DateTo extends WDLibelle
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
			setFenetre(GWDFWIN_Swipe.this.getWDFenetreThis());
			setQuid(2508110401085713522L);
			setChecksum("754698985");
			setNom("STC_DateTo");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("XXX","XXX","XXX","XXX","XXX","XXX"));
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setEtatInitial(0);
			setPositionInitiale(6,21);
			setTailleInitiale(80,17);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0,0);
			setTailleMax(java.lang.Integer.MAX_VALUE,java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000,1000,1000,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0,-1,creerPolice("Droid Sans",-7.0,0),3);
			setCadreExterieur(1,-1,0x191919,0,4,4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Label for the end time. init fills it from the time part of the unshifted ReportsDateTimeTo.
	 */
	class GWDSTC_TimeTo extends WDLibelle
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
			setFenetre(GWDFWIN_Swipe.this.getWDFenetreThis());
			setQuid(2508110401085844594L);
			setChecksum("754830057");
			setNom("STC_TimeTo");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("XXX","XXX","XXX","XXX","XXX","XXX"));
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setEtatInitial(0);
			setPositionInitiale(88,21);
			setTailleInitiale(67,17);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0,0);
			setTailleMax(java.lang.Integer.MAX_VALUE,java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(6);
			setTauxAncrage(1000,1000,1000,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0xc0c0c0,-1,creerPolice("Droid Sans",-7.0,0),3);
			setCadreExterieur(1,-1,0x191919,0,4,4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Rightmost button in the top row (x 266 to 320, matching the window width of 320).
	 */
	class GWDBTN_Logoff extends WDBouton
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
			setFenetre(GWDFWIN_Swipe.this.getWDFenetreThis());
			setQuid(2508129354783883637L);
			setChecksum("762196721");
			setNom("BTN_Logoff");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Logoff","Logoff","Logoff","Logoff","Logoff","Logoff"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(266,-2);
			setTailleInitiale(55,43);
			setPlan(0);
			setAncrage(4);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(java.lang.Integer.MAX_VALUE,java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(7);
			setTauxAncrage(1000,1000,500,1000);
			setNumTab(-1);
			setLettreAppel(0xffff);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("","","","","",""),0,2); 
			setStyleLibelleRepos(0,creerPolice("Droid Sans",-5.0,1));
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",-5.0,1));
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-5.0,1));
			setStyleCadreRepos(2,0xcecece, 0x191919,0,4,4);
			setStyleCadreSurvol(2,0xcecece, 0x191919,0,4,4);
			setStyleCadreEnfonce(2,0xcecece, 0x191919,0,4,4);
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1},10,10,6,9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"),1,0,1,1);
			activerEcoute();
			terminerInitialisation();
		}
		/**
		 * Unlike the period and setup buttons, this handler calls WDAPIFenetre.utilise with the
		 * login window instead of ouvreSoeur.
		 */
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.utilise(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_UserLogin);
		}
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}
	/**
	 * Button placed between Refresh and Logoff (x 214).
	 */
	class GWDBTN_Setup extends WDBouton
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
			setFenetre(GWDFWIN_Swipe.this.getWDFenetreThis());
			setQuid(2508129891659442984L);
			setChecksum("766844193");
			setNom("BTN_Setup");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Setup","Setup","Setup","Setup","Setup","Setup"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(214,-2);
			setTailleInitiale(55,43);
			setPlan(0);
			setAncrage(4);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(java.lang.Integer.MAX_VALUE,java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(8);
			setTauxAncrage(1000,1000,500,1000);
			setNumTab(-1);
			setLettreAppel(0xffff);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("","","","","",""),0,2); 
			setStyleLibelleRepos(0,creerPolice("Droid Sans",-5.0,1));
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",-5.0,1));
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-5.0,1));
			setStyleCadreRepos(2,0xcecece, 0x191919,0,4,4);
			setStyleCadreSurvol(2,0xcecece, 0x191919,0,4,4);
			setStyleCadreEnfonce(2,0xcecece, 0x191919,0,4,4);
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1},10,10,6,9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"),1,0,1,1);
			activerEcoute();
			terminerInitialisation();
		}
		/**
		 * Opens the setup window through ouvreSoeur, the same call the period button uses.
		 */
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Setup);
		}
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}
	/**
	 * Button at x 162, to the left of Setup. Its caption gives the second language slot a
	 * different word from the other five slots.
	 */
	class GWDBTN_Refresh extends WDBouton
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
			setFenetre(GWDFWIN_Swipe.this.getWDFenetreThis());
			setQuid(2508129943199455982L);
			setChecksum("767249651");
			setNom("BTN_Refresh");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Refresh","Vern.","Refresh","Refresh","Refresh","Refresh"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(162,-2);
			setTailleInitiale(55,43);
			setPlan(0);
			setAncrage(4);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(java.lang.Integer.MAX_VALUE,java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(9);
			setTauxAncrage(1000,1000,500,1000);
			setNumTab(-1);
			setLettreAppel(0xffff);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("","","","","",""),0,2); 
			setStyleLibelleRepos(0,creerPolice("Droid Sans",-5.0,1));
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",-5.0,1));
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-5.0,1));
			setStyleCadreRepos(2,0xcecece, 0x191919,0,4,4);
			setStyleCadreSurvol(2,0xcecece, 0x191919,0,4,4);
			setStyleCadreEnfonce(2,0xcecece, 0x191919,0,4,4);
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1},10,10,6,9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"),1,0,1,1);
			activerEcoute();
			terminerInitialisation();
		}
		/**
		 * Delegates the refresh entirely to the global procedure fWD_refreshReport. Nothing in
		 * this window, including the period labels, is updated here.
		 */
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			GWDCPSET_GlobalProcedures.fWD_refreshReport();
		}
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}
	/**
	 * The window itself registers no listeners. All event handling in this class belongs to the
	 * controls.
	 */
	@Override
	public void activerEcoute()
	{
	}
	
	/**
	 * Only creates the nine control objects. Their configuration and registration take place
	 * later, in initialiserObjet.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_IW_Swipe=new GWDIW_Swipe();
		mWD_BTN_Period_Set=new GWDBTN_Period_Set();
		mWD_STC_DateFrom=new GWDSTC_DateFrom();
		mWD_STC_TimeFrom=new GWDSTC_TimeFrom();
		mWD_STC_DateTo=new GWDSTC_DateTo();
		mWD_STC_TimeTo=new GWDSTC_TimeTo();
		mWD_BTN_Logoff=new GWDBTN_Logoff();
		mWD_BTN_Setup=new GWDBTN_Setup();
		mWD_BTN_Refresh=new GWDBTN_Refresh();
	}
	
	/**
	 * Sets the window's own properties, then initialises each control and adds it under the same
	 * name that the control passes to setNom. Each control is initialised before ajouter receives
	 * it, and terminerInitialisation runs only after all nine are added.
	 */
	@Override
	public void initialiserObjet()
	{
		setQuid(2508109649459511964L);
		setChecksum("752392693");
		setNom("WIN_Swipe");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("","","","","",""));
		setCouleur(0);
		setCouleurFond(0x191919);
		setPositionInitiale(0,0);
		setTailleInitiale(320,430);
		// This initial title is the same text that selectionLigne restores for list position 1.
		setTitre(WDChaineMultilangue.getString("Report selection","Report selection","Report selection","Report selection","Report selection","Report selection"));
		setTailleMin(-1,-1);
		setTailleMax(20000,20000);
		setVisibleInitial(true);
		// The window is persistent, while the internal field is created with setPersistant(false).
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("","","","","",""),4,0,1);
		activerEcoute();
		// These calls dereference the fields created in creerChamps. Any control that creerChamps
		// does not create throws a NullPointerException here.
		mWD_IW_Swipe.initialiserObjet();
		ajouter("IW_Swipe", mWD_IW_Swipe);
		mWD_BTN_Period_Set.initialiserObjet();
		ajouter("BTN_Period_Set", mWD_BTN_Period_Set);
		mWD_STC_DateFrom.initialiserObjet();
		ajouter("STC_DateFrom", mWD_STC_DateFrom);
		mWD_STC_TimeFrom.initialiserObjet();
		ajouter("STC_TimeFrom", mWD_STC_TimeFrom);
		mWD_STC_DateTo.initialiserObjet();
		ajouter("STC_DateTo", mWD_STC_DateTo);
		mWD_STC_TimeTo.initialiserObjet();
		ajouter("STC_TimeTo", mWD_STC_TimeTo);
		mWD_BTN_Logoff.initialiserObjet();
		ajouter("BTN_Logoff", mWD_BTN_Logoff);
		mWD_BTN_Setup.initialiserObjet();
		ajouter("BTN_Setup", mWD_BTN_Setup);
		mWD_BTN_Refresh.initialiserObjet();
		ajouter("BTN_Refresh", mWD_BTN_Refresh);
		
		terminerInitialisation();
	}
	/**
	 * Fixed layout options: a title bar and the system bar are shown, the window opens maximised,
	 * and there is neither an action bar nor automatic scrolling.
	 */
	@Override
	public  boolean isAvecBarreDeTitre()
	{
		return true; 
	}
	@Override
	public  boolean isAvecAscenseurAuto()
	{
		return false; 
	}
	/**
	 * Returns the template name that this window is built from.
	 */
	@Override
	public  String getNomGabarit()
	{
		return "150 ActivAndroid 2"; 
	}
	@Override
	public  boolean isAvecBarreSysteme()
	{
		return true; 
	}
	@Override
	public  boolean isMaximisee()
	{
		return true; 
	}
	@Override
	public  boolean isAvecActionBar()
	{
		return false; 
	}
	
}
