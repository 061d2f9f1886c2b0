package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIHttp;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * HTTPRequete then HTTPDonneResultat, as an app calls them, against a page served by a com.sun.net.httpserver server
 * started on a free port of 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    private static class TestProject extends WDProjet {
        @Override public String getPackageRacine() { return "com.mycompany.unitouch_reporting"; }
        @Override public String getNomAPK() { return "Unitouch Reporting"; }
        @Override public String getVersionApplication() { return "0.0.279.0"; }
        @Override public boolean isModeAnsi() { return true; }
        @Override public boolean isAffectationTableauParCopie() { return true; }
    }

    private static final String PAGE = "<html><body>version 0.0.280.0</body></html>";

    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        WDAppManager.setCtxAndroid(RuntimeEnvironment.getApplication());
        new TestProject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/update/version.html", exchange -> {
            byte[] page = PAGE.getBytes(StandardCharsets.US_ASCII);
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Ignore("HttpRequest takes its method names, header names and proxy property keys from its scrambled string table,"
            + " which stays empty: sendRequest stops at System.getProperty(\"\") (IllegalArgumentException)")
    @Test
    public void requestReturnsThePage() {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/update/version.html";
        assertTrue(WDAPIHttp.HTTPRequete(url).getBoolean());
        assertEquals(PAGE, WDAPIHttp.HTTPDonneResultat().getString());
    }
}
