package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.ws.WSDocumentException;

import java.io.IOException;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Cette classe permet de créer une couche de transport SOAP via le protocole
 * http.<br>
 * 
 */
public class HttpSoapTransport extends HttpTransportSE {

	private static final String[] messages = {
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
	};
	
	private ServiceConnection connection = null;

	public HttpSoapTransport(String url) {
		super(url);
	}

	
	public HttpSoapTransport(String url, int timeout) {
		super(url, timeout);
	}


	/**
	 * Retourne la connection utilisée pour interroger le serveur web.<br>
	 * @return la connection utilisée pour interroger le serveur web.
	 */
	public final ServiceConnection getConnection() {
		return connection;
	}
	
	
	/**
	 * Envoi la requête <code>request</code>.<br>
	 * Cette méthode déclenche la phase active de la communication.<br>
	 * 
	 * @param request :	la requête SOAP à envoyer.
	 * @throws WSDocumentException en cas d'erreur d'entrée/sortie.
	 */
	public void send(SoapRequest request) throws WSDocumentException {
		try {
			debug = DebugLog.isDebugEnabled();
			call(request.getSoapAction(), request.getEnvelope(), request.getHeaders());
		} catch (XmlPullParserException e) {
			WDErreurManager.throwWithSources(e.getMessage(),
					new String[] { WDMSG.getMessage(messages[1]) });
		} catch (IOException e) {
			throw new WSDocumentException(WDMSG.formatMessage(messages[2], e.getMessage()));
		} finally {
			if (debug) {
				System.out.println(requestDump);
			}
		}
	}

	@Override
	public List call(String soapAction,SoapEnvelope envelope, List headers) throws IOException,XmlPullParserException {
		List ret = null;
		try {			
			ret = super.call(soapAction, envelope, headers);
		} catch (NullPointerException e) {
			// Une NullPointerException de la couche de transport est convertie en IOException
			throw new IOException(WDMSG.formatMessage(messages[0], getPath()));
		} 
		return ret;
	}



	@Override
	protected ServiceConnection getServiceConnection() throws IOException {
		this.connection = super.getServiceConnection();
		return this.connection;
	}

	/**
	 * méthode privée de décodage interne.<br>
	 * 
	 * @param dataIn
	 *            caractère à déchiffrer
	 */
	private final static String decode(char[] dataIn) {
		int i5;
		int n = dataIn.length;
		for (int i = 0; n > i; ++i) {
			i5 = (int) dataIn[i];
			int i6;
			switch (i % 5) {
				case 0:
					i6 = 8;
					break;
				case 1:
					i6 = 84;
					break;
				case 2:
					i6 = 42;
					break;
				case 3:
					i6 = 111;
					break;
				default:
					i6 = 41;
					break;
			}
			dataIn[i] = (char) (i5 ^ i6);
		}
		return new String(dataIn).intern();
	}

	/**
	 * méthode privée de décodage (interne).<br>
	 */
	private final static char[] toChars(String s) {
		char[] data = s.toCharArray();
		if (data.length == 1) {
			data[0] ^= 41;
		}
		return data;
	}

}
