/*
 * Calls the runtime's API functions directly, without any window, and checks what they return. The
 * groups covered are extracting an associated file, numeric formatting, min and max, math, zip
 * archives kept under a name, random numbers and hexadecimal. Before each test the Android context
 * is set and the project from SocketTest is built, so WDProjet.getInstance() and the data folder
 * are available. The file tests then write into that data folder.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.mycompany.unitouch_reporting.R;

import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDSTD.WDAPINum;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDZIP.WDAPIZip;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Groups of the runtime's API reached as the app calls them: numbers, math, zip archives in the data
 * folder, random numbers and hexadecimal.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiGroupsTest {

    /**
     * The directory returned by fRepDonnees; the file and zip tests create their files in it.
     */
    private File dataFolder;

    @Before
    public void startProject() {
        WDAppManager.setCtxAndroid(RuntimeEnvironment.getApplication());
        // The project is built only for its side effect: it becomes the instance the API reads,
        // and the object is not kept.
        new SocketTest.Project();
        dataFolder = new File(WDAPIFichier.fRepDonnees().getString());
    }

    // ---------------------------------------------------------------- files

    @Test
    public void extractTheAssociatedFileIntoTheDataFolder() throws IOException {
        // Registers Controls.txt under the raw resource, so fExtraitRessource can find it by that
        // name.
        WDProjet.getInstance().ajouterFichierAssocie("Controls.txt", R.raw.controls_1, "");
        File target = new File(dataFolder, "Controls.txt");
        assertTrue(WDAPIFichier.fExtraitRessource("Controls.txt", target.getPath()).getBoolean());
        try (InputStream raw = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.controls_1)) {
            // The extracted file must match the resource byte for byte.
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(target.toPath()));
        }
    }

    // ---------------------------------------------------------------- numbers

    @Test
    public void numericToStringWithTheAmountFormat() {
        // ".2f" writes two decimals even for zero.
        assertEquals("0.00", WDAPINum.numeriqueVersChaine(new WDEntier(0), ".2f").getString());
        // "12345" is read as a number and divided by 100, giving 123.45.
        WDObjet amount = WDAPIChaine.val(new WDChaineA("12345")).opDiv(100);
        assertEquals("123.45", WDAPINum.numeriqueVersChaine(amount, ".2f").getString());
        // A string that is not a number comes back unchanged.
        assertEquals("abc", WDAPINum.numeriqueVersChaine(new WDChaineA("abc"), ".2f").getString());
        // exponent format: the mantissa of a value below 1 is brought to 1..10
        assertTrue(WDAPINum.numeriqueVersChaine(new WDReel(0.05), ".2e").getString().startsWith("5.00"));
        // a decimal part below 0.001 is written out, not in scientific notation
        assertEquals("3.0001", WDAPINum.numeriqueVersChaine(new WDReel(3.0001), ".4f").getString());
    }

    @Test
    public void minAndMaxOfTheChartValues() {
        // 255 * 0.7 is 178.5, which getInt reads as 178.
        assertEquals(178, WDAPINum.min(new WDObjet[] {new WDEntier(255), new WDEntier(255).opMult(0.7)}).getInt());
        assertEquals(7, WDAPINum.max(new WDObjet[] {new WDEntier(4), new WDEntier(-3), new WDEntier(7)}).getInt());
    }

    // ---------------------------------------------------------------- math

    @Test
    public void absRoundAndIntegerPart() {
        assertEquals(150, WDAPIMath.abs(new WDEntier(-150)).getInt());
        assertEquals(2.5, WDAPIMath.abs(new WDReel(-2.5)).getDouble(), 0.0);
        // A value beyond the int range keeps its 8-byte type through abs.
        assertEquals(3000000000L, WDAPIMath.abs(new WDEntier8(-3000000000L)).getLong());
        // 12.345 is stored as a double just below 12.345, yet the result is 12.35, so the rounding
        // works on the decimal value.
        assertEquals(12.35, WDAPIMath.arrondi(new WDReel(12.345), 2).getDouble(), 1e-9);
        assertEquals(12, WDAPIMath.arrondiInferieur(new WDReel(12.9)).getInt());
        assertEquals(13, WDAPIMath.arrondiSuperieur(new WDReel(12.1)).getInt());
        // partieEntiere rounds down, so -2.5 gives -3, not -2.
        assertEquals(-3, WDAPIMath.partieEntiere(new WDReel(-2.5)).getInt());
        // The fraction is still found on a value too large for an int.
        assertEquals(0.25, WDAPIMath.partieDecimale(new WDReel(3000000000.25)).getDouble(), 1e-6);
        // The second argument is the root's degree: the cube root of 27 is 3.
        assertEquals(3.0, WDAPIMath.racine(27, 3).getDouble(), 1e-9);
        assertEquals(1024.0, WDAPIMath.puissance(2, 10).getDouble(), 0.0);
        // 21! is beyond the 64-bit integer range, so it comes back as a real; the 1e4 delta allows
        // for the rounding at that size.
        assertEquals(5.109094217170944E19, WDAPIMath.factorielle(21).getDouble(), 1e4);
    }

    // ---------------------------------------------------------------- zip

    private File writeFile(String name, String content) throws IOException {
        File file = new File(dataFolder, name);
        // Written as UTF-8 and read back the same way by read.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void zipCreateAddListExtractAndCompare() throws IOException {
        File report = writeFile("report.txt", "Group sales\t1250\n");
        String archive = new File(dataFolder, "log.zip").getPath();
        // The archive is created under the name "LOG", which every later call uses; 0 means
        // success.
        assertEquals(0, WDAPIZip.zipCree("LOG", archive).getInt());
        assertTrue(WDAPIZip.zipExiste("LOG").getBoolean());
        assertEquals(0, WDAPIZip.zipAjouteFichier("LOG", report.getPath(), new WDEntier(0)).getInt());
        assertEquals(1, WDAPIZip.zipNbFichier("LOG").getInt());
        assertEquals("report.txt", WDAPIZip.zipListeFichier("LOG").getString());
        // 17 is the byte size of the one file: "Group sales", a tab, "1250" and a newline are 11 +
        // 1 + 4 + 1 bytes.
        assertEquals(17, WDAPIZip.zipTaille("LOG").getLong());

        File out = new File(dataFolder, "out");
        assertEquals(0, WDAPIZip.zipExtraitTout("LOG", new WDChaineA(out.getPath())).getInt());
        assertEquals(read(report), read(new File(out, "report.txt")));
        assertEquals(0, WDAPIZip.zipFerme("LOG").getInt());
        // Closing frees the name, so no archive exists under it any more.
        assertFalse(WDAPIZip.zipExiste("LOG").getBoolean());
    }

    @Test
    public void zipReopenExtractOneFileAndDeleteIt() throws IOException {
        File a = writeFile("a.txt", "first");
        File b = writeFile("b.txt", "second");
        String archive = new File(dataFolder, "two.zip").getPath();
        WDAPIZip.zipCree("TWO", archive);
        WDAPIZip.zipAjouteFichier("TWO", a.getPath(), new WDEntier(0));
        WDAPIZip.zipAjouteFichier("TWO", b.getPath(), new WDEntier(0));
        // Closed so that the next open reads the archive back from disk.
        WDAPIZip.zipFerme("TWO");

        assertEquals(0, WDAPIZip.zipOuvre("TWO", archive).getInt());
        assertEquals(2, WDAPIZip.zipNbFichier("TWO").getInt());
        // Positions are 1-based, so b.txt, added second, is at 2.
        assertEquals(2, WDAPIZip.zipChercheFichier("TWO", "b.txt").getInt());
        File out = new File(dataFolder, "one");
        assertEquals(0, WDAPIZip.zipExtraitFichier("TWO", new WDChaineA("b.txt"), new WDChaineA(out.getPath())).getInt());
        // The current file is the one just extracted.
        assertEquals("b.txt", WDAPIZip.zipFichierEnCours("TWO").getString());
        assertEquals("second", read(new File(out, "b.txt")));
        // Extracting one file leaves the other in the archive only.
        assertFalse(new File(out, "a.txt").exists());

        assertEquals(0, WDAPIZip.zipSupprimeFichier("TWO", new WDChaineA("a.txt")).getInt());
        assertEquals(1, WDAPIZip.zipNbFichier("TWO").getInt());
        // A name that is not in the archive gives -1.
        assertEquals(-1, WDAPIZip.zipChercheFichier("TWO", "a.txt").getInt());
        WDAPIZip.zipFerme("TWO");

        // opened without the write bit, then closed: the file can be written again
        assertEquals(0, WDAPIZip.zipOuvre("TWO", archive, 0).getInt());
        WDAPIZip.zipFerme("TWO");
        // The owner's write bit is set again after the close.
        assertTrue(Files.getPosixFilePermissions(new File(archive).toPath()).contains(PosixFilePermission.OWNER_WRITE));
    }

    @Test
    public void zipOpenOfAFileThatIsNoArchiveLeavesTheNameFree() throws IOException {
        String notAnArchive = writeFile("notes.zip", "not an archive").getPath();
        // A file that is not a zip gives 3 and registers no archive under the name.
        assertEquals(3, WDAPIZip.zipOuvre("NOTES", notAnArchive).getInt());
        assertFalse(WDAPIZip.zipExiste("NOTES").getBoolean());
    }

    // ---------------------------------------------------------------- misc

    @Test
    public void randomStaysWithinItsBoundsAndReachesThem() {
        Set<Integer> seen = new HashSet<>();
        // Missing any of the five values in 2000 draws is vanishingly unlikely, so the set must
        // hold every value from -2 to 2.
        for (int i = 0; i < 2000; i++) {
            int value = WDAPIDiversSTD.hasard(-2, 2).getInt();
            assertTrue(value >= -2 && value <= 2);
            seen.add(value);
        }
        assertEquals(5, seen.size());
    }

    @Test
    public void integerToHexadecimalAndBack() {
        // Uppercase digits with no prefix, and hexaVersEntier reads that form back.
        assertEquals("FF", WDAPIDiversSTD.entierVersHexa(new WDEntier(255)).getString());
        assertEquals(255, WDAPIDiversSTD.hexaVersEntier("FF").getInt());
    }
}
