/*
 * Checks a hostname against its SSL session by delegating to the default verifier that
 * HttpsURLConnection held when this class loaded.
 */
package fr.pcsoft.wdjava.framework.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AcceptAllHostnameVerifier implements HostnameVerifier
{
	private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public boolean verify(String hostname, SSLSession session)
	{
		return platformVerifier.verify(hostname, session);
	}
}
