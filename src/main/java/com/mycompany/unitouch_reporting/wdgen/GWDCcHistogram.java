/*
 * Draws the first data series as bars with front, side and top faces into the image control named
 * in the inherited chart state, and maps a click back to the bar under the mouse to show its
 * legend entry. fWD_draw derives a pixels-per-unit scale from the control height and the value
 * range, places the baseline, and computes an equal bar width that it stores in m_nBarWidth.
 * fWD_clickChart divides the mouse X position by that stored width to get a 1-based bar index, so
 * it depends on draw having run. Both methods call finExecMethodeClasse in finally, so early
 * returns still close the call opened by initExecMethodeClasse.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.poo.WDClasse;

@SuppressWarnings("all")
class GWDCcHistogram extends GWDCcChart {
	/**
	 * Starts at 0 and is written only by fWD_draw; fWD_clickChart divides by it.
	 */
	public WDObjet mWD_m_nBarWidth = new WDEntier(0);


	public GWDCcHistogram(){
		super();
		initExecConstructeurClasse();
		{
			finExecConstructeurClasse();
		}
	}


	@Override
	protected WDObjet getMembreByName(String _sNom)
	{
		if (_sNom.equals("m_nbarwidth"))
			return mWD_m_nBarWidth;
		else
			return super.getMembreByName(_sNom);
	}
	@Override
	protected boolean getMembreByIndex(int _nIndiceMembre, final WDClasse.Membre m)
	{
		switch(_nIndiceMembre){
			case 0 :{
				m.m_refMembre = mWD_m_nBarWidth;
				m.m_strNomMembre = "mWD_m_nBarWidth";
				m.m_bStatique = false;
			}break;
			default : return super.getMembreByIndex(_nIndiceMembre-1, m);
		}
		return true;
	}


	@Override
	protected void destructeur(){
	}

	@Override
	public void fWD_clickChart(){
		initExecMethodeClasse("ClickChart");
		try {
			WDObjet nMouseX = new WDEntier();
			WDObjet nMouseY = new WDEntier();
			WDObjet nLegendIndex = new WDEntier();
			WDAPIDessin.dDebutDessin(mWD_m_sNameImageControl, 1);
			nMouseX.setValeur(WDAPIDivers.sourisPosX());
			nMouseY.setValeur(WDAPIDivers.sourisPosY());
			{
			// A legend position of 0 means no legend is shown, so the click is ignored.
			if(mWD_m_nLegendPosition.opEgal(0))
			{
				return;
			}
			}
			// index of the clicked bar, clamped to the legend range
			WDObjet nMarginBottom = new WDEntier();
			WDEntier nMarginTop = new WDEntier();
			WDEntier nMarginLeft = new WDEntier();
			WDEntier nMarginRight = new WDEntier();
			fWD_calculateMargins(nMarginBottom, nMarginTop, nMarginLeft, nMarginRight);
			// Bars begin at 21 + left margin, the same start fWD_draw uses; e.g. left margin 30,
			// bar width 40 and mouse X 131 give (131 - 51) / 40 + 1 = 3, the third bar.
			nLegendIndex.setValeur(nMouseX.opMoins(new WDEntier(21).opPlus(nMarginLeft)).opDiv(mWD_m_nBarWidth).opPlus(1));
			if(nLegendIndex.opSup(WDAPIVM.dimension(mWD_m_arrLegend)))
			{
				nLegendIndex.setValeur(WDAPIVM.dimension(mWD_m_arrLegend));
			}
			if(nLegendIndex.opInf(1))
			nLegendIndex.setValeur(1);
			WDAPIDessin.dFond(16777215);
			// Repaints the legend strip, 20 pixels high and ending 10 pixels short of the control
			// width, to erase the previous entry before drawing the new one.
			WDAPIDessin.dRectangle(mWD_m_nLegendXCoord.getInt(), mWD_m_nLegendYCoord.getInt(), WDIndirection.get(mWD_m_sNameImageControl.getString(),4).getProp(EWDPropriete.PROP_LARGEUR).opMoins(10).getInt(), mWD_m_nLegendYCoord.opPlus(20).getInt(), 16777215, 0);
			// The swatch and the text use the same clamped index, so m_arrColor needs at least as
			// many entries as m_arrLegend.
			WDAPIDessin.dRectangle(mWD_m_nLegendXCoord.opPlus(3).getInt(), mWD_m_nLegendYCoord.opPlus(3).getInt(), mWD_m_nLegendXCoord.opPlus(18).getInt(), mWD_m_nLegendYCoord.opPlus(18).getInt(), mWD_m_arrColor.get(nLegendIndex).getInt(), 16777215);
			WDAPIDessin.dPolice(new WDChaineA("Arial").getString(), 10, 8);
			WDAPIDessin.dTexte(mWD_m_nLegendXCoord.opPlus(25).getInt(), mWD_m_nLegendYCoord.opPlus(3).getInt(), mWD_m_arrLegend.get(nLegendIndex).getString(), 0);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	@Override
	public void fWD_draw(){
		initExecMethodeClasse("Draw");
		try {
			WDObjet nStartX = new WDEntier();
			WDObjet nBaseY = new WDEntier();
			WDObjet nBarWidth = new WDEntier();
			WDObjet nDeep = new WDEntier();
			WDObjet nNumberUnit = new WDReel();
			WDObjet nCountSeries = new WDEntier();
			WDObjet nColor = new WDEntier();
			WDObjet nCounter = new WDEntier();
			WDObjet nBarX = new WDEntier();
			WDObjet nBarY = new WDEntier();
			WDObjet nMarginBottom = new WDEntier();
			WDEntier nMarginTop = new WDEntier();
			WDEntier nMarginLeft = new WDEntier();
			WDEntier nMarginRight = new WDEntier();
			nDeep.setValeur(5);
			// Returning here leaves m_nBarWidth unchanged, so a later click uses the width from
			// the previous draw.
			if(WDAPIDivers.champExiste(mWD_m_sNameImageControl.getString()).opEgal(false))
			{
				return ;
			}
			WDObjet nMaxValue = new WDEntier();
			nMaxValue.setValeur(fWD_getMaxValue(new WDEntier(1)));
			WDObjet nMinValue = new WDEntier();
			nMinValue.setValeur(fWD_getMinValue(new WDEntier(1)));
			fWD_calculateMargins(nMarginBottom, nMarginTop, nMarginLeft, nMarginRight);
			// pixels per value unit
			nNumberUnit.setValeur(WDIndirection.get(mWD_m_sNameImageControl.getString(),4).getProp(EWDPropriete.PROP_HAUTEUR).opMoins(20).opMoins(nMarginBottom.opPlus(nMarginTop)).opDiv(nMaxValue.opMoins(nMinValue)));
			nStartX.setValeur(new WDEntier(21).opPlus(nMarginLeft));
			{
			// with negative values the baseline moves up
			if(nMinValue.opInf(0))
			{
				// Here min is negative, so adding min × unit lifts the baseline; with min -20 and
				// 2 pixels per unit it sits 40 pixels higher.
				nBaseY.setValeur(WDIndirection.get(mWD_m_sNameImageControl.getString(),4).getProp(EWDPropriete.PROP_HAUTEUR).opMoins(10).opMoins(nMarginBottom).opPlus(nMinValue.opMult(nNumberUnit)));
			}
			else
			{
				nBaseY.setValeur(WDIndirection.get(mWD_m_sNameImageControl.getString(),4).getProp(EWDPropriete.PROP_HAUTEUR).opMoins(10).opMoins(nMarginBottom));
			}
			}
			// Only series 1 is drawn, and its value count sets both the bar count and the loop
			// bound.
			nCountSeries.setValeur(WDAPIVM.dimension(((GWDCSeries)mWD_m_arrSeries.get(1).getValeur()).mWD_parrData));
			// For example, width 500, left and right margins of 30 and 8 values give (500 - 40 -
			// 60) / 8 = 50 pixels per bar.
			nBarWidth.setValeur(WDIndirection.get(mWD_m_sNameImageControl.getString(),4).getProp(EWDPropriete.PROP_LARGEUR).opMoins(40).opMoins(nMarginRight).opMoins(nMarginLeft).opDiv(nCountSeries));
			mWD_m_nBarWidth.setValeur(nBarWidth);
			WDAPIDessin.dDebutDessin(mWD_m_sNameImageControl);
			fWD_drawAxis(nMarginTop, nMarginLeft, nBaseY, nMarginBottom, nMarginRight);
			fWD_drawTitle();
			fWD_drawMark(nMinValue, nMaxValue, nNumberUnit, nMarginBottom, nMarginLeft);
			nBarX.setValeur(nStartX);
			for (nCounter.setValeur(1); nCounter.opInfEgal(nCountSeries); nCounter.opInc()){
				fWD_drawLegend(nMarginTop, nMarginBottom, nMarginLeft, nMarginRight, nCounter, nCountSeries);
				nColor.setValeur(fWD_getColor(nCounter));
				WDAPIDessin.dFond(nColor.getInt());
				WDAPIDessin.dStylo(WDAPIDessin.rvb(100, 100, 100).getInt());
				// For positive values the bar top is above the baseline; a negative value puts
				// nBarY below it, so the same front polygon hangs downward.
				nBarY.setValeur(nBaseY.opMoins(((GWDCSeries)mWD_m_arrSeries.get(1).getValeur()).mWD_parrData.get(nCounter).opMult(nNumberUnit)));
				// front face of the bar
				WDAPIDessin.dPolygone(4, nBarX.getInt(), nBaseY.getInt(), nBarX.getInt(), nBarY.getInt(), new int[] {nBarX.opPlus(nBarWidth).getInt(), nBarY.getInt(), nBarX.opPlus(nBarWidth).getInt(), nBaseY.getInt()});
				nColor.setValeur(fWD_giveColorRaised(nColor));
				WDAPIDessin.dFond(nColor.getInt());
				// side face of the bar
				WDAPIDessin.dPolygone(4, nBarX.opPlus(nBarWidth).getInt(), nBarY.getInt(), nBarX.opPlus(nBarWidth).opPlus(nDeep).getInt(), nBarY.opMoins(nDeep).getInt(), new int[] {nBarX.opPlus(nBarWidth).opPlus(nDeep).getInt(), nBaseY.opMoins(nDeep).getInt(), nBarX.opPlus(nBarWidth).getInt(), nBaseY.getInt()});
				{
				// top face sits on the bar end for positive values, on the baseline otherwise
				if(((GWDCSeries)mWD_m_arrSeries.get(1).getValeur()).mWD_parrData.get(nCounter).opSup(0))
				{
					WDAPIDessin.dPolygone(4, nBarX.getInt(), nBarY.getInt(), nBarX.opPlus(nDeep).getInt(), nBarY.opMoins(nDeep).getInt(), new int[] {nBarX.opPlus(nBarWidth).opPlus(nDeep).getInt(), nBarY.opMoins(nDeep).getInt(), nBarX.opPlus(nBarWidth).getInt(), nBarY.getInt()});
				}
				else
				{
					WDAPIDessin.dPolygone(4, nBarX.getInt(), nBaseY.getInt(), nBarX.opPlus(nDeep).getInt(), nBaseY.opMoins(nDeep).getInt(), new int[] {nBarX.opPlus(nBarWidth).opPlus(nDeep).getInt(), nBaseY.opMoins(nDeep).getInt(), nBarX.opPlus(nBarWidth).getInt(), nBaseY.getInt()});
				}
				}
				// Bars are laid edge to edge with no gap, so the last one ends at nStartX + count
				// × bar width.
				nBarX.setValeur(nBarX.opPlus(nBarWidth));
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
}
