/*
 * Shows the VAT sales of the session's selected department as a list of rows, with totals
 * underneath. creerChamps creates the controls, and initialiserObjet then sets each one up and
 * registers it under its name. init applies the session's optional scaling steps and then calls
 * fWD_loadVatSales. That method reads the shared current-session structure and finds the
 * department entry. It adds one formatted row per VAT sale record, with the description looked up
 * in the VAT list and the amounts divided by the session's decimal divisor. It then fills the two
 * total labels from the department entry, or with zero when the department is absent.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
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
import fr.pcsoft.wdjava.framework.ihm.WDFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Internal window holding the repeating zone, five header labels, a total caption and two total
 * labels. Every inner control class uses GWDFIIW_RPT_VatSales.this to attach itself to this window
 * instance.
 */
public class GWDFIIW_RPT_VatSales extends WDFenetreInterne
{
	/**
	 * Repeating zone whose row layout holds five labels. Each GWDAttribute binds one label's
	 * value, Attribute1 to Attribute5 covering description, base amount, amount, VAT amount and
	 * VAT percentage. fWD_loadVatSales passes the five values of each row in that same order.
	 */
	class GWDLOOP_VATSALES extends WDZoneRepetee
	{
		/**
		 * Attribute objects exist from construction but are only configured when
		 * initialiserSousObjets runs from the zone's initialiserObjet.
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
		 * Creating every sub-object here matters for what follows. The attributes are initialised
		 * before the labels, and setChampAssocie in each attribute needs the label object to exist
		 * already.
		 */
		public GWDLOOP_VATSALES()
		{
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
		 * Sets up and registers the five attributes first, then the five labels under the same
		 * names their own setNom calls use. creerAttributAuto comes only after all ten are
		 * registered.
		 */
		@Override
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
			creerAttributAuto();
		}

		/**
		 * Sets the zone's own geometry and style, then runs activerEcoute, initialiserSousObjets
		 * and terminerInitialisation in that order, so the row controls are prepared after the
		 * zone itself.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Attaches the zone to the enclosing internal window instance, not to whichever window
			// is active.
			setFenetreInterne(GWDFIIW_RPT_VatSales.this.getWDFenetreInterneThis());
			// The row area is 314 by 40, the same as setParamAffichage below. Every row label fits
			// inside it: the lowest right-hand label ends at y 20 + 18 = 38, and the Amount label
			// ends at x 234 + 78 = 312.
			setRectCompPrincipal(1, 1, 314, 40);
			setQuid(2508539906373791337L);
			setChecksum("723354522");
			setNom("LOOP_VATSALES");
			setType(30);
			setLibelle(WDChaineMultilangue.getString("", "", "", "Zone répétée", "", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(true);
			setEtatInitial(0);
			// Zone starts at y 28, under the two header lines (y 0 and 14, height 12, ending at
			// 26). With height 337 it ends at 365, just above the total row at y 367.
			setPositionInitiale(0, 28);
			setTailleInitiale(316, 337);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(1);
			setModeAscenseur(1, 1);
			setModeSelection(99);
			setSaisieEnCascade(false);
			setLettreAppel(0x0ffff);
			setEnregistrementSortieLigne(true);
			setPersistant(false);
			setParamAffichage(0, 1, 314, 40);
			setBtnEnrouleDeroule(true);
			setScrollRapide(false, null);
			setDeplacementParDnd(0);
			setSwipe(0);
			setPresenceLibelle(false);
			setStyleLibelle(0x00ffffff, creerPolice("Droid Sans", -9.000000, 0), 0);
			setCadreExterieur(2, -1, 0x00191919, 0, 4, 4);
			setCadreCelluleSelection9Images("##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4", new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[]{4, 4, 4, 4}, 1, 5);
			setStyleSeparateurVerticaux(true, 0x00191919);
			setStyleSeparateurHorizontaux(3, 0x00ffffff);
			setCouleurCellule(0x00191919, 0x00191919, 0, 0x0b7fe);
			setDessinerLigneVide(false);
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}

		/**
		 * The zone registers no event handlers. This empty method is still called from
		 * initialiserObjet and from each attribute's initialiserObjet.
		 */
		@Override
		public void activerEcoute()
		{
		}

		/**
		 * Lower-right cell of the row's two-by-two numeric grid. BaseAmount and Amount form the
		 * top line at y 2, and VatAmount and this label form the bottom line at y 20. It receives
		 * the percentage text with " %" appended.
		 */
		class GWDSTC_VatPerc extends WDLibelle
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
				setFenetreInterne(GWDFIIW_RPT_VatSales.this.getWDFenetreInterneThis());
				setQuid(2508539906374446697L);
				setChecksum("723997570");
				setNom("STC_VatPerc");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
				// getString takes one caption per language slot, and only the second slot differs
				// here.
				setLibelle(WDChaineMultilangue.getString("VatPerc", "BTWPerc", "VatPerc", "VatPerc", "VatPerc", "VatPerc"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				setPositionInitiale(231, 20);
				setTailleInitiale(78, 18);
				setPlan(0);
				// Numeric row labels use horizontal alignment code 2 and anchoring 4, while the
				// description label uses 0 for both.
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(4);
				setTailleMin(0, 0);
				setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(5);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(0x00ffffff, -1, creerPolice("Droid Sans", -8.000000, 0), 3);
				setCadreExterieur(1, -1, 0x00191919, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * Lower-left cell of the numeric grid (x 154, y 20). It receives the VAT amount formatted
		 * with two decimals.
		 */
		class GWDSTC_VatAmount extends WDLibelle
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
				setFenetreInterne(GWDFIIW_RPT_VatSales.this.getWDFenetreInterneThis());
				setQuid(2508539906374381161L);
				setChecksum("723932034");
				setNom("STC_VatAmount");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("VatAmount", "BTWBedrag", "VatAmount", "VatAmount", "VatAmount", "VatAmount"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				setPositionInitiale(154, 20);
				setTailleInitiale(78, 18);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(4);
				setTailleMin(0, 0);
				setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(4);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(0x00ffffff, -1, creerPolice("Droid Sans", -8.000000, 0), 3);
				setCadreExterieur(1, -1, 0x00191919, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * Upper-right cell of the numeric grid (x 234, y 2). It receives base plus VAT, computed
		 * in fWD_loadVatSales rather than read from the record.
		 */
		class GWDSTC_Amount extends WDLibelle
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
				setFenetreInterne(GWDFIIW_RPT_VatSales.this.getWDFenetreInterneThis());
				setQuid(2508539906374315625L);
				setChecksum("723866498");
				setNom("STC_Amount");
				setType(3);
				setTypeSaisie(0);
				// The mask string here is 15 in every slot, while the other labels in this window
				// use 0.
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("15", "15", "15", "15", "15", "15")));
				setLibelle(WDChaineMultilangue.getString("Amount", "Bedrag", "Amount", "Amount", "Amount", "Amount"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				setPositionInitiale(234, 2);
				setTailleInitiale(78, 18);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(4);
				setTailleMin(0, 0);
				setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(3);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(0x00ffffff, -1, creerPolice("Droid Sans", -8.000000, 0), 3);
				setCadreExterieur(1, -1, 0x00191919, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * Upper-left cell of the numeric grid (x 154, y 2). It receives the base amount after
		 * division by the session divisor.
		 */
		class GWDSTC_BaseAmount extends WDLibelle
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
				setFenetreInterne(GWDFIIW_RPT_VatSales.this.getWDFenetreInterneThis());
				setQuid(2508539906374250089L);
				setChecksum("723800962");
				setNom("STC_BaseAmount");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("BaseAmount", "Grondslag", "BaseAmount", "BaseAmount", "BaseAmount", "BaseAmount"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				setPositionInitiale(154, 2);
				setTailleInitiale(78, 18);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(4);
				setTailleMin(0, 0);
				setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(2);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(0x00ffffff, -1, creerPolice("Droid Sans", -8.000000, 0), 3);
				setCadreExterieur(1, -1, 0x00191919, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * Left column of the row, 150 by 36, taking almost the full row height beside the two
		 * numeric lines. It receives the description text as found in the VAT list, or an empty
		 * string.
		 */
		class GWDSTC_Description extends WDLibelle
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
				setFenetreInterne(GWDFIIW_RPT_VatSales.this.getWDFenetreInterneThis());
				setQuid(2508539906374184553L);
				setChecksum("723735426");
				setNom("STC_Description");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("Description", "Omschrijving", "Description", "Description", "Description", "Description"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				setPositionInitiale(2, 2);
				setTailleInitiale(150, 36);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(1);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(0x00ffffff, -1, creerPolice("Droid Sans", -8.000000, 0), 3);
				setCadreExterieur(1, -1, 0x00191919, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * Fifth row value goes to the value property of STC_VatPerc.
		 */
		class GWDAttribute5 extends WDAttributZR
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
				setNom("Attribute5");
				setChampAssocie(mWD_STC_VatPerc);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				// The qualified call runs the enclosing zone's activerEcoute, which is empty.
				GWDLOOP_VATSALES.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * Fourth row value goes to the value property of STC_VatAmount.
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
				setChampAssocie(mWD_STC_VatAmount);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_VATSALES.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * Third row value goes to the value property of STC_Amount.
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
				setChampAssocie(mWD_STC_Amount);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_VATSALES.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * Second row value goes to the value property of STC_BaseAmount.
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
				setChampAssocie(mWD_STC_BaseAmount);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_VATSALES.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * First row value goes to the value property of STC_Description.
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
				setChampAssocie(mWD_STC_Description);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_VATSALES.this.activerEcoute();
				terminerInitialisation();
			}
		}
	}

	/**
	 * Header over the description column, at x 0 with width 150, matching the row's description
	 * label.
	 */
	class GWDSTC_Label1 extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_VatSales.this.getWDFenetreInterneThis());
			setQuid(2655751377047193054L);
			setChecksum("-1518195964");
			setNom("STC_Label1");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("Description", "Omschrijving", "Description", "Description", "Description", "Description"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(0, 0);
			setTailleInitiale(150, 12);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(9);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			// Header labels use colour 0x0000ffff and size -5, while the row and total labels use
			// 0x00ffffff and size -8.
			setStyleLibelle(0x0000ffff, -1, creerPolice("Droid Sans", -5.000000, 0), 3);
			setCadreExterieur(1, -1, 0x00191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Header in the lower header line at x 155, above the row's lower-left cell (STC_VatAmount).
	 */
	class GWDSTC_Label4 extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_VatSales.this.getWDFenetreInterneThis());
			setQuid(2655751377047061966L);
			setChecksum("-1518327052");
			setNom("STC_Label4");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("VAT amount", "Bedrag", "VAT amount", "VAT amount", "VAT amount", "VAT amount"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(155, 14);
			setTailleInitiale(78, 12);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(8);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0x0000ffff, -1, creerPolice("Droid Sans", -5.000000, 0), 3);
			setCadreExterieur(1, -1, 0x00191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Header in the upper header line at x 155, above the row's upper-left cell (STC_BaseAmount).
	 */
	class GWDSTC_Label2 extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_VatSales.this.getWDFenetreInterneThis());
			setQuid(2655751377046930894L);
			setChecksum("-1518458124");
			setNom("STC_Label2");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("Base amount", "Grondslag", "Base amount", "Base amount", "Base amount", "Base amount"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(155, 0);
			setTailleInitiale(78, 12);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(7);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0x0000ffff, -1, creerPolice("Droid Sans", -5.000000, 0), 3);
			setCadreExterieur(1, -1, 0x00191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Header in the lower header line at x 235, above the row's lower-right cell (STC_VatPerc).
	 */
	class GWDSTC_Label5 extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_VatSales.this.getWDFenetreInterneThis());
			setQuid(2655751377046799822L);
			setChecksum("-1518589196");
			setNom("STC_Label5");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("VAT %", "BTW %", "VAT %", "VAT %", "VAT %", "VAT %"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(235, 14);
			setTailleInitiale(78, 12);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(6);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0x0000ffff, -1, creerPolice("Droid Sans", -5.000000, 0), 3);
			setCadreExterieur(1, -1, 0x00191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Header in the upper header line at x 235, above the row's upper-right cell (STC_Amount).
	 */
	class GWDSTC_Label3 extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_VatSales.this.getWDFenetreInterneThis());
			setQuid(2655751377046668734L);
			setChecksum("-1518720284");
			setNom("STC_Label3");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("Amount", "Grondslag incl.", "Amount", "Amount", "Amount", "Amount"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(235, 0);
			setTailleInitiale(78, 12);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0x0000ffff, -1, creerPolice("Droid Sans", -5.000000, 0), 3);
			setCadreExterieur(1, -1, 0x00191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Caption at the left of the total row (y 367). Its text does not change at runtime.
	 */
	class GWDSTC_Total extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_VatSales.this.getWDFenetreInterneThis());
			setQuid(2508539906374971048L);
			setChecksum("724521921");
			setNom("STC_Total");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("Total:", "Totaal:", "Total:", "Total:", "Total:", "Total:"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(0, 367);
			setTailleInitiale(116, 22);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0x00ffffff, -1, creerPolice("Droid Sans", -8.000000, 0), 3);
			setCadreExterieur(1, -1, 0x00191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Base total in the total row at x 152, under the base amount column. fWD_loadVatSales
	 * overwrites the XXXXX caption on both the found and the not-found paths.
	 */
	class GWDSTC_TotBaseAmount extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_VatSales.this.getWDFenetreInterneThis());
			setQuid(2508539906374839976L);
			setChecksum("724390849");
			setNom("STC_TotBaseAmount");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("XXXXX", "XXXXX", "XXXXX", "XXXXX", "XXXXX", "XXXXX"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(152, 367);
			setTailleInitiale(78, 22);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(4);
			setTailleMin(0, 0);
			setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0x00ffffff, -1, creerPolice("Droid Sans", -8.000000, 0), 3);
			setCadreExterieur(1, -1, 0x00191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Grand total at x 232, under the amount column. fWD_loadVatSales sets it on both paths, just
	 * like the base total.
	 */
	class GWDSTC_TotAmount extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_VatSales.this.getWDFenetreInterneThis());
			setQuid(2508539906374708888L);
			setChecksum("724259761");
			setNom("STC_TotAmount");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("XXXXX", "XXXXX", "XXXXX", "XXXXX", "XXXXX", "XXXXX"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(232, 367);
			setTailleInitiale(78, 22);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(4);
			setTailleMin(0, 0);
			setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0x00ffffff, -1, creerPolice("Droid Sans", -8.000000, 0), 3);
			setCadreExterieur(1, -1, 0x00191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * These fields stay null until creerChamps runs. initialiserObjet and fWD_loadVatSales
	 * dereference them, so creerChamps has to come first.
	 */
	public GWDLOOP_VATSALES mWD_LOOP_VATSALES;
	public GWDSTC_Label1 mWD_STC_Label1;
	public GWDSTC_Label2 mWD_STC_Label2;
	public GWDSTC_Label3 mWD_STC_Label3;
	public GWDSTC_Label4 mWD_STC_Label4;
	public GWDSTC_Label5 mWD_STC_Label5;
	public GWDSTC_TotAmount mWD_STC_TotAmount;
	public GWDSTC_TotBaseAmount mWD_STC_TotBaseAmount;
	public GWDSTC_Total mWD_STC_Total;

	// Déclaration des variables globales
	public WDObjet vWD_TMP_TotBaseAmount = WDVarNonAllouee.ref;
	/**
	 * Both start as the unallocated marker and become reals only in declarerGlobale.
	 */
	public WDObjet vWD_TMP_TotAmount = WDVarNonAllouee.ref;

	/**
	 * Replaces the markers with real values and registers them by name as TMP_TotBaseAmount and
	 * TMP_TotAmount. pRefParametres is not read.
	 */
	@Override
	public void declarerGlobale(WDObjet[] pRefParametres)
	{
		vWD_TMP_TotBaseAmount = new WDReel();
		ajouterVariableGlobale("TMP_TotBaseAmount", vWD_TMP_TotBaseAmount);
		vWD_TMP_TotAmount = new WDReel();
		ajouterVariableGlobale("TMP_TotAmount", vWD_TMP_TotAmount);
	}

	@Override
	public void init()
	{
		// Appel du traitement d'initialisation hérité
		super.init();

		// The non-short-circuit & evaluates both tests. The scaling write runs only when
		// ControlWritemode is true and the app is in the simulator. It uses the name of the window
		// returned by WDContexte.getMaFenetre(), not this internal window's name.
		if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode.opEgal(true) & WDAPIVM.enModeSimulateur().getBoolean())
		{
			GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
		}

		// Scaling is applied only when WINScalemode is true and the app runs on Android or the
		// Android emulator. The name passed must equal the one set with setNom in
		// initialiserObjet, IW_RPT_VatSales.
		if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode.opEgal(true) & (WDAPIVM.enModeEmulateurAndroid()
				.getBoolean() | WDAPIVM.enModeAndroid().getBoolean()))
		{
			GWDCPSET_GlobalProcedures.fWD_wINScalingSetIW(new WDChaineA("IW_RPT_VatSales"));
		}

		// Loading runs after both scaling checks, and its return value is ignored.
		fWD_loadVatSales();
	}

	@Override
	public void activerEcoute()
	{
	}

	/**
	 * Rebuilds the zone from session data and returns true whenever it completes. The finally
	 * block closes the local procedure context opened by initExecProcLocale, even when an
	 * exception leaves the body.
	 */
	public WDObjet fWD_loadVatSales()
	{
		initExecProcLocale("LoadVatSales");
		try
		{
			// Removes every existing row first, so a repeated call replaces rows instead of
			// appending duplicates.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_VATSALES);
			WDObjet WDVarIndex = new WDEntier();
			WDObjet WDVarVatIndex = new WDEntier();
			WDObjet WDVarDescription = new WDChaineA();
			WDObjet WDVarBaseAmount = new WDReel();
			WDObjet WDVarVatAmount = new WDReel();
			WDObjet WDVarAmount = new WDReel();
			WDObjet WDVarVatPerc = new WDReel();
			WDObjet WDVarVatSaleCount = new WDEntier();

			// Finds the department entry whose ID__MidDepartmentID matches the session's
			// SelectDepartment. The code treats -1 as not found.
			WDVarIndex.setValeur(WDAPITableau
					.tableauCherche(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_VatSalesDepList, 2, new WDObjet[] {
							new WDChaineA("ID__MidDepartmentID"),
							((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectDepartment}));
			if (WDVarIndex.opDiff(-1))
			{
				// Counts the department's VatSaleRecord entries. A count of 0 shows the same info
				// message as a missing department. The totals are still read from the entry in
				// that case, because the later test checks only WDVarIndex.
				WDVarVatSaleCount.setValeur(WDAPITableau.tableauOccurrence(((GWDCVatSalesDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
						.getValeur()).mWD_VatSalesDepList.get(WDVarIndex).getValeur()).mWD_VatSaleRecord));
				if (WDVarVatSaleCount.opSup(0))
				{
					// Records are read from index 1 through the count. For a count of 3, X takes
					// the values 1, 2 and 3 and the loop stops when it reaches 4.
					WDObjet WDVarX = new WDEntier(1);
					while (WDVarX.opInfEgal(WDVarVatSaleCount))
					{
						// The description comes from VatList by matching Vat_PK. A Vat_PK that
						// is missing from VatList gives -1, and the row then shows an empty
						// description.
						WDVarVatIndex.setValeur(WDAPITableau.tableauCherche(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_VatList, 2, new WDObjet[] {
								new WDChaineA("Vat_PK"),
								((GWDCVatSalesStruct) ((GWDCVatSalesDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_VatSalesDepList
										.get(WDVarIndex).getValeur()).mWD_VatSaleRecord.get(WDVarX).getValeur()).mWD_Vat_PK}));
						if (WDVarVatIndex.opDiff(-1))
						{
							WDVarDescription.setValeur(((GWDCVatStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_VatList
									.get(WDVarVatIndex).getValeur()).mWD_Vat_Description);
						}
						else
						{
							WDVarDescription.setValeur(new WDChaineA(""));
						}
						// Stored amounts are text converted with val and then divided by
						// DevideNrDecimals. For example, "12345" with a divisor of 100 gives
						// 123.45.
						WDVarBaseAmount.setValeur(WDAPIChaine.val(((GWDCVatSalesStruct) ((GWDCVatSalesDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
								.getValeur()).mWD_VatSalesDepList.get(WDVarIndex).getValeur()).mWD_VatSaleRecord.get(WDVarX).getValeur()).mWD_BaseAmount).opDiv(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
										.getValeur()).mWD_DevideNrDecimals));
						WDVarVatAmount.setValeur(WDAPIChaine.val(((GWDCVatSalesStruct) ((GWDCVatSalesDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
								.getValeur()).mWD_VatSalesDepList.get(WDVarIndex).getValeur()).mWD_VatSaleRecord.get(WDVarX).getValeur()).mWD_VatAmount).opDiv(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
										.getValeur()).mWD_DevideNrDecimals));
						// The row amount is derived as base plus VAT: 100.00 + 21.00 gives 121.00.
						WDVarAmount.setValeur(WDVarBaseAmount.opPlus(WDVarVatAmount));
						// Unlike the amounts, the percentage is taken as stored, without the
						// divisor.
						WDVarVatPerc.setValeur(((GWDCVatSalesStruct) ((GWDCVatSalesDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
								.getValeur()).mWD_VatSalesDepList.get(WDVarIndex).getValeur()).mWD_VatSaleRecord.get(WDVarX).getValeur()).mWD_VatPercentage);
						// The four numbers are formatted with ".2f", and the percentage also gets
						// " %", so 21 shows as "21.00 %". The description is passed unformatted,
						// and the order follows Attribute1 to Attribute5.
						WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_VATSALES, new WDObjet[] {
								WDVarDescription,
								WDAPINum.numeriqueVersChaine(WDVarBaseAmount, new WDChaineA(".2f").getString()),
								WDAPINum.numeriqueVersChaine(WDVarAmount, new WDChaineA(".2f").getString()),
								WDAPINum.numeriqueVersChaine(WDVarVatAmount, new WDChaineA(".2f").getString()),
								WDAPINum.numeriqueVersChaine(WDVarVatPerc, new WDChaineA(".2f").getString()).opPlus(" %")});
						// Advancing X after the row is added is what ends the loop. Without it the
						// same record would be added forever.
						WDVarX.opInc();
					}
				}
				else
				{
					// Reached when the department exists but holds no VAT sale records.
					WDAPIDialogue.info(WDChaineMultilangue.getString("No data available", "Geen data beschikbaar", "No data available", "No data available", "No data available", "No data available"));
				}
			}
			else
			{
				// Reached when no department entry matches SelectDepartment. Both totals then show
				// zero below.
				WDAPIDialogue.info(WDChaineMultilangue.getString("No data available", "Geen data beschikbaar", "No data available", "No data available", "No data available", "No data available"));
			}
			// Totals come from the department's own VatTotalBaseAmount and VatTotalAmount fields,
			// divided by the same divisor, not summed from the rows added above.
			if (WDVarIndex.opDiff(-1))
			{
				mWD_STC_TotBaseAmount.setValeur(WDAPINum.numeriqueVersChaine(
						WDAPIChaine.val(((GWDCVatSalesDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_VatSalesDepList
								.get(WDVarIndex).getValeur()).mWD_VatTotalBaseAmount).opDiv(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_DevideNrDecimals),
						new WDChaineA(".2f").getString()));
				mWD_STC_TotAmount
						.setValeur(WDAPINum.numeriqueVersChaine(WDAPIChaine.val(((GWDCVatSalesDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_VatSalesDepList
								.get(WDVarIndex).getValeur()).mWD_VatTotalAmount).opDiv(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_DevideNrDecimals),
								new WDChaineA(".2f").getString()));
			}
			else
			{
				// Zero formatted with ".2f", so both totals show with two decimals even without
				// data.
				mWD_STC_TotBaseAmount.setValeur(WDAPINum.numeriqueVersChaine(new WDEntier(0), new WDChaineA(".2f").getString()));
				mWD_STC_TotAmount.setValeur(WDAPINum.numeriqueVersChaine(new WDEntier(0), new WDChaineA(".2f").getString()));
			}
			return (new WDBooleen(true));
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Only instantiates the controls. initialiserObjet then configures and registers them, with
	 * the zone first and the labels in this same order.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_LOOP_VATSALES = new GWDLOOP_VATSALES();
		mWD_STC_TotAmount = new GWDSTC_TotAmount();
		mWD_STC_TotBaseAmount = new GWDSTC_TotBaseAmount();
		mWD_STC_Total = new GWDSTC_Total();
		mWD_STC_Label3 = new GWDSTC_Label3();
		mWD_STC_Label5 = new GWDSTC_Label5();
		mWD_STC_Label2 = new GWDSTC_Label2();
		mWD_STC_Label4 = new GWDSTC_Label4();
		mWD_STC_Label1 = new GWDSTC_Label1();
	}

	/**
	 * Window size 320 by 389 fits the layout: the total row starts at y 367 with height 22, and
	 * 367 + 22 = 389.
	 */
	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		setQuid(2508539472575964259L);
		setChecksum("721420568");
		setNom("IW_RPT_VatSales");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
		setTailleInitiale(320, 389);
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		activerEcoute();
		activerEcoute();
		// Each control is initialised before ajouter registers it, under the same name its own
		// setNom uses.
		mWD_LOOP_VATSALES.initialiserObjet();
		ajouter("LOOP_VATSALES", mWD_LOOP_VATSALES);
		mWD_STC_TotAmount.initialiserObjet();
		ajouter("STC_TotAmount", mWD_STC_TotAmount);
		mWD_STC_TotBaseAmount.initialiserObjet();
		ajouter("STC_TotBaseAmount", mWD_STC_TotBaseAmount);
		mWD_STC_Total.initialiserObjet();
		ajouter("STC_Total", mWD_STC_Total);
		mWD_STC_Label3.initialiserObjet();
		ajouter("STC_Label3", mWD_STC_Label3);
		mWD_STC_Label5.initialiserObjet();
		ajouter("STC_Label5", mWD_STC_Label5);
		mWD_STC_Label2.initialiserObjet();
		ajouter("STC_Label2", mWD_STC_Label2);
		mWD_STC_Label4.initialiserObjet();
		ajouter("STC_Label4", mWD_STC_Label4);
		mWD_STC_Label1.initialiserObjet();
		ajouter("STC_Label1", mWD_STC_Label1);
		// terminerInitialisation runs after all nine controls are registered.
		terminerInitialisation();
	}
}
