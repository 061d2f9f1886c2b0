/*
 * Defines a test window with two buttons and an image control, and wires the buttons' click
 * handlers. creerChamps builds the three control objects. initialiserObjet then sets the window's
 * own properties, initializes each control and registers it under its name, and calls
 * terminerInitialisation last. The GETSALESDATA button fills a GetSales request with fixed login,
 * node and report-type values and a date range ending at midnight after today, then invokes
 * GetSales through the web-service client. The DrawLine button builds a line chart through the
 * shared chart procedures: it adds ten categories of random values in three series and then draws
 * it.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampImage;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.poo.WDInstance;
import fr.pcsoft.wdjava.framework.ws.WDWSEntiteXSD;
import fr.pcsoft.wdjava.framework.ws.WDWSManager;

/**
 * The three control fields stay null until creerChamps assigns them. initialiserObjet dereferences
 * all of them, so it relies on creerChamps having run first.
 */
public class GWDFWIN_TEST extends WDFenetre
{
	// Declaration des champs
	public GWDBTN_GETSALESDATA mWD_BTN_GETSALESDATA;
	public GWDImage1 mWD_Image1;
	public GWDBTN_DrawLine mWD_BTN_DrawLine;

	@Override
	protected void creerChamps()
	{
		mWD_BTN_GETSALESDATA = new GWDBTN_GETSALESDATA();
		mWD_Image1 = new GWDImage1();
		mWD_BTN_DrawLine = new GWDBTN_DrawLine();
	}

	@Override
	public void activerEcoute()
	{
	}

	@Override
	public void initialiserObjet()
	{

		// These are the window-level properties. The multilingual strings take six entries, one
		// per language slot, and here every slot holds the same text.
		setQuid(2481048005268491674l);
		setChecksum("596002503");
		setNom("WIN_TEST");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("","","","","",""));
		setCouleur(0);
		setCouleurFond(1644825);
		setPositionInitiale( 0, 0);
		setTailleInitiale(360,590);
		setTitre(WDChaineMultilangue.getString("TEST","TEST","TEST","TEST","TEST","TEST"));
		setTailleMin(-1,-1);
		setTailleMax(20000,20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("","","","","",""), 4,0,1);
		// The window's own listener hook is empty, so the window registers no events of its own
		// before its controls are set up.
		activerEcoute();
		// Each control is fully initialized before it is added. The name passed to ajouter matches
		// the setNom inside that control, so lookups by name resolve to the same object.
		mWD_BTN_GETSALESDATA.initialiserObjet();
		ajouter("BTN_GETSALESDATA", mWD_BTN_GETSALESDATA);
		mWD_Image1.initialiserObjet();
		ajouter("Image1", mWD_Image1);
		mWD_BTN_DrawLine.initialiserObjet();
		ajouter("BTN_DrawLine", mWD_BTN_DrawLine);
		 // Runs only after all three controls are registered, so it sees the complete set of
		 // controls.
		 terminerInitialisation();
	}

	/**
	 * These flags are fixed answers to the framework's queries about window features. Only the
	 * action bar is reported as absent.
	 */
	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public boolean isAvecBarreSysteme()
	{
		return true;
	}

	public boolean isAvecAscenseurAuto()
	{
		return true;
	}

	public boolean isAvecActionBar()
	{
		return false;
	}

	public String getNomGabarit()
	{
		return "150 ActivAndroid 2";
	}

	/**
	 * Being static, this class cannot reach an enclosing window instance. It returns the single
	 * window instance held by the project object, which means that field must already be set when
	 * getFenetre is called.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPUnitouch_Reporting.ms_Project.mWD_WIN_TEST;
		}
	}

	/**
	 * An inner (non-static) class, so each button instance is bound to the GWDFWIN_TEST instance
	 * that created it.
	 */
	class GWDBTN_GETSALESDATA extends WDBouton
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();

			// GWDFWIN_TEST.this reaches the enclosing window, which is why this must be an inner
			// class rather than a static one.
			setFenetre(GWDFWIN_TEST.this.getWDFenetreThis());
			setQuid(2481048005268557210l);
			setChecksum("589809854");
			setNom("BTN_GETSALESDATA");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("GETSALESDATA","GETSALESDATA","GETSALESDATA","GETSALESDATA","GETSALESDATA","GETSALESDATA"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(36,24);
			setTailleInitiale(160,48);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			// Integer.MAX_VALUE in both dimensions places no practical upper limit on the button
			// size.
			setTailleMax(2147483647,2147483647);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000,1000,1000,1000);
			setNumTab(1);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("","","","","",""), 0,2);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2,13553358,1644825,0, 4, 4);
			setStyleCadreSurvol(2,13553358,1644825,0, 4, 4);
			setStyleCadreEnfonce(2,13553358,1644825,0, 4, 4);
			setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1}, 10,10,6,9);
			setImageFond(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10"), 1,0,1,1);
			activerEcoute();
			 terminerInitialisation();
		}

		public void activerEcoute()
		{
			// Without this registration clicSurBoutonGauche would not be triggered. The image
			// control leaves its hook empty and so gets no click handling.
			activerEcouteurClic();
		}

		public void clicSurBoutonGauche()
		{
			// The base click behavior runs before the request is built.
			super.clicSurBoutonGauche();
			// Lancement de la requête
			WDVarNonAllouee vNonAffecte = WDVarNonAllouee.ref;
			// Request and response are instances of the GetSales and GetSalesResponse entities
			// defined for the UnitouchSoapServer service. The field paths set below must exist in
			// that definition.
			WDObjet salesRequest = new WDInstance(new WDWSEntiteXSD("UnitouchSoapServer", "GetSales"));
			WDVarNonAllouee vNonAffecte2 = WDVarNonAllouee.ref;
			WDObjet salesResponse = new WDInstance(new WDWSEntiteXSD("UnitouchSoapServer", "GetSalesResponse"));
			// All login and identification fields sit under the GetSalesData element and are
			// passed as strings, including the numeric IDs.
			salesRequest.get("GetSalesData").get("LoginName").setValeur("demo_user");
			salesRequest.get("GetSalesData").get("LoginPass").setValeur("<password>");
			salesRequest.get("GetSalesData").get("MAC").setValeur("000000000000");
			salesRequest.get("GetSalesData").get("ID__BoCompanyID").setValeur("1");
			salesRequest.get("GetSalesData").get("ID__BoPosID").setValeur("2");
			salesRequest.get("GetSalesData").get("NodeNr").setValeur("1");
			WDObjet mWD_fvReportsDateTimeFrom = new WDDateHeure();
			// The start of the range is a fixed date string, so every click asks for data from the
			// same starting point.
			mWD_fvReportsDateTimeFrom.setValeur("20020101");
			salesRequest.get("GetSalesData").get("ReportsDateTimeFrom").setValeur(mWD_fvReportsDateTimeFrom);
			WDObjet mWD_fvReportsDateTimeTo = new WDDateHeure();
			// The end of the range is the current date plus the current time, advanced by one day,
			// with hour, minute, second and millisecond then zeroed. A click at 14:30 on day D
			// gives D+1 at 00:00:00.000, so all of today falls inside the range.
			mWD_fvReportsDateTimeTo.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
			mWD_fvReportsDateTimeTo.opIncProp(EWDPropriete.PROP_JOUR, new WDEntier(1));
			mWD_fvReportsDateTimeTo.setTHeure(0);
			mWD_fvReportsDateTimeTo.setMinute(0);
			mWD_fvReportsDateTimeTo.setSeconde(0);
			mWD_fvReportsDateTimeTo.setMilliSeconde(0);
			salesRequest.get("GetSalesData").get("ReportsDateTimeTo").setValeur(mWD_fvReportsDateTimeTo);
			salesRequest.get("GetSalesData").get("ReportType").setValeur("GroupSales");
			// The service call's return value is copied into salesResponse, which is then left
			// unused in this handler. Any failure inside invoquerMethode is not caught here.
			salesResponse.setValeur(WDWSManager.getClientWS("UnitouchSoapServer", "UnitouchSoapServer").invoquerMethode("GetSales", salesRequest));
		}
	}

	class GWDImage1 extends WDChampImage
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		/**
		 * A static image control below the buttons. Its empty initial value means it starts with
		 * no picture, and setNavigable(false) keeps it out of navigation.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();

			setFenetre(GWDFWIN_TEST.this.getWDFenetreThis());
			setQuid(2483592313865873934l);
			setChecksum("626341467");
			setNom("Image1");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("","","","","",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(2,100);
			setTailleInitiale(356,357);
			setValeurInitiale(WDChaineMultilangue.getString("","","","","",""));
			setPlan(0);
			setAncrage(0);
			setTailleMin(0,0);
			setTailleMax(2147483647,2147483647);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000,1000,1000,1000);
			setTransparence(1);
			setParamImage(6, 0 ,true,100);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setChargementEnTacheDeFond(false);
			setOrientationExif(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1,-1,1644825,0, 4, 4);
			activerEcoute();
			 terminerInitialisation();
		}

		/**
		 * Left empty, so the image registers no event listeners.
		 */
		public void activerEcoute()
		{
		}

	}

	class GWDBTN_DrawLine extends WDBouton
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		/**
		 * The setup matches BTN_GETSALESDATA apart from its name, label, position, width, altitude
		 * and tab number (2, so it follows GETSALESDATA in tab order).
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();

			setFenetre(GWDFWIN_TEST.this.getWDFenetreThis());
			setQuid(2483592674646684493l);
			setChecksum("629897422");
			setNom("BTN_DrawLine");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("DrawLine","DrawLine","DrawLine","DrawLine","DrawLine","DrawLine"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(225,24);
			setTailleInitiale(110,48);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(2147483647,2147483647);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000,1000,1000,1000);
			setNumTab(2);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("","","","","",""), 0,2);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2,13553358,1644825,0, 4, 4);
			setStyleCadreSurvol(2,13553358,1644825,0, 4, 4);
			setStyleCadreEnfonce(2,13553358,1644825,0, 4, 4);
			setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1}, 10,10,6,9);
			setImageFond(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10"), 1,0,1,1);
			activerEcoute();
			 terminerInitialisation();
		}

		public void activerEcoute()
		{
			activerEcouteurClic();
		}

		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Déclaration d'une variable
			WDObjet mWD_ChartObject = new WDChaineA();
			// The chart is identified by this name string. Every later chart procedure receives
			// the same object and so works on the same chart.
			mWD_ChartObject.setValeur(WDChaineMultilangue.getString("MyLineChart","","","","",""));
			// Initialisation du graphique
			GWDCPJava_procedures.fWD_grCreate(mWD_ChartObject, new WDEntier( 2));
			GWDCPJava_procedures.fWD_grDestinationControl(mWD_ChartObject, new WDChaineA("WIN_Chart.IMG_Line"));
			// Police du titre
			GWDCPJava_procedures.fWD_grTitleFont(mWD_ChartObject, new WDChaineA("Arial"), new WDEntier( 10), new WDEntier( 0));
			// Ecriture du titre
			WDObjet mWD_TitlePos = new WDEntier(1);
			// TitlePos is fixed at 1, so only this branch runs and the title is placed with code
			// 3. The other two branches are reached only if the value is changed.
			if(mWD_TitlePos.opEgal(1))
			{
				GWDCPJava_procedures.fWD_grTitle(mWD_ChartObject, new WDChaineU(WDChaineMultilangue.getString("This is a line chart","","","","","")), new WDEntier( 3));
			}
			else if(mWD_TitlePos.opEgal(2))
			{
				GWDCPJava_procedures.fWD_grTitle(mWD_ChartObject, new WDChaineU(WDChaineMultilangue.getString("This is a line chart","","","","","")), new WDEntier( 4));
			}
			else if(mWD_TitlePos.opEgal(3))
			{
				GWDCPJava_procedures.fWD_grTitle(mWD_ChartObject, new WDChaineU(WDChaineMultilangue.getString("This is a line chart","","","","","")), new WDEntier( 0));
			}
			// Ecriture de la légende
			WDObjet mWD_LegendPos = new WDEntier(1);
			// LegendPos is also fixed at 1, so the legend is set with code 2.
			if(mWD_LegendPos.opEgal(1))
			{
				GWDCPJava_procedures.fWD_grLegend(mWD_ChartObject, new WDEntier( 2));
			}
			else if(mWD_LegendPos.opEgal(2))
			{
				GWDCPJava_procedures.fWD_grLegend(mWD_ChartObject, new WDEntier( 1));
			}
			else if(mWD_LegendPos.opEgal(3))
			{
				GWDCPJava_procedures.fWD_grLegend(mWD_ChartObject, new WDEntier( 0));
			}
			WDObjet mWT_i = new WDEntier();
			mWT_i.setValeur(1);
			// Runs for i = 1 through 10 inclusive. Each pass adds one random value to each of
			// series 1, 2 and 3, giving 30 data points in total, and labels category i. With i =
			// 3, chaineConstruit replaces %1 to give "Series #3".
			while(mWT_i.opInfEgal(10))
			{
				// On ajoute des valeurs aléatoires (-150 à 150)
				GWDCPJava_procedures.fWD_grAddData(mWD_ChartObject, new WDEntier( 1), WDAPIDiversSTD.hasard(-150, 150));
				// On ajoute des valeurs aléatoires (-150 à 200)
				GWDCPJava_procedures.fWD_grAddData(mWD_ChartObject, new WDEntier( 2), WDAPIDiversSTD.hasard(-150, 200));
				// On ajoute des valeurs aléatoires (0 à 250)
				GWDCPJava_procedures.fWD_grAddData(mWD_ChartObject, new WDEntier( 3), WDAPIDiversSTD.hasard(0, 250));
				// On fixe le libellé de la catégorie
				GWDCPJava_procedures.fWD_grCategoryLabel(mWD_ChartObject, mWT_i, WDAPIChaine.chaineConstruit(new WDChaineU(WDChaineMultilangue.getString("Series #%1","","","","","")), new String[] {mWT_i.getString()}));
				// The increment comes after the label call, so the label uses the current i. The
				// loop stops when i reaches 11, and only then is the chart drawn.
				mWT_i.opInc();
			}
			// On dessine
			GWDCPJava_procedures.fWD_grDraw(mWD_ChartObject);
		}

	}

}
