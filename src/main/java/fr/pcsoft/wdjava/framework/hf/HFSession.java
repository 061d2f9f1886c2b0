/*
 * Keeps the HF database state for one thread: named connections, table and query data sources, the
 * opened analysis, the last error, and the current and default table. Threads that are not worker
 * threads share one lazily created session, which loads the project analysis when it is first
 * made. Each worker thread gets its own copy of the session of its nearest ancestor that has one,
 * or of that shared session. Names are stored and looked up as keys that are first lowercased and
 * then passed through ByteUtils.normalizeName. getTable tries the default table, then exact names,
 * then descriptions, then queries, and marks the match as current. release frees everything, and
 * the session cannot serve lookups afterwards.
 */
package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.api.WDHF.HyperFileRemote;
import fr.pcsoft.wdjava.api.WDHF.WDHFLoader;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDIOException;
import fr.pcsoft.wdjava.framework.hf.c.Binding;
import fr.pcsoft.wdjava.framework.hf.c.ChainedBinding;
import fr.pcsoft.wdjava.framework.hf.c.ContainerBinding;
import fr.pcsoft.wdjava.framework.hf.c.KeyBinding;
import fr.pcsoft.wdjava.framework.hf.requete.WDRequete;
import fr.pcsoft.wdjava.framework.thread.WorkerThread;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Cloneable lets copy start from super.clone and then replace each map, so two sessions never
 * share their collections.
 */
public class HFSession implements HFAccess, Cloneable {
   /**
    * Built once when the class loads, each entry passed through toCharArray and then decodeText;
    * entries are used only by index, for log lines (8 to 12) and for error text (0 to 7).
    */
   private static final String[] messages = {decodeText(toCharArray("")), decodeText(toCharArray("")), decodeText(toCharArray("")), decodeText(toCharArray("")), decodeText(toCharArray("")), decodeText(toCharArray("")), decodeText(toCharArray("")), decodeText(toCharArray("")), decodeText(toCharArray("")), decodeText(toCharArray("")), decodeText(toCharArray("")), decodeText(toCharArray("")), decodeText(toCharArray(""))
   };

   /**
    * Shared session for threads that are not worker threads; createInstance sets it on first
    * demand, and copies for worker threads are taken from it.
    */
   private static HFSession instance = null;
   /**
    * Insertion order is kept, so getConnectionIterator and releaseAll visit connections in the
    * order they were added; a key added again replaces the old connection.
    */
   private LinkedHashMap connections = new LinkedHashMap();
   /**
    * The table last resolved by getTable or getDataAccess; RUBRIQUE lookups read their fields from
    * it.
    */
   private HFDataSource currentTable;
   /**
    * Returned by getTable when it is given an empty identifier.
    */
   private HFDataSource defaultTable;
   private String currentName;
   /**
    * Starts at 0, so the first nextCounter call returns 1; clone copies the value, so a copied
    * session goes on from the parent's count.
    */
   private int counter;
   /**
    * Opened lazily by getOrOpenAnalyser; isConnectionOpen only tests this field for null.
    */
   private HyperFileRemote analyser;
   private HashMap tables = new HashMap();
   private HashMap requests = new HashMap();
   /**
    * Details of the last HF error, which getErrorMessage formats; null means no error is recorded.
    */
   private HFErrorInfo projectData;
   private boolean active = false;
   private boolean ready = false;
   private boolean keepAlive = false;
   /**
    * Fixed at 0 by the constructor and carried over unchanged by clone.
    */
   private final int mode;
   private String label;

   // Gives the worker thread a copy of the nearest parent thread's session, or of the main session.
   public static HFSession getFromThread(WorkerThread workerThread) {
      HFSession copy = null;
      WorkerThread thread = workerThread.getParentThread();

      // Climbs the chain of parent threads and stops at the first one that has a session; if none
      // has one, the shared instance is used, and it is created if needed.
      while(thread != null && copy == null) {
         copy = (HFSession)thread.getSession();
         thread = thread.getParentThread();
      }

      if (copy != null) {
         copy = copy.copy();
      } else {
         if (instance == null) {
            createInstance();
         }

         copy = instance.copy();
      }

      // The copy is stored on both the thread and its context manager, so later getInstance calls
      // on that thread find it rather than making another.
      workerThread.setSession(copy);
      workerThread.getCtxManager().setHFSession(copy);
      return copy;
   }

   public HFSession() {
      this.mode = 0;
      this.active = false;
      this.ready = false;
      this.keepAlive = false;
      this.label = "";
      this.currentTable = null;
      this.defaultTable = null;
      this.currentName = "";
      this.counter = 0;
      this.analyser = null;
   }

   // Copies the session; tables, connections and the analyser are duplicated, requests start empty.
   private HFSession copy() {
      HFSession copy = null;
      String name = null;

      try {
         // The clone shares every field with this session; the steps below swap each map and the
         // table references for ones the copy owns.
         copy = (HFSession)super.clone();
         if (this.analyser != null) {
            try {
               // If getParent fails, the error is reported and the copy keeps the same analyser
               // reference as this session.
               copy.analyser = this.analyser.getParent();
            } catch (WDIOException e) {
               WDErreurManager.reportException(e);
            }
         }

         // Capacity is size / 0.75 so every entry fits without a rehash at load factor 0.75; for
         // example 6 entries give an initial capacity of 8.
         copy.connections = new LinkedHashMap((int)(this.connections.size() / 0.75D), 0.75F);
         Iterator keys = this.connections.keySet().iterator();

         while(keys.hasNext()) {
            Object key = keys.next();
            String connectionName = key.toString();
            WDHF_Connexion connection = (WDHF_Connexion)this.connections.get(connectionName);
            // Each connection is copied against this session's analyser, not the copy's.
            copy.connections.put(connectionName, connection.getCopieConnexion(this.analyser));
         }

         copy.tables = new HashMap((int)(this.tables.size() / 0.75D), 0.75F);
         keys = this.tables.keySet().iterator();

         while(keys.hasNext()) {
            Object key = keys.next();
            name = key.toString();
            HFDataSource table = (HFDataSource)this.tables.get(name);
            // Every table is duplicated before any parent is linked, so the parent lookup below
            // can reach every copied table.
            HFDataSource tableCopy = (HFDataSource)table.duplicate();
            copy.tables.put(name, tableCopy);
         }

         // Les parents sont recherchés une fois toutes les tables copiées
         keys = this.tables.keySet().iterator();
         while(keys.hasNext()) {
            name = keys.next().toString();
            HFDataSource table = (HFDataSource)this.tables.get(name);
            // findTable looks at tables and then requests, and the copy's requests are still
            // empty, so a parent that is not among the tables ends up null.
            if (table.parent != null) {
               ((HFDataSource)copy.tables.get(name)).parent = copy.findTable(table.parent.getName());
            }
         }

         // Queries are not carried over; getRequest loads them again on demand through
         // loadRequest.
         copy.requests = new HashMap();
         if (this.projectData != null) {
            copy.projectData = this.projectData.cloneInfo();
         }

         if (this.currentTable != null) {
            // Resolved by name in the copy; a current query is not in the copy's tables, so the
            // copy's current table becomes null in that case.
            copy.currentTable = copy.findTable(this.currentTable.getName());
         }

         // When default and current were the same object, the copy reuses the one resolved object
         // so that identity holds there too.
         if (this.defaultTable != null && this.defaultTable == this.currentTable) {
            copy.defaultTable = copy.currentTable;
         } else if (this.defaultTable != null) {
            copy.defaultTable = copy.findTable(this.defaultTable.getName());
         }
      } catch (CloneNotSupportedException e) {
         DebugLog.logError(messages[12], e);
         // On clone failure the failure is logged and this same session is returned, so the caller
         // shares state with its source.
         copy = this;
      }

      return copy;
   }

   private static final HFSession createInstance() {
      instance = new HFSession();
      // The analysis is loaded before the session is registered with the main thread's context
      // manager.
      HFOperations.loadProjectAnalysis(instance);
      WDAppelContexte.getCtxManagerThreadPrincipal().setHFSession(instance);
      return instance;
   }

   private void releaseAll() {
      Iterator rs = this.connections.values().iterator();

      while(rs.hasNext()) {
         try {
            WDHF_Connexion connection = (WDHF_Connexion)rs.next();
            // Only active connections are released; a WDException is logged with message 9 and the
            // loop goes on with the next one.
            if (connection.isConnexionActive()) {
               connection.release();
            }
         } catch (WDException e) {
            DebugLog.logException(messages[9], e);
         }
      }

      this.connections.clear();
      // The maps are set to null, so any lookup after releaseAll fails; the session must not be
      // used again.
      this.connections = null;
      if (this.tables != null) {
         rs = this.tables.values().iterator();

         while(rs.hasNext()) {
            HFDataSource table = (HFDataSource)rs.next();
            if (table != null) {
               table.release();
            }
         }

         this.tables.clear();
         this.tables = null;
      }

      if (this.requests != null) {
         rs = this.requests.values().iterator();

         while(rs.hasNext()) {
            HFFileSource request = (HFFileSource)rs.next();
            if (request != null) {
               request.release();
            }
         }

         this.requests.clear();
         this.requests = null;
      }

      if (this.analyser != null) {
         try {
            // The reference is cleared only when rollback succeeds; an IllegalArgumentException is
            // ignored and other failures are reported, and in each of those cases the analyser
            // stays set.
            this.analyser.rollback();
            this.analyser = null;
         } catch (IllegalArgumentException ignored) {
         } catch (WDIOException e) {
            WDErreurManager.reportException(e);
         } catch (WDException e) {
            WDErreurManager.throwMessage(e.getMessage());
         }
      }

      if (this.projectData != null) {
         this.projectData.release();
         this.projectData = null;
      }

      this.label = null;
      this.defaultTable = null;
      this.currentTable = null;
      this.currentName = null;
   }

   public String getLabel() {
      return this.label;
   }

   public final boolean isReady() {
      return this.ready;
   }

   public final void setReady() {
      this.ready = true;
   }

   /**
    * Worker threads get their own session and others the shared one; with createIfNotExists false
    * this returns null when none exists yet.
    */
   public static HFSession getInstance(boolean createIfNotExists) {
      Thread thread = Thread.currentThread();
      if (thread instanceof WorkerThread) {
         WorkerThread workerThread = (WorkerThread)thread;
         HFSession session = (HFSession)workerThread.getSession();
         if (session == null && createIfNotExists) {
            session = getFromThread(workerThread);
         }

         return session;
      } else {
         if (instance == null && createIfNotExists) {
            createInstance();
         }

         return instance;
      }
   }

   public static HFSession getCurrent() {
      return getInstance(true);
   }

   public static HFSession getInstance() {
      return getInstance(true);
   }

   // Loads the project analysis if it is not loaded yet.
   public void checkInitialized() {
      // Relies on the ready flag, which setReady sets and reset clears.
      if (!this.ready) {
         HFOperations.loadProjectAnalysis(this);
      }
   }

   // Forgets the last HF error.
   public void resetError() {
      if (this.projectData != null) {
         this.projectData.release();
         this.projectData = null;
      }
   }

   /**
    * A live view of the requests map, so requests added or removed later show up in it.
    */
   public java.util.Collection getFileSources() {
      return this.requests.values();
   }

   // XOR-decodes an obfuscated string constant.
   private static String decodeText(char[] text) {
      int len = 0;
      len = text.length;

      // Each character is XORed in place with a key picked by its index modulo 5; for index 7, 7 %
      // 5 = 2 gives key 53, and for index 10 the key is 60.
      for(int i = 0; len > i; ++i) {
         char ch = text[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 60;
            break;
         case 1:
            key = 74;
            break;
         case 2:
            key = 53;
            break;
         case 3:
            key = 37;
            break;
         default:
            key = 125;
         }

         text[i] = (char)(ch ^ key);
      }

      // Interning returns one shared String per distinct text.
      return (new String(text)).intern();
   }

   private static char[] toCharArray(String s) {
      char[] result = s.toCharArray();
      // Only a one-character array gets this extra XOR with 125; decodeText then XORs index 0 with
      // 60 as well.
      if (result.length == 1) {
         result[0] = (char)(result[0] ^ 125);
      }

      return result;
   }

   @Override
   public WDDataAccess getDataAccess(String name, AccessMode access) {
      WDDataAccess result = null;

      // Dispatches on the access mode; only FICHIER makes the match the current table, through
      // getTable with searchAllTables true.
      switch(access) {
      case CONNEXION:
         return this.getConnection(name);
      case FICHIER:
         result = this.getTable(name, true);
         break;
      case REQUETE:
         result = this.getRequest(name);
         break;
      case RUBRIQUE:
         HFDataSource table = this.getCurrentTable();
         if (table != null) {
            result = table.getFieldOrDefault(name);
         }
         // Returns null when there is no current table.
         break;
      default:
         // Unknown modes are logged with message 10 and yield null.
         DebugLog.log(messages[10]);
      }

      return result;
   }

   @Override
   public Binding parseRecord(String bindingName) {
      KeyBinding binding = null;
      if (bindingName != null && !bindingName.equals("")) {
         // Splits on tabs: one part gives a KeyBinding, two give a ContainerBinding, three or more
         // a ChainedBinding built from the first three, so "a\tb\tc\td" drops "d". A string of
         // only tabs splits into zero parts and becomes a KeyBinding of the whole string.
         String[] parts = bindingName.split("\t");
         switch(parts.length) {
         case 0:
         case 1:
            binding = new KeyBinding(bindingName);
            break;
         case 2:
            binding = new ContainerBinding(parts[0], parts[1]);
            break;
         default:
            binding = new ChainedBinding(parts[0], parts[1], parts[2]);
         }

         if (binding != null) {
            // The full name is always the unsplit input; null or empty input returns null.
            binding.setFullName(bindingName);
         }
      }

      return binding;
   }

   @Override
   public Binding newRecord(String part1, String part2) {
      return new KeyBinding(part1, part2);
   }

   @Override
   public Binding newRecord(String part1, String part2, String part3, String part4, String part5) {
      return new ContainerBinding(part1, part2, part3, part4, part5);
   }

   @Override
   public Binding newRecord(String part1, String part2, String part3, String part4, String part5, String part6, String part7, String part8) {
      return new ChainedBinding(part1, part2, part3, part4, part5, part6, part7, part8);
   }

   public final HFDataSource getTable(String identifier, boolean searchAllTables) {
      HFDataSource result = null;
      // An empty identifier returns the default table, which may be null.
      if (identifier.equals("")) {
         result = this.getDefaultTable();
      } else {
         result = this.getTableExact(ByteUtils.normalizeName(identifier.toLowerCase()));
         // Short identifiers may also match a table's description.
         if (result == null && identifier.length() <= 2) {
            Iterator iter = this.tables.values().iterator();

            while(iter.hasNext()) {
               HFDataSource table = (HFDataSource)iter.next();
               if (table.getDescription().equalsIgnoreCase(identifier)) {
                  result = table;
                  break;
               }
            }
         }

         if (result == null) {
            // As a last step it falls back to a query, and getRequest may load one from the
            // project and cache it.
            result = this.getRequest(identifier);
         }
      }

      if (searchAllTables && result != null) {
         // The flag only decides whether a found table becomes current; the default table is not
         // changed here.
         this.setCurrentTable(result, false);
      }

      return result;
   }

   @Override
   public final String getErrorMessage(int errorType) {
      String errorMsg = "";
      HFErrorInfo errorInfo = this.getProjectData();
      if (errorInfo != null) {
         StringBuffer buffer = null;
         // Error types not listed here return an empty string.
         switch(errorType) {
         case 1070:
            buffer = new StringBuffer("");
            // The error code line, message 2, the error message and the details are joined with
            // message 1 as the separator.
            buffer.append(ByteUtils.format(messages[5], new String[]{String.valueOf(errorInfo.getErrorCode())})).append(messages[1]);
            buffer.append(messages[2]).append(messages[1]).append(errorInfo.getMessage()).append(messages[1]).append(errorInfo.getDetails());
            errorMsg = buffer.toString();
            break;
         case 1071:
            errorMsg = errorInfo.getFileName();
            break;
         case 1072:
            errorMsg = errorInfo.getItemName();
            break;
         case 1073:
            errorMsg = this.getLabel();
            break;
         case 1083:
            errorMsg = String.valueOf(errorInfo.getSystemCode());
            break;
         case 1086:
            errorMsg = errorInfo.getDetails();
            break;
         case 1089:
            buffer = new StringBuffer("");
            buffer.append(ByteUtils.format(messages[7], new String[]{messages[3]})).append(messages[1]);
            // Adds the name of the WL function running in the current context, between the
            // formatted header and the error code.
            buffer.append(ByteUtils.format(messages[6], new String[]{WDAppelContexte.getContexte().getNomFonctionWLEnCours()})).append(messages[1]);
            buffer.append(ByteUtils.format(messages[5], new String[]{String.valueOf(errorInfo.getErrorCode())})).append(messages[1]);
            buffer.append(messages[4]).append(messages[0]).append("\n").append(messages[2]).append(messages[1]);
            buffer.append(errorInfo.getMessage()).append(messages[1]).append(errorInfo.getDetails());
            errorMsg = buffer.toString();
            break;
         case 1090:
            errorMsg = errorInfo.getServerName();
            break;
         case 1091:
            errorMsg = errorInfo.getDatabaseName();
         }
      } else if (this.isReady()) {
         try {
            errorMsg = this.getAnalyser().getFieldName(errorType);
         } catch (WDIOException e) {
            WDErreurManager.reportException(e);
         } catch (SerializableWDException e) {
            WDErreurManager.reportException(e);
         }
      }

      return errorMsg;
   }

   @Override
   public void unregister() {
      // Logs message 11 only when keepAlive is off, then loads the project analysis into this
      // session again.
      DebugLog.logWithFlag(!this.isKeepAlive(), messages[11]);
      HFOperations.loadProjectAnalysis(this);
   }

   public void addConnection(WDHF_Connexion connection) {
      // Built the same way as the key in getConnection, so a connection is found by any casing of
      // its name.
      String key = ByteUtils.normalizeName(connection._getNomConnexion().toLowerCase());
      this.connections.put(key, connection);
   }

   public void setProjectData(HFErrorInfo errorInfo) {
      if (this.projectData != null) {
         // The old error info is released before it is replaced; errorInfo must not be null
         // because its message is read next.
         this.projectData.release();
      }

      this.projectData = errorInfo;
      // Each new error is also signalled as non-fatal to the current call context.
      WDErreurManager.signalNonFatal(WDAppelContexte.getContexte(), errorInfo.getMessage());
   }

   public void setCurrentTable(HFDataSource table) {
      this.currentTable = table;
   }

   public void setCurrentTable(HFDataSource table, boolean setAsDefault) {
      this.currentTable = table;
      // Only with setAsDefault does the table also become what getTable("") returns.
      if (setAsDefault) {
         this.defaultTable = table;
      }

   }

   public void addRequest(HFFileSource query) {
      String key = ByteUtils.normalizeName(query.getName().toLowerCase());
      this.requests.put(key, query);
   }

   @Override
   public boolean compare(int captureNumber, WDObjet left, WDObjet right) {
      boolean result = false;
      // Capture numbers 16 to 19 each choose one record reading operation, called with true and 0;
      // any other number logs message 8 and returns false.
      switch(captureNumber) {
      case 16:
         result = HFOperations.readRecordsInOrder(left, right, true, 0L);
         break;
      case 17:
         result = HFOperations.readRecordsBack(left, right, true, 0L);
         break;
      case 18:
         result = HFOperations.readRecordsByIndex(left, right, true, 0L);
         break;
      case 19:
         result = HFOperations.readRecordsForward(left, right, true, 0L);
         break;
      default:
         DebugLog.log(messages[8]);
      }

      return result;
   }

   public HyperFileRemote getOrOpenAnalyser(String name) {
      try {
         // Reopens only when there is no analyser or it is closed; a failure in isClosed is caught
         // by the outer handler.
         if (this.analyser == null || this.analyser.isClosed()) {
            String projectAnalysis = WDProjet.getInstance().getNomAnalyseProjet();

            try {
               this.analyser = WDHFLoader.openDatabase(projectAnalysis, name);
               // After opening, getFieldIndex is called with one of two codes depending on whether
               // files are managed in multi-user mode.
               if (WDProjet.getInstance().isModeGestionFichierMultiUtilisateur()) {
                  this.analyser.getFieldIndex(1031, 1020);
               } else {
                  this.analyser.getFieldIndex(1030, 1020);
               }
            } catch (WDIOException e) {
               WDErreurManager.reportException(e);
            } catch (SerializableWDException e) {
               WDErreurManager.reportException(e);
            }
         }
      } catch (WDIOException e) {
         WDErreurManager.reportException(e);
      }

      // If opening failed this returns the previous value, which may be null or a closed analyser.
      return this.analyser;
   }

   public void addTable(HFDataSource table) {
      String key = ByteUtils.normalizeName(table.getName().toLowerCase());
      this.tables.put(key, table);
   }

   public void setKeepAlive(boolean keepAliveFlag) {
      this.keepAlive = keepAliveFlag;
   }

   @Override
   public boolean isKeepAlive() {
      return this.keepAlive;
   }

   public HFFileSource loadRequest(String name) {
      HFFileSource request = null;
      // Returns null and caches nothing when the project has no query definition for this name.
      WDRequete requete = WDProjet.getInstance().getRequeteWDR(name);
      if (requete != null) {
         request = new HFFileSource(requete);
         // Cached under the query's own normalized name, which getRequest and findRequest then
         // use.
         this.addRequest(request);
      }

      return request;
   }

   public void setActive(boolean active) {
      this.active = active;
   }

   public boolean isActive() {
      return this.active;
   }

   public void removeTable(String tableName) {
      // The name is used as given for both lookup and removal, so the caller must pass an already
      // normalized key.
      HFDataSource table = this.findTableRaw(tableName);
      if (table != null) {
         table.release();
      }

      this.tables.remove(tableName);
   }

   public HFFileSource getRequest(String name) {
      // Normalizes, looks in the cache, then loads from the project; this can return null.
      name = ByteUtils.normalizeName(name.toLowerCase());
      HFFileSource request = this.findRequest(name);
      if (request == null) {
         request = this.loadRequest(name);
      }

      return request;
   }

   public WDHF_Connexion getConnection(String name) {
      name = ByteUtils.normalizeName(name.toLowerCase());
      // A missing connection gives null; nothing is opened here.
      return (WDHF_Connexion)this.connections.get(name);
   }

   public HFFileSource findRequest(String name) {
      // Takes the key as given; it is not normalized here.
      return (HFFileSource)this.requests.get(name);
   }

   /** Répertoire des fichiers de données : celui des bases de l'application. */
   public String getDataDirectory() {
      return fr.pcsoft.wdjava.framework.projet.WDAppManager.getRepertoireBDD().getPath();
   }

   public int getMode() {
      return this.mode;
   }

   public HFDataSource findTableRaw(String tableName) {
      return (HFDataSource)this.tables.get(tableName);
   }

   public HFFileSource getRequestByName(String name) {
      name = ByteUtils.normalizeName(name.toLowerCase());
      HFFileSource request = (HFFileSource)this.requests.get(name);
      return request;
   }

   public boolean isConnectionOpen() {
      return this.analyser != null;
   }

   public HFDataSource getCurrentTable() {
      return this.currentTable;
   }

   public void removeRequest(String name) {
      // As in removeTable, the name must already be the normalized key, or nothing is found or
      // removed.
      HFFileSource request = this.findRequest(name);
      if (request != null) {
         request.release();
      }

      this.requests.remove(name);
   }

   public Iterator requestIterator() {
      return this.requests.values().iterator();
   }

   public final void setCurrentName(String currentName) {
      this.currentName = currentName;
   }

   public int nextCounter() {
      ++this.counter;
      return this.counter;
   }

   public HFDataSource findTable(String name) {
      // Falls back to cached queries but never loads one, unlike getRequest.
      name = ByteUtils.normalizeName(name.toLowerCase());
      HFDataSource table = this.findTableRaw(name);
      if (table == null) {
         table = this.findRequest(name);
      }

      return table;
   }

   public HFDataSource getTableExact(String name) {
      name = ByteUtils.normalizeName(name.toLowerCase());
      // Looks only at tables, never at queries.
      return (HFDataSource)this.tables.get(name);
   }

   @Override
   public void release() {
      this.releaseAll();
   }

   public void reset() {
      // Drops the error info without releasing it, unlike resetError, and clears ready so the next
      // checkInitialized loads the analysis again.
      this.projectData = null;
      this.active = false;
      this.ready = false;
   }

   public HFDataSource findTableNormalized(String name) {
      // Normalizes before lowercasing, the reverse of findTable's order.
      name = ByteUtils.normalizeName(name).toLowerCase();
      HFDataSource table = this.findTableRaw(name);
      if (table == null) {
         table = this.findRequest(name);
      }

      return table;
   }

   public final String getCurrentName() {
      return this.currentName;
   }

   public HFDataSource findTableOrRequest(String name) {
      // Uses the raw key against tables and then queries, with no normalization.
      HFDataSource table = this.findTableRaw(name);
      if (table == null) {
         table = this.findRequest(name);
      }

      return table;
   }

   public HFErrorInfo getProjectData() {
      return this.projectData;
   }

   public Iterator getConnectionIterator() {
      return this.connections.values().iterator();
   }

   public HFDataSource getDefaultTable() {
      return this.defaultTable;
   }

   public HyperFileRemote getAnalyser() {
      // May return null when the analysis cannot be opened.
      return this.getOrOpenAnalyser("");
   }

   public int getTableCount() {
      return this.tables.size();
   }

   public Iterator getTableIterator() {
      return this.tables.values().iterator();
   }
}
