/*
 * Holds the session procedures, all reading and writing the shared CurrentSession structure.
 * initParameters loads the settings and the report period, and login fills AdminList; later calls
 * use SelectAdmin in that list to fetch reports through fWD_invoke and show them in the pages of
 * WIN_Swipe through fWD_showPage. refreshReport fetches the server time, the report and its detail
 * again, in that order. The scaling procedures work as a pair: wINScalingWrite records design
 * geometry on the simulator, and on the device wINScalingRead loads that resource and the screen
 * ratios, which wINScalingSet and wINScalingSetIW apply through fWD_scaleControls.
 */
package com.mycompany.unitouch_reporting.wdgen;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;

import android.content.res.Resources;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetreInterne;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIReg;
import fr.pcsoft.wdjava.api.WDSTD.WDAPISys_Commun;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.ihm.AltitudeItem;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.poo.WDInstance;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.ressource.ResourceIds;
import fr.pcsoft.wdjava.framework.ws.WDWSClient;
import fr.pcsoft.wdjava.framework.ws.WDWSEntiteXSD;
import fr.pcsoft.wdjava.framework.ws.WDWSManager;

/**
 * Session procedures: settings from SETTINGS.INI, login and report data over the web service
 * "UnitouchSoapServer", the report pages of WIN_Swipe, the auto-off timer and window scaling.
 */
class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{
	/** Path of the service on the web-service host; the host (host[:port]) is the WebserviceHost setting. */
	private static final String WS_PATH = "/UNITOUCHSOAPSERVER_WEB/awws/UnitouchSoapServer.awws";

	/**
	 * Reads the section REPORT of SETTINGS.INI into the session: LANGUAGE, SAVELOGIN, CONTROLWRITEMODE,
	 * WINSCALEMODE, AUTOOFFTIME, DISPLAYTOTDAYS, TIMEFROM and TIMETO. The report period starts DisplayTotDays
	 * days back (today included) at TimeFrom and ends tomorrow at TimeTo. Amounts are in hundredths until a
	 * report gives its own divisor.
	 */
	public static WDObjet fWD_initParameters()
	{
		initExecProcGlobale("initParameters");
		try
		{
			GWDCCurrentSessionStruct vlSession = (GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur();
			String vlINI = GWDPUnitouch_Reporting.vWD_INIDir.getString();
			// Each key has a default used when it is missing: language 3, save-login on, the other
			// switches off, auto-off 0 and one day shown.
			vlSession.mWD_CurrentLanguage.setValeur(WDAPIChaine.val(WDAPIReg.iniLit("REPORT", "LANGUAGE", "3", vlINI)));
			// opDiff(0) turns the number into a boolean: any non-zero value, such as 1 or 2, means
			// true.
			vlSession.mWD_SaveLogin.setValeur(WDAPIChaine.val(WDAPIReg.iniLit("REPORT", "SAVELOGIN", "1", vlINI)).opDiff(0));
			vlSession.mWD_ControlWritemode.setValeur(WDAPIChaine.val(WDAPIReg.iniLit("REPORT", "CONTROLWRITEMODE", "0", vlINI)).opDiff(0));
			vlSession.mWD_WINScalemode.setValeur(WDAPIChaine.val(WDAPIReg.iniLit("REPORT", "WINSCALEMODE", "0", vlINI)).opDiff(0));
			vlSession.mWD_AutoOffTime.setValeur(WDAPIChaine.val(WDAPIReg.iniLit("REPORT", "AUTOOFFTIME", "0", vlINI)));
			vlSession.mWD_DisplayTotDays.setValeur(WDAPIChaine.val(WDAPIReg.iniLit("REPORT", "DISPLAYTOTDAYS", "1", vlINI)));
			// The times are kept as text and applied to the period's days by fWD_setReportPeriod.
			vlSession.mWD_SetupTimeFrom.setValeur(WDAPIReg.iniLit("REPORT", "TIMEFROM", "000000", vlINI));
			vlSession.mWD_SetupTimeTo.setValeur(WDAPIReg.iniLit("REPORT", "TIMETO", "000000", vlINI));
			// With this default a raw amount of 1250 stands for 12.50, until GetSales replaces
			// DevideNrDecimals with the server's divisor.
			vlSession.mWD_DevideNrDecimals.setValeur(100);
			// Must come after DisplayTotDays and the two times are read, because
			// fWD_setReportPeriod uses them; the device date is used here, and xMLGetServerInfo2
			// later replaces it with the server's date.
			fWD_setReportPeriod(WDAPIDate.dateSys());
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/** Login with the error shown on failure. */
	public static WDObjet fWD_login()
	{
		// Callers that must not show a dialog call the other overload with false.
		return fWD_login(new WDBooleen(true));
	}

	/**
	 * Logs the session's company, user and password in (operation Login) and rebuilds AdminList with the
	 * administrations the user may see and their departments. On a refused login or no answer, the error is
	 * shown when pbPrompt is true, AdminList is left as it was, and false is returned.
	 */
	public static WDObjet fWD_login(WDObjet pbPrompt)
	{
		initExecProcGlobale("login");
		try
		{
			GWDCCurrentSessionStruct vlSession = (GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur();
			WDObjet vlRequest = new WDInstance(new WDWSEntiteXSD("UnitouchSoapServer", "Login"));
			WDObjet vlResponse = new WDInstance(new WDWSEntiteXSD("UnitouchSoapServer", "LoginResponse"));
			// The request is built from the session, so BOCompanyID, LoginName and LoginPass must
			// be set before this call.
			vlRequest.get("LoginData").get("ID__BoCompanyID").setValeur(vlSession.mWD_BOCompanyID);
			vlRequest.get("LoginData").get("LoginName").setValeur(vlSession.mWD_LoginName);
			vlRequest.get("LoginData").get("LoginPass").setValeur(vlSession.mWD_LoginPass);
			if (!fWD_invoke("Login", vlRequest, vlResponse))
			{
				if (pbPrompt.getBoolean())
				{
					WDObjet vlMessage = new WDChaineA("Login failed.");
					// erreurInfo(1) adds the framework's message about the failed call when there
					// is one.
					if (WDAPIVM.erreurInfo(1).opDiff(""))
					{
						vlMessage = vlMessage.opPlus("\r\n").opPlus(WDAPIVM.erreurInfo(1));
					}
					WDAPIDialogue.erreur(vlMessage.getString());
				}
				return new WDBooleen(false);
			}

			// AdminList is cleared only after a successful answer, which keeps the old list when
			// the login fails.
			fWD_clearList(vlSession.mWD_AdminList);
			WDObjet vlAdminList = vlResponse.get("AdminList");
			for (int i = 1; i <= vlAdminList.getOccurrence().getInt(); i++)
			{
				WDObjet vlAdmin = vlAdminList.get(i);
				// An empty list is read as one entry with empty members.
				if (vlAdmin.get("ID__BoPosID").opEgal(""))
				{
					continue;
				}
				// tableauAjoute appends an element and returns its index, which is then used to
				// fill that element field by field.
				WDObjet vlIndex = WDAPITableau.tableauAjoute(vlSession.mWD_AdminList);
				GWDCAdministrationStruct vlRec = (GWDCAdministrationStruct) vlSession.mWD_AdminList.get(vlIndex).getValeur();
				vlRec.mWD_ID__BoCompanyID.setValeur(vlAdmin.get("ID__BoCompanyID"));
				vlRec.mWD_ID__BoPosID.setValeur(vlAdmin.get("ID__BoPosID"));
				vlRec.mWD_MAC.setValeur(vlAdmin.get("MAC"));
				vlRec.mWD_NodeNr.setValeur(vlAdmin.get("NodeNr"));
				vlRec.mWD_PosName.setValeur(vlAdmin.get("PosName"));
				vlRec.mWD_UseSplitTables.setValeur(vlAdmin.get("UseSplitTables"));
				vlRec.mWD_CompanyDatabaseName.setValeur(vlAdmin.get("CompanyDatabaseName"));
				vlRec.mWD_CompanyDatabaseHost.setValeur(vlAdmin.get("CompanyDatabaseHost"));
				vlRec.mWD_CompanyDatabasePort.setValeur(vlAdmin.get("CompanyDatabasePort"));
				vlRec.mWD_SocketServerIP.setValeur(vlAdmin.get("SocketServerIP"));
				vlRec.mWD_SocketServerPort.setValeur(vlAdmin.get("SocketServerPort"));
				vlRec.mWD_POS_UserName.setValeur(vlAdmin.get("POS_UserName"));
				vlRec.mWD_POS_UserPass.setValeur(vlAdmin.get("POS_UserPass"));
				vlRec.mWD_CompanyWebserviceHost.setValeur(vlAdmin.get("CompanyWebserviceHost"));
				WDObjet vlDepList = vlAdmin.get("DepartmList");
				for (int j = 1; j <= vlDepList.getOccurrence().getInt(); j++)
				{
					WDObjet vlDep = vlDepList.get(j);
					// Departments with an empty ID are skipped for the same reason as empty
					// administrations.
					if (vlDep.get("ID__MidDepartmentID").opEgal(""))
					{
						continue;
					}
					WDObjet vlDepIndex = WDAPITableau.tableauAjoute(vlRec.mWD_DepartmList);
					GWDCDepartmStruct vlDepRec = (GWDCDepartmStruct) vlRec.mWD_DepartmList.get(vlDepIndex).getValeur();
					vlDepRec.mWD_ID__MidDepartmentID.setValeur(vlDep.get("ID__MidDepartmentID"));
					vlDepRec.mWD_DepartmentName.setValeur(vlDep.get("DepartmentName"));
					vlDepRec.mWD_UseCashReg.setValeur(vlDep.get("UseCashReg"));
					vlDepRec.mWD_MidCashRegValues.setValeur(vlDep.get("MidCashRegValues"));
				}
			}
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Fetches the data of CurrentReport (9001 open accounts, 1 group sales, 2 VAT sales, 3 receivings) for
	 * the selected administration and period, then shows the report's internal window on page 2 of
	 * WIN_Swipe.IW_Swipe when WIN_Swipe is open. Open accounts are read by their window itself. False for
	 * an unknown report or a failed fetch.
	 */
	public static WDObjet fWD_retrieveReport()
	{
		initExecProcGlobale("retrieveReport");
		try
		{
			// Only the report code is read here; the administration and period are taken inside
			// xMLGetSalesDataQC.
			WDObjet vlReport = ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentReport;
			String vlWindow;
			// Report codes are compared as text; open accounts fetch nothing here because their
			// window reads its own data.
			if (vlReport.opEgal("9001"))
			{
				vlWindow = "IW_INF_OpenAccounts";
			}
			else if (vlReport.opEgal("1"))
			{
				// A failed fetch returns before any page changes, so WIN_Swipe keeps showing the
				// previous report.
				if (!fWD_xMLGetSalesDataQC(new WDChaineA("GroupSales")).opEgal(true))
				{
					return new WDBooleen(false);
				}
				vlWindow = "IW_RPT_GroupSales";
			}
			else if (vlReport.opEgal("2"))
			{
				if (!fWD_xMLGetSalesDataQC(new WDChaineA("VatSales")).opEgal(true))
				{
					return new WDBooleen(false);
				}
				vlWindow = "IW_RPT_VatSales";
			}
			else if (vlReport.opEgal("3"))
			{
				if (!fWD_xMLGetSalesDataQC(new WDChaineA("Receivings")).opEgal(true))
				{
					return new WDBooleen(false);
				}
				vlWindow = "IW_RPT_Receivings";
			}
			else
			{
				// Any other code, an empty one included, shows nothing and gives false.
				return new WDBooleen(false);
			}
			// Replacing page 2 also drops any detail page after it, so an old detail never stays
			// behind a new report.
			fWD_showPage(2, vlWindow);
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Shows the detail of the selected line on page 3 of WIN_Swipe.IW_Swipe: the PLUs of the group
	 * (SelectGroup) for group sales, the lines of the account (SelectGroup, SelectGroupNr) for open
	 * accounts, the payments of the pay mode (SelectGroup) for receivings, in the second layout when
	 * R3_showdetail is 2 or more. The data is already in the session or read by the window itself.
	 */
	public static WDObjet fWD_retrieveReportDet()
	{
		initExecProcGlobale("retrieveReportDet");
		try
		{
			GWDCCurrentSessionStruct vlSession = (GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur();
			// The detail windows use what the last retrieveReport put in the session, so the
			// report must be fetched first; VAT sales (2) have no detail and give false.
			if (vlSession.mWD_CurrentReport.opEgal("1"))
			{
				fWD_showPage(3, "IW_RPT_GroupSalesD");
			}
			else if (vlSession.mWD_CurrentReport.opEgal("9001"))
			{
				fWD_showPage(3, "IW_INF_OpenAccountsD");
			}
			else if (vlSession.mWD_CurrentReport.opEgal("3"))
			{
				// opSup(1) picks the D2 layout for 2 and above; 0 or 1 gives the first layout.
				fWD_showPage(3, vlSession.mWD_R3_showdetail.opSup(1) ? "IW_RPT_ReceivingsD2" : "IW_RPT_ReceivingsD");
			}
			else
			{
				return new WDBooleen(false);
			}
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Refresh of WIN_Swipe: gets the server time (which resets the period to the current days), then the
	 * report and its detail again, and shows the period in WIN_Swipe.
	 */
	public static WDObjet fWD_refreshReport()
	{
		initExecProcGlobale("refreshReport");
		try
		{
			GWDCCurrentSessionStruct vlSession = (GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur();
			// WIN_Loading is opened as a sister window with the parameter 10 and stays open while
			// the server time is fetched.
			WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Loading, new WDObjet[] {new WDEntier(10)});
			// A negative multitache waits that many hundredths of a second while handling events,
			// so the loading window and its text are drawn before the blocking web-service call.
			WDAPIVM.multitache(-50);
			GWDPUnitouch_Reporting.ms_Project.getWIN_Loading().mWD_STC_LoadingInfo.setPoliceTaille(7);
			GWDPUnitouch_Reporting.ms_Project.getWIN_Loading().mWD_STC_LoadingInfo.setValeur("Getting server time...");
			WDAPIVM.multitache(-20);
			// The result is kept until WIN_Loading is closed, so the window is not left open when
			// the call fails.
			boolean vlOk = fWD_xMLGetServerInfo2().opEgal(true);
			if (WDAPIFenetre.fenEtat(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Loading).opDiff(8))
			{
				WDAPIFenetre.ferme(new WDChaineA("WIN_Loading"));
			}
			if (!vlOk)
			{
				// Without a server time nothing else is refreshed and the period stays as it was.
				return new WDBooleen(false);
			}
			// Without a current report only the period shown in WIN_Swipe is updated.
			if (vlSession.mWD_CurrentReport.opDiff(""))
			{
				// The result is not checked: a failed fetch leaves the old page, and true is still
				// returned.
				fWD_retrieveReport();
				// The detail is fetched again only when a group is selected, since the detail
				// pages show that group.
				if (vlSession.mWD_CurrentGroup.opDiff(""))
				{
					fWD_retrieveReportDet();
				}
			}
			if (WDAPIFenetre.fenEtat(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Swipe).opDiff(8))
			{
				GWDFWIN_Swipe vlSwipe = GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Swipe;
				WDObjet vlDateTo = new WDDateHeure();
				vlDateTo.setValeur(vlSession.mWD_ReportsDateTimeTo);
				// The period end is exclusive (the next day at TimeTo), so one day is taken off
				// for display: a period that ends tomorrow shows today as its last day.
				vlDateTo.opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(1));
				vlSwipe.mWD_STC_DateFrom.setValeur(WDAPIDate.dateVersChaine(vlSession.mWD_ReportsDateTimeFrom.getPartieDate(), "DD-MM-YYYY"));
				vlSwipe.mWD_STC_TimeFrom.setValeur(WDAPIDate.heureVersChaine(vlSession.mWD_ReportsDateTimeFrom.getPartieHeure(), "HH:MM"));
				vlSwipe.mWD_STC_DateTo.setValeur(WDAPIDate.dateVersChaine(vlDateTo, "DD-MM-YYYY"));
				vlSwipe.mWD_STC_TimeTo.setValeur(WDAPIDate.heureVersChaine(vlSession.mWD_ReportsDateTimeTo.getPartieHeure(), "HH:MM"));
			}
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Gets the server time (operation GetServerInfo) into ServerDateTime and sets the report period for the
	 * server's date, as initParameters does for the device's date. False when the server does not answer.
	 */
	public static WDObjet fWD_xMLGetServerInfo2()
	{
		initExecProcGlobale("xMLGetServerInfo2");
		try
		{
			GWDCCurrentSessionStruct vlSession = (GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur();
			WDObjet vlResponse = new WDInstance(new WDWSEntiteXSD("UnitouchSoapServer", "GetServerInfoResponse"));
			// GetServerInfo takes no request; an empty ServerDateTime counts as a failure and
			// leaves the period unchanged.
			if (!fWD_invoke("GetServerInfo", null, vlResponse) || vlResponse.get("ServerDateTime").opEgal(""))
			{
				return new WDBooleen(false);
			}
			vlSession.mWD_ServerDateTime.setValeur(vlResponse.get("ServerDateTime"));
			// Copying into a date-time value lets its date part be taken for the new period.
			WDObjet vlServerTime = new WDDateHeure();
			vlServerTime.setValeur(vlSession.mWD_ServerDateTime);
			fWD_setReportPeriod(vlServerTime.getPartieDate());
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Fetches one report (operation GetSales, ReportType = psReport: "GroupSales", "VatSales" or
	 * "Receivings") of the selected administration (SelectAdmin) for the session's user and period, and
	 * replaces the session's lists of that report and DevideNrDecimals. False when the fetch fails.
	 */
	public static WDObjet fWD_xMLGetSalesDataQC(WDObjet psReport)
	{
		initExecProcGlobale("xMLGetSalesDataQC");
		try
		{
			GWDCCurrentSessionStruct vlSession = (GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur();
			// Same precondition as createOpenItemsSocket: login must have filled AdminList, and
			// SelectAdmin must index it.
			GWDCAdministrationStruct vlAdmin = (GWDCAdministrationStruct) vlSession.mWD_AdminList.get(WDAPIChaine.val(vlSession.mWD_SelectAdmin)).getValeur();
			WDObjet vlRequest = new WDInstance(new WDWSEntiteXSD("UnitouchSoapServer", "GetSales"));
			WDObjet vlResponse = new WDInstance(new WDWSEntiteXSD("UnitouchSoapServer", "GetSalesResponse"));
			WDObjet vlData = vlRequest.get("GetSalesData");
			vlData.get("LoginName").setValeur(vlSession.mWD_LoginName);
			vlData.get("LoginPass").setValeur(vlSession.mWD_LoginPass);
			vlData.get("MAC").setValeur(vlAdmin.mWD_MAC);
			vlData.get("ID__BoCompanyID").setValeur(vlAdmin.mWD_ID__BoCompanyID);
			vlData.get("ID__BoPosID").setValeur(vlAdmin.mWD_ID__BoPosID);
			vlData.get("NodeNr").setValeur(vlAdmin.mWD_NodeNr);
			// The period sent is the one set by initParameters or by the last xMLGetServerInfo2.
			vlData.get("ReportsDateTimeFrom").setValeur(vlSession.mWD_ReportsDateTimeFrom);
			vlData.get("ReportsDateTimeTo").setValeur(vlSession.mWD_ReportsDateTimeTo);
			vlData.get("ReportType").setValeur(psReport);
			if (!fWD_invoke("GetSales", vlRequest, vlResponse))
			{
				return new WDBooleen(false);
			}
			// The divisor is replaced before the lists are read, even when the lists come back
			// empty.
			vlSession.mWD_DevideNrDecimals.setValeur(vlResponse.get("DevideNrDecimals"));

			// Only the lists of the requested report are cleared and rebuilt, and those of other
			// reports keep their last contents. An unknown psReport still sends the request and
			// updates the divisor, changes no list, and gives true.
			if (psReport.opEgal("GroupSales"))
			{
				fWD_clearList(vlSession.mWD_GroupSalesDepList);
				WDObjet vlDepList = vlResponse.get("GroupSalesDepList");
				// Each department that is kept gets its groups nested under it, and each group
				// gets its PLUs.
				for (int i = 1; i <= vlDepList.getOccurrence().getInt(); i++)
				{
					WDObjet vlDep = vlDepList.get(i);
					if (vlDep.get("ID__MidDepartmentID").opEgal(""))
					{
						continue;
					}
					WDObjet vlIndex = WDAPITableau.tableauAjoute(vlSession.mWD_GroupSalesDepList);
					GWDCGroupSalesDepartmentStruct vlDepRec = (GWDCGroupSalesDepartmentStruct) vlSession.mWD_GroupSalesDepList.get(vlIndex).getValeur();
					vlDepRec.mWD_ID__MidDepartmentID.setValeur(vlDep.get("ID__MidDepartmentID"));
					vlDepRec.mWD_DepartMentType.setValeur(vlDep.get("DepartMentType"));
					vlDepRec.mWD_TotalCountOfPlus.setValeur(vlDep.get("TotalCountOfPlus"));
					vlDepRec.mWD_GrpTotalAmount.setValeur(vlDep.get("GrpTotalAmount"));
					vlDepRec.mWD_DiscountTotal.setValeur(vlDep.get("DiscountTotal"));
					WDObjet vlGroups = vlDep.get("GroupSaleRecord");
					for (int j = 1; j <= vlGroups.getOccurrence().getInt(); j++)
					{
						WDObjet vlGroup = vlGroups.get(j);
						// Groups with an empty key, and below them PLUs with an empty PluPK, are
						// skipped under the same empty-entry rule as in login.
						if (vlGroup.get("_RECORDPK").opEgal(""))
						{
							continue;
						}
						WDObjet vlGroupIndex = WDAPITableau.tableauAjoute(vlDepRec.mWD_GroupSaleRecord);
						GWDCGroupSalesStruct vlGroupRec = (GWDCGroupSalesStruct) vlDepRec.mWD_GroupSaleRecord.get(vlGroupIndex).getValeur();
						vlGroupRec.mWD__RECORDPK.setValeur(vlGroup.get("_RECORDPK"));
						vlGroupRec.mWD_Grp_PK.setValeur(vlGroup.get("Grp_PK"));
						vlGroupRec.mWD_Grp_Name.setValeur(vlGroup.get("Grp_Name"));
						vlGroupRec.mWD_Grp_Count.setValeur(vlGroup.get("Grp_Count"));
						vlGroupRec.mWD_Grp_Amount.setValeur(vlGroup.get("Grp_Amount"));
						vlGroupRec.mWD_Grp_DiscountAmount.setValeur(vlGroup.get("Grp_DiscountAmount"));
						vlGroupRec.mWD_Vat_PK.setValeur(vlGroup.get("Vat_PK"));
						WDObjet vlItems = vlGroup.get("Items");
						for (int k = 1; k <= vlItems.getOccurrence().getInt(); k++)
						{
							WDObjet vlItem = vlItems.get(k);
							if (vlItem.get("PluPK").opEgal(""))
							{
								continue;
							}
							WDObjet vlItemIndex = WDAPITableau.tableauAjoute(vlGroupRec.mWD_Items);
							GWDCItemsStruct vlItemRec = (GWDCItemsStruct) vlGroupRec.mWD_Items.get(vlItemIndex).getValeur();
							vlItemRec.mWD_PluPK.setValeur(vlItem.get("PluPK"));
							vlItemRec.mWD_NamePlu.setValeur(vlItem.get("NamePlu"));
							vlItemRec.mWD_PluCount.setValeur(vlItem.get("PluCount"));
							vlItemRec.mWD_PLUTotalAmount.setValeur(vlItem.get("PLUTotalAmount"));
							vlItemRec.mWD_PLUTotalDiscountAmount.setValeur(vlItem.get("PLUTotalDiscountAmount"));
							vlItemRec.mWD_CountInTurnover.setValeur(vlItem.get("CountInTurnover"));
						}
					}
				}
			}
			else if (psReport.opEgal("VatSales"))
			{
				fWD_clearList(vlSession.mWD_VatSalesDepList);
				// VatList, the descriptions and percentages keyed by Vat_PK, is rebuilt together
				// with the VAT departments.
				fWD_clearList(vlSession.mWD_VatList);
				WDObjet vlDepList = vlResponse.get("VatSalesDepList");
				for (int i = 1; i <= vlDepList.getOccurrence().getInt(); i++)
				{
					WDObjet vlDep = vlDepList.get(i);
					if (vlDep.get("ID__MidDepartmentID").opEgal(""))
					{
						continue;
					}
					WDObjet vlIndex = WDAPITableau.tableauAjoute(vlSession.mWD_VatSalesDepList);
					GWDCVatSalesDepStruct vlDepRec = (GWDCVatSalesDepStruct) vlSession.mWD_VatSalesDepList.get(vlIndex).getValeur();
					vlDepRec.mWD_ID__MidDepartmentID.setValeur(vlDep.get("ID__MidDepartmentID"));
					vlDepRec.mWD_DepartmentType.setValeur(vlDep.get("DepartmentType"));
					vlDepRec.mWD_VatTotalBaseAmount.setValeur(vlDep.get("VatTotalBaseAmount"));
					vlDepRec.mWD_VatTotalVatAmount.setValeur(vlDep.get("VatTotalVatAmount"));
					vlDepRec.mWD_VatTotalAmount.setValeur(vlDep.get("VatTotalAmount"));
					WDObjet vlSales = vlDep.get("VatSaleRecord");
					for (int j = 1; j <= vlSales.getOccurrence().getInt(); j++)
					{
						WDObjet vlSale = vlSales.get(j);
						if (vlSale.get("Vat_PK").opEgal(""))
						{
							continue;
						}
						WDObjet vlSaleIndex = WDAPITableau.tableauAjoute(vlDepRec.mWD_VatSaleRecord);
						GWDCVatSalesStruct vlSaleRec = (GWDCVatSalesStruct) vlDepRec.mWD_VatSaleRecord.get(vlSaleIndex).getValeur();
						vlSaleRec.mWD_Vat_PK.setValeur(vlSale.get("Vat_PK"));
						vlSaleRec.mWD_BaseAmount.setValeur(vlSale.get("BaseAmount"));
						vlSaleRec.mWD_VatAmount.setValeur(vlSale.get("VatAmount"));
						vlSaleRec.mWD_VatPercentage.setValeur(vlSale.get("VatPercentage"));
					}
				}
				// VAT entries are read from the top level of the answer, not from each department.
				WDObjet vlVats = vlResponse.get("VatList");
				for (int i = 1; i <= vlVats.getOccurrence().getInt(); i++)
				{
					WDObjet vlVat = vlVats.get(i);
					if (vlVat.get("Vat_PK").opEgal(""))
					{
						continue;
					}
					WDObjet vlIndex = WDAPITableau.tableauAjoute(vlSession.mWD_VatList);
					GWDCVatStruct vlVatRec = (GWDCVatStruct) vlSession.mWD_VatList.get(vlIndex).getValeur();
					vlVatRec.mWD_Vat_PK.setValeur(vlVat.get("Vat_PK"));
					vlVatRec.mWD_Vat_Description.setValeur(vlVat.get("Vat_Description"));
					vlVatRec.mWD_Vat_Percentage.setValeur(vlVat.get("Vat_Percentage"));
				}
			}
			else if (psReport.opEgal("Receivings"))
			{
				fWD_clearList(vlSession.mWD_ReceivingDepList);
				// Both receiving lists are cleared first, so a refetch never mixes payments from
				// two periods.
				fWD_clearList(vlSession.mWD_TrsRecordsList);
				WDObjet vlDepList = vlResponse.get("ReceivingDepList");
				for (int i = 1; i <= vlDepList.getOccurrence().getInt(); i++)
				{
					WDObjet vlDep = vlDepList.get(i);
					if (vlDep.get("ID__MidDepartmentID").opEgal(""))
					{
						continue;
					}
					WDObjet vlIndex = WDAPITableau.tableauAjoute(vlSession.mWD_ReceivingDepList);
					GWDCReceivingDepStruct vlDepRec = (GWDCReceivingDepStruct) vlSession.mWD_ReceivingDepList.get(vlIndex).getValeur();
					vlDepRec.mWD_ID__MidDepartmentID.setValeur(vlDep.get("ID__MidDepartmentID"));
					vlDepRec.mWD_DepartmentType.setValeur(vlDep.get("DepartmentType"));
					WDObjet vlModes = vlDep.get("PayModeDataRecord");
					for (int j = 1; j <= vlModes.getOccurrence().getInt(); j++)
					{
						WDObjet vlMode = vlModes.get(j);
						if (vlMode.get("SPM_PK").opEgal(""))
						{
							continue;
						}
						WDObjet vlModeIndex = WDAPITableau.tableauAjoute(vlDepRec.mWD_PayModeDataRecord);
						GWDCPayModeDRStruct vlModeRec = (GWDCPayModeDRStruct) vlDepRec.mWD_PayModeDataRecord.get(vlModeIndex).getValeur();
						vlModeRec.mWD_SPM_PK.setValeur(vlMode.get("SPM_PK"));
						vlModeRec.mWD_SPM_Description.setValeur(vlMode.get("SPM_Description"));
						vlModeRec.mWD_SPM_LedgerNum.setValeur(vlMode.get("SPM_LedgerNum"));
						vlModeRec.mWD_SPM_Entry.setValeur(vlMode.get("SPM_Entry"));
						vlModeRec.mWD_Total_Count.setValeur(vlMode.get("Total_Count"));
						vlModeRec.mWD_Total_Amount.setValeur(vlMode.get("Total_Amount"));
						WDObjet vlPayIDs = vlMode.get("Trs_ID__PayIDs");
						for (int k = 1; k <= vlPayIDs.getOccurrence().getInt(); k++)
						{
							// Pay IDs are plain values appended one by one; empty ones are left
							// out.
							if (vlPayIDs.get(k).opDiff(""))
							{
								WDAPITableau.tableauAjoute(vlModeRec.mWD_Trs_ID__PayIDs, vlPayIDs.get(k));
							}
						}
					}
				}
				// Payments come from the top level of the answer, one list for all departments and
				// pay modes.
				WDObjet vlPayments = vlResponse.get("TrsRecordsList");
				for (int i = 1; i <= vlPayments.getOccurrence().getInt(); i++)
				{
					WDObjet vlPayment = vlPayments.get(i);
					if (vlPayment.get("ID__PayID").opEgal(""))
					{
						continue;
					}
					WDObjet vlIndex = WDAPITableau.tableauAjoute(vlSession.mWD_TrsRecordsList);
					GWDCTrsRecordsStruct vlPaymentRec = (GWDCTrsRecordsStruct) vlSession.mWD_TrsRecordsList.get(vlIndex).getValeur();
					vlPaymentRec.mWD_ID__PayID.setValeur(vlPayment.get("ID__PayID"));
					vlPaymentRec.mWD_TransactionDateTime.setValeur(vlPayment.get("TransactionDateTime"));
					vlPaymentRec.mWD_TrsAccountType.setValeur(vlPayment.get("TrsAccountType"));
					vlPaymentRec.mWD_TrsAccountNumber.setValeur(vlPayment.get("TrsAccountNumber"));
					vlPaymentRec.mWD_PaidAmount.setValeur(vlPayment.get("PaidAmount"));
					vlPaymentRec.mWD_MId.setValeur(vlPayment.get("MId"));
					vlPaymentRec.mWD_NumberOfPersons.setValeur(vlPayment.get("NumberOfPersons"));
					vlPaymentRec.mWD_Remark.setValeur(vlPayment.get("Remark"));
				}
			}
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Simulator: appends the position and size of each control of the window to "Controls.txt" in the
	 * data directory, one line per control (see {@link #fWD_wINScalingRead()} for the format); this file
	 * becomes the "Controls.txt" resource of the application.
	 */
	public static WDObjet fWD_wINScalingWrite(WDObjet psWinName)
	{
		initExecProcGlobale("wINScalingWrite");
		try
		{
			// The window is found by name, so psWinName must name an open window; the same name
			// becomes the key prefix that wINScalingRead reads.
			WDNamedControl vlWindow = (WDNamedControl) WDIndirection.get(psWinName.getString(), WDIndirection.IND_CHAMP);
			StringBuilder vlLines = new StringBuilder();
			// Only children that are AltitudeItem, which give a name, position and size, are
			// written.
			for (Iterator it = vlWindow.getLstFils(); it.hasNext();)
			{
				Object vlChild = it.next();
				if (vlChild instanceof AltitudeItem)
				{
					AltitudeItem vlControl = (AltitudeItem) vlChild;
					// Example: window WIN_A with control BTN_OK at 10,20, sized 100 by 40, gives
					// "WIN_A.BTN_OK", 10, 20, 100, 40 and 0, separated by tabs; the final 0 leaves
					// the font unchanged.
					vlLines.append(psWinName.getString()).append('.').append(vlControl._getNom()).append('\t').append(vlControl._getX()).append('\t')
							.append(vlControl._getY()).append('\t').append(vlControl._getLargeur()).append('\t').append(vlControl._getHauteur()).append("\t0\n");
				}
			}
			// The file is opened for appending, so writing several windows builds one file;
			// writing a window twice adds duplicate lines, and on reading the later line wins for
			// that key.
			try (Writer vlFile = new OutputStreamWriter(new FileOutputStream(GWDPUnitouch_Reporting.vWD_RootSDPath.getString() + "Controls.txt", true), "UTF-8"))
			{
				vlFile.write(vlLines.toString());
			}
			catch (IOException e)
			{
				return new WDBooleen(false);
			}
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/** Android: places the window's controls listed in "Controls.txt" for this screen. */
	public static WDObjet fWD_wINScalingSet(WDObjet psWinName)
	{
		initExecProcGlobale("wINScalingSet");
		try
		{
			// The name given is also the key prefix, so it must match the name wINScalingWrite
			// used for this window.
			fWD_scaleControls((WDNamedControl) WDIndirection.get(psWinName.getString(), WDIndirection.IND_CHAMP), psWinName.getString());
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/** Android: places the controls of the internal window listed in "Controls.txt" for this screen. */
	public static WDObjet fWD_wINScalingSetIW(WDObjet psIWName)
	{
		initExecProcGlobale("wINScalingSetIW");
		try
		{
			WDFenetreInterne vlIW = WDFenetreInterne.getFenetreInterne(psIWName.getString());
			// getFenetreInterne gives null when no internal window has that name; nothing is
			// scaled then.
			if (vlIW == null)
			{
				return new WDBooleen(false);
			}
			fWD_scaleControls(vlIW, psIWName.getString());
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Font factor WINScaleF: the smaller of the screen's width and height ratios to the 320 x 480 design
	 * screen, so that text keeps fitting controls scaled in both directions.
	 */
	public static WDObjet fWD_wINScalingFont()
	{
		initExecProcGlobale("wINScalingFont");
		try
		{
			GWDCCurrentSessionStruct vlSession = (GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur();
			double vlDensity = Resources.getSystem().getDisplayMetrics().density;
			// Pixels divided by density give design units. Example: 1080 x 1920 at density 3 is
			// 360 x 640, giving ratios 1.125 and 1.333, so WINScaleF is 1.125.
			double vlScaleX = WDAPISys_Commun.sysXRes().getInt() / vlDensity / 320;
			double vlScaleY = WDAPISys_Commun.sysYRes().getInt() / vlDensity / 480;
			vlSession.mWD_WINScaleF.setValeur(Math.min(vlScaleX, vlScaleY));
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Android: takes the screen size (WINWidth, WINHeight, in design units) and its ratios to the 320 x 480
	 * design screen (WINScale, WINScale2), and loads the resource "Controls.txt": one line per control,
	 * "WINDOW.CONTROL" TAB x TAB y TAB width TAB height TAB font size (0: unchanged), into WinControlsArray
	 * (geometry) and WinFontSizeArray (font size), keyed by "WINDOW.CONTROL".
	 */
	public static WDObjet fWD_wINScalingRead()
	{
		initExecProcGlobale("wINScalingRead");
		try
		{
			GWDCCurrentSessionStruct vlSession = (GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur();
			double vlDensity = Resources.getSystem().getDisplayMetrics().density;
			// The screen values are set before the resource is opened, so they hold even when the
			// resource is missing and false is returned.
			vlSession.mWD_WINWidth.setValeur(WDAPISys_Commun.sysXRes().getInt() / vlDensity);
			vlSession.mWD_WINHeight.setValeur(WDAPISys_Commun.sysYRes().getInt() / vlDensity);
			vlSession.mWD_WINScale.setValeur(vlSession.mWD_WINWidth.getDouble() / 320);
			vlSession.mWD_WINScale2.setValeur(vlSession.mWD_WINHeight.getDouble() / 480);

			// Reads the packaged resource, not the file in the data directory that wINScalingWrite
			// appends to.
			InputStream vlResource = ResourceIds.openResourceStream("Controls.txt");
			if (vlResource == null)
			{
				return new WDBooleen(false);
			}
			WDObjet vlTab = WDAPIChaine.caract(9);
			try (BufferedReader vlReader = new BufferedReader(new InputStreamReader(vlResource, "UTF-8")))
			{
				String vlLine;
				while ((vlLine = vlReader.readLine()) != null)
				{
					// The key is the first tab-separated field; lines without one, such as blank
					// lines, are skipped.
					WDObjet vlKey = WDAPIChaine.extraitChaine(new WDChaineA(vlLine), 1, vlTab);
					if (vlKey.opEgal(""))
					{
						continue;
					}
					// The rest of the line after the key starts with its tab, which trim removes.
					// Example: "WIN_A.BTN_OK", then 10, 20, 100, 40 and 12, gives the values "10
					// TAB 20 TAB 100 TAB 40 TAB 12" and font size 12, field 5 of the values.
					WDObjet vlValues = new WDChaineA(vlLine.substring(vlKey.getString().length()).trim());
					// A duplicate key overwrites the earlier entry.
					GWDPUnitouch_Reporting.vWD_WinControlsArray.get(vlKey.getString()).setValeur(vlValues);
					// A missing font field gives 0 through val, which fWD_scaleControls treats as
					// no font change.
					GWDPUnitouch_Reporting.vWD_WinFontSizeArray.get(vlKey.getString()).setValeur(WDAPIChaine.val(WDAPIChaine.extraitChaine(vlValues, 5, vlTab)));
				}
			}
			catch (IOException e)
			{
				return new WDBooleen(false);
			}
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Timer procedure "CheckTimeOut", started by WIN_Administration and IW_Report with an interval of
	 * AutoOffTime minutes: the session ends as with Logoff, WIN_UserLogin replacing every other window
	 * (their timers stop with them). Named without the fWD_ prefix so that timerSys finds it by that name.
	 */
	public static WDObjet CheckTimeOut()
	{
		initExecProcGlobale("CheckTimeOut");
		try
		{
			WDAPIFenetre.utilise(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_UserLogin);
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Report period for a date: from DisplayTotDays - 1 days before at SetupTimeFrom, to the next day at
	 * SetupTimeTo (the end is exclusive; windows show it one day earlier).
	 */
	private static void fWD_setReportPeriod(WDObjet pDate)
	{
		GWDCCurrentSessionStruct vlSession = (GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur();
		// The date goes in first and the setup time second, so the time applies to pDate's day
		// before the day shift below.
		vlSession.mWD_ReportsDateTimeFrom.setValeur(pDate);
		vlSession.mWD_ReportsDateTimeFrom.setValeur(vlSession.mWD_SetupTimeFrom);
		// Example: DisplayTotDays 1 moves the start back 0 days, so it starts today, and 3 moves
		// it back 2 days; the end below is always the day after pDate.
		vlSession.mWD_ReportsDateTimeFrom.opDecProp(EWDPropriete.PROP_JOUR, vlSession.mWD_DisplayTotDays.opMoins(1));
		vlSession.mWD_ReportsDateTimeTo.setValeur(pDate);
		vlSession.mWD_ReportsDateTimeTo.setValeur(vlSession.mWD_SetupTimeTo);
		vlSession.mWD_ReportsDateTimeTo.opIncProp(EWDPropriete.PROP_JOUR, new WDEntier(1));
	}

	/**
	 * Calls an operation of "UnitouchSoapServer" at the WebserviceHost setting and puts the answer in the
	 * response entity; false when an error occurred (refused request, no answer).
	 */
	private static boolean fWD_invoke(String psOperation, WDObjet pRequest, WDObjet pResponse)
	{
		// This call before the request discards an error flag left by earlier code, so the check
		// after it reflects only this request.
		WDAppelContexte.getContexte().isErreurDetectee(true);
		WDWSClient vlClient = WDWSManager.getClientWS("UnitouchSoapServer", "UnitouchSoapServer");
		// The address is rebuilt on every call from WebserviceHost, so a changed setting applies
		// to the next call; here the host keeps any ":port", unlike the FTP host.
		vlClient.setProp(EWDPropriete.PROP_ADRESSE, new WDChaineA("http://").opPlus(GWDPUnitouch_Reporting.vWD_WebserviceHost).opPlus(WS_PATH));
		// A null request means an operation without parameters, such as GetServerInfo.
		if (pRequest != null)
		{
			pResponse.setValeur(vlClient.invoquerMethode(psOperation, pRequest));
		}
		else
		{
			pResponse.setValeur(vlClient.invoquerMethode(psOperation));
		}
		// True when no error was flagged during the call.
		return !WDAppelContexte.getContexte().isErreurDetectee(true);
	}

	/** Removes every element of the array. */
	private static void fWD_clearList(WDObjet pList)
	{
		// Deletes element 1 until none is left; an empty array is left as it is.
		while (WDAPITableau.tableauOccurrence(pList).opSup(0))
		{
			WDAPITableau.tableauSupprime(pList, new WDEntier(1));
		}
	}

	/**
	 * Shows the internal window on the page of WIN_Swipe.IW_Swipe (2 report, 3 detail) when WIN_Swipe is
	 * open: the pages after it are removed, the page is replaced or added, then displayed.
	 */
	private static void fWD_showPage(int pnPage, String psIWName)
	{
		// When fenEtat gives 8 for WIN_Swipe, nothing is shown and no page changes.
		if (WDAPIFenetre.fenEtat(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Swipe).opEgal(8))
		{
			return;
		}
		WDObjet vlField = GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Swipe.mWD_IW_Swipe;
		// Example: with 3 pages and pnPage 2, page 3 is removed and page 2 is then replaced.
		while (WDAPIFenetreInterne.fiListeOccurrence(vlField).opSup(pnPage))
		{
			// Removes the last page on each pass, so the pages before pnPage keep their positions.
			WDAPIFenetreInterne.fiListeSupprime(vlField, WDAPIFenetreInterne.fiListeOccurrence(vlField).getInt());
		}
		int vlPage = pnPage;
		if (WDAPIFenetreInterne.fiListeOccurrence(vlField).opEgal(pnPage))
		{
			WDAPIFenetreInterne.fiListeModifie(vlField, pnPage, psIWName);
		}
		else
		{
			// When there are fewer pages, the window is appended and its real index is used: with
			// no pages, asking for page 2 adds and shows page 1.
			vlPage = WDAPIFenetreInterne.fiListeAjoute(vlField, psIWName).getInt();
		}
		WDAPIFenetreInterne.fiListePosition(vlField, vlPage);
	}

	/**
	 * Places the controls of a window or internal window from WinControlsArray ("WINDOW.CONTROL" keys):
	 * positions and sizes times WINScale (x, width) and WINScale2 (y, height), label font sizes times
	 * WINScaleF.
	 */
	private static void fWD_scaleControls(WDNamedControl pWindow, String psWinName)
	{
		GWDCCurrentSessionStruct vlSession = (GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur();
		WDObjet vlTab = WDAPIChaine.caract(9);
		for (Iterator it = pWindow.getLstFils(); it.hasNext();)
		{
			Object vlChild = it.next();
			if (!(vlChild instanceof AltitudeItem))
			{
				continue;
			}
			AltitudeItem vlControl = (AltitudeItem) vlChild;
			// The key joins the caller's name with the control's name, the same way
			// wINScalingWrite wrote it.
			String vlKey = psWinName + "." + vlControl._getNom();
			WDObjet vlGeometry = GWDPUnitouch_Reporting.vWD_WinControlsArray.get(vlKey);
			// Controls with no entry in the resource keep their design position and size.
			if (vlGeometry.opEgal(""))
			{
				continue;
			}
			WDObjet vlX = new WDReel(WDAPIChaine.val(WDAPIChaine.extraitChaine(vlGeometry, 1, vlTab)).getDouble());
			WDObjet vlY = new WDReel(WDAPIChaine.val(WDAPIChaine.extraitChaine(vlGeometry, 2, vlTab)).getDouble());
			WDObjet vlWidth = new WDReel(WDAPIChaine.val(WDAPIChaine.extraitChaine(vlGeometry, 3, vlTab)).getDouble());
			WDObjet vlHeight = new WDReel(WDAPIChaine.val(WDAPIChaine.extraitChaine(vlGeometry, 4, vlTab)).getDouble());
			// x and width scale with WINScale, y and height with WINScale2, each rounded: x 10 at
			// WINScale 1.125 becomes 11 (11.25 rounded).
			vlControl.setPositionChamp((int) Math.round(vlX.getDouble() * vlSession.mWD_WINScale.getDouble()),
					(int) Math.round(vlY.getDouble() * vlSession.mWD_WINScale2.getDouble()), true);
			vlControl.setTailleChamp((int) Math.round(vlWidth.getDouble() * vlSession.mWD_WINScale.getDouble()),
					(int) Math.round(vlHeight.getDouble() * vlSession.mWD_WINScale2.getDouble()));
			WDObjet vlFontSize = GWDPUnitouch_Reporting.vWD_WinFontSizeArray.get(vlKey);
			// Only labels with a font size above 0 get a new font: 12 at WINScaleF 1.125 becomes
			// 14 (13.5 rounded).
			if (WDAPIChaine.val(vlFontSize).opSup(0) && vlControl instanceof WDLibelle)
			{
				((WDLibelle) vlControl).setPoliceTaille((int) Math.round(vlFontSize.getDouble() * vlSession.mWD_WINScaleF.getDouble()));
			}
		}
	}
}
