/*
 * Implements a dynamic WL-style array of WDObjet cells as a tree. A node for the last dimension
 * holds its cells in tabValeurs, and every other node holds one child WDTableauSimple per index in
 * sousTableaux. The constructors and allouerTableau build that tree recursively, and
 * redimensionner grows or shrinks it in place; ajouterElement, insererElement and supprimerElement
 * change one-dimensional arrays only. Linear searches store the 0-based index of their last hit in
 * compteur, so the next or previous modes can resume from it. Sorting, string conversion and
 * copying walk the same tree, and errors go through WDErreurManager with texts indexed in
 * s_tabMsg.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;
import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.poo.ReflectionUtils;
import fr.pcsoft.wdjava.framework.poo.MembersStringConvertible;
import fr.pcsoft.wdjava.framework.poo.ObjetPOO;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Each node keeps the sizes array it was built with as nbElementsParDimension, not a copy. The
 * same array is passed to every child, so a change to dimension 0 made by adding, inserting or
 * deleting is seen by every node built from that array.
 */
public class WDTableauSimple extends TableauBase
  {  
    
    /**
     * Constructeur par défaut.
     */
    public WDTableauSimple()
      {
        super();
      }
    
    /**
     * Builds the whole tree with no allocator, so every cell comes from AllocationFactory.cVar
     * with a null allocator. p_iProfondeur is the index of the dimension this node covers, 0 for a
     * root.
     */
    public WDTableauSimple(int p_nbDimensions,int[] p_pNbElementParDimension, int p_iProfondeur, int p_typeElementCode)
      {
        this(p_nbDimensions, p_pNbElementParDimension,p_iProfondeur, p_typeElementCode,null);
      }
    
    /**
     * Builds the node covering dimension p_iProfondeur. p_nbDimensions counts the dimensions still
     * to build from here, while nbDimensions is set from the sizes array, so every node stores the
     * total. Example with sizes {3,4}, depth 0 and p_nbDimensions 2: the root gets profondeur 1
     * and three children. Each child is built with p_nbDimensions 1 and depth 1, which gives it
     * profondeur 2, nbElementsSimple 4 and a list of four fresh cells.
     */
    private WDTableauSimple(int p_nbDimensions,int[] p_pNbElementParDimension, int p_iProfondeur, int p_typeElementCode,IWDAllocateur p_pAllocateur)
      {
        super();
        typeElementCode = p_typeElementCode;
        allocateur = p_pAllocateur;
        nbDimensions = p_pNbElementParDimension.length;
        profondeur = p_iProfondeur + 1;
        nbElementsParDimension = p_pNbElementParDimension;
        // nbColonnes is the size of the second dimension and is stored on every node of a
        // multi-dimension array, leaves included.
        if(nbDimensions>1)
          {
            nbColonnes = p_pNbElementParDimension[1];
          }

        // This is the number of entries at this node's own level: children for an inner node,
        // cells for a leaf.
        nbElementsSimple = p_pNbElementParDimension[p_iProfondeur];
        
        try
          {
            if (p_nbDimensions > 1)
              {
                // allocation récursive des sous-tableaux de la dimension suivante
                sousTableaux = new WDTableauSimple[p_pNbElementParDimension[p_iProfondeur]];
                // The children cover the next dimension and have one fewer dimension left to
                // build. The locals are changed only after the children array size was read at the
                // current depth.
                p_nbDimensions--;
                p_iProfondeur = p_iProfondeur + 1;
                try
                  {
                    for(int i=0;i<sousTableaux.length;i++)
                      {                    
                        sousTableaux[i] = new WDTableauSimple(p_nbDimensions, p_pNbElementParDimension, p_iProfondeur,p_typeElementCode, p_pAllocateur);
                      }
                  }
                catch(OutOfMemoryError err)
                  {
                    // Rethrown unchanged, so the outer handler below turns it into a WL error
                    // message.
                    throw err;
                  }

                // An inner node has no cells of its own. Only leaves have a non-null tabValeurs,
                // and the other methods pick their branch by which of the two fields is null.
                tabValeurs = null;
              }
            else
              {
                sousTableaux = null;
                int l_nbElements = p_pNbElementParDimension[p_iProfondeur];
                // Capacity is reserved first, then each slot gets a new cell of the element type,
                // so every index is usable right after allocation; a size of 0 leaves the list
                // empty.
                tabValeurs = new ArrayList<WDObjet>(l_nbElements);
                for(int i=0;i<l_nbElements;i++)  
                  { // on fait le tour
                    try
                      { // ajout d'une ligne de tableau simple
                        tabValeurs.add( AllocationFactory.cVar(p_typeElementCode,p_pAllocateur));
                      }
                    catch(OutOfMemoryError err)
                      {
                        throw err;
                      }
                  }
              }
          } // fin du try  
        catch (OutOfMemoryError e) 
          { 
            // Running out of memory anywhere in this subtree, including inside a child
            // constructor, ends up here and is reported through WDErreurManager with message 8.
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[8]));    
          }
          
        alloue = true;    
      } 

    /**
     * Takes the element type code from the allocator, so p_pAllocateur must not be null; the same
     * allocator is passed down to every child and cell.
     */
    public WDTableauSimple(int p_nbDimensions,int[] p_pNbElementParDimension, int p_iProfondeur,IWDAllocateur p_pAllocateur)
      {
        this(p_nbDimensions, p_pNbElementParDimension, p_iProfondeur, p_pAllocateur.getTypeWL(), p_pAllocateur);
      } 

    /**
     * Renvoie l'indice de départ de la recherche selon le mode.
     */
    private int trouverIndice(int p_mode,int p_iNbElement)
      {
        int l_iPos = -1;
        switch (p_mode) 
          {
            case 2 :
               l_iPos = 0; // première occurrence
              break;
            case 3 :
              l_iPos = compteur+1; // occurrence suivante
              break;
            case 4 :
              l_iPos = compteur-1; // occurrence précédente
              break;
            case 5 :
              l_iPos = p_iNbElement-1; // dernière occurrence
              break;
            default :
              DebugLog.log(s_tabMsg[9]+p_mode);
              break;
            } // fin du switch
          return l_iPos;
      } 

    /**
     * Recherche dichotomique récursive d'un élément dans un tableau trié.
     */
    private int dichotomie( WDObjet[] p_pTabElement,WDObjet p_pElementRecherche,int p_iDebut,int p_iFin, int p_iPosColonne)
      {
        int l_iPosMilieu;
        int l_iRes;
        if (p_iDebut > p_iFin)
          {
            l_iRes = -1;
          }
        else
          {
            // Example: for the range 0..10 the middle is 5; if element 5 is smaller than the key,
            // the search goes on in 6..10.
            l_iPosMilieu = (p_iDebut + p_iFin) / 2;
            // Callers pass the array length as the upper bound, so the middle can equal the length
            // once the range narrows to its end; that case returns -1.
            if (l_iPosMilieu >= 0 && l_iPosMilieu < p_pTabElement.length)
              {
                // on l'effectue pour les tableaux simples que peut
                // contenir un tableau
                WDObjet l_pElementDebut, l_pElementFin = null, l_pElementMilieu;
                if (p_iPosColonne != -1)
                  {
                    l_pElementDebut = p_pTabElement[p_iDebut].get(p_iPosColonne);
                    l_pElementMilieu = p_pTabElement[l_iPosMilieu].get(p_iPosColonne);
                    if (p_iFin > p_iDebut)
                      {
                        l_pElementFin = p_pTabElement[p_iFin - 1].get(p_iPosColonne);
                      }
                  }
                else
                  {
                    l_pElementDebut = p_pTabElement[p_iDebut];
                    l_pElementMilieu = p_pTabElement[l_iPosMilieu];
                    if (p_iFin > p_iDebut)
                      {
                        l_pElementFin = p_pTabElement[p_iFin - 1];
                      }
                  }
                // Only the two ends of the current range are checked, not every pair, and the
                // check is skipped when p_iFin is not above p_iDebut.
                if (l_pElementDebut != null && l_pElementFin != null && l_pElementDebut.opSup(l_pElementFin) == true)
                  {
                    WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[10]));
                    l_iRes = -1;
                  }
                else
                  {
                    // Going right when the middle is smaller, and left when it is greater, needs
                    // the ascending order that the check above tests for.
                    if (l_pElementMilieu.opInf(p_pElementRecherche) == true)
                      {
                        l_iRes = dichotomie(p_pTabElement, p_pElementRecherche, l_iPosMilieu + 1, p_iFin, p_iPosColonne);
                      }
                    else if (l_pElementMilieu.opSup(p_pElementRecherche) == true)
                      {
                        l_iRes = dichotomie(p_pTabElement, p_pElementRecherche, p_iDebut, l_iPosMilieu - 1, p_iPosColonne);
                      }
                    else
                      {
                        // l_pElementRecherche est égal à l_pElementMilieu
                        // on a donc trouvé l'index de l'élement à renvoyer.
                        l_iRes = l_iPosMilieu;
                      }
                  }
              }
            else
              {
                l_iRes = -1;
              }
          }
        return l_iRes;
      } 

    /**
     * Déchiffrement XOR des chaînes.
     */
    private static String decodeChars(char[] tab)
      {
         int j=tab.length;
         int sel ;
         for(int i=0; j>i;i++)
          {
               char c = tab[i];
               switch(i%5)
                {
                    case 0:
                        sel = 113;    // q
                        break;
                    case 1:
                        sel = 116;    // t
                        break;                                 
                    case 2:
                        sel = 93;     // ]
                        break;                                 
                    case 3:
                        sel = 110;    // n
                        break;
                    default:
                        sel = 93;     // ]
                        break;
                }
               tab[i] = (char)(c ^ sel);
          }
         return new String(tab).intern();
      } 

    /**
     * Copies the string into a new char array. A single-char input also gets one XOR step here,
     * before decodeChars applies its own key; longer inputs pass through unchanged.
     */
    private static char[] prepareChars(String data)
      {
          char[] tmp = data.toCharArray();
          if( tmp.length==1 )
          {
               tmp[0] ^= 93   ;
          }
          return tmp;
      }

    /**
     * Copies values from a source with the same tree shape, position by position. Leaves call
     * setValeur on their existing cells, and inner nodes recurse into the matching children. Only
     * the overlap is copied: with 5 source cells and 3 target cells, the last two source values
     * are ignored, and target cells past the end of a shorter source keep their values. This
     * node's children are cast to WDTableauSimple for the recursive call.
     */
    protected void _copierValeur(TableauBase p_pTabSource)
      {
        int i = 0;
        if (tabValeurs != null)
          {
            ArrayList<WDObjet> l_listValeurs = p_pTabSource.getTabValeur();
            // copie les valeurs depuis p_pTabSource.
            int l_iNb = Math.min(l_listValeurs.size(), tabValeurs.size());
            for (; i < l_iNb; i++)
              {
                // copie chaque élément
                tabValeurs.get(i).setValeur(l_listValeurs.get(i));
              }
          }
        else if (sousTableaux != null)
          {
            // copie chaque sous tableau
						
            TableauBase[] l_tabTableau = p_pTabSource.getTabTableau();

            int l_iNb = Math.min(sousTableaux.length, l_tabTableau.length);
            for (; i < l_iNb; i++)
              {
                ((WDTableauSimple) sousTableaux[i])._copierValeur(l_tabTableau[i]);
              }
          }
      } 

    @Override
    public synchronized int ajouterElement(WDObjet p_pElement)
      {
        if (nbDimensions == 1)
          {
            // on ajoute l'élément en fin de tableau
            int l_iDernierElem = 0;
            
            boolean l_bCopieTableau = p_pElement != null && p_pElement.isTableau() && !p_pElement.isTableauAssociatif();
            int l_iNbElemAAjouter = (l_bCopieTableau ? (int)((TableauBase)p_pElement).getNbElementTotal() : 1);
            
            // The counts are raised before the cells exist. nbElementsParDimension[0] is kept
            // equal to nbElementsSimple because other methods read the per-dimension sizes from
            // it.
            nbElementsSimple += l_iNbElemAAjouter;
            nbElementsParDimension[0] = nbElementsSimple;
            
            // réservation de la capacité avant les ajouts
            tabValeurs.ensureCapacity(nbElementsSimple);
            
            if(l_bCopieTableau)
              {
                WDObjet l_pValeur;
                while(l_iDernierElem<l_iNbElemAAjouter)
                  {
                    l_pValeur = AllocationFactory.cVar(typeElementCode, allocateur);
                    // Source elements are read by 1-based position.
                    WDObjet l_pElement = ((TableauBase)p_pElement).getXiemeElement(l_iDernierElem+1);
                    if(l_pElement != null)
                      {
                        // The value is copied with setValeur into a cell allocated for this
                        // array's element type; the argument object itself is not stored in the
                        // list.
                        l_pValeur.setValeur(l_pElement);
                      }
                    tabValeurs.add(l_pValeur);
                    l_iDernierElem++;
                  }
                // After a spread, the position returned is that of the last copied element.
                l_iDernierElem = nbElementsSimple;
              }
            else
              {
                WDObjet l_pValeur = AllocationFactory.cVar(typeElementCode, allocateur);
                if(p_pElement != null)
                  {
                    l_pValeur.setValeur(p_pElement);
                  }
                tabValeurs.add(l_pValeur);
                l_iDernierElem = nbElementsSimple;
              }
                
            // WL return position du nouvel élément
            return l_iDernierElem;
          }
        else
          {
            // Appending is only defined for one dimension; with two or more, message 12 is raised.
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[12]));
            return -1;
          }
      } 

    @Override
    public void allouerTableau(int p_nbDimensions,int[] p_pNbElementParDimension, int p_iProfondeur, int p_typeElementCode)
      {
      	allouerTableau(p_nbDimensions, p_pNbElementParDimension, p_iProfondeur, p_typeElementCode,null);
      }

    /**
     * Reallocates this node in place. It clears every shape field and compteur, then rebuilds the
     * children or cells exactly as the recursive constructor does, so the previous contents are
     * dropped rather than kept. The children are new instances built by the private constructor.
     */
    protected void allouerTableau(int p_nbDimensions,int[] p_pNbElementParDimension, int p_iProfondeur, int p_typeElementCode,IWDAllocateur p_pAllocateur)
      {
        try
          {
            // Remise à zéro en préparation de l'allocation
            sousTableaux = null;
            tabValeurs = null;
            profondeur = 0;
            nbElementsSimple = 0;
            nbDimensions  = 0;
            typeElementCode  = 0;
            nbColonnes = 0;
            nbElementsParDimension = null;
            compteur = 0;

            typeElementCode = p_typeElementCode;
            allocateur = p_pAllocateur;

            nbDimensions = p_pNbElementParDimension.length;
            profondeur = p_iProfondeur + 1;
            nbElementsParDimension = p_pNbElementParDimension;
            if(nbDimensions>1)
              {
                nbColonnes = p_pNbElementParDimension[1];
              }
          }
        catch(OutOfMemoryError err)
          {
            throw err;
          }

        // This read is outside both try blocks, so a depth past the end of the sizes array throws
        // ArrayIndexOutOfBoundsException directly.
        nbElementsSimple = p_pNbElementParDimension[p_iProfondeur];
        
        try
          {
            if (p_nbDimensions > 1)
              {
                sousTableaux = new WDTableauSimple[p_pNbElementParDimension[p_iProfondeur]];
                p_nbDimensions--;
                p_iProfondeur = p_iProfondeur + 1;
                try
                  {
                    for(int i=0;i<sousTableaux.length;i++)
                      {                    
                        sousTableaux[i] = new WDTableauSimple(p_nbDimensions, p_pNbElementParDimension, p_iProfondeur,p_typeElementCode, p_pAllocateur);
                      }
                  }
                catch(OutOfMemoryError err)
                  {
                    throw err;
                  }

                tabValeurs = null;
              }
            else
              {
                sousTableaux = null;
                int l_nbElements = p_pNbElementParDimension[p_iProfondeur];
                tabValeurs = new ArrayList<WDObjet>(l_nbElements);
                for(int i=0;i<l_nbElements;i++)  
                  { // on fait le tour
                    try
                      { // ajout d'une ligne de tableau simple
                        tabValeurs.add( AllocationFactory.cVar(p_typeElementCode,p_pAllocateur));
                      }
                    catch(OutOfMemoryError err)
                      {
                        throw err;
                      }
                  }
              }
          } // fin du try  
        catch (OutOfMemoryError e) 
          { 
            // Running out of memory while building children or cells is reported with message 8,
            // as in the constructor.
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[8]));    
          }
          
        alloue = true;    
      } 

    @Override
    public void allouerTableau(int p_nbDimensions,int[] p_pNbElementParDimension, int p_iProfondeur,IWDAllocateur p_pAllocateur)
      {
        allouerTableau(p_nbDimensions, p_pNbElementParDimension, p_iProfondeur, p_pAllocateur.getTypeWL(), p_pAllocateur);
      } 

    @Override
    public synchronized void copierTableau(WDTableau p_pTableauSource)
      {
        if (!(p_pTableauSource instanceof TableauBase))
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[13]));
          }
          
        TableauBase l_pSource = (TableauBase) p_pTableauSource;
        // vérification des types
        if (nbDimensions != l_pSource.getNbDimension())
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[16]));
          }
        if (  typeElementCode != l_pSource.getTypeElement())
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[15]));
          }
        if (l_pSource.isTableauFixe())
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[14]));
          }
          
        // vérification des nombres d'éléments
        redimensionner(l_pSource.getNbElementParDimension(),0);
        _copierValeur(l_pSource);
      } 

    @Override
    public void depuisChaine(String p_cheigne, String p_separateur_elem, String p_separateur_tab)
      {
        if (nbDimensions > 2)
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[21]));
          }

        // Elements of code 36 are handled below as MembersStringConvertible objects, one per row.
        boolean l_bIsClasse = (typeElementCode == 36);
        // Vérification de la compatibilité avec les classes
        if(l_bIsClasse && nbDimensions > 1)
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[4]));
          }
       
        // Vérification de la compatibilité
        if(allocateur != null && !l_bIsClasse)
          {
            String l_sNomClasse = ReflectionUtils.getSimpleClassName(allocateur.getClasseWD());
            if(l_sNomClasse.startsWith(s_tabMsg[22]))
              {
                l_sNomClasse = l_sNomClasse.substring(s_tabMsg[22].length(), l_sNomClasse.length());
              }
            WDErreurManager.throwMessage(WDMSG.formatMessageAlt(s_tabMsg[20],l_sNomClasse));
          }

        // Découpage des différents niveaux
        String[] l_valeurs_niv1 = ByteUtils.split(p_cheigne, p_separateur_elem);

        int l_nbNiv1 = l_valeurs_niv1.length;
        
        // On distingue les cas selon le nb de dimensions
        int l_nbDimATraiter = nbDimensions; 
        // The column count is taken from the first row only; the later rows are fitted to it
        // below.
        String[] l_valeurs_niv2 = ByteUtils.split(l_valeurs_niv1[0], p_separateur_tab);
        int l_nbNiv2 = l_valeurs_niv2.length;
        
        if (l_bIsClasse)
          {
            l_nbDimATraiter = 1;            
          }

        // Example: a 3x4 array given two rows whose first row has 5 fields is resized to 2x5,
        // keeping existing cells where they still fit.
        if (l_nbDimATraiter != nbDimensions || (l_nbDimATraiter == 1 && nbElementsSimple!=l_nbNiv1) || ( l_nbDimATraiter == 2 && (nbElementsParDimension[0] != l_nbNiv1 || nbElementsParDimension[1] != l_nbNiv2)))
          {
            //Il faut redimensionner le tableau
            redimensionner((l_nbDimATraiter == 1 ? new int[] { l_nbNiv1 } : new int[] { l_nbNiv1, l_nbNiv2 }),0);
          }

        // get takes 1-based positions, hence i and j start at 1.
        for (int i = 1; i <= l_nbNiv1; i++)
          {
            if (i > 1)
              {
                // Si il y a un niveau 1 (matrice)
                // On divise la chaine en enfant
                l_valeurs_niv2 = ByteUtils.split(l_valeurs_niv1[i - 1], p_separateur_tab);
              }

            // For code 36 only the one-dimension case fills anything, since two dimensions were
            // refused above.
            if (typeElementCode == 36)
              {
                if (nbDimensions == 1)
                  {
                    MembersStringConvertible l_pObjet = (MembersStringConvertible) get(i);
                    l_pObjet.chaineVersMembre(l_valeurs_niv2);
                  }
              }
            else
              {
                if (l_nbDimATraiter > 1)
                  {
                    // A row with fewer fields than the column count leaves its remaining columns
                    // unchanged.
                    for (int j = 1; j <= l_nbNiv2 && j<= l_valeurs_niv2.length; j++)
                      {
                        String l_valeur = l_valeurs_niv2[j - 1];                       
                        int l_pos_deb = j;
                        // When a row has more fields than the column count, the extra fields are
                        // appended to the last column's text with no separator. Example: with 2
                        // columns, the row "a,b,c" gives a and "bc".
                        if (l_pos_deb == l_nbNiv2 && l_valeurs_niv2.length > l_nbNiv2)
                          {
                            // les valeurs en trop sont concaténées dans la dernière colonne
                            StringBuffer l_sLine = new StringBuffer(l_valeur);
                            l_pos_deb++;
                            while (l_pos_deb <= l_valeurs_niv2.length)
                              {
                                l_sLine.append(l_valeurs_niv2[l_pos_deb - 1]);
                                l_pos_deb++;
                              }

                            l_valeur = l_sLine.toString();
                          }

                        get(i).get(j).setValeur(l_valeur);
                      }
                  }
                else
                  {
                    // on est dans le cas d'un tableau simple.
                    // get(i) ramene un tableau simple.
                    get(i).setValeur(l_valeurs_niv1[i - 1]);
                  }
              }
          }
      } 

    /**
     * Recherche dichotomique récursive sur un membre des éléments d'un tableau de classes.
     */
    protected int dichotomieTableauClasse(WDObjet[] p_pTabElement,WDObjet p_pElementRecherche,int p_iDebut,int p_iFin, ValueReader p_pReader)
      {
        int l_iPosMilieu;
        int l_iRes;
        if (p_iDebut > p_iFin)
          {
            l_iRes = -1;
          }
        else
          {
            // Example: a range of 0..4 tests the member of element 2 first.
            l_iPosMilieu = (p_iDebut + p_iFin) / 2;
            if (l_iPosMilieu >= 0 && l_iPosMilieu < p_pTabElement.length)
              {
                // on l'effectue pour les tableaux simples que peut
                // contenir un tableau
                WDObjet l_pElementDebut = p_pReader.read((WDObjet)p_pTabElement[p_iDebut].checkType(ObjetPOO.class)), l_pElementFin = null, l_pElementMilieu = p_pReader.read((WDObjet)p_pTabElement[l_iPosMilieu].checkType(ObjetPOO.class));
                if (p_iFin > p_iDebut)
                  {
                    l_pElementFin = p_pReader.read((WDObjet)p_pTabElement[p_iFin - 1].checkType(ObjetPOO.class));
                  }
                if (l_pElementDebut != null && l_pElementFin != null && l_pElementDebut.opSup(l_pElementFin) == true)
                  {
                    WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[10]));
                    l_iRes = -1;
                  }
                else
                  {
                    if (l_pElementMilieu.opInf(p_pElementRecherche) == true)
                      {
                        l_iRes = dichotomieTableauClasse(p_pTabElement, p_pElementRecherche, l_iPosMilieu + 1, p_iFin, p_pReader);
                      }
                    else if (l_pElementMilieu.opSup(p_pElementRecherche) == true)
                      {
                        l_iRes = dichotomieTableauClasse(p_pTabElement, p_pElementRecherche, p_iDebut, l_iPosMilieu - 1, p_pReader);
                      }
                    else
                      {
                        // l_pElementRecherche est égal à l_pElementMilieu
                        // on a donc trouvé l'index de l'élement à renvoyer.
                        l_iRes = l_iPosMilieu;
                      }
                  }
              }
            else
              {
                l_iRes = -1;
              }
          }
        return l_iRes;
      } 
    
    @Override
    public boolean estDynamique()
      {
        return true;
      }
    
    @Override
    public synchronized int insererElement(WDObjet p_pElement,int position)
      {
        if (this.nbDimensions == 1)
          {
            int l_iDernierElem = 0;
            
            // on ajoute l'élément à la position indiquée. Si 0 alors en fin de tableau
            if(position<0||position>(nbElementsSimple+1))
              {
                WDErreurManager.throwMessage(WDMSG.formatMessage3(s_tabMsg[11],"","" + nbElementsSimple,"" + position));
              }
            // normalisation position
            if(position ==0)    
              {
                position=nbElementsSimple+1;
              }
            
            boolean l_bCopieTableau = p_pElement != null && p_pElement.isTableau() && !p_pElement.isTableauAssociatif();
            int l_iNbElemAAjouter = (l_bCopieTableau ? (int)((TableauBase)p_pElement).getNbElementTotal() : 1);
              
            nbElementsSimple += l_iNbElemAAjouter ;
            nbElementsParDimension[0] = nbElementsSimple;
            
            // réservation de la capacité avant les ajouts
            tabValeurs.ensureCapacity(nbElementsSimple);
            
            // The result is used as the 0-based list index where the first new cell goes.
            l_iDernierElem = ValueConverter.decrementPositive(position);
            
            if(l_bCopieTableau)
              {                
                int i = 0;
                while(i<l_iNbElemAAjouter)
                  {
                    WDObjet l_pValeur = AllocationFactory.cVar(typeElementCode, allocateur);
                    WDObjet l_pElement = ((TableauBase)p_pElement).getXiemeElement(i+1);
                    if(l_pElement != null)
                      {
                        l_pValeur.setValeur(l_pElement);
                      }
                    // Each copied element goes one slot after the previous one, so inserting [x,y]
                    // at position 2 into [a,b,c] gives [a,x,y,b,c].
                    tabValeurs.add(l_iDernierElem+i,l_pValeur);
                    i++;
                  }              
              }
            else
              {
                WDObjet l_pValeur = AllocationFactory.cVar(typeElementCode, allocateur);
                if(p_pElement != null)
                  {
                    l_pValeur.setValeur(p_pElement);
                  }
                tabValeurs.add(l_iDernierElem,l_pValeur);
              }
              
            // WL return position du nouvel élément
            return position;
          }
        else
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[12]));
            return -1;
          }
      } 

    @Override
    protected void liberationTableau()
      {
        if (tabValeurs != null)
          {
            tabValeurs.clear();
          }
        else if (sousTableaux != null)
          {
            for (int i = 0; i < sousTableaux.length; i++)
              {
                sousTableaux[i].liberationTableau();
              }
          }
      } 

    @Override
    public void liberer()
      {
        WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[17]));
      }

    @Override
    protected synchronized int recherche(WDObjet[] p_pTabElement, WDObjet p_pElementRecherche, int p_mode, int p_iDebut, int p_iPosColonne)
      {
        int l_iPos = -1;
        if (p_pTabElement == null)
          {
            compteur = -1;
          }
        else
          {
            /*-----Recherche Premier,Suivant, Precedent, Dernier----------*/
            boolean l_bRoyalties = p_mode != 4 && p_mode != 5;
            if (p_iDebut == -1)
              {
                p_iDebut = trouverIndice(p_mode, p_pTabElement.length);
                if (p_iDebut < 0)
                  {
                    compteur = -1;
                    return l_iPos;
                  }
              }
            if (l_bRoyalties)
              {
                if (p_iPosColonne != -1)
                  {
                    for (; p_iDebut < p_pTabElement.length; p_iDebut++)
                      {
                        if (p_pTabElement[p_iDebut].get(p_iPosColonne).opEgal(p_pElementRecherche))
                          {
                            compteur = p_iDebut;
                            // Example: a match at index 3 stores 3 in compteur and returns 4.
                            return compteur + 1;
                          }
                      }
                  }
                else
                  {
                    for (; p_iDebut < p_pTabElement.length; p_iDebut++)
                      {
                        if (p_pTabElement[p_iDebut].opEgal(p_pElementRecherche))
                          {
                            compteur = p_iDebut;
                            return compteur + 1;
                          }
                      }
                  }
              }
            else // on cherche en décroissant à partir du point
              // donné.
              {
                if (p_iPosColonne != -1)
                  {
                    for (; p_iDebut >= 0; p_iDebut--)
                      {
                        if (p_pTabElement[p_iDebut].get(p_iPosColonne).opEgal(p_pElementRecherche))
                          {
                            compteur = p_iDebut;
                            return compteur + 1;
                          }
                      }
                  }
                else
                  {
                    for (; p_iDebut >= 0; p_iDebut--)
                      {
                        if (p_pTabElement[p_iDebut].opEgal(p_pElementRecherche))
                          {
                            compteur = p_iDebut;
                            return compteur + 1;
                          }
                      }
                  }
              }
            // aucun élément trouvé
            compteur = -1;
          }
        return l_iPos;
      } 

    @Override
    protected synchronized int rechercheDichotomique(WDObjet[] p_pTabElement, WDObjet p_pElementRecherche, int p_iPosColonne)
      {
        int l_iPos;
        if (p_pTabElement == null)
          {
            l_iPos = -1;
          }
        else
          {
            l_iPos = dichotomie(p_pTabElement, p_pElementRecherche, 0, p_pTabElement.length, p_iPosColonne);
            if (l_iPos != -1)
              {
                l_iPos++;
              }
            else
              {
                l_iPos = -1;
              }
          }
        return l_iPos;
      } 

    @Override
    protected synchronized int rechercheDichotomiqueClasse(WDObjet[] p_pTabElement, WDObjet[] p_tbValeur, String[] p_tbChampsCompare)
      {
        int l_iPos;
        if (p_pTabElement == null)
          {
            l_iPos = -1;
          }
        else
          {
            if (getNbDimension() > 1)
              {
                WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[4]));
              }
            
            String l_sFieldName = p_tbChampsCompare[0];
            WDObjet l_pValeur = p_tbValeur[0];
            
            ValueReader l_pFieldAccessor = null;
            if(allocateur.getTypeWL() != 111)
              {
                Class<?> l_pTypeClasseWD = allocateur.getClasseWD();            
                Field l_pChamp = ReflectionUtils.findField(l_pTypeClasseWD, l_sFieldName,s_tabMsg[5]);
                if(l_pChamp == null)
                  {
                    l_pChamp = ReflectionUtils.findField(l_pTypeClasseWD, l_sFieldName,s_tabMsg[3]);
                  }
                if(l_pChamp == null)
                  {
                    WDErreurManager.throwMessage(WDMSG.formatMessage2(s_tabMsg[6],l_sFieldName, ReflectionUtils.getSimpleClassName(l_pTypeClasseWD)));
                  }          
                // Access checks are turned off, so the reader can get the field's value even when
                // it is not public.
                l_pChamp.setAccessible(true);       
                l_pFieldAccessor = new FieldValueReader(this,l_pChamp);
              }
            else
              {
                EWDPropriete l_pEnumPropriete = EWDPropriete.getPropByName(l_sFieldName);
                if(l_pEnumPropriete!=null)
                  {
                    l_pFieldAccessor = new PropertyReader(this,l_pEnumPropriete);
                  }
                else
                  {
                    WDErreurManager.throwMessage(WDMSG.formatMessage2(s_tabMsg[6],l_sFieldName,ValueConverter.getTypeLabel(allocateur.getTypeWL())));
                  }
              }
            
            // As in rechercheDichotomique, the upper bound is the array length, and the result is
            // made 1-based below.
            l_iPos = dichotomieTableauClasse(p_pTabElement, l_pValeur, 0, p_pTabElement.length,l_pFieldAccessor);
            
            if (l_iPos != -1)
              {
                l_iPos++;
              }
            else
              {
                l_iPos = -1;
              }
          }
        return l_iPos;
      } 

    @Override
    protected synchronized int rechercheMultiColonne(WDObjet[] p_pTabElement, WDObjet[] p_pElementRecherche, int p_iMode, int p_iDebut, int[] p_pPosColonne)
      {
        int l_iPos = -1;
        if (p_pTabElement == null)
          {
            compteur = -1;
          }
        else
          {
            /*-----Recherche Premier,Suivant, Precedent, Dernier----------*/
            boolean l_bRoyalties = p_iMode != 4 && p_iMode != 5;
            if (p_iDebut == -1)
              {
                p_iDebut = trouverIndice(p_iMode, p_pTabElement.length);
                if (p_iDebut < 0)
                  {
                    compteur = -1;
                    return l_iPos;
                  }
              }
            if (l_bRoyalties)
              {
                for (; p_iDebut < p_pTabElement.length; p_iDebut++)
                  {
                    if (p_pTabElement[p_iDebut].get(p_pPosColonne[0]).opEgal(p_pElementRecherche[1]))
                      {
                        // la première colonne correspond
                        boolean l_bEgalite = true;
                        int k = 1;
                        // Stops at the first column that differs, leaving l_bEgalite false.
                        while (l_bEgalite && k < p_pPosColonne.length)
                          {
                            // on compare tous les autres elements;
                            l_bEgalite = get(p_iDebut+1).get(p_pPosColonne[k]).opEgal(p_pElementRecherche[k+1]);
                            k++;
                          }
                        if (l_bEgalite)
                          {
                            compteur = p_iDebut;
                            return compteur + 1;
                          }
                      }
                  }
              }
            else // on cherche en décroissant à partir du point
              // donné.
              {
                for (; p_iDebut >= 0; p_iDebut--)
                  {
                    if (p_pTabElement[p_iDebut].get(p_pPosColonne[0]).opEgal(p_pElementRecherche[1]))
                      {
                        // la première colonne correspond
                        boolean l_bEgalite = true;
                        int k = 1;
                        while (l_bEgalite && k < p_pPosColonne.length)
                          {
                            // on compare tous les autres elements;
                            l_bEgalite = get(p_iDebut+1).get(p_pPosColonne[k]).opEgal(p_pElementRecherche[k+1]);
                            k++;
                          }
                        if (l_bEgalite)
                          {
                            compteur = p_iDebut;
                            return compteur + 1;
                          }
                      }
                  }
              }
            // aucun élément trouvé
            compteur = -1;
          }
        return l_iPos;
      } 

    @Override
    protected synchronized int rechercheTableauClasse(WDObjet[] p_pTabElement, String[] p_tbChampsCompare, WDObjet[] p_tbValeur, int p_iMode, int p_iDebut)
      {
        int l_iPos = -1;
        if(this.getNbDimension() > 1)
        {
          WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[4]));
        }
        if (p_pTabElement == null)
          {
            compteur = -1;
          }
        else
          {
            ValueReader[] l_pTabFieldAccessors = new ValueReader[p_tbChampsCompare.length];

            // Type code 111 uses properties found through EWDPropriete; any other code uses
            // reflected fields, found as in rechercheDichotomiqueClasse.
            if(allocateur.getTypeWL() != 111)
              {
                Class<?> l_pTypeClasseWD = allocateur.getClasseWD();
                
                String l_sFieldName;
                for(int inc=0;inc<p_tbChampsCompare.length;inc++)
                  {
                    l_sFieldName = p_tbChampsCompare[inc];
                    
                    Field l_pChamp = ReflectionUtils.findField(l_pTypeClasseWD, l_sFieldName,s_tabMsg[5]);
                    if(l_pChamp == null)
                      {
                        l_pChamp = ReflectionUtils.findField(l_pTypeClasseWD, l_sFieldName,s_tabMsg[3]);
                      }
                    if(l_pChamp == null)
                      {
                        WDErreurManager.throwMessage(WDMSG.formatMessage2(s_tabMsg[6],l_sFieldName,ReflectionUtils.getSimpleClassName(l_pTypeClasseWD)));
                      }
                    l_pChamp.setAccessible(true);              
                    l_pTabFieldAccessors[inc] = new FieldValueReader(this,l_pChamp);
                  }
              }
            else
              {
                String l_sFieldName;
                for(int inc=0;inc<p_tbChampsCompare.length;inc++)
                  {
                    l_sFieldName = p_tbChampsCompare[inc];
                    EWDPropriete l_pEnumPropriete = EWDPropriete.getPropByName(l_sFieldName);
                    if(l_pEnumPropriete!=null)
                      {
                        l_pTabFieldAccessors[inc] = new PropertyReader(this,l_pEnumPropriete);
                      }
                    else
                      {
                        WDErreurManager.throwMessage(WDMSG.formatMessage2(s_tabMsg[6],l_sFieldName,ValueConverter.getTypeLabel(allocateur.getTypeWL())));
                      }
                  }
                
              }
              
            /*-----Recherche Premier,Suivant, Precedent, Dernier----------*/
            boolean l_bRoyalties = p_iMode != 4 && p_iMode != 5;        
            if (p_iDebut == -1)
              {
                p_iDebut = trouverIndice(p_iMode, p_pTabElement.length);
                if (p_iDebut < 0)
                  {
                    compteur = -1;
                    return l_iPos;
                  }
              }
            if (l_bRoyalties)
              {
                final int l_iSize = p_pTabElement.length;
                
                boolean l_bEgalite;
                int k = 0;
                int l_iPosLocale=-1;
                
                for (; p_iDebut < l_iSize; p_iDebut++)
                  {
                  	l_iPosLocale=-1;
                  	
                    int l_iSize2 = l_pTabFieldAccessors.length;
                    k=0;
                    while(k<l_iSize2)
                      {    
                        l_bEgalite = false;
                        try 
                          {
                            // Any exception while checking the type, reading or comparing ends the
                            // whole search with -1 and leaves compteur as it was.
                            l_bEgalite = l_pTabFieldAccessors[k].read((WDObjet)p_pTabElement[p_iDebut].checkType(ObjetPOO.class)).opEgal(p_tbValeur[k]);
                          }
                        catch(Exception e)
                          {
                            return l_iPos;
                          } 
                        if(!l_bEgalite)
                          {
                          	l_iPosLocale = -1;
                          	break;
                          }
                        // l_iPosLocale holds the element index only while every member read so far
                        // matched; a single mismatch resets it and leaves the loop.
                        l_iPosLocale = p_iDebut; 
                        k++;
                      }

                    if (l_iPosLocale>=0)
                      {
                        try {
                          compteur = p_iDebut;
                        }
                        catch(Exception e)
                          {
                            throw e;
                          }  
                        return compteur + 1;
                      }
                  }
              }
            else // on cherche en décroissant à partir du point
              // donné.
              {
                boolean l_bEgalite;
                int k = 0;
                int l_iPosLocale=-1;
                
                for (; p_iDebut >= 0; p_iDebut--)
                  {
                    l_iPosLocale=-1;
                    
                    int l_iSize2 = l_pTabFieldAccessors.length;
                    k=0;
                    while(k<l_iSize2)
                      {    
                        l_bEgalite = false;
                        try 
                          {
                            // The backward scan applies the same all-members rule as the forward
                            // one.
                            l_bEgalite = l_pTabFieldAccessors[k].read((WDObjet)p_pTabElement[p_iDebut].checkType(ObjetPOO.class)).opEgal(p_tbValeur[k]);
                          }
                        catch(Exception e)
                          {
                            return l_iPos;
                          } 
                        if(!l_bEgalite)
                          {
                            l_iPosLocale = -1;
                            break;
                          }
                        l_iPosLocale = p_iDebut; 
                        k++;
                      }

                    if (l_iPosLocale>=0)
                      {
                        try {
                          compteur = p_iDebut;
                        }
                        catch(Exception e)
                          {
                            throw e;
                          }  
                        return compteur + 1;
                      }
                  }
              }
            // aucun élément trouvé
            compteur = -1;
          }
        return l_iPos;
      } 

    @Override
    public void redimensionner(int[] p_pNbElementParDimension,int p_iProfondeur)
      {
        if (p_pNbElementParDimension.length != nbDimensions)
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[2]));
          }
        
        if(nbDimensions>1)
          {
            nbColonnes = p_pNbElementParDimension[1];
          }

        // Mise à jour du nb d'élément
        nbElementsSimple = Math.max(0,p_pNbElementParDimension[p_iProfondeur]);
        
        // The given array is stored, not copied, and is the same one that reaches every child
        // through the recursion below.
        nbElementsParDimension = p_pNbElementParDimension;
        
        if(profondeur != nbDimensions)
          {
            WDTableauSimple[] l_aTableau = new WDTableauSimple[nbElementsSimple];
            
            // reprise des sous-tableaux existants
            System.arraycopy(sousTableaux, 0, l_aTableau, 0, Math.min(sousTableaux.length,l_aTableau.length));
            int l_iNewProfondeur = p_iProfondeur + 1;
            if(l_aTableau.length>sousTableaux.length)
              {
                // Création des éléments d'un coté...
                for(int i=sousTableaux.length;i<l_aTableau.length;i++)
                  {                    
                    // New children are built by the private constructor with the number of
                    // dimensions left below this level; for a two-dimension array at new depth 1,
                    // that is one.
                    l_aTableau[i] = new WDTableauSimple(nbDimensions-l_iNewProfondeur, p_pNbElementParDimension, l_iNewProfondeur,typeElementCode,allocateur);
                  }
              }
            // Réallocation des éléments de l'autre
            for(int i=0;i<l_aTableau.length;i++)
              {                    
                // New children already have the requested size, but the call still gives every
                // child the new sizes array and column count.
                l_aTableau[i].redimensionner(p_pNbElementParDimension,l_iNewProfondeur);
              }
            
            sousTableaux = l_aTableau;
          }
        else
          {
            if(nbElementsSimple>tabValeurs.size())
              { // Ajout d'éléments à la fin
                tabValeurs.ensureCapacity(nbElementsSimple);
                for(int i=tabValeurs.size();i<nbElementsSimple;i++)
                  {
                    tabValeurs.add(AllocationFactory.cVar(typeElementCode, allocateur));
                  }
              }
            else if(nbElementsSimple<tabValeurs.size())
              { // suppression d'éléments
                // Removing from the last index downward keeps the indices of the cells still to be
                // removed valid.
                for(int i=tabValeurs.size();i>nbElementsSimple;i--)
                  {
                    tabValeurs.remove(i-1);
                  }
              }                
          }
      } 

    @Override
    public synchronized void supprimerElement(int p_iPos)
      {
        if (nbDimensions == 1)
          {
            if(p_iPos<1 || p_iPos>nbElementsSimple)
              {
                WDErreurManager.throwMessage(WDMSG.formatMessage3(s_tabMsg[11],"","" + nbElementsSimple,"" + p_iPos));
              }
            tabValeurs.remove(ValueConverter.decrementPositive(p_iPos));
            nbElementsSimple--;
            nbElementsParDimension[0]--;
          }
        else
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[12]));
          }
      } 

    @Override
    public synchronized void supprimerTout()
      {
        nbElementsSimple = 0;
        nbColonnes = 0;
        compteur  = 0;

        if (nbElementsParDimension != null)
          {
            for (int i = 0; i <nbElementsParDimension.length; i++)
              {
                // on force les occurrences à 0
                nbElementsParDimension[i] = 0;
              }
          }

        if (tabValeurs != null)
          {
            tabValeurs.clear();
          }

        if (sousTableaux != null)
          {
            for (int i = 0, l_iNb = sousTableaux.length; i < l_iNb; i++)
              {
                sousTableaux[i].supprimerTout();
              }
            sousTableaux = new TableauBase[0];
          }
      } 

    @Override
    protected synchronized void trier(boolean p_bCroissant)
      {
        if (isTableauClasse())
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[1]));
          }

        if (nbDimensions <= 2)
          {
            if (nbDimensions == 1)
              {
                if (tabValeurs != null)
                  {
                    java.util.Collections.sort(tabValeurs, new BooleanComparator(p_bCroissant));
                  }
              }
            else if (sousTableaux != null)
              {
                Arrays.sort(sousTableaux, new ColumnComparator(1, p_bCroissant));
              }
          }
        else
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[0]));
          }
      } 

    @Override
    protected synchronized void trierColonne(int p_iPosColonne, boolean p_bCroissant)
      {
        if (isTableauClasse())
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[1]));
          }

        if (getNbDimension() == 1)
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[7]));
          }
        if (p_iPosColonne < 1 || p_iPosColonne > getNbColonne())
          {
            WDErreurManager.throwMessage(WDMSG.formatMessage2(s_tabMsg[18],String.valueOf(p_iPosColonne),String.valueOf(getNbColonne())));
          }
          
        if (nbDimensions <= 2)
          {
            if (sousTableaux != null)
              {
                Arrays.sort(sousTableaux, new ColumnComparator(p_iPosColonne, p_bCroissant));
              }
          }
        else
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[0]));
          }
      } 

    @Override
    protected synchronized void trierColonnes(int[] p_pPosColonne)
      {
        if (isTableauClasse())
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[1]));
          }

        if (getNbDimension() == 1)
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[7]));
          }
        if (nbDimensions <= 2)
          {
            if (sousTableaux != null)
              {
                Arrays.sort(sousTableaux, new MultiColumnComparator(p_pPosColonne));
              }
          }
        else
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[0]));
          }
      } 

    @Override
    protected synchronized void trierTableauAvecCallback(WDCallback p_pCallback)
      {
        if (nbDimensions == 1)
          {
            if (tabValeurs != null)
              {
                java.util.Collections.sort(tabValeurs, new CallbackComparator(p_pCallback));
              }
          }
        else
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[19]));
          }
      } 

    @Override
    protected synchronized void trierTableauClasse(String p_infoTri)
      {
        String[] l_tbInfo = p_infoTri.split("");
		
        ValueReader[] l_pTabFieldAccessors = new ValueReader[l_tbInfo.length];
        // Directions are stored at the same index as their readers, so the comparator can pair
        // them.
        boolean l_bSensAsc[] = new boolean[l_tbInfo.length];
        
        String l_sFieldName;
        
        Class<?> l_pTypeClasseWD = allocateur.getClasseWD();
        for(int n=0;n<l_tbInfo.length;n++)
          {
            l_sFieldName = l_tbInfo[n];
            // Empty entries get no reader and no explicit direction.
            if(l_sFieldName.equals(""))
              {
                continue;
              }
            // préfixe '+' ou '-' : sens du tri pour ce membre
            switch (l_sFieldName.charAt(0))
              {
                case '+' :
                  l_bSensAsc[n] = true;
                  l_sFieldName = l_sFieldName.substring(1,l_sFieldName.length());
                  break;
                case '-' :
                  l_bSensAsc[n] = false;
                  l_sFieldName = l_sFieldName.substring(1,l_sFieldName.length());
                  break;
                default :
                  l_bSensAsc[n] = true;
                  break;
              }
            if(allocateur.getTypeWL() != 111)
              {
                Field l_pChamp = ReflectionUtils.findField(l_pTypeClasseWD, l_sFieldName,s_tabMsg[5]);
                if(l_pChamp == null)
                  {
                    l_pChamp = ReflectionUtils.findField(l_pTypeClasseWD, l_sFieldName,s_tabMsg[3]);
                  }
                if(l_pChamp == null)
                  {
                    WDErreurManager.throwMessage(WDMSG.formatMessage2(s_tabMsg[6],l_sFieldName,ReflectionUtils.getSimpleClassName(l_pTypeClasseWD)));
                  }
                l_pChamp.setAccessible(true);              
                l_pTabFieldAccessors[n] = new FieldValueAccessor(this,l_pChamp);
              }
            else
              {
                EWDPropriete l_pEnumPropriete = EWDPropriete.getPropByName(l_sFieldName);
                if(l_pEnumPropriete!=null)
                  {
                    l_pTabFieldAccessors[n] = new PropertyReader(this,l_pEnumPropriete);
                  }
                else
                  {
                    WDErreurManager.throwMessage(WDMSG.formatMessage2(s_tabMsg[6],l_sFieldName,ReflectionUtils.getSimpleClassName(l_pTypeClasseWD)));
                  }
              }
          }
        // The sort runs only after every member has been resolved, so an unknown member raises its
        // message before any element moves.
        if (nbDimensions == 1)
          {
            if (tabValeurs != null)
              {
                java.util.Collections.sort(tabValeurs, new MultiFieldComparator(l_pTabFieldAccessors,l_bSensAsc));
              }
          }
        else
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[4]));
          }
      } 

    @Override
    protected boolean verifCompatAffectation(TableauBase p_tableau)
      {
        return p_tableau instanceof WDTableauSimple;
      } 

    @Override
    public synchronized void versChaine(StringBuffer p_charBuffer, String p_delItem, String p_delSubItem)
      {
        String l_s = null;
        if (nbDimensions > 2)
          {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(s_tabMsg[21]));
          }

        String l_delItem = null;
        // A one-dimensional array uses p_delItem between cells. Otherwise p_delSubItem is used, so
        // a child of a two-dimension array, which holds the total dimension count, separates its
        // cells with the sub-item separator.
        if (getNbDimension() == 1)
          {
            l_delItem = p_delItem;
          }
        else
          {
            l_delItem = p_delSubItem;
          }

        // Vérification de la compatibilité
        if(allocateur != null && typeElementCode != 36)
          {

            String l_sNomClasse = ReflectionUtils.getSimpleClassName(allocateur.getClasseWD());
            if(l_sNomClasse.startsWith(s_tabMsg[22]))
              {
                l_sNomClasse = l_sNomClasse.substring(s_tabMsg[22].length(), l_sNomClasse.length());
              }
            WDErreurManager.throwMessage(WDMSG.formatMessageAlt(s_tabMsg[20],l_sNomClasse));
          }

        if (sousTableaux != null)
          {
            // on est dans un tableau à deux dimensions. on
            // demande à chaque matrice de remplir le Buffer
            for (int i = 0, l_iNb = sousTableaux.length; i < l_iNb; i++)
              {
                // ajout du séparateur de sous tableau si besoin
                // les enfants ne savent pas à qui ils appartiennent.
                if (i > 0)
                  {
                    // The parent writes the separator between rows, because a child does not know
                    // its place among its siblings.
                    p_charBuffer.append(p_delItem);
                  }
                // The child receives the separator chosen above as its p_delSubItem.
                sousTableaux[i].versChaine(p_charBuffer, p_delItem, l_delItem);
              }
          }
        else if (tabValeurs != null)
          {
            // c'est un tableau simple. On y va à la mano.
            int l_iNb = tabValeurs.size();
            for (int j = 0; j <l_iNb; j++)
              {
                if (j > 0)
                  {
                    p_charBuffer.append(l_delItem);
                  }
                switch (typeElementCode) 
                  {
                    case 17 :
                    case 81 :
                      l_s = tabValeurs.get(j).getString();
                      // For codes 17 and 81, an empty string is written as one '\0' character
                      // instead of nothing.
                      if (l_s.equals(""))
                        {
                          l_s = String.valueOf('\0');
                        }
                      p_charBuffer.append(l_s);
                      break;
                    case 36 :
                      // Code 36 cells write their members joined by p_delSubItem.
                      MembersStringConvertible l_objet = (MembersStringConvertible) tabValeurs.get(j);
                      p_charBuffer.append(l_objet.membresVersChaine(p_delSubItem));
                      break;
                    case 27 :
                      // Code 27 cells are cast to WDDuree and written as their millisecond count.
                      WDDuree l_duree = (WDDuree) tabValeurs.get(j);
                      p_charBuffer.append(l_duree._getMilliSeconde());
                      break;
                    default :
                      p_charBuffer.append(tabValeurs.get(j).getString());
                      break;
                  }
              }
          }
      } // public synchronized void versChaine(StringBuffer p_charBuffer,String p_delItem,String p_delSubItem)
	
    /**
     * Message texts that the rest of the class uses by position, built once when the class loads
     * through prepareChars and decodeChars. The indices used elsewhere must stay in step with this
     * order.
     */
    private static final String[] s_tabMsg =
    {
        decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
       ,decodeChars(prepareChars(""))
    };
  }
