package fr.pcsoft.wdjava.framework.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
* Une classe pour afficher des traces dans la console.
*/
public class DebugLog {

	public static final String TAG = decodeLogChars(toLogCharArray(""));

	/**
	* Chaînes utilisées par les traces.
	*/
	private final static String[] messages = new String[] {
					decodeLogChars(toLogCharArray("")) ,
					decodeLogChars(toLogCharArray("")) ,
					decodeLogChars(toLogCharArray("")) ,
					decodeLogChars(toLogCharArray("")) ,
					decodeLogChars(toLogCharArray("")) ,
					decodeLogChars(toLogCharArray("")) ,
					decodeLogChars(toLogCharArray("")) ,
					decodeLogChars(toLogCharArray(""))
	};

	/**
	* Indique si le mode debug est actif.
	*/
	private static final boolean debugEnabled = checkDebugFile();
	
	/**
	* Formate d'affichage de l'horodatage.
	*/
	private static SimpleDateFormat dateFormat = null;

	/**
	* Retourne l'horodatage correspondant à la date/heure courante.
	* @return {@link String} Chaine d'horodatage des logs.
	*/
	private static final String timestamp() {
		if (dateFormat==null) {
			dateFormat = new SimpleDateFormat(messages[6]);
		}
		return dateFormat.format(new Date(System.currentTimeMillis()));
	}
	
	/**
	* Affiche un message d'erreur et l'exception associée.
	* @param message message complémentaire à mettre dans le log.
	* @param exception provoquant l'erreur.
	*/
	public static final void logError(String message, Exception exception) {
		if (debugEnabled) {
			System.out.println(messages[0] + timestamp() + messages[4] + message);
			if (exception!=null) {
				System.out.println(messages[3] + String.valueOf(exception.getClass()));
				System.out.println(messages[1] + exception.getMessage());
				if (exception.getStackTrace()!=null) {
					System.out.println(messages[2] + exception.getStackTrace()[0]);
				}
			}
		}
	}

	/**
	* Affiche un message d'erreur sans exception (cas inattendu, assertion échouée).
	* @param message message à mettre dans le log.
	*/
	public static final void logError(String message) {
		logError(message, null);
	}

	/**
	* Affiche un avertissement et l'exception qui l'a provoqué, sans la traiter comme une erreur.
	* @param message message à mettre dans le log.
	* @param exception exception ignorée, ou null.
	*/
	public static final void logWarning(String message, Throwable exception) {
		log(message);
		if (exception!=null) {
			log(String.valueOf(exception));
		}
	}
	
	/**
	* Affiche un message suivi d'une pile d'appels.
	* @param message libellé mit en tete du stacktrace.
	* @param stackTrace Tableau de stack trace.
	*/
	public static final void logStackTrace(String message, StackTraceElement[] stackTrace) {
		if (debugEnabled) {
			System.err.println(messages[0] + timestamp() + messages[4] + message);
			if (stackTrace!=null) {
				for (StackTraceElement stackTraceElement : stackTrace) {
					System.err.println(stackTraceElement);
				}
			}
		}
	}
	
	/**
	* Ajoute le message passé en paramètre dans la console si le mode debug est actif.
	* @param message à ajouter dans la console.
	*/
	public static final void log(String message) {
		logWithFlag(false,message);
	}
	
	/**
	* Ajoute le message passé en paramètre dans la console si le mode debug est actif<br>
	* et que flag soit à false.
	* @param flag flag supplémentaire.
	* @param message à ajouter dans la console.
	*/
	public static final void logWithFlag(boolean flag , String message) {
		if (debugEnabled && !flag) {
			System.out.println(messages[5] + timestamp() + messages[4] + message);
		}
	}
	
	/**
	* Alias de la méthode {@link #logError(String, Exception)}<br>
	* @param message à ajouter dans la console.
	*/
	public static final void logException(String message , Exception exception) {
		logError(message , exception);
	}
	
	/**
	* Indique si une trace doit être générée ou pas.
	* @return {@link Boolean} Valeur indiquant si une trace sera effectuée.
	*/
	public static final boolean isDebugEnabled() {
		return debugEnabled;
	}
	
	/**
	* Retourne la valeur indiquant si le mode debug est actif.<br>
	* Cette valeur retournée est déterminée selon la présence ou l'absence d'un fichier.<br>
	* @return {@link Boolean} TRUE si la mode debug est actif FALSE sinon.
	*/
	private final static boolean checkDebugFile() {
		return new File(messages[7]).exists();
	}
	
	private static String decodeLogChars(char[] _a) {
		int l = _a.length;
		for (int i = 0; l > i; ++i) {
			int key;
			switch (i % 5) {
				case 0:
					key = 29;
					break;
				case 1:
					key = 78;
					break;
				case 2:
					key = 1;
					break;
				case 3:
					key = 100;
					break;
				default:
					key = 43;
					break;
			}
			_a[i]^=key;
		}
		return new String(_a).intern();
	}
	private static char[] toLogCharArray(String _s) {
		char[] _a = _s.toCharArray();
		if (_a.length==1)
			_a[0]^=43;
		return _a;
	}
}
