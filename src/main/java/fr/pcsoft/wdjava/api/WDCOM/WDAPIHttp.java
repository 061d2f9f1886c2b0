/*
 * Exposes HTTP client settings and requests as static functions that hand the work to HttpRequest.
 * Each function with a body opens a context named from the decoded table and closes it in a
 * finally block. The setter functions pass the output file, gauge, timeout and proxy to
 * HttpRequest, and HTTPDonneResultat reads headers or body back from it, so these calls share
 * whatever state HttpRequest keeps between them. Only HTTPRequete catches an exception; it reports
 * the exception as non-fatal and returns false.
 */
package fr.pcsoft.wdjava.api.WDCOM;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDBuffer;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.context.ContextRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDErreurException;
import fr.pcsoft.wdjava.framework.network.HttpRequest;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDAPIHttp {

	/**
	 * Context names by fixed index. Index 5 is shared by HTTPDestination and HTTPRequete, and
	 * index 1 is also the message key for an unknown result type.
	 */
	private static final String[] httpStrings = { decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")) };
	
	public static WDBooleen HTTPDestination(String path) {
		WDContexte wdContexte = ContextRegistry.openContext(httpStrings[5]);
		try {
			HttpRequest.setOutputFile(path);
			// Returns true whenever setOutputFile returns normally, because its outcome is not
			// checked.
			return new WDBooleen(true);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
	
	public static WDChaine HTTPDonneResultat() {
		// Type 2 selects the response body.
		return HTTPDonneResultat(2);
	}

	public static WDChaine HTTPDonneResultat(int type) {
		WDContexte wdContexte = ContextRegistry.openContext(httpStrings[2]);
		// Declared as WDBuffer but returned as a WDChaine, which compiles only because WDBuffer is
		// a WDChaine subtype.
		WDBuffer wdReturn;
		try {
			wdReturn = new WDBuffer();
			// Type 1 gives the response headers and type 2 the body; any other value raises the
			// message keyed by httpStrings[1].
			if (type == 1) {
				wdReturn.setValeur(HttpRequest.getResponseHeaders());
			}	
			else if (type == 2) {
				wdReturn.setValeur(HttpRequest.getResponseBody());
			}	
			else {
				WDErreurManager.throwMessage(WDMSG.getMessage(httpStrings[1]));
			}
		}
		finally {
			wdContexte.finExecFoncWL();
		}
		// Returned after the finally block has already closed the context, unlike the other
		// functions, which return from inside try.
		return wdReturn;
	}
	
	public static void HTTPJauge(WDObjet gauge) {
		// The gauge total defaults to 10000.
		HTTPJauge(gauge, 10000);
	}
	
	public static void HTTPJauge(WDObjet gauge, int total) {
		WDContexte wdContexte = ContextRegistry.openContext(httpStrings[0]);
		try {
			HttpRequest.setProgressTarget(gauge, total);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
		
	public static WDBooleen HTTPRequete(String url) {
		// Defaults are an empty agent, no header or body, and empty content type, user and
		// password.
		return HTTPRequete(url, "", null, null, "", "", "");
	}
		
	public static WDBooleen HTTPRequete(String url, String agent) {
		return HTTPRequete(url, agent, null, null, "", "", "");
	}
		
	public static WDBooleen HTTPRequete(String url, String agent, WDObjet header) {
		return HTTPRequete(url, agent, header, null, "", "", "");
	}
		
	public static WDBooleen HTTPRequete(String url, String agent, WDObjet header, WDObjet body) {
		return HTTPRequete(url, agent, header, body, "", "", "");
	}
		
	public static WDBooleen HTTPRequete(String url, String agent, WDObjet header, WDObjet body, String contentType) {
		return HTTPRequete(url, agent, header, body, contentType, "", "");
	}
		
	public static WDBooleen HTTPRequete(String url, String agent, WDObjet header, WDObjet body, String contentType, String user) {
		return HTTPRequete(url, agent, header, body, contentType, user, "");
	}

	public static WDBooleen HTTPRequete(String url, String agent, WDObjet header, WDObjet body, String contentType, String user, String password) {
		WDContexte wdContexte = ContextRegistry.openContext(httpStrings[5]);
		try {
			// The boolean from sendRequest is returned as is; a WDErreurException is reported with
			// its code and turned into false.
			return new WDBooleen(HttpRequest.sendRequest(url, agent, header, body, contentType, user, password));
		}
		catch (WDErreurException e) {
			WDErreurManager.signalNonFatalWithCode(wdContexte, e.getMessage(), e.getErrorCode());
			return new WDBooleen(false);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}

	public static WDEntier HTTPTimeout() {
		WDContexte wdContexte = ContextRegistry.openContext(httpStrings[4]);
		try {
			// Reads back the value stored by HTTPTimeout(int).
			return new WDEntier(HttpRequest.getConnectTimeout());
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}

	public static void HTTPTimeout(int timeout) {
		WDContexte wdContexte = ContextRegistry.openContext(httpStrings[4]);
		try {
			HttpRequest.setConnectTimeout(timeout);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
		
	public static void proxy(String host) {
		// The port defaults to 80, with empty credentials.
		proxy(host, 80, "", "");
	}
		
	public static void proxy(String host, int port) {
		proxy(host, port, "", "");
	}
		
	public static void proxy(String host, int port, String user) {
		proxy(host, port, user, "");
	}
		
	public static void proxy(String host, int port, String user, String password) {
		WDContexte wdContexte = ContextRegistry.openContext(httpStrings[3]);
		try {
			HttpRequest.setProxy(host, port, user, password);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}

	// XORs every char with a repeating five-value key
	private static String decodeString(char[] arr) {
		int n = arr.length;
		for (int i = 0; n > i; i++) {
            // The key position is i % 5, which selects 40, 8, 7, 16 or 10; for example index 9
            // uses position 4 and is XORed with 10.
            arr[i] = (char) (arr[i] ^ ((i % 5) == 0 ? 40 : ((i % 5) == 1 ? 8 : (((i % 5) ==2) ? 7 : (((i % 5) == 3) ? 16 : 10)))));
        }
		return new String(arr).intern();
	}
	
	private static char[] stringToChars(String s) {
		char[] arr = s.toCharArray();
		// A one-char input gets 10 here and 40 in decodeString, a combined XOR of 34.
		if (arr.length == 1)
			arr[0] = (char) (arr[0] ^ 10);
		return arr;
	}
}
