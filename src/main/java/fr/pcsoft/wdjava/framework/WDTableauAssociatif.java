/*
 * Keeps an associative array as a hash table of chained Entree nodes. The same nodes also sit on a
 * circular doubly linked list whose sentinel, entete, keeps insertion order. Each lookup hashes
 * the key according to typeCle, masks the hash into the power-of-two buckets array, and walks that
 * bucket's chain. It compares the stored hash first, then the key through a type-aware egale*
 * method. Entries enter the table through ajouterEntree, which grows the table once nbElements
 * passes seuil, and leave it through supprimerEntree. Iteration, cloning and XML serialisation
 * follow the linked list, so they reproduce insertion order.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;
import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.exception.XmlDeserializationException;
import fr.pcsoft.wdjava.framework.exception.ProjectException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.hachage.Hachage;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.poo.ReflectionUtils;
import fr.pcsoft.wdjava.framework.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.serialisation.ContexteXML;
import fr.pcsoft.wdjava.framework.serialisation.DeserialisableXML;
import fr.pcsoft.wdjava.framework.serialisation.SerialiseurXML;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.DoubleCompare;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.xml.XmlException;
import fr.pcsoft.wdjava.framework.xml.lecture.LecteurXML;

import java.io.IOException;
import java.util.Arrays;

public class WDTableauAssociatif extends WDTypeComplexe
   implements
      WDTableau,
      DeserialisableXML
{
   /**
    * Upper bound on the bucket array length, 2^30 = 1073741824. Once buckets reaches this length,
    * redimensionnerTable stops doubling and sets seuil so growth is never attempted again.
    */
   private static final int CAPACITE_MAX = 1 << 30;
   /**
    * Bucket count used when the requested capacity is zero or negative, and also the floor applied
    * to any positive request.
    */
   private static final int CAPACITE_INITIALE = 16;

   /**
    * Fraction of the bucket count that nbElements may reach before the table doubles; for 16
    * buckets the threshold is (int)(16 * 0.75) = 12.
    */
   private static final float FACTEUR_CHARGE = 0.75f;

   /**
    * Message identifiers and XML names, built once at class load by passing each literal through
    * versCaracteres and then decoderChaine. Later code refers to them only by index: WDMSG error
    * messages, the entry, key, value and type-attribute names, and the open and close tag formats
    * used by the XML methods.
    */
   private static final String[] encodedStrings = {
      decoderChaine( versCaracteres( "" ) ), decoderChaine( versCaracteres( "" ) ),
      decoderChaine( versCaracteres( "" ) ), decoderChaine( versCaracteres( "" ) ),
      decoderChaine( versCaracteres( "" ) ), decoderChaine( versCaracteres( "" ) ),
      decoderChaine( versCaracteres( "" ) ), decoderChaine( versCaracteres( "" ) ),
      decoderChaine( versCaracteres( "" ) ), decoderChaine( versCaracteres( "" ) ),
      decoderChaine( versCaracteres( "" ) ), decoderChaine( versCaracteres( "" ) ),
      decoderChaine( versCaracteres( "" ) ), decoderChaine( versCaracteres( "" ) ),
      decoderChaine( versCaracteres( "" ) ), decoderChaine( versCaracteres( "" ) ),
      decoderChaine( versCaracteres( "" ) ), decoderChaine( versCaracteres( "" ) ),
      decoderChaine( versCaracteres( "" ) ), decoderChaine( versCaracteres( "" ) ),
      decoderChaine( versCaracteres( "" ) ), decoderChaine( versCaracteres( "" ) ),
      decoderChaine( versCaracteres( "" ) ), decoderChaine( versCaracteres( "" ) ),
      decoderChaine( versCaracteres( "" ) ), decoderChaine( versCaracteres( "" ) ),
      decoderChaine( versCaracteres( "" ) ) };

   /**
    * Number of live entries; ajouterEntree increments it, supprimerEntree decrements it, and
    * supprimerTout and reinitialiser reset it to zero.
    */
   private int nbElements = 0;
   /**
    * Entry count at which the next ajouterEntree doubles the bucket array; it is derived from the
    * bucket count times FACTEUR_CHARGE.
    */
   private int seuil = 0;
   /**
    * Key type code; every calculerHachage overload and every egale* comparison dispatches on it,
    * so it must not change while entries exist.
    */
   int typeCle = WDChaine.getTypeChaineAnsiOuUnicode();
   /**
    * Type code used to allocate values: the default value, the loop variable from
    * creerVariableParcours, and values rebuilt from XML text.
    */
   int typeElement = WDChaine.getTypeChaineAnsiOuUnicode();
   /**
    * Comparison flags passed to Hachage and ByteUtils.comparer for string keys; the constructor
    * strips the duplicates bit before storing it here.
    */
   private int options = 0;
   /**
    * When true, a key may map to several entries, get without an occurrence number returns an
    * ElementAssociatifDoublon, and deletion removes every match.
    */
   private boolean avecDoublons = false;
   /**
    * Value template; it is WDObjet.NULL when an allocator is given, a fresh variable of
    * typeElement otherwise, and left null in duplicate mode without an allocator.
    */
   WDObjet valeurDefaut = null;
   /**
    * Optional allocator; when present it also fixes typeElement and drives how values are built
    * during XML reading.
    */
   protected IWDAllocateur allocateur = null;

   /**
    * Sentinel of the insertion-order ring: entete.suivante is the first entry and
    * entete.precedente the last. The table is empty when both point back to entete itself.
    */
   private Entree entete = new Entree( null, null, 0 );
   /**
    * Hash buckets; each slot heads a doubly linked chain. The constructor and redimensionnerTable
    * give it a power-of-two length, which indiceBucket's masking depends on.
    */
   private Entree[] buckets;

   /**
    * Default table: no options, no default value, string keys and values, and CAPACITE_INITIALE
    * buckets.
    */
   public WDTableauAssociatif()
   {
      this(
            0,
            null,
            WDChaine.getTypeChaineAnsiOuUnicode(),
            CAPACITE_INITIALE,
            WDChaine.getTypeChaineAnsiOuUnicode(),
            null );
   }

   /**
    * Like the no-argument form, but options may carry the 0x40000000 duplicates bit along with
    * comparison flags.
    */
   public WDTableauAssociatif( int options )
   {
      this(
            options,
            null,
            WDChaine.getTypeChaineAnsiOuUnicode(),
            CAPACITE_INITIALE,
            WDChaine.getTypeChaineAnsiOuUnicode(),
            null );
   }

   public WDTableauAssociatif( int options, WDObjet valeurDefaut )
   {
      this(
            options,
            valeurDefaut,
            WDChaine.getTypeChaineAnsiOuUnicode(),
            CAPACITE_INITIALE,
            WDChaine.getTypeChaineAnsiOuUnicode(),
            null );
   }

   /**
    * A typeCle of zero or less keeps the default string key type; a positive code must be one of
    * the accepted key types or construction raises an error.
    */
   public WDTableauAssociatif( int options, WDObjet valeurDefaut, int typeCle )
   {
      this(
            options,
            valeurDefaut,
            typeCle,
            CAPACITE_INITIALE,
            WDChaine.getTypeChaineAnsiOuUnicode(),
            null );
   }

   /**
    * The requested capacity is normalised by the main constructor, so callers may pass any int.
    */
   public WDTableauAssociatif( int options, WDObjet valeurDefaut, int typeCle, int capacite )
   {
      this(
            options,
            valeurDefaut,
            typeCle,
            capacite,
            WDChaine.getTypeChaineAnsiOuUnicode(),
            null );
   }

   public WDTableauAssociatif( int options, WDObjet valeurDefaut, int typeCle, int capacite, int typeElement )
   {
      this( options, valeurDefaut, typeCle, capacite, typeElement, null );
   }

   /**
    * Common initialisation. The steps run in this order because the default-value branch reads
    * avecDoublons, which must already be split out of options, and the key type must be validated
    * before the value template is built. The ring sentinel is closed last so an empty table is
    * well formed.
    */
   private WDTableauAssociatif( int options,
                       WDObjet valeurDefaut,
                       int typeCle,
                       int capacite,
                       int typeElement,
                       IWDAllocateur allocateur )
   {
      super();

      this.options = options;

      // Option "avec doublons".
      if( ( this.options & 0x40000000 ) == 0x40000000 )
      {
         // The duplicates flag travels inside options; it is recorded separately here.
         this.avecDoublons = true;
         // Removing the bit leaves only comparison flags in options, so hashing and string
         // comparison never see it. getOptionsTableauAssoc adds it back when the full option word
         // is needed.
         this.options -= 0x40000000;
      }

      /* 
       * Adapter la capacité/seuil en fonction des paramètres d'appels.
       *
       * Le seuil contrôle le redimensionnement et correspond à une capacité maxi
       * atteinte. Donc si le seuil est atteint, l'augmentation est à prévoir. 
       */
      if( capacite <= 0 )
      {
         // Zero or negative capacity falls back to 16 buckets with a threshold of 12.
         capacite = CAPACITE_INITIALE;
         this.seuil = (int)( capacite * FACTEUR_CHARGE );
      }
      else
      {
         // Positive requests are clamped to the range 16 to 2^30 and then rounded up to a power of
         // two. For example, 20 becomes 32 buckets with threshold 24, and 5 becomes 16 buckets
         // with threshold 12.
         capacite = Math.min( Math.max( capacite, CAPACITE_INITIALE ), CAPACITE_MAX );
         capacite = tailleRealTable( capacite );
         this.seuil = (int)( capacite * FACTEUR_CHARGE );
      }

      this.buckets = new Entree[ capacite ];

      // Only a positive code replaces the default string key type; zero or a negative code keeps
      // it.
      if( typeCle > 0 )
      {
         // Seuls ces types de clé sont acceptés.
         switch( typeCle )
         {
            // Whitelist of key type codes; any other positive code raises an error that names the
            // type through ValueConverter.getTypeLabel.
            case 1:
            case 4:
            case 5:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 16:
            case 19:
            case 24:
            case 25:
            case 26:
               this.typeCle = typeCle;
               break;
            default:
               WDErreurManager.throwMessage( WDMSG.formatMessageAlt(
                     encodedStrings[23],
                                                                     ValueConverter.getTypeLabel( typeCle ) ) );
               return;
         }
      }

      // As with typeCle, a non-positive typeElement keeps the default string type; unlike typeCle,
      // any positive code is accepted here.
      if( typeElement > 0 )
      {
         this.typeElement = typeElement;
      }

      this.allocateur = allocateur;
      if( this.allocateur != null )
      {
         // With an allocator, the default value is the shared NULL object rather than a variable
         // of the element type.
         this.valeurDefaut = WDObjet.NULL;
      }
      else if( !this.avecDoublons )
      {
         // Without an allocator and without duplicates, the template is a new variable of
         // typeElement. If a default was supplied, its value is copied in, so later changes to the
         // caller's object do not reach the table.
         this.valeurDefaut = AllocationFactory.cVar( this.typeElement );
         if( valeurDefaut != null )
         {
            this.valeurDefaut.setValeur( valeurDefaut );
         }
      }
      // else on peut laisser valeurDefaut à <null> pour le moment.

      // L'entête de la liste chaînée pointe sur elle-même.
      entete.suivante = entete;
      entete.precedente = entete;
   }

   /**
    * Returns the smallest power of two not below the argument; for example 100 gives 128, and
    * anything at or below 1 gives 1. The constructor clamps the argument to at most 2^30 first, so
    * the shift cannot overflow.
    */
   private static int tailleRealTable( int capaciteParametree )
   {
      int tailleRealTable = 1;
      while( tailleRealTable < capaciteParametree )
      {
         tailleRealTable <<= 1;
      }

      return tailleRealTable;
   }

   /**
    * The allocator constructors take typeElement from allocator.getTypeWL(), so the allocator
    * argument must not be null.
    */
   public WDTableauAssociatif( int options,
                               WDObjet valeurDefaut,
                               int typeCle,
                               int capacite,
                               IWDAllocateur allocateur )
   {
      this( options, valeurDefaut, typeCle, capacite, allocateur.getTypeWL(), allocateur );
   }

   public WDTableauAssociatif( int options, WDObjet valeurDefaut, int typeCle, IWDAllocateur allocateur )
   {
      this( options, valeurDefaut, typeCle, CAPACITE_INITIALE, allocateur.getTypeWL(), allocateur );
   }

   public WDTableauAssociatif( int options, WDObjet valeurDefaut, IWDAllocateur allocateur )
   {
      this(
            options,
            valeurDefaut,
            WDChaine.getTypeChaineAnsiOuUnicode(),
            CAPACITE_INITIALE,
            allocateur.getTypeWL(),
            allocateur );
   }

   public WDTableauAssociatif( int options, IWDAllocateur allocateur )
   {
      this(
            options,
            null,
            WDChaine.getTypeChaineAnsiOuUnicode(),
            CAPACITE_INITIALE,
            allocateur.getTypeWL(),
            allocateur );
   }

   public WDTableauAssociatif( IWDAllocateur allocateur )
   {
      this(
            0,
            null,
            WDChaine.getTypeChaineAnsiOuUnicode(),
            CAPACITE_INITIALE,
            allocateur.getTypeWL(),
            allocateur );
   }

   /**
    * Hashes a double probe the way a key of typeCle would be hashed. The value is first converted
    * to that type: truncated to long or int, reduced to a boolean (non-zero means true), turned
    * into text for string-like types, or formatted as a date or time string. For example, with
    * typeCle 8 the probe 3.7 is hashed as the int 3.
    */
   private int calculerHachage( double valeur, boolean ignoreCase )
   {
      int valeurHachage;

      switch( typeCle )
      {
         // Long-keyed tables hash the truncated value, so 3.7 and 3.0 share a hash; egaleDouble
         // then decides equality.
         case 9 :
            valeurHachage = Hachage.calculer( (long)valeur, ignoreCase );
            break;
         case 8 :
            valeurHachage = Hachage.calculer( (int)valeur, ignoreCase );
            break;
         // Any non-zero double hashes like true, matching the boolean view of the key.
         case 1 :
            valeurHachage = Hachage.calculer( (valeur != 0.0d), ignoreCase );
            break;
         case 12 :
            valeurHachage = Hachage.calculer( valeur, ignoreCase );
            break;
         case 16 :
         case 19 :
         case 21 :
         case 22 :
         case 23 :
         case 28 :
            // String-like keys hash the Java text of the number (String.valueOf(3.0) is "3.0")
            // using the table's comparison options.
            valeurHachage =
                  Hachage.calculer( String.valueOf( valeur ), options, ignoreCase );
            break;
         case 24 :
            // Date, time, duration and date-time keys hash the formatted string of a temporary
            // object built from the number, with options forced to 0.
            valeurHachage =
                  Hachage.calculer( new WDDate( valeur ).getString(), 0, ignoreCase );
            break;
         case 25 :
            valeurHachage =
                  Hachage.calculer( new WDHeure( valeur ).getString(),
                                                    0,
                                                    ignoreCase );
            break;
         case 27 :
            valeurHachage =
                  Hachage.calculer( new WDDuree( valeur ).getString(),
                                                    0,
                                                    ignoreCase );
            break;
         case 26 :
            valeurHachage =
                  Hachage.calculer( new WDDateHeure( valeur ).getString(),
                                                    0,
                                                    ignoreCase );
            break;
         default :
            valeurHachage = Hachage.calculer( valeur, ignoreCase );
      }

      return valeurHachage;
   }

   /**
    * Same dispatch as the double overload, for an int probe: it widens to long or double, or
    * formats as text or date/time, so that it hashes consistently with keys of typeCle.
    */
   private int calculerHachage( int valeur, boolean ignoreCase )
   {
      int valeurHachage;

      switch( typeCle )
      {
         case 9 :
            valeurHachage = Hachage.calculer( (long)valeur, ignoreCase );
            break;
         case 8 :
            valeurHachage = Hachage.calculer( valeur, ignoreCase );
            break;
         case 1 :
            valeurHachage = Hachage.calculer( (valeur != 0), ignoreCase );
            break;
         case 12 :
            valeurHachage = Hachage.calculer( (double)valeur, ignoreCase );
            break;
         case 16 :
         case 19 :
         case 21 :
         case 22 :
         case 23 :
         case 28 :
            valeurHachage =
                  Hachage.calculer( String.valueOf( valeur ), options, ignoreCase );
            break;
         case 24 :
            valeurHachage =
                  Hachage.calculer( new WDDate( valeur ).getString(), 0, ignoreCase );
            break;
         case 25 :
            valeurHachage =
                  Hachage.calculer( new WDHeure( valeur ).getString(),
                                                    0,
                                                    ignoreCase );
            break;
         case 27 :
            valeurHachage =
                  Hachage.calculer( new WDDuree( valeur ).getString(),
                                                    0,
                                                    ignoreCase );
            break;
         case 26 :
            valeurHachage =
                  Hachage.calculer( new WDDateHeure( valeur ).getString(),
                                                    0,
                                                    ignoreCase );
            break;
         default :
            valeurHachage = Hachage.calculer( valeur, ignoreCase );
      }

      return valeurHachage;
   }

   /**
    * Same dispatch for a long probe; for int-keyed tables the value is narrowed to int before
    * hashing, so only its low 32 bits count.
    */
   private int calculerHachage( long valeur, boolean ignoreCase )
   {
      int valeurHachage;

      switch( typeCle )
      {
         case 9 :
            valeurHachage = Hachage.calculer( valeur, ignoreCase );
            break;
         case 8 :
            valeurHachage = Hachage.calculer( (int)valeur, ignoreCase );
            break;
         case 1 :
            valeurHachage = Hachage.calculer( (valeur != 0L), ignoreCase );
            break;
         case 12 :
            valeurHachage = Hachage.calculer( (double)valeur, ignoreCase );
            break;
         case 16 :
         case 19 :
         case 21 :
         case 22 :
         case 23 :
         case 28 :
            valeurHachage =
                  Hachage.calculer( String.valueOf( valeur ), options, ignoreCase );
            break;
         case 24 :
            valeurHachage =
                  Hachage.calculer( new WDDate( valeur ).getString(), 0, ignoreCase );
            break;
         case 25 :
            valeurHachage =
                  Hachage.calculer( new WDHeure( valeur ).getString(),
                                                    0,
                                                    ignoreCase );
            break;
         case 27 :
            valeurHachage =
                  Hachage.calculer( new WDDuree( valeur ).getString(),
                                                    0,
                                                    ignoreCase );
            break;
         case 26 :
            valeurHachage =
                  Hachage.calculer( new WDDateHeure( valeur ).getString(),
                                                    0,
                                                    ignoreCase );
            break;
         default :
            valeurHachage = Hachage.calculer( valeur, ignoreCase );
      }

      return valeurHachage;
   }

   /**
    * Masks the hash into the table. Because the length is a power of two, length - 1 is all ones,
    * so any int, negative included, maps into range. For example, hash -7 with 16 buckets gives
    * index 9.
    */
   private int indiceBucket( int valeurHachage, int longueurTable )
   {
      return ( longueurTable - 1 ) & valeurHachage;
   }

   /**
    * Counts entries in the key's bucket chain whose stored hash and key both match. A hachage of
    * -1 tells the method to compute the hash from the key itself.
    */
   private int compterOccurrences( WDObjet indice, int hachage )
   {
      // A caller that has not hashed the key passes -1, and it is hashed here with the table's
      // options and typeCle.
      if( hachage == -1 )
      {
         hachage = Hachage.calculer( indice, options, true, typeCle );
      }

      int occurrence = 0;
      int nIndiceBucket = indiceBucket( hachage, buckets.length );
      Entree nodeCourant = buckets[ nIndiceBucket ];

      while( nodeCourant != null )
      {
         if( nodeCourant.getValeurHachage() == hachage && this.egale( nodeCourant.getCle(), indice ) )
         {
            occurrence++;
         }

         nodeCourant = nodeCourant.getEntreeSuivanteBucket();
      }

      return occurrence;
   }

   /**
    * Hashes a string probe for typeCle. For numeric and boolean key types the text is parsed first
    * through ValueConverter, so "12" and the int 12 hash alike in an int-keyed table; string-like
    * keys keep the table options, and every other type hashes the raw text with options 0.
    */
   private int calculerHachage( String valeur, boolean ignoreCase )
   {
      int valeurHachage;

      switch( typeCle )
      {
         case 9 :
            // Parsing depends on ValueConverter; text it cannot read as a number is hashed as
            // whatever value it returns.
            valeurHachage = Hachage.calculer( ValueConverter.parseLong( valeur ), ignoreCase );
            break;
         case 8 :
            valeurHachage = Hachage.calculer( ValueConverter.parseInt( valeur ), ignoreCase );
            break;
         case 1 :
            valeurHachage =
                  Hachage.calculer( ValueConverter.parseBoolean( valeur ),
                                                    ignoreCase );
            break;
         case 12 :
            valeurHachage =
                  Hachage.calculer( ValueConverter.parseDouble( valeur ), ignoreCase );
            break;
         case 16 :
         case 19 :
         case 21 :
         case 22 :
         case 23 :
         case 28 :
            valeurHachage =
                  Hachage.calculer( valeur, options, ignoreCase );
            break;
         case 24 :
            valeurHachage =
                  Hachage.calculer( valeur, 0, ignoreCase );
            break;
         case 25 :
            valeurHachage =
                  Hachage.calculer( valeur, 0, ignoreCase );
            break;
         case 27 :
            valeurHachage =
                  Hachage.calculer( valeur, 0, ignoreCase );
            break;
         case 26 :
            valeurHachage =
                  Hachage.calculer( valeur, 0, ignoreCase );
            break;
         default :
            valeurHachage =
                  Hachage.calculer( valeur, 0, ignoreCase );
      }

      return valeurHachage;
   }

   /**
    * Hashes a boolean probe by mapping true/false to 1/0 (1L/0L, 1.0/0.0) for numeric key types,
    * or to a text or temporary date/time object for the others.
    */
   private int calculerHachage( boolean valeur, boolean ignoreCase )
   {
      int valeurHachage;

      switch( typeCle )
      {
         case 9 :
            valeurHachage = Hachage.calculer( ( valeur ? 1L : 0L ), ignoreCase );
            break;
         case 8 :
            valeurHachage = Hachage.calculer( ( valeur ? 1 : 0 ), ignoreCase );
            break;
         case 1 :
            valeurHachage = Hachage.calculer( valeur, ignoreCase );
            break;
         case 12 :
            valeurHachage =
                  Hachage.calculer( ( valeur ? 1.0d : 0.0d ), ignoreCase );
            break;
         case 16 :
         case 19 :
         case 21 :
         case 22 :
         case 23 :
         case 28 :
            valeurHachage =
                  Hachage.calculer( ( valeur ? "" : "" ), options, ignoreCase );
            break;
         case 24 :
            valeurHachage =
                  Hachage.calculer( new WDDate( valeur ).getString(), 0, ignoreCase );
            break;
         case 25 :
            valeurHachage =
                  Hachage.calculer( new WDHeure( valeur ).getString(),
                                                    0,
                                                    ignoreCase );
            break;
         case 27 :
            valeurHachage =
                  Hachage.calculer( new WDDuree( ( valeur ? 1 : 0 ) ).getString(),
                                                    0,
                                                    ignoreCase );
            break;
         case 26 :
            valeurHachage =
                  Hachage.calculer( new WDDateHeure( valeur ).getString(),
                                                    0,
                                                    ignoreCase );
            break;
         default :
            valeurHachage = Hachage.calculer( valeur, ignoreCase );
      }

      return valeurHachage;
   }

   /**
    * Empties the table before XML reading refills it. An already empty table is left untouched.
    * Otherwise the head of each bucket chain is detached, the ring is closed on the sentinel, and
    * the count is reset.
    */
   private void reinitialiser()
   {
      if( nbElements != 0 )
      {
         // Only the first node of each chain has its links cleared; the rest stay reachable only
         // from those nodes and no longer from the table.
         int capaciteInitiale = buckets.length;
         for( int nIndice = 0; nIndice < capaciteInitiale; nIndice++ )
         {
            Entree nNodeCourant = buckets[ nIndice ];
            if( nNodeCourant != null )
            {
               nNodeCourant.precedentBucket = null;
               nNodeCourant.suivantBucket = null;
               nNodeCourant.precedente = null;
               nNodeCourant.suivante = null;
            }
         }

         // Both the threshold and the new bucket count become (int)(0.75f * 16) = 12.
         capaciteInitiale = (int)( 0.75f * CAPACITE_INITIALE );
         seuil = capaciteInitiale;
         buckets = new Entree[ seuil ];

         entete.precedente = entete;
         entete.suivante = entete;
         nbElements = 0;
      }
   }

   /**
    * Doubles the table by relinking every existing node into a new array. The ring is never
    * touched, because the same Entree objects are reused and only their bucket links change.
    */
   private void redimensionnerTable( int nouvelleCapacite )
   {
      // At the maximum size the table stops growing; setting seuil to Integer.MAX_VALUE keeps
      // ajouterEntree from calling here again.
      if( buckets.length == CAPACITE_MAX )
      {
         this.seuil = Integer.MAX_VALUE;
      }
      else
      {
         // Each node moves to the slot its stored hash gives under the new length. For example,
         // hash 21 sits in slot 5 of 16 buckets (21 & 15) and moves to slot 21 of 32 (21 & 31).
         Entree[] nouveauBuckets = new Entree[ nouvelleCapacite ];

         Entree nNodeCourant;
         Entree nNodeSuivant;
         int nIndiceBucket;
         for( int nIndice = 0; nIndice < buckets.length; nIndice++ )
         {
            nNodeCourant = buckets[ nIndice ];

            if( nNodeCourant != null )
            {
               // The old slot is cleared as its chain is consumed.
               buckets[ nIndice ] = null;
               do
               {
                  // The successor must be read before the node's bucket link is reset just below,
                  // or the rest of the chain would be lost.
                  nNodeSuivant = nNodeCourant.getEntreeSuivanteBucket();

                  nIndiceBucket =
                        indiceBucket( nNodeCourant.getValeurHachage(), nouvelleCapacite );
                  // The moved node becomes the tail of its new chain, so its forward link must be
                  // cleared.
                  nNodeCourant.setEntreeSuivanteBucket( null );
                  Entree nNodeEnCour = nouveauBuckets[ nIndiceBucket ];
                  if( nNodeEnCour == null )
                  {
                     nouveauBuckets[ nIndiceBucket ] = nNodeCourant;
                     nNodeCourant.setEntreePrecedenteBucket( null );
                  }
                  else
                  {
                     // Appending at the tail keeps nodes from one old chain in their original
                     // relative order. The occurrence-numbered get overloads and getDerniereEntree
                     // depend on that order when duplicates exist.
                     while( nNodeEnCour.getEntreeSuivanteBucket() != null )
                     {
                        nNodeEnCour =  nNodeEnCour.getEntreeSuivanteBucket() ;
                     }
                     
                     nNodeEnCour.setEntreeSuivanteBucket( nNodeCourant );
                     nNodeCourant.setEntreePrecedenteBucket( nNodeEnCour );
                  }

                  // Reaching the end of the old chain ends the do-while; otherwise the saved
                  // successor is processed next.
                  if( nNodeSuivant == null )
                  {
                     break;
                  }

                  nNodeCourant = nNodeSuivant;
               }
               while( true );
            }
         }
         
         // The threshold follows the new length; going from 16 to 32 buckets raises it from 12 to
         // 24.
         buckets = nouveauBuckets;
         seuil = (int)( nouvelleCapacite * FACTEUR_CHARGE );
      }
   }

   /**
    * Adds the pairs of a two-dimensional literal series to the current contents without clearing
    * them first.
    */
   private void insererSerie( WDSerie wdSerie )
   {
      // Dimension sizes are reported into this array, which is pre-filled with -1 so that
      // unreported dimensions cannot be mistaken for a size of 2.
      int[] dimTab = new int[ 10 ];
      Arrays.fill( dimTab, -1 );

      boolean isSerieAssociative = false;

      try
      {
         wdSerie.getNbElementSerie( dimTab, 0, true );
         isSerieAssociative = true;
      }
      catch( ProjectException e )
      {
      }

      // The series must be measurable without a ProjectException and its second dimension must be
      // exactly 2, so that each row is a pair; otherwise an error is raised.
      if( !( dimTab[ 1 ] == 2 && isSerieAssociative ) )
      {
         // Erreur : les dimensions ne correspondent pas à un tableau associatif.
         WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( encodedStrings[5] ) );
      }

      // Chaque élément de la série est un couple [clé, valeur].
      WDObjet[] tWDObjet = wdSerie.getTabValeurs();
      // Rows that are not themselves series, or that have fewer than two values, are skipped
      // without error.
      for( int nIndice = 0; nIndice < tWDObjet.length; nIndice++ )
      {
         WDObjet wdObjetCourant = tWDObjet[ nIndice ];
         if( wdObjetCourant.isSerie() )
         {
            WDSerie serieCourant = (WDSerie)wdObjetCourant;
            WDObjet[] tWDObjetCourant = serieCourant.getTabValeurs();
            if( tWDObjetCourant.length >= 2 )
            {
               // insererElement takes the value first and the key second, so row [k, v] inserts
               // value v under key k. That call also rejects a repeated key when duplicates are
               // off.
               insererElement( tWDObjetCourant[ 1 ], tWDObjetCourant[ 0 ] );
            }
         }
      }
   }

   /**
    * Appends an already-hashed entry to the tail of its bucket chain and to the tail of the ring.
    * It performs no duplicate check, so callers must supply unique keys when duplicates are off,
    * as clone and XML reading do.
    */
   void ajouterEntree( Entree entree )
   {
      int nIndiceBucket = indiceBucket( entree.getValeurHachage(), buckets.length );
      Entree nNodeOuVaennNodeSuivantEtQuiVeutPasFurent = buckets[ nIndiceBucket ];

      // An empty slot makes the entry the chain head; the precedentBucket of an entry coming from
      // the constructor or from getClone is already null.
      if( nNodeOuVaennNodeSuivantEtQuiVeutPasFurent == null )
      {
         buckets[ nIndiceBucket ] = entree;
      }
      else
      {
         while( nNodeOuVaennNodeSuivantEtQuiVeutPasFurent.getEntreeSuivanteBucket() != null )
         {
            nNodeOuVaennNodeSuivantEtQuiVeutPasFurent =
                  nNodeOuVaennNodeSuivantEtQuiVeutPasFurent.getEntreeSuivanteBucket();
         }

         nNodeOuVaennNodeSuivantEtQuiVeutPasFurent.setEntreeSuivanteBucket( entree );
         entree.setEntreePrecedenteBucket( nNodeOuVaennNodeSuivantEtQuiVeutPasFurent );
      }

      // The entry is spliced in just before the sentinel, which makes it the last element in
      // iteration order.
      entree.suivante = entete;
      entree.precedente = entete.precedente;
      entree.precedente.suivante = entree;
      entree.suivante.precedente = entree;

      // The post-increment compares the count before this insertion with seuil. With seuil 12, the
      // 13th entry finds 12 >= 12 and doubles 16 buckets to 32.
      if( nbElements++ >= seuil )
      {
         redimensionnerTable( buckets.length * 2 );
      }
   }

   /**
    * Compares a stored key with a double probe according to typeCle. Integer-typed keys go through
    * almostEqual after getLong or getInt; money and string keys compare text, so the probe 3.0
    * matches the key text "3.0" but not "3". Date and time key types raise an error instead of
    * comparing.
    */
   private boolean egaleDouble( WDObjet v1, double valeur )
   {
      boolean valeursEgales = false;

      switch( typeCle )
      {
         case 5 :
         case 9 :
         case 14 :
            valeursEgales = DoubleCompare.almostEqual( v1.getLong(), valeur );
            break;
         case 4 :
         case 8 :
            valeursEgales = DoubleCompare.almostEqual( v1.getInt(), valeur );
            break;
         case 10 :
            // Money keys are compared by their toString form against String.valueOf of the probe,
            // so the two texts must match exactly.
            valeursEgales = v1.getMonetaire().toString().equals( String.valueOf( valeur ) );
            break;
         case 12 :
         case 13 :
            valeursEgales = DoubleCompare.almostEqual( v1.getDouble(), valeur );
            break;
         case 16 :
         case 19 :
            valeursEgales = v1.getString().equals( String.valueOf( valeur ) );
            break;
         // Date-time, date and time keys cannot be looked up by a numeric value of this kind; an
         // error names the array type and the key kind.
         case 26 :
            WDErreurManager.throwMessage( WDMSG.formatMessage2( encodedStrings[6],
                                                                        getNomType(),
                                                                        WDMSG.getFormattedMessage( encodedStrings[7] ) ) );
            break;
         case 24 :
            WDErreurManager.throwMessage( WDMSG.formatMessage2( encodedStrings[6],
                                                                        getNomType(),
                                                                        WDMSG.getFormattedMessage( encodedStrings[22] ) ) );
            break;
         case 25 :
            WDErreurManager.throwMessage( WDMSG.formatMessage2( encodedStrings[6],
                                                                        getNomType(),
                                                                        WDMSG.getFormattedMessage( encodedStrings[21] ) ) );
            break;
         default :
            valeursEgales = v1.opEgal( valeur );
      }

      return valeursEgales;
   }

   /**
    * Long counterpart of egaleDouble: integer keys compare exactly, floating keys use almostEqual,
    * and text-based keys compare against String.valueOf of the long.
    */
   private boolean egaleLong( WDObjet v1, long valeur )
   {
      boolean valeursEgales = false;

      switch( typeCle )
      {
         case 5 :
         case 9 :
         case 14 :
            valeursEgales = ( v1.getLong() == valeur );
            break;
         case 4 :
         case 8 :
            valeursEgales = ( v1.getInt() == valeur );
            break;
         case 10 :
            valeursEgales = v1.getMonetaire().toString().equals( String.valueOf( valeur ) );
            break;
         case 12 :
         case 13 :
            valeursEgales = DoubleCompare.almostEqual( v1.getDouble(), valeur );
            break;
         case 16 :
         case 19 :
            valeursEgales = ( v1.getString().equals( String.valueOf( valeur ) ) );
            break;
         case 26 :
            WDErreurManager.throwMessage( WDMSG.formatMessage2( encodedStrings[6],
                                                                        getNomType(),
                                                                        WDMSG.getFormattedMessage( encodedStrings[7] ) ) );
            break;
         case 24 :
            WDErreurManager.throwMessage( WDMSG.formatMessage2( encodedStrings[6],
                                                                        getNomType(),
                                                                        WDMSG.getFormattedMessage( encodedStrings[22] ) ) );
            break;
         case 25 :
            WDErreurManager.throwMessage( WDMSG.formatMessage2( encodedStrings[6],
                                                                        getNomType(),
                                                                        WDMSG.getFormattedMessage( encodedStrings[21] ) ) );
            break;
         default :
            valeursEgales = ( v1.opEgal( valeur ) );
      }

      return valeursEgales;
   }

   /**
    * Full key comparison used by every WDObjet-keyed lookup, by deletion and by the bucket-order
    * walkers. The same object is always equal to itself; otherwise the comparison reads both keys
    * in the form typeCle dictates.
    */
   private boolean egale( WDObjet v1, WDObjet v2 )
   {
      boolean valeursEgales = true;

      // The identity shortcut also covers two null references; a single null key still reaches the
      // getters below.
      if( v1 != v2 )
      {
         switch( typeCle )
         {
            case 5 :
            case 9 :
            case 14 :
               if( v1.getLong() != v2.getLong() )
               {
                  valeursEgales = false;
               }
               break;
            case 4 :
            case 8 :
               if( v1.getInt() != v2.getInt() )
               {
                  valeursEgales = false;
               }
               break;
            case 12 :
            case 13 :
               valeursEgales = DoubleCompare.almostEqual( v1.getDouble(), v2.getDouble() );
               break;
            case 10 :
               valeursEgales = v1.getMonetaire().equals( v2.getMonetaire() );
               break;
            case 16 :
            case 19 :
               // With comparison flags set, string keys are compared by ByteUtils.comparer under
               // those flags, which can make keys that differ in raw text equal. Without flags
               // they must match exactly.
               if( options > 0 )
               {
                  if( ByteUtils.comparer( v1.getString(), v2.getString(), options ) != 0 )
                  {
                     valeursEgales = false;
                  }
               }
               else
               {
                  valeursEgales = v1.getString().equals( v2.getString() );
               }
               break;
            case 26 :
                  valeursEgales = ( v1.getDateHeure().equals( v2.getDateHeure() ) );
               break;
            case 24 :
                  valeursEgales = ( v1.getDate().equals( v2.getDate() ) );
               break;
            case 25 :
                  valeursEgales = ( v1.getHeure().equals( v2.getHeure() ) );
               break;
            default :
                  valeursEgales = ( v1.opEgal( v2 ) );
         }
      }

      return valeursEgales;
   }

   /**
    * Compares a stored key with a string probe. Numeric key types parse the probe first, string
    * keys follow the same option rules as egale, and date, time and date-time keys compare with a
    * prefix of the probe.
    */
   private boolean egaleChaine( WDObjet v1, String valeur )
   {
      boolean valeursEgales = true;
      String valeurTmp;

      switch( typeCle )
      {
         case 5 :
         case 9 :
         case 14 :
            if( v1.getLong() != ValueConverter.parseLong( valeur ) )
            {
               valeursEgales = false;
            }
            break;
         case 4 :
         case 8 :
            if( v1.getInt() != ValueConverter.parseInt( valeur ) )
            {
               valeursEgales = false;
            }
            break;
         case 12 :
         case 13 :
            valeursEgales = DoubleCompare.almostEqual( v1.getDouble() , ValueConverter.parseDouble(valeur) );
            break;
         case 16 :
         case 19 :
            if( options > 0 )
            {
               if( ByteUtils.comparer( v1.getString(), valeur, options ) != 0 )
               {
                  valeursEgales = false;
               }
            }
            else
            {
               valeursEgales = v1.getString().equals( valeur );
            }
            break;
         case 10 :
            valeursEgales = v1.getMonetaire().equals( valeur );
            break;
         case 24 :
            // Date keys use at most the first 8 characters of the probe, so a 14-character
            // date-time text is compared by its first 8 characters.
            valeurTmp = ( valeur.length() > 8 ? valeur.substring( 0, 8 ) : valeur );
            valeursEgales = v1.getDate().equals( valeurTmp );
            break;
         case 25 :
            valeurTmp = ( valeur.length() > 9 ? valeur.substring( 0, 9 ) : valeur );
            valeursEgales = v1.getDateHeure().equals( valeurTmp );
            break;
         case 26 :
            valeurTmp = ( valeur.length() > 17 ? valeur.substring( 0, 17 ) : valeur );
            valeursEgales = v1.getDateHeure().equals( valeurTmp );
            break;
         default :
            valeursEgales = v1.opEgal( valeur );
      }

      return valeursEgales;
   }

   /**
    * Booleans compare as integers: true is 1 and false is 0.
    */
   private boolean egaleBooleen( WDObjet v1, boolean valeur )
   {
      return egaleEntier( v1, ( valeur ? 1 : 0 ) );
   }

   /**
    * Compares a stored key with an int probe. Integer keys compare exactly, floating keys use
    * almostEqual, and money and string keys compare against the decimal text. Date and time keys
    * compare against a value built from the number.
    */
   private boolean egaleEntier( WDObjet v1, int valeur )
   {
      boolean valeursEgales = true;

      switch( typeCle )
      {
         case 5 :
         case 9 :
         case 14 :
            if( v1.getLong() != valeur )
            {
               valeursEgales = false;
            }
            break;
         case 4 :
         case 8 :
            if( v1.getInt() != valeur )
            {
               valeursEgales = false;
            }
            break;
         case 12 :
         case 13 :
            valeursEgales = DoubleCompare.almostEqual( v1.getDouble() , valeur );
            break;
         case 10 :
            valeursEgales = ( v1.getMonetaire().toString().equals( String.valueOf( valeur ) ) );
            break;
         case 16 :
         case 19 :
            valeursEgales = ( v1.getString().equals( String.valueOf( valeur ) ) );
            break;
         // For date keys the int is taken as a Julian day, converted to a date and formatted
         // compactly before the comparison; for time keys it is taken as milliseconds.
         case 24 :
            valeursEgales =
                  ( v1.getDate().equals( ValueConverter.formatDateCompact( ValueConverter.julianToDate( valeur ) ) ) );
            break;
         case 25 :
            valeursEgales =
                  ( v1.getHeure().equals( ValueConverter.formatDateCompact( ValueConverter.millisToDate( valeur,
                                                                                                        false ) ) ) );
            break;
         case 26 :

            WDErreurManager.throwMessage( WDMSG.formatMessage2( encodedStrings[6],
                                                                        getNomType(),
                                                                        WDMSG.getFormattedMessage( encodedStrings[7] ) ) );
            valeursEgales = false;
            break;
         default :
            valeursEgales = v1.opEgal( valeur );
      }

      return valeursEgales;
   }

   /**
    * Returns the value of the first entry in the key's bucket chain whose hash and key match, or
    * null when there is none. A hachage of -1 means the hash is computed here. insererElement uses
    * the null result to detect a key already present.
    */
   final WDObjet getValeurParCle( WDObjet indice, int hachage )
   {
      WDObjet ret = null;
      // -1 is the sentinel for a hash not yet computed, as in compterOccurrences.
      if( hachage == -1 )
      {
         hachage = Hachage.calculer( indice, options, true, typeCle );
      }

      int nIndiceBucket = indiceBucket( hachage, buckets.length );
      Entree nNodeCourant = buckets[ nIndiceBucket ];

      while( nNodeCourant != null )
      {
         if( nNodeCourant.getValeurHachage() == hachage && this.egale( nNodeCourant.getCle(), indice ) )
         {
            ret = nNodeCourant.getValeur();
            break;
         }

         nNodeCourant = nNodeCourant.getEntreeSuivanteBucket();
      }

      return ret;
   }

   /**
    * Rewrites the characters in place: each one is XORed with one of five fixed values chosen by
    * its position modulo 5. The result is interned so that equal identifiers share one String
    * instance.
    */
   private static String decoderChaine(char [] data)
   {
     int dataLength = data.length;

      for( int i = 0; dataLength > i; i++ )
      {
          int keyValue;
          switch( i % 5 )
          {
            case 0:
              keyValue = 11;
              break;
            
            case 1:
              keyValue = 121;
              break;
              
            case 2:
              keyValue = 122;
              break;
              
            case 3:
              keyValue = 116;
              break;
              
            default:
              keyValue = 108;
              break;
          }
          
          data[i] = (char)(keyValue ^ data[i]);
      }

      return new String(data).intern();
   }

   /**
    * Turns a literal into a mutable char array for decoderChaine; a one-character literal is also
    * XORed with a fixed value first.
    */
   private static char[] versCaracteres( String chaine )
   {
      char[] data = chaine.toCharArray();
      if( data.length == 1 )
      {
         data[ 0 ] ^= 0x6c;
      }

      return data;
   }
   
   /**
    * Appending by position is not supported on an associative array and raises an error naming the
    * array type. The 0 is returned only if the error call returns.
    */
   @Override
   public int ajouterElement( WDObjet wdObjet )
   {
      WDErreurManager.throwMessages( new String[] { WDMSG.formatMessageAlt(
            encodedStrings[0] ,
                                                                           getNomType() ) } );
      
      return 0;
   }

   /**
    * Positional search is likewise not supported and raises the same error.
    */
   @Override
   public int chercher( int mode, WDObjet[] valeursRecherchees )
   {
      WDErreurManager.throwMessages( new String[] { WDMSG.formatMessageAlt(
            encodedStrings[0] ,
                                                                           getNomType() ) } );
      
      return 0;
   }

   /**
    * Replaces this table's contents with the source's entries, in the source's insertion order.
    * The source must be associative and have the same key type, element type and full option word,
    * which includes the duplicates bit through getOptionsTableauAssoc; otherwise an error is
    * raised.
    */
   @Override
   public synchronized void copierTableau( WDTableau source )
   {
      if( !source.isTableauAssociatif() )
      {
         WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( encodedStrings[1] ) );
      }

      WDTableauAssociatif sourceAssoc = (WDTableauAssociatif)source;

      // Comparing the full option word means a duplicates table and a unique-key table never copy
      // into each other, even when their key and element types agree.
      if( sourceAssoc.getTypeCleTableau() != getTypeCleTableau()
            || sourceAssoc.getTypeElement() != getTypeElement()
            || sourceAssoc.getOptionsTableauAssoc() != getOptionsTableauAssoc() )
      {
         WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( encodedStrings[2] ) );
      }

      // The old contents are dropped before copying, so a failure partway leaves this table
      // holding only the entries copied so far.
      this.supprimerTout();

      // The walk starts at the sentinel and advances before each check, so the sentinel's null key
      // and value are never inserted, and the walk ends on returning to it.
      Entree courant = sourceAssoc.getHeader();
      while( courant != null )
      {
         courant = courant.suivante;
         if( courant == null || courant == sourceAssoc.getHeader() )
         {
            break;
         }

         this.insererElement( courant.getValeur(), courant.getCle() );
      }
   }

   /**
    * The walk over this table, with its bounds, step and direction, is handled entirely by
    * ParcoursTableauAssociatif.
    */
   @Override
   public IWDParcours creerParcours( WDObjet posDebut,
                                     WDObjet posFin,
                                     WDObjet pas,
                                     WDObjet rapportPas,
                                     boolean sensCroissant,
                                     boolean estPasArithmetique )
   {
      return new ParcoursTableauAssociatif( this,
                                          posDebut,
                                          posFin,
                                          pas,
                                          rapportPas,
                                          sensCroissant,
                                          estPasArithmetique );
   }

   /**
    * Creates a variable of the element type, through the allocator when one is set, to receive
    * values during iteration.
    */
   @Override
   public WDObjet creerVariableParcours()
   {
      return AllocationFactory.cVar( this.typeElement, this.allocateur );
   }

   /**
    * Rebuilds the table from XML. It empties the table, then visits each child of the current node
    * as one entry. Among an entry's children it looks for the key element and then the value
    * element, and adds the pair directly through ajouterEntree. Pairs missing either part are
    * skipped, and any XmlException becomes an XmlDeserializationException.
    */
   @Override
   public void deserialiser_XML( ContexteXML desXML, LecteurXML reader )
      throws XmlDeserializationException
   {
      // Emptying first means the XML contents replace, rather than add to, any existing entries.
      reinitialiser();
      try
      {
         if( reader.allerPremierFils() )
         {
            do
            {
               // The entry element's position is saved so that, after descending into its
               // children, the reader can come back and move on to the next entry.
               int p = reader.getPosition();
               if( !reader.allerPremierFils() )
               {
                  // In a do-while, continue jumps to the loop condition, so an entry element
                  // without children is skipped by advancing to its next sibling.
                  continue;
               }

               WDObjet cle = null;
               WDObjet valeur = null;

               do
               {
                  if( reader.getTypeNoeud() == 1 && reader.getNomElement().equals( encodedStrings[15] ) )
                  {
                     // Balise de clé.
                     int typeDeCleActif = typeCle;
                     // Reading the type attribute moves the reader, so the key element's position
                     // is saved here and restored before its value is read.
                     int pos = reader.getPosition();
                     reader.declarerAttribut( encodedStrings[16],
                               false,
                               2,
                               16,
                               false,
                               1 );
                     // When the key element carries a type attribute, that type is used to
                     // allocate the key variable instead of the table's typeCle.
                     if( reader.lireAttribut( null ) )
                     {
                        typeDeCleActif = ValueConverter.getTypeCode( reader.getValeur() );
                     }

                     reader.finAttribut();
                     // Restoring the position puts the reader back on the key element before the
                     // key variable is created and its value is read.
                     reader.setPosition( pos, 0 );
                     cle = AllocationFactory.cVar( typeDeCleActif );
                     cle.setValeur( reader.getValeur() );
                  }
                  else if( cle != null
                        && reader.getTypeNoeud() == 1
                        && reader.getNomElement().equals( encodedStrings[13] ) )
                  {
                     // Balise de donnée.
                     Object tmp = desXML.lireValeur( reader );
                     // A value element is looked at only after a key has been found in the same
                     // entry, so a value that comes before its key is ignored.
                     if( tmp != null )
                     {
                        if( tmp instanceof WDObjet )
                        {
                           // With a dynamic allocator, each deserialised object is wrapped in a
                           // new WDInstanceDynamique of the allocator's class and its contents
                           // copied in; otherwise the object read is stored as is.
                           if( allocateur != null && allocateur.isDynamique() )
                           {
                              valeur =  new WDInstanceDynamique( allocateur.getClasseWD() ) ;
                              valeur.setValeur( (WDObjet)tmp );
                           }
                           else
                           {
                              valeur = (WDObjet)tmp;
                           }
                        }
                        else
                        {
                           // Non-object results are converted from their text into a new variable
                           // of the element type.
                           valeur = AllocationFactory.cVar( typeElement, allocateur );
                           valeur.setValeurXMLDeserialisation( tmp.toString() );
                        }
                     }
                  }

                  // Once both parts are found, scanning stops, and any further children of the
                  // entry are ignored.
                  if( cle != null && valeur != null )
                  {
                     // On a récupéré l'essentiel, on peut passer à la balise suivante.
                     break;
                  }
               }
               while( reader.allerSuivant() );

               if( cle != null && valeur != null )
               {
                  // The hash always uses the table's typeCle and options, even when the key
                  // variable was allocated with a different type taken from the attribute.
                  int code = Hachage.calculer( cle, options, true, typeCle );
                  ajouterEntree( new Entree( cle, valeur, code ) );
               }

               // Returning to the saved entry element lets the outer allerSuivant step to the next
               // entry and not to the next child.
               reader.setPosition( p, 0 );
            }
            while( reader.allerSuivant() );

         }
      }
      catch( XmlException e )
      {
         throw new XmlDeserializationException( WDMSG.getFormattedMessage3( encodedStrings[14] ) );
      }
   }

   @Override
   public boolean estDynamique() {
      return false ;
   }

   /**
    * Looks up a double key. Without duplicates it returns the stored value object itself on a hit,
    * so changes to it change the table; on a miss it returns an ElementAssociatifSimple that
    * carries the key and its hash. In duplicate mode it skips the search and always returns an
    * ElementAssociatifDoublon.
    */
   @Override
   public WDObjet get( double indice )
   {
      int hachage = calculerHachage( indice, true );
      if( !avecDoublons )
      {
         int nIndiceBucket = indiceBucket( hachage, buckets.length );
         Entree nNodeCourant = buckets[ nIndiceBucket ];

         while( nNodeCourant != null )
         {
            if( nNodeCourant.getValeurHachage() == hachage
                  && this.egaleDouble( nNodeCourant.getCle(), indice ) )
            {
               return nNodeCourant.getValeur();
            }

            nNodeCourant = nNodeCourant.getEntreeSuivanteBucket();
         }

         // A miss never changes the table here; what happens next is up to the returned element,
         // which already holds the computed hash.
         return new ElementAssociatifSimple( this, indice, hachage );
      }
      else
      {
         return new ElementAssociatifDoublon( this, indice, hachage );
      }
   }

   /**
    * Returns the index-th matching value (counting from 1) in bucket-chain order, which is
    * insertion order for one key. If no entry matches it raises one error; if there are fewer
    * matches than index it raises another carrying both numbers, for example "2" and "3" when two
    * matches exist and the third is asked for.
    */
   @Override
   public WDObjet get( double indice, int index )
   {
      int hachage = calculerHachage( indice, true );
      int nIndiceBucket = indiceBucket( hachage, buckets.length );
      Entree nNodeCourant = buckets[ nIndiceBucket ];

      // compte numbers the matches as they are found, and nNodeEnCours remembers the last one,
      // which tells "no match" apart from "too few matches".
      int compte = 0;
      WDObjet nNodeEnCours = null;
      while( nNodeCourant != null )
      {
         if( nNodeCourant.getValeurHachage() == hachage
               && this.egaleDouble( nNodeCourant.getCle(), indice ) )
         {
            compte++;
            nNodeEnCours = nNodeCourant.getValeur();
            // An index of 0 or below never equals compte, so it always ends in one of the two
            // errors.
            if( index == compte )
            {
               return nNodeEnCours;
            }

         }

         nNodeCourant = nNodeCourant.getEntreeSuivanteBucket();
      }

      // The null return is reached only if the error call returns.
      if( nNodeEnCours == null )
      {
         WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( encodedStrings[4] ) );
      }
      else
      {
         WDErreurManager.throwMessage( WDMSG.formatMessage2( encodedStrings[3],
                                                                     String.valueOf( compte ),
                                                                     String.valueOf( index ) ) );
      }

      return null;
   }

   /**
    * Int-key version of get: the same hit, miss and duplicate behaviour, with egaleEntier as the
    * comparison.
    */
   @Override
   public WDObjet get( int indice )
   {
      int hachage = calculerHachage( indice, true );
      if( !avecDoublons )
      {
         int nIndiceBucket = indiceBucket( hachage, buckets.length );
         Entree nNodeCourant = buckets[ nIndiceBucket ];

         while( nNodeCourant != null )
         {
            if( nNodeCourant.getValeurHachage() == hachage
                  && this.egaleEntier( nNodeCourant.getCle(), indice ) )
            {
               return nNodeCourant.getValeur();
            }

            nNodeCourant = nNodeCourant.getEntreeSuivanteBucket();
         }

         return new ElementAssociatifSimple( this, indice, hachage );
      }
      else
      {
         return new ElementAssociatifDoublon( this, indice, hachage );
      }
   }

   /**
    * Int-key version of the numbered lookup: same counting from 1 and same two errors.
    */
   @Override
   public WDObjet get( int indice, int index )
   {
      int hachage = calculerHachage( indice, true );
      int nIndiceBucket = indiceBucket( hachage, buckets.length );
      Entree nNodeCourant = buckets[ nIndiceBucket ];

      int compte = 0;
      WDObjet nNodeEnCours = null;
      while( nNodeCourant != null )
      {
         if( nNodeCourant.getValeurHachage() == hachage
               && egaleEntier( nNodeCourant.getCle(), indice ) )
         {
            compte++;
            nNodeEnCours = nNodeCourant.getValeur();
            if( index == compte )
            {
               return nNodeEnCours;
            }

         }

         nNodeCourant = nNodeCourant.getEntreeSuivanteBucket();
      }

      if( nNodeEnCours == null )
      {
         WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( encodedStrings[4] ) );
      }
      else
      {
         WDErreurManager.throwMessage( WDMSG.formatMessage2( encodedStrings[3],
                                                                     String.valueOf( compte ),
                                                                     String.valueOf( index ) ) );
      }

      return null;
   }

   /**
    * Long-key version of get, compared with egaleLong.
    */
   @Override
   public WDObjet get( long indice )
   {
      int hachage = calculerHachage( indice, true );
      if( !avecDoublons )
      {
         int nIndiceBucket = indiceBucket( hachage, buckets.length );
         Entree nNodeCourant = buckets[ nIndiceBucket ];

         while( nNodeCourant != null )
         {
            if( nNodeCourant.getValeurHachage() == hachage
                  && this.egaleLong( nNodeCourant.getCle(), indice ) )
            {
               return nNodeCourant.getValeur();
            }

            nNodeCourant = nNodeCourant.getEntreeSuivanteBucket();
         }

         return new ElementAssociatifSimple( this, indice, hachage );
      }
      else
      {
         return new ElementAssociatifDoublon( this, indice, hachage );
      }
   }

   /**
    * Long-key version of the numbered lookup.
    */
   @Override
   public WDObjet get( long indice, int index )
   {
      int hachage = calculerHachage( indice, true );
      int nIndiceBucket = indiceBucket( hachage, buckets.length );
      Entree nNodeCourant = buckets[ nIndiceBucket ];

      int compte = 0;
      WDObjet nNodeEnCours = null;
      while( nNodeCourant != null )
      {
         if( nNodeCourant.getValeurHachage() == hachage
               && this.egaleLong( nNodeCourant.getCle(), indice ) )
         {
            compte++;
            nNodeEnCours = nNodeCourant.getValeur();
            if( index == compte )
            {
               return nNodeEnCours;
            }

         }

         nNodeCourant = nNodeCourant.getEntreeSuivanteBucket();
      }

      if( nNodeEnCours == null )
      {
         WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( encodedStrings[4] ) );
      }
      else
      {
         WDErreurManager.throwMessage( WDMSG.formatMessage2( encodedStrings[3],
                                                                     String.valueOf( compte ),
                                                                     String.valueOf( index ) ) );
      }

      return null;
   }

   /**
    * WDObjet key: the hash comes from Hachage.calculer with the table's options and typeCle, the
    * same computation used to store keys, and egale does the comparison.
    */
   @Override
   public WDObjet get( final WDObjet indice )
   {
      int hachage = Hachage.calculer( indice, options, true, typeCle );

      if( !avecDoublons )
      {
         int nIndiceBucket = indiceBucket( hachage, buckets.length );
         Entree nNodeCourant = buckets[ nIndiceBucket ];

         while( nNodeCourant != null )
         {
            if( nNodeCourant.getValeurHachage() == hachage
                  && this.egale( nNodeCourant.getCle(), indice ) )
            {
               return nNodeCourant.getValeur();
            }

            nNodeCourant = nNodeCourant.getEntreeSuivanteBucket();
         }

         return new ElementAssociatifSimple( this, indice, hachage );
      }
      else
      {
         return new ElementAssociatifDoublon( this, indice, hachage );
      }
   }

   /**
    * WDObjet-key version of the numbered lookup, with the same counting from 1 and the same
    * errors.
    */
   @Override
   public WDObjet get( final WDObjet indice, int index )
   {
      int hachage = Hachage.calculer( indice, options, true, typeCle );
      int nIndiceBucket = indiceBucket( hachage, buckets.length );
      Entree nNodeCourant = buckets[ nIndiceBucket ];

      int compte = 0;
      WDObjet nNodeEnCours = null;
      while( nNodeCourant != null )
      {
         if( nNodeCourant.getValeurHachage() == hachage
               && this.egale( nNodeCourant.getCle(), indice ) )
         {
            compte++;
            nNodeEnCours = nNodeCourant.getValeur();
            if( index == compte )
            {
               return nNodeEnCours;
            }

         }

         nNodeCourant = nNodeCourant.getEntreeSuivanteBucket();
      }

      if( nNodeEnCours == null )
      {
         WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( encodedStrings[4] ) );
      }
      else
      {
         WDErreurManager.throwMessage( WDMSG.formatMessage2( encodedStrings[3],
                                                                     String.valueOf( compte ),
                                                                     String.valueOf( index ) ) );
      }

      return null;
   }

   /**
    * String-key lookup; numeric key types parse the text both for hashing and for comparison.
    * getElementByName also uses this method.
    */
   @Override
   public WDObjet get( String indice )
   {
      final int hachage = calculerHachage( indice, true );

      if( !avecDoublons )
      {
         int nIndiceBucket = indiceBucket( hachage, buckets.length );
         Entree nNodeCourant = buckets[ nIndiceBucket ];

         while( nNodeCourant != null )
         {
            if( nNodeCourant.getValeurHachage() == hachage 
                  && this.egaleChaine( nNodeCourant.getCle(), indice ) )
            {
               return nNodeCourant.getValeur();
            }

            nNodeCourant = nNodeCourant.getEntreeSuivanteBucket();
         }

         return new ElementAssociatifSimple( this, indice, hachage );
      }
      else
      {
         return new ElementAssociatifDoublon( this, indice, hachage );
      }
   }

   /**
    * String-key version of the numbered lookup.
    */
   @Override
   public WDObjet get( String indice, int index )
   {
      int hachage = calculerHachage( indice, true );
      int nIndiceBucket = indiceBucket( hachage, buckets.length );
      Entree nNodeCourant = buckets[ nIndiceBucket ];

      int compte = 0;
      WDObjet nNodeEnCours = null;
      while( nNodeCourant != null )
      {
         if( nNodeCourant.getValeurHachage() == hachage
               && this.egaleChaine( nNodeCourant.getCle(), indice ) )
         {
            compte++;
            nNodeEnCours = nNodeCourant.getValeur();
            if( index == compte )
            {
               return nNodeEnCours;
            }

         }

         nNodeCourant = nNodeCourant.getEntreeSuivanteBucket();
      }

      if( nNodeEnCours == null )
      {
         WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( encodedStrings[4] ) );
      }
      else
      {
         WDErreurManager.throwMessage( WDMSG.formatMessage2( encodedStrings[3],
                                                                     String.valueOf( compte ),
                                                                     String.valueOf( index ) ) );
      }

      return null;
   }

   /**
    * Boolean-key lookup; true and false are matched as 1 and 0 by egaleBooleen.
    */
   @Override
   public WDObjet get( boolean indice )
   {
      int hachage = calculerHachage( indice, true );
      
      if( !avecDoublons )
      {
         int nIndiceBucket = indiceBucket( hachage, buckets.length );
         Entree nNodeCourant = buckets[ nIndiceBucket ];

         while( nNodeCourant != null )
         {
            if( nNodeCourant.getValeurHachage() == hachage 
                && this.egaleBooleen( nNodeCourant.getCle(), indice ) )
            {
               return nNodeCourant.getValeur();
            }

            nNodeCourant = nNodeCourant.getEntreeSuivanteBucket();
         }

         return new ElementAssociatifSimple( this, indice, hachage );
      }
      else
      {
         return new ElementAssociatifDoublon( this, indice, hachage );
      }
   }

   /**
    * Boolean-key version of the numbered lookup.
    */
   @Override
   public WDObjet get( boolean indice, int index )
   {
      int hachage = calculerHachage( indice, true ) ;
      int nIndiceBucket = indiceBucket( hachage, buckets.length );
      Entree nNodeCourant = buckets[ nIndiceBucket ];

      int compte = 0;
      WDObjet nNodeEnCours = null;
      while( nNodeCourant != null )
      {
         if( nNodeCourant.getValeurHachage() == hachage
               && this.egaleBooleen( nNodeCourant.getCle(), indice ) )
         {
            compte++;
            nNodeEnCours = nNodeCourant.getValeur();
            if( index == compte )
            {
               return nNodeEnCours;
            }

         }

         nNodeCourant = nNodeCourant.getEntreeSuivanteBucket();
      }

      if( nNodeEnCours == null )
      {
         WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( encodedStrings[4] ) );
      }
      else
      {
         WDErreurManager.throwMessage( WDMSG.formatMessage2( encodedStrings[3],
                                                                     String.valueOf( compte ),
                                                                     String.valueOf( index ) ) );
      }

      return null;
   }

   /**
    * Returns the allocator's class only when the element type is one of the class types and an
    * allocator exists; otherwise null.
    */
   @Override
   public Class getClasseType()
   {
      return isTableauClasse() && allocateur != null ? allocateur.getClasseWD() : null ;
   }

   /**
    * Deep copy. After the base clone, the clone gets its own sentinel and a bucket array of the
    * same length, and each entry, with its key and value cloned, is appended through ajouterEntree
    * in insertion order. The clone therefore shares no nodes with this table and keeps its order.
    */
   @Override
   public WDObjet getClone()
   {
      WDTableauAssociatif cloneTab = (WDTableauAssociatif)super.getClone();
      
      // Fresh structures are needed because the entries are rebuilt one by one below.
      cloneTab.entete = new Entree( null, null, 0 );
      cloneTab.buckets = new Entree[ buckets.length ];
      cloneTab.entete.precedente = cloneTab.entete.suivante = cloneTab.entete ;
      cloneTab.nbElements = 0;

      Entree nNodeCourant = entete.suivante ;
      Entree curClone ;

      while( nNodeCourant != entete )
      {
         // Entree.getClone copies the link fields of the original node, so they are cleared before
         // the copy is linked into the clone.
         curClone = nNodeCourant.getClone();

         curClone.precedentBucket = null;
         curClone.suivantBucket = null;
         curClone.suivante = null;
         curClone.precedente = null;

         // Appending in ring order recreates both the bucket chains and the insertion order;
         // nbElements climbs back to this table's count through ajouterEntree.
         cloneTab.ajouterEntree( curClone );

         nNodeCourant = nNodeCourant.suivante;
      }
        
      return cloneTab;
   }

   /**
    * Last entry in insertion order, or null for an empty table, since the sentinel is never
    * returned.
    */
   public Entree getDerniereEntree()
   {
      if( entete.precedente != entete )
      {
         return entete.precedente;
      }

      return null;
   }

   /**
    * With a key, returns the last matching entry in its bucket chain, found by going to the chain
    * tail and walking backwards; returns null if none matches. A null key falls back to the
    * overall last entry. The caller supplies a hash computed for the same key.
    */
   public Entree getDerniereEntree( final WDObjet indice, int hachage )
   {
      if( indice != null )
      {
         int nIndiceBucket = indiceBucket( hachage, buckets.length );
         Entree nNodeCourant = buckets[ nIndiceBucket ];
         // La recherche part de la fin de la chaîne du bucket
         while( nNodeCourant != null && nNodeCourant.getEntreeSuivanteBucket() != null )
         {
            nNodeCourant = nNodeCourant.getEntreeSuivanteBucket();
         }

         // The backward walk stops at the first match from the tail, which is the most recently
         // chained duplicate.
         while( nNodeCourant != null )
         {
            if( nNodeCourant.getValeurHachage() == hachage
                  && this.egale( nNodeCourant.getCle(), indice ) )
            {
               break;
            }

            nNodeCourant = nNodeCourant.getEntreePrecedenteBucket();
         }

         return nNodeCourant;
      }
      else
      {
         return getDerniereEntree();
      }
   }

   /**
    * Field access by name does not apply to this array kind and raises an error.
    */
   @Override
   public WDObjet getElement( String nomChamp )
   {
      WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( encodedStrings[12] ) );
      return null;
   }

   /**
    * Converts a 0-based index to the 1-based getXiemeElement, so index 0 returns the first entry's
    * value.
    */
   @Override
   public WDObjet getElementByIndice( long indice )
   {
      return this.getXiemeElement( indice + 1 );
   }

   @Override
   public WDObjet getElementByName( String indice )
   {
      return this.get( indice );
   }

   /**
    * Previous entry in insertion order, with the sentinel turned into null at the start of the
    * ring.
    */
   public Entree getEntreePrecedente( final Entree nNodeCourant )
   {
      Entree nNodePrec = nNodeCourant.precedente;
      return nNodePrec == entete ? null : nNodePrec;
   }

   /**
    * With a key, steps back along the bucket chain to the previous entry with the same hash and
    * key, so the matches of one key can be walked in reverse without visiting other keys. A null
    * key means plain insertion-order stepping.
    */
   public Entree getEntreePrecedente( final Entree nNodeCourant,
                                      final WDObjet indice,
                                      int hachage )
   {
      Entree nNodeEnCours;

      if( indice != null )
      {
         nNodeEnCours = nNodeCourant.getEntreePrecedenteBucket();

         while( nNodeEnCours != null )
         {
            if( nNodeEnCours.getValeurHachage() == hachage
                  && this.egale( nNodeEnCours.getCle(), indice ) )
            {
               break;
            }

            nNodeEnCours = nNodeEnCours.getEntreePrecedenteBucket();
         }
      }
      else
      {
         nNodeEnCours = getEntreePrecedente( nNodeCourant );
      }

      return nNodeEnCours;
   }

   /**
    * Next entry in insertion order, or null once the walk returns to the sentinel.
    */
   public Entree getEntreeSuivante( final Entree nNodeCourant )
   {
      Entree nNodeSuiv = nNodeCourant.suivante;
      return nNodeSuiv == entete ? null : nNodeSuiv;
   }

   /**
    * Forward counterpart of the key-filtered step: it follows the bucket chain to the next entry
    * with the same hash and key, and returns null when none remains.
    */
   public Entree getEntreeSuivante( final Entree nNodeCourant,
                                    final WDObjet indice,
                                    int hachage )
   {
      Entree nNodeEnCours;

      if( indice != null )
      {
         nNodeEnCours = nNodeCourant.getEntreeSuivanteBucket();

         while( nNodeEnCours != null )
         {
            if( ( nNodeEnCours.getValeurHachage()  ) == hachage
                  && this.egale( nNodeEnCours.getCle(), indice ) )
            {
               break;
            }

            nNodeEnCours = nNodeEnCours.getEntreeSuivanteBucket();
         }

      }
      else
      {
         nNodeEnCours = getEntreeSuivante( nNodeCourant );
      }

      return nNodeEnCours;
   }

   /**
    * Exposes the sentinel itself; callers walking the ring, such as copierTableau, must stop when
    * they come back to it.
    */
   public Entree getHeader()
   {
      return entete;
   }

   @Override
   public int getNbColonne()
   {
      return 0;
   }

   @Override
   public int getNbDimension()
   {
      return 1 ;
   }

   @Override
   public long getNbElement()
   {
      return this.getNbElementTotal();
   }

   @Override
   public long getNbElement(int dimension)
   {
      return this.getNbElementTotal();
   }
   
   /**
    * Synchronized, like insertion and deletion, so the count is read under the same lock as the
    * methods that change it.
    */
   @Override
   public synchronized long getNbElementTotal()
   {
      return nbElements;
   }

   /**
    * Simple class name of the element class, or an empty name when the array does not hold class
    * instances.
    */
   @Override
   public final String getNomClasse()
   {
      Class classeWL = getClasseType();
      return classeWL != null ? ReflectionUtils.getSimpleClassName(classeWL) : "";
   }

   @Override
   public String getNomType()
   {
      return WDMSG.getFormattedMessage( encodedStrings[11] );
   }

   @Override
   public WDEntier getOccurrence()
   {
      return new WDEntier( getNbElementTotal() );
   }

   /**
    * Recombines the stored flags with the duplicates bit; for example, options 1 in duplicate mode
    * gives 0x40000001.
    */
   public int getOptionsTableauAssoc()
   {
      return options + ( avecDoublons ? 0x40000000 : 0 );
   }

   /**
    * First entry in insertion order, or null for an empty table.
    */
   public Entree getPremiereEntree()
   {
      if( entete.suivante != entete )
      {
         return entete.suivante;
      }

      return null;
   }

   /**
    * With a key, returns the first matching entry in its bucket chain, or null; with a null key,
    * the overall first entry.
    */
   public Entree getPremiereEntree( final WDObjet indice, int hachage )
   {
      if( indice != null )
      {
         int nIndiceBucket = indiceBucket( hachage, buckets.length );
         Entree nNodeCourant = buckets[ nIndiceBucket ];

         while( nNodeCourant != null )
         {
            if( nNodeCourant.getValeurHachage() == hachage
                  && this.egale( nNodeCourant.getCle(), indice ) )
            {
               break;
            }

            nNodeCourant = nNodeCourant.getEntreeSuivanteBucket();
         }

         return nNodeCourant;
      }
      else
      {
         return getPremiereEntree();
      }
   }

   @Override
   public int getTypeCleTableau()
   {
      return typeCle;
   }

   @Override
   public int getTypeElement()
   {
      return this.typeElement;
   }

   /**
    * Fixed type code that identifies an associative array.
    */
   @Override
   public int getTypeVar()
   {
      return 62;
   }

   @Override
   public WDObjet getValeur()
   {
      return this;
   }

   @Override
   public WDBooleen getVide()
   {
      return new WDBooleen( getNbElementTotal() == 0 );
   }

   /**
    * Walks the ring from the first entry and returns the value at a 1-based position. A position
    * of 0 or below, or one past the end, gives null; for example, with 3 entries, index 5 returns
    * null.
    */
   @Override
   public WDObjet getXiemeElement( long index )
   {
      WDObjet val = null;

      if( index > 0 )
      {
         Entree nElement = getPremiereEntree();
         while( index > 1 )
         {
            if( null == nElement )
            {
               break;
            }

            nElement = getEntreeSuivante( nElement );
            index--;
         }

         if( null != nElement )
         {
            val = nElement.valeur;
         }
      }

      return val;
   }

   /**
    * Adds a value under a key. A null value raises an error naming the current function; without
    * duplicates, a key already present raises an error. The actual insertion happens when the
    * value is assigned through a newly created element object.
    */
   @Override
   public synchronized void insererElement( WDObjet valeur, WDObjet indice )
   {
      if( valeur == null )
      {
         WDErreurManager.throwMessage( WDMSG.formatMessageAlt(
               encodedStrings[10] ,
               WDAppelContexte.getContexte()
                     .getNomFonctionWLEnCours() ) );
      }

      IElementAssociatif curElementAssoc;
      int hachage = Hachage.calculer( indice, options, true, typeCle );

      if( !avecDoublons )
      {
         // The hash computed above is reused for this check and for the element object, so the key
         // is hashed only once.
         if( getValeurParCle( indice, hachage ) != null )
         {
            WDErreurManager.throwWithSourceAndDetail( WDMSG.getFormattedMessage3( encodedStrings[8] ), "", WDMSG.getMessage( encodedStrings[9] ) );
         }
         
         curElementAssoc = new ElementAssociatifSimple( this, indice, hachage );        
      }
      else
      {
         curElementAssoc = new ElementAssociatifDoublon( this, indice, hachage );
      }

      // The value is handed over through the element object built for this key and hash, the same
      // kind of object get returns on a miss.
      curElementAssoc.setValeur( valeur );
   }

   @Override
   public boolean isAlloue()
   {
      return true;
   }

   @Override
   public boolean isAvecDoublons()
   {
      return this.avecDoublons;
   }

   @Override
   protected boolean isEvaluable()
   {
      return false;
   }

   @Override
   public boolean isInstanceLocale()
   {
      return false;
   }

   @Override
   public boolean isTableau()
   {
      return true;
   }

   @Override
   public boolean isTableauAssociatif()
   {
      return true;
   }

   /**
    * Element types counted as class-instance arrays; getClasseType and getNomClasse depend on this
    * test.
    */
   @Override
   public final boolean isTableauClasse()
   {
      return typeElement == 37
            || typeElement == 36
            || typeElement == 111;
   }

   @Override
   public void razVariable()
   {
   }

   /**
    * Associative arrays have no dimensions to resize; the request is only logged.
    */
   @Override
   public void redimensionner( int[] dimensions, int nombreColonnes )
   {
      DebugLog.log( encodedStrings[26] );
   }

   /**
    * Empties the table and drops the allocator, sentinel, buckets and default value. The object is
    * unusable afterwards, so this must be the last call made on it.
    */
   @Override
   public void release()
   {
      reinitialiser();
      allocateur = null;
      entete = null;
      buckets = null;
      valeurDefaut = null;
   }

   /**
    * Writes an opening tag named after the serialiser's current element name, then one entry
    * element per entry in insertion order, each holding the key and the value, and finally the
    * closing tag. Indentation rises inside each level and falls back before the matching closing
    * tag.
    */
   @Override
   public void serialiser_XML( SerialiseurXML s )
      throws IOException 
   {
      String nomBaliseTabAssoc = s.getNomBalise();
      if( ByteUtils.estVide(nomBaliseTabAssoc) )
      {
         nomBaliseTabAssoc = "";
      }
      
      s.ecrire( ByteUtils.formater( encodedStrings[20], new String[] { nomBaliseTabAssoc } ) );
      s.incrementerIndentation();

      Entree nNodeCourant = entete.suivante ;
      
      while( nNodeCourant != entete )
      {
         s.ecrire( ByteUtils.formater( encodedStrings[20], new String[] { encodedStrings[17] } ) );
         s.incrementerIndentation();

         WDObjet indice = nNodeCourant.getCle();
         // Keys are written through ICleXML, so each stored key must implement it. The type is
         // passed along only when the key reports one, and a key without a type produces the
         // shorter form.
         if( indice != null )
         {
            String type = ( (ICleXML)indice ).getTypeXMLPourSerialisation();
            if( !type.equals("") )
            {
               s.ecrire( ByteUtils.formater( encodedStrings[18], new String[] { type,
                                                                          ( (ICleXML)indice ).getValeurXMLPourSerialisation() } ) );
            }
            else
            {
               s.ecrire( ByteUtils.formater( encodedStrings[18], new String[] { ( (ICleXML)indice ).getValeurXMLPourSerialisation() } ) );
            }
         }

         // The value is written under the same element name that deserialiser_XML looks for, so a
         // written table can be read back.
         WDObjet valeur = nNodeCourant.getValeur();
         if( valeur != null )
         {
            s.ecrireValeur( encodedStrings[13], valeur );
         }

         s.decrementerIndentation();
         s.ecrire( ByteUtils.formater( encodedStrings[19], new String[] { encodedStrings[17] } ) );

         nNodeCourant = nNodeCourant.suivante; 
      }

      s.decrementerIndentation();
      s.ecrire( ByteUtils.formater( encodedStrings[19], new String[] { nomBaliseTabAssoc } ) );
   }

   /**
    * Assignment from another value. A series is added pair by pair to the current contents,
    * another associative array replaces the contents through copierTableau, and anything else
    * raises an error.
    */
   @Override
   public void setValeur( WDObjet wdAutre )
   {
      // A series goes through insererSerie, which adds its pairs without clearing the entries
      // already present.
      if( wdAutre.isSerie() )
      {
         insererSerie( (WDSerie)wdAutre );
         return;
      }

      // checkType yields the associative view of the other value, or null when it has none, which
      // leads to the error branch.
      WDTableauAssociatif autreTab = wdAutre.checkType( WDTableauAssociatif.class );
      if( autreTab != null )
      {
         this.copierTableau( autreTab );
      }
      else 
      {
         WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( encodedStrings[25] ) );
      }
   }

   /**
    * Deletes by key. A void key means the entry the last loop over this table is positioned on.
    * Otherwise every matching entry is removed in duplicate mode, and only the first one without
    * duplicates.
    */
   @Override
   public synchronized void supprimerElement( WDObjet indice )
   {
      if( indice.isVoid() )
      {
         // Le void correspond à "l'élément courant" uniquement si on conserve 
         // un pointeur sur le dernier élément parcouru. Sinon c'est une erreur.
         IWDParcours nParcours = WDAppelContexte.getContexte().getLastParcours();
         
         // The current entry applies only if the last loop in this call context walked this very
         // table; any other case raises the no-current-element error.
         if( nParcours != null && nParcours.getSource() == this )
         {
            Entree nEntreeEnCour = (Entree)nParcours.getElementCourant();
            if( nEntreeEnCour != null )
            {
               // The ring neighbours are saved because supprimerEntree clears them.
               Entree nSuivTmp = nEntreeEnCour.suivante;
               Entree nPrecTmp = nEntreeEnCour.precedente;
  
               // The bucket index is recomputed from the entry's stored hash with the current
               // table length, as supprimerEntree requires.
               supprimerEntree( nEntreeEnCour,
                                indiceBucket( nEntreeEnCour.getValeurHachage(), buckets.length ) );
  
               // L'entrée supprimée garde ses liens vers ses voisines
               // dans la liste chaînée.
               nEntreeEnCour.suivante = nSuivTmp;
               nEntreeEnCour.precedente = nPrecTmp;
               return;
            }
         }
         
         // Erreur : pas d'élément courant.
         WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( encodedStrings[24] ) );
      }

      // Key deletion hashes the key with the same options and typeCle used when it was stored.
      int hachage = Hachage.calculer( indice, options, true, typeCle );
      int nIndiceBucket = indiceBucket( hachage, buckets.length );
      Entree nNodeCourant = buckets[ nIndiceBucket ];

      Entree suivant; 

      while( nNodeCourant != null )
      {
        // The successor is read before any removal so the walk continues along the original chain
        // even after the current node is unlinked.
        suivant = nNodeCourant.getEntreeSuivanteBucket();
         if( nNodeCourant.getValeurHachage() == hachage
               && this.egale( nNodeCourant.getCle(), indice ) )
         {
            supprimerEntree( nNodeCourant, nIndiceBucket );
            // Without duplicates a key has at most one entry, so the search stops after the first
            // removal.
            if( !avecDoublons )
            {
               // On a déjà supprimé...
               break; 
            }
         }

         nNodeCourant = suivant;
      }
   }
   
   /**
    * Unlinks an entry from its bucket chain and from the ring and decrements the count. The caller
    * must pass the bucket index that the entry's hash gives for the current bucket length. When
    * the entry is the chain head, that slot is rewritten with the entry's successor.
    */
   public void supprimerEntree( Entree nNodeCourant, int nIndiceBucket )
   {
      // The count drops without checking that the entry is really in this table, so each entry
      // must be removed only once.
      nbElements--;
      
      Entree next = nNodeCourant.getEntreeSuivanteBucket();
      Entree prev = nNodeCourant.getEntreePrecedenteBucket();
      
      // A node without a bucket predecessor is the chain head, so the slot itself moves on to its
      // successor.
      if( prev == null )
      {
         buckets[ nIndiceBucket  ] = next;
         if( next != null )
         {
            next.setEntreePrecedenteBucket( null );
         }
      }
      else
      {
         prev.setEntreeSuivanteBucket( next );
         if( next != null )
         {
            next.setEntreePrecedenteBucket( prev );
         }
      }
      
      // The ring neighbours are joined to each other and the removed entry's ring links are
      // cleared, so getEntreeSuivante on it would fail unless the caller restores them, as
      // supprimerElement does.
      nNodeCourant.precedente.suivante = nNodeCourant.suivante;
      nNodeCourant.suivante.precedente = nNodeCourant.precedente;
      nNodeCourant.suivante = null;
      nNodeCourant.precedente = null;
   }
   
   /**
    * Empties the table in place: it closes the ring on the sentinel and nulls every bucket slot,
    * keeping the current bucket length and threshold.
    */
   @Override
   public synchronized void supprimerTout()
   {
      // The entries themselves are not touched; once unreachable from the sentinel and the slots,
      // they no longer belong to the table.
      entete.suivante = entete.precedente = entete;
      for (int nIndice = 0; nIndice < buckets.length; nIndice++)
      {
         buckets[nIndice] = null;
      }

      nbElements = 0;
   }

   /**
    * Sorting is not supported for associative arrays and raises the same error as positional
    * appending.
    */
   @Override
   public void trier( int nSensTri, WDObjet wdColonne )
   {
      WDErreurManager.throwMessages( new String[] { WDMSG.formatMessageAlt(
            encodedStrings[0] ,
                                                                           getNomType() ) } );
   }
   
   /**
    * Node shared by two structures: a bucket chain, through the private suivantBucket and
    * precedentBucket links with their accessors, and the table's insertion-order ring, through the
    * package-visible suivante and precedente links. The sentinel is an Entree with null key and
    * value.
    */
   public static class Entree
      implements
      Cloneable
   {
      private WDObjet cle = null;
      private WDObjet valeur = null;
      /**
       * The hash is stored once at creation, so resizing and lookups can compare or re-index
       * without recomputing it from the key.
       */
      private int valeurHachage = 0;

      /**
       * Chain links within one bucket; the head has no predecessor and the tail no successor.
       */
      private Entree suivantBucket = null;
      private Entree precedentBucket = null;

      /**
       * Ring links, managed by the table itself; for a linked entry they are never null, because
       * the ring closes on the sentinel.
       */
      Entree suivante = null;
      Entree precedente = null;

      public Entree( WDObjet indice, WDObjet valeur, int valeurHachage )
      {
         cle = indice;
         this.valeur = valeur;
         this.valeurHachage = valeurHachage;
      }

      @Override
      protected Object clone() throws CloneNotSupportedException
      {
         return super.clone();
      }

      public WDObjet getCle()
      {
         return cle;
      }

      /**
       * Copies the node with Object.clone, which also copies all four link fields and the hash,
       * then replaces the key and value with their own clones. The table resets the links before
       * reusing the copy.
       */
      public Entree getClone()
      {
         Entree nClone = null;
         try
         {
            nClone = (Entree)clone();
            if( cle != null )
            {
               nClone.cle = cle.getClone();
            }
            if( valeur != null )
            {
               nClone.valeur = valeur.getClone();
            }

         }
         catch( CloneNotSupportedException e )
         {
            // Entree implements Cloneable, so Object.clone does not throw here and this fallback
            // to the node itself is not reached.
            nClone = this;
         }

         return nClone;
      }

      public Entree getEntreePrecedenteBucket()
      {
         return precedentBucket;
      }

      public Entree getEntreeSuivanteBucket()
      {
         return suivantBucket;
      }

      public WDObjet getValeur()
      {
         return valeur;
      }

      public int getValeurHachage()
      {
         return valeurHachage;
      }

      public void setEntreePrecedenteBucket( Entree precedent )
      {
         precedentBucket = precedent;
      }

      public void setEntreeSuivanteBucket( Entree suivant )
      {
         suivantBucket = suivant;
      }
   }
}
