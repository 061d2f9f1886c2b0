package com.mycompany.unitouch_reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mycompany.unitouch_reporting.wdgen.GWDPUnitouch_Reporting;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.AltitudeItem;

/**
 * The jobs of the plan (PLAN.md, 1 to 18), each through the app as it is joined, driven as the start command drives
 * it ({@link AppDriver}) against the stand-in servers ({@link StandIns}) and their data files; then the error paths.
 * A test reads the screen the driver describes after the last action.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /** Days back of the report period that reach the stand-in's sales (May 2024) from today. */
    private static final String ALL_DAYS = "10000";

    private static StandIns servers;

    private AppDriver app;

    @BeforeClass
    public static void startServers() throws IOException {
        servers = StandIns.start(Files.createTempDirectory("jobs").toFile());
    }

    @AfterClass
    public static void stopServers() throws IOException {
        servers.close();
    }

    @Before
    public void writeSettings() {
        servers.writeSettings();
    }

    @After
    public void closeApp() {
        if (app != null) {
            app.close();
        }
    }

    /** Starts the app from its launcher after setting the given REPORT keys (key, value, ...) of SETTINGS.INI. */
    private String launch(String... settings) {
        for (int i = 0; i + 1 < settings.length; i += 2) {
            StandIns.write(settings[i], settings[i + 1]);
        }
        app = new AppDriver();
        return app.launch();
    }

    /** Runs the action lines; returns the screen after the last. */
    private String run(String... lines) {
        String screen = null;
        for (String line : lines) {
            screen = app.perform(line);
        }
        return screen;
    }

    private String login(String company, String user, String password) {
        return run("type EDT_CompanyID " + company, "type EDT_LoginName " + user, "type EDT_LoginPass " + password,
                "click BTN_Login");
    }

    private String login() {
        return login("1", "manager", "manager1");
    }

    /** Logged in, administration "Restaurant De Haven" (row 1) opened, report row n of IW_Report picked. */
    private String report(int n) {
        login();
        run("pick LOOP_ADM 1");
        return run("pick LOOP_REPORT " + n);
    }

    private static void assertShown(String window, String screen) {
        assertTrue(screen, screen.startsWith("== " + window + "\n") || screen.startsWith("== " + window + " "));
    }

    private static void assertHas(String screen, String... parts) {
        for (String part : parts) {
            assertTrue("\"" + part + "\" not in\n" + screen, screen.contains(part));
        }
    }

    // ---------------------------------------------------------------- 1. start

    @Test
    public void startShowsTheLoginWindow() {
        String screen = launch();
        assertShown("WIN_UserLogin", screen);
        assertHas(screen, "EDT_CompanyID", "EDT_LoginName", "EDT_LoginPass", "BTN_Login \"Log in\"");
    }

    @Test
    public void startTakesTheLanguageOfTheSettings() {
        launch("LANGUAGE", "12");
        assertHas(run("doubleclick IMG_Logo"), "BTN_InfoScreen \"Taal\"", "BTN_InfoScreen_Cancel \"Terug\"");
    }

    // ---------------------------------------------------------------- 2. login

    @Test
    public void loginListsTheAdministrationsAndTheirDepartments() {
        launch();
        String screen = login();
        assertShown("WIN_Administration", screen);
        assertHas(screen, "LOOP_ADM (4 rows)", "1: STC_BoPosID=\"2\" STC_PosName=\"Restaurant De Haven\"",
                "2: STC_PosName=\"Restaurant\"", "3: STC_PosName=\"Terras\"", "4: STC_BoPosID=\"3\" STC_PosName=\"Strandbar\"");
    }

    @Test
    public void wrongPasswordStaysOnTheLoginWithTheError() {
        launch();
        String screen = login("1", "manager", "wrong");
        assertShown("WIN_UserLogin", screen);
        assertHas(screen, "message: [UserLogin] \"Login failed.");
    }

    @Test
    public void savedLoginFillsTheFieldsAndIsWrittenAtLogin() {
        String screen = launch("COMPANYID", "1", "LOGINNAME", "barkeeper");
        assertHas(screen, "EDT_CompanyID \"CompanyID\" = \"1\"", "EDT_LoginName \"LoginName\" = \"barkeeper\"");
        run("type EDT_LoginName manager", "type EDT_LoginPass manager1", "click BTN_Login");
        assertEquals("manager", StandIns.read("LOGINNAME"));
        assertEquals("1", StandIns.read("COMPANYID"));
    }

    // ---------------------------------------------------------------- 3. about, 4. language

    @Test
    public void doubleTapOnTheLogoShowsAboutWhichOpensLanguageAndUpdate() {
        launch();
        String screen = run("doubleclick IMG_Logo");
        assertShown("WIN_About", screen);
        assertHas(screen, "STCMACaddress \"MAC address:\"", "STCVersionNumber \"Version number:\"",
                "STCCopyRight \"CopyRight\" = \"© 2014 Example Systems\"");
        assertShown("WIN_Language", run("click BTN_InfoScreen"));
        run("back", "doubleclick IMG_Logo");
        assertShown("WIN_Update", run("click BTN_InfoScreen_OK"));
        assertShown("WIN_UserLogin", run("back"));
    }

    @Test
    public void pickingALanguageWritesItAndChangesTheTexts() {
        launch();
        String screen = run("doubleclick IMG_Logo", "click BTN_InfoScreen");
        assertHas(screen, "1: STC_Language=\"English\"", "2: STC_Language=\"Dutch\"");
        assertShown("WIN_UserLogin", run("pick LOOP_Language 2"));
        assertEquals("12", StandIns.read("LANGUAGE"));
        assertHas(run("doubleclick IMG_Logo"), "BTN_InfoScreen \"Taal\"");
    }

    // ---------------------------------------------------------------- 5. update

    @Test
    public void updateCheckSendsTheLogAndReadsTheVersionOverFtp() {
        launch();
        run("doubleclick IMG_Logo", "click BTN_InfoScreen_OK");
        String screen = run("click BTN_CheckForUpdate");
        assertShown("WIN_Update", screen);
        assertHas(screen, "Connected to 127.0.0.1", "Log sent.", "Available version: " + StandIns.FTP_VERSION,
                "A new version is available.", "PROGBAR_Busy = \"100\"");
        assertTrue(new File(servers.ftpHome, "log/update.log").isFile());
    }

    @Test
    public void updateCheckWithoutFtpConnection() {
        launch("FTPLOGINPASS", "wrong");
        run("doubleclick IMG_Logo", "click BTN_InfoScreen_OK");
        assertHas(run("click BTN_CheckForUpdate"), "message: \"No FTP connection.\"");
    }

    // ---------------------------------------------------------------- 6. setup

    @Test
    public void setupSavesTheSettings() {
        launch();
        login();
        String screen = run("click BTN_Setup");
        assertShown("WIN_Setup", screen);
        assertFalse(screen, screen.contains("EDT_Host"));
        run("type EDT_DisplayTotDays 3", "type EDT_AutoOfftime 5");
        assertShown("WIN_Administration", run("click BTN_Period_Ok"));
        assertEquals("3", StandIns.read("DISPLAYTOTDAYS"));
        assertEquals("5", StandIns.read("AUTOOFFTIME"));
    }

    @Test
    public void setupAccountAfterTheLogoChangesTheHost() {
        launch();
        run("doubleclick IMG_Logo", "click BTN_InfoScreen", "back");
        String screen = login("1", "exampleuser", "SETUP_PASSWORD_PLACEHOLDER");
        assertShown("WIN_Setup", screen);
        assertHas(screen, "EDT_Host \"Host\" = \"127.0.0.1:" + servers.soapPort + "\"");
        run("type EDT_Host 127.0.0.1:1");
        assertShown("WIN_UserLogin", run("click BTN_Period_Ok"));
        assertEquals("127.0.0.1:1", StandIns.read("HOST"));
        // the host is the web service's: logging in now fails to connect
        assertHas(login(), "message: [UserLogin] \"Login failed.");
    }

    @Test
    public void setupThatCannotWriteTheSettings() {
        launch();
        login();
        run("click BTN_Setup", "type EDT_DisplayTotDays 3");
        File ini = StandIns.settingsFile();
        assertTrue(ini.delete() && ini.mkdir());
        String screen = run("click BTN_Period_Ok");
        assertShown("WIN_Administration", screen);
        assertHas(screen, "message: [Setup] \"Unable to save settings.\"");
        ini.delete();
    }

    // ---------------------------------------------------------------- 7. administration, 8. period

    @Test
    public void administrationOpensTheSwipeForARowAndLogsOff() {
        launch();
        login();
        assertShown("WIN_Swipe \"Report selection\"", run("pick LOOP_ADM 2"));
        assertShown("WIN_Administration", run("back"));
        assertShown("WIN_Period", run("click BTN_Period_Set"));
        assertShown("WIN_Administration", run("back"));
        assertShown("WIN_Setup", run("click BTN_Setup"));
        assertShown("WIN_Administration", run("back"));
        assertShown("WIN_Administration", run("click BTN_Refresh"));
        assertShown("WIN_UserLogin", run("click BTN_Logoff"));
    }

    @Test
    public void periodTillBeforeFromIsRefused() {
        launch();
        login();
        run("click BTN_Period_Set", "type EDT_DateFrom 20240504", "type EDT_DateTill 20240502");
        String screen = run("click BTN_Period_Ok");
        assertShown("WIN_Period", screen);
        assertHas(screen, "message: [Period] \"Date time: Till must be geater than from.\"");
    }

    @Test
    public void periodIsShownAndReloadsTheReport() {
        launch();
        login();
        run("click BTN_Period_Set", "type EDT_DateFrom 20240502", "type EDT_DateTill 20240504");
        String screen = run("click BTN_Period_Ok");
        assertShown("WIN_Administration", screen);
        assertHas(screen, "STC_DateFrom \"XXX\" = \"02-05-2024\"", "STC_DateTo \"XXX\" = \"04-05-2024\"");
        run("pick LOOP_ADM 1", "pick LOOP_REPORT 2", "click BTN_Period_Set", "type EDT_DateFrom 20240503",
                "type EDT_DateTill 20240503");
        screen = run("click BTN_Period_Ok");
        assertShown("WIN_Swipe \"Group sales\"", screen);
        assertHas(screen, "STC_DateFrom \"XXX\" = \"03-05-2024\"", "IW_RPT_GroupSales");
    }

    // ---------------------------------------------------------------- 9. report selection, 10. group sales

    @Test
    public void reportSelectionListsTheReports() {
        launch();
        login();
        String screen = run("pick LOOP_ADM 1");
        assertShown("WIN_Swipe \"Report selection\"", screen);
        assertHas(screen, "IW_Swipe (page 1 of 1): IW_Report", "1: STC_Report=\"Open accounts\"",
                "2: STC_Report=\"Group sales\"", "3: STC_Report=\"Vat sales\"", "4: STC_Report=\"Receivings\"");
    }

    @Test
    public void groupSalesAndTheDetailOfAGroup() {
        launch("DISPLAYTOTDAYS", ALL_DAYS);
        String screen = report(2);
        assertShown("WIN_Swipe \"Group sales\"", screen);
        assertHas(screen, "IW_Swipe (page 2 of 2): IW_RPT_GroupSales", "LOOP_GROUPSALES (6 rows)",
                "1: STC_Description=\"Frisdrank\" STC_Count=\"8\" STC_Amount=\"20.00\" STC_Discount=\"0.50\"",
                "4: STC_Description=\"Hoofdgerechten\" STC_Count=\"8\" STC_Amount=\"179.80\" STC_Discount=\"12.59\"",
                "STC_TotAmount \"0\" = \"287.70\"", "STC_TotCount \"0\" = \"33\"");
        screen = run("pick LOOP_GROUPSALES 1");
        assertShown("WIN_Swipe \"Frisdrank\"", screen);
        assertHas(screen, "IW_Swipe (page 3 of 3): IW_RPT_GroupSalesD",
                "1: STC_Description=\"Cola\" STC_Count=\"8\" STC_Amount=\"20.00\" STC_Discount=\"0.50\"");
        assertShown("WIN_Swipe \"Report selection\"", run("page IW_Swipe 1"));
    }

    @Test
    public void refreshOfTheSwipeFetchesTheReportAgain() {
        launch("DISPLAYTOTDAYS", ALL_DAYS);
        report(2);
        String screen = run("click BTN_Refresh");
        assertShown("WIN_Swipe", screen);
        assertHas(screen, "IW_RPT_GroupSales", "STC_TotAmount \"0\" = \"287.70\"");
    }

    @Test
    public void aDepartmentRowShowsTheSalesOfThatDepartment() {
        launch("DISPLAYTOTDAYS", ALL_DAYS);
        login();
        run("pick LOOP_ADM 3");
        String screen = run("pick LOOP_REPORT 2");
        assertHas(screen, "IW_RPT_GroupSales");
        assertFalse(screen, screen.contains("STC_TotAmount \"0\" = \"287.70\""));
    }

    @Test
    public void reportWithoutDataForThePeriod() {
        launch();
        String screen = report(2);
        assertHas(screen, "LOOP_GROUPSALES (0 rows)", "message: \"No data available\"");
    }

    // ---------------------------------------------------------------- 11. VAT, 12. receivings

    @Test
    public void vatSales() {
        launch("DISPLAYTOTDAYS", ALL_DAYS);
        String screen = report(3);
        assertShown("WIN_Swipe \"Vat sales\"", screen);
        assertHas(screen, "IW_RPT_VatSales",
                "1: STC_Description=\"Laag tarief\" STC_BaseAmount=\"196.89\" STC_Amount=\"214.61\" STC_VatAmount=\"17.72\" STC_VatPerc=\"9.00 %\"",
                "2: STC_Description=\"Hoog tarief\" STC_BaseAmount=\"49.59\" STC_Amount=\"60.00\" STC_VatAmount=\"10.41\" STC_VatPerc=\"21.00 %\"",
                "STC_TotAmount \"XXXXX\" = \"274.61\"", "STC_TotBaseAmount \"XXXXX\" = \"246.48\"");
    }

    @Test
    public void receivingsAndTheirDetail() {
        launch("DISPLAYTOTDAYS", ALL_DAYS);
        String screen = report(4);
        assertShown("WIN_Swipe \"Receivings\"", screen);
        assertHas(screen, "IW_RPT_Receivings", "1: STC_Description=\"Contant\" STC_Count=\"2\" STC_Amount=\"27.90\"",
                "2: STC_Description=\"PIN\" STC_Count=\"2\" STC_Amount=\"113.71\"", "STC_TotAmount \"0\" = \"274.61\"",
                "STC_TotCount \"0\" = \"7\"");
        // the receivings list has no selection: its detail comes with the refresh once a group (SelectGroup 1,
        // the pay mode "Contant") is current
        run("page IW_Swipe 1", "pick LOOP_REPORT 2", "pick LOOP_GROUPSALES 1", "page IW_Swipe 1", "pick LOOP_REPORT 4");
        screen = run("click BTN_Refresh");
        assertHas(screen, "IW_Swipe (page 3 of 3): IW_RPT_ReceivingsD", "LOOP_RECEIVINGSD (2 rows)");
    }

    // ---------------------------------------------------------------- 13. open accounts

    @Test
    public void openAccountsOverTheSocketAndTheLinesOfAnAccount() {
        launch();
        String screen = report(1);
        assertShown("WIN_Swipe \"Open accounts\"", screen);
        assertHas(screen, "IW_INF_OpenAccounts", "CBOX_AccountType \"Account\" = 1 [1 Table | 2 Room | 3 Customer]");
        assertHas(run("pick CBOX_AccountType 2"),
                "1: STC_Account=\"104\" STC_DateTime=\"2024-05-01 14:00:00\" STC_Amount=\"27.50\"");
        screen = run("pick CBOX_AccountType 1");
        assertHas(screen, "LOOP_ACCOUNTS (2 rows)", "1: STC_Account=\"12\" STC_DateTime=\"2024-05-03 19:42:10\" STC_Amount=\"53.40\"",
                "2: STC_Account=\"7.1\"");
        screen = run("pick LOOP_ACCOUNTS 1");
        assertHas(screen, "IW_Swipe (page 3 of 3): IW_INF_OpenAccountsD", "LOOP_ACCOUNTSD (2 rows)",
                "STC_Count=\"Cola\" STC_Description=\"7.50\"", "STC_Count=\"Steak\" STC_Description=\"45.90\"");
    }

    @Test
    public void openAccountsOfAnAdministrationThePosRefuses() {
        launch();
        login("2", "owner", "owner1");
        run("pick LOOP_ADM 1", "pick LOOP_REPORT 1");
        assertHas(run("pick CBOX_AccountType 2"), "message: \"Connection to Pos failed.\"");
    }

    @Test
    public void openAccountsWithoutTheSocketServer() throws IOException {
        launch();
        report(1);
        servers.stopOpenItems();
        try {
            String screen = run("pick CBOX_AccountType 2");
            assertHas(screen, "LOOP_ACCOUNTS (0 rows)");
            assertFalse(screen, screen.contains("!!"));
        } finally {
            servers.restartOpenItems();
        }
    }

    // ---------------------------------------------------------------- 14. simulator path

    @Test
    public void reportWindowsOfTheSimulatorPath() {
        launch("DISPLAYTOTDAYS", ALL_DAYS);
        login();
        run("pick LOOP_ADM 1", "back");
        String screen = run("start WIN_Report");
        assertShown("WIN_Report", screen);
        assertHas(screen, "1: STC_Report=\"GroupSales\"", "2: STC_Report=\"VatSales\"", "3: STC_Report=\"Receivings\"");
        screen = run("pick LOOP_REPORT 1");
        assertShown("WIN_RPT_GroupSales", screen);
        assertHas(screen, "STC_Description=\"Frisdrank\"");
        assertShown("WIN_RPT_VatSales", run("back", "pick LOOP_REPORT 2"));
        screen = run("back", "pick LOOP_REPORT 3");
        assertShown("WIN_Report", screen);
        assertHas(screen, "message: [Report] \"Report unknown.\"");
    }

    @Test
    public void reportFailureWhenTheWebServiceIsDown() throws IOException {
        launch();
        login();
        run("pick LOOP_ADM 1", "back", "start WIN_Report");
        servers.stopSoap();
        try {
            String screen = run("pick LOOP_REPORT 1");
            assertShown("WIN_Report", screen);
            assertHas(screen, "message: [Report] \"Report failure.\"");
        } finally {
            servers.restartSoap();
        }
    }

    // ---------------------------------------------------------------- 15. charts

    @Test
    public void chartsAreDrawnIntoTheImage() {
        launch();
        run("start WIN_Chart");
        assertHas(run("click BTN_DrawLine"), "IMG_Line = \"(drawing: ");
        assertHas(run("click BTN_HISTOGRAM"), "IMG_Line = \"(drawing: ");
        assertFalse(run("click BTN_GETSALESDATA").contains("!!"));
        assertShown("WIN_TEST", run("back", "start WIN_TEST"));
        assertFalse(run("click BTN_GETSALESDATA").contains("!!"));
    }

    // ---------------------------------------------------------------- 16. department, loading

    @Test
    public void departmentWindowListsItsReports() {
        launch();
        String screen = run("start WIN_Department");
        assertShown("WIN_Department", screen);
        assertHas(screen, "1: STC_Department=\"GroupSales\"", "2: STC_Department=\"VatSales\"");
        assertShown("WIN_UserLogin", run("back"));
    }

    @Test
    public void loadingWindowCaptions() {
        launch();
        String[] captions = { "Loading", "Saving", "Calculating", "Loading markers", "Creating databases",
                "Checking for update....", "Calculate stratification points", "Deleting", "Getting FTP login details",
                "Communicating...", "Retrieving data..." };
        for (int type = 1; type <= captions.length; type++) {
            WDAPIFenetre.ouvreSoeur(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Loading, new WDObjet[] { new WDEntier(type) });
            app.settle();
            String screen = app.screen();
            assertShown("WIN_Loading", screen);
            assertHas(screen, "STC_LoadingInfo \"Loading\"" + (type == 1 ? "" : " = \"" + captions[type - 1] + "\""));
            run("back");
        }
    }

    // ---------------------------------------------------------------- 17. auto-off, 18. scaling

    @Test
    public void autoOffEndsTheSessionAfterItsMinutes() {
        launch("AUTOOFFTIME", "1");
        assertShown("WIN_Administration", login());
        assertShown("WIN_Administration", run("wait 59"));
        assertShown("WIN_UserLogin", run("wait 2"));
    }

    @Test
    public void windowScalingPlacesTheControlsOfControlsTxt() {
        launch("WINSCALEMODE", "1");
        AltitudeItem field = app.control("EDT_LoginName");
        double scaleY = (double) app.shownActivity().getResources().getConfiguration().screenHeightDp / 480;
        assertEquals(Math.round(102 * scaleY), field._getY());
        assertEquals(Math.round(53 * scaleY), field._getHauteur());
    }
}
