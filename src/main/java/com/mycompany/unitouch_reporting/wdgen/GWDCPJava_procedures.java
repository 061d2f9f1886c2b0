/*
 * Keeps a global list of chart records, found by chart name, and exposes gr* procedures that pass
 * calls on to the chart object stored in each record. init must run first to allocate the list and
 * the shared error string. grCreate then adds a record holding a new chart object. The other
 * procedures find the record through fWD_findChart and call the chart by method name with
 * invoquerMethode. Each procedure returns a boolean object and, on failure, usually leaves a
 * message in vWD_gsError for the caller to read.
 */
package com.mycompany.unitouch_reporting.wdgen;

import android.os.Environment;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;

class GWDCPJava_procedures extends WDCollProcAndroid
{
	/**
	 * List of GWDCSTChartType records, one per created chart; fWD_findChart's scan numbers the
	 * records from 1. It stays unallocated until init runs.
	 */
	public static WDObjet vWD_garrChartList = WDVarNonAllouee.ref;
	/**
	 * Last error message, shared by every procedure; failures overwrite it but successes never
	 * clear it, so a message from an earlier call can remain.
	 */
	public static WDObjet vWD_gsError = WDVarNonAllouee.ref;
	
	
    public static void init()
    {
    	
    	// The allocator builds a GWDCSTChartType for each new slot, so after tableauAjoute in
    	// grCreate the new record exists and its fields can be set directly.
    	vWD_garrChartList=new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
   		{
   	    @Override
   	    public WDObjet creerInstance()
   	    {
   	        return (new GWDCSTChartType());
   	    }

   	    @Override
   	    public Class getClasseWD()
   	    {
   	        return (GWDCSTChartType.class);
   	    }

   	    @Override
   	    public int getTypeWL()
   	    {
   	        return (36);
   	    }

   	    @Override
   	    public boolean isDynamique()
   	    {
   	        return (false);
   	    }
   		});
    	
    	// Starts empty; procedures later change its content with setValeur rather than replacing
    	// the object.
    	vWD_gsError = new WDChaineA();	
    }
	
    /**
     * Returns the absolute path of Android's external storage directory and does not touch the
     * chart list.
     */
    public static String GetSdCardPath() {
        return Environment.getExternalStorageDirectory()
          .getAbsolutePath();}
    
    
	public static WDObjet fWD_grCreate(WDObjet pstrChartName, WDObjet pnType)
	{
		// Every gr* procedure brackets its body with initExecProcGlobale and finExecProcGlobale in
		// try/finally, so the closing call runs on every return path, including the early false
		// returns.
		initExecProcGlobale("grCreate");
		try
		{
			WDObjet vlIndex = new WDEntier();
			WDObjet vlNewIndex = new WDEntier();
			
			{
				{
					// An empty name is rejected before any lookup, so no record is added.
					if (pstrChartName.opEgalSouple(""))
					{
						vWD_gsError.setValeur(WDChaineMultilangue.getString("The name of the chart is invalid","","","","",""));
						return (new WDBooleen(false));
					}
				}
				
				{
					if (pnType.opEgal(1) || pnType.opEgal(2) || pnType.opEgal(5))
					{
						{
							// A duplicate name is not treated as a failure: the old chart is
							// deleted and a new record is created, so grCreate returns true while
							// vWD_gsError still holds the duplicate message.
							vlIndex.setValeur( fWD_findChart(pstrChartName));
							if (vlIndex.opDiff(-1))
							{
								vWD_gsError.setValeur( WDChaineMultilangue.getString("A chart with the same name already exists","","","","",""));
								fWD_grDeleteAll(pstrChartName);
							}
						}
						
						{
							// tableauAjoute returns the new element's index, and the name is
							// written there so fWD_findChart can later match it in the sChartName
							// member.
							vlNewIndex.setValeur(WDAPITableau.tableauAjoute(vWD_garrChartList));
							( (GWDCSTChartType) vWD_garrChartList.get(vlNewIndex).getValeur()).mWD_sChartName.setValeur(pstrChartName);
						}
						
						{
							// Type 1 stores a GWDCcHistogram and type 2 a GWDCcLine; type 5 is
							// handled in the next block.
							if (pnType.opEgal(1))
							{
								{
									( (GWDCSTChartType) vWD_garrChartList.get(vlNewIndex).getValeur()).mWD_pclChart.setValeur( new GWDCcHistogram());
								}
							}
							else
							{
								if (pnType.opEgal(2))
								{
									{
										( (GWDCSTChartType) vWD_garrChartList.get(vlNewIndex).getValeur()).mWD_pclChart.setValeur( new GWDCcLine());
									}
								}
							}
						}
						
						{
							
							// Type 5 stores a GWDCcLine built with true. The accepted values
							// exclude each other, so only one chart object is stored per record.
							if (pnType.opEgal(5))
							{
								{
									GWDCcLine vlLine = new GWDCcLine(new WDBooleen(true));
									( (GWDCSTChartType) vWD_garrChartList.get(vlNewIndex).getValeur()).mWD_pclChart.setValeur( vlLine);
								}
							}
						}
						
						return (new WDBooleen(true));
					}
					else
					{
						vWD_gsError.setValeur(new WDChaineU( WDChaineMultilangue.getString("The type of chart is invalid","","","","","")).opPlus("\r\n").opPlus( WDChaineMultilangue.getString("Only the line charts and the bar charts are available","","","","","")));
						return (new WDBooleen(false));
					}
				}
				
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	

	/**
	 * Binds a named chart to an image control. It fails if the name is unknown, if champExiste
	 * reports no such control, or if the record holds no chart object. The control name is passed
	 * to the chart in upper case.
	 */
	public static WDObjet fWD_grDestinationControl(WDObjet pstrChartName, WDObjet pstrCtrlName)
	{
		
		
		initExecProcGlobale("grDestinationControl");
		try
		{
			WDObjet vlIndex = new WDEntier();
			
			
			{
				{
					vlIndex.setValeur( fWD_findChart(pstrChartName));
					if (vlIndex.opEgal(-1))
						{
							return (new WDBooleen(false));
						}
				}
				
				{
					
					if (WDAPIDivers.champExiste(pstrCtrlName.getString()).getBoolean())
					{
						{
							if (((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.isNull())
							{
								vWD_gsError.setValeur(WDChaineMultilangue.getString("The chart does not exist anymore","","","","","") );
								return (new WDBooleen(false));
							}
						}
						
						{
							((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.invoquerMethode("fWD_imageControl", WDAPIChaine.majuscule(pstrCtrlName));
							
						}
						
						return (new WDBooleen(true));
					}
					else
					{
						vWD_gsError.setValeur( WDAPIChaine.chaineConstruit(new WDChaineU( WDChaineMultilangue.getString("The %1 control does not exist","","","","","")),new String[]{pstrCtrlName.getString()}));
						return (new WDBooleen(false));
					}
				}
				
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	/**
	 * Passes font name, size and style to the chart's fWD_titleFont. A record without a chart
	 * object is skipped, and the call still returns true.
	 */
	public static WDObjet fWD_grTitleFont(WDObjet pstrChartName, WDObjet pstrFontName, WDObjet pnSize, WDObjet pnStyle)
	{
		initExecProcGlobale("grTitleFont");
		try
		{
			WDObjet vlIndex = new WDEntier();
			
			
			{
				{
					vlIndex.setValeur( fWD_findChart(pstrChartName));
					if (vlIndex.opEgal(-1))
						{
							return (new WDBooleen(false));
						}
				}
				
				{
					
					if (((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.isNotNull())
					{
						{
							((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.invoquerMethode("fWD_titleFont", pstrFontName, pnSize, pnStyle);
						}
					}
				}
				
				return (new WDBooleen(true));
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	/**
	 * Overload without a style, which passes 0 as the style.
	 */
	public static WDObjet fWD_grTitleFont(WDObjet pstrChartName, WDObjet pstrFontName, WDObjet pnSize)
	{
		return (fWD_grTitleFont(pstrChartName, pstrFontName, pnSize, new WDEntier(0)));
	}
	/**
	 * Accepts only legend positions 0, 1 and 2 and passes them to fWD_legend. Any other value
	 * fails with a message, and a record without a chart still returns true.
	 */
	public static WDObjet fWD_grLegend(WDObjet pstrChartName, WDObjet pnPosition)
	{
		initExecProcGlobale("grLegend");
		try
		{
			WDObjet vlIndex = new WDEntier();
			
			
			{
				{
					vlIndex.setValeur( fWD_findChart(pstrChartName));
					if (vlIndex.opEgal(-1))
						{
							return (new WDBooleen(false));
						}
				}
				
				{
					if (pnPosition.opEgal(2) || pnPosition.opEgal(1) || pnPosition.opEgal(0))
					{
						{
							if (((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.isNotNull())
							{
								{
									((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.invoquerMethode("fWD_legend", pnPosition);
								}
							}
						}
						
						return (new WDBooleen(true));
					}
					else
					{
						vWD_gsError.setValeur(WDChaineMultilangue.getString("The position of the legend is invalid","","","","",""));
						return (new WDBooleen(false));
					}
				}
				
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	public static WDObjet fWD_grTitle(WDObjet pstrChartName, WDObjet pstrTitle, WDObjet pnPosition)
	{
		initExecProcGlobale("grTitle");
		try
		{
			WDObjet vlIndex = new WDEntier();
			
			
			{
				{
					vlIndex.setValeur( fWD_findChart(pstrChartName));
					if (vlIndex.opEgal(-1))
						{
							return (new WDBooleen(false));
						}
				}
				
				{
					
					{
						// Both operands of & are evaluated. An empty title fails unless the
						// position is 0: title "" with position 3 returns false, while title ""
						// with position 0 goes on to the position check.
						if (pstrTitle.opEgalSouple("") & pnPosition.opDiff(0))
						{
							{
								vWD_gsError.setValeur(WDChaineMultilangue.getString("The title is invalid","","","","",""));
								return (new WDBooleen(false));
							}
						}
					}
					
				}
				
				{
					// Valid title positions are 0, 3 and 4; other values fail here even when the
					// title is non-empty.
					if (pnPosition.opEgal(0) || pnPosition.opEgal(3) || pnPosition.opEgal(4))
					{
						{
							if (((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.isNotNull())
							{
								{
									((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.invoquerMethode("fWD_setTitle", pstrTitle, pnPosition);
								}
							}
						}
						
						return (new WDBooleen(true));
					}
					else
					{
						vWD_gsError.setValeur(WDChaineMultilangue.getString("The position of the title is invalid","","","","",""));
						return (new WDBooleen(false));
					}
				}
				
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	/**
	 * Unlike the title and legend setters, this fails when the record's chart is null. The chart's
	 * fWD_addData receives value, row and category in that order, which differs from this
	 * procedure's parameter order.
	 */
	public static WDObjet fWD_grAddData(WDObjet pstrChartName, WDObjet pstrCategory, WDObjet paluValue, WDObjet pnRow)
	{
		initExecProcGlobale("grAddData");
		try
		{
			WDObjet vlIndex = new WDEntier();
			
			
			{
				{
					vlIndex.setValeur( fWD_findChart(pstrChartName));
					if (vlIndex.opEgal(-1))
						{
							return (new WDBooleen(false));
						}
				}
				
				{
					if (((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.isNull())
					{
						vWD_gsError.setValeur( WDChaineMultilangue.getString("The chart does not exist anymore","","","","",""));
						return (new WDBooleen(false));
					}
				}
				
				{
					
					((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.invoquerMethode("fWD_addData", paluValue, pnRow, pstrCategory);
				}
				
				return (new WDBooleen(true));
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	/**
	 * Overload without a row, which passes -1 as the row.
	 */
	public static WDObjet fWD_grAddData(WDObjet pstrChartName, WDObjet pstrCategory, WDObjet paluValue)
	{
		return (fWD_grAddData(pstrChartName, pstrCategory, paluValue, new WDEntier(-1)));
	}
	/**
	 * Passes the category and its label to the chart's fWD_addLegend. It returns true whenever the
	 * name is found, even if the record has no chart object.
	 */
	public static WDObjet fWD_grCategoryLabel(WDObjet pstrChartName, WDObjet pstrCategory, WDObjet pstrValue)
	{
		initExecProcGlobale("grCategoryLabel");
		try
		{
			WDObjet vlIndex = new WDEntier();
			
			
			{
				{
					vlIndex.setValeur( fWD_findChart(pstrChartName));
					if (vlIndex.opEgal(-1))
						{
							return (new WDBooleen(false));
						}
				}
				
				{
					if (((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.isNotNull())
					{
						{
							((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.invoquerMethode("fWD_addLegend", pstrCategory, pstrValue);
						}
					}
				}
				
				return (new WDBooleen(true));
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	/**
	 * Returns the record index as a WDEntier, or -1. With a non-empty pstrControl, it scans the
	 * records and matches the name returned by each chart's fWD_imageControl. Otherwise it
	 * searches the sChartName member for pstrChartName. Only the name search writes vWD_gsError on
	 * a miss.
	 */
	public static WDObjet fWD_findChart(WDObjet pstrChartName, WDObjet pstrControl)
	{
		initExecProcGlobale("FindChart");
		try
		{
			WDObjet vlIndex = new WDEntier();
			WDObjet bFound = new WDBooleen();
			
			
			{
				{
					
					bFound.setValeur(false);
				}
				
				{
					
					if (pstrControl.opDiff(""))
					{
						// The loop bound is read once, before the loop starts.
						WDEntier _vlCPTLOOP_ = new WDEntier(WDAPIVM.dimension( vWD_garrChartList));
						{
							{
								for (vlIndex.setValeur(1) ; vlIndex.opInfEgal(_vlCPTLOOP_) ;vlIndex.opInc())
								{
									{
										{
											// Records without a chart object are skipped, so
											// fWD_imageControl is only called on a set chart.
											if (((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.isNotNull())
											{
												{
													{
														if (pstrControl.opEgal(((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.invoquerMethode("fWD_imageControl", null)))
														{
															{
																bFound.setValeur(true);
																break;
															}
														}
													}
													
												}
												
											}
										}
										
									}
								}
							}
						}
						
						{
							// Without this reset, a failed scan would return the value the loop
							// ends on. With 3 records, the loop would end at 4.
							if (!bFound.getBoolean())
							{
								{
									vlIndex.setValeur(-1);
								}
							}
						}
						
					}
					else
					{
						
						{
							vlIndex.setValeur( WDAPITableau.tableauCherche(vWD_garrChartList,2, new WDObjet[]{new WDChaineA("sChartName"),pstrChartName}));
							if (vlIndex.opEgal(-1))
							{
								{
									vWD_gsError.setValeur(WDChaineMultilangue.getString("Unable to find this chart, check whether grCreate was called beforehand","","","","",""));
								}
							}
						}
						
					}
					
				}
				
				return (vlIndex);
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	/**
	 * The single-argument form searches by name only, by passing an empty control string.
	 */
	public static WDObjet fWD_findChart(WDObjet pstrChartName)
	{
		return (fWD_findChart(pstrChartName, new WDChaineA("")));
	}
	/**
	 * Asks the chart to render through fWD_draw. An unknown name returns false; a record without a
	 * chart draws nothing and returns true.
	 */
	public static WDObjet fWD_grDraw(WDObjet pstrChartName)
	{
		initExecProcGlobale("grDraw");
		try
		{
			WDObjet vlIndex = new WDEntier();
			
			
			{
				{
					vlIndex.setValeur( fWD_findChart(pstrChartName));
					if (vlIndex.opEgal(-1))
						{
							return (new WDBooleen(false));
						}
				}
				
				{
					if (((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.isNotNull())
					{
						{
							((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.invoquerMethode("fWD_draw", null);
						}
					}
				}
				
				return (new WDBooleen(true));
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	
	/**
	 * Returns true when no chart has this name, which lets grCreate call it without checking.
	 * fWD_findChart still records its not-found message in that case.
	 */
	public static WDObjet fWD_grDeleteAll(WDObjet pstrChartName)
	{
		initExecProcGlobale("grDeleteAll");
		try
		{
			WDObjet vlIndex = new WDEntier();
			
			
			{
				{
					vlIndex.setValeur( fWD_findChart(pstrChartName));
					if (vlIndex.opEgal(-1))
						return (new WDBooleen(true));
				}
				
				{
					
					{
						if (((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.isNotNull())
						{
							{
								{
									
									// The control name is read from the chart before liberer
									// releases it, which is why ending the drawing comes first.
									WDAPIDessin.dFinDessin(((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.invoquerMethode("fWD_imageControl", null));
								}
								
								{
									{
										((GWDCSTChartType) vWD_garrChartList.get(vlIndex).getValeur()).mWD_pclChart.liberer();
									}
								}
								
								{
									{
										// Removing the record shifts the later records down, so
										// indices obtained from fWD_findChart before this call
										// must not be reused.
										WDAPITableau.tableauSupprime(vWD_garrChartList,vlIndex);
									}
								}
								
							}
						}
					}
					
					return (new WDBooleen(true));
				}
				
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
}
