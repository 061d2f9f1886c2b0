package fr.pcsoft.wdjava.api.WDCOM;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEtat;
import fr.pcsoft.wdjava.framework.context.ContextRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDErreurException;
import fr.pcsoft.wdjava.framework.network.WifiNetworkManager;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Classe d'API qui permet de gérer les connexions WiFi.
 */
public class WDAPIWiFi {
    /**
     * Table des noms décodés pour les contextes fonction.
     *
     * @see ContextRegistry#openContextBool(String, boolean)
     */
    private static final String[] lookupNames = new String[]{
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
    };

    /**
     * Détermine si le WiFi est actif, en forçant l'activation.
     *
     * @return La valeur retournée par le gestionnaire WiFi, -1 en cas d'échec.
     */
    public static WDEntier wifiActive() {
        return wifiActive(true);
    }

    /**
     * Détermine si le WiFi est actif.
     *
     * @param _bForce indique s'il faut forcer l'activation de la connexion WiFi.
     *
     * @return La valeur retournée par le gestionnaire WiFi, -1 en cas d'échec.
     */
    public static WDEntier wifiActive(boolean _bForce) {
        WDContexte context = ContextRegistry.openContextBool(lookupNames[6], true);
        try {
            return new WDEntier(WifiNetworkManager.setWifiEnabled(_bForce));
        } catch (WDErreurException e) {
            WDErreurManager.signalNonFatalWithCode(context, e.getMessage(), e.getErrorCode());
            return new WDEntier(-1);
        } finally {
            context.finExecFoncWL();
        }
    }

    /**
     * Ajoute un réseau au système, sans mot de passe et avec la valeur faux pour _bCache.
     *
     * @param _sId de type chaîne. Il s'agit du SSID du réseau WiFi.
     * @param _sController de type chaîne.
     * @param _sSecurity de type chaîne.
     *
     * @return Une chaîne, vide en cas d'échec.
     */
    public static WDChaine wifiAjouteReseau(String _sId, String _sController, String _sSecurity) {
        return wifiAjouteReseau(_sId, _sController, _sSecurity, "", false);
    }

    /**
     * Ajoute un réseau au système, avec la valeur faux pour _bCache.
     *
     * @param _sId de type chaîne. Il s'agit du SSID du réseau WiFi.
     * @param _sController de type chaîne.
     * @param _sSecurity de type chaîne.
     * @param _sPassword de type chaîne. Il s'agit du mot de passe permettant de se connecter au réseau.
     *
     * @return Une chaîne, vide en cas d'échec.
     */
    public static WDChaine wifiAjouteReseau(String _sId, String _sController, String _sSecurity, String _sPassword) {
        return wifiAjouteReseau(_sId, _sController, _sSecurity, _sPassword, false);
    }

    /**
     * Ajoute un réseau au système.
     *
     * @param _sId de type chaîne. Il s'agit du SSID du réseau WiFi.
     * @param _sController de type chaîne.
     * @param _sSecurity de type chaîne.
     * @param _sPassword de type chaîne. Il s'agit du mot de passe permettant de se connecter au réseau.
     * @param _bCache de type booléen.
     *
     * @return Une chaîne, vide en cas d'échec.
     */
    public static WDChaine wifiAjouteReseau(String _sId, String _sController, String _sSecurity, String _sPassword, boolean _bCache) {
        WDContexte context = ContextRegistry.openContextBool(lookupNames[5], true);
        try {
            return new WDChaine(WifiNetworkManager.addNetwork(_sId, _sController, _sSecurity, _sPassword, _bCache));
        } catch (WDErreurException e) {
            WDErreurManager.signalNonFatalWithCode(context, e.getMessage(), e.getErrorCode());
            return new WDChaine("");
        } finally {
            context.finExecFoncWL();
        }
    }

    /**
     * Se connecter au réseau WiFi.
     *
     * @param _sSSID de type chaîne. Identifiant du réseau WiFi auquel se connecter.
     * @param _sPassword de type chaîne. Mot de passe associé au réseau.
     *
     * @return Faux si une erreur s'est produite, vrai sinon.
     *
     * @see #wifiAjouteReseau(String, String, String)
     * @see #wifiListeReseau()
     */
    public static WDBooleen wifiConnecte(String _sSSID, String _sPassword) {
        WDContexte context = ContextRegistry.openContextBool(lookupNames[0], true);
        try {
            WifiNetworkManager.connectNetwork(_sSSID, _sPassword);
            return new WDBooleen(true);
        } catch (WDErreurException e) {
            WDErreurManager.signalNonFatalWithCode(context, e.getMessage(), e.getErrorCode());
            return new WDBooleen(false);
        } finally {
            context.finExecFoncWL();
        }
    }


    /**
     * Se connecter au réseau WiFi, avec un mot de passe vide.
     *
     * @param _sSSID de type chaîne. Identifiant du réseau WiFi auquel se connecter.
     *
     * @return Faux si une erreur s'est produite, vrai sinon.
     *
     * @see #wifiAjouteReseau(String, String, String)
     * @see #wifiListeReseau()
     */
    public static WDBooleen wifiConnecte(String _sSSID) {
        return wifiConnecte(_sSSID, "");
    }


    /**
     * Se connecter au réseau WiFi, avec un identifiant et un mot de passe vides.
     *
     * @return Faux si une erreur s'est produite, vrai sinon.
     *
     * @see #wifiAjouteReseau(String, String, String)
     * @see #wifiListeReseau()
     */
    public static WDBooleen wifiConnecte() {
        return wifiConnecte("", "");
    }

    /**
     * Détecte un point d’accès WiFi, avec la valeur 0.
     *
     * @return Type chaîne, vide en cas d'échec.
     */
    public static WDChaine wifiDetectePointAcces() {
        return wifiDetectePointAcces(0);
    }

    /**
     * Détecte un point d’accès WiFi.
     *
     * @param _nDelaiMini de type Entier.
     *
     * @return Type chaîne, vide en cas d'échec.
     */
    public static WDChaine wifiDetectePointAcces(int _nDelaiMini) {
        WDContexte context = ContextRegistry.openContextBool(lookupNames[7], true);
        try {
            return new WDChaine(WifiNetworkManager.scanWifi(_nDelaiMini));
        } catch (WDErreurException e) {
            WDErreurManager.signalNonFatalWithCode(context, e.getMessage(), e.getErrorCode());
            return new WDChaine();
        } finally {
            context.finExecFoncWL();
        }
    }

    /**
     *  Détecte l’état du WiFi.
     *
     * @return Type numérique. Retourne l’état du WiFi, -1 en cas d'échec.
     */
    public static WDEntier wifiEtat() {
        WDContexte context = ContextRegistry.openContextBool(lookupNames[2], true);
        try {
            return new WDEntier(WifiNetworkManager.getWifiState2());
        } catch (WDErreurException e) {
            WDErreurManager.signalNonFatalWithCode(context, e.getMessage(), e.getErrorCode());
            return new WDEntier(-1);
        } finally {
            context.finExecFoncWL();
        }
    }

    /**
     * Modifie l’état de la connexion WiFi.
     *
     * @param _eEtat l'état WiFi demandé, transmis sous forme de chaîne.
     */
    public static void wifiEtat(WDEtat _eEtat) {
        WDContexte context = ContextRegistry.openContextBool(lookupNames[2], true);
        try {
            WifiNetworkManager.setCallback(_eEtat.toString());
        } catch (WDErreurException e) {
            WDErreurManager.signalNonFatalWithCode(context, e.getMessage(), e.getErrorCode());
        } finally {
            context.finExecFoncWL();
        }
    }

    /**
     * Lecture des informations relatives à la connexion WiFi en cours, avec la valeur 63.
     *
     * @return Type chaîne
     */
    public static WDChaine wifiInfoConnexion() {
        return wifiInfoConnexion(63);
    }

    /**
     * Lecture des informations relatives à la connexion WiFi en cours.
     *
     * @param _nInfoRecherchees de type Entier correspondant aux informations recherchées.
     *
     * @return Type chaîne, vide en cas d'échec.
     */
    public static WDChaine wifiInfoConnexion(int _nInfoRecherchees) {
        WDContexte context = ContextRegistry.openContextBool(lookupNames[1], true);
        try {
            return new WDChaine(WifiNetworkManager.getConnectionInfo(_nInfoRecherchees));
        } catch (WDErreurException e) {
            WDErreurManager.signalNonFatalWithCode(context, e.getMessage(), e.getErrorCode());
            return new WDChaine("");
        } finally {
            context.finExecFoncWL();
        }
    }

    /**
     * Donne la liste des réseaux WiFi.
     *
     * @return Type chaîne, vide en cas d'échec.
     */
    public static WDChaine wifiListeReseau() {
        WDContexte context = ContextRegistry.openContextBool(lookupNames[3], true);
        try {
            return new WDChaine(WifiNetworkManager.listNetworks());
        } catch (WDErreurException e) {
            WDErreurManager.signalNonFatalWithCode(context, e.getMessage(), e.getErrorCode());
            return new WDChaine("");
        } finally {
            context.finExecFoncWL();
        }
    }

    /**
     * Supprime un réseau du système.
     *
     * @param _sSSID de type chaîne. Correspond au SSID du réseau que l’on souhaite supprimer.
     *
     * @return Booléen. Faux si une erreur s'est produite, vrai sinon.
     */
    public static WDBooleen wifiSupprimeReseau(String _sSSID) {
        WDContexte context = ContextRegistry.openContextBool(lookupNames[4], true);
        try {
            WifiNetworkManager.removeNetwork(_sSSID);
            return new WDBooleen(true);
        } catch (WDErreurException e) {
            WDErreurManager.signalNonFatalWithCode(context, e.getMessage(), e.getErrorCode());
            return new WDBooleen(false);
        } finally {
            context.finExecFoncWL();
        }
    }

    /**
     * Déchiffre les caractères par XOR avec une clé tournante de cinq valeurs.
     */
    private static String decodeString(char[] arrc) {
        int n = arrc.length;
        int n2 = 0;
        int n3 = n;
        while (n3 > n2) {
            char c = arrc[n2];
            int n4 = n2++ % 5;
            char c2 = n4 != 0 ? (n4 != 1 ? (n4 != 2 ? (n4 != 3 ? '&' : 'h') : '{') : 'o') : '\u001b';
            arrc[n2 - 1] = (char) (c ^ c2);
        }
        String string = new String(arrc);
        return string.intern();
    }

    /**
     * Convertit la chaîne en tableau ; un tableau de moins de deux caractères voit son premier caractère XORé avec '&'.
     */
    private static char[] toXorChars(String string) {
        char[] arrc = string.toCharArray();
        if (arrc.length == 1) {
            arrc[0] = (char) (arrc[0] ^ '&');
        }
        return arrc;
    }
}
