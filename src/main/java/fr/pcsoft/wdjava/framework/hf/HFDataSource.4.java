package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.api.WDHF.HyperFileRemote;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDIOException;
import fr.pcsoft.wdjava.framework.hf.rmi.HFRemoteCall;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

/*
 * Classe de base des fichiers et requêtes HF
 */
public class HFDataSource extends WDDataAccess implements ItemLookup, HFOperationsBase
{
    // Chaînes chiffrées de la classe
    private static final String[] messages;

    // Description des colonnes du fichier HF
    protected LinkedHashMap columns = new LinkedHashMap();

    // Colonne courante dans le fichier HF
    protected Column currentColumn = null;

    // Position du curseur de lecture sur les enregistrements
    protected int position = 0;

    // Etat du fichier HF concernant son ouverture
    protected boolean isOpen = false;

    protected boolean readOnly = false;

    protected boolean active2 = true;

    // Valeurs courantes du fichier HF
    protected Object[] values = null;

    // Valeurs lues du fichier HF
    protected Object[] results = null;

    // Valeurs sauvegardées du fichier HF
    protected Object[] cache2 = null;

    // Enregistrement courant du fichier HF
    protected Column currentRecord = null;

    // Reference vers la connexion
    protected HyperFileRemote connectionHandle = null;

    // Mode d'ouverture du fichier HF (2 : requête)
    protected byte mode = 0;

    // Identifiant du fichier HF ou de la requête auprès du moteur
    long handle;

    // Noms des fichiers et requêtes enregistrés dans la session
    private ArrayList pendingList;

    // Code du dernier état examiné
    private int kind;

    /**
     * Trace une erreur en y joignant le pilote et la source de la connexion
     */
    private final void traceError(int code, String message, String details)
    {
      // The driver and source stay empty when no connection is found, so the error is still
      // logged.
      String driver="";
      String connex="";

      WDHF_Connexion connexion=getConnection("",false,false);
      if(connexion!=null){
        driver=connexion.getDriverJDBC();
        connex=connexion._getSourceConnexion();
      }

      HFOperations.logError(code,message,getName(),details,driver,connex);
    }

    /**
     * Enregistre le fichier ou la requête donné dans la session courante
     */
    private void addRecord(HFDataSource ds)
    {
        if(pendingList==null)
            pendingList=new ArrayList();

        // Names are lower-cased and normalized before being stored, so later lookups ignore case.
        pendingList.add(ByteUtils.normalize(ds.getName().toLowerCase()));

        // les fichiers et requêtes HF sont regroupés dans des listes séparées
        if(ds.isRequete())
        {
            // Queries go to their own list in the session; the cast requires every query source to
            // be an HFFileSource.
            HFSession.getCurrent().addQuery((HFFileSource)ds);
            return;
        }
        HFSession.getCurrent().addFile(ds);
    }

    /**
     * Lit un enregistrement à partir de la position donnée
     *
     * @param frodId
     *            position de départ
     * @param command
     *            sens de lecture
     * @return TRUE si la lecture a réussi et l'état lu est positionné
     */
    private boolean executeRecordOp(long frodId, int command)
    {
      HyperFileRemote session=getSession();
      boolean b=false;

      try
      {
        // Mode 2 marks a query, which is read through the remote session; any other mode reads a
        // file through the HyperFile interface.
        if(mode==2) // cas d'une requête
        {
            HFRemoteCall frod=session.getRecordCursor(handle,frodId,command);
            b=restoreState(frod,frod.isSuccess());
        }
        else // cas d'un fichier HF
        {
            b=asHyperFile().readRecord(handle,frodId,command);
            if(b)
              refresh();
            // The read-only and active flags are refreshed after every file read, whether or not
            // the read succeeded.
            readOnly=asHyperFile().isReadOnly(handle);
            active2=asHyperFile().isActive(handle);
        }

        // If an exception is caught first, this check is skipped and false is returned without
        // connection-error handling.
        if(!b)
        {
            HFOperations.handleConnectionError(getSession());
        }
      }
      catch(SerializableWDException exception) {
          WDErreurManager.reportException(exception);
      }
      catch(WDIOException exception) {
          WDErreurManager.reportException(exception);
      }

      return b && readOnly;
    }

    /**
     * Copie le tableau donné
     *
     * @param source
     *            Tableau à copier
     * @return Copie du tableau, ou null si le tableau est null
     */
    private Object[] copyArray(Object[] source)
    {
        Object[] dest;

        if(source==null)
        {
            dest=null;
        }
        else
        {
            dest=new Object[source.length];
            // This is a shallow copy: the new array holds the same element objects.
            System.arraycopy(source, 0, dest, 0, source.length);
        }
        return dest;
    }

    /**
     * Libère les ressources du moteur associées au fichier ou à la requête
     */
    private void releaseRecords()
    {
        // A handle of -1 means the engine resources have already been released.
        if(connectionHandle!=null && handle!=-1L)
        {
          if(mode==2){
                try
                {
                  getSession().release(handle);
                  return;
                }
                catch (WDIOException e)
                {
                    WDErreurManager.reportException(e);
                    return;
                }
                catch (SerializableWDException e)
                {
                    WDErreurManager.reportException(e);
                    return;
                }
          }

          // Only columns that still hold a field handle are collected, and each is marked released
          // (-1) as it is gathered.
          long[] fcs=new long[columns.size()];
          int index=0;

          for(Column col : (Collection<Column>)columns.values())
          {
            if(col.getFieldHandle()!=-1L)
            {
                fcs[index]=col.getItemId();
                col.setFieldHandle(-1L);
                index++;
            }
          }
          long[] finalFcs;
          // The array is trimmed to the collected count, e.g. 5 columns with 3 open handles gives
          // an array of 3.
          if(index<fcs.length)
          {
            finalFcs=new long[index];
            System.arraycopy(fcs, 0, finalFcs, 0, index);
          }
          else
            finalFcs=fcs;

          try
          {
            asHyperFile().releaseItems(finalFcs);
            asHyperFile().releaseCursor(handle);
          }
          catch (WDException e)
          {
            WDErreurManager.throwMessage(e.getMessage());
          }
          finally{
            // The handle is reset even when the release fails, so a second call does nothing.
            handle=-1L;
          }
        }
    }

    /**
     * Sauvegarde l'etat du jeu d'enregistrements
     *
     * @param b
     *            Etat du jeu d'enregistrements
     */
    private void pushState(boolean b)
    {
      // cache2 keeps the same array as values, not a copy, so later writes through values also
      // show in cache2.
      position++;

      isOpen=b;

      // Sauve les valeurs courantes
      cache2=values;
    }

    /**
     * Lit l'enregistrement suivant, ou la valeur de la colonne donnée.<br>
     *
     * @param column
     *            Colonne à lire, null pour l'enregistrement suivant
     */
    private boolean readRecord(Column column)
    {
      boolean  b=false;
      HyperFileRemote session=getSession();

      try
      {
        if(mode==2){
          // cas d'une requête
          HFRemoteCall frod;
          // With no column the whole next record is read; otherwise only the value at the column's
          // index is fetched.
          if(column==null){
            frod=session.getNext(handle);
          }else{
            frod=session.getRecordAt(handle,column.getIndex());
          }

          if(frod!=null)
          {
            b=frod.isSuccess();
            // A null reply leaves b false, which leads to connection-error handling below.
            if(b)
            {
              if(column==null)
                results=frod.getValues();
              else
                results[column.getIndex()]=frod.getValues()[0];
            }
          }
          if(!b)
            HFOperations.handleConnectionError(session);

        }else{ // cas des fichiers

          if(column==null)
          {
            b=asHyperFile().readNext(handle);
            if(b)
              refresh();
          }
          else
          {
            long frcId=column.getItemId();
            try
            {
              b=asHyperFile().readRecordById(handle,frcId);
            }
            catch(IllegalArgumentException e)
            {
              // identifiant périmé : on le recherche à nouveau
              frcId=asHyperFile().findItemId(handle,column.getItemReference());
              // The id found again is stored on the column, so later reads use it directly.
              column.setFieldHandle(frcId);
              b=asHyperFile().readRecordById(handle,frcId);
            }

            // results must already be allocated, because only one slot is written here.
            if(b)
              results[column.getIndex()]=asHyperFile().readItemValue(handle,column);

          }
        }
        if(!b)
        {
            HFOperations.handleConnectionError(getSession());
        }
      }
      catch(WDIOException exception) {
          WDErreurManager.reportException(exception);
      }
      catch(SerializableWDException exception) {
          WDErreurManager.reportException(exception);
      }

      return b;
    }

    /**
     * Teste la validité d'un nom de fichier HF
     *
     * @return Etat de la confirmation sur le nom
     */
    private boolean checkName(String name)
    {
      boolean b;

      try {
          // When an exception is raised it is reported and the name counts as valid, so no
          // connection error is handled afterwards.
          b=getSession().isValidName(name);
      } catch(WDIOException exception) {
          WDErreurManager.reportException(exception);
          b=true;
      } catch(SerializableWDException exception) {
          WDErreurManager.reportException(exception);
          b=true;
      }

      if(!b)
        HFOperations.handleConnectionError(getSession());

      return b;
    }

    /**
     * Trace la requête donnée
     *
     * @param request
     *            La requête
     */
    private final void sendQuery(String request)
    {
      logError(request,"",0,"");
    }

    /**
     * Convertit la chaîne issue d'un format liste en tableau<br>
     *
     * @param command
     *            Chaîne à convertir
     * @return Tableau des valeurs extraites
     */
    private String[] parseList(String command)
    {
      String source="";

      // Input must start with SAUT_LIGNE; anything else, including an empty string, yields the
      // split of an empty source.
      if(!command.equals("") && command.charAt(0)==HFOperationsBase.SAUT_LIGNE)
      {
        String[] sourceList=ByteUtils.split(command.substring(1,command.length()),String.valueOf(HFOperationsBase.PARAM_SEPARATOR2));
        for(int i=0;i<sourceList.length;++i)
        {
            String[] paramList=ByteUtils.split(sourceList[i],String.valueOf(HFOperationsBase.SULIGNE));
            // Each entry is split on SULIGNE and only its second field is kept; entries with a
            // single field are skipped. Example: SAUT_LIGNE "a" SULIGNE "x" PARAM_SEPARATOR2 "b"
            // SULIGNE "y" gives ["x", "y"].
            if(paramList.length>1)
            {
              if(source.equals(""))
                source=paramList[1];
              else
                source+=HFOperationsBase.SULIGNE+paramList[1];
            }
        }
      }

      return ByteUtils.split(source,String.valueOf(HFOperationsBase.SULIGNE));
    }

    /**
     * Déchiffre une chaîne encodée par XOR
     */
    private static String decodeChars(char[] buffer)
    {
      char c;
      int key;
      for(int i=0,n=buffer.length;i<n;++i)
      {
        c=buffer[i];
        // The key cycles every five characters; XOR with the same key restores the original
        // character.
        switch(i%5)
        {
          case 0:key='W';break;
          case 1:key=0x04;break;
          case 2:key=0x1F;break;
          case 3:key=0x5C;break;
          default:key='s';break;
        }

        buffer[i]=(char)(key^c);
      }

      // Interning lets equal decoded strings share one instance.
      return new String(buffer).intern();
    }

    /**
     * Prépare la chaîne en vue du déchiffrage
     *
     * @param str
     *            Chaîne à préparer
     * @return Le tableau de caractères associé
     */
    private static char[] toCharArray(String str)
    {
      char[] buffer=str.toCharArray();

      if(buffer.length<2)
        buffer[0]^='s';

      return buffer;
    }

    /**
     * Met à jour l'enregistrement courant dans le fichier HF<br/>
     *
     * @return Etat de la réussite de la mise à jour sur l'enregistrement courant
     */
    public boolean update()
    {
      boolean b=false;
      StringBuffer statement=new StringBuffer(messages[21]).append(getDisplayText());
      StringBuffer clause=new StringBuffer(messages[20]);
      boolean firstClause=false;

      // Excluded and generated columns never take part in the condition.
      for(Column column : (Collection<Column>)columns.values())
      {
        if(!column.isExcluded() && !column.isGenerated())
        {
          // une clé suffit à désigner l'enregistrement
          if(column.isUniqueKey() || column.isPrimaryKey())
          {
            // A unique or primary key replaces every condition built so far and ends the loop, so
            // the record is matched on that key alone.
            clause=new StringBuffer(messages[20]).append(buildCondition(column,values[column.getIndex()],
                                                         1,
                                                         true,true,true));
            break;
          }

          // firstClause becomes true after the first condition, so the separator goes only between
          // conditions.
          if(firstClause)
            clause.append(messages[7]);

          firstClause=true;

          clause.append(buildCondition(column,values[column.getIndex()],
                        1,
                        true,true,true));
        }
      }

      // The closing parenthesis is appended after the clause in every case.
      statement.append(clause.toString()).append(")");
      WDHF_Connexion session=getConnection("",true,true);

      if(session!=null)
      {
        if(!session.getDBAccess().execute(statement.toString(),1))
          reportConnectionError(session,"");
        else
          b=true;
      }

      return b;
    }

    /**
     * Retourne la liste des valeurs des colonnes du fichier HF courant<br/>
     *
     * @return La liste des valeurs
     */
    public Object[] getValues()
    {
      // Excluded columns leave null at their index; each column index must lie in 0 to size-1.
      Object[] copy=new Object[columns.size()];

      for(Column column : (Collection<Column>)columns.values())
      {
        if(!column.isExcluded())
          copy[column.getIndex()]=column.getValue();
      }

      return copy;
    }

    /**
     * Obtient l'enregistrement courant
     */
    public Column getCurrentRecord()
    {
      if(currentRecord!=null)
        return currentRecord;

      if(currentColumn!=null)
      {
        currentRecord=currentColumn;
        return currentRecord;
      }

      // on retient la colonne d'ordre le plus élevé
      for(Column column : (Collection<Column>)columns.values())
      {
        // The comparison is strict, so on equal order the first column met is kept; with no
        // columns the result is null.
        if(currentRecord==null)
          currentRecord=column;
        else
          if(column.getOrder()>currentRecord.getOrder())
            currentRecord=column;
      }

      return currentRecord;
    }

    /**
     * Retourne les valeurs lues lors de la dernière lecture
     */
    public Object[] getResults()
    {
      return results;
    }

    /**
     * Indique si le fichier ou la requête est verrouillé
     *
     * @return TRUE si verrouillé
     */
    public final boolean isLocked()
    {
      return kind==17;
    }

    /**
     * Récupère le nombre d'enregistrements auprès du moteur.<br/>
     *
     * @return Nombre d'enregistrements, 0 si non ouvert, -1 en cas d'erreur
     */
    public int getCount()
    {
      int nb;

      // A closed source returns 0 without querying the engine; an exception gives -1.
      if(isOpen())
      {
        try
        {
            nb=getSession().getRowCount(handle);
        }
        catch(WDIOException exception) {
            WDErreurManager.reportException(exception);
            nb=-1;
        }
        catch(SerializableWDException exception) {
            WDErreurManager.reportException(exception);
            nb=-1;
        }
        // Any negative count, including the -1 set above, triggers connection-error handling.
        if(nb<0)
          HFOperations.handleConnectionError(getSession());
      }
      else
        nb=0;

      return nb;
    }

    public final boolean isValid()
    {
      return active2;
    }
}
