/*
 * Runs the open-items request and reply over real TCP sockets on the loopback address, with the
 * runtime's named socket functions called in the same order as the app calls them. Each test
 * starts the open-items server on a port the system picks and closes it afterwards. exchange wraps
 * the fields in STX and ends them with ETX, expects a 100 GO reply before it reads the payload,
 * and closes the named socket on every path. The Project class here is also what ApiGroupsTest
 * builds before its own tests.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import fr.pcsoft.wdjava.api.WDCOM.WDAPISocket;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import standin.openitems.OpenItemsServer;

/**
 * The open-items exchange of IW_INF_OpenAccounts / IW_INF_OpenAccountsD, with the socket functions called
 * as the app calls them, against the stand-in server on a free port of this machine.
 */
public class SocketTest {

    /**
     * Minimal project that the runtime needs before its socket functions run, with ANSI mode and
     * copy-on-assign arrays.
     */
    static class Project extends WDProjet {
        @Override public String getPackageRacine() { return "com.mycompany.unitouch_reporting"; }
        @Override public String getNomAPK() { return "Unitouch Reporting"; }
        @Override public String getVersionApplication() { return "0.0.279.0"; }
        @Override public boolean isModeAnsi() { return true; }
        @Override public boolean isAffectationTableauParCopie() { return true; }
    }

    /**
     * Tab-separated login fields shared by the requests; the refusal test changes the second field
     * to a wrong password and the last to an unknown POS.
     */
    private static final String LOGIN = "pos\tsecret\t02:00:00:00:00:01\t1\t2";

    private final String host = InetAddress.getLoopbackAddress().getHostAddress();
    private OpenItemsServer server;

    @Before
    public void start() throws Exception {
        new Project();
        // Port 0 lets the system choose a free port, which getPort reports to the connects.
        server = OpenItemsServer.start(0);
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    /** The app's steps: connect, mode 2 with ETX, write, read "100 GO", read the payload, close. */
    private String exchange(String fields) {
        assertTrue(WDAPISocket.socketConnecte("OpenItemsSocket", server.getPort(), host).getBoolean());
        String payload = null;
        WDObjet request = new WDChaineA();
        // The request starts with STX (char 2).
        request.setValeur(WDAPIChaine.caract(2).opPlus(fields));
        // Mode 2 ends each message at the given terminator, ETX here. The chain stops at the first
        // failed step and leaves payload null. The first reply must be STX, 100, a tab and GO
        // before the payload is read.
        if (WDAPISocket.socketChangeModeTransmission(new WDChaineA("OpenItemsSocket").getString(), 2,
                WDAPIChaine.caract(3).getString()).opEgal(true)
                && WDAPISocket.socketEcrit(new WDChaineA("OpenItemsSocket").getString(), request).opEgal(true)
                && WDAPISocket.socketLit(new WDChaineA("OpenItemsSocket").getString(), false, 10000)
                        .opEgal(WDAPIChaine.caract(2).opPlus("100").opPlus(WDAPIChaine.caract(9)).opPlus("GO"))) {
            // The second read, again with a 10-second limit, gives the payload itself.
            payload = WDAPISocket.socketLit(new WDChaineA("OpenItemsSocket").getString(), false, 10000).getString();
        }
        // Closed whether or not the exchange got as far as the payload.
        WDAPISocket.socketFerme(new WDChaineA("OpenItemsSocket").getString());
        return payload;
    }

    @Test
    public void openTablesAreListedWithNrDateAmountAndState() {
        // Splitting with -1 keeps trailing empty strings, so the empty line that ends the reply is
        // still in the array.
        String[] lines = exchange("[WINLSTOPEN]\t" + LOGIN + "\t1").split("\n", -1);
        assertTrue(lines[0].contains("[WINLSTOPEN_OK]"));
        // Element 1 is skipped; the rows start at element 2, with table number, opening time,
        // amount and state at fields 5, 6, 9 and 11.
        String[] table12 = lines[2].split("\t");
        assertEquals("120", table12[5]);
        assertEquals("2024-05-03_19:42:10", table12[6]);
        assertEquals("5340", table12[9]);
        assertEquals("1", table12[11]);
        assertEquals("71", lines[3].split("\t")[5]);
        assertEquals("", lines[4]); // the empty line that ends the app's loop
    }

    @Test
    public void accountViewGivesTheAccountLinesUnderTheTagTheAppChecks() {
        // Account view adds the table number 120 and still replies under the open-list tag.
        String[] lines = exchange("[WINACCVIEW]\t" + LOGIN + "\t1\t120").split("\n", -1);
        assertTrue(lines[0].contains("[WINLSTOPEN_OK]"));
        String[] cola = lines[2].split("\t");
        assertEquals("Cola", cola[6]);
        assertEquals("750", cola[9]);
        assertEquals("3", cola[11]);
        assertEquals("Steak", lines[3].split("\t")[6]);
        assertEquals("", lines[4]);
    }

    @Test
    public void wrongPasswordOrUnknownPosIsRefusedAsNoConnectionToPos() {
        assertTrue(exchange("[WINLSTOPEN]\tpos\twrong\t02:00:00:00:00:01\t1\t2\t1").contains("[NOCONNECTIONTOPOS]"));
        assertTrue(exchange("[WINLSTOPEN]\tpos\tsecret\t02:00:00:00:00:01\t1\t9\t1").contains("[NOCONNECTIONTOPOS]"));
    }

    @Test
    public void nothingListeningFailsTheConnectionAndClosingStaysHarmless() throws Exception {
        // Binds and closes at once to get a port on which nothing is listening.
        ServerSocket probe = new ServerSocket(0);
        int freePort = probe.getLocalPort();
        probe.close();
        assertFalse(WDAPISocket.socketConnecte("OpenItemsSocket", freePort, host).getBoolean());
        // Closing after the failed connect must not fail either.
        WDAPISocket.socketFerme(new WDChaineA("OpenItemsSocket").getString());
        // the name is free again for the next attempt
        assertTrue(WDAPISocket.socketConnecte("OpenItemsSocket", server.getPort(), host).getBoolean());
        WDAPISocket.socketFerme("OpenItemsSocket");
    }

    @Test
    public void aTwoByteTerminatorIsFoundRightAfterALoneFirstByte() throws Exception {
        // The peer sends "1250\r\r\n" with "\r\n" as the terminator. The read must not be thrown
        // off by the first \r: it ends at the pair and returns "1250\r", without the terminator.
        try (ServerSocket peer = new ServerSocket(0)) {
            Thread sender = new Thread(() -> {
                try (Socket socket = peer.accept()) {
                    socket.getOutputStream().write("1250\r\r\n".getBytes(StandardCharsets.US_ASCII));
                } catch (IOException ignored) {
                    // the read below then fails
                }
            });
            sender.start();
            assertTrue(WDAPISocket.socketConnecte("Peer", peer.getLocalPort(), host).getBoolean());
            WDAPISocket.socketChangeModeTransmission("Peer", 2, "\r\n");
            assertEquals("1250\r", WDAPISocket.socketLit("Peer", false, 2000).getString());
            WDAPISocket.socketFerme("Peer");
            // Waits for the sender to finish before the server socket is closed.
            sender.join();
        }
    }
}
