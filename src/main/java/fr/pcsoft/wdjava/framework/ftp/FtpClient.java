package fr.pcsoft.wdjava.framework.ftp;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.exception.WDCodeException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class FtpClient
{
    private static final String[]				COMMANDS				= { decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), decodeChars( stringToCharArray( "" ) ), };

    private final static byte[]					LINE_SEPARATOR_BYTES	= ValueConverter.getBytesDefault( System.getProperty( decodeChars( stringToCharArray( "" ) ) ) );

    /** Taille du tampon de transfert. */
    private static final int					BUFFER_SIZE				= 64000;

    private static final byte					LINE_FEED				= 10;

    private static final byte					CARRIAGE_RETURN			= 13;

    /** Nombre d'octets transférés. */
    private long								bytesTransferred		= 0;

    /** Valeur transmise en premier paramètre du callback de progression. */
    private long								resumeOffset			= 0;

    /** Server FTP d'hôte. */
    private String								host					= "";

    /** Délai d'expiration. */
    private int									timeoutSeconds			= 20;

    private boolean								passiveMode				= true;

    /** Socket de communication. */
    private Socket								connectionSocket		= null;

    /** Writer. */
    private PrintWriter							writer					= null;

    /** Flux d'entrée FTP. */
    private BufferedReader						reader					= null;

    /** Code de réponse. */
    private int									responseCode			= -1;

    /** Message reçu. */
    private String								responseText			= "";

    private String								currentDirectory		= null;

    /** Analyseur des lignes renvoyées par la commande de listage. */
    private ListParser							listParser				= null;

    /** Mode de transfert des données. */
    private int									transferMode			= -1;

    public final static int						CODE_REPONSE_INVALIDE				= 0;

    public final static int						CODE_REPONSE_POSITIVE_PRELIMINARY	= 1;

    public final static int						CODE_REPONSE_POSITIVE_COMPLETION	= 2;

    public final static int						CODE_REPONSE_POSITIVE_INTERMEDIATE	= 3;

    public final static int						CODE_REPONSE_NEGATIVE_TRANSIENT		= 4;

    public final static int						CODE_REPONSE_NEGATIVE_COMPLETION	= 5;

    public static final byte					TRANSFERT_OK			= 0;

    public static final byte					TRANSFERT_ANNULE		= 1;

    public static final byte					TRANSFERT_ERR_DEST		= 2;

    public static final byte					TRANSFERT_ERR_FICHIER	= 3;

    /** Codes de réponse acceptés, par commande. */
    private static final int[][]				EXPECTED_CODES			= {};

    public final static int						CMD_UNDEF				= -1;

    private final static int					CMD_USER				= 0;

    private final static int					CMD_PASS				= 1;

    private final static int					CMD_ABOR				= 2;

    private final static int					CMD_QUIT				= 3;

    private final static int					CMD_MKD					= 4;

    private final static int					CMD_SYST				= 5;

    private final static int					CMD_SITE				= 6;

    private final static int					CMD_CWD					= 7;

    private final static int					CMD_RMD					= 7;

    private final static int					CMD_RNFR				= 8;

    private final static int					CMD_RNTO				= 9;

    private final static int					CMD_PASV				= 10;

    private final static int					CMD_PORT				= 11;

    private final static int					CMD_LIST				= 12;

    private final static int					CMD_PWD					= 13;

    private final static int					CMD_TYPE				= 14;

    private final static int					CMD_RETR				= 15;

    private final static int					CMD_STOR				= 16;

    /**
     * Constructeur de la classe.
     * 
     * @param pbPassiveMode Indique le type de mode dans lequel le client FTP travaille.
     * @param pbNbSec Définit le délai d'expiration en secondes.
     */
    public FtpClient( boolean pbPassiveMode, int pbNbSec )
    {
        this.passiveMode = pbPassiveMode;
        this.timeoutSeconds = pbNbSec;
    }

    private WDObjet appelCallback( WDCallback pCallback, FtpEntry pEntree, WDObjet pValeurRetour )
    {
        WDObjet resultat = null;
        int nbParamProc = pCallback.getNbParametre();
        nbParamProc = Math.min( nbParamProc, 6 );

        WDObjet[] parametreCallback = new WDObjet[nbParamProc];
        if( nbParamProc > 0 )
            {
                for( int nPremierParametre = 1; nPremierParametre <= nbParamProc; nPremierParametre++ )
                    {
                        switch( nPremierParametre )
                            {
                                case 1:
                                    parametreCallback[nPremierParametre - 1] = WDCallback.creerParamCallback( pEntree.getName() );
                                    break;
                                case 2:
                                    parametreCallback[nPremierParametre - 1] = WDCallback.creerParamCallback( pEntree.getSize() );
                                    break;
                                case 3:
                                    parametreCallback[nPremierParametre - 1] = WDCallback.creerParamCallback( pEntree.getDate() );
                                    break;
                                case 4:
                                    parametreCallback[nPremierParametre - 1] = WDCallback.creerParamCallback( pEntree.getTime() );
                                    break;
                                case 5:
                                    parametreCallback[nPremierParametre - 1] = WDCallback.creerParamCallback( pEntree.getAttributes() );
                                    break;
                                case 6:
                                    if( pValeurRetour != null )
                                        {
                                            parametreCallback[nPremierParametre - 1] = pValeurRetour;
                                        }
                                    else
                                        {
                                            parametreCallback[nPremierParametre - 1] = WDCallback.creerParamCallback( 0 );
                                        }
                                    break;
                            }

                    }
            }

        try
            {
                resultat = pCallback.executerProcedureCallback( parametreCallback, 0 );
                if( resultat == null )
                    {
                        resultat = new WDBooleen( true );
                    }
            }
        catch( Exception e )
            {
                WDErreurManager.throwMessage( e.getMessage() );
                resultat = new WDBooleen( false );
            }

        return resultat;
    }

    /**
     * Connection du FTPClient en spécifiant un délai de temps max avant d'abandonner.
     * 
     * @param pHost Server FTP d'hôte.
     * @param pPort Numéro de port.
     * @return {@code Socket}
     */
    private Socket connectWithTimeout( String pHost, int pPort )
    {
        final Socket[] result = new Socket[1];

        // Start un thread avec connection.
        Thread connectThread = new DataConnectionThread( this, result, pHost, pPort );
        connectThread.setDaemon( true );
        connectThread.start();

        // Attend la fin de la tentative avec le délai d'expiration.
        try
            {
                connectThread.join( this.timeoutSeconds * 1000 );
            }
        catch( InterruptedException e )
            {
            }
        return result[0];
    }

    /**
     * Se connecte au server FTP avec le login utilisateur et le mot de passe.
     */
    private void login( String pLogin, String pPassword ) throws FtpException, IOException
    {
        try
            {
                sendCommand( CMD_USER, COMMANDS[23], pLogin );
                if( this.responseCode == CODE_REPONSE_POSITIVE_INTERMEDIATE || this.responseCode == CODE_REPONSE_POSITIVE_COMPLETION )
                    {

                        sendCommand( CMD_PASS, COMMANDS[22], pPassword );
                        if( this.responseCode != CODE_REPONSE_POSITIVE_COMPLETION )
                            {
                                throw new FtpException( this.responseText );
                            }
                    }
                else
                    {
                        throw new FtpException( this.responseText );
                    }
            }
        catch( FtpException e0 )
            {
                throw e0;
            }
    }

    /**
     * Recoit le fichier et l'écrit sur le flux de sortie.
     * 
     * @param pFlux Flux du fichier.
     * @param pDataSocket Socket.
     * @param pEntree Entrée de classe {@link FtpEntry}.
     * @param pCallback Callback du téléchargement.
     * @throws IOException Peut être déclenché lors de l'écriture ou la lecture des données.
     */
    private boolean receiveToFile( FileOutputStream pFlux, Socket pDataSocket, FtpEntry pEntree, WDCallback pCallback ) throws IOException
    {
        boolean resultat = true;

        BufferedOutputStream out = new BufferedOutputStream( pFlux );
        BufferedInputStream pBufferedInputStream = null;
        boolean lbInterrompu = false;
        try
            {
                pBufferedInputStream = new BufferedInputStream( new DataInputStream( pDataSocket.getInputStream() ) );

                final byte[] chunk = new byte[BUFFER_SIZE];
                int nbRead;

                boolean lbLastCarriageReturn = false;
                while( ( nbRead = pBufferedInputStream.read( chunk, 0, BUFFER_SIZE ) ) >= 0 && !lbInterrompu )
                    {

                        int count = nbRead;
                        while( ( nbRead >= 0 ) && ( count < BUFFER_SIZE ) )
                            {
                                nbRead = pBufferedInputStream.read( chunk, count, BUFFER_SIZE - count );
                                count += Math.max( 0, nbRead );
                            }

                        this.bytesTransferred += count;

                        if( this.transferMode == 1 ) // conversion CR/LF
                            {
                                boolean lbCurrentByteIsLF;
                                for( int i = 0; i < count; i++ )
                                    {
                                        lbCurrentByteIsLF = chunk[i] == LINE_FEED;
                                        if( lbLastCarriageReturn )
                                            {
                                                if( lbCurrentByteIsLF )
                                                    {
                                                        // Si c'est une fin de ligne on ecrit le separateur
                                                        // du systeme
                                                        out.write( LINE_SEPARATOR_BYTES, 0, LINE_SEPARATOR_BYTES.length );
                                                    }
                                                else
                                                    {
                                                        // Sinon on laisse le CR
                                                        out.write( CARRIAGE_RETURN );
                                                    }
                                            }
                                        // Mémorise si l'octet courant est un CR
                                        lbLastCarriageReturn = chunk[i] == CARRIAGE_RETURN;
                                        // Ecrit quand on a ni CR ni LF
                                        if( !lbLastCarriageReturn && !lbCurrentByteIsLF )
                                            out.write( chunk[i] );
                                    }
                            }
                        else
                            {
                                out.write( chunk, 0, count );
                            }

                        // Creer le tableau de parametre du callback
                        if( pCallback != null )
                            {
                                int nbParamProc = pCallback.getNbParametre();
                                nbParamProc = Math.min( nbParamProc, 2 );
                                WDObjet[] parametreCallback = new WDObjet[nbParamProc];
                                switch( nbParamProc )
                                    {
                                        case 1:
                                            parametreCallback[0] = WDCallback.creerParamCallback( this.resumeOffset );
                                            break;
                                        case 2:
                                            parametreCallback[0] = WDCallback.creerParamCallback( this.resumeOffset );
                                            parametreCallback[1] = WDCallback.creerParamCallback( this.bytesTransferred );
                                            break;
                                    }

                                try
                                    {
                                        WDObjet pValeurRetour = pCallback.executerProcedureCallback( parametreCallback, 0 );
                                        if( pValeurRetour != null )
                                            {
                                                lbInterrompu = !pValeurRetour.getBoolean();
                                            }
                                    }
                                catch( Exception e )
                                    {
                                        WDErreurManager.throwMessage( e.getMessage() );
                                    }
                            }

                    }

                if( this.transferMode == 1 && lbLastCarriageReturn )
                    out.write( CARRIAGE_RETURN );

            }
        finally
            {
                if( pBufferedInputStream != null )
                    pBufferedInputStream.close();
                if( out != null )
                    {
                        out.flush();
                        out.close();
                    }
            }

        if( lbInterrompu )
            resultat = false;
        return resultat;

    }

    /**
     * Indique si une entrée passe le filtre de nom et d'attributs.
     */
    private boolean matchesFilter( Pattern pPatternFimchier, String pNomFichierOrigine, FtpEntry pEntree, int pbAttributs )
    {
        boolean resultat = true;
        for( int nIndiceController = 1; resultat && nIndiceController <= 3; nIndiceController++ )
            {
                switch( nIndiceController )
                    {
                        case 1:
                            resultat = ( pEntree.getName().compareTo( "" ) != 0 && pEntree.getName().compareTo( COMMANDS[6] ) != 0 );
                            break;
                        case 2:
                            if( pPatternFimchier != null )
                                {
                                    resultat = pPatternFimchier.matcher( pEntree.getName() ).matches();

                                }
                            else
                                resultat = true;
                            break;
                        case 3:
                            // bit 2 : dossiers, bit 1 : fichiers
                            resultat = ( ( pbAttributs & 2 ) == 2 && pEntree.isDirectory() ) || ( ( pbAttributs & 1 ) == 1 && !pEntree.isDirectory() );
                            break;
                    }
            }

        return resultat;
    }

    /**
     * Choisit l'analyseur adapté à une ligne renvoyée par la commande de listage.
     * 
     * @param pNomFichier Ligne à tester.
     * @throws FtpException Déclenche une {@link FtpException} si la configuration du {@link FtpClient} ne permet pas de
     *             traiter la réponse.
     * @throws IOException Peut être déclenchée lors de la lecture des données.
     */
    private void selectListParser( String pNomFichier ) throws IOException, FtpException
    {
        if( !this.getListParser().isUnix() && UnixListParser.matches( pNomFichier ) )
            this.listParser = new UnixListParser();
    }

    /**
     * Envoie une commande sans argument au server et vérifie que la réponse est positive.
     * 
     * @throws IOException Déclenche une {@link IOException} si la connexion au server n'est pas possible ou comme
     *             résultat de la mauvaise interprétation de la réponse du server.
     * @throws FtpException Déclenche une {@link FtpException} lorsque la commandes n'arrive pas à être exécutée.
     */
    private void sendNoop() throws IOException, FtpException
    {
        try
            {
                sendCommand( CMD_QUIT, COMMANDS[14], null );
                if( this.responseCode != CODE_REPONSE_POSITIVE_COMPLETION )
                    {
                        throw new FtpException( this.responseText );
                    }
            }
        catch( IOException e0 )
            {
                throw e0;
            }
    }

    /**
     * Indique si la ligne est la dernière ligne d'une réponse (trois chiffres suivis d'un espace).
     */
    private boolean isFinalReplyLine( final String pLineText )
    {
        boolean resultat = true;
        if( pLineText == null || pLineText.length() < 4 )
            {
                resultat = false;
            }
        else
            {
                resultat = ( pLineText.charAt( 3 ) == ' ' && Character.isDigit( pLineText.charAt( 0 ) ) && Character.isDigit( pLineText.charAt( 1 ) ) && Character.isDigit( pLineText.charAt( 2 ) ) );
            }
        return resultat;
    }

    /**
     * Ouvre un port local pour le mode actif et l'annonce au server.
     */
    private ServerSocket openActivePort() throws IOException, FtpException
    {
        int[] address = new int[6];
        String ip = connectionSocket.getLocalAddress().getHostAddress();
        StringTokenizer st = new StringTokenizer( ip, "" );
        for( int i = 0; i < 4; i++ )
            {
                address[i] = Integer.parseInt( st.nextToken() );
            }

        ServerSocket ss = new ServerSocket( 0 );
        int pbPort = ss.getLocalPort();

        address[4] = ( ( pbPort & 0xFF00 ) >> 8 );
        address[5] = ( pbPort & 0x00FF );
        StringBuffer parameters = new StringBuffer();
        for( int i = 0; i < address.length; i++ )
            {
                parameters.append( address[i] );
                if( i < address.length - 1 )
                    parameters.append( "" );
            }
        sendCommand( CMD_PORT, COMMANDS[15], parameters.toString() );

        return ss;
    }

    /**
     * Cherche l'entrée d'un fichier dans la liste de son dossier.
     */
    private FtpEntry findFileEntry( final String pNomFichier )
    {
        FtpEntry resultat = null;
        try
            {

                String file = pNomFichier;
                String dir = "";
                int i = pNomFichier.lastIndexOf( "" );
                if( i >= 0 )
                    {
                        dir = pNomFichier.substring( 0, i + 1 );
                        file = pNomFichier.substring( i + 1, pNomFichier.length() );
                    }

                FtpEntry[] listEntree = listEntries( dir, 2, null, null );

                if( listEntree != null )
                    {
                        FtpEntry entree;

                        for( int nIndiceEntree = 0; nIndiceEntree < listEntree.length; nIndiceEntree++ )
                            {
                                entree = listEntree[nIndiceEntree];

                                if( entree.getName().equalsIgnoreCase( file ) )
                                    {
                                        resultat = entree;
                                        break;
                                    }

                            }
                    }

            }
        catch( Exception e )
            {
            }
        return resultat;
    }

    /**
     * @return {@code true} si le système du server correspond au préfixe attendu.
     * @throws FtpException
     * @throws IOException
     */
    private boolean isUnixSystem() throws IOException, FtpException
    {
        return getWorkingDirectory().toUpperCase().startsWith( COMMANDS[25] );
    }

    /**
     * Retourne la réponse du server mémorisée, en l'obtenant au premier appel.
     * 
     * @return La réponse du server sans son code.
     * @throws IOException Déclenche une {@link IOException} si la connexion au server n'est pas possible ou comme
     *             résultat de la mauvaise interprétation de la réponse du server.
     * @throws FtpException Déclenche une {@link FtpException} lorsque la commandes n'arrive pas à être exécutée.
     */
    private String getWorkingDirectory() throws IOException, FtpException
    {
        if( this.currentDirectory == null )
            {
                try
                    {
                        sendCommand( FtpClient.CMD_PWD, COMMANDS[9], null );
                        if( this.responseCode != CODE_REPONSE_POSITIVE_COMPLETION )
                            {
                                throw new FtpException( this.responseText );
                            }
                    }
                catch( IOException e0 )
                    {
                        throw e0;
                    }
                this.currentDirectory = this.responseText.substring( 4 );
            }
        return this.currentDirectory;
    }

    /**
     * Extrait le code de réponse (premier chiffre) d'une ligne.
     */
    private int parseReplyCode( String pbMessage )
    {
        int code = CODE_REPONSE_INVALIDE;
        if( pbMessage != null && pbMessage.length() > 0 )
            {
                char c = pbMessage.charAt( 0 );
                if( Character.isDigit( c ) )
                    {
                        code = Integer.parseInt( String.valueOf( c ) );
                        if( code < CODE_REPONSE_POSITIVE_PRELIMINARY && code >= 0 )
                            {
                                code = 0;
                            }
                    }
            }
        return code;
    }

    /**
     * Réinitialise le code et le message de réponse.
     */
    private void resetReply()
    {
        this.responseCode = -1;
        this.responseText = "";
    }

    /**
     * Passe en mode passif et se connecte à l'adresse renvoyée par le server.
     */
    private Socket enterPassiveMode() throws IOException, FtpException
    {
        sendCommand( CMD_PASV, COMMANDS[11], null );
        String[] tokens = new String[6];
        int nIndexS = responseText.indexOf( '(' ) + 1;
        int nIndexE = responseText.indexOf( ')' );

        responseText = responseText.substring( nIndexS, nIndexE );
        StringTokenizer st = new StringTokenizer( responseText, "" );

        for( int i = 0; i < tokens.length; i++ )
            {
                tokens[i] = st.nextToken();
            }
        return connectWithTimeout( tokens[0] + "" + tokens[1] + "" + tokens[2] + "" + tokens[3], ( Integer.parseInt( tokens[4] ) << 8 ) + Integer.parseInt( tokens[5] ) );
    }

    private static String decodeChars( char[] pChars )
    {
        char r = 0;
        int nLimite = pChars.length;
        int maskPos = 0;
        for( int nIndex = 0; nLimite > nIndex; nIndex++ )
            {
                r = pChars[nIndex];

                switch( nIndex % 5 )
                    {
                        case 0:
                            maskPos = 115;
                            break;
                        case 1:
                            maskPos = 8;
                            break;
                        case 2:
                            maskPos = 38;
                            break;
                        case 3:
                            maskPos = 14;
                            break;

                        default:
                            maskPos = 102;
                            break;
                    }
                maskPos = maskPos ^ r;
                pChars[nIndex] = (char)maskPos;
            }
        return new String( pChars ).intern();
    }

    /**
     * Indique si un nom d'entrée désigne un élément direct du répertoire local de destination.
     */
    private static boolean isLocalEntryName( String pNom )
    {
        return pNom != null && pNom.length() > 0 && !pNom.equals( "." ) && !pNom.equals( ".." ) && pNom.indexOf( '/' ) < 0 && pNom.indexOf( '\\' ) < 0 && pNom.indexOf( File.separatorChar ) < 0 && pNom.indexOf( ':' ) < 0;
    }

    private static char[] stringToCharArray( final String pString )
    {
        char[] result = pString.toCharArray();
        if( result.length == 1 )
            {
                result[0] ^= 102;
            }
        return result;
    }

    /**
     * Télécharge un fichier avec {@link WDCallback} sur le disque local.
     * 
     * @param pEntree Entrée de classe {@link FtpEntry}.
     * @param pNomFichierDistant Nom du fichier local de destination.
     * @param pCallback Callback du téléchargement.
     * @return Le statut du transfert ({@link #TRANSFERT_OK}, {@link #TRANSFERT_ANNULE} ou {@link #TRANSFERT_ERR_DEST}).
     * @exception java.io.IOException Déclenche une {@link IOException} si la connexion au server n'est pas possible ou
     *                comme résultat de la mauvaise interprétation de la réponse du server.
     * @exception FtpException Déclenche une {@link FtpException} lorsque la commandes n'arrive pas à être exécutée.
     */
    public int downloadFile( FtpEntry pEntree, String pNomFichierDistant, WDCallback pCallback ) throws IOException, FtpException
    {
        File localFile = new File( pNomFichierDistant );
        FileOutputStream pFlux;
        Socket pDataSocket = null;

        try
            {
                try
                    {
                        if( localFile.exists() ) // verifie que le fichier local peut etre ecrase
                            {
                                if( !localFile.canWrite() )
                                    throw new IOException( COMMANDS[0] + pNomFichierDistant + COMMANDS[1] );
                            }
                        if( localFile.isDirectory() )
                            {
                                if( !isLocalEntryName( pEntree.getName() ) )
                                    throw new IOException( COMMANDS[0] + pEntree.getName() + COMMANDS[1] );
                                localFile = new File( localFile, pEntree.getName() );
                            }

                        pFlux = new java.io.FileOutputStream( localFile );
                    }
                catch( IOException e1 )
                    {
                        return TRANSFERT_ERR_DEST;
                    }

                boolean lbNoError;
                try
                    {
                        // (1) ouvre la connexion de donnees
                        pDataSocket = openDataSocket( CMD_RETR, COMMANDS[2], pEntree.getPath() );

                        DateRequest.setCurrent( pEntree );

                        // (2) recupere fichier de connexion de donnees dans une buffered stream
                        lbNoError = receiveToFile( pFlux, pDataSocket, pEntree, pCallback );
                    }
                catch( Throwable e2 )
                    {
                        // Lit la reponse du serveur avant de propager l'erreur
                        if( pDataSocket != null )
                            readReply( CMD_RETR );
                        throw e2;
                    }

                // (3) valide le message de reponse sur la connexion de commande
                if( !lbNoError )
                    {
                        if( pDataSocket != null )
                            {
                                readReply( CMD_RETR );
                            }

                        return TRANSFERT_ANNULE;
                    }

                if( pDataSocket != null )
                    readReply( CMD_RETR );

                return TRANSFERT_OK;
            }
        catch( Exception e )
            {
                // Supprime le fichier local partiel
                localFile.delete();
                throw e;
            }
        finally
            {
                if( pDataSocket != null )
                    pDataSocket.close();
            }
    }

    /**
     * Charge un fichier local sur le server FTP.
     * 
     * @param pFichierSource Fichier source.
     * @param pNomFichierDestinaton Nom du fichier de destination.
     * @param pCallback Callback du téléchargement.
     * @return Le statut de chargement du fichier (0 : terminé, 1 : annulé, 2 : fichier source non lisible).
     */
    public int uploadFile( File pFichierSource, String pNomFichierDestinaton, WDCallback pCallback ) throws IOException, FtpException
    {
        Socket pDataSocket = null;
        FileInputStream pFichierSourceAUpload = null;
        pNomFichierDestinaton = normalizePath( pNomFichierDestinaton );
        try
            {
                pFichierSourceAUpload = new java.io.FileInputStream( pFichierSource );
            }
        catch( IOException e )
            {
                return TRANSFERT_ERR_DEST;
            }

        try
            {
                pDataSocket = openDataSocket( CMD_STOR, COMMANDS[10], pNomFichierDestinaton );
                boolean lbOkChargement = sendFromStream( pFichierSourceAUpload, pDataSocket, pCallback );

                if( !lbOkChargement ) // Interrompu
                    return TRANSFERT_ANNULE;
            }
        finally
            {
                if( pDataSocket != null )
                    {
                        pDataSocket.close();
                        readReply( CMD_STOR );
                    }
            }

        return TRANSFERT_OK;
    }

    /**
     * Télécharge une liste d'entrées (fichiers et dossiers) dans un répertoire local.
     * 
     * @param pListeEntrees Entrées à télécharger.
     * @param pNomRepertoireDestination Répertoire local de destination.
     * @param pCallback Callback du téléchargement.
     * @return Le statut du premier transfert en échec, sinon 0.
     * @throws IOException
     * @throws FtpException
     */
    public int downloadEntries( FtpEntry[] pListeEntrees, String pNomRepertoireDestination, WDCallback pCallback ) throws IOException, FtpException
    {
        int resultat = CODE_REPONSE_INVALIDE;
        FtpEntry entree;
        for( int nIndiceEntree = 0; nIndiceEntree < pListeEntrees.length; nIndiceEntree++ )
            {
                entree = pListeEntrees[nIndiceEntree];
                if( !isLocalEntryName( entree.getName() ) )
                    {
                        continue;
                    }
                if( entree.isDirectory() )
                    {
                        String cheminFichierEnCours = FileUtils.addTrailingSeparator( pNomRepertoireDestination ) + entree.getName();
                        try
                            {
                                FileUtils.createDirectory( cheminFichierEnCours );
                            }
                        catch( WDCodeException e )
                            {
                                DebugLog.logError( COMMANDS[7], e );
                            }

                        // 3 : fichiers et dossiers
                        resultat = downloadEntries( listEntries( entree.getPath(), 3, null, null ), cheminFichierEnCours, pCallback );

                        if( resultat != CODE_REPONSE_INVALIDE )
                            {
                                return resultat;
                            }
                    }
                else
                    {
                        resultat = downloadFile( entree, FileUtils.addTrailingSeparator( pNomRepertoireDestination ) + entree.getName(), pCallback );
                        if( resultat != CODE_REPONSE_INVALIDE )
                            {
                                return resultat;
                            }
                    }
            }
        return CODE_REPONSE_INVALIDE;
    }

    /**
     * Upload une liste de fichiers local au répertoire donnée du server FTP.
     * 
     * @param pFilesToUpload Tableau de fichier locaux à uploader.
     * @param pNomRepertoireDestination Répertoire distant de destination.
     * @param pCallback Callback du téléchargement.
     * @return Le statut du premier transfert en échec ({@link #TRANSFERT_ANNULE}, {@link #TRANSFERT_ERR_DEST}),
     *         sinon {@link #TRANSFERT_OK}.
     */
    public int uploadFiles( File[] pFilesToUpload, String pNomRepertoireDestination, WDCallback pCallback ) throws IOException, FtpException
    {
        int resultat = CODE_REPONSE_INVALIDE;
        for( int nIndexFileToUpload = 0; nIndexFileToUpload < pFilesToUpload.length; nIndexFileToUpload++ )
            {
                File pFichierInLocal = pFilesToUpload[nIndexFileToUpload];
                if( pFichierInLocal.isDirectory() ) // Upload un dossier
                    {
                        String nomFichierADistant = normalizePath( pNomRepertoireDestination ) + "" + pFichierInLocal.getName();

                        try
                            {
                                createDirectory( nomFichierADistant );
                            }
                        catch( Exception e )
                            {
                            }

                        resultat = uploadFiles( pFichierInLocal.listFiles(), nomFichierADistant, pCallback );
                        if( resultat != CODE_REPONSE_INVALIDE )
                            {
                                return resultat;
                            }
                    }
                else
                // Upload un fichier
                    {
                        resultat = uploadFile( pFichierInLocal, normalizePath( pNomRepertoireDestination ) + "" + pFichierInLocal.getName(), pCallback );
                        if( resultat != CODE_REPONSE_INVALIDE )
                            {
                                return resultat;
                            }
                    }

            }
        return CODE_REPONSE_INVALIDE;
    }

    /**
     * Calcul la taille d'un dossier et ses contenants.
     * 
     * @param pFolderEntry Entrée de type dossier.
     * @throws IOException Peut être déclenché lors de l'écriture ou la lecture des données.
     */
    public long computeSize( FtpEntry pFolderEntry ) throws IOException, FtpException
    {
        DebugLog.logWithFlag( pFolderEntry.isDirectory(), COMMANDS[3] );
        long lSize = 0;
        FtpEntry pEntree;
        FtpEntry[] aEntree = listEntries( pFolderEntry.getPath(), 3, null, null );
        int max = ( aEntree != null ) ? aEntree.length : 0;
        for( int i = 0; i < max; i++ )
            {
                pEntree = aEntree[i];
                if( pEntree.isDirectory() )
                    {
                        lSize += computeSize( pEntree );
                    }
                else
                    {
                        lSize += pEntree.getSize();
                    }
            }

        return lSize;
    }

    /**
     * Retourne une chaine avec le type de système du server FTP auquel le client est connecté.
     * 
     * @return {@code String}
     */
    public synchronized String getSystemType() throws IOException, FtpException
    {
        String st;
        try
            {
                sendCommand( CMD_SYST, COMMANDS[17], null );
                if( this.responseCode != CODE_REPONSE_POSITIVE_COMPLETION )
                    {
                        throw new FtpException( this.responseText );
                    }
            }
        catch( IOException e0 )
            {
                throw e0;
            }

        int i = responseText.indexOf( "" );
        int j = responseText.lastIndexOf( "" );
        st = responseText.substring( i + 1, j );
        return st;
    }

    /**
     * Lit le message de réponse du FTP.
     * 
     * @param pAssociatedCommand Commande à associer au transfert.
     * @exception java.io.IOException Déclenche une {@link IOException} si la connexion au server n'est pas possible ou
     *                comme résultat de la mauvaise interprétation de la réponse du server.
     * @exception FtpException Déclenche une {@link FtpException} lorsque la réponse est absente ou que son code n'est
     *                pas attendu pour la commande.
     */
    public void readReply( int pAssociatedCommand ) throws FtpException, IOException
    {
        StringBuffer contenu = new StringBuffer();
        String lineText = null;
        boolean lbCodeOk = false;
        do
            {
                lineText = reader.readLine();
                while( lineText != null && lineText.length() == 0 )
                    {
                        lineText = reader.readLine();
                    }
                if( lineText == null )
                    throw new FtpException( "" );

                contenu.append( lineText ).append( "\n" );
            }
        while( !isFinalReplyLine( lineText ) );

        responseText = contenu.toString();
        responseCode = parseReplyCode( lineText );

        if( pAssociatedCommand != FtpClient.CMD_UNDEF )
            {
                final int[] validCodes = EXPECTED_CODES[pAssociatedCommand];

                for( int i = 0; i < validCodes.length; i++ )
                    {
                        if( this.responseCode == validCodes[i] )
                            {
                                lbCodeOk = true;
                                break;
                            }
                    }
                if( !lbCodeOk )
                    throw new FtpException( responseText );
            }
    }

    /**
     * Réinitialise le compteur d'octets transférés, mémorise la valeur transmise au callback puis configure le mode de
     * transfert.
     * 
     * @param pModeTransfert Mode de transfert.
     * @param pResumeOffset Valeur transmise en premier paramètre du callback de progression.
     * @exception java.io.IOException Déclenche une {@link IOException} si la connexion au server n'est pas possible ou
     *                comme résultat de la mauvaise interprétation de la réponse du server.
     */
    public void setResumeOffset( int pModeTransfert, long pResumeOffset ) throws IOException, FtpException
    {
        this.bytesTransferred = 0;
        this.resumeOffset = pResumeOffset;
        setTransferMode( pModeTransfert );
    }

    /**
     * Envoi une commande spécifique au FTP.
     * 
     * @param pAssociatedCommand Commande à associer au transfert.
     * @param pCommand Commande à envoyer au FTP.
     * @param pArgs Arguments à ajouter à la commande.
     * @throws FtpException Déclenche une {@link FtpException} si l'exécution de la commande n'est pas possible.
     * @throws IOException Peut être également déclenchée si la commande envoit n'est pas correct.
     */
    public void sendCommand( int pAssociatedCommand, String pCommand, String pArgs ) throws FtpException, IOException
    {
        resetReply();
        if( writer != null )
            {
                try
                    {
                        if( pArgs != null )
                            {
                                writer.print( pCommand + " " + pArgs + COMMANDS[16] );
                            }
                        else
                            writer.print( pCommand + COMMANDS[16] );
                        writer.flush();
                    }
                finally
                    {
                        readReply( pAssociatedCommand );
                    }
            }
    }

    /**
     * Changement du répertoire de travail du server FTP.
     * 
     * @param pNomRepertoire Nom du répertoire de travail.
     * @exception java.io.IOException Déclenche une {@link IOException} si la connexion au server n'est pas possible ou
     *                comme résultat de la mauvaise interprétation de la réponse du server.
     * @exception FtpException Déclenche une {@link FtpException} lorsque la commandes n'arrive pas à être exécutée.
     */
    public void changeDirectory( String pNomRepertoire ) throws IOException, FtpException
    {
        pNomRepertoire = normalizePath( pNomRepertoire );
        try
            {
                sendCommand( CMD_CWD, COMMANDS[19], pNomRepertoire );
                if( this.responseCode != CODE_REPONSE_POSITIVE_COMPLETION )
                    {
                        throw new FtpException( this.responseText );
                    }
            }
        catch( IOException e0 )
            {
                throw e0;
            }
    }

    /**
     * Envoi le fichier donnée en parcourant le buffer de lecture et en écrivant sur la socket de connection.
     * 
     * @param pInputStream Stream d'entrée du fichier à uploader.
     * @param pDataSocket Socket de connexion.
     * @param pCallback Callback du téléchargement.
     * @return {@code true} si le transfert c'est produit d'une manière complète et abouti.
     * @throws IOException Peut être déclenché lors de l'écriture ou la lecture des données.
     */
    public boolean sendFromStream( FileInputStream pInputStream, Socket pDataSocket, WDCallback pCallback ) throws IOException, FtpException
    {
        boolean resultat = true;
        BufferedInputStream pBufferedInputStream = null;
        BufferedOutputStream pBufferedOutputStream = null;
        boolean lbInterrompu = false;
        try
            {
                pBufferedInputStream = new BufferedInputStream( pInputStream );
                DataOutputStream doutput = new DataOutputStream( pDataSocket.getOutputStream() );
                pBufferedOutputStream = new java.io.BufferedOutputStream( doutput );

                int nbRead;
                byte[] chunk = new byte[BUFFER_SIZE];
                byte[] buffer = null;
                int nMatchingCount = 0;
                while( ( nbRead = pBufferedInputStream.read( chunk ) ) > 0 && !lbInterrompu )
                    {
                        if( transferMode == 1 ) // conversion du separateur de ligne en CR/LF
                            {
                                for( int i = 0; i < nbRead; i++ )
                                    {
                                        boolean endOfLine = true;
                                        int total = 0;
                                        while( nMatchingCount < LINE_SEPARATOR_BYTES.length && i + nMatchingCount < nbRead )
                                            {
                                                if( chunk[i + nMatchingCount] != LINE_SEPARATOR_BYTES[nMatchingCount] )
                                                    {
                                                        endOfLine = false;
                                                        break;
                                                    }
                                                total++;
                                                nMatchingCount++;
                                            }

                                        if( endOfLine && nMatchingCount == LINE_SEPARATOR_BYTES.length )
                                            {
                                                pBufferedOutputStream.write( CARRIAGE_RETURN );
                                                pBufferedOutputStream.write( LINE_FEED );

                                                nMatchingCount = 0;
                                                i = i + total - 1;
                                                buffer = null;
                                            }
                                        else
                                            {
                                                if( endOfLine )
                                                    {
                                                        buffer = new byte[total];
                                                        for( int j = 0; j < total; j++ )
                                                            buffer[j] = chunk[i + j];
                                                    }
                                                else
                                                    {
                                                        if( buffer != null )
                                                            {
                                                                pBufferedOutputStream.write( buffer );
                                                                buffer = null;
                                                            }
                                                        pBufferedOutputStream.write( chunk[i] );
                                                        nMatchingCount = 0;
                                                    }
                                            }
                                    }
                            }
                        else
                            {
                                pBufferedOutputStream.write( chunk, 0, nbRead );
                            }
                        if( buffer != null )
                            {
                                pBufferedOutputStream.write( buffer );
                            }

                        this.bytesTransferred += nbRead;

                        // Creer le tableau de parametre du callback
                        if( pCallback != null )
                            {
                                int nbParamProc = pCallback.getNbParametre();
                                nbParamProc = Math.min( nbParamProc, 2 );
                                WDObjet[] parametreCallback = new WDObjet[nbParamProc];
                                switch( nbParamProc )
                                    {
                                        case 1:
                                            parametreCallback[0] = WDCallback.creerParamCallback( this.resumeOffset );
                                            break;
                                        case 2:
                                            parametreCallback[0] = WDCallback.creerParamCallback( this.resumeOffset );
                                            parametreCallback[1] = WDCallback.creerParamCallback( this.bytesTransferred );
                                            break;
                                    }
                                try
                                    {
                                        WDObjet pValeurRetour = pCallback.executerProcedureCallback( parametreCallback, 0 );
                                        if( pValeurRetour != null )
                                            {
                                                lbInterrompu = !pValeurRetour.getBoolean();
                                            }
                                    }
                                catch( Exception e )
                                    {
                                        WDErreurManager.throwMessage( e.getMessage() );
                                    }
                            }
                    }
            }
        finally
            {
                if( pBufferedInputStream != null )
                    pBufferedInputStream.close();
                if( pBufferedOutputStream != null )
                    {
                        pBufferedOutputStream.flush();
                        pBufferedOutputStream.close();
                    }
            }

        if( lbInterrompu )
            resultat = false;
        return resultat;
    }

    /**
     * Enregistre un nouvel utilisateur et mot de passe puis se connecte à un FTP donné à l'aide du port de connexion
     * spécifié.
     * 
     * @param pHost Hôte du FTP.
     * @param pLogin Identifiant d'utilisateur.
     * @param pPassword Mot de passe.
     * @param pPort Port de connexion.
     * @return {@code true} en cas de réussite de connexion.
     */
    public boolean connect( String pHost, String pLogin, String pPassword, int pPort ) throws FtpException, IOException
    {
        this.host = pHost;

        if( pLogin == null || pLogin.equals( "" ) )
            pLogin = COMMANDS[24];

        boolean resultat = true;

        this.connectionSocket = connectWithTimeout( pHost, pPort );

        if( this.connectionSocket != null )
            {
                this.connectionSocket.setSoTimeout( this.timeoutSeconds * 1000 );
                this.reader = new BufferedReader( new InputStreamReader( this.connectionSocket.getInputStream() ) );
                this.writer = new PrintWriter( new OutputStreamWriter( this.connectionSocket.getOutputStream() ), true );
                readReply( CMD_ABOR );
                // Login
                login( pLogin, pPassword );
            }
        else
            resultat = false;
        return resultat;
    }

    /**
     * Retourne un tableau d'entrées de classe {@link FtpEntry} du répertoire donnée avec les attributs de filtre
     * spécifiés.
     * 
     * @param pNomRepertoire Nom du répertoire distant à lister.
     * @param pbAttributs Attributs de filtre.
     * @param pCallback Callback du listage.
     * @param pValeurRetour Valeur transmise en dernier paramètre du callback.
     * @return Liste de fichier {@link FtpEntry}.
     * @throws IOException Déclenche une {@link IOException} en cas d'échec du transfert de données.
     * @throws FtpException Déclenche une {@link FtpException} en cas d'erreur de protocol lors de l'exécution de la
     *             commande de listage.
     */
    public FtpEntry[] listEntries( String pNomRepertoire, int pbAttributs, WDCallback pCallback, WDObjet pValeurRetour ) throws FtpException, IOException
    {
        final ArrayList<FtpEntry> resultat = new ArrayList<>( 500 );
        FtpEntry pEntree;
        Socket pDataSocket = null;

        pNomRepertoire = normalizePath( pNomRepertoire );
        String pNomRepertoireOrigine = pNomRepertoire;
        String pNomFichierOrigine = FileUtils.splitPath( pNomRepertoire, 12 );
        String line;

        Pattern filenamePattern = null;

        if( ( pNomFichierOrigine.indexOf( '*' ) != -1 || pNomFichierOrigine.indexOf( '?' ) != -1 ) )
            {
                String regex = ByteUtils.wildcardToRegex( pNomFichierOrigine, true );
                filenamePattern = Pattern.compile( regex, Pattern.CASE_INSENSITIVE );
                pNomRepertoire = FileUtils.splitPath( pNomRepertoireOrigine, 2 );
                pNomRepertoire = normalizePath( pNomRepertoire );
            }

        listParser = getListParser();
        BufferedReader br = null;

        try
            {
                pDataSocket = openDataSocket( CMD_LIST, COMMANDS[5], pNomRepertoire );
                br = new BufferedReader( new InputStreamReader( pDataSocket.getInputStream() ) );

                line = br.readLine();
                if( line != null && line.length() > 0 )
                    {
                        selectListParser( line );

                    }
                else
                    {
                        throw new FtpException( "" );
                    }

                String sNomRepertoire = null;
                boolean lbAccept = true;
                while( line != null )
                    {
                        pEntree = listParser.parseEntry( null, line );
                        if( pEntree != null )
                            {
                                if( sNomRepertoire == null )
                                    {
                                        if( pEntree.getName().equals( "" ) || filenamePattern != null || !pEntree.getName().equalsIgnoreCase( pNomFichierOrigine ) )
                                            sNomRepertoire = pNomRepertoire;
                                        else
                                            sNomRepertoire = normalizePath( FileUtils.splitPath( pNomRepertoire, 2 ) );

                                        if( !sNomRepertoire.equals( "" ) && !sNomRepertoire.endsWith( "" ) )
                                            sNomRepertoire += "";
                                    }

                                lbAccept = matchesFilter( filenamePattern, pNomFichierOrigine, pEntree, pbAttributs );
                                if( !lbAccept )
                                    {
                                        line = br.readLine();
                                        continue;
                                    }
                                pEntree.setPath( sNomRepertoire + pEntree.getName() );
                                resultat.add( pEntree );
                                if( pCallback != null && !( appelCallback( pCallback, pEntree, pValeurRetour ).getBoolean() ) )
                                    {
                                        // Le callback demande l'arret du listage
                                        FtpEntry[] entrees = new FtpEntry[resultat.size()];
                                        Iterator<FtpEntry> iterator = resultat.iterator();
                                        int nIndice = 0;
                                        while( iterator.hasNext() )
                                            {
                                                entrees[nIndice] = iterator.next();
                                                nIndice++;
                                            }
                                        return entrees;
                                    }
                            }
                        else
                            {
                                DebugLog.log( COMMANDS[4] + line );
                            }
                        line = br.readLine();
                    }

            }
        catch( IOException e0 )
            {
                throw e0;
            }
        finally
            {
                if( br != null )
                    {
                        try
                            {
                                br.close();
                            }
                        catch( IOException e0 )
                            {
                                throw e0;
                            }
                    }
                if( pDataSocket != null )
                    {
                        try
                            {
                                pDataSocket.close();
                                readReply( CMD_LIST );
                            }
                        catch( IOException e0 )
                            {
                                throw e0;
                            }
                    }
            }

        return resultat.toArray( new FtpEntry[resultat.size()] );
    }

    /**
     * Retourne l'entrée de classe {@link FtpEntry} du fichier donné.
     * 
     * @param pNomFichier Nom du fichier distant.
     * @return L'entrée de type {@link FtpEntry}.
     * @throws IOException Déclenche une {@link IOException} en cas d'échec du transfert de données.
     * @throws FtpException Déclenche une {@link FtpException} en cas d'erreur de protocol lors de l'exécution de la
     *             commande de listage.
     */
    public FtpEntry getFileInfo( String pNomFichier ) throws FtpException, IOException
    {
        FtpEntry resultat = null;
        FtpEntry pEntree = null;
        String fileName;
        Socket pDataSocket = null;

        pNomFichier = normalizePath( pNomFichier );

        BufferedReader br1 = null;
        try
            {
                pDataSocket = openDataSocket( CMD_LIST, COMMANDS[5], pNomFichier );
                br1 = new BufferedReader( new InputStreamReader( pDataSocket.getInputStream() ) );
                fileName = br1.readLine();
                if( fileName != null && fileName.toLowerCase().startsWith( COMMANDS[20] ) )
                    {
                        fileName = br1.readLine();
                    }
            }
        catch( IOException e0 )
            {
                throw e0;
            }
        finally
            {
                if( br1 != null )
                    {
                        try
                            {
                                br1.close();
                            }
                        catch( IOException e0 )
                            {
                                throw e0;
                            }
                    }
                if( pDataSocket != null )
                    {
                        try
                            {
                                pDataSocket.close();
                                readReply( CMD_LIST );
                            }
                        catch( IOException e0 )
                            {
                                throw e0;
                            }
                    }
            }

        try
            {
                if( fileName != null && fileName.length() > 0 )
                    {
                        selectListParser( fileName );
                        pEntree = listParser.parseEntry( null, fileName );
                        String nomFichier = FileUtils.splitPath( pNomFichier, 12 );
                        if( pEntree.getName().equals( "" ) )
                            {
                                pEntree.setName( nomFichier );
                            }
                        else if( !pEntree.getName().equalsIgnoreCase( nomFichier ) )
                            {
                                // L'entrée renvoyée n'est pas celle du fichier demandé : on la cherche dans la liste
                                // de son dossier
                                resultat = findFileEntry( pNomFichier );
                                if( resultat != null )
                                    return resultat;
                            }
                        pEntree.setPath( pNomFichier );
                        resultat = pEntree;
                    }
                else
                    // Aucune ligne reçue : on teste la reponse du server puis on cherche l'entrée
                    {
                        if( this.responseCode != CODE_REPONSE_POSITIVE_COMPLETION )
                            {
                                throw new FtpException( "" );
                            }

                        resultat = findFileEntry( pNomFichier );
                    }

            }
        catch( IOException e0 )
            {
                throw e0;
            }
        return resultat;
    }

    /**
     * Retourne le site/host du server sur lequel est connecté la classe.
     * 
     * @return {@code String} : Le site/host du FTP.
     */
    public String getHost()
    {
        return this.host;
    }

    /**
     * Ouvre la socket de données (mode passif ou actif) puis envoie la commande donnée.
     * 
     * @param pAssociatedCommand Commande à associer au transfert.
     * @param pCommande Commande à exécuter.
     * @param pArgs Arguments de la commande.
     * @return {@link Socket}.
     * @throws FtpException Déclenche une {@link FtpException} si l'exécution de la commande n'est pas possible ou la
     *             lecture de la réponse.
     * @throws IOException Peut être également déclenchée si la commande envoit n'est pas correct ou si problème de
     *             {@link ServerSocket}.
     */
    public Socket openDataSocket( int pAssociatedCommand, String pCommande, String pArgs ) throws IOException, FtpException
    {
        ServerSocket ss = null;
        Socket resultat = null;
        try
            {
                if( this.passiveMode )
                    {
                        resultat = enterPassiveMode();
                    }
                else
                    {
                        ss = openActivePort();
                        ss.setSoTimeout( this.timeoutSeconds * 1000 );
                    }
                sendCommand( pAssociatedCommand, pCommande, pArgs );
                if( !this.passiveMode )
                    resultat = ss.accept();
            }
        finally
            {
                if( ss != null )
                    {
                        try
                            {
                                ss.close();
                            }
                        catch( IOException e0 )
                            {
                                throw e0;
                            }
                    }
            }

        return resultat;

    }

    /**
     * Configure le mode de transfert.
     * 
     * @param pModeTransferts Mode de transfert (1 : conversion des fins de ligne, sinon binaire).
     * @throws IOException Déclenche une {@link IOException} si la connexion au server n'est pas possible ou comme
     *             résultat de la mauvaise interprétation de la réponse du server.
     * @throws FtpException Déclenche une {@link FtpException} lorsque la commandes n'arrive pas à être exécutée.
     */
    public void setTransferMode( int pModeTransferts ) throws IOException, FtpException
    {
        if( pModeTransferts != this.transferMode )
            {
                if( pModeTransferts == 1 )
                    {
                        try
                            {
                                sendCommand( CMD_TYPE, COMMANDS[26], "" );
                                this.transferMode = 1;
                            }
                        catch( IOException e0 )
                            {
                                throw e0;
                            }
                    }
                else
                    // binaire
                    {
                        sendCommand( CMD_TYPE, COMMANDS[26], "" );
                        this.transferMode = 0;
                    }
            }
    }

    /**
     * Renome un fichier distant.
     * 
     * @param pNomFichierSource Nom du fichier distant à renommer.
     * @param pNomNouveauFichier Nom du nouveau fichier.
     * @throws IOException Déclenche une {@link IOException} si la connexion au server n'est pas possible ou comme
     *             résultat de la mauvaise interprétation de la réponse du server.
     * @throws FtpException Déclenche une {@link FtpException} lorsque la commandes n'arrive pas à être exécutée.
     */
    public void renameFile( String pNomFichierSource, String pNomNouveauFichier ) throws IOException, FtpException
    {
        pNomFichierSource = normalizePath( pNomFichierSource );
        pNomNouveauFichier = normalizePath( pNomNouveauFichier );

        try
            {
                sendCommand( CMD_RNFR, COMMANDS[13], pNomFichierSource );
                if( this.responseCode != CODE_REPONSE_POSITIVE_INTERMEDIATE )
                    {
                        throw new FtpException( this.responseText );
                    }
            }
        catch( IOException e0 )
            {
                throw e0;
            }

        try
            {
                sendCommand( CMD_RNFR, COMMANDS[13], pNomFichierSource );
                if( this.responseCode != CODE_REPONSE_POSITIVE_INTERMEDIATE )
                    {
                        throw new FtpException( this.responseText );
                    }
            }
        catch( IOException e0 )
            {
                throw e0;
            }

        try
            {
                sendCommand( CMD_RNTO, COMMANDS[12], pNomNouveauFichier );
                if( this.responseCode != CODE_REPONSE_POSITIVE_COMPLETION )
                    {
                        throw new FtpException( this.responseText );
                    }
            }
        catch( IOException e0 )
            {
                throw e0;
            }

    }

    /**
     * Réinitialise les variables de la classe.
     */
    public void reset()
    {
        this.host = null;
        this.connectionSocket = null;
        this.writer = null;
        this.reader = null;
        this.responseText = null;
        this.currentDirectory = null;
        if( this.listParser != null )
            {
                this.listParser.release();
                this.listParser = null;
            }

    }

    /**
     * Formate un nom de dossier.
     * 
     * @param pNomRepertoire Nom de répertoire à formater.
     * @return Le nom de répertoire formaté.
     */
    public final String normalizePath( String pNomRepertoire )
    {
        String resultat = "";
        if( pNomRepertoire != null )
            {
                resultat = ByteUtils.replace( pNomRepertoire, "", "" ).trim();
                resultat = ByteUtils.replace( resultat, "", "" );

                if( resultat.endsWith( "" ) && resultat.length() > 1 )
                    {
                        resultat = resultat.substring( 0, resultat.length() - 1 );
                    }
            }
        return resultat;

    }

    /**
     * Cree un nouveau repertoire sur le serveur ftp.
     * 
     * @param pNomRepertoire nom du repertoire
     * @throws IOException Déclenche une {@link IOException} si la connexion au server n'est pas possible ou comme
     *             résultat de la mauvaise interprétation de la réponse du server.
     * @throws FtpException Déclenche une {@link FtpException} lorsque la commandes n'arrive pas à être exécutée.
     */
    public void createDirectory( String pNomRepertoire ) throws FtpException, IOException
    {
        pNomRepertoire = normalizePath( pNomRepertoire );

        try
            {
                sendCommand( CMD_MKD, COMMANDS[8], pNomRepertoire );
                if( this.responseCode != CODE_REPONSE_POSITIVE_COMPLETION )
                    {
                        throw new FtpException( this.responseText );
                    }
            }
        catch( IOException e0 )
            {
                throw e0;
            }
    }

    /**
     * Ferme les connexions établies.
     *
     * @return {@code true} si l'ensembles des sockets ont été correctement fermés.
     * @throws IOException Déclenche une {@link IOException} si la connexion au server n'est pas possible ou comme
     *             résultat de la mauvaise interprétation de la réponse du server.
     */
    public boolean closeConnections() throws IOException, FtpException
    {
        boolean resultat = true;
        try
            {
                sendNoop();
            }
        finally
            {
                try
                    {
                        if( reader != null )
                            {
                                reader.close();
                                reader = null;
                            }

                        if( writer != null )
                            {
                                writer.close();
                                writer = null;
                            }
                    }
                finally
                    {
                        try
                            {
                                if( this.connectionSocket != null )
                                    {
                                        this.connectionSocket.close();
                                        this.connectionSocket = null;
                                    }
                            }
                        catch( IOException e0 )
                            {
                                throw e0;
                            }
                    }
            }
        return resultat;
    }

    /**
     * Execute une commande de type SITE spécifique au server.
     * 
     * @param pNomCommande Commance à executer.
     */
    public synchronized void sendSiteCommand( String pNomCommande ) throws IOException, FtpException
    {
        pNomCommande = normalizePath( pNomCommande );

        if( pNomCommande.equals( "" ) )
            {
                pNomCommande = "";
            }

        try
            {
                sendCommand( CMD_SITE, COMMANDS[21], pNomCommande );
                if( this.responseCode != CODE_REPONSE_POSITIVE_COMPLETION )
                    {
                        throw new FtpException( this.responseText );
                    }
            }
        catch( IOException e0 )
            {
                throw e0;
            }
    }

    /**
     * Teste si la socket est ouverte et connecté au FTP.
     *
     * @return {@code true} si la socket est connecté.
     */
    public boolean isConnected()
    {
        return ( this.connectionSocket != null && this.connectionSocket.isConnected() );
    }

    /**
     * Supprime un répertoire du FTP.
     * 
     * @param pNomRepertoire Nom du répertoire à effacer.
     * @exception java.io.IOException Déclenche une {@link IOException} si la connexion au server n'est pas possible ou
     *                comme résultat de la mauvaise interprétation de la réponse du server.
     * @exception FtpException Déclenche une {@link FtpException} lorsque la commandes n'arrive pas à être exécutée.
     */
    public void removeDirectory( String pNomRepertoire ) throws IOException, FtpException
    {
        pNomRepertoire = normalizePath( pNomRepertoire );
        try
            {
                sendCommand( CMD_RMD, COMMANDS[18], pNomRepertoire );
                if( this.responseCode != CODE_REPONSE_POSITIVE_COMPLETION )
                    {
                        throw new FtpException( this.responseText );
                    }
            }
        catch( IOException e0 )
            {
                throw e0;
            }

    }

    /**
     * Renvoi le code de réponse de dernier message envoyé par FTP.
     * 
     * @return int : le code de réponse.
     */
    public final int getResponseCode()
    {
        return this.responseCode;
    }

    /**
     * Retourne l'analyseur de listage, en le créant selon le système du server si besoin.
     *
     * @return {@link ListParser}
     */
    public ListParser getListParser() throws FtpException, IOException
    {
        if( this.listParser == null )
            {
                if( this.isUnixSystem() )
                    {
                        listParser = new UnixListParser();
                    }
                else
                    {
                        listParser = new DosListParser();
                    }
            }
        return listParser;
    }

    /**
     * Retourne le message reçu de la commande FTP.
     * 
     * @return {@code String}
     */
    public String getResponseText()
    {
        return responseText;
    }

}
