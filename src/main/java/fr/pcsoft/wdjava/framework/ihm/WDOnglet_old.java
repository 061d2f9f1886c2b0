/*
 * Implements a tab control as an ordered list of panes shown through a tab host view, with its
 * child fields managed by a container manager. Panes are appended by ajouterVolet, which gives
 * each one its zero-based index in the host. The public value is the one-based index of the
 * selected tab, converted on every read and write. Lifecycle, persistence, reset, anchoring and
 * navigation calls are passed to the container manager alongside or instead of the inherited field
 * behaviour. The changementEnCours flag is raised while panes are added or the tab is changed from
 * code.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.laf.style.StyleVolet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.Iterator;
import java.util.LinkedList;

public class WDOnglet_old
  extends AltitudeItem
  implements ConteneurOnglet
{
  /**
   * Message keys: the first builds the out-of-range pane error in get, and the second gives the
   * type name in getNomType.
   */
  private static final String[] lookupKeys = { decode(toCharArray("")), decode(toCharArray("")) };
  public static final int HAUTEUR_BARRE_BOUTON = 65;
  private String libelle = "";
  private LinkedList volets = new LinkedList();
  /**
   * One-based position of the pane to select at start; with 0 no pane ever matches, because pane
   * counts start at 1.
   */
  private int valeurInitiale = 0;
  /**
   * Kept at zero or above by setImageEtat.
   */
  private int imageEtat = 1;
  boolean changementEnCours = false;
  StyleVolet style = StyleVolet.getDefault();
  protected WDConteneurManager conteneurManager = new OngletConteneurManager(this);
  private TabHostOnglet tabHost = null;
  
  public WDOnglet_old()
  {
    // The host is set up immediately after it is created, before any pane is added through
    // addVolet.
    this.tabHost = new TabHostOngletChamp(this, ActivityHolder.getActivity());
    this.tabHost.setup();
  }
  
  @Override
  boolean isNavigable()
  {
    return true;
  }
  
  @Override
  public void activerEcouteurModification()
  {
    // Registering the listener is separate from construction, so tab switches are reported only
    // after this has been called.
    this.tabHost.setOnTabChangedListener(new EcouteurChangementOnglet(this));
  }
  
  @Override
  public void ajouter(String paramString, ObjetAPCode paramObjet)
  {
    this.conteneurManager.ajouterObjetAPCode(paramString, paramObjet);
  }
  
  /**
   * Appends a pane to the list and the host, then applies its initial selection, state and
   * visibility; the finally block lowers changementEnCours even if a step throws.
   */
  public void ajouterVolet(WDVoletOnglet paramWDVoletOnglet)
  {
    this.changementEnCours = true;
    try
    {
      this.volets.add(paramWDVoletOnglet);
      this.tabHost.addVolet(paramWDVoletOnglet.getPanel(), paramWDVoletOnglet._getLibelle());
      int i = getNbVoletTotal();
      // The index is the count after adding, minus one: the third pane added gets index 2, which
      // matches its tab position in the host.
      paramWDVoletOnglet.setIndice(i - 1);
      // Selects this pane when its one-based position equals valeurInitiale: with valeurInitiale
      // 2, the second pane gives i = 2 and selects tab 1. A pane that is hidden at start is not
      // selected.
      if ((i == this.valeurInitiale) && (paramWDVoletOnglet.visibleInitial)) {
        this.tabHost.setCurrentTab(this.valeurInitiale - 1);
      }
      // State and visibility are applied after setIndice, because WDVoletOnglet forwards them to
      // the host only when its index is zero or more.
      paramWDVoletOnglet.setEtat(paramWDVoletOnglet.etatInitial);
      if (!paramWDVoletOnglet.visibleInitial) {
        paramWDVoletOnglet.setVisible(false);
      }
    }
    finally
    {
      this.changementEnCours = false;
    }
  }
  
  @Override
  public void appliquerAncrage(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    this.conteneurManager.appliquerAncrage(paramInt1, paramInt2, paramInt3, paramInt4);
  }
  
  /**
   * Colour and transparency setters do nothing for this control.
   */
  @Override
  protected void appliquerCouleur(int paramInt) {}
  
  @Override
  protected void appliquerCouleurFond(int paramInt) {}
  
  @Override
  protected void appliquerCouleurFondTransparent() {}
  
  @Override
  protected void appliquerTransparent() {}
  
  int getCurrentTabIndex()
  {
    return this.tabHost.getCurrentTab();
  }
  
  final int getImageEtatValue()
  {
    return this.imageEtat;
  }
  
  @Override
  public void ecranVersFichier(String paramString)
  {
    super.ecranVersFichier(paramString);
    this.conteneurManager.ecranVersFichier(paramString);
  }
  
  @Override
  public void fichierVersEcran(String paramString)
  {
    super.fichierVersEcran(paramString);
    this.conteneurManager.fichierVersEcran(paramString);
  }
  
  @Override
  public void finInit()
  {
    // init, postInit and finInit each run the children's p-code before the inherited step.
    this.conteneurManager.execPCodeFinInit();
    super.finInit();
  }
  
  @Override
  public WDObjet get(int paramInt)
  {
    WDObjet localWDObjet = null;
    // The index is one-based: with three panes, 1 to 3 are valid, while 0 or 4 raise the error
    // built from the index, the control name and the pane count. The result stays null on that
    // path.
    if ((paramInt > 0) && (paramInt <= getNbVoletTotal())) {
      localWDObjet = (WDVoletOnglet)this.volets.get(paramInt - 1);
    } else {
      WDErreurManager.throwMessage(WDMSG.formatMessage4(lookupKeys[0], "" + paramInt, getNom().getString(), "", String.valueOf(getNbVoletTotal())));
    }
    return localWDObjet;
  }
  
  @Override
  public View getCompConteneur()
  {
    return this.tabHost;
  }
  
  @Override
  public View getCompPrincipal()
  {
    return this.tabHost;
  }
  
  @Override
  public ObjetAPCode getFils(String paramString)
  {
    return this.conteneurManager.getObjAPCodeByName(paramString, true);
  }
  
  @Override
  public ObjetAPCode getFilsDirect(String paramString)
  {
    return this.conteneurManager.getObjAPCodeByName(paramString, false);
  }
  
  @Override
  public WDEntier getImageEtat()
  {
    return new WDEntier(getImageEtatValue());
  }
  
  @Override
  public WDChaine getLibelle()
  {
    return new WDChaine(this.libelle);
  }
  
  @Override
  public Iterator getLstFils()
  {
    return this.conteneurManager.getIterateurObjet();
  }
  
  public int getNbVoletTotal()
  {
    return this.volets.size();
  }
  
  @Override
  public String getNomType()
  {
    return WDMSG.getFormattedMessage(lookupKeys[1]);
  }
  
  @Override
  public WDEntier getOccurrence()
  {
    return new WDEntier(this.volets.size());
  }
  
  @Override
  public WDObjet getValeur()
  {
    // Converts the host's zero-based tab index to the one-based value.
    return new WDEntier(getCurrentTabIndex() + 1);
  }
  
  @Override
  public WDObjet getValeurInitiale()
  {
    return new WDEntier(this.valeurInitiale);
  }
  
  @Override
  public WDVoletOnglet getVoletFromChamp(IChamp paramChamp)
  {
    // Returns the pane whose panel is the direct parent of the field's container view, or null if
    // there is none; the field must be an AltitudeItem.
    WDVoletOnglet localWDVoletOnglet1 = null;
    Iterator localIterator = this.volets.iterator();
    while (localIterator.hasNext())
    {
      WDVoletOnglet localWDVoletOnglet2 = (WDVoletOnglet)localIterator.next();
      View localView = ((AltitudeItem)paramChamp).getCompConteneur();
      if (localView.getParent() == localWDVoletOnglet2.getPanel())
      {
        localWDVoletOnglet1 = localWDVoletOnglet2;
        break;
      }
    }
    return localWDVoletOnglet1;
  }
  
  public final View getVoletUI(int paramInt)
  {
    // The index is zero-based and counts the children of the host's tab widget.
    return this.tabHost.getTabWidget().getChildAt(paramInt);
  }
  
  public WDOnglet_old getWDOngletThis()
  {
    return this;
  }
  
  @Override
  public void init()
  {
    this.conteneurManager.execPCodeInit();
    super.init();
  }
  
  @Override
  public void installerChamp(DescriptionChamp paramDescription) {}
  
  @Override
  protected boolean isChampFocusable()
  {
    return true;
  }
  
  @Override
  public boolean isConteneur()
  {
    return true;
  }
  
  @Override
  public boolean isOnglet()
  {
    return true;
  }
  
  @Override
  public void majOrdreNavigation(ThemedWindow paramThemedWindow)
  {
    this.conteneurManager.majOrdreNavigation(paramThemedWindow);
  }
  
  @Override
  public void majPlan(int paramInt)
  {
    super.majPlan(paramInt);
    this.conteneurManager.majPlan(paramInt);
  }
  
  @Override
  public void parcourirChamp(VisiteurChamp paramVisiteur, boolean paramBoolean)
  {
    this.conteneurManager.parcourirChamp(paramVisiteur, paramBoolean);
  }
  
  @Override
  public void parcourirObjetAPCode(VisiteurChamp paramVisiteur, boolean paramBoolean)
  {
    // Walks the same children as parcourirChamp, using the same visitor and flag.
    this.conteneurManager.parcourirChamp(paramVisiteur, paramBoolean);
  }
  
  @Override
  protected void postInit()
  {
    this.conteneurManager.execPCodePostInit();
    super.postInit();
  }
  
  @Override
  public void raz(boolean paramBoolean)
  {
    super.raz(paramBoolean);
    this.conteneurManager.raz(paramBoolean);
  }
  
  @Override
  public void release()
  {
    // After release, the host, the pane list and the manager are null, so no other method may be
    // called; each pane is released before the list is cleared.
    super.release();
    this.tabHost = null;
    this.libelle = null;
    this.style = null;
    if (this.volets != null)
    {
      Iterator localIterator = this.volets.iterator();
      while (localIterator.hasNext())
      {
        WDVoletOnglet localWDVoletOnglet = (WDVoletOnglet)localIterator.next();
        localWDVoletOnglet.release();
      }
      this.volets.clear();
      this.volets = null;
    }
    if (this.conteneurManager != null)
    {
      this.conteneurManager.release();
      this.conteneurManager = null;
    }
  }
  
  @Override
  public boolean restaurerValeur()
  {
    boolean bool = super.restaurerValeur();
    // Runs p-code 17 only when the inherited restore succeeded; the children are restored in
    // either case, and the inherited result is returned.
    if (bool) {
      appelPCode(17);
    }
    this.conteneurManager.restaurerValeur();
    return bool;
  }
  
  @Override
  public void sauverValeur()
  {
    super.sauverValeur();
    this.conteneurManager.sauverValeur();
  }
  
  @Override
  public void setEtat(int paramInt)
  {
    super.setEtat(paramInt);
    // State 0 enables the host and states 1 and 4 disable it; any other value leaves the host's
    // enabled state as it was.
    switch (paramInt)
    {
    case 0: 
      this.etat = paramInt;
      this.tabHost.setEnabled(true);
      break;
    case 1: 
      this.etat = paramInt;
      this.tabHost.setEnabled(false);
      break;
    case 4: 
      this.etat = paramInt;
      this.tabHost.setEnabled(false);
    }
    // The tab widget takes on the host's enabled state, and the visitor then passes the new state
    // to the children.
    this.tabHost.getTabWidget().setEnabled(this.tabHost.isEnabled());
    VisiteurEtatOnglet localVisiteurEtat = new VisiteurEtatOnglet(this, paramInt);
    parcourirChamp(localVisiteurEtat, false);
  }
  
  protected void setImage(String paramString, boolean paramBoolean) {}
  
  @Override
  public void setImageEtat(int paramInt)
  {
    // Negative values are stored as 0.
    this.imageEtat = Math.max(0, paramInt);
  }
  
  @Override
  public void setLibelle(String paramString)
  {
    this.libelle = paramString;
  }
  
  @Override
  protected void setPersistant(boolean paramBoolean)
  {
    this.persistant = paramBoolean;
  }
  
  @Override
  public void setPositionChamp(int paramInt1, int paramInt2, boolean paramBoolean)
  {
    // The old position must be read before the move, because the children are shifted by the
    // difference: going from x 10 to x 25 moves them by 15.
    int i = _getX();
    int j = _getY();
    super.setPositionChamp(paramInt1, paramInt2, paramBoolean);
    this.conteneurManager.modifPositionChamp(paramInt1 - i, paramInt2 - j, paramBoolean);
  }
  
  protected void setStyleVoletActif(int paramInt1, int paramInt2, StyleVolet paramStyle, int paramInt3, int paramInt4, int paramInt5)
  {
    this.style = paramStyle;
  }
  
  protected void setStyleVoletInactif(int paramInt1, int paramInt2, StyleVolet paramStyle, int paramInt3, int paramInt4, int paramInt5) {}
  
  @Override
  public void setValeur(int paramInt)
  {
    // The value is one-based; anything outside 1 to the tab count is ignored without an error.
    if ((paramInt >= 1) && (paramInt <= this.tabHost.getTabCount()))
    {
      this.changementEnCours = true;
      this.tabHost.setCurrentTab(paramInt - 1);
      this.changementEnCours = false;
    }
  }
  
  @Override
  public void setValeur(WDObjet paramWDObjet)
  {
    setValeur(paramWDObjet.getInt());
  }
  
  @Override
  public void setValeurInitiale(int paramInt)
  {
    // The value is stored before selecting: if no pane exists yet, setValeur ignores it, and
    // ajouterVolet selects the matching pane when it is added.
    this.valeurInitiale = paramInt;
    setValeur(paramInt);
  }
  
  @Override
  public void setValeurInitiale(WDObjet paramWDObjet)
  {
    setValeurInitiale(paramWDObjet.getInt());
  }
  
  // XOR-decodes the characters with a key cycling over five values
  private static String decode(char[] paramArrayOfChar)
  {
    int i = paramArrayOfChar.length;
    for (int j = 0; i > j; j++)
    {
      char c = paramArrayOfChar[j];
      int k;
      switch (j % 5)
      {
      case 0: 
        k = 47;
        break;
      case 1: 
        k = 103;
        break;
      case 2: 
        k = 77;
        break;
      case 3: 
        k = 95;
        break;
      default: 
        k = 77;
      }
      paramArrayOfChar[j] = ((char)(k ^ c));
    }
    // The array is overwritten in place, and the result is interned so that equal keys share one
    // instance.
    return new String(paramArrayOfChar).intern();
  }
  
  private static char[] toCharArray(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    // Only a single-character input gets this extra XOR with 0x4D before decode; longer strings
    // pass through unchanged.
    if (arrayOfChar.length == 1)
    {
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x4D));
    }
    return arrayOfChar;
  }
}
