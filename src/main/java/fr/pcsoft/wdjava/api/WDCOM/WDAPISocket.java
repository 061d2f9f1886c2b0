/*
 * WLanguage socket functions that work on named connections kept by SocketRegistry. Each function
 * opens a context named after the WLanguage function and always closes it in finally, even when an
 * exception is thrown. A NetException is reported as a non-fatal error through WDErreurManager
 * together with that context, and the function then returns false, an empty string or nothing.
 */
package fr.pcsoft.wdjava.api.WDCOM;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.context.ContextRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.net.NetException;
import fr.pcsoft.wdjava.framework.net.SocketRegistry;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

/**
 * Fonctions WLangage des sockets, sur les connexions nommées de {@link SocketRegistry}.
 * Un échec réseau est une erreur non fatale (ErreurInfo) et la fonction renvoie faux ou "".
 */
public class WDAPISocket {

	/**
	 * SocketConnecte sans durée maximale de connexion.
	 */
	public static WDBooleen socketConnecte(String nom, int port, String adresse) {
		// A timeout of 0 passes "no connection time limit" on to the four-argument overload.
		return socketConnecte(nom, port, adresse, 0);
	}

	/**
	 * SocketConnecte : ouvre une connexion TCP nommée vers adresse:port.
	 *
	 * @param timeout durée maximale de connexion en millisecondes, 0 pour illimitée.
	 * @return faux si la connexion a échoué (refusée, hôte inconnu...).
	 */
	public static WDBooleen socketConnecte(String nom, int port, String adresse, int timeout) {
		// The context must be opened before the call so that a failure can be reported against it.
		WDContexte contexte = ContextRegistry.openContext("SocketConnecte");
		try {
			// SocketRegistry.connect decides success; a refusal that it reports as false, and not
			// as an exception, is returned unchanged without an error being signalled.
			return new WDBooleen(SocketRegistry.connect(nom, port, adresse, timeout));
		}
		catch (NetException e) {
			WDErreurManager.signalNonFatalWithContext(contexte, e.getMessage(), e.getSource());
			return new WDBooleen(false);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * SocketChangeModeTransmission : mode de trame (0 à 3) et marqueur de fin du socket.
	 * En mode 2, une écriture ajoute le marqueur et une lecture rend un message jusqu'au marqueur exclu.
	 */
	public static WDBooleen socketChangeModeTransmission(String nom, int mode, String marqueurFin) {
		WDContexte contexte = ContextRegistry.openContext("SocketChangeModeTransmission");
		try {
			// There is no NetException handler here, so any exception from configure reaches the
			// caller, while finally still closes the context.
			SocketRegistry.configure(nom, mode, marqueurFin);
			return new WDBooleen(true);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * SocketEcrit : envoie le message (texte encodé comme les chaînes du projet) selon le mode du socket.
	 */
	public static WDBooleen socketEcrit(String nom, WDObjet message) {
		WDContexte contexte = ContextRegistry.openContext("SocketEcrit");
		try {
			// The message is first turned into a string, then encoded with the project's string
			// encoding; the bytes sent are therefore that encoding's bytes, not the raw object.
			SocketRegistry.send(nom, ValueConverter.encodeString(message.getString()));
			return new WDBooleen(true);
		}
		catch (NetException e) {
			WDErreurManager.signalNonFatalWithContext(contexte, e.getMessage(), e.getSource());
			return new WDBooleen(false);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * SocketLit : lit un message selon le mode du socket.
	 *
	 * @param attenteMaximale vrai pour attendre sans limite de temps.
	 * @param timeout attente maximale en millisecondes quand attenteMaximale est faux.
	 * @return le message, "" si rien n'est arrivé dans le délai ou en cas d'erreur.
	 */
	public static WDChaine socketLit(String nom, boolean attenteMaximale, int timeout) {
		WDContexte contexte = ContextRegistry.openContext("SocketLit");
		try {
			// The last argument is always 0 in this call. A null result means nothing was received
			// in time, and it maps to an empty string the same way an error does.
			byte[] contenu = SocketRegistry.receive(nom, attenteMaximale, timeout, 0);
			// Decoding mirrors the encoding used by socketEcrit, so a text written by one side
			// reads back unchanged on the other.
			return new WDChaine(contenu != null ? ValueConverter.decodeBytes(contenu) : "");
		}
		catch (NetException e) {
			WDErreurManager.signalNonFatalWithContext(contexte, e.getMessage(), e.getSource());
			return new WDChaine("");
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * SocketFerme : ferme et oublie la connexion. Sans effet si aucun socket n'a ce nom
	 * (l'appli ferme aussi après une connexion ratée).
	 */
	public static void socketFerme(String nom) {
		WDContexte contexte = ContextRegistry.openContext("SocketFerme");
		try {
			// Closing a name that is not registered does nothing and reports nothing. This lets
			// code close a socket unconditionally, even after a failed connection.
			if (SocketRegistry.isRegistered(nom)) {
				SocketRegistry.disconnect(nom);
			}
		}
		catch (NetException e) {
			WDErreurManager.signalNonFatalWithContext(contexte, e.getMessage(), e.getSource());
		}
		finally {
			contexte.finExecFoncWL();
		}
	}
}
