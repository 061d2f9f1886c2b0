/*
 * Shows a sales report for one product group inside one department, taken from the current
 * session, as a scrolling list with a totals line underneath. `init` runs `super.init`, optionally
 * rescales the window, then calls `fWD_loadGroupSalesD`. That method finds the selected department
 * in the session's department list, picks the selected group inside it, and adds one list row per
 * item with name, count, amount and discount. It then fills the two total labels from the group
 * record. The list and the labels are built in `creerChamps` and registered by name in
 * `initialiserObjet`; the loader later finds the per-row discount label through the name it was
 * registered under.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.api.WDSTD.WDAPINum;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Internal window holding the item list, a two-line column header above it and a totals line below
 * it. The controls are inner classes so that each can reach this window through
 * `GWDFIIW_RPT_GroupSalesD.this`.
 */
public class GWDFIIW_RPT_GroupSalesD extends WDFenetreInterne {
  /**
   * The repeating list of item rows; `fWD_loadGroupSalesD` empties and refills it on each load.
   */
  public GWDLOOP_GROUPSALESD mWD_LOOP_GROUPSALESD;
  /**
   * Fields for the five small header labels above the list, in order: Description, Count, Amount,
   * an initially hidden second Amount, and Discount.
   */
  public GWDSTC_Label1 mWD_STC_Label1;
  public GWDSTC_Label2 mWD_STC_Label2;
  public GWDSTC_Label3 mWD_STC_Label3;
  public GWDSTC_Label4 mWD_STC_Label4;
  public GWDSTC_Label5 mWD_STC_Label5;
  /**
   * Labels on the totals line that `fWD_loadGroupSalesD` fills with the group count and the
   * formatted group amount.
   */
  public GWDSTC_TotAmount mWD_STC_TotAmount;
  public GWDSTC_TotCount mWD_STC_TotCount;
  public GWDSTC_Total mWD_STC_Total;

  /**
   * Déclare les variables globales de la fenêtre interne.
   */
  @Override
  public void declarerGlobale(WDObjet[] pNomParametreEvent) {
    // Each global is created as a real and registered under its name, so that code elsewhere in
    // the window can reach it by that name.
    vWD_TMP_TotCount = new WDReel();
    ajouterVariableGlobale("TMP_TotCount", vWD_TMP_TotCount);
    vWD_TMP_TotAmount = new WDReel();
    ajouterVariableGlobale("TMP_TotAmount", vWD_TMP_TotAmount);
  }

  /**
   * Both fields hold the unallocated marker until `declarerGlobale` replaces them with real
   * variables.
   */
  public WDObjet vWD_TMP_TotCount = WDVarNonAllouee.ref;
  public WDObjet vWD_TMP_TotAmount = WDVarNonAllouee.ref;

  /**
   * Code d'initialisation de la fenêtre interne : mise à l'échelle éventuelle puis chargement des ventes.
   */
  @Override
  public void init() {
    // The base initialisation runs first, so the controls exist before scaling or loading touches
    // them.
    super.init();
    // The window's scaling is written out only when the session's write-mode flag is set and the
    // app runs in the simulator. Both operands of `&` are evaluated, so the session is read even
    // outside the simulator.
    if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode.opEgal(true) & WDAPIVM.enModeSimulateur().getBoolean()) {
      GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
    }
    // Stored scaling is applied only when the session's scale-mode flag is set and the app runs on
    // Android or in the Android emulator.
    if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode.opEgal(true) & (WDAPIVM.enModeEmulateurAndroid().getBoolean() | WDAPIVM.enModeAndroid().getBoolean())) {
      GWDCPSET_GlobalProcedures.fWD_wINScalingSetIW(new WDChaineA("IW_RPT_GroupSalesD"));
    }
    // Loading comes last, after any rescaling, so the rows are added to the list at its final
    // size.
    fWD_loadGroupSalesD();
  }

  @Override
  public void activerEcoute() {
  }

  /**
   * Remplit la zone répétée avec les articles du groupe sélectionné et affiche les totaux.
   */
  public WDObjet fWD_loadGroupSalesD() {
    WDObjet vWD_Amount;
    WDObjet vWD_DepPos;
    WDObjet vWD_Discount;
    WDObjet vWD_GRPItemCount;
    WDObjet vWD_Temp;
    // Opens the local procedure context; the `finally` block closes it even when a session lookup
    // throws.
    initExecProcLocale("LoadGroupSalesD");
    try {
      // Clears earlier rows so that a reload does not append to an old list.
      WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_GROUPSALESD);
      vWD_DepPos = new WDEntier();
      vWD_Amount = new WDReel();
      vWD_Discount = new WDReel();
      vWD_GRPItemCount = new WDEntier();
      // Tracks the row number of the line just added. The list was emptied above, so it stays
      // equal to the item index `i`.
      vWD_Temp = new WDEntier();
      vWD_Temp.setValeur(1);
      // Searches the session's department list for the entry whose `ID__MidDepartmentID` member
      // equals the selected department. The code treats -1 as "not found" and later uses any other
      // value as an index into the same list.
      vWD_DepPos.setValeur(WDAPITableau.tableauCherche(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList, 2, new WDObjet[]{new WDChaineA("ID__MidDepartmentID"), ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectDepartment}));
      // Without a matching department no group can be read, so the item loop is skipped and an
      // info message is shown instead.
      if (vWD_DepPos.opDiff(-1)) {
        // Counts the items of the selected group. The selected group is used directly as an index
        // into the department's group records, so it must lie within that array.
        vWD_GRPItemCount.setValeur(WDAPITableau.tableauOccurrence(((GWDCGroupSalesStruct) ((GWDCGroupSalesDepartmentStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(vWD_DepPos).getValeur()).mWD_GroupSaleRecord.get(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectGroup).getValeur()).mWD_Items));
        // A group with no items shows the same "No data available" message. The totals below are
        // still read from the group record.
        if (vWD_GRPItemCount.opSup(0)) {
          // Items are indexed from 1, so the loop runs from 1 up to and including the item count.
          WDObjet vWDi = new WDEntier(1);
          while(vWDi.opInfEgal(vWD_GRPItemCount)) {

            // Discount and amount are held as strings in raw units and converted with `val`, then
            // divided by the session divisor. For example, "1250" divided by 100 gives 12.5, which
            // is shown as "12.50".
            vWD_Discount.setValeur(WDAPIChaine.val(((GWDCItemsStruct) ((GWDCGroupSalesStruct) ((GWDCGroupSalesDepartmentStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(vWD_DepPos).getValeur()).mWD_GroupSaleRecord.get(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectGroup).getValeur()).mWD_Items.get(vWDi).getValeur()).mWD_PLUTotalDiscountAmount).opDiv(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_DevideNrDecimals));
            // The amount uses the same string-to-number conversion and the same divisor as the
            // discount, so both columns share one scale.
            vWD_Amount.setValeur(WDAPIChaine.val(((GWDCItemsStruct) ((GWDCGroupSalesStruct) ((GWDCGroupSalesDepartmentStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(vWD_DepPos).getValeur()).mWD_GroupSaleRecord.get(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectGroup).getValeur()).mWD_Items.get(vWDi).getValeur()).mWD_PLUTotalAmount).opDiv(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_DevideNrDecimals));
            // The four values are passed in the order the list's attributes are added: name,
            // count, amount and discount. Amount and discount are formatted with two decimals.
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_GROUPSALESD, new WDObjet[]{((GWDCItemsStruct) ((GWDCGroupSalesStruct) ((GWDCGroupSalesDepartmentStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(vWD_DepPos).getValeur()).mWD_GroupSaleRecord.get(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectGroup).getValeur()).mWD_Items.get(vWDi).getValeur()).mWD_NamePlu, ((GWDCItemsStruct) ((GWDCGroupSalesStruct) ((GWDCGroupSalesDepartmentStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(vWD_DepPos).getValeur()).mWD_GroupSaleRecord.get(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectGroup).getValeur()).mWD_Items.get(vWDi).getValeur()).mWD_PluCount, WDAPINum.numeriqueVersChaine(vWD_Amount, new WDChaineA(".2f").getString()), WDAPINum.numeriqueVersChaine(vWD_Discount, new WDChaineA(".2f").getString())});
            // Geen korting
            if (vWD_Discount.opEgal(0)) {
              // On the row just added, the discount label is hidden when the item has no discount.
              // The row is found by the running row number and the control by its registered name.
              mWD_LOOP_GROUPSALESD.get(vWD_Temp).get("STC_Discount").setVisible(false);
            }
            // The row number and the loop index advance together, one per item.
            vWD_Temp.setValeur(vWD_Temp.opPlus(1));
            vWDi.opInc();
          }
        }
        else {
           // No data available
          WDAPIDialogue.info(new WDChaineA("No data available").getString());
          
        }
        
      }
      else {
         // No data available
        WDAPIDialogue.info(new WDChaineA("No data available").getString());
        
      }
      
      // The totals come from the group record itself, not from a sum of the rows that were shown.
      if (vWD_DepPos.opDiff(-1)) {
        // The group count is shown as it is stored, with no scaling.
        mWD_STC_TotCount.setValeur(((GWDCGroupSalesStruct) ((GWDCGroupSalesDepartmentStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(vWD_DepPos).getValeur()).mWD_GroupSaleRecord.get(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectGroup).getValeur()).mWD_Grp_Count);
        // The group amount is scaled the same way as the row amounts. For example, "98765" divided
        // by 100 is shown as "987.65".
        mWD_STC_TotAmount.setValeur(WDAPINum.numeriqueVersChaine(WDAPIChaine.val(((GWDCGroupSalesStruct) ((GWDCGroupSalesDepartmentStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(vWD_DepPos).getValeur()).mWD_GroupSaleRecord.get(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectGroup).getValeur()).mWD_Grp_Amount).opDiv(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_DevideNrDecimals), new WDChaineA(".2f").getString()));
      }
      else {
        // With no department found, both totals are reset to zero, and the amount is formatted as
        // "0.00" to match the other two-decimal values.
        mWD_STC_TotCount.setValeur(0);
        mWD_STC_TotAmount.setValeur(WDAPINum.numeriqueVersChaine(new WDEntier(0), new WDChaineA(".2f").getString()));
      }
      
      // Every path that does not throw returns true.
      return new WDBooleen(true);
    }
    finally {
      // Closes the context opened by `initExecProcLocale`.
      finExecProcLocale();
    }
  }

  @Override
  protected void creerChamps() {
    // Only constructs the controls; their properties are set later, when `initialiserObjet` calls
    // each control's own `initialiserObjet`.
    mWD_LOOP_GROUPSALESD = new GWDLOOP_GROUPSALESD();
    mWD_STC_TotAmount = new GWDSTC_TotAmount();
    mWD_STC_TotCount = new GWDSTC_TotCount();
    mWD_STC_Total = new GWDSTC_Total();
    mWD_STC_Label5 = new GWDSTC_Label5();
    mWD_STC_Label3 = new GWDSTC_Label3();
    mWD_STC_Label2 = new GWDSTC_Label2();
    mWD_STC_Label4 = new GWDSTC_Label4();
    mWD_STC_Label1 = new GWDSTC_Label1();
  }

  /**
   * Initialise la fenêtre interne puis chacun de ses champs.
   */
  @Override
  public void initialiserObjet() {
    // The base setup runs before the window's own properties are set and before any child is
    // registered.
    super.initialiserObjet();
    setQuid(2603463472481756002l);
    setChecksum("727481591");
    setNom("IW_RPT_GroupSalesD");
    setType(1);
    setMenuContextuelSysteme();
    setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
    // A height of 389 matches the layout: the totals line starts at y 367 and is 22 high.
    setTailleInitiale(320, 389);
    setTailleMin(-1, -1);
    setTailleMax(20000, 20000);
    activerEcoute();
    activerEcoute();
    // Each control is initialised before it is added under its name. The names given here are the
    // ones later lookups such as "STC_Discount" rely on.
    mWD_LOOP_GROUPSALESD.initialiserObjet();
    ajouter("LOOP_GROUPSALESD", mWD_LOOP_GROUPSALESD);
    mWD_STC_TotAmount.initialiserObjet();
    ajouter("STC_TotAmount", mWD_STC_TotAmount);
    mWD_STC_TotCount.initialiserObjet();
    ajouter("STC_TotCount", mWD_STC_TotCount);
    mWD_STC_Total.initialiserObjet();
    ajouter("STC_Total", mWD_STC_Total);
    mWD_STC_Label5.initialiserObjet();
    ajouter("STC_Label5", mWD_STC_Label5);
    mWD_STC_Label3.initialiserObjet();
    ajouter("STC_Label3", mWD_STC_Label3);
    mWD_STC_Label2.initialiserObjet();
    ajouter("STC_Label2", mWD_STC_Label2);
    mWD_STC_Label4.initialiserObjet();
    ajouter("STC_Label4", mWD_STC_Label4);
    mWD_STC_Label1.initialiserObjet();
    ajouter("STC_Label1", mWD_STC_Label1);
    // Runs once all controls are registered, closing the window's setup.
    terminerInitialisation();
  }

  /**
   * Repeating list control. Each row is a 40-high template of four labels, and each label's value
   * is driven by one list attribute.
   */
  class GWDLOOP_GROUPSALESD extends WDZoneRepetee {
    /**
     * Each attribute binds one list column to one label's value. Their order decides which added
     * value lands in which label.
     */
    public GWDAttribute1 mWD_Attribute1 = new GWDAttribute1();
    public GWDAttribute2 mWD_Attribute2 = new GWDAttribute2();
    public GWDAttribute3 mWD_Attribute3 = new GWDAttribute3();
    public GWDAttribute4 mWD_Attribute4 = new GWDAttribute4();
    public GWDSTC_Description mWD_STC_Description = new GWDSTC_Description();
    public GWDSTC_Count mWD_STC_Count = new GWDSTC_Count();
    public GWDSTC_Amount mWD_STC_Amount = new GWDSTC_Amount();
    public GWDSTC_Discount mWD_STC_Discount = new GWDSTC_Discount();

    @Override
    public void initialiserSousObjets() {
      // Attributes are added before the labels are registered as row controls. `creerAttributAuto`
      // runs last, after the explicit bindings.
      super.initialiserSousObjets();
      mWD_Attribute1.initialiserObjet();
      ajouterAttributZR(mWD_Attribute1);
      mWD_Attribute2.initialiserObjet();
      ajouterAttributZR(mWD_Attribute2);
      mWD_Attribute3.initialiserObjet();
      ajouterAttributZR(mWD_Attribute3);
      mWD_Attribute4.initialiserObjet();
      ajouterAttributZR(mWD_Attribute4);
      mWD_STC_Description.initialiserObjet();
      ajouterChamp("STC_Description", mWD_STC_Description);
      mWD_STC_Count.initialiserObjet();
      ajouterChamp("STC_Count", mWD_STC_Count);
      mWD_STC_Amount.initialiserObjet();
      ajouterChamp("STC_Amount", mWD_STC_Amount);
      mWD_STC_Discount.initialiserObjet();
      ajouterChamp("STC_Discount", mWD_STC_Discount);
      creerAttributAuto();
    }

    @Override
    public void initialiserObjet() {
      super.initialiserObjet();
      // Links the list to this internal window, so the list can reach its owner.
      setFenetreInterne(GWDFIIW_RPT_GroupSalesD.this.getWDFenetreInterneThis());
      // The row template is 311 wide and 40 high, the same size passed to `setParamAffichage`
      // below.
      setRectCompPrincipal(1, 1, 311, 40);
      setQuid(2603463472481887074l);
      setChecksum("723416334");
      setNom("LOOP_GROUPSALESD");
      setType(30);
      setLibelle(WDChaineMultilangue.getString("","","","Zone répétée","",""));
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
      setNavigable(true);
      setEtatInitial(0);
      // The list starts at y 28, below the two header lines. With a height of 337 it ends at y
      // 365, just above the totals line at y 367.
      setPositionInitiale(0, 28);
      setTailleInitiale(316, 337);
      setValeurInitiale("");
      setPlan(0);
      setAncrage(0);
      setTailleMin(0, 0);
      setTailleMax(2147483647, 2147483647);
      setVisibleInitial(true);
      setAltitude(1);
      setTauxAncrage(1000, 1000, 1000, 1000);
      setNumTab(1);
      setModeAscenseur(1, 1);
      setModeSelection(99);
      setSaisieEnCascade(false);
      setLettreAppel(65535);
      setEnregistrementSortieLigne(true);
      setPersistant(false);
      setParamAffichage(0, 1, 311, 40);
      setBtnEnrouleDeroule(true);
      setScrollRapide(false, null);
      setDeplacementParDnd(0);
      setSwipe(0);
      setPresenceLibelle(false);
      setStyleLibelle(16777215, creerPolice("Droid Sans", -9, 0), 0);
      setCadreExterieur(2, -1, 1644825, 0, 4, 4);
      setCadreCelluleSelection9Images("##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4", new int[]{1,4,1,2,2,2,1,4,1}, new int[]{4,4,4,4}, 1, 5);
      setStyleSeparateurVerticaux(true, 1644825);
      setStyleSeparateurHorizontaux(3, 16777215);
      setCouleurCellule(1644825, 1644825, 0, 47102);
      setDessinerLigneVide(false);
      activerEcoute();
      // Row controls and attributes are set up only after the list's own properties, and the list
      // is marked finished afterwards.
      initialiserSousObjets();
      terminerInitialisation();
    }

    @Override
    public void activerEcoute() {
    }

    /**
     * Column 1: binds the first added value to the Description label's value.
     */
    class GWDAttribute1 extends WDAttributZR {
      @Override
      public void initialiserSousObjets() {
        super.initialiserSousObjets();
      }

      @Override
      public void initialiserObjet() {
        super.initialiserObjet();
        setNom("Attribute1");
        // The inner-class `this` reaches the label instance owned by this list.
        setChampAssocie(GWDLOOP_GROUPSALESD.this.mWD_STC_Description);
        setProprieteAssocie(EWDPropriete.PROP_VALEUR);
        GWDLOOP_GROUPSALESD.this.activerEcoute();
        terminerInitialisation();
      }
    }

    /**
     * Column 2: binds the second added value to the Count label.
     */
    class GWDAttribute2 extends WDAttributZR {
      @Override
      public void initialiserSousObjets() {
        super.initialiserSousObjets();
      }

      @Override
      public void initialiserObjet() {
        super.initialiserObjet();
        setNom("Attribute2");
        setChampAssocie(GWDLOOP_GROUPSALESD.this.mWD_STC_Count);
        setProprieteAssocie(EWDPropriete.PROP_VALEUR);
        GWDLOOP_GROUPSALESD.this.activerEcoute();
        terminerInitialisation();
      }
    }

    /**
     * Column 3: binds the third value, the formatted amount, to the Amount label.
     */
    class GWDAttribute3 extends WDAttributZR {
      @Override
      public void initialiserSousObjets() {
        super.initialiserSousObjets();
      }

      @Override
      public void initialiserObjet() {
        super.initialiserObjet();
        setNom("Attribute3");
        setChampAssocie(GWDLOOP_GROUPSALESD.this.mWD_STC_Amount);
        setProprieteAssocie(EWDPropriete.PROP_VALEUR);
        GWDLOOP_GROUPSALESD.this.activerEcoute();
        terminerInitialisation();
      }
    }

    /**
     * Column 4: binds the fourth value, the formatted discount, to the Discount label. The loader
     * may hide this label on individual rows.
     */
    class GWDAttribute4 extends WDAttributZR {
      @Override
      public void initialiserSousObjets() {
        super.initialiserSousObjets();
      }

      @Override
      public void initialiserObjet() {
        super.initialiserObjet();
        setNom("Attribute4");
        setChampAssocie(GWDLOOP_GROUPSALESD.this.mWD_STC_Discount);
        setProprieteAssocie(EWDPropriete.PROP_VALEUR);
        GWDLOOP_GROUPSALESD.this.activerEcoute();
        terminerInitialisation();
      }
    }

    /**
     * Row label for the item name, in the left column of each row.
     */
    class GWDSTC_Description extends WDLibelle {
      @Override
      public void initialiserSousObjets() {
        super.initialiserSousObjets();
      }

      @Override
      public void initialiserObjet() {
        super.initialiserObjet();
        setFenetreInterne(GWDFIIW_RPT_GroupSalesD.this.getWDFenetreInterneThis());
        setQuid(2603463472482214754l);
        setChecksum("723731702");
        setNom("STC_Description");
        setType(3);
        setTypeSaisie(0);
        setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
        setLibelle(WDChaineMultilangue.getString("Description","Omschrijving","Description","Description","Description","Description"));
        setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
        setEtatInitial(0);
        // Fills x 2 to 152 of the row, to the left of the Count column, which starts at 154.
        setPositionInitiale(2, 2);
        setTailleInitiale(150, 36);
        setPlan(0);
        setCadrageHorizontal(0);
        setCadrageVertical(0);
        setAncrage(0);
        setTailleMin(0, 0);
        setTailleMax(2147483647, 2147483647);
        setVisibleInitial(true);
        setAltitude(1);
        setTauxAncrage(1000, 1000, 1000, 1000);
        setEllipse(0);
        setPresenceLibelle(true);
        setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8, 0), 3);
        setCadreExterieur(1, -1, 1644825, 0, 4, 4);
        activerEcoute();
        terminerInitialisation();
      }

      @Override
      public void activerEcoute() {
      }
    }

    /**
     * Row label for the item count, in the middle column.
     */
    class GWDSTC_Count extends WDLibelle {
      @Override
      public void initialiserSousObjets() {
        super.initialiserSousObjets();
      }

      @Override
      public void initialiserObjet() {
        super.initialiserObjet();
        setFenetreInterne(GWDFIIW_RPT_GroupSalesD.this.getWDFenetreInterneThis());
        setQuid(2603463472482280290l);
        setChecksum("723797238");
        setNom("STC_Count");
        setType(3);
        setTypeSaisie(0);
        setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
        setLibelle(WDChaineMultilangue.getString("Count","Aantal","Count","Count","Count","Count"));
        setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
        setEtatInitial(0);
        // Starts at x 154, just to the right of the Description label, and spans the full row
        // height of 36.
        setPositionInitiale(154, 2);
        setTailleInitiale(78, 36);
        setPlan(0);
        setCadrageHorizontal(2);
        setCadrageVertical(0);
        setAncrage(4);
        setTailleMin(0, 0);
        setTailleMax(2147483647, 2147483647);
        setVisibleInitial(true);
        setAltitude(2);
        setTauxAncrage(1000, 1000, 1000, 1000);
        setEllipse(0);
        setPresenceLibelle(true);
        setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8, 0), 3);
        setCadreExterieur(1, -1, 1644825, 0, 4, 4);
        activerEcoute();
        terminerInitialisation();
      }

      @Override
      public void activerEcoute() {
      }
    }

    /**
     * Row label for the amount, in the top half of the right column.
     */
    class GWDSTC_Amount extends WDLibelle {
      @Override
      public void initialiserSousObjets() {
        super.initialiserSousObjets();
      }

      @Override
      public void initialiserObjet() {
        super.initialiserObjet();
        setFenetreInterne(GWDFIIW_RPT_GroupSalesD.this.getWDFenetreInterneThis());
        setQuid(2603463472482345826l);
        setChecksum("723862774");
        setNom("STC_Amount");
        setType(3);
        setTypeSaisie(0);
        setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("15", "15", "15", "15", "15", "15")));
        setLibelle(WDChaineMultilangue.getString("Amount","Bedrag","Amount","Amount","Amount","Amount"));
        setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
        setEtatInitial(0);
        // At y 2 with a height of 16, leaving room below it for the discount label in the same
        // column.
        setPositionInitiale(234, 2);
        setTailleInitiale(78, 16);
        setPlan(0);
        setCadrageHorizontal(2);
        setCadrageVertical(0);
        setAncrage(4);
        setTailleMin(0, 0);
        setTailleMax(2147483647, 2147483647);
        setVisibleInitial(true);
        setAltitude(3);
        setTauxAncrage(1000, 1000, 1000, 1000);
        setEllipse(0);
        setPresenceLibelle(true);
        setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8, 0), 3);
        setCadreExterieur(1, -1, 1644825, 0, 4, 4);
        activerEcoute();
        terminerInitialisation();
      }

      @Override
      public void activerEcoute() {
      }
    }

    /**
     * Row label for the discount, under the amount. `fWD_loadGroupSalesD` hides it on rows whose
     * discount is zero.
     */
    class GWDSTC_Discount extends WDLibelle {
      @Override
      public void initialiserSousObjets() {
        super.initialiserSousObjets();
      }

      @Override
      public void initialiserObjet() {
        super.initialiserObjet();
        setFenetreInterne(GWDFIIW_RPT_GroupSalesD.this.getWDFenetreInterneThis());
        setQuid(2603463472482411362l);
        setChecksum("723928310");
        setNom("STC_Discount");
        setType(3);
        setTypeSaisie(0);
        setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
        setLibelle(WDChaineMultilangue.getString("Discount","Korting","Discount","Discount","Discount","Discount"));
        setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
        setEtatInitial(0);
        // At y 20, below the amount label, which ends at y 18. With its height of 18 it ends at y
        // 38, inside the 40-high row.
        setPositionInitiale(234, 20);
        setTailleInitiale(78, 18);
        setPlan(0);
        setCadrageHorizontal(2);
        setCadrageVertical(0);
        setAncrage(4);
        setTailleMin(0, 0);
        setTailleMax(2147483647, 2147483647);
        setVisibleInitial(true);
        setAltitude(4);
        setTauxAncrage(1000, 1000, 1000, 1000);
        setEllipse(0);
        setPresenceLibelle(true);
        setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8, 2), 3);
        setCadreExterieur(1, -1, 1644825, 0, 4, 4);
        activerEcoute();
        terminerInitialisation();
      }

      @Override
      public void activerEcoute() {
      }
    }
  }

  /**
   * Static "Total:" caption at the left of the totals line, below the list.
   */
  class GWDSTC_Total extends WDLibelle {
    @Override
    public void initialiserSousObjets() {
      super.initialiserSousObjets();
    }

    @Override
    public void initialiserObjet() {
      super.initialiserObjet();
      setFenetreInterne(GWDFIIW_RPT_GroupSalesD.this.getWDFenetreInterneThis());
      setQuid(2603463472482607970l);
      setChecksum("724124918");
      setNom("STC_Total");
      setType(3);
      setTypeSaisie(0);
      setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
      setLibelle(WDChaineMultilangue.getString("Total:","Totaal:","Total:","Total:","Total:","Total:"));
      setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
      setEtatInitial(0);
      setPositionInitiale(0, 367);
      setTailleInitiale(116, 22);
      setPlan(0);
      setCadrageHorizontal(0);
      setCadrageVertical(0);
      setAncrage(0);
      setTailleMin(0, 0);
      setTailleMax(2147483647, 2147483647);
      setVisibleInitial(true);
      setAltitude(4);
      setTauxAncrage(1000, 1000, 1000, 1000);
      setEllipse(0);
      setPresenceLibelle(true);
      setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8, 0), 3);
      setCadreExterieur(1, -1, 1644825, 0, 4, 4);
      activerEcoute();
      terminerInitialisation();
    }

    @Override
    public void activerEcoute() {
    }
  }

  /**
   * Total count label under the Count column; its x of 152 lines up with the row Count column.
   */
  class GWDSTC_TotCount extends WDLibelle {
    @Override
    public void initialiserSousObjets() {
      super.initialiserSousObjets();
    }

    @Override
    public void initialiserObjet() {
      super.initialiserObjet();
      setFenetreInterne(GWDFIIW_RPT_GroupSalesD.this.getWDFenetreInterneThis());
      setQuid(2603463472482542434l);
      setChecksum("724059382");
      setNom("STC_TotCount");
      setType(3);
      setTypeSaisie(0);
      setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
      // Shows "0" until the loader sets the group count.
      setLibelle(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"));
      setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
      setEtatInitial(0);
      setPositionInitiale(152, 367);
      setTailleInitiale(78, 22);
      setPlan(0);
      setCadrageHorizontal(2);
      setCadrageVertical(0);
      setAncrage(4);
      setTailleMin(0, 0);
      setTailleMax(2147483647, 2147483647);
      setVisibleInitial(true);
      setAltitude(3);
      setTauxAncrage(1000, 1000, 1000, 1000);
      setEllipse(0);
      setPresenceLibelle(true);
      setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8, 0), 3);
      setCadreExterieur(1, -1, 1644825, 0, 4, 4);
      activerEcoute();
      terminerInitialisation();
    }

    @Override
    public void activerEcoute() {
    }
  }

  /**
   * Total amount label under the Amount column; it is set to a two-decimal string.
   */
  class GWDSTC_TotAmount extends WDLibelle {
    @Override
    public void initialiserSousObjets() {
      super.initialiserSousObjets();
    }

    @Override
    public void initialiserObjet() {
      super.initialiserObjet();
      setFenetreInterne(GWDFIIW_RPT_GroupSalesD.this.getWDFenetreInterneThis());
      setQuid(2603463472482476898l);
      setChecksum("723993846");
      setNom("STC_TotAmount");
      setType(3);
      setTypeSaisie(0);
      setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
      setLibelle(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"));
      setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
      setEtatInitial(0);
      setPositionInitiale(232, 367);
      setTailleInitiale(78, 22);
      setPlan(0);
      setCadrageHorizontal(2);
      setCadrageVertical(0);
      setAncrage(4);
      setTailleMin(0, 0);
      setTailleMax(2147483647, 2147483647);
      setVisibleInitial(true);
      setAltitude(2);
      setTauxAncrage(1000, 1000, 1000, 1000);
      setEllipse(0);
      setPresenceLibelle(true);
      setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8, 0), 3);
      setCadreExterieur(1, -1, 1644825, 0, 4, 4);
      activerEcoute();
      terminerInitialisation();
    }

    @Override
    public void activerEcoute() {
    }
  }

  /**
   * Header caption above the Description column, in a smaller font than the rows.
   */
  class GWDSTC_Label1 extends WDLibelle {
    @Override
    public void initialiserSousObjets() {
      super.initialiserSousObjets();
    }

    @Override
    public void initialiserObjet() {
      super.initialiserObjet();
      setFenetreInterne(GWDFIIW_RPT_GroupSalesD.this.getWDFenetreInterneThis());
      setQuid(2652889187342237673l);
      setChecksum("752040426");
      setNom("STC_Label1");
      setType(3);
      setTypeSaisie(0);
      setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
      setLibelle(WDChaineMultilangue.getString("Description","Omschrijving","Description","Description","Description","Description"));
      setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
      setEtatInitial(0);
      setPositionInitiale(2, 0);
      setTailleInitiale(150, 12);
      setPlan(0);
      setCadrageHorizontal(0);
      setCadrageVertical(0);
      setAncrage(0);
      setTailleMin(0, 0);
      setTailleMax(2147483647, 2147483647);
      setVisibleInitial(true);
      setAltitude(9);
      setTauxAncrage(1000, 1000, 1000, 1000);
      setEllipse(0);
      setPresenceLibelle(true);
      setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5, 0), 3);
      setCadreExterieur(1, -1, 1644825, 0, 4, 4);
      activerEcoute();
      terminerInitialisation();
    }

    @Override
    public void activerEcoute() {
    }
  }

  /**
   * Header caption above the Count column.
   */
  class GWDSTC_Label2 extends WDLibelle {
    @Override
    public void initialiserSousObjets() {
      super.initialiserSousObjets();
    }

    @Override
    public void initialiserObjet() {
      super.initialiserObjet();
      setFenetreInterne(GWDFIIW_RPT_GroupSalesD.this.getWDFenetreInterneThis());
      setQuid(2652889187341975498l);
      setChecksum("751778251");
      setNom("STC_Label2");
      setType(3);
      setTypeSaisie(0);
      setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
      setLibelle(WDChaineMultilangue.getString("Count","Aantal","Count","Count","Count","Count"));
      setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
      setEtatInitial(0);
      setPositionInitiale(154, 0);
      setTailleInitiale(78, 12);
      setPlan(0);
      setCadrageHorizontal(2);
      setCadrageVertical(0);
      setAncrage(0);
      setTailleMin(0, 0);
      setTailleMax(2147483647, 2147483647);
      setVisibleInitial(true);
      setAltitude(7);
      setTauxAncrage(1000, 1000, 1000, 1000);
      setEllipse(0);
      setPresenceLibelle(true);
      setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5, 0), 3);
      setCadreExterieur(1, -1, 1644825, 0, 4, 4);
      activerEcoute();
      terminerInitialisation();
    }

    @Override
    public void activerEcoute() {
    }
  }

  /**
   * Header caption above the Amount column, on the first header line.
   */
  class GWDSTC_Label3 extends WDLibelle {
    @Override
    public void initialiserSousObjets() {
      super.initialiserSousObjets();
    }

    @Override
    public void initialiserObjet() {
      super.initialiserObjet();
      setFenetreInterne(GWDFIIW_RPT_GroupSalesD.this.getWDFenetreInterneThis());
      setQuid(2652889187341844426l);
      setChecksum("751647179");
      setNom("STC_Label3");
      setType(3);
      setTypeSaisie(0);
      setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
      setLibelle(WDChaineMultilangue.getString("Amount","Bedrag","Amount","Amount","Amount","Amount"));
      setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
      setEtatInitial(0);
      setPositionInitiale(234, 0);
      setTailleInitiale(78, 12);
      setPlan(0);
      setCadrageHorizontal(2);
      setCadrageVertical(0);
      setAncrage(0);
      setTailleMin(0, 0);
      setTailleMax(2147483647, 2147483647);
      setVisibleInitial(true);
      setAltitude(6);
      setTauxAncrage(1000, 1000, 1000, 1000);
      setEllipse(0);
      setPresenceLibelle(true);
      setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5, 0), 3);
      setCadreExterieur(1, -1, 1644825, 0, 4, 4);
      activerEcoute();
      terminerInitialisation();
    }

    @Override
    public void activerEcoute() {
    }
  }

  /**
   * Second Amount caption, placed under the Count header.
   */
  class GWDSTC_Label4 extends WDLibelle {
    @Override
    public void initialiserSousObjets() {
      super.initialiserSousObjets();
    }

    @Override
    public void initialiserObjet() {
      super.initialiserObjet();
      setFenetreInterne(GWDFIIW_RPT_GroupSalesD.this.getWDFenetreInterneThis());
      setQuid(2652889187342106586l);
      setChecksum("751909339");
      setNom("STC_Label4");
      setType(3);
      setTypeSaisie(0);
      setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
      setLibelle(WDChaineMultilangue.getString("Amount","Bedrag","Amount","Amount","Amount","Amount"));
      setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
      // It starts hidden and in a non-default initial state, so only the other four header
      // captions show.
      setEtatInitial(4);
      setPositionInitiale(154, 14);
      setTailleInitiale(78, 12);
      setPlan(0);
      setCadrageHorizontal(2);
      setCadrageVertical(0);
      setAncrage(0);
      setTailleMin(0, 0);
      setTailleMax(2147483647, 2147483647);
      setVisibleInitial(false);
      setAltitude(8);
      setTauxAncrage(1000, 1000, 1000, 1000);
      setEllipse(0);
      setPresenceLibelle(true);
      setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5, 0), 3);
      setCadreExterieur(1, -1, 1644825, 0, 4, 4);
      activerEcoute();
      terminerInitialisation();
    }

    @Override
    public void activerEcoute() {
    }
  }

  /**
   * Header caption above the Discount column, on the second header line at y 14, matching the
   * discount label's lower position in each row.
   */
  class GWDSTC_Label5 extends WDLibelle {
    @Override
    public void initialiserSousObjets() {
      super.initialiserSousObjets();
    }

    @Override
    public void initialiserObjet() {
      super.initialiserObjet();
      setFenetreInterne(GWDFIIW_RPT_GroupSalesD.this.getWDFenetreInterneThis());
      setQuid(2652889187341713260l);
      setChecksum("751516013");
      setNom("STC_Label5");
      setType(3);
      setTypeSaisie(0);
      setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
      setLibelle(WDChaineMultilangue.getString("Discount","Korting","Discount","Discount","Discount","Discount"));
      setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
      setEtatInitial(0);
      setPositionInitiale(234, 14);
      setTailleInitiale(78, 12);
      setPlan(0);
      setCadrageHorizontal(2);
      setCadrageVertical(0);
      setAncrage(0);
      setTailleMin(0, 0);
      setTailleMax(2147483647, 2147483647);
      setVisibleInitial(true);
      setAltitude(5);
      setTauxAncrage(1000, 1000, 1000, 1000);
      setEllipse(0);
      setPresenceLibelle(true);
      setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5, 0), 3);
      setCadreExterieur(1, -1, 1644825, 0, 4, 4);
      activerEcoute();
      terminerInitialisation();
    }

    @Override
    public void activerEcoute() {
    }
  }
}
