/*
 * Draws a line or scatter chart of the inherited series array into the image control named by the
 * inherited control name, and rewrites the legend when the user clicks a plotted series. Draw
 * first scans all series for the overall min, max and longest length, derives pixel scales from
 * the control's size and margins, then draws axis, marks, title, legend and each series point by
 * point. While drawing it samples the on-screen color of each series' first point into the shared
 * color array. ClickChart compares pixels around the mouse against that array, so Draw must run
 * before a click can match anything.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDSTD.WDAPINum;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.poo.WDClasse;

class GWDCcLine extends GWDCcChart
{
	/**
	 * When true, points are drawn as circles, linked by lines only if m_bLinkDot is set; when
	 * false, consecutive points are joined by lines with no circles.
	 */
	public WDObjet mWD_m_bScatter;
	/**
	 * Only consulted in scatter mode; defaults to true.
	 */
	public WDObjet mWD_m_bLinkDot;
	/**
	 * Radius used for scatter circles; DotSize stores half of the size it is given.
	 */
	public WDObjet mWD_m_nDotSize;


	public GWDCcLine(WDObjet _NTV_param_bScatterChart)
	{
		mWD_m_bScatter = new WDBooleen(false);
		mWD_m_bLinkDot = new WDBooleen(true);
		mWD_m_nDotSize = new WDEntier(1);

		// Defaults are assigned before initExecConstructeurClasse; the parameter is applied inside
		// the try so finExecConstructeurClasse runs even if setValeur throws.
		initExecConstructeurClasse();
		try
		{
			mWD_m_bScatter.setValeur(_NTV_param_bScatterChart);
		}
		finally
		{
			finExecConstructeurClasse();
		}
	}

	@Override
	protected WDObjet getMembreByName(String _strNomMembre)
	{
		WDObjet result;
		// Lookup keys are lowercase forms of the member names; any other name is resolved by the
		// parent class.
		if (_strNomMembre.equals("m_bscatter"))
		{
			result = mWD_m_bScatter;
		}
		else
		{
			if (_strNomMembre.equals("m_blinkdot"))
			{
				result = mWD_m_bLinkDot;
			}
			else
			{
				if (_strNomMembre.equals("m_ndotsize"))
				{
					result = mWD_m_nDotSize;
				}
				else
				{
					result = super.getMembreByName(_strNomMembre);
				}
			}
		}
		return result;
	}

	@Override
	protected boolean getMembreByIndex(int _nIndexMembre, WDClasse.Membre _refMembre)
	{
		boolean bResult = true;

		switch(_nIndexMembre)
		{
		case 0:
		{
			_refMembre.m_refMembre = mWD_m_bScatter;
			_refMembre.m_strNomMembre = "mWD_m_bScatter";
			_refMembre.m_bStatique = false;
		}
		break;
		case 1:
		{
			_refMembre.m_refMembre = mWD_m_bLinkDot;
			_refMembre.m_strNomMembre = "mWD_m_bLinkDot";
			_refMembre.m_bStatique = false;
		}
		break;
		case 2:
		{
			_refMembre.m_refMembre = mWD_m_nDotSize;
			_refMembre.m_strNomMembre = "mWD_m_nDotSize";
			_refMembre.m_bStatique = false;
		}
		break;
		default:
			// Indices 0 to 2 belong to this class, so the parent's members are renumbered from 0:
			// index 5 asks the parent for its member 2.
			bResult = super.getMembreByIndex(_nIndexMembre - 3, _refMembre);
			break;
		}
		return bResult;
	}

	public GWDCcLine()
	{
		// Defaults to line mode.
		this(new WDBooleen(false));
	}

	@Override
	protected void destructeur()
	{

	}


	@Override
	public void fWD_dotSize(WDObjet _NTV_param_nDotSize)
	{
		initExecMethodeClasse("DotSize");
		try
		{
			// Example: a size of 8 stores 4, and circles then span X-4 to X+4, so the argument
			// acts as a diameter.
			mWD_m_nDotSize.setValeur(_NTV_param_nDotSize.opDiv(2));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	@Override
	public void fWD_linkDot(WDObjet _NTV_param_bLinkDot)
	{
		initExecMethodeClasse("LinkDot");
		try
		{
			mWD_m_bLinkDot.setValeur(_NTV_param_bLinkDot);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}


	@Override
	public void fWD_draw()
	{
		initExecMethodeClasse("Draw");
		try
		{
			WDObjet WD_nN = new WDEntier();
			WDEntier WD_nBottomWidth = new WDEntier();
			WDObjet WD_nTopWidth = new WDEntier();
			WDEntier WD_nLeftWidth = new WDEntier();
			WDEntier WD_nRightWidth = new WDEntier();
			WDObjet WD_nPoints = new WDEntier();
			WD_nPoints.setValeur(0);
			WDObjet WD_nMax = new WDEntier();
			WDObjet WD_nMin = new WDEntier();
			WDObjet WD_nSeries = new WDEntier();
			WDObjet WD_nX = new WDEntier();
			WDObjet WD_nY = new WDEntier();
			// ScaleY is a real while ScaleX is an integer, so the horizontal step per point is a
			// whole value.
			WDObjet WD_nScaleY = new WDReel();
			WDObjet WD_nScaleX = new WDEntier();

			WDEntier WD_nSeries_sup = new WDEntier(WDAPIVM.dimension(mWD_m_arrSeries));

			// nMax and nMin start from freshly created integers rather than from the first series,
			// so that starting value always lies inside the plotted range.
			for(WD_nSeries.setValeur(1);WD_nSeries.opInfEgal(WD_nSeries_sup);WD_nSeries.opInc()) {

				WD_nMax.setValeur(WDAPINum.max(new WDObjet[]{WD_nMax, fWD_getMaxValue(WD_nSeries)}));

			}

			WDEntier WD_nSeries_sup2 = new WDEntier(WDAPIVM.dimension(mWD_m_arrSeries));


			for(WD_nSeries.setValeur(1);WD_nSeries.opInfEgal(WD_nSeries_sup2);WD_nSeries.opInc()) {

				WD_nMin.setValeur(WDAPINum.min(new WDObjet[]{WD_nMin, fWD_getMinValue(WD_nSeries)}));

			}

			// The four width variables are read after this call as the margins, and every scale
			// and coordinate below depends on them.
			fWD_calculateMargins(WD_nTopWidth, WD_nBottomWidth, WD_nLeftWidth, WD_nRightWidth);

			WDEntier WD_nPoints_sup = new WDEntier(WDAPIVM.dimension(mWD_m_arrSeries));


			for(WD_nSeries.setValeur(1);WD_nSeries.opInfEgal(WD_nPoints_sup);WD_nSeries.opInc()) {

				// Shorter series are not padded: the point loop below stops at each series' own
				// last item.
				WD_nPoints.setValeur(WDAPINum.max(new WDObjet[]{WD_nPoints, WDAPIVM.dimension(((GWDCSeries)mWD_m_arrSeries.get(WD_nSeries).getValeur()).mWD_parrData)}));

			}


			// Vertical pixels per unit: usable height over the value range (max - min). If every
			// series has the same max and min, the range is taken as 1.
			WD_nScaleY.setValeur(WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_HAUTEUR).opMoins(20).opMoins(WD_nTopWidth.opPlus(WD_nBottomWidth)).opDiv(WDAPINum.max(new WDObjet[]{WD_nMax.opMoins(WD_nMin), new WDEntier(1)})));
			// Horizontal pixels per point step: usable width over the longest series length. If
			// every series is empty, the point count is taken as 1.
			WD_nScaleX.setValeur(WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_LARGEUR).opMoins(40).opMoins(WD_nRightWidth).opMoins(WD_nLeftWidth).opDiv(WDAPINum.max(new WDObjet[]{WD_nPoints, new WDEntier(1)})));
			WDAPIDessin.dDebutDessin(mWD_m_sNameImageControl);

			// The axis y is the point formula with a value of 0: height - 10 - top + min*scaleY.
			fWD_drawAxis(WD_nBottomWidth, WD_nLeftWidth, WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_HAUTEUR).opMoins(10).opMoins(WD_nTopWidth).opPlus(WD_nMin.opMult(WD_nScaleY).getClone()), WD_nTopWidth, WD_nRightWidth);
			fWD_drawMark(WD_nMin, WD_nMax, WD_nScaleY, WD_nTopWidth, WD_nLeftWidth);
			fWD_drawTitle();
			WDObjet WD_nColor = new WDEntier();
			WDEntier WD_nSeries_sup3 = new WDEntier(WDAPIVM.dimension(mWD_m_arrSeries));


			for(WD_nSeries.setValeur(1);WD_nSeries.opInfEgal(WD_nSeries_sup3);WD_nSeries.opInc()) {

				// The legend call runs once per series with its index and the series count, before
				// the empty check, so an empty series still reaches it.
				fWD_drawLegend(WD_nBottomWidth, WD_nTopWidth, WD_nLeftWidth, WD_nRightWidth, WD_nSeries, WDAPIVM.dimension(mWD_m_arrSeries));
				WD_nColor.setValeur(fWD_getColor(WD_nSeries));
				// Every series starts at the same x, 20 pixels right of the left margin, and moves
				// right by scaleX per point.
				WD_nX.setValeur((new WDEntier(20)).opPlus(WD_nLeftWidth));
				if (WDAPIVM.dimension(((GWDCSeries)mWD_m_arrSeries.get(WD_nSeries).getValeur()).mWD_parrData).opEgal(0)){
					continue;
				}
				// Example: height 300, top 20, bottom 30, min 0, max 100 gives scaleY =
				// (300-20-50)/100 = 2.3; a first item of 50 lands at y = 300-10-20+0-115 = 155,
				// and 100 lands at 40.
				WD_nY.setValeur(WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_HAUTEUR).opMoins(10).opMoins(WD_nTopWidth).opPlus(WD_nMin.opMult(WD_nScaleY)).opMoins(((GWDCSeries)mWD_m_arrSeries.get(WD_nSeries).getValeur()).mWD_parrData.get(1).opMult(WD_nScaleY)));
				WDAPIDessin.dPoint(WD_nX.getInt(), WD_nY.getInt(), WD_nColor.getInt());

				// Keep the color actually drawn for the series so clicks on the chart can be matched to it
				{
					WDObjet ref__param2Table = WD_nSeries;
					// A series index beyond the color array writes to its last slot instead, so
					// that slot ends up holding the color of the last such series.
					if (!(ref__param2Table.opInfEgal(WDAPIVM.dimension(mWD_m_arrColor))))
					{
						mWD_m_arrColor.get(WDAPIVM.dimension(mWD_m_arrColor)).setValeur(WDAPIDessin.dPixelCouleur(WDIndirection.get(mWD_m_sNameImageControl.getString(), 4), WD_nX.getInt(), WD_nY.getInt()));
					}
					else
					{
						mWD_m_arrColor.get(ref__param2Table).setValeur(WDAPIDessin.dPixelCouleur(WDIndirection.get(mWD_m_sNameImageControl.getString(), 4), WD_nX.getInt(), WD_nY.getInt()));
					}
				}
				// The color is read back before this call repaints the same pixel with color 0.
				WDAPIDessin.dPoint(WD_nX.getInt(), WD_nY.getInt(), 0);


				// Items are 1-based; each pass draws from the current point towards item N, so a
				// series of k items gives k-1 segments.
				for(WD_nN.setValeur(2);WD_nN.opInfEgal(WDAPIVM.dimension(((GWDCSeries)mWD_m_arrSeries.get(WD_nSeries).getValeur()).mWD_parrData));WD_nN.opInc()) {

					if (mWD_m_bScatter.getBoolean()){

						if (mWD_m_bLinkDot.getBoolean()){

							WDAPIDessin.dLigne(WD_nX.getInt(), WD_nY.getInt(), WD_nX.opPlus(WD_nScaleX).getInt(), WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_HAUTEUR).opMoins(10).opMoins(WD_nTopWidth).opPlus(WD_nMin.opMult(WD_nScaleY)).opMoins(((GWDCSeries)mWD_m_arrSeries.get(WD_nSeries).getValeur()).mWD_parrData.get(WD_nN).opMult(WD_nScaleY)).getInt(), WD_nColor.getInt());

						}
						// The circle marks the point being left, not item N; the final point gets
						// its circle after the loop.
						WDAPIDessin.dCercle(WD_nX.opMoins(mWD_m_nDotSize).getInt(), WD_nY.opMoins(mWD_m_nDotSize).getInt(), WD_nX.opPlus(mWD_m_nDotSize).getInt(), WD_nY.opPlus(mWD_m_nDotSize).getInt(), WD_nColor.getInt(), WD_nColor.getInt());

					}
					else{

						WDAPIDessin.dLigne(WD_nX.getInt(), WD_nY.getInt(), WD_nX.opPlus(WD_nScaleX).getInt(), WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_HAUTEUR).opMoins(10).opMoins(WD_nTopWidth).opPlus(WD_nMin.opMult(WD_nScaleY)).opMoins(((GWDCSeries)mWD_m_arrSeries.get(WD_nSeries).getValeur()).mWD_parrData.get(WD_nN).opMult(WD_nScaleY)).getInt(), WD_nColor.getInt());

					}
					// X and Y now describe item N, which becomes the start of the next segment.
					WD_nX.setValeur(WD_nX.opPlus(WD_nScaleX));
					WD_nY.setValeur(WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_HAUTEUR).opMoins(10).opMoins(WD_nTopWidth).opPlus(WD_nMin.opMult(WD_nScaleY)).opMoins(((GWDCSeries)mWD_m_arrSeries.get(WD_nSeries).getValeur()).mWD_parrData.get(WD_nN).opMult(WD_nScaleY)));

				}
				// Covers the last point, which is also the only point of a one-item series.
				if (mWD_m_bScatter.getBoolean()){
					WDAPIDessin.dCercle(WD_nX.opMoins(mWD_m_nDotSize).getInt(), WD_nY.opMoins(mWD_m_nDotSize).getInt(), WD_nX.opPlus(mWD_m_nDotSize).getInt(), WD_nY.opPlus(mWD_m_nDotSize).getInt(), WD_nColor.getInt(), WD_nColor.getInt());
				}

			}


		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	@Override
	public void fWD_clickChart()
	{
		initExecMethodeClasse("ClickChart");
		try
		{
			WDAPIDessin.dDebutDessin(mWD_m_sNameImageControl, 1);
			WDObjet WD_nMouseX = new WDEntier();
			WDObjet WD_nMouseY = new WDEntier();
			WD_nMouseX.setValeur(WDAPIDivers.sourisPosX());
			WD_nMouseY.setValeur(WDAPIDivers.sourisPosY());

			// With legend position 0 the click is ignored.
			if (mWD_m_nLegendPosition.opEgal(0)){

				return;
			}
			WDObjet WD_nSeries = new WDEntier();
			WDObjet WD_i = new WDEntier();
			WDObjet WD_j = new WDEntier();
			WDObjet WD_bFound = new WDBooleen();
			WD_bFound.setValeur(false);


			// Look for a series color in a 5x5 area around the click
			for(WD_i.setValeur(-2);WD_i.opInfEgal(2);WD_i.opInc()) {


				// Offsets are scanned from -2 upwards; the first offset whose pixel equals any
				// stored color wins, and among series the lowest index wins.
				for(WD_j.setValeur(-2);WD_j.opInfEgal(2);WD_j.opInc()) {

					WDEntier WD_nSeries_sup2 = new WDEntier(WDAPIVM.dimension(mWD_m_arrSeries));

					for(WD_nSeries.setValeur(1);WD_nSeries.opInfEgal(WD_nSeries_sup2);WD_nSeries.opInc()) {

						if (WDAPIDessin.dPixelCouleur(mWD_m_sNameImageControl, WD_nMouseX.opPlus(WD_i).getInt(), WD_nMouseY.opPlus(WD_j).getInt()).opEgal(mWD_m_arrColor.get(WD_nSeries))){

							WD_bFound.setValeur(true);

							// break leaves only the series loop; the bFound checks below exit the
							// two offset loops and keep nSeries at the matched index.
							break;
						}

					}


					if (WD_bFound.getBoolean()){

						break;
					}

				}


				if (WD_bFound.getBoolean()){

					break;
				}

			}


			// If nothing matched, nSeries has run past the series count, which is why it is used
			// only when bFound is true.
			if (WD_bFound.getBoolean()){

				WDAPIDessin.dFond(16777215);

				// Draws over the legend row from its stored origin to 10 pixels short of the
				// control's right edge and 20 pixels tall.
				WDAPIDessin.dRectangle(mWD_m_nLegendXCoord.getInt(), mWD_m_nLegendYCoord.getInt(), WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_LARGEUR).opMoins(10).getInt(), mWD_m_nLegendYCoord.opPlus(20).getInt(), 16777215, 0);

				// A 15 by 15 swatch at offset 3 in the clicked series' stored color, followed by
				// its label at offset 25, so the row shows only that series.
				WDAPIDessin.dRectangle(mWD_m_nLegendXCoord.opPlus(3).getInt(), mWD_m_nLegendYCoord.opPlus(3).getInt(), mWD_m_nLegendXCoord.opPlus(18).getInt(), mWD_m_nLegendYCoord.opPlus(18).getInt(), mWD_m_arrColor.get(WD_nSeries).getInt(), 16777215);

				WDAPIDessin.dPolice(new WDChaineA("Arial").getString(), 10, 8);
				WDAPIDessin.dTexte(mWD_m_nLegendXCoord.opPlus(25).getInt(), mWD_m_nLegendYCoord.opPlus(3).getInt(), mWD_m_arrLegend.get(WD_nSeries).getString(), 0);

			}

		}
		finally
		{
			finExecMethodeClasse();
		}
	}


}
