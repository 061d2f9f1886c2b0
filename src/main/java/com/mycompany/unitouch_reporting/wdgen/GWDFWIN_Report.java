/*
 * Builds a maximized report-picker window that lists report names in a looping control. When a row
 * is selected, it fetches that report's data and opens the matching report window. Setup follows
 * the framework's order: creerChamps constructs the four child controls, initialiserObjet
 * configures the window and registers each child by name, and init applies optional screen scaling
 * before filling the list. Each row carries only a name, bound to a label, and the selection
 * handler copies that name into the shared session structure held by GWDPUnitouch_Reporting before
 * passing it to the data fetch. A loading window is shown during the fetch, and a guarded close
 * runs after every outcome.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class GWDFWIN_Report extends WDFenetre
{
	// Declaration des champs
	public GWDBTN_Period_2 mWD_BTN_Period_2 ;
	public GWDBTN_Period_Back mWD_BTN_Period_Back ;
	public GWDBTN_Period_Ok mWD_BTN_Period_Ok ;
	/**
	 * Set in creerChamps and filled with rows by fWD_loadReport; it is null until creerChamps has
	 * run.
	 */
	public GWDLOOP_REPORT mWD_LOOP_REPORT ;

	/**
	 * Rebuilds the list rows from three fixed report names; any earlier rows are discarded.
	 */
	public WDObjet fWD_loadReport()
	{
		// Paired with finExecProcLocale in the finally block, so the local procedure context is
		// ended even if adding a row throws.
		initExecProcLocale("LoadReport") ;
		try
		{
			// Clearing first keeps the list at exactly three rows when this method runs again;
			// without it, each call would append another three rows.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_REPORT) ;
			// Each row passes one value, which goes to Attribute1 and from there into the
			// STC_Report label; that text is what selectionLigne later reads and compares.
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_REPORT,new WDObjet[]{new WDChaineA("GroupSales")}) ;
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_REPORT,new WDObjet[]{new WDChaineA("VatSales")}) ;
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_REPORT,new WDObjet[]{new WDChaineA("Receivings")}) ;
			// There is no false path: the result is true whenever no exception escapes.
			return(new WDBooleen(true)) ;
		}
		finally
		{
			finExecProcLocale() ;
		}
	}

	/**
	 * Runs the framework's init before any custom step, then the two scaling checks, then the list
	 * fill.
	 */
	@Override
	public void init()
	{
		super.init() ;

		// Enregistre le dimensionnement de la fenêtre (simulateur)
		if (( (GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode.opEgal(true) &   WDAPIVM.enModeSimulateur().getBoolean()  )
		{
			// Reached only when the session's write-mode flag is true and the VM reports simulator
			// mode; both operands are evaluated because & is used. The key passed is the name of
			// the window returned by WDContexte.getMaFenetre().
			GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom() );
		}

		// Applique le dimensionnement de la fenêtre (Android ou émulateur)
		if (( (GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode.opEgal(true) &   (WDAPIVM.enModeEmulateurAndroid().getBoolean()  |   WDAPIVM.enModeAndroid().getBoolean()  )  )
		{
			// Applies the stored scaling only when the session's scale-mode flag is true and the
			// VM reports either Android or an Android emulator.
			GWDCPSET_GlobalProcedures.fWD_wINScalingSet(WDContexte.getMaFenetre().getNom() );
		}

		// Filled after the scaling steps, once per init; the boolean result is not used.
		fWD_loadReport() ;

	}

	/**
	 * No window-level listeners are enabled; each child enables its own in its own activerEcoute.
	 */
	public void activerEcoute()
	{
	}
	/**
	 * Only constructs the children; their properties are set in initialiserObjet, which needs
	 * these fields to be non-null and so must run after this.
	 */
	protected void creerChamps()
	{
		mWD_BTN_Period_Ok = new GWDBTN_Period_Ok() ;
		mWD_BTN_Period_2 = new GWDBTN_Period_2() ;
		mWD_BTN_Period_Back = new GWDBTN_Period_Back() ;
		mWD_LOOP_REPORT = new GWDLOOP_REPORT() ;
	}

	/**
	 * Sets the window's properties, then calls initialiserObjet on each child before ajouter, so
	 * every child is registered fully configured. terminerInitialisation closes the sequence.
	 */
	public void initialiserObjet()
	{
		this.setQuid(2492834765639695640L) ;
		this.setChecksum("613519364") ;
		this.setNom("WIN_Report") ;
		this.setType(1) ;
		this.setMenuContextuelSysteme() ;
		this.setNote(WDChaineMultilangue.getString("", "", "", "", "", "")) ;
		this.setCouleur(0) ;
		this.setCouleurFond(1644825) ;
		this.setPositionInitiale(0, 0) ;
		// The children fit this 320x430 size exactly. The buttons sit at y 376 with height 54 and
		// end at 430. The list sits at y 2 with height 366 and ends at 368, just above them.
		this.setTailleInitiale(320, 430) ;
		this.setTitre(WDChaineMultilangue.getString("Report", "Rapport", "Report", "Report", "Report", "Report")) ;
		this.setTailleMin(-1, -1) ;
		this.setTailleMax(20000, 20000) ;
		this.setVisibleInitial(true) ;
		this.setPersistant(true) ;
		this.setGFI(true) ;
		this.setAnimationFenetre(0) ;
		this.setImageFond(WDChaineMultilangue.getString("", "", "", "", "", ""), 4, 0, 1) ;
		this.activerEcoute() ;
		this.mWD_BTN_Period_Ok.initialiserObjet() ;
		this.ajouter("BTN_Period_Ok", this.mWD_BTN_Period_Ok) ;
		this.mWD_BTN_Period_2.initialiserObjet() ;
		this.ajouter("BTN_Period_2", this.mWD_BTN_Period_2) ;
		this.mWD_BTN_Period_Back.initialiserObjet() ;
		this.ajouter("BTN_Period_Back", this.mWD_BTN_Period_Back) ;
		this.mWD_LOOP_REPORT.initialiserObjet() ;
		this.ajouter("LOOP_REPORT", this.mWD_LOOP_REPORT) ;
		terminerInitialisation() ;
	}

	/**
	 * Fixed style answers read by the framework: maximized, with title and system bars, no
	 * automatic scrollbar and no action bar.
	 */
	public boolean isMaximisee()
	{
		return true ;
	}
	public boolean isAvecBarreDeTitre()
	{
		return true ;
	}
	public boolean isAvecBarreSysteme()
	{
		return true ;
	}
	public boolean isAvecAscenseurAuto()
	{
		return false ;
	}
	public boolean isAvecActionBar()
	{
		return false ;
	}
	/**
	 * Names the style template applied to this window.
	 */
	public String getNomGabarit()
	{
		return("150 ActivAndroid 2") ;
	}

	/**
	 * Looping list of report names; each row holds a single label whose value comes from the row's
	 * one attribute.
	 */
	class GWDLOOP_REPORT extends WDZoneRepetee
	{
		// Declaration des champs
		public GWDAttribute1 mWD_Attribute1 = new GWDAttribute1() ;
		/**
		 * Both fields are built when the list object is constructed, so Attribute1 can point at
		 * the label even though the label is initialized after it in initialiserSousObjets.
		 */
		public GWDSTC_Report mWD_STC_Report = new GWDSTC_Report() ;

		/**
		 * Binds each row's value to the label's value property (PROP_VALEUR). This is how the
		 * single argument of zoneRepeteeAjouteLigne becomes the label text.
		 */
		class GWDAttribute1 extends WDAttributZR
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets() ;
			}
			public void initialiserObjet()
			{
				super.initialiserObjet() ;
				this.setNom("Attribute1") ;
				this.setChampAssocie(GWDLOOP_REPORT.this.mWD_STC_Report) ;
				this.setProprieteAssocie(EWDPropriete.PROP_VALEUR) ;
				GWDLOOP_REPORT.this.activerEcoute() ;
				terminerInitialisation() ;
			}
		}
		class GWDSTC_Report extends WDLibelle
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets() ;
			}
			public void initialiserObjet()
			{
				super.initialiserObjet() ;
				this.setFenetre(GWDFWIN_Report.this.getWDFenetreThis()) ;
				// The first two terms cancel, so the identifier equals the last constant.
				this.setQuid(2492834765640219928L-2492834765640219928L		+2492835074878920711L) ;
				this.setChecksum("610480554") ;
				this.setNom("STC_Report") ;
				this.setType(3) ;
				this.setTypeSaisie(0) ;
				this.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))) ;
				this.setLibelle(WDChaineMultilangue.getString("Report", "Rapport", "Report", "Report", "Report", "Report")) ;
				this.setNote(WDChaineMultilangue.getString("", "", "", "", "", "")) ;
				this.setEtatInitial(0) ;
				// Position 2,2 and size 307x36 place the label inside the 314x40 row rectangle set
				// on the list.
				this.setPositionInitiale(2, 2) ;
				this.setTailleInitiale(307, 36) ;
				this.setPlan(0) ;
				this.setCadrageHorizontal(0) ;
				this.setCadrageVertical(0) ;
				this.setAncrage(0) ;
				this.setTailleMin(0, 0) ;
				this.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE) ;
				this.setVisibleInitial(true) ;
				this.setAltitude(1) ;
				this.setTauxAncrage(1000, 1000, 1000, 1000) ;
				this.setEllipse(0) ;
				this.setPresenceLibelle(true) ;
				this.setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 3) ;
				this.setCadreExterieur(1, -1, 1644825, 0, 4, 4) ;
				this.activerEcoute() ;
				terminerInitialisation() ;
			}
			/**
			 * The label enables no listeners; row taps are handled by the list's selectionLigne.
			 */
			public void activerEcoute()
			{
			}
		}
		/**
		 * Initializes and adds the attribute, then the label, and calls creerAttributAuto only
		 * once both are registered.
		 */
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets() ;
			this.mWD_Attribute1.initialiserObjet() ;
			this.ajouterAttributZR(this.mWD_Attribute1) ;
			this.mWD_STC_Report.initialiserObjet() ;
			this.ajouterChamp("STC_Report", this.mWD_STC_Report) ;
			this.creerAttributAuto() ;
		}
		/**
		 * Sets the list's own properties first, then calls initialiserSousObjets so the row
		 * controls are built after that layout; terminerInitialisation comes last.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet() ;
			this.setFenetre(GWDFWIN_Report.this.getWDFenetreThis()) ;
			// The 314x40 rectangle matches setParamAffichage below and sizes each row. With a list
			// height of 366, nine full rows fit (366 / 40 = 9.15), so all three report rows are
			// visible.
			this.setRectCompPrincipal(1, 1, 314, 40) ;
			this.setQuid(2492835074878658567L) ;
			this.setChecksum("610230722") ;
			this.setNom("LOOP_REPORT") ;
			this.setType(30) ;
			this.setLibelle(WDChaineMultilangue.getString("", "", "", "Zone répétée", "", "")) ;
			this.setMenuContextuelSysteme() ;
			this.setNote(WDChaineMultilangue.getString("", "", "", "", "", "")) ;
			this.setNavigable(true) ;
			this.setEtatInitial(0) ;
			this.setPositionInitiale(2, 2) ;
			this.setTailleInitiale(316, 366) ;
			this.setValeurInitiale("") ;
			this.setPlan(0) ;
			this.setAncrage(0) ;
			this.setTailleMin(0, 0) ;
			this.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE) ;
			this.setVisibleInitial(true) ;
			this.setAltitude(4) ;
			this.setTauxAncrage(1000, 1000, 1000, 1000) ;
			this.setNumTab(1) ;
			this.setModeAscenseur(1, 1) ;
			this.setModeSelection(99) ;
			this.setSaisieEnCascade(false) ;
			this.setLettreAppel(65535) ;
			this.setEnregistrementSortieLigne(true) ;
			this.setPersistant(false) ;
			this.setParamAffichage(0, 1, 314, 40) ;
			this.setBtnEnrouleDeroule(true) ;
			this.setScrollRapide(false, null) ;
			this.setDeplacementParDnd(0) ;
			this.setSwipe(0) ;
			this.setPresenceLibelle(false) ;
			this.setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0) ;
			this.setCadreExterieur(2, -1, 1644825, 0, 4, 4) ;
			this.setCadreCelluleSelection9Images("##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4", new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[]{4, 4, 4, 4}, 1, 5) ;
			this.setStyleSeparateurVerticaux(true, 1644825) ;
			this.setStyleSeparateurHorizontaux(3, 16777215) ;
			this.setCouleurCellule(1644825, 1644825, 0, 47102) ;
			this.setDessinerLigneVide(false) ;
			this.activerEcoute() ;
			this.initialiserSousObjets() ;
			terminerInitialisation() ;
		}
		/**
		 * Enables the selection listener, which is what routes row taps to selectionLigne.
		 */
		public void activerEcoute()
		{
			this.activerEcouteurSelection() ;
		}
		/**
		 * Handles a row tap in this order: record the chosen report, show the loading window,
		 * fetch the data, open the matching report window or show an error, and close the loading
		 * window.
		 */
		public void selectionLigne()
		{
			// After the base handler runs, the selected row's STC_Report text is copied into both
			// CurrentReport and CurrentReportName of the shared session. CurrentReport is the
			// value passed to the data call and tested below.
			super.selectionLigne() ;

			((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentReport.setValeur(this.get(this).get("STC_Report")) ;

			((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentReportName.setValeur(this.get(this).get("STC_Report")) ;

			// Ouvre_soeur(WIN Loading,10)
			WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Loading, new WDObjet[]{new WDEntier(10)}) ;

			// Multitâche(-50ms)
			WDAPIVM.multitache(-50) ;

			// Shrinks the loading text and sets its message through getWIN_Loading(), on the
			// loading window just opened as a sibling with argument 10.
			GWDPUnitouch_Reporting.ms_Project.getWIN_Loading().mWD_STC_LoadingInfo.setPoliceTaille(7) ;

			GWDPUnitouch_Reporting.ms_Project.getWIN_Loading().mWD_STC_LoadingInfo.setValeur("Retrieving report data...") ;

			// Multitâche(-20ms)
			WDAPIVM.multitache(-20) ;

			// The data call receives CurrentReport. A true result leads to the dispatch branch;
			// any other result leads to the Report failure dialog.
			if(GWDCPSET_GlobalProcedures.fWD_xMLGetSalesDataQC(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentReport) .opEgal( true ))
			{
				// Closes the loading window only when fenEtat reports a state other than 8; a
				// window already in state 8 is left alone.
				if (WDAPIFenetre.fenEtat(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Loading).opDiff(8))
				{
					// Ferme (WIN Loading)
					WDAPIFenetre.ferme(new WDChaineA("WIN_Loading")) ;
				}

				// Dispatch compares exact strings: GroupSales opens WIN_RPT_GroupSales, VatSales
				// opens WIN_RPT_VatSales, and any other value shows Report unknown. For example,
				// the Receivings row added by fWD_loadReport has its data fetched and then reaches
				// the Report unknown dialog.
				WDObjet varWDSelectMajusculeCurrentReport = ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentReport ;

				if (varWDSelectMajusculeCurrentReport.opEgal("GroupSales"))
				{
					// Ouvre_soeur(WIN RPT GroupSales)
					WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_RPT_GroupSales) ;
				}
				else
				{
					if (varWDSelectMajusculeCurrentReport.opEgal("VatSales"))
					{
						// Ouvre_soeur(WIN RPT VatSales)
						WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_RPT_VatSales) ;
					}
					else
					{
						// Erreur("Report unknown.")
						WDAPIDialogue.erreur(new WDChaineA("Report unknown.").getString()) ;
					}
				}
			}
			else
			{
				// On the failure path, the loading window is closed before the error dialog is
				// shown.
				if (WDAPIFenetre.fenEtat(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Loading).opDiff(8))
				{
					// Ferme (WIN Loading)
					WDAPIFenetre.ferme(new WDChaineA("WIN_Loading")) ;
				}

				// Erreur("Report failure.")
				WDAPIDialogue.erreur(new WDChaineA("Report failure.").getString()) ;
			}

			// Runs after both branches, so on every path the loading window is closed if its state
			// still differs from 8, including after a report window or an error dialog has opened.
			if (WDAPIFenetre.fenEtat(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Loading).opDiff(8))
			{
				// Ferme (WIN Loading)
				WDAPIFenetre.ferme(new WDChaineA("WIN_Loading")) ;
			}
		}
	}
	/**
	 * Hidden at start (setVisibleInitial false) and enables no listeners, so it defines no tap
	 * behavior here.
	 */
	class GWDBTN_Period_2 extends WDBouton
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets() ;
		}
		public void initialiserObjet()
		{
			super.initialiserObjet() ;
			this.setFenetre(GWDFWIN_Report.this.getWDFenetreThis()) ;
			this.setQuid(2492834765640219928L) ;
			this.setChecksum("609425467") ;
			this.setNom("BTN_Period_2") ;
			this.setType(4) ;
			this.setLibelle(WDChaineMultilangue.getString("X", "X", "X", "X", "X", "X")) ;
			this.setMenuContextuelSysteme() ;
			this.setNote(WDChaineMultilangue.getString("", "", "", "", "", "")) ;
			this.setNavigable(false) ;
			this.setEtatInitial(4) ;
			this.setPositionInitiale(108, 376) ;
			this.setTailleInitiale(104, 54) ;
			this.setPlan(0) ;
			this.setAncrage(5) ;
			this.setImageEtat(1) ;
			this.setImageFondEtat(5) ;
			this.setTailleMin(0, 0) ;
			this.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE) ;
			this.setVisibleInitial(false) ;
			this.setAltitude(2) ;
			this.setTauxAncrage(1000, 1000, 500, 1000) ;
			this.setNumTab(-1) ;
			this.setLettreAppel(65535) ;
			this.setTypeBouton(0) ;
			this.setTypeActionPredefinie(0) ;
			this.setBoutonOnOff(false) ;
			this.setLibelleVAlign(1) ;
			this.setLibelleHAlign(1) ;
			this.setPresenceLibelle(true) ;
			this.setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2) ;
			this.setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 1)) ;
			this.setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 1)) ;
			this.setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 1)) ;
			this.setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4) ;
			this.setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4) ;
			this.setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4) ;
			this.setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9) ;
			this.setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10")
																		, 1, 0, 1, 1) ;
			this.activerEcoute() ;
			terminerInitialisation() ;
		}
		public void activerEcoute()
		{
		}
	}
	/**
	 * The only button visible at start; it enables the click listener and closes the window when
	 * tapped.
	 */
	class GWDBTN_Period_Back extends WDBouton
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets() ;
		}
		public void initialiserObjet()
		{
			super.initialiserObjet() ;
			this.setFenetre(GWDFWIN_Report.this.getWDFenetreThis()) ;
			this.setQuid(2492834765640285464L) ;
			this.setChecksum("609491003") ;
			this.setNom("BTN_Period_Back") ;
			this.setType(4) ;
			this.setLibelle(WDChaineMultilangue.getString("Back", "Terug", "Back", "Back", "Back", "Back")) ;
			this.setMenuContextuelSysteme() ;
			this.setNote(WDChaineMultilangue.getString("", "", "", "", "", "")) ;
			this.setNavigable(false) ;
			this.setEtatInitial(0) ;
			this.setPositionInitiale(2, 376) ;
			this.setTailleInitiale(104, 54) ;
			this.setPlan(0) ;
			this.setAncrage(1) ;
			this.setImageEtat(1) ;
			this.setImageFondEtat(5) ;
			this.setTailleMin(0, 0) ;
			this.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE) ;
			this.setVisibleInitial(true) ;
			this.setAltitude(3) ;
			this.setTauxAncrage(1000, 1000, 500, 1000) ;
			this.setNumTab(-1) ;
			this.setLettreAppel(65535) ;
			this.setTypeBouton(0) ;
			this.setTypeActionPredefinie(0) ;
			this.setBoutonOnOff(false) ;
			this.setLibelleVAlign(1) ;
			this.setLibelleHAlign(1) ;
			this.setPresenceLibelle(true) ;
			this.setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2) ;
			this.setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 1)) ;
			this.setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 1)) ;
			this.setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 1)) ;
			this.setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4) ;
			this.setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4) ;
			this.setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4) ;
			this.setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9) ;
			this.setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10")
																		, 1, 0, 1, 1) ;
			this.activerEcoute() ;
			terminerInitialisation() ;
		}
		public void activerEcoute()
		{
			this.activerEcouteurClic() ;
		}
		/**
		 * After the base click handling, ferme() with no argument closes the current window.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche() ;

			// Ferme()
			WDAPIFenetre.ferme() ;
		}
	}
	/**
	 * Like BTN_Period_2, it is hidden at start and has neither a listener nor a click handler.
	 */
	class GWDBTN_Period_Ok extends WDBouton
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets() ;
		}
		public void initialiserObjet()
		{
			super.initialiserObjet() ;
			this.setFenetre(GWDFWIN_Report.this.getWDFenetreThis()) ;
			this.setQuid(2492834765640154392L) ;
			this.setChecksum("609359931") ;
			this.setNom("BTN_Period_Ok") ;
			this.setType(4) ;
			this.setLibelle(WDChaineMultilangue.getString("Ok", "Ok", "Ok", "Ok", "Ok", "Ok")) ;
			this.setMenuContextuelSysteme() ;
			this.setNote(WDChaineMultilangue.getString("", "", "", "", "", "")) ;
			this.setNavigable(false) ;
			this.setEtatInitial(4) ;
			// The three buttons sit at x 2, 108 and 214 and are each 104 wide. That leaves 2-pixel
			// gaps, and the last button ends at 318 inside the 320-wide window.
			this.setPositionInitiale(214, 376) ;
			this.setTailleInitiale(104, 54) ;
			this.setPlan(0) ;
			this.setAncrage(5) ;
			this.setImageEtat(1) ;
			this.setImageFondEtat(5) ;
			this.setTailleMin(0, 0) ;
			this.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE) ;
			this.setVisibleInitial(false) ;
			this.setAltitude(1) ;
			this.setTauxAncrage(1000, 1000, 1000, 1000) ;
			this.setNumTab(-1) ;
			this.setLettreAppel(65535) ;
			this.setTypeBouton(0) ;
			this.setTypeActionPredefinie(0) ;
			this.setBoutonOnOff(false) ;
			this.setLibelleVAlign(1) ;
			this.setLibelleHAlign(1) ;
			this.setPresenceLibelle(true) ;
			this.setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2) ;
			this.setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 1)) ;
			this.setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 1)) ;
			this.setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 1)) ;
			this.setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4) ;
			this.setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4) ;
			this.setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4) ;
			this.setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9) ;
			this.setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10")
																		, 1, 0, 1, 1) ;
			this.activerEcoute() ;
			terminerInitialisation() ;
		}
		public void activerEcoute()
		{
		}
	}

	/**
	 * Classe Windev de l'activité Android associée à la fenêtre windev WIN Report.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		/**
		 * Returns the WIN_Report field of the project object rather than creating a new window, so
		 * the activity works on the window the rest of the project code refers to.
		 */
		@Override
		protected WDFenetre getFenetre() 
		{
			return( GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Report );
		}
	}
}
