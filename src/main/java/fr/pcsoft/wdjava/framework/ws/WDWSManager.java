/*
 * Static registry for web services: it maps service names to WSDL locations, keeps one client per
 * service name, and parses each WSDL once, holding the result through a soft reference keyed by
 * its location. Service names are lowercased at every entry point, so lookups ignore case.
 * getDocumentWSDL needs the service to be declared first through declarerWebService.
 */
package fr.pcsoft.wdjava.framework.ws;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.ws.wsdl.Definitions;
import fr.pcsoft.wdjava.framework.ws.wsdl.WsdlParser;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class WDWSManager
{
	/**
	 * Message texts built at class load by toChars and decode, picked by index below.
	 */
	private final static String[]	MESSAGES					= {
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))
										};

	/**
	 * Lowercased service name to WSDL location.
	 */
	private final static HashMap<String, String>			declaredServices	= new HashMap<String, String>(5);
	/**
	 * Created on the first getClientWS call.
	 */
	private static HashMap<String, WDWSClient>			clients				= null;
	/**
	 * Parsed WSDL by lowercased location; the garbage collector may clear entries, which are then
	 * parsed again.
	 */
	private static HashMap<String, SoftReference<Definitions>>	documentCache		= new HashMap<String, SoftReference<Definitions>>(5);

	public final static void declarerWebService(String nomWS, String nomFichierWSDL)
	{
		nomWS = nomWS.toLowerCase();
		// Debug check that the name is not yet declared; a repeated declaration replaces the
		// earlier location.
		DebugLog.logWithFlag(declaredServices.get(nomWS) == null, MESSAGES[2]);
		declaredServices.put(nomWS, nomFichierWSDL);
	}

	public final static WDWSClient getClientWS(String nomWS, String urlWS)
	{
		nomWS = nomWS.toLowerCase();
		WDWSClient client = null;

		if (clients != null) {
			client = clients.get(nomWS);
		}

		// Example: getClientWS("Svc", a) then getClientWS("svc", b) return the same client, which
		// is then set to b.
		if (client == null) {
			client = new WDWSClient(nomWS, urlWS);
			if (clients == null) {
				clients = new HashMap<String, WDWSClient>();
			}
			clients.put(nomWS, client);
		} else {
			client.setServiceWS(urlWS);
		}

		return client;
	}

	public final static Definitions getDocumentWSDL(String _nomWS)
	{
		Definitions result = null;

		// Looked up by lowercased name, matching the keys stored by declarerWebService; an
		// undeclared name is reported through WDErreurManager.
		String _uriWSDL = declaredServices.get(_nomWS.toLowerCase());
		if (_uriWSDL == null) {
			WDErreurManager.throwMessages(new String[]{WDMSG.formatMessageAlt(MESSAGES[1], _uriWSDL)});
		}

		// Voir si la description n'a pas été déjà utilisé
		SoftReference<Definitions> refDef = documentCache.get(_uriWSDL.toLowerCase());
		// A cache hit needs the soft reference to still hold a parsed document; otherwise the WSDL
		// is parsed again and stored.
		if (refDef != null && refDef.get() != null) {
			result = refDef.get();
		} else {
			WsdlParser pw = new WsdlParser();
			try {
				result = pw.parse(_uriWSDL);
				documentCache.put(_uriWSDL.toLowerCase(), new SoftReference<Definitions>(result));
			} catch (WSException _e) {
				// A parse failure is reported with the exception's source, the location and the
				// exception message, and nothing is cached.
				WDErreurManager.throwWithSources(_e.getSource(), new String[]{WDMSG.formatMessageAlt(MESSAGES[0], _uriWSDL),
						_e.getMessage()});
				result = null;
			}
		}

		return result;
	}

	/**
	 * Décode une chaîne masquée par un XOR à clé tournante.
	 */
	private static String decode(char[] chars)
	{
		// Same position-based XOR as the other message decoders, with this class's own five keys.
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char ch = chars[i];
			int key;
			switch (i % 5) {
				case 0 :
					key = 20;
					break;
				case 1 :
					key = 10;
					break;
				case 2 :
					key = 88;
					break;
				case 3 :
					key = 20;
					break;
				default :
					key = 9;
					break;
			}
			chars[i] = (char) (key ^ ch);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		// A one-character string is XORed with 9 before decode.
		if (chars.length == 1) {
			chars[0] ^= 9;
		}
		return chars;
	}
}
