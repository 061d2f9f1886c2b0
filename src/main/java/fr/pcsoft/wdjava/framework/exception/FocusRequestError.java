/*
 * Carries a control to be focused and lets whoever catches the error move focus to it. The move
 * happens at once, or is posted to the main thread when the call context reports p-code for that
 * control. getMessage returns a fixed string. Only the PrintStream variant of printStackTrace
 * writes anything: one fixed line.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.ihm.lookup.MainThreadRunner;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

import java.io.PrintStream;
import java.io.PrintWriter;

public class FocusRequestError extends Error {
	/**
	 * Null makes requestFocus do nothing, and clearTarget sets it back to null.
	 */
	private WDNamedControl target = null;

	/**
	 * Both entries are built once when the class loads: index 1 is the message and index 0 the
	 * printed line.
	 */
	private static final String[] encodedStrings = { decodeChars(toChars("")), decodeChars(toChars("")) };

	// XOR with a rotating five-value key
	private static String decodeChars(char[] chars) {
		final int length = chars.length;
		for (int i = 0; length > i; ++i) {
			char rchar;
			switch (i % 5) {
			case 0:
				rchar = (char) 43;
				break;
			case 1:
				rchar = (char) 46;
				break;
			case 2:
				rchar = (char) 88;
				break;
			case 3:
				rchar = (char) 42;
				break;
			default:
				rchar = (char) 54;
			}
			chars[i] = (char) (chars[i] ^ rchar);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ (char) 54);
		}
		return chars;
	}

	public FocusRequestError(WDNamedControl ctrl) {
		target = ctrl;
	}

	public void requestFocus() {
		if (target != null) {
			// While the control's p-code runs, the focus change is posted for later
			if (!(WDAppelContexte.getContexte().isExecPCode(16, target) || WDAppelContexte.getContexte().isExecPCode(16, target))) {
				target.prendreFocus();
			}
			else {
				// Copying the field into a final local lets the posted task keep its control even
				// if clearTarget runs before the task does.
				final WDNamedControl ctrl = target;
				final Runnable mainRequest = new Runnable() {
					@Override
					public void run() {
						ctrl.prendreFocus();
					}
				};
				MainThreadRunner.post2(mainRequest);
			}
		}
	}

	public void clearTarget() {
		target = null;
	}

	@Override
	public String getMessage() {
		return encodedStrings[1];
	}

	@Override
	public void printStackTrace() {
	}

	@Override
	public void printStackTrace(PrintStream s) {
		s.println(encodedStrings[0]);
	}

	@Override
	public void printStackTrace(PrintWriter s) {
	}
}
