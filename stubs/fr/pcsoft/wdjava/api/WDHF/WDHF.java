// Stand-in for the native HF database engine (its library), which no machine here has: every call fails as a refused operation.
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDIOException;
import fr.pcsoft.wdjava.framework.hf.Column;
import fr.pcsoft.wdjava.framework.hf.rmi.ColumnSpec;
import fr.pcsoft.wdjava.framework.hf.rmi.HFRemoteCall;
import fr.pcsoft.wdjava.framework.hf.rmi.RemoteItem;

import java.util.Iterator;

/**
 * Moteur HF local, interface du moteur natif (bibliothèque chargée par {@link WDHFNativeLoader}).
 * <p>
 * Ce runtime Android n'embarque pas de moteur HF natif : le chargement de la bibliothèque échoue et
 * chaque opération échoue comme une opération refusée par le moteur (false, -1, null, appel sans
 * succès). Les appelants passent alors par HFOperations.handleConnectionError, qui signale le message
 * d'erreur renvoyé par {@link #getErrorString(int)}.
 */
public class WDHF implements HyperFileRemote {
   /** Type d'erreur : message de l'erreur. */
   private static final int ERREUR_MESSAGE = 1070;
   /** Type d'erreur : message complet (détail). */
   private static final int ERREUR_DETAIL = 1089;
   private static final String MOTEUR_ABSENT = "Le moteur HF natif n'est pas disponible sur cette plateforme.";

   // ---------------------------------------------------------------- bibliothèque native

   /** Charge la bibliothèque du moteur ; impossible ici. */
   public static boolean jniLoadHF(String cheminBibliotheque) {
      return false;
   }

   /** Message de l'échec du chargement de la bibliothèque. */
   public static String jniMessageErreur() {
      return MOTEUR_ABSENT;
   }

   /** Décharge la bibliothèque du moteur. */
   public static void jniUnLoadHF() {
   }

   // ---------------------------------------------------------------- moteur

   /** Prépare une session du moteur. */
   public void initialize() {
   }

   /** Charge l'analyse nomAnalyse (contenu description) ; échoue sans moteur. */
   public boolean loadAnalysis(String nomAnalyse, byte[] description) throws WDIOException {
      return false;
   }

   /** Répertoire des fichiers de données de la base nomBase. */
   public void setDatabaseDirectory(String nomBase, String repertoire) {
   }

   /** Texte de l'erreur du moteur du type typeErreur (1070 : message, 1089 : détail). */
   public String getErrorMessage(int typeErreur) {
      return getErrorString(typeErreur);
   }

   @Override
   public boolean hasErrorDetails() {
      return false;
   }

   @Override
   public String getErrorString(int typeErreur) {
      return typeErreur == ERREUR_MESSAGE || typeErreur == ERREUR_DETAIL ? MOTEUR_ABSENT : "";
   }

   /** Identifiant du fichier nomFichier, -1 s'il n'est pas ouvert. */
   public long getFileHandle(String nomFichier) {
      return -1L;
   }

   /** Identifiant de la rubrique nomRubrique du fichier idFichier, -1 si elle est inconnue. */
   public long findItemId(long idFichier, String nomRubrique) {
      return -1L;
   }

   public long resolveItemHandle(long idFichier, String nomRubrique) {
      return findItemId(idFichier, nomRubrique);
   }

   /** Lie les rubriques du fichier aux valeurs à écrire. */
   public void bindValues(long idFichier, Object[] rubriques, Object[] valeurs) {
   }

   /** Lie les rubriques du fichier aux valeurs à lire. */
   public void bindBuffers(long idFichier, Object[] rubriques, Object[] valeurs) {
   }

   /** Exécute l'opération ligne sur le fichier (valeurs liées par bindValues). */
   public boolean execute(long idFichier, int ligne) {
      return false;
   }

   public boolean readRecord(long idFichier, long position, int mode) {
      return false;
   }

   public boolean readRecordById(long idFichier, long idRubrique) {
      return false;
   }

   public boolean readNext(long idFichier) {
      return false;
   }

   /** Valeur de la rubrique colonne dans l'enregistrement courant du fichier. */
   public Object readItemValue(long idFichier, Column colonne) {
      return null;
   }

   /** Valeurs des rubriques (nbRubriques) de l'enregistrement courant du fichier. */
   public Object[] readColumns(long idFichier, Iterator rubriques, int nbRubriques) {
      return new Object[nbRubriques];
   }

   public boolean find(boolean exact, long idFichier, long idRubrique, int mode) {
      return false;
   }

   public boolean findByKey(boolean exact, long idFichier, long idRubrique, int mode) {
      return false;
   }

   public boolean findNext(boolean exact, long idFichier, long idRubrique, int mode) {
      return false;
   }

   public boolean findNextByKey(boolean exact, long idFichier, long idRubrique, int mode) {
      return false;
   }

   public boolean findValue(boolean exact, long idFichier, long idRubrique, WDObjet valeur, int mode) {
      return false;
   }

   public boolean findValueByKey(boolean exact, long idFichier, long idRubrique, WDObjet valeur, int mode) {
      return false;
   }

   public boolean skip(boolean exact, long idFichier, long idRubrique, long nombre, int mode) {
      return false;
   }

   public boolean isReadOnly(long idFichier) {
      return false;
   }

   public boolean isActive(long idFichier) {
      return false;
   }

   /** Valeur entière de la rubrique idRubrique. */
   public int getInt(long idRubrique) {
      return 0;
   }

   public long getLong(long idRubrique) {
      return 0L;
   }

   public int getIntValue(long idRubrique) {
      return getInt(idRubrique);
   }

   public long getLongValue(long idRubrique) {
      return getLong(idRubrique);
   }

   /** Libère les identifiants de rubriques. */
   public void releaseItems(long[] idRubriques) {
   }

   /** Libère le curseur du fichier. */
   public void releaseCursor(long idFichier) {
   }

   // ---------------------------------------------------------------- HyperFileRemote

   @Override
   public int getRecordCount() throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public int getFieldCount(int parAttribut) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public int getFieldIndex(int parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public int getRecordIndex(long parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public int getKeyIndex(long parAttribut1, int parAttribut2, int parAttribut3) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public int openDatabase(String parAttribut1, String parAttribut2, String parAttribut3, String parAttribut4, String parAttribut5, String parAttribut6, String parAttribut7) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public long openFile(long parAttribut1, int parAttribut, boolean pbEpoch) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public long createRecord(long plFilePointer, long plRecordPointer, long plRole1Pointer, int pnRecordSize) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public long findFile(String pFileName) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public long queryFiles(String pDirName, ColumnSpec[] pArrayDirData) throws WDIOException {
      return -1;
   }

   @Override
   public WDChaine readRecordFields(long plRecordPointer , long plFilePointer , String[] psListField) throws WDIOException,SerializableWDException {
      return null;
   }

   @Override
   public HFRemoteCall createCursor(HFRemoteCall parAttribut1, int parAttribut2, long parAttribut3, int parAttribut4) throws WDIOException, SerializableWDException {
      return new HFRemoteCall();
   }

   @Override
   public HFRemoteCall createFilteredCursor(HFRemoteCall parAttribut1, int parAttribut2, long parAttribut3, long parAttribut4, int parAttribut5) throws WDIOException, SerializableWDException {
      return new HFRemoteCall();
   }

   @Override
   public HFRemoteCall openCursor(boolean parAttribut1 , long parAttribut2, int parAttribut3, int parAttribut4) throws WDIOException, SerializableWDException {
      return new HFRemoteCall();
   }

   @Override
   public HFRemoteCall openSortedCursor(boolean parAttribut1 , long parAttribut2, int parAttribut3, long parAttribut4, int parAttribut5) throws WDIOException, SerializableWDException {
      return new HFRemoteCall();
   }

   @Override
   public HFRemoteCall openIndexedCursor(boolean parAttribut1 , long parAttribut2, int parAttribut3, String parAttribut4, int parAttribut5) throws WDIOException, SerializableWDException {
      return new HFRemoteCall();
   }

   @Override
   public HFRemoteCall openKeyedCursor(boolean parAttribut1, long parAttribut2, int parAttribut3, byte[] parAttribut4, int parAttribut5) throws WDIOException, SerializableWDException {
      return new HFRemoteCall();
   }

   @Override
   public String getFieldValue(int parAttribut1, String parAttribut2, boolean parAttribut3) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public String formatRecord(long parAttribut1, long parAttribut2, String parAttribut3, String parAttribut4, String parAttribut5) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public String encodeField(long parAttribut1, long parAttribut2, String parAttribut3, byte[] parAttribut4, String parAttribut5) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public String readBlob(long parAttribut1, long parAttribut2,byte[] parAttribut3) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public String encodeBlobText(long parAttribut1, long parAttribut2,byte[] parAttribut3, String parAttribut4, String parAttribut5) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public String mergeBlobs(long parAttribut1, long parAttribut2,byte[] parAttribut3, byte[] parAttribut4, String parAttribut5) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public String readField(long parAttribut1, long parAttribut2, int parAttribut3) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public String readTextField(long parAttribut1, String parAttribut2, String parAttribut3,int parAttribut4) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public String getStringValue(String parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public String getOptionValue(String parAttribut1, boolean parAttribut2) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public String getModeText(boolean parAttribut1, boolean parAttribut2) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public void setRecordPosition(long parAttribut1, long parAttribut2) throws WDIOException, SerializableWDException {
   }

   @Override
   public void setFieldValue(String parAttribut1, int parAttribut2, String parAttribut3) throws WDIOException, SerializableWDException {
   }

   @Override
   public boolean isFieldMatch(int parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isFieldEqual(int parAttribut1, String parAttribut2, String parAttribut3) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isOpen(long parAttribut1) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean checkField(long parAttribut1, int parAttribut2, String parAttribut3) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean checkFieldRange(long parAttribut1, int parAttribut2, String parAttribut3, String parAttribut4) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean checkFields(long parAttribut1, int parAttribut2, String[] parAttribut3) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean checkRecordField(long parAttribut1, long parAttribut2, int parAttribut3, String parAttribut4) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean checkRecordFields(long parAttribut1, long parAttribut2, int parAttribut3, String[] parAttribut4) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean matchRecord(long parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean matchRecordAt(long parAttribut1, String parAttribut2,int parAttribut3) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean matchKeyedRecord(long parAttribut1, String parAttribut2,long parAttribut3, String parAttribut4, int parAttribut5, String parAttribut6, String parAttribut7) throws WDIOException,SerializableWDException {
      return false;
   }

   @Override
   public boolean matchIndexedRecord(long parAttribut1, String parAttribut2, String parAttribut3, String parAttribut4, int parAttribut5) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean matchFullRecord(long parAttribut1, String parAttribut2, String parAttribut3, String parAttribut4, String parAttribut5, String parAttribut6, int parAttribut7, String parAttribut8, int parAttribut9) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean matchTextRecord(String parAttribut1, String parAttribut2, String parAttribut3, String parAttribut4, String parAttribut5, String parAttribut6, int parAttribut7, String parAttribut8, int parAttribut9) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean matchTextFields(String parAttribut1, String parAttribut2, String parAttribut3, String parAttribut4, String parAttribut5) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean setFlag(long parAttribut1, boolean parAttribut2) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean setEnabled(boolean parAttribut1) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean attachCursor(HFRemoteCall parAttribut1, long parAttribut2, int parAttribut3) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean attachSortedCursor(HFRemoteCall parAttribut1, long parAttribut2, long parAttribut3, int parAttribut4) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean equalsField(String parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public int compareFields(String parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public long seekRecord(long parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public long seekRecordKey(long parAttribut1, long parAttribut2, int parAttribut3) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public long seekRecordByName(long parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public HFRemoteCall openFileCursor(long parAttribut1, int parAttribut2, int parAttribut3) throws WDIOException, SerializableWDException {
      return new HFRemoteCall();
   }

   @Override
   public HFRemoteCall openChildCursor(HFRemoteCall parAttribut1, int parAttribut2, long parAttribut3, int parAttribut4) throws WDIOException, SerializableWDException {
      return new HFRemoteCall();
   }

   @Override
   public HFRemoteCall openRangeCursor(boolean parAttribut1 , long parAttribut2, int parAttribut3, int parAttribut4) throws WDIOException, SerializableWDException {
      return new HFRemoteCall();
   }

   @Override
   public HFRemoteCall openTextCursor(boolean parAttribut1 , long parAttribut2, int parAttribut3, String parAttribut4, int parAttribut5) throws WDIOException, SerializableWDException {
      return new HFRemoteCall();
   }

   @Override
   public HFRemoteCall openBlobCursor(boolean parAttribut1, long parAttribut2, int parAttribut3, byte[] parAttribut4, int parAttribut5) throws WDIOException, SerializableWDException {
      return new HFRemoteCall();
   }

   @Override
   public boolean hasChildRecord(HFRemoteCall parAttribut1, long parAttribut2, int parAttribut3) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isFieldEmpty(int parAttribut) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isRecordLocked(long parAttribut) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isRecordChanged(long parAttribut1, long parAttribut2) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean checkRecordText(long parAttribut1, String parAttribut2,String parAttribut3, String parAttribut4, int parAttribut5) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public String readBlobText(long parAttribut1, long parAttribut2,byte[] parAttribut3) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public String readFieldList(long parAttribut1, long parAttribut2,String[] parAttribut3) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public void deleteFile(String parAttribut) throws WDIOException, SerializableWDException {
   }

   @Override
   public void renameFile(String parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException {
   }

   @Override
   public String[] listFiles() throws WDIOException, SerializableWDException {
      return new String[0];
   }

   @Override
   public HFRemoteCall getRecordCursor(long parAttribut1, long parAttribut2, int parAttribut3) throws WDIOException, SerializableWDException {
      return new HFRemoteCall();
   }

   @Override
   public HFRemoteCall getCursor(boolean parAttribut1 , long parAttribut2, int parAttribut3, int parAttribut4) throws WDIOException, SerializableWDException {
      return new HFRemoteCall();
   }

   @Override
   public String getFieldName(int parAttribut) throws WDIOException, SerializableWDException {
      return getErrorString(parAttribut);
   }

   @Override
   public String getRecordName(long parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public String buildRecordName(long parAttribut1, long parAttribut2, String[] parAttribut3) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public String getRecordText(long parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public String getNamedText(String parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public boolean isEmpty() throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isLocked(long parAttribut) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isLockedAt(long parAttribut1, long parAttribut2) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isNamed(String parAttribut) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean equalsName(String parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public long getRecordOffset(long parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public HFRemoteCall getRangeCursor(boolean parAttribut1 , long parAttribut2, int parAttribut3, int parAttribut4) throws WDIOException, SerializableWDException {
      return new HFRemoteCall();
   }

   @Override
   public void closeRecord(long parAttribut1) throws WDIOException, WDException {
   }

   @Override
   public void closeFile(String parAttribut) throws WDIOException, SerializableWDException {
   }

   @Override
   public boolean isClosed() throws WDIOException {
      return false;
   }

   @Override
   public boolean isFieldNull(int parAttribut) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isRecordNamed(long parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isSameRecord(long parAttribut1, long parAttribut2) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isSameRecordAt(long parAttribut1, long parAttribut2,int parAttribut3) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isFileNamed(String parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public byte[] readBytes(String parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public HyperFileRemote getParent() throws WDIOException {
      return this;
   }

   @Override
   public HFRemoteCall getRecordAt(long parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException {
      return new HFRemoteCall();
   }

   @Override
   public String getTextAt(String parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public void releaseRecord(long parAttribut) throws WDIOException, WDException {
   }

   @Override
   public boolean isRecordReady(long parAttribut1, long parAttribut2) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isRecordReadyAt(long parAttribut1, long parAttribut2,int parAttribut3) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isRecordTagged(long parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isTagged(String parAttribut) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isTextEqual(String parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public int getDiff(long parAttribut1, long parAttribut2) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public void flushRecord(long parAttribut1) throws WDIOException, SerializableWDException {
   }

   @Override
   public void flushFile(String parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException {
   }

   @Override
   public boolean isFlushed() throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isFlushedAt(long parAttribut1, long parAttribut2,int parAttribut3) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isFlushedName(long parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isFlushedFile(String parAttribut) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isFlushedBoth(String parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public int countRecords(long parAttribut1, long parAttribut2, int parAttribut3) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public Object getObject(String parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public boolean isReady() throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isReadyAt(long parAttribut) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isReadyPair(long parAttribut1, long parAttribut2) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isReadyName(String parAttribut) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public int getHash(long parAttribut) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public void setText(String parAttribut) throws WDIOException, SerializableWDException {
   }

   @Override
   public boolean isValid() throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isValidPair(long parAttribut1, long parAttribut2) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public int getIndexOf(long parAttribut) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public long getIdOf(String parAttribut) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public String getTitle() throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public int getLength(String parAttribut) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public boolean isOk() throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isOkAt(long parAttribut) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public HFRemoteCall getNext(long parAttribut) throws WDIOException, SerializableWDException {
      return new HFRemoteCall();
   }

   @Override
   public boolean isComplete() throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isCompleteName(String parAttribut) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public int getLastError() throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public long getLastOffset(long parAttribut) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public void setLabel(String parAttribut) throws WDIOException, SerializableWDException {
   }

   @Override
   public String getDescription() throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public String getDescriptionAt(long parAttribut) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public void setDescription(String parAttribut) throws WDIOException, SerializableWDException {
   }

   @Override
   public int getVersion() throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public long getSizeOf(long parAttribut) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public void commit() throws WDIOException, SerializableWDException {
   }

   @Override
   public boolean canCommit(long parAttribut) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isDirty() throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isDirtyAt(long parAttribut) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public int getMode() throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public String getNameAt(long parAttribut) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public boolean isReadOnly() throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isReadOnlyAt(long parAttribut) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public String getPath() throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public boolean isAtEnd(long parAttribut) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public void rollback() throws WDIOException, WDException {
   }

   @Override
   public boolean isAtStart(long parAttribut) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isTrue() throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isTrueAt(long parAttribut) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public int getCapacity() throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public RemoteItem[] getItems(long parAttribut1) throws SerializableWDException,WDIOException {
      return new RemoteItem[0];
   }

   @Override
   public boolean openConnection(long idConnexion, String utilisateur, String motDePasse, String source, String base, String provider, int codePageOEM, String infosEtendues, int fuseauHoraire) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean describeConnection(String nomConnexion, String utilisateur, String motDePasse, String source, String base, String provider, int codePageOEM, String infosEtendues, int fuseauHoraire) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public void closeConnection(long idConnexion) throws WDIOException, SerializableWDException {
   }

   @Override
   public boolean changeConnection(long idConnexion) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean changeSourceConnection(long idSource, long idConnexion) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean testConnection(int modeTest, String nomConnexion) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public String getConnectionString(long idConnexion) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public boolean isConnected() throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isOpened() throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isFileOpened() throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isTransactionActive() throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean resetCurrent(boolean connexion) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean transferFile(long idConnexionSortante, String fichierSortant, long idConnexionEntrante, String fichierEntrant, int structure, String editeur, String motCle) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean openFile(int mode, String chemin, String nomFichier) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean deleteFile(String nomComplet, String nomBase) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean removeFile(String chemin, String nom) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean checkSource(String fichierDonnees) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean hasKey(String cle) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isValidName(String nom) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean isFileOpen(long idFichier) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public long getFileInfo(long idFichier, int info) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public int getItemSize(long idFichier, int info) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public int getRowCount(long idFichier) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public long getRecordCount(long idFichier) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public long lookupId(long idFichier, int idRubrique) throws WDIOException, SerializableWDException {
      return -1;
   }

   @Override
   public boolean save(long idFichier) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean revert(long idFichier) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public void release(long idFichier) throws WDIOException, SerializableWDException {
   }

   @Override
   public void closeSource(long idFichier) throws WDIOException, SerializableWDException {
   }

   @Override
   public boolean synchronize(long idFichier) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public boolean matchTextFields(long idFichier, String source, String condition, String tri, int sens) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public WDChaine fetchValues(long idFichier, long idRubrique, String[] valeurs) throws WDIOException, SerializableWDException {
      return null;
   }

   @Override
   public boolean execute(HFRemoteCall appel, long idFichier, int ligne) throws WDIOException, SerializableWDException {
      return false;
   }

   @Override
   public HFRemoteCall executeItem(HFRemoteCall appel, int indiceRubrique, long idFichier, int ligne) throws WDIOException, SerializableWDException {
      return new HFRemoteCall();
   }

   @Override
   public HFRemoteCall lockRange(long idFichier, int debut, int fin) throws WDIOException, SerializableWDException {
      return new HFRemoteCall();
   }
}
