/*
 * Lists transaction records for a department and group chosen in a shared session structure,
 * inside an internal window holding two repeated zones and eleven labels, thirteen window-level
 * controls in all. creerChamps instantiates every control, initialiserObjet configures and
 * registers each one with the window, and init may apply scaling before it calls
 * fWD_loadReceivingsD2and3. That method only reads the session. It finds the selected department,
 * then the selected group inside it, then walks the group's pay IDs. For each pay ID that matches
 * a transaction record, it adds one formatted row to LOOP_RECEIVINGSD2. Both zones are emptied
 * first, and each lookup that finds nothing ends with an information message instead of rows.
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
 * The control fields stay null until creerChamps assigns them. initialiserObjet dereferences every
 * one of them, so creerChamps has to run before initialiserObjet, and fWD_loadReceivingsD2and3
 * also needs both zone fields assigned.
 */
public class GWDFIIW_RPT_ReceivingsD2 extends WDFenetreInterne
{
	// Déclaration des controles de la fenêtre
	public GWDLOOP_RECEIVINGSD2 mWD_LOOP_RECEIVINGSD2;
	public GWDSTC_Label1 mWD_STC_Label1;
	public GWDSTC_Label2 mWD_STC_Label2;
	public GWDSTC_Label4 mWD_STC_Label4;
	public GWDSTC_Label3 mWD_STC_Label3;
	/**
	 * The second zone sits below the first at y=184. fWD_loadReceivingsD2and3 empties it on each
	 * call but adds rows only to mWD_LOOP_RECEIVINGSD2.
	 */
	public GWDLOOP_RECEIVINGSD3 mWD_LOOP_RECEIVINGSD3;
	public GWDSTC_Label5 mWD_STC_Label5;
	public GWDSTC_Label6 mWD_STC_Label6;
	public GWDSTC_Label7 mWD_STC_Label7;
	public GWDSTC_Label8 mWD_STC_Label8;
	public GWDSTC_Label9 mWD_STC_Label9;
	public GWDSTC_Label10 mWD_STC_Label10;
	/**
	 * This label is added to the window itself, not to a zone, at x=247, y=205. That point lies
	 * inside the span y 184 to 387 covered by LOOP_RECEIVINGSD3, so the label is drawn once over
	 * that area rather than in each row.
	 */
	public GWDSTC_Waiter mWD_STC_Waiter;

	/**
	 * These identity values are handed to setQuid, setChecksum and setNom in the window's
	 * initialiserObjet; each zone and label below carries its own quid and checksum the same way.
	 */
	public final static long QUID = 2655358505681306290L;
	public final static String NOM = "IW_RPT_ReceivingsD2";
	public final static String CHECKSUM = "663501449";
	/**
	 * The initial size is 320 by 389. The widest controls are the 316-wide zones at x=0, and the
	 * lowest, LOOP_RECEIVINGSD3, ends at 184+203=387, so every control starts inside the window.
	 */
	public final static int TAILLE_INITIALE_LARGEUR = 320;
	public final static int TAILLE_INITIALE_HAUTEUR = 389;
	// Déclaration des méthodes
	public WDObjet fWD_loadReceivingsD2and3()
	{
		// Opens the local-procedure context named LoadReceivingsD2and3. The finally block closes
		// it with finExecProcLocale on every exit, including when a lookup throws, so opening and
		// closing always stay paired.
		initExecProcLocale(
				"LoadReceivingsD2and3");
		try
		{
			// Both zones are emptied before any lookup, so rows from an earlier call never remain.
			// Each "No data available" path therefore leaves both zones empty rather than showing
			// old rows.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_RECEIVINGSD2);
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_RECEIVINGSD3);
			// The three indices hold tableauCherche results. The code treats -1 as no match and
			// tests each index against -1 before passing it to .get, so a missing department,
			// group or record never reaches an array access.
			WDObjet vWL_ReceivingDepIdx = new WDEntier();
			WDObjet vWL_PayModeDataRcdIdx = new WDEntier();
			WDObjet vWL_TRSRcdIdx = new WDEntier();
			// These hold the values of the current transaction record. They are reassigned with
			// setValeur for every matched pay ID just before its row is added, so each row is
			// built only from the record found in that iteration.
			WDObjet vWL_CurrentTrsDateTime = new WDChaineA();
			WDObjet vWL_CurrentTrsAccountType = new WDChaineA();
			WDObjet vWL_CurrentTrsAccountNumber = new WDChaineA();
			WDObjet vWL_PaidAmount = new WDChaineA();
			WDObjet vWL_MID = new WDChaineA();
			WDObjet vWL_TrsID__PayID = new WDChaineA();
			// The number of pay IDs in the selected group, counted once before the loop. The loop
			// compares against this variable, which nothing inside the loop changes.
			WDObjet vWL_PayCount = new WDEntier();
			// Recherche index dépôts SELECT
			vWL_ReceivingDepIdx
					.setValeur(
							WDAPITableau.tableauCherche(
									((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
											.getValeur()).mWD_ReceivingDepList,
									2, new WDObjet[] {
											new WDChaineA("ID__MidDepartmentID"),
											((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
													.getValeur()).mWD_SelectDepartment }));
			// The department search matches the member named ID__MidDepartmentID against the
			// session's SelectDepartment. When it yields -1, control jumps to the outermost else,
			// and neither the group search nor the loop runs.
			if (vWL_ReceivingDepIdx.opDiff(-1)) {
				// Recherche index rubrique SELECT
				vWL_PayModeDataRcdIdx
						.setValeur(
								WDAPITableau.tableauCherche(
										((GWDCReceivingDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
												.getValeur()).mWD_ReceivingDepList
												.get(
														vWL_ReceivingDepIdx)
												.getValeur()).mWD_PayModeDataRecord,
										2,
										new WDObjet[] {
												new WDChaineA("SPM_PK"),
												((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
														.getValeur()).mWD_SelectGroup }));
				// The group search runs only inside the found department, matching its
				// PayModeDataRecord entries by the member SPM_PK against SelectGroup. A -1 here
				// takes the middle else, which shows the same message as the outer one.
				if (vWL_PayModeDataRcdIdx.opDiff(-1)) {
					// Nombre d'identifiants de paiement de la rubrique
					vWL_PayCount
							.setValeur(
									WDAPITableau.tableauOccurrence(
											((GWDCPayModeDRStruct) ((GWDCReceivingDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
													.getValeur()).mWD_ReceivingDepList
													.get(
															vWL_ReceivingDepIdx)
													.getValeur()).mWD_PayModeDataRecord
													.get(
															vWL_PayModeDataRcdIdx)
													.getValeur()).mWD_Trs_ID__PayIDs));
					// tableauOccurrence gives the number of elements in Trs_ID__PayIDs. A group
					// with zero pay IDs takes the else and shows the message, so an empty group is
					// reported instead of leaving an empty zone with no notice.
					if (vWL_PayCount.opSup(0)) {
						// The index starts at 1 and the bound is inclusive. With PayCount 3 the
						// index takes 1, 2 and 3, and the test fails once opInc brings it to 4;
						// .get is called with exactly those values.
						for (WDObjet vWL_PayIDsIdx = new WDEntier(
								1); vWL_PayIDsIdx
										.opInfEgal(vWL_PayCount); vWL_PayIDsIdx
												.opInc()) {
							// Reads the pay ID at the current index through the full session
							// chain. The chain is evaluated again on every pass, but it always
							// uses the department and group indices found above, which stay fixed
							// for the whole loop.
							vWL_TrsID__PayID
									.setValeur(
											((GWDCPayModeDRStruct) ((GWDCReceivingDepStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
													.getValeur()).mWD_ReceivingDepList
													.get(
															vWL_ReceivingDepIdx)
													.getValeur()).mWD_PayModeDataRecord
													.get(
															vWL_PayModeDataRcdIdx)
													.getValeur()).mWD_Trs_ID__PayIDs
													.get(
															vWL_PayIDsIdx));
							// Recherche index données TRS à traiter
							vWL_TRSRcdIdx
									.setValeur(
											WDAPITableau.tableauCherche(
													((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
															.getValeur()).mWD_TrsRecordsList,
													2,
													new WDObjet[] {
															new WDChaineA(
																	"ID__PayID"),
															vWL_TrsID__PayID }));
							// A pay ID with no record whose ID__PayID matches is skipped without
							// any message, so the zone can end with fewer rows than PayCount. For
							// example, three pay IDs with one unmatched add two rows.
							if (vWL_TRSRcdIdx.opDiff(-1)) {
								// Traitement de la date - remplacer le "T" de l'ISO8601 par un espace pour l'affichage
								vWL_CurrentTrsDateTime
										.setValeur(
												WDAPIChaine.gauche(
														WDAPIChaine.remplace(
																((GWDCTrsRecordsStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
																		.getValeur()).mWD_TrsRecordsList
																		.get(
																				vWL_TRSRcdIdx)
																		.getValeur()).mWD_TransactionDateTime,
																new WDChaineA(
																		"T"),
																new WDChaineA(
																		" ")),
														19));
								// Account type, account number, paid amount and MID are read
								// unchanged from the same matched record. Of these, only the
								// amount is reformatted when the row is added.
								vWL_CurrentTrsAccountType
										.setValeur(
												((GWDCTrsRecordsStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
														.getValeur()).mWD_TrsRecordsList
														.get(
																vWL_TRSRcdIdx)
														.getValeur()).mWD_TrsAccountType);
								vWL_CurrentTrsAccountNumber
										.setValeur(
												((GWDCTrsRecordsStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
														.getValeur()).mWD_TrsRecordsList
														.get(
																vWL_TRSRcdIdx)
														.getValeur()).mWD_TrsAccountNumber);
								// PaidAmount is stored here as a string and converted with the
								// ".2f" format in the row call. A stored 12.5 is shown as 12.50,
								// and 3 as 3.00.
								vWL_PaidAmount
										.setValeur(
												((GWDCTrsRecordsStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
														.getValeur()).mWD_TrsRecordsList
														.get(
																vWL_TRSRcdIdx)
														.getValeur()).mWD_PaidAmount);
								// MID is the fifth of the five values given to
								// zoneRepeteeAjouteLigne. The zone registers five attributes in
								// the same count and order: Attribute1 to Attribute4 are bound to
								// label values, and Attribute5, the fifth, is bound to no label.
								vWL_MID
										.setValeur(
												((GWDCTrsRecordsStruct) ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession
														.getValeur()).mWD_TrsRecordsList
														.get(
																vWL_TRSRcdIdx)
														.getValeur()).mWD_MId);
								// Ajout de la ligne dans la zone répétée
								WDAPIZoneRepetee.zoneRepeteeAjouteLigne(
										mWD_LOOP_RECEIVINGSD2,
										new WDObjet[] {
												vWL_CurrentTrsDateTime,
												vWL_CurrentTrsAccountType,
												vWL_CurrentTrsAccountNumber,
												WDAPINum.numeriqueVersChaine(
														vWL_PaidAmount,
														new WDChaineA(
																".2f")
																		.getString()),
												vWL_MID });
							}
						}
					} else {
						// Reached when the selected group exists but lists no pay IDs. The method
						// still returns true, and the emptied zones stay empty.
						WDAPIDialogue
								.info(new WDChaineA(
										"No data available")
												.getString());
					}
				} else {
					// Reached when SelectGroup matches no SPM_PK among the department's records;
					// the pay ID loop never runs.
					WDAPIDialogue
							.info(new WDChaineA(
									"No data available")
											.getString());
				}
			} else {
				// Reached when SelectDepartment matches no ID__MidDepartmentID. Neither inner
				// search runs, and the zones stay as they were emptied above.
				WDAPIDialogue
						.info(new WDChaineA(
								"No data available")
										.getString());
			}
			// Returned on every path that does not throw, whether rows were added or a message was
			// shown, so the result cannot tell a caller which case happened; init discards it.
			return new WDBooleen(true);
		} finally {
			// Closes the context opened by initExecProcLocale. It runs after the return value is
			// computed, and also when an exception leaves the try block.
			finExecProcLocale(
					);
		}
	}

	// Déclaration des classes internes
	class GWDLOOP_RECEIVINGSD2 extends WDZoneRepetee
	{
		/**
		 * Each row of this zone is described by five attributes and four labels. The attributes
		 * carry per-row values, and Attribute1 to Attribute4 feed them into a label's value
		 * property through setChampAssocie.
		 */
		public GWDAttribute1 mWD_Attribute1;
		public GWDAttribute2 mWD_Attribute2;
		public GWDAttribute3 mWD_Attribute3;
		public GWDAttribute4 mWD_Attribute4;
		public GWDAttribute5 mWD_Attribute5;
		/**
		 * The four row labels sit on two lines inside the 40-high row: the top line at y=2 and the
		 * bottom line at y=20, each 18 high. The lower line ends at 38, inside the row.
		 */
		public GWDSTC_TransactionDateTime mWD_STC_TransactionDateTime;
		public GWDSTC_PayedAmount mWD_STC_PayedAmount;
		public GWDSTC_TrsAccountNumber mWD_STC_TrsAccountNumber;
		public GWDSTC_PaidAmount mWD_STC_PaidAmount;

		/**
		 * Creates every attribute and label object up front. The attributes pass these label
		 * fields to setChampAssocie during initialiserSousObjets, before the labels' own
		 * initialiserObjet runs, so the objects must already exist.
		 */
		public GWDLOOP_RECEIVINGSD2()
		{
			super();
			mWD_Attribute1 = new GWDAttribute1();
			mWD_Attribute2 = new GWDAttribute2();
			mWD_Attribute3 = new GWDAttribute3();
			mWD_Attribute4 = new GWDAttribute4();
			mWD_Attribute5 = new GWDAttribute5();
			mWD_STC_TransactionDateTime = new GWDSTC_TransactionDateTime();
			mWD_STC_PayedAmount = new GWDSTC_PayedAmount();
			mWD_STC_TrsAccountNumber = new GWDSTC_TrsAccountNumber();
			mWD_STC_PaidAmount = new GWDSTC_PaidAmount();
		}

		/**
		 * The first attribute registered, bound to the value of STC_TransactionDateTime. The first
		 * value passed to zoneRepeteeAjouteLigne is the date string built from the record.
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
				setNom("Attribute1");
				// Refers to the label created in the zone constructor. That label has not yet run
				// its initialiserObjet at this point, because initialiserSousObjets sets up all
				// the attributes before any label.
				setChampAssocie(mWD_STC_TransactionDateTime);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_RECEIVINGSD2.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * The second attribute, bound to STC_PayedAmount. The second value passed per row is the
		 * transaction account type.
		 */
		class GWDAttribute2 extends WDAttributZR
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
				setNom("Attribute2");
				setChampAssocie(mWD_STC_PayedAmount);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_RECEIVINGSD2.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * The third attribute, bound to STC_TrsAccountNumber. The third value passed per row is
		 * the account number.
		 */
		class GWDAttribute3 extends WDAttributZR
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
				setNom("Attribute3");
				setChampAssocie(mWD_STC_TrsAccountNumber);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_RECEIVINGSD2.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * The fourth attribute, bound to STC_PaidAmount. The fourth value passed per row is the
		 * paid amount after ".2f" formatting.
		 */
		class GWDAttribute4 extends WDAttributZR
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
				setNom("Attribute4");
				setChampAssocie(mWD_STC_PaidAmount);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_RECEIVINGSD2.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * The only attribute in this zone with no setChampAssocie call, so no label of the zone
		 * shows its value. It takes the fifth per-row value, the MID.
		 */
		class GWDAttribute5 extends WDAttributZR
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
				setNom("Attribute5");
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_RECEIVINGSD2.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * A top-line label spanning x 2 to 152 that holds the 19-character date text. The header
		 * STC_Label1, spanning 3 to 153, sits above it.
		 */
		class GWDSTC_TransactionDateTime extends WDLibelle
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
				// Row labels attach to the enclosing internal window through
				// getWDFenetreInterneThis even though they belong to the zone; every label in both
				// zones does the same.
				setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
						.getWDFenetreInterneThis());
				setQuid(
						2655358505681830578L);
				setChecksum(
						"659817096");
				setNom(
						"STC_TransactionDateTime");
				setType(
						3);
				setTypeSaisie(
						0);
				setMasqueSaisie(
						new WDChaineU(
								WDChaineMultilangue.getString(
										"0",
										"0",
										"0",
										"0",
										"0",
										"0")));
				setLibelle(
						WDChaineMultilangue.getString(
								"TransactionDateTime",
								"TransactionDateTime",
								"TransactionDateTime",
								"TransactionDateTime",
								"TransactionDateTime",
								"TransactionDateTime"));
				setNote(
						WDChaineMultilangue.getString(
								"",
								"",
								"",
								"",
								"",
								""));
				setEtatInitial(
						0);
				setPositionInitiale(
						2,
						2);
				setTailleInitiale(
						150,
						18);
				setPlan(
						0);
				setCadrageHorizontal(
						0);
				setCadrageVertical(
						0);
				setAncrage(
						8);
				setTailleMin(
						0,
						0);
				setTailleMax(
						java.lang.Integer.MAX_VALUE,
						java.lang.Integer.MAX_VALUE);
				setVisibleInitial(
						true);
				setAltitude(
						1);
				setTauxAncrage(
						1000,
						1000,
						1000,
						1000);
				setEllipse(
						0);
				setPresenceLibelle(
						true);
				// Row labels use colour 0xFFFFFF with font size argument -8. The window's header
				// labels use 0xFFFF with -5, and the zones themselves use -9.
				setStyleLibelle(
						0xFFFFFF,
						-1,
						creerPolice(
								"Droid Sans",
								-8,
								0),
						3);
				setCadreExterieur(
						1,
						-1,
						0x191919,
						0,
						4,
						4);
				activerEcoute();
				terminerInitialisation();
			}

			/**
			 * An empty override, so the activerEcoute call made during initialiserObjet does
			 * nothing for this label; the same holds for every label, both zones and the window in
			 * this file.
			 */
			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * A top-line label at x 154 to 232, right of the date column, below the header STC_Label2
		 * at x=155.
		 */
		class GWDSTC_PayedAmount extends WDLibelle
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
				setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
						.getWDFenetreInterneThis());
				setQuid(
						2655358505681896114L);
				setChecksum(
						"659882632");
				setNom(
						"STC_PayedAmount");
				setType(
						3);
				setTypeSaisie(
						0);
				setMasqueSaisie(
						new WDChaineU(
								WDChaineMultilangue.getString(
										"0",
										"0",
										"0",
										"0",
										"0",
										"0")));
				setLibelle(
						WDChaineMultilangue.getString(
								"PayedAmount",
								"PayedAmount",
								"PayedAmount",
								"PayedAmount",
								"PayedAmount",
								"PayedAmount"));
				setNote(
						WDChaineMultilangue.getString(
								"",
								"",
								"",
								"",
								"",
								""));
				setEtatInitial(
						0);
				setPositionInitiale(
						154,
						2);
				setTailleInitiale(
						78,
						18);
				setPlan(
						0);
				setCadrageHorizontal(
						2);
				setCadrageVertical(
						0);
				setAncrage(
						4);
				setTailleMin(
						0,
						0);
				setTailleMax(
						java.lang.Integer.MAX_VALUE,
						java.lang.Integer.MAX_VALUE);
				setVisibleInitial(
						true);
				setAltitude(
						2);
				setTauxAncrage(
						1000,
						1000,
						1000,
						1000);
				setEllipse(
						0);
				setPresenceLibelle(
						true);
				setStyleLibelle(
						0xFFFFFF,
						-1,
						creerPolice(
								"Droid Sans",
								-8,
								0),
						3);
				setCadreExterieur(
						1,
						-1,
						0x191919,
						0,
						4,
						4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * A top-line label at x=234, 78 wide, so it ends at 312, inside the 314-wide row
		 * rectangle. The header STC_Label3 at x=235 sits above it.
		 */
		class GWDSTC_TrsAccountNumber extends WDLibelle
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
				setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
						.getWDFenetreInterneThis());
				setQuid(
						2655358505681961650L);
				setChecksum(
						"659948168");
				setNom(
						"STC_TrsAccountNumber");
				setType(
						3);
				setTypeSaisie(
						0);
				setMasqueSaisie(
						new WDChaineU(
								WDChaineMultilangue.getString(
										"15",
										"15",
										"15",
										"15",
										"15",
										"15")));
				setLibelle(
						WDChaineMultilangue.getString(
								"TrsAccountNumber",
								"TrsAccountNumber",
								"TrsAccountNumber",
								"TrsAccountNumber",
								"TrsAccountNumber",
								"TrsAccountNumber"));
				setNote(
						WDChaineMultilangue.getString(
								"",
								"",
								"",
								"",
								"",
								""));
				setEtatInitial(
						0);
				setPositionInitiale(
						234,
						2);
				setTailleInitiale(
						78,
						18);
				setPlan(
						0);
				setCadrageHorizontal(
						2);
				setCadrageVertical(
						0);
				setAncrage(
						4);
				setTailleMin(
						0,
						0);
				setTailleMax(
						java.lang.Integer.MAX_VALUE,
						java.lang.Integer.MAX_VALUE);
				setVisibleInitial(
						true);
				setAltitude(
						3);
				setTauxAncrage(
						1000,
						1000,
						1000,
						1000);
				setEllipse(
						0);
				setPresenceLibelle(
						true);
				setStyleLibelle(
						0xFFFFFF,
						-1,
						creerPolice(
								"Droid Sans",
								-8,
								0),
						3);
				setCadreExterieur(
						1,
						-1,
						0x191919,
						0,
						4,
						4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * A bottom-line label at y=20, directly under STC_TrsAccountNumber with the same x and
		 * width. Its header is STC_Label4, on the second header line at y=14.
		 */
		class GWDSTC_PaidAmount extends WDLibelle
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
				setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
						.getWDFenetreInterneThis());
				setQuid(
						2655358505682027186L);
				setChecksum(
						"660013704");
				setNom(
						"STC_PaidAmount");
				setType(
						3);
				setTypeSaisie(
						0);
				setMasqueSaisie(
						new WDChaineU(
								WDChaineMultilangue.getString(
										"0",
										"0",
										"0",
										"0",
										"0",
										"0")));
				setLibelle(
						WDChaineMultilangue.getString(
								"PaidAmount",
								"PaidAmount",
								"PaidAmount",
								"PaidAmount",
								"PaidAmount",
								"PaidAmount"));
				setNote(
						WDChaineMultilangue.getString(
								"",
								"",
								"",
								"",
								"",
								""));
				setEtatInitial(
						0);
				setPositionInitiale(
						234,
						20);
				setTailleInitiale(
						78,
						18);
				setPlan(
						0);
				setCadrageHorizontal(
						2);
				setCadrageVertical(
						0);
				setAncrage(
						4);
				setTailleMin(
						0,
						0);
				setTailleMax(
						java.lang.Integer.MAX_VALUE,
						java.lang.Integer.MAX_VALUE);
				setVisibleInitial(
						true);
				setAltitude(
						4);
				setTauxAncrage(
						1000,
						1000,
						1000,
						1000);
				setEllipse(
						0);
				setPresenceLibelle(
						true);
				setStyleLibelle(
						0xFFFFFF,
						-1,
						creerPolice(
								"Droid Sans",
								-8,
								0),
						3);
				setCadreExterieur(
						1,
						-1,
						0x191919,
						0,
						4,
						4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * Initialises and registers all five attributes before the four labels, then calls
		 * creerAttributAuto. The names given to ajouterChamp repeat each label's setNom value.
		 */
		@Override
		public void initialiserSousObjets()
		{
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
			mWD_STC_PayedAmount.initialiserObjet();
			ajouterChamp("STC_PayedAmount", mWD_STC_PayedAmount);
			mWD_STC_TrsAccountNumber.initialiserObjet();
			ajouterChamp("STC_TrsAccountNumber", mWD_STC_TrsAccountNumber);
			mWD_STC_PaidAmount.initialiserObjet();
			ajouterChamp("STC_PaidAmount", mWD_STC_PaidAmount);
			creerAttributAuto();
		}

		/**
		 * Sets the zone's own properties first and calls initialiserSousObjets near the end. The
		 * row template is therefore built after the zone is configured and before
		 * terminerInitialisation completes its set-up.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
					.getWDFenetreInterneThis());
			// The row rectangle starts at 1,1 and measures 314 by 40. The row labels' lowest edge
			// at 20+18=38 fits inside it, and setParamAffichage below repeats the same 314 by 40.
			setRectCompPrincipal(
					1,
					1,
					314,
					40);
			setQuid(
					2655358505681437362L);
			setChecksum(
					"659436192");
			setNom(
					"LOOP_RECEIVINGSD2");
			setType(
					30);
			setLibelle(
					WDChaineMultilangue.getString(
							"",
							"",
							"",
							"Zone répétée",
							"",
							""));
			setMenuContextuelSysteme();
			setNote(
					WDChaineMultilangue.getString(
							"",
							"",
							"",
							"",
							"",
							""));
			setNavigable(
					true);
			setEtatInitial(
					0);
			// Placed at y=28, below the header lines at y=0 and y=14, which are 12 high and end at
			// 26. At 126 high, the zone ends at 154, just above STC_Label6 at y=156.
			setPositionInitiale(
					0,
					28);
			setTailleInitiale(
					316,
					126);
			setValeurInitiale(
					"");
			setPlan(
					0);
			setAncrage(
					0);
			setTailleMin(
					0,
					0);
			setTailleMax(
					java.lang.Integer.MAX_VALUE,
					java.lang.Integer.MAX_VALUE);
			setVisibleInitial(
					true);
			setAltitude(
					1);
			setTauxAncrage(
					1000,
					1000,
					1000,
					1000);
			// This zone gets 1 and LOOP_RECEIVINGSD3 gets 2; they are the only two controls in
			// this file given a setNumTab value.
			setNumTab(
					1);
			setModeAscenseur(
					1,
					1);
			setModeSelection(
					99);
			setSaisieEnCascade(
					false);
			setLettreAppel(
					65535);
			setEnregistrementSortieLigne(
					true);
			setPersistant(
					false);
			setParamAffichage(
					0,
					1,
					314,
					40);
			setBtnEnrouleDeroule(
					true);
			setScrollRapide(
					false,
					null);
			setDeplacementParDnd(
					0);
			setSwipe(
					0);
			setPresenceLibelle(
					false);
			setStyleLibelle(
					0xFFFFFF,
					creerPolice(
							"Droid Sans",
							-9,
							0),
					0);
			setCadreExterieur(
					2,
					-1,
					0x191919,
					0,
					4,
					4);
			setCadreCelluleSelection9Images(
					"##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4",
					new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 },
					new int[] { 4, 4, 4, 4 },
					1,
					5);
			setStyleSeparateurVerticaux(
					true,
					0x191919);
			setStyleSeparateurHorizontaux(
					3,
					0xFFFFFF);
			setCouleurCellule(
					0x191919,
					0x191919,
					0x0,
					0xB7FE);
			setDessinerLigneVide(
					false);
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * A window-level header above the first zone's date column, at x=3, y=0, 150 wide, one pixel
	 * right of the row label beneath it.
	 */
	class GWDSTC_Label1 extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
					.getWDFenetreInterneThis());
			setQuid(
					2655358505682158258L);
			setChecksum(
					"660144776");
			setNom(
					"STC_Label1");
			setType(
					3);
			setTypeSaisie(
					0);
			setMasqueSaisie(
					new WDChaineU(
							WDChaineMultilangue.getString(
									"0",
									"0",
									"0",
									"0",
									"0",
									"0")));
			// Six language slots. Only the second differs here, as in the other headers that carry
			// a second text.
			setLibelle(
					WDChaineMultilangue.getString(
							"Date modified",
							"Datum gewijzigd",
							"Date modified",
							"Date modified",
							"Date modified",
							"Date modified"));
			setNote(
					WDChaineMultilangue.getString(
							"",
							"",
							"",
							"",
							"",
							""));
			setEtatInitial(
					0);
			setPositionInitiale(
					3,
					0);
			setTailleInitiale(
					150,
					12);
			setPlan(
					0);
			setCadrageHorizontal(
					0);
			setCadrageVertical(
					0);
			setAncrage(
					0);
			setTailleMin(
					0,
					0);
			setTailleMax(
					java.lang.Integer.MAX_VALUE,
					java.lang.Integer.MAX_VALUE);
			setVisibleInitial(
					true);
			setAltitude(
					2);
			setTauxAncrage(
					1000,
					1000,
					1000,
					1000);
			setEllipse(
					0);
			setPresenceLibelle(
					true);
			// Header labels use 0xFFFF with font size argument -5 and are 12 high, against 18 for
			// the row labels.
			setStyleLibelle(
					0xFFFF,
					-1,
					creerPolice(
							"Droid Sans",
							-5,
							0),
					3);
			setCadreExterieur(
					1,
					-1,
					0x191919,
					0,
					4,
					4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * The header for the first zone's top-line column at x=154, placed at x=155, y=0 with the same
	 * 78 width.
	 */
	class GWDSTC_Label2 extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
					.getWDFenetreInterneThis());
			setQuid(
					2655358505682223794L);
			setChecksum(
					"660210312");
			setNom(
					"STC_Label2");
			setType(
					3);
			setTypeSaisie(
					0);
			setMasqueSaisie(
					new WDChaineU(
							WDChaineMultilangue.getString(
									"0",
									"0",
									"0",
									"0",
									"0",
									"0")));
			setLibelle(
					WDChaineMultilangue.getString(
							"Payed amount",
							"Payed amount",
							"Payed amount",
							"Payed amount",
							"Payed amount",
							"Payed amount"));
			setNote(
					WDChaineMultilangue.getString(
							"",
							"",
							"",
							"",
							"",
							""));
			setEtatInitial(
					0);
			setPositionInitiale(
					155,
					0);
			setTailleInitiale(
					78,
					12);
			setPlan(
					0);
			setCadrageHorizontal(
					2);
			setCadrageVertical(
					0);
			setAncrage(
					0);
			setTailleMin(
					0,
					0);
			setTailleMax(
					java.lang.Integer.MAX_VALUE,
					java.lang.Integer.MAX_VALUE);
			setVisibleInitial(
					true);
			setAltitude(
					3);
			setTauxAncrage(
					1000,
					1000,
					1000,
					1000);
			setEllipse(
					0);
			setPresenceLibelle(
					true);
			setStyleLibelle(
					0xFFFF,
					-1,
					creerPolice(
							"Droid Sans",
							-5,
							0),
					3);
			setCadreExterieur(
					1,
					-1,
					0x191919,
					0,
					4,
					4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * The first-line header at x=235, for the column that shows STC_TrsAccountNumber. Its altitude
	 * 5 follows its place after STC_Label4 in the order controls are added.
	 */
	class GWDSTC_Label3 extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
					.getWDFenetreInterneThis());
			setQuid(
					2655358505682354866L);
			setChecksum(
					"660341384");
			setNom(
					"STC_Label3");
			setType(
					3);
			setTypeSaisie(
					0);
			setMasqueSaisie(
					new WDChaineU(
							WDChaineMultilangue.getString(
									"0",
									"0",
									"0",
									"0",
									"0",
									"0")));
			setLibelle(
					WDChaineMultilangue.getString(
							"Pay data",
							"Pay data",
							"Pay data",
							"Pay data",
							"Pay data",
							"Pay data"));
			setNote(
					WDChaineMultilangue.getString(
							"",
							"",
							"",
							"",
							"",
							""));
			setEtatInitial(
					0);
			setPositionInitiale(
					235,
					0);
			setTailleInitiale(
					78,
					12);
			setPlan(
					0);
			setCadrageHorizontal(
					2);
			setCadrageVertical(
					0);
			setAncrage(
					0);
			setTailleMin(
					0,
					0);
			setTailleMax(
					java.lang.Integer.MAX_VALUE,
					java.lang.Integer.MAX_VALUE);
			setVisibleInitial(
					true);
			setAltitude(
					5);
			setTauxAncrage(
					1000,
					1000,
					1000,
					1000);
			setEllipse(
					0);
			setPresenceLibelle(
					true);
			setStyleLibelle(
					0xFFFF,
					-1,
					creerPolice(
							"Droid Sans",
							-5,
							0),
					3);
			setCadreExterieur(
					1,
					-1,
					0x191919,
					0,
					4,
					4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * On the second header line at y=14, above STC_PaidAmount on the row's bottom line. It is
	 * created and added before STC_Label3 in both creerChamps and initialiserObjet, matching its
	 * altitude 4.
	 */
	class GWDSTC_Label4 extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
					.getWDFenetreInterneThis());
			setQuid(
					2655358505682289330L);
			setChecksum(
					"660275848");
			setNom(
					"STC_Label4");
			setType(
					3);
			setTypeSaisie(
					0);
			setMasqueSaisie(
					new WDChaineU(
							WDChaineMultilangue.getString(
									"0",
									"0",
									"0",
									"0",
									"0",
									"0")));
			setLibelle(
					WDChaineMultilangue.getString(
							"Name casher",
							"Name casher",
							"Name casher",
							"Name casher",
							"Name casher",
							"Name casher"));
			setNote(
					WDChaineMultilangue.getString(
							"",
							"",
							"",
							"",
							"",
							""));
			setEtatInitial(
					0);
			setPositionInitiale(
					235,
					14);
			setTailleInitiale(
					78,
					12);
			setPlan(
					0);
			setCadrageHorizontal(
					2);
			setCadrageVertical(
					0);
			setAncrage(
					0);
			setTailleMin(
					0,
					0);
			setTailleMax(
					java.lang.Integer.MAX_VALUE,
					java.lang.Integer.MAX_VALUE);
			setVisibleInitial(
					true);
			setAltitude(
					4);
			setTauxAncrage(
					1000,
					1000,
					1000,
					1000);
			setEllipse(
					0);
			setPresenceLibelle(
					true);
			setStyleLibelle(
					0xFFFF,
					-1,
					creerPolice(
							"Droid Sans",
							-5,
							0),
					3);
			setCadreExterieur(
					1,
					-1,
					0x191919,
					0,
					4,
					4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * A second repeated zone that follows the same row-template steps as LOOP_RECEIVINGSD2 but
	 * with five labels. Its nested classes reuse names such as GWDAttribute1, which stay distinct
	 * types because each is nested in its own zone class. fWD_loadReceivingsD2and3 empties this
	 * zone but adds no rows to it.
	 */
	class GWDLOOP_RECEIVINGSD3 extends WDZoneRepetee
	{
		/**
		 * Five attributes and five labels describe a row. Attribute1 to Attribute4 are bound to
		 * the date, Plu, Count and Description labels and Attribute5 to none, so STC_NetAmount is
		 * the one label here that no attribute names.
		 */
		public GWDAttribute1 mWD_Attribute1;
		public GWDAttribute2 mWD_Attribute2;
		public GWDAttribute3 mWD_Attribute3;
		public GWDAttribute4 mWD_Attribute4;
		public GWDAttribute5 mWD_Attribute5;
		public GWDSTC_TransactionDateTime mWD_STC_TransactionDateTime;
		public GWDSTC_Plu mWD_STC_Plu;
		public GWDSTC_Count mWD_STC_Count;
		public GWDSTC_Description mWD_STC_Description;
		public GWDSTC_NetAmount mWD_STC_NetAmount;

		/**
		 * As in the first zone, every object is created here so the attributes can reference the
		 * label fields before the labels are initialised.
		 */
		public GWDLOOP_RECEIVINGSD3()
		{
			super();
			mWD_Attribute1 = new GWDAttribute1();
			mWD_Attribute2 = new GWDAttribute2();
			mWD_Attribute3 = new GWDAttribute3();
			mWD_Attribute4 = new GWDAttribute4();
			mWD_Attribute5 = new GWDAttribute5();
			mWD_STC_TransactionDateTime = new GWDSTC_TransactionDateTime();
			mWD_STC_Plu = new GWDSTC_Plu();
			mWD_STC_Count = new GWDSTC_Count();
			mWD_STC_Description = new GWDSTC_Description();
			mWD_STC_NetAmount = new GWDSTC_NetAmount();
		}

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
				setNom("Attribute1");
				// Resolves to this zone's own STC_TransactionDateTime field, not the label of the
				// same name in LOOP_RECEIVINGSD2, because the reference is scoped to the enclosing
				// GWDLOOP_RECEIVINGSD3.
				setChampAssocie(mWD_STC_TransactionDateTime);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_RECEIVINGSD3.this.activerEcoute();
				terminerInitialisation();
			}
		}

		class GWDAttribute2 extends WDAttributZR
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
				setNom("Attribute2");
				// Bound to STC_Plu, the short label on the row's lower line at x=2.
				setChampAssocie(mWD_STC_Plu);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_RECEIVINGSD3.this.activerEcoute();
				terminerInitialisation();
			}
		}

		class GWDAttribute3 extends WDAttributZR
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
				setNom("Attribute3");
				// Bound to STC_Count, on the top line at x=154.
				setChampAssocie(mWD_STC_Count);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_RECEIVINGSD3.this.activerEcoute();
				terminerInitialisation();
			}
		}

		class GWDAttribute4 extends WDAttributZR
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
				setNom("Attribute4");
				// Bound to STC_Description, the wide label on the lower line.
				setChampAssocie(mWD_STC_Description);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_RECEIVINGSD3.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * Like Attribute5 of the first zone, this attribute has no bound label.
		 */
		class GWDAttribute5 extends WDAttributZR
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
				setNom("Attribute5");
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_RECEIVINGSD3.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * Same geometry as the first zone's date label: top line, x 2 to 152. The header
		 * STC_Label6 at x=3, y=156 sits above it.
		 */
		class GWDSTC_TransactionDateTime extends WDLibelle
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
				setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
						.getWDFenetreInterneThis());
				setQuid(
						2655361821400894410L);
				setChecksum(
						"664129188");
				setNom(
						"STC_TransactionDateTime");
				setType(
						3);
				setTypeSaisie(
						0);
				setMasqueSaisie(
						new WDChaineU(
								WDChaineMultilangue.getString(
										"0",
										"0",
										"0",
										"0",
										"0",
										"0")));
				setLibelle(
						WDChaineMultilangue.getString(
								"TransactionDateTime",
								"TransactionDateTime",
								"TransactionDateTime",
								"TransactionDateTime",
								"TransactionDateTime",
								"TransactionDateTime"));
				setNote(
						WDChaineMultilangue.getString(
								"",
								"",
								"",
								"",
								"",
								""));
				setEtatInitial(
						0);
				setPositionInitiale(
						2,
						2);
				setTailleInitiale(
						150,
						18);
				setPlan(
						0);
				setCadrageHorizontal(
						0);
				setCadrageVertical(
						0);
				setAncrage(
						8);
				setTailleMin(
						0,
						0);
				setTailleMax(
						java.lang.Integer.MAX_VALUE,
						java.lang.Integer.MAX_VALUE);
				setVisibleInitial(
						true);
				setAltitude(
						1);
				setTauxAncrage(
						1000,
						1000,
						1000,
						1000);
				setEllipse(
						0);
				setPresenceLibelle(
						true);
				setStyleLibelle(
						0xFFFFFF,
						-1,
						creerPolice(
								"Droid Sans",
								-8,
								0),
						3);
				setCadreExterieur(
						1,
						-1,
						0x191919,
						0,
						4,
						4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * A lower-line label at x 2 to 65, left of STC_Description at 79. The header STC_Label7
		 * starts at x=0 with width 66.
		 */
		class GWDSTC_Plu extends WDLibelle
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
				setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
						.getWDFenetreInterneThis());
				setQuid(
						2655361821400959946L);
				setChecksum(
						"664194724");
				setNom(
						"STC_Plu");
				setType(
						3);
				setTypeSaisie(
						0);
				setMasqueSaisie(
						new WDChaineU(
								WDChaineMultilangue.getString(
										"0",
										"0",
										"0",
										"0",
										"0",
										"0")));
				setLibelle(
						WDChaineMultilangue.getString(
								"Plu",
								"Plu",
								"Plu",
								"Plu",
								"Plu",
								"Plu"));
				setNote(
						WDChaineMultilangue.getString(
								"",
								"",
								"",
								"",
								"",
								""));
				setEtatInitial(
						0);
				setPositionInitiale(
						2,
						20);
				setTailleInitiale(
						63,
						18);
				setPlan(
						0);
				setCadrageHorizontal(
						2);
				setCadrageVertical(
						0);
				setAncrage(
						4);
				setTailleMin(
						0,
						0);
				setTailleMax(
						java.lang.Integer.MAX_VALUE,
						java.lang.Integer.MAX_VALUE);
				setVisibleInitial(
						true);
				setAltitude(
						2);
				setTauxAncrage(
						1000,
						1000,
						1000,
						1000);
				setEllipse(
						0);
				setPresenceLibelle(
						true);
				setStyleLibelle(
						0xFFFFFF,
						-1,
						creerPolice(
								"Droid Sans",
								-8,
								0),
						3);
				setCadreExterieur(
						1,
						-1,
						0x191919,
						0,
						4,
						4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * A top-line label at x 154 to 232, the same slot STC_PayedAmount takes in the first zone.
		 * Its header STC_Label8 is at x=155.
		 */
		class GWDSTC_Count extends WDLibelle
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
				setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
						.getWDFenetreInterneThis());
				setQuid(
						2655361821401025482L);
				setChecksum(
						"664260260");
				setNom(
						"STC_Count");
				setType(
						3);
				setTypeSaisie(
						0);
				setMasqueSaisie(
						new WDChaineU(
								WDChaineMultilangue.getString(
										"15",
										"15",
										"15",
										"15",
										"15",
										"15")));
				setLibelle(
						WDChaineMultilangue.getString(
								"Count",
								"Aantal",
								"Count",
								"Count",
								"Count",
								"Count"));
				setNote(
						WDChaineMultilangue.getString(
								"",
								"",
								"",
								"",
								"",
								""));
				setEtatInitial(
						0);
				setPositionInitiale(
						154,
						2);
				setTailleInitiale(
						78,
						18);
				setPlan(
						0);
				setCadrageHorizontal(
						2);
				setCadrageVertical(
						0);
				setAncrage(
						4);
				setTailleMin(
						0,
						0);
				setTailleMax(
						java.lang.Integer.MAX_VALUE,
						java.lang.Integer.MAX_VALUE);
				setVisibleInitial(
						true);
				setAltitude(
						3);
				setTauxAncrage(
						1000,
						1000,
						1000,
						1000);
				setEllipse(
						0);
				setPresenceLibelle(
						true);
				setStyleLibelle(
						0xFFFFFF,
						-1,
						creerPolice(
								"Droid Sans",
								-8,
								0),
						3);
				setCadreExterieur(
						1,
						-1,
						0x191919,
						0,
						4,
						4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * A lower-line label from x=79 to 244. It reaches into the x range of STC_NetAmount (234
		 * to 312) but does not overlap it, because STC_NetAmount is on the top line at y=2 and
		 * this label is at y=20.
		 */
		class GWDSTC_Description extends WDLibelle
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
				setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
						.getWDFenetreInterneThis());
				setQuid(
						2655361821401091018L);
				setChecksum(
						"664325796");
				setNom(
						"STC_Description");
				setType(
						3);
				setTypeSaisie(
						0);
				setMasqueSaisie(
						new WDChaineU(
								WDChaineMultilangue.getString(
										"0",
										"0",
										"0",
										"0",
										"0",
										"0")));
				setLibelle(
						WDChaineMultilangue.getString(
								"Description",
								"Description",
								"Description",
								"Description",
								"Description",
								"Description"));
				setNote(
						WDChaineMultilangue.getString(
								"",
								"",
								"",
								"",
								"",
								""));
				setEtatInitial(
						0);
				setPositionInitiale(
						79,
						20);
				setTailleInitiale(
						165,
						18);
				setPlan(
						0);
				setCadrageHorizontal(
						0);
				setCadrageVertical(
						0);
				setAncrage(
						4);
				setTailleMin(
						0,
						0);
				setTailleMax(
						java.lang.Integer.MAX_VALUE,
						java.lang.Integer.MAX_VALUE);
				setVisibleInitial(
						true);
				setAltitude(
						4);
				setTauxAncrage(
						1000,
						1000,
						1000,
						1000);
				setEllipse(
						0);
				setPresenceLibelle(
						true);
				setStyleLibelle(
						0xFFFFFF,
						-1,
						creerPolice(
								"Droid Sans",
								-8,
								0),
						3);
				setCadreExterieur(
						1,
						-1,
						0x191919,
						0,
						4,
						4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * A top-line label at x 234 to 312, below the header STC_Label9. No attribute of this zone
		 * is bound to it.
		 */
		class GWDSTC_NetAmount extends WDLibelle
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
				setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
						.getWDFenetreInterneThis());
				setQuid(
						2655365828680435493L);
				setChecksum(
						"739184036");
				setNom(
						"STC_NetAmount");
				setType(
						3);
				setTypeSaisie(
						0);
				setMasqueSaisie(
						new WDChaineU(
								WDChaineMultilangue.getString(
										"15",
										"15",
										"15",
										"15",
										"15",
										"15")));
				setLibelle(
						WDChaineMultilangue.getString(
								"NetAmount",
								"NetAmount",
								"NetAmount",
								"NetAmount",
								"NetAmount",
								"NetAmount"));
				setNote(
						WDChaineMultilangue.getString(
								"",
								"",
								"",
								"",
								"",
								""));
				setEtatInitial(
						0);
				setPositionInitiale(
						234,
						2);
				setTailleInitiale(
						78,
						18);
				setPlan(
						0);
				setCadrageHorizontal(
						2);
				setCadrageVertical(
						0);
				setAncrage(
						4);
				setTailleMin(
						0,
						0);
				setTailleMax(
						java.lang.Integer.MAX_VALUE,
						java.lang.Integer.MAX_VALUE);
				setVisibleInitial(
						true);
				setAltitude(
						5);
				setTauxAncrage(
						1000,
						1000,
						1000,
						1000);
				setEllipse(
						0);
				setPresenceLibelle(
						true);
				setStyleLibelle(
						0xFFFFFF,
						-1,
						creerPolice(
								"Droid Sans",
								-8,
								0),
						3);
				setCadreExterieur(
						1,
						-1,
						0x191919,
						0,
						4,
						4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * Same order as in the first zone: five attributes, then five labels, then
		 * creerAttributAuto.
		 */
		@Override
		public void initialiserSousObjets()
		{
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
			mWD_STC_Plu.initialiserObjet();
			ajouterChamp("STC_Plu", mWD_STC_Plu);
			mWD_STC_Count.initialiserObjet();
			ajouterChamp("STC_Count", mWD_STC_Count);
			mWD_STC_Description.initialiserObjet();
			ajouterChamp("STC_Description", mWD_STC_Description);
			mWD_STC_NetAmount.initialiserObjet();
			ajouterChamp("STC_NetAmount", mWD_STC_NetAmount);
			creerAttributAuto();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
					.getWDFenetreInterneThis());
			setRectCompPrincipal(
					1,
					1,
					314,
					40);
			setQuid(
					2655361821400501194L);
			setChecksum(
					"663748284");
			setNom(
					"LOOP_RECEIVINGSD3");
			setType(
					30);
			setLibelle(
					WDChaineMultilangue.getString(
							"",
							"",
							"",
							"Zone répétée",
							"",
							""));
			setMenuContextuelSysteme();
			setNote(
					WDChaineMultilangue.getString(
							"",
							"",
							"",
							"",
							"",
							""));
			setNavigable(
					true);
			setEtatInitial(
					0);
			// Placed at y=184 and 203 high, so the zone ends at 387, two below the window's
			// initial height of 389. The header labels above it end at 170+12=182.
			setPositionInitiale(
					0,
					184);
			setTailleInitiale(
					316,
					203);
			setValeurInitiale(
					"");
			setPlan(
					0);
			setAncrage(
					0);
			setTailleMin(
					0,
					0);
			setTailleMax(
					java.lang.Integer.MAX_VALUE,
					java.lang.Integer.MAX_VALUE);
			setVisibleInitial(
					true);
			setAltitude(
					6);
			setTauxAncrage(
					1000,
					1000,
					1000,
					1000);
			setNumTab(
					2);
			setModeAscenseur(
					1,
					1);
			setModeSelection(
					99);
			setSaisieEnCascade(
					false);
			setLettreAppel(
					65535);
			setEnregistrementSortieLigne(
					true);
			setPersistant(
					false);
			// The display size repeats the 314 by 40 row rectangle, as in the first zone, so rows
			// in both zones have the same size.
			setParamAffichage(
					0,
					1,
					314,
					40);
			setBtnEnrouleDeroule(
					true);
			setScrollRapide(
					false,
					null);
			setDeplacementParDnd(
					0);
			setSwipe(
					0);
			setPresenceLibelle(
					false);
			setStyleLibelle(
					0xFFFFFF,
					creerPolice(
							"Droid Sans",
							-9,
							0),
					0);
			setCadreExterieur(
					2,
					-1,
					0x191919,
					0,
					4,
					4);
			setCadreCelluleSelection9Images(
					"##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4",
					new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 },
					new int[] { 4, 4, 4, 4 },
					1,
					5);
			setStyleSeparateurVerticaux(
					true,
					0x191919);
			setStyleSeparateurHorizontaux(
					3,
					0xFFFFFF);
			setCouleurCellule(
					0x191919,
					0x191919,
					0x0,
					0xB7FE);
			setDessinerLigneVide(
					false);
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * The header above STC_Description on the second header line, at x=80 with the same 165 width.
	 */
	class GWDSTC_Label5 extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
					.getWDFenetreInterneThis());
			setQuid(
					2655361821401353178L);
			setChecksum(
					"664587956");
			setNom(
					"STC_Label5");
			setType(
					3);
			setTypeSaisie(
					0);
			setMasqueSaisie(
					new WDChaineU(
							WDChaineMultilangue.getString(
									"0",
									"0",
									"0",
									"0",
									"0",
									"0")));
			setLibelle(
					WDChaineMultilangue.getString(
							"Description",
							"Description",
							"Description",
							"Description",
							"Description",
							"Description"));
			setNote(
					WDChaineMultilangue.getString(
							"",
							"",
							"",
							"",
							"",
							""));
			setEtatInitial(
					0);
			setPositionInitiale(
					80,
					170);
			setTailleInitiale(
					165,
					12);
			setPlan(
					0);
			setCadrageHorizontal(
					0);
			setCadrageVertical(
					0);
			setAncrage(
					0);
			setTailleMin(
					0,
					0);
			setTailleMax(
					java.lang.Integer.MAX_VALUE,
					java.lang.Integer.MAX_VALUE);
			setVisibleInitial(
					true);
			setAltitude(
					7);
			setTauxAncrage(
					1000,
					1000,
					1000,
					1000);
			setEllipse(
					0);
			setPresenceLibelle(
					true);
			setStyleLibelle(
					0xFFFF,
					-1,
					creerPolice(
							"Droid Sans",
							-5,
							0),
					3);
			setCadreExterieur(
					1,
					-1,
					0x191919,
					0,
					4,
					4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * The first header line for the second zone, at y=156, two below the first zone's lower edge
	 * at 154. It lines up with the date column at x=3.
	 */
	class GWDSTC_Label6 extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
					.getWDFenetreInterneThis());
			setQuid(
					2655361821401484265L);
			setChecksum(
					"664719043");
			setNom(
					"STC_Label6");
			setType(
					3);
			setTypeSaisie(
					0);
			setMasqueSaisie(
					new WDChaineU(
							WDChaineMultilangue.getString(
									"0",
									"0",
									"0",
									"0",
									"0",
									"0")));
			setLibelle(
					WDChaineMultilangue.getString(
							"Date modified",
							"Datum gewijzigd",
							"Date modified",
							"Date modified",
							"Date modified",
							"Date modified"));
			setNote(
					WDChaineMultilangue.getString(
							"",
							"",
							"",
							"",
							"",
							""));
			setEtatInitial(
					0);
			setPositionInitiale(
					3,
					156);
			setTailleInitiale(
					150,
					12);
			setPlan(
					0);
			setCadrageHorizontal(
					0);
			setCadrageVertical(
					0);
			setAncrage(
					0);
			setTailleMin(
					0,
					0);
			setTailleMax(
					java.lang.Integer.MAX_VALUE,
					java.lang.Integer.MAX_VALUE);
			setVisibleInitial(
					true);
			setAltitude(
					8);
			setTauxAncrage(
					1000,
					1000,
					1000,
					1000);
			setEllipse(
					0);
			setPresenceLibelle(
					true);
			setStyleLibelle(
					0xFFFF,
					-1,
					creerPolice(
							"Droid Sans",
							-5,
							0),
					3);
			setCadreExterieur(
					1,
					-1,
					0x191919,
					0,
					4,
					4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * A second-line header at x=0, 66 wide, above STC_Plu.
	 */
	class GWDSTC_Label7 extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
					.getWDFenetreInterneThis());
			setQuid(
					2655361821401615337L);
			setChecksum(
					"664850115");
			setNom(
					"STC_Label7");
			setType(
					3);
			setTypeSaisie(
					0);
			setMasqueSaisie(
					new WDChaineU(
							WDChaineMultilangue.getString(
									"0",
									"0",
									"0",
									"0",
									"0",
									"0")));
			setLibelle(
					WDChaineMultilangue.getString(
							"Plu",
							"Plu",
							"Plu",
							"Plu",
							"Plu",
							"Plu"));
			setNote(
					WDChaineMultilangue.getString(
							"",
							"",
							"",
							"",
							"",
							""));
			setEtatInitial(
					0);
			setPositionInitiale(
					0,
					170);
			setTailleInitiale(
					66,
					12);
			setPlan(
					0);
			setCadrageHorizontal(
					2);
			setCadrageVertical(
					0);
			setAncrage(
					0);
			setTailleMin(
					0,
					0);
			setTailleMax(
					java.lang.Integer.MAX_VALUE,
					java.lang.Integer.MAX_VALUE);
			setVisibleInitial(
					true);
			setAltitude(
					9);
			setTauxAncrage(
					1000,
					1000,
					1000,
					1000);
			setEllipse(
					0);
			setPresenceLibelle(
					true);
			setStyleLibelle(
					0xFFFF,
					-1,
					creerPolice(
							"Droid Sans",
							-5,
							0),
					3);
			setCadreExterieur(
					1,
					-1,
					0x191919,
					0,
					4,
					4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * A top-line header at x=155, above STC_Count.
	 */
	class GWDSTC_Label8 extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
					.getWDFenetreInterneThis());
			setQuid(
					2655361821401746409L);
			setChecksum(
					"664981187");
			setNom(
					"STC_Label8");
			setType(
					3);
			setTypeSaisie(
					0);
			setMasqueSaisie(
					new WDChaineU(
							WDChaineMultilangue.getString(
									"0",
									"0",
									"0",
									"0",
									"0",
									"0")));
			setLibelle(
					WDChaineMultilangue.getString(
							"Count",
							"Aantal",
							"Count",
							"Count",
							"Count",
							"Count"));
			setNote(
					WDChaineMultilangue.getString(
							"",
							"",
							"",
							"",
							"",
							""));
			setEtatInitial(
					0);
			setPositionInitiale(
					155,
					156);
			setTailleInitiale(
					78,
					12);
			setPlan(
					0);
			setCadrageHorizontal(
					2);
			setCadrageVertical(
					0);
			setAncrage(
					0);
			setTailleMin(
					0,
					0);
			setTailleMax(
					java.lang.Integer.MAX_VALUE,
					java.lang.Integer.MAX_VALUE);
			setVisibleInitial(
					true);
			setAltitude(
					10);
			setTauxAncrage(
					1000,
					1000,
					1000,
					1000);
			setEllipse(
					0);
			setPresenceLibelle(
					true);
			setStyleLibelle(
					0xFFFF,
					-1,
					creerPolice(
							"Droid Sans",
							-5,
							0),
					3);
			setCadreExterieur(
					1,
					-1,
					0x191919,
					0,
					4,
					4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * A top-line header at x=235, above STC_NetAmount.
	 */
	class GWDSTC_Label9 extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
					.getWDFenetreInterneThis());
			setQuid(
					2655362886556701938L);
			setChecksum(
					"668047556");
			setNom(
					"STC_Label9");
			setType(
					3);
			setTypeSaisie(
					0);
			setMasqueSaisie(
					new WDChaineU(
							WDChaineMultilangue.getString(
									"0",
									"0",
									"0",
									"0",
									"0",
									"0")));
			setLibelle(
					WDChaineMultilangue.getString(
							"Net amount",
							"Netto bedrag",
							"Net amount",
							"Net amount",
							"Net amount",
							"Net amount"));
			setNote(
					WDChaineMultilangue.getString(
							"",
							"",
							"",
							"",
							"",
							""));
			setEtatInitial(
					0);
			setPositionInitiale(
					235,
					156);
			setTailleInitiale(
					78,
					12);
			setPlan(
					0);
			setCadrageHorizontal(
					2);
			setCadrageVertical(
					0);
			setAncrage(
					0);
			setTailleMin(
					0,
					0);
			setTailleMax(
					java.lang.Integer.MAX_VALUE,
					java.lang.Integer.MAX_VALUE);
			setVisibleInitial(
					true);
			setAltitude(
					11);
			setTauxAncrage(
					1000,
					1000,
					1000,
					1000);
			setEllipse(
					0);
			setPresenceLibelle(
					true);
			setStyleLibelle(
					0xFFFF,
					-1,
					creerPolice(
							"Droid Sans",
							-5,
							0),
					3);
			setCadreExterieur(
					1,
					-1,
					0x191919,
					0,
					4,
					4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * A second-line header from x=247 to 316. No row label in either zone starts at x=247, but the
	 * window-level STC_Waiter does.
	 */
	class GWDSTC_Label10 extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
					.getWDFenetreInterneThis());
			setQuid(
					2655366185164574212L);
			setChecksum(
					"741037270");
			setNom(
					"STC_Label10");
			setType(
					3);
			setTypeSaisie(
					0);
			setMasqueSaisie(
					new WDChaineU(
							WDChaineMultilangue.getString(
									"0",
									"0",
									"0",
									"0",
									"0",
									"0")));
			setLibelle(
					WDChaineMultilangue.getString(
							"Waiter",
							"Ober",
							"Waiter",
							"Waiter",
							"Waiter",
							"Waiter"));
			setNote(
					WDChaineMultilangue.getString(
							"",
							"",
							"",
							"",
							"",
							""));
			setEtatInitial(
					0);
			setPositionInitiale(
					247,
					170);
			setTailleInitiale(
					69,
					12);
			setPlan(
					0);
			setCadrageHorizontal(
					0);
			setCadrageVertical(
					0);
			setAncrage(
					0);
			setTailleMin(
					0,
					0);
			setTailleMax(
					java.lang.Integer.MAX_VALUE,
					java.lang.Integer.MAX_VALUE);
			setVisibleInitial(
					true);
			setAltitude(
					12);
			setTauxAncrage(
					1000,
					1000,
					1000,
					1000);
			setEllipse(
					0);
			setPresenceLibelle(
					true);
			setStyleLibelle(
					0xFFFF,
					-1,
					creerPolice(
							"Droid Sans",
							-5,
							0),
					3);
			setCadreExterieur(
					1,
					-1,
					0x191919,
					0,
					4,
					4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * A window-level label with row-label styling (0xFFFFFF, -8, 18 high) at x=247, the same x as
	 * the header STC_Label10.
	 */
	class GWDSTC_Waiter extends WDLibelle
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
			setFenetreInterne(GWDFIIW_RPT_ReceivingsD2.this
					.getWDFenetreInterneThis());
			setQuid(
					2655368233882735671L);
			setChecksum(
					"759799014");
			setNom(
					"STC_Waiter");
			setType(
					3);
			setTypeSaisie(
					0);
			setMasqueSaisie(
					new WDChaineU(
							WDChaineMultilangue.getString(
									"0",
									"0",
									"0",
									"0",
									"0",
									"0")));
			setLibelle(
					WDChaineMultilangue.getString(
							"Waiter",
							"Waiter",
							"Waiter",
							"Waiter",
							"Waiter",
							"Waiter"));
			setNote(
					WDChaineMultilangue.getString(
							"",
							"",
							"",
							"",
							"",
							""));
			setEtatInitial(
					0);
			setPositionInitiale(
					247,
					205);
			setTailleInitiale(
					66,
					18);
			setPlan(
					0);
			setCadrageHorizontal(
					0);
			setCadrageVertical(
					0);
			setAncrage(
					4);
			setTailleMin(
					0,
					0);
			setTailleMax(
					java.lang.Integer.MAX_VALUE,
					java.lang.Integer.MAX_VALUE);
			setVisibleInitial(
					true);
			setAltitude(
					13);
			setTauxAncrage(
					1000,
					1000,
					1000,
					1000);
			setEllipse(
					0);
			setPresenceLibelle(
					true);
			setStyleLibelle(
					0xFFFFFF,
					-1,
					creerPolice(
							"Droid Sans",
							-8,
							0),
					3);
			setCadreExterieur(
					1,
					-1,
					0x191919,
					0,
					4,
					4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	// Declaration des variables globales
	public WDObjet vWD_TMP_TotBaseAmount = WDVarNonAllouee.ref;
	/**
	 * Both globals hold WDVarNonAllouee.ref until declarerGlobale replaces them with new WDReel
	 * objects. It then registers them under the names TMP_TotBaseAmount and TMP_TotAmount.
	 */
	public WDObjet vWD_TMP_TotAmount = WDVarNonAllouee.ref;

	/**
	 * Only instantiates the controls; configuration happens in initialiserObjet. The order here,
	 * with Label4 before Label3, is also the order used for ajouter, and it matches the altitudes
	 * 1 to 13 set in each control.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_LOOP_RECEIVINGSD2 = new GWDLOOP_RECEIVINGSD2();
		mWD_STC_Label1 = new GWDSTC_Label1();
		mWD_STC_Label2 = new GWDSTC_Label2();
		mWD_STC_Label4 = new GWDSTC_Label4();
		mWD_STC_Label3 = new GWDSTC_Label3();
		mWD_LOOP_RECEIVINGSD3 = new GWDLOOP_RECEIVINGSD3();
		mWD_STC_Label5 = new GWDSTC_Label5();
		mWD_STC_Label6 = new GWDSTC_Label6();
		mWD_STC_Label7 = new GWDSTC_Label7();
		mWD_STC_Label8 = new GWDSTC_Label8();
		mWD_STC_Label9 = new GWDSTC_Label9();
		mWD_STC_Label10 = new GWDSTC_Label10();
		mWD_STC_Waiter = new GWDSTC_Waiter();
	}

	@Override
	public void declarerGlobale(WDObjet[] p)
	{
		// Initialisation des variables globales
		vWD_TMP_TotBaseAmount = new WDReel();
		// The field is assigned before it is registered, so the object passed to
		// ajouterVariableGlobale and the field are the same WDReel instance.
		ajouterVariableGlobale("TMP_TotBaseAmount", vWD_TMP_TotBaseAmount);
		vWD_TMP_TotAmount = new WDReel();
		ajouterVariableGlobale("TMP_TotAmount", vWD_TMP_TotAmount);
	}

	/**
	 * Runs super.init first, then two independent scaling checks, then the data load, so the zones
	 * are refilled on every call to init.
	 */
	@Override
	public void init()
	{
		super.init();
		// Enregistrement de la mise à l'échelle en mode simulateur
		if (((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode.opEgal(true)&WDAPIVM.enModeSimulateur().getBoolean())
		{
			// Reached only when the session's ControlWritemode is true and the app runs in the
			// simulator. The & on booleans evaluates both operands even when the first is false.
			GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
		}
		// Application de la mise à l'échelle sur Android
		if (((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode.opEgal(true)&(WDAPIVM.enModeEmulateurAndroid().getBoolean()|WDAPIVM.enModeAndroid().getBoolean()))
		{
			// Reached when WINScalemode is true and either the Android emulator check or the
			// Android check holds. The non-short-circuit | and & evaluate all three checks each
			// time.
			GWDCPSET_GlobalProcedures.fWD_wINScalingSetIW(new WDChaineA("IW_RPT_ReceivingsD"));
		}
		// Loads the data after both scaling steps. The boolean result is discarded, and any "No
		// data available" message is shown from inside the load.
		fWD_loadReceivingsD2and3();
	}

	/**
	 * Empty, so the two activerEcoute calls in initialiserObjet have no effect.
	 */
	@Override
	public void activerEcoute()
	{
	}

	@Override
	public void initialiserObjet()
	{
		// Sets the window's identity and size first. Each control is then initialised and added
		// under the same name its setNom gives, and terminerInitialisation runs last, once every
		// control is registered.
		super.initialiserObjet();
		setQuid(
				QUID);
		setChecksum(
				CHECKSUM);
		setNom(
				NOM);
		setType(
				1);
		setMenuContextuelSysteme();
		setNote(
				WDChaineMultilangue.getString(
						"",
						"",
						"",
						"",
						"",
						""));
		setTailleInitiale(
				TAILLE_INITIALE_LARGEUR,
				TAILLE_INITIALE_HAUTEUR);
		setTailleMin(
				-1,
				-1);
		setTailleMax(
				20000,
				20000);
		activerEcoute();
		activerEcoute();
		// Each zone runs its own initialiserSousObjets from inside initialiserObjet, so its row
		// template is already built when ajouter registers it.
		mWD_LOOP_RECEIVINGSD2.initialiserObjet();
		ajouter("LOOP_RECEIVINGSD2", mWD_LOOP_RECEIVINGSD2);
		mWD_STC_Label1.initialiserObjet();
		ajouter("STC_Label1", mWD_STC_Label1);
		mWD_STC_Label2.initialiserObjet();
		ajouter("STC_Label2", mWD_STC_Label2);
		mWD_STC_Label4.initialiserObjet();
		ajouter("STC_Label4", mWD_STC_Label4);
		mWD_STC_Label3.initialiserObjet();
		ajouter("STC_Label3", mWD_STC_Label3);
		mWD_LOOP_RECEIVINGSD3.initialiserObjet();
		ajouter("LOOP_RECEIVINGSD3", mWD_LOOP_RECEIVINGSD3);
		mWD_STC_Label5.initialiserObjet();
		ajouter("STC_Label5", mWD_STC_Label5);
		mWD_STC_Label6.initialiserObjet();
		ajouter("STC_Label6", mWD_STC_Label6);
		mWD_STC_Label7.initialiserObjet();
		ajouter("STC_Label7", mWD_STC_Label7);
		mWD_STC_Label8.initialiserObjet();
		ajouter("STC_Label8", mWD_STC_Label8);
		mWD_STC_Label9.initialiserObjet();
		ajouter("STC_Label9", mWD_STC_Label9);
		mWD_STC_Label10.initialiserObjet();
		ajouter("STC_Label10", mWD_STC_Label10);
		mWD_STC_Waiter.initialiserObjet();
		ajouter("STC_Waiter", mWD_STC_Waiter);
		// Called after all thirteen ajouter calls, so the window finishes its set-up with every
		// control in place.
		terminerInitialisation();
	}
}
