/*
 * Lists receiving transactions for the department, payment group and administration chosen in the
 * shared session, one repeated row per transaction, under five header labels. On init the window
 * may first apply scaling helpers, then fWD_loadReceivingsD clears the repeated zone and looks up
 * the selected department in the session's receiving list. Inside that department it finds the
 * selected payment mode, walks its pay IDs, and looks each one up in the session's transaction
 * list to build a row. Each row is added as five values in the order the zone registers its
 * attributes, and each attribute feeds the value of one cell label. creerChamps has to create the
 * controls before initialiserObjet initialises them and registers them by name.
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
public class GWDFIIW_RPT_ReceivingsD extends WDFenetreInterne
{
	/**
	 * Window-level real totals, registered as globals named TMP_TotBaseAmount and TMP_TotAmount by
	 * declarerGlobale; fWD_loadReceivingsD does not touch them.
	 */
	public WDObjet vWD_TMP_TotBaseAmount;
	public WDObjet vWD_TMP_TotAmount;

	/**
	 * Repeated zone that receives one row per matched transaction; fWD_loadReceivingsD empties and
	 * refills it.
	 */
	public GWDLOOP_RECEIVINGSD mWD_LOOP_RECEIVINGSD;

	/**
	 * Header captions over the row cells; each caption's position matches the cell it heads inside
	 * the repeated zone.
	 */
	public GWDSTC_Label1 mWD_STC_Label1;

	public GWDSTC_Label2 mWD_STC_Label2;

	public GWDSTC_Label3 mWD_STC_Label3;

	public GWDSTC_Label4 mWD_STC_Label4;

	public GWDSTC_Label5 mWD_STC_Label5;


	public GWDFIIW_RPT_ReceivingsD()
	{
		super();
		// Both totals refer to WDVarNonAllouee.ref until declarerGlobale assigns them new WDReel
		// objects.
		vWD_TMP_TotBaseAmount = WDVarNonAllouee.ref;
		vWD_TMP_TotAmount = WDVarNonAllouee.ref;

	}

	/**
	 * Creates fresh real values for the two totals and registers each under its global name, so
	 * code that refers to those names reaches these same objects.
	 */
	@Override
	public void declarerGlobale(WDObjet[] pParametre)
	{
		vWD_TMP_TotBaseAmount = new WDReel();
		ajouterVariableGlobale("TMP_TotBaseAmount", vWD_TMP_TotBaseAmount);
		vWD_TMP_TotAmount = new WDReel();
		ajouterVariableGlobale("TMP_TotAmount", vWD_TMP_TotAmount);
	}

	/**
	 * Runs super.init first, so the window is set up before scaling is applied and before the rows
	 * are loaded.
	 */
	@Override
	public void init()
	{
		super.init();
		// Write-mode scaling runs only when the session flag ControlWritemode is true and the app
		// runs in the simulator. The non-short-circuit & evaluates both sides even when the flag
		// is false.
		if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode.opEgal(true) & (WDAPIVM.enModeSimulateur().getBoolean()))
		{
			GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
		}
		// Scale mode applies to this internal window by name only on an Android device or the
		// Android emulator, and only when the session's WINScalemode is true.
		if (((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode.opEgal(true) & (WDAPIVM.enModeEmulateurAndroid().getBoolean() | WDAPIVM.enModeAndroid().getBoolean()))
		{
			GWDCPSET_GlobalProcedures.fWD_wINScalingSetIW(new WDChaineA("IW_RPT_ReceivingsD"));
		}
		// Loading comes last, so any scaling is already set when rows are added.
		fWD_loadReceivingsD();
	}

	/**
	 * Empty on purpose: the window registers no event listeners of its own.
	 */
	@Override
	public void activerEcoute() {
	}



	/**
	 * Fills the repeated zone from session data through three nested lookups: department, then
	 * payment mode, then each transaction. It returns a WDBooleen true on every path that does not
	 * throw, including the no-data paths, so callers cannot use the result to tell whether any row
	 * was added.
	 */
	public WDObjet fWD_loadReceivingsD()
	{
		// Opens a local procedure context named LoadReceivingsD; the finally block closes it, so
		// the context is closed even when a lookup throws.
		initExecProcLocale("LoadReceivingsD");
		try {
			// Clears earlier rows first, so calling the loader again rebuilds the list instead of
			// appending duplicates.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_RECEIVINGSD);
			WDObjet vWD_TMP_DepIdx = new WDEntier();
			WDObjet vWD_TMP_PayModeIdx = new WDEntier();
			WDObjet vWD_TMP_TrsIdx = new WDEntier();
			WDObjet vWD_TMP_TransactionDateTime = new WDChaineA();
			WDObjet vWD_TMP_TrsAccountType = new WDChaineA();
			WDObjet vWD_TMP_TrsAccountNumber = new WDChaineA();
			WDObjet vWD_TMP_PaidAmount = new WDChaineA();
			WDObjet vWD_TMP_MId = new WDChaineA();
			WDObjet vWD_TMP_PayID = new WDChaineA();
			WDObjet vWD_TMP_AdminIdx = new WDEntier();
			// SelectAdmin is held as text and converted with val into an index into the session's
			// AdminList. That list is read only inside the loop, for the split-tables setting.
			vWD_TMP_AdminIdx.setValeur(WDAPIChaine.val(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectAdmin));
			WDObjet vWD_TMP_TmpCounter = new WDEntier();
			// Searches the session's receiving-department list for the entry whose
			// ID__MidDepartmentID matches SelectDepartment. The result is -1 when there is no
			// match, and the code tests for -1 before indexing with it.
			vWD_TMP_DepIdx.setValeur(WDAPITableau.tableauCherche(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReceivingDepList, 2, new WDObjet[] {new WDChaineA("ID__MidDepartmentID"), ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectDepartment}));
			if (vWD_TMP_DepIdx.opDiff(-1))
			{
				// Within the found department, searches its pay-mode records for the one whose
				// SPM_PK equals SelectGroup; -1 again means no match.
				vWD_TMP_PayModeIdx.setValeur(WDAPITableau.tableauCherche(((GWDCReceivingDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReceivingDepList.get(vWD_TMP_DepIdx).getValeur()).mWD_PayModeDataRecord, 2, new WDObjet[] {new WDChaineA("SPM_PK"), ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectGroup}));
				if (vWD_TMP_PayModeIdx.opDiff(-1))
				{
					// Counts the pay IDs stored on the matched pay-mode record. A count of 0 goes
					// to the no-data message instead of the loop.
					vWD_TMP_TmpCounter.setValeur(WDAPITableau.tableauOccurrence(((GWDCPayModeDRStruct) ((GWDCReceivingDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReceivingDepList.get(vWD_TMP_DepIdx).getValeur()).mWD_PayModeDataRecord.get(vWD_TMP_PayModeIdx).getValeur()).mWD_Trs_ID__PayIDs));
					if (vWD_TMP_TmpCounter.opSup(0))
					{
						WDObjet vWD_loopStart = new WDEntier(1);
						WDObjet vWD_loopEnd = vWD_TMP_TmpCounter;
						// The framework's arrays start at 1, so i runs from 1 up to and including
						// the count. With three pay IDs the loop reads elements 1, 2 and 3.
						for (WDObjet vWD_i = vWD_loopStart; vWD_i.opInfEgal(vWD_loopEnd); vWD_i.opInc())
						{
							vWD_TMP_PayID.setValeur(((GWDCPayModeDRStruct) ((GWDCReceivingDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReceivingDepList.get(vWD_TMP_DepIdx).getValeur()).mWD_PayModeDataRecord.get(vWD_TMP_PayModeIdx).getValeur()).mWD_Trs_ID__PayIDs.get(vWD_i));
							// Finds the transaction whose ID__PayID equals the current pay ID. A
							// pay ID with no matching transaction (-1) is skipped without any
							// message, so the zone can end up with fewer rows than the count, or
							// none at all.
							vWD_TMP_TrsIdx.setValeur(WDAPITableau.tableauCherche(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_TrsRecordsList, 2, new WDObjet[] {new WDChaineA("ID__PayID"), vWD_TMP_PayID}));
							if (vWD_TMP_TrsIdx.opDiff(-1))
							{
								// Replaces every "T" in the stored timestamp with a space and
								// keeps the first 19 characters. For example,
								// "YYYY-MM-DDThh:mm:ss.fff+zone" becomes "YYYY-MM-DD hh:mm:ss".
								vWD_TMP_TransactionDateTime.setValeur(WDAPIChaine.gauche(WDAPIChaine.remplace(((GWDCTrsRecordsStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_TrsRecordsList.get(vWD_TMP_TrsIdx).getValeur()).mWD_TransactionDateTime, new WDChaineA("T"), new WDChaineA(" ")), 19));
								vWD_TMP_TrsAccountType.setValeur(((GWDCTrsRecordsStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_TrsRecordsList.get(vWD_TMP_TrsIdx).getValeur()).mWD_TrsAccountType);
								vWD_TMP_TrsAccountNumber.setValeur(((GWDCTrsRecordsStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_TrsRecordsList.get(vWD_TMP_TrsIdx).getValeur()).mWD_TrsAccountNumber);
								// The type test runs once per row, before the account number may
								// be rewritten; the check below compares the uppercased
								// UseSplitTables text of the selected administration with "TRUE".
								boolean isAccountType1 = vWD_TMP_TrsAccountType.opEgal("1");
								// With split tables, account numbers of type "1" are divided by 10
								if (WDAPIChaine.majuscule(((GWDCAdministrationStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AdminList.get(vWD_TMP_AdminIdx).getValeur()).mWD_UseSplitTables).opEgal("TRUE") & isAccountType1)
								{
									// The number is converted with val before dividing, and the
									// result is written back into the text variable. For example,
									// a stored "120" is shown as 12.
									vWD_TMP_TrsAccountNumber.setValeur(WDAPIChaine.val(vWD_TMP_TrsAccountNumber).opDiv(10));
								}
								// The paid amount is copied as stored and only formatted when the
								// row is added.
								vWD_TMP_PaidAmount.setValeur(((GWDCTrsRecordsStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_TrsRecordsList.get(vWD_TMP_TrsIdx).getValeur()).mWD_PaidAmount);
								vWD_TMP_MId.setValeur(((GWDCTrsRecordsStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_TrsRecordsList.get(vWD_TMP_TrsIdx).getValeur()).mWD_MId);
								// The values must follow the order in which initialiserSousObjets
								// registers the attributes: date-time, account type, account
								// number, amount, MId. Reordering either side moves data into the
								// wrong cells. The amount is formatted with two decimals, so 7.5
								// is shown as "7.50".
								WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_RECEIVINGSD, new WDObjet[] {vWD_TMP_TransactionDateTime, vWD_TMP_TrsAccountType, vWD_TMP_TrsAccountNumber, WDAPINum.numeriqueVersChaine(vWD_TMP_PaidAmount, new WDChaineA(".2f").getString()), vWD_TMP_MId});
							}
						}
					}
					else
					{
						// This message and the two below report an empty result: no pay IDs, no
						// matching pay mode, or no matching department. The zone is left empty in
						// each case, because it was cleared at the start.
						WDAPIDialogue.info(new WDChaineA("No data available").getString());
					}
				}
				else
				{
					WDAPIDialogue.info(new WDChaineA("No data available").getString());
				}
			}
			else
			{
				WDAPIDialogue.info(new WDChaineA("No data available").getString());
			}
			// Returned after whichever branch ran.
			return new WDBooleen(true);
		} finally {
			// Pairs with initExecProcLocale above and runs on both return and exception.
			finExecProcLocale();
		}
	}


	/**
	 * Only creates the control objects. initialiserObjet dereferences every one of these fields,
	 * so this must run first. Label4 is created and registered before Label3.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_LOOP_RECEIVINGSD = new GWDLOOP_RECEIVINGSD();
		mWD_STC_Label1 = new GWDSTC_Label1();
		mWD_STC_Label2 = new GWDSTC_Label2();
		mWD_STC_Label4 = new GWDSTC_Label4();
		mWD_STC_Label3 = new GWDSTC_Label3();
		mWD_STC_Label5 = new GWDSTC_Label5();
	}

	/**
	 * Configures the internal window itself, then initialises each child control and registers it
	 * under the name other code uses to reach it, then finishes initialisation.
	 */
	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		setQuid(2651376826301576524L);
		setChecksum("779372498");
		setNom("IW_RPT_ReceivingsD");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
		// The window is 320 by 389; the repeated zone placed at y 28 with height 359 ends at 387,
		// inside that height.
		setTailleInitiale(320, 389);
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		// activerEcoute is empty in this class, so these two calls have no effect.
		activerEcoute();
		activerEcoute();
		// Each child is initialised before ajouter registers it, so the window only holds fully
		// configured controls.
		mWD_LOOP_RECEIVINGSD.initialiserObjet();
		ajouter("LOOP_RECEIVINGSD", mWD_LOOP_RECEIVINGSD);
		mWD_STC_Label1.initialiserObjet();
		ajouter("STC_Label1", mWD_STC_Label1);
		mWD_STC_Label2.initialiserObjet();
		ajouter("STC_Label2", mWD_STC_Label2);
		mWD_STC_Label4.initialiserObjet();
		ajouter("STC_Label4", mWD_STC_Label4);
		mWD_STC_Label3.initialiserObjet();
		ajouter("STC_Label3", mWD_STC_Label3);
		mWD_STC_Label5.initialiserObjet();
		ajouter("STC_Label5", mWD_STC_Label5);
		terminerInitialisation();
	}

	/**
	 * Repeated zone whose row has two lines: date-time, type and account number on top, amount and
	 * MId below. Its five attributes carry row values into the labels.
	 */
	class GWDLOOP_RECEIVINGSD extends WDZoneRepetee
	{
		public GWDAttribute1 mWD_Attribute1;

		public GWDAttribute2 mWD_Attribute2;

		public GWDAttribute3 mWD_Attribute3;

		public GWDAttribute4 mWD_Attribute4;

		public GWDAttribute5 mWD_Attribute5;

		public GWDSTC_TransactionDateTime mWD_STC_TransactionDateTime;

		public GWDSTC_TrsAccountType mWD_STC_TrsAccountType;

		public GWDSTC_TrsAccountNumber mWD_STC_TrsAccountNumber;

		public GWDSTC_PaidAmount mWD_STC_PaidAmount;

		public GWDSTC_MId mWD_STC_MId;


		/**
		 * Creates the attributes and the cell labels together, because each attribute's
		 * initialiserObjet passes a label field to setChampAssocie, and those fields must already
		 * exist at that point.
		 */
		public GWDLOOP_RECEIVINGSD()
		{
			super();
			mWD_Attribute1 = new  GWDAttribute1();
			mWD_Attribute2 = new  GWDAttribute2();
			mWD_Attribute3 = new  GWDAttribute3();
			mWD_Attribute4 = new  GWDAttribute4();
			mWD_Attribute5 = new  GWDAttribute5();
			mWD_STC_TransactionDateTime = new  GWDSTC_TransactionDateTime();
			mWD_STC_TrsAccountType = new  GWDSTC_TrsAccountType();
			mWD_STC_TrsAccountNumber = new  GWDSTC_TrsAccountNumber();
			mWD_STC_PaidAmount = new  GWDSTC_PaidAmount();
			mWD_STC_MId = new  GWDSTC_MId();
		}

		/**
		 * Binds the first row value to the date-time label's value property.
		 */
		class GWDAttribute1 extends WDAttributZR
		{

			public GWDAttribute1()
			{
			}

			@Override
			public void initialiserSousObjets() {
				super.initialiserSousObjets();
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Attribute1");
				// The label object exists from the zone's constructor, even though
				// initialiserSousObjets initialises it only after the attributes.
				setChampAssocie(mWD_STC_TransactionDateTime);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				// Calls the enclosing zone's activerEcoute, which is empty, so attributes register
				// no listeners.
				GWDLOOP_RECEIVINGSD.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * Same binding pattern for the second value, the account type.
		 */
		class GWDAttribute2 extends WDAttributZR
		{

			public GWDAttribute2()
			{
			}

			@Override
			public void initialiserSousObjets() {
				super.initialiserSousObjets();
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Attribute2");
				setChampAssocie(mWD_STC_TrsAccountType);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_RECEIVINGSD.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * Same binding pattern for the third value, the account number as shown after any
		 * split-tables division.
		 */
		class GWDAttribute3 extends WDAttributZR
		{

			public GWDAttribute3()
			{
			}

			@Override
			public void initialiserSousObjets() {
				super.initialiserSousObjets();
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Attribute3");
				setChampAssocie(mWD_STC_TrsAccountNumber);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_RECEIVINGSD.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * Same binding pattern for the fourth value, the two-decimal amount text.
		 */
		class GWDAttribute4 extends WDAttributZR
		{

			public GWDAttribute4()
			{
			}

			@Override
			public void initialiserSousObjets() {
				super.initialiserSousObjets();
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Attribute4");
				setChampAssocie(mWD_STC_PaidAmount);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_RECEIVINGSD.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * Same binding pattern for the fifth value, MId.
		 */
		class GWDAttribute5 extends WDAttributZR
		{

			public GWDAttribute5()
			{
			}

			@Override
			public void initialiserSousObjets() {
				super.initialiserSousObjets();
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Attribute5");
				setChampAssocie(mWD_STC_MId);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_RECEIVINGSD.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * Cell showing the shortened transaction timestamp, at the top left of each row.
		 */
		class GWDSTC_TransactionDateTime extends WDLibelle
		{

			public GWDSTC_TransactionDateTime()
			{
			}

			@Override
			public void initialiserSousObjets() {
				super.initialiserSousObjets();
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_RPT_ReceivingsD.this.getWDFenetreInterneThis());
				setQuid(2651376826302100812L);
				setChecksum("775688145");
				setNom("STC_TransactionDateTime");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("TransactionDateTime", "TransactionDateTime", "TransactionDateTime", "TransactionDateTime", "TransactionDateTime", "TransactionDateTime"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				// At x 2 with width 150 it spans x 2 to 152, just left of the type cell at x 154.
				// Header STC_Label1 sits above it at x 3.
				setPositionInitiale(2, 2);
				setTailleInitiale(150, 18);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(8);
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

			@Override
			public void activerEcoute() {
			}
		}

		/**
		 * Cell for the account type text of each row.
		 */
		class GWDSTC_TrsAccountType extends WDLibelle
		{

			public GWDSTC_TrsAccountType()
			{
			}

			@Override
			public void initialiserSousObjets() {
				super.initialiserSousObjets();
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_RPT_ReceivingsD.this.getWDFenetreInterneThis());
				setQuid(2651376826302166348L);
				setChecksum("775753681");
				setNom("STC_TrsAccountType");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("TrsAccountType", "TrsAccountType", "TrsAccountType", "TrsAccountType", "TrsAccountType", "TrsAccountType"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				// Top line at x 154, under header STC_Label2 at x 155; it ends at x 232, just left
				// of the account number cell at x 234.
				setPositionInitiale(154, 2);
				setTailleInitiale(78, 18);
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

			@Override
			public void activerEcoute() {
			}
		}

		/**
		 * Cell for the account number. Its input mask string differs from the other cells.
		 */
		class GWDSTC_TrsAccountNumber extends WDLibelle
		{

			public GWDSTC_TrsAccountNumber()
			{
			}

			@Override
			public void initialiserSousObjets() {
				super.initialiserSousObjets();
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_RPT_ReceivingsD.this.getWDFenetreInterneThis());
				setQuid(2651376826302231884L);
				setChecksum("775819217");
				setNom("STC_TrsAccountNumber");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("15", "15", "15", "15", "15", "15")));
				setLibelle(WDChaineMultilangue.getString("TrsAccountNumber", "TrsAccountNumber", "TrsAccountNumber", "TrsAccountNumber", "TrsAccountNumber", "TrsAccountNumber"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				// Top line at x 234 with width 78 ends at 312, inside the row rectangle's width of
				// 314.
				setPositionInitiale(234, 2);
				setTailleInitiale(78, 18);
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

			@Override
			public void activerEcoute() {
			}
		}

		/**
		 * Cell for the formatted amount, on the row's second line.
		 */
		class GWDSTC_PaidAmount extends WDLibelle
		{

			public GWDSTC_PaidAmount()
			{
			}

			@Override
			public void initialiserSousObjets() {
				super.initialiserSousObjets();
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_RPT_ReceivingsD.this.getWDFenetreInterneThis());
				setQuid(2651376826302297420L);
				setChecksum("775884753");
				setNom("STC_PaidAmount");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("PaidAmount", "PaidAmount", "PaidAmount", "PaidAmount", "PaidAmount", "PaidAmount"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				// y 20 places it under the first line (y 2, height 18); header STC_Label4 at (155,
				// 14) sits above it.
				setPositionInitiale(154, 20);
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
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute() {
			}
		}

		/**
		 * Cell for MId, on the second line next to the amount.
		 */
		class GWDSTC_MId extends WDLibelle
		{

			public GWDSTC_MId()
			{
			}

			@Override
			public void initialiserSousObjets() {
				super.initialiserSousObjets();
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_RPT_ReceivingsD.this.getWDFenetreInterneThis());
				setQuid(2651376826302362956L);
				setChecksum("775950289");
				setNom("STC_MId");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("MId", "MId", "MId", "MId", "MId", "MId"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				// Starts at x 231, while the account number cell above it starts at x 234; header
				// STC_Label5 sits at x 235.
				setPositionInitiale(231, 20);
				setTailleInitiale(78, 18);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(4);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(5);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute() {
			}
		}

		/**
		 * Order matters: the attributes are registered 1 to 5, and that order is the value order
		 * zoneRepeteeAjouteLigne expects. The cell labels are then initialised and added by name.
		 */
		@Override
		public void initialiserSousObjets() {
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
			mWD_STC_TransactionDateTime.initialiserObjet();
			ajouterChamp("STC_TransactionDateTime", mWD_STC_TransactionDateTime);
			mWD_STC_TrsAccountType.initialiserObjet();
			ajouterChamp("STC_TrsAccountType", mWD_STC_TrsAccountType);
			mWD_STC_TrsAccountNumber.initialiserObjet();
			ajouterChamp("STC_TrsAccountNumber", mWD_STC_TrsAccountNumber);
			mWD_STC_PaidAmount.initialiserObjet();
			ajouterChamp("STC_PaidAmount", mWD_STC_PaidAmount);
			mWD_STC_MId.initialiserObjet();
			ajouterChamp("STC_MId", mWD_STC_MId);
			// Runs after the explicit attributes and cells are registered, so the framework's
			// automatic attributes are created on top of the five defined here.
			creerAttributAuto();
		}

		/**
		 * Configures the zone's own appearance and geometry, then builds its contents through
		 * initialiserSousObjets before terminerInitialisation.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD.this.getWDFenetreInterneThis());
			// The same 314 by 40 rectangle appears again in setParamAffichage below; keep both in
			// step if the row layout changes.
			setRectCompPrincipal(1, 1, 314, 40);
			setQuid(2651376826301707596L);
			setChecksum("775307241");
			setNom("LOOP_RECEIVINGSD");
			setType(30);
			setLibelle(WDChaineMultilangue.getString("", "", "", "Zone répétée", "", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(true);
			setEtatInitial(0);
			// Sits at y 28, below the two header lines at y 0 and y 14, each 12 high.
			setPositionInitiale(0, 28);
			setTailleInitiale(316, 359);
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
			setCadreCelluleSelection9Images("##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4", new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[]{4, 4, 4, 4}, 1, 5);
			setStyleSeparateurVerticaux(true, 1644825);
			setStyleSeparateurHorizontaux(3, 16777215);
			setCouleurCellule(1644825, 1644825, 0, 47102);
			// Turns off drawing for empty rows, so an empty result shows no blank cells.
			setDessinerLigneVide(false);
			activerEcoute();
			// Must run before terminerInitialisation; otherwise the zone would finish initialising
			// without its attributes and cells.
			initialiserSousObjets();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	}

	/**
	 * Header caption over the date-time column. Like the other headers, it is styled smaller than
	 * the row cells.
	 */
	class GWDSTC_Label1 extends WDLibelle
	{

		public GWDSTC_Label1()
		{
		}

		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD.this.getWDFenetreInterneThis());
			setQuid(2652470922353854235L);
			setChecksum("1153680563");
			setNom("STC_Label1");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			// The second language entry differs from the others, so the caption changes with the
			// active language.
			setLibelle(WDChaineMultilangue.getString("Date modified", "Datum gewijzigd", "Date modified", "Date modified", "Date modified", "Date modified"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			// x 3 aligns with the date-time cell at x 2; height 12 keeps it above the second
			// header line at y 14.
			setPositionInitiale(3, 0);
			setTailleInitiale(150, 12);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(8);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	}

	/**
	 * Header caption over the account type column.
	 */
	class GWDSTC_Label2 extends WDLibelle
	{

		public GWDSTC_Label2()
		{
		}

		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD.this.getWDFenetreInterneThis());
			setQuid(2652472116357137030L);
			setChecksum("1156055348");
			setNom("STC_Label2");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("Type", "Type", "Type", "Type", "Type", "Type"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			// x 155 aligns with the type cell at x 154.
			setPositionInitiale(155, 0);
			setTailleInitiale(78, 12);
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
			setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	}

	/**
	 * Header caption over the account number column, on the first header line.
	 */
	class GWDSTC_Label3 extends WDLibelle
	{

		public GWDSTC_Label3()
		{
		}

		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD.this.getWDFenetreInterneThis());
			setQuid(2652472528676650195L);
			setChecksum("1158708193");
			setNom("STC_Label3");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("No", "Nr", "No", "No", "No", "No"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			// x 235 aligns with the account number cell at x 234.
			setPositionInitiale(235, 0);
			setTailleInitiale(78, 12);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(4);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	}

	/**
	 * Header caption over the amount column; its second language entry differs too.
	 */
	class GWDSTC_Label4 extends WDLibelle
	{

		public GWDSTC_Label4()
		{
		}

		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD.this.getWDFenetreInterneThis());
			setQuid(2652472395531715533L);
			setChecksum("1157759676");
			setNom("STC_Label4");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("Amount", "Bedrag", "Amount", "Amount", "Amount", "Amount"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			// y 14 places it on the second header line, matching the amount's position on the
			// row's second line.
			setPositionInitiale(155, 14);
			setTailleInitiale(78, 12);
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
			setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	}

	/**
	 * Header caption over the MId column, on the second header line.
	 */
	class GWDSTC_Label5 extends WDLibelle
	{

		public GWDSTC_Label5()
		{
		}

		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD.this.getWDFenetreInterneThis());
			setQuid(2652472584512023674L);
			setChecksum("1159506837");
			setNom("STC_Label5");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("MId", "Afr. punt", "MId", "MId", "MId", "MId"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setEtatInitial(0);
			// x 235 is slightly right of the MId cell, which starts at x 231.
			setPositionInitiale(235, 14);
			setTailleInitiale(78, 12);
			setPlan(0);
			setCadrageHorizontal(2);
			setCadrageVertical(0);
			setAncrage(4);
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

		@Override
		public void activerEcoute() {
		}
	}

}
