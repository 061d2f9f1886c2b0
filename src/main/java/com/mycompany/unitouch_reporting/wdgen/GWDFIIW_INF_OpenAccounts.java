package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDCOM.WDAPISocket;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIListe;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.api.WDSTD.WDAPINum;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ihm.WDCombo;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

@SuppressWarnings("all")
public class GWDFIIW_INF_OpenAccounts extends WDFenetreInterne
{
/**
 * Definition du composant Zone répétée
 */
	class GWDLOOP_ACCOUNTS extends WDZoneRepetee
	{
		public GWDAttribute1	mWD_Attribute1	= new GWDAttribute1();
		public GWDAttribute2	mWD_Attribute2	= new GWDAttribute2();
		public GWDAttribute3	mWD_Attribute3	= new GWDAttribute3();
		public GWDAttribute4	mWD_Attribute4	= new GWDAttribute4();
		public GWDAttribute5	mWD_Attribute5	= new GWDAttribute5();
		// Champs de la zone répétée
		public GWDSTC_Account	mWD_STC_Account	= new GWDSTC_Account();
		public GWDSTC_DateTime	mWD_STC_DateTime	= new GWDSTC_DateTime();
		public GWDSTC_Amount	mWD_STC_Amount	= new GWDSTC_Amount();
		public GWDINFO_AccountType	mWD_INFO_AccountType	= new GWDINFO_AccountType();
		public GWDINFO_AccountNr	mWD_INFO_AccountNr	= new GWDINFO_AccountNr();
		class GWDSTC_Account extends WDLibelle
		{
			@Override
			public void activerEcoute()
			{
			}


			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}


			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_INF_OpenAccounts.this.getWDFenetreInterneThis());
				setQuid(2653958711599283875l);
				setChecksum("843220318");
				setNom("STC_Account");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0",
						"0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("Account", "Account", "Account",
						"Account", "Account", "Account"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				setPositionInitiale(2, 2);
				setTailleInitiale(66, 18);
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
				setPresenceLibelle(true);
				setStyleLibelle(0x00ffffff, -1, creerPolice("Droid Sans", -8, 0),
						3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
		}
		class GWDSTC_DateTime extends WDLibelle
		{
			@Override
			public void activerEcoute()
			{
			}


			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}


			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_INF_OpenAccounts.this.getWDFenetreInterneThis());
				setQuid(2653958711599349411l);
				setChecksum("843285854");
				setNom("STC_DateTime");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0",
						"0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("DateTime", "DateTime",
						"DateTime", "DateTime", "DateTime", "DateTime"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				setPositionInitiale(162, 2);
				setTailleInitiale(147, 36);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(4);
				setTailleMin(0, 0);
				setTailleMax(2147483647, 2147483647);
				setVisibleInitial(true);
				setAltitude(2);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(0x00ffffff, -1, creerPolice("Droid Sans", -8, 0),
						3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
		}
		class GWDSTC_Amount extends WDLibelle
		{
			@Override
			public void activerEcoute()
			{
			}


			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}


			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_INF_OpenAccounts.this.getWDFenetreInterneThis());
				setQuid(2653958711599414947l);
				setChecksum("843351390");
				setNom("STC_Amount");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("15", "15",
						"15", "15", "15", "15")));
				setLibelle(WDChaineMultilangue.getString("Amount", "Bedrag", "Amount",
						"Amount", "Amount", "Amount"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				setPositionInitiale(70, 2);
				setTailleInitiale(78, 18);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(2147483647, 2147483647);
				setVisibleInitial(true);
				setAltitude(3);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(0x00ffffff, -1, creerPolice("Droid Sans", -8, 0),
						3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
		}
		class GWDINFO_AccountType extends WDLibelle
		{
			@Override
			public void activerEcoute()
			{
			}


			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}


			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_INF_OpenAccounts.this.getWDFenetreInterneThis());
				setQuid(2656218879720653097l);
				setChecksum("-1739829376");
				setNom("INFO_AccountType");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0",
						"0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("AccountType", "AccountType",
						"AccountType", "AccountType", "AccountType", "AccountType"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(4);
				setPositionInitiale(82, 20);
				setTailleInitiale(108, 18);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(2147483647, 2147483647);
				setVisibleInitial(false);
				setAltitude(4);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(0x00ffffff, -1, creerPolice("Droid Sans", -8, 0),
						3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
		}
		class GWDINFO_AccountNr extends WDLibelle
		{
			@Override
			public void activerEcoute()
			{
			}


			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}


			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_INF_OpenAccounts.this.getWDFenetreInterneThis());
				setQuid(2656219146009736488l);
				setChecksum("-1738718275");
				setNom("INFO_AccountNr");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0",
						"0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("AccountNr", "AccountNr",
						"AccountNr", "AccountNr", "AccountNr", "AccountNr"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(4);
				setPositionInitiale(192, 20);
				setTailleInitiale(108, 18);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(2147483647, 2147483647);
				setVisibleInitial(false);
				setAltitude(5);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(0x00ffffff, -1, creerPolice("Droid Sans", -8, 0),
						3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
		}
		@Override
		public void activerEcoute()
		{
			activerEcouteurSelection();
		}


		@Override
		public void selectionLigne()
		{
			super.selectionLigne();
			((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectGroup
					.setValeur(get(this).get("INFO_AccountType"));
			((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectGroupNr
					.setValeur(get(this).get("INFO_AccountNr"));
			GWDCPSET_GlobalProcedures.fWD_retrieveReportDet();
		}


		// *********** GESTION DES ALIAS DU CHAMP GWDAttribute1 ***********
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
				setChampAssocie(mWD_STC_Account);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_ACCOUNTS.this.activerEcoute();
				terminerInitialisation();
			}
		}


		// *********** GESTION DES ALIAS DU CHAMP GWDAttribute2 ***********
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
				setChampAssocie(mWD_STC_Amount);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_ACCOUNTS.this.activerEcoute();
				terminerInitialisation();
			}
		}


		// *********** GESTION DES ALIAS DU CHAMP GWDAttribute3 ***********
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
				setChampAssocie(mWD_STC_DateTime);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_ACCOUNTS.this.activerEcoute();
				terminerInitialisation();
			}
		}


		// *********** GESTION DES ALIAS DU CHAMP GWDAttribute4 ***********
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
				setChampAssocie(mWD_INFO_AccountType);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_ACCOUNTS.this.activerEcoute();
				terminerInitialisation();
			}
		}


		// *********** GESTION DES ALIAS DU CHAMP GWDAttribute5 ***********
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
				setChampAssocie(mWD_INFO_AccountNr);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_ACCOUNTS.this.activerEcoute();
				terminerInitialisation();
			}
		}
		public GWDLOOP_ACCOUNTS()
		{
			super();
		}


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
			mWD_STC_Account.initialiserObjet();
			ajouterChamp("STC_Account", mWD_STC_Account);
			mWD_STC_DateTime.initialiserObjet();
			ajouterChamp("STC_DateTime", mWD_STC_DateTime);
			mWD_STC_Amount.initialiserObjet();
			ajouterChamp("STC_Amount", mWD_STC_Amount);
			mWD_INFO_AccountType.initialiserObjet();
			ajouterChamp("INFO_AccountType", mWD_INFO_AccountType);
			mWD_INFO_AccountNr.initialiserObjet();
			ajouterChamp("INFO_AccountNr", mWD_INFO_AccountNr);
			creerAttributAuto();
		}


		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_INF_OpenAccounts.this.getWDFenetreInterneThis());
			setRectCompPrincipal(1, 1, 314, 40);
			setQuid(2653958711598956195l);
			setChecksum("842904950");
			setNom("LOOP_ACCOUNTS");
			setType(30);
			setLibelle(WDChaineMultilangue.getString("", "", "", "Zone r\u00e9p\u00e9t\u00e9e",
					"", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0, 66);
			setTailleInitiale(316, 321);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(1);
			setModeAscenseur(1, 1);
			setModeSelection(99);
			setSaisieEnCascade(false);
			setLettreAppel(0xffff);
			setEnregistrementSortieLigne(true);
			setPersistant(false);
			setParamAffichage(0, 1, 314, 40);
			setBtnEnrouleDeroule(true);
			setScrollRapide(false, null);
			setDeplacementParDnd(0);
			setSwipe(0);
			setPresenceLibelle(false);
			setStyleLibelle(0x00ffffff, creerPolice("Droid Sans", -9, 0),
					0);
			setCadreExterieur(2, -1, 1644825, 0, 4, 4);
			setCadreCelluleSelection9Images(
					"##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4",
					new int[] {
							1, 4, 1, 2, 2, 2, 1, 4, 1
					}, new int[] {
							4, 4, 4, 4
					}, 1, 5);
			setStyleSeparateurVerticaux(true, 1644825);
			setStyleSeparateurHorizontaux(3, 0x00ffffff);
			setCouleurCellule(1644825, 1644825, 0,
					47102);
			setDessinerLigneVide(false);
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}
	}


	class GWDCBOX_AccountType extends WDCombo
	{
		@Override
		public void activerEcoute()
		{
			activerEcouteurSelection();
		}


		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}


		@Override
		public void selectionLigne()
		{
			super.selectionLigne();
			WDObjet vWD_SelectedType = new WDEntier();
			vWD_SelectedType.setValeur(get(this).getValeurMemorisee());
			GWDFIIW_INF_OpenAccounts.this.fWD_retrieveOpenItems(vWD_SelectedType);
		}


		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_INF_OpenAccounts.this.getWDFenetreInterneThis());
			setRectLibelle(0, 2, 94, 48);
			setRectCompPrincipal(94, 2, 222, 48);
			setNom("CBOX_AccountType");
			setType(10002);
			setLibelle(WDChaineMultilangue.getString("Account", "Account", "Account",
					"Account", "Account", "Account"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0, 0);
			setTailleInitiale(316, 52);
			setValeurInitiale(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setPlan(0);
			setCadrageHorizontal(0);
			setAncrage(0);
			setContenuInitial(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setTriee(false);
			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(2);
			setLettreAppel(0xffff);
			setRetourneValeurProgrammation(false);
			setPersistant(false);
			setPresenceLibelle(true);
			setStyleLibelle(0x00ffffff, creerPolice("Droid Sans", -9, 0), -2);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			setCadreInterne9Images(
					"##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Combo.png?E5_3NP_8_8_46_8",
					new int[] {
							1, 4, 1, 2, 2, 2, 1, 4, 1
					}, new int[] {
							8, 46, 8, 8
					}, 5, 5);
			setStyleElement(0, 16185078, creerPolice("Droid Sans", -9, 0),
					48);
			setStyleSelection(0, 47102, creerPolice("Droid Sans", -9, 0));
			activerEcoute();
			terminerInitialisation();
		}
	}


	class GWDSTC_Label1 extends WDLibelle
	{
		@Override
		public void activerEcoute()
		{
		}


		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}


		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_INF_OpenAccounts.this.getWDFenetreInterneThis());
			setQuid(2655434985795876819l);
			setChecksum("291241271");
			setNom("STC_Label1");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0",
					"0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("Account", "Account", "Account",
					"Account", "Account", "Account"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(0, 52);
			setTailleInitiale(69, 12);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0xffff, -1, creerPolice("Droid Sans", -5, 0),
					3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
	}


	class GWDSTC_Label2 extends WDLibelle
	{
		@Override
		public void activerEcoute()
		{
		}


		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}


		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_INF_OpenAccounts.this.getWDFenetreInterneThis());
			setQuid(2655434985796007891l);
			setChecksum("291372343");
			setNom("STC_Label2");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0",
					"0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("Amount", "Bedrag", "Amount",
					"Amount", "Amount", "Amount"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(71, 52);
			setTailleInitiale(78, 12);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0xffff, -1, creerPolice("Droid Sans", -5, 0),
					3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
	}


	class GWDSTC_Label3 extends WDLibelle
	{
		@Override
		public void activerEcoute()
		{
		}


		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}


		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_INF_OpenAccounts.this.getWDFenetreInterneThis());
			setQuid(2655434985796138963l);
			setChecksum("291503415");
			setNom("STC_Label3");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0",
					"0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("Date time", "Datum tijd",
					"Date time", "Date time", "Date time", "Date time"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(163, 52);
			setTailleInitiale(150, 12);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0xffff, -1, creerPolice("Droid Sans", -5, 0),
					3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
	}
	public GWDLOOP_ACCOUNTS	mWD_LOOP_ACCOUNTS;
	public GWDCBOX_AccountType	mWD_CBOX_AccountType;
	public GWDSTC_Label1	mWD_STC_Label1;
	public GWDSTC_Label2	mWD_STC_Label2;
	public GWDSTC_Label3	mWD_STC_Label3;
	public GWDFIIW_INF_OpenAccounts()
	{
		super();
	}


	@Override
	public void init()
	{
		super.init();
		if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode
				.opEgal(true) & WDAPIVM.enModeSimulateur().getBoolean())
		{
			GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
		}
		if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode
				.opEgal(true) & (WDAPIVM.enModeEmulateurAndroid().getBoolean() | WDAPIVM.enModeAndroid().getBoolean()))
		{
			GWDCPSET_GlobalProcedures.fWD_wINScalingSetIW(new WDChaineA("IW_INF_OpenAccounts"));
		}
		// Each entry carries its account type code as the stored value
		WDAPIListe.listeAjoute(mWD_CBOX_AccountType,
				new WDChaineU(WDChaineMultilangue.getString("Table", "Tafel", "Table", "Table", "Table", "Table"))
						.opPlus(WDAPIDessin.gLien(new WDChaineA("1").getString())).getString());
		WDAPIListe.listeAjoute(mWD_CBOX_AccountType,
				new WDChaineU(WDChaineMultilangue.getString("Room", "Kamer", "Room", "Room", "Room", "Room"))
						.opPlus(WDAPIDessin.gLien(new WDChaineA("2").getString())).getString());
		WDAPIListe.listeAjoute(mWD_CBOX_AccountType,
				new WDChaineU(WDChaineMultilangue.getString("Customer", "Debiteur", "Customer", "Customer", "Customer",
						"Customer")).opPlus(WDAPIDessin.gLien(new WDChaineA("4").getString())).getString());
	}


	@Override
	public void activerEcoute()
	{
	}


	@Override
	protected void creerChamps()
	{
		mWD_LOOP_ACCOUNTS = new GWDLOOP_ACCOUNTS();
		mWD_CBOX_AccountType = new GWDCBOX_AccountType();
		mWD_STC_Label1 = new GWDSTC_Label1();
		mWD_STC_Label2 = new GWDSTC_Label2();
		mWD_STC_Label3 = new GWDSTC_Label3();
	}


	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		setQuid(2653958711598825123l);
		setChecksum("846970207");
		setNom("IW_INF_OpenAccounts");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
		setTailleInitiale(320, 389);
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		activerEcoute();
		activerEcoute();
		mWD_LOOP_ACCOUNTS.initialiserObjet();
		ajouter("LOOP_ACCOUNTS", mWD_LOOP_ACCOUNTS);
		mWD_CBOX_AccountType.initialiserObjet();
		ajouter("CBOX_AccountType", mWD_CBOX_AccountType);
		mWD_STC_Label1.initialiserObjet();
		ajouter("STC_Label1", mWD_STC_Label1);
		mWD_STC_Label2.initialiserObjet();
		ajouter("STC_Label2", mWD_STC_Label2);
		mWD_STC_Label3.initialiserObjet();
		ajouter("STC_Label3", mWD_STC_Label3);
		terminerInitialisation();
	}


	public void fWD_retrieveOpenItems()
	{
		fWD_retrieveOpenItems(new WDEntier(1));
	}


	public void fWD_retrieveOpenItems(WDObjet pWD_AccountType)
	{
		WDObjet vWD_AccountType = null;
		WDObjet vWD_Response = null;
		WDObjet vWD_Success = null;
		WDObjet vWD_Line = null;
		WDObjet vWD_SelAdmin = null;
		WDObjet vWD_Account = null;
		WDObjet vWD_AccountNr = null;
		WDObjet vWD_Amount = null;
		WDObjet vWD_DateTime = null;
		WDObjet vWD_state = null;
		initExecProcLocale("RetrieveOpenItems");
		try
		{
			vWD_AccountType = WDParametre.traiterParametre(pWD_AccountType, 1, true, 8);
			vWD_Response = new WDChaineA();
			vWD_Success = new WDBooleen();
			vWD_Success.setValeur(false);
			vWD_Line = new WDChaineA();
			vWD_SelAdmin = new WDEntier();
			vWD_SelAdmin.setValeur(WDAPIChaine.val(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectAdmin));
			vWD_Account = new WDReel();
			vWD_AccountNr = new WDEntier();
			vWD_Amount = new WDReel();
			vWD_DateTime = new WDChaineA();
			vWD_state = new WDEntier();
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_ACCOUNTS);
			if (GWDCPCOL_GlobalProcedures.fWD_createOpenItemsSocket().opEgal(true))
			{
				WDObjet vWD_Request = new WDChaineA();
				vWD_Request.setValeur(WDAPIChaine.caract(2).opPlus("[WINLSTOPEN]")
						.opPlus(WDAPIChaine.caract(9))
						.opPlus(((GWDCAdministrationStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList
								.get(vWD_SelAdmin).getValeur()).mWD_POS_UserName)
						.opPlus(WDAPIChaine.caract(9))
						.opPlus(((GWDCAdministrationStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList
								.get(vWD_SelAdmin).getValeur()).mWD_POS_UserPass)
						.opPlus(WDAPIChaine.caract(9))
						.opPlus(((GWDCAdministrationStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList
								.get(vWD_SelAdmin).getValeur()).mWD_MAC)
						.opPlus(WDAPIChaine.caract(9))
						.opPlus(((GWDCAdministrationStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList
								.get(vWD_SelAdmin).getValeur()).mWD_ID__BoCompanyID)
						.opPlus(WDAPIChaine.caract(9))
						.opPlus(((GWDCAdministrationStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList
								.get(vWD_SelAdmin).getValeur()).mWD_ID__BoPosID)
						.opPlus(WDAPIChaine.caract(9))
						.opPlus(vWD_AccountType));
				if (WDAPISocket.socketChangeModeTransmission(new WDChaineA("OpenItemsSocket").getString(),
						2, WDAPIChaine.caract(3).getString()).opEgal(true))
				{
					if (WDAPISocket.socketEcrit(new WDChaineA("OpenItemsSocket").getString(),
							vWD_Request).opEgal(true))
					{
						try
						{
							if (WDAPISocket.socketLit(new WDChaineA("OpenItemsSocket").getString(),
									false, 10000)
									.opEgal(WDAPIChaine.caract(2).opPlus("100")
											.opPlus(WDAPIChaine.caract(9))
											.opPlus("GO")))
							{
								vWD_Response.setValeur(WDAPISocket.socketLit(new WDChaineA("OpenItemsSocket").getString(),
										false, 10000));
								vWD_Success.setValeur(true);
							}
						}
						catch (WDException ex)
						{
							vWD_Response.setValeur(new WDChaineA("[SOCKETERROR]")
									.opPlus(WDAPIChaine.caract(9))
									.opPlus("Fout met verbinding: ")
									.opPlus(WDAPIVM.erreurInfo(1)));
							vWD_Success.setValeur(false);
						}
						finally
						{
							WDException.reset();
						}
					}
				}
				else
				{
					vWD_Response.setValeur(new WDChaineA("[SOCKETERROR]")
							.opPlus(WDAPIChaine.caract(9))
							.opPlus("Fout met verbinding: ")
							.opPlus(WDAPIVM.erreurInfo(1)));
					vWD_Success.setValeur(false);
				}
			}
			else
			{
				vWD_Success.setValeur(false);
			}
			WDAPISocket.socketFerme(new WDChaineA("OpenItemsSocket").getString());
			if (vWD_Success.opEgal(true))
			{
				vWD_Line.setValeur(WDAPIChaine.extraitChaine(vWD_Response,
						new WDEntier8(-2147483648L).getInt(), WDAPIChaine.caract(10)));
				if (WDAPIChaine.chaineOccurrence(vWD_Line, new WDChaineA("[WINLSTOPEN_OK]")).opSup(0))
				{
					vWD_Line.setValeur(WDAPIChaine.extraitChaine(vWD_Response,
							new WDEntier8(-2147483647L).getInt(), WDAPIChaine.caract(10)));
					if (vWD_Line.opDiff(""))
					{
						vWD_Line.setValeur(WDAPIChaine.extraitChaine(vWD_Response,
								new WDEntier8(-2147483647L).getInt(), WDAPIChaine.caract(10)));
					}
					while (vWD_Line.opDiff(""))
					{
						vWD_AccountNr.setValeur(WDAPIChaine.extraitChaine(vWD_Line, 6, new WDChaineA("\t")));
						if (WDAPIChaine.majuscule(((GWDCAdministrationStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList
								.get(vWD_SelAdmin).getValeur()).mWD_UseSplitTables)
								.opEgal("TRUE")
								& vWD_AccountType.opEgal(1))
						{
							vWD_Account.setValeur(WDAPIChaine.val(vWD_AccountNr).opDiv(10));
						}
						else
						{
							vWD_Account.setValeur(WDAPIChaine.val(vWD_AccountNr));
						}
						vWD_state.setValeur(WDAPIChaine.val(WDAPIChaine.extraitChaine(vWD_Line, 12, new WDChaineA("\t"))));
						vWD_Amount.setValeur(WDAPIChaine.val(WDAPIChaine.extraitChaine(vWD_Line, 10, new WDChaineA("\t")))
								.opDiv(100));
						vWD_DateTime.setValeur(WDAPIChaine.gauche(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(vWD_Line, 7, new WDChaineA("\t")),
								new WDChaineA("_"), new WDChaineA(" ")), 19));
						if (vWD_DateTime.opDiff("\u0004")
								& WDAPIChaine.sansEspace(vWD_DateTime).opDiff(""))
						{
							WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_ACCOUNTS,
									new WDObjet[] {
											vWD_Account, WDAPINum.numeriqueVersChaine(vWD_Amount,
													new WDChaineA(".2f").getString()),
											vWD_DateTime, vWD_AccountType, vWD_AccountNr
									});
						}
						vWD_Line.setValeur(WDAPIChaine.extraitChaine(vWD_Response,
								new WDEntier8(-2147483647L).getInt(), WDAPIChaine.caract(10)));
					}
					if (WDAPIZoneRepetee.zoneRepeteeOccurrence(mWD_LOOP_ACCOUNTS).opEgal(0))
					{
						WDAPIDialogue.info(WDChaineMultilangue.getString("No data available",
								"Geen data beschikbaar", "No data available",
								"No data available", "No data available", "No data available"));
					}
				}
				else
				{
					if (WDAPIChaine.chaineOccurrence(vWD_Line, new WDChaineA("[NOCONNECTIONTOPOS]")).opSup(0))
					{
						WDAPIDialogue.info(WDChaineMultilangue.getString("Connection to Pos failed.",
								"Verbinding met kassa mislukt.", "Connection to Pos failed.",
								"Connection to Pos failed.", "Connection to Pos failed.",
								"Connection to Pos failed."));
					}
				}
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}
}
