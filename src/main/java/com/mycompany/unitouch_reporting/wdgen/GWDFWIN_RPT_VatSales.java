/*
 * Shows one department's VAT sales for a reporting period as a scrolling list of rows, with column
 * totals below it and the period bounds at the top. creerChamps builds every control object.
 * initialiserObjet then configures the window and initialises and registers each control in a
 * fixed order. init applies the session's scaling options, prints the period from the shared
 * session structure, and calls fWD_loadVatSales. That procedure rebuilds the rows from the
 * session's department and VAT lists and accumulates the two window-global totals that
 * declarerGlobale allocates. Three buttons at the bottom open the setup window, open the period
 * window, or close this window.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDSTD.WDAPINum;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * The window is 320 by 430. Its controls are absolutely positioned, so any change to one control's
 * position or size must be checked against its neighbours: for example, the three buttons' bottom
 * edge (376 + 54 = 430) meets the window's bottom edge.
 */
public class GWDFWIN_RPT_VatSales extends WDFenetre
{
	/**
	 * Right-most of the three bottom buttons; clicking it opens the project's setup window as a
	 * sibling of this one.
	 */
	public GWDBTN_Period_Ok mWD_BTN_Period_Ok;
	class GWDBTN_Period_Ok extends WDBouton
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_VatSales.this.getWDFenetreThis());
			setQuid(2502201101615601292L);
			setChecksum("756889681"); 
			setNom("BTN_Period_Ok"); 
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Ok","Ok","Ok","Ok","Ok","Ok")); 
			setMenuContextuelSysteme(); 
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(false);
			setEtatInitial(0);
			// The three buttons sit side by side on one row at y = 376, each 104 wide: 2..106,
			// 108..212 and 214..318, which leaves a 2-pixel gap between them and fits inside the
			// 320-wide window.
			setPositionInitiale(214, 376);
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
			setImage(WDChaineMultilangue.getString("","","","","",""), 0, 2); 
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9, 1));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9, 1));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9, 1));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] { 1,4,1,2,2,2,1,4,1 }, 10, 10, 6, 9); 
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1); 
			// Click handling is switched on here, before terminerInitialisation, so
			// clicSurBoutonGauche below receives the left-button clicks.
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
		/**
		 * The base handler runs first, then the setup window held by the project object opens as a
		 * sibling; this window is not closed by this handler.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Setup);
		}
	}
	/**
	 * Middle button; its caption is a single "X", and clicking it opens the project's period
	 * window as a sibling.
	 */
	public GWDBTN_Period_2 mWD_BTN_Period_2;
	class GWDBTN_Period_2 extends WDBouton
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_VatSales.this.getWDFenetreThis());
			setQuid(2502201101615666828L);
			setChecksum("756955217"); 
			setNom("BTN_Period_2"); 
			setType(4);
			setLibelle(WDChaineMultilangue.getString("X","X","X","X","X","X")); 
			setMenuContextuelSysteme(); 
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(108, 376);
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
			setImage(WDChaineMultilangue.getString("","","","","",""), 0, 2); 
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9, 1));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9, 1));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9, 1));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] { 1,4,1,2,2,2,1,4,1 }, 10, 10, 6, 9); 
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1); 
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
			// Opens the period window held by the project object. This window stays open, so a
			// reload with a new period depends on code outside this file calling init or
			// fWD_loadVatSales again.
			WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Period);
		}
	}
	/**
	 * Left-most button; its caption is the only one with a different second-language text, and
	 * clicking it closes this window.
	 */
	public GWDBTN_Period_Back mWD_BTN_Period_Back;
	class GWDBTN_Period_Back extends WDBouton
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_VatSales.this.getWDFenetreThis());
			setQuid(2502201101615732364L);
			setChecksum("757020753"); 
			setNom("BTN_Period_Back"); 
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Back","Terug","Back","Back","Back","Back")); 
			setMenuContextuelSysteme(); 
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(2, 376);
			setTailleInitiale(104, 54);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 500, 1000);
			setNumTab(-1);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("","","","","",""), 0, 2); 
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9, 1));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9, 1));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9, 1));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] { 1,4,1,2,2,2,1,4,1 }, 10, 10, 6, 9); 
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1); 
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
			// ferme is called without a window argument, so it closes the window whose event is
			// running, which is this report window.
			WDAPIFenetre.ferme();
		}
	}
	/**
	 * Looper that holds one row per VAT record of the selected department. fWD_loadVatSales
	 * empties it and fills it on each call.
	 */
	public GWDLOOP_VATSALES mWD_LOOP_VATSALES;
	class GWDLOOP_VATSALES extends WDZoneRepetee
	{
		/**
		 * Each of the five attributes binds the value property of one row label, so a value stored
		 * in the attribute for a row appears in that label. Attribute1 to Attribute5 map to
		 * description, base amount, amount, VAT amount and VAT percentage, in that order.
		 */
		class GWDAttribute1 extends WDAttributZR
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Attribute1"); 
				// mWD_STC_Description already exists when this runs, because the looper
				// constructor creates all five labels before initialiserSousObjets initialises the
				// attributes. The labels themselves are only initialised later in that method.
				setChampAssocie(GWDLOOP_VATSALES.this.mWD_STC_Description);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				// Calls the enclosing looper's activerEcoute, which is empty, so this call
				// registers no listener.
				GWDLOOP_VATSALES.this.activerEcoute();
				terminerInitialisation();
			}
		}
		class GWDAttribute2 extends WDAttributZR
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Attribute2"); 
				setChampAssocie(GWDLOOP_VATSALES.this.mWD_STC_BaseAmount);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_VATSALES.this.activerEcoute();
				terminerInitialisation();
			}
		}
		class GWDAttribute3 extends WDAttributZR
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Attribute3"); 
				setChampAssocie(GWDLOOP_VATSALES.this.mWD_STC_Amount);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_VATSALES.this.activerEcoute();
				terminerInitialisation();
			}
		}
		class GWDAttribute4 extends WDAttributZR
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Attribute4"); 
				setChampAssocie(GWDLOOP_VATSALES.this.mWD_STC_VatAmount);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_VATSALES.this.activerEcoute();
				terminerInitialisation();
			}
		}
		class GWDAttribute5 extends WDAttributZR
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Attribute5"); 
				setChampAssocie(GWDLOOP_VATSALES.this.mWD_STC_VatPerc);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_VATSALES.this.activerEcoute();
				terminerInitialisation();
			}
		}
		/**
		 * Row label for the VAT description. At 150 by 36 it covers both 18-pixel lines of the row
		 * on the left, while the four numeric labels are stacked two by two to its right.
		 */
		class GWDSTC_Description extends WDLibelle
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_RPT_VatSales.this.getWDFenetreThis());
				setQuid(2505904935274419750L);
				setChecksum("649387713"); 
				setNom("STC_Description"); 
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
				setLibelle(WDChaineMultilangue.getString("Description","Omschrijving","Description","Description","Description","Description")); 
				setNote(WDChaineMultilangue.getString("","","","","",""));
				setEtatInitial(0);
				setPositionInitiale(2, 2);
				setTailleInitiale(150, 36);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(1);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			public void activerEcoute()
			{
			}
		}
		/**
		 * Top-right-left numeric cell of a row, at x = 154. The total base label below the looper
		 * uses the same x and width, so the total lines up under this column.
		 */
		class GWDSTC_BaseAmount extends WDLibelle
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_RPT_VatSales.this.getWDFenetreThis());
				setQuid(2505904935274485286L);
				setChecksum("649453249"); 
				setNom("STC_BaseAmount"); 
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
				setLibelle(WDChaineMultilangue.getString("BaseAmount","Grondslag","BaseAmount","BaseAmount","BaseAmount","BaseAmount")); 
				setNote(WDChaineMultilangue.getString("","","","","",""));
				setEtatInitial(0);
				setPositionInitiale(154, 2);
				setTailleInitiale(78, 18);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(4);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(2);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			public void activerEcoute()
			{
			}
		}
		/**
		 * Top-right numeric cell at x = 234, holding base minus VAT. The total amount label below
		 * the looper uses the same x, so the total lines up under this column.
		 */
		class GWDSTC_Amount extends WDLibelle
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_RPT_VatSales.this.getWDFenetreThis());
				setQuid(2505904935274550822L);
				setChecksum("649518785"); 
				setNom("STC_Amount"); 
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("15","15","15","15","15","15")));
				setLibelle(WDChaineMultilangue.getString("Amount","Bedrag","Amount","Amount","Amount","Amount")); 
				setNote(WDChaineMultilangue.getString("","","","","",""));
				setEtatInitial(0);
				setPositionInitiale(234, 2);
				setTailleInitiale(78, 18);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(4);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(3);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			public void activerEcoute()
			{
			}
		}
		/**
		 * Second-line cell under the base amount, at y = 20, holding the VAT amount with two
		 * decimals.
		 */
		class GWDSTC_VatAmount extends WDLibelle
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_RPT_VatSales.this.getWDFenetreThis());
				setQuid(2505904935274616358L);
				setChecksum("649584321"); 
				setNom("STC_VatAmount"); 
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
				setLibelle(WDChaineMultilangue.getString("VatAmount","BTWBedrag","VatAmount","VatAmount","VatAmount","VatAmount")); 
				setNote(WDChaineMultilangue.getString("","","","","",""));
				setEtatInitial(0);
				setPositionInitiale(154, 20);
				setTailleInitiale(78, 18);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(4);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(4);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(255, -1, creerPolice("Droid Sans", -8, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			public void activerEcoute()
			{
			}
		}
		/**
		 * Second-line cell for the VAT percentage. The row passes the record's percentage field to
		 * it unformatted, unlike the three amounts.
		 */
		class GWDSTC_VatPerc extends WDLibelle
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_RPT_VatSales.this.getWDFenetreThis());
				setQuid(2505917687084180799L);
				setChecksum("701249907"); 
				setNom("STC_VatPerc"); 
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
				setLibelle(WDChaineMultilangue.getString("VatPerc","BTWPerc","VatPerc","VatPerc","VatPerc","VatPerc")); 
				setNote(WDChaineMultilangue.getString("","","","","",""));
				setEtatInitial(0);
				setPositionInitiale(231, 20);
				setTailleInitiale(78, 18);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(4);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(5);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(255, -1, creerPolice("Droid Sans", -8, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			public void activerEcoute()
			{
			}
		}
		/**
		 * Public fields give other code direct access to the attributes and labels of the looper.
		 */
		public GWDAttribute1 mWD_Attribute1;
		public GWDAttribute2 mWD_Attribute2;
		public GWDAttribute3 mWD_Attribute3;
		public GWDAttribute4 mWD_Attribute4;
		public GWDAttribute5 mWD_Attribute5;
		public GWDSTC_Description mWD_STC_Description;
		public GWDSTC_BaseAmount mWD_STC_BaseAmount;
		public GWDSTC_Amount mWD_STC_Amount;
		public GWDSTC_VatAmount mWD_STC_VatAmount;
		public GWDSTC_VatPerc mWD_STC_VatPerc;
		/**
		 * Every attribute and label is constructed here, before any initialisation, because the
		 * attributes' initialiserObjet methods dereference the label fields.
		 */
		public GWDLOOP_VATSALES()
		{
			super();
			mWD_Attribute1 = new GWDAttribute1();
			mWD_Attribute2 = new GWDAttribute2();
			mWD_Attribute3 = new GWDAttribute3();
			mWD_Attribute4 = new GWDAttribute4();
			mWD_Attribute5 = new GWDAttribute5();
			mWD_STC_Description = new GWDSTC_Description();
			mWD_STC_BaseAmount = new GWDSTC_BaseAmount();
			mWD_STC_Amount = new GWDSTC_Amount();
			mWD_STC_VatAmount = new GWDSTC_VatAmount();
			mWD_STC_VatPerc = new GWDSTC_VatPerc();
		}
		/**
		 * Attributes are initialised and registered before the labels, so the value order used
		 * when adding a row follows Attribute1 to Attribute5. Each label is then initialised and
		 * added under the same name it gives itself in setNom.
		 */
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			mWD_Attribute1.initialiserObjet();
			ajouterAttributZR(mWD_Attribute1);
			mWD_Attribute2.initialiserObjet();
			ajouterAttributZR(mWD_Attribute2);
			mWD_Attribute3.initialiserObjet();
			ajouterAttributZR(mWD_Attribute3);
			mWD_Attribute4.initialiserObjet();
			ajouterAttributZR(mWD_Attribute4);
			mWD_Attribute5.initialiserObjet();
			ajouterAttributZR(mWD_Attribute5);
			mWD_STC_Description.initialiserObjet();
			ajouterChamp("STC_Description", mWD_STC_Description);
			mWD_STC_BaseAmount.initialiserObjet();
			ajouterChamp("STC_BaseAmount", mWD_STC_BaseAmount);
			mWD_STC_Amount.initialiserObjet();
			ajouterChamp("STC_Amount", mWD_STC_Amount);
			mWD_STC_VatAmount.initialiserObjet();
			ajouterChamp("STC_VatAmount", mWD_STC_VatAmount);
			mWD_STC_VatPerc.initialiserObjet();
			ajouterChamp("STC_VatPerc", mWD_STC_VatPerc);
			// Runs only after all explicit attributes and labels are registered.
			creerAttributAuto();
		}
		/**
		 * Called from the window's initialiserObjet. Unlike the plain labels, this method calls
		 * initialiserSousObjets itself, between activerEcoute and terminerInitialisation, so the
		 * child attributes and labels are set up as part of the looper's own initialisation.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_VatSales.this.getWDFenetreThis());
			// Each row is 40 pixels high. The row labels use lines at y = 2 and y = 20, each 18
			// high, so the lower line ends at 38 and fits inside the row.
			setRectCompPrincipal(1, 1, 315, 40);
			setQuid(2505904935274092070L);
			setChecksum("649072345"); 
			setNom("LOOP_VATSALES"); 
			setType(30);
			setLibelle(WDChaineMultilangue.getString("","","","Zone r\u00e9p\u00e9t\u00e9e","","")); 
			setMenuContextuelSysteme(); 
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(true);
			setEtatInitial(0);
			// The looper starts at y = 40, just below the period labels, which end at 21 + 17 =
			// 38, and is 314 high, so it ends at y = 354 above the totals line at 356.
			setPositionInitiale(2, 40);
			setTailleInitiale(316, 314);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(1);
			setModeAscenseur(1, 1);
			setModeSelection(99);
			setSaisieEnCascade(false);
			setLettreAppel(65535);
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
			setCadreCelluleSelection9Images("##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4", new int[] { 1,4,1,2,2,2,1,4,1 }, new int[] { 4,4,4,4 }, 1, 5); 
			setStyleSeparateurVerticaux(true, 1644825);
			setStyleSeparateurHorizontaux(3, 16777215);
			setCouleurCellule(1644825, 1644825, 0, 47102);
			// Only rows added by fWD_loadVatSales are drawn; empty space below the last row stays
			// blank.
			setDessinerLigneVide(false);
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	/**
	 * Shows the sum of the per-row amounts (base minus VAT). fWD_loadVatSales writes it at the end
	 * of each call, including when no data is found.
	 */
	public GWDSTC_TotAmount mWD_STC_TotAmount;
	class GWDSTC_TotAmount extends WDLibelle
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_VatSales.this.getWDFenetreThis());
			setQuid(2505904935274878564L);
			setChecksum("649846527"); 
			setNom("STC_TotAmount"); 
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			// The placeholder caption is replaced with the total when fWD_loadVatSales runs during
			// init.
			setLibelle(WDChaineMultilangue.getString("XXXXX","XXXXX","XXXXX","XXXXX","XXXXX","XXXXX")); 
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setEtatInitial(0);
			setPositionInitiale(234, 356);
			setTailleInitiale(78, 22);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(4);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	/**
	 * Shows the sum of the per-row base amounts, placed under the base-amount column.
	 */
	public GWDSTC_TotBaseAmount mWD_STC_TotBaseAmount;
	class GWDSTC_TotBaseAmount extends WDLibelle
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_VatSales.this.getWDFenetreThis());
			setQuid(2505904935275009652L);
			setChecksum("649977615"); 
			setNom("STC_TotBaseAmount"); 
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("XXXXX","XXXXX","XXXXX","XXXXX","XXXXX","XXXXX")); 
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setEtatInitial(0);
			setPositionInitiale(154, 356);
			setTailleInitiale(78, 22);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(4);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(6);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	/**
	 * Static caption at the start of the totals line, to the left of the two total labels.
	 */
	public GWDSTC_Total mWD_STC_Total;
	class GWDSTC_Total extends WDLibelle
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_VatSales.this.getWDFenetreThis());
			setQuid(2505904935275140724L);
			setChecksum("650108687"); 
			setNom("STC_Total"); 
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("Total:","Totaal:","Total:","Total:","Total:","Total:")); 
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setEtatInitial(0);
			setPositionInitiale(2, 356);
			setTailleInitiale(116, 22);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(7);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	/**
	 * Shows the date part of the period end, written by init as day-month-year. It sits on the
	 * second line of the header, below the from-date.
	 */
	public GWDSTC_DateTo mWD_STC_DateTo;
	class GWDSTC_DateTo extends WDLibelle
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_VatSales.this.getWDFenetreThis());
			setQuid(2505904935275271811L);
			setChecksum("650239774"); 
			setNom("STC_DateTo"); 
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("XXX","XXX","XXX","XXX","XXX","XXX")); 
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setEtatInitial(0);
			setPositionInitiale(2, 21);
			setTailleInitiale(84, 17);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(8);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -7, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	/**
	 * Shows the time part of the period end as hours and minutes, to the right of the end date.
	 */
	public GWDSTC_TimeTo mWD_STC_TimeTo;
	class GWDSTC_TimeTo extends WDLibelle
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_VatSales.this.getWDFenetreThis());
			setQuid(2505904935275402883L);
			setChecksum("650370846"); 
			setNom("STC_TimeTo"); 
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("XXX","XXX","XXX","XXX","XXX","XXX")); 
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setEtatInitial(0);
			setPositionInitiale(88, 21);
			setTailleInitiale(67, 17);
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
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -7, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	/**
	 * Shows the date part of the period start, on the first header line at the top-left of the
	 * window.
	 */
	public GWDSTC_DateFrom mWD_STC_DateFrom;
	class GWDSTC_DateFrom extends WDLibelle
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_VatSales.this.getWDFenetreThis());
			setQuid(2505904935275533971L);
			setChecksum("650501934"); 
			setNom("STC_DateFrom"); 
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("XXX","XXX","XXX","XXX","XXX","XXX")); 
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setEtatInitial(0);
			setPositionInitiale(2, 2);
			setTailleInitiale(84, 17);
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
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -7, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	/**
	 * Shows the time part of the period start, to the right of the start date.
	 */
	public GWDSTC_TimeFrom mWD_STC_TimeFrom;
	class GWDSTC_TimeFrom extends WDLibelle
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_VatSales.this.getWDFenetreThis());
			setQuid(2505904935275665043L);
			setChecksum("650633006"); 
			setNom("STC_TimeFrom"); 
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("XXX","XXX","XXX","XXX","XXX","XXX")); 
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setEtatInitial(0);
			setPositionInitiale(88, 2);
			setTailleInitiale(67, 17);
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
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -7, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	/**
	 * Allocates the two real-valued totals and registers them as window globals under their names.
	 * Until this runs, the fields below hold the unallocated placeholder, and fWD_loadVatSales
	 * writes to them without checking.
	 */
	public void declarerGlobale(WDObjet[] objets)
	{
		vWD_TMP_TotBaseAmount = new WDReel();
		ajouterVariableGlobale("TMP_TotBaseAmount", vWD_TMP_TotBaseAmount);
		vWD_TMP_TotAmount = new WDReel();
		ajouterVariableGlobale("TMP_TotAmount", vWD_TMP_TotAmount);
	}
	/**
	 * Only constructs the control objects. Configuration happens in initialiserObjet, which reads
	 * these fields, so creerChamps must run first.
	 */
	protected void creerChamps()
	{
		mWD_BTN_Period_Ok = new GWDBTN_Period_Ok();
		mWD_BTN_Period_2 = new GWDBTN_Period_2();
		mWD_BTN_Period_Back = new GWDBTN_Period_Back();
		mWD_LOOP_VATSALES = new GWDLOOP_VATSALES();
		mWD_STC_TotAmount = new GWDSTC_TotAmount();
		mWD_STC_TotBaseAmount = new GWDSTC_TotBaseAmount();
		mWD_STC_Total = new GWDSTC_Total();
		mWD_STC_DateTo = new GWDSTC_DateTo();
		mWD_STC_TimeTo = new GWDSTC_TimeTo();
		mWD_STC_DateFrom = new GWDSTC_DateFrom();
		mWD_STC_TimeFrom = new GWDSTC_TimeFrom();
	}
	/**
	 * Uses the shared session structure for three things: scaling flags, the reporting period, and
	 * (through fWD_loadVatSales) the department and VAT lists. It must run after initialisation
	 * because it writes into the labels.
	 */
	public void init()
	{
		super.init();
		// Scaling values are written only when the session's write-mode flag is set and the app
		// runs in the simulator. The non-short-circuit & evaluates both sides, but has the same
		// result as && here.
		if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode.opEgal(true) & WDAPIVM.enModeSimulateur().getBoolean())
		{
			GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
		}
		// Scaling values are applied only when the session's scale-mode flag is set and the app
		// runs on the Android emulator or a device. The window name passed in is the current
		// window's name as reported by the runtime context.
		if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode.opEgal(true) & (WDAPIVM.enModeEmulateurAndroid().getBoolean() | WDAPIVM.enModeAndroid().getBoolean()))
		{
			GWDCPSET_GlobalProcedures.fWD_wINScalingSet(WDContexte.getMaFenetre().getNom());
		}
		// The session's start date-time is split into its date and time parts, and each part is
		// formatted for its own label. The dates use day-month-year with a dash; the times use
		// hours and minutes.
		mWD_STC_DateFrom.setValeur(WDAPIDate.dateVersChaine(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeFrom.getPartieDate(), new WDChaineA("DD-MM-YYYY").getString()));
		mWD_STC_TimeFrom.setValeur(WDAPIDate.heureVersChaine(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeFrom.getPartieHeure(), new WDChaineA("HH:MM").getString()));
		mWD_STC_DateTo.setValeur(WDAPIDate.dateVersChaine(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeTo.getPartieDate(), new WDChaineA("DD-MM-YYYY").getString()));
		mWD_STC_TimeTo.setValeur(WDAPIDate.heureVersChaine(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeTo.getPartieHeure(), new WDChaineA("HH:MM").getString()));
		// The rows and totals are loaded last, after the period labels are filled. Its return
		// value is ignored.
		fWD_loadVatSales();
	}
	/**
	 * Window-level running totals shared by fWD_loadVatSales and the totals labels; the
	 * placeholder is replaced in declarerGlobale.
	 */
	public WDObjet vWD_TMP_TotBaseAmount = WDVarNonAllouee.ref;
	public WDObjet vWD_TMP_TotAmount = WDVarNonAllouee.ref;
	/**
	 * Rebuilds the looper for the department in the session's mWD_SelectDepartment and returns
	 * true on every path that finishes. The department entry is found by its ID__MidDepartmentID
	 * member in mWD_VatSalesDepList. Each of its VAT sale records becomes one row, and the base
	 * and net amounts are added to the window totals.
	 */
	public WDObjet fWD_loadVatSales()
	{
		// Paired with finExecProcLocale in the finally block, so the local execution context is
		// always closed, even if a step in between throws.
		initExecProcLocale("LoadVatSales");
		try
		{
			// Rows from any earlier call are removed first, so reloading does not append
			// duplicates.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_VATSALES);
			vWD_TMP_TotBaseAmount.setValeur(0);
			vWD_TMP_TotAmount.setValeur(0);
			WDObjet vLD_DepIndex = new WDEntier();
			WDObjet vLD_VatIndex = new WDEntier();
			WDObjet vLD_Description = new WDChaineA();
			WDObjet vLD_BaseAmount = new WDReel();
			WDObjet vLD_VatAmount = new WDReel();
			WDObjet vLD_Amount = new WDReel();
			WDObjet vLD_NbR = new WDEntier();
			// The search with mode 2 compares the named structure member with the selected
			// department and yields the matching index, or -1 when no entry matches.
			vLD_DepIndex.setValeur(WDAPITableau.tableauCherche(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_VatSalesDepList, 2, new WDObjet[] { new WDChaineA("ID__MidDepartmentID"), ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectDepartment }));
			// A missing department shows the "No data available" message and skips the loop. The
			// totals labels are still written afterwards, with zero.
			if (vLD_DepIndex.opDiff(-1))
			{
				// The record count for the found department decides whether anything is shown; a
				// count of 0 leads to the same message as a missing department.
				vLD_NbR.setValeur(WDAPITableau.tableauOccurrence(((GWDCVatSalesDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_VatSalesDepList.get(vLD_DepIndex).getValeur()).mWD_VatSaleRecord));
				if (vLD_NbR.opSup(0))
				{
					// Indexes start at 1 and the loop runs up to and including the count. For 3
					// records the indexes are 1, 2 and 3.
					WDObjet vLD_Index = new WDEntier(1);
					while (vLD_Index.opInfEgal(vLD_NbR))
					{
						// This looks up the VAT master row by its Vat_PK. If the key is missing
						// from VatList, the search returns -1, and the row is then shown with an
						// empty description.
						vLD_VatIndex.setValeur(WDAPITableau.tableauCherche(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_VatList, 2, new WDObjet[] { new WDChaineA("Vat_PK"), ((GWDCVatSalesStruct) ((GWDCVatSalesDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_VatSalesDepList.get(vLD_DepIndex).getValeur()).mWD_VatSaleRecord.get(vLD_Index).getValeur()).mWD_Vat_PK }));
						// When the VAT key is found, the description comes from the VAT master
						// row; the amounts always come from the department's own record.
						if (vLD_VatIndex.opDiff(-1))
						{
							vLD_Description.setValeur(((GWDCVatStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_VatList.get(vLD_VatIndex).getValeur()).mWD_Vat_Description);
						}
						else
						{
							// The empty string is stored explicitly so the previous record's
							// description does not carry over into this row.
							vLD_Description.setValeur(new WDChaineA(""));
						}
						// The base and VAT amounts in the record are converted to numbers with val
						// before any arithmetic.
						vLD_BaseAmount.setValeur(WDAPIChaine.val(((GWDCVatSalesStruct) ((GWDCVatSalesDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_VatSalesDepList.get(vLD_DepIndex).getValeur()).mWD_VatSaleRecord.get(vLD_Index).getValeur()).mWD_BaseAmount));
						vLD_VatAmount.setValeur(WDAPIChaine.val(((GWDCVatSalesStruct) ((GWDCVatSalesDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_VatSalesDepList.get(vLD_DepIndex).getValeur()).mWD_VatSaleRecord.get(vLD_Index).getValeur()).mWD_VatAmount));
						// The net amount is base minus VAT. For a base of 121.00 and a VAT of
						// 21.00 the row shows 100.00 as the amount.
						vLD_Amount.setValeur(vLD_BaseAmount.opMoins(vLD_VatAmount));
						// The five values are passed in attribute order. The three amounts are
						// formatted with two decimals (121.5 becomes 121.50); the percentage field
						// is passed as stored.
						WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_VATSALES, new WDObjet[] { vLD_Description, WDAPINum.numeriqueVersChaine(vLD_BaseAmount, new WDChaineA(".2f").getString()), WDAPINum.numeriqueVersChaine(vLD_Amount, new WDChaineA(".2f").getString()), WDAPINum.numeriqueVersChaine(vLD_VatAmount, new WDChaineA(".2f").getString()), ((GWDCVatSalesStruct) ((GWDCVatSalesDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_VatSalesDepList.get(vLD_DepIndex).getValeur()).mWD_VatSaleRecord.get(vLD_Index).getValeur()).mWD_VatPercentage });
						// The totals are window globals reset at the start of each call, so a
						// second call on the same window instance does not add to earlier sums.
						vWD_TMP_TotBaseAmount.setValeur(WDAPIChaine.val(vWD_TMP_TotBaseAmount).opPlus(WDAPIChaine.val(vLD_BaseAmount)));
						// Only base and net amounts are totalled; the VAT amounts are shown per
						// row but have no total. For two rows with net amounts 100.00 and 50.00,
						// the total becomes 150.
						vWD_TMP_TotAmount.setValeur(WDAPIChaine.val(vWD_TMP_TotAmount).opPlus(WDAPIChaine.val(vLD_Amount)));
						// The index is advanced only at the end of the body, after the row and
						// totals for this index are done.
						vLD_Index.opInc();
					}
				}
				else
				{
					// Reached when the department entry exists but holds no records; the loop and
					// row creation are skipped.
					WDAPIDialogue.info(new WDChaineA("No data available").getString());
				}
			}
			else
			{
				WDAPIDialogue.info(new WDChaineA("No data available").getString());
			}
			// The totals labels are filled on every path, including the no-data paths. In those
			// paths they show zero.
			mWD_STC_TotBaseAmount.setValeur(vWD_TMP_TotBaseAmount);
			mWD_STC_TotAmount.setValeur(vWD_TMP_TotAmount);
			// The same true value is returned whether rows were added or the "No data available"
			// message was shown, so callers cannot tell the two apart from the result.
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcLocale();
		}
	}
	/**
	 * Configures the window, then initialises and registers each control in creation order. Every
	 * control's initialiserObjet runs before its ajouter call, and terminerInitialisation comes
	 * last. The control fields must already hold objects from creerChamps.
	 */
	public void initialiserObjet()
	{
		setQuid(2502201101615535756L);
		setChecksum("761442330"); 
		setNom("WIN_RPT_VatSales"); 
		setType(1);
		setMenuContextuelSysteme(); 
		setNote(WDChaineMultilangue.getString("","","","","",""));
		setCouleur(0);
		setCouleurFond(1644825);
		setPositionInitiale(0, 0);
		// Base size 320 by 430. The control coordinates in this file are laid out against this
		// size.
		setTailleInitiale(320, 430);
		setTitre(WDChaineMultilangue.getString("VatSales","Btw omzet","VatSales","VatSales","VatSales","VatSales")); 
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("","","","","",""), 4, 0, 1); 
		activerEcoute();
		mWD_BTN_Period_Ok.initialiserObjet();
		ajouter("BTN_Period_Ok", mWD_BTN_Period_Ok);
		mWD_BTN_Period_2.initialiserObjet();
		ajouter("BTN_Period_2", mWD_BTN_Period_2);
		mWD_BTN_Period_Back.initialiserObjet();
		ajouter("BTN_Period_Back", mWD_BTN_Period_Back);
		// The looper's initialiserObjet also initialises its attributes and row labels, so the
		// whole row template is ready before the looper is added.
		mWD_LOOP_VATSALES.initialiserObjet();
		ajouter("LOOP_VATSALES", mWD_LOOP_VATSALES);
		mWD_STC_TotAmount.initialiserObjet();
		ajouter("STC_TotAmount", mWD_STC_TotAmount);
		mWD_STC_TotBaseAmount.initialiserObjet();
		ajouter("STC_TotBaseAmount", mWD_STC_TotBaseAmount);
		mWD_STC_Total.initialiserObjet();
		ajouter("STC_Total", mWD_STC_Total);
		mWD_STC_DateTo.initialiserObjet();
		ajouter("STC_DateTo", mWD_STC_DateTo);
		mWD_STC_TimeTo.initialiserObjet();
		ajouter("STC_TimeTo", mWD_STC_TimeTo);
		mWD_STC_DateFrom.initialiserObjet();
		ajouter("STC_DateFrom", mWD_STC_DateFrom);
		mWD_STC_TimeFrom.initialiserObjet();
		ajouter("STC_TimeFrom", mWD_STC_TimeFrom);
		// Runs only after every control is registered.
		terminerInitialisation();
	}
	public void activerEcoute()
	{
	}
	/**
	 * The window is shown maximised, with a title bar and a system bar, without automatic scroll
	 * bars and without an action bar.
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
		return false;
	}
	public boolean isAvecActionBar()
	{
		return false;
	}
	/**
	 * Android activity wrapper for this window. It returns the window instance held by the project
	 * object rather than creating a new window.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPUnitouch_Reporting.ms_Project.mWD_WIN_RPT_VatSales;
		}
	}
	/**
	 * Returns the name of the template whose style the window uses.
	 */
	public String getNomGabarit()
	{
		return "150 ActivAndroid 2"; 
	}
}
