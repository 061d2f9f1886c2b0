package fr.pcsoft.wdjava.framework.hf;

public interface ItemLookup extends HFSourceHolder {

   /**
    * Retourne la d&eacute;finition de la rubrique de nom pName.
    * 
    * @param <T>
    * @param pName
    *           le nom de la rubrique recherch&eacute;e
    * @return la d&eacute;finition de la rubrique.
    */
   public <T extends ItemDefinition> T getItemByName( String pName );

   /**
    * Retourne la d&eacute;finition du groupe de nom pName.
    * 
    * @param <T>
    * @param pName
    *           Nom du groupe de rubriques
    * @return la d&eacute;finition du groupe de rubriques.
    */
   public <T extends ItemDefinition> T getGroupByName( String pName );
}
