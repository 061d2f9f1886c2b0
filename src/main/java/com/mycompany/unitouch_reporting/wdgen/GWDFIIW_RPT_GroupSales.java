/*
 * Shows the group sales of the currently selected department, read from the shared session object,
 * as a scrolling list of rows with a totals line underneath. The control fields are created in
 * creerChamps, then configured and registered by name in initialiserObjet, which dereferences
 * those fields and so must run after creerChamps. When the window starts, init optionally records
 * or applies screen scaling and then calls fWD_loadGroupSales. That method clears the repeater,
 * finds the department entry matching the session's selected department, adds one row per group
 * record with scaled two-decimal amounts, and fills the total labels. Selecting a row writes that
 * row's hidden record key and description back into the session and calls the global
 * detail-retrieval procedure.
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

@SuppressWarnings("all")
public class GWDFIIW_RPT_GroupSales extends WDFenetreInterne
{ 
	/**
	 * Déclaration des variables globales
	 */
		@Override
	public void declarerGlobale(WDObjet [] param)
	{
		// Both globals are real-valued and are registered under their names, so window code can
		// reach them by name as well as through these fields.
		vWD_TMP_TotCount = new WDReel();
	      ajouterVariableGlobale("TMP_TotCount", vWD_TMP_TotCount);
		vWD_TMP_TotAmount = new WDReel();
	      ajouterVariableGlobale("TMP_TotAmount", vWD_TMP_TotAmount);
	}

	/**
	 * Until declarerGlobale runs, these fields hold the shared unallocated placeholder rather than
	 * a real value, so nothing should read them before the globals are declared.
	 */
	public WDObjet vWD_TMP_TotCount = WDVarNonAllouee.ref;
	public WDObjet vWD_TMP_TotAmount = WDVarNonAllouee.ref;

	// ============================================================== //
	@Override
	public void init()
	{
		// The framework's own initialisation runs first, so the controls exist before scaling or
		// data loading touches them.
		super.init();
		// Scaling data is written only when the session's write-mode flag is set and the program
		// runs in the simulator. The operator is a non-short-circuit &, so both sides are
		// evaluated every time.
		if ((((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode.opEgal(true) & WDAPIVM.enModeSimulateur().getBoolean()))
		{
			// The window's own name, taken from the current context, identifies which window's
			// scaling is being written.
			GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
		}
		// Stored scaling is applied only when the session's scale-mode flag is set and the program
		// runs on an Android device or the Android emulator. The | and & operators evaluate every
		// operand.
		if ((((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode.opEgal(true) & (WDAPIVM.enModeEmulateurAndroid().getBoolean() | WDAPIVM.enModeAndroid().getBoolean())))
		{
			// This literal must match the name given in setNom in initialiserObjet, or the scaling
			// lookup would target a different window.
			GWDCPSET_GlobalProcedures.fWD_wINScalingSetIW(new WDChaineA("IW_RPT_GroupSales"));
		}
		// Rows and totals are rebuilt on every init, after any scaling step has run; the Boolean
		// result is ignored here.
		fWD_loadGroupSales();
	}

	// ============================================================== //
	@Override
	public void activerEcoute()
	{
	}

	// ============================================================== //
	public WDObjet fWD_loadGroupSales()
	{
		// Opens the local-procedure context. The finally block pairs it with finExecProcLocale, so
		// the context is closed even if a lookup or conversion below throws.
		initExecProcLocale("LoadGroupSales");
		try
		{
			// Removing all rows first keeps repeated calls from stacking old rows under new ones,
			// and it makes the row numbers below start again at 1.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_GROUPSALES);
			WDObjet vLocal_DepCount = new WDEntier();
			WDObjet vLocal_Amount = new WDReel();
			WDObjet vLocal_Discount = new WDReel();
			WDObjet vLocal_Max = new WDEntier();
			// Counter tracks the repeater row just added. Rows are addressed from 1 and the
			// repeater was just emptied, so after the first add the new row is row 1, after the
			// second row 2, and so on.
			WDObjet vLocal_Counter = new WDEntier();
			vLocal_Counter.setValeur(1);
			// Searches the session's department list for the element whose ID__MidDepartmentID
			// equals the session's SelectDepartment, storing its index. The next line treats -1 as
			// "not found".
			vLocal_DepCount.setValeur(WDAPITableau.tableauCherche(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList,2,new WDObjet []{new WDChaineA("ID__MidDepartmentID"), ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectDepartment}));
			// Only a found department has a record list to read; otherwise the method falls
			// through to the "No data available" message.
			if (vLocal_DepCount.opDiff((-1)))
			{
				// Max is the number of group records held by the found department. It bounds the
				// loop below and also decides whether the department counts as empty.
				vLocal_Max.setValeur(WDAPITableau.tableauOccurrence(((GWDCGroupSalesDepartmentStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(vLocal_DepCount).getValeur()).mWD_GroupSaleRecord));
				if (vLocal_Max.opSup(0))
				{
					// The loop is 1-based and inclusive of Max, matching the array indexing used
					// with get(i); with Max = 3, it visits records 1, 2 and 3.
					for (WDObjet i = new WDEntier(1);i.opInfEgal(vLocal_Max);i.opInc())
					{
						// The stored discount is parsed from text with val and divided by the
						// session's DevideNrDecimals. For example, "250" with a divisor of 100
						// gives 2.5. The result is also used below to decide whether the discount
						// label is shown.
						vLocal_Discount.setValeur(WDAPIChaine.val(((GWDCGroupSalesStruct) ((GWDCGroupSalesDepartmentStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(vLocal_DepCount).getValeur()).mWD_GroupSaleRecord.get(i).getValeur()).mWD_Grp_DiscountAmount).opDiv(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_DevideNrDecimals));
						// The amount is scaled the same way: "1250" with a divisor of 100 gives
						// 12.5, which the ".2f" format below shows as "12.50".
						vLocal_Amount.setValeur(WDAPIChaine.val(((GWDCGroupSalesStruct) ((GWDCGroupSalesDepartmentStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(vLocal_DepCount).getValeur()).mWD_GroupSaleRecord.get(i).getValeur()).mWD_Grp_Amount).opDiv(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_DevideNrDecimals));
						// The five values are group name, count, formatted amount, formatted
						// discount and record key. They fill the row's attributes in the order
						// those attributes were registered in initialiserSousObjets, which ends
						// with the hidden record-key label that selectionLigne reads back.
						WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_GROUPSALES, new WDObjet []{((GWDCGroupSalesStruct) ((GWDCGroupSalesDepartmentStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(vLocal_DepCount).getValeur()).mWD_GroupSaleRecord.get(i).getValeur()).mWD_Grp_Name, ((GWDCGroupSalesStruct) ((GWDCGroupSalesDepartmentStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(vLocal_DepCount).getValeur()).mWD_GroupSaleRecord.get(i).getValeur()).mWD_Grp_Count, WDAPINum.numeriqueVersChaine(vLocal_Amount,new WDChaineA(".2f").getString()), WDAPINum.numeriqueVersChaine(vLocal_Discount,new WDChaineA(".2f").getString()), ((GWDCGroupSalesStruct) ((GWDCGroupSalesDepartmentStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(vLocal_DepCount).getValeur()).mWD_GroupSaleRecord.get(i).getValeur()).mWD__RECORDPK});
						// A zero discount hides only this row's discount label, addressed by
						// Counter. Rows with a non-zero discount keep the visibility the label was
						// initialised with.
						if (vLocal_Discount.opEgal(0))
						{
							// The label is looked up by the name registered in ajouterChamp, so
							// renaming STC_Discount there would break this lookup.
							mWD_LOOP_GROUPSALES.get(vLocal_Counter).get("STC_Discount").setVisible(false);
						}
						// Counter must advance in step with i, or a later zero discount would hide
						// the label on the wrong row.
						vLocal_Counter.setValeur(vLocal_Counter.opPlus(1));
					}
				}
				else
				{
					// The department was found but holds no group records, so no rows are added.
					// The totals below are still filled from the department entry.
					WDAPIDialogue.info(new WDChaineA("No data available").getString());
				}
			}
			else
			{
				// No department matched the selection, so the list stays empty.
				WDAPIDialogue.info(new WDChaineA("No data available").getString());
			}
			// The totals are taken from the department entry's stored totals, not summed from the
			// rows just added, so they show whatever the session holds for that department.
			if (vLocal_DepCount.opDiff((-1)))
			{
				// The total count is copied as stored, with no division. Only amounts are scaled
				// by the decimal divisor.
				mWD_STC_TotCount.setValeur(((GWDCGroupSalesDepartmentStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(vLocal_DepCount).getValeur()).mWD_TotalCountOfPlus);
				// The total amount is parsed, divided and formatted exactly like each row amount.
				// For example, "98765" with a divisor of 100 is shown as "987.65".
				mWD_STC_TotAmount.setValeur(WDAPINum.numeriqueVersChaine(WDAPIChaine.val(((GWDCGroupSalesDepartmentStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_GroupSalesDepList.get(vLocal_DepCount).getValeur()).mWD_GrpTotalAmount).opDiv(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_DevideNrDecimals),new WDChaineA(".2f").getString()));
			}
			else
			{
				// With no matching department, both totals are reset so that values from an
				// earlier load do not linger: the count becomes 0 and the amount "0.00".
				mWD_STC_TotCount.setValeur(0);
				mWD_STC_TotAmount.setValeur(WDAPINum.numeriqueVersChaine(new WDEntier(0),new WDChaineA(".2f").getString()));
			}
			// This is the only return path, so a normal completion always yields true; failures
			// surface only as exceptions.
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcLocale();
		}
	}

	// ============================================================== //
	@Override
	protected void creerChamps()
	{
		// Each field is assigned here and nowhere else. initialiserObjet dereferences all of them,
		// so this method must run first or those calls fail with a NullPointerException.
		mWD_LOOP_GROUPSALES = new GWDLOOP_GROUPSALES();
		mWD_STC_TotAmount = new GWDSTC_TotAmount();
		mWD_STC_TotCount = new GWDSTC_TotCount();
		mWD_STC_Total = new GWDSTC_Total();
		mWD_STC_Label5 = new GWDSTC_Label5();
		mWD_STC_Label3 = new GWDSTC_Label3();
		mWD_STC_Label2 = new GWDSTC_Label2();
		mWD_STC_Label4 = new GWDSTC_Label4();
		mWD_STC_Label1 = new GWDSTC_Label1();
	}

	// ============================================================== //
	@Override
	public void initialiserObjet()
	{
		// The base initialisation runs before the window's own properties are set.
		super.initialiserObjet();

		setQuid(2508136402870832503L);
		setChecksum("812022677");
		// The window name must match the literal passed to fWD_wINScalingSetIW in init.
		setNom("IW_RPT_GroupSales");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));

		// Height 389 is the bottom of the totals line: the total labels start at y 367 and are 22
		// high. Width 320 leaves room for the 316-wide repeater.
		setTailleInitiale(320, 389);
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		// activerEcoute has an empty body in this class, so these two calls register no listeners
		// for the window itself.
		activerEcoute();
		activerEcoute();

		// Each control is initialised before it is registered. The names given to ajouter are the
		// ones later used for lookups by name.
		mWD_LOOP_GROUPSALES.initialiserObjet();
		ajouter("LOOP_GROUPSALES", mWD_LOOP_GROUPSALES);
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

		// Initialisation is finished only after every control has been added, so the window is
		// complete when the framework marks it ready.
		terminerInitialisation();
	}

	/**
	 * The repeater whose rows hold five labels. Each of the five attributes binds one column of
	 * row values to the value property of one label, and row selection is forwarded to
	 * selectionLigne.
	 */
	class GWDLOOP_GROUPSALES extends WDZoneRepetee
	{
		// ============================================================== //

		class GWDAttribute1 extends WDAttributZR
		{
			// ============================================================== //
			@Override
			public void initialiserSousObjets()
			{
				// Only the base sub-object setup runs for this attribute; the binding itself is
				// configured in initialiserObjet.
				super.initialiserSousObjets();
			}

			// ============================================================== //
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Attribute1");
				// Binds this attribute to the description label's value. This is the first value
				// in each added row, the group name.
				setChampAssocie(GWDLOOP_GROUPSALES.this.mWD_STC_Description);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_GROUPSALES.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * The attribute instance is created together with the repeater, but it is configured only
		 * when initialiserSousObjets calls its initialiserObjet.
		 */
		public GWDAttribute1 mWD_Attribute1 = new GWDAttribute1();

		// ============================================================== //

		class GWDAttribute2 extends WDAttributZR
		{
			// ============================================================== //
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

			// ============================================================== //
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Attribute2");
				// The second row value, the group's count, is written into the count label.
				setChampAssocie(GWDLOOP_GROUPSALES.this.mWD_STC_Count);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_GROUPSALES.this.activerEcoute();
				terminerInitialisation();
			}
		}

		public GWDAttribute2 mWD_Attribute2 = new GWDAttribute2();

		// ============================================================== //

		class GWDAttribute3 extends WDAttributZR
		{
			// ============================================================== //
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

			// ============================================================== //
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Attribute3");
				// The third row value, the already formatted amount string, is written into the
				// amount label.
				setChampAssocie(GWDLOOP_GROUPSALES.this.mWD_STC_Amount);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_GROUPSALES.this.activerEcoute();
				terminerInitialisation();
			}
		}

		public GWDAttribute3 mWD_Attribute3 = new GWDAttribute3();

		// ============================================================== //

		class GWDAttribute4 extends WDAttributZR
		{
			// ============================================================== //
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

			// ============================================================== //
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Attribute4");
				// The fourth row value, the formatted discount, goes into the discount label,
				// which loading may hide per row.
				setChampAssocie(GWDLOOP_GROUPSALES.this.mWD_STC_Discount);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_GROUPSALES.this.activerEcoute();
				terminerInitialisation();
			}
		}

		public GWDAttribute4 mWD_Attribute4 = new GWDAttribute4();

		// ============================================================== //

		class GWDAttribute5 extends WDAttributZR
		{
			// ============================================================== //
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

			// ============================================================== //
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Attribute5");
				// The fifth row value, the record key, goes into the hidden RECORDPK label so that
				// selectionLigne can read it back.
				setChampAssocie(GWDLOOP_GROUPSALES.this.mWD_STC_RECORDPK);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_GROUPSALES.this.activerEcoute();
				terminerInitialisation();
			}
		}

		public GWDAttribute5 mWD_Attribute5 = new GWDAttribute5();

		// ============================================================== //

		class GWDSTC_Description extends WDLibelle
		{
			// ============================================================== //
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

			// ============================================================== //
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				// The label is attached to the enclosing internal window, not only to the
				// repeater.
				setFenetreInterne(GWDFIIW_RPT_GroupSales.this.getWDFenetreInterneThis());
				setQuid(2508137678483298033L);
				setChecksum("814992951");
				setNom("STC_Description");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
				// The six strings are per-language variants of the caption; the second one holds
				// the Dutch text.
				setLibelle(WDChaineMultilangue.getString("Description", "Omschrijving", "Description", "Description", "Description", "Description"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				// The description fills the left column of a row, 150 wide starting at x 2,
				// leaving the count column to start at x 154.
				setPositionInitiale(2, 2);
				setTailleInitiale(150, 36);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(1);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}

			// ============================================================== //
			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * One label object serves as the template for the column; values per row come through the
		 * attribute binding.
		 */
		public GWDSTC_Description mWD_STC_Description = new GWDSTC_Description();

		// ============================================================== //

		class GWDSTC_Count extends WDLibelle
		{
			// ============================================================== //
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

			// ============================================================== //
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_RPT_GroupSales.this.getWDFenetreInterneThis());
				setQuid(2508137678483363569L);
				setChecksum("815058487");
				setNom("STC_Count");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("Count", "Aantal", "Count", "Count", "Count", "Count"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				// The count column spans x 154 to 232, just left of the amount column at 234.
				setPositionInitiale(154, 2);
				setTailleInitiale(78, 36);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(4);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(2);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}

			// ============================================================== //
			@Override
			public void activerEcoute()
			{
			}
		}

		public GWDSTC_Count mWD_STC_Count = new GWDSTC_Count();

		// ============================================================== //

		class GWDSTC_Amount extends WDLibelle
		{
			// ============================================================== //
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

			// ============================================================== //
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_RPT_GroupSales.this.getWDFenetreInterneThis());
				setQuid(2508137678483429105L);
				setChecksum("815124023");
				setNom("STC_Amount");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("15", "15", "15", "15", "15", "15")));
				setLibelle(WDChaineMultilangue.getString("Amount", "Bedrag", "Amount", "Amount", "Amount", "Amount"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				// The amount label occupies the full 36-unit row height at x 234; the discount
				// label is placed over its lower part.
				setPositionInitiale(234, 2);
				setTailleInitiale(78, 36);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(4);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(3);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}

			// ============================================================== //
			@Override
			public void activerEcoute()
			{
			}
		}

		public GWDSTC_Amount mWD_STC_Amount = new GWDSTC_Amount();

		// ============================================================== //

		class GWDSTC_Discount extends WDLibelle
		{
			// ============================================================== //
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

			// ============================================================== //
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_RPT_GroupSales.this.getWDFenetreInterneThis());
				setQuid(2508137678483494641L);
				setChecksum("815189559");
				setNom("STC_Discount");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("Discount", "Korting", "Discount", "Discount", "Discount", "Discount"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				// The discount label starts at y 20 and is 18 high, so it sits below the amount
				// inside the same 40-high row cell.
				setPositionInitiale(234, 20);
				setTailleInitiale(78, 18);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(4);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(4);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				// The font differs from the other row labels in its last argument, so the discount
				// is drawn in a different style from the amount above it.
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 2), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}

			// ============================================================== //
			@Override
			public void activerEcoute()
			{
			}
		}

		public GWDSTC_Discount mWD_STC_Discount = new GWDSTC_Discount();

		// ============================================================== //

		class GWDSTC_RECORDPK extends WDLibelle
		{
			// ============================================================== //
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

			// ============================================================== //
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_RPT_GroupSales.this.getWDFenetreInterneThis());
				setQuid(2603768797404897813L);
				setChecksum("716380506");
				setNom("STC_RECORDPK");
				setType(3);
				setTypeSaisie(0);
				// Holds each row's record key, which is never shown but is read back on selection.
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("RECORDPK", "RECORDPK", "RECORDPK", "RECORDPK", "RECORDPK", "RECORDPK"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				// The state value and the visible flag set further down both differ from the other
				// row labels, and together they keep this label out of sight.
				setEtatInitial(4);
				setPositionInitiale(154, 40);
				setTailleInitiale(78, 20);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				// Starting invisible keeps the key out of the displayed row while it still carries
				// a value per row.
				setVisibleInitial(false);
				setAltitude(5);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}

			// ============================================================== //
			@Override
			public void activerEcoute()
			{
			}
		}

		public GWDSTC_RECORDPK mWD_STC_RECORDPK = new GWDSTC_RECORDPK();

		// ============================================================== //

		GWDLOOP_GROUPSALES()
		{
			// Only the base constructor runs; attributes and labels are created by the field
			// initialisers.
			super();
		}

		// ============================================================== //
		@Override
		public void initialiserSousObjets()
		{
			// The attributes are registered before the labels, in the order 1 to 5. That order is
			// the order in which the values of each added row are matched to them.
			super.initialiserSousObjets();
			mWD_Attribute1.initialiserObjet();
			ajouterAttributZR(mWD_Attribute1);
			mWD_Attribute2.initialiserObjet();
			ajouterAttributZR(mWD_Attribute2);
			mWD_Attribute3.initialiserObjet();
			ajouterAttributZR(mWD_Attribute3);
			mWD_Attribute4.initialiserObjet();
			ajouterAttributZR(mWD_Attribute4);
			mWD_Attribute5.initialiserObjet();
			ajouterAttributZR(mWD_Attribute5);
			// Each label is registered under the name used by lookups such as get("STC_Discount")
			// during loading and get("STC_RECORDPK") on selection.
			mWD_STC_Description.initialiserObjet();
			ajouterChamp("STC_Description", mWD_STC_Description);
			mWD_STC_Count.initialiserObjet();
			ajouterChamp("STC_Count", mWD_STC_Count);
			mWD_STC_Amount.initialiserObjet();
			ajouterChamp("STC_Amount", mWD_STC_Amount);
			mWD_STC_Discount.initialiserObjet();
			ajouterChamp("STC_Discount", mWD_STC_Discount);
			mWD_STC_RECORDPK.initialiserObjet();
			ajouterChamp("STC_RECORDPK", mWD_STC_RECORDPK);
			// Runs after all explicit attributes and labels have been added, so the automatic
			// attributes are built with the full control set in place.
			creerAttributAuto();
		}

		// ============================================================== //
		@Override
		public void initialiserObjet()
		{
			// Base setup runs first. Sub-objects are set up later, through initialiserSousObjets,
			// before initialisation is finished.
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_GroupSales.this.getWDFenetreInterneThis());
			// Each row cell is 314 by 40, the same size passed to setParamAffichage below, and it
			// fits the row labels placed inside it.
			setRectCompPrincipal(1, 1, 314, 40);
			setQuid(2508137678482970353L);
			setChecksum("814677583");
			setNom("LOOP_GROUPSALES");
			setType(30);
			setLibelle(WDChaineMultilangue.getString("", "", "", "Zone répétée", "", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(true);
			setEtatInitial(0);
			// The list starts at y 28, just under the header labels (heights 12 at y 0 and y 14),
			// and its height of 337 ends it at y 365, just above the totals at y 367.
			setPositionInitiale(0, 28);
			setTailleInitiale(316, 337);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(1);
			setModeAscenseur(1, 1);
			setModeSelection(99);
			setSaisieEnCascade(false);
			setLettreAppel(65535);
			// Row exit is saved when leaving a row; the repeater is also marked non-persistent.
			setEnregistrementSortieLigne(true);
			setPersistant(false);
			setParamAffichage(0, 1, 314, 40);
			setBtnEnrouleDeroule(true);
			setScrollRapide(false, null);
			setDeplacementParDnd(0);
			setSwipe(0);
			setPresenceLibelle(false);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(2, -1, 1644825, 0, 4, 4);
			setCadreCelluleSelection9Images("##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4", new int [] {1, 4, 1, 2, 2, 2, 1, 4, 1}, new int [] {4, 4, 4, 4}, 1, 5);
			setStyleSeparateurVerticaux(true, 1644825);
			setStyleSeparateurHorizontaux(3, 16777215);
			setCouleurCellule(1644825, 1644825, 0, 47102);
			setDessinerLigneVide(false);
			activerEcoute();
			// The attributes and labels are initialised only here, after the repeater's own
			// properties and listener have been set, and before terminerInitialisation closes
			// setup.
			initialiserSousObjets();
			terminerInitialisation();
		}

		// ============================================================== //
		@Override
		public void selectionLigne()
		{
			// The base selection handling runs before the session is updated.
			super.selectionLigne();
			((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectGroup.setValeur(get(this).get("STC_RECORDPK"));
			((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentGroup.setValeur(get(this).get("STC_Description"));
			// The detail procedure takes no arguments, so the two session writes above must happen
			// before this call for it to work on the newly selected group.
			GWDCPSET_GlobalProcedures.fWD_retrieveReportDet();
		}

		// ============================================================== //
		@Override
		public void activerEcoute()
		{
			// Unlike the labels, whose activerEcoute is empty, the repeater enables its selection
			// listener, which routes row taps to selectionLigne.
			activerEcouteurSelection();
		}
	}

	/**
	 * Null until creerChamps assigns it; fWD_loadGroupSales uses it both to clear and add rows and
	 * to address a single row's label.
	 */
	public GWDLOOP_GROUPSALES mWD_LOOP_GROUPSALES;

	// ============================================================== //

	class GWDSTC_TotAmount extends WDLibelle
	{
		// ============================================================== //
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		// ============================================================== //
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Like the row labels, this total label belongs to the internal window.
			setFenetreInterne(GWDFIIW_RPT_GroupSales.this.getWDFenetreInterneThis());
			setQuid(2508137678483756816L);
			setChecksum("815451734");
			setNom("STC_TotAmount");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			// The caption starts as "0" in every language and is overwritten with the formatted
			// total by fWD_loadGroupSales.
			setLibelle(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			// It sits in the totals line at y 367, aligned under the amount column (x 232 versus
			// 234 for the row amounts).
			setPositionInitiale(232, 367);
			setTailleInitiale(78, 22);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(4);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		// ============================================================== //
		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Assigned in creerChamps; fWD_loadGroupSales writes either the scaled department total or
	 * "0.00" into it.
	 */
	public GWDSTC_TotAmount mWD_STC_TotAmount;

	// ============================================================== //

	class GWDSTC_TotCount extends WDLibelle
	{
		// ============================================================== //
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		// ============================================================== //
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_GroupSales.this.getWDFenetreInterneThis());
			setQuid(2508137678483887904L);
			setChecksum("815582822");
			setNom("STC_TotCount");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			// Starts as "0" and is replaced by the department's stored total count, or set to 0
			// again when no department matches.
			setLibelle(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			// Placed at x 152, under the count column (x 154 in the rows).
			setPositionInitiale(152, 367);
			setTailleInitiale(78, 22);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(4);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		// ============================================================== //
		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Assigned in creerChamps and written on every load.
	 */
	public GWDSTC_TotCount mWD_STC_TotCount;

	// ============================================================== //

	class GWDSTC_Total extends WDLibelle
	{
		// ============================================================== //
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		// ============================================================== //
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_GroupSales.this.getWDFenetreInterneThis());
			setQuid(2508137678484018976L);
			setChecksum("815713894");
			setNom("STC_Total");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			// A static caption for the totals line, translated per language like the column
			// headers.
			setLibelle(WDChaineMultilangue.getString("Total:", "Totaal:", "Total:", "Total:", "Total:", "Total:"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			// Occupies the left part of the totals line, from x 0, under the description column.
			setPositionInitiale(0, 367);
			setTailleInitiale(116, 22);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		// ============================================================== //
		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Its caption is fixed; no shown code writes to it after initialisation.
	 */
	public GWDSTC_Total mWD_STC_Total;

	// ============================================================== //

	class GWDSTC_Label5 extends WDLibelle
	{
		// ============================================================== //
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		// ============================================================== //
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_GroupSales.this.getWDFenetreInterneThis());
			setQuid(2652518781388344412L);
			setChecksum("1367602555");
			setNom("STC_Label5");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			// A header caption over the discount values, placed at y 14, below the "Amount" header
			// at y 0. This mirrors the amount-over-discount stacking inside each row.
			setLibelle(WDChaineMultilangue.getString("Discount", "Korting", "Discount", "Discount", "Discount", "Discount"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(235, 14);
			setTailleInitiale(78, 12);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			// The header labels use a smaller font size than the row labels and a different first
			// style value from them.
			setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		// ============================================================== //
		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Created in creerChamps and registered in initialiserObjet like the other header captions.
	 */
	public GWDSTC_Label5 mWD_STC_Label5;

	// ============================================================== //

	class GWDSTC_Label3 extends WDLibelle
	{
		// ============================================================== //
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		// ============================================================== //
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_GroupSales.this.getWDFenetreInterneThis());
			setQuid(2652518781388475500L);
			setChecksum("1367733643");
			setNom("STC_Label3");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("Amount", "Bedrag", "Amount", "Amount", "Amount", "Amount"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			// The "Amount" header sits at the top of the column that starts at x 234–235, above
			// the "Discount" header.
			setPositionInitiale(235, 0);
			setTailleInitiale(78, 12);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(6);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		// ============================================================== //
		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * A static header; no shown code changes it after setup.
	 */
	public GWDSTC_Label3 mWD_STC_Label3;

	// ============================================================== //

	class GWDSTC_Label2 extends WDLibelle
	{
		// ============================================================== //
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		// ============================================================== //
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_GroupSales.this.getWDFenetreInterneThis());
			setQuid(2652518781388606588L);
			setChecksum("1367864731");
			setNom("STC_Label2");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("Count", "Aantal", "Count", "Count", "Count", "Count"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			// The "Count" header sits at x 152, over the count column.
			setPositionInitiale(152, 0);
			setTailleInitiale(78, 12);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(7);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		// ============================================================== //
		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * A static header caption for the count column.
	 */
	public GWDSTC_Label2 mWD_STC_Label2;

	// ============================================================== //

	class GWDSTC_Label4 extends WDLibelle
	{
		// ============================================================== //
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		// ============================================================== //
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_GroupSales.this.getWDFenetreInterneThis());
			setQuid(2652518781388737675L);
			setChecksum("1367995818");
			setNom("STC_Label4");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("Amount", "Bedrag", "Amount", "Amount", "Amount", "Amount"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			// This second "Amount" header uses the same hidden state value and invisible start as
			// the RECORDPK label, so it is not shown.
			setEtatInitial(4);
			setPositionInitiale(152, 14);
			setTailleInitiale(78, 12);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			// Starts invisible; no shown code makes it visible.
			setVisibleInitial(false);
			setAltitude(8);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		// ============================================================== //
		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Registered like the other headers even though it starts hidden.
	 */
	public GWDSTC_Label4 mWD_STC_Label4;

	// ============================================================== //

	class GWDSTC_Label1 extends WDLibelle
	{
		// ============================================================== //
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		// ============================================================== //
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_GroupSales.this.getWDFenetreInterneThis());
			setQuid(2652518781388868763L);
			setChecksum("1368126906");
			setNom("STC_Label1");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("Description", "Omschrijving", "Description", "Description", "Description", "Description"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			// The "Description" header at the top-left corner, 150 wide, matching the width of the
			// row description column.
			setPositionInitiale(0, 0);
			setTailleInitiale(150, 12);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(9);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		// ============================================================== //
		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Assigned in creerChamps and registered last in initialiserObjet.
	 */
	public GWDSTC_Label1 mWD_STC_Label1;
}
