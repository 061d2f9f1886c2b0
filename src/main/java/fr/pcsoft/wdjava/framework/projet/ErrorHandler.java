/*
 * Handles a non-fatal error in the way chosen by the traitement code given at construction, which
 * getErrorCode also returns. Code 0 rethrows the error. Code 1 runs the procedure named by param
 * and, from its numeric result, may request focus or end the application. Code 2 shows the message
 * and ends the application, while 3 and 4 show it and throw FocusRequestError. Codes 5 and 6
 * attach a return value and rethrow, 6 showing the message first. Any other code does nothing.
 */
package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVoid;
import fr.pcsoft.wdjava.framework.dialogue.MsgBoxManager;
import fr.pcsoft.wdjava.framework.exception.FocusRequestError;
import fr.pcsoft.wdjava.framework.exception.NonFatalErrorListener;
import fr.pcsoft.wdjava.framework.exception.WDErreurNonFatale;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.log.DebugLog;

import java.lang.reflect.InvocationTargetException;

class ErrorHandler implements NonFatalErrorListener {
	final WDContexte contexte;
	final int traitement;
	final Object param;
	final WDContexte.PCode pcode;
	
	ErrorHandler( WDContexte cont , int trtm , Object paramAutre , WDContexte.PCode p) {
		contexte = cont;
		traitement = trtm;
		param = paramAutre;
		pcode = p;
	}
	
	private final static String logPrefix = decodeErrorChars(toErrorCharArray(""));
	
	private static String decodeErrorChars(char[] _a) {
		int l = _a.length;
		for (int i = 0; l > i; ++i) {
			int key;
			switch (i % 5) {
				case 0:
					key = 79;
					break;
				case 1:
					key = 59;
					break;
				case 2:
					key = 47;
					break;
				case 3:
					key = 42;
					break;
				default:
					key = 4;
					break;
			}
			_a[i]^=key;
		}
		return new String(_a).intern();
	}
	private static char[] toErrorCharArray(String _s) {
		char[] _a = _s.toCharArray();
		if (_a.length==1)
			_a[0]^=4;
		return _a;
	}
	
	@Override
	public int getErrorCode() {
		return traitement;
	}
	
	@Override
	public void handleError(WDErreurNonFatale _err) {
		switch (traitement) {
			case 0 :
				throw _err;
			case 1 :
				// Case 1 needs a non-null param, whose text names the procedure to look up.
				WDCallback cb = WDCallback.chercherProcedure(param.toString(), 0);
				if (cb!=null) {
					WDObjet result = null;
					try {
						result = cb.executerProcedureCallback(new WDObjet[] {} , 1);
					} catch (IllegalArgumentException e) {
						DebugLog.logError(logPrefix + param, e);
					} catch (IllegalAccessException e) {
						DebugLog.logError(logPrefix + param, e);
					} catch (InvocationTargetException e) {
						// Only a WDException raised inside the procedure is rethrown; other
						// failures are logged and leave result null.
						DebugLog.logError(logPrefix + param, e);
						Throwable trObjet2 = e.getTargetException();
						if ( trObjet2 instanceof WDException ) {
							throw (WDException) trObjet2;
						}	
					}
					if (result!=null && result instanceof WDObjet) {
						if (result.isNumerique()) {
							// Any other number, or a non-numeric result, takes no action and
							// handleError just returns.
							switch (result.getInt()) {
								case -2147483645:
									throw new FocusRequestError(null);
								case -2147483644:
									WDProjet.getInstance().terminerApplication();
									break;
								default:
									// On ne fait rien
							}
						}
					}
					break;
				}
			// Case 1 falls through to here when no procedure is found, so the error is ignored.
			default :
				// On ne fait rien
				break;
			case 2 :
				try {
					// If the timed display throws, a dialog shows the same message instead; the
					// application ends either way.
					MsgBoxManager.getInstance().displayTimed(_err.getMessage(), 4);
				} catch (Exception e) {
					MsgBoxManager.getInstance().showDialog(1, _err.getMessage(), new String[]{}, 0);
				}
				WDProjet.getInstance().terminerApplication();
				break;
			case 3 :
			case 4 :
				try {
					MsgBoxManager.getInstance().displayTimed(_err.getMessage(), 2);
				} catch (Exception e) {
					MsgBoxManager.getInstance().showDialog(1, _err.getMessage(), new String[]{}, 0);
				}
				throw new FocusRequestError(null);
			case 6 :
				// Un paramètre qui n'est pas un WDObjet : l'erreur est ignorée
				if (param!=null && !(param instanceof WDObjet)) {
					break;
				}
				// A null param stores an empty value named after pcode, so pcode must be non-null
				// in that case.
				if (param==null) {
					_err.setValeurRetour( new WDVoid(pcode.nomPCode) );
				} else {
					_err.setValeurRetour( (WDObjet) param);
				}
				try {
					MsgBoxManager.getInstance().displayTimed(_err.getMessage(), 1);
				} catch (Exception e) {
					MsgBoxManager.getInstance().showDialog(1, _err.getMessage(), new String[]{}, 0);
				}
				// The same error is rethrown, now carrying the return value set above.
				throw _err;
			// Same as case 6, but without showing the message.
			case 5 :
				if (param!=null && !(param instanceof WDObjet)) {
					break;
				}
				if (param==null) {
					_err.setValeurRetour( new WDVoid(pcode.nomPCode) );
				} else {
					_err.setValeurRetour( (WDObjet) param);
				}
				throw _err;
		} 
	}
}
