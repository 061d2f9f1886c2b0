/*
 * Defines a small loading window whose centred label shows a caption chosen by a numeric type,
 * plus a hidden label that counts calls to an update procedure. creerChamps builds the two label
 * objects and initialiserObjet then sets up the window and each label and registers them under
 * their names. declarerGlobale reads the optional first parameter as the caption type, defaulting
 * to 1, and sets a default font size. init then maps the type to a caption and font size, so it
 * relies on declarerGlobale having filled those globals. fWD_update_Timer adds one to a counter
 * and copies it into the timer label.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

/** 
 gestion de la fenetre "WIN_Loading"
 
*/
@SuppressWarnings("all")
public class GWDFWIN_Loading extends WDFenetre
{
	////////////////////////////////////////////////////////
	// DECLARATION DES VARIABLES GLOBALES

	public GWDSTC_LoadingInfo mWD_STC_LoadingInfo;
	/**
	 * Timer label, created hidden and written only by fWD_update_Timer.
	 */
	public GWDSTC_Timer mWD_STC_Timer;
	/**
	 * Starts as the framework's unallocated placeholder until declarerGlobale replaces it with the
	 * caption type.
	 */
	public WDObjet vWD_MainCaptionType = WDVarNonAllouee.ref;
	public WDObjet vWD_DefaultFontSize = WDVarNonAllouee.ref;
	/**
	 * Counter advanced by fWD_update_Timer and mirrored into STC_Timer.
	 */
	public WDObjet vWD_Tmp_Timer = WDVarNonAllouee.ref;

	////////////////////////////////////////////////////////
	// DECLARATION DES PROCEDURES INTERNES


	public void fWD_update_Timer()
	{
		// Opened here and closed in the finally block, so the procedure context ends even if an
		// update throws.
		initExecProcLocale("Update_Timer");
		try
		{
			// opPlus returns the sum and setValeur stores it back, so a counter at 4 becomes 5.
			vWD_Tmp_Timer.setValeur(vWD_Tmp_Timer.opPlus(1)); 
			mWD_STC_Timer.setValeur(vWD_Tmp_Timer); 
			// Lets pending display work run so the new count can be drawn while the caller stays
			// busy.
			WDAPIVM.multitache(-1);
		}
		finally
		{
			finExecProcLocale();
		}
	}

	///  <summary>
	///  gestion de la fenetre "WIN_Loading"
	///  </summary>
	@Override
	public void declarerGlobale(WDObjet[] parametres)  {
		super.declarerGlobale(parametres);
		// With a null or empty parameter array the type falls back to 1, which init turns into the
		// "Loading" caption.
		vWD_MainCaptionType = (parametres != null && parametres.length > 0?parametres[0]:new WDEntier(1));
		// Registered under its name before traiterParametre below reassigns the field.
		ajouterVariableGlobale("MainCaptionType", vWD_MainCaptionType);
		vWD_MainCaptionType = WDParametre.traiterParametre(vWD_MainCaptionType, 1, true, 0);
		vWD_DefaultFontSize = new WDEntier();
		// Base size applied in init; types 5, 6 and 7 then lower it to 8.
		vWD_DefaultFontSize.setValeur(10); 
		ajouterVariableGlobale("DefaultFontSize", vWD_DefaultFontSize);
		vWD_Tmp_Timer = new WDEntier();
		ajouterVariableGlobale("Tmp_Timer", vWD_Tmp_Timer);
	}

	///  <summary>
	///  gestion de la fenetre "WIN_Loading"
	///  </summary>
	@Override
	public void init()  {
		super.init();
		// Set before the caption checks so that the size 8 applied by the later branches wins.
		mWD_STC_LoadingInfo.setPoliceTaille(vWD_DefaultFontSize.getInt());
		// The checks are separate ifs against distinct numbers, so one value matches at most one
		// branch; a value outside 1 to 11 keeps the design-time caption "Loading" at size 10. For
		// example, type 6 gives size 8 and "Checking for update....".
		if (vWD_MainCaptionType.opEgal(1/*Loading*/))
		{
			mWD_STC_LoadingInfo.setValeur(WDChaineMultilangue.getString("Loading", "", "", "", "", "")); 
		}
		if (vWD_MainCaptionType.opEgal(2/*Saving*/))
		{
			mWD_STC_LoadingInfo.setValeur(WDChaineMultilangue.getString("Saving", "", "", "", "", "")); 
		}
		if (vWD_MainCaptionType.opEgal(3/*Calculating*/))
		{
			mWD_STC_LoadingInfo.setValeur(WDChaineMultilangue.getString("Calculating", "", "", "", "", "")); 
		}
		if (vWD_MainCaptionType.opEgal(4/*Loading markers*/))
		{
			mWD_STC_LoadingInfo.setValeur(WDChaineMultilangue.getString("Loading markers", "", "", "", "", "")); 
		}
		if (vWD_MainCaptionType.opEgal(5/*Creating databases*/))
		{
			mWD_STC_LoadingInfo.setPoliceTaille(8); 
			mWD_STC_LoadingInfo.setValeur(WDChaineMultilangue.getString("Creating databases", "", "", "", "", "")); 
		}
		if (vWD_MainCaptionType.opEgal(6/*Checking for update....*/))
		{
			mWD_STC_LoadingInfo.setPoliceTaille(8); 
			mWD_STC_LoadingInfo.setValeur(WDChaineMultilangue.getString("Checking for update....", "", "", "", "", "")); 
		}
		if (vWD_MainCaptionType.opEgal(7/*Calculate stratification points*/))
		{
			mWD_STC_LoadingInfo.setPoliceTaille(8); 
			mWD_STC_LoadingInfo.setValeur(WDChaineMultilangue.getString("Calculate stratification points", "", "", "", "", "")); 
		}
		if (vWD_MainCaptionType.opEgal(8/*Deleting*/))
		{
			mWD_STC_LoadingInfo.setValeur(WDChaineMultilangue.getString("Deleting", "", "", "", "", "")); 
		}
		if (vWD_MainCaptionType.opEgal(9/*Getting FTP login details*/))
		{
			mWD_STC_LoadingInfo.setValeur(WDChaineMultilangue.getString("Getting FTP login details", "", "", "", "", "")); 
		}
		// Types 10 and 11 set plain strings rather than going through the multilingual lookup.
		if (vWD_MainCaptionType.opEgal(10))
		{
			mWD_STC_LoadingInfo.setValeur("Communicating..."); 
		}
		if (vWD_MainCaptionType.opEgal(11))
		{
			mWD_STC_LoadingInfo.setValeur("Retrieving data..."); 
		}
		// Lets the new caption and font size be drawn before init returns.
		WDAPIVM.multitache(-1);
	}

	///  <summary>
	///  gestion de la fenetre "WIN_Loading"
	///  </summary>
	@Override
	public void activerEcoute()  {
	}

	///  <summary>
	///  gestion de la fenetre "WIN_Loading"
	///  </summary>
	@Override
	protected void creerChamps()  {
		// Both labels must exist before initialiserObjet configures and registers them.
		mWD_STC_LoadingInfo = new GWDSTC_LoadingInfo();
		mWD_STC_Timer = new GWDSTC_Timer();
	}

	///  <summary>
	///  gestion de la fenetre "WIN_Loading"
	///  </summary>
	@Override
	public void initialiserObjet()  {
		setQuid(2476526628768987077L);
		setChecksum("587770831"); //$NON-NLS$
		setNom("WIN_Loading");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", "", "", "", "", "")); //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$
		setCouleur(0);
		setCouleurFond(1644825);
		setPositionInitiale(0, 0);
		// The info label is given this same size at offset 2,2.
		setTailleInitiale(247, 133);
		setTitre(WDChaineMultilangue.getString("", "", "", "", "", "")); //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$
		setTailleMin(-1,-1);
		setTailleMax(20000,20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", "", "", "", "", ""), 4, 0, 1); //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$
		// Each label is configured before being added under its name, and terminerInitialisation
		// comes last, after both are registered.
		this.activerEcoute();
		mWD_STC_LoadingInfo.initialiserObjet();
		ajouter("STC_LoadingInfo", mWD_STC_LoadingInfo);
		mWD_STC_Timer.initialiserObjet();
		ajouter("STC_Timer", mWD_STC_Timer);
		terminerInitialisation();
	}

	///  <summary>
	///  gestion de la fenetre "WIN_Loading"
	///  </summary>
	@Override
	public boolean isMaximisee()  {
		return false;
	}

	///  <summary>
	///  gestion de la fenetre "WIN_Loading"
	///  </summary>
	@Override
	public boolean isAvecBarreDeTitre()  {
		// Along with the false maximised and action-bar flags, this keeps the window to its fixed
		// content area.
		return false;
	}

	///  <summary>
	///  gestion de la fenetre "WIN_Loading"
	///  </summary>
	@Override
	public boolean isAvecBarreSysteme()  {
		return true;
	}

	///  <summary>
	///  gestion de la fenetre "WIN_Loading"
	///  </summary>
	@Override
	public boolean isAvecAscenseurAuto()  {
		return true;
	}

	///  <summary>
	///  gestion de la fenetre "WIN_Loading"
	///  </summary>
	@Override
	public boolean isAvecActionBar()  {
		return false;
	}

	///  <summary>
	///  gestion de la fenetre "WIN_Loading"
	///  </summary>
	@Override
	public String getNomGabarit()  {
		return ""; //$NON-NLS$
	}

	/**
	 * Resolves its window through the project's shared mWD_WIN_Loading field rather than holding
	 * one itself.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		@Override
		protected WDFenetre getFenetre() {
			return GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Loading;
		}
	}

	/**
	 * Inner class, so it can reach the enclosing window through GWDFWIN_Loading.this when setting
	 * its owner.
	 */
	class GWDSTC_Timer extends WDLibelle	{
		@Override
		public void initialiserSousObjets()  {
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()  {
			super.initialiserObjet();
			setFenetre(GWDFWIN_Loading.this.getWDFenetreThis());
			setQuid(2502195290491907831L);
			setChecksum("723945899"); //$NON-NLS$
			setNom("STC_Timer");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))); //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$
			setLibelle(WDChaineMultilangue.getString("Timer", "Timer", "Timer", "Timer", "Timer", "Timer")); //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$
			setNote(WDChaineMultilangue.getString("", "", "", "", "", "")); //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$
			setEtatInitial(0);
			setPositionInitiale(65,2);
			setTailleInitiale(116, 37);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			// Starts invisible, so counter updates are written to a label the user does not see by
			// default.
			setVisibleInitial(false);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("MS Shell Dlg", -9.0, 0), 3);
			setCadreExterieur(1, -1, 14737632, 8421504, 4, 4);
			this.activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()  {
		}
	}	

	/**
	 * Caption label whose text and font size init rewrites from the caption type.
	 */
	class GWDSTC_LoadingInfo extends WDLibelle	{
		@Override
		public void initialiserSousObjets()  {
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()  {
			super.initialiserObjet();
			setFenetre(GWDFWIN_Loading.this.getWDFenetreThis());
			setQuid(2476526628769052613L);
			setChecksum("586260726"); //$NON-NLS$
			setNom("STC_LoadingInfo");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0"))); //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$
			// This design-time caption stays when the caption type matches none of the branches in
			// init.
			setLibelle(WDChaineMultilangue.getString("Loading", "Loading", "Loading", "Loading", "Loading", "Loading")); //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$
			setNote(WDChaineMultilangue.getString("", "", "", "", "", "")); //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$ //$NON-NLS$
			setEtatInitial(0);
			setPositionInitiale(2,2);
			setTailleInitiale(247, 133);
			setPlan(0);
			setCadrageHorizontal(1);
			setCadrageVertical(1);
			setAncrage(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			// init replaces this font's size with DefaultFontSize or with 8, depending on the
			// caption type.
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -13.0, 1), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			this.activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()  {
		}
	}	
}
