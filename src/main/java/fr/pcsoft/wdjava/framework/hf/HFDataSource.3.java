package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.api.WDHF.HyperFileRemote;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDIOException;
import fr.pcsoft.wdjava.framework.hf.rmi.HFRemoteCall;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Table-level data source. When mode is 2, every read and search goes through the remote session;
 * otherwise it goes through asHyperFile() using the local handle.
 */
public class HFDataSource extends WDDataAccess implements ItemLookup, HFOperationsBase
{
  protected LinkedHashMap columns = new LinkedHashMap();

  protected boolean readOnly = false, active2 = true;
  protected byte mode = 0;
  protected Column currentColumn = null;
  protected Object[] results = null;
  long handle;

  /**
   * Lit un enregistrement et, si une colonne est courante, range sa valeur
   * dans results. En mode 2 l'opération passe par la session distante.
   */
  private boolean fetchRecord(long _nPosition,int _nModeDonnee)
  {
    boolean ret = false;
    HyperFileRemote _remote = getSession();
    try {
      if (mode==2) {
        HFRemoteCall _rcall = new HFRemoteCall();
        _rcall.setValues(results);
        if (currentColumn!=null) {
          // Only the first returned value is copied, into the slot at the current column's index;
          // results must be large enough for that index.
          _rcall = _remote.createFilteredCursor(_rcall,currentColumn.getIndex(),handle,_nPosition,_nModeDonnee);
          if (_rcall!=null) {
            if ((ret = _rcall.isSuccess()))
              results[currentColumn.getIndex()] = _rcall.getValues()[0];
          }
        }
        else
          ret = _remote.attachSortedCursor(_rcall,handle,_nPosition, _nModeDonnee);
      }
      else {
        // Bind all column buffers to results before reading, so the read fills results. Moving
        // this after readRecord would leave results stale.
        asHyperFile().bindBuffers(handle, columns.values().toArray(), results);
        if ((ret = asHyperFile().readRecord(handle, _nPosition, _nModeDonnee))) {
          if (currentColumn!=null) {

            try {
              // Type code 24 is stored as a Long; every other type is stored as an Integer in the
              // current column's slot.
              if (currentColumn.getType()==24)
                results[currentColumn.getIndex()]= new Long(asHyperFile().getLongValue(currentColumn.getItemHandle()));
              else
                results[currentColumn.getIndex()]= new Integer(asHyperFile().getIntValue(currentColumn.getItemHandle()));
            }
            catch (IllegalArgumentException e) {
              // handle de rubrique invalide : on le recalcule puis on relit la valeur
              currentColumn.resolveItemHandle(getSession(), handle);
              // The retry is not wrapped, so a second IllegalArgumentException leaves the method
              // uncaught.
              if (currentColumn.getType()==24)
                results[currentColumn.getIndex()]= new Long(asHyperFile().getLongValue(currentColumn.getItemHandle()));
              else
                results[currentColumn.getIndex()]= new Integer(asHyperFile().getIntValue(currentColumn.getItemHandle()));
            }
          }
        }
      }
      // Both the remote and local paths report a failed read to the session here; the method still
      // returns false.
      if (!ret)
        HFOperations.handleConnectionError(getSession());
    }
    catch (SerializableWDException wde) {
      WDErreurManager.reportException(wde);
    }
    catch (WDIOException ioe) {
      WDErreurManager.reportException(ioe);
    }
    return ret;
  }

  /**
   * Searches on a column value. _modeclef selects the key variant; a binary memo is sent as binary
   * data, anything else as its string.
   */
  private boolean writeValue(Column _colonne, WDObjet _c, boolean _exact, boolean _modeclef, int _nModeDonnee)
  {
    boolean fOK = false;
    HyperFileRemote remote = getSession();
    try {
      try {
        if (mode == 2) {
          HFRemoteCall _rc;
          if (_modeclef) {
            if (_c.isMemoBinaire())
              _rc = remote.openKeyedCursor(_exact, handle, _colonne.getIndex(), _c.getDonneeBinaire(), _nModeDonnee);
            else
              _rc = remote.openIndexedCursor(_exact, handle, _colonne.getIndex(), _c.getString(), _nModeDonnee);
          }
          else {
            if (_c.isMemoBinaire())
              _rc = remote.openBlobCursor(_exact, handle, _colonne.getIndex(), _c.getDonneeBinaire(), _nModeDonnee);
            else
              _rc = remote.openTextCursor(_exact, handle, _colonne.getIndex(), _c.getString(), _nModeDonnee);
          }
          fOK = restoreState(_rc, _rc.isSuccess());
        }
        else {
          long _hItem = _colonne.getItemHandle();
          if (_modeclef) {
            try {
              fOK = asHyperFile().findValueByKey(_exact, handle, _hItem, _c, _nModeDonnee);
            }
            catch (IllegalArgumentException e) {
              // handle de rubrique invalide : on le recalcule puis on relance
              _hItem = asHyperFile().resolveItemHandle(handle, _colonne.getName());
              // Keep the recomputed handle on the column so later calls do not fail and recompute
              // again.
              _colonne.setItemHandle(_hItem);
              fOK = asHyperFile().findValueByKey(_exact, handle, _hItem, _c, _nModeDonnee);
            }
          }
          else {
            try {
              fOK = asHyperFile().findValue(_exact, handle, _hItem, _c, _nModeDonnee);
            }
            catch (IllegalArgumentException e) {
              _hItem = asHyperFile().resolveItemHandle(handle, _colonne.getName());
              _colonne.setItemHandle(_hItem);
              fOK = asHyperFile().findValue(_exact, handle, _hItem, _c, _nModeDonnee);
            }
          }
          // Refresh only after a successful key-mode search.
          if (fOK && _modeclef)
            refresh();
          // Flags are reread after every local search, even a failed one; the remote path leaves
          // them unchanged.
          readOnly = asHyperFile().isReadOnly(handle);
          active2 = asHyperFile().isActive(handle);
        }
        if (!fOK)
          HFOperations.handleConnectionError(getSession());
      }
      catch (SerializableWDException wde) {
        WDErreurManager.reportException(wde);
      }
    }
    catch (WDIOException ioe) {
      WDErreurManager.reportException(ioe);
    }
    // True only when the search succeeded and readOnly is set.
    return fOK && readOnly;
  }

  /**
   * Same as writeValue but searches on the column alone, without a value.
   */
  private boolean findByField(Column _colonne, boolean _exact, boolean _modeclef, int _nModeDonnee)
  {
    boolean fOK = false;
    HyperFileRemote remote = getSession();
    try {
      try {
        if (this.mode == 2) {
          HFRemoteCall _rc;
          if (_modeclef)
            _rc = remote.openCursor(_exact, handle, _colonne.getIndex(), _nModeDonnee);
          else
            _rc = remote.getCursor(_exact, handle, _colonne.getIndex(), _nModeDonnee);
          fOK = restoreState(_rc, _rc.isSuccess());
        }
        else {
          long _hItem = _colonne.getItemHandle();
          if (_modeclef) {
            try {
              fOK = asHyperFile().findByKey(_exact, handle, _hItem, _nModeDonnee);
            }
            catch (IllegalArgumentException e) {
              _hItem = asHyperFile().resolveItemHandle(handle, _colonne.getName());
              _colonne.setItemHandle(_hItem);
              fOK = asHyperFile().findByKey(_exact, handle, _hItem, _nModeDonnee);
            }
          }
          else {
            try {
              fOK = asHyperFile().find(_exact, handle, _hItem, _nModeDonnee);
            }
            catch (IllegalArgumentException e) {
              _hItem = asHyperFile().resolveItemHandle(handle, _colonne.getName());
              _colonne.setItemHandle(_hItem);
              fOK = asHyperFile().find(_exact, handle, _hItem, _nModeDonnee);
            }
          }
          if (fOK && _modeclef)
            refresh();
          readOnly = asHyperFile().isReadOnly(handle);
          active2 = asHyperFile().isActive(handle);
        }
        if (!fOK)
          HFOperations.handleConnectionError(getSession());
      }
      catch (SerializableWDException wde) {
        WDErreurManager.reportException(wde);
      }
    }
    catch (WDIOException ioe) {
      WDErreurManager.reportException(ioe);
    }
    return fOK && readOnly;
  }

  /**
   * An _nignore of 1 uses the next-match calls; any other value is passed as is to skip or
   * openSortedCursor.
   */
  private boolean findByOffset(Column _colonne, boolean _exact, boolean _fModeClef, long _nignore, int _nModeDonnee)
  {
    boolean fOK = false;
    HyperFileRemote remote = getSession();

    try {

      if (mode == 2) {
        HFRemoteCall _rc;
        if (_nignore == 1)
          if (_fModeClef)
            _rc = remote.openRangeCursor(_exact, handle, _colonne.getIndex(), _nModeDonnee);
          else
            _rc = remote.getRangeCursor(_exact, handle, _colonne.getIndex(), _nModeDonnee);
        else
          _rc = remote.openSortedCursor(_exact, handle, _colonne.getIndex(), _nignore, _nModeDonnee);
        // Unlike the other searches, restoreState is always given true here, whatever the remote
        // result.
        fOK = restoreState(_rc, true);
      }
      else {
        long _hItem = _colonne.getItemHandle();
        if (_nignore == 1) {
          if (_fModeClef) {
            try {
              fOK = asHyperFile().findNextByKey(_exact, handle, _hItem, _nModeDonnee);
            }
            catch (IllegalArgumentException e) {
              _hItem = asHyperFile().resolveItemHandle(handle, _colonne.getName());
              _colonne.setItemHandle(_hItem);
              fOK = asHyperFile().findNextByKey(_exact, handle, _hItem, _nModeDonnee);
            }
          }
          else {
            try {
              fOK = asHyperFile().findNext(_exact, handle, _hItem, _nModeDonnee);
            }
            catch (IllegalArgumentException e) {
              _hItem = asHyperFile().resolveItemHandle(handle, _colonne.getName());
              _colonne.setItemHandle(_hItem);
              fOK = asHyperFile().findNext(_exact, handle, _hItem, _nModeDonnee);
            }
          }
        }
        else {
          try {
            fOK = asHyperFile().skip(_exact, handle, _hItem, _nignore, _nModeDonnee);
          }
          catch (IllegalArgumentException e) {
            _hItem = asHyperFile().resolveItemHandle(handle, _colonne.getName());
            _colonne.setItemHandle(_hItem);
            fOK = asHyperFile().skip(_exact, handle, _hItem, _nignore, _nModeDonnee);
          }
        }

        if (fOK && _fModeClef)
          refresh();
        readOnly = asHyperFile().isReadOnly(handle);
        active2 = asHyperFile().isActive(handle);
      }

      if (!fOK)
        HFOperations.handleConnectionError(getSession());
    }
    catch (SerializableWDException wde) {
      WDErreurManager.reportException(wde);
    }
    catch (WDIOException ioe) {
      WDErreurManager.reportException(ioe);
    }

    return fOK && readOnly;
  }

  private ArrayList pendingList;

  /**
   * Unloads tables named in pendingList. With _fDefaut, every listed table is processed; otherwise
   * only the one matching _sAliasFichier, then the loop stops.
   */
  private boolean unloadHF(boolean _fDefaut, String _sAliasFichier)
  {
    boolean _bUnload = false;
    // A null or empty list unloads nothing and returns false.
    if (pendingList==null || pendingList.size()<=0)
      return false;

    // An empty alias is left as is; matching below ignores case anyway.
    if (!_sAliasFichier.equals(""))
      _sAliasFichier = ByteUtils.prepare(_sAliasFichier).toLowerCase();

    HFSession _session = HFSession.getCurrent();
    if (!pendingList.isEmpty()) {
      Iterator _list = pendingList.iterator();
      while (_list.hasNext()) {
        String _sAlias = _list.next().toString();
        HFDataSource _fichier = _session.findTableRaw(_sAlias);
        // Aliases with no table in the session stay in the list.
        if (_fichier==null)
          continue;
        if (!_fDefaut && !_sAlias.equalsIgnoreCase(_sAliasFichier))
          continue;

        // Returns false at once even if earlier entries were already unloaded and removed.
        if (WDProjet.getInstance().isAccesHFCharge() && !checkName(_sAlias))
          return false;

        // Recursive call empties the found table's own pending list before it leaves the session.
        _fichier.unloadHF(true,"");
        if (_fichier.isRequete())
          _session.removeRequest(_sAlias);
        else
          _session.removeTable(_sAlias);
        // Remove through the iterator; removing from pendingList directly would break the
        // iteration.
        _list.remove();
        _bUnload = true;

        if (!_fDefaut)
          break;
      }
    }
    else
      _bUnload = true;

    return _bUnload;
  }

}
