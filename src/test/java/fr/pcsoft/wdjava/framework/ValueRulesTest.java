/*
 * Checks value rules of the runtime's typed values: conversions between text and numbers,
 * operators whose result depends on the operand types, the compact text formats of dates and times
 * and their arithmetic, and the choice of text by the current language. The language index is
 * static, so the @After method sets it back to 0 after every test.
 */
package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/**
 * Value rules the app's report jobs rest on: conversions, operators across types,
 * date-time arithmetic and comparison, and the multilingual choice.
 */
public class ValueRulesTest {

    @After
    public void resetLanguage() {
        WDChaineMultilangue.setIndiceLangue(0);
    }

    // ---------------------------------------------------------------- conversions

    @Test
    public void stringToNumberReadsTheLeadingNumber() {
        assertEquals(1250, new WDChaineA("1250").getInt());
        // Leading spaces are skipped and reading stops at the first character that is not part of
        // a number, so " 12.5 EUR" gives 12.5.
        assertEquals(12.5, new WDChaineA(" 12.5 EUR").getDouble(), 0.0);
        assertEquals(-3, new WDChaineA("-3abc").getInt());
        // Text with no leading number, and empty text, both read as 0.
        assertEquals(0, new WDChaineA("abc").getInt());
        assertEquals(0, new WDChaineA("").getInt());
    }

    @Test
    public void intStringRoundTrip() {
        WDObjet n = new WDEntier();
        n.setValeur(new WDEntier(60100).getString());
        assertEquals(60100, n.getInt());
        assertEquals("60100", n.getString());
    }

    @Test
    public void realToStringDropsUselessZeros() {
        assertEquals("12.5", new WDReel(12.5).getString());
        assertEquals("3", new WDReel(3.0).getString());
        // In double arithmetic 0.1 + 0.2 is a hair above 0.3, yet the text form is "0.3".
        assertEquals("0.3", new WDReel(0.1 + 0.2).getString());
    }

    @Test
    public void realAssignedToIntIsTruncated() {
        WDObjet n = new WDEntier();
        // Assigning to an integer truncates and does not round: 12.7 gives 12 and "7.9" gives 7.
        n.setValeur(new WDReel(12.7));
        assertEquals(12, n.getInt());
        n.setValeur("7.9");
        assertEquals(7, n.getInt());
    }

    @Test
    public void booleanReadsAsOneOrZero() {
        assertEquals("1", new WDBooleen(true).getString());
        assertEquals(0, new WDBooleen(false).getInt());
        assertTrue(new WDBooleen(true).opEgal(true));
        assertFalse(new WDBooleen(false).opEgal(true));
    }

    // ---------------------------------------------------------------- operators

    @Test
    public void plusOnStringConcatenates() {
        // The left operand's type picks the operation: a string on the left concatenates, so "1"
        // plus 2 gives "12".
        assertEquals("12", new WDChaineA("1").opPlus(2).getString());
        assertEquals("Version: 0.0.279.0", new WDChaineA("Version: ").opPlus("0.0.279.0").getString());
    }

    @Test
    public void plusOnNumberAdds() {
        assertEquals(3, new WDEntier(1).opPlus("2").getInt());
        assertEquals(5, new WDEntier(2).opPlus(new WDEntier(3)).getInt());
    }

    @Test
    public void optionalStringIsAddedOnlyWhenMissing() {
        // The optional string is appended only when the left text does not already end with it, so
        // both paths get exactly one backslash.
        WDChaineOptionnelle sep = new WDChaineOptionnelle("\\");
        assertEquals("C:\\data\\SETTINGS.INI", new WDChaine("C:\\data").opPlus(sep).opPlus("SETTINGS.INI").getString());
        assertEquals("C:\\data\\SETTINGS.INI", new WDChaine("C:\\data\\").opPlus(sep).opPlus("SETTINGS.INI").getString());
    }

    @Test
    public void divisionOfScaledAmountGivesReal() {
        // Division gives a real even for whole operands: "1250" / 100 is 12.5, and 7 / 2 is 3.5
        // and not 3.
        WDObjet amount = new WDChaineA("1250").opDiv(new WDEntier(100));
        assertTrue(amount.isReel());
        assertEquals(12.5, amount.getDouble(), 0.0);
        assertEquals("3.5", new WDEntier(7).opDiv(2).getString());
    }

    @Test(expected = ArithmeticException.class)
    public void divisionByZeroIsAnError() {
        // A new WDEntier with no value is 0, so this divides by zero.
        new WDChaineA("1250").opDiv(new WDEntier());
    }

    @Test
    public void integerArithmeticStaysInteger() {
        // 1193046 / 256 is 4660 and a fraction. Modulo 256 leaves 52 in the integer part, which
        // getInt reads.
        WDObjet r = new WDEntier(1193046).opDiv(256).opMod(256);
        assertEquals(52, r.getInt());
        WDObjet i = new WDEntier(1);
        i.opInc();
        assertEquals(2, i.getInt());
        // Integer.MAX_VALUE + 1 is widened to a long and does not wrap to a negative number.
        assertTrue(new WDEntier(Integer.MAX_VALUE).opPlus(1).getLong() > Integer.MAX_VALUE);
    }

    @Test
    public void stringsCompareAsTextNumbersAsNumbers() {
        // Two strings compare as text, and "10" sorts before "9" because '1' comes before '9'.
        // With a number on either side the comparison is numeric.
        assertFalse(new WDChaineA("10").opSup(new WDChaineA("9")));
        assertTrue(new WDChaineA("10").opSup(9));
        assertTrue(new WDEntier(10).opSup(new WDChaineA("9")));
        assertTrue(new WDChaineA("3").opEgal("3"));
        // opEgal compares the exact text, so a leading space makes the strings differ.
        assertFalse(new WDChaineA(" 3").opEgal("3"));
        assertTrue(new WDReel(0.0).opEgal(0));
    }

    @Test
    public void flexibleEqualityIgnoresCaseAndOuterSpaces() {
        assertTrue(new WDChaineA(" True ").opEgalSouple("TRUE"));
        assertFalse(new WDChaineA("True").opEgal("TRUE"));
    }

    @Test
    public void nullReadsAsEmptyAndZero() {
        assertTrue(WDObjet.NULL.isNull());
        assertEquals("", WDObjet.NULL.getString());
        // The empty string and NULL are equal.
        assertTrue(new WDChaine("").opEgal(WDObjet.NULL));
    }

    // ---------------------------------------------------------------- dates and times

    @Test
    public void dateStringsUseCompactFormats() {
        // Dates read as YYYYMMDD and times as HHMMSS plus milliseconds. A time given with eight
        // digits has its last two digits taken as hundredths, so "12" becomes "120" milliseconds.
        assertEquals("20240305", new WDDate(2024, 3, 5).getString());
        assertEquals("183005120", new WDHeure("183005120").getString());
        assertEquals("183005120", new WDHeure("18300512").getString());
        // The missing seconds and milliseconds become zeros.
        assertEquals("20240305183000000", new WDDateHeure("202403051830").getString());
    }

    @Test
    public void dateOnlyStringGivesMidnight() {
        WDObjet from = new WDDateHeure();
        // A string with only the date sets the time to midnight.
        from.setValeur("20020101");
        assertEquals("20020101000000000", from.getString());
    }

    @Test
    public void datePlusTimeGivesDateTime() {
        // Adding a time to a date gives a date-time and not a date.
        WDObjet dt = new WDDate(2024, 3, 5).opPlus(new WDHeure("1800"));
        assertTrue(dt.isDateHeure());
        assertEquals("20240305180000000", dt.getString());
    }

    @Test
    public void dayPropertyArithmeticCrossesMonthAndYear() {
        WDObjet to = new WDDateHeure("20240229180000000");
        // Adding one day to the last day of a leap February moves into March, and taking one day
        // from the first of January moves into the year before.
        to.opIncProp(EWDPropriete.PROP_JOUR, new WDEntier(1));
        assertEquals("20240301180000000", to.getString());
        WDObjet till = new WDDate("20240101");
        till.opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(1));
        assertEquals("20231231", till.getString());
    }

    @Test
    public void partsOfDateTime() {
        WDObjet dt = new WDDateHeure("20240305183000000");
        assertEquals("20240305", dt.getPartieDate().getString());
        assertEquals("183000000", dt.getPartieHeure().getString());
    }

    @Test
    public void clearingTheTimeGivesMidnight() {
        WDObjet dt = new WDDateHeure("20240305143015250");
        // Setting hour, minute, second and millisecond to zero one by one keeps the date part.
        dt.setTHeure(0);
        dt.setMinute(0);
        dt.setSeconde(0);
        dt.setMilliSeconde(0);
        assertEquals("20240305000000000", dt.getString());
    }

    @Test
    public void dateTimesCompareChronologically() {
        WDObjet from = new WDDateHeure("20240305180000000");
        assertTrue(new WDDateHeure("20240304235959999").opInf(from));
        assertTrue(new WDDateHeure("20240305180000001").opSup(from));
        assertTrue(from.opEgal(new WDDateHeure("20240305180000000")));
        // A date compared with a date-time counts as midnight of that day, so it is earlier than
        // 18:00 on the same day.
        assertTrue(new WDDate("20240305").opInf(from));
    }

    @Test
    public void differenceOfDateTimesIsSignedDuration() {
        // The earlier value minus the later one gives a negative duration of 1 day, 1 hour and 30
        // minutes. Every part carries the sign, so the days are -1 and the hours -1, and the text
        // puts one '-' before the digits.
        WDObjet d = new WDDateHeure("20240305120000000").opMoins(new WDDateHeure("20240306133000000"));
        assertTrue(d.isDuree());
        assertTrue(((WDDuree) d).isDureeNegative());
        assertEquals(-1, ((WDDuree) d)._getJour());
        assertEquals(-1, ((WDDuree) d)._getHeure());
        assertEquals("-0000001013000000", d.getString());
    }

    @Test
    public void dateTimePlusDurationCarriesOverMidnight() {
        // The duration built here adds two hours, so 23:00 on the last day of the year becomes
        // 01:00 of the next year.
        WDObjet dt = new WDDateHeure("20241231230000000").opPlus(new WDDuree(0, 2, 0, 0, 0, 1));
        assertEquals("20250101010000000", dt.getString());
    }

    @Test
    public void dayLastOfMonthIsClamped() {
        WDDate d = new WDDate("20240215");
        // Day 31 does not exist in this month, so it is clamped to the month's last day, 29.
        d.setJour(31);
        assertEquals("20240229", d.getString());
        assertEquals(4, new WDDate("20240229").getNumeroJour());
    }

    @Test
    public void dateAsNumberIsDayNumberFrom1800() {
        // As a number, a date counts days with the first day of 1800 as 1, so the number 2 is the
        // day after.
        assertEquals(1, new WDDate("18000101").getInt());
        assertEquals("18000102", new WDDate(2).getString());
    }

    @Test
    public void timeAsNumberIsHundredthsSinceMidnight() {
        // One hour is 3600 seconds, which is 360000 hundredths.
        assertEquals(360000, new WDHeure("010000000").getInt());
    }

    // ---------------------------------------------------------------- multilingual

    @Test
    public void multilingualTextFollowsCurrentLanguage() {
        // Index 0 picks the first text and index 1 the second.
        assertEquals("Report", WDChaineMultilangue.getString("Report", "Rapport", "Report", "Report", "Report", "Report"));
        WDChaineMultilangue.setIndiceLangue(1);
        assertEquals("Terug", WDChaineMultilangue.getString("Back", "Terug", "Back", "Back", "Back", "Back"));
    }

    @Test
    public void multilingualFallsBackToFirstTextOutsideTheLanguages() {
        // An index past the six texts falls back to the first text.
        WDChaineMultilangue.setIndiceLangue(9);
        assertEquals("Back", WDChaineMultilangue.getString("Back", "Terug", "Back", "Back", "Back", "Back"));
    }
}
