/*
 * Checks the HF layer on its local SQLite path. Before each test a connection named "Local" is
 * registered in the HF session and connected to local.db, and a CLIENT data source with three
 * items is built and attached to that connection. Through the Database access, the tests create
 * the table from the data source's description and insert rows, then read them back by record
 * navigation or SQL search. After each test CLIENT is dropped and the connection closed, so every
 * test starts without the table, and the error test relies on that.
 */
package fr.pcsoft.wdjava.framework.hf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.hf.sqlite.SqliteDatabase;
import fr.pcsoft.wdjava.framework.ihm.WindowControlsTest;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

/**
 * The HF layer on its local SQLite path: an SQL connection of the session opens a SQLite base, the
 * layer's SQL access (SqliteDatabase and its dialect) creates a described file and writes records,
 * and a data source reads them back through its record navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class SqliteLayerTest {

    private WDHF_Connexion cnx;
    private Database db;
    private HFDataSource client;
    private Column id;
    private Column nom;
    private Column note;

    @Before
    public void openBase() {
        // The layer gets the Robolectric application as its Android context before any connection
        // is made.
        WDAppManager.setCtxAndroid(RuntimeEnvironment.getApplication());
        new WindowControlsTest.Projet();
        cnx = new WDHF_Connexion("Local", "");
        cnx._setBaseDeDonneesConnexion("local.db");
        HFSession.getInstance().addConnection(cnx);
        // The connection has to succeed here, because getDBAccess is read right after it.
        assertTrue(cnx.connecte(true, null));
        db = cnx.getDBAccess();

        // The file as an analysis describes it: automatic identifier, text, text memo.
        client = new HFDataSource("CLIENT");
        // The three type codes become INTEGER, TEXT and BLOB in the DDL that the file-creation
        // test asserts.
        id = new Column("ID", 24);
        nom = new Column("NOM", 2);
        note = new Column("NOTE", 30);
        client.ajouterRubrique(id);
        client.ajouterRubrique(nom);
        client.ajouterRubrique(note);
        // Attaches the data source through the same connection name that the session holds, which
        // getConnection then returns.
        client.connect("Local");
    }

    @After
    public void closeBase() {
        db.execute("DROP TABLE IF EXISTS \"CLIENT\"", 0);
        cnx.deconnecte();
        WDAppelContexte.getContexte().isErreurDetectee(true);
    }

    private void createAndFill() {
        // prepare gives the DDL statements for the data source's description, and each one must
        // run before the inserts.
        for (String ddl : db.prepare(client)) {
            assertTrue(ddl, db.execute(ddl, 0));
        }
        // NOTE is bound as a parameter from a WDChaine and goes into the BLOB column, and it reads
        // back as those bytes.
        assertTrue(db.executeStatement("INSERT INTO \"CLIENT\" (\"ID\", \"NOM\", \"NOTE\") VALUES (1, 'Martin', ?)",
                new Object[] { new WDChaine("first") }));
        assertTrue(db.executeStatement("INSERT INTO \"CLIENT\" (\"ID\", \"NOM\", \"NOTE\") VALUES (2, 'Durand', ?)",
                new Object[] { new WDChaine("second") }));
    }

    @Test
    public void sqlConnectionOpensLocalSqliteBase() {
        assertTrue(cnx.isConnexionActive());
        assertTrue(db.isDatabaseOpen());
        assertTrue(db instanceof SqliteDatabase);
        assertTrue(client.getConnection("", true, true) == cnx);
    }

    @Test
    public void describedFileIsCreatedAndWritten() {
        assertArrayEquals(new String[] { "CREATE TABLE IF NOT EXISTS \"CLIENT\" (\"ID\" INTEGER, \"NOM\" TEXT, \"NOTE\" BLOB)" },
                db.prepare(client));
        createAndFill();
        // The generated key is the identifier of the last insert, 2.
        assertEquals(Long.valueOf(2), db.getGeneratedKey());
        assertTrue(db.executeSQL("SELECT COUNT(*) FROM \"CLIENT\"", true));
        // Column 1 of the result row is COUNT(*), and it is 2 after the two inserts.
        assertEquals(Integer.valueOf(2), db.getIntResult(1, true));
    }

    @Test
    public void recordsAreReadFirstThenNextUntilTheEnd() {
        createAndFill();
        // The first read returns the row with ID 1. getValues2 lists the values in the order the
        // items were added, and NOTE comes back as a WDChaine that holds the stored bytes.
        assertTrue(client.fetchRow(id, true, false, 0));
        assertEquals(Long.valueOf(1), client.getValues2()[0]);
        assertEquals("Martin", client.getValues2()[1]);
        assertArrayEquals("first".getBytes(), ((WDChaine) client.getValues2()[2]).getDonneeBinaire());

        // A step of 1 moves to the next row. A third call past the last row returns false and
        // marks the end.
        assertTrue(client.fetchRows(id, true, false, 1, 0));
        assertEquals("Durand", client.getValues2()[1]);

        assertFalse(client.fetchRows(id, true, false, 1, 0));
        assertTrue(client.isEnd());
    }

    @Test
    public void searchBySqlTextReadsTheMatchingRecord() {
        createAndFill();
        assertTrue(db.executeSQL("SELECT \"ID\", \"NOM\", \"NOTE\" FROM \"CLIENT\" WHERE \"NOM\" = 'Durand'", true));
        // The callback collects the rows of the query just run, and loadRows returns how many
        // there were, 1. After the single row, moveToNext returns null.
        Callback found = new Callback(id, 0);
        assertEquals(1, db.loadRows(client, found));
        Object[] row = found.moveToFirst(client);
        assertNotNull(row);
        assertEquals("Durand", row[1]);
        assertNull(found.moveToNext(client));

        assertTrue(db.executeSQL("SELECT \"ID\", \"NOM\", \"NOTE\" FROM \"CLIENT\" WHERE \"NOM\" = 'Nobody'", true));
        assertEquals(0, db.loadRows(client, new Callback(id, 0)));
    }

    @Test
    public void invalidSqlAndMissingFileGiveTheLayersError() {
        // A failing statement returns false and leaves SQLite's message and a nonzero code in the
        // database access.
        assertFalse(db.execute("SELEC nothing", 0));
        assertTrue(db.getErrorDetail().contains("syntax error"));
        assertTrue(db.getErrorCode() != 0);

        // reading a file that the base does not hold fails and leaves the HF error in the session
        assertFalse(client.fetchRow(id, true, false, 0));
        HFErrorInfo error = HFSession.getCurrent().getProjectData();
        assertEquals(70018, error.getErrorCode());
        assertEquals("CLIENT", WDAPIHF.hErreurInfo(1071).getString());
        assertTrue(db.getErrorDetail().startsWith("no such table"));
        assertTrue(WDAppelContexte.getContexte().isErreurDetectee(true));
    }
}
