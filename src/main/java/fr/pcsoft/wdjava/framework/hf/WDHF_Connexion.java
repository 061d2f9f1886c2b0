/*
 * Describes one connection: its name, base type, provider, credentials, source and database. It
 * opens the connection through a Database once the parameters are set. connecte attaches a local
 * SQLite database to a type 17 connection that has none, opens it once, and then may run one SQL
 * statement. deconnecte and release close the connection but keep the Database for the next
 * connecte. getCopieConnexion gives another thread an unconnected copy that attaches its own
 * database, and the connection name is also its WLangage value.
 */
package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.api.WDHF.HyperFileRemote;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hf.sqlite.SqliteDatabase;

/**
 * Connexion HF (variable de type Connexion) : paramètres de connexion à une base et accès SQL
 * ({@link Database}) une fois la connexion établie.
 * <p>
 * Type de base : 16 pour le moteur HF, 17 pour une base accédée par un pilote SQL.
 */
public class WDHF_Connexion extends WDDataAccess implements Cloneable {
   /** Type de base : moteur HF. */
   private static final int TYPE_BASE_HF = 16;
   /** Type de base : base SQL accédée par un pilote. */
   private static final int TYPE_BASE_SQL = 17;

   private final String nomConnexion;
   /**
    * Only type 17 gets a database attached in connecte; this class attaches none for any other
    * type, so connecte fails for those.
    */
   private int typeBase;
   private String provider = "";
   private String nomUtilisateur = "";
   private String motDePasse = "";
   private String sourceConnexion = "";
   private String baseDeDonnees = "";
   private String infosEtendues = "";
   private boolean dynamique = false;
   /** Identifiant de la connexion auprès du moteur HF (-1 : aucun). */
   private long idConnexionHF = -1L;
   /** Accès SQL de la connexion ; null tant qu'aucun pilote n'y est attaché. */
   private Database dbAccess = null;
   private boolean active = false;

   public WDHF_Connexion(String nomConnexion, int typeBase) {
      this.nomConnexion = nomConnexion;
      this.typeBase = typeBase;
   }

   /** Connexion décrite par programmation sur le fournisseur provider. */
   public WDHF_Connexion(String nomConnexion, String provider) {
      this(nomConnexion, TYPE_BASE_SQL);
      this.provider = provider;
   }

   // ---------------------------------------------------------------- paramètres

   public String _getNomConnexion() {
      return this.nomConnexion;
   }

   public int _getTypeBase() {
      return this.typeBase;
   }

   /** Fournisseur (provider) de la connexion. */
   public void setTypeBase(String provider) {
      this.provider = provider;
   }

   public String _getNomProvider() {
      return this.provider;
   }

   public String _getNomUtilisateur() {
      return this.nomUtilisateur;
   }

   public void _setNomUtilisateur(String nomUtilisateur) {
      this.nomUtilisateur = nomUtilisateur;
   }

   public void _setMotDePasseConnexion(String motDePasse) {
      this.motDePasse = motDePasse;
   }

   public String _getSourceConnexion() {
      return this.sourceConnexion;
   }

   public void _setSourceConnexion(String sourceConnexion) {
      this.sourceConnexion = sourceConnexion;
   }

   public String _getBaseDeDonneesConnexion() {
      return this.baseDeDonnees;
   }

   public void _setBaseDeDonneesConnexion(String baseDeDonnees) {
      this.baseDeDonnees = baseDeDonnees;
   }

   public void _setInfosEtendues(String infosEtendues) {
      this.infosEtendues = infosEtendues;
   }

   /** Connexion décrite par programmation (HDécritConnexion) plutôt que dans l'analyse. */
   public boolean isDynamique() {
      return this.dynamique;
   }

   public void setDynamique(boolean dynamique) {
      this.dynamique = dynamique;
   }

   public long getIdConnexionHF() {
      return this.idConnexionHF;
   }

   /** Vrai pour une connexion au moteur HF. */
   public boolean isConnexionHyperFile() {
      return this.typeBase == TYPE_BASE_HF;
   }

   /** Nom du pilote de la base, "" sans pilote. */
   public String getDriverJDBC() {
      return this.dbAccess != null ? this.dbAccess.getDriverName() : "";
   }

   public Database getDBAccess() {
      return this.dbAccess;
   }

   // ---------------------------------------------------------------- connexion

   public boolean isConnexionActive() {
      return this.active;
   }

   /**
    * Ouvre la connexion sur la base, puis exécute sql s'il est donné. Sans pilote attaché, la connexion
    * échoue et l'erreur est mémorisée dans la session si signalerErreur.
    */
   public boolean connecte(boolean signalerErreur, String sql) {
      // The SQLite database is created on the first connecte and kept across deconnecte, so later
      // calls reuse the same object.
      if (this.dbAccess == null && this.typeBase == TYPE_BASE_SQL) {
         // Base SQL locale : la base SQLite de l'appareil.
         this.dbAccess = new SqliteDatabase();
      }
      if (this.dbAccess == null) {
         this.active = false;
         if (signalerErreur) {
            // The error is stored in the current HFSession, not in this object. With
            // signalerErreur false, the caller only sees false.
            HFSession.getCurrent().setProjectData(new HFErrorInfo(73001,
                  "Connexion " + this.nomConnexion + " : aucun pilote de base de données pour " + this.provider, ""));
         }
         return false;
      }
      // open runs only while the connection is inactive. Calling connecte on an open connection
      // just runs sql on it, and parameters changed since then apply only after deconnecte.
      if (!this.active) {
         this.active = this.dbAccess.open(this.sourceConnexion, "", this.baseDeDonnees, this.nomUtilisateur, this.motDePasse);
      }
      if (this.active && sql != null && !sql.equals("")) {
         // This returns the statement's outcome, not the connection's: a failing sql returns false
         // while the connection stays open and active.
         return this.dbAccess.executeSQL(sql, false);
      }
      return this.active;
   }

   public boolean deconnecte() {
      if (this.dbAccess != null) {
         // dbAccess is kept, so the next connecte reopens the same database object with the
         // current parameters.
         this.dbAccess.close();
      }
      this.active = false;
      return true;
   }

   /** Copie non connectée de la connexion, pour la session HF d'un autre thread (analyse analyser). */
   public WDHF_Connexion getCopieConnexion(HyperFileRemote analyser) {
      try {
         WDHF_Connexion copie = (WDHF_Connexion) super.clone();
         // The clone shares the immutable parameter strings but not the connection state. It
         // starts inactive with no database, so its first connecte attaches and opens its own and
         // never closes this one's.
         copie.active = false;
         copie.dbAccess = null;
         return copie;
      } catch (CloneNotSupportedException e) {
         return this;
      }
   }

   @Override
   public void release() {
      deconnecte();
   }

   // ---------------------------------------------------------------- WLangage

   @Override
   public boolean isConnexion() {
      return true;
   }

   @Override
   public WDObjet getValeur() {
      // Returns a new WDChaine holding the connection name on each call.
      return new WDChaine(this.nomConnexion);
   }

   @Override
   public String getNomSourceDonnees() {
      return this.nomConnexion;
   }
}
