package fr.pcsoft.wdjava.framework.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;

/**
 * @see NetworkUtils
 * 
 */
public class ConnectivityHelper extends NetworkUtils
{
	private final static String	CONNECTIVITY_SERVICE	= decode( prepareKey( "" ) ) ;

	/**
	 * Constructeur par défaut.
	 */
	public ConnectivityHelper()
	{
		super() ;
	}

	/**
	 * Indique si le réseau semble disponible (WiFi, ...)
	 * 
	 * Il faut ajouter la permission ACCESS_NETWORK_STATE dans le manifest
	 * <uses-permission
	 * android:name="android.permission.ACCESS_NETWORK_STATE"></uses-permission>
	 * 
	 * @return true si le réseau est disponible
	 */
	public final static boolean isNetworkAvailable()
	{
		// Récupération du service de connectivité.
		final ConnectivityManager locm = (ConnectivityManager) WDAppManager.getCtxAndroid().getSystemService( CONNECTIVITY_SERVICE ) ;
		// Sans réseau actif, le réseau est considéré comme indisponible.
		boolean lbNetWorkState = false ;
		// on recherche si le réseau est actif.
		final NetworkInfo netWorkInfo = locm.getActiveNetworkInfo() ;
		if( netWorkInfo != null )
			lbNetWorkState = netWorkInfo.isConnectedOrConnecting() ;

		return lbNetWorkState ;
	}

	private static String decode( char[] b )
	{
		int length = b.length ;
		for( int i = 0 ; length > i ; i++ )
		{
			char c = b[i] ;
			switch( i % 5 )
			{
				case 0 :
					c ^= 47 ;
					break ;
				case 1 :
					c ^= 26 ;
					break ;
				case 2 :
					c ^= 61 ;
					break ;
				case 3 :
					c ^= 28 ;
					break ;
				default :
					c ^= 84 ;
					break ;
			}
			b[i] = c ;
		}
		return new String( b ).intern() ;
	}

	private static char[] prepareKey( String key )
	{
		char[] b = key.toCharArray() ;
		if( b.length == 1 )
			b[0] ^= 84 ;
		return b ;
	}

}
