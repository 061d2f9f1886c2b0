package fr.pcsoft.wdjava.framework.ihm.binding.fichier.paging;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hf.Column;
import fr.pcsoft.wdjava.framework.ihm.ElementCourantSource;
import fr.pcsoft.wdjava.framework.ihm.binding.fichier.FichierBindingBase;
import fr.pcsoft.wdjava.framework.ihm.binding.fichier.ListeFichierView;

/**
 * Classe gérant la pagination des enregistrements dans les bindings liés à un fichier.
 */
public abstract class RecordPager extends FichierBindingBase {

   /**
    * Nombre de lignes défiler à chaque action de scroll.
    */
   protected final static int STEP_SIZE  = 1;

   /**
    * Nombre maximum de record visibles.
    */
   protected final static int MAX_VISIBLE_COUNT = 100;

   /**
    * Binding gérant l'interface utilisateur.
    */
   protected ListeFichierView binding = null;

   /**
    * Flag indiquant si le pager est verrouillé ou non <code>FALSE</code> par défaut.
    */
   protected boolean          locked  = false;

   /**
    * Constructeur par défaut de la classe <code>RecordPager</code>.
    * <p>
    * Très simple puisqu'il ne fait que mémoriser le binding manipulé
    * </p>
    *
    * @param binding {@link ListeFichierView} Binding utilisé
    */
   public RecordPager(ListeFichierView binding) {
      super();
      this.binding = binding;
   }

   /**
    * Retourne l'index de la première ligne visible de la liste.
    *
    * @return <code>int</code> Entier représentant l'index de la première ligne de la liste visible.
    */
   public abstract int getFirstVisibleIndex();

   /**
    * Retourne l'indice de position du dernier enregistrement visible.
    *
    * @return <code>int</code>.
    */
   protected int getLastVisiblePosition() {
      return binding.getPositionHFEnreg(binding.getNbEnregAffiche() - 1);
   }

   /**
    * Methode permettant de spécifier l'indice de la première ligne visible.
    *
    * @param newIndex <code>int</code> Nouvel indice à spécifier
    * @param forceRemove <code>boolean</code> Option de positionnement.
    */
   public abstract void setFirstVisibleIndex(int newIndex, boolean forceRemove);

   /**
    * Methode permettant d'obtenir le {@link WDObjet} contenant la valeur correspondant à l'enregistrement en cours.
    * <p>
    * Cette valeur varie en fonction des paramètres du binding et de la source de données de celui-ci.
    * </p>
    *
    * @return {@link WDObjet}
    */
   public WDObjet getCurrentValue() {
      int nIndice = ((ElementCourantSource)binding).getIndiceElementCourant();
      WDObjet wd = null;
      // Selon le mode de stockage des valeurs et de l'avancement du stockage
      // on utilise ('indice de l'enregistrement en cours' ou 'la valeur mémorisée de l'élément') pour décrire la ligne en cours
      if(((ElementCourantSource)binding).isValeurEnAjustement() || getEnregistrementCle() == null) {
         if(nIndice > 0) {
            wd = new WDEntier(nIndice);
         }
         else {
            // on informe que l'on a pas de sélection en cours
            wd = new WDEntier(-1);
         }
      }
      else {
         if(nIndice > 0) {
            WDObjet element = (WDObjet)getRecordAt(nIndice - 1);
            if(element != null) {
               wd = element.getValeurMemorisee();
            }
            else {
               wd = new WDChaine();
            }
         }
         else {
            wd = new WDChaine();
         }
      }
      return wd;
   }

   /**
    * Methode de recherche d'enregistrement.
    *
    * @param rule {@link Column} Rubrique de recherche.
    * @param value <code>String</code> Valeur recherchée.
    * @param flag <code>boolean</code> Option de recherche.
    * @param mode <code>int</code> Mode de recherche.
    * @return <code>int</code> Résultat de la recherche.
    */
   public abstract int find(Column rule, String value, boolean flag, int mode);

   /**
    * Methode permettant de rafraichir la liste des enregistrements à afficher.
    *
    * @param position <code>boolean</code> Option de rafraichissement.
    * @param recalcIndices <code>boolean</code> <code>true</code> pour réinitialiser les indices.
    * @return <code>int</code> Résultat du rafraichissement.
    */
   public abstract int refresh(boolean position, boolean recalcIndices);

   /**
    * Methode permettant d'insérer un enregistrement à un index choisi.
    *
    * @param pos <code>int</code> Position de l'enregistrement dans le fichier
    * @param nIndice <code>int</code> Indice de position où placer la ligne crée.
    */
   protected void insertRecord(int pos, int nIndice) {
      // Créée tous les paramètres en vue de l'ajout
      String sFiltre = enregistrementFiltre.getString();
      String sCle    = null;
      if(enregistrementCle != null) {
         sCle = enregistrementCle.getString();
      }

      // Insertion classique
      // on spécifie a l'enregistrement via l'indice où il doit aller
      if(enregistrementRef != null) {
         WDObjet rc   = enregistrementRef.getValeur();

         binding.ajouterEnreg(sFiltre, sCle, rc, pos, nIndice);
      }
      else {
         binding.ajouterEnreg(sFiltre, sCle, pos, nIndice);
      }
   }

   /**
    * Sélectionne un enregistrement.
    * <p>
    * Si le binding se positionne dans le fichier lors de la sélection, le fichier est
    * repositionné sur l'enregistrement correspondant à l'indice.
    * </p>
    *
    * @param nIndice <code>int</code> Indice de la ligne à sélectionner.
    * @param nSens <code>int</code> Sens de déplacement.
    * @param isClic <code>boolean</code> indique si l'on vient suite à un clic ou par programme.
    * @see #moveTo(int, boolean, boolean)
    */
   public void selectRecord(int nIndice, int nSens, boolean isClic) {
      // En mode positionnement dans le fichier en sélection et seulement dans ce cas là
      // on provoque le déplacement dans le fichier
      if(binding.isPositionnementDansFichierEnSelection()) {
         int nPos;
         if((nPos = binding.getPositionHFEnreg(nIndice)) >= 0) {
            // Repositionne le fichier sur l'enregistrement
            try {
               fichier.updateRow(nPos, 2);
            }
            catch(WDException e) {
               throw e;
            }
         }
      }
   }

   /**
    * Methode servant à déplacer la position de sélection dans un sens ou un autre.
    *
    * @param nRef <code>int</code> Valeur de l'indice de déplacement.
    * @param isClic <code>boolean</code> indique si l'on vient suite à un clic ou par programme.
    * @param withOffSet <code>boolean</code> indique si l'on doit etre sur la même position relative par rapport à l'indice d'origine ou non.
    * @see #selectRecord(int, int, boolean)
    */
   public abstract void moveTo(int nRef, boolean isClic, boolean withOffSet);

   /**
    * Methode permettant de sélectionner une valeur de ligne.
    *
    * @param newLocation {@link WDObjet} Enregistrement à atteindre
    * @return <code>boolean</code> résultat de la sélection.
    */
   public abstract boolean selectByValue(WDObjet newLocation);

   /**
    * Sélectionne la clé spécifiée.
    * <p>
    * En cas de succès, si le code d'initialisation est exécuté et qu'une clé est définie,
    * la valeur de la clé est mémorisée pour chaque enregistrement affiché.
    * </p>
    *
    * @param nomCle <code>String</code> Nom de la clé.
    * @return <code>boolean</code> <code>TRUE</code> si la sélection a réussi.
    */
   @Override
   public boolean selectionnerCle(String nomCle) {
      boolean existe = super.selectionnerCle(nomCle);
      if(existe) {
         if(!binding.isExecCodeInit()) {
            return existe;
         }
         if(enregistrementCle == null) {
            return existe;
         }
         for(int i = 0; i < binding.getNbEnregAffiche(); i++) {
            int nPos = binding.getPositionHFEnreg(i);
            if(nPos != -1) {
               fichier.updateRow(nPos, 2);
               binding.setValeurMemoriseeElement(i, enregistrementCle.getValeur());
            }
         }
      }
      return existe;
   }

   /**
    * Supprime des enregistrements affichés, en partant du premier ou du dernier.
    *
    * @param nCount <code>int</code> Quantité souhaitée des enregistrement à supprimer.
    * @param canDeleteOnlySelection <code>boolean</code> <code>true</code> pour supprimer à partir du premier enregistrement,
    *           <code>false</code> pour supprimer à partir du dernier.
    * @return <code>int</code> le nombre d'enregistrements supprimés.
    */
   public int deleteRecords(int nCount, boolean canDeleteOnlySelection) {
      boolean isSelectionParProgrammation = binding.isSelectionParProgrammation();
      binding.setSelectionParProgrammation(true);
      int iDelete=0;
      Integer nNey = null;
      try {
         while(iDelete<nCount && binding.getNbEnregAffiche()>0) {
            // prend le premier ou le dernier selon le paramètre
            int nPosRecordASaisirDansFichier = (canDeleteOnlySelection)?0:binding.getNbEnregAffiche()-1;
            nNey = new Integer(binding.getPositionHFEnreg(nPosRecordASaisirDansFichier));
            if(nNey.intValue() >= 0) {
               fichier.release2(nNey, false, false);
            }
            // on supprime selon l'indice en cours
            binding.supprimerEnreg(nPosRecordASaisirDansFichier);  
            iDelete++;
         }
      }
      finally {
         binding.setSelectionParProgrammation(isSelectionParProgrammation);
      }
      return iDelete;
   }

   /**
    * Précise le nombre d'enregistrements visibles.
    * <p>
    * Le nombre est calculé à partir du nombre de lignes visibles et de
    * {@link ListeFichierView#getNbMaxColonneVisible()}, borné par la position courante.
    * </p>
    *
    * @param isAfterScroll <code>true</code> si le point de référence est après un scroll.
    * @return <code>int</code> nombre d'enregistrements visibles.
    */
   public int getVisibleRecordCount(boolean isAfterScroll) {
      int count = (isAfterScroll)
         ? (getVisibleRowCount() - 1) * binding.getNbMaxColonneVisible()
               + getVisibleColumnCount()
         : getVisibleRowCount() * binding.getNbMaxColonneVisible();

      return Math.min(count, getPositionCourante());
   }

   /**
    * Méthode de fabrique permettant de fabriquer un nouvel enregistrement à une certaine position.
    *
    * @param nIndice <code>int</code> indice où l'on veut créer l'élément dans la liste
    * @return {@link Object} représentant l'enregistrement créé.
    */
   protected Object createElement(int nIndice) {
      String sFiltre = getValeurFiltre();
      String sCle	  = null;
      if(enregistrementCle != null) {
         sCle = enregistrementCle.getString();
      }
      // avec la valeur de l'enregistrement référencé s'il existe, sinon sans
      if(enregistrementRef != null) {
         WDObjet rc	   = enregistrementRef.getValeur();
         return binding.creerElement(sFiltre, sCle, rc, nIndice);
      }
      return binding.creerElement(sFiltre, sCle, nIndice);
   }

   /**
    * Methode permettant d'effectuer les éventuels recalculs de la limite minimale
    * et maximale des enregistrements à conserver.
    *
    * @param first <code>boolean</code> Indique que l'on vient du premier enregistrement, sinon c'est le dernier.
    * @param init <code>boolean</code> Indique si l'on initialise les valeurs.
    */
   protected abstract void updateRange(boolean first, boolean init);

   /**
    * Methode permettant d'effectuer le nettoyage des objets manipulés par le gestionnaire de pagination.
    */
   @Override
   public void reinitialiser() {
      super.reinitialiser();
      binding = null;
   }

   /**
    * Verrouille le pager.
    *
    * @param flag <code>boolean</code><br>
    *           <code>true</code> pour verrouiller, <code>false</code> sinon.
    */
   public final void setLocked(boolean flag) {
      locked = flag;
   }

   /**
    * Methode permettant de savoir si un enregistrement est actuellement visible.
    *
    * @param nIndice <code>int</code> indice d'un enregistrement à tester.
    * @return <code>boolean</code><br>
    *         <code>true</code> si l'enregistrement spécifié est visible, <code>false</code> sinon.
    */
   public boolean isRecordVisible(int nIndice) {
      int nFirstIndex = getFirstVisibleIndex();
      if( nIndice >= nFirstIndex
       && nIndice < nFirstIndex+getVisibleRecordCount(isEndReached())) {
         return true;
      }
      else {
         return false;
      }
   }

   /**
    * Methode de sélection via une référence, suivie du rafraichissement de l'état interne.
    *
    * @param nomRef <code>String</code> Nom de la référence.
    * @return <code>boolean</code> <code>TRUE</code> si la recherche à réussie.
    */
   @Override
   public boolean selectionnerRef(String nomRef) {
      boolean existe = super.selectionnerRef(nomRef);
      refreshState();
      return existe;
   }

   /**
    * Methode permettant d'obtenir l'enregistrement associée à un indice.
    *
    * @param nPos <code>int</code> Position de l'enregistrement à fournir.
    * @return {@link Object} Objet contenant l'enregistrement associé.
    */
   public abstract Object getRecordAt(int nPos);

   /**
    * Methode permettant d'initialiser les champs associées à la liste fichier.
    */
   @Override
   public void initialiserChamps() {
      super.initialiserChamps();
      // Force le recalcul de l'état interne
      refreshState();
   }
   
   /**
    * Methode permettant l'ouverture du fichier lié à la source.
    * <p>
    * Si l'ouverture est valide, la liaison fichier du binding est initialisée.
    * </p>
    *
    * @param strNomFichier Nom du fichier à ouvrir
    * @return <code>true</code> si l'ouverture s'est bien déroulée<br>
    *         <code>false</code> sinon.
    * @exception WDException Exception levée si un problème intervient lors
    *               de l'initialisation de la liaison fichier.
    */
   @Override
   public boolean ouvrirFichier(String strNomFichier) throws WDException {
      boolean anyError = super.ouvrirFichier(strNomFichier);
      if (anyError){
         try {
            binding.initLiaisonFichier();
         }
         catch (WDException e) {
            throw e;
         }
      }
      return anyError;
   }

   /**
    * Methode permettant d'exécuter une action à partir d'une chaine.
    * @param sAction <code>String</code> action à tenter parmi celles proposées en constante
    */
   public abstract void executeAction(String sAction);

   /**
    * Initialise le remplissage ; si un fichier est associé, la liaison fichier du binding
    * est initialisée puis les enregistrements visibles sont chargés.
    * @exception WDException Exception levée suite à un problème lors de l'initialisation.
    */
   @Override
   public void initRemplissage() throws WDException {
      try {
         super.initRemplissage();
         if (fichier != null){
            binding.initLiaisonFichier();
            loadVisibleRecords();
         }
      }
      catch (WDException e) {
         throw e;
      }
   }

   /**
    * Charge le contenu (depuis le fichier) de la partie de l'élément associé en une fois.
    */
   protected abstract void loadVisibleRecords();

   /**
    * Retourne la position de l'enregistrement de la première ligne du binding.
    *
    * @return <code>int</code>.
    */
   protected int getFirstRecordPosition() {
      return binding.getPositionHFEnreg(0);
   }

   /**
    * Methode déclenchée lors d'un changement de dimension du binding associé au gestionnaire de pagination.
    */
   protected abstract void onLayoutChanged();

   /**
    * Méthode déclenchée lors des changements de contenu de la liaison liste/fichier.
    */
   protected abstract void onDataChanged();

   /**
    * Methode permettant de rafraichir l'état interne du gestionnaire de pagination.
    */
   protected abstract void refreshState();

   /**
    * Retourne le nombre de lignes visibles du binding.
    *
    * @return <code>int</code> nombre de ligne visibles.
    */
   public abstract int getVisibleRowCount();

   /**
    * Retourne le nombre de colonnes visibles sur la dernière ligne.
    *
    * @return <code>int</code> nombre de colonnes visibles.
    */
   protected int getVisibleColumnCount() {
      int count = binding.getNbMaxColonneVisible();
      int result = getPositionCourante() % binding.getNbMaxColonneVisible();
      return (result != 0) ? result : count;
   }

   /**
    * Retourne true si la fin la liste des records est atteinte.
    *
    * @return <code>true</code> si c'est le cas, <code>false</code> sinon.
    */
   protected abstract boolean isEndReached();
}
