package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.api.WDHF.HyperFileRemote;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDIOException;
import fr.pcsoft.wdjava.framework.hf.rmi.HFRemoteCall;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import java.util.HashMap;

public class HFDataSource extends WDDataAccess implements ItemLookup, HFOperationsBase {
	private static final String[] messages;

	protected Column m_currentColumn = null;
	protected boolean m_readOnly = false;
	protected boolean m_active2 = true;
	protected Object values[] = null;
	protected Object results[] = null;
	protected DisplayLabels m_result = null;
	protected boolean m_active = false;
	protected Column m_aggregateSource = null;
	protected Boolean m_hasPermissionCached = null;
	protected boolean debugMode = false; 
	protected byte mode = 0;

	long handle;

	public String joinValues( Object referents[], boolean useLink ) {
    
	    // Null or empty input yields an empty string, without the leading prefix.
	    if( referents == null || referents.length == 0 )
	      return "";
    
	    StringBuffer rq = new StringBuffer();    
	    rq.append( messages[52] );
    
	    // count holds the items still to come, so no separator follows the last one; with three
	    // referents at most two are added.
	    int count = referents.length;
	    for( int i = 0; i < referents.length; i++ ) {
    
	      count--;
       
	      String str = ((Column)referents[i]).getFilterExpression( useLink );        
	      rq.append( str );    
	      // A column with an empty expression gets no separator after it.
	      if( count > 0 && str.equals( "" ) == false )
	        rq.append( messages[13] );
	    }
	    return rq.toString();
	  }

	  public String buildExpression( Object activeColumns[], boolean useLink, Object values[] ) {
   
	    StringBuffer rq = new StringBuffer();    
	    rq.append( HFDataSource.messages[20] );
    
	    Column lastColumn = null;
	    int cptParentheses = 0;
    
	    for( int i = 0; i < activeColumns.length; i++ ) {
    
	      Column col = (Column)activeColumns[i];    
	      Column remoteCol = null;
    
	      if( col.isGroup() == true ) {
        
	        HashMap map = col.getGroupMembers();
        
	        // Members come in HashMap key order, which is unspecified, so their conditions may
	        // appear in any order between runs.
	        Object names[] = map.keySet().toArray();
	        for( int j = 0; j < names.length; j++ ) {
	          String name = names[j].toString();
          
	          remoteCol = (Column)getGroupByName( name );
	          // The member's enabled flag is set from the group map only while its condition is
	          // built, then put back.
	          boolean state = remoteCol.isEnabled();
	          remoteCol.setEnabled( ((Boolean)map.get( name )).booleanValue() );
          
	          if( lastColumn != null ) {
              // From the second condition on, the previous column is repeated in mode 1 before the
              // new one is opened.
              rq.append( messages[81] );
              rq.append(buildCondition( lastColumn,values[lastColumn.getIndex()],
                     1,useLink,true,false)); 

              rq.append(messages[73] );
              // Each chained condition adds two pending closers, so three plain conditions leave
              // four here plus the final one below, five in all.
              cptParentheses = cptParentheses + 2;
            }
         
            rq.append(
               buildCondition( 
                   remoteCol,
                   values[remoteCol.getIndex()],
                   0,
                   useLink,
                   true,
                   false)); 
          
            remoteCol.setEnabled( state );
     
            lastColumn = remoteCol;
          }
       
            }
          else {
        
            // Relation type 100 is always skipped; type 6 is skipped only after the first column.
            if( col.getRelationType() == 100 )
              continue;
            if( i > 0 ) {
              if( col.getRelationType() == 6 )
                continue;
            }
        
            if( lastColumn != null ) {
              rq.append( messages[81] );
              rq.append(buildCondition( lastColumn,values[lastColumn.getIndex()],
                       1,useLink,true,false)); 
            
              rq.append(messages[73] );
              cptParentheses = cptParentheses + 2;              
            }
       
            rq.append(
              buildCondition( col,values[col.getIndex()],0,useLink,true,false) );
        
            lastColumn = col;
          }
        }
    
	    // close the nested groups opened for each chained condition
	    for( int i = 0; i < cptParentheses; i++ )
         rq.append( ")" );
         
      rq.append( ")" );
    
      String str = rq.toString();

      return str;
  }

	public void reportConnectionError( WDHF_Connexion connection, String etat ) {
	    Database dbWinDev = connection.getDBAccess();
	    switch( dbWinDev.getErrorCode() ) {
	      // Codes 1, 3 and 70018 keep the driver's error code; only code 1 activates the current
	      // session first.
	      case 1:
	        HFSession.getCurrent().setActive( true );
	        HFErrorInfo erreur =
	          new HFErrorInfo(
	        	dbWinDev.getErrorCode(),
	        	WDMSG.formatMessage( messages[3], getName() ),
	        	dbWinDev.getNativeErrorCode(),   
	        	WDMSG.format(
	              messages[6],
	              dbWinDev.getErrorContext(),
	              String.valueOf( dbWinDev.getNativeErrorCode() ),
	              dbWinDev.getErrorDetail() ),
	            getName(),
	            "",
	            connection.getDriverJDBC(),
	            connection._getSourceConnexion());
	        HFSession.getCurrent().addError( erreur );
	        break;
	      case 3:
	        erreur =
	          new HFErrorInfo(
	        	  dbWinDev.getErrorCode(),
	        	  WDMSG.formatMessage( messages[2], getName() ),
	        	  dbWinDev.getNativeErrorCode(),
	        	  WDMSG.format(
	              messages[6],
	              dbWinDev.getErrorContext(),
	              String.valueOf( dbWinDev.getNativeErrorCode() ),
	              dbWinDev.getErrorDetail() ),
	        	  getName(),
	        	  "",
	        	  connection.getDriverJDBC(),
	        	  connection._getSourceConnexion() );
	        HFSession.getCurrent().addError( erreur );
	        break;
	      case 70018:
	        erreur =
	          new HFErrorInfo(
	        	  dbWinDev.getErrorCode(),
	        	  WDMSG.formatMessage( messages[5], getName() ),
	        	  dbWinDev.getNativeErrorCode(),   
	        	  WDMSG.format(
	              messages[6],
	              dbWinDev.getErrorContext(),
	              String.valueOf( dbWinDev.getNativeErrorCode() ),
	              dbWinDev.getErrorDetail() ),
	            getName(),
	            "",
	            connection.getDriverJDBC(),
	            connection._getSourceConnexion());
	        HFSession.getCurrent().addError( erreur );
	        break;
	      default:
	        String detail = dbWinDev.getErrorDetail();
	        String text = null;
	        // etat must not be null; an empty one selects the fallback message.
	        if( etat.equals( "") == false )
	          text = WDMSG.formatMessage( messages[1], etat );
	        else
	          text = WDMSG.getMessage( messages[4] );
	        // The detail is appended to the text only when it is non-empty.
	        if( detail != null && detail.equals("") == false )
	          text = ByteUtils.join( new String[]{
	              text, detail } );
	        erreur =
	          new HFErrorInfo(
	            73001,
	            text,
	            dbWinDev.getNativeErrorCode(),
	            WDMSG.format(
	              messages[6],
	              dbWinDev.getErrorContext(),
	              String.valueOf(dbWinDev.getNativeErrorCode()),
	              detail ),
	            getName(),
	            "",
	            connection.getDriverJDBC(),
	            connection._getSourceConnexion() );
	        HFSession.getCurrent().addError( erreur );
	        break;
	    }   
	}

	public void setArguments( Object parameters[] ) {
	    // The array is kept as given, so later changes by the caller are seen here.
	    results = parameters;
	}

	protected final boolean isActive() {
	    // Both a result and the active flag are needed.
	    return ((m_result != null) 
	    		&& m_active);
	} 

	 public boolean updateRow( int row, int visible ) {
	        Integer position = new Integer( row );
	          Item item = getItemById( position );
	          // An unknown row returns false without opening anything.
	          return item == null ? false : open( position,item,visible );
	  }
	    
	    public boolean sendRequest( int reason, String information, String filterMode ) {
	      if( isOpen() == true  ) {
	        try {
	          HyperFileRemote session = getSession();
	          boolean result = session.checkFieldRange( handle,reason,information,filterMode );
	          if( !result )
	            HFOperations.handleConnectionError( session );
	          return result;
	        }
	        catch( WDIOException e ) {
	          WDErreurManager.reportException( e );
	        } catch (SerializableWDException e) {
	        	WDErreurManager.reportException( e );
	        	}
	      }
	      // Reached when the source is closed or the remote call threw; both end with this generic
	      // error and false.
	      HFSession.getCurrent().addError(
	        new HFErrorInfo(
	        		73001,
	            WDMSG.formatMessage(
	              messages[24],
	              WDMSG.format(
	                    messages[38] ) ),
	            getName() ) );
	      return false;
	    }   
	    
	    public boolean executeFlags( long request ) {     
	      boolean generateEvents = false;
	      
	      // Either bit 0x100 or 0x400 turns on events; bit 0x40 selects the state pushed after a
	      // successful update.
	      if(((request & 0x100L)==256L) ||
	         ((request & 0x400L)==1024L))
	            generateEvents = true;
	      
	      boolean state = false;
	      if(((request & 0x40L)==64L))
	    	  state = true;
	      // Values are loaded even when the source is open and they go unused.
	      if(results==null)
	          results = getValues();     
	      
	      if( isOpen() ) 
	          return executeStatement( (int)request,generateEvents );
	    
	    
	      if( debugMode == true ) 
	          sendQuery( WDMSG.formatMessage( messages[25], getName() ) );   
	      
	      boolean result = executeUpdate( results,generateEvents );
	    
	      // A copy is stored, so later edits to results do not change the saved parameters.
	      if( result ) 
	          setParams( copyArray( results ),false );
	      if( result )
	        pushState( state );
	    
	      return result;
	    }
	    
	    public boolean executeCommand(long op, long rowId) {
	        boolean result = false;
	        if( isOpen() == true ) {
	          try {
	        	// The row id is narrowed to int for the remote call.
	        	result = getSession().isSameRecordAt( handle,op,(int)rowId );
	            if( !result )
	              HFOperations.handleConnectionError( getSession() );
	          }
	          catch( WDIOException e ) {
	            WDErreurManager.reportException( e );
	          } catch (SerializableWDException e) {
	        	  WDErreurManager.reportException( e );
	          }
	          return result;
	        }
	    
	    	// When the source is closed, only operation 0 is accepted.
	    	if( op != 0 ) {
	    		sendQuery( WDMSG.formatMessage( messages[26], String.valueOf(op) ) );
	        	return false;
	        }
	        
	        if( debugMode == true ) {
	        	sendQuery( WDMSG.formatMessage( messages[25], getName() ) );
	        }
	        if( values == null ) {
	        	sendQuery( WDMSG.formatMessage( messages[16], getName() ) );
	        	return false;
	      	}
	        
	      	result = update();
	      	// After a successful update, the aggregate source's source is refreshed only when both
	      	// exist.
	      	if (result)	{
		      	if (m_aggregateSource == null)
		      		return result;
		      	if (m_aggregateSource.getSource() == null)
		      		return result;
		      	m_aggregateSource.getSource().refresh();
	      	} 
	      	return result;
	    }

	    public boolean fetchValue( WDObjet tempValue ) {
	        String tempFile = "";
	    	if (tempValue != null) {
	        	tempFile = tempValue.getString();
	        }
	      boolean result = false;
      
	      if( !tempFile.equals("") ) {
	    	  
	        // The mode and the automatic data file creation setting are restored in finally, even
	        // if the check throws, and auto-creation stays off during it.
	        byte lastMode = mode;
	        boolean b = WDProjet.getInstance().isCreationAutoFichierDonnees();
	        WDProjet.getInstance().setCreationAutomatiqueFichierDonnees( false );
	    
	    	try 
	    	{
	    		HyperFileRemote session = null;
	    		boolean isOpen = isOpen();
	    		try {
	    			session = getSession();
	    		} catch (WDException e) 
	    		{
	    			// A session failure is fatal only when the source is open; otherwise it counts
	    			// as success and the table is still added below.
	    			if( isOpen == true )
	    			  throw e;
	    			result = true;
	    		}
	    		
	    		if( session != null )
	    			result = session.isRecordTagged( getRecordId(),tempFile );
	    	} catch ( WDIOException e ) {
	        	WDErreurManager.reportException( e );
	        } catch (SerializableWDException e) {
	        	WDErreurManager.reportException( e );
	        } finally {
	    	  mode = lastMode;
	    	  WDProjet.getInstance().setCreationAutomatiqueFichierDonnees( b );
	        }
	      if( result == false ) {
	        HFOperations.handleConnectionError( getSession() );
	        return result;
	      }
	      }   
	      
	      try 
	      {
	    	  // A null or empty value means unload rather than add a table.
	    	  if( tempFile.equals("") )
	    		  return unloadHF( true, "" );
	    	  HFDataSource remoteContext = ajouterTable( tempFile );
	    	  // With no table added, this returns the earlier result, which is true at this point.
	    	  if( remoteContext == null )
	    		  return result;
    	  
	    	  if( tempValue instanceof WDSourceDonnees )
	    		  ( (WDSourceDonnees)tempValue ).setValeur( remoteContext );
	      } catch (WDException e) {
	    	  WDErreurManager.throwWithSourceAndDetail( e.getMessage(), e.
	          getMessageDetail(),
	          WDMSG.format( messages[39] ));
	    	  }
	      return result;
	    }

	    public final boolean checkPermission( WDHF_Connexion tempConnection ) {
	        boolean hasAccess = false;
	        // The answer is cached after the first call, including false when there is no main
	        // source, so later connections are never consulted.
	        if(m_hasPermissionCached == null)
	        {
	          if(hasMainSource()){
	            hasAccess = tempConnection.getDBAccess().hasAccess( this,m_currentColumn );
	          }
	          m_hasPermissionCached = new Boolean(hasAccess);
	        }
	        return m_hasPermissionCached.booleanValue();
	      }
	    
	    public boolean restoreState( HFRemoteCall call, boolean loadData ) {
	      boolean result = false;    
	      // A null call returns false and leaves every field unchanged.
	      if( call != null ) {
	        result = call.isSuccessful();
	        try{
	          m_readOnly = call.isReadOnly();
	          m_active2 = call.isActive();
	        }
	        catch( SerializableWDException e ) {
	            throw e;
	        }
	        // Arguments are replaced only when loading is asked for and the call carries some.
	        if( loadData == true && call.getArguments() != null )
	          results = call.getArguments();
	      }
	      return result;
	    }

}
