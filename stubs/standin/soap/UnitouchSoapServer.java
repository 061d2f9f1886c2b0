// Stand-in for the "UnitouchSoapServer" web service of the back office (SOAP over HTTP), written for this project.
package standin.soap;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers the operations of the service description {@link #WSDL} (Login, GetServerInfo, GetSales; the contract is
 * the comment at the top of that file) from the data files of a folder (default {@link #DEFAULT_DATA}; each file
 * describes its columns): companies, users, administrations with their departments, VAT rates, payment modes,
 * transactions and their sales lines. The reports are computed for the company, user, administration, period and
 * report type of the request; a refused login or a bad request gets a SOAP fault (HTTP 500). A GET with "?wsdl"
 * returns the description, its address pointing at this server.
 * <p>
 * Run: {@code java standin.soap.UnitouchSoapServer PORT [DATADIR]} from the project directory; it listens on all
 * addresses until stopped. The app reaches it through its web-service host setting (INI REPORT/HOST =
 * "127.0.0.1:PORT"), at {@code http://HOST/UNITOUCHSOAPSERVER_WEB/awws/UnitouchSoapServer.awws} (any path is answered).
 */
public final class UnitouchSoapServer {

	/** Service description served for "?wsdl", relative to the project directory. */
	public static final String WSDL = "src/main/res/raw/unitouchsoapserver_2";
	/** Data folder used by {@link #start(int)}, relative to the project directory. */
	public static final String DEFAULT_DATA = "stubs/standin/soap/data";

	private static final String NS_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String NS_SERVICE = "urn:UnitouchSoapServer";
	private static final Map<Integer, HttpServer> RUNNING = new HashMap<Integer, HttpServer>();

	private final Map<String, List<String[]>> tables = new HashMap<String, List<String[]>>();

	public static void main(String[] args) throws IOException {
		if (args.length < 1 || args.length > 2) {
			System.err.println("usage: java standin.soap.UnitouchSoapServer PORT [DATADIR]");
			System.exit(2);
		}
		int port = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : DEFAULT_DATA));
		System.out.println("UnitouchSoapServer stand-in listening on port " + port);
	}

	/** Starts on the port (0: a free one) with {@link #DEFAULT_DATA}; returns the port. */
	public static int start(int port) throws IOException {
		return start(port, new File(DEFAULT_DATA));
	}

	/** Starts on the port (0: a free one) with the data files of <code>dataDir</code>; returns the port. */
	public static int start(int port, File dataDir) throws IOException {
		final UnitouchSoapServer service = new UnitouchSoapServer(dataDir);
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", exchange -> service.answer(exchange));
		server.setExecutor(Executors.newCachedThreadPool(task -> {
			Thread thread = new Thread(task, "soap-standin");
			thread.setDaemon(true);
			return thread;
		}));
		server.start();
		int bound = server.getAddress().getPort();
		synchronized (RUNNING) {
			RUNNING.put(bound, server);
		}
		return bound;
	}

	/** Stops the server started on the port. */
	public static void stop(int port) {
		HttpServer server;
		synchronized (RUNNING) {
			server = RUNNING.remove(port);
		}
		if (server != null) {
			server.stop(0);
		}
	}

	private UnitouchSoapServer(File dataDir) throws IOException {
		for (String table : new String[] { "companies", "users", "administrations", "departments", "vat-rates", "pay-modes",
				"transactions", "sales-lines" }) {
			List<String[]> rows = new ArrayList<String[]>();
			for (String line : Files.readAllLines(new File(dataDir, table + ".tsv").toPath(), StandardCharsets.UTF_8)) {
				if (!line.trim().isEmpty() && !line.startsWith("#")) {
					rows.add(line.split("\t", -1));
				}
			}
			tables.put(table, rows);
		}
	}

	// ------------------------------------------------------------------ HTTP and SOAP

	private void answer(HttpExchange exchange) throws IOException {
		try {
			String query = exchange.getRequestURI().getQuery();
			if (exchange.getRequestMethod().equals("GET") && query != null && query.equalsIgnoreCase("wsdl")) {
				String wsdl = new String(Files.readAllBytes(new File(WSDL).toPath()), StandardCharsets.UTF_8);
				String self = "http://" + host(exchange) + exchange.getRequestURI().getPath();
				reply(exchange, 200, wsdl.replaceFirst("location=\"[^\"]*\"", "location=\"" + self + "\""));
			} else if (exchange.getRequestMethod().equals("POST")) {
				String body;
				try {
					body = response(exchange.getRequestBody().readAllBytes(), host(exchange));
				} catch (Fault fault) {
					reply(exchange, 500, envelope("<soap:Fault><faultcode>soap:" + fault.code + "</faultcode><faultstring>"
							+ escape(fault.getMessage()) + "</faultstring></soap:Fault>"));
					return;
				}
				reply(exchange, 200, envelope(body));
			} else {
				exchange.sendResponseHeaders(405, -1);
			}
		} finally {
			exchange.close();
		}
	}

	private static String host(HttpExchange exchange) {
		String host = exchange.getRequestHeaders().getFirst("Host");
		return host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort();
	}

	private static void reply(HttpExchange exchange, int status, String xml) throws IOException {
		byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + NS_ENV + "\"><soap:Body>" + body
				+ "</soap:Body></soap:Envelope>";
	}

	/** The content of the answer's Body for a request envelope. */
	private String response(byte[] request, String host) throws Fault {
		Element operation;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(request)).getDocumentElement();
			Element body = child(root, "Body");
			operation = body != null ? firstElement(body) : null;
		} catch (Exception e) {
			throw new Fault("Client", "Unreadable request: " + e.getMessage());
		}
		if (operation == null) {
			throw new Fault("Client", "No operation in the request");
		}
		Xml out = new Xml();
		String name = operation.getLocalName();
		if (name.equals("Login")) {
			login(value(operation, "LoginData"), out.root("LoginResponse"), host);
		} else if (name.equals("GetServerInfo")) {
			out.root("GetServerInfoResponse").add("ServerDateTime",
					LocalDateTime.now().format(DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss")));
		} else if (name.equals("GetSales")) {
			sales(value(operation, "GetSalesData"), out.root("GetSalesResponse"));
		} else {
			throw new Fault("Client", "Unknown operation " + name);
		}
		return out.close().toString();
	}

	// ------------------------------------------------------------------ operations

	private void login(Element data, Xml out, String host) throws Fault {
		String company = text(data, "ID__BoCompanyID");
		String[] user = user(company, text(data, "LoginName"), text(data, "LoginPass"));
		for (String pos : user[3].split(",")) {
			String[] admin = find("administrations", company, pos.trim());
			if (admin == null) {
				continue;
			}
			out.open("AdminList").add("ID__BoCompanyID", admin[0]).add("ID__BoPosID", admin[1]).add("PosName", admin[2])
					.add("CompanyWebserviceHost", admin[3].isEmpty() ? host : admin[3]).add("CompanyDatabaseHost", admin[4])
					.add("CompanyDatabaseName", admin[5]).add("CompanyDatabasePort", admin[6]).add("POS_UserName", admin[7])
					.add("POS_UserPass", admin[8]).add("MAC", admin[9]).add("NodeNr", admin[10]).add("UseSplitTables", admin[11])
					.add("SocketServerIP", admin[12]).add("SocketServerPort", admin[13]);
			for (String[] dep : rows("departments", company, admin[1])) {
				out.open("DepartmList").add("ID__MidDepartmentID", dep[2]).add("DepartmentName", dep[3]).add("UseCashReg", dep[5])
						.add("MidCashRegValues", dep[6]).close();
			}
			out.close();
		}
	}

	private void sales(Element data, Xml out) throws Fault {
		String company = text(data, "ID__BoCompanyID");
		String pos = text(data, "ID__BoPosID");
		String[] user = user(company, text(data, "LoginName"), text(data, "LoginPass"));
		String[] admin = find("administrations", company, pos);
		if (admin == null || !Arrays.asList(user[3].replace(" ", "").split(",")).contains(pos.trim())) {
			throw new Fault("Client", "Administration " + pos + " is not available to " + user[1]);
		}
		LocalDateTime from = dateTime(text(data, "ReportsDateTimeFrom"));
		LocalDateTime to = dateTime(text(data, "ReportsDateTimeTo"));
		String type = text(data, "ReportType");

		// the transactions of the period and, per transaction, its sales lines
		List<String[]> payments = new ArrayList<String[]>();
		for (String[] t : rows("transactions", company, pos)) {
			LocalDateTime at = LocalDateTime.parse(t[3]);
			if (!at.isBefore(from) && at.isBefore(to)) {
				payments.add(t);
			}
		}
		payments.sort((a, b) -> a[3].compareTo(b[3]));
		Map<String, List<String[]>> lines = new HashMap<String, List<String[]>>();
		for (String[] l : rows("sales-lines", company, pos)) {
			lines.computeIfAbsent(l[2], k -> new ArrayList<String[]>()).add(l);
		}
		// "0" = the whole administration, then its departments
		List<String[]> departments = new ArrayList<String[]>();
		departments.add(new String[] { company, pos, "0", "", "0" });
		departments.addAll(rows("departments", company, pos));

		out.add("DevideNrDecimals", find("companies", company)[2]);
		if (type.equalsIgnoreCase("GroupSales")) {
			for (String[] dep : departments) {
				groupSales(dep, linesOf(payments, lines, dep[2]), out.open("GroupSalesDepList"));
				out.close();
			}
		} else if (type.equalsIgnoreCase("VatSales")) {
			for (String[] dep : departments) {
				vatSales(company, dep, linesOf(payments, lines, dep[2]), out.open("VatSalesDepList"));
				out.close();
			}
			for (String[] vat : rows("vat-rates", company)) {
				out.open("VatList").add("Vat_PK", vat[1]).add("Vat_Description", vat[2]).add("Vat_Percentage", vat[3]).close();
			}
		} else if (type.equalsIgnoreCase("Receivings")) {
			for (String[] dep : departments) {
				receivings(company, dep, payments, lines, out.open("ReceivingDepList"));
				out.close();
			}
			BigDecimal divisor = new BigDecimal(find("companies", company)[2]);
			for (String[] t : payments) {
				out.open("TrsRecordsList").add("ID__PayID", t[2]).add("TransactionDateTime", t[3]).add("TrsAccountType", t[6])
						.add("TrsAccountNumber", t[7])
						.add("PaidAmount", new BigDecimal(paid(lines.get(t[2]))).divide(divisor, 2, RoundingMode.HALF_UP).toPlainString())
						.add("MId", t[8]).add("NumberOfPersons", t[9]).add("Remark", t[10]).close();
			}
		} else {
			throw new Fault("Client", "Unknown report type " + type);
		}
	}

	/** Sales per group (by Grp_PK) and, in each group, per PLU. */
	private static void groupSales(String[] dep, List<String[]> lines, Xml out) {
		Map<String, List<String[]>> groups = new TreeMap<String, List<String[]>>(UnitouchSoapServer::compareKeys);
		for (String[] l : lines) {
			groups.computeIfAbsent(l[5], k -> new ArrayList<String[]>()).add(l);
		}
		out.add("ID__MidDepartmentID", dep[2]).add("DepartMentType", dep[4]).add("TotalCountOfPlus", sum(lines, 8))
				.add("GrpTotalAmount", sum(lines, 9)).add("DiscountTotal", sum(lines, 10));
		int record = 0;
		for (List<String[]> group : groups.values()) {
			String[] first = group.get(0);
			out.open("GroupSaleRecord").add("_RECORDPK", String.valueOf(++record)).add("Grp_PK", first[5]).add("Grp_Name", first[6])
					.add("Grp_Count", sum(group, 8)).add("Grp_Amount", sum(group, 9)).add("Grp_DiscountAmount", sum(group, 10))
					.add("Vat_PK", first[7]);
			Map<String, List<String[]>> plus = new TreeMap<String, List<String[]>>(UnitouchSoapServer::compareKeys);
			for (String[] l : group) {
				plus.computeIfAbsent(l[3], k -> new ArrayList<String[]>()).add(l);
			}
			for (List<String[]> plu : plus.values()) {
				out.open("Items").add("PluPK", plu.get(0)[3]).add("NamePlu", plu.get(0)[4]).add("PluCount", sum(plu, 8))
						.add("PLUTotalAmount", sum(plu, 9)).add("PLUTotalDiscountAmount", sum(plu, 10))
						.add("CountInTurnover", plu.get(0)[11]).close();
			}
			out.close();
		}
	}

	/** Amounts after discount per VAT rate, split into base and VAT (prices include VAT). */
	private void vatSales(String company, String[] dep, List<String[]> lines, Xml out) {
		Map<String, Long> gross = new TreeMap<String, Long>(UnitouchSoapServer::compareKeys);
		for (String[] l : lines) {
			gross.merge(l[7], Long.parseLong(l[9]) - Long.parseLong(l[10]), Long::sum);
		}
		long totalBase = 0, totalVat = 0;
		Xml records = new Xml();
		for (Map.Entry<String, Long> e : gross.entrySet()) {
			String rate = find("vat-rates", company, e.getKey())[3];
			long base = BigDecimal.valueOf(e.getValue() * 100).divide(new BigDecimal(rate).add(BigDecimal.valueOf(100)), 0,
					RoundingMode.HALF_UP).longValue();
			long vat = e.getValue() - base;
			totalBase += base;
			totalVat += vat;
			records.open("VatSaleRecord").add("Vat_PK", e.getKey()).add("BaseAmount", String.valueOf(base))
					.add("VatAmount", String.valueOf(vat)).add("VatPercentage", rate).close();
		}
		out.add("ID__MidDepartmentID", dep[2]).add("DepartmentType", dep[4]).add("VatTotalBaseAmount", String.valueOf(totalBase))
				.add("VatTotalVatAmount", String.valueOf(totalVat)).add("VatTotalAmount", String.valueOf(totalBase + totalVat))
				.raw(records);
	}

	/** Transactions per payment mode: their number, paid total and ids. */
	private void receivings(String company, String[] dep, List<String[]> payments, Map<String, List<String[]>> lines, Xml out) {
		Map<String, List<String[]>> modes = new TreeMap<String, List<String[]>>(UnitouchSoapServer::compareKeys);
		for (String[] t : payments) {
			if (dep[2].equals("0") || t[4].equals(dep[2])) {
				modes.computeIfAbsent(t[5], k -> new ArrayList<String[]>()).add(t);
			}
		}
		out.add("ID__MidDepartmentID", dep[2]).add("DepartmentType", dep[4]);
		for (Map.Entry<String, List<String[]>> e : modes.entrySet()) {
			String[] mode = find("pay-modes", company, e.getKey());
			long total = 0;
			for (String[] t : e.getValue()) {
				total += paid(lines.get(t[2]));
			}
			out.open("PayModeDataRecord").add("SPM_PK", e.getKey()).add("SPM_Description", mode[2]).add("SPM_LedgerNum", mode[3])
					.add("SPM_Entry", mode[4]).add("Total_Count", String.valueOf(e.getValue().size()))
					.add("Total_Amount", String.valueOf(total));
			for (String[] t : e.getValue()) {
				out.add("Trs_ID__PayIDs", t[2]);
			}
			out.close();
		}
	}

	// ------------------------------------------------------------------ data

	/** The user of the company with that name and password; a fault otherwise. */
	private String[] user(String company, String loginName, String password) throws Fault {
		for (String[] u : rows("users", company)) {
			if (u[1].equalsIgnoreCase(loginName.trim())) {
				if (u[2].equals(password)) {
					return u;
				}
				break;
			}
		}
		throw new Fault("Client", "Login refused: unknown company or user, or wrong password");
	}

	/** Rows of a table whose first columns equal the keys. */
	private List<String[]> rows(String table, String... keys) {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] row : tables.get(table)) {
			boolean match = true;
			for (int i = 0; i < keys.length && match; i++) {
				match = row[i].trim().equals(keys[i].trim());
			}
			if (match) {
				found.add(row);
			}
		}
		return found;
	}

	private String[] find(String table, String... keys) {
		List<String[]> found = rows(table, keys);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Sales lines of the transactions of a department ("0": all). */
	private static List<String[]> linesOf(List<String[]> payments, Map<String, List<String[]>> lines, String department) {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] t : payments) {
			if ((department.equals("0") || t[4].equals(department)) && lines.containsKey(t[2])) {
				found.addAll(lines.get(t[2]));
			}
		}
		return found;
	}

	/** Amount paid for the sales lines of a transaction: amounts after discount. */
	private static long paid(List<String[]> lines) {
		long total = 0;
		if (lines != null) {
			for (String[] l : lines) {
				total += Long.parseLong(l[9]) - Long.parseLong(l[10]);
			}
		}
		return total;
	}

	private static String sum(List<String[]> rows, int column) {
		BigDecimal total = BigDecimal.ZERO;
		for (String[] r : rows) {
			total = total.add(new BigDecimal(r[column].trim()));
		}
		return total.stripTrailingZeros().toPlainString();
	}

	/** Numeric keys in numeric order, before others. */
	private static int compareKeys(String a, String b) {
		try {
			return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim()));
		} catch (NumberFormatException e) {
			return a.compareTo(b);
		}
	}

	/** A date-time sent as xsd:dateTime or as WLangage digits (YYYYMMDD[HHMMSS...]). */
	private static LocalDateTime dateTime(String value) throws Fault {
		String digits = value.replaceAll("[^0-9]", "");
		if (digits.length() < 8) {
			throw new Fault("Client", "Bad date-time " + value);
		}
		digits = (digits + "000000").substring(0, 14);
		try {
			return LocalDateTime.parse(digits, DateTimeFormatter.ofPattern("uuuuMMddHHmmss"));
		} catch (RuntimeException e) {
			throw new Fault("Client", "Bad date-time " + value);
		}
	}

	// ------------------------------------------------------------------ XML

	private static Element child(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && localName.equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		return null;
	}

	private static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static Element value(Element parent, String localName) throws Fault {
		Element e = child(parent, localName);
		if (e == null) {
			throw new Fault("Client", "Missing " + localName);
		}
		return e;
	}

	/** Text of a member; "" when it is absent. */
	private static String text(Element parent, String localName) {
		Element e = child(parent, localName);
		return e != null ? e.getTextContent() : "";
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Writer of the answer: the response element in the service namespace, its members unqualified. */
	private static final class Xml {
		private final StringBuilder sb = new StringBuilder();
		private final List<String> open = new ArrayList<String>();

		/** Opens the response element. */
		Xml root(String name) {
			sb.append("<tns:").append(name).append(" xmlns:tns=\"").append(NS_SERVICE).append("\">");
			open.add("tns:" + name);
			return this;
		}

		Xml open(String name) {
			sb.append('<').append(name).append('>');
			open.add(name);
			return this;
		}

		Xml add(String name, String value) {
			sb.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
			return this;
		}

		Xml raw(Xml other) {
			sb.append(other.sb);
			return this;
		}

		Xml close() {
			sb.append("</").append(open.remove(open.size() - 1)).append('>');
			return this;
		}

		@Override
		public String toString() {
			return sb.toString();
		}
	}

	/** A SOAP fault: code (Client or Server) and message. */
	@SuppressWarnings("serial")
	private static final class Fault extends Exception {
		final String code;

		Fault(String code, String message) {
			super(message);
			this.code = code;
		}
	}
}
