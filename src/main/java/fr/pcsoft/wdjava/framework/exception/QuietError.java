/*
 * Error with a fixed message that prints no stack trace. printStackTrace() and the PrintWriter
 * variant write nothing, and the PrintStream variant writes one fixed line.
 */
package fr.pcsoft.wdjava.framework.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

public class QuietError extends Error {

	/**
	 * Index 0 is the message and index 1 the printed line, and both are decoded once when the
	 * class loads.
	 */
	private static final String[] encodedStrings = { decodeChars(toChars("")), decodeChars(toChars("")) };

	// XOR with a rotating five-value key
	private static String decodeChars(char[] chars) {
		final int length = chars.length;
		for (int i = 0; length > i; ++i) {
			char rchar;
			switch (i % 5) {
			case 0:
				rchar = (char) 51;
				break;
			case 1:
				rchar = (char) 116;
				break;
			case 2:
				rchar = (char) 20;
				break;
			case 3:
				rchar = (char) 108;
				break;
			default:
				rchar = (char) 11;
			}
			chars[i] = (char) (chars[i] ^ rchar);
		}
		return new String(chars).intern();
	}

	/**
	 * A one-character input is XORed here with the fifth key value, and decodeChars then applies
	 * the first one as well.
	 */
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ (char) 11);
		}
		return chars;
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
