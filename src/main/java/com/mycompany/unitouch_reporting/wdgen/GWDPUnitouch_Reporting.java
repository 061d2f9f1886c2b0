/*
 * Sets up the application project: it holds one static project instance, the per-window objects
 * and the project-wide global variables, and tells the runtime about windows, internal windows, a
 * web service, bundled resources and fixed platform values. The static block builds the instance,
 * whose constructor registers windows and the web service; the launcher's init then initializes
 * the project and run opens the login window. initProjet fills the globals in a set order: the
 * data paths come first, then the INI path, then the host values read from that INI file, then the
 * structures, and last the parameter procedure and the language switch that reads the session
 * structure.
 */
package com.mycompany.unitouch_reporting.wdgen;

import com.mycompany.unitouch_reporting.R;

import fr.pcsoft.wdandroid.WDAbstractLanceur;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIReg;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineOptionnelle;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauAssociatif;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.projet.EWDInfoPlateforme;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ws.WDWSManager;

public class GWDPUnitouch_Reporting extends WDProjet
{
	/*Instance du projet*/
	public static GWDPUnitouch_Reporting ms_Project;
	/**
	 * Every global below holds the unallocated marker until initProjet replaces it with a real
	 * typed value, so reading one before initProjet runs yields that marker rather than data.
	 */
	public static WDObjet vWD_WebServiceSocketConnected=WDVarNonAllouee.ref;
	public static WDObjet vWD__tmp_WinName=WDVarNonAllouee.ref;
	public static WDObjet vWD_WebserviceHost=WDVarNonAllouee.ref;
	public static WDObjet vWD_OpenItemsHost=WDVarNonAllouee.ref;
	public static WDObjet vWD_FtpLoginName=WDVarNonAllouee.ref;
	public static WDObjet vWD_FtpLoginPass=WDVarNonAllouee.ref;
	public static WDObjet vWD_FtpLoginPort=WDVarNonAllouee.ref;
	public static WDObjet vWD_RootSDPath=WDVarNonAllouee.ref;
	public static WDObjet vWD_RootSDPathUpd=WDVarNonAllouee.ref;
	public static WDObjet vWD_INIDir=WDVarNonAllouee.ref;
	public static WDObjet vWD_UniqueHashCalcPWD=WDVarNonAllouee.ref;
	public static WDObjet vWD_WinControlsArray=WDVarNonAllouee.ref;
	public static WDObjet vWD_WinFontSizeArray=WDVarNonAllouee.ref;
	public static WDObjet vWD_CurrentSession=WDVarNonAllouee.ref;
	public static WDObjet vWD_TmpAdminStruct=WDVarNonAllouee.ref;
	public static WDObjet vWD_TmpDepartmStruct=WDVarNonAllouee.ref;
	public static WDObjet vWD_TmpVatStruct=WDVarNonAllouee.ref;
	public static WDObjet vWD_TmpItemsStruct=WDVarNonAllouee.ref;
	public static WDObjet vWD_TmpGroupSalesStruct=WDVarNonAllouee.ref;
	public static WDObjet vWD_TmpGroupSalesDepStruct=WDVarNonAllouee.ref;
	public static WDObjet vWD_TmpVatSalesStruct=WDVarNonAllouee.ref;
	public static WDObjet vWD_TmpVatSalesDepStruct=WDVarNonAllouee.ref;
	public static WDObjet vWD_TmpReceivingDepStruct=WDVarNonAllouee.ref;
	public static WDObjet vWD_TmpPayModeDRStruct=WDVarNonAllouee.ref;
	public static WDObjet vWD_TmpGroupPayRecordsStruct=WDVarNonAllouee.ref;
	public static WDObjet vWD_TmpTrsRecordsStruct=WDVarNonAllouee.ref;
	public static WDObjet vWD_TmpItmRecordsStruct=WDVarNonAllouee.ref;
	public static WDObjet vWD_TmpPayRecordsStruct=WDVarNonAllouee.ref;
	/*Rfrence (avec cration) des fentres du projet*/
	public GWDFWIN_Loading mWD_WIN_Loading=new GWDFWIN_Loading();
	/**
	 * Each window getter runs verifierOuverte on its window before handing it back, whereas the
	 * internal-window getters further down return their field directly.
	 */
	public GWDFWIN_Loading getWIN_Loading()
	{
		mWD_WIN_Loading.verifierOuverte();
		return mWD_WIN_Loading;
	}
	public GWDFWIN_TEST mWD_WIN_TEST=new GWDFWIN_TEST();
	public GWDFWIN_TEST getWIN_TEST()
	{
		mWD_WIN_TEST.verifierOuverte();
		return mWD_WIN_TEST;
	}
	public GWDFWIN_UserLogin mWD_WIN_UserLogin=new GWDFWIN_UserLogin();
	public GWDFWIN_UserLogin getWIN_UserLogin()
	{
		mWD_WIN_UserLogin.verifierOuverte();
		return mWD_WIN_UserLogin;
	}
	public GWDFWIN_Chart mWD_WIN_Chart=new GWDFWIN_Chart();
	public GWDFWIN_Chart getWIN_Chart()
	{
		mWD_WIN_Chart.verifierOuverte();
		return mWD_WIN_Chart;
	}
	public GWDFWIN_Administration mWD_WIN_Administration=new GWDFWIN_Administration();
	public GWDFWIN_Administration getWIN_Administration()
	{
		mWD_WIN_Administration.verifierOuverte();
		return mWD_WIN_Administration;
	}
	public GWDFWIN_Period mWD_WIN_Period=new GWDFWIN_Period();
	public GWDFWIN_Period getWIN_Period()
	{
		mWD_WIN_Period.verifierOuverte();
		return mWD_WIN_Period;
	}
	public GWDFWIN_Report mWD_WIN_Report=new GWDFWIN_Report();
	public GWDFWIN_Report getWIN_Report()
	{
		mWD_WIN_Report.verifierOuverte();
		return mWD_WIN_Report;
	}
	public GWDFWIN_Department mWD_WIN_Department=new GWDFWIN_Department();
	public GWDFWIN_Department getWIN_Department()
	{
		mWD_WIN_Department.verifierOuverte();
		return mWD_WIN_Department;
	}
	public GWDFWIN_RPT_GroupSales mWD_WIN_RPT_GroupSales=new GWDFWIN_RPT_GroupSales();
	public GWDFWIN_RPT_GroupSales getWIN_RPT_GroupSales()
	{
		mWD_WIN_RPT_GroupSales.verifierOuverte();
		return mWD_WIN_RPT_GroupSales;
	}
	public GWDFWIN_RPT_VatSales mWD_WIN_RPT_VatSales=new GWDFWIN_RPT_VatSales();
	public GWDFWIN_RPT_VatSales getWIN_RPT_VatSales()
	{
		mWD_WIN_RPT_VatSales.verifierOuverte();
		return mWD_WIN_RPT_VatSales;
	}
	public GWDFWIN_Swipe mWD_WIN_Swipe=new GWDFWIN_Swipe();
	public GWDFWIN_Swipe getWIN_Swipe()
	{
		mWD_WIN_Swipe.verifierOuverte();
		return mWD_WIN_Swipe;
	}
	public GWDFWIN_About mWD_WIN_About=new GWDFWIN_About();
	public GWDFWIN_About getWIN_About()
	{
		mWD_WIN_About.verifierOuverte();
		return mWD_WIN_About;
	}
	public GWDFWIN_Setup mWD_WIN_Setup=new GWDFWIN_Setup();
	public GWDFWIN_Setup getWIN_Setup()
	{
		mWD_WIN_Setup.verifierOuverte();
		return mWD_WIN_Setup;
	}
	public GWDFWIN_Language mWD_WIN_Language=new GWDFWIN_Language();
	public GWDFWIN_Language getWIN_Language()
	{
		mWD_WIN_Language.verifierOuverte();
		return mWD_WIN_Language;
	}
	public GWDFWIN_Update mWD_WIN_Update=new GWDFWIN_Update();
	public GWDFWIN_Update getWIN_Update()
	{
		mWD_WIN_Update.verifierOuverte();
		return mWD_WIN_Update;
	}
	
	/*Rfrence vers les fentres internes du projet*/
	public GWDFIIW_Report mWD_IW_Report=new GWDFIIW_Report();
	/**
	 * Internal windows are built eagerly as fields but are registered with the runtime by name
	 * only in the constructor.
	 */
	public GWDFIIW_Report getIW_Report()
	{
		return mWD_IW_Report;
	}
	public GWDFIIW_RPT_GroupSales mWD_IW_RPT_GroupSales=new GWDFIIW_RPT_GroupSales();
	public GWDFIIW_RPT_GroupSales getIW_RPT_GroupSales()
	{
		return mWD_IW_RPT_GroupSales;
	}
	public GWDFIIW_RPT_VatSales mWD_IW_RPT_VatSales=new GWDFIIW_RPT_VatSales();
	public GWDFIIW_RPT_VatSales getIW_RPT_VatSales()
	{
		return mWD_IW_RPT_VatSales;
	}
	
	public GWDFIIW_RPT_GroupSalesD mWD_IW_RPT_GroupSalesD=new GWDFIIW_RPT_GroupSalesD();
	public GWDFIIW_RPT_GroupSalesD getIW_RPT_GroupSalesD()
	{
		return mWD_IW_RPT_GroupSalesD;
	}
	public GWDFIIW_RPT_Receivings mWD_IW_RPT_Receivings=new GWDFIIW_RPT_Receivings();
	public GWDFIIW_RPT_Receivings getIW_RPT_Receivings()
	{
		return mWD_IW_RPT_Receivings;
	}
	
	public GWDFIIW_RPT_ReceivingsD mWD_IW_RPT_ReceivingsD=new GWDFIIW_RPT_ReceivingsD();
	public GWDFIIW_RPT_ReceivingsD getIW_RPT_ReceivingsD()
	{
		return mWD_IW_RPT_ReceivingsD;
	}
	public GWDFIIW_INF_OpenAccounts mWD_IW_INF_OpenAccounts=new GWDFIIW_INF_OpenAccounts();
	public GWDFIIW_INF_OpenAccounts getIW_INF_OpenAccounts()
	{
		return mWD_IW_INF_OpenAccounts;
	}
	
	public GWDFIIW_RPT_ReceivingsD2 mWD_IW_RPT_ReceivingsD2=new GWDFIIW_RPT_ReceivingsD2();
	public GWDFIIW_RPT_ReceivingsD2 getIW_RPT_ReceivingsD2()
	{
		return mWD_IW_RPT_ReceivingsD2;
	}
	public GWDFIIW_INF_OpenAccountsD mWD_IW_INF_OpenAccountsD=new GWDFIIW_INF_OpenAccountsD();
	public GWDFIIW_INF_OpenAccountsD getIW_INF_OpenAccountsD()
	{
		return mWD_IW_INF_OpenAccountsD;
	}
	
	static
	{
		// The instance is built while the class loads, so the constructor's window and web service
		// registrations are done before any launcher code can call
		// GWDPUnitouch_Reporting_InitProjet.
		ms_Project=new GWDPUnitouch_Reporting();
		// Two parallel six-entry integer arrays plus a separate integer are passed straight to the
		// runtime and are not interpreted anywhere in this code.
		ms_Project.setLangueProjet(new int []{2, 12, 17, 1, 3, 8},new int []{0, 0, 0, 0, 0, 0},2);
		// Two of these procedure collections are called directly later in this class:
		// GWDCPJava_procedures by initialization and path lookup, and GWDCPSET_GlobalProcedures by
		// initProjet.
		ms_Project.setNomCollectionProcedure(new String[]{"GWDCPJava_procedures", "GWDCPSET_GlobalProcedures", "GWDCPCOL_GlobalProcedures"});
	}
	
	/**
	 * The string names passed here are the keys the runtime knows windows by, so the name handed
	 * to lancerProjet in the launcher has to match one of them exactly.
	 */
	public GWDPUnitouch_Reporting()
	{
		/*Ajout des fentres  l'application*/
		ajouterFenetre("WIN_Loading",mWD_WIN_Loading);
		ajouterFenetre("WIN_TEST",mWD_WIN_TEST);
		ajouterFenetre("WIN_UserLogin",mWD_WIN_UserLogin);
		ajouterFenetre("WIN_Chart",mWD_WIN_Chart);
		ajouterFenetre("WIN_Administration",mWD_WIN_Administration);
		ajouterFenetre("WIN_Period",mWD_WIN_Period);
		ajouterFenetre("WIN_Report",mWD_WIN_Report);
		ajouterFenetre("WIN_Department",mWD_WIN_Department);
		ajouterFenetre("WIN_RPT_GroupSales",mWD_WIN_RPT_GroupSales);
		ajouterFenetre("WIN_RPT_VatSales",mWD_WIN_RPT_VatSales);
		ajouterFenetre("WIN_Swipe",mWD_WIN_Swipe);
		ajouterFenetre("WIN_About",mWD_WIN_About);
		ajouterFenetre("WIN_Setup",mWD_WIN_Setup);
		ajouterFenetre("WIN_Language",mWD_WIN_Language);
		ajouterFenetre("WIN_Update",mWD_WIN_Update);	
		/*Ajout des fentres internes  l'application*/
		ajouterFenetreInterne("IW_Report");
		ajouterFenetreInterne("IW_RPT_GroupSales");
		ajouterFenetreInterne("IW_RPT_VatSales");
		ajouterFenetreInterne("IW_RPT_GroupSalesD");
		ajouterFenetreInterne("IW_RPT_Receivings");
		ajouterFenetreInterne("IW_RPT_ReceivingsD");
		ajouterFenetreInterne("IW_INF_OpenAccounts");
		ajouterFenetreInterne("IW_RPT_ReceivingsD2");
		ajouterFenetreInterne("IW_INF_OpenAccountsD");
		/*Dclaration des webservices  l'application*/
		WDWSManager.declarerWebService(
			"UnitouchSoapServer",
			"http://svr2.service-host.example/UNITOUCHSOAPSERVER_WEB/awws/UnitouchSoapServer.awws?wsdl");

	}
	/**
	 * Runs after construction and fills every project global; the steps depend on one another, so
	 * reordering them changes which values end up in the globals.
	 */
	@Override
	public void initProjet()
	{
		/*Dclaration des variables globales au projet*/
		vWD_WebServiceSocketConnected=new WDBooleen();
		// Starts as false; nothing in this method sets it to true.
		vWD_WebServiceSocketConnected.setValeur(false);
		ajouterVariableGlobale("WebServiceSocketConnected",vWD_WebServiceSocketConnected);
		vWD__tmp_WinName=new WDChaineA();
		ajouterVariableGlobale("_tmp_WinName",vWD__tmp_WinName);
		vWD_WebserviceHost=new WDChaineA();
		// These literal host values are only placeholders, because both are overwritten by the INI
		// read further down, which uses the same string as its default.
		vWD_WebserviceHost.setValeur("svc3.service-host.example");
		ajouterVariableGlobale("WebserviceHost",vWD_WebserviceHost);
		vWD_OpenItemsHost=new WDChaineA();
		vWD_OpenItemsHost.setValeur("svc3.service-host.example");
		ajouterVariableGlobale("OpenItemsHost",vWD_OpenItemsHost);
		vWD_FtpLoginName=new WDChaineA();
		vWD_FtpLoginName.setValeur("");
		ajouterVariableGlobale("FtpLoginName",vWD_FtpLoginName);
		vWD_FtpLoginPass=new WDChaineA();
		vWD_FtpLoginPass.setValeur("");
		ajouterVariableGlobale("FtpLoginPass",vWD_FtpLoginPass);
		vWD_FtpLoginPort=new WDEntier();
		// The port value is fixed here; nothing later in this method reads it from the INI file.
		vWD_FtpLoginPort.setValeur(60100);
		ajouterVariableGlobale("FtpLoginPort",vWD_FtpLoginPort);
		vWD_RootSDPath=new WDChaineA();
		ajouterVariableGlobale("RootSDPath",vWD_RootSDPath);
		vWD_RootSDPathUpd=new WDChaineA();
		ajouterVariableGlobale("RootSDPathUpd",vWD_RootSDPathUpd);
		/*Initialisation des variables globales au projet*/
		vWD_RootSDPath.setValeur(WDAPIChaine.completeRep(WDAPIFichier.fRepDonnees().getString()));
		vWD_INIDir=new WDChaineA();
		ajouterVariableGlobale("INIDir",vWD_INIDir);
		// When the data directory is non-empty the INI path is that directory, a backslash and
		// SETTINGS.INI; for example a directory of /data/app gives /data/app\SETTINGS.INI. With an
		// empty directory only the bare file name is stored.
		if (WDAPIFichier.fRepDonnees().opDiff(""))
		{
			vWD_INIDir.setValeur(WDAPIFichier.fRepDonnees().opPlus(new WDChaineOptionnelle("\\")).opPlus("SETTINGS.INI"));
		}
		else
		{
			vWD_INIDir.setValeur("SETTINGS.INI");
		}
		// The INI path must already be set here. iniLit reads the HOST key of the REPORT section
		// and falls back to the third argument when that key is missing, so a file without the key
		// leaves the earlier literal in place.
		vWD_WebserviceHost.setValeur(WDAPIReg.iniLit(new WDChaineA("REPORT").getString(),new WDChaineA("HOST").getString(),new WDChaineA("svc3.service-host.example").getString(),vWD_INIDir.getString()));
		// Reads the same section and key as the line above, so both host globals always end up
		// with the same value.
		vWD_OpenItemsHost.setValeur(WDAPIReg.iniLit(new WDChaineA("REPORT").getString(),new WDChaineA("HOST").getString(),new WDChaineA("svc3.service-host.example").getString(),vWD_INIDir.getString()));
		// In test mode the update folder is the data directory; otherwise it comes from
		// GetSdCardPath in the Java procedure collection, and both results go through completeRep.
		if (WDAPIVM.enModeTest().getBoolean())
		{/*initialisation de la variable de dossier pour l'Update*/
			vWD_RootSDPathUpd.setValeur(WDAPIChaine.completeRep(WDAPIFichier.fRepDonnees().getString()));
		}
		else
		{
			vWD_RootSDPathUpd.setValeur(WDAPIChaine.completeRep(GWDCPJava_procedures.GetSdCardPath()));
		}
		vWD_UniqueHashCalcPWD=new WDChaineA();
		vWD_UniqueHashCalcPWD.setValeur("HASH_PASSWORD_PLACEHOLDER");
		ajouterVariableGlobale("UniqueHashCalcPWD",vWD_UniqueHashCalcPWD);
		// Two associative arrays are created with framework-specific constructor arguments. The
		// first uses an ANSI string default and the second a Unicode string default.
		vWD_WinControlsArray=new WDTableauAssociatif(0,new WDChaineA(""),19,0,19);
		ajouterVariableGlobale("WinControlsArray",vWD_WinControlsArray);
		vWD_WinFontSizeArray=new WDTableauAssociatif(0,new WDChaineU(""),19,0,8);
		ajouterVariableGlobale("WinFontSizeArray",vWD_WinFontSizeArray);
		// Each structure global is created empty and registered under its name; the Tmp structures
		// are only allocated here and are not filled by this method.
		vWD_CurrentSession=new GWDCCurrentSessionStruct();
		ajouterVariableGlobale("CurrentSession",vWD_CurrentSession);
		vWD_TmpAdminStruct=new GWDCAdministrationStruct();
		ajouterVariableGlobale("TmpAdminStruct",vWD_TmpAdminStruct);
		vWD_TmpDepartmStruct=new GWDCDepartmStruct();
		ajouterVariableGlobale("TmpDepartmStruct",vWD_TmpDepartmStruct);
		vWD_TmpVatStruct=new GWDCVatStruct();
		ajouterVariableGlobale("TmpVatStruct",vWD_TmpVatStruct);
		vWD_TmpItemsStruct=new GWDCItemsStruct();
		ajouterVariableGlobale("TmpItemsStruct",vWD_TmpItemsStruct);
		vWD_TmpGroupSalesStruct=new GWDCGroupSalesStruct();
		ajouterVariableGlobale("TmpGroupSalesStruct",vWD_TmpGroupSalesStruct);
		vWD_TmpGroupSalesDepStruct=new GWDCGroupSalesDepartmentStruct();
		ajouterVariableGlobale("TmpGroupSalesDepStruct",vWD_TmpGroupSalesDepStruct);
		vWD_TmpVatSalesStruct=new GWDCVatSalesStruct();
		ajouterVariableGlobale("TmpVatSalesStruct",vWD_TmpVatSalesStruct);
		vWD_TmpVatSalesDepStruct=new GWDCVatSalesDepStruct();
		ajouterVariableGlobale("TmpVatSalesDepStruct",vWD_TmpVatSalesDepStruct);
		vWD_TmpReceivingDepStruct=new GWDCReceivingDepStruct();
		ajouterVariableGlobale("TmpReceivingDepStruct",vWD_TmpReceivingDepStruct);
		vWD_TmpPayModeDRStruct=new GWDCPayModeDRStruct();
		ajouterVariableGlobale("TmpPayModeDRStruct",vWD_TmpPayModeDRStruct);
		vWD_TmpGroupPayRecordsStruct=new GWDCGroupPayRecordsStruct();
		ajouterVariableGlobale("TmpGroupPayRecordsStruct",vWD_TmpGroupPayRecordsStruct);
		vWD_TmpTrsRecordsStruct=new GWDCTrsRecordsStruct();
		ajouterVariableGlobale("TmpTrsRecordsStruct",vWD_TmpTrsRecordsStruct);
		vWD_TmpItmRecordsStruct=new GWDCItmRecordsStruct();
		ajouterVariableGlobale("TmpItmRecordsStruct",vWD_TmpItmRecordsStruct);
		vWD_TmpPayRecordsStruct=new GWDCPayRecordsStruct();
		ajouterVariableGlobale("TmpPayRecordsStruct",vWD_TmpPayRecordsStruct);
		/*Appel de l'initialisation du projet*/
		GWDCPSET_GlobalProcedures.fWD_initParameters();
		// The session's language string is turned into an integer with val and passed to nation; a
		// stored value of "3", for example, becomes 3. The cast requires CurrentSession to still
		// hold the session structure created above.
		WDAPIVM.nation(WDAPIChaine.val(((GWDCCurrentSessionStruct)vWD_CurrentSession.getValeur()).mWD_CurrentLanguage).getInt());
	}
	
	/**
	 * Gives the runtime fixed layout figures keyed by the requested kind: 160 for screen DPI, 320
	 * by 480 for the screen size, 25 for the system and title bars, 56 for the action bar and 0
	 * for the bottom bar.
	 */
	public int getInfoPlateforme(EWDInfoPlateforme nInfo)
	{
		switch (nInfo)
		{
			case DPI_ECRAN :
				return 160;

			case HAUTEUR_BARRE_SYSTEME :
				return 25;

			case HAUTEUR_BARRE_TITRE :
				return 25;

			case HAUTEUR_ACTION_BAR :
				return 56;

			case HAUTEUR_BARRE_BAS :
				return 0;

			case HAUTEUR_ECRAN :
				return 480;

			case LARGEUR_ECRAN :
				return 320;
		}
		// Any kind not listed in the switch gets 0.
		return 0;
	}
	
	/**
	 * Links each design-time file name to an Android resource ID so the runtime can use packaged
	 * resources in place of the files; the text after a question mark in a name is passed through
	 * unchanged.
	 */
	protected void declarerRessources()
	{
		/* Dclaration des ressources de l'application */
		ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\UNITOUCH REPORTING\\ACTIVANDROID 2_PROGBAR_BG.PNG?_3NP_4_4_4_4", R.drawable.activandroid_2_progbar_bg_18_np3_4_4_4_4,"");
		ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\UNITOUCH REPORTING\\ACTIVANDROID 2_PROGBAR_ACTIV.PNG?_3NP_4_4_4_4", R.drawable.activandroid_2_progbar_activ_17_np3_4_4_4_4,"");
		ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\UNITOUCH REPORTING\\FLAGS.GIF", R.drawable.flags_16,"");
		ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\UNITOUCH REPORTING\\FLAGNL.GIF", R.drawable.flagnl_15,"");
		ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\UNITOUCH REPORTING\\FLAGGB.GIF", R.drawable.flaggb_14,"");
		ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\UNITOUCH REPORTING\\FLAGFR.GIF", R.drawable.flagfr_13,"");
		ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\UNITOUCH REPORTING\\FLAGESP.GIF", R.drawable.flagesp_12,"");
		ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\UNITOUCH REPORTING\\FLAGD.GIF", R.drawable.flagd_11,"");
		ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\UNITOUCH REPORTING\\ACTIVANDROID 2_CBOX.PNG?E12_A6_Radio", R.drawable.activandroid_2_cbox_10_selector_anim,"");
		ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\UNITOUCH REPORTING\\ACTIVANDROID 2_BTN_STD.PNG?E5_3NP_9_6_10_10", R.drawable.activandroid_2_btn_std_9_np3_9_6_10_10_selector,"");
		ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\UNITOUCH REPORTING\\UNITOUCH-GROOT.GIF", R.drawable.unitouch_groot_8,"");
		ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\UNITOUCH REPORTING\\ACTIVANDROID 2_BTN_STD_BAINV2.PNG?E5_3NP_9_6_10_10", R.drawable.activandroid_2_btn_std_bainv2_7_np3_9_6_10_10_selector,"");
		ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\UNITOUCH REPORTING\\ACTIVANDROID 2_SELECT.GIF?E5_3NP_4_4_4_4", R.drawable.activandroid_2_select_6_np3_4_4_4_4_selector,"");
		ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\UNITOUCH REPORTING\\ACTIVANDROID 2_ROLLOVER.GIF", R.drawable.activandroid_2_rollover_5,"");
		ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\UNITOUCH REPORTING\\ACTIVANDROID 2_COMBO.PNG?E5_3NP_8_8_46_8", R.drawable.activandroid_2_combo_4_np3_8_8_46_8_selector,"");
		ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\UNITOUCH REPORTING\\ACTIVANDROID 2_BREAK.GIF", R.drawable.activandroid_2_break_3,"");
		// The same WSDL location given to declarerWebService in the constructor is linked here to
		// a raw resource, so its description is bundled with the application.
		ajouterFichierAssocie("http://svr2.service-host.example/UNITOUCHSOAPSERVER_WEB/awws/UnitouchSoapServer.awws?wsdl", R.raw.unitouchsoapserver_2,"");
		ajouterFichierAssocie("Controls.txt", R.raw.controls_1,"");
	}
	
			
	public String getNomAPK()
	{
		return "Unitouch Reporting";
	}
			
	public int getIdNomApplication()
	{
		return R.string.app_name;
	}
			
	public int getIdIconeApplication()
	{
		return R.drawable.i_c_o_n_e________0;
	}
			
	/**
	 * Both flags are constants the runtime reads to set how it treats strings and array assignment
	 * for the whole project.
	 */
	public boolean isModeAnsi()
	{
		return true;
	}
			
	public boolean isAffectationTableauParCopie()
	{
		return true;
	}
			
	public String getVersionApplication()
	{
		return "0.0.279.0";
	}
			
	public String getPackageRacine()
	{
		return "com.mycompany.unitouch_reporting";
	}
	
	/**
	 * Entry point the runtime uses to start the project: init prepares the project and run opens
	 * the first window, in that order.
	 */
	public static class WDLanceur extends WDAbstractLanceur
	{
		public WDLanceur()
		{
			super();
		}
		/**
			initialisation.
		*/
		@Override
		public void init()
		{
			// Passing null means no startup information reaches initialiserProjet.
			GWDPUnitouch_Reporting_InitProjet(null);
		}
		
		/**
			excution.
		*/
		@Override
		public void run()
		{
			// Opens the login window by its registered name, so renaming that window in the
			// constructor also needs this string changed.
			ms_Project.lancerProjet("WIN_UserLogin");
		}
		
	}
	/* Initialisation du projet*/
	static void GWDPUnitouch_Reporting_InitProjet(String[] infos)
	{
		// Initializes the shared instance first and then the Java procedure collection, so that
		// collection's init runs after the project is set up.
		ms_Project.initialiserProjet("Unitouch Reporting","Android application",infos);
		GWDCPJava_procedures.init();
	}
	
	/* Fonction de fin du projet*/
	protected static void GWDPUnitouch_Reporting_TermineProjet()
	{
		// Clears the shared reference; code that goes through ms_Project after this sees null.
		ms_Project=null;
	}
	
	
}
