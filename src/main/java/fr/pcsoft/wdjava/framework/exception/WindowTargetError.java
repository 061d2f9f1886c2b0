/*
 * Error that carries a control for whoever catches it to read through getTarget. printStackTrace()
 * and the PrintWriter variant print nothing, and the PrintStream variant writes one fixed line.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;

import java.io.PrintStream;
import java.io.PrintWriter;

public class WindowTargetError extends Error {

	/**
	 * Set only by the constructor and may be null; nothing here changes it afterwards.
	 */
	private WDNamedControl target = null;

	/**
	 * Index 0 is returned as the message and index 1 printed to a PrintStream.
	 */
	private static final String[] encodedStrings = { decodeChars(toChars("")), decodeChars(toChars("")) };

	// XOR with a rotating five-value key
	private static String decodeChars(char[] chars) {
		final int length = chars.length;
		for (int i = 0; length > i; ++i) {
			char rchar;
			switch (i % 5) {
			case 0:
				rchar = (char) 39;
				break;
			case 1:
				rchar = (char) 84;
				break;
			case 2:
				rchar = (char) 94;
				break;
			case 3:
				rchar = (char) 80;
				break;
			default:
				rchar = (char) 125;
			}
			chars[i] = (char) (chars[i] ^ rchar);
		}
		return new String(chars).intern();
	}

	/**
	 * For a one-character input, the fifth key value is applied here before decodeChars applies
	 * the first.
	 */
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ (char) 125);
		}
		return chars;
	}

	public WindowTargetError(WDNamedControl ctrl) {
		target = ctrl;
	}

	public final WDNamedControl getTarget() {
		return target;
	}

	@Override
	public String getMessage() {
		return encodedStrings[0];
	}

	@Override
	public void printStackTrace() {
	}

	@Override
	public void printStackTrace(PrintStream s) {
		s.println(encodedStrings[1]);
	}

	@Override
	public void printStackTrace(PrintWriter s) {
	}
}
