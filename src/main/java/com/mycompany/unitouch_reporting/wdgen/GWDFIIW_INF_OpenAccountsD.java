package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDCOM.WDAPISocket;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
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
import fr.pcsoft.wdjava.framework.ihm.WDFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

public class GWDFIIW_INF_OpenAccountsD extends WDFenetreInterne
{
	public GWDLOOP_ACCOUNTSD mWD_LOOP_ACCOUNTSD;
	public GWDSTC_Label1 mWD_STC_Label1;
	public GWDSTC_Label2 mWD_STC_Label2;
	public GWDSTC_Label3 mWD_STC_Label3;
	public GWDSTC_Label4 mWD_STC_Label4;
	@Override
	public void init()
	{
		super.init();
				if (((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode.opEgal(true) & WDAPIVM.enModeSimulateur().getBoolean())
	{
		GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
	}
		if (((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode.opEgal(true) & (WDAPIVM.enModeEmulateurAndroid().getBoolean() | WDAPIVM.enModeAndroid().getBoolean()))
	{
		GWDCPSET_GlobalProcedures.fWD_wINScalingSetIW(new WDChaineA("IW_INF_OpenAccountsD"));
	}
		fWD_retrieveOpenItemsD(WDAPIChaine.val(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectGroup), WDAPIChaine.val(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectGroupNr));
	}
	@Override
	public void activerEcoute()
	{
	}
	public void fWD_retrieveOpenItemsD(WDObjet pWD_selectgroup, WDObjet pWD_selectgroupnr)
	{
		initExecProcLocale("RetrieveOpenItemsD");
		try
		{
					WDObjet dWD_selectgroup = WDParametre.traiterParametre(pWD_selectgroup, 1, true, 8);
WDObjet dWD_selectgroupnr = WDParametre.traiterParametre(pWD_selectgroupnr, 2, true, 8);
WDObjet dWD_Result = new WDChaineA();
WDObjet dWD_OK = new WDBooleen();
		dWD_OK.setValeur(false);
WDObjet dWD_socketline = new WDChaineA();
WDObjet dWD_user = new WDEntier();
		dWD_user.setValeur(WDAPIChaine.val(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectAdmin));
WDObjet dWD_amount = new WDReel();
WDObjet dWD_description = new WDChaineA();
WDObjet dWD_count = new WDEntier();
		WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_ACCOUNTSD);
		if (GWDCPCOL_GlobalProcedures.fWD_createOpenItemsSocket().opEgal(true))
	{
					WDObjet dWD_SocketMessage = new WDChaineA();
			dWD_SocketMessage.setValeur(WDAPIChaine.caract(2).opPlus("[WINACCVIEW]").opPlus(WDAPIChaine.caract(9)).opPlus(((GWDCAdministrationStruct)((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList.get(dWD_user).getValeur()).mWD_POS_UserName).opPlus(WDAPIChaine.caract(9)).opPlus(((GWDCAdministrationStruct)((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList.get(dWD_user).getValeur()).mWD_POS_UserPass).opPlus(WDAPIChaine.caract(9)).opPlus(((GWDCAdministrationStruct)((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList.get(dWD_user).getValeur()).mWD_MAC).opPlus(WDAPIChaine.caract(9)).opPlus(((GWDCAdministrationStruct)((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList.get(dWD_user).getValeur()).mWD_ID__BoCompanyID).opPlus(WDAPIChaine.caract(9)).opPlus(((GWDCAdministrationStruct)((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList.get(dWD_user).getValeur()).mWD_ID__BoPosID).opPlus(WDAPIChaine.caract(9)).opPlus(dWD_selectgroup).opPlus(WDAPIChaine.caract(9)).opPlus(dWD_selectgroupnr));
				if (WDAPISocket.socketChangeModeTransmission(new WDChaineA("OpenItemsSocket").getString(), 2, WDAPIChaine.caract(3).getString()).opEgal(true))
		{
						if (WDAPISocket.socketEcrit(new WDChaineA("OpenItemsSocket").getString(), dWD_SocketMessage).opEgal(true))
			{
					try
		{
							if (WDAPISocket.socketLit(new WDChaineA("OpenItemsSocket").getString(), false, 10000).opEgal(WDAPIChaine.caract(2).opPlus("100").opPlus(WDAPIChaine.caract(9)).opPlus("GO")))
					{
										dWD_Result.setValeur(WDAPISocket.socketLit(new WDChaineA("OpenItemsSocket").getString(), false, 10000));

						dWD_OK.setValeur(true);

					}
		}
				catch(WDException e_varlocal)
		{
			dWD_Result.setValeur(new WDChaineA("[SOCKETERROR]").opPlus(WDAPIChaine.caract(9)).opPlus("Fout met verbinding: ").opPlus(WDAPIVM.erreurInfo(1)));

			dWD_OK.setValeur(false);

		}
				finally
		{
		WDException.reset();
		}
			}

		}
		else {
			dWD_Result.setValeur(new WDChaineA("[SOCKETERROR]").opPlus(WDAPIChaine.caract(9)).opPlus("Fout met verbinding: ").opPlus(WDAPIVM.erreurInfo(1)));

						dWD_OK.setValeur(false);

		}
		}
		else {
			dWD_OK.setValeur(false);

		}
		WDAPISocket.socketFerme(new WDChaineA("OpenItemsSocket").getString());

		if (dWD_OK.opEgal(true))
	{
					dWD_socketline.setValeur(WDAPIChaine.extraitChaine(dWD_Result, new WDEntier8(-2147483648L).getInt(), WDAPIChaine.caract(10)));

					if (WDAPIChaine.chaineOccurrence(dWD_socketline, new WDChaineA("[WINLSTOPEN_OK]")).opSup(0))
			{
								dWD_socketline.setValeur(WDAPIChaine.extraitChaine(dWD_Result, new WDEntier8(-2147483647L).getInt(), WDAPIChaine.caract(10)));

								if (dWD_socketline.opDiff(""))
					{
						dWD_socketline.setValeur(WDAPIChaine.extraitChaine(dWD_Result, new WDEntier8(-2147483647L).getInt(), WDAPIChaine.caract(10)));

					}
								while (dWD_socketline.opDiff(""))
					{
											dWD_selectgroupnr.setValeur(WDAPIChaine.extraitChaine(dWD_socketline, 6, new WDChaineA("\t")));

											if (WDAPIChaine.majuscule(((GWDCAdministrationStruct)((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList.get(dWD_user).getValeur()).mWD_UseSplitTables).opEgal("TRUE") & (dWD_selectgroup.opEgal(1)))
						{
							dWD_selectgroupnr.setValeur(WDAPIChaine.val(dWD_selectgroupnr).opDiv(10));

						}
											dWD_count.setValeur(WDAPIChaine.val(WDAPIChaine.extraitChaine(dWD_socketline, 12, new WDChaineA("\t"))));

											dWD_amount.setValeur(WDAPIChaine.val(WDAPIChaine.extraitChaine(dWD_socketline, 10, new WDChaineA("\t"))).opDiv(100));

											dWD_description.setValeur(WDAPIChaine.gauche(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(dWD_socketline, 7, new WDChaineA("\t")), new WDChaineA("_"), new WDChaineA(" ")), 19));

											if (((dWD_description.opDiff("\u0004")) & (WDAPIChaine.sansEspace(dWD_description).opDiff(""))))
						{
															WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_ACCOUNTSD, new WDObjet[] { dWD_selectgroupnr, dWD_description, dWD_count, WDAPINum.numeriqueVersChaine(dWD_amount, new WDChaineA(".2f").getString()) });
						}
											dWD_socketline.setValeur(WDAPIChaine.extraitChaine(dWD_Result, new WDEntier8(-2147483647L).getInt(), WDAPIChaine.caract(10)));

					}
			}
			else if (WDAPIChaine.chaineOccurrence(dWD_socketline, new WDChaineA("[NOCONNECTIONTOPOS]")).opSup(0))
			{
				WDAPIDialogue.info(WDChaineMultilangue.getString("Connection to Pos failed.", "Verbinding met kassa mislukt.", "Connection to Pos failed.", "Connection to Pos failed.", "Connection to Pos failed.", "Connection to Pos failed."));

			}

		}

		} finally {
			finExecProcLocale();
		}
	}
public void fWD_retrieveOpenItemsD()
{
	fWD_retrieveOpenItemsD(new WDEntier(1), new WDEntier(1));
}
public void fWD_retrieveOpenItemsD(WDObjet pWD_selectgroup)
{
	fWD_retrieveOpenItemsD(pWD_selectgroup, new WDEntier(1));
}
	@Override
	protected void creerChamps()
	{
		mWD_LOOP_ACCOUNTSD = new GWDLOOP_ACCOUNTSD();
		mWD_STC_Label1 = new GWDSTC_Label1();
		mWD_STC_Label2 = new GWDSTC_Label2();
		mWD_STC_Label3 = new GWDSTC_Label3();
		mWD_STC_Label4 = new GWDSTC_Label4();
	}
	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		setQuid(2656215405026487007L);
		setChecksum("-1801245170");
		setNom("IW_INF_OpenAccountsD");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("","","","","",""));
		setTailleInitiale(320, 389);
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
				activerEcoute();
		activerEcoute();
		mWD_LOOP_ACCOUNTSD.initialiserObjet();
		ajouter("LOOP_ACCOUNTSD", mWD_LOOP_ACCOUNTSD);
		mWD_STC_Label1.initialiserObjet();
		ajouter("STC_Label1", mWD_STC_Label1);
		mWD_STC_Label2.initialiserObjet();
		ajouter("STC_Label2", mWD_STC_Label2);
		mWD_STC_Label3.initialiserObjet();
		ajouter("STC_Label3", mWD_STC_Label3);
		mWD_STC_Label4.initialiserObjet();
		ajouter("STC_Label4", mWD_STC_Label4);
		terminerInitialisation();
	}
	class GWDLOOP_ACCOUNTSD extends WDZoneRepetee
	{
		public GWDAttribute1 mWD_Attribute1 = new GWDAttribute1();
		public GWDAttribute2 mWD_Attribute2 = new GWDAttribute2();
		public GWDAttribute3 mWD_Attribute3 = new GWDAttribute3();
		public GWDAttribute4 mWD_Attribute4 = new GWDAttribute4();
		public GWDSTC_PLU mWD_STC_PLU = new GWDSTC_PLU();
		public GWDSTC_Count mWD_STC_Count = new GWDSTC_Count();
		public GWDSTC_Description mWD_STC_Description = new GWDSTC_Description();
		public GWDSTC_Amount mWD_STC_Amount = new GWDSTC_Amount();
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
				setChampAssocie(mWD_STC_PLU);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_ACCOUNTSD.this.activerEcoute();
				terminerInitialisation();
			}
		}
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
				setChampAssocie(mWD_STC_Description);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_ACCOUNTSD.this.activerEcoute();
				terminerInitialisation();
			}
		}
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
				setChampAssocie(mWD_STC_Count);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_ACCOUNTSD.this.activerEcoute();
				terminerInitialisation();
			}
		}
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
				setChampAssocie(mWD_STC_Amount);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_ACCOUNTSD.this.activerEcoute();
				terminerInitialisation();
			}
		}
		class GWDSTC_PLU extends WDLibelle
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
				setFenetreInterne(GWDFIIW_INF_OpenAccountsD.this.getWDFenetreInterneThis());
				setQuid(2656215405026880223L);
				setChecksum("-1805060595");
				setNom("STC_PLU");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
				setLibelle(WDChaineMultilangue.getString("PLU","PLU","PLU","PLU","PLU","PLU"));
				setNote(WDChaineMultilangue.getString("","","","","",""));
				setEtatInitial(0);
				setPositionInitiale(2, 2);
				setTailleInitiale(66, 18);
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
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			@Override
			public void activerEcoute()
			{
			}
		}
		class GWDSTC_Count extends WDLibelle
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
				setFenetreInterne(GWDFIIW_INF_OpenAccountsD.this.getWDFenetreInterneThis());
				setQuid(2656215405026945759L);
				setChecksum("-1804995059");
				setNom("STC_Count");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
				setLibelle(WDChaineMultilangue.getString("Count","Count","Count","Count","Count","Count"));
				setNote(WDChaineMultilangue.getString("","","","","",""));
				setEtatInitial(0);
				setPositionInitiale(156, 20);
				setTailleInitiale(79, 18);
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
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			@Override
			public void activerEcoute()
			{
			}
		}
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
				setFenetreInterne(GWDFIIW_INF_OpenAccountsD.this.getWDFenetreInterneThis());
				setQuid(2656215405027011295L);
				setChecksum("-1804929523");
				setNom("STC_Description");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("15","15","15","15","15","15")));
				setLibelle(WDChaineMultilangue.getString("Description","Description","Description","Description","Description","Description"));
				setNote(WDChaineMultilangue.getString("","","","","",""));
				setEtatInitial(0);
				setPositionInitiale(70, 2);
				setTailleInitiale(239, 18);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(3);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			@Override
			public void activerEcoute()
			{
			}
		}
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
				setFenetreInterne(GWDFIIW_INF_OpenAccountsD.this.getWDFenetreInterneThis());
				setQuid(2656215405027338975L);
				setChecksum("-1804601843");
				setNom("STC_Amount");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
				setLibelle(WDChaineMultilangue.getString("Amount","Amount","Amount","Amount","Amount","Amount"));
				setNote(WDChaineMultilangue.getString("","","","","",""));
				setEtatInitial(0);
				setPositionInitiale(237, 20);
				setTailleInitiale(82, 18);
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
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			@Override
			public void activerEcoute()
			{
			}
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
			mWD_STC_PLU.initialiserObjet();
			ajouterChamp("STC_PLU", mWD_STC_PLU);
			mWD_STC_Count.initialiserObjet();
			ajouterChamp("STC_Count", mWD_STC_Count);
			mWD_STC_Description.initialiserObjet();
			ajouterChamp("STC_Description", mWD_STC_Description);
			mWD_STC_Amount.initialiserObjet();
			ajouterChamp("STC_Amount", mWD_STC_Amount);
			creerAttributAuto();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_INF_OpenAccountsD.this.getWDFenetreInterneThis());
			setRectCompPrincipal(1, 1, 314, 40);
			setQuid(2656215405026618079L);
			setChecksum("-1805310427");
			setNom("LOOP_ACCOUNTSD");
			setType(30);
			setLibelle(WDChaineMultilangue.getString("","","","Zone r\u00e9p\u00e9t\u00e9e","",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0, 28);
			setTailleInitiale(316, 359);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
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
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(2, -1, 1644825, 0, 4, 4);
			setCadreCelluleSelection9Images("##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4", new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, new int[] { 4, 4, 4, 4 }, 1, 5);
			setStyleSeparateurVerticaux(true, 1644825);
			setStyleSeparateurHorizontaux(3, 16777215);
			setCouleurCellule(1644825, 1644825, 0, 47102);
			setDessinerLigneVide(false);
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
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
			setFenetreInterne(GWDFIIW_INF_OpenAccountsD.this.getWDFenetreInterneThis());
			setQuid(2656215405027076831L);
			setChecksum("-1804863987");
			setNom("STC_Label1");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("Nr","Nr","Nr","Nr","Nr","Nr"));
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setEtatInitial(0);
			setPositionInitiale(0, 0);
			setTailleInitiale(69, 12);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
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
			setFenetreInterne(GWDFIIW_INF_OpenAccountsD.this.getWDFenetreInterneThis());
			setQuid(2656215405027142367L);
			setChecksum("-1804798451");
			setNom("STC_Label2");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("Description","Omschrijving","Description","Description","Description","Description"));
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setEtatInitial(0);
			setPositionInitiale(71, 0);
			setTailleInitiale(245, 12);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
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
			setFenetreInterne(GWDFIIW_INF_OpenAccountsD.this.getWDFenetreInterneThis());
			setQuid(2656215405027207903L);
			setChecksum("-1804732915");
			setNom("STC_Label3");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("Count","Aantal","Count","Count","Count","Count"));
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setEtatInitial(0);
			setPositionInitiale(157, 14);
			setTailleInitiale(79, 12);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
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
			setFenetreInterne(GWDFIIW_INF_OpenAccountsD.this.getWDFenetreInterneThis());
			setQuid(2656215405027273439L);
			setChecksum("-1804667379");
			setNom("STC_Label4");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("Amount","Bedrag","Amount","Amount","Amount","Amount"));
			setNote(WDChaineMultilangue.getString("","","","","",""));
			setEtatInitial(0);
			setPositionInitiale(238, 14);
			setTailleInitiale(78, 12);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
}
