package fr.pcsoft.wdjava.framework.format;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDNumerique;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

import java.math.BigDecimal;

/**
 * Classe utilitaire de formatage numérique pour les objets WD
 * CARE : Classe basée sur le C fprintf réécrit en JAVA
 */
public class NumericFormatter {
    // Clés des messages (obfusquées)
    private static final String[] messageKeys = new String[] {decrypt(prepareChars("")),decrypt(prepareChars("")),decrypt(prepareChars(""))
    													};

    
    /**
     * Calcul d'une factorielle
     * 
     * @param n Valeur dont on calcule la factorielle
     * @return Factorielle de n
     */
    public final static long factorial(int n) {
		
		long res = 1;
		
	 	if (n < 0) {
	 		WDErreurManager.throwMessages(new String[] {WDMSG.getFormattedMessage3(messageKeys[0])});
     		res = 0;
	 	} else {
	 		if(n > 1) {
	 			for(int i = 2; i <= n; i++) {
	 				res = i * res;
	 			}
	 		}
	 	}
		return res;
	}
	
	
	/**
	 * Formate une valeur flottante dans un format voulu (similaire au fprintf en C).
	 * 
	 * @param val Double à formatter
	 * @param format Format voulu
	 * @return Chaine formattée
	 */
	public final static WDChaine formatDouble(double val, String format) throws NumberFormatException {
		if (format != null && !format.equals("")) {
			return new WDChaine(formatPattern(val, format));
		} else {
			return new WDChaine(val);
		}
	}
	
	/**
	 * Formate une valeur entière dans un format voulu (similaire au fprintf en C).
	 * 
	 * @param val Entier à formatter
	 * @param format Format voulu
	 * @return Chaine formattée
	 */
	public final static WDChaine formatInt(int val, String format) throws NumberFormatException {
		if (format != null && !format.equals("")) {
			return new WDChaine(formatPattern(val, format));
		} else {
			return new WDChaine(val);
		}
	}

	/**
	 * Methode d'arrondi des objets numériques WX
	 * @param wdValue Objet à arrondir (monétaire, reel ou entier)
	 * @param precision Précision de l'arrondi.
	 * @param mode Mode d'arrondi (similaire à BigDecimal(RoundingMode))
	 * @return Objet de même type arrondi
	 * 
	 */
	public final static WDObjet roundValue(WDObjet wdValue, int precision, int mode) {
		if (precision < 0){
			WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(messageKeys[2]));  
		}
		WDObjet val = wdValue.getValeur();
		WDNumerique result;
		if (val.isMonetaire()) {
			result = new WDMonetaire(((WDMonetaire)val).getMonetaire().setScale(precision,mode));
		} else {
			BigDecimal bd = new BigDecimal(val.getDouble());
			bd = bd.setScale(precision,mode);
			if (val.isReel()) { 
				return new WDReel(bd.doubleValue());
			} else {
				result = new WDEntier(bd.intValue());
			}
		}
		return result;
	}
	
	/**
	 * Fournit le maximum d'un tableau d'objet WD.
	 * 
	 * @param params Tableau list des objets à comparer.
	 * @return Maximum
	 */
	
	 public static WDObjet maximum(WDObjet[] params) {
		WDObjet ret = new WDChaine("");
		if (params != null && params.length != 0){
			ret = params[0];
			for (WDObjet param1 : params) {
				WDObjet param = param1;
				param = param.getValeur();

				if (param != null) {
					if (param.isChaine()){
						if (ByteUtils.compare(param.getString(), ret.getString(), 8) > 0) {
							ret = param;
						}
					} else {
						if (param.opSup(ret)) {
							ret = param;
						}
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Fournit le minimum d'un tableau d'objets WD.
	 * 
	 * @param params Tableau des objets à comparer.
	 * @return Minimum
	 */
	public static WDObjet minimum(WDObjet[] params) {
		WDObjet ret = new WDChaine("");
		if (params != null && params.length != 0){
			ret = params[0];
			for (WDObjet param1 : params) {
				WDObjet param = param1;
				param = param.getValeur();

				if (param != null) {
					if (param.isChaine()){
						if (ByteUtils.compare(param.getString(), ret.getString(), 8) < 0) {
							ret = param;
						}
					} else {
						if (param.opInf(ret)) {
							ret = param;
						}
					}
				}
			}
		}
		return ret;		
	}
	
	/**
	 * Formatte une valeur numérique dans un format à la fprintf.
	 * 
	 * @param val Valeur numérique à formatter.
	 * @param format Forme du formatage.
	 * @return String formattée
	 */
	private static String formatPattern(double val, String format) throws NumberFormatException {
		// - aligne à gauche, + affiche le signe positif
		boolean minus      = false;
		boolean plus       = false;
		// Remplissage par des zéros
		boolean zero   = false;
	
		boolean shouldContinue;
		// Extraction options 
		do {
			shouldContinue = false;
			switch (format.charAt(0)) {
				case '-':
					format = format.substring(1, format.length());
					minus = true;
					shouldContinue = true;
					break;
				case '+':
					format = format.substring(1, format.length());
					plus = true;
					shouldContinue = true;
					break;
				case '0':
					format = format.substring(1, format.length());
					zero = true;
					break;
			}
		} while (shouldContinue);
		// Extraction separateur millier
		boolean comma = false;
		if (format.charAt(format.length() - 1) == 's' || format.charAt(format.length() - 1) == 'S') {
			comma = true;
			format = format.substring(0, format.length() - 1);
		}
		char type = format.charAt(format.length() - 1);
		format = format.substring(0, format.length() - 1);
		// Verification type
		if (type != 'd' && type != 'e' && type != 'f' && type != 'o' && type != 'x' &&
		    type != 'D' && type != 'E' && type != 'F' && type != 'O' && type != 'X') {
			throw new NumberFormatException(WDMSG.getFormattedMessage3(messageKeys[1]));
		}
		// Extraction taille
		int size = ValueConverter.parseInt(format);
		if (size > 100) {
			throw new NumberFormatException(WDMSG.getFormattedMessage3(messageKeys[1]));
		}
		// Extraction precision (et charactere decimal)
		char decimalSeparator = '.';
		int precision;
		if (format.indexOf("") != -1) { // Presence d'une precision decimal
			precision = ValueConverter.parseInt(format.substring(format.indexOf("") + 1, format.length()));
		} else if (format.indexOf("") != -1) {
			decimalSeparator = ',';
			precision = ValueConverter.parseInt(format.substring(format.indexOf("") + 1, format.length()));
		} else { // Sinon valeur par default
			precision = 6;
		}
		if (precision > 100) {
			throw new NumberFormatException(WDMSG.getFormattedMessage3(messageKeys[1]));
		}
	
		String result;
		if (type == 'f' || type == 'F') {
			result = formatFloat(minus, plus, zero, size, precision, comma, val, decimalSeparator);
		} else if (type == 'e') {
			result = formatExponent(minus, plus, zero, size, precision, comma, val, decimalSeparator);
		} else if (type == 'E') {
			result = formatExponent(minus, plus, zero, size, precision, comma, val, decimalSeparator).toUpperCase();
		} else if (type == 'o' || type == 'O') {
			result = formatOctal(minus, plus, zero, size, precision, comma, val);
		} else if (type == 'd' || type == 'D') {
			result = formatDecimal(minus, plus, zero, size, precision, comma, StrictMath.round(val));
		} else if (type == 'x') {
			result = formatHex(minus, plus, zero, size, precision, comma, val);
		} else if (type == 'X') {
			result = formatHex(minus, plus, zero, size, precision, comma, val).toUpperCase();
		} else {
			result = "";
		}
	
		return result;
	}
	
	/**
	 * Formate un double au format exponentiel M.INTERVALLEXPONENT
	 * 
	 * @param minus Alignement à gauche.
	 * @param plus Affichage du signe positif.
	 * @param zero Remplissage des espaces par 0 au lieu des " ".
	 * @param size Taille minimale sur laquelle afficher le double
	 * @param precision Précision du float
	 * @param comma Affichage des milliers séparés par un espace.
	 * @param val Valeur du double à convertir.
	 * @param separator Séparateur entre la partie entière et décimale.
	 * @return Double formaté. 
	 */
	private static String formatExponent(boolean minus, boolean plus, boolean zero, int size, 
											int precision, boolean comma, double val, char separator) {
		// Intervalle data
		int exponent = (int) StrictMath.floor(StrictMath.log(StrictMath.abs(val)) / StrictMath.log(10));
		if (exponent == Integer.MIN_VALUE) {
			exponent = 0;
		}
		// Puissance de 10 correspondant à l'exposant
		double mantisse = StrictMath.pow(10.0, exponent);
		int exposantSize = size - 2;
		if (exponent < 10) {
			exposantSize--;
		}
	
		exposantSize -= ("" + StrictMath.abs(exponent)).length();
		String result;
		for (result = formatFloat(minus, plus, zero, exposantSize, precision, comma, val / mantisse, separator); result . charAt (result.length () - 1) == ' '; result = result.substring (0 , result.length () - 1 ));
		result += "";
		if (exponent < 0) {
			result += "";
		} else {
			result += "";
		}
		if (exponent < 10) {
			result += "";
		}
		result += StrictMath.abs(exponent);
		while (result.length() < size) {
			if (minus) {
				result += " ";
			} else {
				result = " " + result;
			}
		}
		return result;
	}
	
	/**
	 * Formate un nombre double en string à un format décimal.
	 * 
	 * @param minus Alignement à gauche.
	 * @param plus Affichage du signe positif.
	 * @param zero Remplissage des espaces par 0 au lieu des " ".
	 * @param size Taille minimale sur laquelle afficher le double
	 * @param precision Précision du float
	 * @param comma Affichage des milliers séparés par un espace.
	 * @param val Valeur du double à convertir.
	 * @return Double formaté.
	 */
	private static String formatDecimal(boolean minus, boolean plus, boolean zero, int size, int precision, 
			boolean comma, double val) {
		return formatInBase(minus, plus, zero, size, precision, comma, val, 10);
	}
	
	/**
	 * Formate un nombre double en string à un format hexadécimal.
	 * 
	 * @param minus Alignement à gauche.
	 * @param plus Affichage du signe positif.
	 * @param zero Remplissage des espaces par 0 au lieu des " ".
	 * @param size Taille minimale sur laquelle afficher le double
	 * @param precision Précision du float
	 * @param comma Affichage des milliers séparés par un espace.
	 * @param val Valeur du double à convertir.
	 * @return Double formaté.
	 */
	private static String formatHex(boolean minus, boolean plus, boolean zero, int size, int precision, 
			boolean comma, double val) {
		return formatInBase(minus, plus, zero, size, precision, comma, val, 16);
	}
	
	/**
	 * Formate un nombre double en string à un format octal.
	 * 
	 * @param minus Alignement à gauche.
	 * @param plus Affichage du signe positif.
	 * @param zero Remplissage des espaces par 0 au lieu des " ".
	 * @param size Taille minimale sur laquelle afficher le double
	 * @param precision Précision du float
	 * @param comma Affichage des milliers séparés par un espace.
	 * @param val Valeur du double à convertir.
	 * @return Double formaté.
	 */

	private static String formatOctal(boolean minus, boolean plus, boolean zero, int size, int precision, 
			boolean comma, double val) {
		return formatInBase(minus, plus, zero, size, precision, comma, val, 8);
	}
	
	/**
	 * Formate un nombre double en string en base 8, 10 ou 16
	 * 
	 * @param minus Alignement à gauche.
	 * @param plus Affichage du signe positif.
	 * @param zero Remplissage des espaces par 0 au lieu des " ".
	 * @param size Taille minimale sur laquelle afficher le double
	 * @param precision Précision du float
	 * @param comma Affichage des milliers séparés par un espace.
	 * @param val Valeur du double à convertir.
	 * @param base Base voulu
	 * @return Double formaté.
	 */
	private static String formatInBase(boolean minus, boolean plus, boolean zero, int size, int precision, 
			boolean comma, double val, int base) {
		// Valeur du double dans la base
		String result = "";
		if (base == 10) {
			result = Long.toString((long) StrictMath.abs(val), base);
		} else if(base == 16) {
			result = Long.toHexString((long) val);
		} else if(base == 8) {
			result = Long.toOctalString((long) val);
		}
		int length = result.length();
		// Affichage signe moins pour base 10
		if (base == 10) {
			// Incrementation de la taille | signe positif demandé
			if (plus || val < 0) {
				length++;
			}
			// Ajout séparateur millier
			if (comma) {
				String ngrd = "";
				int tempLength;
				for (int i = 0 ; i < StrictMath.ceil(result . length () / 3.0 ) ; i ++) {
					tempLength = result.length() - (i + 1) * 3;
					if (tempLength < 0) {
						tempLength = 0;
					}
					ngrd = result.substring(tempLength, result.length() - (i * 3)) + " " + ngrd;
					length++;
				}
				result = ngrd.substring(0, ngrd.length()).trim();
				length--; // Enleve l'espace trop (le dernier ajouté)
			}
		}
		// Remplissage en fonction de la taille
		if (length < size) { // Donnée inferieur à la taille voulu
			if (minus) {
				for (; length < size; length++) {
					result += " ";
				}
			} else if (zero) {
				for (; length < size; length++) {
					if (comma && (result.length() + 1) % 4 == 0 ) {
						result = " " + result;
					} else {
						result = "0" + result;
					}
				}
			} else {
				for (; length < size; length++) {
					result = " " + result;
				}
			}
		}
		// Ajout symbole négatif si value négatif ou si signe positif demandé
		if ((plus || val < 0) && base == 10) {
			// Récupération premier caractère different d'un espace
			int decal = 0;
			while ( result . charAt (decal) == ' ' && decal < length) decal ++ ;
			String negOrPos = val < 0 ? "-" : "+";
			result = result.substring(0, decal) + negOrPos + result.substring(decal, result.length());
		} else if (base != 10 && val < 0 && size > 0) {
			result = result.substring(result.length() - size, result.length());
		}
		
		return result;
	}
	
	/**
	 * Formate un nombre double en string à un format réel.
	 * 
	 * @param minus Alignement à gauche.
	 * @param plus Affichage du signe positif.
	 * @param zero Remplissage des espaces par 0 au lieu des " ".
	 * @param size Taille minimale sur laquelle afficher le double
	 * @param precision Précision du float
	 * @param comma Affichage des milliers séparés par un espace.
	 * @param val Valeur du double à convertir.
	 * @param separator Séparateur entre la partie entière & décimale
	 * @return Double formaté.
	 */
	private static String formatFloat(boolean minus, boolean plus, boolean zero, int size, int precision, 
			boolean comma, double val, char separator) {
		String result;
		double mantisse = (StrictMath.abs(val) - StrictMath.floor(StrictMath.abs(val)));
		// Arrondi de la mantisse
		mantisse  = StrictMath.round(mantisse * StrictMath.pow(10.0, precision)) / StrictMath.pow(10.0, precision);
		// Report de la retenue sur la partie entière, en s'éloignant de zéro
		if (mantisse >= 1) {
			if (val < 0) {
				val--;
			} else {
				val++;
			}
		}
		String dataF = new BigDecimal(String.valueOf(mantisse)).toPlainString();
		result = dataF.substring(2, dataF.length());
		String ent = formatDecimal(minus, plus, zero, size - (precision + 1), precision, comma, val);
		if (minus) {
			while (ent . charAt (ent.length() - 1) == ' ') ent = ent.substring(0, ent.length() - 1);
		}
		while (ent . charAt (0) == ' ') ent = ent.substring(1);
		if (precision > 0) {
			ent += separator;
			while (result.length() < precision) {
				result += "0";
			}
			ent += result.substring(0, precision);
		}
		while(ent.length() < size) {
			if (minus) {
				ent += (zero ? "0" : " ");
			} else {
				ent = (zero ? "0" : " ") + ent;
			}
		}
		return ent;
	}

	/**
	 * Fonction utilitaire for the encryption/decryption of strings 
	 * @param data string crypted
	 * @return string decrypted
	 */
	private static String decrypt( char[] data ) {
		
		for( int i = 0, leng = data.length; leng > i; i++ )
			data[ i ] = (char)( data[ i ] ^ ( (i%5) == 0 ? 75 : ( (i%5) == 1 ? 126 : ( (i%5) == 2 ? 86 : ( (i%5) == 3 ? 6 : 120 ) ) )) );
		
		return new String( data ).intern();
	}
	
	private static char[] prepareChars( String param ) {
		
		char[] chars = param.toCharArray();
		if( chars.length == 1 )
			chars[0] = (char)( 120 ^ chars[0] );
		return (chars);
	}
}
