/*
 * Robolectric tests for two list-like controls. The first is a looper whose rows feed two shared
 * labels through attributes. The second is an internal-window control that shows one internal
 * window per ViewPager page. setUp puts a Robolectric activity in ActivityHolder, builds the
 * looper, empties it and adds three rows, so every looper test starts from the same three rows.
 * Row numbers given to get(i) and returned by the looper's value count from 1, while adapter
 * positions count from 0, so position 1 is row 2. The swipe test attaches its pager to the
 * activity and forces a draw after each change, so pages are created or dropped before it checks
 * them.
 */
package fr.pcsoft.wdjava.framework.ihm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetreInterne;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Looper filled like IW_Report (two attributes bound to two labels), and WIN_Swipe's internal window
 * control showing internal windows in its pages.
 */
@RunWith(RobolectricTestRunner.class)
public class LooperTest {

    /** A label placed in a looper row or an internal window. */
    static class Libelle extends WDLibelle {
        /**
         * The view is taken once, when the label is built. The tests read this same TextView after
         * drawing different rows, so they rely on one label view being refilled for each row drawn
         * rather than one view per row.
         */
        final TextView vue = getVueTexte();

        Libelle(String nom, int x) {
            setNom(nom);
            // Offsets 0 and 150 with a width of 100 put the two labels side by side, at 0..100 and
            // 150..250, inside the 316-wide row.
            setPositionInitiale(x, 0);
            setTailleInitiale(100, 40);
        }
    }

    /**
     * Binds an attribute to the value property of a control, so each row's value for the attribute
     * is what that control shows when the row is drawn and what get(row).get(name) reads and
     * writes.
     */
    static WDAttributZR attribut(String nom, AltitudeItem champ) {
        WDAttributZR a = new WDAttributZR();
        a.setNom(nom);
        a.setChampAssocie(champ);
        a.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
        return a;
    }

    /** Declared the way the generated LOOP_REPORT is. */
    static class Boucle extends WDZoneRepetee {
        final Libelle stcReport = new Libelle("STC_Report", 0);
        final Libelle stcReportId = new Libelle("STC_ReportID", 150);
        String idLuALaSelection;

        /**
         * Attribute1 feeds STC_Report and Attribute2 feeds STC_ReportID. A row added as {"Group
         * sales", 1} therefore shows "Group sales" in the first label and "1" in the second. Each
         * label is finished before it is added under the name that get(row).get(name) later looks
         * up.
         */
        @Override public void initialiserSousObjets() {
            ajouterAttributZR(attribut("Attribute1", stcReport));
            ajouterAttributZR(attribut("Attribute2", stcReportId));
            stcReport.terminerInitialisation();
            ajouterChamp("STC_Report", stcReport);
            stcReportId.terminerInitialisation();
            ajouterChamp("STC_ReportID", stcReportId);
            creerAttributAuto();
        }

        @Override public void initialiserObjet() {
            setNom("LOOP_REPORT");
            setPositionInitiale(0, 0);
            setTailleInitiale(316, 387);
            setValeurInitiale("");
            setModeSelection(99);
            setParamAffichage(0, 1, 314, 40);
            setCouleurCellule(0x191919, 0x191919, 0, 0xB7FE);
            activerEcoute();
            initialiserSousObjets();
            terminerInitialisation();
        }

        /**
         * Only the selection listener is turned on. The click test relies on it to reach
         * selectionLigne.
         */
        @Override public void activerEcoute() { activerEcouteurSelection(); }

        @Override public void selectionLigne() {
            super.selectionLigne();
            // Reads the selected row's ID label after the base handling has run. Picking adapter
            // position 2 selects row 3 ("Vat sales", 2), so this stores "2", which the click test
            // checks.
            idLuALaSelection = get(this).get("STC_ReportID").getString();
        }
    }

    /** An internal window with one label; counts its initialisations. */
    static class FenetreInterne extends WDFenetreInterne {
        /**
         * The name is passed in so that one class serves both IW_Report and IW_Detail.
         */
        final String nomFI;
        Libelle stc;
        /**
         * The swipe test expects exactly 1 after a window's page is shown, so a page must not
         * initialise its window twice.
         */
        int nbInit;

        FenetreInterne(String nom) { nomFI = nom; }

        /**
         * stc stays null until this runs, and initialiserObjet dereferences it, so creerChamps
         * must come first.
         */
        @Override protected void creerChamps() { stc = new Libelle("STC_Titre", 0); }

        @Override public void initialiserObjet() {
            setNom(nomFI);
            setTailleInitiale(320, 389);
            // The label is tied to this internal window before it is finished and added.
            stc.setFenetreInterne(getWDFenetreInterneThis());
            stc.terminerInitialisation();
            ajouter("STC_Titre", stc);
            terminerInitialisation();
        }

        @Override public void init() {
            super.init();
            // Counted only after super.init returns, so a failing super.init leaves the count
            // unchanged.
            nbInit++;
        }
    }

    /** The project declares its internal windows through getters, as GWDPUnitouch_Reporting does. */
    public static class Projet extends WDProjet {
        final FenetreInterne iwReport = new FenetreInterne("IW_Report");
        final FenetreInterne iwDetail = new FenetreInterne("IW_Detail");

        public FenetreInterne getIW_Report() { return iwReport; }
        public FenetreInterne getIW_Detail() { return iwDetail; }

        @Override public String getPackageRacine() { return "fr.pcsoft.wdjava"; }
        @Override public String getNomAPK() { return "Test"; }
        @Override public String getVersionApplication() { return "1.0"; }
        @Override public boolean isModeAnsi() { return true; }
        @Override public boolean isAffectationTableauParCopie() { return true; }
    }

    /** Declared the way WIN_Swipe's IW_Swipe is; its selection reads the page position. */
    static class Swipe extends WDChampFenetreInterneExt {
        int positionLue;

        @Override public void initialiserObjet() {
            setNom("IW_Swipe");
            setPositionInitiale(0, 43);
            setTailleInitiale(320, 389);
            // Page 1 shows the internal window named IW_Report. The swipe test checks that
            // position 1 holds the project's iwReport instance.
            setFenetreInterne("IW_Report");
            setNbFenetreAvantRecyclage(5);
            activerEcoute();
            terminerInitialisation();
        }

        /**
         * Only the selection listener is turned on; moving to another page relies on it to run
         * selectionLigne.
         */
        @Override public void activerEcoute() { activerEcouteurSelection(); }

        @Override public void selectionLigne() {
            super.selectionLigne();
            // Reads the page position of the control whose code is running, obtained through
            // WDContexte.getMoiMeme(). After moving to page 2 the test expects 2 here.
            positionLue = WDAPIFenetreInterne.fiListePosition(WDContexte.getMoiMeme()).getInt();
        }
    }

    private Activity activite;
    private Boucle boucle;
    private ListView liste;

    @Before
    public void setUp() {
        // The activity is set in ActivityHolder before the looper is built and initialised; every
        // test relies on this order.
        activite = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHolder.setActivity(activite);
        boucle = new Boucle();
        boucle.initialiserObjet();
        // The main component is the ListView whose adapter the tests use to count and draw rows.
        liste = (ListView) boucle.getCompPrincipal();
        // Emptying first makes the three added rows rows 1 to 3: row 1 is ("Open accounts", 9001),
        // row 2 is ("Group sales", 1), and row 3 is ("Vat sales", 2).
        WDAPIZoneRepetee.zoneRepeteeSupprimeTout(boucle);
        WDAPIZoneRepetee.zoneRepeteeAjouteLigne(boucle, new WDObjet[] { new WDChaine("Open accounts"), new WDEntier(9001) });
        WDAPIZoneRepetee.zoneRepeteeAjouteLigne(boucle, new WDObjet[] { new WDChaine("Group sales"), new WDEntier(1) });
        WDAPIZoneRepetee.zoneRepeteeAjouteLigne(boucle, new WDObjet[] { new WDChaine("Vat sales"), new WDEntier(2) });
    }

    /**
     * Runs a full measure, layout and draw pass at an exact size into an offscreen bitmap. A row
     * view returned by the adapter is then laid out and drawn without being attached to a window.
     */
    private static void dessiner(View vue, int largeur, int hauteur) {
        vue.measure(View.MeasureSpec.makeMeasureSpec(largeur, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(hauteur, View.MeasureSpec.EXACTLY));
        vue.layout(0, 0, largeur, hauteur);
        vue.draw(new Canvas(Bitmap.createBitmap(largeur, hauteur, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void addedRowsAreShownThroughTheAttributes() {
        // The API count and the adapter count must agree: 3 rows.
        assertEquals(3, WDAPIZoneRepetee.zoneRepeteeOccurrence(boucle).getInt());
        assertEquals(3, liste.getAdapter().getCount());

        // Drawing a row gives each label the row's value of its attribute.
        dessiner(liste.getAdapter().getView(1, null, liste), 316, 40);
        assertEquals("Group sales", boucle.stcReport.vue.getText().toString());
        assertEquals("1", boucle.stcReportId.vue.getText().toString());
        // Adapter position 2 is row 3, so the same first label now shows "Vat sales" instead of
        // "Group sales".
        dessiner(liste.getAdapter().getView(2, null, liste), 316, 40);
        assertEquals("Vat sales", boucle.stcReport.vue.getText().toString());

        // LOOP[i].Control..Visible hides the control in that row only.
        boucle.get(2).get("STC_ReportID").setVisible(false);
        // get(2) is row 2, which is adapter position 1, so only that position is drawn with the ID
        // label GONE. Drawing position 0 afterwards must set the shared label back to VISIBLE.
        dessiner(liste.getAdapter().getView(1, null, liste), 316, 40);
        assertEquals(View.GONE, boucle.stcReportId.vue.getVisibility());
        dessiner(liste.getAdapter().getView(0, null, liste), 316, 40);
        assertEquals(View.VISIBLE, boucle.stcReportId.vue.getVisibility());

        // LOOP[i].Control reads and writes the row's value.
        assertEquals("9001", boucle.get(1).get("STC_ReportID").getString());
        // get(1) read row 1's integer 9001 as the string "9001". Writing row 3's label changes
        // only row 3; row 2 still reads "Group sales".
        boucle.get(3).get("STC_Report").setValeur("BTW overzicht");
        assertEquals("BTW overzicht", boucle.get(3).get("STC_Report").getString());
        assertEquals("Group sales", boucle.get(2).get("STC_Report").getString());
    }

    @Test
    public void pickingARowSelectsItAndRunsSelectionLigne() {
        // -1 means no row is selected. After a click on adapter position 2, the value is row
        // number 3.
        assertEquals(-1, boucle.getInt());
        View ligne = liste.getAdapter().getView(2, null, liste);
        // Passes the view, position 2 and id 2 to the list's item-click path, as a tap on the
        // third row would.
        liste.performItemClick(ligne, 2, 2);
        assertEquals(3, boucle.getInt());
        assertEquals("2", boucle.idLuALaSelection);

        // Removing every row also clears the selection, back to -1 with a count of 0.
        WDAPIZoneRepetee.zoneRepeteeSupprimeTout(boucle);
        assertEquals(0, WDAPIZoneRepetee.zoneRepeteeOccurrence(boucle).getInt());
        assertEquals(-1, boucle.getInt());
    }

    @Test
    public void internalWindowIsShownInAPageOfTheSwipeControl() {
        // Built before the swipe control. The assertions then compare the pages' windows with this
        // instance's iwReport and iwDetail.
        Projet projet = new Projet();
        Swipe swipe = new Swipe();
        swipe.initialiserObjet();
        ViewPager pager = (ViewPager) swipe.getCompPrincipal();
        // The pager fills its pages once it is in a window.
        activite.setContentView(pager);
        // The draw after attaching makes the pager create its first page.
        dessiner(pager, 320, 389);

        // Page 1 loads IW_Report into the pager.
        assertEquals(1, projet.iwReport.nbInit);
        assertSame(pager, projet.iwReport.getCompConteneur().getParent());
        // Page positions count from 1, so the only page is position 1.
        assertEquals(1, WDAPIFenetreInterne.fiListePosition(swipe).getInt());
        assertSame(projet.iwReport, swipe.getFenetreInterneChargee());

        // A second page shows another internal window; moving to it runs the selection.
        assertEquals(2, WDAPIFenetreInterne.fiListeAjoute(swipe, "IW_Detail").getInt());
        WDAPIFenetreInterne.fiListePosition(swipe, 2);
        // Moving to page 2 and drawing creates that page. This initialises IW_Detail once, puts
        // its container in the pager and runs selectionLigne, which reads position 2.
        dessiner(pager, 320, 389);
        assertEquals(1, projet.iwDetail.nbInit);
        assertSame(pager, projet.iwDetail.getCompConteneur().getParent());
        assertEquals(2, swipe.positionLue);
        assertEquals(2, WDAPIFenetreInterne.fiListeOccurrence(swipe).getInt());

        // Removing the page unloads its internal window.
        WDAPIFenetreInterne.fiListePosition(swipe, 1);
        // The pager is moved back to page 1 before page 2 is removed. After the next draw,
        // IW_Detail no longer has a container.
        WDAPIFenetreInterne.fiListeSupprime(swipe, 2);
        dessiner(pager, 320, 389);
        assertNull(projet.iwDetail.getCompConteneur());
    }
}
