package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDIOException;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class HFDataSource
  extends WDDataAccess
  implements ItemLookup, HFOperationsBase
{
  private static final String SEPARATEUR;

  private static final String[] messages;
  protected String defaultName;
  private String alias="";
  private String chemin=null;
  protected String connectionName="";
  private String abreviation=null;
  protected LinkedHashMap columns=new LinkedHashMap();
  protected Column currentColumn=null;
  protected int position=0;
  protected boolean isOpen=false;
  protected boolean readOnly=false;
  protected boolean active2=true;
  protected Object[] values=null;
  protected Object[] results=null;
  protected Object[] cache2=null;
  protected DisplayLabels cachedResult=null;
  protected boolean active=false;
  protected Column auxSource=null;
  protected Column currentRecord=null;
  protected HashMap cache=null;
  protected Boolean cachedFlag=null;
  protected boolean connected=false;
  protected boolean debugMode=false;
  protected byte mode=0;
  long handle;
  protected boolean ascending;
  protected HFDataSource parent;
  protected boolean autoIncrement;
  private boolean isVisible;
  private int limit;

  /**
   * Clears state for reuse. Columns stay in the map but each is reset. Names are cleared only when
   * resetName is set.
   */
  public void reinitialiser(boolean resetName)
  {
    try
    {
      // Records are released before any flag is reset.
      releaseRecords();

      if(resetName)
      {
        defaultName=null;
        connectionName="";
      }
    }
    catch(SerializableWDException ex)
    {
      throw ex;
    }

    position=0;
    isOpen=false;
    readOnly=false;
    active2=true;
    active=false;
    mode=3;
    limit=16;
    ascending=false;
    connected=false;
    debugMode=false;
    autoIncrement=false;

    isVisible=true;

    if(columns!=null)
    {
      for(Iterator iterator=columns.values().iterator();iterator.hasNext();)
      {
        Column column=(Column)iterator.next();

        if(column!=null)
        {
          try
          {
            column.reset();
          }
          catch(SerializableWDException ex)
          {
            throw ex;
          }
        }
      }
    }

    currentColumn=null;
    if(values!=null)
    {
      for(int i=0,n=values.length;i<n;i++)
      {
        try
        {
          values[i]=null;
        }
        catch(SerializableWDException ex)
        {
          throw ex;
        }
      }
      values=null;
    }

    if(results!=null)
    {
      for(int i=0,n=results.length;i<n;i++)
      {
        try
        {
          results[i]=null;
        }
        catch(SerializableWDException ex)
        {
          throw ex;
        }
      }
      results=null;
    }

    if(cache2!=null)
    {
      for(int i=0,n=cache2.length;i<n;i++)
      {
        try
        {
          cache2[i]=null;
        }
        catch(SerializableWDException ex)
        {
          throw ex;
        }
      }
      cache2=null;
    }

    try
    {
      cachedResult=null;
      auxSource=null;
      currentRecord=null;
      if(cache!=null)
      {
        cache.clear();
        cache=null;
      }
    }
    catch(SerializableWDException ex)
    {
      throw ex;
    }

    cachedFlag=null;
  }

  /**
   * Orders columns for a lookup on target: target first, type 1 keys next, type 2 keys, then plain
   * non-memo columns. A null target gives an empty array. Other key types and memo columns are
   * never listed.
   */
  public Object[] getRubriquesOrdonnees(Column target)
  {
    Object[] result=null;
    Column column=null;

    if(target==null)
    {
      try
      {
        result=new Column[0];
      }
      catch(SerializableWDException ex)
      {
        throw ex;
      }
    }
    else
    {

      ArrayList ordered;
      ArrayList tempList;

      try
      {
        // When an auto-id column is registered, the answer is target plus that column, or target
        // alone if they share a name. The scan below is skipped.
        if(currentColumn!=null)
        {
          if(currentColumn.getName().equals(target.getName()))
          {
            result=new Column[]{target};
          }
          else
          {
            result=new Column[]{target,currentColumn};
          }
          return result;
        }
      }
      catch(SerializableWDException ex)
      {
        throw ex;
      }

      ordered=new ArrayList();
      tempList=new ArrayList();
      ordered.add(target);

      tempList.add(target.getName());
      autoIncrement=true;

      boolean targetPointsCurrent=false;
      int insertAt=-1;

      // Type 1 keys go right after the target, type 2 keys before the first plain column,
      // plain non-memo columns at the end.
      for(Iterator iterator=columns.values().iterator();iterator.hasNext();column=null)
      {
        column=(Column)iterator.next();
        // Stays true while no component of a composite key has been listed yet
        boolean flag=true;

        try
        {
          if(column.getName().equals(target.getName()))
          {
            continue;
          }

          // The first unique column met ends the scan: the result is only target and that column,
          // whatever was gathered before.
          if(column.isUnique())
          {
            try
            {
              if(column.getName().equals(target.getName()))
              {
                return new Column[]{target};
              }
            }
            catch(SerializableWDException ex)
            {
              throw ex;
            }
            return new Column[]{target,column};
          }

          int internalCurrent=column.getKeyType();

          if(internalCurrent==1)
          {
            if(column.isComposite())
            {
              for(Iterator partIterator=column.getComponents();partIterator.hasNext();)
              {
                // A composite key is taken only if none of its components is listed yet. Its
                // component names, not its own name, then go into tempList.
                flag=!tempList.contains(partIterator.next().toString());
                if(!flag)
                {
                  break;
                }
              }

              if(flag)
              {
                // Each type 1 key goes in at index 1, so later ones end up ahead of earlier ones.
                ordered.add(1,column);

                for(Iterator partIterator=column.getComponents();partIterator.hasNext();)
                {
                  tempList.add(partIterator.next().toString());
                }

              }
            }
            else if(!tempList.contains(column.getName()))
            {
              ordered.add(1,column);

              tempList.add(column.getName());
            }

            targetPointsCurrent=true;
          }
          else if(column.getKeyType()==2)
          {
            if(column.isComposite())
            {
              for(Iterator partIterator=column.getComponents();partIterator.hasNext();)
              {
                flag=!tempList.contains(partIterator.next().toString());
                if(!flag)
                {
                  break;
                }
              }

              if(flag)
              {
                // Until a plain column is placed, type 2 keys are appended. After that they go in
                // at insertAt, ahead of the plain columns.
                if(insertAt==-1)
                {
                  ordered.add(column);
                }
                else
                {
                  ordered.add(insertAt,column);
                }

                for(Iterator partIterator=column.getComponents();partIterator.hasNext();)
                {
                  tempList.add(partIterator.next().toString());
                }

              }
            }
            else if(!tempList.contains(column.getName()))
            {
              if(insertAt==-1)
              {
                ordered.add(column);
              }
              else
              {
                ordered.add(insertAt,column);
              }

              tempList.add(column.getName());
            }
          }
          else if(column.getKeyType()==0)
          {
            if((!column.isMemo()) && (!tempList.contains(column.getName())))
            {
              if(insertAt==-1)
              {
                // insertAt is the list size when the first plain column is appended. Later inserts
                // at index 1 do not move it.
                insertAt=ordered.size();
              }
              ordered.add(column);

              tempList.add(column.getName());
            }

          }
        }
        catch(SerializableWDException ex)
        {
          throw ex;
        }
      }
      // True only if at least one type 1 key was met during the scan.
      autoIncrement=targetPointsCurrent;
      result=ordered.toArray();
    }

    return result;
  }

  public void ajouterRubrique(Column r)
  {
    // Columns are keyed by lower-cased, normalized name, so names differing only in case share one
    // entry.
    String lcColumnName=ByteUtils.normalize(r.getName().toLowerCase());
    try
    {
      // The index is the map size before insertion. A duplicate name replaces the entry but still
      // takes a new index.
      r.setIndex(columns.size());

      columns.put(lcColumnName,r);

      if(r.isAutoId())
      {
        // The last auto-id column added becomes currentColumn.
        currentColumn=r;
      }
    }
    catch(SerializableWDException ex)
    {
      throw ex;
    }
    r.setSource(this);
  }


  public void ajouterChemin(String chaine)
  {
    try
    {
      // When connected, each call appends to the path with SEPARATEUR, starting from the table
      // name. Otherwise the path is replaced.
      if(connected)
      {
        if(chemin==null)
        {
          chemin=getName()+SEPARATEUR+chaine;
        }
        else
        {
          chemin=chemin+SEPARATEUR+chaine;
        }
      }
      else
      {
        chemin=chaine;
      }
    }
    catch(SerializableWDException ex)
    {
      throw ex;
    }

  }


  /**
   * Builds one statement: a column list from results, then a condition built from values. Both
   * arrays must be non-null and indexed by Column.getIndex().
   */
  public boolean executerInsertion(boolean validate)
  {
    StringBuffer buffer=new StringBuffer(messages[80]).append(getText()).append(messages[77]);

    StringBuffer sbConditions=new StringBuffer(messages[20]);
    LinkedList params=new LinkedList();
    boolean conditionExiste=false;
    int i=0;
    for(Column r:(Collection<Column>)columns.values())
    {
      try
      {
        if(r.isComposite())
        {
          continue;
        }

        if(r.isAutoId())
        {
          long l=0;
          // The auto-id value may be a Number or text parsed through WDEntier.
          if(results[r.getIndex()] instanceof Number)
          {
            l=((Number)results[r.getIndex()]).longValue();
          }
          else
          {
            l=(new WDEntier(results[r.getIndex()].toString())).getInt();
          }
          // With validate, a negative auto-id stops the insertion before any SQL runs.
          if((validate) && (l<0))
          {
            sendQuery(WDMSG.formatMessage2(messages[11],String.valueOf(l),getName()));
            return false;
          }
          // Without validate, the auto-id is kept out of the column list and becomes the only
          // condition.
          if(!validate)
          {
            sbConditions=new StringBuffer(messages[20]).append(buildCondition(r,values[r.getIndex()],1,true,true,true));
            conditionExiste=true;
            continue;
          }
        }

        // i counts only columns written, so the first written column gets no separator even if
        // earlier ones were skipped.
        if(i>0)
        {
          buffer.append(messages[13]);
        }

        // Type 30 values are passed as parameters when they are strings
        if(r.getDataType()==30)
        {
          Object o=results[r.getIndex()];
          if((o!=null) && (o instanceof WDChaine))
          {
            params.add(o);
            buffer.append(r.getSqlName(true,null)).append(messages[76]);
          }
          else
          {
            buffer.append(r.getSqlName(true,null)).append(messages[78]);
          }
        }
        else
        {
          buffer.append(buildCondition(r,results[r.getIndex()],1,true,false,true));
        }

        // An auto-id or unique column replaces all conditions gathered so far with its own. Plain
        // columns add to the condition only until that happens.
        if((r.isAutoId()) || (r.isUnique()))
        {
          conditionExiste=true;
          sbConditions=new StringBuffer(messages[20]).append(buildCondition(r,values[r.getIndex()],1,true,true,true));
        }
        else if(!conditionExiste)
        {
          if(r.getDataType()!=30)
          {
            if(i!=0)
            {
              sbConditions.append(messages[7]);
            }
            sbConditions.append(buildCondition(r,values[r.getIndex()],1,true,true,true));
          }
        }

        i++;
      }
      catch(SerializableWDException ex)
      {
        throw ex;
      }

    }
    buffer.append(sbConditions.toString()).append(")");

    WDHF_Connexion conn=getConnection("",true,true);
    if(conn!=null)
    {
      try
      {
        // With validate, a type 3 base is refused before executing.
        if((validate) && (conn._getTypeBase()==3))
        {
          sendQuery(WDMSG.getFormattedMessage3(messages[79]));
          return false;
        }
      }
      catch(SerializableWDException ex)
      {
        throw ex;
      }

      try
      {
        boolean b1=conn.getDBAccess().execute(buffer.toString(),1,params.toArray());
        if(!b1)
        {
          // The error is reported here; the caller only gets false.
          reportConnectionError(conn,"");
        }

        return b1;
      }
      catch(SerializableWDException ex)
      {
        throw ex;
      }

    }
    // No connection means nothing is executed.
    return false;
  }


  @Override
  public WDEntier getType()
  {
    return new WDEntier(72);
  }


  public void setAbreviation(String abreviation)
  {
    this.abreviation=abreviation;
  }


  public HFDataSource ajouterTable(String nom)
    throws WDException
  {
    // A name already known to the current session is rejected.
    if((HFSession.getCurrent()).findTableNormalized(nom)!=null)
    {
      WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[75],nom));
    }

    HFDataSource table=copyWithName(nom);
    // The copy is linked to this source and registered as one of its records.
    table.setParent(this);
    addRecord(table);
    return table;
  }


  /**
   * Each column is released before the map is emptied.
   */
  final void libererRubriques()
  {
    if(columns!=null)
    {
      for(Iterator iterator=columns.values().iterator();iterator.hasNext();)
      {
        Column r=(Column)iterator.next();

        if(r!=null)
        {
          try
          {
            r.release();
          }
          catch(SerializableWDException ex)
          {
            throw ex;
          }
        }
      }
      columns.clear();
    }
  }

  public void setAscending(boolean ascending)
  {
    this.ascending=ascending;
  }

  public boolean miseAJourValeur(Column r)
  {
    boolean valid=true;
    try
    {
      // results is filled from getValues() on first use.
      if(results==null)
      {
        results=getValues();
      }
    }
    catch(SerializableWDException ex)
    {
      throw ex;
    }

    try
    {
      if(isOpen())
      {
        valid=readRecord(r);
      }
      else
      {
        // With the source closed, a null column reloads every value; otherwise only that column's
        // slot is copied.
        if(r==null)
        {
          try
          {
            results=getValues();
          }
          catch(SerializableWDException ex)
          {
            throw ex;
          }
        }
        else
        {
          results[r.getIndex()]=r.getValue();
        }
        // Set only on the closed path. getNouvelEnregistrement reports it while the source is
        // closed.
        isVisible=true;
      }
    }
    catch(SerializableWDException ex)
    {
      throw ex;
    }

    return valid;
  }

  @Override
  public WDChaine getAbreviation()
  {
    return new WDChaine(abreviation!=null?abreviation:"");
  }

  @Override
  public WDChaine getBaseDeDonnees()
  {
    WDHF_Connexion conn=getConnection(connectionName,false,false);
    return new WDChaine(conn!=null?conn._getBaseDeDonneesConnexion():"");
  }

  @Override
  public WDObjet getBorneMax()
  {
    // Empty when no cachedResult is held; the same holds for getBorneMin.
    return new WDChaine(cachedResult!=null?cachedResult.getHint():"");
  }

  @Override
  public WDObjet getBorneMin()
  {
    return new WDChaine(cachedResult!=null?cachedResult.getTooltip():"");
  }

  @Override
  public WDChaine getConditionFiltre()
  {
    // Relies on cachedResult being non-null whenever isActive() is true.
    return new WDChaine(isActive()?cachedResult.getTitle():"");
  }

  @Override
  public WDChaine getConnexion()
  {
    return new WDChaine(getConnectionName());
  }

  @Override
  public WDObjet getElement(String name)
  {
    WDObjet obj=chercherSousElement(name);
    if(obj==null)
    {
      WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[22],name,getName()));
      obj=null;
    }

    return obj;
  }

  @Override
  public WDBooleen getFiltreAvecBornes()
  {
    return new WDBooleen((cachedResult!=null) && (cachedResult.hasTooltipOrHint()));
  }

  @Override
  public String getMessageAccesPropieteInterdite(String propertyName)
  {
    return WDMSG.formatMessage2(messages[69],propertyName,getName());
  }

  @Override
  public String getMessageLecturePropieteInterdite(String propertyName)
  {
    return WDMSG.formatMessage2(messages[28],propertyName,getName());
  }

  @Override
  public WDEntier getNbRubrique()
  {
    return new WDEntier(columns.size());
  }

  @Override
  public WDEntier getNbRubriqueCle()
  {
    int i=0;

    for(Iterator iterator=columns.values().iterator();iterator.hasNext();)
    {
      Column r=(Column)iterator.next();
      try
      {
        // A composite key counts once, as a single entry.
        i=r.isKey()?i+1:i;
      }
      catch(SerializableWDException ex)
      {
        throw ex;
      }
    }

    return new WDEntier(i);
  }

  @Override
  public WDEntier getNbRubriqueMemo()
  {
    int i=0;

    for(Iterator iterator=columns.values().iterator();iterator.hasNext();)
    {
      Column r=(Column)iterator.next();
      try
      {
        i=r.isMemo()?i+1:i;
      }
      catch(SerializableWDException ex)
      {
        throw ex;
      }
    }

    return new WDEntier(i);
  }

  @Override
  public WDChaine getNom()
  {
    return new WDChaine(getName());
  }

  @Override
  public WDChaine getNomDecrit()
  {
    // The parent's name is used only when hasParent() holds and a parent is set.
    return new WDChaine(hasParent() && (parent!=null)?parent.getName():getName());
  }

  @Override
  public WDChaine getNomPhysique()
  {
    return new WDChaine(getQualifiedName(false,(Database)null));
  }

  @Override
  public WDChaine getNomPhysiqueDecrit()
  {
    return new WDChaine(alias);
  }

  @Override
  public String getNomSourceDonnees()
  {
    return getName();
  }

  @Override
  public WDBooleen getNouvelEnregistrement()
  {
    boolean bRes=isVisible;

    // Open sources ask the session whether the cursor is at the end. On error the failure is
    // reported and isVisible is returned.
    if(isOpen())
    {
      try
      {
        bRes=getSession().isAtEnd(handle);
      }
      catch(WDIOException fre)
      {
        WDErreurManager.reportException(fre);
      }
      catch(SerializableWDException ex)
      {
        WDErreurManager.reportException(ex);
      }
    }
    return new WDBooleen(bRes);
  }

  @Override
  public WDBooleen getNullSupporte()
  {
    return new WDBooleen(isNullSupporte());
  }
}
