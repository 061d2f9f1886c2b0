/*
 * Declares HyperFileRemote, an interface of remote calls that extends WDRemote and Cloneable and
 * holds no state or code, so all behaviour comes from implementing classes. Its parameters are
 * only primitives, Strings, byte arrays, String arrays, ColumnSpec arrays and HFRemoteCall values.
 * Its results are primitives, Strings, String arrays, byte arrays, WDChaine, RemoteItem arrays,
 * Object, HFRemoteCall or another HyperFileRemote. HFRemoteCall is the type that travels both
 * ways: several methods return one, and others take one as their first argument. The declarations
 * fix no order of calls, and long identifiers returned by some methods line up with the long
 * parameters of others by type only.
 */
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDIOException;
import fr.pcsoft.wdjava.framework.hf.rmi.HFRemoteCall;
import fr.pcsoft.wdjava.framework.hf.rmi.ColumnSpec;
import fr.pcsoft.wdjava.framework.hf.rmi.RemoteItem;
import fr.pcsoft.wdjava.framework.rmi.WDRemote;

/**
 * Cloneable declares no methods and Object.clone is protected, so a reference typed as
 * HyperFileRemote does not expose clone(); copying needs the implementing class's type. Every
 * method declares WDIOException, and most add SerializableWDException; the others are noted where
 * they occur.
 */
public interface HyperFileRemote extends WDRemote, Cloneable 
{
	/**
	 * Returns int and takes nothing, while the overload getRecordCount(long) further down returns
	 * long. Java cannot overload on return type alone, so these two must keep different parameter
	 * lists.
	 */
	public int getRecordCount() throws WDIOException, SerializableWDException;

	public int getFieldCount(int parAttribut) throws WDIOException, SerializableWDException;

	public int getFieldIndex(int parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException;

	/**
	 * Unlike getFieldIndex, the first argument here is a long, the same type that openFile(long,
	 * int, boolean) and findFile return.
	 */
	public int getRecordIndex(long parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException;

	public int getKeyIndex(long parAttribut1, int parAttribut2, int parAttribut3) throws WDIOException, SerializableWDException;

	/**
	 * Seven String parameters in a row means the compiler cannot catch two swapped arguments;
	 * callers must keep the positional order. The result is an int, not a long like openFile and
	 * findFile.
	 */
	public int openDatabase(String parAttribut1, String parAttribut2, String parAttribut3, String parAttribut4, String parAttribut5, String parAttribut6, String parAttribut7) throws WDIOException, SerializableWDException;

	/**
	 * Overloaded by openFile(int, String, String), which returns boolean; the argument types pick
	 * the method. For example, openFile(5, 1, true) widens 5 to long and binds here, while
	 * openFile(5, "a", "b") binds to the other.
	 */
	public long openFile(long parAttribut1, int parAttribut, boolean pbEpoch) throws WDIOException, SerializableWDException;

	/**
	 * Takes the file pointer before the record pointer, whereas readRecordFields takes the record
	 * pointer first; both are long, so copying an argument list from one call to the other swaps
	 * them without a compile error.
	 */
	public long createRecord(long plFilePointer, long plRecordPointer, long plRole1Pointer, int pnRecordSize) throws WDIOException, SerializableWDException;

	public long findFile(String pFileName) throws WDIOException, SerializableWDException;

	/**
	 * Declares only WDIOException, not SerializableWDException, like isClosed and getParent; its
	 * result is a long rather than a cursor or array.
	 */
	public long queryFiles(String pDirName, ColumnSpec[] pArrayDirData) throws WDIOException;

	/**
	 * readFieldList has the same (long, long, String[]) parameter shape but returns String, not
	 * WDChaine, so switching between the two changes the caller's result type.
	 */
	public WDChaine readRecordFields(long plRecordPointer , long plFilePointer , String[] psListField) throws WDIOException,SerializableWDException ;

	/**
	 * Cursor factories take an existing HFRemoteCall plus numeric arguments and return a
	 * HFRemoteCall. Only the declared types are fixed here; nothing in this interface says whether
	 * the result is the same cursor or a new one.
	 */
	public HFRemoteCall createCursor(HFRemoteCall parAttribut1, int parAttribut2, long parAttribut3, int parAttribut4) throws WDIOException, SerializableWDException;

	/**
	 * Same leading arguments as createCursor, with one extra long inserted before the final int.
	 */
	public HFRemoteCall createFilteredCursor(HFRemoteCall parAttribut1, int parAttribut2, long parAttribut3, long parAttribut4, int parAttribut5) throws WDIOException, SerializableWDException;

	/**
	 * The open*Cursor methods share a leading (boolean, long, int) and a trailing int and differ
	 * only in the fourth argument: int here, then long, String or byte[]. openRangeCursor,
	 * getCursor and getRangeCursor have exactly this signature too, so only the method name tells
	 * them apart.
	 */
	public HFRemoteCall openCursor(boolean parAttribut1 , long parAttribut2, int parAttribut3, int parAttribut4) throws WDIOException, SerializableWDException;

	public HFRemoteCall openSortedCursor(boolean parAttribut1 , long parAttribut2, int parAttribut3, long parAttribut4, int parAttribut5) throws WDIOException, SerializableWDException;

	/**
	 * openTextCursor has this exact parameter list as well.
	 */
	public HFRemoteCall openIndexedCursor(boolean parAttribut1 , long parAttribut2, int parAttribut3, String parAttribut4, int parAttribut5) throws WDIOException, SerializableWDException;

	/**
	 * openBlobCursor has this exact parameter list as well.
	 */
	public HFRemoteCall openKeyedCursor(boolean parAttribut1, long parAttribut2, int parAttribut3, byte[] parAttribut4, int parAttribut5) throws WDIOException, SerializableWDException;

	public String getFieldValue(int parAttribut1, String parAttribut2, boolean parAttribut3) throws WDIOException, SerializableWDException;

	public String formatRecord(long parAttribut1, long parAttribut2, String parAttribut3, String parAttribut4, String parAttribut5) throws WDIOException, SerializableWDException;

	/**
	 * Differs from formatRecord only in the fourth argument, a byte array instead of a String; the
	 * result is still a String.
	 */
	public String encodeField(long parAttribut1, long parAttribut2, String parAttribut3, byte[] parAttribut4, String parAttribut5) throws WDIOException, SerializableWDException;

	/**
	 * readBlobText further down has the identical (long, long, byte[]) parameter list and String
	 * result.
	 */
	public String readBlob(long parAttribut1, long parAttribut2,byte[] parAttribut3) throws WDIOException, SerializableWDException;

	public String encodeBlobText(long parAttribut1, long parAttribut2,byte[] parAttribut3, String parAttribut4, String parAttribut5) throws WDIOException, SerializableWDException;

	/**
	 * Takes two byte arrays, one more than readBlob, plus a trailing String.
	 */
	public String mergeBlobs(long parAttribut1, long parAttribut2,byte[] parAttribut3, byte[] parAttribut4, String parAttribut5) throws WDIOException, SerializableWDException;

	/**
	 * readFieldList takes the same two longs but a String array in place of this int.
	 */
	public String readField(long parAttribut1, long parAttribut2, int parAttribut3) throws WDIOException, SerializableWDException;

	public String readTextField(long parAttribut1, String parAttribut2, String parAttribut3,int parAttribut4) throws WDIOException, SerializableWDException;

	public String getStringValue(String parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException;

	public String getOptionValue(String parAttribut1, boolean parAttribut2) throws WDIOException, SerializableWDException;

	public String getModeText(boolean parAttribut1, boolean parAttribut2) throws WDIOException, SerializableWDException;

	/**
	 * Returns nothing, so the only failure signal available to a caller is one of the declared
	 * exceptions.
	 */
	public void setRecordPosition(long parAttribut1, long parAttribut2) throws WDIOException, SerializableWDException;

	public void setFieldValue(String parAttribut1, int parAttribut2, String parAttribut3) throws WDIOException, SerializableWDException;

	public boolean isFieldMatch(int parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException;

	public boolean isFieldEqual(int parAttribut1, String parAttribut2, String parAttribut3)throws WDIOException, SerializableWDException;

	public boolean isOpen(long parAttribut1) throws WDIOException, SerializableWDException;

	public boolean checkField(long parAttribut1, int parAttribut2, String parAttribut3) throws WDIOException, SerializableWDException;

	/**
	 * Adds one more String after the arguments of checkField; checkFields below replaces that
	 * String with a String array.
	 */
	public boolean checkFieldRange(long parAttribut1, int parAttribut2, String parAttribut3, String parAttribut4) throws WDIOException, SerializableWDException;

	public boolean checkFields(long parAttribut1, int parAttribut2, String[] parAttribut3) throws WDIOException, SerializableWDException;

	/**
	 * Inserts a second long after the first; checkRecordFields repeats the pattern with a String
	 * array.
	 */
	public boolean checkRecordField(long parAttribut1, long parAttribut2, int parAttribut3, String parAttribut4) throws WDIOException, SerializableWDException;

	public boolean checkRecordFields(long parAttribut1, long parAttribut2, int parAttribut3, String[] parAttribut4) throws WDIOException, SerializableWDException;

	public boolean matchRecord(long parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException;

	public boolean matchRecordAt(long parAttribut1, String parAttribut2,int parAttribut3) throws WDIOException, SerializableWDException;

	public boolean matchKeyedRecord(long parAttribut1, String parAttribut2,long parAttribut3, String parAttribut4, int parAttribut5, String parAttribut6, String parAttribut7) throws WDIOException,SerializableWDException;

	public boolean matchIndexedRecord(long parAttribut1, String parAttribut2, String parAttribut3, String parAttribut4, int parAttribut5) throws WDIOException, SerializableWDException;

	/**
	 * Nine positional parameters, five of them consecutive Strings, so argument order is checked
	 * only by type.
	 */
	public boolean matchFullRecord(long parAttribut1, String parAttribut2, String parAttribut3, String parAttribut4, String parAttribut5, String parAttribut6, int parAttribut7, String parAttribut8, int parAttribut9) throws WDIOException, SerializableWDException;

	/**
	 * Same parameter list as matchFullRecord except that the first argument is a String instead of
	 * a long.
	 */
	public boolean matchTextRecord(String parAttribut1, String parAttribut2, String parAttribut3, String parAttribut4, String parAttribut5, String parAttribut6, int parAttribut7, String parAttribut8, int parAttribut9)throws WDIOException, SerializableWDException;

	/**
	 * Overloaded by matchTextFields(long, String, String, String, int). A call starting with a
	 * null literal can only bind here, since a long cannot be null; matchTextFields(1L, "a", "b",
	 * "c", 2) binds to the other.
	 */
	public boolean matchTextFields(String parAttribut1, String parAttribut2, String parAttribut3, String parAttribut4, String parAttribut5) throws WDIOException, SerializableWDException;

	public boolean setFlag(long parAttribut1, boolean parAttribut2) throws WDIOException, SerializableWDException;

	public boolean setEnabled(boolean parAttribut1) throws WDIOException, SerializableWDException;

	public boolean attachCursor(HFRemoteCall parAttribut1, long parAttribut2, int parAttribut3) throws WDIOException, SerializableWDException;

	/**
	 * Same as attachCursor with one extra long before the final int.
	 */
	public boolean attachSortedCursor(HFRemoteCall parAttribut1, long parAttribut2, long parAttribut3, int parAttribut4) throws WDIOException, SerializableWDException;

	public boolean equalsField(String parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException;

	/**
	 * Takes the same two Strings as equalsField but returns an int rather than a boolean.
	 */
	public int compareFields(String parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException;

	public long seekRecord(long parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException;

	public long seekRecordKey(long parAttribut1, long parAttribut2, int parAttribut3) throws WDIOException, SerializableWDException;

	public long seekRecordByName(long parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException;

	public HFRemoteCall openFileCursor(long parAttribut1, int parAttribut2, int parAttribut3) throws WDIOException, SerializableWDException;

	/**
	 * Same parameter list as createCursor: an HFRemoteCall, an int, a long and an int.
	 */
	public HFRemoteCall openChildCursor(HFRemoteCall parAttribut1, int parAttribut2, long parAttribut3, int parAttribut4) throws WDIOException, SerializableWDException;

	public HFRemoteCall openRangeCursor(boolean parAttribut1 , long parAttribut2, int parAttribut3, int parAttribut4) throws WDIOException, SerializableWDException;

	public HFRemoteCall openTextCursor(boolean parAttribut1 , long parAttribut2, int parAttribut3, String parAttribut4, int parAttribut5) throws WDIOException, SerializableWDException;

	public HFRemoteCall openBlobCursor(boolean parAttribut1, long parAttribut2, int parAttribut3, byte[] parAttribut4, int parAttribut5)throws WDIOException, SerializableWDException;

	/**
	 * Same parameter shape as attachCursor, an HFRemoteCall followed by a long and an int.
	 */
	public boolean hasChildRecord(HFRemoteCall parAttribut1, long parAttribut2, int parAttribut3) throws WDIOException, SerializableWDException;

	public boolean isFieldEmpty(int parAttribut) throws WDIOException, SerializableWDException;

	public boolean isRecordLocked(long parAttribut) throws WDIOException, SerializableWDException;

	public boolean isRecordChanged(long parAttribut1, long parAttribut2)throws WDIOException, SerializableWDException;

	public boolean checkRecordText(long parAttribut1, String parAttribut2,String parAttribut3, String parAttribut4, int parAttribut5) throws WDIOException, SerializableWDException;

	/**
	 * Parameter list and result type are identical to readBlob, so only the name selects between
	 * them.
	 */
	public String readBlobText(long parAttribut1, long parAttribut2,byte[] parAttribut3) throws WDIOException, SerializableWDException;

	public String readFieldList(long parAttribut1, long parAttribut2,String[] parAttribut3) throws WDIOException, SerializableWDException;

	/**
	 * The overload deleteFile(String, String) returns boolean; this single-argument form returns
	 * nothing.
	 */
	public void deleteFile(String parAttribut) throws WDIOException, SerializableWDException;

	public void renameFile(String parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException;

	public String[] listFiles() throws WDIOException, SerializableWDException;

	/**
	 * Returns an HFRemoteCall from plain long and int arguments, so it needs no existing call
	 * object.
	 */
	public HFRemoteCall getRecordCursor(long parAttribut1, long parAttribut2, int parAttribut3) throws WDIOException, SerializableWDException;

	public HFRemoteCall getCursor(boolean parAttribut1 , long parAttribut2, int parAttribut3, int parAttribut4) throws WDIOException, SerializableWDException;

	public String getFieldName(int parAttribut) throws WDIOException, SerializableWDException;

	public String getRecordName(long parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException;

	public String buildRecordName(long parAttribut1, long parAttribut2, String[] parAttribut3) throws WDIOException, SerializableWDException;

	public String getRecordText(long parAttribut1, String parAttribut2)throws WDIOException, SerializableWDException;

	public String getNamedText(String parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException;

	public boolean isEmpty()throws WDIOException, SerializableWDException;

	public boolean isLocked(long parAttribut) throws WDIOException, SerializableWDException;

	public boolean isLockedAt(long parAttribut1, long parAttribut2) throws WDIOException, SerializableWDException;

	public boolean isNamed(String parAttribut) throws WDIOException, SerializableWDException;

	public boolean equalsName(String parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException;

	public long getRecordOffset(long parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException;

	public HFRemoteCall getRangeCursor(boolean parAttribut1 , long parAttribut2, int parAttribut3, int parAttribut4) throws WDIOException, SerializableWDException;

	/**
	 * Declares WDException instead of SerializableWDException, as do releaseRecord and rollback;
	 * handlers around these three must name WDException.
	 */
	public void closeRecord(long parAttribut1) throws WDIOException, WDException;

	public void closeFile(String parAttribut) throws WDIOException, SerializableWDException;

	/**
	 * Declares only WDIOException, like queryFiles and getParent.
	 */
	public boolean isClosed()  throws WDIOException;

	public boolean isFieldNull(int parAttribut) throws WDIOException, SerializableWDException;

	public boolean isRecordNamed(long parAttribut1, String parAttribut2)throws WDIOException, SerializableWDException;

	public boolean isSameRecord(long parAttribut1, long parAttribut2) throws WDIOException, SerializableWDException;

	public boolean isSameRecordAt(long parAttribut1, long parAttribut2,int parAttribut3) throws WDIOException, SerializableWDException;

	public boolean isFileNamed(String parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException;

	public byte[] readBytes(String parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException;

	/**
	 * Returns the interface's own type, so a caller can move from one remote to another through
	 * it.
	 */
	public HyperFileRemote getParent() throws WDIOException ;

	public HFRemoteCall getRecordAt(long parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException;

	public String getTextAt(String parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException;

	public void releaseRecord(long parAttribut) throws WDIOException, WDException;

	public boolean isRecordReady(long parAttribut1, long parAttribut2)throws WDIOException, SerializableWDException;

	public boolean isRecordReadyAt(long parAttribut1, long parAttribut2,int parAttribut3) throws WDIOException, SerializableWDException;

	public boolean isRecordTagged(long parAttribut1, String parAttribut2)throws WDIOException, SerializableWDException;

	public boolean isTagged(String parAttribut) throws WDIOException, SerializableWDException;

	public boolean isTextEqual(String parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException;

	public int getDiff(long parAttribut1, long parAttribut2) throws WDIOException, SerializableWDException;

	public void flushRecord(long parAttribut1) throws WDIOException, SerializableWDException;

	public void flushFile(String parAttribut1, int parAttribut2) throws WDIOException, SerializableWDException;

	public boolean isFlushed() throws WDIOException, SerializableWDException;

	public boolean isFlushedAt(long parAttribut1, long parAttribut2,int parAttribut3) throws WDIOException, SerializableWDException;

	public boolean isFlushedName(long parAttribut1, String parAttribut2)throws WDIOException, SerializableWDException;

	public boolean isFlushedFile(String parAttribut) throws WDIOException, SerializableWDException;

	public boolean isFlushedBoth(String parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException;

	public int countRecords(long parAttribut1, long parAttribut2, int parAttribut3) throws WDIOException, SerializableWDException;

	/**
	 * The result is declared as Object, so callers must cast it to use it.
	 */
	public Object getObject(String parAttribut1, String parAttribut2) throws WDIOException, SerializableWDException;

	public boolean isReady() throws WDIOException, SerializableWDException;

	public boolean isReadyAt(long parAttribut) throws WDIOException, SerializableWDException;

	public boolean isReadyPair(long parAttribut1, long parAttribut2) throws WDIOException, SerializableWDException;

	public boolean isReadyName(String parAttribut) throws WDIOException, SerializableWDException;

	public int getHash(long parAttribut) throws WDIOException, SerializableWDException;

	public void setText(String parAttribut) throws WDIOException, SerializableWDException;

	public boolean isValid() throws WDIOException, SerializableWDException;

	public boolean isValidPair(long parAttribut1, long parAttribut2) throws WDIOException, SerializableWDException;

	public int getIndexOf(long parAttribut) throws WDIOException, SerializableWDException;

	public long getIdOf(String parAttribut) throws WDIOException, SerializableWDException;

	public String getTitle() throws WDIOException, SerializableWDException;

	public int getLength(String parAttribut) throws WDIOException, SerializableWDException;

	public boolean isOk() throws WDIOException, SerializableWDException;

	public boolean isOkAt(long parAttribut) throws WDIOException, SerializableWDException;

	/**
	 * Produces an HFRemoteCall from one long.
	 */
	public HFRemoteCall getNext(long parAttribut) throws WDIOException, SerializableWDException;

	public boolean isComplete() throws WDIOException, SerializableWDException;

	public boolean isCompleteName(String parAttribut) throws WDIOException, SerializableWDException;

	public int getLastError() throws WDIOException, SerializableWDException;

	public long getLastOffset(long parAttribut) throws WDIOException, SerializableWDException;

	public void setLabel(String parAttribut) throws WDIOException, SerializableWDException;

	public String getDescription() throws WDIOException, SerializableWDException;

	public String getDescriptionAt(long parAttribut) throws WDIOException, SerializableWDException;

	public void setDescription(String parAttribut) throws WDIOException, SerializableWDException;

	public int getVersion() throws WDIOException, SerializableWDException;

	public long getSizeOf(long parAttribut) throws WDIOException, SerializableWDException;

	/**
	 * Declares SerializableWDException, whereas rollback further down declares WDException.
	 */
	public void commit() throws WDIOException, SerializableWDException;

	public boolean canCommit(long parAttribut) throws WDIOException, SerializableWDException;

	public boolean isDirty() throws WDIOException, SerializableWDException;

	public boolean isDirtyAt(long parAttribut) throws WDIOException, SerializableWDException;

	public int getMode() throws WDIOException, SerializableWDException;

	public String getNameAt(long parAttribut) throws WDIOException, SerializableWDException;

	public boolean isReadOnly() throws WDIOException, SerializableWDException;

	public boolean isReadOnlyAt(long parAttribut) throws WDIOException, SerializableWDException;

	public String getPath() throws WDIOException, SerializableWDException;

	public boolean isAtEnd(long parAttribut) throws WDIOException, SerializableWDException;

	public void rollback() throws WDIOException, WDException;

	public boolean isAtStart(long parAttribut) throws WDIOException, SerializableWDException;

	public boolean isTrue() throws WDIOException, SerializableWDException;

	public boolean isTrueAt(long parAttribut) throws WDIOException, SerializableWDException;

	public int getCapacity() throws WDIOException, SerializableWDException;

	/**
	 * Lists SerializableWDException before WDIOException; the order inside a throws clause has no
	 * effect.
	 */
	public RemoteItem[] getItems(long parAttribut1) throws SerializableWDException,WDIOException ;


	// ---------------------------------------------------------------- connexions
	public boolean openConnection(long idConnexion, String utilisateur, String motDePasse, String source, String base, String provider, int codePageOEM, String infosEtendues, int fuseauHoraire) throws WDIOException, SerializableWDException;

	/**
	 * Same nine parameters as openConnection above, except that the first is a String nomConnexion
	 * instead of a long idConnexion; the other eight keep the same order and types.
	 */
	public boolean describeConnection(String nomConnexion, String utilisateur, String motDePasse, String source, String base, String provider, int codePageOEM, String infosEtendues, int fuseauHoraire) throws WDIOException, SerializableWDException;

	public void closeConnection(long idConnexion) throws WDIOException, SerializableWDException;

	public boolean changeConnection(long idConnexion) throws WDIOException, SerializableWDException;

	/**
	 * Both identifiers are long, with idSource first, so a call with the two swapped still
	 * compiles.
	 */
	public boolean changeSourceConnection(long idSource, long idConnexion) throws WDIOException, SerializableWDException;

	public boolean testConnection(int modeTest, String nomConnexion) throws WDIOException, SerializableWDException;

	/**
	 * Takes the same long idConnexion as closeConnection and changeConnection, and returns a
	 * String.
	 */
	public String getConnectionString(long idConnexion) throws WDIOException, SerializableWDException;

	public boolean isConnected() throws WDIOException, SerializableWDException;

	public boolean isOpened() throws WDIOException, SerializableWDException;

	public boolean isFileOpened() throws WDIOException, SerializableWDException;

	public boolean isTransactionActive() throws WDIOException, SerializableWDException;

	public boolean resetCurrent(boolean connexion) throws WDIOException, SerializableWDException;

	/**
	 * The outgoing connection id and file name come first, then the incoming pair in the same
	 * long, String order, then an int and two Strings.
	 */
	public boolean transferFile(long idConnexionSortante, String fichierSortant, long idConnexionEntrante, String fichierEntrant, int structure, String editeur, String motCle) throws WDIOException, SerializableWDException;

	// ---------------------------------------------------------------- fichiers
	public boolean openFile(int mode, String chemin, String nomFichier) throws WDIOException, SerializableWDException;

	/**
	 * Returns boolean, unlike the void deleteFile(String) above.
	 */
	public boolean deleteFile(String nomComplet, String nomBase) throws WDIOException, SerializableWDException;

	/**
	 * Same (String, String) shape as deleteFile(String, String), with the path first and the name
	 * second.
	 */
	public boolean removeFile(String chemin, String nom) throws WDIOException, SerializableWDException;

	public boolean checkSource(String fichierDonnees) throws WDIOException, SerializableWDException;

	public boolean hasKey(String cle) throws WDIOException, SerializableWDException;

	public boolean isValidName(String nom) throws WDIOException, SerializableWDException;

	public boolean isFileOpen(long idFichier) throws WDIOException, SerializableWDException;

	/**
	 * getItemSize below takes the same (long, int) arguments but returns int instead of long.
	 */
	public long getFileInfo(long idFichier, int info) throws WDIOException, SerializableWDException;

	public int getItemSize(long idFichier, int info) throws WDIOException, SerializableWDException;

	/**
	 * Returns int for one long, while getRecordCount(long) below returns long for the same
	 * argument type.
	 */
	public int getRowCount(long idFichier) throws WDIOException, SerializableWDException;

	public long getRecordCount(long idFichier) throws WDIOException, SerializableWDException;

	/**
	 * Takes idRubrique as an int, whereas fetchValues takes it as a long. An int passed to
	 * fetchValues widens on its own, but a long passed to lookupId needs an explicit cast.
	 */
	public long lookupId(long idFichier, int idRubrique) throws WDIOException, SerializableWDException;

	public boolean save(long idFichier) throws WDIOException, SerializableWDException;

	public boolean revert(long idFichier) throws WDIOException, SerializableWDException;

	/**
	 * Returns nothing, as does closeSource, while save, revert and synchronize return a boolean.
	 */
	public void release(long idFichier) throws WDIOException, SerializableWDException;

	public void closeSource(long idFichier) throws WDIOException, SerializableWDException;

	public boolean synchronize(long idFichier) throws WDIOException, SerializableWDException;

	/**
	 * Overload of the five-String matchTextFields; a first argument of type long or int binds
	 * here.
	 */
	public boolean matchTextFields(long idFichier, String source, String condition, String tri, int sens) throws WDIOException, SerializableWDException;

	/**
	 * Returns WDChaine, like readRecordFields, and takes a String array of values.
	 */
	public WDChaine fetchValues(long idFichier, long idRubrique, String[] valeurs) throws WDIOException, SerializableWDException;

	public boolean execute(HFRemoteCall appel, long idFichier, int ligne) throws WDIOException, SerializableWDException;

	/**
	 * Takes the same arguments as execute with an int inserted after the HFRemoteCall, and returns
	 * an HFRemoteCall where execute returns a boolean.
	 */
	public HFRemoteCall executeItem(HFRemoteCall appel, int indiceRubrique, long idFichier, int ligne) throws WDIOException, SerializableWDException;

	/**
	 * Takes a long then two ints, debut before fin, and returns an HFRemoteCall.
	 */
	public HFRemoteCall lockRange(long idFichier, int debut, int fin) throws WDIOException, SerializableWDException;

	// ---------------------------------------------------------------- erreurs
	public boolean hasErrorDetails() throws WDIOException, SerializableWDException;

	/**
	 * Selected by an int typeErreur; hasErrorDetails above takes no argument.
	 */
	public String getErrorString(int typeErreur) throws WDIOException, SerializableWDException;

}
