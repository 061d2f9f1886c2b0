/*
 * Resolves a procedure name given as text to a public method found by reflection, and wraps it
 * with an optional target object so it can be invoked with WDObjet arguments. chercherProcedure
 * chooses a search path from the shape of the name: dotted names go to findProcedureInContext,
 * prefixed names go to the running WL class, and other names go to the current control and its
 * Marker ancestors and then to the project's procedure collections through
 * findProcedureInCollections. Every path matches methods through findMethod, which compares names
 * without regard to case. executerProcWL looks up and runs a procedure, while
 * executerProcedureCallback fits the argument array to the method's arity before invoking it. Name
 * prefixes and message keys come from the encodedStrings table, which is built when the class is
 * initialised.
 */
package fr.pcsoft.wdjava.framework.indirection;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVoid;
import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;
import fr.pcsoft.wdjava.framework.context.Marker;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.ihm.ChampFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.FenetreVirtuelle;
import fr.pcsoft.wdjava.framework.poo.ReflectionUtils;
import fr.pcsoft.wdjava.framework.poo.MembersStringConvertible;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDCollProc;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WDCallback
{
   /**
    * Ce flag permet de préciser à la procedure executerProcedureCallback que l'on ne doit pas
    * ajuster les paramètres en transmettant un tableau de paramètres comprenant le nombre exact
    * des paramètres attendu par la méthode.<br>
    * Par défaut la méthode ajuste les paramètres avec le nombre maximum de paramètres attendu.
    */
   public static final int FLAG_NO_AJUSTE_PARAM = 0x01;
   /**
    * Ce flag permet de propager l'exception si une survient lors de l'appel à la méthode.<br>
    * Par défaut la méthode gèrele exception
    */
   public static final int FLAG_THROW_EXCEPTION = 0x02;
   
   /**
    * Name kept for the WDVoid that executerProcWL returns when the call yields null, and for the
    * arity error message.
    */
   private String   nom;
   private Method   callbackMethod;
   /**
    * Target passed to Method.invoke; it stays null for callbacks built with the two-argument
    * constructor, so those calls only work on static methods.
    */
   private WDObjet  instance;
   
   /**
    * setAccessible(true) lets invoke reach a public method whose declaring class is not itself
    * accessible, which would otherwise raise IllegalAccessException.
    */
   private WDCallback(String nom, Method callbackMethod)
   {
      super();
      this.nom = nom;
      this.callbackMethod = callbackMethod;
      this.callbackMethod.setAccessible( true );
   }
   
   /**
    * Constructeur avec l'instance sur laquelle la méthode est invoquée.
    */
   private WDCallback(String nom, Method callbackMethod, WDObjet instance)
   {
      super();
      this.nom = nom;
      this.callbackMethod = callbackMethod;
      this.instance = instance;
      this.callbackMethod.setAccessible( true );
   }
   
   /**
    * Tries each collection class name from the project in order and returns the first one whose
    * class declares a matching method. A failure to load one class, or any other exception, moves
    * on to the next name. The result is null when the project has no list or nothing matches.
    */
   private static WDCallback findProcedureInCollections( String nomProc, int nbParam)
   {
      String[] listeNomCollectionProcedure = WDProjet.getInstance().getNomCollectionProcedure();
      if( listeNomCollectionProcedure!= null)
      {
         Method methode = null;
         String nomClasseProcedure = null;
         Class<?> classe = null;
         String nomCollectionProc = null;
         for( int i=0;i<listeNomCollectionProcedure.length;i++)
         {
            nomCollectionProc = listeNomCollectionProcedure[i];
            try
            {
               classe = ReflectionUtils.loadClass( nomCollectionProc);
               nomClasseProcedure = nomCollectionProc;
               // The callback name is the collection name without prefix encodedStrings[2],
               // followed by the procedure name.
               if( nomClasseProcedure.startsWith( encodedStrings[2] ))
               {
                  nomClasseProcedure = nomClasseProcedure.substring( encodedStrings[2].length(), nomClasseProcedure.length() );
               }               
               methode = findMethod( classe, nomProc, nbParam);
               if( methode != null)
               {
                  return new WDCallback( nomClasseProcedure+""+nomProc, methode);
               }
            }
            catch (Exception e)
            {
               // On ne signale pas cette exception, on essai avec la prochaine collection de
               // procédure
            }               
         }
      }      
      return null;
   }

   /**
    * Searches in three stages, each returning on its first match. First, the object registered
    * under the owner name, or the window loaded in it when it is an internal-window control, is
    * searched if it is a super-control, a window or a FenetreVirtuelle, and the callback is bound
    * to it. Second, a WDCollProc class named with prefix encodedStrings[2] is searched, with no
    * target. Third, a MembersStringConvertible class named with prefix encodedStrings[4] is
    * searched, bound to the call context's current instance.
    */
   private static WDCallback findProcedureInContext( String nomClasseEnCours, String nomProc, int nbParam)
   {
      Method methode = null;
      String nomClasseCourte = null;
      // Brings the procedure name into the generated-method form, prefix encodedStrings[3] plus
      // identifier, unless it already has it.
      if( !nomProc.startsWith( encodedStrings[3] ))
      {
         nomProc = encodedStrings[3] + ValueConverter.toIdentifier( nomProc, true);         
      }
      Object controleEnCours = WDIndirection.get2( nomClasseEnCours, 4);
      if( controleEnCours != null)
      {
         ChampFenetreInterne fenetreInterne = null;
         fenetreInterne = WDNamedControl.class.cast( controleEnCours).checkType( ChampFenetreInterne.class);
         if(fenetreInterne != null)
         {
            controleEnCours = fenetreInterne.getFenetreInterneChargee();
         }
         // The loaded internal window may be null, which is why the cast result is checked before
         // use.
         WDNamedControl controle = (WDNamedControl) controleEnCours;
         if( controle!= null )
         {
            if( controle.isSuperChamp() || controle.isFenetre() || 
                controle instanceof FenetreVirtuelle )
            {
               methode = findMethod( controle.getClass(), nomProc, nbParam);
               if( methode != null)
               {
                  return new WDCallback( nomProc, methode, controle);
               }
            }
         }
      }
      Class<?> classe = null;
      try
      {
         nomClasseCourte = nomClasseEnCours;
         if( !nomClasseEnCours.startsWith( encodedStrings[2] ))
         {
            nomClasseCourte = encodedStrings[2] + ValueConverter.toIdentifier( nomClasseEnCours, false );
         }
         // A class that fails to load jumps to the empty catch below, and the isAssignableFrom
         // test keeps this stage to procedure-collection classes.
         if( WDCollProc.class.isAssignableFrom( classe = ReflectionUtils.loadClass( nomClasseCourte)))
         {
            methode = findMethod( classe, nomProc, nbParam);
            if( methode != null)
            {
               return new WDCallback( nomClasseCourte+""+nomProc, methode);
            }
         }
      }
      catch (Exception e)
      {
      }
      
      try
      {
         nomClasseCourte = nomClasseEnCours;
         if( !nomClasseEnCours.startsWith( encodedStrings[4] ))
         {
            nomClasseCourte = encodedStrings[4] + ValueConverter.toIdentifier( nomClasseEnCours, false );
         }
         
         if( MembersStringConvertible.class.isAssignableFrom( classe = ReflectionUtils.loadClass( nomClasseCourte)))
         {
            methode = findMethod( classe, nomProc, nbParam);
            if( methode != null)
            {
               // The method is bound to the instance running in the call context, so it is invoked
               // on that object rather than statically.
               return new WDCallback( nomClasseCourte+""+nomProc, methode, WDAppelContexte.getContexte().getInstanceEnCours() );
            }
         }
      }
      catch (Exception e)
      {
         // Only failures in this last stage are logged, together with the owner name.
         DebugLog.logException(encodedStrings[5]+nomClasseEnCours, e);
      }
      return null;
   }

   /**
    * Indique si le nom commence par le préfixe. Un préfixe vide (chaîne non restituée) ne désigne
    * aucune notation : il ne correspond à rien.
    */
   private static boolean commencePar( String nom, String prefixe)
   {
      return prefixe.length() > 0 && nom.startsWith( prefixe );
   }

   /**
    * Recherche une méthode publique par son nom (sans tenir compte de la casse) et son nombre de
    * paramètres. Un nombre de paramètres négatif accepte n'importe quel nombre. À défaut, la
    * dernière méthode portant ce nom est retournée.
    */
   private static Method findMethod( Class<?> classe, String nomProc, int nbParam)
   {
      Method callback=null;
      Method listeMethode[] = classe.getMethods();
      for( int i=0; i<listeMethode.length; i++)
      {
         if( listeMethode[i].getName().equalsIgnoreCase( nomProc ))
         {
            // The match is overwritten at every name hit, so without an arity match the last
            // same-named method in getMethods order wins. That order is unspecified: with foo(a)
            // and foo(a,b) and nbParam 3, either could be returned.
            callback = listeMethode[i];
            if( nbParam < 0 || listeMethode[i].getParameterTypes().length == nbParam )
            {
               break;
            }
         }
      }
      return callback;
   }

   /**
    * Permet de chercher une procedure d'une collection, d'une fenetre ou d'une classe en fonction
    * de son nom et du nombre d'arguments attendu.
    * 
    * @param nomProc
    *           nom de la procedure recherché.
    * @param nbParam
    *           nombre d'arguments attendu.
    * @return procedure de la collection trouvé. <code>null</code> dans le cas contraire.
    */
   public static WDCallback chercherProcedure( String nomProc, int nbParam)
   {
      // Each branch yields a callback or null; the Marker branches return as soon as a control
      // matches, without going on to the collections.
      Method methode = null;
      WDCallback callback = null;
      String nomClasse = null;
      String nomClasseExterne = null;
      
      // Removes one marker occurrence from the name before parsing. The cut starts where
      // encodedStrings[7] is found and skips as many characters as encodedStrings[8] holds.
      int idxSep = nomProc.indexOf( encodedStrings[7] );
      if( idxSep >=0 )
      {
         nomProc = nomProc.substring(0,idxSep)+nomProc.substring( idxSep + encodedStrings[8].length(), nomProc.length());
      }            
      
      idxSep = nomProc.indexOf('.');
      // Nom de procédure en notation pointé
      if( idxSep !=-1 )
      {
         if( nomProc.indexOf( encodedStrings[6] ) == -1 && !nomProc.startsWith( "" ) && !nomProc.endsWith( "" ))
         {
            // Procédure d'un champ, d'une collection ou d'une classe
            idxSep = nomProc.lastIndexOf('.');
            nomClasseExterne = nomProc.substring(0,idxSep);
            String nomProcedure = nomProc.substring( idxSep + 1, nomProc.length());
            callback = findProcedureInContext( nomClasseExterne, nomProcedure, nbParam);
         }
      }
      else if( commencePar( nomProc, encodedStrings[9] ))
      {
         // Procédure de la classe WL en cours
         nomProc = encodedStrings[3] + ValueConverter.toIdentifier( nomProc.substring(2), true);
         // The name has lost its first two characters and been normalised. It is then searched in
         // the running WL class, which gets prefix encodedStrings[4] when it lacks it. An empty
         // class name leaves the result null.
         nomClasse = WDAppelContexte.getContexte().getNomClasseWLEnCours();
         if( !nomClasse.equals("") )
         {
            if( !nomClasse.startsWith( encodedStrings[4] ))
            {
               nomClasse = encodedStrings[4] + nomClasse;
            }
            Class<?> classe = null;
            try
            {
               // A missing class is ignored; classe stays null and the lookup yields null.
               classe = ReflectionUtils.loadClass( nomClasse);
            }
            catch (ClassNotFoundException e1)
            {
               
            }
            if( classe != null)
            {
               methode = findMethod( classe, nomProc, nbParam);
               if( methode != null)
               {
                  // No target is bound here, so the found method is invoked without an instance.
                  callback = new WDCallback( nomProc, methode);
               }
            }
         }
      }
      else if( commencePar( nomProc, "" ))
      {
         // Procédure de l'instance en cours
         nomProc = encodedStrings[3] + ValueConverter.toIdentifier( nomProc.substring(1), true );
         WDObjet instance = WDAppelContexte.getContexte().getInstanceEnCours();
         if( instance != null)
         {
            methode = findMethod( instance.getClass(), nomProc, nbParam);
            if( methode != null)
            {
               callback = new WDCallback( nomProc, methode, instance);
            }
         }
      }
      else if( nomProc.startsWith( encodedStrings[3] ))
      {
         // A name already in generated form is searched in the current control and then in each
         // ancestor that implements Marker, nearest first. The callback is bound to the control
         // where the method is found, and the project collections are searched last.
         WDNamedControl objetEnCours = WDAppelContexte.getContexte().getObjetEnCours();
         if( objetEnCours != null)
         {
            if( objetEnCours instanceof Marker )
            {
               methode = findMethod( objetEnCours.getClass(), nomProc, nbParam);
               if( methode != null)
               {
                  return new WDCallback( nomProc, methode, objetEnCours);
               }
            }         
            // getPere is followed until it returns null, so the whole parent chain is visited.
            WDNamedControl pere = (WDNamedControl)objetEnCours.getPere();
            while( pere != null)
            {
               if( pere instanceof Marker )
               {
                  methode = findMethod( pere.getClass(), nomProc, nbParam);
                  if( methode != null)
                  {
                     return new WDCallback( nomProc, methode, pere);
                  }
               }
               pere = (WDNamedControl)pere.getPere();
            }           
         }
         callback = findProcedureInCollections(nomProc, nbParam);
      }
      else
      {
         // A plain name is first normalised, then searched in the same order as the previous
         // branch.
         nomProc = encodedStrings[3] +  ValueConverter.toIdentifier( nomProc, true);
         WDNamedControl objetEnCours = WDAppelContexte.getContexte().getObjetEnCours();
         if( objetEnCours != null)
         {
            if( objetEnCours instanceof Marker )
            {
               methode = findMethod( objetEnCours.getClass(), nomProc, nbParam);
               if( methode != null)
               {
                  return new WDCallback( nomProc, methode, objetEnCours);
               }
            }         
            WDNamedControl pere = (WDNamedControl)objetEnCours.getPere();
            while( pere != null)
            {
               if( pere instanceof Marker )
               {
                  methode = findMethod( pere.getClass(), nomProc, nbParam);
                  if( methode != null)
                  {
                     return new WDCallback( nomProc, methode, pere);
                  }
               }
               pere = (WDNamedControl)pere.getPere();
            }           
         }
         callback = findProcedureInCollections(nomProc, nbParam);
      }
      return callback;
   }

   /**
    * Each creerParamCallback overload allocates a new variable through AllocationFactory.cVar with
    * a type code suited to the Java type, then assigns the value to it.
    */
   public final static WDObjet creerParamCallback( double valeur)
   {
      WDObjet objetTmp = AllocationFactory.cVar( 12 );
      objetTmp.setValeur(valeur);
      return objetTmp;
   }
   
   public final static WDObjet creerParamCallback( int valeur)
   {
      WDObjet objetTmp = AllocationFactory.cVar( 8 );
      objetTmp.setValeur(valeur);      
      return objetTmp;
   }

   public final static WDObjet creerParamCallback( long valeur)
   {
      WDObjet objetTmp = AllocationFactory.cVar( 9 );
      objetTmp.setValeur(valeur);
      return objetTmp;      
   }
   
   public final static WDObjet creerParamCallback( WDObjet valeur)
   {
      // The new variable takes the argument's own type code before being set from it.
      WDObjet objetTmp = AllocationFactory.cVar(valeur.getTypeVar() );
      objetTmp.setValeur(valeur);
      return objetTmp;      
   }
   
   public final static WDObjet creerParamCallback( String valeur)
   {
      // WDChaine decides at run time which string type code the variable gets.
      WDObjet objetTmp = AllocationFactory.cVar( WDChaine.getTypeChaineAnsiOuUnicode() );
      objetTmp.setValeur(valeur);
      return objetTmp;      
   }
   
   public final static WDObjet creerParamCallback( boolean valeur)
   {
      WDObjet objetTmp = AllocationFactory.cVar( 1 );
      objetTmp.setValeur(valeur);
      return objetTmp;      
   }
   
   /**
    * Invokes with flag 0, so extra arguments are trimmed and exceptions raised inside the
    * procedure are handled by WDErreurManager. A null result becomes a WDVoid named after the
    * callback. A WDException passes through unchanged. Any other exception, such as an arity
    * mismatch, is reported through throwMessages with its message, and null is returned if that
    * call returns.
    */
   public final static WDObjet executerProcWL( WDCallback pProd, WDObjet... parametres)
   {
      WDObjet retour = null;
      try
      {
         if( (retour = pProd.executerProcedureCallback( (WDObjet[])parametres, 0)) == null )
         {
            retour = new WDVoid(pProd.getNom());
         }
      }
      catch (WDException e)
      {
         throw e;
      }
      catch (Exception e) 
      {
         WDErreurManager.throwMessages(new String[]{e.getMessage()});
         retour = null;
      }
      return retour;
   }
   
   /**
    * The number of arguments supplied is the arity used for the lookup. An unknown name is
    * reported with message encodedStrings[0] and the name, and null is returned if throwMessages
    * returns.
    */
   public final static WDObjet executerProcWL( String nomProc, WDObjet... parametres)
   {
      WDObjet retour = null;
      WDCallback callback = null;
      try
      {
         if( (callback = chercherProcedure(nomProc, parametres.length) ) == null )
         {
            WDErreurManager.throwMessages( new String[]{WDMSG.formatMessageAlt( encodedStrings[0], nomProc)});
         }
         else
         {
            retour = executerProcWL(callback, parametres);
         }
      }
      catch (WDException e)
      {
         throw e;
      }
      return retour;
   }
   
   /**
    * Constantes de décodage des messages.
    */
   private static final String encodedStrings[] = new String[]{
      decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
      decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
      decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
      decodeChars(toChars(""))};   

   /**
    * Overwrites the array in place, XORing each character with one of five keys picked by its
    * index modulo 5; index 7 gives 7 % 5 = 2 and key 126. The resulting string is interned.
    */
   private static String decodeChars( char[] tabCaractere)
   {
      int indexEncoding;
      int charStringEnCours;
      for( int idxChar=0,tailleString=tabCaractere.length;tailleString>idxChar;idxChar++)
      {      
         switch( idxChar%5)
         {
            case 0:
               indexEncoding= 34;
               break;
            case 1:
               indexEncoding= 40;
               break;
            case 2:
               indexEncoding= 126;
               break;
            case 3:
               indexEncoding= 108;
               break;
            default:
               indexEncoding = 47;
               break;
         }
         charStringEnCours = tabCaractere[idxChar];
         charStringEnCours = charStringEnCours ^ indexEncoding;
         tabCaractere[idxChar] = (char)charStringEnCours;
      }
      return new String(tabCaractere).intern();
   }

   private static char[] toChars(String string)
   {
      char[] tabCaractere = string.toCharArray();
      // A one-character string is XORed with 47 here and then with key 34 at index 0 in
      // decodeChars.
      if( tabCaractere.length == 1)
      {
         tabCaractere[0] = (char)(tabCaractere[0]^47);
      }
      return tabCaractere;
   }

   /**
    * Fits the argument array to the method's arity. For a two-parameter method given three
    * arguments, the first two are copied unless FLAG_NO_AJUSTE_PARAM is set, in which case all
    * three reach invoke. Fewer arguments than parameters raises IllegalArgumentException with
    * message encodedStrings[1], the name and both counts. IllegalAccessException and
    * IllegalArgumentException from invoke propagate.
    */
   public WDObjet executerProcedureCallback( WDObjet[] pPtrTabParam, int flag) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
   {
      WDObjet resultat = null;
      WDObjet[] tabParam; 
      int nbParam = getNbParametre();
      // Ajustement éventuel du nombre de paramètres
      if( nbParam<pPtrTabParam.length)
      {
         if( (flag&FLAG_NO_AJUSTE_PARAM) != FLAG_NO_AJUSTE_PARAM)
         {
            tabParam = new WDObjet[nbParam];
            System.arraycopy( pPtrTabParam, 0, tabParam, 0, nbParam);
         }
         else
         {
            tabParam = pPtrTabParam;
         }
      }
      else
      {
         if( nbParam != pPtrTabParam.length)
         {
            throw new IllegalArgumentException( WDMSG.formatMessage3( encodedStrings[1], getNom(), String.valueOf(nbParam), String.valueOf(pPtrTabParam.length)));
         }
         tabParam = pPtrTabParam;
      }
      try
      {
         // A method declared void gives null here, which executerProcWL turns into a WDVoid.
         resultat = (WDObjet)getCallback().invoke(getInstance(), (Object[])tabParam);
      }
      catch (InvocationTargetException e)
      {
         // Without FLAG_THROW_EXCEPTION the exception raised by the procedure goes to
         // WDErreurManager, and null is returned.
         if( (flag&FLAG_THROW_EXCEPTION) == FLAG_THROW_EXCEPTION )
         {
            throw e;
         }
         WDErreurManager.handleThrowable(e);
      }
      return resultat;
   }
   
   public final Method getCallback()
   {
       return callbackMethod;
   }

   public final WDObjet getInstance()
   {
      return instance;
   }

   public final int getNbParametre()
   {
      // The arity is read from the method on every call rather than stored.
      return getCallback().getParameterTypes().length;
   }

   public final String getNom()
   {
      return nom;
   }
   
   /**
    * Permet d'indiquer au garbage collecteur que l'on n'utilise plus cet objet.
    */
   public void release()
   {
      // After release, getNbParametre and executerProcedureCallback dereference a null method and
      // throw NullPointerException, so the callback cannot be reused.
      nom = null;
      callbackMethod = null;
      instance = null;
   }   
}
