package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * API functions as the app calls them: the string functions of the socket-reply parsing, and the date functions
 * of the period labels and checks.
 */
public class ApiFunctionsTest {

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
