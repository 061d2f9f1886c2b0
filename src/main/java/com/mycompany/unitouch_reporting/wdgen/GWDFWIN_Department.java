/*
 * Builds a department-picker window: a scrollable looping zone whose rows each hold a label and a
 * checkbox, with a Back button under it that closes the window and two further buttons that start
 * hidden. Setup runs in two steps: creerChamps creates the four controls, then initialiserObjet
 * configures the window and each control and registers each control by name. The looping zone sets
 * up its own columns in initialiserSousObjets, and its init override calls fWD_loadDepartment,
 * which clears the rows and adds two fixed ones. initialiserObjet uses the fields that creerChamps
 * assigns, so creerChamps must run first. WDActiviteFenetre reaches this window through a static
 * field on the project object.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDCaseACocher;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDInterrupteur;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.ih;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;

public class GWDFWIN_Department extends WDFenetre
{
 /**
  * Looping zone listing the departments. Its three child objects are created by the field
  * initializers below when the zone is constructed, so they are non-null by the time
  * initialiserSousObjets runs.
  */
 class GWDLOOP_DEPARTMENT extends WDZoneRepetee
 {
  /**
   * Zone attribute that ties the STC_Department label's value property to the zone under the name
   * Attribute1, so the label's value is held row by row.
   */
  class GWDAttribute1 extends WDAttributZR
  {
   @Override
   public void initialiserSousObjets()
   {
    super.initialiserSousObjets();
   }

   @Override
   public void initialiserObjet()
   {
    super.initialiserObjet();
    this.setNom("Attribute1");
    // mWD_STC_Department is a field of the enclosing zone, set by its initializer at construction;
    // this method runs later from the zone's initialiserSousObjets, so the reference is already
    // set.
    this.setChampAssocie(mWD_STC_Department);
    this.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
    // Calls the enclosing zone's activerEcoute, which is empty in this class, so no listener is
    // added here.
    GWDLOOP_DEPARTMENT.this.activerEcoute();
    terminerInitialisation();
   }
  }

  /**
   * Text column of each row; it takes no input and has no event handlers.
   */
  class GWDSTC_Department extends WDLibelle
  {
   @Override
   public void initialiserSousObjets()
   {
    super.initialiserSousObjets();
   }

   @Override
   public void initialiserObjet()
   {
    super.initialiserObjet();
    // Attaches the label to the current window instance rather than to a new one.
    this.setFenetre(GWDFWIN_Department.this.getWDFenetreThis());
    this.setQuid(2492868214945584479l);
    this.setChecksum("709496102");
    this.setNom("STC_Department");
    this.setType(3);
    this.setTypeSaisie(0);
    this.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0","0","0")));
    // Each multilingual string takes six entries, one per project language; all six are the same
    // here.
    this.setLibelle(WDChaineMultilangue.getString("Department","Department","Department","Department","Department","Department"));
    this.setNote(WDChaineMultilangue.getString("","","","","",""));
    this.setEtatInitial(0);
    // Within a 314-pixel-wide row, the label runs from x 54 to 54 + 255 = 309, to the right of the
    // checkbox, which runs from x 2 to 52.
    this.setPositionInitiale(54,2);
    this.setTailleInitiale(255,36);
    this.setPlan(0);
    this.setCadrageHorizontal(0);
    this.setCadrageVertical(0);
    this.setAncrage(0);
    this.setTailleMin(0,0);
    // 2147483647 is Integer.MAX_VALUE, so the size has no practical upper bound; the same value
    // appears on every control below.
    this.setTailleMax(2147483647,2147483647);
    this.setVisibleInitial(true);
    this.setAltitude(1);
    this.setTauxAncrage(1000,1000,1000,1000);
    this.setEllipse(0);
    this.setPresenceLibelle(true);
    this.setStyleLibelle(16777215,-1,creerPolice("Droid Sans",-9,0),3);
    this.setCadreExterieur(1,-1,1644825,0,4,4);
    activerEcoute();
    terminerInitialisation();
   }

   /**
    * Left empty, so the label registers no event listeners when initialiserObjet calls it.
    */
   @Override
   public void activerEcoute()
   {
   }
  }

  /**
   * Checkbox column of each row, holding one unlabeled option.
   */
  class GWDCheckBox1 extends WDInterrupteur
  {
   class GWDCheckBox1_Option_0 extends WDCaseACocher
   {
    @Override
    public void initialiserSousObjets()
    {
     super.initialiserSousObjets();
    }

    @Override
    public void initialiserObjet()
    {
     super.initialiserObjet();
     this.setLibelle(WDChaineMultilangue.getString("","","","","",""));
     this.setHauteurOption(0);
     this.setStyleLibelleOption(16777215,ih.creerPolice("Droid Sans",-9,0));
     terminerInitialisation();
    }
   }

   /**
    * The option is created with the checkbox but is only attached to it in initialiserSousObjets.
    */
   public GWDCheckBox1_Option_0 mWD_CheckBox1_Option_0 = new GWDCheckBox1_Option_0();
   @Override
   public void initialiserSousObjets()
   {
    super.initialiserSousObjets();
    // The option must be added before positionnerOptions lays out the options, or there would be
    // nothing to lay out.
    this.ajouterOption(mWD_CheckBox1_Option_0);
    this.positionnerOptions();
   }

   @Override
   public void initialiserObjet()
   {
    super.initialiserObjet();
    this.setFenetre(GWDFWIN_Department.this.getWDFenetreThis());
    this.setRectCompPrincipal(0,0,50,42);
    this.setQuid(2492868915027710493l);
    this.setChecksum("711953943");
    this.setNom("CheckBox1");
    this.setType(5);
    this.setLibelle(WDChaineMultilangue.getString("Check box","Selectievakje","Check box","Interrupteur","Check box","Check box"));
    this.setMenuContextuelSysteme();
    this.setNote(WDChaineMultilangue.getString("","","","","",""));
    this.setNavigable(true);
    this.setEtatInitial(0);
    this.setPositionInitiale(2,0);
    this.setTailleInitiale(50,42);
    // Each row's checkbox starts with the value "0".
    this.setValeurInitiale("0");
    this.setPlan(0);
    this.setAncrage(0);
    this.setTailleMin(0,0);
    this.setTailleMax(2147483647,2147483647);
    this.setVisibleInitial(true);
    this.setAltitude(2);
    this.setTauxAncrage(1000,1000,1000,1000);
    this.setNumTab(1);
    this.setNombreColonne(1);
    this.setLettreAppel(65535);
    this.setColonneProportionnelle(true);
    this.setPersistant(false);
    this.setLibelleMultiligne(false);
    this.setHauteurOptionAuto(true);
    // The checkbox caption is switched off, so only the check image and the option, whose caption
    // is empty, are shown.
    this.setPresenceLibelle(false);
    this.setStyleLibelle(16777215,creerPolice("Droid Sans",-9,0),2);
    this.setCadreExterieur(1,-1,1644825,0,4,4);
    this.setImageCoche(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_CBox.png?E12_A6_Radio","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_CBox.png?E12_A6_Radio","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_CBox.png?E12_A6_Radio","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_CBox.png?E12_A6_Radio","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_CBox.png?E12_A6_Radio","##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_CBox.png?E12_A6_Radio"),6);
    // Listeners are enabled first, then the option is attached through initialiserSousObjets, and
    // terminerInitialisation comes last. The label skips the middle step because it has no
    // sub-objects.
    activerEcoute();
    initialiserSousObjets();
    terminerInitialisation();
   }

   @Override
   public void activerEcoute()
   {
   }
  }

  public GWDAttribute1 mWD_Attribute1 = new GWDAttribute1();
  public GWDSTC_Department mWD_STC_Department = new GWDSTC_Department();
  public GWDCheckBox1 mWD_CheckBox1 = new GWDCheckBox1();
  /**
   * Registers the attribute first and then the two controls under their names, and only after that
   * calls creerAttributAuto, so it runs once all three are registered.
   */
  @Override
  public void initialiserSousObjets()
  {
   super.initialiserSousObjets();
   mWD_Attribute1.initialiserObjet();
   this.ajouterAttributZR(mWD_Attribute1);
   mWD_STC_Department.initialiserObjet();
   this.ajouterChamp("STC_Department", mWD_STC_Department);
   mWD_CheckBox1.initialiserObjet();
   this.ajouterChamp("CheckBox1", mWD_CheckBox1);
   this.creerAttributAuto();
  }

  @Override
  public void initialiserObjet()
  {
   super.initialiserObjet();
   this.setFenetre(GWDFWIN_Department.this.getWDFenetreThis());
   // The row is 314 by 40, matching setParamAffichage below. Both columns fit across it: checkbox
   // from x 2 to 52, label from x 54 to 309.
   this.setRectCompPrincipal(1,1,314,40);
   this.setQuid(2492868214945453407l);
   this.setChecksum("709377342");
   this.setNom("LOOP_DEPARTMENT");
   this.setType(30);
   this.setLibelle(WDChaineMultilangue.getString("","","","Zone répétée","",""));
   this.setMenuContextuelSysteme();
   this.setNote(WDChaineMultilangue.getString("","","","","",""));
   this.setNavigable(true);
   this.setEtatInitial(0);
   this.setPositionInitiale(2,2);
   // At (2,2) with height 366 the zone ends at y 368, which leaves room for the button row that
   // starts at y 376.
   this.setTailleInitiale(316,366);
   this.setValeurInitiale("");
   this.setPlan(0);
   this.setAncrage(0);
   this.setTailleMin(0,0);
   this.setTailleMax(2147483647,2147483647);
   this.setVisibleInitial(true);
   this.setAltitude(4);
   this.setTauxAncrage(1000,1000,1000,1000);
   this.setNumTab(1);
   this.setModeAscenseur(1,1);
   this.setModeSelection(99);
   this.setSaisieEnCascade(false);
   this.setLettreAppel(65535);
   this.setEnregistrementSortieLigne(true);
   this.setPersistant(false);
   this.setParamAffichage(0,1,314,40);
   this.setBtnEnrouleDeroule(true);
   // Fast scrolling is turned off, and null is passed for its second argument.
   this.setScrollRapide(false,null);
   this.setDeplacementParDnd(0);
   this.setSwipe(0);
   this.setPresenceLibelle(false);
   this.setStyleLibelle(16777215,creerPolice("Droid Sans",-9,0),0);
   this.setCadreExterieur(2,-1,1644825,0,4,4);
   // The two int arrays and the trailing numbers are passed as they are; the same nine-value array
   // is used for the buttons' backgrounds.
   this.setCadreCelluleSelection9Images("##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4",new int[]{1,4,1,2,2,2,1,4,1},new int[]{4,4,4,4},1,5);
   this.setStyleSeparateurVerticaux(true,1644825);
   this.setStyleSeparateurHorizontaux(3,16777215);
   this.setCouleurCellule(1644825,1644825,0,47102);
   this.setDessinerLigneVide(false);
   activerEcoute();
   // Sub-objects are initialised after the zone's own properties are set, and
   // terminerInitialisation comes last, the same order the checkbox uses.
   initialiserSousObjets();
   terminerInitialisation();
  }

  @Override
  public void activerEcoute()
  {
  }

  /**
   * Each time the zone runs init, the rows are rebuilt through fWD_loadDepartment; its boolean
   * result is ignored here.
   */
  @Override
  public void init()
  {
   super.init();
   fWD_loadDepartment();
  }
 }

 /**
  * Activity wrapper whose getFenetre hands the framework this window.
  */
 public static class WDActiviteFenetre extends WDActivite
 {
  @Override
  protected WDFenetre getFenetre()
  {
   // Reads the static ms_Project field and casts it. If the field holds some other window type the
   // cast throws ClassCastException; if it is null, null is returned.
   return ((GWDFWIN_Department)GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Department);
  }
 }

 /**
  * Button labeled "X" that starts hidden, since setVisibleInitial is false. Its activerEcoute is
  * empty and it has no click override, so this class gives it no click behavior.
  */
 class GWDBTN_Period_2 extends WDBouton
 {
  @Override
  public void initialiserSousObjets()
  {
   super.initialiserSousObjets();
  }

  @Override
  public void initialiserObjet()
  {
   super.initialiserObjet();
   this.setFenetre(GWDFWIN_Department.this.getWDFenetreThis());
   this.setQuid(2492868214945322335l);
   this.setChecksum("709234414");
   this.setNom("BTN_Period_2");
   this.setType(4);
   this.setLibelle(WDChaineMultilangue.getString("X","X","X","X","X","X"));
   this.setMenuContextuelSysteme();
   this.setNote(WDChaineMultilangue.getString("","","","","",""));
   this.setNavigable(false);
   this.setEtatInitial(4);
   // The three buttons share one row, each 104 wide: Back at x 2, this one at 2 + 104 + 2 = 108,
   // and Ok at 108 + 104 + 2 = 214, ending at 318 inside the 320-wide window.
   this.setPositionInitiale(108,376);
   this.setTailleInitiale(104,54);
   this.setPlan(0);
   this.setAncrage(5);
   this.setImageEtat(1);
   this.setImageFondEtat(5);
   this.setTailleMin(0,0);
   this.setTailleMax(2147483647,2147483647);
   this.setVisibleInitial(false);
   this.setAltitude(2);
   this.setTauxAncrage(1000,1000,500,1000);
   this.setNumTab(-1);
   this.setLettreAppel(65535);
   this.setTypeBouton(0);
   this.setTypeActionPredefinie(0);
   this.setBoutonOnOff(false);
   this.setLibelleVAlign(1);
   this.setLibelleHAlign(1);
   this.setPresenceLibelle(true);
   this.setImage(WDChaineMultilangue.getString("","","","","",""),0,2);
   this.setStyleLibelleRepos(0,creerPolice("Droid Sans",-9,1));
   this.setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9,1));
   this.setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9,1));
   this.setStyleCadreRepos(2,13553358,1644825,0,4,4);
   this.setStyleCadreSurvol(2,13553358,1644825,0,4,4);
   this.setStyleCadreEnfonce(2,13553358,1644825,0,4,4);
   this.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,6,9);
   this.setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"),1,0,1,1);
   activerEcoute();
   terminerInitialisation();
  }

  @Override
  public void activerEcoute()
  {
  }
 }

 /**
  * Visible button labeled Back, or Terug in the Dutch entry. It is the only control here that
  * handles a click.
  */
 class GWDBTN_Period_Back extends WDBouton
 {
  @Override
  public void initialiserSousObjets()
  {
   super.initialiserSousObjets();
  }

  @Override
  public void initialiserObjet()
  {
   super.initialiserObjet();
   this.setFenetre(GWDFWIN_Department.this.getWDFenetreThis());
   this.setQuid(2492868214945387871l);
   this.setChecksum("709299950");
   this.setNom("BTN_Period_Back");
   this.setType(4);
   this.setLibelle(WDChaineMultilangue.getString("Back","Terug","Back","Back","Back","Back"));
   this.setMenuContextuelSysteme();
   this.setNote(WDChaineMultilangue.getString("","","","","",""));
   this.setNavigable(false);
   this.setEtatInitial(0);
   this.setPositionInitiale(2,376);
   this.setTailleInitiale(104,54);
   this.setPlan(0);
   this.setAncrage(1);
   this.setImageEtat(1);
   this.setImageFondEtat(5);
   this.setTailleMin(0,0);
   this.setTailleMax(2147483647,2147483647);
   this.setVisibleInitial(true);
   this.setAltitude(3);
   this.setTauxAncrage(1000,1000,500,1000);
   this.setNumTab(-1);
   this.setLettreAppel(65535);
   this.setTypeBouton(0);
   this.setTypeActionPredefinie(0);
   this.setBoutonOnOff(false);
   this.setLibelleVAlign(1);
   this.setLibelleHAlign(1);
   this.setPresenceLibelle(true);
   this.setImage(WDChaineMultilangue.getString("","","","","",""),0,2);
   this.setStyleLibelleRepos(0,creerPolice("Droid Sans",-9,1));
   this.setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9,1));
   this.setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9,1));
   this.setStyleCadreRepos(2,13553358,1644825,0,4,4);
   this.setStyleCadreSurvol(2,13553358,1644825,0,4,4);
   this.setStyleCadreEnfonce(2,13553358,1644825,0,4,4);
   this.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,6,9);
   this.setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"),1,0,1,1);
   activerEcoute();
   terminerInitialisation();
  }

  /**
   * Runs the base click handling first, then closes the current window.
   */
  @Override
  public void clicSurBoutonGauche()
  {
   super.clicSurBoutonGauche();
   WDAPIFenetre.ferme();
  }

  /**
   * Turns on the click listener so the override above can be reached; the other buttons leave
   * activerEcoute empty.
   */
  @Override
  public void activerEcoute()
  {
   activerEcouteurClic();
  }
 }

 /**
  * Button labeled Ok that starts hidden and has no click override in this class.
  */
 class GWDBTN_Period_Ok extends WDBouton
 {
  @Override
  public void initialiserSousObjets()
  {
   super.initialiserSousObjets();
  }

  @Override
  public void initialiserObjet()
  {
   super.initialiserObjet();
   this.setFenetre(GWDFWIN_Department.this.getWDFenetreThis());
   this.setQuid(2492868214945256799l);
   this.setChecksum("709168878");
   this.setNom("BTN_Period_Ok");
   this.setType(4);
   this.setLibelle(WDChaineMultilangue.getString("Ok","Ok","Ok","Ok","Ok","Ok"));
   this.setMenuContextuelSysteme();
   this.setNote(WDChaineMultilangue.getString("","","","","",""));
   this.setNavigable(false);
   this.setEtatInitial(4);
   this.setPositionInitiale(214,376);
   this.setTailleInitiale(104,54);
   this.setPlan(0);
   this.setAncrage(5);
   this.setImageEtat(1);
   this.setImageFondEtat(5);
   this.setTailleMin(0,0);
   this.setTailleMax(2147483647,2147483647);
   this.setVisibleInitial(false);
   this.setAltitude(1);
   this.setTauxAncrage(1000,1000,1000,1000);
   this.setNumTab(-1);
   this.setLettreAppel(65535);
   this.setTypeBouton(0);
   this.setTypeActionPredefinie(0);
   this.setBoutonOnOff(false);
   this.setLibelleVAlign(1);
   this.setLibelleHAlign(1);
   this.setPresenceLibelle(true);
   this.setImage(WDChaineMultilangue.getString("","","","","",""),0,2);
   this.setStyleLibelleRepos(0,creerPolice("Droid Sans",-9,1));
   this.setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9,1));
   this.setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9,1));
   this.setStyleCadreRepos(2,13553358,1644825,0,4,4);
   this.setStyleCadreSurvol(2,13553358,1644825,0,4,4);
   this.setStyleCadreEnfonce(2,13553358,1644825,0,4,4);
   this.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,6,9);
   this.setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"),1,0,1,1);
   activerEcoute();
   terminerInitialisation();
  }

  @Override
  public void activerEcoute()
  {
  }
 }

 /**
  * These stay null until creerChamps runs; initialiserObjet dereferences all four.
  */
 public GWDBTN_Period_Ok mWD_BTN_Period_Ok;
 public GWDBTN_Period_2 mWD_BTN_Period_2;
 public GWDBTN_Period_Back mWD_BTN_Period_Back;
 public GWDLOOP_DEPARTMENT mWD_LOOP_DEPARTMENT;

 /**
  * Fills the department zone with a fixed list and returns a WDBooleen of true. There is no path
  * that returns false. initExecProcLocale and finExecProcLocale bracket the body, and the finally
  * block makes sure the closing call runs even if a zone call throws.
  */
 public WDObjet fWD_loadDepartment()
 {
  initExecProcLocale("LoadDepartment");
  try
  {
   // Clearing first makes repeated calls, one per zone init, always leave exactly two rows;
   // without it each call would append another GroupSales/VatSales pair.
   WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_DEPARTMENT);
   // Each row gets a one-element value array, so only one value is given per row.
   WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_DEPARTMENT, new WDObjet[]{new WDChaineA("GroupSales")});
   WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_DEPARTMENT, new WDObjet[]{new WDChaineA("VatSales")});
   return new WDBooleen(true);
  }
  finally
  {
   finExecProcLocale();
  }
 }

 @Override
 public void activerEcoute()
 {
 }

 /**
  * Only creates the controls; none is configured or registered until initialiserObjet.
  */
 @Override
 protected void creerChamps()
 {
  mWD_BTN_Period_Ok = new GWDBTN_Period_Ok();
  mWD_BTN_Period_2 = new GWDBTN_Period_2();
  mWD_BTN_Period_Back = new GWDBTN_Period_Back();
  mWD_LOOP_DEPARTMENT = new GWDLOOP_DEPARTMENT();
 }

 /**
  * Sets the window's properties, then configures and registers each control in turn: Ok, the
  * hidden "X" button, Back, and finally the looping zone. Calling initialiserObjet on the zone
  * runs its own initialiserSousObjets, which sets up the label and checkbox columns.
  */
 @Override
 public void initialiserObjet()
 {
  this.setQuid(2492868214945191263l);
  this.setChecksum("713721527");
  this.setNom("WIN_Department");
  this.setType(1);
  this.setMenuContextuelSysteme();
  this.setNote(WDChaineMultilangue.getString("","","","","",""));
  this.setCouleur(0);
  this.setCouleurFond(1644825);
  this.setPositionInitiale(0,0);
  // A height of 430 equals the button row's top (376) plus its height (54), so the buttons sit
  // flush with the bottom edge.
  this.setTailleInitiale(320,430);
  this.setTitre(WDChaineMultilangue.getString("Department","Department","Department","Department","Department","Department"));
  this.setTailleMin(-1,-1);
  this.setTailleMax(20000,20000);
  this.setVisibleInitial(true);
  this.setPersistant(true);
  this.setGFI(true);
  this.setAnimationFenetre(0);
  this.setImageFond(WDChaineMultilangue.getString("","","","","",""),4,0,1);
  activerEcoute();
  mWD_BTN_Period_Ok.initialiserObjet();
  this.ajouter("BTN_Period_Ok", mWD_BTN_Period_Ok);
  mWD_BTN_Period_2.initialiserObjet();
  this.ajouter("BTN_Period_2", mWD_BTN_Period_2);
  mWD_BTN_Period_Back.initialiserObjet();
  this.ajouter("BTN_Period_Back", mWD_BTN_Period_Back);
  mWD_LOOP_DEPARTMENT.initialiserObjet();
  this.ajouter("LOOP_DEPARTMENT", mWD_LOOP_DEPARTMENT);
  terminerInitialisation();
 }

 /**
  * The fixed flags below make the window maximised, with a title bar and system bar, and with no
  * automatic scrollbar and no action bar.
  */
 @Override
 public boolean isMaximisee()
 {
  return true;
 }

 @Override
 public boolean isAvecBarreDeTitre()
 {
  return true;
 }

 @Override
 public boolean isAvecBarreSysteme()
 {
  return true;
 }

 @Override
 public boolean isAvecAscenseurAuto()
 {
  return false;
 }

 @Override
 public boolean isAvecActionBar()
 {
  return false;
 }

 /**
  * Returns the template name as a fixed string.
  */
 @Override
 public String getNomGabarit()
 {
  return "150 ActivAndroid 2";
 }
}
