/*
 * Exposes FTP operations as static functions that return framework value wrappers and hand the
 * real work to DateRequest. They identify a session by the connection number that ftpConnecte
 * returns. Most functions open a context with ContextRegistry.openContext, keyed by an entry of
 * the decoded name table, and close it with finExecFoncWL in a finally block, so it closes on both
 * normal return and exception. Where the delegate can throw SessionException, the function reports
 * it through WDErreurManager as a non-fatal error with its code and returns a fallback value
 * instead of rethrowing. Many shorter overloads only fill in defaults and forward to the longest
 * form.
 */
package fr.pcsoft.wdjava.api.WDCOM;

import fr.pcsoft.wdjava.framework.ProcedureReference;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.context.ContextRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ftp.SessionException;
import fr.pcsoft.wdjava.framework.ftp.DateRequest;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

public class WDAPIFtp {

	/**
	 * Context names, built once when the class loads and picked by fixed index, so reordering
	 * entries changes which context each function opens. Index 11 is also the fallback text that
	 * ftpAttribut returns on failure.
	 */
	private static final String[] ftpStrings = { decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")) };

	/**
	 * Takes no connection and catches nothing, so anything describeCurrent throws reaches the
	 * caller; the finally block still closes the context first.
	 */
	public static WDChaine ftpAttribut() {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[10]);
		try {
			return new WDChaine(DateRequest.describeCurrent());
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}

	public static WDChaine ftpAttribut(int connection, String path) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[10]);
		try {
			return new WDChaine(DateRequest.getFileText(connection, path));
		}
		catch (SessionException e) {
			WDErreurManager.signalNonFatalWithCode(wdContexte, e.getMessage(), e.getErrorCode());
			// The fallback here is table entry 11, not the empty string that ftpDate and ftpHeure
			// return on failure.
			return new WDChaine(ftpStrings[11]);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
	
	public static WDBooleen ftpCommande(int connection, String command) {
		// The fresh WDChaine is dropped after the call, so any reply stored in it never reaches
		// the caller.
		return ftpCommande(connection, command, new WDChaine());
	}
	
	public static WDBooleen ftpCommande(int connection, String command, WDObjet response) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[2]);
		try {
			return new WDBooleen(DateRequest.readEntryInto(connection, command, response));
		}
		catch (SessionException e) {
			WDErreurManager.signalNonFatalWithCode(wdContexte, e.getMessage(), e.getErrorCode());
			return new WDBooleen(false);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
	
	public static WDBooleen ftpCommande(int connection, String command, WDObjet response, WDObjet data) {
		// Forwards with options 0 and no payload, so transferData receives a null byte array.
		return ftpCommande(connection, command, response, data, 0, null);
	}
	
	public static WDBooleen ftpCommande(int connection, String command, WDObjet response, WDObjet data, int options) {
		return ftpCommande(connection, command, response, data, options, null);
	}
		
	public static WDBooleen ftpCommande(int connection, String command, WDObjet response, WDObjet data, int options, WDObjet payload) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[2]);
		// Stays null when no payload is given, and that null is what transferData receives.
		byte[] payloadBytes = null;
		try {
			// The payload is sent as raw bytes: binary memos as-is, anything else converted from its text
			if (payload != null) {
				if (payload.isMemoBinaire()) {
					// A binary memo's own bytes are sent unchanged, with no text conversion.
					payloadBytes = payload.getDonneeBinaire();
				} else {
					// Any other value is read as text and turned into bytes by
					// ValueConverter.getBytesDefault, so a numeric payload is sent as the bytes of
					// its text form.
					payloadBytes = ValueConverter.getBytesDefault(payload.getString());
				}
			}
			return new WDBooleen(DateRequest.transferData(connection, command, response, data, options, payloadBytes));
		}
		catch (SessionException e) {
			WDErreurManager.signalNonFatalWithCode(wdContexte, e.getMessage(), e.getErrorCode());
			return new WDBooleen(false);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
	
	public static WDEntier ftpConnecte(String host) {
		// Defaults are an empty user and password, port 21, passive mode and timeout 20; for
		// example ftpConnecte(h) forwards as ftpConnecte(h, "", "", 21, true, 20).
		return ftpConnecte(host, "", "", 21, true, 20);
	}
	
	public static WDEntier ftpConnecte(String host, String user) {
		return ftpConnecte(host, user, "", 21, true, 20);
	}
	
	public static WDEntier ftpConnecte(String host, String user, String password) {
		return ftpConnecte(host, user, password, 21, true, 20);
	}
	
	public static WDEntier ftpConnecte(String host, String user, String password, int port) {
		return ftpConnecte(host, user, password, port, true, 20);
	}
		
	public static WDEntier ftpConnecte(String host, String user, String password, int port, boolean passive) {
		return ftpConnecte(host, user, password, port, passive, 20);
	}
		
	/**
	 * The int from openSession is the connection number that every per-connection function takes
	 * as its first argument.
	 */
	public static WDEntier ftpConnecte(String host, String user, String password, int port, boolean passive, int timeout) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[0]);
		try {
			return new WDEntier(DateRequest.openSession(host, user, password, port, passive, timeout));
		}
		catch (SessionException e) {
			WDErreurManager.signalNonFatalWithCode(wdContexte, e.getMessage(), e.getErrorCode());
			// -1 is the failure result, returned only after the error has been reported.
			return new WDEntier(-1);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
	
	public static WDChaine ftpDate() {
		// Mode defaults to 0.
		return ftpDate(0);
	}
		
	/**
	 * Works without a connection and has no SessionException handler, so a failure in
	 * getCurrentValue propagates after the context closes.
	 */
	public static WDChaine ftpDate(int mode) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[3]);
		try {
			return new WDChaine(DateRequest.getCurrentValue(mode));
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
	
	public static WDChaine ftpDate(int connection, String path) {
		return ftpDate(connection, path, 0);
	}
		
	public static WDChaine ftpDate(int connection, String path, int mode) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[3]);
		try {
			// Same lookup as the no-connection form, but for the given remote path; a
			// SessionException yields an empty string.
			return new WDChaine(DateRequest.getEntryValue(connection, path, mode));
		}
		catch (SessionException e) {
			WDErreurManager.signalNonFatalWithCode(wdContexte, e.getMessage(), e.getErrorCode());
			return new WDChaine("");
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
	
	public static WDBooleen ftpDeconnecte(int connection) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[12]);
		try {
			// The result of disconnect is passed through; a SessionException reports the error and
			// gives false.
			return new WDBooleen(DateRequest.disconnect(connection));
		}
		catch (SessionException e) {
			WDErreurManager.signalNonFatalWithCode(wdContexte, e.getMessage(), e.getErrorCode());
			return new WDBooleen(false);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
		
	public static WDBooleen ftpEnvoie(int connection, String localPath, String remotePath) {
		// Uploads with no progress callback and options 0.
		return ftpEnvoie(connection, localPath, remotePath, null, 0);
	}
	
	public static WDBooleen ftpEnvoie(int connection, String localPath, String remotePath, ProcedureReference callback) {
		return ftpEnvoie(connection, localPath, remotePath, callback, 0);
	}
		
	public static WDBooleen ftpEnvoie(int connection, String localPath, String remotePath, ProcedureReference callback, int options) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[14]);
		try {
			return new WDBooleen(DateRequest.uploadFile(connection, localPath, remotePath, callback, options));
		}
		catch (SessionException e) {
			WDErreurManager.signalNonFatalWithCode(wdContexte, e.getMessage(), e.getErrorCode());
			return new WDBooleen(false);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
	
	public static WDChaine ftpHeure() {
		// Mode defaults to 0.
		return ftpHeure(0);
	}
	
	/**
	 * Like ftpDate(int), this catches nothing, so exceptions from getCurrentLabel propagate to the
	 * caller.
	 */
	public static WDChaine ftpHeure(int mode) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[6]);
		try {
			return new WDChaine(DateRequest.getCurrentLabel(mode));
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
		
	public static WDChaine ftpHeure(int connection, String path) {
		return ftpHeure(connection, path, 0);
	}
	
	public static WDChaine ftpHeure(int connection, String path, int mode) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[6]);
		try {
			return new WDChaine(DateRequest.getEntryData(connection, path, mode));
		}
		catch (SessionException e) {
			WDErreurManager.signalNonFatalWithCode(wdContexte, e.getMessage(), e.getErrorCode());
			return new WDChaine("");
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
	
	public static WDEntier ftpListeFichier(int connection, String pattern) {
		// Defaults are no callback, options 3 and no extra parameter.
		return ftpListeFichier(connection, pattern, null, 3, null);
	}
	
	public static WDEntier ftpListeFichier(int connection, String pattern, ProcedureReference callback) {
		return ftpListeFichier(connection, pattern, callback, 3, null);
	}
	
	public static WDEntier ftpListeFichier(int connection, String pattern, ProcedureReference callback, int options) {
		return ftpListeFichier(connection, pattern, callback, options, null);
	}
		
	/**
	 * Returns the int produced by sendData; on SessionException it returns 0, not the -1 that
	 * ftpConnecte and ftpTaille use.
	 */
	public static WDEntier ftpListeFichier(int connection, String pattern, ProcedureReference callback, int options, WDObjet parameter) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[15]);
		try {
			return new WDEntier(DateRequest.sendData(connection, pattern, callback, options, parameter));
		}
		catch (SessionException e) {
			WDErreurManager.signalNonFatalWithCode(wdContexte, e.getMessage(), e.getErrorCode());
			return new WDEntier(0);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
	
	/**
	 * The only function that opens no context, so getCurrentName runs outside ContextRegistry and
	 * any exception it throws propagates directly.
	 */
	public static WDChaine ftpNom() {
		return new WDChaine(DateRequest.getCurrentName());
	}
	
	public static WDBooleen ftpRecupere(int connection, String remotePath, String localPath) {
		// Downloads with no progress callback and options 0.
		return ftpRecupere(connection, remotePath, localPath, null, 0);
	}
	
	public static WDBooleen ftpRecupere(int connection, String remotePath, String localPath, ProcedureReference callback) {
		return ftpRecupere(connection, remotePath, localPath, callback, 0);
	}
		
	public static WDBooleen ftpRecupere(int connection, String remotePath, String localPath, ProcedureReference callback, int options) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[5]);
		try {
			return new WDBooleen(DateRequest.downloadFile(connection, remotePath, localPath, callback, options));
		}
		catch (SessionException e) {
			WDErreurManager.signalNonFatalWithCode(wdContexte, e.getMessage(), e.getErrorCode());
			return new WDBooleen(false);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
	
	public static WDBooleen ftpRenommeFichier(int connection, String oldName, String newName) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[7]);
		try {
			return new WDBooleen(DateRequest.renameEntry(connection, oldName, newName));
		}
		catch (SessionException e) {
			WDErreurManager.signalNonFatalWithCode(wdContexte, e.getMessage(), e.getErrorCode());
			return new WDBooleen(false);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
	
	public static WDBooleen ftpRepCree(int connection, String directory) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[13]);
		try {
			return new WDBooleen(DateRequest.deleteEntry(connection, directory));
		}
		catch (SessionException e) {
			WDErreurManager.signalNonFatalWithCode(wdContexte, e.getMessage(), e.getErrorCode());
			return new WDBooleen(false);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
	
	/**
	 * Declared as WDObjet because success yields a WDChaine from getSessionText and failure yields
	 * WDBooleen false, so callers must check the runtime type.
	 */
	public static WDObjet ftpRepEnCours(int connection) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[1]);
		try {
			return new WDChaine(DateRequest.getSessionText(connection));
		}
		catch (SessionException e) {
			WDErreurManager.signalNonFatalWithCode(wdContexte, e.getMessage(), e.getErrorCode());
			return new WDBooleen(false);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
	
	/**
	 * Shares the WDObjet return type with the one-argument form, though both paths here produce a
	 * WDBooleen.
	 */
	public static WDObjet ftpRepEnCours(int connection, String directory) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[1]);
		try {
			return new WDBooleen(DateRequest.createDirectory(connection, directory));
		}
		catch (SessionException e) {
			WDErreurManager.signalNonFatalWithCode(wdContexte, e.getMessage(), e.getErrorCode());
			return new WDBooleen(false);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
	
	public static WDBooleen ftpRepSupprime(int connection, String directory) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[9]);
		try {
			return new WDBooleen(DateRequest.changeDirectory(connection, directory));
		}
		catch (SessionException e) {
			WDErreurManager.signalNonFatalWithCode(wdContexte, e.getMessage(), e.getErrorCode());
			return new WDBooleen(false);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
	
	public static WDBooleen ftpSupprimeFichier(int connection, String path) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[8]);
		try {
			return new WDBooleen(DateRequest.processEntry(connection, path));
		}
		catch (SessionException e) {
			WDErreurManager.signalNonFatalWithCode(wdContexte, e.getMessage(), e.getErrorCode());
			return new WDBooleen(false);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
		
	/**
	 * Returns an 8-byte integer so sizes beyond the int range fit; this form catches nothing, so
	 * exceptions propagate.
	 */
	public static WDEntier8 ftpTaille() {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[4]);
		try {
			return new WDEntier8(DateRequest.getCurrentSize());
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}
	
	public static WDEntier8 ftpTaille(int connection, String path) {
		WDContexte wdContexte = ContextRegistry.openContext(ftpStrings[4]);
		try {
			return new WDEntier8(DateRequest.getEntrySize(connection, path));
		}
		catch (SessionException e) {
			WDErreurManager.signalNonFatalWithCode(wdContexte, e.getMessage(), e.getErrorCode());
			// -1 lets callers tell a failure apart from a real size of 0.
			return new WDEntier8(-1);
		}
		finally {
			wdContexte.finExecFoncWL();
		}
	}

	// XORs every char with a repeating five-value key
	private static String decodeString(char[] arr) {
		int n = arr.length;
		for (int i = 0; n > i; i++) {
            // The key position is i % 5, which selects 69, 105, 23, 15 or 40 for positions 0 to 4;
            // for example the char at index 7 uses position 2 and is XORed with 23. XOR is its own
            // inverse, so applying the same key twice gives back the input.
            arr[i] = (char) (arr[i] ^ ((i % 5) == 0 ? 69 : ((i % 5) == 1 ? 105 : (((i % 5) ==2) ? 23 : (((i % 5) == 3) ? 15 : 40)))));
        }
		// intern returns the pooled canonical instance, so equal names share one String object.
		return new String(arr).intern();
	}
	
	private static char[] stringToChars(String s) {
		// toCharArray returns a new array, so decodeString's in-place changes never touch the
		// literal.
		char[] arr = s.toCharArray();
		// A one-char input is XORed with 40 before decoding, so its only char is XORed with 40
		// here and with 69 in decodeString, a combined XOR of 109.
		if (arr.length == 1)
			arr[0] = (char) (arr[0] ^ 40);
		// Arrays of any other length are returned unchanged.
		return arr;
	}
}
