/*
 * Drives the reporting app end to end under Robolectric and checks the text description of the
 * screen that comes back. Each test may first write settings keys, then starts the app through the
 * driver, then feeds it action lines such as type, click, back, start and wait. The driver is
 * created in launch and closed after every test, so run, login and the driver calls only work once
 * launch has run. Some tests also set up data by reaching into the session object or the settings
 * file directly, before the next action.
 */
package com.mycompany.unitouch_reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mycompany.unitouch_reporting.wdgen.GWDPUnitouch_Reporting;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.AltitudeItem;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

/**
 * The app's jobs that run, each through the app as it is joined, driven as the start command drives
 * it ({@link AppDriver}); then their error paths. The login and the update check end in the runtime's error (the
 * web-service description names and the FTP command words are hidden strings that stay empty), so the jobs behind
 * them have no test here; windows whose own code runs without the login's data are opened by name. A test reads the
 * screen the driver describes after the last action.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Set only by launch, so it stays null in a test that fails before launching; closeApp allows
     * for that.
     */
    private AppDriver app;

    @After
    public void closeApp() {
        // Without this guard, a test that never launched would fail a second time in teardown.
        if (app != null) {
            app.close();
        }
    }

    /** Starts the app from its launcher after setting the given REPORT keys (key, value, ...) of SETTINGS.INI. */
    private String launch(String... settings) {
        // Settings come as key, value pairs, and the i + 1 bound drops an odd trailing key instead
        // of reading past the array. For example, ("HOST", "x", "LANGUAGE") writes only HOST.
        for (int i = 0; i + 1 < settings.length; i += 2) {
            StandIns.write(settings[i], settings[i + 1]);
        }
        // The settings are written before the driver is created, so the app sees them when it
        // starts.
        app = new AppDriver();
        return app.launch();
    }

    /** Runs the action lines; returns the screen after the last. */
    private String run(String... lines) {
        // Stays null when no lines are given; each perform replaces it, so only the screen after
        // the last action is returned.
        String screen = null;
        for (String line : lines) {
            screen = app.perform(line);
        }
        return screen;
    }

    private String login(String company, String user, String password) {
        // Fills the three fields in order and then clicks login. A typed value replaces what the
        // saved settings put in the field, as the saved-login test shows by reading back the new
        // name.
        return run("type EDT_CompanyID " + company, "type EDT_LoginName " + user, "type EDT_LoginPass " + password,
                "click BTN_Login");
    }

    private static void assertShown(String window, String screen) {
        // The window name must be followed by a newline or a space, so a longer name with the same
        // start does not match. On failure the whole screen is the message.
        assertTrue(screen, screen.startsWith("== " + window + "\n") || screen.startsWith("== " + window + " "));
    }

    private static void assertHas(String screen, String... parts) {
        for (String part : parts) {
            // Each part is checked on its own, and a failure shows the missing part above the
            // whole screen.
            assertTrue("\"" + part + "\" not in\n" + screen, screen.contains(part));
        }
    }

    // ---------------------------------------------------------------- start

    @Test
    public void startShowsTheLoginWindow() {
        // With no settings written, the app starts from its defaults.
        String screen = launch();
        assertShown("WIN_UserLogin", screen);
        assertHas(screen, "EDT_CompanyID", "EDT_LoginName", "EDT_LoginPass", "BTN_Login \"Log in\"");
    }

    @Test
    public void startTakesTheLanguageOfTheSettings() {
        // "12" is the value that picking the second language entry, Dutch, writes, so About's
        // buttons come back in Dutch.
        launch("LANGUAGE", "12");
        assertHas(run("doubleclick IMG_Logo"), "BTN_InfoScreen \"Taal\"", "BTN_InfoScreen_Cancel \"Terug\"");
    }

    // ---------------------------------------------------------------- login (what runs before the web service)

    @Test
    public void savedLoginFillsTheFieldsAndIsWrittenAtLogin() {
        // Both saved keys are shown in their fields as the login window opens.
        String screen = launch("COMPANYID", "1", "LOGINNAME", "barkeeper");
        assertHas(screen, "EDT_CompanyID \"CompanyID\" = \"1\"", "EDT_LoginName \"LoginName\" = \"barkeeper\"");
        // Only the name and password are typed; the company field keeps its saved 1.
        run("type EDT_LoginName manager", "type EDT_LoginPass manager1", "click BTN_Login");
        // The settings are read after the click, so the login writes them before the step that
        // fails.
        assertEquals("manager", StandIns.read("LOGINNAME"));
        assertEquals("1", StandIns.read("COMPANYID"));
    }

    // ---------------------------------------------------------------- about, language

    @Test
    public void doubleTapOnTheLogoShowsAboutWhichOpensLanguageAndUpdate() {
        launch();
        String screen = run("doubleclick IMG_Logo");
        assertShown("WIN_About", screen);
        assertHas(screen, "STCMACaddress \"MAC address:\"", "STCVersionNumber \"Version number:\"",
                "STCCopyRight \"CopyRight\" = \"© 2014 Example Systems\"");
        assertSame(app.shownActivity(), ActivityHolder.getActivity()); // the login's stop leaves About current
        assertShown("WIN_Language", run("click BTN_InfoScreen"));
        // Back from Language lands on the login window, whose logo then opens About again for the
        // update button.
        run("back", "doubleclick IMG_Logo");
        assertShown("WIN_Update", run("click BTN_InfoScreen_OK"));
        assertShown("WIN_UserLogin", run("back"));
    }

    @Test
    public void pickingALanguageWritesItAndChangesTheTexts() {
        launch();
        String screen = run("doubleclick IMG_Logo", "click BTN_InfoScreen");
        // The rows are numbered from 1, which is the index that pick uses below.
        assertHas(screen, "1: STC_Language=\"English\"", "2: STC_Language=\"Dutch\"");
        // Picking a row closes the language window and returns to login.
        assertShown("WIN_UserLogin", run("pick LOOP_Language 2"));
        assertEquals("12", StandIns.read("LANGUAGE"));
        assertHas(run("doubleclick IMG_Logo"), "BTN_InfoScreen \"Taal\"");
    }

    // ---------------------------------------------------------------- setup through the setup account

    /**
     * The logo's double tap allows the setup account (About's Language button, then back, gives the login window its
     * touches again); logging in with it opens WIN_Setup.
     */
    private String setupAccount() {
        run("doubleclick IMG_Logo", "click BTN_InfoScreen", "back");
        return login("1", "exampleuser", "SETUP_PASSWORD_PLACEHOLDER");
    }

    @Test
    public void setupAccountSavesTheSettingsAndTheHost() {
        // A host with a port checks that the whole host:port string passes through the field
        // unchanged.
        launch("HOST", "127.0.0.1:8080");
        String screen = setupAccount();
        assertShown("WIN_Setup", screen);
        assertHas(screen, "EDT_Host \"Host\" = \"127.0.0.1:8080\"");
        // The typed values replace the field contents, including the host that was shown.
        run("type EDT_DisplayTotDays 3", "type EDT_AutoOfftime 5", "type EDT_Host 127.0.0.1:1");
        // In this window, BTN_Period_Ok saves the three fields to the settings and returns to
        // login.
        assertShown("WIN_UserLogin", run("click BTN_Period_Ok"));
        assertEquals("3", StandIns.read("DISPLAYTOTDAYS"));
        assertEquals("5", StandIns.read("AUTOOFFTIME"));
        assertEquals("127.0.0.1:1", StandIns.read("HOST"));
    }

    @Test
    public void setupThatCannotWriteTheSettings() {
        launch();
        setupAccount();
        run("type EDT_DisplayTotDays 3");
        File ini = StandIns.settingsFile();
        // Replacing the settings file with a directory of the same name makes the save fail. Both
        // calls must succeed, or the failure path is never reached.
        assertTrue(ini.delete() && ini.mkdir());
        // The setup window still closes, and its message is recorded on the login screen.
        String screen = run("click BTN_Period_Ok");
        assertShown("WIN_UserLogin", screen);
        assertHas(screen, "message: [Setup] \"Unable to save settings.\"");
        // Removes the empty directory so the settings path is free again.
        ini.delete();
    }

    // ---------------------------------------------------------------- period (opened by name)

    @Test
    public void periodTillBeforeFromIsRefused() {
        launch();
        // Dates are typed as yyyyMMdd, with till two days before from.
        run("start WIN_Period", "type EDT_DateFrom 20240504", "type EDT_DateTill 20240502");
        String screen = run("click BTN_Period_Ok");
        // The refusal keeps the period window open.
        assertShown("WIN_Period", screen);
        // The message text is matched exactly, spelling included.
        assertHas(screen, "message: [Period] \"Date time: Till must be geater than from.\"");
    }

    // ---------------------------------------------------------------- charts

    @Test
    public void chartsAreDrawnIntoTheImage() {
        launch();
        run("start WIN_Chart");
        // Only the start of the drawing description is checked, so the test does not depend on
        // what was drawn.
        assertHas(run("click BTN_DrawLine"), "IMG_Line = \"(drawing: ");
        assertHas(run("click BTN_HISTOGRAM"), "IMG_Line = \"(drawing: ");
    }

    // ---------------------------------------------------------------- reports (data as the sales-data load leaves it)

    @Test
    public void vatReportShowsASaleWhoseVatIsNotInTheVatList() {
        launch();
        // Builds the data directly in the current session: one department with ID 1 holding one
        // sale whose VAT key 9 is not in the VAT list.
        WDObjet session = GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur();
        WDObjet departments = session.get("VatSalesDepList");
        // tableauAjoute with no value appends an empty element and returns its 1-based position;
        // getValeur gives the new structure to fill.
        WDObjet department = departments.get(WDAPITableau.tableauAjoute(departments)).getValeur();
        department.get("ID__MidDepartmentID").setValeur("1");
        WDObjet sales = department.get("VatSaleRecord");
        WDObjet sale = sales.get(WDAPITableau.tableauAjoute(sales)).getValeur();
        sale.get("Vat_PK").setValeur("9");
        sale.get("BaseAmount").setValeur("121");
        sale.get("VatAmount").setValeur("21");
        // Selecting department 1 makes the report use the department built above.
        session.get("SelectDepartment").setValeur("1");
        String screen = run("start WIN_RPT_VatSales");
        assertShown("WIN_RPT_VatSales", screen);
        // 121.00 is the base amount, and 100.00 matches 121 less the 21 VAT, so the sale appears
        // even though its VAT key is unknown.
        assertHas(screen, "\"121.00\"", "\"100.00\"");
    }

    // ---------------------------------------------------------------- department, loading

    @Test
    public void departmentWindowListsItsReports() {
        launch();
        String screen = run("start WIN_Department");
        assertShown("WIN_Department", screen);
        // Rows are numbered from 1 in the order the window lists its reports.
        assertHas(screen, "1: STC_Department=\"GroupSales\"", "2: STC_Department=\"VatSales\"");
        // A window opened by name returns to the login window on back.
        assertShown("WIN_UserLogin", run("back"));
    }

    @Test
    public void loadingWindowCaptions() {
        launch();
        // Captions in loading-type order from 1 to 11; type n uses index n - 1.
        String[] captions = { "Loading", "Saving", "Calculating", "Loading markers", "Creating databases",
                "Checking for update....", "Calculate stratification points", "Deleting", "Getting FTP login details",
                "Communicating...", "Retrieving data..." };
        for (int type = 1; type <= captions.length; type++) {
            // Opens the loading window as a sibling with the type as its parameter. This bypasses
            // the action lines, so settle must run before the screen is read.
            WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Loading, new WDObjet[] { new WDEntier(type) });
            app.settle();
            String screen = app.screen();
            assertShown("WIN_Loading", screen);
            // Type 1's caption equals the control's own text, so no value is expected for it.
            // Every other type adds its caption as the value; for example, type 3 expects =
            // "Calculating".
            assertHas(screen, "STC_LoadingInfo \"Loading\"" + (type == 1 ? "" : " = \"" + captions[type - 1] + "\""));
            // Closes the loading window before the next type opens it again.
            run("back");
        }
    }

    // ---------------------------------------------------------------- auto-off, scaling

    @Test
    public void autoOffEndsTheSessionAfterItsMinutes() {
        // AUTOOFFTIME 1 allows one minute: after 59 seconds the window is still open, and 2 more
        // seconds (61 in all) return it to login.
        launch("AUTOOFFTIME", "1");
        assertShown("WIN_Administration", run("start WIN_Administration"));
        assertShown("WIN_Administration", run("wait 59"));
        assertShown("WIN_UserLogin", run("wait 2"));
    }

    @Test
    public void windowScalingPlacesTheControlsOfControlsTxt() {
        // WINSCALEMODE 1 turns on the placement from the controls file.
        launch("WINSCALEMODE", "1");
        AltitudeItem field = app.control("EDT_LoginName");
        // The expected position scales the control's 102 and 53 by the screen height in dp divided
        // by 480, then rounds. At 800 dp, 102 becomes 170 and 53 becomes 88.
        double scaleY = (double) app.shownActivity().getResources().getConfiguration().screenHeightDp / 480;
        assertEquals(Math.round(102 * scaleY), field._getY());
        assertEquals(Math.round(53 * scaleY), field._getHauteur());
    }
}
