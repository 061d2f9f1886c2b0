/*
 * An internal report-picker window lists four reports in a looping control and acts when the user
 * picks one. On init it may apply screen scaling, chosen by flags in the shared current-session
 * structure and by the run mode, then fills the list. Each row pairs a label, chosen by language,
 * with an integer report ID. Selecting a row may arm a system timer from the session's auto-off
 * value and writes the row's ID and name into the session. It then asks the global procedures to
 * retrieve the report; if that fails, it logs in and tries once more. creerChamps must build the
 * looping control before initialiserObjet and fWD_loadReport use it.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITimer;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class GWDFIIW_Report extends WDFenetreInterne
{
	@Override
	public void init()
	{
		super.init();
		// The single & does not short-circuit, so both operands are evaluated. Write-scaling runs
		// only when session write mode is true and the app runs in the simulator, and it receives
		// the current window's name.
		if(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode.opEgal(true) & WDAPIVM.enModeSimulateur().getBoolean()){			// scaling
			GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
		}
		// Scaling is applied on a device or the Android emulator when the session's scale mode is
		// on. The literal "IW_Report" is the same name this window gives itself in
		// initialiserObjet.
		if(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode.opEgal(true) & (WDAPIVM.enModeEmulateurAndroid().getBoolean() | WDAPIVM.enModeAndroid().getBoolean())){
			GWDCPSET_GlobalProcedures.fWD_wINScalingSetIW(new WDChaineA("IW_Report"));
		}
		
		// The list is filled after any scaling step, so every init rebuilds the rows from scratch.
		fWD_loadReport();
	}
	
	/**
	 * Empty override: the window itself registers no listeners, and the two activerEcoute calls in
	 * initialiserObjet run this empty body.
	 */
	@Override
	public void activerEcoute()
	{}
	
	/**
	 * Clears the looping control, then appends four rows in a fixed order and returns true. The
	 * local-procedure frame opened by initExecProcLocale is closed in finally, even if adding a
	 * row throws.
	 */
	public WDObjet fWD_loadReport()
	{
		initExecProcLocale("LoadReport");
		
		try
		{
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout( mWD_LOOP_REPORT );
			// getString takes one string per project language; only the second language has
			// different text in these rows. The IDs are 9001, 1, 2 and 3, so the first row's ID
			// does not follow the others.
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne( mWD_LOOP_REPORT , new WDObjet[]{new WDChaineU(WDChaineMultilangue.getString( "Open accounts" , "Openstaande items" , "Open accounts" , "Open accounts" , "Open accounts" , "Open accounts" )),new WDEntier(9001)});
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne( mWD_LOOP_REPORT , new WDObjet[]{new WDChaineU(WDChaineMultilangue.getString( "Group sales" , "Groepomzet" , "Group sales" , "Group sales" , "Group sales" , "Group sales" )),new WDEntier(1)});
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne( mWD_LOOP_REPORT , new WDObjet[]{new WDChaineU(WDChaineMultilangue.getString( "Vat sales" , "BTW overzicht" , "Vat sales" , "Vat sales" , "Vat sales" , "Vat sales" )),new WDEntier(2)});
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne( mWD_LOOP_REPORT , new WDObjet[]{new WDChaineU(WDChaineMultilangue.getString( "Receivings" , "Ontvangsten" , "Receivings" , "Receivings" , "Receivings" , "Receivings" )),new WDEntier(3)});
			
			return( new WDBooleen(true) );
		}
		finally
		{
			finExecProcLocale();
		}
	}
	
	
	/**
	 * Stays null until creerChamps runs; initialiserObjet and fWD_loadReport both dereference it.
	 */
	public GWDLOOP_REPORT mWD_LOOP_REPORT;
	class GWDLOOP_REPORT extends WDZoneRepetee
	{
		public GWDLOOP_REPORT.GWDAttribute1 mWD_Attribute1 = new GWDLOOP_REPORT.GWDAttribute1();
		/**
		 * Row attribute bound to the value property of the visible report label.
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
				setNom( "Attribute1" );
				// The label instance already exists from its field initialiser, although its own
				// initialiserObjet runs later in initialiserSousObjets.
				setChampAssocie( GWDLOOP_REPORT.this.mWD_STC_Report );
				setProprieteAssocie( EWDPropriete.PROP_VALEUR );
				GWDLOOP_REPORT.this.activerEcoute();
				terminerInitialisation();
			}
		}
		
		public GWDLOOP_REPORT.GWDAttribute2 mWD_Attribute2 = new GWDLOOP_REPORT.GWDAttribute2();
		/**
		 * Row attribute bound to the value property of the hidden ID label.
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
				setNom( "Attribute2" );
				setChampAssocie( GWDLOOP_REPORT.this.mWD_STC_ReportID );
				setProprieteAssocie( EWDPropriete.PROP_VALEUR );
				GWDLOOP_REPORT.this.activerEcoute();
				terminerInitialisation();
			}
		}
		
		public GWDLOOP_REPORT.GWDSTC_Report mWD_STC_Report = new GWDLOOP_REPORT.GWDSTC_Report();
		/**
		 * Visible label per row, 307 by 36 at offset (2, 2), inside the 314 by 40 row cell set on
		 * the looping control.
		 */
		class GWDSTC_Report extends WDLibelle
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
				setFenetreInterne( GWDFIIW_Report.this.getWDFenetreInterneThis() );
				setQuid( 2508133697015443690L );
				setChecksum( "781821073" );
				setNom( "STC_Report" );
				setType( 3 );
				setTypeSaisie( 0 );
				setMasqueSaisie( new WDChaineU(WDChaineMultilangue.getString( "0" , "0" , "0" , "0" , "0" , "0" )) );
				setLibelle( WDChaineMultilangue.getString( "Report" , "Rapport" , "Report" , "Report" , "Report" , "Report" ) );
				setNote( WDChaineMultilangue.getString( "" , "" , "" , "" , "" , "" ) );
				setEtatInitial( 0 );
				setPositionInitiale( 2 , 2 );
				setTailleInitiale( 307 , 36 );
				setPlan( 0 );
				setCadrageHorizontal( 0 );
				setCadrageVertical( 0 );
				setAncrage( 0 );
				setTailleMin( 0 , 0 );
				setTailleMax( Integer.MAX_VALUE , Integer.MAX_VALUE );
				setVisibleInitial( true );
				setAltitude( 1 );
				setTauxAncrage( 1000 , 1000 , 1000 , 1000 );
				setEllipse( 0 );
				setPresenceLibelle( true );
				setStyleLibelle( 0xFFFFFF , -1 , creerPolice( "Droid Sans" , -9.0 , 0 ) , 3 );
				setCadreExterieur( 1 , -1 , 1644825 , 0 , 4 , 4 );
				activerEcoute();
				terminerInitialisation();
			}
			
			@Override
			public void activerEcoute()
			{}
		}
		
		
		public GWDLOOP_REPORT.GWDSTC_ReportID mWD_STC_ReportID = new GWDLOOP_REPORT.GWDSTC_ReportID();
		/**
		 * Hidden label (setVisibleInitial(false)) that holds the row's report ID, which
		 * selectionLigne reads back by the name "STC_ReportID".
		 */
		class GWDSTC_ReportID extends WDLibelle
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
				setFenetreInterne( GWDFIIW_Report.this.getWDFenetreInterneThis() );
				setQuid( 2653950533897990583L );
				setChecksum( "759656706" );
				setNom( "STC_ReportID" );
				setType( 3 );
				setTypeSaisie( 0 );
				setMasqueSaisie( new WDChaineU(WDChaineMultilangue.getString( "0" , "0" , "0" , "0" , "0" , "0" )) );
				setLibelle( WDChaineMultilangue.getString( "ReportID" , "ReportID" , "ReportID" , "ReportID" , "ReportID" , "ReportID" ) );
				setNote( WDChaineMultilangue.getString( "" , "" , "" , "" , "" , "" ) );
				setEtatInitial( 0 );
				setPositionInitiale( 184 , 16 );
				setTailleInitiale( 100 , 22 );
				setPlan( 0 );
				setCadrageHorizontal( 0 );
				setCadrageVertical( 0 );
				setAncrage( 0 );
				setTailleMin( 0 , 0 );
				setTailleMax( 134217727 , 134217727 );
				setVisibleInitial( false );
				setAltitude( 2 );
				setTauxAncrage( 1000 , 1000 , 1000 , 1000 );
				setEllipse( 0 );
				setPresenceLibelle( true );
				setStyleLibelle( 0xFFFFFF , -1 , creerPolice( "Droid Sans" , -9.0 , 0 ) , 3 );
				setCadreExterieur( 1 , -1 , 1644825 , 0 , 4 , 4 );
				activerEcoute();
				terminerInitialisation();
			}
			
			@Override
			public void activerEcoute()
			{}
		}
		
		
		/**
		 * Attributes are initialised and registered before the labels they point to, then each
		 * label is registered under the name that selectionLigne uses to look it up.
		 * creerAttributAuto runs after all four are registered.
		 */
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			mWD_Attribute1.initialiserObjet();
			ajouterAttributZR( mWD_Attribute1 );
			mWD_Attribute2.initialiserObjet();
			ajouterAttributZR( mWD_Attribute2 );
			mWD_STC_Report.initialiserObjet();
			ajouterChamp( "STC_Report" , mWD_STC_Report );
			mWD_STC_ReportID.initialiserObjet();
			ajouterChamp( "STC_ReportID" , mWD_STC_ReportID );
			creerAttributAuto();
		}
		
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne( GWDFIIW_Report.this.getWDFenetreInterneThis() );
			setRectCompPrincipal( 1 , 1 , 314 , 40 );
			setQuid( 2508133697015312618L );
			setChecksum( "781702313" );
			setNom( "LOOP_REPORT" );
			setType( 30 );
			setLibelle( WDChaineMultilangue.getString( "" , "" , "" , "Zone r\u00e9p\u00e9t\u00e9e" , "" , "" ) );
			setMenuContextuelSysteme();
			setNote( WDChaineMultilangue.getString( "" , "" , "" , "" , "" , "" ) );
			setNavigable( true );
			setEtatInitial( 0 );
			setPositionInitiale( 0 , 0 );
			setTailleInitiale( 316 , 387 );
			setValeurInitiale( "" );
			setPlan( 0 );
			setAncrage( 0 );
			setTailleMin( 0 , 0 );
			setTailleMax( Integer.MAX_VALUE , Integer.MAX_VALUE );
			setVisibleInitial( true );
			setAltitude( 1 );
			setTauxAncrage( 1000 , 1000 , 1000 , 1000 );
			setNumTab( 1 );
			setModeAscenseur( 1 , 1 );
			setModeSelection( 99 );
			setSaisieEnCascade( false );
			setLettreAppel( 65535 );
			setEnregistrementSortieLigne( true );
			setPersistant( false );
			setParamAffichage( 0 , 1 , 314 , 40 );
			setBtnEnrouleDeroule( true );
			setScrollRapide( false , null );
			setDeplacementParDnd( 0 );
			setSwipe( 0 );
			setPresenceLibelle( false );
			setStyleLibelle( 0xFFFFFF , creerPolice( "Droid Sans" , -9.0 , 0 ) , 0 );
			setCadreExterieur( 2 , -1 , 1644825 , 0 , 4 , 4 );
			setCadreCelluleSelection9Images( "##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4" , new int[]{1,4,1,2,2,2,1,4,1} , new int[]{4,4,4,4} , 1 , 5 );
			setStyleSeparateurVerticaux( true , 1644825 );
			setStyleSeparateurHorizontaux( 3 , 0xFFFFFF );
			setCouleurCellule( 1644825 , 1644825 , 0 , 47102 );
			setDessinerLigneVide( false );
			activerEcoute();
			// Child attributes and labels are set up after the control's own properties and
			// listener, and before terminerInitialisation closes the setup.
			initialiserSousObjets();
			terminerInitialisation();
		}
		
		@Override
		public void activerEcoute()
		{
			// Turns on selection events, without which selectionLigne would not be called when a
			// row is picked.
			activerEcouteurSelection();
		}
		
		@Override
		public void selectionLigne()
		{
			super.selectionLigne();
			// The auto-off value is a string converted with val, and the timer is armed only when
			// the result is above zero. For example, "5" gives 5 × 60 × 100 = 30000 hundredths,
			// which is 300 seconds.
			if(WDAPIChaine.val(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AutoOffTime).opSup(0)){
				// auto-off time is in minutes, the timer runs in hundredths of a second
				WDAPITimer.timerSys( new WDChaineA("CheckTimeOut") ,WDAPIChaine.val(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AutoOffTime).opMult(60*100).getInt(),(long)1 );
			}
			((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentReport.setValeur( get(this).get("STC_ReportID") );
			((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentReportName.setValeur( get(this).get("STC_Report") );
			// The session's current report ID and name are written before the first retrieval
			// attempt. On failure, fWD_login(false) runs and retrieval is tried once more, and the
			// outcome of that second attempt leads to no further step.
			if(!GWDCPSET_GlobalProcedures.fWD_retrieveReport().opEgal(true)){
				GWDCPSET_GlobalProcedures.fWD_login(new WDBooleen(false));
				if(GWDCPSET_GlobalProcedures.fWD_retrieveReport().opEgal(true)){
				}
			}
		}
		
	}
	
	/**
	 * Only creates the looping control instance; its properties and children are set up later by
	 * initialiserObjet.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_LOOP_REPORT = new GWDLOOP_REPORT();
	}
	
	
	/**
	 * Sets the window's own properties, then initialises the looping control and adds it under
	 * "LOOP_REPORT", then calls terminerInitialisation last. The call to
	 * mWD_LOOP_REPORT.initialiserObjet relies on creerChamps having already created it.
	 */
	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		setQuid( 2508130918164533589L );
		setChecksum( "778959478" );
		setNom( "IW_Report" );
		setType( 1 );
		setMenuContextuelSysteme();
		setNote( WDChaineMultilangue.getString( "" , "" , "" , "" , "" , "" ) );
		setTailleInitiale( 320 , 389 );
		setTailleMin( -1 , -1 );
		setTailleMax( 20000 , 20000 );
		activerEcoute();
		activerEcoute();
		mWD_LOOP_REPORT.initialiserObjet();
		ajouter( "LOOP_REPORT" , mWD_LOOP_REPORT );
		terminerInitialisation();
	}
	
	
}
