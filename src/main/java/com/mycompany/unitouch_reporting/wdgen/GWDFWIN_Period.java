/*
 * Lets the user choose a reporting period as a from date and time and a till date and time, held
 * in the shared session structure. init first applies the session's scaling options, then copies
 * the session's from and to values into four edit fields, showing the till date one day earlier
 * than stored. The Ok handler checks that till is not before from, writes both values back with
 * the day added again, and clears the session's group selection. It then refreshes the period
 * labels on the administration window and, unless the swipe window's state is 8, on the swipe
 * window too, where it also retrieves a report (retrying once after a login) before closing.
 * creerChamps must run before initialiserObjet, because initialiserObjet dereferences the control
 * fields that only creerChamps assigns.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Each nested class below defines one control; the window reaches them through its public fields,
 * and they reach the window and its other controls through the enclosing instance.
 */
public class GWDFWIN_Period extends WDFenetre 
{
	/**
	 * Assigns nothing itself, so every control field stays null until creerChamps runs.
	 */
	public GWDFWIN_Period()
	{
		super();
	}
	
	@Override
	public void init()
	{
		super.init();
		
		// Writes the scaling for this window only when the session's ControlWritemode is true and
		// the code runs in the simulator; the single & evaluates both operands, so
		// enModeSimulateur is called even when the first test is false.
		if(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode.opEgal(true) & (WDAPIVM.enModeSimulateur().getBoolean()))
		{
			GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
		}
		// Applies the scaling, by window name, when the session's WINScalemode is true and the
		// code runs on Android or the Android emulator; | and & evaluate every call in the
		// condition, with no short-circuit.
		if(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode.opEgal(true) & (WDAPIVM.enModeEmulateurAndroid().getBoolean() | WDAPIVM.enModeAndroid().getBoolean()))
		{
			GWDCPSET_GlobalProcedures.fWD_wINScalingSet(WDContexte.getMaFenetre().getNom());
		}
		
		// The "till" field shows the stored end date minus one day
		WDObjet local1 = new WDDate();
		// Only the date part of the stored end is kept here, so the time part is dropped from this
		// local value; the till time field is filled separately from the same session value.
		local1.setValeur(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeTo.getPartieDate());
		// Takes one day off the copied date, for example a stored end on day 11 shows as day 10.
		// The Ok handler adds the day back, so opening the window and pressing Ok unchanged writes
		// the same end value again.
		local1.opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(1));
		
		// The from value is split into its date part for the date field and its time part for the
		// hidden time field, so the Ok handler can rebuild it with opPlus.
		mWD_EDT_DateFrom.setValeur(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeFrom.getPartieDate());
		mWD_EDT_TimeFrom.setValeur(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeFrom.getPartieHeure());
		// Shows the shifted local date rather than the session's date, which is what makes the
		// till field one day earlier than the stored end.
		mWD_EDT_DateTill.setValeur(local1);
		// The till time comes from the stored end unchanged; only its date part was shifted.
		mWD_EDT_TimeTill.setValeur(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeTo.getPartieHeure());
		
	}
	
	/**
	 * Registers no window-level listeners; the only click handling in this window lives in the Ok
	 * and Back buttons.
	 */
	@Override
	public void activerEcoute()
	{
		
	}
	
	/**
	 * Creates the eight control objects without configuring them; each gets its properties later
	 * in initialiserObjet, which would throw on a null field if this had not run first.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_EDT_DateFrom = new GWDEDT_DateFrom();
		mWD_EDT_DateTill = new GWDEDT_DateTill();
		mWD_EDT_TimeFrom = new GWDEDT_TimeFrom();
		mWD_EDT_TimeTill = new GWDEDT_TimeTill();
		mWD_STC_Date = new GWDSTC_Date();
		mWD_BTN_Period_Ok = new GWDBTN_Period_Ok();
		mWD_BTN_Period_2 = new GWDBTN_Period_2();
		mWD_BTN_Period_Back = new GWDBTN_Period_Back();
		
	}
	
	/**
	 * Sets the window's own properties, then for each control calls its initialiserObjet before
	 * registering it with ajouter under the same name the control gives itself in setNom, and
	 * calls terminerInitialisation last, once every control is registered.
	 */
	@Override
	public void initialiserObjet()
	{
		//class code
		setQuid(2492582316214695470L);
		setChecksum("776184704");
		setNom("WIN_Period");
		setType(1);
		
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
		
		setCouleur(0);
		setCouleurFond(1644825);
		// Position initiale
		setPositionInitiale(0, 0);
		// Taille initiale
		setTailleInitiale(320, 430);
		// Gestion barre de titre
		setTitre(WDChaineMultilangue.getString("Period", "Period", "Period", "Period", "Period", "Period"));
		// The 320 by 430 initial size matches the layout: the controls span x from 2 to 318 and
		// the buttons end at 376 plus 54 equals 430. A minimum of -1 puts no lower bound here, and
		// the maximum is 20000 by 20000.
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", "", "", "", "", ""), 4, 0, 1);
		// Evènements généraux
		activerEcoute();
		// Création des champs
		mWD_EDT_DateFrom.initialiserObjet();
		ajouter("EDT_DateFrom", mWD_EDT_DateFrom);
		mWD_EDT_DateTill.initialiserObjet();
		ajouter("EDT_DateTill", mWD_EDT_DateTill);
		mWD_EDT_TimeFrom.initialiserObjet();
		ajouter("EDT_TimeFrom", mWD_EDT_TimeFrom);
		mWD_EDT_TimeTill.initialiserObjet();
		ajouter("EDT_TimeTill", mWD_EDT_TimeTill);
		mWD_STC_Date.initialiserObjet();
		ajouter("STC_Date", mWD_STC_Date);
		mWD_BTN_Period_Ok.initialiserObjet();
		ajouter("BTN_Period_Ok", mWD_BTN_Period_Ok);
		mWD_BTN_Period_2.initialiserObjet();
		ajouter("BTN_Period_2", mWD_BTN_Period_2);
		mWD_BTN_Period_Back.initialiserObjet();
		ajouter("BTN_Period_Back", mWD_BTN_Period_Back);
		// Règles globales et initialisations complémentaires
		terminerInitialisation();
		
	}
	
	/**
	 * Requests a maximised window even though an initial size of 320 by 430 is set above.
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
	
	/**
	 * Together with the title bar flag above, keeps the title bar and system bar, while automatic
	 * scrolling and the action bar are turned off below.
	 */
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
	 * Returns the fixed template name string for this window.
	 */
	@Override
	public String getNomGabarit()
	{
		return "150 ActivAndroid 2";
	}
	
	// --- Champs de la fenêtre
	public GWDEDT_DateFrom mWD_EDT_DateFrom;
	/**
	 * Assigned in creerChamps; the Ok handler reads the four edit fields directly and init writes
	 * them, so neither may run before creerChamps.
	 */
	public GWDEDT_DateTill mWD_EDT_DateTill;
	public GWDEDT_TimeFrom mWD_EDT_TimeFrom;
	public GWDEDT_TimeTill mWD_EDT_TimeTill;
	public GWDSTC_Date mWD_STC_Date;
	public GWDBTN_Period_Ok mWD_BTN_Period_Ok;
	public GWDBTN_Period_2 mWD_BTN_Period_2;
	public GWDBTN_Period_Back mWD_BTN_Period_Back;
	
	/**
	 * Activity wrapper that hands back the project's shared mWD_WIN_Period instance instead of
	 * creating a new window object.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Period;
		}
	}
	
	/**
	 * Date input for the period start, with its label on the left; init fills it from the
	 * session's from date.
	 */
	class GWDEDT_DateFrom extends WDChampSaisieSimple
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
			//class code
			setFenetre(GWDFWIN_Period.this.getWDFenetreThis());
			// The label occupies x 0 to 93 and the input starts at 93 with width 133, so together
			// they fill the control's 226-pixel initial width.
			setRectLibelle(	0, 2, 93, 48);
			setRectCompPrincipal(93, 2, 133, 48);
			setQuid(2492582492309903586L);
			setChecksum("773207550");
			setNom("EDT_DateFrom");
			setType(20002);
			// Propriétés communes
			setLibelle(WDChaineMultilangue.getString("From:", "Van:", "From:", "From:", "From:", "From:"));
			// Propres aux champs
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			// Position initiale
			setPositionInitiale(2, 36);
			// Taille initiale
			setTailleInitiale(226, 52);
			setValeurInitiale(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setPlan(0);
			setCadrageHorizontal(2);
			setMotDePasse(false);
			setAncrage(0);
			
			setTypeSaisie(2);
			// The date fields store their value in the AAAAMMJJ format while the time fields use
			// HHMMSS; the Ok handler adds one of each with opPlus to form a date-time.
			setFormatMemorise("AAAAMMJJ");
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("UseDatePickerDateMask", "UseDatePickerDateMask", "UseDatePickerDateMask", "UseDatePickerDateMask", "UseDatePickerDateMask", "UseDatePickerDateMask")));
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(	1000, 1000, 1000, 1000);
			setEllipse(0);
			// Accessibilité écran
			setIndication(WDChaineMultilangue.getString("", "", "", "", "", ""));
			// Propriétés Supercode
			setNumTab(1);
			setModeAscenseur(2, 2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("UseSystemMask", "UseSystemMask", "UseSystemMask", "UseSystemMask", "UseSystemMask", "UseSystemMask")));
			setParamBtnActionClavier(0, WDChaineMultilangue.getString("", "", "", "", "", ""));
			setPresenceLibelle(true);
			// Style
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), -2);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			setCadreInterne(15, -1, 16777215, 8355711, 4, 4);
			setStyleSaisie(16777215, -1, creerPolice("Droid Sans", -9.0, 0));
			// Evènements du champ
			activerEcoute();
			// Règles globales et initialisations complémentaires
			terminerInitialisation();
			
		}
		
		@Override
		public void activerEcoute()
		{
			
		}
		
	}
	
	/**
	 * Same setup as the from-date field except for its label, its y position of 90, its altitude
	 * and tab position 2; it shows the stored end date minus one day.
	 */
	class GWDEDT_DateTill extends WDChampSaisieSimple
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
			//class code
			setFenetre(GWDFWIN_Period.this.getWDFenetreThis());
			setRectLibelle(	0, 2, 93, 48);
			setRectCompPrincipal(93, 2, 133, 48);
			setQuid(2492583106493842720L);
			setChecksum("776823499");
			setNom("EDT_DateTill");
			setType(20002);
			// Propriétés communes
			setLibelle(WDChaineMultilangue.getString("Till:", "Tot:", "Till:", "Till:", "Till:", "Till:"));
			// Propres aux champs
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			// Position initiale
			setPositionInitiale(2, 90);
			// Taille initiale
			setTailleInitiale(226, 52);
			setValeurInitiale(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setPlan(0);
			setCadrageHorizontal(2);
			setMotDePasse(false);
			setAncrage(0);
			
			setTypeSaisie(2);
			setFormatMemorise("AAAAMMJJ");
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("UseDatePickerDateMask", "UseDatePickerDateMask", "UseDatePickerDateMask", "UseDatePickerDateMask", "UseDatePickerDateMask", "UseDatePickerDateMask")));
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(	1000, 1000, 1000, 1000);
			setEllipse(0);
			// Accessibilité écran
			setIndication(WDChaineMultilangue.getString("", "", "", "", "", ""));
			// Propriétés Supercode
			setNumTab(2);
			setModeAscenseur(2, 2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("UseSystemMask", "UseSystemMask", "UseSystemMask", "UseSystemMask", "UseSystemMask", "UseSystemMask")));
			setParamBtnActionClavier(0, WDChaineMultilangue.getString("", "", "", "", "", ""));
			setPresenceLibelle(true);
			// Style
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), -2);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			setCadreInterne(15, -1, 16777215, 8355711, 4, 4);
			setStyleSaisie(16777215, -1, creerPolice("Droid Sans", -9.0, 0));
			// Evènements du champ
			activerEcoute();
			// Règles globales et initialisations complémentaires
			terminerInitialisation();
			
		}
		
		@Override
		public void activerEcoute()
		{
			
		}
		
	}
	
	/**
	 * Time input for the period start, placed to the right of the from-date field and sharing its
	 * row.
	 */
	class GWDEDT_TimeFrom extends WDChampSaisieSimple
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
			//class code
			setFenetre(GWDFWIN_Period.this.getWDFenetreThis());
			// With no label shown, the input fills the control's whole 88-pixel width.
			setRectCompPrincipal(0, 2, 88, 48);
			setQuid(2492583428617579349L);
			setChecksum("778059464");
			setNom("EDT_TimeFrom");
			setType(20003);
			// Propriétés communes
			setLibelle(WDChaineMultilangue.getString("From:", "Van:", "From:", "From:", "From:", "From:"));
			// Propres aux champs
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			// Position initiale
			setPositionInitiale(230, 36);
			// Taille initiale
			setTailleInitiale(88, 52);
			setValeurInitiale(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setPlan(0);
			setCadrageHorizontal(2);
			setMotDePasse(false);
			setAncrage(0);
			
			setTypeSaisie(3);
			setFormatMemorise("HHMMSS");
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("UseDatePickerTimeMask", "UseDatePickerTimeMask", "UseDatePickerTimeMask", "UseDatePickerTimeMask", "UseDatePickerTimeMask", "UseDatePickerTimeMask")));
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			// Starts hidden, yet init still writes the session's from time into it and the Ok
			// handler adds its value, so the stored time carries through even when the user never
			// sees it.
			setVisibleInitial(false);
			setAltitude(3);
			setTauxAncrage(	1000, 1000, 1000, 1000);
			setEllipse(0);
			// Accessibilité écran
			setIndication(WDChaineMultilangue.getString("", "", "", "", "", ""));
			// Propriétés Supercode
			setNumTab(3);
			setModeAscenseur(2, 2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			// Shown as hours and minutes while stored as HHMMSS, so any seconds kept in the value
			// are not displayed.
			setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("HH:MM", "HH:MM", "HH:MM", "HH:MM", "HH:MM", "HH:MM")));
			setParamBtnActionClavier(0, WDChaineMultilangue.getString("", "", "", "", "", ""));
			setPresenceLibelle(false);
			// Style
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), -2);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			setCadreInterne(15, -1, 16777215, 8355711, 4, 4);
			setStyleSaisie(16777215, -1, creerPolice("Droid Sans", -9.0, 0));
			// Evènements du champ
			activerEcoute();
			// Règles globales et initialisations complémentaires
			terminerInitialisation();
			
		}
		
		@Override
		public void activerEcoute()
		{
			
		}
		
	}
	
	/**
	 * Time input for the period end, the till row's counterpart of TimeFrom at x 230 and y 90.
	 */
	class GWDEDT_TimeTill extends WDChampSaisieSimple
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
			//class code
			setFenetre(GWDFWIN_Period.this.getWDFenetreThis());
			setRectCompPrincipal(0, 2, 88, 48);
			setQuid(2492583462977522453L);
			setChecksum("778264208");
			setNom("EDT_TimeTill");
			setType(20003);
			// Propriétés communes
			setLibelle(WDChaineMultilangue.getString("Till:", "Tot:", "Till:", "Till:", "Till:", "Till:"));
			// Propres aux champs
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			// Position initiale
			setPositionInitiale(230, 90);
			// Taille initiale
			setTailleInitiale(88, 52);
			setValeurInitiale(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setPlan(0);
			setCadrageHorizontal(2);
			setMotDePasse(false);
			setAncrage(0);
			
			setTypeSaisie(3);
			setFormatMemorise("HHMMSS");
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("UseDatePickerTimeMask", "UseDatePickerTimeMask", "UseDatePickerTimeMask", "UseDatePickerTimeMask", "UseDatePickerTimeMask", "UseDatePickerTimeMask")));
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			// Hidden at start like TimeFrom; it holds the stored end time unchanged, and the Ok
			// handler adds it to the till date.
			setVisibleInitial(false);
			setAltitude(4);
			setTauxAncrage(	1000, 1000, 1000, 1000);
			setEllipse(0);
			// Accessibilité écran
			setIndication(WDChaineMultilangue.getString("", "", "", "", "", ""));
			// Propriétés Supercode
			setNumTab(4);
			setModeAscenseur(2, 2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("HH:MM", "HH:MM", "HH:MM", "HH:MM", "HH:MM", "HH:MM")));
			setParamBtnActionClavier(0, WDChaineMultilangue.getString("", "", "", "", "", ""));
			setPresenceLibelle(false);
			// Style
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), -2);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			setCadreInterne(15, -1, 16777215, 8355711, 4, 4);
			setStyleSaisie(16777215, -1, creerPolice("Droid Sans", -9.0, 0));
			// Evènements du champ
			activerEcoute();
			// Règles globales et initialisations complémentaires
			terminerInitialisation();
			
		}
		
		@Override
		public void activerEcoute()
		{
			
		}
		
	}
	
	/**
	 * Static heading above the inputs; it runs from y 12 with height 22, so it ends at 34, just
	 * above the first input row at 36.
	 */
	class GWDSTC_Date extends WDLibelle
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
			//class code
			setFenetre(GWDFWIN_Period.this.getWDFenetreThis());
			setQuid(2492821468423487948L);
			setChecksum("611438351");
			setNom("STC_Date");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
			// Propriétés communes
			setLibelle(WDChaineMultilangue.getString("Date \\ Time", "Datum \\ Time", "Date \\ Time", "Date \\ Time", "Date \\ Time", "Date \\ Time"));
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			
			setEtatInitial(0);
			// Position initiale
			setPositionInitiale(2, 12);
			// Taille initiale
			setTailleInitiale(316, 22);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(	1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			// Style
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			// Evènements du champ
			activerEcoute();
			// Règles globales et initialisations complémentaires
			terminerInitialisation();
			
		}
		
		@Override
		public void activerEcoute()
		{
			
		}
		
	}
	
	/**
	 * Confirms the period: validates it, writes it to the session, refreshes the other windows and
	 * closes this one.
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
			//class code
			setFenetre(GWDFWIN_Period.this.getWDFenetreThis());
			setQuid(2492824328899832480L);
			setChecksum("639564869");
			setNom("BTN_Period_Ok");
			setType(4);
			// Propriétés communes
			setLibelle(WDChaineMultilangue.getString("Ok", "Ok", "Ok", "Ok", "Ok", "Ok"));
			// Propres aux champs
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			
			setNavigable(false);
			setEtatInitial(0);
			// Position initiale
			setPositionInitiale(214, 376);
			// Taille initiale
			setTailleInitiale(104, 54);
			setPlan(0);
			// Ancrage
			setAncrage(5);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(6);
			// Autres taux d'affichage
			setTauxAncrage(	1000, 1000, 1000, 1000);
			// Propriétés Supercode
			setNumTab(-1);
			setLettreAppel(65535);
			// TypeBouton
			setTypeBouton(0);
			// Type d'action
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			// Libellé
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			// Icône
			setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2);
			// Style
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			// Images du bouton
			setImageFond9Images(new int[] {1,4,1,2,2,2,1,4,1}, 10, 10, 6, 9);
			// Images du bouton
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			// Evènements du champ
			activerEcoute();
			// Règles globales et initialisations complémentaires
			terminerInitialisation();
			
		}
		
		/**
		 * Registers the click listener; of the three buttons, only Ok and Back do this, and
		 * Period_2 registers none.
		 */
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
		
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet local1 = new WDDateHeure();
			// Adding the date field and the time field with opPlus yields the from date-time, for
			// example a date plus a time of 08:30 gives that day at 08:30.
			local1.setValeur(mWD_EDT_DateFrom.opPlus(mWD_EDT_TimeFrom));
			WDObjet local2 = new WDDateHeure();
			local2.setValeur(mWD_EDT_DateTill.opPlus(mWD_EDT_TimeTill));
			WDObjet local3 = new WDChaineA();
			// The difference is kept as a string so that the sign can be read as its first
			// character.
			local3.setValeur(WDAPIDate.dateHeureDifference(local1, local2));
			// A negative difference means "till" lies before "from"
			if(WDAPIChaine.gauche(local3, 1).opEgal("-"))
			{
				// After the message the window stays open and nothing in the session has been
				// changed. Only a result whose first character is '-' is rejected, so a till equal
				// to from is accepted.
				WDAPIDialogue.info((new WDChaineA("Date time: Till must be geater than from.")).getString());
				
			}
			else
			{
				((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeFrom.setValeur(mWD_EDT_DateFrom.opPlus(mWD_EDT_TimeFrom));
				// local4 keeps the till exactly as entered. The session end receives it and then
				// gains one day, undoing init's subtraction, so a till of day 10 is stored as day
				// 11. The three group values are then emptied, so any earlier group selection does
				// not carry over to the new period.
				WDObjet local4 = new WDDateHeure();
				local4.setValeur(mWD_EDT_DateTill.opPlus(mWD_EDT_TimeTill));
				((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeTo.setValeur(local4);
				((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeTo.opIncProp(EWDPropriete.PROP_JOUR, new WDEntier(1));
				((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectGroup.setValeur("");
				((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SelectGroupNr.setValeur("");
				((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentGroup.setValeur("");
				// The administration labels get both dates as DD-MM-YYYY and both times as HH:MM.
				// The end date is taken from local4, so it shows the day the user entered rather
				// than the incremented stored day; the time part is unaffected by the increment.
				GWDPUnitouch_Reporting.ms_Project.getWIN_Administration().mWD_STC_DateFrom.setValeur(WDAPIDate.dateVersChaine(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeFrom.getPartieDate(), (new WDChaineA("DD-MM-YYYY")).getString()));
				GWDPUnitouch_Reporting.ms_Project.getWIN_Administration().mWD_STC_TimeFrom.setValeur(WDAPIDate.heureVersChaine(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeFrom.getPartieHeure(), (new WDChaineA("HH:MM")).getString()));
				GWDPUnitouch_Reporting.ms_Project.getWIN_Administration().mWD_STC_DateTo.setValeur(WDAPIDate.dateVersChaine(local4, (new WDChaineA("DD-MM-YYYY")).getString()));
				GWDPUnitouch_Reporting.ms_Project.getWIN_Administration().mWD_STC_TimeTo.setValeur(WDAPIDate.heureVersChaine(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeTo.getPartieHeure(), (new WDChaineA("HH:MM")).getString()));
				// The swipe window is refreshed and a report fetched only when its fenEtat result
				// differs from 8; otherwise the code goes straight to closing this window.
				if(WDAPIFenetre.fenEtat(GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Swipe).opDiff(8))
				{
					// Fills the same four labels on the swipe window with the same formats and
					// sources as on the administration window.
					GWDPUnitouch_Reporting.ms_Project.getWIN_Swipe().mWD_STC_DateFrom.setValeur(WDAPIDate.dateVersChaine(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeFrom.getPartieDate(), (new WDChaineA("DD-MM-YYYY")).getString()));
					GWDPUnitouch_Reporting.ms_Project.getWIN_Swipe().mWD_STC_TimeFrom.setValeur(WDAPIDate.heureVersChaine(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeFrom.getPartieHeure(), (new WDChaineA("HH:MM")).getString()));
					GWDPUnitouch_Reporting.ms_Project.getWIN_Swipe().mWD_STC_DateTo.setValeur(WDAPIDate.dateVersChaine(local4, (new WDChaineA("DD-MM-YYYY")).getString()));
					GWDPUnitouch_Reporting.ms_Project.getWIN_Swipe().mWD_STC_TimeTo.setValeur(WDAPIDate.heureVersChaine(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ReportsDateTimeTo.getPartieHeure(), (new WDChaineA("HH:MM")).getString()));
					// On failure, log in again and retry once
					if(!GWDCPSET_GlobalProcedures.fWD_retrieveReport().opEgal(true))
					{
						// Logs in again with false as its argument, then asks for the report a
						// second time.
						GWDCPSET_GlobalProcedures.fWD_login((new WDBooleen(false)));
						if(!GWDCPSET_GlobalProcedures.fWD_retrieveReport().opEgal(true))
						{
							// Returns without closing, so the window stays open after two failed
							// retrievals even though the session and the labels have already been
							// updated.
							return;
						}
						
					}
					
				}
				
				// Reached when a report was retrieved, possibly on the retry, or when the swipe
				// branch was skipped.
				WDAPIFenetre.ferme();
			}
			
		}
		
		
	}
	
	/**
	 * Button labelled X, hidden at start with initial state 4. It registers no click listener and
	 * overrides no click handler, so clicking it runs nothing from this class.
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
			//class code
			setFenetre(GWDFWIN_Period.this.getWDFenetreThis());
			setQuid(2492824328899963552L);
			setChecksum("639695941");
			setNom("BTN_Period_2");
			setType(4);
			// Propriétés communes
			setLibelle(WDChaineMultilangue.getString("X", "X", "X", "X", "X", "X"));
			// Propres aux champs
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			
			setNavigable(false);
			setEtatInitial(4);
			// Position initiale
			setPositionInitiale(108, 376);
			// Taille initiale
			setTailleInitiale(104, 54);
			setPlan(0);
			// Ancrage
			setAncrage(5);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(7);
			// Autres taux d'affichage
			setTauxAncrage(	1000, 1000, 500, 1000);
			// Propriétés Supercode
			setNumTab(-1);
			setLettreAppel(65535);
			// TypeBouton
			setTypeBouton(0);
			// Type d'action
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			// Libellé
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			// Icône
			setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2);
			// Style
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			// Images du bouton
			setImageFond9Images(new int[] {1,4,1,2,2,2,1,4,1}, 10, 10, 6, 9);
			// Images du bouton
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			// Evènements du champ
			activerEcoute();
			// Règles globales et initialisations complémentaires
			terminerInitialisation();
			
		}
		
		@Override
		public void activerEcoute()
		{
			
		}
		
	}
	
	/**
	 * Leaves the window without validating anything or writing to the session, so any edits in the
	 * fields are discarded.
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
			//class code
			setFenetre(GWDFWIN_Period.this.getWDFenetreThis());
			setQuid(2492824328900094624L);
			setChecksum("639827013");
			setNom("BTN_Period_Back");
			setType(4);
			// Propriétés communes
			setLibelle(WDChaineMultilangue.getString("Back", "Terug", "Back", "Back", "Back", "Back"));
			// Propres aux champs
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			
			setNavigable(false);
			setEtatInitial(0);
			// Position initiale
			setPositionInitiale(2, 376);
			// Taille initiale
			setTailleInitiale(104, 54);
			setPlan(0);
			// Ancrage
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(8);
			// Autres taux d'affichage
			setTauxAncrage(	1000, 1000, 500, 1000);
			// Propriétés Supercode
			setNumTab(-1);
			setLettreAppel(65535);
			// TypeBouton
			setTypeBouton(0);
			// Type d'action
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			// Libellé
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			// Icône
			setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2);
			// Style
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			// Images du bouton
			setImageFond9Images(new int[] {1,4,1,2,2,2,1,4,1}, 10, 10, 6, 9);
			// Images du bouton
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			// Evènements du champ
			activerEcoute();
			// Règles globales et initialisations complémentaires
			terminerInitialisation();
			
		}
		
		@Override
		public void activerEcoute()
		{
			// Needed for the clicSurBoutonGauche override below to receive clicks, as with the Ok
			// button.
			activerEcouteurClic();
		}
		
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Closes straight away; the session keeps whatever period it held before the window
			// opened.
			WDAPIFenetre.ferme();
		}
		
		
	}
	
	
}
