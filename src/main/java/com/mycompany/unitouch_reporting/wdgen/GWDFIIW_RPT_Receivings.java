/*
 * Builds a list of receivings per pay mode for the selected department inside an internal window,
 * with a total row beneath it. init runs the optional scaling hooks and then fWD_loadReceivings.
 * That method finds the department in the shared session structure, adds one repeater row per
 * pay-mode record, and writes the summed count and amount into the two total labels.
 * initialiserObjet configures the window and each control, and it dereferences the control fields
 * that creerChamps instantiates, so creerChamps must run first. The repeater binds its four row
 * cells to attributes, so each added row fills the description, count, amount and a hidden record
 * key, in that order.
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
 * Internal window holding seven controls: the repeater, three column headers and three total-row
 * labels. Its procedures read the session value held by GWDPUnitouch_Reporting.
 */
public class GWDFIIW_RPT_Receivings extends WDFenetreInterne
{
	/**
	 * Real-valued window variables that declarerGlobale allocates and registers by name. Until
	 * declarerGlobale runs, they refer to the framework's unallocated-variable placeholder rather
	 * than to a real.
	 */
	public WDObjet vWD_TMP_TotBaseAmount = WDVarNonAllouee.ref;
	public WDObjet vWD_TMP_TotAmount = WDVarNonAllouee.ref;

	// Controles
	public GWDLOOP_RECEIVINGS mWD_LOOP_RECEIVINGS;
	/**
	 * Column headers drawn above the repeater at y 0. Label1, Label2 and Label3 sit at x 0, 152
	 * and 235, over the row cells at x 2, 154 and 234.
	 */
	public GWDSTC_Label1 mWD_STC_Label1;
	public GWDSTC_Label2 mWD_STC_Label2;
	public GWDSTC_Label3 mWD_STC_Label3;
	/**
	 * Total-row labels at y 367. fWD_loadReceivings replaces their initial "0" text with the
	 * summed amount and the summed count.
	 */
	public GWDSTC_TotAmount mWD_STC_TotAmount;
	public GWDSTC_TotCount mWD_STC_TotCount;

	/**
	 * Static caption at the left of the total row, 116 wide, so the count and amount totals line
	 * up under their columns.
	 */
	public GWDSTC_Total mWD_STC_Total;

	/**
	 * IW_RPT_Receivings - LoadReceivings
	 * 
	 */
	public WDObjet fWD_loadReceivings()
	{

		// Paired with finExecProcLocale in the finally block, so the framework's local-procedure
		// context is closed even when a cast, division or array access below throws.
		initExecProcLocale("LoadReceivings");
		try
		{
			// Clear the repeater

			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_RECEIVINGS);

			// Subscript of the selected department's entry in ReceivingDepList, or -1 when no
			// entry matches. Because the repeater was just emptied, calling this method again
			// rebuilds the list instead of appending to the previous rows.
			WDObjet vWD_DPM_Description = new WDEntier();
			// Per-row working values, overwritten on each loop pass before the row is added.
			WDObjet vWD_STCDescription = new WDChaineA();
			WDObjet vWD_STCCount = new WDEntier();
			WDObjet vWD_STCAmount = new WDReel();
			// Totals are set to 0 explicitly, so that the no-data paths still write zero into the
			// total labels.
			WDObjet vWD_TotCount = new WDEntier();
			vWD_TotCount.setValeur(0);
			WDObjet vWD_TotAmount = new WDReel();
			vWD_TotAmount.setValeur(0);
			// Number of pay-mode records for the department, filled only when a department entry
			// is found.
			WDObjet vWD_NrPayModes = new WDEntier();

			// Searches ReceivingDepList for the entry whose ID__MidDepartmentID member equals the
			// session's SelectDepartment, and stores the matching subscript or -1. The member is
			// named by a string, so that string must keep matching the structure's member name.
			vWD_DPM_Description.setValeur(
					WDAPITableau.tableauCherche(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur())
							.mWD_ReceivingDepList, 2, new WDObjet[]
							{ new WDChaineA("ID__MidDepartmentID"), ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur())
									.mWD_SelectDepartment }));
			// Subscript -1 means no department matched. That leads to the message in the outer
			// else branch, and the totals stay at 0.
			if (vWD_DPM_Description.opDiff(-1))
			{

				// tableauOccurrence counts the department's pay-mode records. With three records,
				// the value is 3 and three rows are added.
				vWD_NrPayModes.setValeur(WDAPITableau
						.tableauOccurrence(((GWDCReceivingDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
								.getValeur()).mWD_ReceivingDepList.get(vWD_DPM_Description).getValeur())
								.mWD_PayModeDataRecord));
				// Rows are built only when at least one record exists; a department with zero
				// records shows the no-data message instead.
				if (vWD_NrPayModes.opSup(0))
				{
					// Subscripts start at 1, and the loop runs while the index is at most the
					// record count. With 3 records it visits 1, 2 and 3.
					WDObjet indice_Description = new WDEntier(1);
					while (indice_Description.opInfEgal(vWD_NrPayModes))
					{
						// Each field is read by walking from the shared session value to the
						// department entry and then to the current pay-mode record. The rows
						// therefore reflect whatever that structure holds when the method is
						// called.
						vWD_STCDescription.setValeur(((GWDCPayModeDRStruct) ((GWDCReceivingDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
								.getValeur()).mWD_ReceivingDepList.get(vWD_DPM_Description).getValeur()).mWD_PayModeDataRecord
								.get(indice_Description).getValeur()).mWD_SPM_Description);

						// The record stores the count as text, and val converts it to a number;
						// for example, "12" becomes 12. Keeping it numeric lets it be added to the
						// running total below.
						vWD_STCCount
								.setValeur(
										WDAPIChaine
												.val(((GWDCPayModeDRStruct) ((GWDCReceivingDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
														.getValeur()).mWD_ReceivingDepList.get(vWD_DPM_Description).getValeur()).mWD_PayModeDataRecord
														.get(indice_Description).getValeur()).mWD_Total_Count));

						// The raw amount is divided by the session's DevideNrDecimals to get
						// display units. A stored "1250" with a divisor of 100 gives 12.5, which
						// the row then shows as 12.50.
						vWD_STCAmount.setValeur(
								WDAPIChaine
										.val(((GWDCPayModeDRStruct) ((GWDCReceivingDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
												.getValeur()).mWD_ReceivingDepList.get(vWD_DPM_Description).getValeur()).mWD_PayModeDataRecord
												.get(indice_Description).getValeur()).mWD_Total_Amount)
										.opDiv(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur())
												.mWD_DevideNrDecimals));

						// Values are passed in attribute order, Attribute1 to Attribute4, so they
						// land in the description, count, amount and hidden RECORDPK cells;
						// changing the order on either side shifts the columns. Only the amount is
						// formatted here, to two decimals, while the unformatted real stays in
						// STCAmount for the total.
						WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_RECEIVINGS, new WDObjet[]
						{
								vWD_STCDescription,
								vWD_STCCount,
								WDAPINum.numeriqueVersChaine(vWD_STCAmount, new WDChaineA(".2f").getString()),
								((GWDCPayModeDRStruct) ((GWDCReceivingDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
										.getValeur()).mWD_ReceivingDepList.get(vWD_DPM_Description).getValeur()).mWD_PayModeDataRecord
										.get(indice_Description).getValeur()).mWD_SPM_PK });

						// Running count total. Rows with counts 12 and 5 bring it from 0 to 17.
						vWD_TotCount.setValeur(WDAPIChaine.val(vWD_TotCount).opPlus(WDAPIChaine.val(vWD_STCCount)));
						// Adds the unrounded divided amount, so the total is formatted only once
						// at the end. It can therefore differ in the last digit from adding up the
						// row strings shown with two decimals.
						vWD_TotAmount.setValeur(WDAPIChaine.val(vWD_TotAmount).opPlus(WDAPIChaine.val(vWD_STCAmount)));
						// Advances the 1-based subscript. The loop condition depends on this step
						// to end after the last record.
						indice_Description.opInc();
					}
				}

				else
				{
					// Reached when the department entry exists but has no pay-mode records.
					WDAPIDialogue.info(new WDChaineA("No data available").getString());
				}
			} else
			{
				// Reached when the selected department is not present in ReceivingDepList at all.
				WDAPIDialogue.info(new WDChaineA("No data available").getString());
			}
			// Written on every path, including no data, so a reload always replaces the previously
			// shown count.
			mWD_STC_TotCount.setValeur(vWD_TotCount);

			// Uses the same ".2f" pattern as the rows, so an empty result shows zero with two
			// decimals and a found result shows, for example, 17.25.
			mWD_STC_TotAmount.setValeur(WDAPINum.numeriqueVersChaine(vWD_TotAmount, new WDChaineA(".2f").getString()));

			// Always returns true. The no-data cases only show a message and do not change the
			// result.
			return (new WDBooleen(true));

		} finally
		{
			finExecProcLocale();
		}
	}

	// instanciation des controles
	protected void creerChamps()
	{
		// Only instantiates the control objects. Their properties are set later in
		// initialiserObjet, which dereferences each of these fields and would fail if this method
		// had not run first.
		mWD_LOOP_RECEIVINGS = new GWDLOOP_RECEIVINGS();
		mWD_STC_TotAmount = new GWDSTC_TotAmount();
		mWD_STC_TotCount = new GWDSTC_TotCount();
		mWD_STC_Total = new GWDSTC_Total();
		mWD_STC_Label1 = new GWDSTC_Label1();
		mWD_STC_Label2 = new GWDSTC_Label2();
		mWD_STC_Label3 = new GWDSTC_Label3();
	}

	// Initialisation de la fenetre
	public void initialiserObjet()
	{
		super.initialiserObjet();
		setQuid(2611202080131385609L);
		setChecksum("729489623"); // $NON-NLS-1$
		setNom("IW_RPT_Receivings"); // $NON-NLS-1$
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", "", "", "", "", "")); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// The window is 320 by 389. The header labels take the top 12 units, the repeater spans y
		// 14 to 365, and the total row spans y 367 to 389.
		setTailleInitiale(320, 389);
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		activerEcoute();
		activerEcoute();
		// Each control is initialised before it is registered under its name. For the repeater,
		// initialiserObjet also builds the row cells and attributes through initialiserSousObjets.
		mWD_LOOP_RECEIVINGS.initialiserObjet();
		ajouter("LOOP_RECEIVINGS", mWD_LOOP_RECEIVINGS); // //$NON-NLS-1$
		mWD_STC_TotAmount.initialiserObjet();
		ajouter("STC_TotAmount", mWD_STC_TotAmount); // //$NON-NLS-1$
		mWD_STC_TotCount.initialiserObjet();
		ajouter("STC_TotCount", mWD_STC_TotCount); // //$NON-NLS-1$
		mWD_STC_Total.initialiserObjet();
		ajouter("STC_Total", mWD_STC_Total); // //$NON-NLS-1$
		mWD_STC_Label1.initialiserObjet();
		ajouter("STC_Label1", mWD_STC_Label1); // //$NON-NLS-1$
		mWD_STC_Label2.initialiserObjet();
		ajouter("STC_Label2", mWD_STC_Label2); // //$NON-NLS-1$
		mWD_STC_Label3.initialiserObjet();
		ajouter("STC_Label3", mWD_STC_Label3); // //$NON-NLS-1$
		// Ends the window's own setup after all seven controls have been initialised and
		// registered.
		terminerInitialisation();
	}

	// initialisation globales
	public void declarerGlobale(WDObjet[] param)
	{
		// Each variable is allocated as a real and then registered under its name, so lookups by
		// name resolve to these same objects.
		vWD_TMP_TotBaseAmount = new WDReel();
		ajouterVariableGlobale("TMP_TotBaseAmount", vWD_TMP_TotBaseAmount);
		vWD_TMP_TotAmount = new WDReel();
		ajouterVariableGlobale("TMP_TotAmount", vWD_TMP_TotAmount);
	}

	/**
	 * Runs the scaling hooks that apply to the current run mode, then fills the list, so the data
	 * is loaded each time the window initialises.
	 */
	public void init()
	{
		super.init();
		// Scaling data is written only when ControlWritemode is set and the app runs in the
		// simulator. The non-short-circuit & evaluates the simulator check even when the session
		// flag is false.
		if ((((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode.opEgal(true)
				& WDAPIVM.enModeSimulateur().getBoolean()))
		{
			// Passes the current window's name, taken from the framework context rather than from
			// a literal.
			GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
		}
		// Scaling for this internal window is applied only when WINScalemode is set and the app
		// runs on Android or the Android emulator.
		if ((((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode.opEgal(true)
				& (WDAPIVM.enModeEmulateurAndroid().getBoolean() | WDAPIVM.enModeAndroid().getBoolean())))
		{
			// Uses the same literal as the name set by setNom in initialiserObjet, so the two must
			// change together.
			GWDCPSET_GlobalProcedures.fWD_wINScalingSetIW(new WDChaineA("IW_RPT_Receivings"));
		}

		// Loads the rows only after the scaling hooks above have run.
		fWD_loadReceivings();
	}

	// Activation de l'écoute des événements
	public void activerEcoute()
	{
	}

	// Description du controle : LOOP_RECEIVINGS
	class GWDLOOP_RECEIVINGS extends WDZoneRepetee
	{
		// Déclaration des attributs
		public GWDAttribute1 mWD_Attribute1 = new GWDAttribute1();
		/**
		 * Attribute1 to Attribute4 bind the value property of the Description, Count, Amount and
		 * RECORDPK cells respectively. The value array passed to zoneRepeteeAjouteLigne follows
		 * the same order.
		 */
		public GWDAttribute2 mWD_Attribute2 = new GWDAttribute2();
		public GWDAttribute3 mWD_Attribute3 = new GWDAttribute3();
		public GWDAttribute4 mWD_Attribute4 = new GWDAttribute4();
		/**
		 * Cell controls repeated in every row. Unlike the window-level controls that creerChamps
		 * creates, these are created together with the repeater object.
		 */
		public GWDSTC_Description mWD_STC_Description = new GWDSTC_Description();
		public GWDSTC_Count mWD_STC_Count = new GWDSTC_Count();
		public GWDSTC_Amount mWD_STC_Amount = new GWDSTC_Amount();
		public GWDSTC_RECORDPK mWD_STC_RECORDPK = new GWDSTC_RECORDPK();

		class GWDAttribute1 extends WDAttributZR
		{
			// initialisation des proprietes du controle

			public void initialiserObjet()
			{
				// --------------------------- AttributZR ---------------------------
				super.initialiserObjet();
				setNom("Attribute1"); // $NON-NLS-1$
				// Links the first attribute to the Description cell, so the first value of each
				// added row becomes that cell's value.
				setChampAssocie(mWD_STC_Description);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				// AFFECTATION DES EVENEMENTS
				GWDLOOP_RECEIVINGS.this.activerEcoute();

				terminerInitialisation();
			}

			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
		}

		class GWDAttribute2 extends WDAttributZR
		{
			// initialisation des proprietes du controle

			public void initialiserObjet()
			{
				// --------------------------- AttributZR ---------------------------
				super.initialiserObjet();
				setNom("Attribute2"); // $NON-NLS-1$
				// Second attribute, which receives the numeric count of each row.
				setChampAssocie(mWD_STC_Count);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				// AFFECTATION DES EVENEMENTS
				GWDLOOP_RECEIVINGS.this.activerEcoute();

				terminerInitialisation();
			}

			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
		}

		class GWDAttribute3 extends WDAttributZR
		{
			// initialisation des proprietes du controle

			public void initialiserObjet()
			{
				// --------------------------- AttributZR ---------------------------
				super.initialiserObjet();
				setNom("Attribute3"); // $NON-NLS-1$
				// Third attribute, which receives the two-decimal amount string rather than the
				// real itself.
				setChampAssocie(mWD_STC_Amount);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				// AFFECTATION DES EVENEMENTS
				GWDLOOP_RECEIVINGS.this.activerEcoute();

				terminerInitialisation();
			}

			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
		}

		class GWDAttribute4 extends WDAttributZR
		{
			// initialisation des proprietes du controle

			public void initialiserObjet()
			{
				// --------------------------- AttributZR ---------------------------
				super.initialiserObjet();
				setNom("Attribute4"); // $NON-NLS-1$
				// Fourth attribute, which receives the pay-mode record's SPM_PK into the hidden
				// key cell.
				setChampAssocie(mWD_STC_RECORDPK);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				// AFFECTATION DES EVENEMENTS
				GWDLOOP_RECEIVINGS.this.activerEcoute();

				terminerInitialisation();
			}

			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
		}

		class GWDSTC_Description extends WDLibelle
		{
			// initialisation des proprietes du controle

			public void initialiserObjet()
			{
				// --------------------------- Libelle ---------------------------
				super.initialiserObjet();
				// Ties the cell to the owning internal window through the outer instance, as each
				// label in this window does.
				setFenetreInterne(GWDFIIW_RPT_Receivings.this.getWDFenetreInterneThis());
				setQuid(2611202080131909897L);
				setChecksum("725805270"); // $NON-NLS-1$
				setNom("STC_Description"); // $NON-NLS-1$
				setType(3);

				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))); // $NON-NLS-1$
																												// //$NON-NLS-2$ //$NON-NLS-3$
																												// //$NON-NLS-4$
																												// //$NON-NLS-5$
																												// //$NON-NLS-6$
				setLibelle(WDChaineMultilangue.getString("Description", "Omschrijving", "Description", "Description", "Description",
						"Description")); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
																														// //$NON-NLS-4$
																														// //$NON-NLS-5$
																														// //$NON-NLS-6$
				setNote(WDChaineMultilangue.getString("", "", "", "", "", "")); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
																											// //$NON-NLS-5$ //$NON-NLS-6$
				setEtatInitial(0);
				// Sits at x 2 inside the 314-wide row and spans 150 by 36, nearly the full 40-unit
				// row height.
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
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3); // $NON-NLS-1$
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				// AFFECTATION DES EVENEMENTS
				activerEcoute();

				terminerInitialisation();
			}

			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

			public void activerEcoute()
			{
			}
		}

		class GWDSTC_Count extends WDLibelle
		{
			// initialisation des proprietes du controle

			public void initialiserObjet()
			{
				// --------------------------- Libelle ---------------------------
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_RPT_Receivings.this.getWDFenetreInterneThis());
				setQuid(2611202080131975433L);
				setChecksum("725870806"); // $NON-NLS-1$
				setNom("STC_Count"); // $NON-NLS-1$
				setType(3);

				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))); // $NON-NLS-1$
																												// //$NON-NLS-2$ //$NON-NLS-3$
																												// //$NON-NLS-4$
																												// //$NON-NLS-5$
																												// //$NON-NLS-6$
				setLibelle(WDChaineMultilangue.getString("Count", "Aantal", "Count", "Count", "Count", "Count")); // $NON-NLS-1$
																													// //$NON-NLS-2$
																													// //$NON-NLS-3$
																													// //$NON-NLS-4$
																													// //$NON-NLS-5$
																													// //$NON-NLS-6$
				setNote(WDChaineMultilangue.getString("", "", "", "", "", "")); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
																											// //$NON-NLS-5$ //$NON-NLS-6$
				setEtatInitial(0);
				// Occupies x 154 to 232, just right of the description cell, which ends at 152.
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
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3); // $NON-NLS-1$
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				// AFFECTATION DES EVENEMENTS
				activerEcoute();

				terminerInitialisation();
			}

			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

			public void activerEcoute()
			{
			}
		}

		class GWDSTC_Amount extends WDLibelle
		{
			// initialisation des proprietes du controle

			public void initialiserObjet()
			{
				// --------------------------- Libelle ---------------------------
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_RPT_Receivings.this.getWDFenetreInterneThis());
				setQuid(2611202080132040969L);
				setChecksum("725936342"); // $NON-NLS-1$
				setNom("STC_Amount"); // $NON-NLS-1$
				setType(3);

				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("15", "15", "15", "15", "15", "15"))); // $NON-NLS-1$
																													// //$NON-NLS-2$
																													// //$NON-NLS-3$
																													// //$NON-NLS-4$
																													// //$NON-NLS-5$
																													// //$NON-NLS-6$
				setLibelle(WDChaineMultilangue.getString("Amount", "Bedrag", "Amount", "Amount", "Amount", "Amount")); // $NON-NLS-1$ //$NON-NLS-2$
																													// //$NON-NLS-3$
																													// //$NON-NLS-4$
																													// //$NON-NLS-5$
																													// //$NON-NLS-6$
				setNote(WDChaineMultilangue.getString("", "", "", "", "", "")); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
																											// //$NON-NLS-5$ //$NON-NLS-6$
				setEtatInitial(0);
				// Occupies x 234 to 312, leaving 2 units before the 314-wide row edge.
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
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3); // $NON-NLS-1$
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				// AFFECTATION DES EVENEMENTS
				activerEcoute();

				terminerInitialisation();
			}

			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

			public void activerEcoute()
			{
			}
		}

		class GWDSTC_RECORDPK extends WDLibelle
		{
			// initialisation des proprietes du controle

			public void initialiserObjet()
			{
				// --------------------------- Libelle ---------------------------
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_RPT_Receivings.this.getWDFenetreInterneThis());
				setQuid(2651381507890156992L);
				setChecksum("849392775"); // $NON-NLS-1$
				setNom("STC_RECORDPK"); // $NON-NLS-1$
				setType(3);

				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))); // $NON-NLS-1$
																												// //$NON-NLS-2$ //$NON-NLS-3$
																												// //$NON-NLS-4$
																												// //$NON-NLS-5$
																												// //$NON-NLS-6$
				setLibelle(WDChaineMultilangue.getString("RECORDPK", "RECORDPK", "RECORDPK", "RECORDPK", "RECORDPK", "RECORDPK")); // $NON-NLS-1$
																																	// //$NON-NLS-2$
																																	// //$NON-NLS-3$
																																	// //$NON-NLS-4$
																																	// //$NON-NLS-5$
																																	// //$NON-NLS-6$
				setNote(WDChaineMultilangue.getString("", "", "", "", "", "")); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
																											// //$NON-NLS-5$ //$NON-NLS-6$
				setEtatInitial(4);
				// Placed at y 40, which equals the row height, so it lies below the visible row
				// area.
				setPositionInitiale(154, 40);
				setTailleInitiale(78, 20);
				setPlan(0);
				setCadrageHorizontal(2);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				// Starts hidden, so each row carries its record key without showing it.
				setVisibleInitial(false);
				setAltitude(4);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3); // $NON-NLS-1$
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				// AFFECTATION DES EVENEMENTS
				activerEcoute();

				terminerInitialisation();
			}

			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

			public void activerEcoute()
			{
			}
		}

		/**
		 * The four attributes are initialised and added first, then the four cells.
		 * creerAttributAuto is called last, after all of these are registered.
		 */
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			// The order in which the attributes are added here is the value order that
			// zoneRepeteeAjouteLigne fills.
			mWD_Attribute1.initialiserObjet();
			ajouterAttributZR(mWD_Attribute1);
			mWD_Attribute2.initialiserObjet();
			ajouterAttributZR(mWD_Attribute2);
			mWD_Attribute3.initialiserObjet();
			ajouterAttributZR(mWD_Attribute3);
			mWD_Attribute4.initialiserObjet();
			ajouterAttributZR(mWD_Attribute4);
			mWD_STC_Description.initialiserObjet();
			ajouterChamp("STC_Description", mWD_STC_Description); // //$NON-NLS-1$
			mWD_STC_Count.initialiserObjet();
			ajouterChamp("STC_Count", mWD_STC_Count); // //$NON-NLS-1$
			mWD_STC_Amount.initialiserObjet();
			ajouterChamp("STC_Amount", mWD_STC_Amount); // //$NON-NLS-1$
			mWD_STC_RECORDPK.initialiserObjet();
			ajouterChamp("STC_RECORDPK", mWD_STC_RECORDPK); // //$NON-NLS-1$
			creerAttributAuto();
		}

		// initialisation des proprietes du controle

		public void initialiserObjet()
		{
			// --------------------------- ZoneRepetee ---------------------------
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_Receivings.this.getWDFenetreInterneThis());
			// Each row is 314 by 40 starting at (1,1), the same figures given to setParamAffichage
			// below.
			setRectCompPrincipal(1, 1, 314, 40);
			setQuid(2611202080131516681L);
			setChecksum("725424366"); // $NON-NLS-1$
			setNom("LOOP_RECEIVINGS"); // $NON-NLS-1$
			setType(30);
			setLibelle(WDChaineMultilangue.getString("", "", "", "Zone répétée", "", "")); // $NON-NLS-1$ //$NON-NLS-2$
																							// //$NON-NLS-3$ //$NON-NLS-4$
																							// //$NON-NLS-5$ //$NON-NLS-6$
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", "")); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
																			// //$NON-NLS-5$ //$NON-NLS-6$
			setNavigable(true);
			setEtatInitial(0);
			// Starts at y 14, just under the 12-high header labels. With a height of 351 it ends
			// at 365, above the total row at 367.
			setPositionInitiale(0, 14);
			setTailleInitiale(316, 351);
			setValeurInitiale(""); // $NON-NLS-1$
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
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0); // $NON-NLS-1$
			setCadreExterieur(2, -1, 1644825, 0, 4, 4);
			setCadreCelluleSelection9Images(
					"##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4", // $NON-NLS-1$
					new int[]
					{ 1, 4, 1, 2, 2, 2, 1, 4, 1 }, new int[]
					{ 4, 4, 4, 4 }, 1, 5);
			setStyleSeparateurVerticaux(true, 1644825);
			setStyleSeparateurHorizontaux(3, 16777215);
			setCouleurCellule(1644825, 1644825, 0, 47102);

			setDessinerLigneVide(false);
			// AFFECTATION DES EVENEMENTS
			activerEcoute();
			// Builds the cells and attributes after the repeater's own properties and before
			// terminerInitialisation, so they exist once the repeater is marked initialised.
			initialiserSousObjets();

			terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

	// Description du controle : STC_TotAmount
	class GWDSTC_TotAmount extends WDLibelle
	{
		// initialisation des proprietes du controle

		public void initialiserObjet()
		{
			// --------------------------- Libelle ---------------------------
			super.initialiserObjet();
			// Attaches the total-amount label to this internal window through the outer instance.
			setFenetreInterne(GWDFIIW_RPT_Receivings.this.getWDFenetreInterneThis());
			setQuid(2611202080132237577L);
			setChecksum("726132950"); // $NON-NLS-1$
			setNom("STC_TotAmount"); // $NON-NLS-1$
			setType(3);

			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))); // $NON-NLS-1$ //$NON-NLS-2$
																											// //$NON-NLS-3$
																											// //$NON-NLS-4$
																											// //$NON-NLS-5$
																											// //$NON-NLS-6$
			setLibelle(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
																						// //$NON-NLS-5$ //$NON-NLS-6$
			setNote(WDChaineMultilangue.getString("", "", "", "", "", "")); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
																			// //$NON-NLS-5$ //$NON-NLS-6$
			setEtatInitial(0);
			// Right column of the total row at x 232, aligned with the amount header at 235 and
			// the amount cells at 234.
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
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3); // $NON-NLS-1$
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			// AFFECTATION DES EVENEMENTS
			activerEcoute();

			terminerInitialisation();
		}

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void activerEcoute()
		{
		}
	}

	// Description du controle : STC_TotCount
	class GWDSTC_TotCount extends WDLibelle
	{
		// initialisation des proprietes du controle

		public void initialiserObjet()
		{
			// --------------------------- Libelle ---------------------------
			super.initialiserObjet();
			// Attaches the total-count label to this internal window through the outer instance.
			setFenetreInterne(GWDFIIW_RPT_Receivings.this.getWDFenetreInterneThis());
			setQuid(2611202080132303113L);
			setChecksum("726198486"); // $NON-NLS-1$
			setNom("STC_TotCount"); // $NON-NLS-1$
			setType(3);

			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))); // $NON-NLS-1$ //$NON-NLS-2$
																											// //$NON-NLS-3$
																											// //$NON-NLS-4$
																											// //$NON-NLS-5$
																											// //$NON-NLS-6$
			setLibelle(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
																						// //$NON-NLS-5$ //$NON-NLS-6$
			setNote(WDChaineMultilangue.getString("", "", "", "", "", "")); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
																			// //$NON-NLS-5$ //$NON-NLS-6$
			setEtatInitial(0);
			// Middle column of the total row at x 152, directly under the count header.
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
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3); // $NON-NLS-1$
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			// AFFECTATION DES EVENEMENTS
			activerEcoute();

			terminerInitialisation();
		}

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void activerEcoute()
		{
		}
	}

	// Description du controle : STC_Total
	class GWDSTC_Total extends WDLibelle
	{
		// initialisation des proprietes du controle

		public void initialiserObjet()
		{
			// --------------------------- Libelle ---------------------------
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_Receivings.this.getWDFenetreInterneThis());
			setQuid(2611202080132368649L);
			setChecksum("726264022"); // $NON-NLS-1$
			setNom("STC_Total"); // $NON-NLS-1$
			setType(3);

			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))); // $NON-NLS-1$ //$NON-NLS-2$
																											// //$NON-NLS-3$
																											// //$NON-NLS-4$
																											// //$NON-NLS-5$
																											// //$NON-NLS-6$
			setLibelle(WDChaineMultilangue.getString("Total:", "Totaal:", "Total:", "Total:", "Total:", "Total:")); // $NON-NLS-1$ //$NON-NLS-2$
																													// //$NON-NLS-3$
																													// //$NON-NLS-4$
																													// //$NON-NLS-5$
																													// //$NON-NLS-6$
			setNote(WDChaineMultilangue.getString("", "", "", "", "", "")); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
																			// //$NON-NLS-5$ //$NON-NLS-6$
			setEtatInitial(0);
			// Left end of the total row, 116 wide, ending before the count total at 152.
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
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -8.0, 0), 3); // $NON-NLS-1$
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			// AFFECTATION DES EVENEMENTS
			activerEcoute();

			terminerInitialisation();
		}

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void activerEcoute()
		{
		}
	}

	// Description du controle : STC_Label1
	class GWDSTC_Label1 extends WDLibelle
	{
		// initialisation des proprietes du controle

		public void initialiserObjet()
		{
			// --------------------------- Libelle ---------------------------
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_Receivings.this.getWDFenetreInterneThis());
			setQuid(2652491370846153216L);
			setChecksum("1306688049"); // $NON-NLS-1$
			setNom("STC_Label1"); // $NON-NLS-1$
			setType(3);

			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))); // $NON-NLS-1$ //$NON-NLS-2$
																											// //$NON-NLS-3$
																											// //$NON-NLS-4$
																											// //$NON-NLS-5$
																											// //$NON-NLS-6$
			setLibelle(WDChaineMultilangue.getString("Description", "Omschrijving", "Description", "Description", "Description",
					"Description")); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
																												// //$NON-NLS-5$ //$NON-NLS-6$
			setNote(WDChaineMultilangue.getString("", "", "", "", "", "")); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
																			// //$NON-NLS-5$ //$NON-NLS-6$
			setEtatInitial(0);
			// Header row at y 0 with a height of 12, so it ends just above the repeater, which
			// starts at 14.
			setPositionInitiale(0, 0);
			setTailleInitiale(150, 12);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5.0, 0), 3); // $NON-NLS-1$
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			// AFFECTATION DES EVENEMENTS
			activerEcoute();

			terminerInitialisation();
		}

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void activerEcoute()
		{
		}
	}

	// Description du controle : STC_Label2
	class GWDSTC_Label2 extends WDLibelle
	{
		// initialisation des proprietes du controle

		public void initialiserObjet()
		{
			// --------------------------- Libelle ---------------------------
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_Receivings.this.getWDFenetreInterneThis());
			setQuid(2652491370846284319L);
			setChecksum("1306819152"); // $NON-NLS-1$
			setNom("STC_Label2"); // $NON-NLS-1$
			setType(3);

			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))); // $NON-NLS-1$ //$NON-NLS-2$
																											// //$NON-NLS-3$
																											// //$NON-NLS-4$
																											// //$NON-NLS-5$
																											// //$NON-NLS-6$
			setLibelle(WDChaineMultilangue.getString("Count", "Aantal", "Count", "Count", "Count", "Count")); // $NON-NLS-1$
																												// //$NON-NLS-2$
																												// //$NON-NLS-3$
																												// //$NON-NLS-4$
																												// //$NON-NLS-5$
																												// //$NON-NLS-6$
			setNote(WDChaineMultilangue.getString("", "", "", "", "", "")); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
																			// //$NON-NLS-5$ //$NON-NLS-6$
			setEtatInitial(0);
			// Count header at x 152, over the count cells at 154 and the count total at 152.
			setPositionInitiale(152, 0);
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
			setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5.0, 0), 3); // $NON-NLS-1$
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			// AFFECTATION DES EVENEMENTS
			activerEcoute();

			terminerInitialisation();
		}

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void activerEcoute()
		{
		}
	}

	// Description du controle : STC_Label3
	class GWDSTC_Label3 extends WDLibelle
	{
		// initialisation des proprietes du controle

		public void initialiserObjet()
		{
			// --------------------------- Libelle ---------------------------
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_Receivings.this.getWDFenetreInterneThis());
			setQuid(2652491370846415391L);
			setChecksum("1306950224"); // $NON-NLS-1$
			setNom("STC_Label3"); // $NON-NLS-1$
			setType(3);

			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))); // $NON-NLS-1$ //$NON-NLS-2$
																											// //$NON-NLS-3$
																											// //$NON-NLS-4$
																											// //$NON-NLS-5$
																											// //$NON-NLS-6$
			setLibelle(WDChaineMultilangue.getString("Amount", "Bedrag", "Amount", "Amount", "Amount", "Amount")); // $NON-NLS-1$ //$NON-NLS-2$
																													// //$NON-NLS-3$
																													// //$NON-NLS-4$
																													// //$NON-NLS-5$
																													// //$NON-NLS-6$
			setNote(WDChaineMultilangue.getString("", "", "", "", "", "")); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
																			// //$NON-NLS-5$ //$NON-NLS-6$
			setEtatInitial(0);
			// Amount header at x 235, ending at 313, over the amount cells and the amount total.
			setPositionInitiale(235, 0);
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
			setStyleLibelle(65535, -1, creerPolice("Droid Sans", -5.0, 0), 3); // $NON-NLS-1$
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			// AFFECTATION DES EVENEMENTS
			activerEcoute();

			terminerInitialisation();
		}

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void activerEcoute()
		{
		}
	}
}
