package fr.pcsoft.wdjava.framework.ihm.binding.fichier.paging;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.hf.HFFileSource;
import fr.pcsoft.wdjava.framework.ihm.AltitudeItem;
import fr.pcsoft.wdjava.framework.ihm.ZoneRepeteeSource;
import fr.pcsoft.wdjava.framework.ihm.binding.fichier.ListeFichierView;
import fr.pcsoft.wdjava.framework.ihm.gesture.SelectionModel;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public abstract class ScrollingRecordPager extends RecordPager {

   /**
    * Defines the messages used by an instance.
    */
   private static final String[] MESSAGE_KEYS = new String[] {
      dechiffrer( convertirChaine(  "") ),
      dechiffrer( convertirChaine(  ""  ) ),
      dechiffrer( convertirChaine(  "")  )
   };

   /**
    * Constructor expecting a ListeFichierView
    * @param binding binding used
    * @see {@link RecordPager#RecordPager(ListeFichierView)}
    */
   public ScrollingRecordPager(ListeFichierView binding) {
      super(binding);
   }

   /**
    * Retourne l'indice du premier enregistrement visible du binding.
    *
    * @return <code>int</code> identifiant de l'enregistrement de la première ligne.
    */
   @Override
   public int getFirstVisibleIndex() {
      return binding.getPremierEnregVisible();
   }

   /**
    * Insert un record en gérant le cas d'une zone répétée.
    * @see {@link RecordPager#insertRecord(int, int)}
    */
   @Override
   protected void insertRecord(int pos, int nIndice) {
      // Cas particulier : la zone répétée où l'on récupère les valeurs des cellules
      if(((AltitudeItem)binding).isZoneRepetee()){
         WDObjet[]         valeurs   = ((ZoneRepeteeSource)binding).getValeurCelluleLiaisonFichier();
         WDObjet           cle      = null;

         if(enregistrementCle != null) {
            cle = enregistrementCle.getValeur();
         }

         binding.ajouterEnreg(valeurs, cle, pos, nIndice);
      }
      else {
         super.insertRecord(pos, nIndice);
      }
   }

   /**
    * Spécifie le premier enregistrement visible du binding.
    */
   @Override
   public void setFirstVisibleIndex(int nPosFirst, boolean refresh) {
      binding.setPremierEnregVisible(nPosFirst);
   }

   /**
    * Met à jour le modèle de sélection lorsque la position courante diminue.
    * @see {@link RecordPager#initialiserChamps()}
    */
   @Override
   public void initialiserChamps() {
      int nLastSel = getPositionCourante();
      super.initialiserChamps();
      int nCurSel = getPositionCourante();
      if( nCurSel < nLastSel
       && nCurSel>=0) {
         SelectionModel model = binding.getModeleSelection();
         model.restoreSelection(nLastSel-nCurSel-1, nLastSel-1);
      }
   }

   /**
    * Methode permettant d'exécuter une action à partir d'une chaine.
    * @param action <code>String</code> action à tenter parmi celles proposées en constante.
    */
   @Override
   public void executeAction(String action) {
      boolean doSelection = true;
      // exécute le code d'initialisation + remplissage
      if(action.equalsIgnoreCase(MESSAGE_KEYS[2])){
         binding.execCodeInit();
         majContenu(0);
      }
      else if(action.equalsIgnoreCase("")){
         // une requête à ré-exécuter passe par l'action de ré-exécution
         if(fichier != null && fichier.isRequete() && !((HFFileSource)fichier).isExecuted()){
            executeAction(MESSAGE_KEYS[1]);
            return;
         }
         // charge la liste des enregistrements
         majContenu(0);
      }
      // ré-exécute la requête + remplissage
      else if(action.equalsIgnoreCase(MESSAGE_KEYS[1])){
         if(!fichier.isRequete()) {
            executeAction("");
            return;
         }
         stopperParcours();
         if(!((HFFileSource)fichier).execute("", 0, null, true)) {
            WDErreurManager.throwWithSource( 
               WDAPIHF.hErreurInfo(1070).getString(),
               WDAPIHF.hErreurInfo(1089).getString()
            );
            doSelection = false;
         }
         else {
            if(parametres[0].equals("")) {
               enregistrement = fichier.getCurrentRecord();
            }
            majContenu(0);
         }
      }
      else if(action.equalsIgnoreCase("")) {
         doSelection = false;
         majContenu(getFirstVisibleIndex());
      }
      // efface le contenu des champs puis rafraichit
      else if(action.equalsIgnoreCase("")){
         initialiserChamps();
         refresh(true, true);
         doSelection = false;
      }
      else {
         WDErreurManager.throwMessage( WDMSG.formatMessageAlt( MESSAGE_KEYS[0], action ) );
         doSelection = false;
      }
      // Met à jour la sélection sur le premier élément
      if(doSelection && getPositionCourante()>0){
         binding.getModeleSelection().extendSelection(0, 0);
         if(binding.getModeleSelection().getSelectionMode()!=99) {
            if(binding.getModeleSelection().isSelected(0)) {
               ((AltitudeItem)binding).appelPCode(33);
            }
         }
      }
   }
   
   /**
    * Retourne le nombre total d'enregistrements.
    *
    * @param bFiltre <code>boolean</code> non utilisé ici.
    * @return <code>int</code> le nombre d'enregistrements.
    */
   @Override
   public int getNbEnregTotal(boolean bFiltre) {
    	 return getPosition();
   }
   
   /**
    * Charge le contenu (depuis le fichier) de la partie de l'élément associé en une fois.
    */
   @Override
   protected void loadVisibleRecords() {
   }
   
   /**
    * Methode déclenchée lors d'un changement de dimension du binding associé au gestionnaire de pagination.
    */
   @Override
   protected void onLayoutChanged() {
   }
   
   /**
    * Méthode déclenchée lors des changements de contenu de la liaison liste/fichier.
    */
   @Override
   protected void onDataChanged() {
   }
   
   /**
    * Methode permettant de rafraichir l'état interne du gestionnaire de pagination.
    */
   @Override
   protected void refreshState() {
   }
   
   /**
    * Retourne le nombre de lignes visibles du binding.
    *
    * @return <code>int</code> nombre de ligne visibles.
    */
   @Override
   public int getVisibleRowCount() {
      return binding.getNbMaxLigneVisible() + 1;
   }
   
   /**
    * Retourne true si la fin la liste des records est atteinte.
    *
    * @return <code>true</code> si c'est le cas, <code>false</code> sinon.
    */
   @Override
   protected boolean isEndReached() {
      return getFirstVisibleIndex() + getVisibleRecordCount(false) - 1 >= getPositionCourante();
   }
   
   /**
    * Dechiffrer une chaine chiffrée en dur
    */
   private static String dechiffrer( char[] charChiffre ){
   	char charcRecu;
   	int secretKey;
   	int nbChar = charChiffre.length;
   	for(int i=0; nbChar>i; i++){
   		charcRecu = charChiffre[i];
   		switch(i%5){
   			case 0:
   				secretKey = 50;
   				break;
   			case 1:
   				secretKey = 112;
   				break;
   			case 2:
   				secretKey = 28;
   				break;
   			case 3:
   				secretKey = 23;
   				break;
   			default:
   				secretKey = 71;
   				break;
   		}
   		charChiffre[i] = (char)(charcRecu ^ secretKey);
   	}
   	//chaine finale
   	return new String(charChiffre).intern();
   }

   /**
    * Convertit une chaine en tableau de caractères, en transformant le caractère d'une chaine d'un seul caractère
    */
   private static char[] convertirChaine(String chaine){
   	char[] charEnvoye = chaine.toCharArray();
   	if(charEnvoye.length == 1){
   		charEnvoye[0] = (char)(charEnvoye[0] ^ 71);
   	}
   	return charEnvoye;
   }
   
}
