/*
 * Implements Archive over one ZIP file on disk, using java.util.zip for all reading and writing.
 * Read-only queries open a ZipFile and walk its entries. Changes (renaming, removing or adding
 * entries) stream the current archive through a ZipInputStream into a temporary ZipOutputStream
 * file beside it, then delete the original and rename the copy over it. Most entry operations
 * first call hasZipSignature, which treats a null file, or a file holding exactly the 22-byte
 * empty-archive record, as having no entries. Most operations report their outcome as integer
 * codes, empty strings or zero rather than throwing.
 */
package fr.pcsoft.wdjava.framework.files;

import fr.pcsoft.wdjava.framework.exception.WDCodeException;
import fr.pcsoft.wdjava.framework.Archive;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public
class ZipArchive
                implements Archive
{

  /**
   * Chunk size for every copy loop between a zip stream and a file stream; each read moves at most
   * this many bytes.
   */
  private static final int BUFFER_SIZE = 2048;

  /**
   * Five strings built once by decryptString: [4] and [3] frame temporary file names, [2] is the
   * message prefix that turns an IOException into code 7, [1] separates names in listEntries, and
   * [0] together with index -5182 selects every entry in extractEntry and getEntrySize.
   */
  private static final String[] strings;

  /**
   * Exactly 22 bytes; createEmpty writes them and hasZipSignature compares a file against them, so
   * the two must stay in agreement.
   */
  private static final byte[]   EMPTY_ARCHIVE;

  /**
   * Archive location from the constructor; release and reset set it to null, after which
   * hasZipSignature reports the archive as empty.
   */
  private File                  file               = null;

  /**
   * Set to the last entry matched by extractEntry, or to the last path handled by addFiles, and
   * returned by getEntryName; reset sets it to null.
   */
  private String                entryName          = "";

  /**
   * Passed to setLevel on every ZipOutputStream; -1 is Deflater.DEFAULT_COMPRESSION, and
   * setCompressionLevel only accepts 0 to 9, so this default cannot be restored once changed.
   */
  private int                   compressionLevel   = -1;


  public ZipArchive(final String path)
  {
    // Path conversion is left to FileUtils.toFile; no file is opened or checked here.
    file = FileUtils.toFile(path);
  }


  static
  {
    // Tableau crypté
    strings = new String[] { decryptString(toCharArrayKey("")),
        decryptString(toCharArrayKey("")),
        decryptString(toCharArrayKey("")),
        decryptString(toCharArrayKey("")),
        decryptString(toCharArrayKey("")),

    };

    // Enregistrement de fin de répertoire central d'une archive vide
    EMPTY_ARCHIVE = new byte[] { 80, 75, 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0 };
  }


  private File createTempFile()
                               throws IOException
  {
    // Only builds a File object in the archive's own directory, named from strings[4], the current
    // time in milliseconds and strings[3]; the file itself appears when a FileOutputStream opens
    // it. Keeping it beside the archive lets the final renameTo stay within one directory.
    return new File(file.getParent(), strings[4] + System.currentTimeMillis()
                                      + strings[3]);
  }


  /**
   * Indique si l'archive est absente ou vide.
   */
  private boolean hasZipSignature()
  {
    // A null file skips the check and falls through to true.
    if (file != null)
    {
      byte[] bytes;
      BufferedInputStream bufferedInputStream = null;
      try
      {
        bufferedInputStream = FileUtils.openBuffered(file);
        // Asking for up to 30 bytes and requiring exactly 22 back separates a file that is just
        // the empty record from a longer archive, whose read normally returns more than 22 and so
        // yields false.
        bytes = new byte[30];
        if (bufferedInputStream.read(bytes, 0, bytes.length) == EMPTY_ARCHIVE.length)
        {
          for (int i = 0; i<EMPTY_ARCHIVE.length; i++)
          {
            if (EMPTY_ARCHIVE[i] != bytes[i])
            {
              return false;
            }
          }
        }
        else
        {
          return false;
        }
      }
      catch (IOException e)
      {
        // A missing or unreadable file yields false, so callers go on to open it and meet the I/O
        // error themselves.
        return false;
      }
      finally
      {
        if (bufferedInputStream != null)
        {
          try
          {
            bufferedInputStream.close();
          }
          catch (IOException e)
          {
            return false;
          }
        }
      }
    }

    // Reached with a null file, or when all 22 bytes matched.
    return true;
  }


  /**
   * Décryptage de texte.
   */
  private static String decryptString(char[] textToDecrypt)
  {
    int textLength = textToDecrypt.length;
    char curChar;
    // Each character is XORed with one of five fixed values chosen by its position modulo 5, and
    // the result is written back into the caller's array; since XOR undoes itself, the same pass
    // both encodes and decodes.
    for (int i = 0; i<textLength; i++)
    {
      curChar = textToDecrypt[i];
      int position;
      switch (i%5)
      {
        case 0:
          position = 's';
          break;
        case 1:
          position = 0x0F;
          break;
        case 2:
          position = 0x19;
          break;
        case 3:
          position = 'w';
          break;
        default:
          position = 'P';
          break;
      }
      curChar = (char) (curChar^position);
      textToDecrypt[i] = curChar;
    }
    return new String(textToDecrypt).intern();
  }


  /**
   * Convertit la chaîne en tableau de caractères ; une chaîne de moins de
   * 2 caractères voit son premier caractère masqué.
   */
  private static char[] toCharArrayKey(String s)
  {
    final char[] c = s.toCharArray();
    // Only a one-character input gets this extra XOR with 'P' before decryptString applies its
    // position-0 value; empty and longer inputs pass through unchanged.
    if (c.length==1)
    {
      c[0] = (char) (c[0]^'P');
    }
    return c;
  }


  /**
   * Renames one entry by rewriting the whole archive. Entries are copied in order to a temporary
   * file. The first entry that matches the 1-based position index (when index > 0), or matches
   * entryName ignoring case, is written under newEntryName with its original data. Directory
   * entries count as positions. Returns 0 when an entry was renamed, 13 when an index was given
   * and nothing matched, 1 otherwise, and 2 or 7 on I/O failure.
   */
  public synchronized int replaceEntry(int index,
                                       String entryName,
                                       String newEntryName)
  {
    int returnCode = 0;
    final boolean indexSpecified = index>0;
    if (this.hasZipSignature())
    {
      // With no entries nothing can match, so the not-found code depends only on whether an index
      // was given.
      returnCode = (indexSpecified) ? 13 : 1;
    }
    else
    {
      byte[] b = new byte[BUFFER_SIZE];
      ZipInputStream zipInputStream = null;
      ZipOutputStream zipOutputStream = null;
      File temporaryFile = null;
      boolean mustWriteNew = false;
      try
      {
        temporaryFile = createTempFile();
        zipInputStream = new ZipInputStream(FileUtils.openBuffered(file));
        zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(temporaryFile)));
        zipOutputStream.setLevel(compressionLevel);
        int idx = 1;
        ZipEntry zipEntry;
        while ((zipEntry = zipInputStream.getNextEntry()) != null)
        {
          String fileName = FileUtils.normalizeSeparators(zipEntry.getName());
          ZipEntry zipEntryToWrite = new ZipEntry(zipEntry);
          // Les données sont recompressées : la taille compressée lue n'est plus valable
          zipEntryToWrite.setCompressedSize(-1);
          // L'image doit-elle être remplacée ?
          if (!mustWriteNew)
          { // On a pas encore remplacé l'image dans l'archive
            // Position and name are tested together on each entry. With index 3 and a name
            // matching entry 1, entry 1 is the one renamed, and mustWriteNew then stops any later
            // match.
            if ((indexSpecified && idx==index) || fileName.equalsIgnoreCase(entryName))
            {
              // On doit remplacer l'image dans l'archive
              mustWriteNew = true;
              // The fresh entry carries only the new name, not the old entry's time or other
              // metadata; the data copied below still comes from the old entry.
              zipEntryToWrite = new ZipEntry(newEntryName);
            }
          }
          // On écrit l'entrée dans la bonne archive
          zipOutputStream.putNextEntry(zipEntryToWrite);
          int nbBytesRead;
          // read returns -1 at the end of the current entry, not of the archive, so this loop
          // copies exactly one entry's data.
          while ((nbBytesRead = zipInputStream.read(b, 0, BUFFER_SIZE))!=-1)
          {
            zipOutputStream.write(b, 0, nbBytesRead);
          }
          zipOutputStream.closeEntry();
          idx++;
        }

        // Both streams are closed before the swap, so the temporary archive is complete and the
        // original is no longer held open when it is deleted.
        zipOutputStream.close();
        zipInputStream.close();

      }
      catch (IOException e)
      {
        if (zipOutputStream!=null)
        {
          try
          {
            zipOutputStream.close();
          }
          catch (IOException e1)
          {
          }
        }
        if (temporaryFile!=null)
        {
          temporaryFile.delete();
        }
        // A message starting with strings[2] maps to code 7 and any other I/O failure maps to 2;
        // the original archive is untouched because the swap below was not reached.
        if (e.getMessage().startsWith(ZipArchive.strings[2]))
        {
          return 7;
        }
        return 2;
      }

      // The swap also runs when nothing matched, so a successful pass always rewrites the archive
      // at the current compression level.
      file.delete();
      temporaryFile.renameTo(file);

      if (!mustWriteNew)
      {
        returnCode = indexSpecified ? 13 : 1;
      }
    }
    return returnCode;
  }


  /**
   * Writes matching file entries into destinationDirectory, creating the directory first.
   * Directory entries are skipped and do not advance the 1-based position, so index follows
   * countEntries's numbering. With index -5182 and entryName equal to strings[0], every file entry
   * is extracted. Otherwise the first entry matching the index, or the name ignoring case, is
   * extracted and the loop stops. Returns 0 if anything matched, 13 or 1 if nothing did, and 2 on
   * failure.
   */
  public synchronized int extractEntry(int index,
                                       String entryName,
                                       boolean centralDirectory,
                                       String destinationDirectory)
  {
    int returnCode;

    final boolean nameSpecified = index==-5182 && entryName.equals(ZipArchive.strings[0]);
    final boolean indexSpecified = index>0;

    if (this.hasZipSignature())
    {
      return (indexSpecified) ? 13 : 1;
    }

    ZipInputStream zipInputStream = null;
    BufferedOutputStream bos = null;
    byte[] b = new byte[BUFFER_SIZE];
    boolean found = false;

    try
    {
      // Because creation is attempted first, the exists check below fails only when the directory
      // could not be made.
      FileUtils.createDirectory(destinationDirectory);
      File destPath = FileUtils.toFile(destinationDirectory);

      if (!destPath.exists())
      {
        return 2;
      }

      zipInputStream = new ZipInputStream(FileUtils.openBuffered(file));

      ZipEntry zipEntry;
      int idx = 1;

      while ((zipEntry = zipInputStream.getNextEntry()) != null)
      {
        // Si l'entrée est un répertoire, on ne traite pas
        // car on n'extrait que les fichiers
        // On n'extrait que l'image voulue
        if (!zipEntry.isDirectory())
        {
          String fileName = FileUtils.normalizeSeparators(zipEntry.getName());

          if (nameSpecified || (indexSpecified && idx==index) || fileName.equalsIgnoreCase(entryName))
          {
            // Kept for getEntryName; when every entry is extracted, it ends up holding the last
            // one.
            this.entryName = fileName;
            found = true;

            if (centralDirectory)
            {
              // centralDirectory keeps the entry's folder path and creates missing parents; the
              // other branch builds the target name from FileUtils.splitPath(fileName, 12)
              // directly under the destination.
              File fileToCreate = new File(FileUtils.addTrailingSeparator(destPath.getAbsolutePath())+fileName);
              // Rejects names that resolve outside the destination, such as ../x; the IOException
              // becomes code 2, ends the extraction and leaves files already written in place.
              if (!isInsideDirectory(destPath, fileToCreate))
              {
                throw new IOException(fileName);
              }
              File parentFile = fileToCreate.getParentFile();
              if (parentFile!=null && !parentFile.exists())
              {
                parentFile.mkdirs();
              }

              bos = new BufferedOutputStream(new FileOutputStream(fileToCreate));
            }
            else
            {
              File fileToCreate = new File(FileUtils.addTrailingSeparator(destPath.getAbsolutePath()) + FileUtils.splitPath(fileName,
                  12));
              if (!isInsideDirectory(destPath, fileToCreate))
              {
                throw new IOException(fileName);
              }
              bos = new BufferedOutputStream(new FileOutputStream(fileToCreate));
            }
            if (bos!=null)
            {
              int nbBytesRead;
              while ((nbBytesRead = zipInputStream.read(b, 0, BUFFER_SIZE))!=-1)
              {
                bos.write(b, 0, nbBytesRead);
              }
              // Closed per entry so each file is complete before the next entry is read; the
              // finally block's close covers the exception path.
              bos.flush();
              bos.close();
            }
            if (!nameSpecified)
            {
              break;
            }
          }
          idx++;
        }
      }

      // Without a match, the code depends on whether an index was given, as in replaceEntry.
      returnCode = found ? 0 : ((indexSpecified) ? 13 : 1);
    }
    catch (WDCodeException e)
    {
      returnCode = 2;
    }
    catch (IOException e)
    {
      returnCode = 2;
    }
    finally
    {
      if (bos!=null)
      {
        try
        {
          bos.close();
        }
        catch (IOException e)
        {
        }
      }
      if (zipInputStream!=null)
      {
        try
        {
          zipInputStream.close();
        }
        catch (IOException e)
        {
        }
      }
    }

    return returnCode;
  }


  /**
   * Indique si le fichier se trouve dans le répertoire donné.
   */
  private static boolean isInsideDirectory(File directory,
                                           File target)
                                                         throws IOException
  {
    // Canonical paths resolve .. and symbolic links, and the trailing separator stops a sibling
    // that shares a prefix. With directory /out, /out/a/f passes, while /outside/f and
    // /out/../etc/f (canonically /etc/f) fail.
    String directoryPath = FileUtils.addTrailingSeparator(directory.getCanonicalPath());
    return target.getCanonicalPath().startsWith(directoryPath);
  }


  /**
   * Returns the 1-based position, counting directory entries, of the first entry at or after
   * startIdx whose normalized lowercase name contains entryName, or equals it when useCompleteName
   * is set. Returns -1 when nothing matches, the archive is empty or it cannot be read. For
   * entries a/x.txt and b/y.txt, searching y from 1 gives 2, and searching x from 2 gives -1.
   */
  public synchronized int indexOfEntry(String entryName,
                                       boolean useCompleteName,
                                       int startIdx)
  {
    int returnCode = -1;
    boolean name = false;
    if (!hasZipSignature())
    {

      int idx = 1;
      String entry;

      ZipFile zipFile = null;

      // Lowercasing both sides makes the match ignore case; this reassigns only the parameter, not
      // the entryName field.
      entryName = entryName.toLowerCase();

      try
      {
        zipFile = new ZipFile(file);

        Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();

        while (zipEntries.hasMoreElements())
        {
          ZipEntry zipEntryDesc = (zipEntries.nextElement());

          // Entries before startIdx are still enumerated, so idx keeps counting absolute
          // positions.
          if (idx>=startIdx)
          {
            entry = FileUtils.normalizeSeparators(zipEntryDesc.getName()).toLowerCase();
            if (!useCompleteName)
            {
              name = entry.indexOf(entryName)!=-1;
            }
            else
            {
              name = entry.equals(entryName);
            }
            if (name)
            {
              returnCode = idx;
              break;
            }
          }
          idx++;
        }

      }
      catch (IOException e)
      {
        returnCode = -1;
      }
      finally
      {
        if (zipFile!=null)
        {
          try
          {
            zipFile.close();
          }
          catch (IOException e)
          {
          }
        }
      }
    }

    return returnCode;
  }


  /**
   * Adds regular files to the archive. If the archive already has entries, they are first copied
   * into a temporary archive that then replaces the original; if it is empty, the file is
   * overwritten directly. Returns 0 on success, including for a null or empty list. With
   * atRootLevel set, it returns 1 at once for a missing name or directory and 8 at once for the
   * archive itself; without atRootLevel those names are skipped. Returns 7 or 2 on failure.
   */
  public synchronized int addFiles(String[] fileNames,
                                   boolean keepFolder,
                                   String basePath,
                                   boolean atRootLevel)
  {
    // Pas de fichier demandé à insérer
    if (fileNames==null || fileNames.length==0)
    {
      return 0;
    }

    // Nom du fichier à ajouter dans l'archive courant
    String fileName;

    // Description des fichiers à ajouter à l'archive
    File fic;

    // Déclaration des entrées (archive d'entrée + archive de sortie)
    ZipInputStream zipInputStream;
    ZipOutputStream zipOutputStream = null;

    // Tampon de lecture
    byte[] b = new byte[BUFFER_SIZE];

    File tmpFile = null;
    BufferedInputStream bufferedInputStream = null;
    boolean hasSignature = hasZipSignature();
    try
    {
      // L'archive contient déjà des fichiers :
      // on recopie ses entrées dans une archive temporaire
      if (!hasSignature)
      {
        tmpFile = createTempFile();
        zipInputStream = new ZipInputStream(FileUtils.openBuffered(file));
        zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(tmpFile)));
        zipOutputStream.setLevel(compressionLevel);
        ZipEntry zipEntry;
        while ((zipEntry = zipInputStream.getNextEntry()) != null)
        {
          ZipEntry zipEntryToWrite = new ZipEntry(zipEntry);
          // Les données sont recompressées : la taille compressée lue n'est plus valable
          zipEntryToWrite.setCompressedSize(-1);
          zipOutputStream.putNextEntry(zipEntryToWrite);
          int nbBytesRead;
          while ((nbBytesRead = zipInputStream.read(b, 0, BUFFER_SIZE))!=-1)
          {
            zipOutputStream.write(b, 0, nbBytesRead);
          }
          zipOutputStream.closeEntry();
        }
        if (zipInputStream!=null)
        {
          zipInputStream.close();
        }

      }
      else
      {
        // L'archive est vide : ouverture de l'archive dans laquelle on va
        // ajouter un ou plusieurs fichiers
        zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
        zipOutputStream.setLevel(compressionLevel);
      }

      ZipEntry newZipEntry;
      bufferedInputStream = null;

      // Parcourir le tableau des fichiers que l'on cherche à insérer
      for (int i = 0; i<fileNames.length; i++)
      {
        fileName = fileNames[i];
        // Assigns the field, so getEntryName then returns the last name processed, even one that
        // was skipped.
        entryName = fileName;
        fic = FileUtils.toFile(fileName);

        if (fic.exists() && !fic.isDirectory())
        {
          // Si le fichier ajouté a le même nom que le nom de l'archive
          // dans laquelle on travaille on ne l'ajoute pas
          if (file.getCanonicalPath().equals(fic.getCanonicalPath()))
          {
            if (atRootLevel)
            {
              return 8;
            }
            continue;
          }

          bufferedInputStream = FileUtils.openBuffered(fic);

          File elementToAdd = new File(fileName);
          // A non-empty basePath that prefixes the path, ignoring case, is cut off: basePath /data
          // and file /data/sub/f.txt give the entry sub/f.txt. Paths outside basePath fall back to
          // the keepFolder rule.
          if (!basePath.equals(""))
          {
            // Création de la nouvelle entrée pour l'archive
            if (elementToAdd.getPath().toLowerCase().startsWith(basePath.toLowerCase()))
            {
              String newName = elementToAdd.getPath().substring(basePath.length(),
                  elementToAdd.getPath().length());
              if (newName.startsWith(File.separator))
              {
                newName = newName.substring(1, newName.length());
              }

              newZipEntry = new ZipEntry(newName);
            }
            else
            {
              // keepFolder stores the part returned by FileUtils.splitPath with 14, minus one
              // leading separator; otherwise only the bare file name is stored.
              if (keepFolder)
              {
                String newName = FileUtils.splitPath(elementToAdd.getPath(), 14);
                if (newName.startsWith(File.separator))
                {
                  newName = newName.substring(1, newName.length());
                }
                newZipEntry = new ZipEntry(newName);
              }
              else
              {
                newZipEntry = new ZipEntry(elementToAdd.getName());
              }
            }
          }
          else
          {
            // Création de la nouvelle entrée pour l'archive
            if (keepFolder)
            {
              String newName = FileUtils.splitPath(elementToAdd.getPath(), 14);
              if (newName.startsWith(File.separator))
              {
                newName = newName.substring(1, newName.length());
              }

              newZipEntry = new ZipEntry(newName);
            }
            else
            {
              newZipEntry = new ZipEntry(elementToAdd.getName());
            }
          }

          // putNextEntry throws ZipException when the name already exists, including in an entry
          // copied from the old content, such as two bare names alike without keepFolder; the
          // catch turns that into code 2 or 7.
          zipOutputStream.putNextEntry(newZipEntry);

          int nbBytesRead;
          while ((nbBytesRead = bufferedInputStream.read(b, 0, BUFFER_SIZE))!=-1)
          {
            zipOutputStream.write(b, 0, nbBytesRead);
          }
          zipOutputStream.closeEntry();

          if (bufferedInputStream!=null)
          {
            bufferedInputStream.close();
          }

        }
        else
        {
          if (atRootLevel)
          {
            return 1;
          }
        }
      }

      // Closing writes the central directory; only then is the temporary archive complete enough
      // to replace the original.
      if (zipOutputStream!=null)
      {
        zipOutputStream.close();
      }

      if (!hasSignature)
      {
        file.delete();
        tmpFile.renameTo(file);
      }
    }
    catch (Exception e)
    {
      // Any exception, not only I/O ones, lands here; streams are closed and a partial temporary
      // archive is deleted before the code is chosen.
      try
      {
        if (bufferedInputStream!=null)
        {
          bufferedInputStream.close();
        }
        if (zipOutputStream!=null)
        {
          zipOutputStream.close();
        }
      }
      catch (IOException e1)
      {
      }
      if (tmpFile!=null)
      {
        tmpFile.delete();
      }
      if (e.getMessage().startsWith(strings[2]))
      {
        return 7;
      }
      return 2;
    }

    return 0;
  }


  /**
   * Sums the sizes of matching entries, with positions counted over all entries, directories
   * included. With index -5182 and entryName equal to strings[0], every entry is summed; if
   * unzippedSize is also set, the archive file's own length is returned instead. When unzippedSize
   * is set, getCompressedSize is added; when cleared, getSize is added. Returns 0 for an empty
   * archive, no match or a read error.
   */
  public synchronized long getEntrySize(int index,
                                        String entryName,
                                        boolean unzippedSize)
  {
    long returnCode = 0;
    final boolean nameSpecified = index==-5182 && entryName.equals(strings[0]);
    final boolean indexSpecified = index>0;

    if (nameSpecified && unzippedSize)
    {
      returnCode = file.length();
    }
    else
    {
      if (this.hasZipSignature())
      {
        return 0;
      }

      ZipFile zipFile = null;

      try
      {
        zipFile = new ZipFile(file);
        int idx = 1;
        Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
        ZipEntry zipEntryDesc;
        while (zipEntries.hasMoreElements())
        {
          zipEntryDesc = (zipEntries.nextElement());
          String fileName = FileUtils.normalizeSeparators(zipEntryDesc.getName());

          if (nameSpecified || (indexSpecified && idx==index) || fileName.equalsIgnoreCase(entryName))
          {
            if (unzippedSize)
            {
              returnCode += zipEntryDesc.getCompressedSize();
            }
            else
            {
              returnCode += zipEntryDesc.getSize();
            }
            if (!nameSpecified)
            {
              break;
            }
          }
          idx++;
        }
      }
      catch (IOException e)
      {
        returnCode = 0;
      }
      finally
      {
        if (zipFile!=null)
        {
          try
          {
            zipFile.close();
          }
          catch (IOException e)
          {
          }
        }
      }
    }
    return returnCode;
  }


  /**
   * Returns the normalized name of the entry at 1-based position index, counting directories. When
   * searchWhat is non-zero, it returns the part FileUtils.splitPath selects with searchWhat
   * instead. Returns an empty string for a missing position, an empty archive or a read error.
   */
  public synchronized String readEntryName(int index,
                                           int searchWhat)
  {
    String returnString = "";
    if (hasZipSignature())
    {
      return returnString;
    }

    ZipFile zipFile = null;

    try
    {

      zipFile = new ZipFile(file);

      ZipEntry zipEntry = null;
      Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
      int idx = 1;
      while (zipEntries.hasMoreElements())
      {
        zipEntry = zipEntries.nextElement();
        if (index==idx)
        {
          String newString = FileUtils.normalizeSeparators(zipEntry.getName());
          if (searchWhat!=0)
          {
            returnString = FileUtils.splitPath(newString, searchWhat);
          }
          else
          {
            returnString = newString;
          }
          break;
        }
        idx++;
      }

    }
    catch (IOException e)
    {
      returnString = "";
    }
    finally
    {
      if (zipFile!=null)
      {
        try
        {
          zipFile.close();
        }
        catch (IOException e)
        {
        }
      }
    }

    return returnString;
  }


  /**
   * Builds one tab-separated line for an entry: normalized name, uncompressed size, compressed
   * size and modification time formatted by ValueConverter, plus an extra field for directories.
   * Returns an empty string when nothing matches, the archive is empty or it cannot be read.
   */
  public synchronized String getEntryInfo(int index,
                                          String entryName)
  {
    int idx = 1;
    StringBuffer returnString = new StringBuffer("");
    final boolean indexSpecified = index>0;

    ZipEntry zipEntry;
    if (hasZipSignature())
    {
      return "";
    }

    ZipFile zipFile = null;

    try
    {

      zipFile = new ZipFile(file);

      zipEntry = null;
      // Without an index, an exact lookup by stored name is tried first; on a miss, the loop below
      // compares normalized names ignoring case, so FILE.TXT still finds file.txt.
      if (!indexSpecified)
      {
        zipEntry = zipFile.getEntry(entryName);
      }

      if (zipEntry==null)
      {
        Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
        while (zipEntries.hasMoreElements())
        {
          ZipEntry candidate = zipEntries.nextElement();
          String fileName = FileUtils.normalizeSeparators(candidate.getName());
          // With an index, an earlier entry whose name matches wins over the position, because the
          // loop reaches it first.
          if (indexSpecified && idx==index)
          {
            zipEntry = candidate;
            break;
          }
          else if (fileName.equalsIgnoreCase(entryName))
          {
            zipEntry = candidate;
            break;
          }
          idx++;
        }
      }

      if (zipEntry != null)
      {
        // Nom du fichier
        returnString.append(FileUtils.normalizeSeparators(zipEntry.getName())).append("\t");

        // Taille de l'élément dé-zippé
        returnString.append(zipEntry.getSize()).append("\t");

        // Taille dans l'archive
        returnString.append(zipEntry.getCompressedSize()).append("\t");

        // Date et heure de l'entrée
        Date calend = new Date(zipEntry.getTime());

        returnString.append(ValueConverter.formatCompactDateTime(calend));

        if (zipEntry.isDirectory())
        {
          // The appended empty string leaves just a tab, giving directories one more field than
          // files.
          returnString.append("\t").append("");
        }
      }

    }
    catch (IOException e)
    {
      returnString = new StringBuffer("");
    }
    finally
    {
      if (zipFile!=null)
      {
        try
        {
          zipFile.close();
        }
        catch (IOException e)
        {
        }
      }
    }

    return returnString.toString();
  }


  public synchronized void setCompressionLevel(int aCompressionLevel)
  {
    // Levels outside Deflater.NO_COMPRESSION to BEST_COMPRESSION (0 to 9) are ignored and the
    // previous level is kept; the level applies only to archives written afterwards.
    if (aCompressionLevel>=Deflater.NO_COMPRESSION && aCompressionLevel<=Deflater.BEST_COMPRESSION)
    {
      compressionLevel = aCompressionLevel;
    }
  }


  /**
   * Rewrites the archive without the entries to remove. An entry is removed when its position
   * equals index (index > 0), when its name matches entryName ignoring case, or when it is in the
   * word list built below. Without exactMatch, only the first match is removed and the rest are
   * copied as they are; with exactMatch, every entry is tested. Returns 0 if something was
   * removed, 13 or 1 if not, and 2 on I/O failure.
   */
  public synchronized int removeEntries(int index,
                                        String entryName,
                                        boolean exactMatch)
  {
    int returnCode = 0;
    String oldName;
    boolean removed = false;
    final boolean indexSpecified = index>0;

    if (this.hasZipSignature())
    {
      return (indexSpecified) ? 13 : 1;
    }

    ArrayList<String> listOfNames = null;
    // With exactMatch, a lowercased entryName that ByteUtils.splitWords breaks into more than one
    // word becomes a list of exact names, and entryName is cleared so it no longer matches on its
    // own; a single word stays as the name.
    if (exactMatch && entryName!=null)
    {
      entryName = entryName.toLowerCase();
      String[] readList = ByteUtils.splitWords(entryName);
      if (readList.length>1)
      {
        listOfNames = new ArrayList<>(Arrays.asList(readList));
        entryName = "";
      }
    }

    byte[] b = new byte[BUFFER_SIZE];
    ZipInputStream zipInputStream = null;
    ZipOutputStream zipOutputStream = null;
    File tmpFile = null;

    try
    {
      tmpFile = createTempFile();
      zipInputStream = new ZipInputStream(FileUtils.openBuffered(file));
      zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(tmpFile)));
      zipOutputStream.setLevel(compressionLevel);
      ZipEntry zipEntry;
      int idx = 1;

      while ((zipEntry = zipInputStream.getNextEntry()) != null)
      {
        ZipEntry zipEntryToWrite = new ZipEntry(zipEntry);
        // Les données sont recompressées : la taille compressée lue n'est plus valable
        zipEntryToWrite.setCompressedSize(-1);
        // L'image doit-elle être supprimée ?
        if (!removed || exactMatch)
        {
          // On vérifie si l'entrée doit être supprimée
          oldName = FileUtils.normalizeSeparators(zipEntry.getName()).toLowerCase();
          // idx advances for copied entries and for one removed by position, but not for one
          // removed by name. With entries A, B, C, entryName a, index 2 and exactMatch: A is
          // removed by name, B becomes position 1, and C is removed as position 2.
          if (!indexSpecified || idx!=index)
          {
            // A removed entry is never read; the next getNextEntry call skips over its remaining
            // data.
            if ((!oldName.equalsIgnoreCase(entryName)) && (listOfNames==null || (listOfNames.indexOf(oldName)==-1)))
            {
              zipOutputStream.putNextEntry(zipEntryToWrite);
              int nbBytesRead;
              while ((nbBytesRead = zipInputStream.read(b, 0, BUFFER_SIZE))!=-1)
              {
                zipOutputStream.write(b, 0, nbBytesRead);
              }
              zipOutputStream.closeEntry();
              idx++;
            }
            else
            {
              removed = true;
            }
          }
          else
          { // Entrée supprimée
            removed = true;
            idx++;
          }
        }
        else
        {
          // L'image a été déjà supprimée
          // On recopie dans la nouvelle archive le reste des images
          zipOutputStream.putNextEntry(zipEntryToWrite);
          int nbBytesRead;
          while ((nbBytesRead = zipInputStream.read(b, 0, BUFFER_SIZE))!=-1)
          {
            zipOutputStream.write(b, 0, nbBytesRead);
          }
          zipOutputStream.closeEntry();
          idx++;
        }
      }

      zipOutputStream.close();
      zipInputStream.close();

      // The swap runs even when nothing was removed, replacing the archive with a recompressed
      // copy of the same entries.
      File destFileToRemove = file;
      destFileToRemove.delete();
      tmpFile.renameTo(destFileToRemove);

      if (!removed)
      {
        returnCode = (indexSpecified) ? 13 : 1;
      }

    }
    catch (IOException e)
    {
      if (zipOutputStream!=null)
      {
        try
        {
          zipOutputStream.close();
        }
        catch (IOException e1)
        {
        }
      }
      if (tmpFile!=null)
      {
        tmpFile.delete();
      }
      returnCode = 2;
    }

    return returnCode;
  }


  public synchronized boolean isValid()
                                       throws IOException
  {
    // Returns true for a null file or the empty record, and false only when ZipFile rejects the
    // content with ZipException; other I/O errors, such as a missing file, reach the caller.
    try
    {
      if (hasZipSignature())
      {
        return true;
      }

      ZipFile zipFile = null;
      zipFile = new ZipFile(file);
      zipFile.close();
    }
    catch (ZipException zipException)
    {
      return false;
    }

    return true;
  }


  public synchronized String listEntries()
  {
    if (hasZipSignature())
    {
      return "";
    }
    ZipFile zipFile = null;
    try
    {
      zipFile = new ZipFile(file);
      StringBuffer liste = new StringBuffer();
      ZipEntry zipEntry;
      String fileName;
      int idx = 0;

      Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
      while (zipEntries.hasMoreElements())
      {
        zipEntry = zipEntries.nextElement();
        if (!zipEntry.isDirectory())
        {
          // The separator strings[1] goes only between names, so a single file yields its bare
          // name and directories add nothing.
          if (idx>0)
          {
            liste.append(ZipArchive.strings[1]);
          }

          fileName = FileUtils.normalizeSeparators(zipEntry.getName());
          liste.append(fileName);
          idx++;
        }
      }

      return liste.toString();
    }
    catch (IOException e)
    {
    }
    finally
    {
      if (zipFile!=null)
      {
        try
        {
          zipFile.close();
        }
        catch (IOException e)
        {
        }
      }

    }

    return "";
  }


  public synchronized int countEntries()
  {
    // Counts non-directory entries, the numbering extractEntry uses; readEntryName, getEntrySize,
    // indexOfEntry, replaceEntry and removeEntries count directories as positions too. Returns 0
    // for an empty archive or a read error.
    int returnValue = 0;
    if (hasZipSignature())
    {
      return 0;
    }

    ZipFile zipFile = null;
    try
    {
      zipFile = new ZipFile(file);

      ZipEntry zipEntry;
      Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
      while (zipEntries.hasMoreElements())
      {
        zipEntry = (zipEntries.nextElement());
        if (!zipEntry.isDirectory())
        {
          returnValue++;
        }
      }
    }
    catch (IOException e)
    {
      returnValue = 0;
    }
    finally
    {
      if (zipFile!=null)
      {
        try
        {
          zipFile.close();
        }
        catch (IOException e)
        {
        }
      }
    }

    return returnValue;
  }


  public String getEntryName()
  {
    return entryName;
  }


  public File getFile()
  {
    return file;
  }


  public synchronized void createEmpty()
                                        throws IOException
  {
    FileOutputStream fout = null;

    try
    {
      // Overwrites the file with the 22-byte empty record, which hasZipSignature then recognises,
      // so queries report no entries and addFiles writes straight into the file. A
      // FileNotFoundException is rethrown as SecurityException with the same message; other write
      // errors propagate as IOException.
      fout = new FileOutputStream(file);
      fout.write(EMPTY_ARCHIVE);
    }
    catch (FileNotFoundException e)
    {
      throw new SecurityException(e.getMessage());
    }
    finally
    {
      if (fout!=null)
      {
        fout.close();
      }
    }
  }


  public void release()
  {
    // Afterwards hasZipSignature sees a null file, so queries report an empty archive; unlike
    // reset, entryName is kept.
    file = null;
  }


  public void reset()
  {
    file = null;
    // getEntryName returns null after this, not the empty string it starts with.
    entryName = null;
  }
}
