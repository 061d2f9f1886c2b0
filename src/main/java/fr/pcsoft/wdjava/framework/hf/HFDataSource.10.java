package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDIOException;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * Classe regroupant toutes les informations et les elements de traitement sur un fichier ou une requette HF sous-jacente.
 */
public class HFDataSource extends WDDataAccess implements ItemLookup, HFOperationsBase {
	private static final String[] messages;

	/** Liste ordonne des colonnes du fichier. */
	protected LinkedHashMap columns = new LinkedHashMap();
	protected int position = 0;
	protected boolean readOnly = false;
	protected boolean active2 = true;
	protected Object[] values = null;
	protected Object[] results = null;
	protected DisplayLabels cachedResult = null;
	protected boolean active = false;
	protected Column auxSource = null;
	protected HashMap cache = null;
	long handle;
	private boolean isVisible;

    public boolean open(Integer associativeKey, HFKeyInfo info, int flag) {
		boolean res = true;
		// Bit 8 of flag reloads the display labels and the active state from info. Bit 2 forces
		// read-only restore and keeps the cache entry.
		int forceUpdate = flag & 8;
		boolean forceReadOnly = (flag & 2) == 2;
		if (info.isLocateMode()) {
			res = locateOpen(associativeKey.intValue(), flag);
		} else {
			try {
				active2 = info.isActive2();
				readOnly = info.isReadOnly();
				setParams(info.getValues(), true);
	
				if (forceUpdate != 0) {
					cachedResult = info.getDisplayLabels();
					active = info.isActive();
				}
				// On parcourt toutes les colonnes assignees au fichier pour mettre a jour leur contenu

			} catch (SerializableWDException ex) {
				throw ex;
			}
			// Columns are restored after setParams, so each one sees the new values and position.
			// With bit 8 set, every column's filter key is reset, and only the column named by the
			// cached key stays on.
			Iterator iterator = columns.values().iterator();
			while (iterator.hasNext()) {
				Column col = (Column) iterator.next();
				try {
					col.restore(associativeKey, position, forceReadOnly);
					if (forceUpdate != 0 && cachedResult != null) {
						col.setFilterKey(col.getName().equals(cachedResult.getKeyName()));
					}
				} catch (SerializableWDException ex) {
					throw ex;
				}
			}
		}
		// The cache entry for this key is dropped only when read-only was not forced.
		if (!forceReadOnly) {
			cache.remove(associativeKey);
		}
		return res;
	}

	public final boolean release2(Integer valueKey, boolean mustSave, boolean reportError) {
		boolean status = true;
		// The key -1 means there is no entry. It returns false and leaves the cache unchanged.
		if (valueKey == -1) {
			status = false;
		} else {
			if (mustSave) {
				try {
					// Errors are reported, not thrown. After an exception the status stays true.
					status = getSession().isFieldEmpty(valueKey.intValue());
					if (!status && reportError) {
						HFOperations.handleConnectionError(getSession());
					}
				} catch (WDIOException ex) {
					WDErreurManager.reportException(ex);
				} catch (SerializableWDException ex) {
					WDErreurManager.reportException(ex);
				}
			}
			// Remove the entry from the cache
			if (cache != null) {
				cache.remove(valueKey);
			}
		}
		return status;
	}

	public boolean executeQuery(String query, WDHF_Connexion connexion, boolean flag) {
		boolean result = false;
		if (!connexion.getDBAccess().executeSQL(query, flag)) {
			// A failed query puts the flags back to writable and active.
			handleError(connexion, "");
			readOnly = false;
			active2 = true;
		} else {
			result = true;
		}
		return result;
	}

    public boolean execute(String source, String condition, String sort, int sortDirection, boolean isRequest) {
		boolean result;
        if (!isInitialized()) {
			result = false;
		} else if (isOpen()) {
			// desactive temporairement la creation automatique des fichiers de donnees
			boolean rem = WDProjet.getInstance().isCreationAutoFichierDonnees();
			// Automatic creation of data files is switched off only for the match call. The
			// finally block puts back the saved setting, even when the match throws.
			WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(false);
			try {
				result = false;
				try {
					if (isRequest) {
						result = getSession().matchTextFields(getRecordId(), source, condition, sort,
								sortDirection);
					} else {
						result = getSession().matchIndexedRecord(getRecordId(), source, condition, sort,
								sortDirection);
					}
					if (!result) {
						HFOperations.handleConnectionError(getSession());
					}
				} catch (WDIOException ex) {
					WDErreurManager.reportException(ex);
				} catch (SerializableWDException ex) {
					WDErreurManager.reportException(ex);
				}
			} finally {
				WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(rem);
			}
		} else {
			WDHF_Connexion connexion = getConnection("", true, false);
			if (connexion == null) {
				result = false;
			} else {
				DBAccess dbAccess = connexion.getDBAccess();
				// A table source must build its statement before the prepared step. A request
				// whose plain select succeeds returns at once, and only a failed select goes on to
				// the prepared step.
				if (!isRequest) {
					if (!dbAccess.executeSQL(dbAccess.buildStatement(getSourceName(true, dbAccess)), false)) {
						handleError(connexion, "");
						return false;
					}
				} else if (dbAccess.executeSQL(
						dbAccess.buildSelect(messages[71], getSourceName(true, dbAccess), "", "", 0), false)) {
					return true;
				}
				if (!dbAccess.executePrepared(dbAccess.prepare(this))) {
					handleError(connexion, "");
					result = false;
				} else {
					// A successful prepared run clears the stored parameters.
					values = null;
					result = true;
				}
			}
		}
		return result;
	}

    public int locate(Column c, int occurence) {
        // pas de position sans colonne
        if (c == null) {
            return -1;
        } else if (!isOpen()) {
            if (values == null) {
				signalError(WDMSG.formatMessageAlt(messages[16], getName()));
				return -1;
            }
			// A missing key definition is signalled, but the search still goes on.
			if (c.getKeyDefinition() == null) {
				signalError(WDMSG.formatMessage2(messages[17], c.getName(), getName()));
			}
            long recordCount = lookupId(0, "", c, true);
            // An empty source returns -1 here, which also keeps the division below from running
            // with a zero count.
            if (recordCount == 0) {
				return -1;
            }
            int searchNum = executeStatement(c, values, true, null);
			if (searchNum == -1) {
				return -1;
            }
            // position exprimee en milliemes
			return (int) Math.round((double) (searchNum * 1000) / recordCount);
        }

        int count = -1;
        try {
			long recId = c.getId();
			// If the column is not attached to the session, it is reattached and the count is run
			// once more. A second failure in that retry is not caught here.
			try {
				count = getSession().countRecords(handle, recId, occurence);
			} catch (IllegalArgumentException e1) {
				// On rattache la colonne a la session puis on relance le comptage
				c.reattach(getSession(), handle);
				count = getSession().countRecords(handle, recId, occurence);
			}
			if (count == -1) {
				HFOperations.handleConnectionError(getSession());
			}
        } catch (WDIOException ex) {
			WDErreurManager.reportException(ex);
        } catch (SerializableWDException ex) {
			WDErreurManager.reportException(ex);
        }
		return count;
    }

	@Override
	public <T extends Record> T getItem(String name) {
        T retour = null;
		// Lookup ignores case, so column keys must be stored lowercased and normalized.
		name = ByteUtils.normalize(name.toLowerCase());
		retour = (T) columns.get(name);
		return retour;
	}

    public String buildFilter(Column currentKey, WDObjet min, WDObjet max, String logicCondition) {
		String groupLabel;
        if (currentKey != null) {
			if (currentKey.isComposite()) {
				min = convertSerieValue(currentKey, min);
				max = convertSerieValue(currentKey, max);
            }
        }

        if (!isOpen()) {
            StringBuffer condition = new StringBuffer("");
            String fromGroupBy = "";

            if (currentKey != null && min != null
					&& !min.isValeurNull()) {
				fromGroupBy = min.getString();
                condition.append("(");
				if (!currentKey.isComposite()) {
					fromGroupBy = ByteUtils.replace(fromGroupBy, String.valueOf('\0'), currentKey.getMinValue()
							.toString());
					fromGroupBy = ByteUtils.replace(fromGroupBy, String.valueOf('\uffff'), currentKey
							.getMaxValue().toString());
					if (currentKey.needsConversion()) {
						fromGroupBy = currentKey.convert(new WDChaine(fromGroupBy)).toString();
                    }
                }
				if (max != null && !max.isValeurNull()) {
					String valueMax = max.getString();
                    // recherche avec masque
					if (fromGroupBy.startsWith(String.valueOf(maskChar))) {
						condition.append(buildFormattedArgs(fromGroupBy, 16, true, null));
					} else {
						condition.append(buildClause(currentKey,
														fromGroupBy,
														16,
														true,
														false));
                    }
					condition.append(messages[7]);
					if (!currentKey.isComposite()) {
						valueMax =
								ByteUtils.replace(valueMax,
												String.valueOf('\0'),
												currentKey.getMinValue().toString());
						valueMax =
								ByteUtils.replace(valueMax, String.valueOf('\uffff'), currentKey
										.getMaxValue().toString());
						if (currentKey.needsConversion()) {
							valueMax = currentKey.convert(new WDChaine(valueMax)).toString();
                        }
                    }
                    // recherche avec masque
					if (valueMax.startsWith(String.valueOf(maskChar))) {
						condition.append(buildFormattedArgs(valueMax, 32, true, null));
					} else {
						condition.append(buildClause(currentKey,
														valueMax,
														32,
														true,
														false));
                    }
                } else {
                    // recherche avec masque
					if (fromGroupBy.startsWith(String.valueOf(maskChar))) {
						condition.append(buildFormattedArgs(fromGroupBy, 1, true, null));
					} else {
						condition.append(buildClause(currentKey,
														fromGroupBy,
														1,
														true,
														false));
                    }
                }
				condition.append(")");
            } else
			{
				// Without a min bound no key range applies. The key is picked later from the
				// columns in the condition.
				currentKey = null;
            }

            // Prise en compte de la condition
			if (!logicCondition.equals("")) {
				LinkedList refs = new LinkedList();

				String newLogic = parseCondition(logicCondition, refs);
                // impossible de contruire le where
				if (newLogic.equals("")) {
					return "";
                }

				if (condition.toString().equals("")) {
					condition.append("(").append(newLogic).append(")");
				} else {
					condition.append(messages[73]).append(newLogic).append(")");
                }

                // Verifie que chaque colonne referencee existe
				Iterator iterator = refs.iterator();
				while (iterator.hasNext()) {
					String ref = (String) iterator.next();
                    // Unknown columns are signalled, but building the filter goes on.
                    if (getItem(ref) == null) {
						signalError(WDMSG.formatMessage2(messages[22],
												ref,
												getName()));
                    }
                }

				WDHF_Connexion cx = getConnection("", true, true);
	            if (cx == null) {
					return "";
	            }

				String selectJDATAORA =
					cx.getDBAccess().buildSelect(messages[71],
											getFieldName((Column) null, true),
											messages[18] + condition.toString(),
											"",
											1);
				if (!cx.getDBAccess().executeSQL(selectJDATAORA, false)) {
					signalError(WDMSG.getFormattedMessage3(messages[72]));
                }

	            // si pas de clef explicitee
				if (currentKey == null) {
					if (!refs.isEmpty()) {
	                    // colonne cle si presente, sinon celle de plus haut niveau d'index
						Column candidate = (Column) getItem((String) refs.get(0));
						for (Iterator i = refs.iterator(); i.hasNext();) {
							Column tmp = (Column) getItem((String) i.next());
							if (tmp.isPrimaryKey()) {
								candidate = tmp;
								break;
	                        }
							candidate =
									tmp.getIndexLevel() > candidate
											.getIndexLevel() ? tmp : candidate;
	                    }
						if (candidate.isVirtual()) {
							currentKey = getCurrentRecord();
	                    } else
						{
							currentKey = candidate;
	                    }
	                } else
					{
						currentKey = getCurrentRecord();
	                }
	            }
            }
			// When not open, this returns the filter key's name, or "" when no key could be
			// chosen.
			groupLabel = "";
			if (currentKey != null) {
				groupLabel = currentKey.getName();
				currentKey.setFilterKey(true);
				String keyMin = "";
				if (min != null && !min.isValeurNull()) {
					keyMin = min.getString();
                }
				String keyMax = "";
				if (max != null && !max.isValeurNull()) {
					keyMax = max.getString();
                }
				cachedResult = new DisplayLabels(condition.toString(), logicCondition, groupLabel, keyMin, keyMax);
				active = true;
            }
        }
		else
		{
			// sans borne max, on filtre sur la seule valeur min
			if (max == null || max.isValeurNull()) {
				max = min;
			}
			groupLabel = null;
			try {
				if (currentKey != null) {
					try {
						groupLabel = computeMemoOperation(currentKey, min, max, logicCondition);
					} catch (IllegalArgumentException e1) {
						// On rattache la colonne a la session puis on relance le filtre
						currentKey.reattach(getSession(), handle);
						groupLabel = computeMemoOperation(currentKey, min, max,
							logicCondition);
					}
				} else {
					groupLabel = getSession().getRecordText(handle, logicCondition);
				}
				// The returned label names the column that becomes the filter key.
				if (groupLabel != null && !groupLabel.equals("")) {
					((Column) getItem(groupLabel)).setFilterKey(true);
					String keyMin = "";
					if (min != null && !min.isValeurNull()) {
						keyMin = min.getString();
                    }
					String keyMax = "";
					if (max != null && !max.isValeurNull()) {
						keyMax = max.getString();
                    }
					cachedResult =
							new DisplayLabels("", logicCondition, groupLabel, keyMin, keyMax);
					active = true;
				}
			} catch (WDIOException ex) {
				WDErreurManager.reportException(ex);
			} catch (SerializableWDException ex) {
				WDErreurManager.reportException(ex);
			}
			// A null or empty label counts as failure and goes through the connection error
			// handling.
			if (groupLabel == null || groupLabel.equals("")) {
				HFOperations.handleConnectionError(getSession());
            }
        }
		return groupLabel;
    }
    
	public void refresh() {
		// Relit le contenu de toutes les colonnes
		try {
			// results is replaced only if the whole read succeeds. On an exception the previous
			// results stay.
			results = asHyperFile().readColumns(handle, columns.values().iterator(), columns.size());
        } catch (SerializableWDException ex) {
			WDErreurManager.reportException(ex);
        }
    }

    public void setCurrent(Column col) {
		auxSource = col;
    }

    public void setActive(boolean status) {
		active2 = status;
    }

    public void setParams(Object[] parameters, boolean isUpdate) {
		try {
			// values keeps the caller's array itself. results gets a copy only on update, and
			// visibility is reset every time.
			values = parameters;
			isVisible = false;
			if (isUpdate) {
				results = copyArray(parameters);
			}
		} catch (SerializableWDException ex) {
			throw ex;
		}
	}

}
