/*
 * Translates between numeric language identifiers, Java Locale objects, numeric code pages and
 * Java charset names, using switch tables and a string table filled when the class loads. Each
 * table entry is produced by toCharArray and then decode, and the string-based lookups read fixed
 * indices of it, so its order is part of those mappings: 0 to 14 serve as charset names, 15 to 61
 * as keys for WDMSG.getVariableText, most of 62 to 143 as Locale language and country codes, 67 as
 * a log prefix and 144 as an error message key. A language number reaches a charset name through
 * toCodePage then codePageToCharsetName, and reaches a Locale through toLocale, while
 * localeToLanguageId goes back from a Locale. The only mutable shared state is the charset name
 * kept by setCharsetName, which getCharsetName returns and which codePageToCharsetName returns for
 * code page 255.
 */
package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.FrameworkConstants;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.error.WDFrameworkError;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Correspondances entre les langues WinDev, les locales Java, les code pages et les charsets.
 */
public class LocaleCharsetMapper implements FrameworkConstants {

	// Chaînes chiffrées, déchiffrées au chargement de la classe ; les indices sont utilisés tels quels
	private static final String []		stringTable	= {
		decode(toCharArray("")), // 0
		decode(toCharArray("")), // 1
		decode(toCharArray("")), // 2
		decode(toCharArray("")), // 3
		decode(toCharArray("")), // 4
		decode(toCharArray("")), // 5
		decode(toCharArray("")), // 6
		decode(toCharArray("")), // 7
		decode(toCharArray("")), // 8
		decode(toCharArray("")), // 9
		decode(toCharArray("")), // 10
		decode(toCharArray("")), // 11
		decode(toCharArray("")), // 12
		decode(toCharArray("")), // 13
		decode(toCharArray("")), // 14
		decode(toCharArray("")), // 15
		decode(toCharArray("")), // 16
		decode(toCharArray("")), // 17
		decode(toCharArray("")), // 18
		decode(toCharArray("")), // 19
		decode(toCharArray("")), // 20
		decode(toCharArray("")), // 21
		decode(toCharArray("")), // 22
		decode(toCharArray("")), // 23
		decode(toCharArray("")), // 24
		decode(toCharArray("")), // 25
		decode(toCharArray("")), // 26
		decode(toCharArray("")), // 27
		decode(toCharArray("")), // 28
		decode(toCharArray("")), // 29
		decode(toCharArray("")), // 30
		decode(toCharArray("")), // 31
		decode(toCharArray("")), // 32
		decode(toCharArray("")), // 33
		decode(toCharArray("")), // 34
		decode(toCharArray("")), // 35
		decode(toCharArray("")), // 36
		decode(toCharArray("")), // 37
		decode(toCharArray("")), // 38
		decode(toCharArray("")), // 39
		decode(toCharArray("")), // 40
		decode(toCharArray("")), // 41
		decode(toCharArray("")), // 42
		decode(toCharArray("")), // 43
		decode(toCharArray("")), // 44
		decode(toCharArray("")), // 45
		decode(toCharArray("")), // 46
		decode(toCharArray("")), // 47
		decode(toCharArray("")), // 48
		decode(toCharArray("")), // 49
		decode(toCharArray("")), // 50
		decode(toCharArray("")), // 51
		decode(toCharArray("")), // 52
		decode(toCharArray("")), // 53
		decode(toCharArray("")), // 54
		decode(toCharArray("")), // 55
		decode(toCharArray("")), // 56
		decode(toCharArray("")), // 57
		decode(toCharArray("")), // 58
		decode(toCharArray("")), // 59
		decode(toCharArray("")), // 60
		decode(toCharArray("")), // 61
		decode(toCharArray("")), // 62
		decode(toCharArray("")), // 63
		decode(toCharArray("")), // 64
		decode(toCharArray("")), // 65
		decode(toCharArray("")), // 66
		decode(toCharArray("")), // 67
		decode(toCharArray("")), // 68
		decode(toCharArray("")), // 69
		decode(toCharArray("")), // 70
		decode(toCharArray("")), // 71
		decode(toCharArray("")), // 72
		decode(toCharArray("")), // 73
		decode(toCharArray("")), // 74
		decode(toCharArray("")), // 75
		decode(toCharArray("")), // 76
		decode(toCharArray("")), // 77
		decode(toCharArray("")), // 78
		decode(toCharArray("")), // 79
		decode(toCharArray("")), // 80
		decode(toCharArray("")), // 81
		decode(toCharArray("")), // 82
		decode(toCharArray("")), // 83
		decode(toCharArray("")), // 84
		decode(toCharArray("")), // 85
		decode(toCharArray("")), // 86
		decode(toCharArray("")), // 87
		decode(toCharArray("")), // 88
		decode(toCharArray("")), // 89
		decode(toCharArray("")), // 90
		decode(toCharArray("")), // 91
		decode(toCharArray("")), // 92
		decode(toCharArray("")), // 93
		decode(toCharArray("")), // 94
		decode(toCharArray("")), // 95
		decode(toCharArray("")), // 96
		decode(toCharArray("")), // 97
		decode(toCharArray("")), // 98
		decode(toCharArray("")), // 99
		decode(toCharArray("")), // 100
		decode(toCharArray("")), // 101
		decode(toCharArray("")), // 102
		decode(toCharArray("")), // 103
		decode(toCharArray("")), // 104
		decode(toCharArray("")), // 105
		decode(toCharArray("")), // 106
		decode(toCharArray("")), // 107
		decode(toCharArray("")), // 108
		decode(toCharArray("")), // 109
		decode(toCharArray("")), // 110
		decode(toCharArray("")), // 111
		decode(toCharArray("")), // 112
		decode(toCharArray("")), // 113
		decode(toCharArray("")), // 114
		decode(toCharArray("")), // 115
		decode(toCharArray("")), // 116
		decode(toCharArray("")), // 117
		decode(toCharArray("")), // 118
		decode(toCharArray("")), // 119
		decode(toCharArray("")), // 120
		decode(toCharArray("")), // 121
		decode(toCharArray("")), // 122
		decode(toCharArray("")), // 123
		decode(toCharArray("")), // 124
		decode(toCharArray("")), // 125
		decode(toCharArray("")), // 126
		decode(toCharArray("")), // 127
		decode(toCharArray("")), // 128
		decode(toCharArray("")), // 129
		decode(toCharArray("")), // 130
		decode(toCharArray("")), // 131
		decode(toCharArray("")), // 132
		decode(toCharArray("")), // 133
		decode(toCharArray("")), // 134
		decode(toCharArray("")), // 135
		decode(toCharArray("")), // 136
		decode(toCharArray("")), // 137
		decode(toCharArray("")), // 138
		decode(toCharArray("")), // 139
		decode(toCharArray("")), // 140
		decode(toCharArray("")), // 141
		decode(toCharArray("")), // 142
		decode(toCharArray("")), // 143
		decode(toCharArray(""))  // 144
	};

	// nom du charset à utiliser pour l'encodage
	private static String sCharsetName = Charset.defaultCharset().name();

	/**
	 * Mapping des numéros de langue WinDev -> code page
	 * @param nLangueInterne int
	 * @return int
	 */
	public static int toCodePage(int nLangueInterne) {
		// Maps a language number to a code page number through a fixed switch, several languages
		// sharing one code page. Every result, 0 included, is a case that codePageToCharsetName
		// handles. For example, toCodePage(25) gives 204, and codePageToCharsetName(204) gives
		// stringTable[9].
		int nCodePage;
		switch(nLangueInterne) {
			case 1:
				nCodePage = 178;
				break;
			case 2:
			case 25:
			case 34:
				nCodePage = 204;
				break;
			case 4:
				nCodePage = 134;
				break;
			case 5:
			case 14:
			case 21:
			case 24:
			case 26:
			case 27:
			case 28:
			case 35:
			case 36:
			case 43:
			case 47:
			case 55:
			case 67:
				// Thirteen languages share 238, the largest group in this switch.
				nCodePage = 238;
				break;
			case 8:
				nCodePage = 161;
				break;
			case 13:
				nCodePage = 177;
				break;
			case 17:
				nCodePage = 128;
				break;
			case 18:
				nCodePage = 129;
				break;
			case 30:
				nCodePage = 222;
				break;
			case 31:
				nCodePage = 162;
				break;
			case 37:
			case 38:
			case 39:
				nCodePage = 186;
				break;
			case 42:
				nCodePage = 163;
				break;
			case 57:
			case 69:
			case 70:
			case 89:
				// Four languages map to 65001, the only result above 255. codePageFromName returns
				// the same value for stringTable[3].
				nCodePage = 65001;
				break;
			// An unlisted language, including the -1 returned by localeToLanguageId, gives 0
			// rather than an error. codePageToCharsetName(0) still resolves it to stringTable[5].
			default:
				nCodePage = 0;
		}
		return nCodePage;
	}

	/**
	 * Mapping de la langue et de sa variante -> identifiant WinDev
	 * @param nLangueInterne int
	 * @param nVarianteLangue int
	 * @return int
	 */
	public static int toLanguageId(int nLangueInterne, int nVarianteLangue) {
		// Turns a language number plus variant into a compact identifier. Only languages 4, 9, 12,
		// 22 and 26 read the variant; all others ignore it. toLanguageCode reverses this while
		// dropping the variant: toLanguageId(12, 3) gives 9 and toLanguageCode(9) gives 12, and
		// toLanguageCode(5), the identifier for any other variant of 12, also gives 12.
		int nCodeLangue;
		switch(nLangueInterne) {
			case 1:
				nCodeLangue = 19;
				break;
			case 2:
				nCodeLangue = 21;
				break;
			case 3:
				nCodeLangue = 45;
				break;
			case 4:
				// Variant 1 selects 22 and every other variant, 0 included, selects 23. toLocale
				// makes the same split between Locale.TRADITIONAL_CHINESE and
				// Locale.SIMPLIFIED_CHINESE.
				switch(nVarianteLangue) {
					case 1:
						nCodeLangue=22;
						break;
					default:
						nCodeLangue=23;
				}
				break;
			case 5:
				nCodeLangue = 18;
				break;
			case 6:
				nCodeLangue = 6;
				break;
			case 7:
				nCodeLangue = 1;
				break;
			case 8:
				nCodeLangue = 27;
				break;
			case 9:
				// Variants 1, 3 and 6 each get their own identifier and any other variant falls to
				// 3. toLocale and getLanguageName branch on the same three variants.
				switch(nVarianteLangue){
					case 1:
						nCodeLangue = 2;
						break;
					case 3:
						nCodeLangue = 4;
						break;
					case 6:
						nCodeLangue = 30;
						break;
					default:
						nCodeLangue = 3;
				}
				break;
			case 10:
				nCodeLangue = 7;
				break;
			case 11:
				nCodeLangue = 8;
				break;
			case 12:
				switch(nVarianteLangue) {
					case 3:
						nCodeLangue = 9;
						break;
					default:
						nCodeLangue = 5;
				}
				break;
			case 13:
				nCodeLangue = 28;
				break;
			case 14:
				nCodeLangue = 29;
				break;
			case 15:
				nCodeLangue = 10;
				break;
			case 16:
				nCodeLangue = 11;
				break;
			case 17:
				nCodeLangue = 31;
				break;
			case 18:
				nCodeLangue = 24;
				break;
			case 19:
				nCodeLangue = 12;
				break;
			case 20:
				nCodeLangue = 13;
				break;
			case 21:
				nCodeLangue = 34;
				break;
			case 22:
				switch(nVarianteLangue) {
					case 1:
						nCodeLangue = 15;
						break;
					default:
						nCodeLangue = 14;
				}
				break;
			case 24:
				nCodeLangue = 35;
				break;
			case 25:
				nCodeLangue = 16;
				break;
			case 26:
				// Variants 2 and 3 share identifier 36; every other variant gives 25, matching the
				// two-way split made by toLocale and getLanguageName.
				switch(nVarianteLangue) {
					case 2:
					case 3:
						nCodeLangue = 36;
						break;
					default:
						nCodeLangue = 25;
				}
				break;
			case 27:
				nCodeLangue = 37;
				break;
			case 29:
				nCodeLangue = 17;
				break;
			case 30:
				nCodeLangue = 39;
				break;
			case 31:
				nCodeLangue = 40;
				break;
			case 33:
				nCodeLangue = 46;
				break;
			case 35:
				nCodeLangue = 44;
				break;
			case 36:
				nCodeLangue = 38;
				break;
			case 37:
				nCodeLangue = 26;
				break;
			case 38:
				nCodeLangue = 32;
				break;
			case 39:
				nCodeLangue = 33;
				break;
			case 42:
				nCodeLangue = 41;
				break;
			case 47:
				nCodeLangue = 47;
				break;
			case 54:
				nCodeLangue = 42;
				break;
			case 57:
				nCodeLangue = 50;
				break;
			case 69:
				nCodeLangue = 43;
				break;
			case 70:
				nCodeLangue = 48;
				break;
			case 89:
				nCodeLangue = 49;
				break;
			// Languages without a case, such as 23, 28 or 32, give 0, and toLanguageCode maps 0
			// back to 0.
			default:
				nCodeLangue = 0;
		}
		return nCodeLangue;
	}

	/**
	 * Essaie de recuperer la langue a partir d'une Java Locale
	 * @param jLocale Locale
	 * @return int, -1 si la langue n'est pas reconnue
	 */
	public static int localeToLanguageId(Locale jLocale) {
		// Finds a language number for a Java Locale by testing conditions in a fixed order,
		// returning the first match or -1. Constants such as Locale.GERMAN are compared with
		// Locale.equals, which also compares country and variant, so a locale with a country added
		// fails those tests. The remaining tests compare only getLanguage() with one stringTable
		// entry. A null locale throws NullPointerException at the first test. Results are the
		// language numbers toLocale accepts, so toLocale(7, v) returns Locale.GERMAN, which maps
		// back to 7.
		int nLangueInterne;

		// Both French constants give 12, so the variant that toLocale(12, 3) encoded is lost. The
		// next test gives 9 for US, for UK, or for any locale whose country equals
		// stringTable[124] whatever its language, so such a locale never reaches the language-only
		// tests below.
		if (jLocale.equals(Locale.FRENCH) || jLocale.equals(Locale.CANADA_FRENCH) ) {
			nLangueInterne = 12;
		} else if (jLocale.equals(Locale.US) || jLocale.equals(Locale.UK) || jLocale.getCountry().equals(stringTable[124]))
			nLangueInterne=9;
		else if (jLocale.getLanguage().equals(stringTable[132]))
			nLangueInterne=10;
		else if (jLocale.equals(Locale.GERMAN))
			nLangueInterne=7;
		else if (jLocale.equals(Locale.ITALIAN))
			nLangueInterne=16;
		else if (jLocale.equals(Locale.JAPANESE))
			nLangueInterne=17;
		else if (jLocale.getLanguage().equals(stringTable[110]))
			nLangueInterne=22;
		else if (jLocale.equals(Locale.TRADITIONAL_CHINESE) || jLocale.equals(Locale.SIMPLIFIED_CHINESE))
			nLangueInterne=4;
		else if (jLocale.getLanguage().equals(stringTable[69]))
			nLangueInterne=1;
		else if (jLocale.getLanguage().equals(stringTable[135]))
			nLangueInterne=2;
		else if (jLocale.equals(Locale.KOREAN))
			nLangueInterne=18;
		else if (jLocale.getLanguage().equals(stringTable[142]) || jLocale.getLanguage().equals(stringTable[143]))
			nLangueInterne=26;
		else if (jLocale.getLanguage().equals(stringTable[105]))
			nLangueInterne=6;
		else if (jLocale.getLanguage().equals(stringTable[134]))
			nLangueInterne=37;
		else if (jLocale.getLanguage().equals(stringTable[97]))
			nLangueInterne=11;
		else if (jLocale.getLanguage().equals(stringTable[139]))
			nLangueInterne=8;
		else if (jLocale.getLanguage().equals(stringTable[83]))
			nLangueInterne=13;
		else if (jLocale.getLanguage().equals(stringTable[70]))
			nLangueInterne=14;
		else if (jLocale.getLanguage().equals(stringTable[100]))
			nLangueInterne=15;
		else if (jLocale.getLanguage().equals(stringTable[118]))
			nLangueInterne=38;
		else if (jLocale.getLanguage().equals(stringTable[136]))
			nLangueInterne=39;
		else if (jLocale.getLanguage().equals(stringTable[116]))
			nLangueInterne=19;
		else if (jLocale.getLanguage().equals(stringTable[131]))
			nLangueInterne=20;
		else if (jLocale.getLanguage().equals(stringTable[77]))
			nLangueInterne=21;
		else if (jLocale.getLanguage().equals(stringTable[85]))
			nLangueInterne=24;
		else if (jLocale.getLanguage().equals(stringTable[64]))
			nLangueInterne=25;
		else if (jLocale.getLanguage().equals(stringTable[133]))
			nLangueInterne=27;
		else if (jLocale.getLanguage().equals(stringTable[68]))
			nLangueInterne=36;
		else if (jLocale.getLanguage().equals(stringTable[117]))
			nLangueInterne=29;
		else if (jLocale.getLanguage().equals(stringTable[108]))
			nLangueInterne=5;
		else if (jLocale.getLanguage().equals(stringTable[72]))
			nLangueInterne=30;
		else if (jLocale.getLanguage().equals(stringTable[129]))
			nLangueInterne=31;
		else if (jLocale.getLanguage().equals(stringTable[130]))
			nLangueInterne=42;
		else if (jLocale.getLanguage().equals(stringTable[82]))
			nLangueInterne=35;
		else if (jLocale.getLanguage().equals(stringTable[123]))
			nLangueInterne=47;
		else if (jLocale.getLanguage().equals(stringTable[79]))
			nLangueInterne=54;
		else if (jLocale.getLanguage().equals(stringTable[140])) {
			nLangueInterne=69;
		} else if (jLocale.getLanguage().equals(stringTable[106]))
			nLangueInterne=3;
		else if (jLocale.getLanguage().equals(stringTable[81]))
			nLangueInterne=33;
		else if (jLocale.getLanguage().equals(stringTable[92]))
			nLangueInterne=70;
		else if(jLocale.getLanguage().equals(stringTable[132]))
			nLangueInterne=89;
		else if (jLocale.getLanguage().equals(stringTable[73]))
			nLangueInterne=57;
		else if(jLocale.getLanguage().equals(stringTable[104]))
			nLangueInterne=28;
		else if(jLocale.getLanguage().equals(stringTable[111]))
			nLangueInterne=34;
		else if(jLocale.getLanguage().equals(stringTable[101]))
			nLangueInterne=43;
		else if(jLocale.getLanguage().equals(stringTable[98]))
			nLangueInterne=55;
		else if(jLocale.getLanguage().equals(stringTable[138]))
			nLangueInterne=67;
		else {
			// No test matched. -1 is outside every case of toCodePage and toLocale, which fall
			// back to 0 and to Locale.UK with a log line.
			nLangueInterne=-1;
		}
		return nLangueInterne;
	}

	/**
	 * @return String
	 * nom du charset à utiliser pour l'encodage
	 */
	public final static String getCharsetName() {
		// Holds the JVM default charset name captured at class loading until setCharsetName
		// succeeds.
		return sCharsetName;
	}

	/**
	 * Replaces the shared charset name read by getCharsetName and by codePageToCharsetName for
	 * code page 255, but only after Charset.isSupported accepts it. An unsupported name raises
	 * WDFrameworkError with a message built from stringTable[144] and keeps the old value.
	 * Charset.isSupported itself throws IllegalCharsetNameException for a syntactically illegal
	 * name and IllegalArgumentException for null. Those are not WDFrameworkError, so they pass
	 * through uncaught and also leave the field unchanged.
	 */
	public final static void setCharsetName(String sCharsetName) throws WDFrameworkError {
		try {
			if (!Charset.isSupported(sCharsetName))
				throw new WDFrameworkError(WDMSG.getMessage(stringTable[144]));
		} catch (WDFrameworkError e) {
			throw e;
		}
		// The field is written only after the check, so it always holds either a name accepted by
		// Charset.isSupported or the default captured at class loading.
		LocaleCharsetMapper.sCharsetName = sCharsetName;
	}

	/**
	 * Mapping d'un identifiant de langue -> identifiant interne
	 * @param nCode int
	 * @return int
	 */
	public static int toInternalId(int nCode) {
		// Renumbers identifiers in blocks. 10 to 18 keep their value, 19 to 30 become 201 to 212,
		// 31 to 61 drop by 12 (31 gives 19, 61 gives 49), 65 gives 50, and 2 to 9 are permuted,
		// for instance 6 gives 9.
		int internalCode;

		switch(nCode) {
			case 2:
				internalCode=3;
				break;
			case 3:
				internalCode=1;
				break;
			case 4:
				internalCode=2;
				break;
			case 5:
				internalCode=4;
				break;
			case 6:
				internalCode=9;
				break;
			case 7:
				internalCode=6;
				break;
			case 8:
				internalCode=7;
				break;
			case 9:
				internalCode=8;
				break;
			case 10:
				internalCode=10;
				break;
			case 11:
				internalCode=11;
				break;
			case 12:
				internalCode=12;
				break;
			case 13:
				internalCode=13;
				break;
			case 14:
				internalCode=14;
				break;
			case 15:
				internalCode=15;
				break;
			case 16:
				internalCode=16;
				break;
			case 17:
				internalCode=17;
				break;
			case 18:
				internalCode=18;
				break;
			case 19:
				// The run from 19 to 30 is the only range mapped above 200, so results here are
				// not contiguous.
				internalCode=201;
				break;
			case 20:
				internalCode=202;
				break;
			case 21:
				internalCode=203;
				break;
			case 22:
				internalCode=204;
				break;
			case 23:
				internalCode=205;
				break;
			case 24:
				internalCode=206;
				break;
			case 25:
				internalCode=207;
				break;
			case 26:
				internalCode=208;
				break;
			case 27:
				internalCode=209;
				break;
			case 28:
				internalCode=210;
				break;
			case 29:
				internalCode=211;
				break;
			case 30:
				internalCode=212;
				break;
			case 31:
				internalCode=19;
				break;
			case 32:
				internalCode=20;
				break;
			case 33:
				internalCode=21;
				break;
			case 34:
				internalCode=22;
				break;
			case 35:
				internalCode=23;
				break;
			case 36:
				internalCode=24;
				break;
			case 37:
				internalCode=25;
				break;
			case 38:
				internalCode=26;
				break;
			case 39:
				internalCode=27;
				break;
			case 40:
				internalCode=28;
				break;
			case 41:
				internalCode=29;
				break;
			case 42:
				internalCode=30;
				break;
			case 43:
				internalCode=31;
				break;
			case 44:
				internalCode=32;
				break;
			case 45:
				internalCode=33;
				break;
			case 46:
				internalCode=34;
				break;
			case 47:
				internalCode=35;
				break;
			case 48:
				internalCode=36;
				break;
			case 49:
				internalCode=37;
				break;
			case 50:
				internalCode=38;
				break;
			case 51:
				internalCode=39;
				break;
			case 52:
				internalCode=40;
				break;
			case 53:
				internalCode=41;
				break;
			case 54:
				internalCode=42;
				break;
			case 55:
				internalCode=43;
				break;
			case 56:
				internalCode=44;
				break;
			case 57:
				internalCode=45;
				break;
			case 58:
				internalCode=46;
				break;
			case 59:
				internalCode=47;
				break;
			case 60:
				internalCode=48;
				break;
			case 61:
				internalCode=49;
				break;
			case 65:
				internalCode=50;
				break;
			// Every input without a case, including 1, 62 to 64, 0 and negatives, gives 5, a value
			// that no listed input produces.
			default:
				internalCode=5;
		}

		return internalCode;
	}

	/**
	 * Mapping du nom de charset -> code page
	 * @param sCharset String
	 * @return int
	 */
	public final static int codePageFromName(String sCharset) {
		// Reverses codePageToCharsetName. Each of stringTable[0] to [14] is compared without
		// regard to case and returns the code page that codePageToCharsetName maps back to that
		// same entry: stringTable[9] gives 204, and codePageToCharsetName(204) gives
		// stringTable[9]. If two entries are equal ignoring case, the earlier test wins. A null
		// name throws NullPointerException because equalsIgnoreCase is called on it.
		if (sCharset.equalsIgnoreCase(stringTable[5]))
			return 0;
		if (sCharset.equalsIgnoreCase(stringTable[2]))
			return 178;
		if (sCharset.equalsIgnoreCase(stringTable[10]))
			return 186;
		if (sCharset.equalsIgnoreCase(stringTable[14]))
			return 134;
		if (sCharset.equalsIgnoreCase(stringTable[1]))
			return 136;
		if (sCharset.equalsIgnoreCase(stringTable[11]))
			return 129;
		if (sCharset.equalsIgnoreCase(stringTable[6]))
			return 238;
		if (sCharset.equalsIgnoreCase(stringTable[12]))
			return 161;
		if (sCharset.equalsIgnoreCase(stringTable[8]))
			return 177;
		if (sCharset.equalsIgnoreCase(stringTable[4]))
			return 128;
		if (sCharset.equalsIgnoreCase(stringTable[3]))
			return 65001;
		if (sCharset.equalsIgnoreCase(stringTable[9]))
			return 204;
		if (sCharset.equalsIgnoreCase(stringTable[13]))
			return 222;
		if (sCharset.equalsIgnoreCase(stringTable[7]))
			return 162;
		if (sCharset.equalsIgnoreCase(stringTable[0]))
			return 163;
		// Unmatched names give 127, which is not a case of codePageToCharsetName. Converting back
		// therefore yields the JVM default charset name, not the original name. This method never
		// returns 255.
		return 127;
	}

	/**
	 * Mapping de l'identifiant de langue de WinDev vers une locale Java
	 * @param nLangueLocale int
	 * @param nVarianteLangue int
	 * @return Locale
	 */
	public static Locale toLocale(int nLangueLocale,int nVarianteLangue) {
		// Builds a Locale from a language number and variant. Most cases create a new Locale each
		// call from a language entry and a country entry of stringTable. The others return shared
		// Locale constants, and language-only constants such as Locale.GERMAN carry no country,
		// unlike the table-built locales. Only languages 4, 9, 12, 22 and 26 read the variant,
		// with the same splits as toLanguageId.
		Locale jLocale;

		switch(nLangueLocale) {
			case 1:
				jLocale = new Locale(stringTable[69], stringTable[65]);
				break;
			case 2:
				jLocale = new Locale(stringTable[135], stringTable[127]);
				break;
			case 3:
				jLocale = new Locale(stringTable[106], stringTable[103]);
				break;
			case 4:
				switch(nVarianteLangue) {
					case 1:
						jLocale = Locale.TRADITIONAL_CHINESE;
						break;
					default:
						jLocale = Locale.SIMPLIFIED_CHINESE;
				}
				break;
			case 5:
				jLocale = new Locale(stringTable[108], stringTable[62]);
				break;
			case 6:
				jLocale = new Locale(stringTable[105], stringTable[88]);
				break;
			case 7:
				jLocale = Locale.GERMAN;
				break;
			case 8:
				jLocale = new Locale(stringTable[139], stringTable[125]);
				break;
			case 9:
				switch(nVarianteLangue) {
					case 1:
						jLocale = Locale.US;
						break;
					// Variants 3 and 6 build identical locales, so localeToLanguageId cannot tell
					// them apart. Their country is stringTable[124], which localeToLanguageId maps
					// to 9 before any language test.
					case 3:
						jLocale = new Locale(stringTable[112], stringTable[124]);
						break;
					case 6:
						jLocale = new Locale(stringTable[112], stringTable[124]);
						break;
					default:
						jLocale = Locale.UK;
				}
				break;
			case 10:
				jLocale = new Locale(stringTable[132], stringTable[103]);
				break;
			case 11:
				jLocale = new Locale(stringTable[97], stringTable[86]);
				break;
			case 12:
				switch(nVarianteLangue){
					case 3:
						jLocale=Locale.CANADA_FRENCH;
						break;
					default:
						jLocale=Locale.FRENCH;
				}
				break;
			case 13:
				jLocale = new Locale(stringTable[83], stringTable[76]);
				break;
			case 14:
				jLocale = new Locale(stringTable[70], stringTable[66]);
				break;
			case 15:
				jLocale = new Locale(stringTable[100], stringTable[90]);
				break;
			case 16:
				jLocale = Locale.ITALIAN;
				break;
			case 17:
				jLocale = Locale.JAPANESE;
				break;
			case 18:
				jLocale = Locale.KOREAN;
				break;
			case 19:
				jLocale = new Locale(stringTable[116], stringTable[74]);
				break;
			case 20:
				jLocale = new Locale(stringTable[131], stringTable[80]);
				break;
			case 21:
				jLocale = new Locale(stringTable[77], stringTable[119]);
				break;
			case 22:
				switch(nVarianteLangue) {
					case 1:
						jLocale = new Locale(stringTable[110], stringTable[121]);
						break;
					default:
						jLocale = new Locale(stringTable[110], stringTable[141]);
				}
				break;
			case 24:
				jLocale = new Locale(stringTable[85], stringTable[115]);
				break;
			case 25:
				jLocale = new Locale(stringTable[64], stringTable[95]);
				break;
			case 26:
				switch(nVarianteLangue) {
					// Variants 2 and 3 use stringTable[142] as the language and every other
					// variant uses stringTable[143]. localeToLanguageId maps both languages back
					// to 26.
					case 2:
					case 3:
						jLocale = new Locale(stringTable[142], stringTable[96]);
						break;
					default:
						jLocale = new Locale(stringTable[143], stringTable[126]);
						break;
				}
				break;
			case 27:
				jLocale = new Locale(stringTable[133], stringTable[63]);
				break;
			case 28:
				jLocale = new Locale(stringTable[104], stringTable[128]);
				break;
			case 29:
				jLocale = new Locale(stringTable[117], stringTable[93]);
				break;
			case 30:
				jLocale = new Locale(stringTable[72], stringTable[113]);
				break;
			case 31:
				jLocale = new Locale(stringTable[129], stringTable[122]);
				break;
			case 33:
				jLocale = new Locale(stringTable[81], stringTable[107]);
				break;
			case 34:
				jLocale = new Locale(stringTable[111], stringTable[99]);
				break;
			case 35:
				jLocale = new Locale(stringTable[82], stringTable[114]);
				break;
			case 36:
				jLocale = new Locale(stringTable[68], stringTable[102]);
				break;
			case 37:
				jLocale = new Locale(stringTable[134], stringTable[75]);
				break;
			case 38:
				jLocale = new Locale(stringTable[118], stringTable[94]);
				break;
			case 39:
				jLocale = new Locale(stringTable[136], stringTable[120]);
				break;
			case 42:
				jLocale = new Locale(stringTable[130], stringTable[87]);
				break;
			case 43:
				jLocale = new Locale(stringTable[101], stringTable[78]);
				break;
			case 47:
				jLocale = new Locale(stringTable[123], stringTable[137]);
				break;
			case 54:
				jLocale = new Locale(stringTable[79], stringTable[71]);
				break;
			case 55:
				jLocale = new Locale(stringTable[98], stringTable[84]);
				break;
			case 57:
				jLocale = new Locale(stringTable[73], stringTable[89]);
				break;
			case 67:
				jLocale = new Locale(stringTable[138], stringTable[91]);
				break;
			case 69:
				jLocale = new Locale(stringTable[140], stringTable[109]);
				break;
			case 70:
				jLocale = new Locale(stringTable[92], stringTable[99]);
				break;
			case 89:
				// The same two entries as language 10 are used, so toLocale(10, v) and
				// toLocale(89, v) return equal Locales.
				jLocale = new Locale(stringTable[132], stringTable[103]);
				break;
			// Unknown languages, -1 included, are logged as stringTable[67] followed by the number
			// and fall back to Locale.UK, so callers always receive a non-null Locale.
			default:
				DebugLog.log(stringTable[67]+nLangueLocale);
				jLocale = Locale.UK;
		}
		return jLocale;
	}

	/**
	 * Mapping d'un identifiant interne -> identifiant de langue WinDev
	 * @param nCodePage int
	 * @return int
	 */
	public final static int toLanguageCode(int nCodePage) {
		// Reverses toLanguageId, mapping its identifiers back to language numbers and losing the
		// variant; for instance, 22 and 23 both give 4. languageCode starts at 9, and inputs with
		// no case, 0 included, give 0.
		int languageCode = 9;
		switch(nCodePage) {
			case 1:
				languageCode = 7;
				break;
			case 2:
			case 3:
			case 4:
			case 30:
				// 2, 3, 4 and 30 are the identifiers toLanguageId produces for the variants of
				// language 9. They return the initial value 9 without any assignment, so changing
				// that initial value would change them.
				break;
			case 5:
				languageCode = 12;
				break;
			case 6:
				languageCode = 6;
				break;
			case 7:
				languageCode = 10;
				break;
			case 8:
				languageCode = 11;
				break;
			case 9:
				languageCode = 12;
				break;
			case 10:
				languageCode = 15;
				break;
			case 11:
				languageCode = 16;
				break;
			case 12:
				languageCode = 19;
				break;
			case 13:
				languageCode = 20;
				break;
			case 14:
				languageCode = 22;
				break;
			case 15:
				languageCode = 22;
				break;
			case 16:
				languageCode = 25;
				break;
			case 17:
				languageCode = 29;
				break;
			case 18:
				languageCode = 5;
				break;
			case 19:
				languageCode = 1;
				break;
			case 20:
				languageCode = 26;
				break;
			case 21:
				languageCode = 2;
				break;
			case 22:
				languageCode = 4;
				break;
			case 23:
				languageCode = 4;
				break;
			case 24:
				languageCode = 18;
				break;
			case 25:
				languageCode = 26;
				break;
			case 26:
				languageCode = 37;
				break;
			case 27:
				languageCode = 8;
				break;
			case 28:
				languageCode = 13;
				break;
			case 29:
				languageCode = 14;
				break;
			case 31:
				languageCode = 17;
				break;
			case 32:
				languageCode = 38;
				break;
			case 33:
				languageCode = 39;
				break;
			case 34:
				languageCode = 21;
				break;
			case 35:
				languageCode = 24;
				break;
			case 36:
				languageCode = 26;
				break;
			case 37:
				languageCode = 27;
				break;
			case 38:
				languageCode = 36;
				break;
			case 39:
				languageCode = 30;
				break;
			case 40:
				languageCode = 31;
				break;
			case 41:
				languageCode = 42;
				break;
			case 42:
				languageCode = 54;
				break;
			case 43:
				languageCode = 69;
				break;
			case 44:
				languageCode = 35;
				break;
			case 45:
				languageCode = 3;
				break;
			case 46:
				languageCode = 33;
				break;
			case 47:
				languageCode = 47;
				break;
			case 48:
				languageCode = 70;
				break;
			case 49:
				languageCode = 89;
				break;
			case 50:
				languageCode = 57;
				break;
			default:
				languageCode = 0;
		}

		return languageCode;
	}

  /**
   * retourne le nom de la langue correspondant à l'id
   * @param nLangueLocale int
   * @param nVarianteLangue int
   * @return String, vide si l'id est inconnu
   */
  public final static String getLanguageName(int nLangueLocale , int nVarianteLangue){
    // Looks up a display name by passing a stringTable entry to WDMSG.getVariableText. The entry
    // is chosen from the language number and, for 4, 9, 12, 22 and 26, from the variant, using the
    // same splits as toLocale. Languages outside the switch give the empty string rather than
    // null, including 28, 34, 35, 43, 47, 55 and 67, which toLocale does accept.
    String job;
	switch (nLangueLocale)
	{
		case 1:
			job=WDMSG.getVariableText(stringTable[33]);
			break;
		case 2:
			job=WDMSG.getVariableText(stringTable[49]);
			break;
		case 3:
			job=WDMSG.getVariableText(stringTable[15]);
			break;
		case 4:
			// Variant 1 selects one entry and every other variant the other, as in toLanguageId
			// and toLocale.
			switch(nVarianteLangue)
			{
				case 1:
					job=WDMSG.getVariableText(stringTable[44]);
					break;
				default:
					job=WDMSG.getVariableText(stringTable[36]);
					break;
			}
			break;
		case 5:
			job=WDMSG.getVariableText(stringTable[55]);
			break;
		case 6:
			job=WDMSG.getVariableText(stringTable[35]);
			break;
		case 7:
			job=WDMSG.getVariableText(stringTable[43]);
			break;
		case 8:
			job=WDMSG.getVariableText(stringTable[37]);
			break;
		case 9:
			// Variants 1, 3 and 6 each select their own entry, and any other variant selects
			// stringTable[60].
			switch(nVarianteLangue)
			{
				case 1:
					job=WDMSG.getVariableText(stringTable[50]);
					break;
				case 3:
					job=WDMSG.getVariableText(stringTable[41]);
					break;
				case 6:
					job=WDMSG.getVariableText(stringTable[34]);
					break;
				default:
					job=WDMSG.getVariableText(stringTable[60]);
					break;
			}
			break;
		case 10:
			job=WDMSG.getVariableText(stringTable[38]);
			break;
		case 11:
			job=WDMSG.getVariableText(stringTable[16]);
			break;
		case 12:
			switch(nVarianteLangue)
			{
				case 3:
					job=WDMSG.getVariableText(stringTable[51]);
					break;
				default:
					job=WDMSG.getVariableText(stringTable[47]);
					break;
			}
			break;
		case 13:
			job=WDMSG.getVariableText(stringTable[52]);
			break;
		case 14:
			job=WDMSG.getVariableText(stringTable[31]);
			break;
		case 15:
			job=WDMSG.getVariableText(stringTable[28]);
			break;
		case 16:
			job=WDMSG.getVariableText(stringTable[23]);
			break;
		case 17:
			job=WDMSG.getVariableText(stringTable[24]);
			break;
		case 18:
			job=WDMSG.getVariableText(stringTable[21]);
			break;
		case 19:
			job=WDMSG.getVariableText(stringTable[53]);
			break;
		case 20:
			job=WDMSG.getVariableText(stringTable[54]);
			break;
		case 21:
			job=WDMSG.getVariableText(stringTable[46]);
			break;
		case 22:
			switch(nVarianteLangue)
			{
				case 1:
					job=WDMSG.getVariableText(stringTable[57]);
					break;
				default:
					job=WDMSG.getVariableText(stringTable[22]);
					break;
			}
			break;
		case 24:
			job=WDMSG.getVariableText(stringTable[19]);
			break;
		case 25:
			job=WDMSG.getVariableText(stringTable[29]);
			break;
		case 26:
			// Variants 2 and 3 share stringTable[17]; anything else selects stringTable[39].
			switch(nVarianteLangue)
			{
				case 2:
				case 3:
					job=WDMSG.getVariableText(stringTable[17]);
					break;
				default:
					job=WDMSG.getVariableText(stringTable[39]);
					break;
			}
			break;
		case 27:
			job=WDMSG.getVariableText(stringTable[30]);
			break;
		case 29:
			job=WDMSG.getVariableText(stringTable[59]);
			break;
		case 30:
			job=WDMSG.getVariableText(stringTable[61]);
			break;
		case 31:
			job=WDMSG.getVariableText(stringTable[45]);
			break;
		case 33:
			job=WDMSG.getVariableText(stringTable[26]);
			break;
		case 36:
			job=WDMSG.getVariableText(stringTable[32]);
			break;
		case 37:
			job=WDMSG.getVariableText(stringTable[25]);
			break;
		case 38:
			job=WDMSG.getVariableText(stringTable[40]);
			break;
		case 39:
			job=WDMSG.getVariableText(stringTable[56]);
			break;
		case 42:
			job=WDMSG.getVariableText(stringTable[27]);
			break;
		case 54:
			job=WDMSG.getVariableText(stringTable[18]);
			break;
		case 57:
			job=WDMSG.getVariableText(stringTable[42]);
			break;
		case 69:
			job=WDMSG.getVariableText(stringTable[48]);
			break;
		case 70:
			job=WDMSG.getVariableText(stringTable[58]);
			break;
		case 89:
			job=WDMSG.getVariableText(stringTable[20]);
			break;
		default:
			job="";
	}
	return job;
	}

	/**
	 * Retourne le nom du charset Java correspondant à la code page passée en paramètre.
	 * @param nCodePage int
	 * @return String: le charset courant pour 255, le charset par défaut du système
	 *  si la code page est inconnue
	 */
	public final static String codePageToCharsetName(int nCodePage) {
		// Maps a code page to one of stringTable[0] to [14]; for example, toCodePage(1) gives 178,
		// which maps to stringTable[2]. 255 returns the name last accepted by setCharsetName. Any
		// other unlisted code page, such as the 127 from codePageFromName, returns the JVM default
		// charset. Because sCharsetName starts from that same default, 255 and unknown code pages
		// agree until setCharsetName is called.
		String	sCharset;
		switch(nCodePage)
		{
			case 0:
				sCharset = stringTable[5];
				break;
			case 128:
				sCharset = stringTable[4];
				break;
			case 129:
				sCharset = stringTable[11];
				break;
			case 134:
				sCharset = stringTable[14];
				break;
			case 136:
				sCharset = stringTable[1];
				break;
			case 161:
				sCharset = stringTable[12];
				break;
			case 162:
				sCharset = stringTable[7];
				break;
			case 163:
				sCharset = stringTable[0];
				break;
			case 177:
				sCharset = stringTable[8];
				break;
			case 178:
				sCharset = stringTable[2];
				break;
			case 186:
				sCharset = stringTable[10];
				break;
			case 204:
				sCharset = stringTable[9];
				break;
			case 222:
				sCharset = stringTable[13];
				break;
			case 238:
				sCharset = stringTable[6];
				break;
			case 255:
				// The field is read on each call, so a later setCharsetName changes what 255
				// resolves to from then on.
				sCharset = LocaleCharsetMapper.sCharsetName;
				break;
			case 65001:
				sCharset = stringTable[3];
				break;
			default:
				// Charset.defaultCharset() is queried on every call here, whereas sCharsetName was
				// captured once at class loading.
				sCharset = Charset.defaultCharset().name(); // system default
				break;
		}
		return sCharset;
	}

	/**
	 * Déchiffre le tableau de caractères passé en argument (XOR avec une clé de 5 caractères).
	 * @param enc Le tableau à déchiffrer, modifié sur place.
	 * @return String La chaîne de caractères résultante.
	 */
	final static private String decode(char[] enc) {

		// XORs each char in place with one of five key chars chosen by its index modulo 5. Index 7
		// uses the third key char (7 % 5 = 2), and the cycle restarts at indices 5, 10 and so on.
		// Applying the same XOR twice restores the input. The caller's array is overwritten, which
		// is harmless here because toCharArray hands over a fresh array from String.toCharArray.
		int length= enc.length;
		for(int i=0;length>i;i++){
			int aud;
			// Remainders 0 to 3 have their own cases and remainder 4 falls to the default, so all
			// five positions of the cycle are covered.
			switch(i%5)	{
				case 0:
					aud= '\u0074';
				break;
				case 1:
					aud= '\u003D';
				break;
				case 2:
					aud= '\u007D';
				break;
				case 3:
					aud= '\u004F';
				break;
				default:
					aud= '\u0036';
				break;
			}

			// XOR of two 16-bit chars stays within 16 bits, so the cast back to char loses
			// nothing.
			enc[i]=(char)(enc[i]^aud);
		}

		// Interning makes equal decoded strings share one instance, so table entries with the same
		// text are the same object.
		return new String(enc).intern();
	}

	/**
	 * Comme String.toCharArray(), mais le premier caractère d'une chaîne de moins
	 * de deux caractères est préalablement combiné par XOR avec 0x36.
	 * @param s La chaîne à convertir.
	 * @return Le tableau de caractères.
	 */
	private final static char[] toCharArray(String s) {
		// String.toCharArray returns a new array, which decode may then overwrite. Only a one-char
		// string is altered: its char is XORed with 0x36 here and again with key char 0 in decode,
		// so both XORs apply to it. Strings of any other length pass through unchanged.
		char[] result = s.toCharArray();
		if(result.length==1)
			result[0]=(char)(result[0]^'\u0036');

		return result;
	}
}
