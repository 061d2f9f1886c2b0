package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIFtp;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * The FTP functions as the update check calls them, against an Apache FtpServer started on this machine (free port on
 * 127.0.0.1) with a user whose home folder holds update/version.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class FtpTest {

    private static class TestProject extends WDProjet {
        @Override
        public String getPackageRacine() {
            return "com.mycompany.unitouch_reporting";
        }

        @Override
        public String getNomAPK() {
            return "Unitouch Reporting";
        }

        @Override
        public String getVersionApplication() {
            return "0.0.279.0";
        }

        @Override
        public boolean isModeAnsi() {
            return true;
        }

        @Override
        public boolean isAffectationTableauParCopie() {
            return true;
        }
    }

    private static final String USER = "unitouch";
    private static final String PASSWORD = "secret";

    @Rule
    public TemporaryFolder folders = new TemporaryFolder();

    private File home;
    private FtpServer server;
    private int port;

    @Before
    public void startServer() throws IOException, FtpException {
        WDAppManager.setCtxAndroid(RuntimeEnvironment.getApplication());
        new TestProject();

        home = folders.newFolder("home");
        new File(home, "update").mkdir();
        new File(home, "log").mkdir();
        Files.write(new File(home, "update/version.txt").toPath(), "0.0.280.0".getBytes(StandardCharsets.US_ASCII));
        new File(home, "update/version.txt").setLastModified(1592222400000L); // 2020-06-15 12:00 UTC

        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName(USER);
        user.setPassword(PASSWORD);
        user.setHomeDirectory(home.getAbsolutePath());
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        factory.setUserManager(users.createUserManager());
        factory.getUserManager().save(user);
        server = factory.createServer();
        server.start();
        port = factory.getListener("default").getPort();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private int connect() {
        return WDAPIFtp.ftpConnecte("127.0.0.1", USER, PASSWORD, port).getInt();
    }

    @Test
    public void connectsListsAndDisconnects() {
        int connection = connect();
        assertTrue(connection >= 0);
        assertEquals("0.0.280.0".length(), WDAPIFtp.ftpTaille(connection, "/update/version.txt").getLong());
        assertEquals("20200615", WDAPIFtp.ftpDate(connection, "/update/version.txt").getString());
        assertEquals(1, WDAPIFtp.ftpListeFichier(connection, "/update/*.txt").getInt());
        assertEquals(2, WDAPIFtp.ftpListeFichier(connection, "/").getInt());
        assertTrue(WDAPIFtp.ftpDeconnecte(connection).getBoolean());
    }

    @Test
    public void downloadsTheVersionFile() throws IOException {
        int connection = connect();
        File local = folders.newFolder("download");
        assertTrue(WDAPIFtp.ftpRecupere(connection, "/update/version.txt", local.getAbsolutePath()).getBoolean());
        assertEquals("0.0.280.0", new String(Files.readAllBytes(new File(local, "version.txt").toPath()), StandardCharsets.US_ASCII));
        WDAPIFtp.ftpDeconnecte(connection);
    }

    @Test
    public void uploadsALogFileIntoAFolder() throws IOException {
        int connection = connect();
        File log = folders.newFile("update.log");
        Files.write(log.toPath(), "checked\r\n".getBytes(StandardCharsets.US_ASCII));
        assertTrue(WDAPIFtp.ftpEnvoie(connection, log.getAbsolutePath(), "/log").getBoolean());
        assertEquals("checked\r\n", new String(Files.readAllBytes(new File(home, "log/update.log").toPath()), StandardCharsets.US_ASCII));
        assertTrue(WDAPIFtp.ftpRepCree(connection, "/log/old").getBoolean());
        assertTrue(new File(home, "log/old").isDirectory());
        WDAPIFtp.ftpDeconnecte(connection);
    }

    @Test
    public void refusedLoginGivesMinusOne() {
        assertEquals(-1, WDAPIFtp.ftpConnecte("127.0.0.1", USER, "wrong", port).getInt());
        assertFalse(new File(home, "log/update.log").exists());
    }
}
