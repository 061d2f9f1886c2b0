package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVoid;
import fr.pcsoft.wdjava.framework.exception.WDCodeException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.lookup.MainThreadRunner;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Classe utilitaire pour la gestion des fichiers.
 */
@SuppressWarnings("nls")
public final class FileUtils {

	/**
	 * Encodage non défini
	 */
	public static final int	ENCODAGE_UNDEF					= 0x0000;

	/**
	 * Encodage de type : Unicode
	 */
	public static final int	ENCODAGE_UNICODE_LE				= 0x0001;

	/**
	 * Encodage de type : Unicode Big Endian
	 */
	public static final int	ENCODAGE_UNICODE_BE				= 0x0002;

	/**
	 * Encodage de type : UTF 8
	 */
	public static final int	ENCODAGE_UTF_8					= 0x0004;

	/**
	 * Séparateur de la plateforme utilisée
	 */
	public static final int	SEPARATEUR_PLATEFORME			= 0;

	/**
	 * Séparateur Windows "\"
	 */
	public static final int	SEPARATEUR_WINDOWS				= 1;

	/**
	 * Séparateur UNIX "/"
	 */
	public static final int	SEPARATEUR_UNIX					= 2;

	private static final String EMPTY = "";
	private static final int BUFFER_SIZE = 8192;

	private static final String	strings[]	= {
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
			decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ), decodeString( toDecodeChars( "" ) ),
	};

	/**
	 * La valeur du répertoire de travail défini par l'application.
	 */
	private static String			repertoireApplication	= WDProjet.getInstance().getRepertoireApplication();

	private static String rootPath = null;

	/**
	 * Contexte d'énumération utilisé par <code>nextFileName</code>.
	 */
	private static FileListCache currentWalker = null;

	/**
	 * Méthode de parcours de fichiers et répertoires en utilisant un callback.
	 *
	 * @param file
	 *            Le répertoire à parcourir.
	 * @param doWithFile
	 *            L'objet callback à invoquer à chaque fichier et répertoire
	 *            rencontrés lors du parcours.
	 * @param recurse
	 *            <code>true</code> si le parcours comprend la récursivité sur
	 *            les répertoires.
	 * @return Le nombre d'éléments appelés. Si le parcours a été interrompu,
	 *         le nombre est <b>négatif</b>.
	 */
	private static long walkWithCallback( File file, WDCallback doWithFile, WDObjet param, boolean recurse, boolean doCheckProjetStop )
	{
		long l = 0;

		// On ne peut transmettre que 4 paramètres maximum à la procédure.
		final int paramCount;
		if( doWithFile != null )
			paramCount = Math.min( doWithFile.getNbParametre(), 4 );
		else
			paramCount = 0;

		File[] contents = file.listFiles( new ExtensionFilter() );
		sortFiles( contents );

		//
		// On scanne tout d'abord le contenu du répertoire.
		// Ensuite, si la récursivité est spécifiée, on poursuit avec les
		// éventuels sous-répertoires.
		//
		final int fileTotal = contents == null ? 0 : contents.length;
		for( int i = 0; i < fileTotal; ++i )
		{
			// Teste si l'utilisateur désire stopper le traitement en cours
			if( doCheckProjetStop && MainThreadRunner.isFeatureEnabled( 0 ) )
			{
				return -l;
			}

			final boolean isFirstIteration = i == 0;

			final File currentFile = contents[i];
			l = l + 1;
			if( doWithFile != null )
			{
				WDObjet[] arg = new WDObjet[paramCount];

				// Création des paramètres
				if( paramCount > 0 )
				{
					for( int j = 1; j <= paramCount; ++j )
					{
						switch( j )
						{
						case 1:
						{
							arg[j - 1] = WDCallback.creerParamCallback( addTrailingSeparator( file.getPath() ) );
							break;
						}
						case 2:
						{
							arg[j - 1] = WDCallback.creerParamCallback( currentFile.getName() );
							break;
						}
						case 3:
						{
							arg[j - 1] = WDCallback.creerParamCallback( isFirstIteration ? 1 : 0 );
							break;
						}
						case 4:
						{
							arg[j - 1] = param != null ? param : WDObjet.NULL;
							break;
						}
						default:
						{
							break;
						}
						}
					}
				}

				// Appel du callback et gestion du retour pour savoir si on
				// arrête ou pas
				WDObjet result = null;
				try
				{
					result = doWithFile.executerProcedureCallback( arg, 0 );

					// Le résultat vaut vrai si la procédure de callback
					// n'avait pas de retour défini.
					if( result == null || result instanceof WDVoid )
						result = new WDBooleen( true );

					// Stoppage immédiat si le callback le demande
					if( !result.getBoolean() )
						return -l;
				}
				catch( Exception e )
				{
					WDErreurManager.throwMessage( e.getMessage() );
				}
			}
		}

		if( !recurse || contents == null )
			return l;

		for( int i = 0; i < contents.length; ++i )
		{
			final long l2 = walkWithCallback( contents[i], doWithFile, param, recurse, doCheckProjetStop );
			// Si le callback a demandé une interruption, on la propage aux
			// parents (nombre négatif)
			l = l + Math.abs( l2 );
			if( l2 < 0 )
				return -l;
		}

		return l;
	}

	/**
	 * Méthode de parcours de fichiers et répertoires en filtrant des fichiers
	 * sur leur nom en utilisant un callback.
	 *
	 * @param file
	 *            Le répertoire à parcourir.
	 * @param nameFilter
	 *            Un filtre de noms de fichiers.
	 * @param doWithFile
	 *            L'objet callback à invoquer à chaque fichier rencontré lors du
	 *            parcours.
	 * @param recurse
	 *            <code>true</code> si le parcours comprend la récursivité sur
	 *            les répertoires.
	 * @param includeDirectories
	 *            <code>true</code> pour le premier niveau du parcours.
	 *
	 * @return Le nombre d'éléments appelés. Si le parcours a été interrompu,
	 *         le nombre est <b>négatif</b>.
	 */
	private static long walkFilteredWithCallback( File file, String nameFilter, WDCallback doWithFile, WDObjet param, boolean doCheckProjetStop,
			boolean recurse, boolean includeDirectories )
	{
		long l = 0;

		// On ne peut transmettre que 4 paramètres maximum à la procédure.
		final int paramCount;
		if( doWithFile != null )
			paramCount = Math.min( doWithFile.getNbParametre(), 4 );
		else
			paramCount = 0;

		final String filter = nameFilter.equals( EMPTY ) ? strings[5] : nameFilter;
		File[] contents = file.listFiles( new RegexFileFilter( filter ) );
		sortFiles( contents );

		//
		// On scanne tout d'abord le contenu du répertoire.
		// Ensuite, si la récursivité est spécifiée, on poursuit avec les
		// éventuels sous-répertoires.
		//
		final int fileTotal = contents == null ? 0 : contents.length;
		for( int i = 0; i < fileTotal; ++i )
		{
			// Teste si l'utilisateur désire stopper le traitement en cours
			if( doCheckProjetStop && MainThreadRunner.isFeatureEnabled( 0 ) )
			{
				return -l;
			}

			final boolean isFirstIteration = i == 0;

			final File currentFile = contents[i];
			l = l + 1;
			if( doWithFile != null )
			{
				WDObjet arg[] = new WDObjet[paramCount];

				// Création des paramètres
				if( paramCount > 0 )
				{
					for( int j = 1; j <= paramCount; ++j )
					{
						switch( j )
						{
						case 1:
						{
							arg[j - 1] = WDCallback.creerParamCallback( addTrailingSeparator( file.getPath() ) );
							break;
						}
						case 2:
						{
							arg[j - 1] = WDCallback.creerParamCallback( currentFile.getName() );
							break;
						}
						case 3:
						{
							arg[j - 1] = WDCallback.creerParamCallback( isFirstIteration ? (includeDirectories ? 2 : 1) : 0 );
							break;
						}
						case 4:
						{
							arg[j - 1] = param != null ? param : WDObjet.NULL;
							break;
						}
						default:
						{
							break;
						}
						}
					}
				}

				// Appel du callback et gestion du retour pour savoir si on
				// arrête ou pas
				WDObjet result = null;
				try
				{
					result = doWithFile.executerProcedureCallback( arg, 0 );

					// Le résultat vaut vrai si la procédure de callback
					// n'avait pas de retour défini.
					if( result == null || result instanceof WDVoid )
						result = new WDBooleen( true );

					// Stoppage immédiat si le callback le demande
					if( !result.getBoolean() )
						return -l;
				}
				catch( Exception e )
				{
					WDErreurManager.throwMessage( e.getMessage() );
				}
			}
		}

		if( !recurse )
			return l;

		// Parcours complémentaire des sous-répertoires.
		final File[] directories = file.listFiles( new DirectoryFilter2() );
		final int dirCount = directories == null ? 0 : directories.length;
		for( int i = 0; i < dirCount; ++i )
		{
			// Teste si l'utilisateur désire stopper le traitement en cours
			if( doCheckProjetStop && MainThreadRunner.isFeatureEnabled( 0 ) )
			{
				return -l;
			}

			final long l2 = walkFilteredWithCallback( directories[i], filter, doWithFile, param, doCheckProjetStop, recurse, false );
			// Si le callback a demandé une interruption, on la propage aux
			// parents (nombre négatif)
			l = l + Math.abs( l2 );
			if( l2 < 0 )
				return -l;
		}

		return l;
	}

	private static long sumFileSizes( File dir, boolean recurse, boolean projetStop )
	{
		final File[] fichiers = dir.listFiles();

		if( fichiers != null )
		{
			long totalSize = 0;

			for( int i = 0; i < fichiers.length; ++i )
			{
				// Arrêt demandé
				if( projetStop && MainThreadRunner.isFeatureEnabled( 0 ) )
				{
					return -1;
				}

				final File currentFile = fichiers[i];

				// Il s'agit d'un lien symbolique => on l'ignore
				if( isSymbolicLink( currentFile ) )
				{
					continue;
				}

				if( currentFile.isDirectory() )
				{
					if( recurse )
					{
						long subdirSize = sumFileSizes( currentFile, recurse, projetStop );
						if( subdirSize >= 0 )
							totalSize = totalSize + subdirSize;
						else
							return -1;
					}
				}
				else
				{
					totalSize += currentFile.length();
				}
			}

			return totalSize;
		}
		else
			return 0;
	}

	/**
	 * Parcours d'un répertoire en appelant une procédure pour chaque élément.
	 *
	 * @param directory
	 *            le répertoire à parcourir.
	 * @param proc
	 *            le nom de la procédure à appeler.
	 * @param param
	 *            le paramètre transmis à la procédure.
	 * @param options
	 *            les options de parcours.
	 * @return le nombre d'éléments parcourus.
	 * @throws WDCodeException
	 *             si le répertoire n'existe pas.
	 */
	public static final long walkDirectory( String directory, String proc, WDObjet param, int options )
		throws WDCodeException
	{
		WDCallback doWithFile = WDCallback.chercherProcedure( proc, -1 );
		if( doWithFile == null )
		{
			WDErreurManager.throwMessage( WDMSG.formatMessage( strings[14], proc ) );
		}

		boolean recurse = (options & 2) != 2;
		boolean projetStop = (options & 4) == 4;

		File directoryFile = FileUtils.toFile( directory );
		if( !directoryFile.exists() )
		{
			throw new WDCodeException( WDMSG.formatMessage( strings[13], directoryFile.getPath() ) );
		}

		return Math.abs( walkWithCallback( directoryFile, doWithFile, param, recurse, projetStop ) );
	}

	/**
	 * Calcule la taille occupée par les fichiers d'un répertoire.
	 *
	 * @param path
	 *            le répertoire.
	 * @param recurse
	 *            <code>true</code> pour inclure les sous-répertoires.
	 * @param projetStop
	 *            <code>true</code> pour permettre l'arrêt du traitement.
	 * @return la taille totale ou <code>-1</code> si le traitement a été interrompu.
	 * @throws WDCodeException
	 *             si le chemin est vide, n'existe pas ou n'est pas un répertoire.
	 */
	public static long getDirectorySize( String path, boolean recurse, boolean projetStop )
		throws WDCodeException
	{
		if( (path == null) || path.equals( EMPTY ) )
			throw new WDCodeException( WDMSG.getMessage( strings[11] ) );

		File file = FileUtils.toFile( path );
		if( !file.exists() )
			throw new WDCodeException( WDMSG.formatMessage( strings[17], file.toString() ), WDMSG.getMessage( strings[19] ) );

		if( !file.isDirectory() )
			throw new WDCodeException( WDMSG.formatMessage( strings[17], file.toString() ), WDMSG.getMessage( strings[18] ) );

		return sumFileSizes( file, recurse, projetStop );
	}

	/**
	 * Construit la liste des noms de fichiers d'un répertoire (et
	 * éventuellement de ses sous-répertoires) correspondant au filtre.
	 */
	private static long appendFileNames( StringBuffer				result,
									     File					    file,
									     String				            filtre,
									     boolean			            recurse,
									     boolean			            doCheckProjetStop,
									     boolean			            absolute,
									     boolean			            includeHidden,
									     boolean			            recurseHidden)
	{
		long arg = 0;

		final String nameFilter = filtre.equals( "" ) ? strings[5] : filtre;
		boolean isDir = file.isDirectory();
		if( isDir )
		{
			File[] files = file.listFiles( new RegexFileFilter( nameFilter ) );
			sortFiles( files );

			int count = files == null ? 0 : files.length;
			if( count > 0 )
			{
				for( int i = 0; i < files.length; ++i )
				{
					// Arrêt demandé
					if( doCheckProjetStop && MainThreadRunner.isFeatureEnabled( 0 ) )
					{
						return -arg;
					}

					final boolean isFirstIteration = i == 0;
					final File currentFile = files[i];
					arg += 1;

					// Les fichiers cachés sont ignorés si demandé.
					if( includeHidden && currentFile.isHidden() )
					{
						continue;
					}

					if( !isFirstIteration )
						result.append( strings[7] );

					if( absolute )
					{
						result.append( describeFileEntry( currentFile ) );
					}
					else
						result.append( currentFile.getAbsolutePath() );
				}
			}

			// Récursivité:
			if( recurse )
			{
				File[] dirs = file.listFiles( new DirectoryFilter() );
				if( dirs != null )
				{
					for( int i = 0; i < dirs.length; ++i )
					{
						// Arrêt demandé
						if( doCheckProjetStop && MainThreadRunner.isFeatureEnabled( 0 ) )
							return -arg;

						// Les répertoires cachés sont ignorés si demandé.
						if( recurseHidden && dirs[i].isHidden() )
							continue;

						StringBuffer buffer = new StringBuffer();
						long r = appendFileNames( buffer, dirs[i], nameFilter, recurse, doCheckProjetStop, absolute, includeHidden,
								recurseHidden );

						if( (arg != 0) && r != 0 )
							result.append( strings[7] );
						result.append( buffer );

						arg += Math.abs( r );
						if( r < 0 )
							return -arg;
					}
				}
			}
		}

		return arg;
	}

	/**
	 * Construit la liste des chemins absolus des éléments d'un répertoire (et
	 * éventuellement de ses sous-répertoires).
	 */
	private static long appendAbsolutePaths( StringBuffer result, File file, boolean recurse, boolean doCheckProjetStop )
	{
		long arg = 0;
		File[] files = file.listFiles( new DirectoryOnlyFilter() );
		sortFiles( files );
		int count = files == null ? 0 : files.length;
		if( count > 0 )
		{
			for( int i = 0; i < files.length; ++i )
			{
				// Arrêt demandé
				if( doCheckProjetStop && MainThreadRunner.isFeatureEnabled( 0 ) )
				{
					return -arg;
				}

				final boolean isFirstIteration = i == 0;
				final File currentFile = files[i];
				arg += 1;

				if( !isFirstIteration )
					result.append( strings[7] );

				result.append( currentFile.getAbsolutePath() );
			}
		}

		// Récursivité:
		if( recurse && files != null )
		{
			for( int i = 0; i < files.length; ++i )
			{
				File currentFile = files[i];
				StringBuffer buffer = new StringBuffer();
				long r = appendAbsolutePaths( buffer, currentFile, recurse, doCheckProjetStop );

				if( (arg != 0) && r != 0 )
					result.append( strings[7] );
				result.append( buffer );

				arg += Math.abs( r );
				if( r < 0 )
					return -arg;
			}
		}

		return arg;
	}

	/**
	 * Détecte l'encodage d'un buffer à partir de son BOM.
	 *
	 * @param buffer
	 *            le buffer contenant les données dont l'encodage est à déterminer.
	 * @return l'encodage détecté ou <code>null</code>.
	 */
	public static TextEncoding detectEncoding(byte[] buffer) {
		if( TextEncoding.UTF_32_LE.startsWith( buffer ) )
			return TextEncoding.UTF_32_LE;
		if( TextEncoding.UTF_32_BE.startsWith( buffer ) )
			return TextEncoding.UTF_32_BE;

		if( TextEncoding.UTF_16_LE.startsWith( buffer ) )
			return TextEncoding.UTF_16_LE;
		if( TextEncoding.UTF_16_BE.startsWith( buffer ) )
			return TextEncoding.UTF_16_BE;
		if( TextEncoding.UTF_8.startsWith( buffer ) )
			return TextEncoding.UTF_8;

		return null;
	}

	/**
	 * Crée un fichier temporaire portant le préfixe et le suffixe spécifiés.
	 *
	 * @param prefix
	 *            La chaîne préfixe pour le nom du fichier temporaire.
	 * @param suffix
	 *            La chaîne suffixe pour le nom du fichier temporaire.
	 *
	 * @return Le fichier temporaire généré.
	 *
	 * @throws IOException
	 *             Si la génération n'a pas pu se réaliser.
	 */
	 public static final File createTempFile(String prefix, String suffix)
		 throws IOException
	 {
		 File arg;

		 try
		 {
			 arg = File.createTempFile( prefix, suffix );
		 }
		 catch( Exception e )
		 {
			 arg = FileUtils.toFile( prefix + System.currentTimeMillis() + suffix );
			 arg.createNewFile();
		 }

		 return arg;
	 }

	/**
	 * Récupération du répertoire courant défini pour l'application.
	 *
	 * @return Le répertoire courant.
	 */
	public static final synchronized String getRepertoireApplication()
	{
		return FileUtils.repertoireApplication;
	}

	/*
	 * Tronque la fin d'une chaîne correspondant à un séparateur de répertoire.
	 */
	public static final String trimTrailingSeparator( String name )
	{
		String arg = name.trim();
		if( arg.equals( "" ) )
			return "";

		int l = arg.length();
		switch( arg.charAt( l - 1 ) )
			{
			case '/':
			case '\\':
				--l;
				arg = arg.substring( 0, l );
				break;
			default:
				break;
			}

		return arg;
	}

	/**
	 * Lit ou initialise la date d'un fichier.
	 *
	 * @param filename
	 *            le nom du fichier
	 * @param isoDate
	 *            la date à informer dans le fichier au format AAAAMMJJ
	 * @param mode
	 *            le mode de fonctionnement (seul <code>0</code> est supporté)
	 * @return la date du fichier, ou une chaîne vide.
	 */
	public static String getFileDate( String filename, String isoDate, int mode )
	{
		if( (filename == null) || filename.equals( EMPTY  ) )
			return EMPTY;

		if( mode != 0 )
		{
			// Le mode n'est pas reconnu.
			WDErreurManager.throwMessage( WDMSG.formatMessage( strings[33], String.valueOf( mode ) ) );
		}

		String result = EMPTY;

		if( mode == 0 )
		{
			File f = FileUtils.toFile( FileUtils.normalizeSeparators( filename )  );
			if( f.exists() )
			{
				if( (isoDate != null) && !isoDate.equals( EMPTY  ) )
				{
					// Si date précisée, on renseigne la date du fichier.
					WDDate date = new WDDate( isoDate );
					if( date.estValide() )
					{
						result = date.getString();
						Calendar c = Calendar.getInstance();
						c.setTimeInMillis( f.lastModified() );
						c.set( date.getAnnee().getInt(), date.getMois().getInt() - 1, date.getJour().getInt() );

						long refTime = c.getTimeInMillis();

						// Une date négative ne peut être affectée au fichier.
						if( refTime < 0 )
						{
							return EMPTY;
						}
						f.setLastModified( refTime );
					}
				}
				else
				{
					result = ValueConverter.formatDateTime( new Date( f.lastModified() ) );
				}
			}
		}

		return result;
	}

	/**
	 * Construit un nom de fichier complet à partir de ses éléments.
	 *
	 * @param directory
	 *            Le répertoire du fichier.
	 * @param name
	 *            Le nom du fichier.
	 * @param ext
	 *            L'extension du fichier.
	 * @return Le chemin d'accès complet du fichier
	 */
	public static final String buildPath( String directory, String name, String ext )
	{
		directory = FileUtils.addTrailingSeparator( directory );

		StringBuilder result = new StringBuilder( directory.length() + name.length() + ((ext != null) ? ext.length() + 1 : 0) );
		result.append( directory ).append( name );
		if( !ByteUtils.isEmpty( ext ) )
		{
			if( ext.charAt( 0 ) != '.' )
				result.append( '.' );
			result.append( ext );
		}
		return result.toString();
	}

	/**
	 * Nettoyage du nom de fichier de tout ce qui est inutile.
	 *
	 * @param path
	 *            Le chemin d'accès qualifié du fichier.
	 * @param keepDrive
	 *            Non utilisé.
	 * @return la chaîne "mise en forme".
	 */
	public static final String cleanPath( String path, boolean keepDrive )
	{
		File file = FileUtils.toFile( path );

		// Séparation par le séparateur local.
		String sep = File.separator;
		if( sep.equals( EMPTY  ) )
			sep = strings[15];

		// Récupération des composants du nom de fichier.
		String[]	names = file.getAbsolutePath().split( java.util.regex.Pattern.quote( sep ) );

		// Allocation du buffer
		StringBuffer result = new StringBuffer( names[0] );

		// Bouclage sur les composants du nom de fichier pour nettoyage et
		// restitution.
		int total = names.length;
		String duplicate = EMPTY;
		for( int i = 1; i < (total - 1); ++i )
		{
			// Filtrage de ce qui n'est pas souhaité.
			if( names[i].equals( strings[16] ) )
				duplicate = EMPTY;
			else if( !names[i].equals( EMPTY  ) )
			{
				if( !duplicate.equals( EMPTY  ) )
					result.append( File.separator ).append( duplicate );

				// Sauvegarde du nom de répertoire courant
				duplicate = names[i];
			}
		}

		if( !duplicate.equals( EMPTY  ) )
			result.append( File.separator ).append( duplicate );

		String res = result.toString();
		if( res.indexOf( File.separator ) < 0 )
			return result.toString() + File.separator;

		return result.toString();
	}

	/**
	 * Sauvegarde les chemins des éléments contenus par un répertoire dans
	 * une liste.
	 *
	 * @param root
	 *            le répertoire racine à partir duquel collecter les chemins
	 * @param list
	 *            la liste de chemins construite après appels successifs
	 * @param walkTree
	 *            la routine poursuit sa descente lorsque la valeur passée vaut
	 *            <code>true</code>.
	 */
	public static final void collectPaths( File root, ArrayList list, boolean walkTree )
	{
		File[] files = root.listFiles();
		if( files == null || files.length == 0 )
		{
			return;
		}

		list.add( root.getAbsolutePath() );
		for( int i = 0; i < files.length; i++ )
		{
			File file = files[i];
			if( file.isDirectory() && walkTree )
			{
				collectPaths( file, list, walkTree );
			}
			else
			{
				list.add( file.getAbsolutePath() );
			}
		}
	}

	/**
	 * Copie un flux dans un fichier. Le flux source est fermé.
	 *
	 * @param source
	 * @param target
	 * @throws IOException
	 */
	public static final void copyStreamToFile( InputStream source, File target )
		throws IOException
	{
		BufferedOutputStream os = null;
		try
		{
			os = new BufferedOutputStream( new FileOutputStream( target ) );
			final byte[] buffer = new byte[4092];
			for( int n = 0; n >= 0; )
			{
				n = source.read( buffer );
				if( n >= 0 )
				{
					os.write( buffer, 0, n );
				}
			}
			os.flush();
		}
		finally
		{
			if( source != null )
			{
				try
				{
					source.close();
				}
				catch( IOException e )
				{
					// Ignore...
				}
			}
			if( os != null )
			{
				try
				{
					os.close();
				}
				catch( IOException e )
				{
					// Ignore...
				}
			}
		}
	}

	/**
	 * Ecriture d'une chaîne dans un fichier.
	 *
	 * @param string
	 *            La chaîne à écrire.
	 * @param file
	 *            Le nom de fichier destination.
	 * @param codePage
	 *            La page de code ou <code>null</code> si aucune.
	 * @param writeBom
	 *            <code>true</code> si le BOM doit être écrit, <code>false</code>
	 *            sinon.
	 * @throws WDCodeException
	 *             Ecriture impossible
	 */
	public final static void writeStringToFile( String string, String file, String codePage, boolean writeBom )
		throws WDCodeException
	{
		File f = getOrCreateFile( file, true );

		InputStream is = null;
		FileOutputStream os = null;
		try
		{
			is = new ByteArrayInputStream( (codePage != null) ? string.getBytes( codePage )
					: ValueConverter.encodeString( string ));
			os = new FileOutputStream( f );

			if( writeBom )
			{
				String usedCharset = ByteUtils.isEmpty( codePage )?
										(WDProjet.getInstance().isModeAnsi()? LocaleCharsetMapper.getCharsetName() : strings[3])
										: codePage;

				TextEncoding encoding = TextEncoding.fromName( usedCharset );
				if (encoding != null) {
					os.write(encoding.copyBytes());
				}
			}

			final byte[] buffer = new byte[BUFFER_SIZE / 2];
			for( int n = 0; n >= 0; )
			{
				n = is.read( buffer );
				if( n >= 0 )
				{
					os.write( buffer, 0, n );
				}
			}
		}
		catch( IOException e )
		{
			throw new WDCodeException( WDMSG.formatMessage( strings[2], file ), e.getMessage() );
		}
		finally
		{
			if( os != null )
			{
				try
				{
					os.flush();
					os.close();
				}
				catch( IOException ioe )
				{
					// Ignore...
				}
			}
			if( is != null )
			{
				try
				{
					is.close();
				}
				catch( IOException ignore )
				{
					// Ignore...
				}
			}
		}
	}

	/**
	 * Opération de tri du tableau spécifié.
	 *
	 * @param list
	 *            La liste des fichiers à trier.
	 */
	private final static void sortFiles( File[] list )
	{
		int total = list == null ? 0 : list.length;
		if( total > 1 )
		{
			Arrays.sort( list, new FilePathComparator() );
		}
	}

	/**
	 * Test l'existence d'un lien symbolique.
	 *
	 * @param file
	 *            le fichier à tester
	 * @return <code>true</code> si le fichier est un lien symbolique,
	 *         <code>false</code> sinon (Windows inclus)
	 */
	public static boolean isSymbolicLink( File file )
	{
		boolean result = false;
		if( WDProjet.OS_WINDOWS )
			return false;

		try
		{
			File target;
			if( file.getParent() == null )
				target = file;
			else
			{
				File canonicalDir = file.getParentFile().getCanonicalFile();
				target = new File( canonicalDir, file.getName() );
			}
			File canonical = target.getCanonicalFile();
			result = !canonical.equals( target.getAbsoluteFile() );
		}
		catch( Exception ign )
		{
			DebugLog.logWarning( strings[36] + file.getPath(), ign );
		}
		return result;
	}

	/**
	 * Suppression d'un répertoire accompagné de ses sous répertoires et
	 * fichiers.
	 *
	 * @param dir
	 *            Le répertoire racine à supprimer.
	 * @param force
	 *            forcer la destruction même si le fichier est en lecture seule.
	 * @return <code>true</code> si l'élément a été supprimé, <code>false</code> sinon.
	 */
	private static boolean deleteRecursive( File dir, boolean force )
		throws IOException
	{
		if( dir.isDirectory() )
		{
			File[] files = dir.listFiles();
			int total = files == null ? 0 : files.length;
			for( int i = 0; i < total; i++ )
			{
				deleteRecursive( files[i], force );
			}
		}

		if( !force )
		{
			if( !dir.canRead() || dir.canWrite() )
			{
				return dir.delete();
			}
			return false;
		}

		return dir.delete();
	}

	public static final boolean  deleteFiles(final String pattern, final int pErrorMode)
			throws WDCodeException {
		boolean result = false;
		// Les fichiers en lecture seule sont aussi supprimés
		final boolean abortError = (pErrorMode & 8) == 8;
		if (!pattern.equals(EMPTY)) {
			String f = FileUtils.toFile(pattern).getAbsolutePath();
			if (f.indexOf('*') != -1 || f.indexOf('?') != -1) {
				File[] files = FileUtils.listFilesByPattern(f);
				if (files != null && files.length > 0) {
					int deleteCount = 0;
					for (int i = 0; i < files.length; ++i) {
						if (files[i].isFile()) {
							File curFile = files[i];
							boolean accessRestricted = curFile.canRead();
							// Fichier non modifiable
							if ((accessRestricted && !curFile.canWrite()) && !abortError) {
								throw new WDCodeException(WDMSG.formatMessage(strings[374], curFile.toString()), WDMSG.getMessage(
										strings[375]));
							}
							if (!curFile.delete()) {
								throw new WDCodeException(WDMSG.formatMessage(strings[374], curFile.toString()));
							}
							deleteCount++;
						}
					}
					result = deleteCount > 0;
				}
			} else {
				File file = FileUtils.toFile(f);
				if (!file.exists()) {
					throw new WDCodeException(WDMSG.formatMessage(strings[374], file.toString()), WDMSG.getMessage(strings[8]));
				}
				boolean accessRestricted = file.canRead();
				// Fichier non modifiable ou qui n'est pas un fichier
				if (((accessRestricted && !file.canWrite()) && !abortError) || !file.isFile()) {
					throw new WDCodeException(WDMSG.formatMessage(strings[374], file.toString()), WDMSG.getMessage(strings[375]));
				}
				if (!file.delete()) {
					throw new WDCodeException(WDMSG.formatMessage(strings[374], file.toString()));
				}
				result = true;
			}
		}
		return result;
	}

	/**
	 * Permet d'extraire une liste d'éléments citée dans un fichier jar.
	 *
	 * @param jarFile
	 *            le fichier jar contenant les éléments.
	 * @param elements
	 *            les éléments à extraire contenus dans le fichier jar
	 * @return L'opération s'est bien passée(true) ou a rencontré une erreur(false)
	 */
	public static boolean extractJarEntries(String jarFile, String[] elements)
	{
		boolean result = false;
		try
		{
			JarFile jf = new JarFile( FileUtils.normalizeSeparators( jarFile ) );
			Enumeration<JarEntry> enumeration = jf.entries();

			while( enumeration.hasMoreElements() )
			{
				JarEntry entree = enumeration.nextElement();
				File fichier = new File( entree.getName() );

				if( elements != null )
				{
					for( int i = 0; i < elements.length; i++ )
					{
						if( fichier.getName().equalsIgnoreCase( elements[i] ) )
						{
							InputStream fis = jf.getInputStream( entree );
							FileOutputStream fos = new FileOutputStream( new File( elements[i] ) );
							while( fis.available() > 0 )
							{
								fos.write( fis.read() );
							}
							fos.close();
							fis.close();
						}
					}
				}
			}

			result = true;
		}
		catch( Exception ign )
		{
			result = false;
		}

		return result;
	}

	/**
	 * Lecture du contenu d'un flux. Le flux est fermé.
	 *
	 * @param source le stream contenant les données à récupérer
	 * @param sizeRef la taille à lire ou une valeur négative pour lire ce qui est disponible
	 * @return le tableau contenant les octets
	 * @throws IOException en cas d'entrée/sortie défectueuse
	 */
	public static final byte[] readAllBytes( InputStream source, long sizeRef )
		throws IOException
	{
		try
		{
			final byte[] buffer = new byte[(int)(sizeRef<0 ? source.available():sizeRef)];
			int total = 0, readLen;
			while (total < buffer.length) {
				readLen = source.read(buffer, total, buffer.length - total);
				if (readLen < 0)
					break;
				total += readLen;
			}
			return buffer;
		}
		finally
		{
			if( source != null )
			{
				try
				{
					source.close();
				}
				catch( IOException ignore )
				{
					// Pas d'échec attendu.
				}
			}
		}
	}

	/**
	 * Lecture de l'intégralité du contenu d'un fichier.
	 *
	 * @param pathOrAssetName
	 *            Le nom du fichier à lire.
	 * @param outputEncoding
	 *            En sortie, si vaut <code>null</code> ne prend pas en compte les
	 *            fichiers encodés sinon contient l'encodage s'il a été détecté.
	 * @return Le contenu du fichier.
	 * @throws WDCodeException
	 *             I/O.
	 */
	public static byte[] readFileBytes(String pathOrAssetName, Encoding<TextEncoding> outputEncoding)
			throws WDCodeException {
		try {
			long size = -1;
			InputStream bufferedStream = ResourceFiles.openResourceStream(pathOrAssetName);
			if (bufferedStream == null) {
				File file = FileUtils.toFile(pathOrAssetName);
				if (!file.exists()) {
					throw new WDCodeException(WDMSG.formatMessage(strings[28], file.toString()), WDMSG.getMessage(strings[8]));
				}
				bufferedStream = FileUtils.openBuffered(file);
				size = file.length();
				if (size > Integer.MAX_VALUE) {
					throw new WDCodeException(strings[29]);
				}
			}

			if (outputEncoding != null) {
				BomInputStream bomReader = new BomInputStream(bufferedStream);
				bomReader.detect();
				TextEncoding fileEncoding = bomReader.getEncoding();
				outputEncoding.setValue(fileEncoding);
				bufferedStream = bomReader;
				size = (size - (fileEncoding != null ? fileEncoding.length() : 0));
			}

			return FileUtils.readAllBytes(bufferedStream, size);
		} catch (IOException e) {
			throw new WDCodeException(WDMSG.getResTypeText(strings[30]), e.getMessage());
		}
	}

	/**
	 * Parcours des fichiers correspondant à un chemin (avec filtre) en
	 * appelant une procédure pour chaque fichier.
	 *
	 * @param directory le chemin et le filtre des fichiers à parcourir
	 * @param proc le nom de la procédure à appeler
	 * @param param le paramètre transmis à la procédure
	 * @param options les options de parcours
	 * @return le nombre de fichiers parcourus.
	 */
	public static long parseDuration(String directory, String proc, WDObjet param, int options) {
		WDCallback doWithFile = WDCallback.chercherProcedure( proc, -1 );
		if( doWithFile == null ) // Le nom passé n'est pas un nom de procédure
		{
			WDErreurManager.throwMessage( WDMSG.formatMessage( strings[14], proc ) );
		}

		boolean recurse = ((options & 2) != 2);
		boolean projetStop = ((options & 4) == 4);
		String strPhysDrv = addTrailingSeparator(splitPath( directory, 1 ));
		String strDir = normalizeSeparators(addTrailingSeparator( splitPath( directory, 2 ) ));
		String strPath;

		if( strDir.equals( "" ) )
		{
			strPath = getRepertoireApplication();
		}
		else if( (!strPhysDrv.equals( "" )) || (!(strDir.startsWith( File.separator ))) )
		{
			strPath = (!(strPhysDrv.equals( "" ))) ? strPhysDrv + strDir : getRepertoireApplication() + File.separator
					+ strDir;
		}
		else
		{
			strPath = getRootPath() + File.separator + strDir;
		}

		String baseName = splitPath( directory, 12 );
		long totalFiles = 0;
		File physPath = FileUtils.toFile( strPath );
		if( physPath.exists() )
		{
			totalFiles = walkFilteredWithCallback( physPath, baseName, doWithFile, param, projetStop, recurse, true );
		}
		return Math.abs( totalFiles );
	}

	public static final BufferedInputStream openBuffered( File arg )
		throws FileNotFoundException
	{
		long flen = arg.length();
		if( flen <= 0 )
			flen = 1;
		return new BufferedInputStream( new FileInputStream( arg ),
				(flen > FileUtils.BUFFER_SIZE) ? FileUtils.BUFFER_SIZE : (int)flen );
	}

	public static final File getOrCreateFile( String path, boolean createDir )
		throws WDCodeException
	{
		File result = FileUtils.toFile( path );
		try
		{
			if( !result.exists() )
			{
				if ( createDir )
				{
					File dir = result.getParentFile();
					if( !dir.exists() )
						dir.mkdirs();
				}
				result.createNewFile();
			}
		}
		catch( Exception e )
		{
			throw new WDCodeException( WDMSG.formatMessage( strings[376], result.getPath() ), e.getMessage() );
		}
		return result;
	}

	/**
	 * Détermine le type MIME selon l'extension du fichier passé en paramètre.
	 *
	 * @param path
	 *            Le chemin du fichier dont on souhaite obtenir le type MIME.
	 *
	 * @return La représentation MIME du fichier ou une chaîne vide si le type
	 *         n'est pas connu.
	 */
	public static final String getMimeType( String path )
	{
		return getMimeTypeFromExtension( splitPath( path, 8 ) );
	}

	/**
	 * Permet de décomposer un nom de fichier en fonction des indicateurs spécifiés.
	 *
	 * @param path
	 *            Le chemin à décomposer en fonction des flags.
	 * @param flag
	 *            Ce qui est attendu dans le résultat (1 : lecteur, 2 :
	 *            répertoire, 4 : nom, 8 : extension).
	 * @return Le résultat de la décomposition.
	 */
	public static final String splitPath( String path, int flag )
	{
		final String best = FileUtils.normalizeSeparators( path  );
		if( best.length() > 260 )
			return "";

		StringBuffer result = new StringBuffer( "" );
		String current = best;

		// Récupération de la lettre de lecteur
		if( !current.startsWith( File.separator + File.separator ) )
		{
			if( (current.length() > 1) && (current.charAt( 1 ) == ':') )
			{
				if( (flag & 1) == 1 )
					result.append( current.substring( 0, 2 ) );
				current = current.substring( 2, current.length() );
			}
		}
		else
		{
			// Extraction de la machine distante.
			int pos;
			if( (pos = current.indexOf( File.separator, 2 )) != -1 )
			{
				if( (pos = current.indexOf( File.separator, pos + 1 )) != -1 )
				{
					if( (flag & 1) == 1 )
						result.append( current.substring( 0, pos ) );

					current = current.substring( pos, current.length() );
				}
				else
				{
					if( (flag & 1) == 1 )
						result.append( current.substring( 0, current.length() ) );

					current = "";
				}
			}
		}

		if( current.lastIndexOf( File.separator ) != -1 )
		{
			// Extraction du répertoire
			int index = current.lastIndexOf( File.separator );
			if( (flag & 2) == 2 )
				result.append( current.substring( 0, index + 1 ) );
			current = current.substring( index + 1, current.length() );
		}

		// Récupération du nom de fichier (et de l'extension éventuelle).
		int index = current.lastIndexOf( '.' );
		if( index != -1 )
		{
			// Nom du fichier
			if( (flag & 4) == 4 )
				result.append( current.substring( 0, index ) );

			// Récupération de l'extension
			String arg = current.substring( index, current.length() );
			if( (flag & 8) == 8 )
				result.append( arg );
		}
		else if( (flag & 4) == 4 )
			result.append( current.substring( index + 1, current.length() ) );

		return result.toString();
	}

	/**
	 * Lit ou positionne l'heure d'un fichier.
	 *
	 * @param filename
	 *            le nom du fichier
	 * @param value
	 *            l'heure à informer dans le fichier
	 * @param mode
	 *            le mode de fonctionnement (seul <code>0</code> est supporté)
	 * @return l'heure du fichier, ou une chaîne vide.
	 */
	public static String setFileTime( String filename, String value, int mode )
	{
		if( (filename == null) || filename.equals( EMPTY  ) )
			return EMPTY;

		if( mode != 0 )
		{
			WDErreurManager.throwMessage( WDMSG.formatMessage( strings[32], WDMSG.getResTypeText( strings[31] ) ) + "\n" + WDMSG.formatMessage( strings[33], String.valueOf( mode ) ) );
		}

		String result = EMPTY;

		if( mode == 0 )
		{
			File f = FileUtils.toFile( filename );
			if( f.exists() )
			{
				if( (value != null) && !value.equals( EMPTY  ) )
				{
					WDHeure date = new WDHeure( value );
					if( date.estValide() )
					{
						result = date.getString();
						if( result.length() >= 6 )
							result = result.substring( 0, 6 );

						Calendar c = Calendar.getInstance();
						c.setTimeInMillis( f.lastModified() );
						c.set( Calendar.HOUR_OF_DAY, date.getTHeure().getInt() - 1 );
						c.set( Calendar.MINUTE, date.getMinute().getInt() );
						c.set( Calendar.SECOND, date.getSeconde().getInt() );
						f.setLastModified( c.getTimeInMillis() );
					}
				}
				else
				{
					result = ValueConverter.formatDateYYMMDD( new Date( f.lastModified() ) );
				}
			}
		}

		return result;
	}

	/**
	 * Calcule la racine du répertoire de l'application.
	 */
	private static final synchronized void computeRootPath()
	{
		File srcPath = FileUtils.toFile( getRepertoireApplication() );
		File srcParentPath = srcPath.getParentFile();
		while( srcParentPath != null )
		{
			srcPath = srcParentPath;
			srcParentPath = srcPath.getParentFile();
		}

		String path = srcPath.getPath();
		rootPath = path.endsWith( strings[24] )?path.substring( 0, path.lastIndexOf( "" ) + 1 ):path;
	}

	/**
	 * Renommage du fichier spécifié par un autre nom.
	 *
	 * @param srcFile
	 *            Nom du fichier à renommer.
	 * @param destFile
	 *            Nouveau nom.
	 * @return <code>true</code> si l'opération a réussi, <code>false</code>
	 *         sinon.
	 * @throws WDCodeException
	 *             si le renommage est impossible.
	 */
	public static final boolean renameFile(final String srcFile, final String destFile )
		throws WDCodeException
	{
		final File src  = FileUtils.toFile(srcFile);
		final File dest = FileUtils.toFile(destFile);

		if ( srcFile.equals(EMPTY) || destFile.equals(EMPTY) )
			throw new WDCodeException( WDMSG.getMessage( strings[11] ) );

		// Source doit exister
		if( !src.exists() )
			throw new WDCodeException( WDMSG.formatMessage2( strings[12], src.toString(), dest.toString() ), WDMSG.getMessage( strings[8] ) );

		// Cible ne doit pas exister
		if( dest.exists() )
			throw new WDCodeException( WDMSG.formatMessage2( strings[12], src.toString(), dest.toString() ), WDMSG.getMessage( strings[10] ) );

		if( ResourceFiles.isInAppDir( src ) != ResourceFiles.isInAppDir( dest ) )
		{
			throw new WDCodeException( WDMSG.formatMessage2( strings[12], src.toString(), dest.toString() ),WDMSG.getMessage( strings[9] ) );
		}

		try
		{
			return src.renameTo( dest );
		}
		catch( Exception e )
		{
			throw new WDCodeException( WDMSG.formatMessage2( strings[12], src.toString(), dest.toString() ), e.getMessage() );
		}
	}

	/**
	 * Récupération de la racine du répertoire de l'application.
	 * @return racine du répertoire de l'application
	 */
	public static String getRootPath()
	{
		if (rootPath == null)
			computeRootPath();
		return rootPath;
	}

	/**
	 * Détermine le type MIME selon l'extension du fichier passé en paramètre.
	 *
	 * @param file
	 *            Le fichier dont on souhaite obtenir le type MIME.
	 *
	 * @return La représentation MIME du fichier.
	 */
	public static final String getMimeType( File file )
	{
		return getMimeType( file.getPath() );
	}

	/**
	 * Constitution de la liste des fichiers à partir d'un nom de fichier ou
	 * d'un filtre.
	 * @param name
	 *            Le nom du fichier à rechercher.
	 * @param options
	 *            Les options d'énumération.
	 * @return une chaîne contenant sous forme de liste le nom des fichiers
	 *         recherchés.
	 */
	public static String listFiles(final String name, int options)
	{
		boolean recurse = ((options & 2) != 2);
		boolean projetStop = ((options & 4) == 4);

		String strPhysDrv = addTrailingSeparator(splitPath( name, 1 ));
		String strDir = normalizeSeparators(addTrailingSeparator( splitPath( name, 2 ) ));
		String strPath;

		if( strDir.equals( "" ) )
		{
			strPath = getRepertoireApplication();
		}
		else if( (!strPhysDrv.equals( "" )) || (!(strDir.startsWith( File.separator ))) )
		{
			strPath = (!(strPhysDrv.equals( "" ))) ? strPhysDrv + strDir : getRepertoireApplication() + File.separator
					+ strDir;
		}
		else
		{
			strPath = getRootPath() + File.separator + strDir;
		}

		String baseName = splitPath( name, 12 );

		File physPath = FileUtils.toFile( strPath );

		boolean absolute = (options & 0x10) == 0x10;
		boolean includeHidden = false, recurseHidden;
		// Le filtrage des éléments cachés ne s'applique qu'en mode détaillé.
		if( absolute )
		{
			includeHidden = (options & 0x100) == 0x100;
			recurseHidden = (options & 0x200) == 0x200;
		}
		else
			recurseHidden = false;

		StringBuffer result = new StringBuffer();
		if( physPath.exists() )
		{
			appendFileNames( result, physPath, baseName, recurse, projetStop, absolute, includeHidden, recurseHidden );
		}
		return result.toString();
	}

	/**
	 * Lit ou positionne la date et l'heure d'un fichier.
	 *
	 * @param filename
	 *            le nom du fichier
	 * @param value
	 *            la date et l'heure à positionner sous la forme AAAAMMJJHHMMSS
	 * @param mode
	 *            le mode de fonctionnement (seul <code>0</code> est supporté)
	 * @return la date et l'heure du fichier, ou une chaîne vide.
	 */
	public static String getFileDateTime( String filename, String value, int mode )
	{
		if( (filename == null) || filename.equals( EMPTY  ) )
			return EMPTY;

		if( mode != 0 )
		{
			WDErreurManager.throwMessage( WDMSG.getMessage( strings[4] ) );
		}

		String result = EMPTY;

		File f = FileUtils.toFile( filename  );
		if( f.exists() )
		{
			if( (value != null) && !value.equals( EMPTY  ) )
			{
				// Si date précisée, on renseigne la date du fichier.
				WDDateHeure date = new WDDateHeure( value );
				result = date.getString();
				if( result.length() >= 14 )
					result = result.substring( 0, 14 );

				Calendar c = Calendar.getInstance();
				c.setTimeInMillis( f.lastModified() );
				c.set( Calendar.HOUR_OF_DAY, date.getTHeure().getInt() - 1 );
				c.set( Calendar.MINUTE, date.getMinute().getInt() );
				c.set( Calendar.SECOND, date.getSeconde().getInt() );
				c.set( date.getAnnee().getInt(), date.getMois().getInt() - 1, date.getJour().getInt() );

				long refTime = c.getTimeInMillis();

				// Une date négative ne peut être affectée au fichier.
				if( refTime < 0 )
				{
					return EMPTY;
				}
				f.setLastModified( refTime );
			}
			else
			{
				result = ValueConverter.formatCompactDateTime( new Date( f.lastModified() ) );
			}
		}

		return result;
	}

	/**
	 * Permet d'obtenir une URL à partir d'un nom relatif ou absolu.
	 *
	 * @param uri
	 *            le nom relatif ou absolu
	 * @param base
	 *            l'adresse de base à utiliser.
	 * @return l'URL, ou <code>null</code> si elle est invalide.
	 */
	public static final URL toUrl( String uri, String base )
	{
		URL result = null;
		try
		{
			if( base != null )
				result = new URL( new URL( base ), uri );
			else
				result = new URL( uri );
		}
		catch( MalformedURLException me )
		{
			DebugLog.logWarning( strings[383], me );
		}

		return result;
	}

	/**
	 * Extraction d'un fichier des ressources de l'application.
	 *
	 * @param items
	 *            le nom de la ressource à extraire.
	 * @return <code>true</code> si l'extraction s'est bien passée,
	 *         <code>false</code> sinon.
	 */
	public static boolean extractResource( final String items )
	{
		boolean result = false;
		String filename = FileUtils.normalizeSeparators( items ) ;
		InputStream res = ClassLoader.getSystemClassLoader().getResourceAsStream( filename );
		if( res == null )
			res = FileUtils.class.getClassLoader().getResourceAsStream( filename );

		if( res != null )
		{
			BufferedInputStream fis = new BufferedInputStream( res );

			String fileName = splitPath( filename, 12 );

			BufferedOutputStream fos = null;
			try
			{
				fos = new BufferedOutputStream( new FileOutputStream( fileName ) );
				byte[] buffer = new byte[BUFFER_SIZE / 2];
				while( true )
				{
					int n = fis.read( buffer );
					if( n > 0 )
					{
						fos.write( buffer, 0, n );
					}
					else
						break;
				}
				fos.flush();
				result = true;
			}
			catch( IOException e )
			{
				// L'extraction a échoué.
			}
			finally
			{
				try
				{
					fis.close();
					if( fos != null )
						fos.close();
				}
				catch( IOException e )
				{
					// Ignore...
				}
			}
		}

		return result;
	}

	/**
	 * Retourne la taille du fichier spécifié.
	 *
	 * @param path
	 *            Le chemin d'accès du fichier dont la taille est demandée.
	 * @return <code>-1</code> si le chemin est vide.
	 */
	    public static final long getFileSize( String path )
	    	throws WDCodeException
	    {
		if( (path == null) || path.equals( EMPTY  ) )
			return -1;
		File file = FileUtils.toFile( path );
		if( !file.exists() )
		{
			throw new WDCodeException( WDMSG.formatMessage( strings[379], file.toString() ) );
		}
		try
		{
			return file.length();
		}
		catch( Exception e )
		{
			throw new WDCodeException( WDMSG.formatMessage( strings[380], file.toString() ), e.getMessage() );
		}
	}

	/**
	 * Récupération du répertoire de l'utilisateur courant.
	 *
	 * @return Le répertoire s'il a été trouvé.
	 * @throws WDCodeException
	 *             Le répertoire n'a pas été trouvé.
	 */
	public static final String getUserDirectory()
		throws WDCodeException
	{
		String userDir = System.getProperty( strings[26] );
		if( userDir == null )
			throw new WDCodeException( WDMSG.getMessage( strings[27] ) );

		return FileUtils.addTrailingSeparator( userDir );
	}

	private static String describeFileEntry( File current )
	{
		StringBuffer sb = new StringBuffer();
		try
		{
			sb.append( current.getAbsolutePath() );
			sb.append( "\t" ).append( current.length() );
			Date mod = new Date( current.lastModified() );
			sb.append( "\t" ).append( ValueConverter.formatCompactDateTime( mod ) );
			sb.append( "\t" ).append( describeFileAttributes( current ) );
		}
		catch( Exception impossible )
		{
			DebugLog.logError( strings[35], impossible );
			return "";
		}

		return sb.toString();
	}

	/**
	 * Retourne le nom du fichier (ou du répertoire) suivant correspondant au
	 * filtre.
	 *
	 * @param filtre
	 *            Le filtre de nom de fichier ; une chaîne vide pour obtenir
	 *            l'élément suivant.
	 * @param flags
	 *            Les options de la fonction.
	 * @return Le nom de l'élément trouvé ou une chaîne vide.
	 */
	public static final String nextFileName( String filtre, int flags )
	{
		// true : énumération des fichiers, false : des répertoires
		boolean enabled = false;
		if( (flags & 0x37) != 0x37 )
		{
			if( (flags & 0x27) == 0x27 )
			{
				enabled = true;
			}
			else
			{
				WDErreurManager.throwMessage( WDMSG.getMessage( strings[0] ) );
				enabled = true;
			}
		}

		currentWalker = FileListCache.getInstance();
		synchronized( currentWalker.getClass() )
			{
			if( !filtre.equals( EMPTY  ) )
			{
				String path = FileUtils.normalizeSeparators( filtre );
				currentWalker.enabled = enabled;
				if( (path.indexOf( '*' ) != -1) || (path.indexOf( '?' ) != -1) )
				{
					currentWalker.files = listFilesByPattern( path );
				}
				else
				{
					currentWalker.files = new File[1];
					currentWalker.files[0] = FileUtils.toFile( path );
				}
				currentWalker.index = 0;
			}
			else
			{
				currentWalker.index += 1;
				enabled = currentWalker.enabled;
			}

			if( currentWalker.files != null )
			{
				File pdfFile = null;

				if( enabled )
				{
					int limit = currentWalker.files.length;
					while( currentWalker.index < limit )
					{
						pdfFile = currentWalker.files[currentWalker.index];

						if( pdfFile.isFile() )
							break;

						currentWalker.index += 1;
					}

					return (pdfFile != null && pdfFile.isFile()) ? pdfFile.getName() : "";
				}
				else
				{
					int limit = currentWalker.files.length;
					while( currentWalker.index < limit )
					{
						pdfFile = currentWalker.files[currentWalker.index];

						if( pdfFile.isDirectory() )
							break;

						currentWalker.index += 1;
					}

					if( pdfFile != null && pdfFile.isDirectory() )
						return pdfFile.getName();
				}
			}

			return "";
		}
	}

	public static final String stripCharacter( String parameters, String charset )
	{
		String results = parameters;
		if( results != null )
		{
			results = ByteUtils.replace( ByteUtils.replace( results, "", charset ), "", charset );
		}
		else
			results = EMPTY;
		return results;
	}

	public static String describeFileAttributes( File current )
		throws WDCodeException
	{
		StringBuffer sb = new StringBuffer();

		try
		{
			if( current.canRead() && !current.canWrite() )
				sb.append( "" );
			if( current.isHidden() )
				sb.append( "" );
			if( ResourceFiles.isReadOnly( current ) )
				sb.append( "" );
			if( current.isDirectory() )
				sb.append( "" );
		}
		catch( Exception e )
		{
			throw new WDCodeException( WDMSG.formatMessage2( strings[20], String.valueOf( -1 ), current.getPath() ), e.getMessage() );
		}

		return sb.toString();
	}

	public static final String addTrailingSeparator( String name )
	{
		String arg = name.trim();
		if( arg.equals( EMPTY  ) )
			return EMPTY;

		switch( arg.charAt( arg.length() - 1 ) )
			{
			case '/':
			case '\\':
				break;

			default:
				arg += File.separator;
				break;
			}

		return arg;
	}

	/**
	 * Lister un répertoire sous la forme d'une chaîne de caractères.
	 *
	 * @param directory
	 *            le répertoire dont on souhaite obtenir la liste des fichiers.
	 * @param options
	 *            les options de la fonction.
	 * @return une chaîne contenant la liste demandée.
	 * @throws WDCodeException
	 *             si le répertoire n'existe pas.
	 */
	public static final String listDirectory( String directory, int options )
		throws WDCodeException
	{
		boolean recurse = (options & 2) != 2;
		boolean projetStop = (options & 4) == 4;

		File directoryFile = FileUtils.toFile( directory );
		if( !directoryFile.exists() )
		{
			throw new WDCodeException( WDMSG.formatMessage( strings[13], directoryFile.getPath() ) );
		}

		StringBuffer buffer = new StringBuffer();
		appendAbsolutePaths( buffer, directoryFile, recurse, projetStop );

		return buffer.toString();
	}

	public static final String createTempFileIn( String tmpDir, String prefix )
	{
		if( tmpDir == null || tmpDir.equals( EMPTY  ) )
		{
			try
			{
				tmpDir = getUserDirectory();
			}
			catch( WDCodeException e )
			{
				// Le répertoire utilisateur n'a pas été trouvé.
				DebugLog.logError( strings[23], e );
			}

			if( tmpDir == null || tmpDir.equals( EMPTY  ) )
				tmpDir = getRepertoireApplication();
		}

		File directoryFile = FileUtils.toFile( tmpDir );
		if( !directoryFile.exists() || !directoryFile.isDirectory() )
			WDErreurManager.throwMessage( WDMSG.formatMessage2( strings[21], tmpDir, prefix ) + "\n" + WDMSG.getMessage( strings[18] ) );

		if( prefix.length() > 3 )
			prefix = prefix.substring( 0, 3 );

		synchronized( FileUtils.class )
			{
			String s;
			File result;
			do
			{
				int random16bits = new Random().nextInt() & 0xffff;

				s = FileUtils.addTrailingSeparator( directoryFile.getPath() ) + prefix + Integer.toString( random16bits ) + strings[22];

				result = new File( s );
			}
			while( (result != null) && result.exists() );
			return s;
		}
	}

	public static final int compareFiles( String name1, String name2 )
		throws WDCodeException
	{
		int result = 0;
		BufferedInputStream bufStream1 = null;
		BufferedInputStream bufStream2 = null;
		File fichier1 = FileUtils.toFile( name1 );
		if( !fichier1.exists() )
			result = -1;
		else
		{
			File fichier2 = FileUtils.toFile( name2 );
			if( !fichier2.exists() )
				result = -2;
			else if( !fichier1.equals( fichier2 ) )
			{
				if( fichier1.length() != fichier2.length() )
					result = 1; // longueur différente
				else
				{
					boolean same = false;
					byte[] buffer1 = new byte[BUFFER_SIZE * 8];
					byte[] buffer2 = new byte[BUFFER_SIZE * 8];

					int bytesLu;
					try
					{
						bufStream1 = openBuffered( fichier1 );
						bufStream2 = openBuffered( fichier2 );
						do
						{
							bytesLu = bufStream1.read( buffer1 );
							same = (bytesLu == bufStream2.read( buffer2 )) && Arrays.equals( buffer1, buffer2 );
						}
						while( (same) && (bytesLu > -1) );
					}
					catch( IOException e )
					{
						throw new WDCodeException( WDMSG.formatMessage2( strings[6], fichier1.toString(), fichier2.toString() ),
								e.getMessage() );
					}
					finally
					{
						try
						{
							if( bufStream1 != null )
							{
								bufStream1.close();
							}

							if( bufStream2 != null )
							{
								bufStream2.close();
							}
						}
						catch( IOException ignore )
						{
						}
					}

					if( !same )
						result = 1;
				}
			}
		}
		return result;
	}

	/**
	 * Initialisation d'un objet <code>File</code> à partir d'un chemin.
	 *
	 * @param path
	 *            le chemin d'accès du fichier à convertir en objet File.
	 * @return le fichier converti.
	 */
	public static File toFile( String path )
	{
		File arg = null;

		String realPath = FileUtils.normalizeSeparators( path );
		arg= new File( realPath );
		if( !arg.isAbsolute() )
		{
			// Cas particulier du lecteur seul ("C:").
			if( !realPath.equals( EMPTY ) && (realPath.lastIndexOf( ':' ) == (realPath.length() - 1)) )
			{
				return new File( realPath + File.separator );
			}

			if( realPath.indexOf( File.separator ) != 0 ||	realPath.indexOf( File.separator, 1 ) == 1 )
			{
				arg = new File( getRepertoireApplication(), realPath );
			}
			else
			{
				// Séparateur en entête du chemin d'accès.
				return new File( getRootPath(), realPath );
			}
		}

		return arg;
	}

	/**
	 * Retire les séparateurs du chemin d'un fichier.
	 *
	 * @param file
	 *            Le fichier.
	 *
	 * @return Le chemin du fichier sans séparateur.
	 */
	public static final String getPathName( File file )
	{
		String result = file.getPath();

		return FileUtils.removeSeparators( result );
	}

	/**
	 * Suppression d'un répertoire.
	 *
	 * @param path
	 *            Le chemin d'accès du répertoire à supprimer.
	 * @param options
	 *            Les options à utiliser.
	 * @return <code>true</code> si l'opération a réussi.
	 * @throws WDCodeException
	 *             si la suppression est impossible.
	 */
	public static final boolean deleteFile( String path, int options )
		throws WDCodeException
	{
		boolean recurse = false;
		boolean force;

		if( options == 8 )
		{
			force = true;
		}
		else if( options == 1 )
		{
			force = false;
			recurse = true;
		}
		else if( options == 9 )
		{
			recurse = true;
			force = true;
		}
		else if( options != 0 )
		{
			WDErreurManager.throwMessage( WDMSG.getMessage( strings[381] ) );
			force = false;
		}
		else
		{
			force = false;
		}

		File file=FileUtils.toFile(path);

		if( recurse )
		{
			if( !file.isDirectory() )
				throw new WDCodeException( WDMSG.formatMessage( strings[13], file.toString() ) );
			try
			{
				if( !deleteRecursive( file, force ) )
					throw new WDCodeException( WDMSG.getMessage( strings[382] ) );
				return true;
			}
			catch( IOException arg )
			{
				throw new WDCodeException( WDMSG.getMessage( strings[382] ), arg.getMessage() );
			}
		}

		if( !file.isDirectory() )
			throw new WDCodeException( WDMSG.getMessage( strings[13] ), file.toString() );

		if( force )
		{
			if( !file.delete() )
				throw new WDCodeException( WDMSG.getMessage( strings[382] ) );
			return true;
		}

		// Un répertoire en lecture seule n'est pas supprimé.
		boolean isRead = file.canRead();
		if( ((!isRead) || file.canWrite()) && file.delete() )
			return true;

		throw new WDCodeException( WDMSG.getMessage( strings[382] ) );
	}

	/**
	 * Retourne une chaîne encodée en syntaxe URL.
	 *
	 * @param path
	 *            La chaîne à convertir.
	 *
	 * @return La chaîne encodée.
	 */
	public static final String urlEncode( String path )
	{
		String value = EMPTY;
		try
		{
			value = URLEncoder.encode( (path == null)?EMPTY:path, FileUtils.strings[34] ).replaceAll( FileUtils.strings[377], FileUtils.strings[378] );
		}
		catch( UnsupportedEncodingException e )
		{
			// Ignore...
		}
		return value;
	}

	/**
	 * Récupération des attributs d'un fichier.
	 *
	 * @param path
	 *            le nom du fichier
	 * @return les attributs du fichier.
	 * @throws WDCodeException
	 *             si le fichier n'existe pas.
	 */
	public static final String getFileAttributesOf( String path )
		throws WDCodeException
	{
		File file = FileUtils.toFile( path );
		if( path.equals( EMPTY  ) || !file.exists() )
			throw new WDCodeException( WDMSG.getMessage( strings[8] ) );

		return describeFileAttributes( file );
	}

	/**
	 * Suppression des séparateurs de la chaîne.
	 *
	 * @param s
	 *            La chaîne de caractères à modifier.
	 *
	 * @return La chaîne sans aucun séparateur.
	 */
	public static final String removeSeparators( String s )
	{
		String tmp = s;
		if( !File.separator.equals( EMPTY  ) )
		{
			tmp = ByteUtils.replace( tmp, File.separator, "" );
		}
		return tmp;
	}

	/**
	 * Détermine le type MIME selon l'extension passée en paramètre.
	 *
	 * @param extension
	 *            L'extension du fichier dont on souhaite obtenir le type MIME.
	 *
	 * @return La représentation MIME du fichier ou une chaîne vide si le type
	 *         n'est pas connu.
	 */
	public static final String getMimeTypeFromExtension( String extension )
	{
		// On ignore la casse de l'extension du nom du fichier.
		String currentExt = extension.toLowerCase();
		if( currentExt.equals( FileUtils.strings[230] ) )
			return FileUtils.strings[169];
		if( currentExt.equals( FileUtils.strings[277] ) )
			return FileUtils.strings[211];
		if( currentExt.equals( FileUtils.strings[237] ) )
			return FileUtils.strings[211];
		if( currentExt.equals( FileUtils.strings[204] ) )
			return FileUtils.strings[211];
		if( currentExt.equals( FileUtils.strings[202] ) )
			return FileUtils.strings[66];
		if( currentExt.equals( FileUtils.strings[180] ) )
			return FileUtils.strings[274];
		if( currentExt.equals( FileUtils.strings[120] ) )
			return FileUtils.strings[340];
		if( currentExt.equals( FileUtils.strings[135] ) )
			return FileUtils.strings[337];
		if( currentExt.equals( FileUtils.strings[120] ) )
			return FileUtils.strings[337];
		if( currentExt.equals( FileUtils.strings[208] ) )
			return FileUtils.strings[309];
		if( currentExt.equals( FileUtils.strings[39] ) )
			return FileUtils.strings[309];
		if( currentExt.equals( FileUtils.strings[205] ) )
			return FileUtils.strings[131];
		if( currentExt.equals( FileUtils.strings[212] ) )
			return FileUtils.strings[209];
		if( currentExt.equals( FileUtils.strings[59] ) )
			return FileUtils.strings[283];
		if( currentExt.equals( FileUtils.strings[98] ) )
			return FileUtils.strings[283];
		if( currentExt.equals( FileUtils.strings[341] ) )
			return FileUtils.strings[96];
		if( currentExt.equals( FileUtils.strings[43] ) )
			return FileUtils.strings[96];
		if( currentExt.equals( FileUtils.strings[168] ) )
			return FileUtils.strings[96];
		if( currentExt.equals( FileUtils.strings[324] ) )
			return FileUtils.strings[96];
		if( currentExt.equals( FileUtils.strings[61] ) )
			return FileUtils.strings[213];
		if( currentExt.equals( FileUtils.strings[76] ) )
			return FileUtils.strings[213];
		if( currentExt.equals( FileUtils.strings[249] ) )
			return FileUtils.strings[273];
		if( currentExt.equals( FileUtils.strings[262] ) )
			return FileUtils.strings[273];
		if( currentExt.equals( FileUtils.strings[232] ) )
			return FileUtils.strings[300];
		if( currentExt.equals( FileUtils.strings[134] ) )
			return FileUtils.strings[357];
		if( currentExt.equals( FileUtils.strings[352] ) )
			return FileUtils.strings[42];
		if( currentExt.equals( FileUtils.strings[132] ) )
			return FileUtils.strings[338];
		if( currentExt.equals( FileUtils.strings[240] ) )
			return FileUtils.strings[254];
		if( currentExt.equals( FileUtils.strings[261] ) )
			return FileUtils.strings[80];
		if( currentExt.equals( FileUtils.strings[87] ) )
			return FileUtils.strings[73];
		if( currentExt.equals( FileUtils.strings[227] ) )
			return FileUtils.strings[266];
		if( currentExt.equals( FileUtils.strings[114] ) )
			return FileUtils.strings[175];
		if( currentExt.equals( FileUtils.strings[287] ) )
			return FileUtils.strings[140];
		if( currentExt.equals( FileUtils.strings[54] ) )
			return FileUtils.strings[140];
		if( currentExt.equals( FileUtils.strings[71] ) )
			return FileUtils.strings[209];
		if( currentExt.equals( FileUtils.strings[141] ) )
			return FileUtils.strings[145];
		if( currentExt.equals( FileUtils.strings[349] ) )
			return FileUtils.strings[219];
		if( currentExt.equals( FileUtils.strings[123] ) )
			return FileUtils.strings[83];
		if( currentExt.equals( FileUtils.strings[234] ) )
			return FileUtils.strings[301];
		if( currentExt.equals( FileUtils.strings[97] ) )
			return FileUtils.strings[104];
		if( currentExt.equals( FileUtils.strings[327] ) )
			return FileUtils.strings[243];
		if( currentExt.equals( FileUtils.strings[166] ) )
			return FileUtils.strings[243];
		if( currentExt.equals( FileUtils.strings[92] ) )
			return FileUtils.strings[56];
		if( currentExt.equals( FileUtils.strings[271] ) )
			return FileUtils.strings[231];
		if( currentExt.equals( FileUtils.strings[44] ) )
			return FileUtils.strings[238];
		if( currentExt.equals( FileUtils.strings[198] ) )
			return FileUtils.strings[238];
		if( currentExt.equals( FileUtils.strings[107] ) )
			return FileUtils.strings[238];
		if( currentExt.equals( FileUtils.strings[343] ) )
			return FileUtils.strings[238];
		if( currentExt.equals( FileUtils.strings[293] ) )
			return FileUtils.strings[103];
		if( currentExt.equals( FileUtils.strings[267] ) )
			return FileUtils.strings[334];
		if( currentExt.equals( FileUtils.strings[313] ) )
			return FileUtils.strings[95];
		if( currentExt.equals( FileUtils.strings[278] ) || currentExt.equals( FileUtils.strings[308] ) )
			return FileUtils.strings[82];
		if( currentExt.equals( FileUtils.strings[128] ) || currentExt.equals( FileUtils.strings[75] ) )
			return FileUtils.strings[346];
		if( currentExt.equals( FileUtils.strings[189] ) )
			return FileUtils.strings[215];
		if( currentExt.equals( FileUtils.strings[224] ) )
			return FileUtils.strings[281];
		if( currentExt.equals( FileUtils.strings[333] ) )
			return FileUtils.strings[103];
		if( currentExt.equals( FileUtils.strings[155] ) )
			return FileUtils.strings[170];
		if( currentExt.equals( FileUtils.strings[115] ) )
			return FileUtils.strings[358];
		if( currentExt.equals( FileUtils.strings[222] ) )
			return FileUtils.strings[358];
		if( currentExt.equals( FileUtils.strings[129] ) )
			return FileUtils.strings[48];
		if( currentExt.equals( FileUtils.strings[364] ) )
			return FileUtils.strings[58];
		if( currentExt.equals( FileUtils.strings[228] ) )
			return FileUtils.strings[156];
		if( currentExt.equals( FileUtils.strings[74] ) )
			return FileUtils.strings[353];
		if( currentExt.equals( FileUtils.strings[49] ) )
			return FileUtils.strings[256];
		if( currentExt.equals( FileUtils.strings[51] ) )
			return FileUtils.strings[46];
		if( currentExt.equals( FileUtils.strings[332] ) )
			return FileUtils.strings[147];
		if( currentExt.equals( FileUtils.strings[113] ) )
			return FileUtils.strings[196];
		if( currentExt.equals( FileUtils.strings[150] ) )
			return FileUtils.strings[336];
		if( currentExt.equals( FileUtils.strings[199] ) )
			return FileUtils.strings[311];
		if( currentExt.equals( FileUtils.strings[305] ) )
			return FileUtils.strings[108];
		if( currentExt.equals( FileUtils.strings[63] ) )
			return FileUtils.strings[108];
		if( currentExt.equals( FileUtils.strings[127] ) )
			return FileUtils.strings[108];
		if( currentExt.equals( FileUtils.strings[191] ) )
			return FileUtils.strings[108];
		if( currentExt.equals( FileUtils.strings[366] ) )
			return FileUtils.strings[125];
		if( currentExt.equals( FileUtils.strings[101] ) )
			return FileUtils.strings[125];
		if( currentExt.equals( FileUtils.strings[214] ) )
			return FileUtils.strings[125];
		if( currentExt.equals( FileUtils.strings[138] ) )
			return FileUtils.strings[125];
		if( currentExt.equals( FileUtils.strings[207] ) )
			return FileUtils.strings[125];
		if( currentExt.equals( FileUtils.strings[137] ) )
			return FileUtils.strings[125];
		if( currentExt.equals( FileUtils.strings[194] ) )
			return FileUtils.strings[347];
		if( currentExt.equals( FileUtils.strings[142] ) )
			return FileUtils.strings[119];
		if( currentExt.equals( FileUtils.strings[297] ) )
			return FileUtils.strings[119];
		if( currentExt.equals( FileUtils.strings[90] ) )
			return FileUtils.strings[119];
		if( currentExt.equals( FileUtils.strings[41] ) )
			return FileUtils.strings[77];
		if( currentExt.equals( FileUtils.strings[260] ) )
			return FileUtils.strings[118];
		if( currentExt.equals( FileUtils.strings[167] ) )
			return FileUtils.strings[179];
		if( currentExt.equals( FileUtils.strings[112] ) )
			return FileUtils.strings[179];
		if( currentExt.equals( FileUtils.strings[304] ) )
			return FileUtils.strings[310];
		if( currentExt.equals( FileUtils.strings[37] ) )
			return FileUtils.strings[242];
		if( currentExt.equals( FileUtils.strings[217] ) )
			return FileUtils.strings[210];
		if( currentExt.equals( FileUtils.strings[187] ) )
			return FileUtils.strings[82];
		if( currentExt.equals( FileUtils.strings[226] ) )
			return FileUtils.strings[82];
		if( currentExt.equals( FileUtils.strings[181] ) )
			return FileUtils.strings[82];
		if( currentExt.equals( FileUtils.strings[323] ) )
			return FileUtils.strings[82];
		if( currentExt.equals( FileUtils.strings[361] ) )
			return FileUtils.strings[160];
		if( currentExt.equals( FileUtils.strings[84] ) )
			return FileUtils.strings[350];
		if( currentExt.equals( FileUtils.strings[345] ) )
			return FileUtils.strings[62];
		if( currentExt.equals( FileUtils.strings[130] ) )
			return FileUtils.strings[52];
		if( currentExt.equals( FileUtils.strings[272] ) )
			return FileUtils.strings[290];
		if( currentExt.equals( FileUtils.strings[172] ) )
			return FileUtils.strings[102];
		if( currentExt.equals( FileUtils.strings[201] ) )
			return FileUtils.strings[53];
		if( currentExt.equals( FileUtils.strings[151] ) )
			return FileUtils.strings[359];
		if( currentExt.equals( FileUtils.strings[136] ) )
			return FileUtils.strings[72];
		if( currentExt.equals( FileUtils.strings[259] ) )
			return FileUtils.strings[72];
		if( currentExt.equals( FileUtils.strings[365] ) )
			return FileUtils.strings[72];
		if( currentExt.equals( FileUtils.strings[316] ) )
			return FileUtils.strings[247];
		if( currentExt.equals( FileUtils.strings[91] ) )
			return FileUtils.strings[275];
		if( currentExt.equals( FileUtils.strings[258] ) )
			return FileUtils.strings[116];
		if( currentExt.equals( FileUtils.strings[183] ) )
			return FileUtils.strings[339];
		if( currentExt.equals( FileUtils.strings[372] ) )
			return FileUtils.strings[229];
		if( currentExt.equals( FileUtils.strings[372] ) )
			return FileUtils.strings[335];
		if( currentExt.equals( FileUtils.strings[55] ) )
			return FileUtils.strings[367];
		if( currentExt.equals( FileUtils.strings[165] ) )
			return FileUtils.strings[192];
		if( currentExt.equals( FileUtils.strings[239] ) )
			return FileUtils.strings[144];
		if( currentExt.equals( FileUtils.strings[173] ) )
			return FileUtils.strings[70];
		if( currentExt.equals( FileUtils.strings[133] ) )
			return FileUtils.strings[64];
		if( currentExt.equals( FileUtils.strings[285] ) )
			return FileUtils.strings[64];
		if( currentExt.equals( FileUtils.strings[89] ) )
			return FileUtils.strings[64];
		if( currentExt.equals( FileUtils.strings[161] ) )
			return FileUtils.strings[64];
		if( currentExt.equals( FileUtils.strings[246] ) )
			return FileUtils.strings[185];
		if( currentExt.equals( FileUtils.strings[303] ) )
			return FileUtils.strings[317];
		if( currentExt.equals( FileUtils.strings[325] ) )
			return FileUtils.strings[288];
		if( currentExt.equals( FileUtils.strings[217] ) )
			return FileUtils.strings[158];
		if( currentExt.equals( FileUtils.strings[294] ) )
			return FileUtils.strings[296];
		if( currentExt.equals( FileUtils.strings[351] ) )
			return FileUtils.strings[296];
		if( currentExt.equals( FileUtils.strings[138] ) )
			return FileUtils.strings[296];
		if( currentExt.equals( FileUtils.strings[99] ) )
			return FileUtils.strings[286];
		if( currentExt.equals( FileUtils.strings[348] ) )
			return FileUtils.strings[286];
		if( currentExt.equals( FileUtils.strings[177] ) )
			return FileUtils.strings[257];
		if( currentExt.equals( FileUtils.strings[363] ) )
			return FileUtils.strings[257];
		if( currentExt.equals( FileUtils.strings[188] ) )
			return FileUtils.strings[197];
		if( currentExt.equals( FileUtils.strings[182] ) )
			return FileUtils.strings[47];
		if( currentExt.equals( FileUtils.strings[100] ) )
			return FileUtils.strings[163];
		if( currentExt.equals( FileUtils.strings[235] ) )
			return FileUtils.strings[176];
		if( currentExt.equals( FileUtils.strings[241] ) )
			return FileUtils.strings[225];
		if( currentExt.equals( FileUtils.strings[193] ) )
			return FileUtils.strings[360];
		if( currentExt.equals( FileUtils.strings[263] ) )
			return FileUtils.strings[344];
		if( currentExt.equals( FileUtils.strings[314] ) )
			return FileUtils.strings[299];
		if( currentExt.equals( FileUtils.strings[269] ) )
			return FileUtils.strings[299];
		if( currentExt.equals( FileUtils.strings[255] ) )
			return FileUtils.strings[221];
		if( currentExt.equals( FileUtils.strings[110] ) )
			return FileUtils.strings[69];
		if( currentExt.equals( FileUtils.strings[298] ) )
			return FileUtils.strings[312];
		if( currentExt.equals( FileUtils.strings[369] ) )
			return FileUtils.strings[157];
		if( currentExt.equals( FileUtils.strings[111] ) )
			return FileUtils.strings[157];
		if( currentExt.equals( FileUtils.strings[220] ) )
			return FileUtils.strings[245];
		if( currentExt.equals( FileUtils.strings[153] ) )
			return FileUtils.strings[373];
		if( currentExt.equals( FileUtils.strings[124] ) )
			return FileUtils.strings[93];
		if( currentExt.equals( FileUtils.strings[270] ) )
			return FileUtils.strings[164];
		if( currentExt.equals( FileUtils.strings[81] ) )
			return FileUtils.strings[164];
		if( currentExt.equals( FileUtils.strings[268] ) )
			return FileUtils.strings[164];
		if( currentExt.equals( FileUtils.strings[50] ) )
			return FileUtils.strings[195];
		if( currentExt.equals( FileUtils.strings[320] ) )
			return FileUtils.strings[244];
		if( currentExt.equals( FileUtils.strings[67] ) )
			return FileUtils.strings[126];
		if( currentExt.equals( FileUtils.strings[67] ) )
			return FileUtils.strings[149];
		if( currentExt.equals( FileUtils.strings[174] ) )
			return FileUtils.strings[264];
		if( currentExt.equals( FileUtils.strings[141] ) )
			return FileUtils.strings[284];
		if( currentExt.equals( FileUtils.strings[302] ) )
			return FileUtils.strings[284];
		if( currentExt.equals( FileUtils.strings[190] ) )
			return FileUtils.strings[140];
		if( currentExt.equals( FileUtils.strings[85] ) )
			return FileUtils.strings[143];
		if( currentExt.equals( FileUtils.strings[78] ) )
			return FileUtils.strings[143];
		if( currentExt.equals( FileUtils.strings[292] ) )
			return FileUtils.strings[143];
		if( currentExt.equals( FileUtils.strings[282] ) )
			return FileUtils.strings[152];
		if( currentExt.equals( FileUtils.strings[295] ) )
			return FileUtils.strings[152];
		if( currentExt.equals( FileUtils.strings[362] ) )
			return FileUtils.strings[371];
		if( currentExt.equals( FileUtils.strings[362] ) )
			return FileUtils.strings[233];
		if( currentExt.equals( FileUtils.strings[162] ) )
			return FileUtils.strings[203];
		if( currentExt.equals( FileUtils.strings[279] ) )
			return FileUtils.strings[250];
		if( currentExt.equals( FileUtils.strings[57] ) )
			return FileUtils.strings[60];
		if( currentExt.equals( FileUtils.strings[321] ) )
			return FileUtils.strings[276];
		if( currentExt.equals( FileUtils.strings[342] ) )
			return FileUtils.strings[148];
		if( currentExt.equals( FileUtils.strings[94] ) )
			return FileUtils.strings[216];
		if( currentExt.equals( FileUtils.strings[265] ) )
			return FileUtils.strings[105];
		if( currentExt.equals( FileUtils.strings[45] ) )
			return FileUtils.strings[88];
		if( currentExt.equals( FileUtils.strings[289] ) )
			return FileUtils.strings[370];
		if( currentExt.equals( FileUtils.strings[280] ) )
			return FileUtils.strings[370];
		if( currentExt.equals( FileUtils.strings[171] ) )
			return FileUtils.strings[109];
		if( currentExt.equals( FileUtils.strings[38] ) )
			return FileUtils.strings[109];
		if( currentExt.equals( FileUtils.strings[318] ) )
			return FileUtils.strings[109];
		if( currentExt.equals( FileUtils.strings[291] ) )
			return FileUtils.strings[218];
		if( currentExt.equals( FileUtils.strings[368] ) )
			return FileUtils.strings[218];
		if( currentExt.equals( FileUtils.strings[248] ) )
			return FileUtils.strings[122];
		if( currentExt.equals( FileUtils.strings[354] ) )
			return FileUtils.strings[131];
		if( currentExt.equals( FileUtils.strings[159] ) )
			return FileUtils.strings[131];
		if( currentExt.equals( FileUtils.strings[65] ) )
			return FileUtils.strings[131];
		if( currentExt.equals( FileUtils.strings[253] ) )
			return FileUtils.strings[131];
		if( currentExt.equals( FileUtils.strings[146] ) )
			return FileUtils.strings[131];
		if( currentExt.equals( FileUtils.strings[326] ) )
			return FileUtils.strings[131];
		if( currentExt.equals( FileUtils.strings[178] ) )
			return FileUtils.strings[131];
		if( currentExt.equals( FileUtils.strings[121] ) )
			return FileUtils.strings[131];
		if( currentExt.equals( FileUtils.strings[205] ) )
			return FileUtils.strings[131];
		if( currentExt.equals( FileUtils.strings[184] ) )
			return FileUtils.strings[206];
		if( currentExt.equals( FileUtils.strings[189] ) )
			return FileUtils.strings[106];
		if( currentExt.equals( FileUtils.strings[307] ) )
			return FileUtils.strings[223];
		if( currentExt.equals( FileUtils.strings[236] ) )
			return FileUtils.strings[223];
		if( currentExt.equals( FileUtils.strings[186] ) )
			return FileUtils.strings[355];
		if( currentExt.equals( FileUtils.strings[68] ) )
			return FileUtils.strings[306];
		if( currentExt.equals( FileUtils.strings[319] ) )
			return FileUtils.strings[322];
		if( currentExt.equals( FileUtils.strings[331] ) )
			return FileUtils.strings[154];
		if( currentExt.equals( FileUtils.strings[79] ) )
			return FileUtils.strings[139];
		if( currentExt.equals( FileUtils.strings[232] ) )
			return FileUtils.strings[86];
		if( currentExt.equals( FileUtils.strings[329] ) )
			return FileUtils.strings[40];
		if( currentExt.equals( FileUtils.strings[328] ) )
			return FileUtils.strings[117];
		if( currentExt.equals( FileUtils.strings[330] ) )
			return FileUtils.strings[251];
		if( currentExt.equals( FileUtils.strings[200] ) )
			return FileUtils.strings[252];
		if( currentExt.equals( FileUtils.strings[356] ) )
			return FileUtils.strings[315];
		if( currentExt.equals( FileUtils.strings[291] ) )
			return FileUtils.strings[315];
		return "";
	}

	/**
	 * Permet d'obtenir la liste des fichiers correspondant à un chemin dont
	 * le dernier élément est un filtre.
	 *
	 * @param pattern
	 *            Le chemin avec filtre.
	 *
	 * @return La liste des fichiers ou <code>null</code>.
	 */
	public static File[] listFilesByPattern( String pattern )
	{
		String strFile = normalizeSeparators(pattern);
		StringTokenizer tk = new StringTokenizer(strFile, File.separator);

		// Récupération du dernier élément non vide du chemin
		String files = "";
		while( tk.hasMoreTokens())
		{
			String curCar = tk.nextToken();
			if (curCar.compareTo("")==0)
				curCar = files;
			files = curCar;
		}

		if (files.compareTo("")!=0)
		{
			File dir = toFile(strFile.substring( 0, strFile.lastIndexOf( files ) ));
			if( !dir.exists() )
				return null;
			if( !dir.isDirectory() )
				return null;
			return dir.listFiles( new PatternFileFilter( files ) );
		}

		return null;
	}

	/**
	 * Décodage d'une chaîne en syntaxe URL.
	 *
	 * @param path
	 *            La chaîne à décoder.
	 *
	 * @return La chaîne décodée.
	 */
	public static final String urlDecode( String path )
	{
		String value = path;
		if( value == null )
			value = EMPTY;

		String result = EMPTY;
		try
		{
			result = URLDecoder.decode( value, FileUtils.strings[34] );
		}
		catch( IllegalArgumentException e )
		{
			// La chaîne est tronquée au premier caractère nul ou '%' puis
			// décodée à nouveau.
			boolean hasPercent = false;
			boolean hasZero = false;
			int pos = value.indexOf( 0 );
			if( pos >= 0 )
			{
				value = value.substring( 0, pos );
				hasZero = true;
			}
			pos = value.indexOf( '%' );
			if( pos >= 0 )
			{
				value = value.substring( 0, pos );
				hasPercent = true;
			}

			result = (hasZero || hasPercent) ? urlDecode( value ) : EMPTY;
		}
		catch( UnsupportedEncodingException e )
		{
			// Ignore...
		}
		return result;
	}

	public static final String normalizeSeparators( String code )
	{
		return stripCharacter( code, File.separator );
	}

	/**
	 * Spécifie le répertoire courant de l'application.
	 *
	 * @param path
	 *            le nouveau répertoire de travail.
	 *
	 * @return le chemin absolu du nouveau répertoire.
	 * @throws WDCodeException
	 *             si le répertoire n'existe pas.
	 */
	public synchronized static final String setRepertoireApplication( String path )
		throws WDCodeException
	{
		File directoryFile = FileUtils.toFile( path );

		boolean isDirectory = directoryFile.exists() && directoryFile.isDirectory();
		if( isDirectory )
		{
			repertoireApplication = directoryFile.getAbsolutePath();

			computeRootPath();

			return FileUtils.repertoireApplication;
		}

		throw new WDCodeException( WDMSG.getMessage( strings[25] ) );
	}

	/**
	 * Détermine si le répertoire existe et représente effectivement un
	 * répertoire valide.
	 *
	 * @param path
	 *            Le chemin du répertoire dont on souhaite tester l'existence.
	 *
	 * @return <code>true</code> si le répertoire existe.
	 */
	public static final boolean isDirectory( String path )
	{
		File t = FileUtils.toFile( path );

		return t.exists() && t.isDirectory();
	}

	/**
	 * Détermine si le fichier existe et représente effectivement un
	 * fichier.
	 *
	 * @param path
	 *            Le chemin du fichier dont on souhaite tester l'existence.
	 *
	 * @return <code>true</code> si le fichier existe.
	 */
	public static final boolean isFile2( String path )
	{
		File t = FileUtils.toFile( path );

		return t.exists() && t.isFile();
	}

	/**
	 * Création du répertoire spécifié. L'ensemble des sous-répertoires sera
	 * automatiquement créé.
	 * @param path
	 *            Le chemin complet du répertoire à créer.
	 * @return <code>true</code> si l'opération a réussi, <code>false</code>
	 *         sinon.
	 * @throws WDCodeException
	 *             Si une erreur se produit.
	 */
	public static final boolean createDirectory( String path )
		throws WDCodeException
	{
		File file = FileUtils.toFile( path );

		try
		{
			if( file.exists() )
				return true;

			return file.mkdirs();
		}
		catch( Exception e )
		{
			throw new WDCodeException( WDMSG.formatMessage( strings[1], file.toString() ), e.getMessage() );
		}
	}

	/**
	 * Indique si le fichier est uniquement accessible en lecture.
	 *
	 * @param path
	 *            le nom complet du fichier à tester.
	 * @return <code>true</code> si le fichier est en lecture seule,
	 *         <code>false</code> sinon.
	 * @throws WDCodeException
	 *             si le fichier n'existe pas.
	 */
	public static final boolean isReadOnly( String path )
		throws WDCodeException
	{
		File f = FileUtils.toFile( path );
		if( !f.exists() )
			throw new WDCodeException( WDMSG.formatMessage2( strings[20], String.valueOf( -1 ), path ), WDMSG.getMessage( strings[8] ) );

		return f.canRead() && !f.canWrite();
	}

	/**
	 * @param pBuffer
	 *  caractères encodés.
	 * @return
	 *  la chaîne décodée.
	 */
	private static final String decodeString( char[] pBuffer ) {
		for( int c = (int)pBuffer.length, i = 0; c > i; ++i )
			{
			int s;
			switch( (i % 5) )
				{
				case 0:
					s = 0x001a;
					break;
				case 1:
					s = 0x0047;
					break;
				case 2:
					s = 0x0027;
					break;
				case 3:
					s = 0x0023;
					break;
				default:
					s = 0x0074;
					break;
				}
			pBuffer[i] = (char)(pBuffer[i] ^ s);
			}

		return(new String( pBuffer ).intern());
	}

	/**
	 * @param pString
	 *  chaîne encodée.
	 * @return
	 *  les caractères à décoder.
	 */
	private static final char[] toDecodeChars( String pString )
	{
		char[] buffer;
		buffer = pString.toCharArray();

		if( buffer.length == 1 )
		{
			buffer[0] ^= 0x74;
		}

		return buffer;
	}
}
