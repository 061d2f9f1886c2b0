// Stand-in for the point-of-sale open-items socket server, written for this project.
package standin.openitems;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers the app's open-items requests (app-contract §2.2) from a small tab-separated data file
 * (format in the file's comments, default {@link #DEFAULT_DATA}).
 * <p>
 * A request is STX + "[WINLSTOPEN]" or "[WINACCVIEW]", then TAB + user name, password, MAC, company id,
 * POS id, account type (and the account nr for [WINACCVIEW]), ended by ETX. The server answers
 * STX "100" TAB "GO" ETX, then one message STX + lines + ETX: "[WINLSTOPEN_OK]" (for both requests, the
 * tag the app checks), a column header, one 12-field row per account or account line, an empty line.
 * An unknown administration or wrong user, password or MAC gets "[NOCONNECTIONTOPOS]" + TAB + reason
 * instead (the app shows "Connection to Pos failed."); an unknown request gets STX "400" TAB reason ETX.
 * <p>
 * Run: {@code java standin.openitems.OpenItemsServer PORT DATAFILE}; it listens on all addresses until
 * stopped. The app connects to the administration's CompanyDatabaseHost (INI HOST) and the port expected
 * from the administration's SocketServerPort setting.
 */
public final class OpenItemsServer implements Closeable {

	/** Data file used by {@link #start(int)}, relative to the project directory. */
	public static final String DEFAULT_DATA = "stubs/standin/openitems/open-items.tsv";

	private static final char STX = 2, ETX = 3, TAB = '\t', LF = '\n';

	private final ServerSocket serverSocket;
	private final List<String[]> admins = new ArrayList<String[]>();
	private final List<String[]> accounts = new ArrayList<String[]>();
	private final List<String[]> lines = new ArrayList<String[]>();

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("usage: java standin.openitems.OpenItemsServer PORT DATAFILE");
			System.exit(2);
		}
		OpenItemsServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("open-items stand-in listening on port " + server.getPort());
	}

	/** Starts on the port (0: a free one) with {@link #DEFAULT_DATA}. */
	public static OpenItemsServer start(int port) throws IOException {
		return start(port, new File(DEFAULT_DATA));
	}

	public static OpenItemsServer start(int port, File data) throws IOException {
		final OpenItemsServer server = new OpenItemsServer(port, data);
		Thread accepter = new Thread(new Runnable() {
			public void run() {
				server.serve();
			}
		}, "open-items-standin");
		accepter.start();
		return server;
	}

	private OpenItemsServer(int port, File data) throws IOException {
		for (String row : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
			if (row.trim().isEmpty() || row.startsWith("#")) {
				continue;
			}
			String[] f = row.split("\t", -1);
			if (f[0].equals("ADMIN")) {
				admins.add(f);
			} else if (f[0].equals("ACCOUNT")) {
				accounts.add(f);
			} else if (f[0].equals("LINE")) {
				lines.add(f);
			}
		}
		serverSocket = new ServerSocket(port);
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/** Stops listening; a request being answered is finished. */
	public void close() throws IOException {
		serverSocket.close();
	}

	private void serve() {
		while (!serverSocket.isClosed()) {
			final Socket client;
			try {
				client = serverSocket.accept();
			} catch (IOException e) {
				return; // closed
			}
			new Thread(new Runnable() {
				public void run() {
					answer(client);
				}
			}).start();
		}
	}

	private void answer(Socket client) {
		try {
			InputStream in = client.getInputStream();
			OutputStream out = client.getOutputStream();
			String[] request = readMessage(in).split("\t", -1);
			String command = request[0];
			boolean list = command.equals("[WINLSTOPEN]") && request.length == 7;
			boolean view = command.equals("[WINACCVIEW]") && request.length == 8;
			if (!list && !view) {
				send(out, "400" + TAB + "unknown request");
				return;
			}
			send(out, "100" + TAB + "GO");
			send(out, reply(request, view));
		} catch (IOException e) {
			// client gone: nothing to answer
		} finally {
			try {
				client.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	/** The payload for a checked request: accounts of one type, or the lines of one account. */
	private String reply(String[] rq, boolean view) {
		String[] admin = null;
		for (String[] a : admins) {
			if (same(a[1], rq[4]) && same(a[2], rq[5])) {
				admin = a;
			}
		}
		if (admin == null) {
			return "[NOCONNECTIONTOPOS]" + TAB + "unknown administration" + LF + LF;
		}
		if (!admin[3].equals(rq[1]) || !admin[4].equals(rq[2]) || !admin[5].equalsIgnoreCase(rq[3])) {
			return "[NOCONNECTIONTOPOS]" + TAB + "login refused" + LF + LF;
		}
		StringBuilder sb = new StringBuilder("[WINLSTOPEN_OK]").append(LF);
		if (!view) {
			sb.append(row("CompanyID", "PosID", "Type", "TypeName", "Name", "Nr", "Opened", "Lines", "Items",
					"Amount", "", "State"));
			for (String[] acc : accounts) {
				if (ofAccount(acc, admin, rq[6], null)) {
					int count = 0, items = 0;
					long cents = 0;
					for (String[] l : lines) {
						if (ofAccount(l, admin, acc[3], acc[4])) {
							count++;
							items += Integer.parseInt(l[7]);
							cents += Long.parseLong(l[8]);
						}
					}
					sb.append(row(acc[1], acc[2], acc[3], typeName(acc[3]), acc[5], acc[4], acc[6],
							String.valueOf(count), String.valueOf(items), String.valueOf(cents), "", acc[7]));
				}
			}
		} else {
			sb.append(row("CompanyID", "PosID", "Type", "TypeName", "Plu", "Nr", "Description", "", "",
					"Amount", "", "Count"));
			for (String[] l : lines) {
				if (ofAccount(l, admin, rq[6], rq[7])) {
					sb.append(row(l[1], l[2], l[3], typeName(l[3]), l[5], l[4], l[6], "", "", l[8], "", l[7]));
				}
			}
		}
		return sb.append(LF).toString();
	}

	/** Whether an ACCOUNT or LINE record belongs to the administration, type and (if not null) account nr. */
	private static boolean ofAccount(String[] rec, String[] admin, String type, String nr) {
		return same(rec[1], admin[1]) && same(rec[2], admin[2]) && same(rec[3], type) && (nr == null || same(rec[4], nr));
	}

	/** Numeric fields compare as numbers ("120" = "120.0"), others as text. */
	private static boolean same(String a, String b) {
		try {
			return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())) == 0;
		} catch (NumberFormatException e) {
			return a.equals(b);
		}
	}

	private static String typeName(String type) {
		return same(type, "1") ? "Table" : same(type, "2") ? "Room" : same(type, "4") ? "Customer" : "";
	}

	private static String row(String... fields) {
		return String.join(String.valueOf(TAB), fields) + LF;
	}

	/** Reads one message up to ETX (excluded), without its leading STX. */
	private static String readMessage(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) >= 0 && b != ETX) {
			buf.write(b);
		}
		String msg = new String(buf.toByteArray(), StandardCharsets.UTF_8);
		return msg.length() > 0 && msg.charAt(0) == STX ? msg.substring(1) : msg;
	}

	private static void send(OutputStream out, String message) throws IOException {
		out.write((STX + message + ETX).getBytes(StandardCharsets.UTF_8));
		out.flush();
	}
}
