/*
 * Runtime exception that builds a user-facing error report, then shows it in a dialog or writes it
 * to an error file. Most state is static and shared by every instance. Each constructor calls
 * reset and stores its message, code and function name. Unless told not to, it then runs
 * formatStackTrace, which adds context lines and fills the location fields from the stack. Only
 * the formatted report and the user stack trace belong to the instance. printStackTrace, getCause
 * and afficher all lead to showDialog, and executerProcedureWL lets a named WL procedure choose to
 * rethrow, request focus or end the application.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.ThemedWindow;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;

@SuppressWarnings("serial")
public class WDException extends RuntimeException {

	/**
	 * reset must run before the fields are set, because it clears the static message, code and
	 * function name that formatStackTrace then reads.
	 */
	public WDException(String pString) {
		super(pString);
		reset();
		messageException = pString;
		messageDetailledException = formatStackTrace(getStackTrace());
	}

	public WDException(String pString, int pCode) {
		super(pString);
		reset();
		messageException = pString;
		code = pCode;
		messageDetailledException = formatStackTrace(getStackTrace());
	}

	public WDException(String pString, String pNomFonction) {
		super(pString);
		reset();
		messageException = pString;
		nomFonction = pNomFonction;
		messageDetailledException = formatStackTrace(getStackTrace());
	}

	/**
	 * Formats the supplied trace instead of this exception's own.
	 */
	public WDException(String pString, StackTraceElement[] pStackTrace) {
		super(pString);
		reset();
		messageException = pString;
		messageDetailledException = formatStackTrace(pStackTrace);
	}

	/**
	 * With pAvecStackTrace false, formatStackTrace never runs. No context prefix is added, the
	 * location fields keep their reset values and the detailed report stays empty.
	 */
	public WDException(String pString, boolean pAvecStackTrace) {
		super(pString);
		reset();
		messageException = pString;
		if (pAvecStackTrace) {
			messageDetailledException = formatStackTrace(getStackTrace());
		}
	}

	public WDException(String pString, String pString1, int pCode, boolean pAvecStackTrace) {
		super(pString);
		reset();
		messageException = pString;
		messageDetailException = pString1;
		code = pCode;
		if (pAvecStackTrace) {
			messageDetailledException = formatStackTrace(getStackTrace());
		}
	}

	public WDException(String pString, String pString1, boolean pAvecStackTrace) {
		super(pString);
		reset();
		messageException = pString;
		messageDetailException = pString1;
		if (pAvecStackTrace) {
			messageDetailledException = formatStackTrace(getStackTrace());
		}
	}

	public WDException(String pString, String pString1, String pNomFonction, int pCode, boolean pAvecStackTrace) {
		super(pString);
		reset();
		messageException = pString;
		messageDetailException = pString1;
		nomFonction = pNomFonction;
		code = pCode;
		if (pAvecStackTrace) {
			messageDetailledException = formatStackTrace(getStackTrace());
		}
	}

	public WDException(String pString, String pString1, String pNomFonction, boolean pAvecStackTrace) {
		super(pString);
		reset();
		messageException = pString;
		messageDetailException = pString1;
		nomFonction = pNomFonction;
		if (pAvecStackTrace) {
			messageDetailledException = formatStackTrace(getStackTrace());
		}
	}

	private String formatStackTrace(StackTraceElement[] pStackTrace) {
		String localMsg;
		String messageLocal = "";
		final String crLf = "\n";
		boolean bLigneTrouvee = false;

		// Codes 1 to 1000 get no context prefix (last p-code, current WL function)
		if ((code <= 0) || (code > 1000)) {
			String lastPCode = WDAppelContexte.getContexte().getNomLastPCode();
			if (!lastPCode.equals("")) {
				messageLocal = WDMSG.formatMessage(encodedStrings[0], lastPCode) + crLf;
			}
			// A null or empty name falls back to the context's current WL function, and that value
			// is stored in the shared static field.
			if ((nomFonction == null) || nomFonction.equals("")) {
				nomFonction = WDAppelContexte.getContexte().getNomFonctionWLEnCours();
			}
			if (!nomFonction.equals("")) {
				messageLocal += WDMSG.formatMessageAlt(encodedStrings[9], nomFonction) + crLf;
			}
			// Code 73001 exceeds 1000, so it passes the range test above and gets both the context
			// prefix and this extra message with a separator. Code 500 gets neither.
			switch (code) {
			case 73001:
				messageLocal += WDMSG.getFormattedMessage3(encodedStrings[7]);
				messageLocal += encodedStrings[3];
				break;
			default:
				break;
			}
			// Rewrites the static messageException, so getMessageException returns the prefixed
			// text afterwards while getMessage still returns the constructor argument.
			messageException = messageLocal + messageException;
		}

		localMsg = messageException;
		localMsg += encodedStrings[1];
		StringBuffer sb = new StringBuffer();
		int t = 0;
		// A null trace leaves stackTraceUser empty and the location fields at their reset values.
		if (pStackTrace != null) {
			// The first frame whose file matches the prefix gives the error location; frames are kept from there on
			while (t < pStackTrace.length) {
				if (!bLigneTrouvee) {
					if (pStackTrace[t] != null) {
						if (pStackTrace[t].getFileName() != null) {
							if (pStackTrace[t].getFileName().startsWith(encodedStrings[2])) {
								fichier = pStackTrace[t].getFileName();
								localMsg += (encodedStrings[3] + WDMSG.getFormattedText(encodedStrings[10])) + encodedStrings[5] + fichier;
								classe = pStackTrace[t].getClassName();
								localMsg += crLf + WDMSG.getFormattedText(encodedStrings[6]) + encodedStrings[5] + classe;
								methode = pStackTrace[t].getMethodName();
								localMsg += crLf + WDMSG.getFormattedText(encodedStrings[8]) + encodedStrings[5] + methode;
								ligne = pStackTrace[t].getLineNumber();
								localMsg += crLf + WDMSG.getFormattedText(encodedStrings[4]) + encodedStrings[5] + ligne;
								bLigneTrouvee = true;
							}
						}
					}
				}
				// From the matching frame on, every frame is appended, one per line. If no frame
				// matches, the user trace stays empty.
				if (bLigneTrouvee) {
					sb.append(pStackTrace[t]).append(crLf);
				}
				t++;
			}
		}
		stackTraceUser = sb.toString();
		return localMsg;
	}

	/**
	 * For code 73001, an extra line and separator are prepended to the static message each time
	 * this runs. With no call context, only the short message is shown.
	 */
	private void showDialog(String pCompleteMsg) {
		String localMsg = messageException;
		switch (code) {
		case 73001:
			localMsg = WDMSG.getFormattedMessage3(encodedStrings[11]);
			localMsg += encodedStrings[3];
			localMsg += messageException;
			messageException = localMsg;
			break;
		default:
			break;
		}
		if (WDAppelContexte.getContexte() == null) {
			fr.pcsoft.wdjava.framework.dialogue.MsgBoxManager.getInstance().showDialog(99, localMsg, new String[] {}, 0);
			return;
		}

		// With an error file configured, the message is written to it and the application ends
		File fichierErrWL = WDProjet.getInstance().getFichierErrWL();
		// The file receives pCompleteMsg in the platform default byte encoding. Any failure while
		// writing is swallowed, and terminerApplication is then not reached.
		if (fichierErrWL != null) {
			try {
				FileOutputStream target = null;
				target = new FileOutputStream(fichierErrWL);
				target.write(ValueConverter.getBytesDefault(pCompleteMsg));
				target.close();

				WDProjet.getInstance().terminerApplication();

			} catch (Exception se) {
			}
		}
		else {
			// The dialog gets three extra strings: a title built from the project name, the
			// detailed report followed by the detail text, and the user stack trace.
			final String msgTitre = WDProjet.getInstance().getNom() + encodedStrings[13] + WDMSG.getFormattedText(encodedStrings[12]);
			String msgDetail = messageDetailledException;
			msgDetail += encodedStrings[3];
			msgDetail += messageDetailException;

			fr.pcsoft.wdjava.framework.dialogue.MsgBoxManager.getInstance().showDialog(99, localMsg, new String[] { msgTitre, msgDetail, stackTraceUser }, 0);
		}

	}

	/**
	 * The static getters return what the most recently constructed WDException stored, since every
	 * constructor resets and refills the shared fields.
	 */
	public static String getClasse() {
		return classe;
	}

	public static int getCode() {
		return code;
	}

	public static String getFichier() {
		return fichier;
	}

	public static int getLigne() {
		return ligne;
	}

	public static String getMessageException() {
		return messageException;
	}

	public static String getMethode() {
		return methode;
	}

	/**
	 * Clears the shared fields and records the context's current window. It is public and static,
	 * so calling it wipes the data that every live instance reports.
	 */
	public static void reset() {
		messageException = "";
		messageDetailException = "";
		ligne = 0;
		code = 0;
		methode = "";
		fichier = "";
		classe = "";
		nomFonction = null;
		m_fenetreEnCours = WDAppelContexte.getContexte().getFenetreEnCours();
	}

	public static ThemedWindow m_fenetreEnCours;

	private static int ligne;

	private static String methode;

	private static String classe;

	private static String fichier;

	private static String messageException;
	static private int code = 0;
	static private String nomFonction = null;
	private static String messageDetailException;

	/**
	 * Fifteen strings at indexes 0 to 14, decoded once at class load; formatStackTrace, showDialog
	 * and executerProcedureWL pick them by index.
	 */
	private static final String[] encodedStrings = { decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")),
			decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")) };

	// XOR with a rotating five-value key
	private static String decodeChars(char[] chars) {
		final int length = chars.length;
		for (int i = 0; length > i; ++i) {
			char rchar;
			switch (i % 5) {
			case 0:
				rchar = (char) 19;
				break;
			case 1:
				rchar = (char) 19;
				break;
			case 2:
				rchar = (char) 66;
				break;
			case 3:
				rchar = (char) 12;
				break;
			default:
				rchar = (char) 37;
			}
			chars[i] = (char) (chars[i] ^ rchar);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ (char) 37);
		}
		return chars;
	}

	/**
	 * Instance field initializers run right after super() and before the constructor body, so
	 * these start empty and are then filled by formatStackTrace.
	 */
	private String messageDetailledException = "";
	private String stackTraceUser = "";

	public void afficher() {
		showDialog(messageDetailledException);
	}

	/**
	 * Does nothing when no procedure has that name. The procedure is called with no arguments.
	 * Reflection failures are logged, and a WDException thrown inside the procedure is rethrown as
	 * is.
	 */
	public void executerProcedureWL(String nomProcedure) {
		WDCallback wdCallBack = WDCallback.chercherProcedure(nomProcedure, 0);
		if (wdCallBack != null) {
			WDObjet returned = null;
			try {
				returned = wdCallBack.executerProcedureCallback(new WDObjet[] {}, 1);
			} catch (IllegalArgumentException iae) {
				DebugLog.logError(encodedStrings[14] + nomProcedure, iae);
			} catch (IllegalAccessException iae) {
				DebugLog.logError(encodedStrings[14] + nomProcedure, iae);
			} catch (InvocationTargetException ite) {
				DebugLog.logError(encodedStrings[14] + nomProcedure, ite);
				Throwable t = ite.getTargetException();
				if (t instanceof WDException) {
					throw (WDException) t;
				}
			}
			// The procedure's numeric return value selects what happens next
			if (returned != null) {
				if ((returned instanceof WDObjet) && ((WDObjet) returned).isNumerique()) {
					// A result of -2147483647 rethrows this exception, and -2147483645 throws a
					// FocusRequestError with no target, whose requestFocus does nothing. Any other
					// number, a non-numeric result or a null result ends the application; a return
					// of 0, for example, ends it.
					switch (((WDObjet) returned).getInt()) {
					case -2147483647:
						throw this;
					case -2147483645:
						throw new FocusRequestError(null);
					default:
						break;
					}
				}
			}
			WDProjet.getInstance().terminerApplication();
		}
	}

	@Override
	public Throwable getCause() {
		showDialog(messageDetailledException);
		return super.getCause();
	}

	public String getMessageDetail() {
		return messageDetailException;
	}

	public final String getNomFonctionWL() {
		return (nomFonction != null) ? nomFonction : "";
	}

	@Override
	public void printStackTrace() {
		showDialog(messageDetailledException);
	}

	@Override
	public void printStackTrace(PrintStream s) {

		showDialog(messageDetailledException);
	}

	@Override
	public void printStackTrace(PrintWriter s) {

		showDialog(messageDetailledException);
	}

	/**
	 * Writes the shared static field, so every instance sees the change until the next
	 * constructor's reset sets it back to null.
	 */
	public final void setNomFonctionWL(String nomFonctionWL) {
		WDException.nomFonction = nomFonctionWL;
	}

}
