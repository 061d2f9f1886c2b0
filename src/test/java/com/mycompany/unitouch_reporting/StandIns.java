/*
 * Starts the three local servers the app talks to, and gives static helpers that read and write
 * section REPORT of the app's settings INI. start brings up the SOAP, open-items and FTP servers
 * and returns one instance holding their ports. writeSettings then points the app at them, and
 * close stops all three. The static INI helpers first load the project instance, and settingsPath
 * sets the Android context when it is missing or belongs to another application, because the
 * runtime's file functions resolve the data folder through both.
 */
package com.mycompany.unitouch_reporting;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.mycompany.unitouch_reporting.wdgen.GWDPUnitouch_Reporting;

import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIReg;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import standin.openitems.OpenItemsServer;
import standin.soap.UnitouchSoapServer;

/**
 * The hosts of the app, on this machine (127.0.0.1, free ports): the SOAP stand-in (stubs/standin/soap), the
 * open-items socket stand-in (stubs/standin/openitems) and an Apache FtpServer whose user's home folder holds the
 * update files. {@link #writeSettings()} writes the app's SETTINGS.INI (section REPORT) pointing at them.
 */
public final class StandIns implements Closeable {

    /**
     * Port of the open-items server: the administrations' SocketServerPort in the SOAP stand-in's data
     * (stubs/standin/soap/data/administrations.tsv), which the app connects to.
     */
    public static final int OPEN_ITEMS_PORT = 8088;
    /** Port of the FTP server: the app's FtpLoginPort global. */
    public static final int FTP_PORT = 60100;
    /** FTP account of the update check (INI REPORT/FTPLOGINNAME, FTPLOGINPASS). */
    public static final String FTP_USER = "unitouch";
    public static final String FTP_PASSWORD = "secret";
    /** Version offered by the FTP server's update folder. */
    public static final String FTP_VERSION = "0.0.280.0";

    /**
     * Ports as bound; soapPort is picked by the system, because start asks for port 0.
     */
    public final int soapPort;
    public final int openItemsPort;
    public final int ftpPort;

    private final OpenItemsServer openItems;
    private final FtpServer ftp;

    private StandIns(int soapPort, OpenItemsServer openItems, FtpServer ftp, int ftpPort) {
        this.soapPort = soapPort;
        this.openItems = openItems;
        // Read back from the server instead of being passed in, so it is the port the server
        // actually holds.
        this.openItemsPort = openItems.getPort();
        this.ftp = ftp;
        this.ftpPort = ftpPort;
    }

    /**
     * Starts the three servers: SOAP on a free port, open items on {@link #OPEN_ITEMS_PORT}, FTP on {@link #FTP_PORT};
     * the FTP home folder is created under <code>workDir</code>.
     */
    public static StandIns start(File workDir) throws IOException {
        // Port 0 lets the system choose a free port, which start returns.
        int soap = UnitouchSoapServer.start(0);
        OpenItemsServer openItems = OpenItemsServer.start(OPEN_ITEMS_PORT);
        File home = new File(workDir, "ftp-home");
        // The update and log folders must exist under the home folder before the server starts;
        // version.txt holds FTP_VERSION in ASCII.
        new File(home, "update").mkdirs();
        new File(home, "log").mkdirs();
        Files.write(new File(home, "update/version.txt").toPath(), FTP_VERSION.getBytes(StandardCharsets.US_ASCII));
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        // Listens only on the loopback address, on the fixed FTP port.
        listener.setServerAddress("127.0.0.1");
        listener.setPort(FTP_PORT);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName(FTP_USER);
        user.setPassword(FTP_PASSWORD);
        user.setHomeDirectory(home.getAbsolutePath());
        // WritePermission gives the user write access; without it the server refuses uploads.
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        FtpServer ftp;
        try {
            factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
            // The user is saved in the manager before the server is created and started, so logins
            // are accepted from the start.
            factory.getUserManager().save(user);
            ftp = factory.createServer();
            ftp.start();
        } catch (FtpException e) {
            // FtpException is wrapped, so callers of start only handle IOException.
            throw new IOException(e);
        }
        // The FTP port is read back from the listener after the server has started.
        return new StandIns(soap, openItems, ftp, factory.getListener("default").getPort());
    }

    /** The app's settings path as the project init builds it: fRepDonnees() + "\\SETTINGS.INI". */
    public static String settingsPath() {
        Context ctx = WDAppManager.getCtxAndroid();
        // The context is replaced when it is missing, or when it belongs to an application from an
        // earlier Robolectric test.
        if (ctx == null || ctx.getApplicationContext() != RuntimeEnvironment.getApplication()) {
            // before the launcher, or left by a previous test's application
            WDAppManager.setCtxAndroid(RuntimeEnvironment.getApplication());
        }
        return WDAPIFichier.fRepDonnees().getString() + "\\SETTINGS.INI";
    }

    /** The app's settings file, where the runtime's INI functions resolve {@link #settingsPath()}. */
    public static File settingsFile() {
        project();
        // Converts the runtime path into the File behind it, so a test can delete or replace the
        // settings file.
        return FileUtils.toFile(settingsPath());
    }

    /** The project instance (created when its class loads), which the runtime's file functions need. */
    private static WDProjet project() {
        // Reading the static field loads the project class, which creates the instance.
        return GWDPUnitouch_Reporting.ms_Project;
    }

    /**
     * Writes SETTINGS.INI, section REPORT, with the app's INI function: HOST = the SOAP stand-in (host:port; the FTP
     * server is reached on the same host) and the FTP account, as the global procedures read them.
     */
    public void writeSettings() {
        // Only the host and the FTP account are written; the FTP server is reached on the host
        // given in HOST.
        write("HOST", "127.0.0.1:" + soapPort);
        write("FTPLOGINNAME", FTP_USER);
        write("FTPLOGINPASS", FTP_PASSWORD);
    }

    /** Writes one key of section REPORT of SETTINGS.INI. */
    public static void write(String key, String value) {
        project();
        // iniEcrit reports a failed write as false; that is turned into an exception, so no test
        // runs on settings that were not written.
        if (!WDAPIReg.iniEcrit("REPORT", new WDChaineA(key), new WDChaineA(value), settingsPath()).getBoolean()) {
            throw new IllegalStateException("cannot write " + key + " to " + settingsPath());
        }
    }

    /** Reads one key of section REPORT of SETTINGS.INI ("" when absent). */
    public static String read(String key) {
        project();
        // The empty default makes an absent key and an empty value read the same.
        return WDAPIReg.iniLit("REPORT", key, "", settingsPath()).getString();
    }

    /** One line per server, for the console. */
    public String describe() {
        return "stand-ins: SOAP http://127.0.0.1:" + soapPort + ", open items 127.0.0.1:" + openItemsPort + ", FTP 127.0.0.1:"
                + ftpPort + " (" + FTP_USER + ")\n";
    }

    @Override
    public void close() throws IOException {
        // The SOAP server is stopped by its port, since start returned only that.
        UnitouchSoapServer.stop(soapPort);
        openItems.close();
        ftp.stop();
    }
}
