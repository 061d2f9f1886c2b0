/*
 * Static helpers behind the language's math functions, each wrapping its result in a framework
 * value object. abs, partieEntiere and partieDecimale first unwrap the argument with getValeur and
 * branch on its numeric kind. The trigonometric functions take and return degrees. Rounding and
 * factorial run inside a named execution context that is always closed in a finally block. Error
 * and context labels come from a string table decoded once when the class loads.
 */
package fr.pcsoft.wdjava.api.WDMAT;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.context.ContextRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.format.NumericFormatter;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.math.BigDecimal;

public class WDAPIMath
{
	
	/**
	 * Label table decoded at class initialisation; entries are used by index as context names and
	 * error texts, so reordering them changes which label each function reports.
	 */
	static private final String[] messages = {
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars(""))
	};

	public static WDObjet abs(WDObjet aValeur) {
		WDObjet rc = aValeur.getValeur();
		// Non-numeric input raises an error and then falls back to integer 0.
		if(rc.isNumerique()) {
			if(rc.isDecimal()) {
				rc = new WDReel(StrictMath.abs(rc.getDouble()));
			} else {
				long l = StrictMath.abs(rc.getLong());
				// The result type follows the magnitude, e.g. -3000000000 gives 3000000000, which
				// exceeds Integer.MAX_VALUE and becomes a WDEntier8.
				rc = l <= Integer.MAX_VALUE ? new WDEntier(l) : new WDEntier8(l);
			}
		} else {
			WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[7],
					"",
					WDMSG.getMessage(messages[10])));
			rc = new WDEntier(0); // Valeur renvoyée par défaut en cas d'erreur
		}
		return rc;
	}

	public static WDReel arcCosinus(double aValeur) {
		// Results are converted to degrees, e.g. arcSinus(1) gives 90.
		return new WDReel(StrictMath.toDegrees(StrictMath.acos(aValeur)));
	}

	public static WDReel arcSinus(double aValeur) {
		return new WDReel(StrictMath.toDegrees(StrictMath.asin(aValeur)));
	}

	public static WDReel arcTang(double aValeur) {
		return new WDReel(StrictMath.toDegrees(StrictMath.atan(aValeur)));
	}

	public static WDObjet arrondi(WDObjet aValeur) {
		return arrondi(aValeur, 0);
	}

	public static WDObjet arrondi(WDObjet aValeur, int aDecimales) {
		// The context is closed in finally so it is released even when roundValue throws.
		WDContexte ctx = ContextRegistry.openContextBool(messages[3], false);
		try	{
			// HALF_UP rounds ties away from zero: 2.5 gives 3 and -2.5 gives -3.
			return NumericFormatter.roundValue(aValeur, aDecimales,
					BigDecimal.ROUND_HALF_UP);
		} finally {
			ctx.finExecFoncWL();
		}
	}

	public static WDObjet arrondiInferieur(WDObjet aValeur) {
		return arrondiInferieur(aValeur, 0);
	}

	public static WDObjet arrondiInferieur(WDObjet aValeur, int aDecimales) {
		WDContexte ctx = ContextRegistry.openContextBool(messages[11], false);
		try	{
			// FLOOR rounds toward negative infinity: -2.5 gives -3.
			return NumericFormatter.roundValue(aValeur, aDecimales,
					BigDecimal.ROUND_FLOOR);
		} finally {
			ctx.finExecFoncWL();
		}
	}

	public static WDObjet arrondiSuperieur(WDObjet aValeur) {
		return arrondiSuperieur(aValeur, 0);
	}

	public static WDObjet arrondiSuperieur(WDObjet aValeur, int aDecimales) {
		WDContexte ctx = ContextRegistry.openContextBool(messages[9], false);
		try	{
			// CEILING rounds toward positive infinity: -2.5 gives -2.
			return NumericFormatter.roundValue(aValeur, aDecimales,
					BigDecimal.ROUND_CEILING);
		} finally {
			ctx.finExecFoncWL();
		}
	}

	public static WDReel coTang(double aValeur) {
		// l is the truncated count of 90-degree steps; the subtraction checks for an exact
		// multiple of 90.
		long l = (long) (aValeur / 90.0);
		if(aValeur - l * 90.0 == 0.0) {
			// Odd multiples such as 90 or 270 return 0 directly, while even multiples such as 0 or
			// 180 raise an error.
			if(l % 2 != 0) {
				return new WDReel(0);
			}
			WDErreurManager.throwWithSourceAndDetail(WDMSG.getMessage(messages[6]),
					"",
					WDMSG.getMessage(messages[5]));
		}
		return new WDReel(1.0 / StrictMath.tan(Math.PI * aValeur / 180.0));
	}

	public static WDEntier construitEntier(int aPoidsFort, int aPoidsFaible) {
		// Keeps 16 bits of each half, e.g. (1, 2) gives 0x00010002 = 65538.
		return new WDEntier(
				((aPoidsFort & 0xffff)<<16)|(aPoidsFaible & 0xffff));
	}

	public static WDReel cosinus(double aValeur) {
		return new WDReel(StrictMath.cos(StrictMath.toRadians(aValeur)));
	}

	public static WDEntier etBinaire(int aValeur1, int aValeur2) {
		return new WDEntier(aValeur1 & aValeur2);
	}

	public static WDReel exp(double aExp) {
		return new WDReel(StrictMath.exp(aExp));
	}

	public static WDObjet factorielle(int aValeur) {
		WDContexte ctx = ContextRegistry.openContextBool(messages[4], false);
		try	{
			// Up to 20! the exact value fits in a long; 13! = 6227020800 already exceeds the int
			// range and becomes a WDEntier8.
			if(aValeur <= 20) {
				long l = NumericFormatter.factorial(aValeur);
				if(l>=Integer.MIN_VALUE && l<=Integer.MAX_VALUE) {
					return new WDEntier(l);
				}
				return new WDEntier8(l);
			}
			// From 21 to 170 the product continues in double from 20!; 171! exceeds the double
			// range, so larger inputs return infinity.
			if(aValeur <= 170) {
				double d = NumericFormatter.factorial(20);
				for(int i = 21; i <= aValeur; i++) {
					d *= i;
				}
				return new WDReel(d);
			}
			return new WDReel(Double.POSITIVE_INFINITY);
		} finally {
			ctx.finExecFoncWL();
		}
	}

	public static WDReel ln(double aValeur) {
		return new WDReel(StrictMath.log(aValeur));
	}

	public static WDReel log(double aValeur) {
		// Base-10 logarithm computed as ln(x)/ln(10), e.g. 100 gives about 2.
		return new WDReel(StrictMath.log(aValeur) / StrictMath.log(10.0));
	}

	public static WDEntier nonBinaire(int aValeur) {
		return new WDEntier(~aValeur);
	}

	public static WDEntier ouBinaire(int aValeur1, int aValeur2) {
		return new WDEntier(aValeur1 | aValeur2);
	}

	public static WDEntier ouExclusifBinaire(int aValeur1, int aValeur2) {
		return new WDEntier(aValeur1 ^ aValeur2);
	}

	public static WDObjet partieDecimale(WDObjet aValeur) {
		WDObjet rc = aValeur.getValeur();
		if(rc.isDecimal()) {
			if(rc.isMonetaire()) {
				// The fraction is the absolute difference between the double and long views, so
				// the sign is dropped.
				rc = new WDMonetaire(
						new BigDecimal(StrictMath.abs(rc.getDouble()
								-rc.getLong())));
			} else {
				rc = new WDReel(StrictMath.abs(rc.getDouble()
						-rc.getLong()));
			}
		} else {
			// Values without a decimal part return real 0.
			rc = new WDReel(0);
		}
		return rc;
	}

	public static WDEntier partieEntiere(WDObjet aValeur) {
		WDObjet rc = aValeur.getValeur();
		if(rc.isNumerique()) {
			// ROUND_FLOOR at scale 0 gives the floor, e.g. -2.5 gives -3 and 2.5 gives 2.
			rc = new WDEntier(new BigDecimal(rc.getDouble())
			.setScale(0, BigDecimal.ROUND_FLOOR).intValue());
		} else {
			WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[7],
					"",
					WDMSG.getMessage(messages[8])));
			rc = new WDEntier(0); // Valeur renvoyée par défaut en cas d'erreur
		}
		return (WDEntier)rc;
	}

	public static WDEntier poidsFaible(int aValeur) {
		// The shift pair sign-extends the low 16 bits, e.g. 0x0001FFFF gives -1.
		return new WDEntier((aValeur<<16)>>16);
	}

	public static WDEntier poidsFort(int aValeur) {
		// Arithmetic shift keeps the sign, e.g. 0xFFFF0000 gives -1.
		return new WDEntier(aValeur>>16);
	}

	public static WDReel puissance(double aValeur, double aPuissance) {
		return new WDReel(Math.pow(aValeur, aPuissance));
	}

	public static WDReel racine(double aValeur){
		return new WDReel(Math.sqrt(aValeur));
	}

	public static WDReel racine(double aValeur, double aPuissance) {
		boolean isNeg = false;
		if(aPuissance == 0) {
			WDErreurManager.throwWithSourceAndDetail(WDMSG.getMessage(messages[1]),
					"",
					WDMSG.getMessage(messages[0]));
		}
		if (aValeur < 0) {
			// Compares the exact half with the half of the short-truncated power: 4 gives 2.0 == 2
			// and raises an error, while 3 gives 1.5 against 1 and is handled as an odd root.
			if((aPuissance/2) == ((short) aPuissance)/2) {
				WDErreurManager.throwWithSourceAndDetail(WDMSG.getMessage(messages[2]),
						"",
						WDMSG.getMessage(messages[0]));
			} else {
				isNeg = true;
				// An odd root of a negative value is taken on its magnitude and negated at the
				// end, e.g. racine(-8, 3) gives -2.
				aValeur = -aValeur;
			}
		}
		return new WDReel(
				Math.pow(aValeur, 1.0/aPuissance) * (isNeg ? -1 : 1));
	}

	public static WDReel sinus(double aValeur) {
		return new WDReel(StrictMath.sin(StrictMath.toRadians(aValeur)));
	}

	public static WDReel tang(double aValeur) {
		return new WDReel(StrictMath.tan(StrictMath.toRadians(aValeur)));
	}


	private static String decode(char[] aValues) {
		int keyIndex = 0;
		int keyIndexDelta = 5;

		// Each character is XORed with a key that repeats every five positions; the array is
		// modified in place.
		for(int i = 0, len = aValues.length;len>i;++i, ++keyIndex) {
			char k;
			switch(keyIndex % keyIndexDelta) {
			case 0:
				k = 86;
				break;
			case 1:
				k = 81;
				break;
			case 2:
				k = 114;
				break;
			case 3:
				k = 98;
				break;
			case 4:
			default:
				k = 27;
				break;
			}
			aValues[i] = (char)(aValues[i] ^ k);
		}
		return new String(aValues).intern();
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		// A one-character string is XORed with 27 here before the cyclic decode.
		if(chars.length == 1) {
			chars[0] = (char)(chars[0] ^ 27);
		}
		return chars;
	}
}
