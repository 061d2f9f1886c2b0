package fr.pcsoft.wdjava.framework.util;

import android.database.Cursor;

import fr.pcsoft.wdjava.framework.log.DebugLog;

/**
 * Classe utilisée pour utiliser un curseur sur une base de données SQLite de façon simplifiée...
 */
public class CursorUtil {
    // message signalé lorsque la colonne est introuvable
	private static final String errorMessage = decodeChars(
		splitChars( "" ));

	/**
	 * Procédure qui vérifie l'état du curseur et ferme ce dernier si nécessaire.<br>
	 * @param c le curseur actuel
	 */
	public static final void closeCursor(Cursor c){
		if((c != null) && ! c.isClosed()){
			c.close();
		}
	}

	public static final boolean getBoolean(Cursor c,String column){
		boolean value = false;
		int index = c.getColumnIndex(column);
		if(index<0){
			DebugLog.logError(errorMessage);
		}else{
			value = c.getInt(index) != 0;
		}
		return value;
	}

	public static final String getString(Cursor c,String column){
		String value = "";
		int index = c.getColumnIndex(column);
		if(index<0){
			DebugLog.logError(errorMessage);
		}else{
			value = c.getString(index);
		}
		return value;
	}

	public static final int getInt(Cursor c,String column){
		int value = 0;
		int index = c.getColumnIndex(column);
		if(index<0){
			DebugLog.logError(errorMessage);
		}else{
			value = c.getInt(index);
		}
		return value;
	}

	public static final long getLong(Cursor c,String column){
		long value = 0;
		int index = c.getColumnIndex(column);
		if(index<0){
			DebugLog.logError(errorMessage);
		}else{
			value = c.getLong(index);
		}
		return value;
	}
	
	/**
	 * Procedure permettant de convertir une chaine stockée en suite de caractères avant décodage.
	 * 
	 * @param input la chaine stockée
	 * @return la suite de caractères
	 */
	private static char[] splitChars(String input) {
		char[] string = input.toCharArray();
		if (string.length == 1) {
			string[0] = (char) (string[0] ^ 0x17);
		}
		return string;
	}

	private static String decodeChars(char[] input){
		for (int i = 0, il = input.length; il > i; ++i) {
			int cle = 0x17;
			switch (i % 5) {
				case 0:
					cle = 0x4;
					break;
				case 1:
					cle = 0x24;
					break;
				case 2:
					cle = 0x66;
					break;
				case 3:
					cle = 0x76;
					break;
			}
			// On applique la clé
			input[i] = (char) (input[i] ^ cle);
		}
		return new String(input).intern();
	}

}
