/*
 * Builds the runtime value objects for variables from an integer type code. Each public factory
 * method switches on that code to pick a concrete class: empty variables in cVar, values wrapped
 * around another WDObjet or a String, and temporary values. Object codes go through creerInstance
 * and an IWDAllocateur, while arrays and two string kinds are built by reflection from class names
 * held in the strings table. Codes with no matching case are logged or reported and yield null.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDBuffer;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDTableau;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.poo.InstanceBase;
import fr.pcsoft.wdjava.framework.poo.ObjectInstance;
import fr.pcsoft.wdjava.framework.poo.WDInstance;
import fr.pcsoft.wdjava.framework.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.lang.reflect.Constructor;

public class AllocationFactory {
	/**
	 * Message texts and class names used below, each produced at class load through toDecodeChars
	 * and decodeString; the indexes are fixed, so entries must not be reordered.
	 */
	private static final String[] strings = new String[] {
			decodeString(toDecodeChars("")),
			decodeString(toDecodeChars("")),
			decodeString(toDecodeChars("")),
			decodeString(toDecodeChars("")),
			decodeString(toDecodeChars("")),
			decodeString(toDecodeChars("")),
			decodeString(toDecodeChars("")),
			decodeString(toDecodeChars("")),
	} ;
	
	
	public static final WDBuffer cBuffer(byte[] bytes) {
		return new BufferValue(bytes);
	}

	/**
	 * The project's ANSI mode decides the string class, so the same call gives AnsiStringValue in
	 * ANSI projects and UnicodeStringValue otherwise.
	 */
	public static final WDChaine creerChaine(String valeur) {
		return WDProjet.getInstance().isModeAnsi() ? new AnsiStringValue(valeur) : new UnicodeStringValue(valeur);
	}

	public static final WDEntier8 creerEntier8(long valeur) {
		return new Int8Value(valeur);
	}
	
	public static WDObjet cVar(int typeVar) {
		return cVar(typeVar, (IWDAllocateur) null);
	}

	/**
	 * Wraps an existing value in a FromVar class chosen by the target code, where several codes
	 * share one class (4 and 8 both give IntFromVar). Unlike cVar, this switch has no case for
	 * codes 13, 20, 36, 37, 70 or 111.
	 */
	public static final WDObjet cVarFromVar(int typeVar, WDObjet value) {
		InternalValue res;
		switch (typeVar) {
		case 1: {
			res = new BooleanFromVar(value);
			break;
		}
		case 4:
		case 8: {
			res = new IntFromVar(value);
			break;
		}
		case 5:
		case 9:
		case 14: {
			res = new Int8FromVar(value);
			break;
		}
		case 10: {
			res = new CurrencyFromVar(value);
			break;
		}
		case 12: {
			res = new RealFromVar(value);
			break;
		}
		case 16:
		case 81: {
			res = new UnicodeStringFromVar(value);
			break;
		}
		case 17:
		case 19: {
			res = new AnsiStringFromVar(value);
			break;
		}
		case 25: {
			res = new TimeFromVar(value);
			break;
		}
		case 28:
		case 30: {
			res = new BufferFromVar(value);
			break;
		}
		case 24: {
			res = new DateFromVar(value);
			break;
		}
		case 26: {
			res = new DateTimeFromVar(value);
			break;
		}
		case 27: {
			res = new DurationFromVar(value);
			break;
		}
		// Unknown codes are only logged, so callers get null back rather than an exception from
		// this method.
		default: {
			DebugLog.logError(strings[0]);
			res = null;
			break;
		}
		}

		return (WDObjet) res;
	}

	/**
	 * Creates a fresh default value for the code; the allocator is used only by the object codes
	 * 36, 37 and 111 and is ignored by every other case.
	 */
	public static WDObjet cVar(int typeVar, IWDAllocateur allocateur) {
		WDObjet res;
		switch (typeVar) {
		case 1: {
			try {
				res = new WDBooleen();
			} catch (Exception e) {
				// On balance la remonté à l'appelant
				throw(e);
			}
			break;
		}
		case 4:
		case 8: {
			res = new WDEntier();
			break;
		}
		case 5:
		case 9:
		case 14: {
			res = new WDEntier8();
			break;
		}
		case 10:
		case 13: {
			res = new WDMonetaire();
			break;
		}
		case 12: {
			res = new WDReel();
			break;
		}
		case 16:
		case 81: {
			res = new WDChaineU();
			break;
		}
		case 17:
		case 19: {
			res = new WDChaineA();
			break;
		}
		case 20: {
			try {
				// Loads the class named by strings[7] and calls its public one-String constructor
				// with an empty string; any failure, such as a missing class or constructor, is
				// logged and a plain WDChaine is used instead.
				res = (WDObjet) Class.forName(strings[7]).getConstructor(new Class[] { String.class }).newInstance(new Object[] { "" });
			} catch (Exception e) {
				DebugLog.logException(strings[4], e);
				res = new WDChaine();
			}
			break;
		}
		case 24: {
			res = new WDDate();
			break;
		}
		case 28:
		case 30: {
			res = new WDBuffer();
			break;
		}
		case 25: {
			res = new WDHeure();
			break;
		}
		case 70: {
			try {
				res = (WDObjet) Class.forName(strings[6]).getConstructor(new Class[] { String.class }).newInstance(new Object[] { "" });
			} catch (Exception e) {
				DebugLog.logException(strings[4], e);
				res = new WDChaine();
			}
			break;
		}
		case 26: {
			res = new WDDateHeure();
			break;
		}

		case 36:
		case 37:
		case 111:
		{
			res = creerInstance(allocateur);
			break;
		}
		case 27: {
			res = new WDDuree();
			break;
		}
		// Raises an error through WDErreurManager with a message that includes the type's label
		// from ValueConverter; null is returned only if that call comes back.
		default: {
			WDErreurManager.throwMessage(WDMSG.formatMessageAlt(strings[5], ValueConverter.getTypeLabel(typeVar)));
			res = null;
			break;
		}
		}

		return res;
	}

	/**
	 * Parses the string into a FromString value for the code. Code 27 has no case here, unlike in
	 * cVarFromVar, so it takes the default path.
	 */
	public static final WDObjet cVarFromString(int typeVar, String valeur) {
		InternalValue res;
		switch (typeVar) {
		case 1: {
			res = new BooleanFromString(valeur);
			break;
		}
		case 4:
		case 8: {
			res = new IntFromString(valeur);
			break;
		}
		case 5:
		case 9:
		case 14: {
			res = new Int8FromString(valeur);
			break;
		}
		case 10: {
			res = new CurrencyFromString(valeur);
			break;
		}
		case 12: {
			res = new RealFromString(valeur);
			break;
		}
		case 16:
		case 81: {
			res = new UnicodeStringFromString(valeur);
			break;
		}
		case 17:
		case 19: {
			res = new AnsiStringFromString(valeur);
			break;
		}
		case 25: {
			res = new TimeFromString(valeur);
			break;
		}
		case 28:
		case 30: {
			res = new BufferFromString(valeur);
			break;
		}
		case 24: {
			res = new DateFromString(valeur);
			break;
		}
		case 26: {
			res = new DateTimeFromString(valeur);
			break;
		}
		default: {
			DebugLog.logError(strings[0]);
			res = null;
			break;
		}
		}

		return (WDObjet) res;
	}

	/**
	 * Three outcomes: no allocator gives an empty dynamic instance, a dynamic allocator gives a
	 * dynamic instance of its class, and otherwise the allocator builds the instance itself.
	 */
	private static WDObjet creerInstance(IWDAllocateur allocateur) {
		WDObjet res = null;
		try {
			if (allocateur == null) {
				// variable initalisée à Aucune
				res = new WDInstanceDynamique();
			} else if (allocateur.isDynamique()) {
				// On crée une variable dynamique classique
				res = new WDInstanceDynamique(allocateur.getClasseWD());
			} else {
				// Instance créée directement par l'allocateur
				res = allocateur.creerInstance();
				if (res == null) {
					// variable initalisée à Aucune
					res = new WDInstanceDynamique();
				} else if (!InstanceBase.class.isAssignableFrom(allocateur.getClasseWD()) && res instanceof ObjectInstance) {
					res = new WDInstance((ObjectInstance) res);
				}
			}
		} catch (Exception e) {
			// Any exception from the allocator becomes a reported error, and the method returns
			// null.
			WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(strings[3]));
			res = null;
		}
		return res;
	}

	/**
	 * Builds an array through a declared constructor of the class named by strings[1], passing the
	 * dimension count, the sizes, 0, the element type code and the allocator. For taille {3, 4}
	 * the arguments are 2, {3, 4}, 0, typeVARI, allocateur. A null taille or any reflection error
	 * is logged and gives null.
	 */
	public static final WDTableau creerTableau(int[] taille, int typeVARI, IWDAllocateur allocateur) {
		WDTableau tab;
		try {
			Constructor<?> constructor = Class.forName(strings[1]).getDeclaredConstructor(new Class[] { int.class, int[].class, int.class, int.class, IWDAllocateur.class });

			// getDeclaredConstructor can return a non-public constructor, so access has to be
			// opened before newInstance.
			constructor.setAccessible(true);

			tab = (WDTableau) constructor.newInstance(new Object[] { Integer.valueOf(taille.length), taille, Integer.valueOf(0), Integer.valueOf(typeVARI), allocateur });
		} catch (Exception e) {
			DebugLog.logException(strings[2], e);
			tab = null;
		}
		return tab;
	}

	/**
	 * Returns a new empty temporary holder for the code, or null after logging when the code is
	 * unknown.
	 */
	public static final WDObjet wChaineToTemporaire(int typeVra) {
		InternalValue valeur;
		switch (typeVra) {
		case 1: {
			valeur = new TempBoolean();
			break;
		}
		case 4:
		case 8: {
			valeur = new TempInt();
			break;
		}
		case 5:
		case 9:
		case 14: {
			valeur = new TempInt8();
			break;
		}
		case 10: {
			valeur = new TempCurrency();
			break;
		}
		case 12: {
			valeur = new TempReal();
			break;
		}
		case 16:
		case 81: {
			valeur = new TempUnicodeString();
			break;
		}
		case 17:
		case 19: {
			valeur = new TempAnsiString();
			break;
		}
		case 25: {
			valeur = new TempTime();
			break;
		}
		case 24: {
			valeur = new TempDate();
			break;
		}
		case 28:
		case 30: {
			valeur = new TempBuffer();
			break;
		}
		case 26: {
			valeur = new TempDateTime();
			break;
		}
		default: {
			DebugLog.logError(strings[0]);
			valeur = null;
			break;
		}
		}

		return (WDObjet) valeur;
	}

	public static final WDEntier wEntier(int valeur) {
		return new IntValue(valeur);
	}

	/**
	 * XORs each char in place with a key that cycles through five values by position, then interns
	 * the result so equal texts share one String.
	 */
	private static String decodeString(char[] destination) {
        final int l = destination.length;
        for (int i = 0; l > i; i++) {
            destination[i] = (char) (destination[i] ^ (i % 5 == 0 ? 8 : i % 5 == 1 ? 21 : i % 5 == 2 ? 115 : i % 5 == 3 ? 15 : 82));
        }
        return new String(destination).intern();
	}
	
    /**
     * Only a one-char input gets an extra XOR here; longer inputs are passed on unchanged.
     */
    private static char[] toDecodeChars(String str) {
        final char[] chars = str.toCharArray();
        int l = chars.length;
        if (l == 1) {
            chars[0] = (char) (chars[0] ^ 82);
        }
        return chars;
	}
}
