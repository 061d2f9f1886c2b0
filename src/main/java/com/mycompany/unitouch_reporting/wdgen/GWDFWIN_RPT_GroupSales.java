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

public class GWDFWIN_RPT_GroupSales extends WDFenetre
{
	class GWDSTC_TimeTo extends WDLibelle
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_GroupSales.this.getWDFenetreThis());
			// description generale
			setQuid(2505518040500965427L);
			setChecksum("824834285");
			setNom("STC_TimeTo");
			setType(3);
			// parametres propres a la WDLibelle
			// Type de saisie du champ
			setTypeSaisie(0);
			// Masque de saisie
			setMasqueSaisie(new WDChaineU((WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))));
			// Libelle
			setLibelle(WDChaineMultilangue.getString("XXX", "XXX", "XXX", "XXX", "XXX", "XXX"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			// description du comportement en redimensionnement
			setPositionInitiale(88, 21);
			setTailleInitiale(67, 17);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(true);
			setAltitude(12);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			// indique que le champ possede ou non un libelle
			// modifie l'existance du libelle
			setPresenceLibelle(true);
			// fixe le style du libelle
			setStyleLibelle(0, -1, creerPolice("Droid Sans", -7.0, 0), 3);
			// Cadre exterieur
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	class GWDSTC_DateTo extends WDLibelle
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_GroupSales.this.getWDFenetreThis());
			// description generale
			setQuid(2505518023320305709L);
			setChecksum("824043747");
			setNom("STC_DateTo");
			setType(3);
			// parametres propres a la WDLibelle
			// Type de saisie du champ
			setTypeSaisie(0);
			// Masque de saisie
			setMasqueSaisie(new WDChaineU((WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))));
			// Libelle
			setLibelle(WDChaineMultilangue.getString("XXX", "XXX", "XXX", "XXX", "XXX", "XXX"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			// description du comportement en redimensionnement
			setPositionInitiale(2, 21);
			setTailleInitiale(84, 17);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(true);
			setAltitude(11);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			// indique que le champ possede ou non un libelle
			// modifie l'existance du libelle
			setPresenceLibelle(true);
			// fixe le style du libelle
			setStyleLibelle(0, -1, creerPolice("Droid Sans", -7.0, 0), 3);
			// Cadre exterieur
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	class GWDSTC_TimeFrom extends WDLibelle
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_GroupSales.this.getWDFenetreThis());
			// description generale
			setQuid(2505517555155195604L);
			setChecksum("810368797");
			setNom("STC_TimeFrom");
			setType(3);
			// parametres propres a la WDLibelle
			// Type de saisie du champ
			setTypeSaisie(0);
			// Masque de saisie
			setMasqueSaisie(new WDChaineU((WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))));
			// Libelle
			setLibelle(WDChaineMultilangue.getString("XXX", "XXX", "XXX", "XXX", "XXX", "XXX"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			// description du comportement en redimensionnement
			setPositionInitiale(88, 2);
			setTailleInitiale(67, 17);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(true);
			setAltitude(10);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			// indique que le champ possede ou non un libelle
			// modifie l'existance du libelle
			setPresenceLibelle(true);
			// fixe le style du libelle
			setStyleLibelle(0, -1, creerPolice("Droid Sans", -7.0, 0), 3);
			// Cadre exterieur
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	class GWDSTC_DateFrom extends WDLibelle
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_GroupSales.this.getWDFenetreThis());
			// description generale
			setQuid(2505505310119974900L);
			setChecksum("726906138");
			setNom("STC_DateFrom");
			setType(3);
			// parametres propres a la WDLibelle
			// Type de saisie du champ
			setTypeSaisie(0);
			// Masque de saisie
			setMasqueSaisie(new WDChaineU((WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))));
			// Libelle
			setLibelle(WDChaineMultilangue.getString("XXX", "XXX", "XXX", "XXX", "XXX", "XXX"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			// description du comportement en redimensionnement
			setPositionInitiale(2, 2);
			setTailleInitiale(84, 17);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(true);
			setAltitude(9);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			// indique que le champ possede ou non un libelle
			// modifie l'existance du libelle
			setPresenceLibelle(true);
			// fixe le style du libelle
			setStyleLibelle(0, -1, creerPolice("Droid Sans", -7.0, 0), 3);
			// Cadre exterieur
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	class GWDSTC_TotAmount extends WDLibelle
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_GroupSales.this.getWDFenetreThis());
			// description generale
			setQuid(2505446709503075972L);
			setChecksum("643780190");
			setNom("STC_TotAmount");
			setType(3);
			// parametres propres a la WDLibelle
			// Type de saisie du champ
			setTypeSaisie(0);
			// Masque de saisie
			setMasqueSaisie(new WDChaineU((WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))));
			// Libelle
			setLibelle(WDChaineMultilangue.getString("XXXXX", "XXXXX", "XXXXX", "XXXXX", "XXXXX", "XXXXX"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			// description du comportement en redimensionnement
			setPositionInitiale(234, 356);
			setTailleInitiale(78, 22);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(4);
			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(true);
			setAltitude(8);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			// indique que le champ possede ou non un libelle
			// modifie l'existance du libelle
			setPresenceLibelle(true);
			// fixe le style du libelle
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
			// Cadre exterieur
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	class GWDSTC_TotCount extends WDLibelle
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_GroupSales.this.getWDFenetreThis());
			// description generale
			setQuid(2505446301479907996L);
			setChecksum("642505239");
			setNom("STC_TotCount");
			setType(3);
			// parametres propres a la WDLibelle
			// Type de saisie du champ
			setTypeSaisie(0);
			// Masque de saisie
			setMasqueSaisie(new WDChaineU((WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))));
			// Libelle
			setLibelle(WDChaineMultilangue.getString("XXXXX", "XXXXX", "XXXXX", "XXXXX", "XXXXX", "XXXXX"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			// description du comportement en redimensionnement
			setPositionInitiale(154, 356);
			setTailleInitiale(78, 22);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(4);
			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(true);
			setAltitude(7);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			// indique que le champ possede ou non un libelle
			// modifie l'existance du libelle
			setPresenceLibelle(true);
			// fixe le style du libelle
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
			// Cadre exterieur
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	class GWDSTC_Total extends WDLibelle
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_GroupSales.this.getWDFenetreThis());
			// description generale
			setQuid(2505445330816744891L);
			setChecksum("641950804");
			setNom("STC_Total");
			setType(3);
			// parametres propres a la WDLibelle
			// Type de saisie du champ
			setTypeSaisie(0);
			// Masque de saisie
			setMasqueSaisie(new WDChaineU((WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))));
			// Libelle
			setLibelle(WDChaineMultilangue.getString("Total:", "Totaal:", "Total:", "Total:", "Total:", "Total:"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			// description du comportement en redimensionnement
			setPositionInitiale(2, 356);
			setTailleInitiale(116, 22);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(true);
			setAltitude(6);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			// indique que le champ possede ou non un libelle
			// modifie l'existance du libelle
			setPresenceLibelle(true);
			// fixe le style du libelle
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
			// Cadre exterieur
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	/**
	 * Repeated row showing one group: description, count, net amount and discount. Each attribute
	 * feeds the value of one label.
	 */
	class GWDLOOP_GROUPSALES extends WDZoneRepetee
	{
		/**
		 * Attributes are registered before the labels they point at are added; the attributes'
		 * initialiserObjet dereferences the label fields, so those fields must already be built,
		 * which Java's field initialisers guarantee at construction.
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
			mWD_STC_Description.initialiserObjet();
			ajouterChamp("STC_Description", mWD_STC_Description);
			mWD_STC_Count.initialiserObjet();
			ajouterChamp("STC_Count", mWD_STC_Count);
			mWD_STC_Amount.initialiserObjet();
			ajouterChamp("STC_Amount", mWD_STC_Amount);
			mWD_STC_Discount.initialiserObjet();
			ajouterChamp("STC_Discount", mWD_STC_Discount);
			// Runs after all explicit attributes and fields are registered.
			creerAttributAuto();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_GroupSales.this.getWDFenetreThis());
			// proprietes generales dans le sous-objet
			// Position/dimension en cours d'edition
			setRectCompPrincipal(1, 1, 315, 40);
			// description generale
			setQuid(2494688748413370841L);
			setChecksum("620159356");
			setNom("LOOP_GROUPSALES");
			setType(30);
			// propriete du champ de la zone repetee
			setLibelle(WDChaineMultilangue.getString("", "", "", "Zone répétée", "", ""));
			// menu contextuel
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(true);
			// description du comportement en redimensionnement
			setEtatInitial(0);
			setPositionInitiale(2, 40);
			setTailleInitiale(316, 314);
			// valeur source
			setValeurInitiale("");
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000, 1000, 1000, 1000);
			// attributs specifiques de la zone de controle
			setNumTab(1);
			// fixe le mode defilement du champ zone repetee
			setModeAscenseur(1, 1);
			// fixe le mode de selection du champ
			setModeSelection(99);
			setSaisieEnCascade(false);
			// Parametre ZR
			setLettreAppel(65535);
			setEnregistrementSortieLigne(true);
			setPersistant(false);
			setParamAffichage(0, 1, 314, 40);
			setBtnEnrouleDeroule(true);
			setScrollRapide(false, null);
			setDeplacementParDnd(0);
			setSwipe(0);
			// indique que le champ possede ou non un libelle
			// modifie l'existance du libelle
			setPresenceLibelle(false);
			// fixe le style du libelle
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0);
			// Cadre exterieur
			setCadreExterieur(2, -1, 1644825, 0, 4, 4);
			// Style Selection Cellule
			setCadreCelluleSelection9Images("##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4", new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[]{4, 4, 4, 4}, 1, 5);
			// Separateurs
			setStyleSeparateurVerticaux(true, 1644825);
			setStyleSeparateurHorizontaux(3, 16777215);
			setCouleurCellule(1644825, 1644825, 0, 47102);
			setDessinerLigneVide(false);
			activerEcoute();
			// Sub-objects are initialised here, after the looper's own properties, and not through
			// the outer window.
			initialiserSousObjets();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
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
				setChampAssocie(mWD_STC_Description);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_GROUPSALES.this.activerEcoute();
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
				setChampAssocie(mWD_STC_Count);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_GROUPSALES.this.activerEcoute();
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
				setChampAssocie(mWD_STC_Amount);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_GROUPSALES.this.activerEcoute();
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
				setChampAssocie(mWD_STC_Discount);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_GROUPSALES.this.activerEcoute();
				terminerInitialisation();
			}
		}
		class GWDSTC_Discount extends WDLibelle
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_RPT_GroupSales.this.getWDFenetreThis());
				// description generale
				setQuid(2505463266705602348L);
				setChecksum("747384341");
				setNom("STC_Discount");
				setType(3);
				// parametres propres a la WDLibelle
				// Type de saisie du champ
				setTypeSaisie(0);
				// Masque de saisie
				setMasqueSaisie(new WDChaineU((WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))));
				// Libelle
				setLibelle(WDChaineMultilangue.getString("Discount", "Korting", "Discount", "Discount", "Discount", "Discount"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				// description du comportement en redimensionnement
				setPositionInitiale(234, 20);
				setTailleInitiale(78, 18);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(4);
				setTailleMin(0, 0);
				setTailleMax(2147483647, 2147483647);
				setVisibleInitial(true);
				setAltitude(4);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				// indique que le champ possede ou non un libelle
				// modifie l'existance du libelle
				setPresenceLibelle(true);
				// fixe le style du libelle
				setStyleLibelle(255, -1, creerPolice("Droid Sans", -8.0, 0), 3);
				// Cadre exterieur
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			public void activerEcoute()
			{
			}
		}
		class GWDSTC_Amount extends WDLibelle
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_RPT_GroupSales.this.getWDFenetreThis());
				// description generale
				setQuid(2494696414931844887L);
				setChecksum("621999515");
				setNom("STC_Amount");
				setType(3);
				// parametres propres a la WDLibelle
				// Type de saisie du champ
				setTypeSaisie(0);
				// Masque de saisie
				setMasqueSaisie(new WDChaineU((WDChaineMultilangue.getString("15", "15", "15", "15", "15", "15"))));
				// Libelle
				setLibelle(WDChaineMultilangue.getString("Amount", "Bedrag", "Amount", "Amount", "Amount", "Amount"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				// description du comportement en redimensionnement
				setPositionInitiale(234, 2);
				setTailleInitiale(78, 36);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(4);
				setTailleMin(0, 0);
				setTailleMax(2147483647, 2147483647);
				setVisibleInitial(true);
				setAltitude(3);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				// indique que le champ possede ou non un libelle
				// modifie l'existance du libelle
				setPresenceLibelle(true);
				// fixe le style du libelle
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
				// Cadre exterieur
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			public void activerEcoute()
			{
			}
		}
		class GWDSTC_Count extends WDLibelle
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_RPT_GroupSales.this.getWDFenetreThis());
				// description generale
				setQuid(2494696208772841953L);
				setChecksum("621426741");
				setNom("STC_Count");
				setType(3);
				// parametres propres a la WDLibelle
				// Type de saisie du champ
				setTypeSaisie(0);
				// Masque de saisie
				setMasqueSaisie(new WDChaineU((WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))));
				// Libelle
				setLibelle(WDChaineMultilangue.getString("Count", "Aantal", "Count", "Count", "Count", "Count"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				// description du comportement en redimensionnement
				setPositionInitiale(154, 2);
				setTailleInitiale(78, 36);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(4);
				setTailleMin(0, 0);
				setTailleMax(2147483647, 2147483647);
				setVisibleInitial(true);
				setAltitude(2);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				// indique que le champ possede ou non un libelle
				// modifie l'existance du libelle
				setPresenceLibelle(true);
				// fixe le style du libelle
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
				// Cadre exterieur
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			public void activerEcoute()
			{
			}
		}
		class GWDSTC_Description extends WDLibelle
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_RPT_GroupSales.this.getWDFenetreThis());
				// description generale
				setQuid(2494688748413501913L);
				setChecksum("620278116");
				setNom("STC_Description");
				setType(3);
				// parametres propres a la WDLibelle
				// Type de saisie du champ
				setTypeSaisie(0);
				// Masque de saisie
				setMasqueSaisie(new WDChaineU((WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))));
				// Libelle
				setLibelle(WDChaineMultilangue.getString("Description", "Omschrijving", "Description", "Description", "Description", "Description"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				// description du comportement en redimensionnement
				setPositionInitiale(2, 2);
				setTailleInitiale(150, 36);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(2147483647, 2147483647);
				setVisibleInitial(true);
				setAltitude(1);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				// indique que le champ possede ou non un libelle
				// modifie l'existance du libelle
				setPresenceLibelle(true);
				// fixe le style du libelle
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
				// Cadre exterieur
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			public void activerEcoute()
			{
			}
		}
		public GWDAttribute1 mWD_Attribute1 = new GWDAttribute1();
		public GWDAttribute2 mWD_Attribute2 = new GWDAttribute2();
		public GWDAttribute3 mWD_Attribute3 = new GWDAttribute3();
		public GWDAttribute4 mWD_Attribute4 = new GWDAttribute4();
		public GWDSTC_Description mWD_STC_Description = new GWDSTC_Description();
		public GWDSTC_Count mWD_STC_Count = new GWDSTC_Count();
		public GWDSTC_Amount mWD_STC_Amount = new GWDSTC_Amount();
		public GWDSTC_Discount mWD_STC_Discount = new GWDSTC_Discount();
	}
	class GWDBTN_Period_Back extends WDBouton
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_GroupSales.this.getWDFenetreThis());
			// description generale
			setQuid(2494688748413305305L);
			setChecksum("620081964");
			setNom("BTN_Period_Back");
			setType(4);
			// propriete commune a tous les types de categorie
			setLibelle(WDChaineMultilangue.getString("Back", "Terug", "Back", "Back", "Back", "Back"));
			// menu contextuel
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			// description du comportement en redimensionnement
			setEtatInitial(0);
			setPositionInitiale(2, 376);
			setTailleInitiale(104, 54);
			setPlan(0);
			setAncrage(1);
			// configuration de l'etat des images pour le fond du bouton
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000, 1000, 500, 1000);
			// propriete specifique de la WDBouton
			setNumTab(-1);
			// Parametre WDBouton
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			// Alignement du libelle
			// alignement vertical du libelle pour les WDBouton
			setLibelleVAlign(1);
			// alignement horizontal du libelle pour les WDBouton
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			// Image du bouton
			setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2);
			// Style texte et cadre partie CLIENT
			// Style de libelle
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 1));
			// Cadre
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			// Fond 9 images
			setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			// Image de fond du bouton
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}
		/**
		 * Back closes this window.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ferme();
		}
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}
	class GWDBTN_Period_2 extends WDBouton
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_GroupSales.this.getWDFenetreThis());
			// description generale
			setQuid(2494688748413239769L);
			setChecksum("620016428");
			setNom("BTN_Period_2");
			setType(4);
			// propriete commune a tous les types de categorie
			setLibelle(WDChaineMultilangue.getString("X", "X", "X", "X", "X", "X"));
			// menu contextuel
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			// description du comportement en redimensionnement
			setEtatInitial(4);
			setPositionInitiale(108, 376);
			setTailleInitiale(104, 54);
			setPlan(0);
			setAncrage(5);
			// configuration de l'etat des images pour le fond du bouton
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(false);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 500, 1000);
			// propriete specifique de la WDBouton
			setNumTab(-1);
			// Parametre WDBouton
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			// Alignement du libelle
			// alignement vertical du libelle pour les WDBouton
			setLibelleVAlign(1);
			// alignement horizontal du libelle pour les WDBouton
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			// Image du bouton
			setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2);
			// Style texte et cadre partie CLIENT
			// Style de libelle
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 1));
			// Cadre
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			// Fond 9 images
			setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			// Image de fond du bouton
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}
		/**
		 * Opens the period window as a sister window so this one stays open beneath it; this
		 * button starts invisible.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Period);
		}
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}
	/**
	 * This button has no click handler and starts invisible.
	 */
	class GWDBTN_Period_Ok extends WDBouton
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_GroupSales.this.getWDFenetreThis());
			// description generale
			setQuid(2494688748413174233L);
			setChecksum("619950892");
			setNom("BTN_Period_Ok");
			setType(4);
			// propriete commune a tous les types de categorie
			setLibelle(WDChaineMultilangue.getString("Ok", "Ok", "Ok", "Ok", "Ok", "Ok"));
			// menu contextuel
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			// description du comportement en redimensionnement
			setEtatInitial(4);
			setPositionInitiale(214, 376);
			setTailleInitiale(104, 54);
			setPlan(0);
			setAncrage(5);
			// configuration de l'etat des images pour le fond du bouton
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(false);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			// propriete specifique de la WDBouton
			setNumTab(-1);
			// Parametre WDBouton
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			// Alignement du libelle
			// alignement vertical du libelle pour les WDBouton
			setLibelleVAlign(1);
			// alignement horizontal du libelle pour les WDBouton
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			// Image du bouton
			setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2);
			// Style texte et cadre partie CLIENT
			// Style de libelle
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 1));
			// Cadre
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			// Fond 9 images
			setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			// Image de fond du bouton
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	class GWDBTN_Period_Set extends WDBouton
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_RPT_GroupSales.this.getWDFenetreThis());
			// description generale
			setQuid(2508082853058465299L);
			setChecksum("647681348");
			setNom("BTN_Period_Set");
			setType(4);
			// propriete commune a tous les types de categorie
			setLibelle(WDChaineMultilangue.getString("", "", "", "", "", ""));
			// menu contextuel
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			// description du comportement en redimensionnement
			setEtatInitial(0);
			// A negative position lets this button extend slightly past the top-left edge,
			// covering the date and time labels as a tap area.
			setPositionInitiale(-1, -2);
			setTailleInitiale(166, 43);
			setPlan(0);
			setAncrage(4);
			// configuration de l'etat des images pour le fond du bouton
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 500, 1000);
			// propriete specifique de la WDBouton
			setNumTab(-1);
			// Parametre WDBouton
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			// Alignement du libelle
			// alignement vertical du libelle pour les WDBouton
			setLibelleVAlign(1);
			// alignement horizontal du libelle pour les WDBouton
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			// Image du bouton
			setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2);
			// Style texte et cadre partie CLIENT
			// Style de libelle
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 1));
			// Cadre
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			// Fond 9 images
			setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			// Image de fond du bouton
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}
		/**
		 * Tapping the period area at the top opens the period selection window as a sister window,
		 * the same target as BTN_Period_2.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Period);
		}
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}
	public GWDBTN_Period_Set mWD_BTN_Period_Set;
	public GWDBTN_Period_Ok mWD_BTN_Period_Ok;
	public GWDBTN_Period_2 mWD_BTN_Period_2;
	public GWDBTN_Period_Back mWD_BTN_Period_Back;
	public GWDLOOP_GROUPSALES mWD_LOOP_GROUPSALES;
	public GWDSTC_Total mWD_STC_Total;
	public GWDSTC_TotCount mWD_STC_TotCount;
	public GWDSTC_TotAmount mWD_STC_TotAmount;
	public GWDSTC_DateFrom mWD_STC_DateFrom;
	public GWDSTC_TimeFrom mWD_STC_TimeFrom;
	public GWDSTC_DateTo mWD_STC_DateTo;
	public GWDSTC_TimeTo mWD_STC_TimeTo;
	/**
	 * Running totals of the current load; they are only allocated in declarerGlobale.
	 */
	public WDObjet vWD_TMP_TotCount = WDVarNonAllouee.ref;
	public WDObjet vWD_TMP_TotAmount = WDVarNonAllouee.ref;
	/**
	 * Controls are only constructed here; they are configured and registered in initialiserObjet,
	 * which must run after this.
	 */
	protected void creerChamps()
	{
		mWD_BTN_Period_Set = new GWDBTN_Period_Set();
		mWD_BTN_Period_Ok = new GWDBTN_Period_Ok();
		mWD_BTN_Period_2 = new GWDBTN_Period_2();
		mWD_BTN_Period_Back = new GWDBTN_Period_Back();
		mWD_LOOP_GROUPSALES = new GWDLOOP_GROUPSALES();
		mWD_STC_Total = new GWDSTC_Total();
		mWD_STC_TotCount = new GWDSTC_TotCount();
		mWD_STC_TotAmount = new GWDSTC_TotAmount();
		mWD_STC_DateFrom = new GWDSTC_DateFrom();
		mWD_STC_TimeFrom = new GWDSTC_TimeFrom();
		mWD_STC_DateTo = new GWDSTC_DateTo();
		mWD_STC_TimeTo = new GWDSTC_TimeTo();
	}
	public void activerEcoute()
	{
	}
	/**
	 * Each control is initialised before it is added under its name, and the name given to ajouter
	 * must match the one its code looks up.
	 */
	public void initialiserObjet()
	{
		// description generale
		setQuid(2494688748413108697L);
		setChecksum("624503541");
		setNom("WIN_RPT_GroupSales");
		setType(1);
		// menu contextuel
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
		setCouleur(0);
		setCouleurFond(1644825);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 430);
		// propriété de la fenetre
		setTitre(WDChaineMultilangue.getString("GroupSales", "Groep omzet", "GroupSales", "GroupSales", "GroupSales", "GroupSales"));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		// definit si la fenetre doit conserver son etat ouvert en memoire
		setPersistant(true);
		// GFI
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", "", "", "", "", ""), 4, 0, 1);
		activerEcoute();
		mWD_BTN_Period_Set.initialiserObjet();
		ajouter("BTN_Period_Set", mWD_BTN_Period_Set);
		mWD_BTN_Period_Ok.initialiserObjet();
		ajouter("BTN_Period_Ok", mWD_BTN_Period_Ok);
		mWD_BTN_Period_2.initialiserObjet();
		ajouter("BTN_Period_2", mWD_BTN_Period_2);
		mWD_BTN_Period_Back.initialiserObjet();
		ajouter("BTN_Period_Back", mWD_BTN_Period_Back);
		mWD_LOOP_GROUPSALES.initialiserObjet();
		ajouter("LOOP_GROUPSALES", mWD_LOOP_GROUPSALES);
		mWD_STC_Total.initialiserObjet();
		ajouter("STC_Total", mWD_STC_Total);
		mWD_STC_TotCount.initialiserObjet();
		ajouter("STC_TotCount", mWD_STC_TotCount);
		mWD_STC_TotAmount.initialiserObjet();
		ajouter("STC_TotAmount", mWD_STC_TotAmount);
		mWD_STC_DateFrom.initialiserObjet();
		ajouter("STC_DateFrom", mWD_STC_DateFrom);
		mWD_STC_TimeFrom.initialiserObjet();
		ajouter("STC_TimeFrom", mWD_STC_TimeFrom);
		mWD_STC_DateTo.initialiserObjet();
		ajouter("STC_DateTo", mWD_STC_DateTo);
		mWD_STC_TimeTo.initialiserObjet();
		ajouter("STC_TimeTo", mWD_STC_TimeTo);
		terminerInitialisation();
	}
	public void declarerGlobale(WDObjet[] refVariable)
	{
		// The totals are created as reals and start at zero; until this runs they hold the
		// unallocated reference.
		vWD_TMP_TotCount = new WDReel();
		ajouterVariableGlobale("TMP_TotCount", vWD_TMP_TotCount);
		vWD_TMP_TotAmount = new WDReel();
		ajouterVariableGlobale("TMP_TotAmount", vWD_TMP_TotAmount);
	}
	// Fills the looper with the group sales of the selected department and updates the totals
	public WDObjet fWD_loadGroupSales()
	{
		// Every exit path, including exceptions, passes through the finally block so the local
		// procedure context opened here is always closed.
		initExecProcLocale("LoadGroupSales");
		try
		{
			// The looper and the totals are cleared first so a reload never adds to an earlier call.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_GROUPSALES);
			vWD_TMP_TotCount.setValeur(0);
			vWD_TMP_TotAmount.setValeur(0);
			WDObjet departmentIndex = new WDEntier();
			WDObjet netAmount = new WDReel();
			WDObjet discountAmount = new WDReel();
			WDObjet recordCount = new WDEntier();
			// The department is looked up by its ID__MidDepartmentID member against the session's
			// selected department; tableauCherche returns -1 when no element matches, which the
			// next test relies on.
			departmentIndex.setValeur(WDAPITableau.tableauCherche(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList, 2, new WDObjet[]{new WDChaineA("ID__MidDepartmentID"), ((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectDepartment}));
			// A missing department shows the same "No data available" message as an empty one, and
			// the looper stays empty because it was cleared first.
			if(departmentIndex.opDiff(-1))
			{
				recordCount.setValeur(WDAPITableau.tableauOccurrence(((GWDCGroupSalesDepartmentStruct)((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(departmentIndex).getValeur()).mWD_GroupSaleRecord));
				// A department that is present but has zero records gets the same message as one
				// that is not found.
				if(recordCount.opSup(0))
				{
					// Records are indexed from 1 up to and including the occurrence count,
					// following the array convention of this framework.
					for(WDObjet recordIndex=new WDEntier(1);recordIndex.opInfEgal(recordCount);recordIndex.opInc())
					{
						// Stored amounts are strings in scaled integer form; dividing by the
						// session's DevideNrDecimals turns them into decimal values. For example
						// "1250" divided by 100 gives 12.50.
						discountAmount.setValeur(WDAPIChaine.val(((GWDCGroupSalesStruct)((GWDCGroupSalesDepartmentStruct)((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(departmentIndex).getValeur()).mWD_GroupSaleRecord.get(recordIndex).getValeur()).mWD_Grp_DiscountAmount).opDiv(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_DevideNrDecimals));
						// The net amount shown in a row is the scaled gross amount minus the
						// scaled discount, so both must be divided by the same divisor before
						// subtracting. For example gross "1250" and discount "250" with a divisor
						// of 100 give 12.50 - 2.50 = 10.00.
						netAmount.setValeur(WDAPIChaine.val(((GWDCGroupSalesStruct)((GWDCGroupSalesDepartmentStruct)((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(departmentIndex).getValeur()).mWD_GroupSaleRecord.get(recordIndex).getValeur()).mWD_Grp_Amount).opDiv(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_DevideNrDecimals).opMoins(discountAmount));
						// Row values are passed in attribute order: description, count, net
						// amount, discount. Changing this order or the attribute binding in
						// GWDLOOP_GROUPSALES puts values in the wrong columns. Amounts are
						// formatted with two decimals.
						WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_GROUPSALES, new WDObjet[]{((GWDCGroupSalesStruct)((GWDCGroupSalesDepartmentStruct)((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(departmentIndex).getValeur()).mWD_GroupSaleRecord.get(recordIndex).getValeur()).mWD_Grp_Name, ((GWDCGroupSalesStruct)((GWDCGroupSalesDepartmentStruct)((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(departmentIndex).getValeur()).mWD_GroupSaleRecord.get(recordIndex).getValeur()).mWD_Grp_Count, WDAPINum.numeriqueVersChaine(netAmount, new WDChaineA(".2f").getString()), WDAPINum.numeriqueVersChaine(discountAmount, new WDChaineA(".2f").getString())});
						// The totals are window globals reset at the start of each call; the
						// count is parsed from its string with val before adding.
						vWD_TMP_TotCount.setValeur(WDAPIChaine.val(vWD_TMP_TotCount).opPlus(WDAPIChaine.val(((GWDCGroupSalesStruct)((GWDCGroupSalesDepartmentStruct)((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(departmentIndex).getValeur()).mWD_GroupSaleRecord.get(recordIndex).getValeur()).mWD_Grp_Count)));
						// Only the net amount, after the discount, goes into the amount total;
						// discounts are not totalled.
						vWD_TMP_TotAmount.setValeur(WDAPIChaine.val(vWD_TMP_TotAmount).opPlus(WDAPIChaine.val(netAmount)));
					}
				}
				else
				{
					WDAPIDialogue.info(new WDChaineA("No data available").getString());
				}
			}
			else
			{
				WDAPIDialogue.info(new WDChaineA("No data available").getString());
			}
			// The totals are written even when no data was found, so the footer then shows
			// zero.
			mWD_STC_TotCount.setValeur(vWD_TMP_TotCount);
			mWD_STC_TotAmount.setValeur(vWD_TMP_TotAmount);
			// The result is always true; callers cannot tell from it whether any data was found.
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcLocale();
		}
	}
	public void init()
	{
		super.init();
		// Both conditions use the non-short-circuit & and |, so every operand is evaluated even
		// when the first is false.
		if(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode.opEgal(true) & WDAPIVM.enModeSimulateur().getBoolean())
		{
			// Scaling data is written only when the session's write mode is on and the app is
			// running in the simulator.
			GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
		}
		if(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode.opEgal(true) & (WDAPIVM.enModeEmulateurAndroid().getBoolean() | WDAPIVM.enModeAndroid().getBoolean()))
		{
			// Stored scaling is applied only when the session's scale mode is on and the app runs
			// on Android or the Android emulator.
			GWDCPSET_GlobalProcedures.fWD_wINScalingSet(WDContexte.getMaFenetre().getNom());
		}
		// The period labels are filled before the load so the date and time range shows even when
		// the load reports no data.
		mWD_STC_DateFrom.setValeur(WDAPIDate.dateVersChaine(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeFrom.getPartieDate(), new WDChaineA("DD-MM-YYYY").getString()));
		mWD_STC_TimeFrom.setValeur(WDAPIDate.heureVersChaine(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeFrom.getPartieHeure(), new WDChaineA("HH:MM").getString()));
		mWD_STC_DateTo.setValeur(WDAPIDate.dateVersChaine(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeTo.getPartieDate(), new WDChaineA("DD-MM-YYYY").getString()));
		mWD_STC_TimeTo.setValeur(WDAPIDate.heureVersChaine(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeTo.getPartieHeure(), new WDChaineA("HH:MM").getString()));
		// The load runs on every init; the totals are reset by each load, so a window that is
		// initialised again shows only the current totals.
		fWD_loadGroupSales();
	}
	public String getNomGabarit()
	{
		return "150 ActivAndroid 2";
	}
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
	public boolean isMaximisee()
	{
		return true;
	}
	/**
	 * Android activity hosting this window; it always returns the project's single window
	 * instance.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPUnitouch_Reporting.ms_Project.mWD_WIN_RPT_GroupSales;
		}
	}
}
