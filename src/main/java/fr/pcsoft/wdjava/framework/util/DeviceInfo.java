package fr.pcsoft.wdjava.framework.util;

import android.content.ContentResolver;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.log.DebugLog;

import java.io.File;

public class DeviceInfo {

	private static final String strings[] = {
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" )),
		decodeChars(
			splitChars( "" ))
	};

	public static final long getStorageBytes(int type){
		long storage = 0L;
		final File path = getExternalStorageDir();
		if( path != null ){
			if( path.exists() ){
				final StatFs stat = new StatFs(path.getPath());
				if(stat != null ){
					// 4 : taille totale, sinon espace disponible
					if( type == 4 ){
						storage = ((long) stat.getBlockCount() * stat.getBlockSize());
					}else{
						storage = ((long) stat.getAvailableBlocks() * stat.getBlockSize());
					}
				}
			}
		}
		return storage;
	}

	/**
	 * Procédure permettant de log un message directement dans la console LoogCat.
	 * 
	 * @param msg le message à logguer.
	 * @param type le type de log (de niveau info, warning ou erreur par exemple) défini dans la classe <code>Log</code> du SDK android.
	 */
	public static final void log(String msg,int type){
		if( msg == null ){
			msg = "";
		}
		switch( type ) {
			default:
				DebugLog.logError( strings[2] );
			// type inconnu : log en verbose
			case Log.VERBOSE:
				Log.v( "" , msg );
				break;
			case Log.DEBUG:
				Log.d( "" , msg );
				break;
			case Log.INFO:
				Log.i( "" , msg );
				break;
			case Log.WARN:
				Log.w( "" , msg );
				break;
			case Log.ERROR:
				Log.e( "" , msg );
				break;
		}
	}

	public static final boolean isLegacyClassPresent(){
		boolean retour = true;
		try{
			Class.forName( strings[4]);
		} catch (ClassNotFoundException e){
			retour = false;
		}
		return retour;
	}
	
	public static final boolean isDeviceModel( DeviceModel deviceModel ){
		boolean isModel = false;
		final String model = Build.MODEL;
		
		switch(deviceModel){
			case RELEASE:
				isModel = getDeviceSignature().equals(strings[5]);
				break;
			case SONYEP:
				isModel = model.equals(strings[7]);
				break;
			case SONYEPS:
				isModel = model.equals(strings[6]);
				break;
			case SONYEPT:
				isModel = model.equals(strings[8]);
				break;
			default:
				break;
		}
		return isModel;
	}
	
	public static final String getDeviceSignature(){
		StringBuffer buffer = new StringBuffer();
		buffer.append(android.os.Build.BRAND).append("") //$NON-NLS-1$
			.append(android.os.Build.PRODUCT).append("") //$NON-NLS-1$
			.append(android.os.Build.DEVICE);
		return buffer.toString();
	}

	public static final String getAndroidName(int version) {
		String name = ""; //$NON-NLS-1$
	    switch(version) {
	        case android.os.Build.VERSION_CODES.ECLAIR:
	        case android.os.Build.VERSION_CODES.ECLAIR_0_1:
	        case android.os.Build.VERSION_CODES.ECLAIR_MR1:
	            name = strings[14];
	            break;
	        case android.os.Build.VERSION_CODES.DONUT:
                name = strings[18];
                break;
	        case android.os.Build.VERSION_CODES.CUPCAKE:
	            name = strings[17];
	            break;
	        case android.os.Build.VERSION_CODES.FROYO:
                name = strings[16];
                break;
            case android.os.Build.VERSION_CODES.HONEYCOMB:
            case android.os.Build.VERSION_CODES.HONEYCOMB_MR1:
            case android.os.Build.VERSION_CODES.HONEYCOMB_MR2:
                name = strings[12];
                break;
            case android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH:
            case android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
                name = strings[11];
                break;
            case android.os.Build.VERSION_CODES.JELLY_BEAN:
                name = strings[13];
                break;
	        case android.os.Build.VERSION_CODES.GINGERBREAD:
	        case android.os.Build.VERSION_CODES.GINGERBREAD_MR1:
                name = strings[15];
                break;
	    }
	    return name;
	}	

	public static final boolean isSecondaryClassPresent(){
		boolean retour = true;
		try{
			Class.forName( strings[3]);
		} catch (ClassNotFoundException e){
			retour = false;
		}
		return retour;
	}
	
	public static final String getSdkName(){
		return getAndroidName(getSdkVersion());
	}
	
	/**
	 * Permet de récupérer l'identifiant de l'appareil.
	 * Cette fonctionnalité ne sera réalisable qu'avec le bon niveau de permission !
	 * Il faut ajouter la ligne : <uses-permission android:name="android.permission.READ_PHONE_STATE" /> dans le fichier AndroidManifest.xml
	 * 
	 * @return l'identifiant de l'appareil
	 */
	public static final String getDeviceId(){
		// on récupère le gestionnaire qui s'occupe de la télphonie du mobile
		final TelephonyManager telephonyManager = ((TelephonyManager) WDAppManager.getCtxAndroid().getSystemService( strings[9]));
		return (telephonyManager == null) ? "" : telephonyManager.getDeviceId(); //$NON-NLS-1$
	}
	
	public static final File getExternalStorageDir(){
		return Environment.getExternalStorageDirectory();
	}
	
	public static final int getExternalStorageState(){
		final String externalStorageState = Environment.getExternalStorageState();
		if(strings[0].equals(externalStorageState)) {
			return 1;
		}else if(strings[1].equals(externalStorageState)) {
			return 2;
		}
		return 0;
	}
	
	public static final String getOsRelease(){
		return Build.VERSION.RELEASE;
	}

	public static final int getSdkVersion(){
		return ValueConverter.parseInt(Build.VERSION.SDK);
	}

	public static final String getSystemSetting(){
		String value = ""; //$NON-NLS-1$
		final ContentResolver resolver = WDAppManager.getResolver();
		if(resolver != null){
			value = Settings.System.getString(resolver,strings[10] );
			if(value == null){
				value = ""; //$NON-NLS-1$
			}
		}
		return value;
	}
	
	/**
	 * Procedure permettant de décoder une chaine stockée sous la forme d'une suite de caractères.<br>
	 * Cela permet de dissimuler dans le byte code les chaines de caractères qui sont décodées à l'exécution.
	 * 
	 * @param input la suite de caractère 
	 * @return la chaine décodée
	 */
	private static String decodeChars(char[] input){
		for (int i = 0, il = input.length; il > i; ++i) {
			int cle = 0x30;
			switch (i % 5) {
				case 0:
					cle = 0x3a;
					break;
				case 1:
					cle = 0x9;
					break;
				case 2:
					cle = 0x6f;
					break;
				case 3:
					cle = 0x42;
					break;
			}
			// On applique la clé
			input[i] = (char) (input[i] ^ cle);
		}
		return new String(input).intern();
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
			string[0] = (char) (string[0] ^ '0');
		}
		return string;
	}
}
