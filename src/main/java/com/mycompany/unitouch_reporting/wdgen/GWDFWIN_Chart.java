/*
 * Builds a chart screen with three buttons and one image control, and wires each button's click to
 * an action. Two buttons build a chart under a fixed name, fill it with random values and labels
 * in a counted loop, and draw it into the image control, which they reach by the text path
 * "WIN_Chart.IMG_Line". The third button fills a SOAP request and stores the service's answer in a
 * local object. creerChamps must create the control objects before initialiserObjet sets the
 * window's own properties, initialises each control and registers it under its name. A nested
 * activity class hands the platform the window instance kept on the project object.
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

public	class GWDFWIN_Chart extends WDFenetre
{

	/**
	 * Button whose click sends a sales request to the SOAP service; the click handler is hooked up
	 * through activerEcoute during initialisation.
	 */
	class GWDBTN_GETSALESDATA extends WDBouton
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		/**
		 * Sets the fixed layout and style, then calls activerEcoute before terminerInitialisation
		 * so the click listener is in place once the control is finished; setFenetre ties the
		 * control to the enclosing window instance.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Chart.this.getWDFenetreThis());
			setQuid(2483611430785947513l);
			setChecksum("646983177");
			setNom("BTN_GETSALESDATA");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("GETSALESDATA","GETSALESDATA","GETSALESDATA","GETSALESDATA","GETSALESDATA","GETSALESDATA"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(18,24);
			setTailleInitiale(86,48);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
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
			setImage(WDChaineMultilangue.getString("","","","","",""),0,2);
			setStyleLibelleRepos(0,creerPolice("Droid Sans",-9.000000,0));
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9.000000,0));
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9.000000,0));
			setStyleCadreRepos(2,13553358,1644825,0,4,4);
			setStyleCadreSurvol(2,13553358,1644825,0,4,4);
			setStyleCadreEnfonce(2,13553358,1644825,0,4,4);
			setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,6,9);
			setImageFond(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10"),1,0,1,1);
			activerEcoute();
			terminerInitialisation();
		}
		/**
		 * Builds a GetSales request entity and a GetSalesResponse entity, both described under the
		 * UnitouchSoapServer service. It fills the request's GetSalesData fields by name, then
		 * invokes GetSales and copies the result into the response object. Field names are plain
		 * strings, so the compiler does not check them against the service description.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();

			// Creation de l'instance
			WDVarNonAllouee ref = WDVarNonAllouee.ref;
			// The response instance is created here, before the call, because the last statement
			// assigns into it rather than declaring it.
			WDObjet wsn_GetSales = new WDInstance(new WDWSEntiteXSD("UnitouchSoapServer", "GetSales") );			
			
			// Creation de l'instance
			ref = WDVarNonAllouee.ref;
			WDObjet wsn_GetSalesResponse = new WDInstance(new WDWSEntiteXSD("UnitouchSoapServer", "GetSalesResponse") );			
			
			// Parametres d'entree de la methode
			wsn_GetSales.get("GetSalesData").get("LoginName").setValeur("demo_user");
			wsn_GetSales.get("GetSalesData").get("LoginPass").setValeur("YOUR_PASSWORD");
			wsn_GetSales.get("GetSalesData").get("MAC").setValeur("YOUR_MAC_ADDRESS");
			wsn_GetSales.get("GetSalesData").get("ID__BoCompanyID").setValeur("1");
			wsn_GetSales.get("GetSalesData").get("ID__BoPosID").setValeur("2");
			wsn_GetSales.get("GetSalesData").get("NodeNr").setValeur("1");
			
			// The start of the reporting range comes from a literal string, so it does not move
			// with the current date.
			WDObjet wdvarDateFrom = new WDDateHeure();
			wdvarDateFrom.setValeur("20020101");		
			wsn_GetSales.get("GetSalesData").get("ReportsDateTimeFrom").setValeur(wdvarDateFrom) ;
			// Tomorrow at midnight
			WDObjet wdvarDateTo = new WDDateHeure();
			// Combines today's date with the current time, moves one day forward, then zeroes
			// every time part. For example, a call at 14:30 on day D gives day D+1 at
			// 00:00:00.000, so the range covers the whole of the current day.
			wdvarDateTo.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));		
			wdvarDateTo.opIncProp( EWDPropriete.PROP_JOUR , new WDEntier(1));		
			wdvarDateTo.setTHeure(0);
			wdvarDateTo.setMinute(0);
			wdvarDateTo.setSeconde(0);
			wdvarDateTo.setMilliSeconde(0);
			wsn_GetSales.get("GetSalesData").get("ReportsDateTimeTo").setValeur(wdvarDateTo) ;
			wsn_GetSales.get("GetSalesData").get("ReportType").setValeur("GroupSales");
			
			// invoquerMethode sends the filled request under the GetSales operation name; its
			// result becomes the value of the response instance.
			wsn_GetSalesResponse.setValeur( WDWSManager.getClientWS("UnitouchSoapServer" ,"UnitouchSoapServer").invoquerMethode("GetSales",wsn_GetSales));
		}
		/**
		 * Registers only a click listener, which is how clicSurBoutonGauche gets hooked to taps on
		 * this button.
		 */
		public void activerEcoute()
		{
  	  	  	activerEcouteurClic();
		}
  	};
	/**
	 * Image control that both chart buttons target by the path "WIN_Chart.IMG_Line"; renaming it
	 * here or in the window's ajouter call would break that link.
	 */
	class GWDIMG_Line extends WDChampImage
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		/**
		 * Placed below the button row (y 100 against 24 for the buttons) and sized 356 by 438
		 * inside the 360 by 590 window.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Chart.this.getWDFenetreThis());
			setQuid(2483611430786013049l);
			setChecksum("647050537");
			setNom("IMG_Line");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("","","","","",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(2,100);
			setTailleInitiale(356,438);
			setValeurInitiale(WDChaineMultilangue.getString("","","","","",""));
			setPlan(0);
			setAncrage(0);
			setTailleMin(0,0);
			setTailleMax(2147483647,2147483647);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000,1000,1000,1000);
			setTransparence(1);
			setParamImage(6,0,true,100);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setChargementEnTacheDeFond(false);
			setOrientationExif(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(16777215,creerPolice("Droid Sans",-9.000000,0),0);
			setCadreExterieur(1,16777215,1644825,0,4,4);
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Left empty, so no listener is registered for this control.
		 */
		public void activerEcoute()
		{
		}
	};
	/**
	 * Button that draws a line chart of three random series into the image control.
	 */
	class GWDBTN_DrawLine extends WDBouton
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Chart.this.getWDFenetreThis());
			setQuid(2483611430786078585l);
			setChecksum("647114249");
			setNom("BTN_DrawLine");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("DrawLine","DrawLine","DrawLine","DrawLine","DrawLine","DrawLine"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(229,24);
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
			setImage(WDChaineMultilangue.getString("","","","","",""),0,2);
			setStyleLibelleRepos(0,creerPolice("Droid Sans",-9.000000,0));
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9.000000,0));
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9.000000,0));
			setStyleCadreRepos(2,13553358,1644825,0,4,4);
			setStyleCadreSurvol(2,13553358,1644825,0,4,4);
			setStyleCadreEnfonce(2,13553358,1644825,0,4,4);
			setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,6,9);
			setImageFond(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10"),1,0,1,1);
			activerEcoute();
			terminerInitialisation();
		}
		/**
		 * Builds the chart named "MyLineChart" step by step. Every chart call receives that name
		 * as its first argument, which is how the calls address the same chart. Creation comes
		 * first and fWD_grDraw comes last, rendering what the earlier calls set up.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			
			WDObjet wdvarprv_charttype = new WDChaineA();
			wdvarprv_charttype.setValeur(WDChaineMultilangue.getString("MyLineChart","","","","",""));
			
			// Create a line graph.
			GWDCPJava_procedures.fWD_grCreate(wdvarprv_charttype, new WDEntier(2)); 
			 
			// Object to receive the graph.
			GWDCPJava_procedures.fWD_grDestinationControl(wdvarprv_charttype, new WDChaineA("WIN_Chart.IMG_Line"));
						
			// Specify the type of font for the graph title.
			GWDCPJava_procedures.fWD_grTitleFont(wdvarprv_charttype, new WDChaineA("Arial"), new WDEntier(10), new WDEntier(0));
			
			// Definir l`alignement du texte
			WDObjet wdCase = new WDEntier(1) ;
			// wdCase is set to 1 just above, so this first branch runs and fWD_grTitle gets 3 as
			// its last argument; a value of 2 or 3 would pass 4 or 0 instead.
			if ( wdCase.opEgal(1)) { 				
					// Set the title of the graph.
				GWDCPJava_procedures.fWD_grTitle(wdvarprv_charttype, new WDChaineU(WDChaineMultilangue.getString("This is a line chart","","","","","")), new WDEntier(3));			
			
			}else if ( wdCase.opEgal(2)) { 
					GWDCPJava_procedures.fWD_grTitle(wdvarprv_charttype, new WDChaineU(WDChaineMultilangue.getString("This is a line chart","","","","","")), new WDEntier(4));			
			}else if ( wdCase.opEgal(3)) { 
					GWDCPJava_procedures.fWD_grTitle(wdvarprv_charttype, new WDChaineU(WDChaineMultilangue.getString("This is a line chart","","","","","")), new WDEntier(0));			
			}
					
					
			// Definir la disposition de la legende		
			WDObjet wdvarCase1 = new WDEntier(1) ;
			// Same selection pattern: with wdvarCase1 at 1, fWD_grLegend is passed 2; values 2 and
			// 3 would pass 1 and 0.
			if ( wdvarCase1.opEgal(1)) { 
					GWDCPJava_procedures.fWD_grLegend(wdvarprv_charttype, new WDEntier(2));
					
			}else if ( wdvarCase1.opEgal(2)) {
					GWDCPJava_procedures.fWD_grLegend(wdvarprv_charttype, new WDEntier(1));
					
			}else if ( wdvarCase1.opEgal(3)) {
					GWDCPJava_procedures.fWD_grLegend(wdvarprv_charttype, new WDEntier(0));
			}
			
			// Counter runs from 1 through 10 inclusive, giving ten categories, and also serves as
			// the category index passed to fWD_grCategoryLabel.
			WDObjet wdvari = new WDEntier() ;
			wdvari.setValeur(1) ;
			while(wdvari.opInfEgal(10)) {			
						
					// Buffer the individual data
					GWDCPJava_procedures.fWD_grAddData(wdvarprv_charttype, new WDEntier(1), WDAPIDiversSTD.hasard(-150,150));
					GWDCPJava_procedures.fWD_grAddData(wdvarprv_charttype, new WDEntier(2), WDAPIDiversSTD.hasard(-150,200));
					GWDCPJava_procedures.fWD_grAddData(wdvarprv_charttype, new WDEntier(3), WDAPIDiversSTD.hasard(0,250));
		
					
					// Buffer the labels
					GWDCPJava_procedures.fWD_grCategoryLabel(wdvarprv_charttype, wdvari, WDAPIChaine.chaineConstruit(new WDChaineU(WDChaineMultilangue.getString("Series #%1","","","","","")),new String[]{wdvari.getString()} ));
					// Incrementing last keeps the data and the label of one pass at the same
					// index; moving it earlier would shift the labels by one.
					wdvari.opInc() ;
			};

			// Renders the buffered values, title and legend into the target control.
			GWDCPJava_procedures.fWD_grDraw(wdvarprv_charttype);
		}
		public void activerEcoute()
		{
  	  	  	activerEcouteurClic();
		}
  	};
	/**
	 * Button that draws a column chart into the same image control the line chart uses.
	 */
	class GWDBTN_HISTOGRAM extends WDBouton
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Chart.this.getWDFenetreThis());
			setQuid(2483615455181726130l);
			setChecksum("658406379");
			setNom("BTN_HISTOGRAM");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Histogram","Histogram","Histogram","Histogram","Histogram","Histogram"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(117,24);
			setTailleInitiale(110,48);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(2147483647,2147483647);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000,1000,1000,1000);
			setNumTab(3);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("","","","","",""),0,2);
			setStyleLibelleRepos(0,creerPolice("Droid Sans",-9.000000,0));
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9.000000,0));
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9.000000,0));
			setStyleCadreRepos(2,13553358,1644825,0,4,4);
			setStyleCadreSurvol(2,13553358,1644825,0,4,4);
			setStyleCadreEnfonce(2,13553358,1644825,0,4,4);
			setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,6,9);
			setImageFond(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std.png?E5_3NP_9_6_10_10"),1,0,1,1);
			activerEcoute();
			terminerInitialisation();
		}
		/**
		 * Follows the same order as the line chart handler, but under the name "MyBarChart", with
		 * 1 passed to fWD_grCreate instead of 2, and with a single series.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			
			WDObjet wdvarprv_charttype = new WDChaineA();
			wdvarprv_charttype.setValeur(WDChaineMultilangue.getString("MyBarChart","","","","",""));
			 
			// Create a graph of type column.
			GWDCPJava_procedures.fWD_grCreate(wdvarprv_charttype, new WDEntier(1)); 
			 
			// Object to receive the graph.
			GWDCPJava_procedures.fWD_grDestinationControl(wdvarprv_charttype, new WDChaineA("WIN_Chart.IMG_Line"));
						
			// Specify the type of font for the graph title.
			GWDCPJava_procedures.fWD_grTitleFont(wdvarprv_charttype, new WDChaineA("Arial"), new WDEntier(10), new WDEntier(0));
			
			// With wdCase fixed at 1, the title gets 3 as its last argument, as in the line chart.
			WDObjet wdCase = new WDEntier(1) ;
			if ( wdCase.opEgal(1)) { 				
					// Set the title of the graph.
					GWDCPJava_procedures.fWD_grTitle(wdvarprv_charttype, new WDChaineU(WDChaineMultilangue.getString("This is a bar chart","","","","","")), new WDEntier(3));			
			
			}else if ( wdCase.opEgal(2)) { 
					GWDCPJava_procedures.fWD_grTitle(wdvarprv_charttype, new WDChaineU(WDChaineMultilangue.getString("This is a bar chart","","","","","")), new WDEntier(4));			
			}else if ( wdCase.opEgal(3)) { 
					GWDCPJava_procedures.fWD_grTitle(wdvarprv_charttype, new WDChaineU(WDChaineMultilangue.getString("This is a bar chart","","","","","")), new WDEntier(0));			
			}

			// Definir la disposition de la legende
			
			WDObjet wdvarCase1 = new WDEntier(1) ;
			// wdvarCase1 at 1 passes 2 to fWD_grLegend, matching the line chart's legend setting.
			if ( wdvarCase1.opEgal(1)) { 
					GWDCPJava_procedures.fWD_grLegend(wdvarprv_charttype, new WDEntier(2));
					
			}else if ( wdvarCase1.opEgal(2)) {
					GWDCPJava_procedures.fWD_grLegend(wdvarprv_charttype, new WDEntier(1));
					
			}else if ( wdvarCase1.opEgal(3)) {
					GWDCPJava_procedures.fWD_grLegend(wdvarprv_charttype, new WDEntier(0));
			}
			
			WDObjet wdvari = new WDEntier() ;
			wdvari.setValeur(1) ;
			
			// Twenty passes, each adding one random value from 0 to 200 to series 1, labelled "Bar
			// #1" through "Bar #20".
			while(wdvari.opInfEgal(20)) {				
					// Buffer the individual data
					GWDCPJava_procedures.fWD_grAddData(wdvarprv_charttype, new WDEntier(1), WDAPIDiversSTD.hasard(0,200));		
					// Buffer the labels
					GWDCPJava_procedures.fWD_grCategoryLabel(wdvarprv_charttype, wdvari, WDAPIChaine.chaineConstruit(new WDChaineU(WDChaineMultilangue.getString("Bar #%1","","","","","")),new String[]{wdvari.getString()} ));
					wdvari.opInc() ;
			};

			// Renders the twenty buffered bars into the image control.
			GWDCPJava_procedures.fWD_grDraw(wdvarprv_charttype);
			
		}
		public void activerEcoute()
		{
  	  	  	activerEcouteurClic();
		}
  	};
	/**
	 * The window itself registers no listeners; only its buttons do.
	 */
	@Override
	public void activerEcoute()
	{
	}
	/**
	 * Only constructs the four control objects without configuring them. initialiserObjet
	 * dereferences these fields, so this must run first or that method fails with a
	 * NullPointerException.
	 */
	protected void creerChamps()
	{
		mWD_BTN_GETSALESDATA = new GWDBTN_GETSALESDATA();
		mWD_IMG_Line = new GWDIMG_Line();
		mWD_BTN_DrawLine = new GWDBTN_DrawLine();
		mWD_BTN_HISTOGRAM = new GWDBTN_HISTOGRAM();
	}
	/**
	 * Sets the window's properties, then for each control calls its initialiserObjet and registers
	 * it with ajouter under the name other code uses to find it. Each control is initialised
	 * before it is added, and terminerInitialisation runs only after all four.
	 */
	public void initialiserObjet()
	{
		setQuid(2483611430785881977l);
		setChecksum("653175826");
		setNom("WIN_Chart");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("","","","","",""));
		setCouleur(0);
		setCouleurFond(1644825);
		setPositionInitiale(0,0);
		// Window size of 360 by 590, in the same units as the control positions and sizes above.
		setTailleInitiale(360,590);
		setTitre(WDChaineMultilangue.getString("Chart","Chart","Chart","Chart","Chart","Chart"));
		setTailleMin(-1,-1);
		setTailleMax(20000,20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("","","","","",""),4,0,1);
		activerEcoute();
		mWD_BTN_GETSALESDATA.initialiserObjet();
		ajouter("BTN_GETSALESDATA", mWD_BTN_GETSALESDATA);
		mWD_IMG_Line.initialiserObjet();
		ajouter("IMG_Line", mWD_IMG_Line);
		mWD_BTN_DrawLine.initialiserObjet();
		ajouter("BTN_DrawLine", mWD_BTN_DrawLine);
		mWD_BTN_HISTOGRAM.initialiserObjet();
		ajouter("BTN_HISTOGRAM", mWD_BTN_HISTOGRAM);
		terminerInitialisation();
    }
	/**
	 * These fields hold the controls created in creerChamps and are null until that method runs.
	 */
	public GWDBTN_GETSALESDATA mWD_BTN_GETSALESDATA;
	public GWDIMG_Line mWD_IMG_Line;
	public GWDBTN_DrawLine mWD_BTN_DrawLine;
	public GWDBTN_HISTOGRAM mWD_BTN_HISTOGRAM;
	/**
	 * Fixed answers to the framework's window-style queries: maximised, with title bar, system bar
	 * and automatic scrolling, and without an action bar.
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
		return true;
	}
	@Override
	public boolean isAvecActionBar()
	{
		return false;
	}
	/**
	 * Returns the template name as a fixed string.
	 */
	@Override
	public String getNomGabarit()
	{
		return "150 ActivAndroid 2";
	}
	/**
	 * Activity class that the platform instantiates. It returns the window stored in the project's
	 * static field instead of creating one, so that field must be set before this activity opens.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		@Override
		protected WDFenetre getFenetre() { 
			return GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Chart;
		}
	};

}
