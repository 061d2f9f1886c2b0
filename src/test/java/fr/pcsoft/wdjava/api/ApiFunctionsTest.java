package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIReg;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineOptionnelle;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * API functions as the app calls them: the settings INI in the data folder, the string functions of the
 * socket-reply parsing, the date functions of the period labels and checks, version and language.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiFunctionsTest {

    /** The project as the app declares it: languages {2, 12, 17, 1, 3, 8}, version 0.0.279.0. */
    private static class TestProject extends WDProjet {
        TestProject() {
            setLangueProjet(new int[] {2, 12, 17, 1, 3, 8}, new int[] {0, 0, 0, 0, 0, 0}, 2);
        }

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

    private String iniPath;

    @Before
    public void startProject() {
        WDAppManager.setCtxAndroid(RuntimeEnvironment.getApplication());
        new TestProject();
        // the path as the project init builds it: fRepDonnees() + ["\"] + "SETTINGS.INI"
        iniPath = WDAPIFichier.fRepDonnees().opPlus(new WDChaineOptionnelle("\\")).opPlus("SETTINGS.INI").getString();
    }

    @After
    public void resetLanguage() {
        WDChaineMultilangue.setIndiceLangue(0);
    }

    // ---------------------------------------------------------------- INI, data folder, version, language

    @Test
    public void dataFolderIsAnExistingPrivateFolder() {
        File folder = new File(WDAPIFichier.fRepDonnees().getString());
        assertTrue(folder.isDirectory());
        assertTrue(WDAppManager.isFichierApplication(folder));
    }

    @Test
    public void iniWriteThenReadAsTheAppDoes() {
        assertTrue(WDAPIReg.iniEcrit("REPORT", new WDChaineA("HOST"), new WDChaineA("localhost"), iniPath).opEgal(true));
        assertTrue(WDAPIReg.iniEcrit("REPORT", new WDChaineA("LANGUAGE"), new WDEntier(12), iniPath).opEgal(true));
        assertEquals("localhost", WDAPIReg.iniLit("REPORT", "HOST", "svc3.service-host.example", iniPath).getString());
        assertEquals(12, WDAPIChaine.val(WDAPIReg.iniLit("REPORT", "LANGUAGE", "", iniPath)).getInt());
        assertTrue(WDAPIReg.iniEcrit("REPORT", new WDChaineA("HOST"), new WDChaineA("127.0.0.1"), iniPath).opEgal(true));
        assertEquals("127.0.0.1", WDAPIReg.iniLit("REPORT", "HOST", "", iniPath).getString());
    }

    @Test
    public void iniMissingKeyOrFileGivesTheDefault() {
        assertEquals("svc3.service-host.example",
                WDAPIReg.iniLit("REPORT", "HOST", "svc3.service-host.example", iniPath).getString());
        WDAPIReg.iniEcrit("REPORT", new WDChaineA("LOGINNAME"), new WDChaineA("anna"), iniPath);
        assertEquals("", WDAPIReg.iniLit("REPORT", "COMPANYID", "", iniPath).getString());
        assertEquals("d", WDAPIReg.iniLit("OTHER", "LOGINNAME", "d", iniPath).getString());
    }

    @Test
    public void nationPicksTheTextOfThatProjectLanguage() {
        WDAPIVM.nation(12);
        assertEquals("Geen data", WDChaineMultilangue.getString("No data", "Geen data", "x", "x", "x", "x"));
        assertEquals(12, WDProjet.getInstance().getLangueCourante());
        WDAPIVM.nation(5);
        assertEquals("No data", WDChaineMultilangue.getString("No data", "Geen data", "x", "x", "x", "x"));
    }

    @Test
    public void dimensionCountsTheArrayElements() {
        WDObjet series = new WDTableauSimple(1, new int[] {3}, 0, 8);
        assertEquals(3, WDAPIVM.dimension(series).getInt());
        assertEquals(0, WDAPIVM.dimension(new WDTableauSimple(1, new int[] {0}, 0, 8)).getInt());
    }

    @Test
    public void runModesOfTheAndroidRuntime() {
        assertTrue(WDAPIVM.enModeAndroid().getBoolean());
        assertFalse(WDAPIVM.enModeSimulateur().getBoolean());
        assertFalse(WDAPIVM.enModeTest().getBoolean());
    }

    private static final int FIRST_RANK = Integer.MIN_VALUE;
    private static final int NEXT_RANK = Integer.MIN_VALUE + 1;
    private static final WDObjet TAB = new WDChaineA("\t");
    private static final String EOT = "\u0004";

    // ---------------------------------------------------------------- strings

    @Test
    public void extractStringByRankOverTabs() {
        WDObjet row = new WDChaineA("a\tb\t\t1234");
        assertEquals("a", WDAPIChaine.extraitChaine(row, 1, TAB).getString());
        assertEquals("", WDAPIChaine.extraitChaine(row, 3, TAB).getString());
        assertEquals("1234", WDAPIChaine.extraitChaine(row, 4, TAB).getString());
        assertEquals(EOT, WDAPIChaine.extraitChaine(row, 7, TAB).getString());
    }

    @Test
    public void extractStringFirstThenNextRankWalksTheLines() {
        WDObjet reply = new WDChaineA("[WINLSTOPEN_OK]\nheader\nr1\tx\nr2\ty\n");
        WDObjet lf = WDAPIChaine.caract(10);
        assertEquals("[WINLSTOPEN_OK]", WDAPIChaine.extraitChaine(reply, FIRST_RANK, lf).getString());
        assertEquals("header", WDAPIChaine.extraitChaine(reply, NEXT_RANK, lf).getString());
        WDObjet line = WDAPIChaine.extraitChaine(reply, NEXT_RANK, lf);
        // a rank extraction on the line does not disturb the walk over the reply
        assertEquals("x", WDAPIChaine.extraitChaine(line, 2, TAB).getString());
        assertEquals("r2\ty", WDAPIChaine.extraitChaine(reply, NEXT_RANK, lf).getString());
        assertEquals("", WDAPIChaine.extraitChaine(reply, NEXT_RANK, lf).getString());
        assertEquals(EOT, WDAPIChaine.extraitChaine(reply, NEXT_RANK, lf).getString());
        assertEquals("[WINLSTOPEN_OK]", WDAPIChaine.extraitChaine(reply, FIRST_RANK, lf).getString());
    }

    @Test
    public void valReadsTheLeadingNumber() {
        assertEquals(1250, WDAPIChaine.val(new WDChaineA("1250")).getInt());
        assertEquals(12.5, WDAPIChaine.val(new WDChaineA(" 12.5")).getDouble(), 0.0);
        assertEquals(0, WDAPIChaine.val(new WDChaineA("abc")).getInt());
        WDObjet amount = WDAPIChaine.extraitChaine(new WDChaineA("1\t2\t12345"), 3, TAB);
        assertEquals(123.45, WDAPIChaine.val(amount).opDiv(100).getDouble(), 1e-9);
    }

    @Test
    public void completeRepAddsOneSeparator() {
        assertEquals("/data/files/", WDAPIChaine.completeRep("/data/files").getString());
        assertEquals("/data/files/", WDAPIChaine.completeRep("/data/files/").getString());
        assertEquals("", WDAPIChaine.completeRep("").getString());
    }

    @Test
    public void otherStringFunctionsOfTheApp() {
        assertEquals("\t", WDAPIChaine.caract(9).getString());
        assertEquals("A1B2C3", WDAPIChaine.majuscule(WDAPIChaine.remplace(new WDChaineA("a1:b2:c3"),
                new WDChaineA(":"), new WDChaineA(""))).getString());
        assertEquals("2024-01-05 10:11:12", WDAPIChaine.gauche(WDAPIChaine.remplace(
                new WDChaineA("2024-01-05T10:11:12.345"), new WDChaineA("T"), new WDChaineA(" ")), 19).getString());
        assertEquals("ab", WDAPIChaine.gauche(new WDChaineA("ab"), 19).getString());
        assertEquals("", WDAPIChaine.sansEspace(new WDChaineA(" \t ")).getString());
        assertEquals("a b", WDAPIChaine.sansEspace(new WDChaineA("  a b ")).getString());
        assertEquals(1, WDAPIChaine.chaineOccurrence(new WDChaineA("\u0002[WINLSTOPEN_OK]\n"),
                new WDChaineA("[WINLSTOPEN_OK]")).getInt());
        assertEquals(0, WDAPIChaine.chaineOccurrence(new WDChaineA("[NOCONNECTIONTOPOS]"),
                new WDChaineA("[WINLSTOPEN_OK]")).getInt());
        assertEquals("Series #3 of 5, 100%", WDAPIChaine.chaineConstruit(new WDChaineA("Series #%1 of %2, 100%%"),
                new String[] {"3", "5"}).getString());
        assertEquals(5, WDAPIChaine.taille(new WDChaineA("Title")).getInt());
    }

    // ---------------------------------------------------------------- dates

    @Test
    public void dateAndTimeToStringWithTheAppFormats() {
        WDDateHeure from = new WDDateHeure("20240105143005000");
        assertEquals("05-01-2024", WDAPIDate.dateVersChaine(from.getPartieDate(), "DD-MM-YYYY").getString());
        assertEquals("14:30", WDAPIDate.heureVersChaine(from.getPartieHeure(), "HH:MM").getString());
        assertEquals("", WDAPIDate.dateVersChaine(new WDDate(""), "DD-MM-YYYY").getString());
    }

    @Test
    public void dateTimeDifferenceIsNegativeWhenTillIsBeforeFrom() {
        WDObjet from = new WDDateHeure("20240105100000000");
        WDObjet till = new WDDateHeure("20240104230000000");
        assertTrue(WDAPIChaine.gauche(WDAPIDate.dateHeureDifference(from, till), 1).opEgal("-"));
        assertFalse(WDAPIChaine.gauche(WDAPIDate.dateHeureDifference(till, from), 1).opEgal("-"));
        assertFalse(WDAPIChaine.gauche(WDAPIDate.dateHeureDifference(from, from), 1).opEgal("-"));
    }

    @Test
    public void systemDatePlusSystemTimeIsNow() {
        WDObjet now = new WDDateHeure();
        now.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
        assertEquals(new WDDate().getString(), now.getPartieDate().getString());
        assertTrue(Math.abs(new WDHeure().getInt() - now.getPartieHeure().getInt()) < 200);
    }
}
