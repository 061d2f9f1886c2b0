/*
 * Connects the app to two servers: a socket to the open-items server of the selected
 * administration, and an FTP session to the update server. The FTP procedures share the static
 * connection handle and must run in order. getFtpLoginData opens it, writeLogData uploads through
 * it, and getCurrentVerion downloads version.txt through it, then closes it and sets it back to
 * -1. Each FTP step writes its progress into the caller's window through fWD_log, so the gauge
 * climbs 0, 25, 50, 75 and 100 across that sequence.
 */
package com.mycompany.unitouch_reporting.wdgen;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIFtp;
import fr.pcsoft.wdjava.api.WDCOM.WDAPISocket;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIExe;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIReg;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;

/**
 * Communication procedures: the open-items socket of the selected administration and the update check
 * over FTP, which reports its steps in the STC_LOG and PROGBAR_Busy controls of the window named by the
 * caller.
 */
class GWDCPCOL_GlobalProcedures extends WDCollProcAndroid
{
	/** FTP connection opened by getFtpLoginData, closed at the end of getCurrentVerion; -1 when none. */
	public static WDObjet vWD_gnFtpConnection = new WDEntier(-1);

	/**
	 * Opens the socket "OpenItemsSocket" to the open-items server: host OpenItemsHost, port SocketServerPort
	 * of the selected administration (SelectAdmin). False when the connection fails.
	 */
	public static WDObjet fWD_createOpenItemsSocket()
	{
		initExecProcGlobale("createOpenItemsSocket");
		try
		{
			GWDCCurrentSessionStruct vlSession = (GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur();
			// SelectAdmin is turned into a number with val and used as the index into AdminList,
			// so login must already have filled AdminList and SelectAdmin must hold a valid index.
			GWDCAdministrationStruct vlAdmin = (GWDCAdministrationStruct) vlSession.mWD_AdminList.get(WDAPIChaine.val(vlSession.mWD_SelectAdmin)).getValeur();
			// The host is the global OpenItemsHost; the administration record supplies only the
			// port, stored as text and converted with val.
			return WDAPISocket.socketConnecte("OpenItemsSocket", WDAPIChaine.val(vlAdmin.mWD_SocketServerPort).getInt(), GWDPUnitouch_Reporting.vWD_OpenItemsHost.getString());
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Reads the FTP login (INI REPORT/FTPLOGINNAME and FTPLOGINPASS) into FtpLoginName and FtpLoginPass and
	 * connects to the update server: the host of the WebserviceHost setting, port FtpLoginPort. False when
	 * the connection fails.
	 */
	public static WDObjet fWD_getFtpLoginData(WDObjet psWinName)
	{
		initExecProcGlobale("getFtpLoginData");
		try
		{
			// Progress 0 marks the start of the FTP sequence; the later steps raise it to 25, 50,
			// 75 and 100.
			fWD_log(psWinName, "Getting FTP login details", 0);
			GWDPUnitouch_Reporting.vWD_FtpLoginName.setValeur(WDAPIReg.iniLit("REPORT", "FTPLOGINNAME", "", GWDPUnitouch_Reporting.vWD_INIDir.getString()));
			GWDPUnitouch_Reporting.vWD_FtpLoginPass.setValeur(WDAPIReg.iniLit("REPORT", "FTPLOGINPASS", "", GWDPUnitouch_Reporting.vWD_INIDir.getString()));
			// Only the part before the first colon is kept, so a setting such as "host:8080" gives
			// "host"; the FTP port comes from FtpLoginPort instead.
			WDObjet vlHost = WDAPIChaine.extraitChaine(GWDPUnitouch_Reporting.vWD_WebserviceHost, 1, new WDChaineA(":"));
			vWD_gnFtpConnection.setValeur(WDAPIFtp.ftpConnecte(vlHost.getString(), GWDPUnitouch_Reporting.vWD_FtpLoginName.getString(),
					GWDPUnitouch_Reporting.vWD_FtpLoginPass.getString(), GWDPUnitouch_Reporting.vWD_FtpLoginPort.getInt()));
			// ftpConnecte gives -1 when it cannot connect; the handle then stays -1, and the later
			// FTP steps have no connection to use.
			if (vWD_gnFtpConnection.opEgal(-1))
			{
				fWD_log(psWinName, "No FTP connection.", 0);
				return new WDBooleen(false);
			}
			// 25 marks a successful connection; writeLogData continues at 50.
			fWD_log(psWinName, new WDChaineA("Connected to ").opPlus(vlHost).getString(), 25);
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Appends a line (date, time, version of the application) to "update.log" in RootSDPathUpd and sends the
	 * file to the folder "/log" of the update server.
	 */
	public static WDObjet fWD_writeLogData(WDObjet psWinName)
	{
		initExecProcGlobale("writeLogData");
		try
		{
			String vlFile = GWDPUnitouch_Reporting.vWD_RootSDPathUpd.getString() + "update.log";
			// The line is the date, a space, the time, a tab, then "Version " and the executable's
			// version, ending in CRLF.
			WDObjet vlLine = WDAPIDate.dateVersChaine(WDAPIDate.dateSys(), "YYYY-MM-DD").opPlus(" ").opPlus(WDAPIDate.heureVersChaine(WDAPIDate.heureSys(), "HH:MM:SS"))
					.opPlus(WDAPIChaine.caract(9)).opPlus("Version ").opPlus(WDAPIExe.exeInfo("VERSION")).opPlus("\r\n");
			try
			{
				// CREATE with APPEND makes the first run create the file and each later run add
				// one line, so the uploaded file holds every line written on this device.
				Files.write(new File(vlFile).toPath(), vlLine.getString().getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			}
			catch (IOException e)
			{
				// The log fails before anything is sent, so the server copy is left as it was.
				fWD_log(psWinName, "Unable to write the log.", 50);
				return new WDBooleen(false);
			}
			// Uses the handle opened by getFtpLoginData; with -1 the send fails and false is
			// returned.
			if (!WDAPIFtp.ftpEnvoie(vWD_gnFtpConnection.getInt(), vlFile, "/log").getBoolean())
			{
				fWD_log(psWinName, "Unable to send the log.", 50);
				return new WDBooleen(false);
			}
			fWD_log(psWinName, "Log sent.", 50);
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Update check: gets "/update/version.txt" from the update server into RootSDPathUpd, compares the version
	 * it holds with the application's and says in the log whether a newer one is available, then disconnects.
	 */
	public static WDObjet fWD_getCurrentVerion(WDObjet psWinName)
	{
		initExecProcGlobale("getCurrentVerion");
		try
		{
			// Reads the running version first, so that it can be compared after the download.
			fWD_log(psWinName, "Checking for update....", 75);
			WDObjet vlCurrent = WDAPIExe.exeInfo("VERSION");
			WDObjet vlAvailable = new WDChaineA();
			// The downloaded file lands in RootSDPathUpd under its own name, which is why it is
			// read below as RootSDPathUpd + "version.txt".
			if (WDAPIFtp.ftpRecupere(vWD_gnFtpConnection.getInt(), "/update/version.txt", GWDPUnitouch_Reporting.vWD_RootSDPathUpd.getString()).getBoolean())
			{
				try
				{
					// trim drops a trailing newline or spaces, so "1.2.3\n" compares as "1.2.3".
					vlAvailable.setValeur(new String(Files.readAllBytes(new File(GWDPUnitouch_Reporting.vWD_RootSDPathUpd.getString() + "version.txt").toPath()), StandardCharsets.UTF_8).trim());
				}
				catch (IOException e)
				{
					// A read failure is treated like a failed download: the empty string leads to
					// the failure branch below.
					vlAvailable.setValeur("");
				}
			}
			// The disconnect comes before the result is checked, so the connection is closed on
			// every path; -1 then marks that no connection is open.
			WDAPIFtp.ftpDeconnecte(vWD_gnFtpConnection.getInt());
			vWD_gnFtpConnection.setValeur(-1);
			// Empty means the download failed, the read failed or the file was empty; all three
			// end the same way.
			if (vlAvailable.opEgal(""))
			{
				fWD_log(psWinName, "Unable to get the version of the update.", 100);
				return new WDBooleen(false);
			}
			fWD_log(psWinName, new WDChaineA("Current version: ").opPlus(vlCurrent).getString(), 100);
			fWD_log(psWinName, new WDChaineA("Available version: ").opPlus(vlAvailable).getString(), 100);
			// Versions are compared number by number ("0.0.280.0" is newer than "0.0.279.0").
			int vlCompare = 0;
			// Fields are compared left to right and the loop stops at the first difference; only
			// the first four fields count. Example: available "1.2.10" against current "1.2.9"
			// differs in field 3, 10 > 9, so vlCompare is 1.
			for (int i = 1; i <= 4 && vlCompare == 0; i++)
			{
				vlCompare = Integer.compare(WDAPIChaine.val(WDAPIChaine.extraitChaine(vlAvailable, i, new WDChaineA("."))).getInt(),
						WDAPIChaine.val(WDAPIChaine.extraitChaine(vlCurrent, i, new WDChaineA("."))).getInt());
			}
			fWD_log(psWinName, vlCompare > 0 ? "A new version is available." : "The application is up to date.", 100);
			// True only when the server's version is greater; an equal or older version gives
			// false, just as a failure does.
			return new WDBooleen(vlCompare > 0);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/** Adds a line to the STC_LOG control of the window and sets its PROGBAR_Busy gauge. */
	private static void fWD_log(WDObjet psWinName, String psLine, int pnProgress)
	{
		// The controls are looked up by name at run time, so the window named by psWinName must
		// contain STC_LOG and PROGBAR_Busy.
		WDObjet vlLog = WDIndirection.get(psWinName.getString() + ".STC_LOG", WDIndirection.IND_CHAMP);
		// An empty log takes the line alone, so it never starts with a blank line; otherwise the
		// line is added after a CRLF.
		if (vlLog.opEgal(""))
		{
			vlLog.setValeur(new WDChaineA(psLine));
		}
		else
		{
			vlLog.setValeur(new WDChaineA(vlLog.getString()).opPlus("\r\n").opPlus(psLine));
		}
		WDIndirection.get(psWinName.getString() + ".PROGBAR_Busy", WDIndirection.IND_CHAMP).setValeur(new WDEntier(pnProgress));
	}
}
