/*
 * Describes one HF item and carries its current value. The name and type are fixed at
 * construction; the item also holds a key type, composite components, its owning data source, and
 * an engine identifier once attach has resolved it. Values pass in and out as WDObjet through
 * setValeur and getValeur, and in between are stored as a raw String, byte array or null. While
 * the source is closed, a Callback holds the browse state, and attachCursor and restore save and
 * return to positions by key. copy and copyFor give detached copies that must be attached again
 * before any engine use.
 */
package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.api.WDHF.HyperFileRemote;
import fr.pcsoft.wdjava.api.WDHF.WDHF;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Rubrique d'un fichier ou d'une requête HF : sa description (nom, type, indice, clé, composantes d'une
 * clé composée) et sa valeur dans l'enregistrement courant de sa source.
 * <p>
 * Quand la source est ouverte sur le moteur, la rubrique y est désignée par un identifiant (-1 tant
 * qu'il n'est pas résolu) ; les différents accesseurs d'identifiant lisent tous cette même valeur.
 * Le parcours en cours sur la rubrique quand la source est fermée est son {@link Callback}.
 */
public class Column extends WDDataAccess implements ItemDefinition, Cloneable {
   /** Type de rubrique : identifiant automatique. */
   private static final int TYPE_ID_AUTO = 24;
   /** Type d'accès d'une rubrique mémo. */
   private static final int ACCES_MEMO = 30;

   private final String name;
   private final int type;
   /**
    * Position of the item in a row; it is -1 until set, and negative values are skipped by
    * buildKeys and by Database.buildSelectList.
    */
   private int index = -1;
   private HFDataSource source = null;
   /**
    * Raw value: null, a String, or a byte array when set through setValeur.
    */
   private Object value = null;
   private Object defaultValue = null;
   /**
    * Engine identifier; -1 means not resolved or not on a WDHF session.
    */
   private long itemId = -1L;
   private Callback callback = null;
   /**
    * Names of the items that form a composite key; a non-empty list makes the item count as a key.
    */
   private final List<String> components = new ArrayList<String>();
   /**
    * Group member names mapped to their enabled state; a non-empty map makes the item a group.
    */
   private final HashMap<String, Boolean> groupMembers = new HashMap<String, Boolean>();
   /**
    * Keys of the positions saved by attachCursor; not final so that copy can give each copy its
    * own set.
    */
   private HashSet<Integer> keyIndex = new HashSet<Integer>();
   private int keyType = 0;
   private int order = 0;
   private boolean enabled = true;
   private boolean linked = false;
   private boolean dirty = false;
   private boolean filterKey = false;
   /**
    * Set by setValeur and cleared only by setModified; reset leaves it unchanged.
    */
   private boolean modified = false;

   public Column(String name, int type) {
      this.name = name;
      this.type = type;
   }

   // ---------------------------------------------------------------- description

   public String getName() {
      return this.name;
   }

   /** Type HF de la rubrique (24 : identifiant automatique). */
   public int getType() {
      return this.type;
   }

   public int getDataType() {
      return this.type;
   }

   /** Type utilisé pour convertir la rubrique dans une expression SQL (voir SqlSchemaBuilder.wrapExpression). */
   public int getCastType() {
      return this.type;
   }

   /** Type d'accès (30 : mémo). */
   public int getAccessType() {
      // isMemo is always false here, so this returns the item type unless a subclass overrides
      // isMemo.
      return isMemo() ? ACCES_MEMO : this.type;
   }

   public int getIndex() {
      return this.index;
   }

   public void setIndex(int index) {
      this.index = index;
   }

   public int getOrder() {
      return this.order;
   }

   /** Taille de la rubrique (0 : non précisée). */
   public int getSize() {
      return 0;
   }

   /** Type de clé : 0 sans clé, 1 clé unique, 2 clé avec doublons. */
   public int getKeyType() {
      return this.keyType;
   }

   /** Niveau d'index (plus il est élevé, plus la clé est sélective). */
   public int getIndexLevel() {
      return this.keyType;
   }

   /** Type de liaison de la rubrique dans une requête. */
   public int getRelationType() {
      return 0;
   }

   /** Description de la clé portée par la rubrique, ou null si elle n'est pas clé. */
   public Object getKeyDefinition() {
      // Returns the item itself as its own key description.
      return isKey() ? this : null;
   }

   public boolean isKey() {
      // A composite key counts as a key even when keyType is 0.
      return this.keyType != 0 || isComposite();
   }

   public boolean isKeyColumn() {
      return isKey();
   }

   public boolean isPrimaryKey() {
      return this.keyType == 1;
   }

   public boolean isUnique() {
      return this.keyType == 1;
   }

   public boolean isUniqueKey() {
      return this.keyType == 1;
   }

   public boolean isIndexed() {
      return isKey();
   }

   public boolean isIdentifier() {
      return this.type == TYPE_ID_AUTO;
   }

   public boolean isAutoId() {
      return this.type == TYPE_ID_AUTO;
   }

   public boolean isGenerated() {
      return isAutoId();
   }

   public boolean isComposite() {
      return !this.components.isEmpty();
   }

   public boolean isGroup() {
      return !this.groupMembers.isEmpty();
   }

   public boolean isMemo() {
      return false;
   }

   public boolean isArray() {
      return false;
   }

   public boolean isNumeric() {
      return false;
   }

   public boolean isComputed() {
      return false;
   }

   public boolean isVirtual() {
      return false;
   }

   public boolean isExcluded() {
      return false;
   }

   public boolean isRequired() {
      return false;
   }

   public boolean isInvalid() {
      return false;
   }

   public boolean isUnsupported() {
      return false;
   }

   public boolean isCaseSensitive() {
      return false;
   }

   public boolean isExactMatchOnly() {
      return false;
   }

   /** La rubrique peut servir de filtre sur la source. */
   public boolean isFilterable() {
      return isKey();
   }

   public boolean isDefaultValueIgnored() {
      return this.defaultValue == null;
   }

   public boolean hasFormat() {
      return false;
   }

   /** La rubrique doit être convertie (cast) dans les expressions SQL. */
   public boolean needsCast() {
      return false;
   }

   /** Les valeurs recherchées doivent être converties avant comparaison. */
   public boolean needsConversion() {
      return false;
   }

   /** La rubrique se compare avec les opérateurs d'ordre. */
   public boolean supportsComparison() {
      return !isMemo();
   }

   public Object getDefaultValue() {
      return this.defaultValue;
   }

   /** Texte de la valeur par défaut. */
   public String getValueText() {
      return this.defaultValue == null ? "" : this.defaultValue.toString();
   }

   /** Plus petite valeur de la rubrique (remplace '\0' dans une valeur de clé). */
   public Object getMinValue() {
      return "";
   }

   /** Plus grande valeur de la rubrique (remplace '\uffff' dans une valeur de clé). */
   public Object getMaxValue() {
      return "";
   }

   public String getLinkName() {
      return this.name;
   }

   // ---------------------------------------------------------------- composantes (clé composée, groupe)

   public Iterator getComponents() {
      // Returns a read-only view, so callers cannot change the components through the iterator.
      return Collections.unmodifiableList(this.components).iterator();
   }

   public Iterator componentIterator() {
      return getComponents();
   }

   public Iterator getComponentNames() {
      return getComponents();
   }

   public Iterator getKeyNames() {
      return getComponents();
   }

   public int getComponentCount() {
      return this.components.size();
   }

   /** Rubriques d'un groupe, avec leur état actif. */
   public HashMap getGroupMembers() {
      // Returned as is, so changes made by the caller reach this item's group state directly.
      return this.groupMembers;
   }

   /** Textes des valeurs des composantes de la clé prises dans la ligne row. */
   public String[] buildKeys(Object[] row) {
      // Gives one text per component, in component order; an empty string marks any value that
      // cannot be read.
      String[] keys = new String[this.components.size()];
      for (int i = 0; i < keys.length; i++) {
         // Each component is found by name on the owning source and read at its own index in row.
         // Components A at 0 and B at 5 with a row of length 3 give the text of row[0] and an
         // empty string.
         Column component = this.source == null ? null : (Column) this.source.getGroupByName(this.components.get(i));
         Object v = component == null || component.getIndex() < 0 || component.getIndex() >= row.length ? null
               : row[component.getIndex()];
         keys[i] = v == null ? "" : v.toString();
      }
      return keys;
   }

   // ---------------------------------------------------------------- source

   public void setSource(HFDataSource source) {
      this.source = source;
   }

   public HFDataSource getSource() {
      return this.source;
   }

   public HFDataSource getOwner() {
      return this.source;
   }

   public HFDataSource getColumns() {
      return this.source;
   }

   public String getFullName(boolean qualified, Database db) {
      // With qualified set and a source present the result is SOURCE.NAME; otherwise it is the
      // bare name.
      return qualified && this.source != null ? this.source.getName() + "." + this.name : this.name;
   }

   public String getSqlName(boolean quoted, Database db) {
      // Quoting goes through Database.qualifyName, which wraps the name in the database's
      // identifier delimiter unless it is already wrapped.
      return quoted && db != null ? db.qualifyName(this.name) : this.name;
   }

   public String getQualifiedName(boolean quoted, Database db) {
      String column = getSqlName(quoted, db);
      if (this.source == null) {
         return column;
      }
      // The source part is always requested unquoted; only the column part follows the quoted
      // flag.
      return this.source.getQualifiedName(false, db) + "." + column;
   }

   public String toSql(boolean quoted, Database db) {
      return getQualifiedName(quoted, db);
   }

   /** Expression de tri / filtre sur la rubrique. */
   public String getFilterExpression(boolean useLink) {
      return useLink ? getLinkName() : this.name;
   }

   /** Texte de la rubrique dans une liste de rubriques (HListeRubrique). */
   public String formatForList(boolean qualified, boolean extended) {
      StringBuffer text = new StringBuffer(getFullName(qualified, null));
      if (extended) {
         // Extended lists add a tab and the numeric type after the name.
         text.append('\t').append(this.type);
      }
      return text.toString();
   }

   // ---------------------------------------------------------------- valeur

   public Object getValue() {
      return this.value;
   }

   @Override
   public WDObjet getValeur() {
      return toWDObjet(this.value);
   }

   @Override
   public void setValeur(WDObjet valeur) {
      // The value is stored as a String, byte array or null, so the original WLangage type is not
      // kept; getValeur returns it as a WDChaine or WDObjet.NULL.
      this.value = toSearchValue(valeur);
      // Any assignment, even of the same value, marks the item as modified.
      this.modified = true;
   }

   @Override
   public boolean isRubrique() {
      return true;
   }

   @Override
   public WDChaine getNom() {
      return new WDChaine(this.name);
   }

   @Override
   public String getNomSourceDonnees() {
      return this.name;
   }

   /** Valeur brute (moteur) d'une valeur WLangage. */
   public Object toSearchValue(WDObjet valeur) {
      // Both a Java null and a WLangage null value become null.
      if (valeur == null || valeur.isValeurNull()) {
         return null;
      }
      // Binary memos keep their bytes; every other value is taken as its string text.
      if (valeur.isMemoBinaire()) {
         return valeur.getDonneeBinaire();
      }
      return valeur.getString();
   }

   public Object convert(WDChaine valeur) {
      return toSearchValue(valeur);
   }

   public Object parseValue(WDChaine valeur) {
      return toSearchValue(valeur);
   }

   private static WDObjet toWDObjet(Object value) {
      if (value == null) {
         return WDObjet.NULL;
      }
      // Small integer types map to WDEntier, Long to WDEntier8 and other numbers to WDReel;
      // anything else becomes its text.
      if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
         return new WDEntier(((Number) value).intValue());
      }
      if (value instanceof Long) {
         return new WDEntier8(((Long) value).longValue());
      }
      if (value instanceof Number) {
         return new WDReel(((Number) value).doubleValue());
      }
      if (value instanceof byte[]) {
         return new WDChaine((byte[]) value);
      }
      return new WDChaine(value.toString());
   }

   // ---------------------------------------------------------------- états

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public boolean isLinked() {
      return this.linked;
   }

   public void setLinked(boolean linked) {
      this.linked = linked;
   }

   public void setDirty(boolean dirty) {
      this.dirty = dirty;
   }

   /** Indique si la rubrique est la clé de filtre de sa source. */
   public void setFilterKey(boolean filterKey) {
      this.filterKey = filterKey;
   }

   public boolean isModified() {
      return this.modified;
   }

   public void setModified(boolean modified) {
      this.modified = modified;
   }

   /** Oublie la valeur courante et le parcours en cours. */
   public void reset() {
      // reset leaves enabled, modified, the engine identifier and the source unchanged.
      this.value = null;
      this.dirty = false;
      this.filterKey = false;
      this.linked = false;
      // The callback is told to clear before the reference is dropped.
      if (this.callback != null) {
         this.callback.clear();
         this.callback = null;
      }
      this.keyIndex.clear();
   }

   // ---------------------------------------------------------------- parcours (source fermée)

   public Callback getCallback() {
      return this.callback;
   }

   public void setCallback(Callback callback) {
      this.callback = callback;
   }

   public Callback getCollection() {
      return this.callback;
   }

   public boolean hasCollection() {
      return this.callback != null;
   }

   /** Mémorise la position du parcours sous la clé key. */
   public void attachCursor(Integer key) {
      // Without a callback only the key is recorded, so a later restore has no position to return
      // to.
      if (this.callback != null) {
         this.callback.saveSnapshot(key);
      }
      this.keyIndex.add(key);
   }

   /** Revient à la position mémorisée sous la clé key. */
   public void restore(Integer key, int position, boolean keep) {
      if (this.callback != null) {
         this.callback.restoreSnapshot(key, position, keep);
      }
      // keep leaves the key registered so the same position can be restored again.
      if (!keep) {
         this.keyIndex.remove(key);
      }
   }

   /** Clés de positions mémorisées sur la rubrique. */
   public HashSet getKeyIndex() {
      return this.keyIndex;
   }

   // ---------------------------------------------------------------- identifiant sur le moteur

   public long getItemId() {
      // All the identifier getters return the same itemId, and both setters write it.
      return this.itemId;
   }

   public long getId() {
      return this.itemId;
   }

   public long getHandle() {
      return this.itemId;
   }

   public long getKey() {
      return this.itemId;
   }

   public long getIdentifier() {
      return this.itemId;
   }

   public long getOffset() {
      return this.itemId;
   }

   public long getItemHandle() {
      return this.itemId;
   }

   public void setItemHandle(long itemId) {
      this.itemId = itemId;
   }

   public long getFieldHandle() {
      return this.itemId;
   }

   public void setFieldHandle(long itemId) {
      this.itemId = itemId;
   }

   /** Nom sous lequel le moteur connaît la rubrique. */
   public String getItemReference() {
      // attach uses this plain item name for the engine lookup.
      return this.name;
   }

   /** Résout l'identifiant de la rubrique dans le fichier fileHandle ouvert sur session. */
   public void attach(HyperFileRemote session, long fileHandle) {
      // Only WDHF sessions can resolve the identifier; any other session leaves it at -1, as if
      // unresolved.
      this.itemId = session instanceof WDHF ? ((WDHF) session).findItemId(fileHandle, getItemReference()) : -1L;
   }

   public void bindSession(HyperFileRemote session, long fileHandle) {
      attach(session, fileHandle);
   }

   public void reattach(HyperFileRemote session, long fileHandle) {
      attach(session, fileHandle);
   }

   public void recreate(HyperFileRemote session, long fileHandle) {
      attach(session, fileHandle);
   }

   public void resolveItemHandle(HyperFileRemote session, long fileHandle) {
      attach(session, fileHandle);
   }

   public void refreshItemId(HyperFileRemote session, long fileHandle) {
      attach(session, fileHandle);
   }

   public void loadId(HyperFileRemote session, long fileHandle) {
      attach(session, fileHandle);
   }

   // ---------------------------------------------------------------- copie

   /** Copie de la rubrique, sans valeur, parcours ni identifiant moteur. */
   public Column copy() {
      Column copy;
      try {
         // The clone is shallow: the components list and the group member map are shared with the
         // original, so changing one changes the other.
         copy = (Column) super.clone();
      } catch (CloneNotSupportedException e) {
         // This fallback keeps only the name and type, so index, key type and other settings are
         // lost.
         copy = new Column(this.name, this.type);
      }
      // Value, browse state, position keys, source and engine identifier are reset, so the copy
      // must be attached to a source and session again before use.
      copy.value = null;
      copy.callback = null;
      copy.keyIndex = new HashSet<Integer>();
      copy.itemId = -1L;
      copy.source = null;
      return copy;
   }

   /** Copie de la rubrique rattachée à la source owner, avec sa valeur courante. */
   public Column copyFor(HFDataSource owner) {
      Column copy = copy();
      // Unlike copy, this carries over the current value and binds the copy to owner, but the
      // engine identifier still has to be resolved.
      copy.value = this.value;
      copy.source = owner;
      return copy;
   }
}
