/*
 * Exposes archive operations as static functions that take plain strings or dynamically typed
 * WDObjet arguments and return framework wrappers (WDEntier, WDChaine, WDBooleen, WDEntier8). Each
 * operation opens a WDContexte under a name held in one of the asNomFonction fields, converts its
 * arguments, hands the work to a static FileManager method, and closes the context with
 * finExecFoncWL in a finally block, so every context it opens is closed even when the call throws.
 * Most operations catch FileException, report it as a non-fatal error with its code and return
 * that code instead of throwing; the others let exceptions propagate. Overloads with fewer
 * parameters fill in defaults and call a fuller overload.
 */
package fr.pcsoft.wdjava.api.WDZIP;

import fr.pcsoft.wdjava.framework.FrameworkConstants;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.context.ContextRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.files.FileException;
import fr.pcsoft.wdjava.framework.files.FileManager;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.File;

/**
 * Holds no instance state: all members are static, and the only shared data are the name fields,
 * which are fixed once at class initialization.
 */
public class WDAPIZip
    implements FrameworkConstants
{

    /**
     * Each field is built once at class load by passing its literal through toCharArray and then
     * decode; the methods pass these values to ContextRegistry.openContext as the name of the
     * running function.
     */
    private static final String asNomFonction_0 = decode(toCharArray(""));
    private static final String asNomFonction_1 = decode(toCharArray(""));
    private static final String asNomFonction_2 = decode(toCharArray(""));
    private static final String asNomFonction_3 = decode(toCharArray(""));
    private static final String asNomFonction_4 = decode(toCharArray(""));
    private static final String asNomFonction_5 = decode(toCharArray(""));
    private static final String asNomFonction_6 = decode(toCharArray(""));
    private static final String asNomFonction_7 = decode(toCharArray(""));
    private static final String asNomFonction_8 = decode(toCharArray(""));
    private static final String asNomFonction_9 = decode(toCharArray(""));
    private static final String asNomFonction_10 = decode(toCharArray(""));
    private static final String asNomFonction_11 = decode(toCharArray(""));
    private static final String asNomFonction_12 = decode(toCharArray(""));
    private static final String asNomFonction_13 = decode(toCharArray(""));
    private static final String asNomFonction_14 = decode(toCharArray(""));
    private static final String asNomFonction_15 = decode(toCharArray(""));
    private static final String asNomFonction_16 = decode(toCharArray(""));
    private static final String asNomFonction_17 = decode(toCharArray(""));
    private static final String asNomFonction_18 = decode(toCharArray(""));
    private static final String asNomFonction_19 = decode(toCharArray(""));
    private static final String asNomFonction_20 = decode(toCharArray(""));


    public static WDEntier zipAjouteFichier( String pasNomZip , String pasNomFichier )
    {
        // The default 2 is numeric and nonzero, so the full overload passes lbUseOption true with
        // an empty new name.
        return zipAjouteFichier( pasNomZip , pasNomFichier , new WDEntier( 2 ) );
    }


    /**
     * pvErreurSurDoublon carries one of two things: a number that becomes the boolean option, or a
     * string used as the new name of the added file.
     */
    public static WDEntier zipAjouteFichier( String pasNomZip , String pasNomFichier , WDObjet pvErreurSurDoublon )
    {
        // The context is opened before the try so that the finally block only closes a context
        // that exists.
        WDContexte  loContexte   = ContextRegistry.openContext(asNomFonction_2);
        boolean     lbUseOption  = true;
        String      lsNouveauNom = "";
        int         liCompressionFichier;
        WDEntier    loRetour;

        try
        {
            // Numeric case example: 0 gives lbUseOption false, and 2 or any other nonzero value
            // gives true; in both cases the new name stays empty.
            if(pvErreurSurDoublon.isNumerique())
            {
                liCompressionFichier = pvErreurSurDoublon.getInt();
                lbUseOption = (liCompressionFichier != 0);
                lsNouveauNom = "";
            }
            else
            {
                // Non-numeric case: the value becomes the new name and lbUseOption keeps its
                // initial true.
                lsNouveauNom = pvErreurSurDoublon.getString();
            }

            loRetour = new WDEntier( FileManager.addFile(pasNomZip,pasNomFichier,lsNouveauNom,lbUseOption) );
        }
        catch (FileException e)
        {
            // Errors are reported as non-fatal with the exception's code, and the same code
            // becomes the return value, so callers read failures from the result instead of
            // catching an exception.
            WDErreurManager.signalNonFatalWithCode(loContexte, e.getMessage(), e.getCode());
            loRetour = new WDEntier(e.getCode());
        }
        finally
        {
            // Runs on success and on any exception, including ones not caught above, keeping the
            // open and close calls paired.
            loContexte.finExecFoncWL();
        }

        return loRetour;
    }

    public static WDEntier zipAjouteListeFichier( String pasNomZip , String pasNomFichier )
    {
        WDEntier    loRetour;
        WDContexte  loContexte = ContextRegistry.openContext(asNomFonction_18);

        try
        {
            // The whole second string goes to FileManager.addFiles unchanged; this method does no
            // splitting of its own.
            loRetour = new WDEntier( FileManager.addFiles(pasNomZip, pasNomFichier) );
        }
        catch (FileException e)
        {
            WDErreurManager.signalNonFatalWithCode(loContexte, e.getMessage(), e.getCode());
            loRetour = new WDEntier(e.getCode());
        }
        finally
        {
            loContexte.finExecFoncWL();
        }
        return loRetour;
    }

    public static WDEntier zipAjouteRepertoire( String pasNomZip, String pasRepertoire )
    {
        // Defaults are subdirectories true and numeric 2; since 2 is not 16, the full overload
        // passes an empty name.
        return zipAjouteRepertoire( pasNomZip , pasRepertoire , true , new WDEntier( 2 ) );
    }

    public static WDEntier zipAjouteRepertoire( String pasNomZip, String pasRepertoire , boolean pbSousRep )
    {
        // Same numeric default 2 as the two-argument overload, with the caller's subdirectory
        // flag.
        return zipAjouteRepertoire( pasNomZip , pasRepertoire , pbSousRep , new WDEntier( 2 ) );
    }

    public static WDEntier zipAjouteRepertoire( String pasNomZip, String pasRepertoire , boolean pbSousRep , WDObjet pvErreurSurDoublon )
    {
        int         liCompressionRep;
        WDContexte  loContexte   = ContextRegistry.openContext(asNomFonction_2);
        String      lsNouveauNom = "";
        WDEntier        loRetour;


        try
        {
            // Only the numeric value 16 changes what is passed on; any other number, such as the
            // default 2, leads to an empty name.
            if(pvErreurSurDoublon.isNumerique())
            {
                liCompressionRep = pvErreurSurDoublon.getInt();
                // Mode 16: pass the absolute path of the directory, if it exists
                if(liCompressionRep == 16)
                {
                    File loRepertoire = FileUtils.toFile(pasRepertoire);
                    // If the directory does not exist, the name falls back to an empty string
                    // rather than a path that points nowhere.
                    lsNouveauNom = loRepertoire.exists() ? loRepertoire.getAbsolutePath() : "";
                }
                else
                {
                    lsNouveauNom = "";
                }
            }
            else
            {
                // Non-numeric case: the string itself is passed as the name.
                lsNouveauNom = pvErreurSurDoublon.getString();
            }

            // pbSousRep goes through unchanged, whatever the fourth argument held.
            loRetour =  new WDEntier( FileManager.addDirectory(pasNomZip, pasRepertoire, pbSousRep, lsNouveauNom) );
        }
        catch (FileException e)
        {
            WDErreurManager.signalNonFatalWithCode(loContexte, e.getMessage(), e.getCode());
            loRetour = new WDEntier(e.getCode());
        }
        finally
        {
            loContexte.finExecFoncWL();
        }


        return loRetour;
    }

    public static WDEntier zipChangeChemin( String pasNomZip, WDObjet vChemin, String pasValeur )
    {
        WDEntier   loRetour;
        WDContexte loContexte = ContextRegistry.openContext(asNomFonction_8);

        try
        {
            // A numeric path selector is passed as an index with an empty key; a string selector
            // is passed with index -1, so exactly one of the two identifies the entry.
            if(vChemin.isNumerique())
            {
                loRetour = new WDEntier(FileManager.writeKeyValue(pasNomZip, vChemin.getInt(), "", pasValeur));
            }
            else
            {
                loRetour = new WDEntier(FileManager.writeKeyValue(pasNomZip, -1, vChemin.getString(), pasValeur));
            }
        }
        catch (FileException e)
        {
            WDErreurManager.signalNonFatalWithCode(loContexte, e.getMessage(), e.getCode());
            loRetour = new WDEntier(e.getCode());
        }
        finally
        {
            loContexte.finExecFoncWL();
        }

        return loRetour;
    }

    public static WDEntier zipChercheFichier( String pasNomZip, String pasChaine )
    {
        // Defaults: pbSensCroissant true and starting position 1.
        return zipChercheFichier( pasNomZip , pasChaine , true , 1 );
    }

    public static WDEntier zipChercheFichier( String pasNomZip, String pasChaine , boolean pbSensCroissant )
    {
        return zipChercheFichier( pasNomZip , pasChaine , pbSensCroissant , 1 );
    }

    public static WDEntier zipChercheFichier( String pasNomZip, String pasChaine , boolean pbSensCroissant , int piDebut )
    {
        WDContexte  loContexte        = ContextRegistry.openContext(asNomFonction_20);
        WDEntier    loRetour;

        try
        {
            // No FileException is caught here, so whatever findEntry throws reaches the caller,
            // after the finally block has closed the context.
            loRetour = new WDEntier( FileManager.findEntry(pasNomZip, pasChaine, pbSensCroissant, piDebut) );
        }
        finally
        {
            loContexte.finExecFoncWL();
        }

        return loRetour;
    }

    public static WDEntier zipCree( String pasNomZip , String pasRepertoire )
    {
        // Default compression type 0.
        return zipCree( pasNomZip , pasRepertoire , 0 );
    }

    public static WDEntier zipCree( String pasNomZip , String pasRepertoire , int piTypeCompression )
    {
        WDEntier loRetour;
        WDContexte  loContexte = ContextRegistry.openContext(asNomFonction_5);
        try
        {
            loRetour = new WDEntier( FileManager.createFile(pasNomZip,pasRepertoire,piTypeCompression) );
        }
        catch (FileException e)
        {
            WDErreurManager.signalNonFatalWithCode(loContexte, e.getMessage(), e.getCode());
            loRetour = new WDEntier(e.getCode());
        }
        finally
        {
            loContexte.finExecFoncWL();
        }

        return loRetour;
    }

    public static WDBooleen zipExiste( String pasNomZip )
    {
        WDContexte loContexte = ContextRegistry.openContext(asNomFonction_19);
        try
        {
            // Only asks FileManager.isOpen; nothing is created or changed, and nothing is caught,
            // so exceptions propagate after the context closes.
            return new WDBooleen( FileManager.isOpen(pasNomZip) );
        }
        finally
        {
            loContexte.finExecFoncWL();
        }
    }

    public static WDChaine zipExtraitChemin( String pasNomZip, int piIndex )
    {
        // Default third argument 0.
        return zipExtraitChemin(pasNomZip, piIndex, 0);
    }

    public static WDChaine zipExtraitChemin( String pasNomZip, int piIndex, int piExtractionAvecChemin )
    {
        WDContexte loContexte = ContextRegistry.openContext(asNomFonction_11);
        WDChaine   loRetour;

        try
        {
            loRetour = new WDChaine( FileManager.readText(pasNomZip, piIndex, piExtractionAvecChemin) );
        }
        catch (FileException e)
        {
            WDErreurManager.signalNonFatalWithCode(loContexte, e.getMessage(), e.getCode());
            // Unlike the integer-returning methods, the error code is only signaled; the caller
            // receives an empty WDChaine.
            loRetour = new WDChaine();
        }
        finally
        {
            loContexte.finExecFoncWL();
        }

        return loRetour;
    }

    public static WDEntier zipExtraitFichier( String pasNomZip, WDObjet pvFichier )
    {
        // The default destination is wrapped as a WDChaine, so the full overload takes its string
        // branch and passes the subdirectory flag as true.
        return zipExtraitFichier(pasNomZip, pvFichier, new WDChaine(FileUtils.getRepertoireApplication()));
    }

    public static WDEntier zipExtraitFichier( String pasNomZip, WDObjet pvFichier , WDObjet pvRepertoireDestination )
    {
        String      lsFichier;
        String      lsRepertoireDestination;
        int         liIndex;
        WDContexte  loContexte              = ContextRegistry.openContext(asNomFonction_0);
        boolean     lbCreerSousRepertoire   = true;
        WDEntier    loRetour;

        try
        {
            // A numeric pvFichier selects by index with an empty name; a string selects by name
            // with index -1.
            if(pvFichier.isNumerique())
            {
                liIndex = pvFichier.getInt();
                lsFichier = "";
            }
            else
            {
                liIndex = -1;
                lsFichier = pvFichier.getString();
            }

            // A numeric destination sets only the flag and falls back to the application
            // directory; for example, 0 extracts into the application directory with the flag
            // false.
            if(pvRepertoireDestination.isNumerique())
            {
                int liDroitCreerSousRepertoire = pvRepertoireDestination.getInt();
                lbCreerSousRepertoire = (liDroitCreerSousRepertoire==0)?false:true;
                lsRepertoireDestination = FileUtils.getRepertoireApplication();
            }
            else
            {
                // A string destination is used as the directory and always forces the flag to
                // true.
                lsRepertoireDestination = pvRepertoireDestination.getString();
                lbCreerSousRepertoire = true;
            }

            // The argument order differs from the local declarations: index, name, flag, then
            // directory.
            loRetour = new WDEntier( FileManager.writeRecord(pasNomZip, liIndex, lsFichier, lbCreerSousRepertoire, lsRepertoireDestination) );
        }
        catch (FileException e)
        {
            WDErreurManager.signalNonFatalWithCode(loContexte, e.getMessage(), e.getCode());
            loRetour = new WDEntier(e.getCode());
        }
        finally
        {
            loContexte.finExecFoncWL();
        }

        return loRetour;
    }

    public static WDEntier zipExtraitListeFichier(String pasNomZip, String pasRespectiveListeFichierDesti)
    {
        // The default destination is a string, so the flag passed on is true.
        return zipExtraitListeFichier(pasNomZip, pasRespectiveListeFichierDesti, new WDChaine(FileUtils.getRepertoireApplication()));
    }

    public static WDEntier zipExtraitListeFichier(String 		  pasNomZip,
    		                                      String 		  pasRespectiveListeFichierDesti,
    		                                      WDObjet 		pvRepertoireDestination)
    {
        int         liCree;
        WDContexte  loContexte        = ContextRegistry.openContext(asNomFonction_3);
        boolean     lbCree            = true;
        String      lsRepertoriDesti;

        WDEntier  loRetour;

        try
        {
            // Same rule as zipExtraitFichier: a number chooses the flag and uses the application
            // directory; a string is the directory with the flag true.
            if(pvRepertoireDestination.isNumerique())
            {
                liCree              = pvRepertoireDestination.getInt();
                lbCree              = (liCree==0)?false:true;
                lsRepertoriDesti    = FileUtils.getRepertoireApplication();
            }
            else
            {
                lsRepertoriDesti = pvRepertoireDestination.getString();
                lbCree           = true;
            }

            // The list string and destination go to FileManager.addEach; lbCree is the last
            // argument.
            loRetour = new WDEntier( FileManager.addEach(pasNomZip, pasRespectiveListeFichierDesti, lsRepertoriDesti, lbCree) );
        }
        catch (FileException e)
        {
            WDErreurManager.signalNonFatalWithCode(loContexte, e.getMessage(), e.getCode());
            loRetour = new WDEntier(e.getCode());
        }
        finally
        {
            loContexte.finExecFoncWL();
        }

        return loRetour;
    }

    public static WDEntier zipExtraitTout( String pasNomZip )
    {
        // The default destination is a string, so writeDefault receives true with the application
        // directory.
        return zipExtraitTout(pasNomZip, new WDChaine(FileUtils.getRepertoireApplication()));
    }

    public static WDEntier zipExtraitTout( String pasNomZip , WDObjet pvRepertoireDestination )
    {
        int         liCree;
        WDContexte  loContexte        = ContextRegistry.openContext(asNomFonction_9);
        boolean     lbCree            = true;
        String      lsRepertoriDesti;

        WDEntier    loRetour;

        try
        {
            // A number such as 0 gives lbCree false and the application directory; any nonzero
            // number gives true.
            if(pvRepertoireDestination.isNumerique())
            {
                liCree              = pvRepertoireDestination.getInt();
                lbCree              = (liCree==0)?false:true;
                lsRepertoriDesti    = FileUtils.getRepertoireApplication();
            }
            else
            {
                lsRepertoriDesti = pvRepertoireDestination.getString();
                lbCree = true;
            }

            // The flag comes before the directory in the writeDefault call.
            loRetour = new WDEntier( FileManager.writeDefault(pasNomZip, lbCree, lsRepertoriDesti) );
        }
        catch (FileException e)
        {
            WDErreurManager.signalNonFatalWithCode(loContexte, e.getMessage(), e.getCode());
            loRetour = new WDEntier(e.getCode());
        }
        finally
        {
            loContexte.finExecFoncWL();
        }

        return loRetour;
    }
    
    public static WDEntier zipExtraitTout( String pasNomZip , WDObjet pvRepertoireDestination , int piTypeExtraction )
    {
        return zipExtraitTout(pasNomZip, pvRepertoireDestination);
    }

    public static WDEntier zipFerme( String pasNomZip )
    {
        WDEntier  loRetour;
        WDContexte  loContexte = ContextRegistry.openContext(asNomFonction_10);
        try
        {
            // The result of FileManager.close becomes the return code; a failure returns the
            // FileException code instead.
            loRetour = new WDEntier( FileManager.close(pasNomZip) );
        }
        catch (FileException e)
        {
            WDErreurManager.signalNonFatalWithCode(loContexte, e.getMessage(), e.getCode());
            loRetour = new WDEntier(e.getCode());
        }
        finally
        {
            loContexte.finExecFoncWL();
        }

        return loRetour;
    }

    public static WDChaine zipFichierEnCours( String pasNomZip )
    {
        WDContexte loContexte = ContextRegistry.openContext(asNomFonction_7);
        try
        {
            // Returns whatever path FileManager.getPath gives for this archive name; nothing is
            // caught here.
            return new WDChaine( FileManager.getPath(pasNomZip) );
        }
        finally
        {
            loContexte.finExecFoncWL();
        }
    }

    public static WDChaine zipInfoFichier( String pasNomZip, WDObjet pvFichier )
    {
        WDContexte  loContexte   = ContextRegistry.openContext(asNomFonction_4);
        WDChaine    loRetour;
        String  lsValeur      = "";

        try
        {
            // The numeric branch passes lsValeur, which is always empty here, as the name; the
            // string branch passes index -1 with the string.
            if(pvFichier.isNumerique())
            {
                loRetour = new WDChaine( FileManager.readString(pasNomZip,pvFichier.getInt(),lsValeur) );
            }
            else
            {
                loRetour = new WDChaine( FileManager.readString(pasNomZip,-1,pvFichier.getString()) );
            }
        }
        finally
        {
            loContexte.finExecFoncWL();
        }

        return loRetour;
    }

    public static WDChaine zipListeFichier( String pasNomZip )
    {
        WDContexte loContexte = ContextRegistry.openContext(asNomFonction_14);
        try
        {
            // The listing string is returned as produced by FileManager.getContent; any exception
            // propagates after the context closes.
            return new WDChaine( FileManager.getContent(pasNomZip) );
        }
        finally
        {
            loContexte.finExecFoncWL();
        }
    }

    /**
     * Opens no context: it only maps an error number, such as a code returned by the other
     * methods, to its message.
     */
    public static WDChaine zipMsgErreur(int anNumErreur )
    {
        String lsMsgErreur = FileManager.getErrorMessage(anNumErreur);
        return new WDChaine(lsMsgErreur);
    }

    public static WDEntier zipNbFichier( String pasNomZip )
    {  
        WDContexte loContexte = ContextRegistry.openContext(asNomFonction_16);
        try
        {
            // Exceptions from getCount are not caught; the context is still closed by the finally
            // block.
            return new WDEntier(FileManager.getCount(pasNomZip));
        }
        finally
        {
            loContexte.finExecFoncWL();
        }
    }

    public static WDEntier zipNiveauCompression( String pasNomZip, int piNiveauCompression)
    {
        WDContexte  loContexte = ContextRegistry.openContext(asNomFonction_15);
        try
        {
            // Returns FileManager.setLevel's result unchanged; nothing is caught.
            return new WDEntier(FileManager.setLevel(pasNomZip,piNiveauCompression));
        }
        finally
        {
            loContexte.finExecFoncWL();
        }
    }

    public static WDEntier zipOuvre( String pasNomZip , String pasRepertoire )
    {
        // Default opening mode 3.
        return zipOuvre( pasNomZip , pasRepertoire , 3 );
    }

    public static WDEntier zipOuvre( String pasNomZip , String pasRepertoire , int piModeOuverture )
    {
        WDEntier    loRetour;
        WDContexte  loContexte = ContextRegistry.openContext(asNomFonction_1);

        try
        {
            // The fourth argument to FileManager.open is always false from this class.
            loRetour = new WDEntier( FileManager.open(pasNomZip,pasRepertoire,piModeOuverture,false) );
        }
        catch (FileException e)
        {
            WDErreurManager.signalNonFatalWithCode(loContexte, e.getMessage(), e.getCode());
            loRetour = new WDEntier(e.getCode());
        }
        finally
        {
            loContexte.finExecFoncWL();
        }

        return loRetour;
    }

    public static WDEntier zipSupprimeFichier( String pasNomZip, WDObjet pvFichier )
    {
        WDContexte  loContexte   = ContextRegistry.openContext(asNomFonction_6);
        WDEntier    loRetour;

        try
        {
            // Index and name are mutually exclusive: an index goes with an empty name, and a name
            // goes with index -1.
            if(pvFichier.isNumerique())
            {
                loRetour = new WDEntier( FileManager.writeValue(pasNomZip, pvFichier.getInt(), "") );
            }
            else
            {
                loRetour = new WDEntier( FileManager.writeValue(pasNomZip,-1,pvFichier.getString()) );
            }
        }
        catch (FileException e)
        {
            WDErreurManager.signalNonFatalWithCode(loContexte, e.getMessage(), e.getCode());
            loRetour = new WDEntier(e.getCode());
        }
        finally
        {
            loContexte.finExecFoncWL();
        }

        return loRetour;
    }

    public static WDEntier zipSupprimeListeFichier( String pasNomZip, String pasRespectiveListFichier )
    {
        WDContexte  loContexte   = ContextRegistry.openContext(asNomFonction_17);
        WDEntier loRetour;

        try
        {
            // The whole list string goes to FileManager.removeValue; the result or the error code
            // is returned.
            loRetour = new WDEntier( FileManager.removeValue(pasNomZip, pasRespectiveListFichier) );
        }
        catch (FileException e)
        {
            WDErreurManager.signalNonFatalWithCode(loContexte, e.getMessage(), e.getCode());
            loRetour = new WDEntier(e.getCode());
        }
        finally
        {
            loContexte.finExecFoncWL();
        }

        return loRetour;
    }

    public static WDEntier zipSupprimeTout( String pasNomZip )
    {
        WDEntier    loRetour;
        WDContexte  loContexte = ContextRegistry.openContext(asNomFonction_12);
        try
        {
            // The outcome of deleteFile for the whole archive becomes the return code.
            loRetour = new WDEntier( FileManager.deleteFile(pasNomZip) );
        }
        catch (FileException e)
        {
            WDErreurManager.signalNonFatalWithCode(loContexte, e.getMessage(), e.getCode());
            loRetour = new WDEntier(e.getCode());
        }

        finally
        {
            loContexte.finExecFoncWL();
        }

        return loRetour;
    }

    public static WDEntier8 zipTaille( String pasNomZip )
    {
        // Default pbCompress false.
        return zipTaille(pasNomZip, false);
    }

    public static WDEntier8 zipTaille( String pasNomZip , boolean pbCompress )
    {
        WDEntier8   loRetour;
        WDContexte  loContexte = ContextRegistry.openContext(asNomFonction_13);

        try
        {
            // The result is a 64-bit WDEntier8, so large archive sizes are not cut to int.
            loRetour = new WDEntier8(FileManager.readLongDefault(pasNomZip, pbCompress));
        }
        finally
        {
            loContexte.finExecFoncWL();
        }

        return loRetour;
    }

    public static WDEntier8 zipTailleFichier( String pasNomZip, WDObjet vFichier)
    {
        // Default pbCompress false.
        return zipTailleFichier(pasNomZip, vFichier, false);
    }

    public static WDEntier8 zipTailleFichier( String pasNomZip, WDObjet vFichier, boolean pbCompress )
    {
        WDEntier8   loRetour;
        // Shares its context name field with zipTaille.
        WDContexte  loContexte = ContextRegistry.openContext(asNomFonction_13);

        try
        {
            // Same index-or-name selection as the other per-file methods: a number with an empty
            // name, or -1 with a string.
            if(vFichier.isNumerique())
            {
                loRetour = new WDEntier8(FileManager.readLong(pasNomZip, vFichier.getInt(), "", pbCompress));
            }
            else
            {
                loRetour = new WDEntier8(FileManager.readLong(pasNomZip, -1, vFichier.getString(), pbCompress));
            }
        }
        finally
        {
            loContexte.finExecFoncWL();
        }

        return loRetour;
    }

    // XORs each character with a repeating five-value key
    private static String decode(char ac[])
    {
        // The array is changed in place, so the caller's char array holds the result afterwards;
        // XOR undoes itself, so applying the same key twice restores the input.
        int i = ac.length;
        for(int j = 0; i > j; j++)
        {
            char c = ac[j];
            int k;
            // The key position is the character index modulo 5: for example, index 7 gives 7 % 5 =
            // 2 and uses the third key value, while index 5 starts the key again at the first
            // value.
            switch(j % 5)
            {
            case 0:
                k = 26;
                break;

            case 1:
                k = 27;
                break;

            case 2:
                k = 12;
                break;

            case 3:
                k = 48;
                break;

            default:
                k = 101;
                break;
            }
            // The cast back to char keeps the low 16 bits, and since the key values are small,
            // only low bits of each character change.
            ac[j] = (char)(c ^ k);
        }
        // Interning makes equal decoded strings share one instance.
        return (new String(ac)).intern();
    }

    private static char[] toCharArray(String s)
    {
        // Works on a fresh array from String.toCharArray, so decode's in-place changes never
        // affect the source string.
        char ac[] = s.toCharArray();
        // Only a one-character input gets this extra XOR with 'e' before decode; empty and longer
        // inputs pass through unchanged.
        if(ac.length == 1)
            ac[0] ^= 'e';
        return ac;
    }
}
