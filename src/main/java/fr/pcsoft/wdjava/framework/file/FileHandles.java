package fr.pcsoft.wdjava.framework.file;

import fr.pcsoft.wdjava.framework.exception.WDCodeException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.FrameworkConstants;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Classe statique réunissant les fonctions de gestion des descripteurs de fichiers.<br>
 */
public class FileHandles
{
   /**
    * Table qui répertroie tous les descripteurs de fichiers utilisées par l'application.<br>
    *
    */
   private static Hashtable openFiles = null;

   /**
    * Descripteur du prochain descripteur de fichier ouvert par l'application.<br>
    *
    */
   private static int nextHandleId = 0;

   /**
    * Tableau des chaînes utilisées par la gestion des descripteurs de fichiers.<br>
    *
    */
   private final static String[] messageKeys =
   {
         decodeString(prepareChars("")),
         decodeString(prepareChars("")),
         decodeString(prepareChars("")),
         decodeString(prepareChars("")),
         decodeString(prepareChars("")),
         decodeString(prepareChars("")),
         decodeString(prepareChars("")),
         decodeString(prepareChars("")),
         decodeString(prepareChars("")),
         decodeString(prepareChars("")),
         decodeString(prepareChars("")),
         decodeString(prepareChars("")),
         decodeString(prepareChars(""))
   };

   /**
    * Fonction d'écriture d'une chaine de caractère dans un fichier.<br>
    *
    * @param nIdDescripteur
    *           (<code>int</code>) Descripteur du fichier
    * @param sTexte
    *           (<code>String</code>) Chaine de caractères à écrire
    * @param nNbCaractere
    *           (<code>int</code>) Nombre de caractères maximums à écrire. <code>-1</code> pour la totalité de la chaine.
    * @return (<code>int</code>) Nombre de caractères écrits.
    * @throws WDCodeException
    *            Exception levée lors d'une erreur d'écriture
    */
   public final static int write( int nIdDescripteur, String sTexte, int nNbCaractere )
         throws WDCodeException
   {

      int nTailleEcrite = 0;
      FileHandle descripteur = getHandle( nIdDescripteur );
      if( descripteur == null )
         WDErreurManager.throwMessage( WDMSG.formatMessageAlt(
               messageKeys[0],
               nIdDescripteur + "" ) );

      try
      {
         RandomAccessFile fichier = descripteur.getRandomAccessFile();

         if( nNbCaractere >= 0 )
         {
            sTexte = sTexte.substring( 0,
                  Math.min( nNbCaractere, sTexte.length() ) );
         }

         byte[] contenu = ValueConverter.getBytesDefault( sTexte );
         fichier.write( contenu );
         nTailleEcrite = sTexte.length();
      }
      catch( IOException e )
      {
         throw new WDCodeException( WDMSG.formatMessageAlt(
               messageKeys[1],
               descripteur.getPath() ), e.getMessage() );
      }
      return nTailleEcrite;
   }

   /**
    * Fonction d'écriture d'une tableau d'octet dans un fichier.<br>
    *
    * @param nIdDescripteur
    *           (<code>int</code>) Descripteur du fichier
    * @param tabValeurs
    *           (<code>byte[]</code>) Tableau d'octets à écrire
    * @param nNbCaractere
    *           (<code>int</code>) Nombre d'octets maximum à écrire. <code>-1</code> pour la totalité du tableau.
    * @param tabEnteteFichier
    *           (<code>byte[]</code>) Tableau d'octets contenant une entête pour le fichier binaire.
    * @return (<code>int</code>) Nombre d'octets écrits.
    * @throws WDCodeException
    * 		En cas d'erreur d'écriture
    */
   public final static int writeBuffer( int nIdDescripteur, byte[] tabValeurs, int nNbCaractere, byte[] tabEnteteFichier )
         throws WDCodeException
   {

      int nTailleEcrite = 0;
      FileHandle descripteur = getHandle( nIdDescripteur );
      if( descripteur == null )
         WDErreurManager.throwMessage( WDMSG.formatMessageAlt(
               messageKeys[0],
               String.valueOf( nIdDescripteur ) ) );

      if( tabValeurs != null && tabValeurs.length != 0 )
      {
         ByteArrayInputStream stream = null;
         try
         {
            RandomAccessFile fichier = descripteur.getRandomAccessFile();

            stream = new ByteArrayInputStream(
                  tabValeurs );

            byte buffer[] = new byte[4096];
            int nNbOctetsALire = 4096;

            // Lecture du buffer par blocs de 4096 octets.
            if( nNbCaractere == -1 )
               nNbCaractere = tabValeurs.length;
            if( nNbCaractere < 4096 )
               nNbOctetsALire = Math.max( 0, nNbCaractere );

            if( tabEnteteFichier != null )
            {
               // On écrit l'entête du fichier binaire
               fichier.write( tabEnteteFichier );
            }

            for( ;; )
            {
               int nTailleLue = stream.read( buffer, 0, nNbOctetsALire );
               if( nTailleLue == -1 )
                  break;
               fichier.write( buffer, 0, nTailleLue );
               nTailleEcrite += nTailleLue;
               if( nTailleEcrite + nNbOctetsALire > nNbCaractere )
               {
                  nNbOctetsALire = nNbCaractere - nTailleEcrite;
               }
               if( nTailleEcrite >= nNbCaractere )
                  break;
            }
         }
         catch( IOException e )
         {
            throw new WDCodeException( WDMSG.formatMessageAlt(
                  messageKeys[1],
                  descripteur.getPath() ), e.getMessage() );
         }
         finally
         {
            try
            {
               if( stream != null )
                  stream.close();
            }
            catch( IOException e )
            {
            }
         }
      }
      return nTailleEcrite;
   }

   /**
    * Fonction d'ouverture d'un fichier.<br>
    *
    * @param sAdresseFichier
    *           (<code>String</code>) Le chemin du fichier à ouvrir
    * @return (<code>int</code>) Descripteur du fichier ouvert si l'ouverture s'est faite avec succés. -1 sinon
    * @throws WDCodeException
    * 		En cas d'erreur lors de l'ouverture
    */
   public final static int openFile( String sAdresseFichier )
         throws WDCodeException
   {
      int nIdDescripteur = -1;
      File file = FileUtils.toFile( sAdresseFichier );

      try
      {
         if( !file.exists() )
         {
            if( !file.getParentFile().exists() )
            {
               throw new WDCodeException( WDMSG.formatMessageAlt(
                     messageKeys[3],
                     file.toString() ) );
            }
            file.createNewFile();
         }
         else
         {
            BufferedWriter out = null;
            try
            {
               out = new BufferedWriter( new FileWriter( file ) );
               out.write( "" );
            }
            finally
            {
               if( out != null )
                  out.close();
            }
         }
         FileHandle descripteur = createHandle( file, 1 );
         if( descripteur != null )
            nIdDescripteur = descripteur.getHandleId();
      }
      catch( IOException e )
      {
         throw new WDCodeException( WDMSG.formatMessageAlt(
               messageKeys[2],
               file.getPath() ), e.getMessage() );
      }
      return nIdDescripteur;
   }

   /**
    * Fonction d'ouverture d'un fichier.<br>
    *
    * @param sAdresseFichier
    *           (<code>String</code>) Le chemin du fichier à ouvrir
    * @param nFlagOuverture
    *           (<code>int</code>) Le mode d'ouveture du fichier (combinaison de drapeaux)
    * @return (<code>int</code>) Descripteur du fichier ouvert si l'ouverture s'est faite avec succés. -1 sinon
    * @throws WDCodeException
    *            Exception levée en cas d'impossibilité d'ouvrir le fichier.
    */
   public final static int open( String sAdresseFichier,
         int nFlagOuverture )
         throws WDCodeException
   {
      boolean creation = ( nFlagOuverture & 0x200 ) == 0x200;
      boolean ajout = ( nFlagOuverture & 0x800 ) == 0x800;
      boolean truncate = ( nFlagOuverture & 0x100 ) == 0x100;
      boolean escriture = ( nFlagOuverture & 3 ) == 3;
      if( escriture )
      {
         escriture = false;
      }
      else
         escriture = ( nFlagOuverture & 1 ) == 1;

      int mode;
      File file = FileUtils.toFile( sAdresseFichier );
      try
      {
         if( creation )
         {
            boolean existe = file.exists();
            if( existe && !file.delete() )
            {
               throw new WDCodeException( WDMSG.formatMessageAlt(
                     messageKeys[8],
                     file.toString() ),
                     WDMSG.getFormattedMessage3( messageKeys[7] ) );
            }
            if( file.getParentFile() != null )
               file.getParentFile().mkdirs();
            file.createNewFile();
         }
         else if( truncate )
         {
            boolean existe = file.exists();
            if( !existe )
            {
               if( file.getParentFile() != null )
                  file.getParentFile().mkdirs();
               file.createNewFile();
            }
         }
         else if( !file.exists() )
         {
            throw new WDCodeException( WDMSG.formatMessageAlt(
                  messageKeys[8],
                  file.toString() ),
                  WDMSG.getFormattedMessage3( messageKeys[9] ) );
         }

         mode = escriture ? 0 : 1;
         FileHandle descripteur = createHandle( file, mode );

         int nIdDescripteur = -1;

         if( descripteur != null )
         {
            if( ajout )
            {
               // Positionnement en fin de fichier pour l'ajout
               RandomAccessFile fichier = descripteur.getRandomAccessFile();
               fichier.seek( fichier.length() );
            }

            if( ( nFlagOuverture & 0x4000000 ) == 0x4000000 )
               descripteur.setDeleteOnClose( true );
            nIdDescripteur = descripteur.getHandleId();
         }
         return nIdDescripteur;
      }
      catch( IOException e )
      {
         throw new WDCodeException( WDMSG.formatMessageAlt(
               messageKeys[8],
               file.toString() ),
               e.getMessage() );
      }
   }

   /**
    * Fonction de déplacement du pointeur de fichier.<br>
    *
    * @param nIdDescripteur
    *           (<code>int</code>) Descripteur du fichier
    * @param nTypePOsition
    *           (<code>int</code>) Type de position de départ : 0 pour le début, 1 pour la position courante, 2 pour la fin
    * @param nDecalageOctet
    *           (<code>long</code>) Positionnement : Décalage en octet
    * @return (<code>long</code>) Nouvelle position du pointeur de fichier (en nombre d'octet)
    * @throws WDCodeException
    *            Exception levée en cas d'impossibilité de se positionner dans le fichier
    */
   public final static long seek( int nIdDescripteur, int nTypePOsition,
         long nDecalageOctet )
         throws WDCodeException
   {
      FileHandle descripteur = getHandle( nIdDescripteur );
      if( descripteur == null )
         WDErreurManager.throwMessage( WDMSG.formatMessageAlt(
               messageKeys[0],
               nIdDescripteur + "" ) );

      try
      {
         RandomAccessFile fichier = descripteur.getRandomAccessFile();

         if( nTypePOsition == 0 )
            fichier.seek( 0 );
         else if( nTypePOsition == 2 )
            fichier.seek( fichier.length() );
         else if( nTypePOsition != 1 )
            WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( messageKeys[4] ) );

         fichier.seek( fichier.getFilePointer() + nDecalageOctet );
         return fichier.getFilePointer();
      }
      catch( Exception e )
      {
         throw new WDCodeException( WDMSG.formatMessageAlt(
               messageKeys[5],
               descripteur.getPath() ), e.getMessage() );
      }
   }

   /**
    * Méthode permettant de détacher un descripteur de fichier de la hashtable globale des descripteurs de l'application.
    *
    * @param nDescripteur
    *           Le descripteur du fichier que l'on souhaite détacher
    * @return Le descripteur détaché et fermé, ou <code>null</code> s'il n'a pas été trouvé.
    * @throws IOException
    *            En cas d'erreur lors de la fermeture du fichier
    */
   private final static FileHandle removeHandle( int nDescripteur )
         throws IOException
   {
      if( openFiles != null )
      {
         synchronized( openFiles )
         {
            FileHandle fichier = (FileHandle)openFiles.remove( new Integer(
                  nDescripteur ) );
            if( fichier != null )
            {
               fichier.close();
               return fichier;
            }
         }
      }
      return null;
   }

   /**
    * Méthode permettant d'ajouter un descripteur de fichier à la hashtable globale des descripteurs de l'application.
    *
    * @param fichier
    *           Le fichier que l'on ajoute à la gestion des descripteurs de l'application
    * @param nMode
    *           L'accès que l'on souhaite obtenir sur le fichier.
    * @return FileHandle correspondant à fichier passé en paramètre.
    * @throws IOException
    *            En cas d'erreur lors de l'ouverture du fichier
    */
   private final synchronized static FileHandle createHandle( File fichier,
         int nMode )
         throws IOException
   {
      FileHandle descripteur = new FileHandle( fichier, new Integer(
            nextHandleId++ ),
            nMode );
      if( openFiles == null )
         openFiles = new Hashtable();
      openFiles.put( descripteur.getHandleId(), descripteur );
      return descripteur;
   }

   final static void closeAll()
   {
      FileHandle descripteur;
      if( openFiles != null )
      {
         synchronized( openFiles )
         {
            for( Iterator iter = openFiles.values().iterator(); iter.hasNext(); )
            {
               descripteur = (FileHandle)iter.next();
               if( descripteur != null )
               {
                  try
                  {
                     descripteur.close();
                  }
                  catch( IOException fe )
                  {
                     DebugLog.logError( messageKeys[12]
                           + descripteur.getPath(), fe );
                  }
               }
               // On supprime quand même le descripteur du fichier de la hashtable.
               iter.remove();
            }
         }
      }
   }

   /**
    * Fonction de trunquer le fichier a une taille donné
    *
    * @param nIdDescripteur
    *           (<code>int</code>) Descripteur du fichier à trunquer
    * @param nTaille
    *           (<code>long</code>) Taille en octet du fichier tronqué
    * @throws WDCodeException
    *            En cas d'erreur lors du trunquage
    */
   public final static void truncate( int nIdDescripteur, long nTaille )
         throws WDCodeException
   {
      FileHandle descripteur = getHandle( nIdDescripteur );
      if( descripteur == null )
         WDErreurManager.throwMessage( WDMSG.formatMessageAlt(
               messageKeys[0],
               nIdDescripteur + "" ) );

      try
      {
         RandomAccessFile fichier = descripteur.getRandomAccessFile();

         if( nTaille != fichier.length() )
         {
            // Redimensionnement du fichier que si les tailles ne correspondent pas.
            fichier.setLength( nTaille );
         }
      }
      catch( IOException e )
      {
         throw new WDCodeException( WDMSG.formatMessageAlt(
               messageKeys[1],
               descripteur.getPath() ), e.getMessage() );
      }
   }

   /**
    * Fonction d'écriture d'une chaine de caractère suivie d'un suffixe dans un fichier.<br>
    *
    * @param nIdDescripteur
    *           (<code>int</code>) Descripteur du fichier
    * @param sTexte
    *           (<code>String</code>) Chaine de caractères à écrire
    * @throws WDCodeException
    *            En cas d'erreur lors de l'écriture
    */
   public final static void writeLine( int nIdDescripteur, String sTexte )
         throws WDCodeException
   {
      FileHandle descripteur = getHandle( nIdDescripteur );
      if( descripteur == null )
         WDErreurManager.throwMessage( WDMSG.formatMessageAlt(
               messageKeys[0],
               nIdDescripteur + "" ) );

      try
      {
         RandomAccessFile fichier = descripteur.getRandomAccessFile();
         sTexte += messageKeys[10];
         fichier.writeBytes( sTexte );
      }
      catch( IOException e )
      {
         throw new WDCodeException( WDMSG.formatMessageAlt(
               messageKeys[1],
               descripteur.getPath() ), e.getMessage() );
      }
   }

   /**
    * Fonction d'écriture dans un fichier
    *
    * @param sTexte
    * 		(<code>String</code>) Texte à écrire.
    * @param sAdresse
    * 		(<code>String</code>) Adresse du fichier dans lequel il faut écrire sTexte.
    * @return (<code>boolean</code>) <code>true</code> si l'écriture c'est bien passé. <code>false</code> sinon.
    * @throws WDCodeException
    * 		En cas d'erreur lors de l'écriture
    */
   public final static boolean writeFile( String sTexte, String sAdresse )
         throws WDCodeException
   {
      int nID = -1;

      nID = FileHandles.open( sAdresse, 0x200 );
      if( nID >= 0 )
      {
         try
         {
            FileHandles.write( nID, sTexte, -1 );
            return true;
         }
         finally
         {
            FileHandles.close( nID );
         }
      }
      return false;
   }

   /**
    * Fonction d'écriture dans un fichier
    *
    * @param tabValeurs
    * 		(<code>byte[]</code>) contenu à écrire.
    * @param sAdresse
    * 		(<code>String</code>) Adresse du fichier dans lequel il faut écrire le contenu.
    * @param tabEnteteFichier
    *           (<code>byte[]</code>) Entête du fichier binaire
    * @return (<code>boolean</code>) <code>true</code> si l'écriture c'est bien passé. <code>false</code> sinon.
    * @throws WDCodeException
    * 		En cas d'erreur lors de l'écriture
    */
   public final static boolean writeFile( byte[] tabValeurs, String sAdresse,
         byte[] tabEnteteFichier )
         throws WDCodeException
   {
      int nID = -1;

      nID = FileHandles.open( sAdresse, 0x200 );
      if( nID >= 0 )
      {
         try
         {
            FileHandles.writeBuffer( nID, tabValeurs, -1, tabEnteteFichier );
            return true;
         }
         finally
         {
            FileHandles.close( nID );
         }
      }
      return false;
   }

   /**
    * Fonction d'extraction d'octets dans un fichier.<br>
    *
    * @param nIdDescripteur
    *           (<code>int</code>) Descripteur du fichier à lire
    * @param nNbOctetsALire
    *           (<code>int</code>) Nombre d'octets à lire
    * @return (<code>byte[]</code>) Contenu du fichier (sous forme de tableau d'octets).
    * @throws WDCodeException
    * 		En cas d'erreur de lecture.
    */
   public final static byte[] readBytes( int nIdDescripteur, int nNbOctetsALire )
         throws WDCodeException
   {
      int nTailleLue = 0;
      FileHandle descripteur = getHandle( nIdDescripteur );
      if( descripteur == null )
         WDErreurManager.throwMessage( WDMSG.formatMessageAlt(
               messageKeys[0],
               String.valueOf( nIdDescripteur ) ) );

      RandomAccessFile fichier = null;
      ByteArrayOutputStream flux = null;
      try
      {
         fichier = descripteur.getRandomAccessFile();
         byte[] buff = new byte[4096];
         flux = new ByteArrayOutputStream();

         int nNbOctetsAutoriseALire = 4096;
         if( nNbOctetsALire < 4096 )
            nNbOctetsAutoriseALire = Math.max( 0, nNbOctetsALire );

         for( ;; )
         {
            int nNbOctetsLus = fichier.read( buff, 0,
                  nNbOctetsAutoriseALire );
            if( nNbOctetsLus != -1 )
            {
               flux.write( buff, 0, nNbOctetsLus );
               nTailleLue += nNbOctetsLus;

               // Il reste-t-il des octets à ajouter ?
               // et peut-on lire un buffer en entier ?
               if( nTailleLue + nNbOctetsAutoriseALire > nNbOctetsALire )
               {
                  // Puis-je encore lire x octets ?
                  nNbOctetsAutoriseALire = nNbOctetsALire - nTailleLue;
               }
               if( nTailleLue < nNbOctetsALire )
                  continue;
            }
            break;
         }
         return flux.toByteArray();
      }
      catch( IOException e )
      {
         throw new WDCodeException( WDMSG.formatMessageAlt(
               messageKeys[6],
               descripteur.getPath() ), e.getMessage() );
      }
      finally
      {
         if( flux != null )
         {
            try
            {
               flux.close();
            }
            catch( IOException e )
            {
            }
         }
      }
   }

   /**
    * Recherche un descripteur de fichier en fonction d'un identifiant.<br>
    *
    * @param nIdDescripteur
    *           (<code>int</code>) Identifiant du descripteur recherché
    * @return (<code>FileHandle</code> ou <code>null</code>) Le descripteur de fichier ou <code>null</code> si elle n'a pu être trouvée.
    */
   private final static FileHandle getHandle( int nIdDescripteur )
   {
      return openFiles != null ? (FileHandle)openFiles.get( new Integer(
            nIdDescripteur ) ) : null;
   }

   /**
    * Fonction permettant d'obtenir le chemin complet du fichier associé à un descripteur.<br>
    *
    * @param nIdDescripteur
    *           (<code>int</code>) Le descripteur du fichier
    * @return (<code>String</code>) le chemin complet du fichier ou <code>""</code> sinon.
    */
   public final static String getPath( int nIdDescripteur )
   {
      FileHandle descripteur = getHandle( nIdDescripteur );// le fichier ouvert.
      return descripteur != null ? descripteur.getPath() : "";
   }

   /**
    * Fonction de fermeture d'un descripteur de fichier et du fichier correspondant.<br>
    *
    * @param nIdDescripteur
    *           (<code>int</code>) Descripteur du fichier
    * @return (<code>int</code>) 0 si la fermeture s'est faite avec succés -1 sinon.
    * @throws WDCodeException
    * 		En cas d'erreur lors de la fermeture.
    */
   public final static int close( int nIdDescripteur )
         throws WDCodeException
   {
      try
      {
         return removeHandle( nIdDescripteur ) != null ? 0 : -1;
      }
      catch( IOException e )
      {
         FileHandle fichier = null;
         String sNomFichier = fichier != null ? fichier.getPath() : "";
         throw new WDCodeException(
               WDMSG.formatMessageAlt(
                     messageKeys[11],
                     sNomFichier ),
               e.getMessage() );
      }
   }

   /**
    * Fonction de lecture d'une ligne dans un fichier.<br>
    *
    * Prise en compte des fins de ligne UNIX (char(10)) et DOS (char(13)char(10)).
    *
    * @param nIdDescripteur
    *           (<code>int</code>) Descripteur du fichier
    * @return (<code>String</code>) Ligne lue dans le fichier.
    * @throws WDCodeException
    *            Exception levée en cas d'erreur lors de la lecture d'une ligne de texte dans un fichier.
    */
   public static String readLine( int nIdDescripteur )
         throws WDCodeException
   {
      FileHandle descripteur;
      RandomAccessFile fichier;
      StringBuffer buff;
      String sLigne;
      int carInt = -1;
      boolean termine;
      final char LF = 0x0A;
      char c;
      final char CR = 0x0D;

      termine = false;
      descripteur = getHandle( nIdDescripteur );
      if( descripteur == null )
         WDErreurManager.throwMessage( WDMSG.formatMessageAlt(
               messageKeys[0],
               nIdDescripteur + "" ) );

      fichier = descripteur.getRandomAccessFile();
      buff = new StringBuffer();

      while( !termine )
      {
         try
         {
            carInt = fichier.read();
            switch( carInt )
            {
               case -1 : // on a atteint la fin du fichier
                  {
                     termine = true;
                     break;
                  }

               case LF : // Fin de ligne UNIX
                  {
                     termine = true;
                     break;
                  }

               case CR : // Fin de ligne DOS
                  {
                     // On peut atteindre la fin de ligne CrLf
                     long ptrFichier = fichier.getFilePointer();
                     try
                     {
                        if( fichier.read() != LF )
                        { // Si ce n'est pas la fin de ligne, on garde le CR et on replace le pointeur.
                           buff.append( (char)carInt );
                           fichier.seek( ptrFichier );
                        }
                        else
                           // Sinon, c'est une fin de ligne
                           termine = true;
                     }
                     catch( Exception e )
                     {
                        throw e;
                     }
                     break;
                  }
               default :
                  // Caractère étendu
                  if( carInt > 127 )
                  {
                     c = ByteUtils.toChar( carInt );
                  }
                  else
                  {
                     c = (char)carInt;
                  }
                  buff.append( c );
                  break;
            }
         }
         catch( Exception e )
         {
            throw new WDCodeException( WDMSG.formatMessageAlt(
                  messageKeys[6],
                  descripteur.getPath() ), e.getMessage() );
         }
      }
      if( carInt != -1 || buff.length() != 0 )
         sLigne = buff.toString();
      else
         // On est en fin de fichier
         sLigne = FrameworkConstants.EOT_STRING;
      return sLigne;
   }

   static
   {

      // Enregistrement d'un écouteur auprès du projet.
      WDProjet.getInstance().ajouterEcouteurProjet(
            new ProjectEventHandler() );

   }

   // Obfuscation des chaines de caractères:
   private static String decodeString( char[] chaine )
   {
      final int nLen = chaine.length;

      for( int nIdx = 0; nLen > nIdx; nIdx++ )
      {
         final char c = chaine[nIdx];
         int nCle;
         switch( nIdx % 5 )
         {
            case 0 :
               nCle = 0x6E;
               break;
            case 1 :
               nCle = 0x05;
               break;
            case 2 :
               nCle = 0x3D;
               break;
            case 3 :
               nCle = 0x0F;
               break;
            case 4 :
            default :
               nCle = 0x35;
         }
         chaine[nIdx] = (char)( c ^ nCle );
      }
      return new String( chaine ).intern();
   }

   private static char[] prepareChars( String sChaine )
   {
      char[] chars = sChaine.toCharArray();
      // Clé supplémentaire pour les chaînes de moins de deux caractères
      if( chars.length == 1 )
      {
         chars[0] ^= 0x35;
      }
      return chars;
   }
}
