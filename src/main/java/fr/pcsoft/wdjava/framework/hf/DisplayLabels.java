package fr.pcsoft.wdjava.framework.hf;

/**
 * Informations affichables d'un élément : nom, titre, libellé,
 * info-bulle et aide.
 */
public class DisplayLabels {
   /**
    * Le nom de l'élément.
    */
   private final String name;
   
   /**
    * Le titre de l'élément.
    */
   private final String title;
   
   /**
    * Le libellé de l'élément.
    */
   private final String caption;
   
   /**
    * L'info-bulle de l'élément.
    */
   private final String tooltip;
   
   /**
    * L'aide associée à l'élément.
    */
   private final String hint;

   /**
    * Constructeur complet.
    * @param name Le nom de l'élément.
    * @param title Le titre de l'élément.
    * @param caption Le libellé de l'élément.
    * @param tooltip L'info-bulle de l'élément.
    * @param hint L'aide associée à l'élément.
    */
   public DisplayLabels(String name , String title , String caption , String tooltip , String hint) {
      super();
      this.name = name;
      this.title = title;
      this.caption = caption;
      this.tooltip = tooltip;
      this.hint = hint;
   }
   
   /**
    * Retourne l'aide associée à l'élément.
    * <b>Attention :</b> Si l'élément n'a pas d'info-bulle, l'aide
    * n'est pas prise en compte et la valeur vide est retournée.
    * @return L'aide associée à l'élément.
    */
   public String getHint() {
      return tooltip!=null ? hint : "";//$NON-NLS-1$
   }

   /**
    * Teste si l'élément a une info-bulle ou une aide associées.
    * @return Vrai si l'élément a une aide ou une info-bulle, False sinon.
    */
   public boolean hasTooltipOrHint() {
      return tooltip!=null || hint!=null;
   }

   /**
    * Retourne le titre de l'élément.
    * @return Le titre de l'élément.
    */
   public String getTitle() {
      return title;
   }

   /**
    * Retourne le nom de l'élément.
    * @return Le nom de l'élément.
    */
   public String getName() {
      return name;
   }

   /**
    * Retourne le libellé de l'élément.
    * @return Le libellé de l'élément.
    */
   public String getCaption() {
      return caption;
   }

   /**
    * Retourne l'info-bulle de l'élément.
    * @return L'info-bulle de l'élément, ou une chaîne vide s'il n'en a pas.
    */
   public String getTooltip() {
      return tooltip!=null ? tooltip : "";//$NON-NLS-1$
   }
   
}
