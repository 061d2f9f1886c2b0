package fr.pcsoft.wdjava.framework.files;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Gestion des archives ouvertes, repérées par leur nom (sans tenir compte de la casse).
 */
public class FileManager {
   private static final String[] messageKeys = {	                                        decryptString(prepareChars("")),
			                                        decryptString(prepareChars("")),
			                                        decryptString(prepareChars("")),
			                                        decryptString(prepareChars("")),
			                                        decryptString(prepareChars("")),
			                                        decryptString(prepareChars("")),
			                                        decryptString(prepareChars("")),
			                                        decryptString(prepareChars("")),
			                                        decryptString(prepareChars("")),
			                                        decryptString(prepareChars("")),
			                                        decryptString(prepareChars("")),
			                                        decryptString(prepareChars("")),
			                                        decryptString(prepareChars("")),
			                                        decryptString(prepareChars("")),
	};

   private static HashMap                               handles                      = new HashMap();

   /** Archives mises en lecture seule à l'ouverture : elles repassent en écriture à la fermeture. */
   private static final HashSet<String>                 lectureSeule                 = new HashSet<String>();

   /**
    * Vide l'archive ouverte : le fichier est supprimé puis recréé vide.
    * 
    * @param sNomFichier
    *           Nom de l'archive ouverte
    * @return 0, une FileException est levée en cas d'erreur
    */
   @SuppressWarnings("javadoc")
   public static final int deleteFile(String sNomFichier) throws FileException {
      int liReturnCode = 0;
      ZipArchive zipArchive = getHandle(sNomFichier, true);
      if (zipArchive != null) {
         // Lire l'archive
         try {
            if (!zipArchive.isValid()) {
               throw new FileException(getErrorMessage(3), 3);
            }
            if (!zipArchive.getFile().canWrite()) {
               WDErreurManager.throwMessage(WDMSG.getMessage(messageKeys[0]));
            }

            File lFIleFichier = zipArchive.getFile();
            if (lFIleFichier.exists() && !lFIleFichier.isDirectory()) {
               lFIleFichier.delete();
            }
            zipArchive.createEmpty();

         } catch (IOException io_err) {
            liReturnCode = 2;
         }
      }
      if (liReturnCode != 0) {
         throw new FileException(getErrorMessage(liReturnCode), liReturnCode);
      }
      return liReturnCode;
   }

   /**
    * Fixe le niveau de compression de l'archive (valeur entre 0 et 9).
    * 
    * @param chemin Nom de l'archive ouverte
    * @param niveau Niveau de compression souhaité
    * @return 0
    */
   public static int setLevel(String chemin, int niveau) {
      int liReturnCode = 0;
      ZipArchive zipArchive = getHandle(chemin, true);
      if (zipArchive != null) {
         if (niveau < 0 || niveau > 9) {
            WDErreurManager.throwMessage(WDMSG.getMessage(messageKeys[3]));
         }
         zipArchive.setCompressionLevel(niveau);
      }
      return liReturnCode;
   }

   /**
    * Permet d'écrire une valeur contenue dans l'archive.
    * 
    * @param sNomFichier Nom de l'archive ouverte
    * @param iType Type de valeur écrite
    * @param sValeur Valeur de la valeur
    * @return Code d'erreur
    */
   @SuppressWarnings("javadoc")
   public static final int writeValue(String sNomFichier, int iType, String sValeur) throws FileException {
      int liReturnCode = 0;
      ZipArchive zipArchive = getHandle(sNomFichier, true);
      if (zipArchive != null) {
         liReturnCode = 2;
         try {
            if (!zipArchive.isValid()) {
               throw new FileException(getErrorMessage(3), 3);
            }
            if (!zipArchive.getFile().canWrite()) {
               WDErreurManager.throwMessage(WDMSG.getMessage(messageKeys[0]));
            }
            liReturnCode = zipArchive.removeEntries(iType, sValeur, false);
         } catch (IOException io_err) {
         }
      }
      if (liReturnCode != 0) {
         throw new FileException(getErrorMessage(liReturnCode), liReturnCode);
      }
      return liReturnCode;
   }

   /**
    * Ecrit dans l'archive un enregistrement clé/valeur.
    * 
    * @param sNomFichier Nom de l'archive ouverte
    * @param iLigne Numéro de ligne ou type de l'enregistrement
    * @param sNomSection Nom de l'enregistrement
    * @param sValeur Valeur écrite
    * @return Code d'erreur
    */
   @SuppressWarnings("javadoc")
   public static final int writeKeyValue(String sNomFichier, int iLigne, String sNomSection,
         String sValeur) throws FileException {
      int liReturnCode = 0;
      ZipArchive zipArchive = getHandle(sNomFichier, true);
      if (zipArchive != null) {
         liReturnCode = 2;
         try {
            if (!zipArchive.isValid()) {
               throw new FileException(getErrorMessage(3), 3);
            }
            if (!zipArchive.getFile().canWrite()) {
               WDErreurManager.throwMessage(WDMSG.getMessage(messageKeys[0]));
            }
            liReturnCode = zipArchive.replaceEntry(iLigne, sNomSection, sValeur);
         } catch (IOException io_err) {
         }
      }
      if (liReturnCode != 0) {
         throw new FileException(getErrorMessage(liReturnCode), liReturnCode);
      }
      return liReturnCode;
   }

   /**
    * Ecrit un enregistrement dans l'archive (sans contrôle de l'accès en écriture).
    * 
    * @param sNomFichier Nom de l'archive ouverte
    * @param iLigne Numéro de ligne ou type de l'enregistrement
    * @param sNomRecord Nom de l'enregistrement
    * @param v Option transmise à l'archive
    * @param sValeur Valeur écrite
    * @return Code d'erreur
    */
   @SuppressWarnings("javadoc")
   public static final int writeRecord(String sNomFichier, int iLigne, String sNomRecord,
         boolean v, String sValeur) throws FileException {
      int liReturnCode = 0;
      ZipArchive zipArchive = getHandle(sNomFichier, true);
      if (zipArchive != null) {
         liReturnCode = 2;
         try {
            if (!zipArchive.isValid()) {
               throw new FileException(getErrorMessage(3), 3);
            }
            liReturnCode = zipArchive.extractEntry(iLigne, sNomRecord, v, sValeur);
         } catch (IOException io_err) {
         }
      }
      if (liReturnCode != 0) {
         throw new FileException(getErrorMessage(liReturnCode), liReturnCode);
      }
      return liReturnCode;
   }

   /**
    * Ajoute un ensemble de fichiers dans l'archive.
    * 
    * @param sNomFichier Nom de l'archive ouverte
    * @param sListeFichiers Liste des fichiers à ajouter
    * @return Code d'erreur
    */
   @SuppressWarnings("javadoc")
   public static final int addFiles(String sNomFichier, String sListeFichiers)
         throws FileException {
      int liReturnCode = 0;
      ZipArchive zipArchive = getHandle(sNomFichier, true);
      if (zipArchive != null) {
         liReturnCode = 2;
         try {
            if (!zipArchive.isValid()) {
               throw new FileException(getErrorMessage(3), 3);
            }
            if (!zipArchive.getFile().canWrite()) {
               WDErreurManager.throwMessage(WDMSG.getMessage(messageKeys[0]));
            }
            liReturnCode = zipArchive.addFiles(ByteUtils.split(sListeFichiers),
                  true, "", false);
         } catch (IOException io_err) {
         }
      }
      if (liReturnCode != 0) {
         throw new FileException(getErrorMessage(liReturnCode), liReturnCode);
      }
      return liReturnCode;
   }

   /**
    * Crée une archive : le fichier existant est supprimé puis l'archive est ouverte.
    * 
    * @param fichier
    *           Nom associé à l'archive
    * @param sNomFichier
    *           Chemin du fichier
    * @param iMode
    *           Mode d'accès au fichier
    * @return Code d'erreur
    */
   @SuppressWarnings("javadoc")
   public static final int createFile(String fichier, String sNomFichier, int iMode)
         throws FileException {
      // détruit le fichier existant
	   File lFile = new File(sNomFichier);
      if (lFile.exists() && !lFile.isDirectory()) {
         lFile.delete();
      }
      return open(fichier, sNomFichier, 3, (iMode
            & 1) == 1);
   }

   /**
    * Ouvre une archive et l'enregistre sous le nom donné.
    * 
    * @param fichier Nom associé à l'archive
    * @param sNomFichier Chemin du fichier
    * @param iMode Mode d'accès au fichier
    * @param bCompression Si vrai, le niveau de compression est fixé à 0
    * @return Code d'erreur
    */
   @SuppressWarnings("javadoc")
   public static final synchronized int open(String fichier, String sNomFichier,
         int iMode, boolean bCompression) throws FileException {
      int liReturnCode = 1;

      // Vérifie si le document est déjà ouvert
      if (handles.containsKey(fichier.toLowerCase())) {
         WDErreurManager.throwMessage(WDMSG.getMessage(messageKeys[1]));
      }

      ZipArchive zipArchive = null;
      try {
         zipArchive = new ZipArchive(FileUtils.normalizeSeparators(sNomFichier));
         boolean bWriteAllowed = (iMode & 2) == 2;
         if (zipArchive.getFile().exists() && !zipArchive.getFile().isDirectory()) {
            if ((iMode & 1) != 1 && zipArchive.getFile().canWrite() && zipArchive.getFile().setReadOnly()) {
               lectureSeule.add(fichier.toLowerCase());
            }
         } else { // le fichier n'existe pas ou est un répertoire
            if (!bWriteAllowed) {
               zipArchive.release();
               throw new FileException(getErrorMessage(1), 1);
            }
            zipArchive.createEmpty();
         }
         if (zipArchive.isValid()) {
            liReturnCode = 0;
         } else {
            liReturnCode = 3;
         }
         if (bCompression) {
            zipArchive.setCompressionLevel(0);
         }
         handles.put(fichier.toLowerCase(), zipArchive);
      } catch (SecurityException sec_err) {
         liReturnCode = 2;
      } catch (IOException io_err) {
         // le code d'erreur initial (1) est conservé
      }
      if (liReturnCode != 0) {
         if (zipArchive != null) {
            handles.remove(fichier.toLowerCase());
            if (lectureSeule.remove(fichier.toLowerCase())) {
               zipArchive.getFile().setWritable(true);
            }
            zipArchive.release();
         }
         throw new FileException(getErrorMessage(liReturnCode), liReturnCode);
      }
      return liReturnCode;
   }

   /**
    * Ajoute un fichier à l'archive.
    * 
    * @param sNomFichier Nom de l'archive ouverte
    * @param sNomFichierAjoute Nom du fichier à ajouter
    * @param sChemin Répertoire de l'archive où le fichier est placé
    * @param bSupprimerFichier Option transmise à l'archive
    * @return Code d'erreur
    */
   @SuppressWarnings("javadoc")
   public static final int addFile(String sNomFichier, String sNomFichierAjoute, String sChemin,
         boolean bSupprimerFichier) throws FileException {
      int liReturnCode = 0;
      ZipArchive zipArchive = getHandle(sNomFichier, true);
      if (zipArchive != null) {
         liReturnCode = 2;
         try {
            if (!zipArchive.isValid()) {
               throw new FileException(getErrorMessage(3), 3);
            }
            if (!zipArchive.getFile().canWrite()) {
               WDErreurManager.throwMessage(WDMSG.getMessage(messageKeys[0]));
            }
            liReturnCode = zipArchive.addFiles(new String[] { sNomFichierAjoute },
                  bSupprimerFichier, sChemin, false);
         } catch (IOException io_err) {
         }
      }
      if (liReturnCode != 0) {
         throw new FileException(getErrorMessage(liReturnCode), liReturnCode);
      }
      return liReturnCode;
   }

   /**
    * Recherche une entrée dans l'archive.
    * 
    * @param sNomFichier Nom de l'archive ouverte
    * @param sNom Nom recherché
    * @param bRecherche Option de recherche transmise à l'archive
    * @param iDepart Valeur de départ transmise à l'archive
    * @return Résultat de la recherche, -1 si l'archive n'est pas valide ou en cas d'erreur
    */
   public static final int findEntry(String sNomFichier, String sNom, boolean bRecherche, int iDepart) {
      int liResultat = -1;
      ZipArchive zipArchive = getHandle(sNomFichier, true);
      if (zipArchive != null) {
         try {
            if (!zipArchive.isValid()) {
               return liResultat;
            }
            liResultat = zipArchive.indexOfEntry(sNom, bRecherche, iDepart);
         } catch (IOException io_err) {
         }
      }
      return liResultat;
   }

   /**
    * Ajoute le contenu d'un répertoire dans l'archive.
    * 
    * @param sNomFichier Nom de l'archive ouverte
    * @param sNomRepertoire Nom du répertoire à ajouter
    * @param bRecursif
    *           Si les sous-répertoires doivent être ajoutés aussi
    * @param sNomDossierDans
    *           Répertoire de l'archive où les fichiers sont placés
    * @return Code d'erreur
    */
   @SuppressWarnings("javadoc")
   public static final int addDirectory(String sNomFichier, String sNomRepertoire, boolean bRecursif,
         String sNomDossierDans) throws FileException {
      int liReturnCode = 0;
      ZipArchive zipArchive = getHandle(sNomFichier, true);
      if (zipArchive != null) {
         try {
            if (!zipArchive.isValid()) {
               throw new FileException(getErrorMessage(3), 3);
            }
            if (!zipArchive.getFile().canWrite()) {
               WDErreurManager.throwMessage(WDMSG.getMessage(messageKeys[0]));
            }
            File file = FileUtils.toFile(sNomRepertoire);
            if (!file.exists() || !file.isDirectory()) {
               // répertoire non accessible
               throw new FileException(getErrorMessage(1), 1);
            }
            ArrayList lALFichiers = new ArrayList();
            FileUtils.collectPaths(file, lALFichiers, bRecursif);
            if (lALFichiers.size() == 0) {
               return liReturnCode;
            }
            liReturnCode = zipArchive.addFiles((String[]) lALFichiers
                  .toArray(new String[lALFichiers.size()]), true,
                  sNomDossierDans, false);
         } catch (IOException io_err) {
            liReturnCode = 2;
         }
      }
      if (liReturnCode != 0) {
         throw new FileException(getErrorMessage(liReturnCode), liReturnCode);
      }
      return liReturnCode;
   }

   /**
    * Ecrit dans l'archive la valeur par défaut.
    * 
    * @param sNomFichier Nom de l'archive ouverte
    * @param bLig1 Option transmise à l'archive
    * @param sValeur Valeur écrite
    * @return Code d'erreur
    */
   @SuppressWarnings("javadoc")
   public static final int writeDefault(String sNomFichier, boolean bLig1, String sValeur)
         throws FileException {
      int liReturnCode = 2;
      ZipArchive zipArchive = getHandle(sNomFichier, true);
      if (zipArchive != null) {
         liReturnCode = 2;
         try {
            if (!zipArchive.isValid()) {
               throw new FileException(getErrorMessage(3), 3);
            }
            liReturnCode = zipArchive.extractEntry(-5182, messageKeys[2],
                  bLig1, sValeur);
         } catch (IOException io_err) {
         }
      } else {
         liReturnCode = 0;
      }
      if (liReturnCode != 0) {
         throw new FileException(getErrorMessage(liReturnCode), liReturnCode);
      }
      return liReturnCode;
   }

   /**
    * Retourne la taille en octets d'une entrée de l'archive.
    * 
    * @param sNomFichier Nom de l'archive ouverte
    * @param iType Type de l'entrée
    * @param sNomRecord Nom de l'entrée
    * @param bRecherche Option de recherche transmise à l'archive
    * @return Taille en octets (0 si l'archive n'est pas valide ou en cas d'erreur)
    */
   @SuppressWarnings("javadoc")
   public static final long readLong(String sNomFichier, int iType, String sNomRecord, boolean bRecherche) {
      long lineNumber = 0;
      ZipArchive zipArchive = getHandle(sNomFichier, true);
      if (zipArchive != null) {
         try {
            if (!zipArchive.isValid()) {
               return lineNumber;
            }
            lineNumber = zipArchive.getEntrySize(iType, sNomRecord,
                  bRecherche);
         } catch (IOException io_err) {
         }
      }
      return lineNumber;
   }

   /**
    * Retourne la taille en octets de la valeur par défaut d'une archive.
    * 
    * @param sNomFichier Nom de l'archive ouverte
    * @param bRecherche Option de recherche transmise à l'archive
    * @return Taille en octets (0 si l'archive n'est pas valide ou en cas d'erreur)
    */
   @SuppressWarnings("javadoc")
   public static final long readLongDefault(String sNomFichier, boolean bRecherche) {
      long lineNumber = 0;
      ZipArchive zipArchive = getHandle(sNomFichier, true);
      if (zipArchive != null) {
         try {
            if (!zipArchive.isValid()) {
               return lineNumber;
            }
            lineNumber = zipArchive.getEntrySize(-5182, messageKeys[2], bRecherche);
         } catch (IOException io_err) {
         }
      }
      return lineNumber;
   }

   /**
   * Retourne le texte du message associé au code d'erreur passé en paramètre.
   * 
   * @param nCodeErreur
   *           Code d'erreur
   * @return Message correspondant, chaîne vide si le code n'est pas connu
   */
   @SuppressWarnings("javadoc")
   public static final String getErrorMessage(int nCodeErreur) {
      String sMessage = "";
      switch (nCodeErreur) {
      case 1:
         sMessage = WDMSG.getMessage(messageKeys[4]);
         break;
      case 2:
         sMessage = WDMSG.getMessage(messageKeys[11]);
         break;
      case 3:
         sMessage = WDMSG.getMessage(messageKeys[10]);
         break;
      case 4:
         sMessage = WDMSG.getMessage(messageKeys[12]);
         break;
      case 5:
         sMessage = WDMSG.getMessage(messageKeys[6]);
         break;
      case 6:
         sMessage = WDMSG.getMessage(messageKeys[7]);
         break;
      case 7:
         sMessage = WDMSG.getMessage(messageKeys[9]);
         break;
      case 8:
         sMessage = WDMSG.getMessage(messageKeys[8]);
         break;
      case 13:
         sMessage = WDMSG.getMessage(messageKeys[5]);
         break;
      }
      return sMessage;
   }

   /**
    * Lecture d'une entrée de l'archive.
    * 
    * @param sNomFichier Nom de l'archive ouverte
    * @param i Numéro ou type de l'entrée
    * @param iNo Numéro transmis à l'archive
    * @return Valeur lue (vide si l'archive n'est pas valide)
    */
   @SuppressWarnings("javadoc")
   public static final String readText(String sNomFichier, int i, int iNo) throws FileException {
      String oValue = "";

      ZipArchive zipArchive = getHandle(sNomFichier, true);
      if (zipArchive != null) {
         try {
			 if (!zipArchive.isValid()) {
				return "";
			 }

			 oValue = zipArchive.readEntryName(i, iNo);
         } catch (IOException io_err) {
            throw new FileException(getErrorMessage(2), 2);
         }
      }

      return oValue;
   }

   /**
    * Supprime une valeur de l'archive.
    * 
    * @param sNomFichier Nom de l'archive ouverte
    * @param sNomVariable Nom de la valeur recherchée
    * @return Code d'erreur
    */
   @SuppressWarnings("javadoc")
   public static final int removeValue(String sNomFichier, String sNomVariable) throws FileException {
      int liReturnCode = 0;
      ZipArchive zipArchive = getHandle(sNomFichier, true);
      if (zipArchive != null) {
         liReturnCode = 2;
         try {
            if (!zipArchive.isValid()) {
               throw new FileException(getErrorMessage(3), 3);
            }
            if (!zipArchive.getFile().canWrite()) {
               WDErreurManager.throwMessage(WDMSG.getMessage(messageKeys[0]));
            }
            liReturnCode = zipArchive.removeEntries(-1, sNomVariable,
                  true);
         } catch (IOException io_err) {
         }
      }
      if (liReturnCode != 0) {
         throw new FileException(getErrorMessage(liReturnCode), liReturnCode);
      }
      return liReturnCode;
   }

   /**
    * Traite chaque élément d'une liste ; s'arrête à la première erreur.
    * 
    * @param sNomFichier Nom de l'archive ouverte
    * @param sListe Liste des éléments
    * @param sRepertoire Répertoire transmis à l'archive
    * @param bSousRepertoires Option transmise à l'archive
    * @return Code d'erreur
    */
   @SuppressWarnings("javadoc")
   public static final int addEach(String sNomFichier, String sListe, String sRepertoire,
         boolean bSousRepertoires) throws FileException {
      int liReturnCode = 0;
      ZipArchive zipArchive = getHandle(sNomFichier, true);
      if (zipArchive != null) {
         try {
            if (!zipArchive.isValid()) {
               throw new FileException(getErrorMessage(3), 3);
            }
            String[] tabEnregistrement = ByteUtils.split(sListe);
            for (int i = 0; i < tabEnregistrement.length; i++) {
               liReturnCode = zipArchive.extractEntry(-1,
                     tabEnregistrement[i], bSousRepertoires, sRepertoire);
               if (liReturnCode != 0) {
                  break;
               }
            }
         } catch (IOException io_err) {
            liReturnCode = 2;
         }
      }
      if (liReturnCode != 0) {
         throw new FileException(getErrorMessage(liReturnCode), liReturnCode);
      }
      return liReturnCode;
   }

   /**
    * Retourne l'archive ouverte sous ce nom, ou null (avec un message d'erreur
    * si throwException est vrai).
    */
   private static final synchronized ZipArchive getHandle(String file, boolean throwException) {
      ZipArchive zipArchive = null;
      file = file.toLowerCase();
      if (handles.containsKey(file)) {
         zipArchive = (ZipArchive)handles.get(file);
      } else {
         if (throwException) {
            WDErreurManager.throwMessage(WDMSG.getMessage(messageKeys[13]));
         }
      }
      return zipArchive;
   }

   /**
    * Retourne le nom de l'archive ouverte.
    * 
    * @param sNomFichier Nom de l'archive ouverte
    * @return Nom fourni par l'archive, chaîne vide si elle n'est pas ouverte
    */
   @SuppressWarnings("javadoc")
   public static final String getPath(String sNomFichier) {
      ZipArchive zipArchive = getHandle(sNomFichier, true);
      return zipArchive != null ? zipArchive.getEntryName() : "";
   }

   /**
    * Lecture d'un enregistrement dans une archive.
    * 
    * @param sNomFichier Nom de l'archive ouverte
    * @param iPos Numéro ou type de l'enregistrement
    * @param sNomRecherche Nom recherché
    * @return Valeur lue (vide si l'archive n'est pas valide ou en cas d'erreur)
    */
   @SuppressWarnings("javadoc")
   public static final String readString(String sNomFichier, int iPos, String sNomRecherche) {
      String inf = "";
      ZipArchive zipArchive = getHandle(sNomFichier, true);
      if (zipArchive != null) {
         try {
            if (!zipArchive.isValid()) {
               return "";
            }
            inf = zipArchive.getEntryInfo(iPos, sNomRecherche);
         } catch (IOException io_err) {
         }
      }
      return inf;
   }

   /**
    * Retourne la liste des enregistrements contenus dans l'archive.
    * 
    * @param sNomFichier Nom de l'archive ouverte
    * @return Liste des enregistrements, chaîne vide si l'archive n'est pas ouverte
    */
   @SuppressWarnings("javadoc")
   public static final String getContent(String sNomFichier) {
      ZipArchive zipArchive = getHandle(sNomFichier, true);
      return (zipArchive != null) ? zipArchive.listEntries() : "";
   }

   /**
    * Retourne le nombre d'enregistrements contenus dans l'archive.
    * 
    * @param sNomFichier Nom de l'archive ouverte
    * @return Nombre d'enregistrements, 0 si l'archive n'est pas ouverte
    */
   @SuppressWarnings("javadoc")
   public static final int getCount(String sNomFichier) {
      ZipArchive zipArchive = getHandle(sNomFichier, true);
      return (zipArchive != null) ? zipArchive.countEntries() : 0;
   }

   /**
    * Permet de savoir si une archive est déjà ouverte sous ce nom.
    * 
    * @param sNomFichier Nom de l'archive
    * @return vrai si l'archive est ouverte
    */
   @SuppressWarnings("javadoc")
   public static final boolean isOpen(String sNomFichier) {
      return getHandle(sNomFichier, false) != null;
   }

   /**
    * Referme l'archive. Le nom peut alors être réutilisé.
    * 
    * @param fichier
    *           Nom de l'archive ouverte
    * @return 0
    */
   @SuppressWarnings("javadoc")
   public static final synchronized int close(String fichier) throws FileException {
	   ZipArchive zipArchive = getHandle(fichier, true);
      if (zipArchive != null) {
    	  if (lectureSeule.remove(fichier.toLowerCase())) {
    	     zipArchive.getFile().setWritable(true);
    	  }
    	  zipArchive.release();
    	  handles.remove(fichier.toLowerCase());
    	  zipArchive.reset();
      } else {
    	  throw new FileException(getErrorMessage(4), 4);
      }
      return 0;
   }

   // Décodage XOR des chaînes
   private static String decryptString(final char[] p_uncrypt) {
      final int p_ulen = p_uncrypt.length;

      for (int i = 0; p_ulen > i; i++) {
         p_uncrypt[i] = (char) (p_uncrypt[i] ^ (0 == (i % 5) ? 0x3c
               : (1 == (i % 5) ? 0x31
                     : (2 == (i % 5) ? 0x66 : (3 == (i % 5) ? 0x31
                           : 0x21)))));
      }

      return new String(p_uncrypt).intern();
   }

   private static char[] prepareChars(String v) {
      char[] values = v.toCharArray();
      if (values.length == 1) {
         values[0] = (char)(values[0] ^ 0x21);
      }
      return values;
   }
}
