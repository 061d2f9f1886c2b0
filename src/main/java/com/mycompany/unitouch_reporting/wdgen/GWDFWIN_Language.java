/*
 * Builds a language-picker window made of a repeated list of language rows, six hidden flag image
 * controls and a Back button. creerChamps must run before initialiserObjet: initialiserObjet
 * configures the window and then initializes and registers each control, and the list's own
 * initialiserObjet in turn sets up its row attributes and cell controls. When the window starts,
 * init applies optional scaling and then calls fWD_loadLanguageLoop, which refills the list and
 * sets the window's value from the session's current language. Selecting a row writes that row's
 * code to the INI file and to the shared session, passes it to WDAPIVM.nation and closes the
 * window. Back only closes the window and touches neither the INI file nor the session.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIReg;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampImage;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDGroupe;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class GWDFWIN_Language extends WDFenetre
{
	/**
	 * Activity wrapper that gets its window from the project-wide
	 * GWDPUnitouch_Reporting.ms_Project reference rather than from a window of its own, so the
	 * activity and the project code that uses ms_Project.mWD_WIN_Language point at the same window
	 * object.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Language;
		} 
	} 
	
	/**
	 * Image control that starts invisible and sits at a negative x position, left of the window's
	 * 320-pixel width; its value is a flag image path. The five sibling image classes below follow
	 * the same pattern and differ only in name, quid, checksum, position, altitude and image path.
	 */
	class GWDIMG_ESP extends WDChampImage
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			
		} 
		public void activerEcoute()
		{
		
		} 
		public void initialiserObjet()
		{
			super.initialiserObjet();
			
			// GWDFWIN_Language.this needs an enclosing window instance, which is why these
			// controls are non-static inner classes and can only be created from an existing
			// window.
			setFenetre(GWDFWIN_Language.this.getWDFenetreThis());
			setQuid(2655811744699742712L);
			setChecksum("369024749");
			setNom("IMG_ESP");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			setEtatInitial(0);
			// The x of -354, together with setVisibleInitial(false) further down, keeps this
			// control out of view; it serves as a holder for an image value.
			setPositionInitiale(-354, 244);
			setTailleInitiale(54, 40);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\flagESP.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagESP.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagESP.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagESP.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagESP.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagESP.gif"));
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(8);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setTransparence(1);
			setParamImage(6, 0, true, 100);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setChargementEnTacheDeFond(false);
			setOrientationExif(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			// activerEcoute is empty in this class, so no listener is registered here;
			// terminerInitialisation comes after every setter.
			activerEcoute();
			terminerInitialisation();
		} 
	} 
	
	/**
	 * Hidden flag image configured like GWDIMG_ESP except for its identity, its y position of 192,
	 * altitude 7 and its image path.
	 */
	class GWDIMG_D extends WDChampImage
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			
		} 
		public void activerEcoute()
		{
		
		} 
		public void initialiserObjet()
		{
			super.initialiserObjet();
			
			setFenetre(GWDFWIN_Language.this.getWDFenetreThis());
			setQuid(2655811744699677176L);
			setChecksum("368959213");
			setNom("IMG_D");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(-354, 192);
			setTailleInitiale(54, 40);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\flagD.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagD.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagD.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagD.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagD.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagD.gif"));
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(7);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setTransparence(1);
			setParamImage(6, 0, true, 100);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setChargementEnTacheDeFond(false);
			setOrientationExif(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		} 
	} 
	
	/**
	 * Hidden flag image configured like GWDIMG_ESP except for its identity, a position of (-355,
	 * 140), altitude 6 and its image path.
	 */
	class GWDIMG_FR extends WDChampImage
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			
		} 
		public void activerEcoute()
		{
		
		} 
		public void initialiserObjet()
		{
			super.initialiserObjet();
			
			setFenetre(GWDFWIN_Language.this.getWDFenetreThis());
			setQuid(2655811744699611640L);
			setChecksum("368893677");
			setNom("IMG_FR");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(-355, 140);
			setTailleInitiale(54, 40);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\flagFR.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagFR.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagFR.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagFR.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagFR.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagFR.gif"));
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(6);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setTransparence(1);
			setParamImage(6, 0, true, 100);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setChargementEnTacheDeFond(false);
			setOrientationExif(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		} 
	} 
	
	/**
	 * Hidden flag image configured like GWDIMG_ESP except for its identity, a position of (-355,
	 * 90), altitude 5 and its image path.
	 */
	class GWDIMG_S extends WDChampImage
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			
		} 
		public void activerEcoute()
		{
		
		} 
		public void initialiserObjet()
		{
			super.initialiserObjet();
			
			setFenetre(GWDFWIN_Language.this.getWDFenetreThis());
			setQuid(2655811744699546104L);
			setChecksum("368828141");
			setNom("IMG_S");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(-355, 90);
			setTailleInitiale(54, 40);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\flagS.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagS.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagS.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagS.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagS.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagS.gif"));
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(5);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setTransparence(1);
			setParamImage(6, 0, true, 100);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setChargementEnTacheDeFond(false);
			setOrientationExif(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		} 
	} 
	
	/**
	 * Hidden flag image whose control fWD_loadLanguageLoop passes as the flag value of the English
	 * row.
	 */
	class GWDIMG_GB extends WDChampImage
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			
		} 
		public void activerEcoute()
		{
		
		} 
		public void initialiserObjet()
		{
			super.initialiserObjet();
			
			setFenetre(GWDFWIN_Language.this.getWDFenetreThis());
			setQuid(2655811744699480568L);
			setChecksum("368762605");
			setNom("IMG_GB");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(-354, -15);
			setTailleInitiale(54, 40);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\flagGB.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagGB.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagGB.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagGB.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagGB.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagGB.gif"));
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(4);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setTransparence(1);
			setParamImage(6, 0, true, 100);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setChargementEnTacheDeFond(false);
			setOrientationExif(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		} 
	} 
	
	/**
	 * Hidden flag image whose control fWD_loadLanguageLoop passes as the flag value of the Dutch
	 * row.
	 */
	class GWDIMG_NL extends WDChampImage
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			
		} 
		public void activerEcoute()
		{
		
		} 
		public void initialiserObjet()
		{
			super.initialiserObjet();
			
			setFenetre(GWDFWIN_Language.this.getWDFenetreThis());
			setQuid(2655811744699415032L);
			setChecksum("368697069");
			setNom("IMG_NL");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(-355, 35);
			setTailleInitiale(54, 40);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\flagNL.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagNL.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagNL.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagNL.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagNL.gif",
					"E:\\My Mobile Projects\\Unitouch Reporting\\flagNL.gif"));
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setTransparence(1);
			setParamImage(6, 0, true, 100);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setChargementEnTacheDeFond(false);
			setOrientationExif(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		} 
	} 
	
	/**
	 * Repeated list in which each row holds a language code, a language name and a flag; three
	 * WDAttributZR attributes bind each row value to the value property of one cell control.
	 * activerEcoute registers a selection listener, and selectionLigne holds the handler for a
	 * selected row.
	 */
	class GWDLOOP_Language extends WDZoneRepetee
	{
		/**
		 * Binds the first row value to STC_LanguageCode's value; both selectionLigne and
		 * fWD_loadLanguageLoop read the code back through that control name, so renaming the cell
		 * breaks both.
		 */
		class GWDATT_LCode extends WDAttributZR
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				
			} 
			public void initialiserObjet()
			{
				super.initialiserObjet();
				
				setNom("ATT_LCode");
				// mWD_STC_LanguageCode is a field initializer of the enclosing list, so it already
				// exists when initialiserSousObjets calls this method.
				setChampAssocie(mWD_STC_LanguageCode);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				// Calls the enclosing list's activerEcoute, which registers the list's selection
				// listener; the attribute gets no listener of its own.
				GWDLOOP_Language.this.activerEcoute();
				terminerInitialisation();
			} 
		} 
		
		class GWDATT_LName extends WDAttributZR
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				
			} 
			public void initialiserObjet()
			{
				super.initialiserObjet();
				
				setNom("ATT_LName");
				// Binds the second row value, the display name, to the STC_Language label.
				setChampAssocie(mWD_STC_Language);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Language.this.activerEcoute();
				terminerInitialisation();
			} 
		} 
		
		class GWDAttribute1 extends WDAttributZR
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				
			} 
			public void initialiserObjet()
			{
				super.initialiserObjet();
				
				setNom("Attribute1");
				// Binds the third row value to IMG_CurrentFlag's value, so the flag argument of
				// each added row is what that row's image cell shows.
				setChampAssocie(mWD_IMG_CurrentFlag);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Language.this.activerEcoute();
				terminerInitialisation();
			} 
		} 
		
		/**
		 * Visible label for the language name, placed right of the flag cell at x 68 and anchored
		 * so it can stretch with the row.
		 */
		class GWDSTC_Language extends WDLibelle
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				
			} 
			public void activerEcoute()
			{
			
			} 
			public void initialiserObjet()
			{
				super.initialiserObjet();
				
				setFenetre(GWDFWIN_Language.this.getWDFenetreThis());
				// setGroupe needs mWD_STCColorInvert to exist already: creerChamps creates the
				// group before this list, and the window's initialiserObjet initializes the group
				// before the list.
				setGroupe(mWD_STCColorInvert);
				setQuid(2655811744699218424L);
				setChecksum("368498181");
				setNom("STC_Language");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("Language", "Language", "Language", "Language", "Language", "Language"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				setPositionInitiale(68, 3);
				setTailleInitiale(244, 39);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(1);
				setAncrage(4);
				setTailleMin(0, 0);
				setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(1);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			} 
		} 
		
		/**
		 * Label that holds the numeric code as text; it starts invisible and overlaps the flag
		 * cell at x 2, so the code is carried per row without being shown.
		 */
		class GWDSTC_LanguageCode extends WDLibelle
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				
			} 
			public void activerEcoute()
			{
			
			} 
			public void initialiserObjet()
			{
				super.initialiserObjet();
				
				setFenetre(GWDFWIN_Language.this.getWDFenetreThis());
				setGroupe(mWD_STCColorInvert);
				setQuid(2655811744699283960L);
				setChecksum("368563717");
				setNom("STC_LanguageCode");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0", "0", "0")));
				setLibelle(WDChaineMultilangue.getString("LanguageCode", "LanguageCode", "LanguageCode", "LanguageCode", "LanguageCode", "LanguageCode"));
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setEtatInitial(0);
				setPositionInitiale(2, 3);
				setTailleInitiale(74, 39);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
				setVisibleInitial(false);
				setAltitude(2);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			} 
		} 
		
		/**
		 * Visible per-row flag cell; its initial value is the GB flag path, and each row's third
		 * value sets what the cell shows.
		 */
		class GWDIMG_CurrentFlag extends WDChampImage
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				
			} 
			public void activerEcoute()
			{
			
			} 
			public void initialiserObjet()
			{
				super.initialiserObjet();
				
				setFenetre(GWDFWIN_Language.this.getWDFenetreThis());
				setQuid(2655811744699349496L);
				setChecksum("368631533");
				setNom("IMG_CurrentFlag");
				setType(8);
				setLibelle(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setMenuContextuelSysteme();
				setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
				setNavigable(false);
				setEtatInitial(0);
				setPositionInitiale(2, 2);
				setTailleInitiale(54, 40);
				setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\flagGB.gif",
						"E:\\My Mobile Projects\\Unitouch Reporting\\flagGB.gif",
						"E:\\My Mobile Projects\\Unitouch Reporting\\flagGB.gif",
						"E:\\My Mobile Projects\\Unitouch Reporting\\flagGB.gif",
						"E:\\My Mobile Projects\\Unitouch Reporting\\flagGB.gif",
						"E:\\My Mobile Projects\\Unitouch Reporting\\flagGB.gif"));
				setPlan(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(3);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setTransparence(1);
				setParamImage(6, 0, true, 100);
				// Unlike the hidden flag holders, this cell has its click zone turned off.
				setZoneClicage(false);
				setPCodeMultitouch(false);
				setChargementEnTacheDeFond(false);
				setOrientationExif(false);
				setSymetrie(0);
				setPresenceLibelle(false);
				setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			} 
		} 
		
		/**
		 * These objects are built when the list object is constructed, but they are configured
		 * only when initialiserSousObjets runs.
		 */
		public GWDATT_LCode mWD_ATT_LCode = new GWDATT_LCode();
		public GWDATT_LName mWD_ATT_LName = new GWDATT_LName();
		public GWDAttribute1 mWD_Attribute1 = new GWDAttribute1();
		
		public GWDSTC_Language mWD_STC_Language = new GWDSTC_Language();
		public GWDSTC_LanguageCode mWD_STC_LanguageCode = new GWDSTC_LanguageCode();
		public GWDIMG_CurrentFlag mWD_IMG_CurrentFlag = new GWDIMG_CurrentFlag();
		
		/**
		 * Each sub-object is initialized before it is added. The attributes go in the order LCode,
		 * LName, Attribute1, the same order in which fWD_loadLanguageLoop passes code, name and
		 * flag for each row.
		 */
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			
			mWD_ATT_LCode.initialiserObjet();
			ajouterAttributZR(mWD_ATT_LCode);
			mWD_ATT_LName.initialiserObjet();
			ajouterAttributZR(mWD_ATT_LName);
			mWD_Attribute1.initialiserObjet();
			ajouterAttributZR(mWD_Attribute1);
			mWD_STC_Language.initialiserObjet();
			ajouterChamp("STC_Language", mWD_STC_Language);
			mWD_STC_LanguageCode.initialiserObjet();
			ajouterChamp("STC_LanguageCode", mWD_STC_LanguageCode);
			mWD_IMG_CurrentFlag.initialiserObjet();
			ajouterChamp("IMG_CurrentFlag", mWD_IMG_CurrentFlag);
			creerAttributAuto();
			
		} 
		public void activerEcoute()
		{
			activerEcouteurSelection();
		} 
		/**
		 * Sets the list's properties, registers its listener, builds the sub-objects and only then
		 * calls terminerInitialisation, so the cells exist before initialization is closed.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			
			setFenetre(GWDFWIN_Language.this.getWDFenetreThis());
			// Rows are 314 by 44 and the cells fit inside them. STC_Language spans x 68 to 312 and
			// y 3 to 42, and IMG_CurrentFlag spans x 2 to 56 and y 2 to 42. When changing the row
			// size, keep setParamAffichage and these cell positions in step.
			setRectCompPrincipal(1, 1, 314, 44);
			setQuid(2655811744698956264L);
			setChecksum("368249534");
			setNom("LOOP_Language");
			setType(30);
			setLibelle(WDChaineMultilangue.getString("", "", "", "Zone répétée", "", ""));
			setMenuContextuel(null);
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 2);
			// The list starts at y 2 and is 363 tall, so it ends at y 365, above the Back button
			// at y 376.
			setTailleInitiale(316, 363);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(10);
			setTailleMin(0, 0);
			setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(1);
			setModeAscenseur(1, 1);
			setModeSelection(99);
			setSaisieEnCascade(false);
			setLettreAppel(65535);
			setEnregistrementSortieLigne(true);
			setPersistant(false);
			setParamAffichage(0, 1, 314, 44);
			setBtnEnrouleDeroule(true);
			setScrollRapide(false, null);
			setDeplacementParDnd(0);
			setSwipe(0);
			setPresenceLibelle(false);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(2, -1, 1644825, 0, 4, 4);
			setCadreCelluleSelection9Images("##SYSTEM##E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4",
					new int[]{ 1 , 4 , 1 , 2 , 2 , 2 , 1 , 4 , 1 }, new int[]{4 , 4 , 4 , 4 }, 1, 5);
			setStyleSeparateurVerticaux(true, 1644825);
			setStyleSeparateurHorizontaux(1, -209715200);
			setCouleurCellule(1644825, 1644825, 0, 47102);
			setDessinerLigneVide(false);
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		} 
		
		// Stores the selected language in the INI file and the session, applies it and closes the window
		public void selectionLigne()
		{
			// Runs the framework's own selection handling before the custom steps.
			super.selectionLigne();
			
			final WDObjet var_wL_iLangCode = new WDEntier();
			// Reads the code text from the row returned by get(this) and converts it with val; the
			// Dutch row's "12" becomes the integer 12.
			var_wL_iLangCode.setValeur(WDAPIChaine.val(get(this).get("STC_LanguageCode")));
			String var_wL_sININame= new WDChaineA("REPORT").getString();
			WDChaineA var_wL_sININameVarNotErased= new WDChaineA("LANGUAGE");
			// Writes key LANGUAGE in section REPORT of the INI file located by vWD_INIDir, so the
			// choice is stored outside the session; selecting the Dutch row writes 12.
			WDAPIReg.iniEcrit(var_wL_sININame, var_wL_sININameVarNotErased, var_wL_iLangCode, GWDPUnitouch_Reporting.vWD_INIDir.getString());
			((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentLanguage.setValeur(var_wL_iLangCode);
			// The integer goes to WDAPIVM.nation after the INI file and the session have been
			// updated, so all three hold the same code.
			WDAPIVM.nation(var_wL_iLangCode.getInt());
			// Closing the window is the last step, after all three updates.
			WDAPIFenetre.ferme();
		} 
	} 
	
	/**
	 * Button that fills the bottom of the window: it starts at y 376 and is 54 tall, which ends
	 * exactly at the window's 430-pixel height.
	 */
	class GWDBTN_Language_Back extends WDBouton
	{
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			
		} 
		public void activerEcoute()
		{
			// Registers the click listener that clicSurBoutonGauche depends on.
			activerEcouteurClic();
		} 
		public void initialiserObjet()
		{
			super.initialiserObjet();
			
			setFenetre(GWDFWIN_Language.this.getWDFenetreThis());
			setQuid(2655811744698890728L);
			setChecksum("368170941");
			setNom("BTN_Language_Back");
			setType(4);
			// The six arguments are alternatives for each language; slots two and three carry
			// translated text, and the other slots repeat "Back".
			setLibelle(WDChaineMultilangue.getString("Back", "Terug", "Tillbaka", "Back", "Back", "Back"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(2, 376);
			setTailleInitiale(104, 54);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 500, 1000);
			setNumTab(-1);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", "", "", "", "", ""), 0, 2);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 1));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[]{ 1 , 4 , 1 , 2 , 2 , 2 , 1 , 4 , 1 }, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10"),
					1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		} 
		
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			
			// Closes without writing the INI file or the session, so the language in use stays as
			// it was.
			WDAPIFenetre.ferme();
		} 
	} 
	
	/**
	 * These control fields stay null until creerChamps assigns them.
	 */
	public GWDBTN_Language_Back mWD_BTN_Language_Back;
	
	public GWDLOOP_Language mWD_LOOP_Language;
	
	public GWDIMG_NL mWD_IMG_NL;
	
	public GWDIMG_GB mWD_IMG_GB;
	
	public GWDIMG_S mWD_IMG_S;
	
	public GWDIMG_FR mWD_IMG_FR;
	
	public GWDIMG_D mWD_IMG_D;
	
	public GWDIMG_ESP mWD_IMG_ESP;
	
	/**
	 * Group joined by both row labels, STC_Language and STC_LanguageCode.
	 */
	public WDGroupe mWD_STCColorInvert;
	
	// Fills the language list and sets the window title to the current session language
	public void fWD_loadLanguageLoop()
	{
		// Paired with finExecProcLocale in the finally block, so the local procedure context is
		// closed even if a call inside throws.
		initExecProcLocale("LoadLanguageLoop");
		try
		{
			// Clearing first means that repeated calls leave exactly two rows instead of adding
			// duplicates.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_Language);
			// Each row gets its code as text, its display name and the flag image control whose
			// value feeds IMG_CurrentFlag.
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Language, new WDObjet[]{new WDChaineA("3"), new WDChaineA("English"), mWD_IMG_GB});
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Language, new WDObjet[]{new WDChaineA("12"), new WDChaineA("Dutch"), mWD_IMG_NL});
			WDObjet var_wL_numL= new WDEntier();
			// With the two rows just added, numL is 2.
			var_wL_numL.setValeur(WDAPIZoneRepetee.zoneRepeteeOccurrence(mWD_LOOP_Language));
			// Rows are numbered from 1, so K runs from 1 to numL inclusive; with no rows the body
			// never runs.
			WDObjet var_K= new WDEntier(1);
			while (var_K.opInfEgal(var_wL_numL))
			{
				// The code is read back as text from the hidden label and compared as a string
				// against each known code.
				WDObjet var_wL_iCurrentLangCode= mWD_LOOP_Language.get(var_K).get("STC_LanguageCode");
				// The known codes are 3 English, 12 Dutch, 17 Swedish, 5 French, 1 German and 7
				// Spanish; each branch sets the matching "Language - ..." value.
				if (var_wL_iCurrentLangCode.opEgal("3"))
				{
					// Sets the value only when this row's code equals the session language after
					// both go through val. For example, with session language 12, row 1 ("3")
					// changes nothing and row 2 ("12") sets "Language - Dutch". If no row matches,
					// these branches leave the value as it was.
					if (WDAPIChaine.val(mWD_LOOP_Language.get(var_K).get("STC_LanguageCode")).opEgal(WDAPIChaine.val(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentLanguage)))
					{
						// Writes through the project's shared window reference, the same one
						// WDActiviteFenetre returns.
						GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Language.setValeur("Language - English");
					}
					
				}
				else
				{
					if (var_wL_iCurrentLangCode.opEgal("12"))
					{
						if (WDAPIChaine.val(mWD_LOOP_Language.get(var_K).get("STC_LanguageCode")).opEgal(WDAPIChaine.val(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentLanguage)))
						{
							GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Language.setValeur("Language - Dutch");
						}
						
					}
					else
					{
						if (var_wL_iCurrentLangCode.opEgal("17"))
						{
							if (WDAPIChaine.val(mWD_LOOP_Language.get(var_K).get("STC_LanguageCode")).opEgal(WDAPIChaine.val(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentLanguage)))
							{
								GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Language.setValeur("Language - Swedish");
							}
							
						}
						else
						{
							if (var_wL_iCurrentLangCode.opEgal("5"))
							{
								if (WDAPIChaine.val(mWD_LOOP_Language.get(var_K).get("STC_LanguageCode")).opEgal(WDAPIChaine.val(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentLanguage)))
								{
									GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Language.setValeur("Language - French");
								}
								
							}
							else
							{
								if (var_wL_iCurrentLangCode.opEgal("1"))
								{
									if (WDAPIChaine.val(mWD_LOOP_Language.get(var_K).get("STC_LanguageCode")).opEgal(WDAPIChaine.val(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentLanguage)))
									{
										GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Language.setValeur("Language - German");
									}
									
								}
								else
								{
									if (var_wL_iCurrentLangCode.opEgal("7"))
									{
										if (WDAPIChaine.val(mWD_LOOP_Language.get(var_K).get("STC_LanguageCode")).opEgal(WDAPIChaine.val(((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_CurrentLanguage)))
										{
											GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Language.setValeur("Language - Spanish");
										}
										
									}
									else
									{
										// Fallback for any code not in the list; unlike the
										// branches above, it applies without checking the session
										// language.
										GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Language.setValeur("Language -");
									}
								}
							}
						}
					}
				}
				
				// Advances to the next row; without this step the loop would never end.
				var_K.opInc();
			}
		}
		finally
		{
			finExecProcLocale();
		}
	} 
	/**
	 * Runs the base initialization first, then optional scaling, then fills the list.
	 */
	public void init()
	{
		super.init();
		
		// The single & evaluates both operands, so enModeSimulateur is queried even when write
		// mode is off; the scaling write runs only in the simulator with ControlWritemode true.
		if (((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode
				.opEgal(true) & WDAPIVM.enModeSimulateur().getBoolean())
			GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
		// Applies scaling on Android or the Android emulator when WINScalemode is true; the single
		// | evaluates both mode checks. Both calls pass the current window's name.
		if (((GWDCCurrentSessionStruct)GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode
				.opEgal(true) & (WDAPIVM.enModeEmulateurAndroid().getBoolean() | WDAPIVM.enModeAndroid().getBoolean()))
			GWDCPSET_GlobalProcedures.fWD_wINScalingSet(WDContexte.getMaFenetre().getNom());
		// The list is filled last, after any scaling has been applied.
		fWD_loadLanguageLoop();
	} 
	
	public void activerEcoute()
	{
	
	} 
	
	/**
	 * Creates the controls without configuring them; this must run before initialiserObjet, which
	 * dereferences every field assigned here. The group comes first because the list's labels join
	 * it.
	 */
	protected void creerChamps()
	{
		mWD_STCColorInvert = new WDGroupe();
		
		mWD_BTN_Language_Back = new GWDBTN_Language_Back();
		
		mWD_LOOP_Language = new GWDLOOP_Language();
		mWD_IMG_NL = new GWDIMG_NL();
		mWD_IMG_GB = new GWDIMG_GB();
		mWD_IMG_S = new GWDIMG_S();
		mWD_IMG_FR = new GWDIMG_FR();
		mWD_IMG_D = new GWDIMG_D();
		mWD_IMG_ESP = new GWDIMG_ESP();
		
	} 
	
	/**
	 * Configures a 320 by 430 window and then initializes and registers each control in turn.
	 */
	public void initialiserObjet()
	{
		setQuid(2655811744698825192L);
		setChecksum("372723590");
		setNom("WIN_Language");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", "", "", "", "", ""));
		setCouleur(0);
		setCouleurFond(1644825);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 430);
		// Title alternatives for each language: slots two and three are translated, the others
		// repeat "Language".
		setTitre(WDChaineMultilangue.getString("Language", "Taal", "Språk", "Language", "Language", "Language"));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", "", "", "", "", ""), 4, 0, 1);
		activerEcoute();
		
		// The group is initialized and added before the list, whose labels join it during their
		// own initialization.
		mWD_STCColorInvert.init("STCColorInvert");
		
		ajouter("STCColorInvert", mWD_STCColorInvert);
		mWD_BTN_Language_Back.initialiserObjet();
		ajouter("BTN_Language_Back", mWD_BTN_Language_Back);
		mWD_LOOP_Language.initialiserObjet();
		ajouter("LOOP_Language", mWD_LOOP_Language);
		mWD_IMG_NL.initialiserObjet();
		ajouter("IMG_NL", mWD_IMG_NL);
		mWD_IMG_GB.initialiserObjet();
		ajouter("IMG_GB", mWD_IMG_GB);
		mWD_IMG_S.initialiserObjet();
		ajouter("IMG_S", mWD_IMG_S);
		mWD_IMG_FR.initialiserObjet();
		ajouter("IMG_FR", mWD_IMG_FR);
		mWD_IMG_D.initialiserObjet();
		ajouter("IMG_D", mWD_IMG_D);
		mWD_IMG_ESP.initialiserObjet();
		ajouter("IMG_ESP", mWD_IMG_ESP);
		// Closes the window's initialization only after every control has been added.
		terminerInitialisation();
	} 
	
	/**
	 * Fixed window traits returned to the framework: maximized, with title bar and system bar, no
	 * automatic scrollbar and no action bar.
	 */
	public boolean isMaximisee()
	{
		return true;
	} 
	
	public boolean isAvecBarreDeTitre()
	{
		return true;
	} 
	
	public boolean isAvecBarreSysteme()
	{
		return true;
	} 
	
	public boolean isAvecAscenseurAuto()
	{
		return false;
	} 
	
	public boolean isAvecActionBar()
	{
		return false;
	} 
	
	/**
	 * Name of the window template, returned as a fixed string.
	 */
	public java.lang.String getNomGabarit()
	{
		return "150 ActivAndroid 2";
	} 
	
}
