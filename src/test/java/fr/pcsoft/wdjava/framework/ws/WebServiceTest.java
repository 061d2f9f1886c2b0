package fr.pcsoft.wdjava.framework.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.time.LocalDateTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.mycompany.unitouch_reporting.R;

import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.poo.WDInstance;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import standin.soap.UnitouchSoapServer;

/**
 * The "UnitouchSoapServer" web service as the app calls it (WIN_TEST's GetSales request, the packaged description
 * R.raw.unitouchsoapserver_2 declared under the WSDL URL), against the stand-in started on a free port of this machine.
 * The expected figures are those of the stand-in's data files (stubs/standin/soap/data) for the period asked.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

    static class Project extends WDProjet {
        @Override public String getPackageRacine() { return "com.mycompany.unitouch_reporting"; }
        @Override public String getNomAPK() { return "Unitouch Reporting"; }
        @Override public String getVersionApplication() { return "0.0.279.0"; }
        @Override public boolean isModeAnsi() { return true; }
        @Override public boolean isAffectationTableauParCopie() { return true; }
    }

    /** The WSDL URL of GWDPUnitouch_Reporting: only the name of the packaged copy, never fetched. */
    private static final String WSDL_URL = "http://svr2.service-host.example/UNITOUCHSOAPSERVER_WEB/awws/UnitouchSoapServer.awws?wsdl";
    private static final String PATH = "/UNITOUCHSOAPSERVER_WEB/awws/UnitouchSoapServer.awws";

    private int port;

    @Before
    public void start() throws IOException {
        WDAppManager.setCtxAndroid(RuntimeEnvironment.getApplication());
        new Project().ajouterFichierAssocie(WSDL_URL, R.raw.unitouchsoapserver_2, "");
        WDWSManager.declarerWebService("UnitouchSoapServer", WSDL_URL);
        port = UnitouchSoapServer.start(0);
    }

    @After
    public void stop() {
        UnitouchSoapServer.stop(port);
    }

    /** The client, its address set from a web-service host setting (host:port), as the procedures do. */
    private static WDWSClient client(String webserviceHost) {
        WDWSClient client = WDWSManager.getClientWS("UnitouchSoapServer", "UnitouchSoapServer");
        client.setProp(EWDPropriete.PROP_ADRESSE, new WDChaine("http://" + webserviceHost + PATH));
        return client;
    }

    /** GetSales built as GWDFWIN_TEST builds it; the response entity receives the answer. */
    private WDObjet getSales(String password, String from, WDObjet to, String reportType, String host) {
        WDObjet request = new WDInstance(new WDWSEntiteXSD("UnitouchSoapServer", "GetSales"));
        WDObjet response = new WDInstance(new WDWSEntiteXSD("UnitouchSoapServer", "GetSalesResponse"));
        request.get("GetSalesData").get("LoginName").setValeur("manager");
        request.get("GetSalesData").get("LoginPass").setValeur(password);
        request.get("GetSalesData").get("MAC").setValeur("000000000000");
        request.get("GetSalesData").get("ID__BoCompanyID").setValeur("1");
        request.get("GetSalesData").get("ID__BoPosID").setValeur("2");
        request.get("GetSalesData").get("NodeNr").setValeur("1");
        WDObjet dateFrom = new WDDateHeure();
        dateFrom.setValeur(from);
        request.get("GetSalesData").get("ReportsDateTimeFrom").setValeur(dateFrom);
        request.get("GetSalesData").get("ReportsDateTimeTo").setValeur(to);
        request.get("GetSalesData").get("ReportType").setValeur(reportType);
        response.setValeur(client(host).invoquerMethode("GetSales", request));
        return response;
    }

    private WDObjet getSales(String from, String to, String reportType) {
        return getSales("manager1", from, dateTime(to), reportType, "127.0.0.1:" + port);
    }

    private static WDObjet dateTime(String value) {
        WDObjet dateTime = new WDDateHeure();
        dateTime.setValeur(value);
        return dateTime;
    }

    /** WIN_TEST's end of period: tomorrow 00:00:00.000. */
    private static WDObjet tomorrow() {
        WDObjet to = new WDDateHeure();
        to.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
        to.opIncProp(EWDPropriete.PROP_JOUR, new WDEntier(1));
        to.setTHeure(0);
        to.setMinute(0);
        to.setSeconde(0);
        to.setMilliSeconde(0);
        return to;
    }

    private static String text(WDObjet entity, String member) {
        return entity.get(member).getString();
    }

    @Test
    public void groupSalesOfTheWholePeriodPerDepartmentGroupAndPlu() {
        WDObjet response = getSales("manager1", "20020101", tomorrow(), "GroupSales", "127.0.0.1:" + port);
        assertFalse(WDAppelContexte.getContexte().isErreurDetectee(true));
        assertEquals(100, response.get("DevideNrDecimals").getInt());
        WDObjet departments = response.get("GroupSalesDepList");
        assertEquals(3, departments.getOccurrence().getInt());
        WDObjet all = departments.get(1);
        assertEquals("0", text(all, "ID__MidDepartmentID"));
        assertEquals("33", text(all, "TotalCountOfPlus"));
        assertEquals("28770", text(all, "GrpTotalAmount"));
        assertEquals("1309", text(all, "DiscountTotal"));
        assertEquals(6, all.get("GroupSaleRecord").getOccurrence().getInt());
        WDObjet mains = all.get("GroupSaleRecord").get(4);
        assertEquals("4", text(mains, "_RECORDPK"));
        assertEquals("Hoofdgerechten", text(mains, "Grp_Name"));
        assertEquals("17980", text(mains, "Grp_Amount"));
        assertEquals("1259", text(mains, "Grp_DiscountAmount"));
        assertEquals(2, mains.get("Items").getOccurrence().getInt());
        assertEquals("Lunch menu", text(mains.get("Items").get(2), "NamePlu"));
        assertEquals("8800", text(mains.get("Items").get(2), "PLUTotalAmount"));
        // the terrace has fewer groups than the administration: its list is its own
        WDObjet terrace = departments.get(3);
        assertEquals("2", text(terrace, "ID__MidDepartmentID"));
        assertEquals(4, terrace.get("GroupSaleRecord").getOccurrence().getInt());
        assertEquals("Bier", text(terrace.get("GroupSaleRecord").get(3), "Grp_Name"));
        assertEquals(1, terrace.get("GroupSaleRecord").get(3).get("Items").getOccurrence().getInt());
    }

    @Test
    public void vatSalesAndReceivingsOfOneDay() {
        WDObjet vat = getSales("20240503", "20240504", "VatSales");
        WDObjet all = vat.get("VatSalesDepList").get(1);
        assertEquals("11786", text(all, "VatTotalBaseAmount"));
        assertEquals("13441", text(all, "VatTotalAmount"));
        assertEquals("21", text(all.get("VatSaleRecord").get(2), "VatPercentage"));
        assertEquals("1041", text(all.get("VatSaleRecord").get(2), "VatAmount"));
        assertEquals("Nul tarief", text(vat.get("VatList").get(3), "Vat_Description"));

        WDObjet receivings = getSales("20240503", "20240504", "Receivings");
        WDObjet pin = receivings.get("ReceivingDepList").get(1).get("PayModeDataRecord").get(2);
        assertEquals("PIN", text(pin, "SPM_Description"));
        assertEquals("6281", text(pin, "Total_Amount"));
        assertEquals("5003", pin.get("Trs_ID__PayIDs").get(1).getString());
        WDObjet payments = receivings.get("TrsRecordsList");
        assertEquals(4, payments.getOccurrence().getInt());
        assertEquals("2024-05-03T19:42:10", text(payments.get(1), "TransactionDateTime"));
        assertEquals("62.81", text(payments.get(1), "PaidAmount"));
    }

    @Test
    public void loginListsTheUsersAdministrationsAndServerInfoGivesTheTime() {
        WDObjet login = new WDInstance(new WDWSEntiteXSD("UnitouchSoapServer", "Login"));
        login.get("LoginData").get("ID__BoCompanyID").setValeur("1");
        login.get("LoginData").get("LoginName").setValeur("manager");
        login.get("LoginData").get("LoginPass").setValeur("manager1");
        WDObjet admins = new WDInstance(new WDWSEntiteXSD("UnitouchSoapServer", "LoginResponse"));
        admins.setValeur(client("127.0.0.1:" + port).invoquerMethode("Login", login));
        assertEquals(2, admins.get("AdminList").getOccurrence().getInt());
        WDObjet restaurant = admins.get("AdminList").get(1);
        assertEquals("Restaurant De Haven", text(restaurant, "PosName"));
        assertEquals("127.0.0.1:" + port, text(restaurant, "CompanyWebserviceHost"));
        assertEquals("Terras", text(restaurant.get("DepartmList").get(2), "DepartmentName"));
        assertEquals(1, admins.get("AdminList").get(2).get("DepartmList").getOccurrence().getInt());

        WDObjet info = new WDInstance(new WDWSEntiteXSD("UnitouchSoapServer", "GetServerInfoResponse"));
        info.setValeur(client("127.0.0.1:" + port).invoquerMethode("GetServerInfo"));
        LocalDateTime serverTime = LocalDateTime.parse(text(info, "ServerDateTime"));
        assertTrue(Math.abs(Duration.between(serverTime, LocalDateTime.now()).getSeconds()) < 60);
    }

    @Test
    public void wrongPasswordAndUnreachableHostAreNonFatalErrors() throws IOException {
        WDObjet refused = getSales("wrong", "20020101", tomorrow(), "GroupSales", "127.0.0.1:" + port);
        assertTrue(WDAppelContexte.getContexte().isErreurDetectee(true));
        assertEquals(0, refused.get("DevideNrDecimals").getInt());

        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        WDObjet unreachable = getSales("manager1", "20020101", tomorrow(), "GroupSales", "127.0.0.1:" + closed);
        assertTrue(WDAppelContexte.getContexte().isErreurDetectee(true));
        assertEquals(0, unreachable.get("DevideNrDecimals").getInt());
    }
}
