/*
 * Copies or moves files and directories. copyFiles is the entry point: it reads the option flags,
 * checks both paths and sends the work either to copyDirectory for whole folders or to copyPath
 * for single files and wildcard patterns. Both of those recurse and end in copyFile for each file.
 * One WDBooleen confirmation object is passed down the whole call tree, so if the user chooses not
 * to be asked again, later files in the same operation are overwritten without a prompt.
 * IOExceptions raised at any level are turned into WDCodeException in copyFiles.
 */
package fr.pcsoft.wdjava.framework.file;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.dialogue.DialogFactory;
import fr.pcsoft.wdjava.framework.dialogue.MsgBoxManager;
import fr.pcsoft.wdjava.framework.exception.WDCodeException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.lookup.MainThreadRunner;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.projet.ProjectConstants;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileCopier
{
	
	/**
	 * Message keys and class names used below; they are referenced only by index and built once at
	 * class load through charsOf and decodeString.
	 */
	private static final String[] encodedStrings = new String[] {
			decodeString(charsOf("")), // 0
			decodeString(charsOf("")), // 1
			decodeString(charsOf("")), // 2
			decodeString(charsOf("")), // 3
			decodeString(charsOf("")), // 4
			decodeString(charsOf("")), // 5
			decodeString(charsOf("")), // 6
			decodeString(charsOf("")), // 7
			decodeString(charsOf("")), // 8
			decodeString(charsOf("")), // 9
			decodeString(charsOf("")), // 10
			decodeString(charsOf("")), // 11
			decodeString(charsOf("")) }; // 12
			

	/**
	 * Copies or moves one file. destFile may be a folder, in which case the source file name is
	 * appended. confirmation is shared with the caller and may be cleared here. If the user
	 * cancels the overwrite dialog, the method returns without touching anything.
	 */
	public static void copyFile(File sourceFile, File destFile, WDBooleen confirmation, boolean deplacer)
			throws IOException
	{
		FileInputStream input = null;
		FileOutputStream output = null;

		// Copying a file onto itself would truncate it when the output stream opens, so identical
		// canonical paths are rejected first.
		if (destFile.exists() && (destFile.getCanonicalPath()
				.equals(sourceFile.getCanonicalPath())))
		{
			throw new IOException();
		}

		// Dans ce cas, on a pas encore le nom du fichier de destination (en particulier
		// dans le cas de
		// MoveFile et CopyFile, ou il y a un repertoire en destination)
		if (destFile.isDirectory())
		{
			destFile = FileUtils.toFile(destFile.getPath() + File.separatorChar + sourceFile.getName());
		}

		int iAffichage;
		// Si le fichier de destination existe, on affiche la boite de dialogue
		if (confirmation.getBoolean() && destFile.exists()
				&& !MainThreadRunner.isTestMode())
		{
			// The overwrite prompt appears only when confirmation is still on, the target already
			// exists and the code is not running in test mode.
			DialogFactory dialogFactory = null;
			try
			{
				// The dialog factory is loaded by reflection; if loading fails, the error is only
				// logged and the file is overwritten without a prompt.
				dialogFactory = (DialogFactory) Class
						.forName(encodedStrings[3])
						.newInstance();
			}
			catch (Exception e)
			{
				DebugLog.logException(encodedStrings[2], e);
			}

			if (dialogFactory != null)
			{
				// Result 2 raises an error and 0 skips this file only. Result 4 overwrites and
				// turns confirmation off for the rest of the operation. Any other value
				// overwrites.
				iAffichage = MsgBoxManager.getInstance()
						.showFileDialog(
								dialogFactory,
								sourceFile,
								destFile);
				if (iAffichage == 2)
				{
					// Il y a une erreur
					throw new IOException(WDMSG.getFormattedMessage3(encodedStrings[4]));
				}
				else if (iAffichage == 0)
				{
					// Si l'utilisateur à annulé, on s'arrete tout de suite
					return;
				}
				else if (iAffichage == 4)
				{
					// Il n'y a pas de demande de confirmation pour ecrasement
					confirmation.setValeur(false);
				}
			}
		}

		// Missing parent folders are created so that both renameTo and the output stream can
		// create the target.
		if (destFile.getParentFile() != null)
		{
			destFile.getParentFile().mkdirs();
		}

		if (deplacer)
		{
			// Moves rely on File.renameTo, which does not fall back to copying; a failed rename
			// becomes a bare IOException.
			if (!sourceFile.renameTo(destFile))
			{
				throw new IOException();
			}
		}
		else
		{
			destFile.createNewFile();

			try
			{
				input = new FileInputStream(sourceFile);
				output = new FileOutputStream(destFile);

				// On one particular OS version, the copy uses a 1 KB buffer loop instead of
				// channel transfers.
				if (ProjectConstants.OS_VERSION.equals(encodedStrings[1]))
				{
					// Copie par blocs
					byte[] buffer = new byte[1024];
					int read;
					while ((read = input.read(buffer)) > 0)
					{
						output.write(buffer, 0, read);
					}
				}
				else
				{
					FileChannel source = null;
					FileChannel destination = null;

					try
					{
						source = input.getChannel();
						destination = output.getChannel();

						// transferTo may move fewer bytes than asked, so the offset advances by
						// the count actually written until the source size is reached.
						long toCopy = source.size();

						long copied = 0;

						while (copied < toCopy)
						{
							// Each call asks for at most 64 MB minus 32 KB, i.e. 67,108,864 -
							// 32,768 = 67,076,096 bytes, so a 150 MB file needs at least three
							// calls.
							copied += source.transferTo(copied, (64 * 1024 * 1024) - (32 * 1024), destination);
						}
					}
					finally
					{
						// Close errors are ignored so they cannot replace an exception already
						// thrown by the copy.
						try
						{
							if (source != null)
							{
								source.close();
							}
							if (destination != null)
							{
								destination.close();
							}
						}
						catch (IOException ioe)
						{
							// RAS
						}
					}
				}
			}
			finally
			{
				// Both streams are closed whether or not the copy succeeded.
				try
				{
					if (input != null)
					{
						input.close();
					}
					if (output != null)
					{
						output.close();
					}
				}
				catch (IOException ioe)
				{
					// RAS
				}
			}
		}
	}

	/**
	 * Options bit 1 turns on recursion into subfolders and bit 4 turns on overwrite confirmation,
	 * so 5 gives both and 0 gives neither. suppressErrors picks which message wraps an
	 * IOException.
	 */
	public static final void copyFiles(String sourcePathName, String destinationPathName, int options,
			boolean suppressErrors, boolean deplacer)
			throws WDCodeException
	{
		boolean recursive = ((options & 1) == 1);
		boolean confirmation = ((options & 4) == 4);

		// Empty paths are rejected before any filesystem access.
		if (sourcePathName.equals("") || destinationPathName.equals(""))
		{
			WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(encodedStrings[9]));
		}

		// Wildcards are allowed only in the source; the error message names the WL function
		// currently running.
		if (destinationPathName.indexOf('*') != -1 || destinationPathName.indexOf('?') != -1)
		{
			WDErreurManager.throwMessage(WDMSG.formatMessageAlt(encodedStrings[6],
					WDAppelContexte.getContexte().getNomFonctionWLEnCours()));
		}

		try
		{
			if (!suppressErrors
					&& (sourcePathName.indexOf("") == -1 && sourcePathName.indexOf("") == -1))
			{
				// In the folder branch, copies go through copyDirectory, while moves first try a
				// single rename.
				if (!deplacer)
				{
					FileCopier.copyDirectory(sourcePathName, destinationPathName, new WDBooleen(confirmation), recursive,
							deplacer);
				}
				else
				{
					File sourceDir = FileUtils.toFile(sourcePathName);
					if (!sourceDir.exists() || !sourceDir.isDirectory())
					{
						throw new WDCodeException(WDMSG.formatMessageAlt(encodedStrings[0], sourceDir.toString()));
					}
					// Si on est en mode "copie répertoire vide", on verifie si le repertoire est vide
					if (!recursive)
					{
						// Without recursion a folder move needs something to move, so an empty or
						// unlistable source folder is an error.
						String[] sFiles = sourceDir.list();
						if (sFiles == null || sFiles.length == 0)
						{
							throw new WDCodeException(WDMSG.getFormattedMessage3(encodedStrings[7]));
						}
					}
					// Si le repertoire de destination n'existe pas
					File destinationFile = FileUtils.toFile(destinationPathName);
					// If the destination does not exist, the whole folder is renamed in one step.
					// Otherwise its contents are merged in by copyDirectory and the source folder
					// is deleted afterwards.
					if (!destinationFile.exists())
					{
						// On peut alors effectuer une renommage
						sourceDir.renameTo(destinationFile);
					}
					else
					{
						// Sinon on doit faire une copie, et effacer le repertoire d'origine
						FileCopier.copyDirectory(sourcePathName, destinationPathName, new WDBooleen(confirmation), recursive,
								deplacer);
						sourceDir.delete();
					}
				}
			}
			else
			{
				// File and wildcard sources are handled by copyPath.
				FileCopier.copyPath(sourcePathName, destinationPathName, new WDBooleen(confirmation), recursive,
						deplacer);
			}
		}
		catch (IOException e)
		{
			// The error reports both paths and keeps the original exception message as detail.
			if (!suppressErrors)
			{
				throw new WDCodeException(WDMSG.formatMessage2(encodedStrings[8], sourcePathName, destinationPathName),
						e.getMessage());
			}

			throw new WDCodeException(WDMSG.formatMessage2(encodedStrings[5], sourcePathName, destinationPathName),
					e.getMessage());
		}
	}

	/**
	 * Handles a source that is either one file or a pattern containing * or ?. A plain file goes
	 * straight to copyFile. A pattern copies every matching file into destinationPathName, treated
	 * as a folder; when recursive, the same pattern is repeated in each subfolder of the pattern's
	 * folder.
	 */
	private static void copyPath(String sourcePathName, String destinationPathName, WDBooleen confirmation,
			boolean isRecursive, boolean isDeplacer) throws IOException, WDCodeException
	{
		File sourcePath = FileUtils.toFile(sourcePathName);

		// Sans wildcards, le chemin source doit etre un fichier existant
		if (sourcePathName.indexOf('*') == -1 && sourcePathName.indexOf('?') == -1)
		{
			// Without wildcards the source must be an existing file; folders and missing paths are
			// errors.
			if (sourcePath.exists() && sourcePath.isFile())
			{
				copyFile(sourcePath, FileUtils.toFile(destinationPathName), confirmation, isDeplacer);
				return;
			}
			if (sourcePath.isFile())
			{
				throw new WDCodeException(WDMSG.formatMessageAlt(encodedStrings[11], sourcePath.toString()));
			}
			else
			{
				// Le chemin indiqué n'existe pas
				throw new WDCodeException(WDMSG.formatMessageAlt(encodedStrings[0], sourcePath.toString()));
			}
		}

		File destinationPath = FileUtils.toFile(destinationPathName);

		// Matches are listed before any subfolder is processed, so files created by the recursion
		// are not picked up here.
		File myFiles[] = FileUtils.listFilesByPattern(sourcePathName);
		if (isRecursive)
		{
			// The pattern is the text after the last separator and the folder to scan is the text
			// before it; with no separator, no subfolders are scanned.
			int bs = sourcePathName.lastIndexOf(File.separatorChar);
			boolean bContinue = true;
			// For moves, subfolders are processed only when the pattern equals one specific value;
			// any other pattern moves just the matching files at this level.
			if (isDeplacer && bs != -1
					&& !sourcePathName.substring(bs + 1).equals(encodedStrings[10]))
			{
				bContinue = false;
			}
			if (bs != -1 && bContinue)
			{
				File sourceFolder = FileUtils.toFile(sourcePathName.substring(0, bs));
				if (!sourceFolder.exists())
				{
					throw new WDCodeException(WDMSG.formatMessageAlt(encodedStrings[0], sourceFolder.toString()));
				}
				File folderEntries[] = sourceFolder.listFiles();
				if (folderEntries != null)
				{
					for (int i = 0; i < folderEntries.length; i++)
					{
						if (folderEntries[i].isDirectory())
						{
							// A moved subfolder is renamed whole into the destination, so its
							// contents are not visited again.
							if (isDeplacer)
							{
								// Optimisation du deplacement de répertoire
								folderEntries[i].renameTo(FileUtils.toFile(destinationPath.getPath() + File.separatorChar
										+ folderEntries[i].getName()));
								// On passe au répertoire suivant, car les sous fichiers seront
								// deplacés
								continue;
							}
							copyPath(folderEntries[i].getPath() + File.separatorChar
									+ sourcePathName.substring(bs + 1, sourcePathName.length()),
									destinationPath.getPath() + File.separatorChar + folderEntries[i].getName(), confirmation,
									isRecursive, isDeplacer);
						}
					}
				}
			}
		}

		if (myFiles != null)
		{
			// On verifie que la cible de copie existe et que c'est un repertoire
			if (!destinationPath.isDirectory())
			{
				// On regarde si on peut creer le repertoire de destination
				if (!destinationPath.mkdirs())
				{
					// If the destination folder cannot be created, the error is raised and no file
					// is copied.
					WDErreurManager.throwMessage(WDMSG.formatMessageAlt(encodedStrings[12], destinationPath
							.toString()));
					return;
				}
			}
			for (int i = 0; i < myFiles.length; i++)
			{
				if (!myFiles[i].isDirectory())
				{
					// Passing the destination folder lets copyFile append each file's own name.
					copyFile(myFiles[i], destinationPath, confirmation, isDeplacer);
				}
			}
		}
	}

	/**
	 * Copies or moves the contents of source into destination, creating the destination first.
	 * Files go through copyFile under their own names. Subfolders are processed only when
	 * isRecursive is set and are otherwise skipped.
	 */
	private static void copyDirectory(String source, String destination, WDBooleen confirmation,
			boolean isRecursive,
			boolean deplacer) throws IOException, WDCodeException
	{
		File sourceDir = FileUtils.toFile(source);
		if (!sourceDir.exists() || !sourceDir.isDirectory())
		{
			throw new WDCodeException(WDMSG.formatMessageAlt(encodedStrings[0], sourceDir.toString()));
		}

		File destinationDir = FileUtils.toFile(destination);
		// If the destination cannot be created, the whole folder operation fails with an
		// IOException.
		if (!(destinationDir.isDirectory()))
		{
			if (!destinationDir.mkdirs())
			{
				throw new IOException();
			}
		}

		File files[] = sourceDir.listFiles();
		if (files != null)
		{
			for (int i = 0; i < files.length; i++)
			{
				if (isRecursive && files[i].isDirectory())
				{
					// For moves, the subfolder is copied recursively into the existing destination
					// and then deleted; the rename branch runs only when the destination folder is
					// absent.
					if (deplacer)
					{
						// Optimisation du deplacement de répertoire
						if (destinationDir.exists())
						{
							copyDirectory(files[i].getPath(), destinationDir.getPath()
									+ File.separator + files[i].getName(), confirmation, isRecursive, deplacer);
							files[i].delete();
						}
						else
						{
							files[i].renameTo(FileUtils.toFile(destinationDir.getPath() + File.separator
									+ files[i].getName()));
						}
					}
					else
					{
						copyDirectory(files[i].getPath(), destinationDir.getPath()
								+ File.separator + files[i].getName(), confirmation, isRecursive, deplacer);
					}
				}
				else if (files[i].isFile())
				{
					copyFile(files[i], FileUtils
							.toFile(destinationDir.getPath() + File.separatorChar + files[i].getName()),
							confirmation,
							deplacer);
				}
			}
		}
	}

	
	/**
	 * Rewrites the array in place by XORing each character with a key character chosen by its
	 * position modulo 5, then returns the result as an interned string.
	 */
	private static String decodeString(char[] p_charString)
	{
		char cFirst;
		char cCurrent;
		int indice;

		for (int l = 0, iLength = p_charString.length; iLength > l; l++)
		{
			cCurrent = p_charString[l];
			switch (l % 5)
			{
				case 0:
					cFirst = 'r';
					break;
				case 1:
					cFirst = '1';
					break;
				case 2:
					cFirst = '3';
					break;
				case 3:
					cFirst = '2';
					break;
				default:
					cFirst = 0x6;
			}
			indice = cFirst ^ cCurrent;
			p_charString[l] = (char) indice;
		}

		return new String(p_charString).intern();
	}

	/**
	 * Returns the characters as an array for decodeString; a one-character input is XORed with 6
	 * first.
	 */
	private static char[] charsOf(String p_szPlain)
	{
		char[] p_szPlainChars = p_szPlain.toCharArray();

		if (p_szPlainChars.length == 1)
		{
			p_szPlainChars[0] ^= '\6';
		}

		return p_szPlainChars;
	}
}
