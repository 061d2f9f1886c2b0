/*
 * Record kept in the chart list of GWDCPJava_procedures. It holds the chart's name, which
 * fWD_findChart searches as "sChartName", and the chart object that the procedures call through
 * invoquerMethode. Lookups by name and by index expose both fields.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

class GWDCSTChartType extends WDStructure
{
	public WDObjet mWD_sChartName;
	public WDObjet mWD_pclChart;

	public GWDCSTChartType()
	{
		mWD_sChartName = new WDChaineA();
		mWD_pclChart = WDVarNonAllouee.ref;
		// The second assignment replaces the unallocated reference, so every new record holds its
		// own WDInstanceDynamique, which grCreate later fills with setValeur.
		mWD_pclChart = new WDInstanceDynamique();
	}

	@Override
	protected WDObjet getMembreByName( String pStrNomMembre )
	{
		if( pStrNomMembre.equals("schartname") )
		{
			return mWD_sChartName;
		}
		if( pStrNomMembre.equals("pclchart") )
		{
			return mWD_pclChart;
		}

		return super.getMembreByName(pStrNomMembre);
	}

	@Override
	protected boolean getMembreByIndex( int pIndiceMembre, WDClasse.Membre pMembre )
	{
		boolean bFound = true;

		switch( pIndiceMembre )
		{
			case 0 :
	            pMembre.m_refMembre = mWD_sChartName;
	            pMembre.m_strNomMembre = "mWD_sChartName";
	            pMembre.m_bStatique = false;
	            break ;
			case 1 :
	            pMembre.m_refMembre = mWD_pclChart;
	            pMembre.m_strNomMembre = "mWD_pclChart";
	            pMembre.m_bStatique = false;
	            break ;
			default :
	            // Positions beyond 1 are shifted down by 2 for the parent, so position 3 becomes
	            // the parent's position 1.
	            bFound = super.getMembreByIndex(pIndiceMembre-2,pMembre);
	            break ;
		}
		return( bFound );
	}
}
