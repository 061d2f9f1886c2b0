package fr.pcsoft.wdjava.framework.ihm.image;

/**
 * Cette classe contient toutes les définitions des constantes &agrave; utiliser dans
 * une image conditionnelle ou dynamique.
 */
public class ImageParams {

	/**
	 * Identifie le paramètre de transparence (valeur 0).
	 */
	public static final int PARAM_IMG_TRANSPARENCE		= 0;

	/**
	 * Identifie le paramètre de symétrie (valeur 8).
	 */
	public static final int PARAM_IMG_SYMETRIE			= 8;

	/**
	 * Identifie le paramètre de position (valeur 16).
	 */
	public static final int PARAM_IMG_POSITION			= 16;

	/**
	 * Identifie le paramètre de mode (valeur 24).
	 */
	public static final int PARAM_IMG_MODE				= 24;

	/**
	 * Identifie le paramètre de nombre d'&eacute;tats (valeur 32).
	 */
	public static final int PARAM_IMG_NB_ETAT			= 32;

	/**
	 * Identifie le paramètre d'&eacute;tape en cours de l'animation (valeur 40).
	 */
	public static final int PARAM_IMG_ETAPE_ANIM		= 40;

	/**
	 * Positionne la valeur d'un byte dans l'octet passé en paramètre selon l'indice.
	 *
	 * @param i : octet sur lequel agir.
	 * @param index : indice concerné.
	 * @param valueByte : valeur d'octet.
	 * @return l'octet traité.
	 */
	public static final long setByte(long i, int index, byte valueByte) {
		long newValue = 0xFF & valueByte;
		long newValueShifted = newValue << index;
		long maskShifted = 0xFFL << index;
		long maskShiftedNot = ~maskShifted;
		long i2 = i & maskShiftedNot;
		return i2 | newValueShifted;
	}

	/**
	 * Récupère la valeur d'un byte dans l'octet passé en paramètre selon l'indice.
	 *
	 * @param l : octet sur lequel agir.
	 * @param index : indice concerné.
	 * @return la valeur de l'octet.
	 */
	public static byte extractByte(long l, int index) {
		long i1 = (l >> index) & 0xFF;
		return (byte) i1;
	}

	/**
	 * Identifie la version de la classe.
	 *
	 * @return la version.
	 */
	public static final long getVersion() {
		return 1100820250625L;
	}

	/**
	 * Renvoie la chaîne fournie sans modification.
	 */
	public static String identity(String s) {
		return s;
	}

	/**
	 * Permet de traduire le binaire en constante.
	 */
	public static int toExifOrientation(int i) {
		int j;
		if ((i & 0xffff & 0xa) == 10) j = 10;
		else if ((i & 0xffff & 9) == 9) j = 9;
		else if ((i & 0xffff & 8) == 8) j = 8;
		else if ((i & 0xffff & 7) == 7) j = 7;
		else if ((i & 0xffff & 6) == 6) j = 72;
		else if ((i & 0xffff & 5) == 5) j = 5;
		else if ((i & 0xffff & 4) == 4) j = 77;
		else if ((i & 0xffff & 3) == 3) j = 69;
		else if ((i & 0xffff & 2) == 2) j = 67;
		else j = 78;
		return j;
	}

	/**
	 * Permet de traduire le binaire en constante.
	 */
	public static int decodeOrientation(int i) {
		int j = 1;
		int axis;
		if ((i & 0xf0000 & 0x10000) == 65536) {
			axis = 1;
		} else if ((i & 0xf0000 & 0x20000) == 131072) {
			axis = 2;
		} else {
			axis = 0;
		}
		if ((i & 0xf0000 & 0x40000) == 262144) {
			switch (axis) {
				case 0:
					break;

				case 2:
					j = 7;
					break;

				default:
					j = 4;
					break;
			}
		} else if ((i & 0xf0000 & 0x80000) == 524288) {
			switch (axis) {
				case 0:
					j = 2;
					break;

				case 2:
					j = 8;
					break;

				default:
					j = 5;
					break;
			}
		} else {
			switch (axis) {
				case 0:
					j = 0;
					break;

				case 2:
					j = 6;
					break;

				default:
					j = 3;
					break;
			}
		}
		return j;
	}

	/**
	 * Permet de traduire le binaire en constante.
	 */
	public static int combineOrientation(int rotation, int symetrie) {
		int j;
		switch (rotation) {
			default:
				j = 1;
				break;

			case 5: // '\005'
				j = 5;
				break;

			case 7: // '\007'
				j = 7;
				break;

			case 8: // '\b'
				j = 8;
				break;

			case 9: // '\t'
				j = 9;
				break;

			case 67: // 'C'
				j = 2;
				break;

			case 69: // 'E'
				j = 3;
				break;

			case 72: // 'H'
				j = 6;
				break;

			case 77: // 'M'
				j = 4;
				break;

			case 10: // '\n'
				j = 10;
				break;
		}
		switch (symetrie) {
			default:
				break;

			case 1: // '\001'
				j |= 0x40000;
				break;

			case 2: // '\002'
				j |= 0x80000;
				break;

			case 3: // '\003'
				j |= 0x10000;
				break;

			case 4: // '\004'
				j |= 0x10000;
				j |= 0x40000;
				break;

			case 5: // '\005'
				j |= 0x10000;
				j |= 0x80000;
				break;

			case 6: // '\006'
				j |= 0x20000;
				break;

			case 7: // '\007'
				j |= 0x20000;
				j |= 0x40000;
				break;

			case 8: // '\b'
				j |= 0x20000;
				j |= 0x80000;
				break;
		}
		return j;
	}

}
