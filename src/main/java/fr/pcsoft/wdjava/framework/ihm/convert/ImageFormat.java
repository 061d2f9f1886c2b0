/*
 * Describes image formats as byte signatures, each carrying a description returned by toString and
 * a file extension. Each constructor call widens a shared maximum signature length, which
 * getMaxLength reports as the byte count needed to identify any format. Text fields are built by
 * passing a string through stringToChars, then decryptChars.
 */
package fr.pcsoft.wdjava.framework.ihm.convert;

import fr.pcsoft.wdjava.framework.util.ByteSequence;

final class ImageFormat extends ByteSequence {
	/**
	 * Declared before the constants so its zero initializer runs first; moved after them, it would
	 * reset the lengths they recorded.
	 */
	private static int				ms_iMaxLength		= 0;

	public final static ImageFormat	PNG					= new ImageFormat(new byte[] {},
			decryptChars(stringToChars("")), decryptChars(stringToChars("")));

	public final static ImageFormat	JPEG				= new ImageFormat(new byte[] {},
			decryptChars(stringToChars("")), decryptChars(stringToChars("")));

	public final static ImageFormat	GIF_87A				= new ImageFormat(new byte[] {},
			decryptChars(stringToChars("")), decryptChars(stringToChars("")));

	public final static ImageFormat	GIF_89A				= new ImageFormat(new byte[] {},
			decryptChars(stringToChars("")), decryptChars(stringToChars("")));

	private String					description;

	private String					trueExtension;

	private ImageFormat(byte[] _bytes, String _description, String _trueExtension) {
		super(_bytes);
		ms_iMaxLength = Math.max(ms_iMaxLength, _bytes.length);
		description = _description;
		trueExtension = _trueExtension;
	}

	@Override
	public String toString() {
		return description;
	}

	/**
	 * Retourne le nombre maximal d'octets utilises pour identifier un format.
	 *
	 * @return nombre maximal d'octets
	 */
	public static final int getMaxLength() {
		return ms_iMaxLength;
	}

	/**
	 * Obtient l'extension du format concerne.
	 *
	 * @return extension
	 */
	public final String getExtension() {
		return trueExtension;
	}

	private static String decryptChars(char[] c) {
		int size = c.length;
		for (int i = 0; size > i; i++) {
			int val;
			// Each character is XORed with one of five fixed values picked by its index modulo 5,
			// so the pattern repeats every five characters.
			switch (i % 5) {
				case 0 :
					val = 35;
					break;
				case 1 :
					val = 15;
					break;
				case 2 :
					val = 40;
					break;
				case 3 :
					val = 54;
					break;
				default :
					val = 47;
					break;
			}
			c[i] = (char) (c[i] ^ val);
		}
		return new String(c).intern();
	}

	private static char[] stringToChars(String str) {
		char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x2f;
		}
		return chars;
	}
}
