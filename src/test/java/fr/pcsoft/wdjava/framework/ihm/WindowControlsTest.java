/*
 * Robolectric tests that open a window declared like generated code and drive its label, button
 * and image through the runtime API. openWindow registers the window in a project and opens it
 * with ouvreSoeur, which starts an activity. Robolectric records that intent; the test builds
 * WDActiviteFenetre from it and idles the main looper. The activity finds its window through the
 * static fenetre field, so that field must be set before the activity is built. The tests then
 * check the view tree, the click handler, closing, the orientation seen from window code, the
 * Erreur dialog and a drawing. Native graphics mode gives real pixel values, which the drawing
 * test reads.
 */
package fr.pcsoft.wdjava.framework.ihm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * A window declared like the generated GWDFWIN_About (a label, a button and an image), opened through
 * its activity: its controls show their captions and values, a click runs the button's handler, Erreur
 * shows its message and a drawing lands in the image control.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WindowControlsTest {

    /**
     * Static because Robolectric creates WDActiviteFenetre itself, with no reference to the test
     * instance. openWindow reassigns it before every test.
     */
    static FenAPropos fenetre;

    public static class Projet extends WDProjet {
        @Override public String getPackageRacine() { return "fr.pcsoft.wdjava"; }
        @Override public String getNomAPK() { return "Test"; }
        @Override public String getVersionApplication() { return "1.0"; }
        @Override public boolean isModeAnsi() { return true; }
        @Override public boolean isAffectationTableauParCopie() { return true; }
    }

    /** Written like GWDFWIN_About. */
    public static class FenAPropos extends WDFenetre {
        public GWDSTCVersion mWD_STCVersion;
        public GWDBTN_Back mWD_BTN_Back;
        public GWDIMG_Chart mWD_IMG_Chart;

        /**
         * After the base init, the label's value is set to "1.0.7". The label then shows that
         * value instead of its caption "Version number".
         */
        @Override
        public void init() {
            super.init();
            mWD_STCVersion.setValeur("1.0.7");
        }

        @Override public boolean isMaximisee() { return false; }
        @Override public boolean isAvecBarreDeTitre() { return false; }
        @Override public String getNomGabarit() { return "150 ActivAndroid 2"; }
        /**
         * The window itself turns on no listener.
         */
        @Override public void activerEcoute() { }

        /**
         * initialiserObjet calls initialiserObjet on all three fields, so they must already have
         * been created here when it runs.
         */
        @Override
        protected void creerChamps() {
            mWD_STCVersion = new GWDSTCVersion();
            mWD_BTN_Back = new GWDBTN_Back();
            mWD_IMG_Chart = new GWDIMG_Chart();
        }

        @Override
        public void initialiserObjet() {
            setQuid(2509531528375187223L);
            setNom("WIN_About");
            setType(1);
            setCouleur(0);
            setCouleurFond(1644825);
            setTailleInitiale(316, 246);
            setTitre(WDChaineMultilangue.getString("About", "Over", "About", "About", "About", "About"));
            setPersistant(false);
            activerEcoute();
            // Each control is initialised before it is added. The name given to ajouter is the key
            // that getFils("STCVersion") and the drawing target "WIN_About.IMG_Chart" look up.
            mWD_STCVersion.initialiserObjet();
            ajouter("STCVersion", mWD_STCVersion);
            mWD_BTN_Back.initialiserObjet();
            ajouter("BTN_Back", mWD_BTN_Back);
            mWD_IMG_Chart.initialiserObjet();
            ajouter("IMG_Chart", mWD_IMG_Chart);
            terminerInitialisation();
        }

        public static class WDActiviteFenetre extends WDActivite {
            /**
             * Returns whatever window openWindow stored last, which binds the activity built from
             * the intent to that window.
             */
            @Override protected WDFenetre getFenetre() { return fenetre; }
        }

        class GWDSTCVersion extends WDLibelle {
            @Override
            public void initialiserObjet() {
                super.initialiserObjet();
                // The control is an inner class so it can reach FenAPropos.this and attach itself
                // to its window before being finished.
                setFenetre(FenAPropos.this.getWDFenetreThis());
                setNom("STCVersion");
                setType(3);
                setTypeSaisie(0);
                setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
                setLibelle(WDChaineMultilangue.getString("Version number", "Versie nummer", "", "", "", ""));
                setEtatInitial(0);
                setPositionInitiale(153, 82);
                setTailleInitiale(163, 22);
                setCadrageHorizontal(0);
                setCadrageVertical(0);
                setVisibleInitial(true);
                setTauxAncrage(1000, 1000, 1000, 1000);
                setEllipse(0);
                setPresenceLibelle(true);
                // 16777215 is 0xFFFFFF. The caption test expects the label's text colour as the
                // opaque ARGB value 0xFFFFFFFF.
                setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 3);
                setCadreExterieur(1, -1, 1644825, 0, 4, 4);
                activerEcoute();
                terminerInitialisation();
            }

            /**
             * The label turns on no listener, so it takes no clicks.
             */
            @Override public void activerEcoute() { }
        }

        class GWDBTN_Back extends WDBouton {
            int nbClics;
            int orientation;

            /**
             * The base handling runs first, then the count is incremented and the orientation is
             * read from inside window code. Finally " (checked)" is appended to the label's value,
             * turning "1.0.7" into "1.0.7 (checked)".
             */
            @Override
            public void clicSurBoutonGauche() {
                super.clicSurBoutonGauche();
                nbClics++;
                // Read here because the orientation is only defined while window code runs. The
                // tests expect 0 in portrait and 270 after switching to landscape, while the same
                // call outside a window gives -1.
                orientation = WDAPIFenetre.fenOrientation().getInt();
                mWD_STCVersion.setValeur(mWD_STCVersion.getString() + " (checked)");
            }

            @Override
            public void initialiserObjet() {
                super.initialiserObjet();
                setFenetre(FenAPropos.this.getWDFenetreThis());
                setNom("BTN_Back");
                setType(4);
                setLibelle(WDChaineMultilangue.getString("Back", "Terug", "Back", "Back", "Back", "Back"));
                setNavigable(false);
                setEtatInitial(0);
                setPositionInitiale(0, 192);
                setTailleInitiale(104, 54);
                setTypeBouton(0);
                setBoutonOnOff(false);
                setLibelleVAlign(1);
                setLibelleHAlign(1);
                setPresenceLibelle(true);
                setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2);
                setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 1));
                setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 1));
                setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
                setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
                activerEcoute();
                terminerInitialisation();
            }

            /**
             * Turns on the click listener. Without it, performClick would not reach
             * clicSurBoutonGauche, and the click test would see nbClics stay 0.
             */
            @Override public void activerEcoute() { activerEcouteurClic(); }
        }

        class GWDIMG_Chart extends WDChampImage {
            @Override
            public void initialiserObjet() {
                super.initialiserObjet();
                setFenetre(FenAPropos.this.getWDFenetreThis());
                setNom("IMG_Chart");
                setType(8);
                setPositionInitiale(16, 2);
                setTailleInitiale(100, 60);
                setValeurInitiale(WDChaineMultilangue.getString("", "", "", "", "", ""));
                setParamImage(6, 0, true, 100);
                setPresenceLibelle(false);
                activerEcoute();
                terminerInitialisation();
            }

            @Override public void activerEcoute() { }
        }
    }

    private WDActivite activite;

    @Before
    public void openWindow() {
        // The context is given before anything is built. ActivityHolder is cleared so that no
        // activity from an earlier test is current before the window's own activity exists.
        WDAppManager.setCtxAndroid(RuntimeEnvironment.getApplication());
        ActivityHolder.setActivity(null);
        Projet projet = new Projet();
        projet.initialiserProjet("Test", "", null);
        fenetre = new FenAPropos();
        // Registered under "WIN_About", the name that ferme and the "WIN_About.IMG_Chart" drawing
        // target resolve.
        projet.ajouterFenetre("WIN_About", fenetre);

        WDAPIFenetre.ouvreSoeur(fenetre);
        // Robolectric does not launch the started activity; it records the intent. That intent is
        // taken here and used to build and run the window's activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activite = Robolectric.buildActivity(FenAPropos.WDActiviteFenetre.class, intent).setup().get();
        // Runs the tasks queued on the main thread so that opening has finished before any test
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same pass as in the looper tests, but it returns the bitmap so pixels can be read after
     * drawing.
     */
    private static Bitmap dessiner(View vue, int largeur, int hauteur) {
        vue.measure(View.MeasureSpec.makeMeasureSpec(largeur, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(hauteur, View.MeasureSpec.EXACTLY));
        vue.layout(0, 0, largeur, hauteur);
        Bitmap bitmap = Bitmap.createBitmap(largeur, hauteur, Bitmap.Config.ARGB_8888);
        vue.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void controlsShowTheirCaptionAndValueInTheWindowActivity() {
        TextView libelle = (TextView) fenetre.mWD_STCVersion.getCompPrincipal();
        Button bouton = (Button) fenetre.mWD_BTN_Back.getCompPrincipal();
        // The activity built from the recorded intent must be the window's own activity, and both
        // controls must sit directly in the window's container.
        assertSame(activite, fenetre.getActivite());
        assertSame(fenetre.getCompConteneur(), libelle.getParent());
        assertSame(fenetre.getCompConteneur(), bouton.getParent());
        assertEquals(View.VISIBLE, libelle.getVisibility());

        // init replaced the label's caption by its value; the button shows its caption.
        assertEquals("1.0.7", libelle.getText().toString());
        assertEquals("1.0.7", fenetre.mWD_STCVersion.getString());
        assertEquals("Back", bouton.getText().toString());
        assertEquals(0xFFFFFFFF, libelle.getCurrentTextColor());
        assertSame(fenetre.mWD_STCVersion, fenetre.getFils("STCVersion"));
    }

    @Test
    public void clickOnTheButtonRunsItsHandler() {
        assertTrue(fenetre.mWD_BTN_Back.getCompPrincipal().performClick());
        assertEquals(1, fenetre.mWD_BTN_Back.nbClics);
        assertEquals("1.0.7 (checked)", fenetre.mWD_STCVersion.getString());
    }

    @Test
    public void closingTheWindowFinishesItsActivity() {
        WDAPIFenetre.ferme(new WDChaineU("WIN_About"));
        // After closing, the window reports state 8 and its activity is finishing.
        assertEquals(8, WDAPIFenetre.fenEtat(fenetre).getInt());
        assertTrue(activite.isFinishing());
    }

    @Test
    public void orientationSeenFromTheWindowCodeFollowsTheScreen() {
        fenetre.mWD_BTN_Back.getCompPrincipal().performClick();
        assertEquals(0, fenetre.mWD_BTN_Back.orientation);
        // Switches the simulated configuration to landscape. The next click inside window code
        // then reads 270.
        RuntimeEnvironment.setQualifiers("+land");
        fenetre.mWD_BTN_Back.getCompPrincipal().performClick();
        assertEquals(270, fenetre.mWD_BTN_Back.orientation);
        // outside the code of a window there is none
        assertEquals(-1, WDAPIFenetre.fenOrientation().getInt());
    }

    @Test
    public void erreurShowsItsMessageAndWaitsForOk() {
        // Pressed while Erreur waits for the user.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        });
        WDAPIDialogue.erreur("Unable to save settings.");

        AlertDialog dialogue = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialogue);
        assertTrue(shadowOf(dialogue).getMessage().toString().contains("Unable to save settings."));
        assertFalse(dialogue.isShowing());
    }

    @Test
    public void drawingLandsInTheImageControl() {
        WDChampImage image = fenetre.mWD_IMG_Chart;
        // The drawing targets the image control by window and control name. It fills the rectangle
        // from (10,10) to (40,30), so the pixel (20,20) lies inside it.
        int rouge = WDAPIDessin.rvb(255, 0, 0).getInt();
        WDAPIDessin.dDebutDessin(new WDChaineU("WIN_About.IMG_Chart"));
        WDAPIDessin.dRectangle(10, 10, 40, 30, rouge, rouge);
        WDAPIDessin.dFinDessin(image);

        assertEquals(rouge, WDAPIDessin.dPixelCouleur(image, 20, 20).getInt());
        // (80,50) lies outside the rectangle and reads plain white. dPixelCouleur gives the colour
        // without an alpha byte, so white is 0xFFFFFF.
        assertEquals(0xFFFFFF, WDAPIDessin.dPixelCouleur(image, 80, 50).getInt());
        // The view shows the drawing, stretched to its size.
        Bitmap vue = dessiner(image.getCompPrincipal(), 200, 120);
        // The 100 by 60 image is drawn into a 200 by 120 view, stretched by 2. View pixel (40,40)
        // maps back to image pixel (20,20), which reads as opaque red with its alpha byte.
        assertEquals(0xFFFF0000, vue.getPixel(40, 40));
    }
}
