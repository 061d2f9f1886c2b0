/*
 * Shows a setup screen where the user edits report settings and saves them: the number of days to
 * display, the day start and end times, an auto-off value and, for setup users, a web service
 * host. creerChamps builds the eight field objects, and initialiserObjet configures the window and
 * then each field before registering it by name. init fills the fields from the shared session
 * structure and from project variables. Pressing Ok writes each value to the REPORT section of the
 * INI file found through vWD_INIDir and, after each successful write, copies the value into the
 * same shared state before closing. Back closes without saving.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIReg;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * The field references below have no initializers, so they stay null until creerChamps runs.
 * initialiserObjet, init and the Ok handler all dereference them, so creerChamps must have run
 * before any of those.
 */
public class GWDFWIN_Setup extends WDFenetre {
    ///////////////////////////////////////////////////////////////////////////
    // Déclaration des champs
    ///////////////////////////////////////////////////////////////////////////
    public GWDEDT_TimeFrom mWD_EDT_TimeFrom;
    public GWDEDT_TimeTo mWD_EDT_TimeTo;
    public GWDBTN_Period_Ok mWD_BTN_Period_Ok;
    public GWDBTN_Period_2 mWD_BTN_Period_2;
    public GWDBTN_Period_Back mWD_BTN_Period_Back;
    /**
     * Holds the day count. Ok writes its text under the INI key DISPLAYTOTDAYS and, if that write
     * succeeds, copies it into the session's mWD_DisplayTotDays.
     */
    public GWDEDT_DisplayTotDays mWD_EDT_DisplayTotDays;
    /**
     * Starts hidden. init shows it, and Ok saves it, only when the session's mWD_USR_Setup is
     * true.
     */
    public GWDEDT_Host mWD_EDT_Host;
    /**
     * Starts hidden, but init always makes it visible. Ok saves its numeric value rather than its
     * raw text.
     */
    public GWDEDT_AutoOfftime mWD_EDT_AutoOfftime;

    //Champ EDT_TimeFrom
    class GWDEDT_TimeFrom extends WDChampSaisieSimple
    {
      ///////////////////////////////////////////////////////////////////////////
      // Initialisation des objets internes
      ///////////////////////////////////////////////////////////////////////////
      /**
       * Initialisation des objets internes
       */
      public void initialiserSousObjets( )
      {
        super.initialiserSousObjets( );

      }

      /**
       * Configures the day-start time entry. The label takes x 0 to 144 and the entry box starts
       * at x 144 with width 88, all inside a 316-wide control placed at (2, 101).
       */
      public void initialiserObjet( )
      {
        super.initialiserObjet( );
        // Attaches the field to the enclosing window instance so that it belongs to WIN_Setup
        // rather than to some other window.
        setFenetre(GWDFWIN_Setup.this.getWDFenetreThis());
        setRectLibelle(0, 2, 144, 48);
        setRectCompPrincipal(144, 2, 88, 48);
        setQuid(2509904499049053347L);
        setChecksum("684743042");
        setNom("EDT_TimeFrom");
        setType(20003);
        // One string is given per project language. Only the second slot differs from the English
        // text.
        setLibelle(WDChaineMultilangue.getString( "Day starts at:", "Dag start op:", "Day starts at:", "Day starts at:", "Day starts at:", "Day starts at:" ));
        setMenuContextuelSysteme( );
        setNote(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setTaille(0);
        setNavigable(true);
        setEtatInitial(0);
        setPositionInitiale(2, 101);
        setTailleInitiale(316, 52);
        setValeurInitiale(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setPlan(0);
        setCadrageHorizontal(2);
        setMotDePasse(false);
        setAncrage(0);
        setTypeSaisie(3);
        // The value is held in HHMMSS form while the display mask below shows HH:MM. For example,
        // an entry of 08:30 is displayed as 08:30 and held as 083000.
        setFormatMemorise("HHMMSS");
        setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString( "UseDatePickerTimeMask", "UseDatePickerTimeMask", "UseDatePickerTimeMask", "UseDatePickerTimeMask", "UseDatePickerTimeMask", "UseDatePickerTimeMask" )));
        setTailleMin( 0, 0 );
        setTailleMax( java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE );
        setVisibleInitial(true);
        setAltitude(1);
        setTauxAncrage( 1000, 1000, 1000, 1000 );
        setEllipse(0);
        setIndication(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        // Tab position 1 makes this the first stop in keyboard order, ahead of TimeTo (2),
        // DisplayTotDays (3), Host (4) and AutoOfftime (5).
        setNumTab(1);
        setModeAscenseur(2, 2);
        setEffacementAutomatique(true);
        setFinSaisieAutomatique(false);
        setLettreAppel(65535);
        setSelectionEnAffichage(true);
        setPersistant(false);
        setClavierEnSaisie(true);
        // Display mask for the time value. It hides the seconds part of the stored HHMMSS form.
        setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString( "HH:MM", "HH:MM", "HH:MM", "HH:MM", "HH:MM", "HH:MM" )));
        setParamBtnActionClavier(0, WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setPresenceLibelle(true);
        setStyleLibelle(16777215, creerPolice( "Droid Sans", -9.0, 0 ), -2);
        setCadreExterieur(1, -1, 1644825, 0, 4, 4);
        setCadreInterne(15, -1, 16777215, 8355711, 4, 4);
        setStyleSaisie(16777215, -1, creerPolice( "Droid Sans", -9.0, 0 ));

        // terminerInitialisation is called only after every property above has been set and the
        // listener hook has run.
        activerEcoute();
        terminerInitialisation();
      }

      /**
       * Left empty, so this entry reacts to no events of its own. Its value is read by init and by
       * the Ok handler.
       */
      public void activerEcoute( )
      {

      }

    }


    //Champ EDT_TimeTo
    class GWDEDT_TimeTo extends WDChampSaisieSimple
    {
      ///////////////////////////////////////////////////////////////////////////
      // Initialisation des objets internes
      ///////////////////////////////////////////////////////////////////////////
      /**
       * Initialisation des objets internes
       */
      public void initialiserSousObjets( )
      {
        super.initialiserSousObjets( );

      }

      /**
       * Same setup as TimeFrom, one row lower at y 155 (101 + 53 + 1) with tab position 2. Ok
       * saves its value under TIMETO and mirrors it into mWD_SetupTimeTo.
       */
      public void initialiserObjet( )
      {
        super.initialiserObjet( );
        setFenetre(GWDFWIN_Setup.this.getWDFenetreThis());
        setRectLibelle(0, 2, 144, 49);
        setRectCompPrincipal(144, 2, 88, 49);
        setQuid(2509904499049118883L);
        setChecksum("684808578");
        setNom("EDT_TimeTo");
        setType(20003);
        setLibelle(WDChaineMultilangue.getString( "Day ends on:", "Dag eindigt op:", "Day ends on:", "Day ends on:", "Day ends on:", "Day ends on:" ));
        setMenuContextuelSysteme( );
        setNote(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setTaille(0);
        setNavigable(true);
        setEtatInitial(0);
        setPositionInitiale(2, 155);
        setTailleInitiale(316, 53);
        setValeurInitiale(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setPlan(0);
        setCadrageHorizontal(2);
        setMotDePasse(false);
        setAncrage(0);
        setTypeSaisie(3);
        // Uses the same HHMMSS stored form and HH:MM display as TimeFrom, so the start and end
        // times are held in one common form.
        setFormatMemorise("HHMMSS");
        setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString( "UseDatePickerTimeMask", "UseDatePickerTimeMask", "UseDatePickerTimeMask", "UseDatePickerTimeMask", "UseDatePickerTimeMask", "UseDatePickerTimeMask" )));
        setTailleMin( 0, 0 );
        setTailleMax( java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE );
        setVisibleInitial(true);
        setAltitude(2);
        setTauxAncrage( 1000, 1000, 1000, 1000 );
        setEllipse(0);
        setIndication(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setNumTab(2);
        setModeAscenseur(2, 2);
        setEffacementAutomatique(true);
        setFinSaisieAutomatique(false);
        setLettreAppel(65535);
        setSelectionEnAffichage(true);
        setPersistant(false);
        setClavierEnSaisie(true);
        setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString( "HH:MM", "HH:MM", "HH:MM", "HH:MM", "HH:MM", "HH:MM" )));
        setParamBtnActionClavier(0, WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setPresenceLibelle(true);
        setStyleLibelle(16777215, creerPolice( "Droid Sans", -9.0, 0 ), -2);
        setCadreExterieur(1, -1, 1644825, 0, 4, 4);
        setCadreInterne(15, -1, 16777215, 8355711, 4, 4);
        setStyleSaisie(16777215, -1, creerPolice( "Droid Sans", -9.0, 0 ));

        activerEcoute();
        terminerInitialisation();
      }

      public void activerEcoute( )
      {

      }

    }


    //Champ BTN_Period_Ok
    class GWDBTN_Period_Ok extends WDBouton
    {
      ///////////////////////////////////////////////////////////////////////////
      // Initialisation des objets internes
      ///////////////////////////////////////////////////////////////////////////
      /**
       * Initialisation des objets internes
       */
      public void initialiserSousObjets( )
      {
        super.initialiserSousObjets( );

      }

      /**
       * Configures the Ok button, which holds the only code in this window that writes settings.
       */
      public void initialiserObjet( )
      {
        super.initialiserObjet( );
        setFenetre(GWDFWIN_Setup.this.getWDFenetreThis());
        setQuid(2509904499049315491L);
        setChecksum("684866715");
        setNom("BTN_Period_Ok");
        setType(4);
        setLibelle(WDChaineMultilangue.getString( "Ok", "Ok", "Ok", "Ok", "Ok", "Ok" ));
        setMenuContextuelSysteme( );
        setNote(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setNavigable(false);
        setEtatInitial(0);
        // The three buttons share the bottom row at y 376, each 104 wide. Back sits at x 2, the
        // hidden X button at 108 and Ok at 214, so Ok ends at 318 inside the 320-wide window.
        setPositionInitiale(214, 376);
        setTailleInitiale(104, 54);
        setPlan(0);
        setAncrage(5);
        setImageEtat(1);
        setImageFondEtat(5);
        setTailleMin( 0, 0 );
        setTailleMax( java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE );
        setVisibleInitial(true);
        setAltitude(3);
        setTauxAncrage( 1000, 1000, 1000, 1000 );
        setNumTab(-1);
        setLettreAppel(65535);
        setTypeBouton(0);
        setTypeActionPredefinie(0);
        setBoutonOnOff(false);
        setLibelleVAlign(1);
        setLibelleHAlign(1);
        setPresenceLibelle(true);
        setImage(WDChaineMultilangue.getString( "", "", "", "", "", "" ), 0, 2);
        setStyleLibelleRepos(0, creerPolice( "Droid Sans", -9.0, 1 ));
        setStyleLibelleSurvol(0, creerPolice( "Droid Sans", -9.0, 1 ));
        setStyleLibelleEnfonce(0, creerPolice( "Droid Sans", -9.0, 1 ));
        setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
        setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
        setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
        setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
        setImageFond(WDChaineMultilangue.getString( "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10" ), 1, 0, 1, 1);

        activerEcoute();
        terminerInitialisation();
      }

      /**
       * Only Ok and Back register a click listener. They are also the only two buttons that
       * override clicSurBoutonGauche.
       */
      public void activerEcoute( )
      {
        activerEcouteurClic();
      }

      /**
       * Saves four settings one after another, plus the host when allowed, and then closes the
       * window. Each setting goes to the INI file first, and its in-memory copy is updated only
       * when that write returns true.
       */
      public void clicSurBoutonGauche( )
      {
        super.clicSurBoutonGauche( );
        // Writes the day count field under key DISPLAYTOTDAYS in section REPORT of the INI file
        // named by vWD_INIDir. The session value is changed only on success, so it matches what
        // the file accepted.
        if(WDAPIReg.iniEcrit(new WDChaineA("REPORT").getString(), new WDChaineA("DISPLAYTOTDAYS"), mWD_EDT_DisplayTotDays, GWDPUnitouch_Reporting.vWD_INIDir.getString()).opEgal(true))
        {
          ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_DisplayTotDays.setValeur(mWD_EDT_DisplayTotDays);
        }
        else
        {
          // On a failed write, the user sees a fixed error message and the window is asked to
          // close.
          WDAPIDialogue.erreur(new WDChaineA("Unable to save settings.").getString());
          WDAPIFenetre.ferme();
        }
        // Same pattern for the start time: key TIMEFROM, mirrored into the session's
        // mWD_SetupTimeFrom.
        if(WDAPIReg.iniEcrit(new WDChaineA("REPORT").getString(), new WDChaineA("TIMEFROM"), mWD_EDT_TimeFrom, GWDPUnitouch_Reporting.vWD_INIDir.getString()).opEgal(true))
        {
          ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SetupTimeFrom.setValeur(mWD_EDT_TimeFrom);
        }
        else
        {
          WDAPIDialogue.erreur(new WDChaineA("Unable to save settings.").getString());
          WDAPIFenetre.ferme();
        }
        // Same pattern for the end time: key TIMETO, mirrored into mWD_SetupTimeTo.
        if(WDAPIReg.iniEcrit(new WDChaineA("REPORT").getString(), new WDChaineA("TIMETO"), mWD_EDT_TimeTo, GWDPUnitouch_Reporting.vWD_INIDir.getString()).opEgal(true))
        {
          ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SetupTimeTo.setValeur(mWD_EDT_TimeTo);
        }
        else
        {
          WDAPIDialogue.erreur(new WDChaineA("Unable to save settings.").getString());
          WDAPIFenetre.ferme();
        }

        // AUTOOFFTIME receives WDAPIChaine.val of the field, not the field itself, and the session
        // member gets the same converted value. For example, a typed 15 ends up as 15 in both the
        // INI file and mWD_AutoOffTime.
        if(WDAPIReg.iniEcrit(new WDChaineA("REPORT").getString(), new WDChaineA("AUTOOFFTIME"), WDAPIChaine.val(mWD_EDT_AutoOfftime), GWDPUnitouch_Reporting.vWD_INIDir.getString()).opEgal(true))
        {
          ((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AutoOffTime.setValeur(WDAPIChaine.val(mWD_EDT_AutoOfftime)) ;
        }
        else
        {
          WDAPIDialogue.erreur(new WDChaineA("Unable to save settings.").getString());
          WDAPIFenetre.ferme();
        }
        // The host is saved only when mWD_USR_Setup is true, the same condition init uses to make
        // EDT_Host visible. As a result, the hidden host field of other users is never written.
        if(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_USR_Setup.opEgal(true))
        {
          // Key HOST goes to the same REPORT section as the other settings.
          if(WDAPIReg.iniEcrit(new WDChaineA("REPORT").getString(), new WDChaineA("HOST"), mWD_EDT_Host, GWDPUnitouch_Reporting.vWD_INIDir.getString()).opEgal(true))
          {
            // Updates the project-wide vWD_WebserviceHost rather than a session member, because
            // init reads the host field from that variable.
            GWDPUnitouch_Reporting.vWD_WebserviceHost.setValeur(mWD_EDT_Host);
          }
          else
          {
            WDAPIDialogue.erreur(new WDChaineA("Unable to save settings.").getString());
            WDAPIFenetre.ferme();
          }
        }
        // Closes the window after the save steps, whether or not the host step ran.
        WDAPIFenetre.ferme();

      }

    }


    //Champ BTN_Period_2
    class GWDBTN_Period_2 extends WDBouton
    {
      ///////////////////////////////////////////////////////////////////////////
      // Initialisation des objets internes
      ///////////////////////////////////////////////////////////////////////////
      /**
       * Initialisation des objets internes
       */
      public void initialiserSousObjets( )
      {
        super.initialiserSousObjets( );

      }

      /**
       * Configures a button labelled X. It starts invisible, has a non-zero initial state and
       * registers no click listener, so nothing in this window responds to it.
       */
      public void initialiserObjet( )
      {
        super.initialiserObjet( );
        setFenetre(GWDFWIN_Setup.this.getWDFenetreThis());
        setQuid(2509904499049381027L);
        setChecksum("684932251");
        setNom("BTN_Period_2");
        setType(4);
        setLibelle(WDChaineMultilangue.getString( "X", "X", "X", "X", "X", "X" ));
        setMenuContextuelSysteme( );
        setNote(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setNavigable(false);
        setEtatInitial(4);
        setPositionInitiale(108, 376);
        setTailleInitiale(104, 54);
        setPlan(0);
        setAncrage(5);
        setImageEtat(1);
        setImageFondEtat(5);
        setTailleMin( 0, 0 );
        setTailleMax( java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE );
        setVisibleInitial(false);
        setAltitude(4);
        // Its anchoring rates differ from Ok's in the third value (500 instead of 1000). Back uses
        // the same rates.
        setTauxAncrage( 1000, 1000, 500, 1000 );
        setNumTab(-1);
        setLettreAppel(65535);
        setTypeBouton(0);
        setTypeActionPredefinie(0);
        setBoutonOnOff(false);
        setLibelleVAlign(1);
        setLibelleHAlign(1);
        setPresenceLibelle(true);
        setImage(WDChaineMultilangue.getString( "", "", "", "", "", "" ), 0, 2);
        setStyleLibelleRepos(0, creerPolice( "Droid Sans", -9.0, 1 ));
        setStyleLibelleSurvol(0, creerPolice( "Droid Sans", -9.0, 1 ));
        setStyleLibelleEnfonce(0, creerPolice( "Droid Sans", -9.0, 1 ));
        setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
        setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
        setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
        setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
        setImageFond(WDChaineMultilangue.getString( "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10" ), 1, 0, 1, 1);

        activerEcoute();
        terminerInitialisation();
      }

      /**
       * Left empty, so no click handler is attached to this button.
       */
      public void activerEcoute( )
      {

      }

    }


    //Champ BTN_Period_Back
    class GWDBTN_Period_Back extends WDBouton
    {
      ///////////////////////////////////////////////////////////////////////////
      // Initialisation des objets internes
      ///////////////////////////////////////////////////////////////////////////
      /**
       * Initialisation des objets internes
       */
      public void initialiserSousObjets( )
      {
        super.initialiserSousObjets( );

      }

      /**
       * Configures the Back button at the left end of the button row, with an English and a
       * second-language label.
       */
      public void initialiserObjet( )
      {
        super.initialiserObjet( );
        setFenetre(GWDFWIN_Setup.this.getWDFenetreThis());
        setQuid(2509904499049446563L);
        setChecksum("684997787");
        setNom("BTN_Period_Back");
        setType(4);
        setLibelle(WDChaineMultilangue.getString( "Back", "Terug", "Back", "Back", "Back", "Back" ));
        setMenuContextuelSysteme( );
        setNote(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setNavigable(false);
        setEtatInitial(0);
        setPositionInitiale(2, 376);
        setTailleInitiale(104, 54);
        setPlan(0);
        setAncrage(1);
        setImageEtat(1);
        setImageFondEtat(5);
        setTailleMin( 0, 0 );
        setTailleMax( java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE );
        setVisibleInitial(true);
        setAltitude(5);
        setTauxAncrage( 1000, 1000, 500, 1000 );
        setNumTab(-1);
        setLettreAppel(65535);
        setTypeBouton(0);
        setTypeActionPredefinie(0);
        setBoutonOnOff(false);
        setLibelleVAlign(1);
        setLibelleHAlign(1);
        setPresenceLibelle(true);
        setImage(WDChaineMultilangue.getString( "", "", "", "", "", "" ), 0, 2);
        setStyleLibelleRepos(0, creerPolice( "Droid Sans", -9.0, 1 ));
        setStyleLibelleSurvol(0, creerPolice( "Droid Sans", -9.0, 1 ));
        setStyleLibelleEnfonce(0, creerPolice( "Droid Sans", -9.0, 1 ));
        setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
        setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
        setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
        setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
        setImageFond(WDChaineMultilangue.getString( "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\Unitouch Reporting\\ActivAndroid 2_Btn_Std_BAInv2.png?E5_3NP_9_6_10_10" ), 1, 0, 1, 1);

        activerEcoute();
        terminerInitialisation();
      }

      public void activerEcoute( )
      {
        activerEcouteurClic();
      }

      /**
       * Closes the window without writing anything. The INI file, the session values and
       * vWD_WebserviceHost keep whatever they held before the window opened.
       */
      public void clicSurBoutonGauche( )
      {
        super.clicSurBoutonGauche( );
        WDAPIFenetre.ferme();

      }

    }


    //Champ EDT_DisplayTotDays
    class GWDEDT_DisplayTotDays extends WDChampSaisieSimple
    {
      ///////////////////////////////////////////////////////////////////////////
      // Initialisation des objets internes
      ///////////////////////////////////////////////////////////////////////////
      /**
       * Initialisation des objets internes
       */
      public void initialiserSousObjets( )
      {
        super.initialiserSousObjets( );

      }

      /**
       * Numeric entry for the day count. It sits at the top of the window (y 2) but is third in
       * tab order, after the two time fields.
       */
      public void initialiserObjet( )
      {
        super.initialiserObjet( );
        setFenetre(GWDFWIN_Setup.this.getWDFenetreThis());
        setRectLibelle(0, 2, 144, 49);
        // The entry box is only 52 wide after the 144-wide label, which leaves room for a short
        // number.
        setRectCompPrincipal(144, 2, 52, 49);
        setQuid(2509985399082689695L);
        setChecksum("714317848");
        setNom("EDT_DisplayTotDays");
        // Its type code matches EDT_AutoOfftime, the other numeric entry, and differs from both
        // the time fields and the host field.
        setType(20004);
        setLibelle(WDChaineMultilangue.getString( "Display #days:", "Weergave #dagen:", "Display #days:", "Display #days:", "Display #days:", "Display #days:" ));
        setMenuContextuelSysteme( );
        setNote(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setTaille(0);
        setNavigable(true);
        setEtatInitial(0);
        setPositionInitiale(2, 2);
        setTailleInitiale(318, 53);
        setValeurInitiale(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setPlan(0);
        setCadrageHorizontal(2);
        setMotDePasse(false);
        setAncrage(0);
        setTypeSaisie(1);
        setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString( "+999", "+999", "+999", "+999", "+999", "+999" )));
        setTailleMin( 0, 0 );
        setTailleMax( java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE );
        setVisibleInitial(true);
        setAltitude(6);
        setTauxAncrage( 1000, 1000, 1000, 1000 );
        setEllipse(0);
        setIndication(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setNumTab(3);
        setModeAscenseur(2, 2);
        setEffacementAutomatique(true);
        setFinSaisieAutomatique(false);
        setLettreAppel(65535);
        setSelectionEnAffichage(true);
        setPersistant(false);
        setClavierEnSaisie(true);
        setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString( "", "", "", "", "", "" )));
        setParamBtnActionClavier(0, WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setPresenceLibelle(true);
        setStyleLibelle(16777215, creerPolice( "Droid Sans", -9.0, 0 ), -2);
        setCadreExterieur(1, -1, 1644825, 0, 4, 4);
        setCadreInterne(15, -1, 16777215, 8355711, 4, 4);
        setStyleSaisie(16777215, -1, creerPolice( "Droid Sans", -9.0, 0 ));

        activerEcoute();
        terminerInitialisation();
      }

      public void activerEcoute( )
      {

      }

    }


    //Champ EDT_Host
    class GWDEDT_Host extends WDChampSaisieSimple
    {
      ///////////////////////////////////////////////////////////////////////////
      // Initialisation des objets internes
      ///////////////////////////////////////////////////////////////////////////
      /**
       * Initialisation des objets internes
       */
      public void initialiserSousObjets( )
      {
        super.initialiserSousObjets( );

      }

      /**
       * Free-text host entry. Its label is narrower (66), so the entry box gets 250 of the
       * control's 316 width, from x 66 to 316.
       */
      public void initialiserObjet( )
      {
        super.initialiserObjet( );
        setFenetre(GWDFWIN_Setup.this.getWDFenetreThis());
        setRectLibelle(0, 2, 66, 48);
        setRectCompPrincipal(66, 2, 250, 48);
        setQuid(2656184754913691037L);
        setChecksum("1263334179");
        setNom("EDT_Host");
        setType(20001);
        setLibelle(WDChaineMultilangue.getString( "Host", "Host", "Host", "Host", "Host", "Host" ));
        setMenuContextuelSysteme( );
        setNote(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setTaille(0);
        setNavigable(true);
        setEtatInitial(0);
        setPositionInitiale(2, 312);
        setTailleInitiale(316, 52);
        setValeurInitiale(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setPlan(0);
        setCadrageHorizontal(0);
        setMotDePasse(false);
        setAncrage(0);
        setTypeSaisie(0);
        setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString( "0", "0", "0", "0", "0", "0" )));
        setTailleMin( 0, 0 );
        setTailleMax( 134217727, 134217727 );
        // Starts hidden, so ordinary sessions never see or edit the host. init reveals it only for
        // setup users.
        setVisibleInitial(false);
        setAltitude(7);
        setTauxAncrage( 1000, 1000, 1000, 1000 );
        setEllipse(0);
        setIndication(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setNumTab(4);
        setModeAscenseur(2, 2);
        setEffacementAutomatique(true);
        setFinSaisieAutomatique(false);
        setLettreAppel(65535);
        setSelectionEnAffichage(true);
        setPersistant(false);
        setClavierEnSaisie(true);
        setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString( "", "", "", "", "", "" )));
        setParamBtnActionClavier(0, WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setPresenceLibelle(true);
        setStyleLibelle(16777215, creerPolice( "Droid Sans", -9.0, 0 ), -2);
        setCadreExterieur(1, -1, 1644825, 0, 4, 4);
        setCadreInterne(15, -1, 16777215, 8355711, 4, 4);
        setStyleSaisie(16777215, -1, creerPolice( "Droid Sans", -9.0, 0 ));

        activerEcoute();
        terminerInitialisation();
      }

      public void activerEcoute( )
      {

      }

    }


    //Champ EDT_AutoOfftime
    class GWDEDT_AutoOfftime extends WDChampSaisieSimple
    {
      ///////////////////////////////////////////////////////////////////////////
      // Initialisation des objets internes
      ///////////////////////////////////////////////////////////////////////////
      /**
       * Initialisation des objets internes
       */
      public void initialiserSousObjets( )
      {
        super.initialiserSousObjets( );

      }

      /**
       * Configures the auto-off entry at y 209, between the end-time row and the host row.
       */
      public void initialiserObjet( )
      {
        super.initialiserObjet( );
        setFenetre(GWDFWIN_Setup.this.getWDFenetreThis());
        setRectLibelle(0, 2, 144, 48);
        setRectCompPrincipal(144, 2, 50, 48);
        setQuid(2656478344275879934L);
        setChecksum("-453814779");
        setNom("EDT_AutoOfftime");
        setType(20004);
        setLibelle(WDChaineMultilangue.getString( "Auto Off time:", "Auto Off tijd:", "Auto Off time:", "Auto Off time:", "Auto Off time:", "Auto Off time:" ));
        setMenuContextuelSysteme( );
        setNote(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setTaille(0);
        setNavigable(true);
        setEtatInitial(0);
        setPositionInitiale(2, 209);
        setTailleInitiale(316, 52);
        setValeurInitiale(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setPlan(0);
        setCadrageHorizontal(2);
        setMotDePasse(false);
        setAncrage(0);
        // Uses the same entry kind and input mask as the day count. Ok still converts its text
        // with WDAPIChaine.val before saving.
        setTypeSaisie(1);
        setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString( "+999", "+999", "+999", "+999", "+999", "+999" )));
        setTailleMin( 0, 0 );
        setTailleMax( java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE );
        // Starts hidden. init calls setVisible(true) unconditionally, so every session sees it
        // once init has run.
        setVisibleInitial(false);
        setAltitude(8);
        setTauxAncrage( 1000, 1000, 1000, 1000 );
        setEllipse(0);
        setIndication(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setNumTab(5);
        setModeAscenseur(2, 2);
        setEffacementAutomatique(true);
        setFinSaisieAutomatique(false);
        setLettreAppel(65535);
        setSelectionEnAffichage(true);
        setPersistant(false);
        setClavierEnSaisie(true);
        setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString( "", "", "", "", "", "" )));
        setParamBtnActionClavier(0, WDChaineMultilangue.getString( "", "", "", "", "", "" ));
        setPresenceLibelle(true);
        setStyleLibelle(16777215, creerPolice( "Droid Sans", -9.0, 0 ), -2);
        setCadreExterieur(1, -1, 1644825, 0, 4, 4);
        setCadreInterne(15, -1, 16777215, 8355711, 4, 4);
        setStyleSaisie(16777215, -1, creerPolice( "Droid Sans", -9.0, 0 ));

        activerEcoute();
        terminerInitialisation();
      }

      public void activerEcoute( )
      {

      }

    }

    ///////////////////////////////////////////////////////////////////////////
    // Initialisation des objets internes
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void init()
    {
      // The base init runs first, before any scaling or field loading below.
      super.init();
      // Both conditions are joined with a non-short-circuit &, so enModeSimulateur is evaluated
      // even when write mode is off. The scaling write runs only when mWD_ControlWritemode is true
      // and the app runs in the simulator. It is keyed by the current window's name.
      if(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_ControlWritemode.opEgal(true) & WDAPIVM.enModeSimulateur().getBoolean())
      {
        GWDCPSET_GlobalProcedures.fWD_wINScalingWrite(WDContexte.getMaFenetre().getNom());
      }
      // Scaling is applied only when mWD_WINScalemode is true and the app runs on Android or its
      // emulator. Here too, the | and & evaluate every operand.
      if(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_WINScalemode.opEgal(true) & (WDAPIVM.enModeEmulateurAndroid().getBoolean() | WDAPIVM.enModeAndroid().getBoolean()))
      {
        GWDCPSET_GlobalProcedures.fWD_wINScalingSet(WDContexte.getMaFenetre().getNom());
      }
      // Loads each field from the session structure, so the window opens with the values Ok last
      // saved. Ok writes back to these same members, which makes the two methods a round trip.
      mWD_EDT_DisplayTotDays.setValeur(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_DisplayTotDays);
      mWD_EDT_TimeFrom.setValeur(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SetupTimeFrom);
      mWD_EDT_TimeTo.setValeur(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_SetupTimeTo);
      // The host field is read from the project variable that Ok updates, not from the session
      // structure.
      mWD_EDT_Host.setValeur(GWDPUnitouch_Reporting.vWD_WebserviceHost);
      mWD_EDT_AutoOfftime.setValeur(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_AutoOffTime);
      // Shows the auto-off field for every session, overriding its hidden initial state.
      mWD_EDT_AutoOfftime.setVisible(true);
      // Uses the same flag that decides in the Ok handler whether the host is written.
      if(((GWDCCurrentSessionStruct) GWDPUnitouch_Reporting.vWD_CurrentSession.getValeur()).mWD_USR_Setup.opEgal(true))
      {
        mWD_EDT_Host.setVisible(true);
      }


    }

    ///////////////////////////////////////////////////////////////////////////
    // Gestion des actions
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Activation des actions
     */
    @Override
    public void activerEcoute( )
    {
    }

    /**
     * Création des objets internes
     */
    @Override
    protected void creerChamps( )
    {
      // Only constructs the field objects. Their properties are set later by initialiserObjet,
      // which uses these references.
      mWD_EDT_TimeFrom = new GWDEDT_TimeFrom();
      mWD_EDT_TimeTo = new GWDEDT_TimeTo();
      mWD_BTN_Period_Ok = new GWDBTN_Period_Ok();
      mWD_BTN_Period_2 = new GWDBTN_Period_2();
      mWD_BTN_Period_Back = new GWDBTN_Period_Back();
      mWD_EDT_DisplayTotDays = new GWDEDT_DisplayTotDays();
      mWD_EDT_Host = new GWDEDT_Host();
      mWD_EDT_AutoOfftime = new GWDEDT_AutoOfftime();

    }

    /**
     * Initialisation des objets internes
     */
    @Override
    public void initialiserObjet( )
    {
      // Configures the window itself before any of its fields.
      setQuid(2509904499048856739L);
      setChecksum("689026148");
      setNom("WIN_Setup");
      setType(1);
      setMenuContextuelSysteme( );
      setNote(WDChaineMultilangue.getString( "", "", "", "", "", "" ));
      setCouleur(0);
      setCouleurFond(1644825);
      setPositionInitiale(0, 0);
      // The 320 x 430 size fits the layout: field rows start at y 2, and the button row begins at
      // 376 with height 54, ending at exactly 430.
      setTailleInitiale(320, 430);
      setTitre(WDChaineMultilangue.getString( "Setup", "Setup", "Setup", "Setup", "Setup", "Setup" ));
      setTailleMin( -1, -1 );
      setTailleMax( 20000, 20000 );
      setVisibleInitial(true);
      setPersistant(true);
      setGFI(true);
      setAnimationFenetre(0);
      setImageFond(WDChaineMultilangue.getString( "", "", "", "", "", "" ), 4, 0, 1);
      // The window's own listener hook runs before the children are configured. It is empty here,
      // so no window-level events are bound.
      activerEcoute();
      // Each field is configured and then registered with ajouter under its design name. The order
      // matches creerChamps and the fields' altitudes 1 to 8.
      mWD_EDT_TimeFrom.initialiserObjet();
      ajouter("EDT_TimeFrom", mWD_EDT_TimeFrom);

      mWD_EDT_TimeTo.initialiserObjet();
      ajouter("EDT_TimeTo", mWD_EDT_TimeTo);

      mWD_BTN_Period_Ok.initialiserObjet();
      ajouter("BTN_Period_Ok", mWD_BTN_Period_Ok);

      mWD_BTN_Period_2.initialiserObjet();
      ajouter("BTN_Period_2", mWD_BTN_Period_2);

      mWD_BTN_Period_Back.initialiserObjet();
      ajouter("BTN_Period_Back", mWD_BTN_Period_Back);

      mWD_EDT_DisplayTotDays.initialiserObjet();
      ajouter("EDT_DisplayTotDays", mWD_EDT_DisplayTotDays);

      mWD_EDT_Host.initialiserObjet();
      ajouter("EDT_Host", mWD_EDT_Host);

      mWD_EDT_AutoOfftime.initialiserObjet();
      ajouter("EDT_AutoOfftime", mWD_EDT_AutoOfftime);

      // Called after all eight fields have been added, so initialisation finishes with the full
      // set of children in place.
      terminerInitialisation();

    }

    /**
     * The window opens maximised, with a title bar and a system bar, no automatic scrollbars and
     * no action bar, as the overrides below return.
     */
    @Override
    public boolean isMaximisee( ) {
      return true;
    }

    @Override
    public boolean isAvecBarreDeTitre( ) {
      return true;
    }

    @Override
    public boolean isAvecBarreSysteme( ) {
      return true;
    }

    @Override
    public boolean isAvecAscenseurAuto( ) {
      return false;
    }

    @Override
    public boolean isAvecActionBar( ) {
      return false;
    }

    /**
     * @return <code>"150 ActivAndroid 2"</code>
     */
    @Override
    public java.lang.String getNomGabarit( ) {
      // Returns the template name the framework uses for this window's styling.
      return "150 ActivAndroid 2";
    }
    
    
    
  /**
   * Activity wrapper for this window. getFenetre returns the instance held in
   * ms_Project.mWD_WIN_Setup instead of creating a new window, so the activity shows the same
   * object that init and the handlers work on.
   */
  public static class WDActiviteFenetre extends WDActivite
  {
    @Override
    protected WDFenetre getFenetre()
    {
      return GWDPUnitouch_Reporting.ms_Project.mWD_WIN_Setup ;
    }
  }

}
