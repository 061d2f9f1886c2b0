package fr.pcsoft.wdjava.framework.network;

import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkUtils
{
	public final static String REQ_PROP_AUTORISATION 							= decode( prepareKey( "" ) ) ;

	public final static String REQ_PROP_PROXY_AUTORISATION 						= decode( prepareKey( "" ) ) ;


	private final static String DECODED_STRINGS[]	= {decode( prepareKey( "" ) ),

		decode( prepareKey( "" ) ) ,

		decode( prepareKey( "" ) ) ,

		decode( prepareKey( "" ) ) } ;

	/**
	 * Constructeur par défaut.
	 */
	public NetworkUtils()
	{
		super() ;
	}

	/**
	 * Retourne l'adresse de l'hôte local.
	 * 
	 * @return adresse de l'hôte local, ou une valeur par défaut si l'hôte est inconnu
	 */
	public final static String getLocalHostAddress()
	{
		String lsHostName  ;

		try
		{
			lsHostName = InetAddress.getLocalHost().getHostAddress() ;
		}
		catch( UnknownHostException iue )
		{
			lsHostName = DECODED_STRINGS[3] ;
		}
		return lsHostName ;
	}

	/**
	 * Retourne le nom d'hôte d'une adresse (hôte local si l'adresse est vide).
	 * 
	 * @param psHostAdress
	 *            adresse
	 * @return nom de l'hôte, chaîne vide en cas d'échec
	 */
	public final static String getHostNameOf( String psHostAdress )
	{
		String lsReturn = "" ;
		try
		{
			InetAddress loInet ;
			if( psHostAdress == null || psHostAdress.equals( "" ) )
				loInet = InetAddress.getLocalHost() ;
			else
				loInet = InetAddress.getByName( psHostAdress ) ;

			if( loInet != null )
				lsReturn = loInet.getHostName() ;
		}
		catch( UnknownHostException iue )
		{
			return lsReturn ;
		}
		catch( SecurityException se )
		{
		}

		return lsReturn ;
	}

	/**
	 * Retourne l'une des adresses d'un hôte (hôte local si le nom est vide).
	 * 
	 * @param psHostName
	 *            nom
	 * @param piInetAddressNum
	 *            numéro
	 * @return adresse à la position indiquée, chaîne vide sinon
	 */
	public final static String getHostAddressAt( String psHostName, int piInetAddressNum )
	{
		String lsReturn = "" ;
		try
		{
			InetAddress loTabInet[] = InetAddress.getAllByName( ( psHostName == null || psHostName.equals( "" ) ) ? InetAddress.getLocalHost().getHostName() : psHostName ) ;

			if( piInetAddressNum >= 0 && piInetAddressNum < loTabInet.length )
				lsReturn = loTabInet[piInetAddressNum].getHostAddress() ;

		}
		catch( UnknownHostException iue )
		{
		}
		return lsReturn ;
	}

	/**
	 * Concatène les deux valeurs séparées par ':', encode le résultat et le
	 * préfixe.
	 * 
	 * @param machine
	 *            première valeur
	 * @param port
	 *            seconde valeur
	 * @return chaîne préfixée et encodée
	 */
	public static final String buildHostPort( String machine, String port )
	{
		machine = ( machine == null ? "" : machine ) ;
		port = ( port == null ? "" : port ) ;

		final StringBuffer lsb = new StringBuffer( machine.length() + 1 + port.length() ) ;

		lsb.append( machine ).append( ':' ).append( port ) ;

		return DECODED_STRINGS[1] + ValueConverter.decodeBytesWithCharset( ByteUtils.encode( ValueConverter.getBytesWithCharset( lsb.toString(), DECODED_STRINGS[2] ) ),
													DECODED_STRINGS[2] ) ;
		
	}

	/**
	 * @return valeur de la propriété système, chaîne vide en cas d'erreur
	 */
	public static final String getSystemProperty()
	{
		String lsReturn = "" ;
		try
		{
			lsReturn = System.getProperty( DECODED_STRINGS[0] ) ;
		}
		catch( Exception eU )
		{
		}
		return lsReturn ;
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
					c ^= 86 ;
					break ;
				case 1 :
					c ^= 122 ;
					break ;
				case 2 :
					c ^= 64 ;
					break ;
				case 3 :
					c ^= 123 ;
					break ;
				default :
					c ^= 51 ;
					break ;
			}
			b[i] = c ;
		}
		return new String( b ).intern() ;
	}


	private static char[] prepareKey( String key )
	{
		char[] b = key.toCharArray() ;
		if( b.length== 1 )
			b[0] ^= 51 ;
		return b ;
	}

}
