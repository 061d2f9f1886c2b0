package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDSTD.WDAPINum;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

///#GENERE#
///Attention, ce fichier est généré et ne devrait pas être modifié (dans la mesure du possible)
///afin de ne pas perdre vos modifications lors de la prochaine génération de code.
///Pour modifier/améliorer le code, merci d'utiliser le fichier associé (métacode du code)

/**
 * -- Classe de base permettant de créer un graphique.
 */
class GWDCcChart extends WDClasse {
	protected WDObjet mWD_m_nChartType = new WDEntier();
	protected WDObjet mWD_m_sNameImageControl = new WDChaineA();
	/**
	 * The series array starts empty and creates GWDCSeries elements. fWD_addData grows it one
	 * series at a time.
	 */
	protected WDObjet mWD_m_arrSeries = new WDTableauSimple(1, new int[] { 0 } , 0 , new IWDAllocateur() {
	    public WDObjet creerInstance() {
	        return new GWDCSeries();
	    }
	    public Class getClasseWD() { 
	        return GWDCSeries.class ;
	    }
	    public int getTypeWL() { 
	        return 36;
	    }
	    public boolean isDynamique() {
	        return false;
	    }
	});
	/**
	 * The legend array holds one string per appended point. It grows only through fWD_addData.
	 */
	protected WDObjet mWD_m_arrLegend = new WDTableauSimple(1, new int[] { 0 } , 0 , 19);
	protected WDObjet mWD_m_arrColor = new WDTableauSimple(1, new int[] { 0 } , 0 , 8);
	protected WDObjet mWD_m_sTitle = new WDChaineA();
	protected WDObjet mWD_m_nTitlePosition = new WDEntier(0);
	protected WDObjet mWD_m_sTitleFont = new WDChaineA("Arial");
	protected WDObjet mWD_m_nTitleSize = new WDEntier(12);
	protected WDObjet mWD_m_nTitleColor = new WDEntier(0);
	protected WDObjet mWD_m_nLegendPosition = new WDEntier(0);
	protected WDObjet mWD_m_nLegendXCoord = new WDEntier(-1);
	protected WDObjet mWD_m_nLegendYCoord = new WDEntier(-1);

	/**
	 * The default chart type is 2.
	 */
	public GWDCcChart() {
		this(new WDEntier(2));
	}

	public GWDCcChart(WDObjet parametre_pnChartType) {
		initExecConstructeurClasse();
		try {
			mWD_m_nChartType.setValeur(parametre_pnChartType);
			// The constructor seeds six default series colors at indexes 1 to 6. fWD_getColor
			// relies on these entries for indexes up to 6.
			fWD_seriesColor(new WDEntier(1), new WDEntier(10092441));
			fWD_seriesColor(new WDEntier(2), new WDEntier(10066431));
			fWD_seriesColor(new WDEntier(3), new WDEntier(16751001));
			fWD_seriesColor(new WDEntier(4), new WDEntier(16751103));
			fWD_seriesColor(new WDEntier(5), new WDEntier(16777113));
			fWD_seriesColor(new WDEntier(6), new WDEntier(10092543));
		}
		finally {
			finExecConstructeurClasse();
		}
	}// fin du constructeur de la classe


	protected WDObjet getMembreByName(String membre) {
		return membre.equals("m_ncharttype")?mWD_m_nChartType:membre.equals("m_snameimagecontrol")?mWD_m_sNameImageControl:membre.equals("m_arrseries")?mWD_m_arrSeries:membre.equals("m_arrlegend")?mWD_m_arrLegend:membre.equals("m_arrcolor")?mWD_m_arrColor:membre.equals("m_stitle")?mWD_m_sTitle:membre.equals("m_ntitleposition")?mWD_m_nTitlePosition:membre.equals("m_stitlefont")?mWD_m_sTitleFont:membre.equals("m_ntitlesize")?mWD_m_nTitleSize:membre.equals("m_ntitlecolor")?mWD_m_nTitleColor:membre.equals("m_nlegendposition")?mWD_m_nLegendPosition:membre.equals("m_nlegendxcoord")?mWD_m_nLegendXCoord:membre.equals("m_nlegendycoord")?mWD_m_nLegendYCoord:super.getMembreByName(membre);
	}
	/**
	 * Indexes 0 to 12 map to this class's own members, and higher indexes are shifted down by 13
	 * and passed to the parent class. The order here must match the order of the fields.
	 */
	protected boolean getMembreByIndex(int indiceMembre, Membre membre) {
		boolean trouve = true;
		switch (indiceMembre) {
		case 0 :
			membre.m_refMembre =  mWD_m_nChartType;
               membre.m_strNomMembre = "mWD_m_nChartType";
               membre.m_bStatique = false ;
			break;
		case 1 :
			membre.m_refMembre =  mWD_m_sNameImageControl;
               membre.m_strNomMembre = "mWD_m_sNameImageControl";
               membre.m_bStatique = false ;
			break;
		case 2 :
			membre.m_refMembre =  mWD_m_arrSeries;
               membre.m_strNomMembre = "mWD_m_arrSeries";
               membre.m_bStatique = false ;
			break;
		case 3 :
			membre.m_refMembre =  mWD_m_arrLegend;
               membre.m_strNomMembre = "mWD_m_arrLegend";
               membre.m_bStatique = false ;
			break;
		case 4 :
			membre.m_refMembre =  mWD_m_arrColor;
               membre.m_strNomMembre = "mWD_m_arrColor";
               membre.m_bStatique = false ;
			break;
		case 5 :
			membre.m_refMembre =  mWD_m_sTitle;
               membre.m_strNomMembre = "mWD_m_sTitle";
               membre.m_bStatique = false ;
			break;
		case 6 :
			membre.m_refMembre =  mWD_m_nTitlePosition;
               membre.m_strNomMembre = "mWD_m_nTitlePosition";
               membre.m_bStatique = false ;
			break;
		case 7 :
			membre.m_refMembre =  mWD_m_sTitleFont;
               membre.m_strNomMembre = "mWD_m_sTitleFont";
               membre.m_bStatique = false ;
			break;
		case 8 :
			membre.m_refMembre =  mWD_m_nTitleSize;
               membre.m_strNomMembre = "mWD_m_nTitleSize";
               membre.m_bStatique = false ;
			break;
		case 9 :
			membre.m_refMembre =  mWD_m_nTitleColor;
               membre.m_strNomMembre = "mWD_m_nTitleColor";
               membre.m_bStatique = false ;
			break;
		case 10 :
			membre.m_refMembre =  mWD_m_nLegendPosition;
               membre.m_strNomMembre = "mWD_m_nLegendPosition";
               membre.m_bStatique = false ;
			break;
		case 11 :
			membre.m_refMembre =  mWD_m_nLegendXCoord;
               membre.m_strNomMembre = "mWD_m_nLegendXCoord";
               membre.m_bStatique = false ;
			break;
		case 12 :
			membre.m_refMembre =  mWD_m_nLegendYCoord;
               membre.m_strNomMembre = "mWD_m_nLegendYCoord";
               membre.m_bStatique = false ;
			break;
		default:
			// The 13 here must equal the number of cases above.
			trouve = super.getMembreByIndex(indiceMembre - 13, membre);
		}
		return trouve;
	}

	protected void destructeur() {
	}

	///********************************************************************
	/// NOM : ImageControl ( sNameSuppt=""  -- Référence aux champs de type : Image
	/// TYPE : ( E/S ) : Tout type
	///********************************************************************
	public WDObjet fWD_imageControl(WDObjet sNameSuppt) {
		initExecMethodeClasse("ImageControl");
		try {
			WDObjet pWD_sNameSuppt = WDParametre.traiterParametre(sNameSuppt, 1, false, 19);
			// The name is stored only when a control with that name exists. Otherwise the previous
			// name is kept and returned, and with the default "" the call simply reads the current
			// name.
			if(WDAPIDivers.champExiste(pWD_sNameSuppt.getString()).getBoolean()) {
				mWD_m_sNameImageControl.setValeur(pWD_sNameSuppt);
			}
			return mWD_m_sNameImageControl;
		}
		finally {
			finExecMethodeClasse();
		}
	}

	///********************************************************************
	/// NOM : ImageControl ( sNameSuppt=""  -- Référence aux champs de type : Image
	/// TYPE : ( E/S ) : Tout type
	///********************************************************************
	public WDObjet fWD_imageControl() {
		return fWD_imageControl(new WDChaineA(""));
	}

	///********************************************************************
	/// NOM : AddData ( WD_nValueSuppt                                 -- Valeur à ajouter.
	///                 WD_nAddPointSuppt= " -1 "                      -- Permet d'ajouter une valeur
	///                 WD_nSerieSuppt= " 1 "                          -- Permet d'ajouter une série.
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Permet d'ajouter des données à un graphique.
	///********************************************************************
	public void fWD_addData(WDObjet vWD_nValueSuppt, WDObjet vWD_nAddPointSuppt, WDObjet vWD_nSerieSuppt) {
		initExecMethodeClasse("AddData");
		try {
			// A series index up to the current count updates an existing series. Any larger index
			// appends one new series and then writes to the requested index, so the index must be
			// exactly count + 1 or the write goes past the array.
			if(vWD_nSerieSuppt.opInfEgal(WDAPIVM.dimension(mWD_m_arrSeries))) {
				// A point is overwritten only when its index is below the current point count and
				// is not -1. Otherwise, including an index equal to the count, the value is
				// appended, so the last existing point cannot be overwritten through this path.
				if(vWD_nAddPointSuppt.opInf(WDAPIVM.dimension(((GWDCSeries)mWD_m_arrSeries.get(vWD_nSerieSuppt).getValeur()).mWD_parrData)) & vWD_nAddPointSuppt.opDiff(-1)) {
					((GWDCSeries)mWD_m_arrSeries.get(vWD_nSerieSuppt).getValeur()).mWD_parrData.get(vWD_nAddPointSuppt).setValeur(vWD_nValueSuppt);
				}
				else {
					WDAPITableau.tableauAjoute(((GWDCSeries)mWD_m_arrSeries.get(vWD_nSerieSuppt).getValeur()).mWD_parrData,vWD_nValueSuppt);
					// Each appended point also appends an empty legend entry, which keeps the
					// legend count in step with the appended points, so fWD_addLegend can later
					// fill it in.
					WDAPITableau.tableauAjoute(mWD_m_arrLegend,new WDChaineA(""));
				}
			}
			else {
				WDObjet[] pWD_arrTemp = new WDObjet[] {WDVarNonAllouee.ref};
				WDAPITableau.tableauAjoute(mWD_m_arrSeries,new GWDCSeries());
				((GWDCSeries)mWD_m_arrSeries.get(vWD_nSerieSuppt).getValeur()).mWD_parrData.allouerTableau(1,new int[] { 0 } , 0 , 12);
				WDAPITableau.tableauAjoute(((GWDCSeries)mWD_m_arrSeries.get(vWD_nSerieSuppt).getValeur()).mWD_parrData,vWD_nValueSuppt);
				WDAPITableau.tableauAjoute(mWD_m_arrLegend,new WDChaineA(""));
			}
		}
		finally {
			finExecMethodeClasse();
		}
	}

	///********************************************************************
	/// NOM : AddData ( WD_nValueSuppt                                 -- Valeur à ajouter.
	///                 WD_nAddPointSuppt= " -1 "                      -- Permet d'ajouter une valeur
	///                 WD_nSerieSuppt= " 1 "                          -- Permet d'ajouter une série.
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Permet d'ajouter des données à un graphique.
	///********************************************************************
	public void fWD_addData(WDObjet vWD_nValueSuppt) {
		fWD_addData(vWD_nValueSuppt, new WDEntier(-1), new WDEntier(1));
	}

	///********************************************************************
	/// NOM : AddData ( WD_nValueSuppt                                 -- Valeur à ajouter.
	///                 WD_nAddPointSuppt= " -1 "                      -- Permet d'ajouter une valeur
	///                 WD_nSerieSuppt= " 1 "                          -- Permet d'ajouter une série.
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Permet d'ajouter des données à un graphique.
	///********************************************************************
	public void fWD_addData(WDObjet vWD_nValueSuppt, WDObjet vWD_nAddPointSuppt) {
		fWD_addData(vWD_nValueSuppt, vWD_nAddPointSuppt, new WDEntier(1));
	}

	///********************************************************************
	/// NOM : Draw (  )
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Permet de re-dessiner le graphique.
	///********************************************************************
	public void fWD_draw() {
		initExecMethodeClasse("Draw");
		finExecMethodeClasse();
	}

	///********************************************************************
	/// NOM : GetMaxValue ( vWD_nSerie WDEntier
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Permet de rechercher la valeur maximale d'une série.
	///********************************************************************
	public WDObjet fWD_getMaxValue(WDObjet vWD_nSerie) {
		initExecMethodeClasse("GetMaxValue");
		try {
			WDObjet vWD_nMax = new WDEntier();
			WDObjet vWD_nLoop = new WDEntier();
			// The loop runs from 1 up to the point count, so indexes are 1-based.
			WDObjet vWD_nCount = new WDEntier(WDAPIVM.dimension(((GWDCSeries)mWD_m_arrSeries.get(vWD_nSerie).getValeur()).mWD_parrData));
			vWD_nLoop.setValeur(1);
			while(vWD_nLoop.opInfEgal(vWD_nCount)) {
				// The running maximum starts at 0, so a series whose values are all negative
				// returns 0, and an empty series also returns 0.
				vWD_nMax.setValeur(WDAPINum.max(new WDObjet[] {vWD_nMax , ((GWDCSeries)mWD_m_arrSeries.get(vWD_nSerie).getValeur()).mWD_parrData.get(vWD_nLoop) }));
				vWD_nLoop.opInc();
			}
			return vWD_nMax;
		}
		finally {
			finExecMethodeClasse();
		}
	}

	///********************************************************************
	/// NOM : GetMinValue ( vWD_nSerie WDEntier
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Permet de rechercher la valeur minimale d'une série.
	///********************************************************************
	public WDObjet fWD_getMinValue(WDObjet vWD_nSerie) {
		initExecMethodeClasse("GetMinValue");
		try {
			WDObjet vWD_nMin = new WDEntier();
			WDObjet vWD_nLoop = new WDEntier();
			WDObjet vWD_nCount = new WDEntier(WDAPIVM.dimension(((GWDCSeries)mWD_m_arrSeries.get(vWD_nSerie).getValeur()).mWD_parrData));
			vWD_nLoop.setValeur(1);
			while(vWD_nLoop.opInfEgal(vWD_nCount)) {
				// The running minimum starts at 0, so a series whose values are all positive
				// returns 0, and an empty series also returns 0.
				vWD_nMin.setValeur(WDAPINum.min(new WDObjet[] {vWD_nMin , ((GWDCSeries)mWD_m_arrSeries.get(vWD_nSerie).getValeur()).mWD_parrData.get(vWD_nLoop) }));
				vWD_nLoop.opInc();
			}
			return vWD_nMin;
		}
		finally {
			finExecMethodeClasse();
		}
	}

	///********************************************************************
	/// NOM : GetColor ( vWD_nNumColor= " -1 "                         -- Si supérieur à 6, la couleur est générée aléatoirement.
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Cree une couleur.
	///********************************************************************
	public WDObjet fWD_getColor(WDObjet vWD_nNumColor) {
		initExecMethodeClasse("GetColor");
		try {
			// Any index above 6 appends a new random color, with each channel between 1 and 255,
			// and returns that last entry, so every such call makes the color array grow. Indexes
			// up to 6 read the stored entry directly.
			if(vWD_nNumColor.opSup(6)) {
				WDAPITableau.tableauAjoute(mWD_m_arrColor,WDAPIDessin.rvb(WDAPIDiversSTD.hasard(1, 255).getInt(), WDAPIDiversSTD.hasard(1, 255).getInt(), WDAPIDiversSTD.hasard(1, 255).getInt()));
				// The new color is read back at the last index, because the array is 1-based.
				return mWD_m_arrColor.get(WDAPIVM.dimension(mWD_m_arrColor));
			}
			else {
				return mWD_m_arrColor.get(vWD_nNumColor);
			}
		}
		finally {
			finExecMethodeClasse();
		}
	}

	///********************************************************************
	/// NOM : GetColor ( vWD_nNumColor= " -1 "                         -- Si supérieur à 6, la couleur est générée aléatoirement.
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Cree une couleur.
	///********************************************************************
	public WDObjet fWD_getColor() {
		return fWD_getColor(new WDEntier(-1));
	}

	///********************************************************************
	/// NOM : SetTitle ( sWD_TitleSuppt  -- Le titre du graphique.
	///                  nWD_Position    -- Position du titre.
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Positionne le titre d'un graphique.
	///********************************************************************
	public void fWD_setTitle(WDObjet sWD_TitleSuppt, WDObjet nWD_Position) {
		initExecMethodeClasse("SetTitle");
		try {
			mWD_m_sTitle.setValeur(sWD_TitleSuppt);
			mWD_m_nTitlePosition.setValeur(nWD_Position);
		}
		finally {
			finExecMethodeClasse();
		}
	}

	///********************************************************************
	/// NOM : TitleFont ( sWD_FontSuppt                       -- Police du titre.
	///                   nWD_FontSizeSuppt                   -- Grosseur du titre.
	///                   nWD_FontColorSuppt= " 0 "  -- Couleur du titre.
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Change la police d'un titre.
	///********************************************************************
	public void fWD_titleFont(WDObjet sWD_FontSuppt, WDObjet vWD_nFontSizeSuppt, WDObjet vWD_nFontColorSuppt) {
		initExecMethodeClasse("TitleFont");
		try {
			mWD_m_sTitleFont.setValeur(sWD_FontSuppt);
			mWD_m_nTitleColor.setValeur(vWD_nFontColorSuppt);
			mWD_m_nTitleSize.setValeur(vWD_nFontSizeSuppt);
		}
		finally {
			finExecMethodeClasse();
		}
	}

	///********************************************************************
	/// NOM : TitleFont ( sWD_FontSuppt                       -- Police du titre.
	///                   nWD_FontSizeSuppt                   -- Grosseur du titre.
	///                   nWD_FontColorSuppt= " 0 "  -- Couleur du titre.
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Change la police d'un titre.
	///********************************************************************
	public void fWD_titleFont(WDObjet sWD_FontSuppt, WDObjet vWD_nFontSizeSuppt) {
		fWD_titleFont(sWD_FontSuppt, vWD_nFontSizeSuppt, new WDEntier(0));
	}

	///********************************************************************
	/// NOM : Legend ( nWD_PositionSuppt  -- Position de la légende sur le graphique.
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Change la position de la légende.
	///********************************************************************
	public void fWD_legend(WDObjet nWD_PositionSuppt) {
		initExecMethodeClasse("Legend");
		try {
			mWD_m_nLegendPosition.setValeur(nWD_PositionSuppt);
		}
		finally {
			finExecMethodeClasse();
		}
	}

	///********************************************************************
	/// NOM : ClickChart (  )
	/// TYPE : ( E/S ) :
	///********************************************************************
	public void fWD_clickChart() {
		initExecMethodeClasse("ClickChart");
		finExecMethodeClasse();
	}

	///********************************************************************
	/// NOM : AddLegend ( nWD_iLegendIndice  -- Indice du Legende
	///                   WD_sLegend         -- Texte de la légende.
	/// TYPE : ( E/S ) : WDBooleen
	///
	/// DESCRIPTION :
	///               Cet methode ajout une légende au graphique.
	///********************************************************************
	public WDObjet fWD_addLegend(WDObjet nWD_iLegendIndice, WDObjet WD_sLegend) {
		initExecMethodeClasse("AddLegend");
		try {
			// Only indexes above the legend count are rejected, and the legend count grows with
			// the appended points. Zero and negative indexes are not checked here.
			if(nWD_iLegendIndice.opSup(WDAPIVM.dimension(mWD_m_arrLegend))) {
				return new WDBooleen(false);
			}
			mWD_m_arrLegend.get(nWD_iLegendIndice).setValeur(WD_sLegend);
			return new WDBooleen(true);
		}
		finally {
			finExecMethodeClasse();
		}
	}

	///********************************************************************
	/// NOM : SeriesColor ( nWD_iIndice  -- Indice de la série de donnée.
	///                     nWD_nColor   -- Couleur de la série de donnée.
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Cet methode établi la couleur d'une série de donnée.
	///********************************************************************
	public void fWD_seriesColor(WDObjet nWD_iIndice, WDObjet nWD_nColor) {
		initExecMethodeClasse("SeriesColor");
		try {
			// An index up to the color count overwrites that entry. Any larger index appends
			// instead, so it lands at count + 1 whatever value was asked for.
			if(nWD_iIndice.opInfEgal(WDAPIVM.dimension(mWD_m_arrColor))) {
				mWD_m_arrColor.get(nWD_iIndice).setValeur(nWD_nColor);
			}
			else {
				WDAPITableau.tableauAjoute(mWD_m_arrColor,nWD_nColor);
			}
		}
		finally {
			finExecMethodeClasse();
		}
	}

	///********************************************************************
	/// NOM : GiveColorRaised ( nWD_nColor                           -- Couleur de la série de donnée.
	/// TYPE : ( E/S ) : WDEntier
	///
	/// DESCRIPTION :
	///               Cet methode retourne une couleur élevée par rapport a celle specifié.
	///********************************************************************
	public WDObjet fWD_giveColorRaised(WDObjet nWD_nColor) {
		initExecMethodeClasse("GiveColorRaised");
		try {
			WDObjet nWD_nColorOneRaised = new WDEntier();
			WDObjet nWD_nColorTwoRaised = new WDEntier();
			WDObjet nWD_nColorThreeRaised = new WDEntier();

			nWD_nColorOneRaised.setValeur(nWD_nColor.opMod(256));
			// Blue-in-the-middle channel: the color is split as value mod 256, (value / 256) mod
			// 256 and (value / 65536) mod 256, and the three parts are passed back to rvb in that
			// same order, so the channel layout round-trips unchanged.
			nWD_nColorTwoRaised.setValeur((nWD_nColor.opDiv(256)).opMod(256));
			nWD_nColorThreeRaised.setValeur((nWD_nColor.opDiv(65536)).opMod(256));

			// Each channel is scaled by 0.7, which darkens the color. For example 200 becomes 140.
			// The min with 255 can never take effect, because 0.7 times a value of at most 255
			// stays below 255.
			nWD_nColorOneRaised.setValeur(WDAPINum.min(new WDObjet[] {new WDEntier(255) , (nWD_nColorOneRaised.opMult(0.7)) }));
			nWD_nColorThreeRaised.setValeur(WDAPINum.min(new WDObjet[] {new WDEntier(255) , (nWD_nColorThreeRaised.opMult(0.7)) }));
			nWD_nColorTwoRaised.setValeur(WDAPINum.min(new WDObjet[] {new WDEntier(255) , (nWD_nColorTwoRaised.opMult(0.7)) }));

			return WDAPIDessin.rvb(nWD_nColorOneRaised.getInt(), nWD_nColorTwoRaised.getInt(), nWD_nColorThreeRaised.getInt());
		}
		finally {
			finExecMethodeClasse();
		}
	}

	///********************************************************************
	/// NOM : IncrementData ( nWD_iAddValue             -- Valeur à augmenter.
	///                       nWD_iData                 -- Valeur a changer
	///                       nWD_iSerie                -- Position de la série.
	/// TYPE : ( E/S ) : WDBooleen
	///
	/// DESCRIPTION :
	///               Cet methode ajoute une valeur à un point d'une série.
	///********************************************************************
	public WDObjet fWD_incrementData(WDObjet nWD_iAddValue, WDObjet nWD_iData, WDObjet nWD_iSerie) {
		initExecMethodeClasse("IncrementData");
		try {
			// Indexes above the current counts return false and change nothing. Zero and negative
			// indexes are not checked here.
			if(nWD_iSerie.opSup(WDAPIVM.dimension(mWD_m_arrSeries))) {
				return new WDBooleen(false);
			}
			if(nWD_iData.opSup(WDAPIVM.dimension(((GWDCSeries)mWD_m_arrSeries.get(nWD_iSerie).getValeur()).mWD_parrData))) {
				return new WDBooleen(false);
			}
			((GWDCSeries)mWD_m_arrSeries.get(nWD_iSerie).getValeur()).mWD_parrData.get(nWD_iData).setValeur(((GWDCSeries)mWD_m_arrSeries.get(nWD_iSerie).getValeur()).mWD_parrData.get(nWD_iData).opPlus(nWD_iAddValue));
			return new WDBooleen(true);
		}
		finally {
			finExecMethodeClasse();
		}
	}

	///***************************************************
	///*************** Fonctions communes ****************
	///***************************************************
	///********************************************************************
	/// NOM : CalculateMargins ( nWD_iYEndTitle    -- Fin du titre
	///                          nWD_iYBeginTitle  -- Debut du titre
	///                          nWD_iXEndLegend   -- Fin de la legende horizontal.
	///                          nWD_iXBeginLegend -- Debut de la légende horizontal.
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Cet methode retourne la position du titre et de la légende dans le graphique.
	///********************************************************************
	public void fWD_calculateMargins(WDObjet nWD_iYEndTitle, WDObjet nWD_iYBeginTitle, WDObjet nWD_iXEndLegend, WDObjet nWD_iXBeginLegend) {
		initExecMethodeClasse("CalculateMargins");
		try {
			// When there is no title, only the end offset is reset to 0. The begin offset keeps
			// whatever value the caller passed in.
			if(mWD_m_sTitle.opEgalSouple("")) {
				nWD_iYEndTitle.setValeur(0);
			}
			else {
				WDObjet memoire = mWD_m_nTitlePosition;
				// Position 4 reserves 15 pixels for the end offset and position 3 reserves 20
				// pixels for the begin offset. Any other position leaves both offsets unchanged.
				if(memoire.opEgal(4)) {
					nWD_iYEndTitle.setValeur(15);
					nWD_iYBeginTitle.setValeur(0);
				}
				else {
					if(memoire.opEgal(3)) {
						nWD_iYBeginTitle.setValeur(20);
						nWD_iYEndTitle.setValeur(0);
					}
				}
			}
			WDObjet memoire2 = mWD_m_nLegendPosition;
			// Legend position 2 reserves 100 pixels on the end side and position 1 reserves 100
			// pixels on the begin side. Any other value leaves both offsets unchanged.
			if(memoire2.opEgal(2)) {
				nWD_iXEndLegend.setValeur(100);
				nWD_iXBeginLegend.setValeur(0);
			}
			else {
				if(memoire2.opEgal(1)) {
					nWD_iXEndLegend.setValeur(0);
					nWD_iXBeginLegend.setValeur(100);
				}
			}
		}
		finally {
			finExecMethodeClasse();
		}
	}

	///********************************************************************
	/// NOM : DrawAxis ( nWD_iYEndTitle     -- Offset par rapport à Y, le curseur
	///                  nWD_iStartDraw     -- Offset par rapport à X, la position du curseur
	///                  nWD_iAxis          -- Position de l'axe
	///                  nWD_iYBeginLegend  -- Position a soustraire pour la fin de la légende.
	///                  nWD_iYEndLegend    -- Position a soustraire pour le debut de la légende.
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Cet methode dessine les axes dans un graphique.
	///********************************************************************
	public void fWD_drawAxis(WDObjet nWD_iYEndTitle, WDObjet nWD_iStartDraw, WDObjet nWD_iAxis, WDObjet nWD_iYBeginLegend, WDObjet nWD_iYEndLegend) {
		initExecMethodeClasse("DrawAxis");
		try {
			// Axe Y
			WDAPIDessin.dLigne((new WDEntier(20).opPlus(nWD_iStartDraw)).getInt(),(new WDEntier(10).opPlus(nWD_iYEndTitle)).getInt(),(new WDEntier(20).opPlus(nWD_iStartDraw)).getInt(),((WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_HAUTEUR)).opMoins(10)).opMoins(nWD_iYBeginLegend).getInt(), 0);

			// Fleche de l'axe
			WDAPIDessin.dPolygone(3, (new WDEntier(20).opPlus(nWD_iStartDraw)).getInt(), (new WDEntier(10).opPlus(nWD_iYEndTitle)).getInt(), (new WDEntier(20).opPlus(nWD_iStartDraw)).opMoins(3).getInt(), (new WDEntier(10).opPlus(nWD_iYEndTitle)).opPlus(3).getInt(), new int[] { (new WDEntier(20).opPlus(nWD_iStartDraw)).opPlus(3).getInt(),(new WDEntier(10).opPlus(nWD_iYEndTitle)).opPlus(3).getInt() , 0,0 });

			// Axe X
			WDAPIDessin.dLigne((new WDEntier(20).opPlus(nWD_iStartDraw)).getInt(),nWD_iAxis.getInt(),(((WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_LARGEUR)).opMoins(20)).opMoins(nWD_iYEndLegend)).getInt(),nWD_iAxis.getInt(), 0);

			// Fleche de l'axe
			WDAPIDessin.dPolygone(3, (((WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_LARGEUR)).opMoins(20)).opMoins(nWD_iYEndLegend)).getInt(), nWD_iAxis.getInt(), ((((WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_LARGEUR)).opMoins(20)).opMoins(3)).opMoins(nWD_iYEndLegend)).getInt(), (nWD_iAxis.opMoins(3)).getInt(), new int[] { (((WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_LARGEUR)).opMoins(20)).opMoins(3)).opMoins(nWD_iYEndLegend).getInt(),(nWD_iAxis.opPlus(3)).getInt() , 0,0 });
		}
		finally {
			finExecMethodeClasse();
		}
	}

	///********************************************************************
	/// NOM : DrawAxis ( nWD_iYEndTitle     -- Offset par rapport à Y, le curseur
	///                  nWD_iStartDraw     -- Offset par rapport à X, la position du curseur
	///                  nWD_iAxis          -- Position de l'axe
	///                  nWD_iYBeginLegend  -- Position a soustraire pour la fin de la légende.
	///                  nWD_iYEndLegend    -- Position a soustraire pour le debut de la légende.
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Cet methode dessine les axes dans un graphique.
	///********************************************************************
	public void fWD_drawAxis(WDObjet nWD_iYEndTitle, WDObjet nWD_iStartDraw, WDObjet nWD_iAxis) {
		fWD_drawAxis(nWD_iYEndTitle, nWD_iStartDraw, nWD_iAxis, new WDEntier(0), new WDEntier(0));
	}

	///********************************************************************
	/// NOM : DrawAxis ( nWD_iYEndTitle     -- Offset par rapport à Y, le curseur
	///                  nWD_iStartDraw     -- Offset par rapport à X, la position du curseur
	///                  nWD_iAxis          -- Position de l'axe
	///                  nWD_iYBeginLegend  -- Position a soustraire pour la fin de la légende.
	///                  nWD_iYEndLegend    -- Position a soustraire pour le debut de la légende.
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Cet methode dessine les axes dans un graphique.
	///********************************************************************
	public void fWD_drawAxis(WDObjet nWD_iYEndTitle, WDObjet nWD_iStartDraw, WDObjet nWD_iAxis, WDObjet nWD_iYBeginLegend) {
		fWD_drawAxis(nWD_iYEndTitle, nWD_iStartDraw, nWD_iAxis, nWD_iYBeginLegend, new WDEntier(0));
	}

	///********************************************************************
	/// NOM : DrawMark ( nWD_iDataMin        -- Valeur min d'une série.
	///                  nWD_iDataMax        -- Valeur max d'une série.
	///                  nWD_nOldY           -- Échelle verticale (pixels par unité).
	///                  nWD_iYBeginLegend   -- Position a soustraire pour la fin de la légende.
	///                  nWD_nOldX           -- Position X des marques.
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Cet methode dessine les marques dans un graphique.
	///********************************************************************
	public void fWD_drawMark(WDObjet nWD_iDataMin, WDObjet nWD_iDataMax, WDObjet nWD_nOldY, WDObjet nWD_iYBeginLegend, WDObjet nWD_nOldX) {
		initExecMethodeClasse("DrawMark");
		try {
			WDObjet nWD_iMark = new WDEntier();
			WDObjet nWD_iCount = new WDEntier();
			WDObjet nWD_iValue = new WDEntier();
			WDObjet nWD_iOldY = new WDEntier();

			WDAPIDessin.dPolice(new WDChaineA("Arial").getString(), 8, 1);

			// The step between marks is (max + |min|) / 5. For example, with min -10 and max 40
			// the step is 10 and the labels read -10, 0, 10, 20, 30, 40. A step below 5 truncates
			// to 0 in the integer, so every label repeats the minimum.
			nWD_iMark.setValeur((nWD_iDataMax.opPlus(WDAPIMath.abs(nWD_iDataMin))).opDiv(5));
			// The pixel distance between two labels is the step times the vertical scale, so the
			// labels climb at the same rate as the plotted data.
			nWD_iOldY.setValeur(nWD_iMark.opMult(nWD_nOldY));

			nWD_iValue.setValeur(nWD_iDataMin);
			WDObjet nWD_iY = new WDEntier();
			// The first label sits 12 pixels above the bottom limit of the Y axis, and that limit
			// is the same height - 10 - legend offset that fWD_drawAxis uses.
			nWD_iY.setValeur(((WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_HAUTEUR)).opMoins(10)).opMoins(nWD_iYBeginLegend).opMoins(12));

			WDAPIDessin.dTexte(nWD_nOldX.getInt(), nWD_iY.getInt(), nWD_iValue.getString(), 0);

			nWD_iY.setValeur(nWD_iY.opMoins(nWD_iOldY));

			nWD_iCount.setValeur(1);
			// Five more labels are drawn after the minimum, which gives six labels in all, with
			// the last one at min + 5 * step.
			while(nWD_iCount.opInfEgal(5)) {
				nWD_iValue.setValeur(nWD_iValue.opPlus(nWD_iMark));

				WDAPIDessin.dTexte(nWD_nOldX.getInt(), nWD_iY.getInt(), nWD_iValue.getString(), 0);

				nWD_iY.setValeur(nWD_iY.opMoins(nWD_iOldY));
				nWD_iCount.opInc();
			}
		}
		finally {
			finExecMethodeClasse();
		}
	}

	///********************************************************************
	/// NOM : DrawTitle ( )
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Cet methode dessine les titres dans un graphique.
	///********************************************************************
	public void fWD_drawTitle() {
		initExecMethodeClasse("DrawTitle");
		try {
			WDAPIDessin.dPolice(mWD_m_sTitleFont.getString(), mWD_m_nTitleSize.getInt(), 8);

			WDObjet memoire = mWD_m_nTitlePosition;
			// Position 0 draws no title. Position 4 places it 20 pixels above the bottom edge and
			// position 3 places it at y = 2. Any other position draws nothing.
			if(!memoire.opEgal(0)) {
				if(memoire.opEgal(4)) {
					// The horizontal start is (width - 40 - 4 * length) / 2, which assumes about 4
					// pixels per character. For example, a width of 400 and a title of 10
					// characters gives 160.
					WDAPIDessin.dTexte(((((WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_LARGEUR)).opMoins(40)).opMoins((WDAPIChaine.taille(mWD_m_sTitle)).opMult(4))).opDiv(2)).getInt(),((WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_HAUTEUR)).opMoins(10)).opMoins(10).getInt(), mWD_m_sTitle.getString(), mWD_m_nTitleColor.getInt());
				}
				else {
					if(memoire.opEgal(3)) {
						WDAPIDessin.dTexte(((((WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_LARGEUR)).opMoins(40)).opMoins((WDAPIChaine.taille(mWD_m_sTitle)).opMult(4))).opDiv(2)).getInt(),2, mWD_m_sTitle.getString(), mWD_m_nTitleColor.getInt());
					}
				}
			}
		}
		finally {
			finExecMethodeClasse();
		}
	}

	///********************************************************************
	/// NOM : DrawLegend ( nWD_iYEndTitle     -- Position Y du haut de la légende.
	///                    nWD_iYBeginLegend  -- Position a soustraire pour la fin de la légende.
	///                    nWD_iYEndLegend    -- Largeur de la légende à gauche.
	///                    nWD_iXEndLegend    -- Largeur de la légende à droite.
	///                    nWD_iCounter       -- Indice de la série.
	///                    nWD_iCoefLegend    -- Nombre de lignes de la légende.
	/// TYPE : ( E/S ) :
	///
	/// DESCRIPTION :
	///               Cet methode dessine les légendes dans un graphique.
	///********************************************************************
	public void fWD_drawLegend(WDObjet nWD_iYEndTitle, WDObjet nWD_iYBeginLegend, WDObjet nWD_iYEndLegend, WDObjet nWD_iXEndLegend, WDObjet nWD_iCounter, WDObjet nWD_iCoefLegend) {
		initExecMethodeClasse("DrawLegend");
		try {
			WDObjet memoire = mWD_m_nLegendPosition;
			if(memoire.opEgal(2)) {
				// La légende est à gauche du graphique.

				mWD_m_nLegendXCoord.setValeur(1);
				// The legend box starts on the title line. Its bottom is the lower of top + 15
				// pixels per legend row + 3 and the control height minus nWD_iYBeginLegend.
				mWD_m_nLegendYCoord.setValeur(nWD_iYEndTitle);

				// Rectangle de la légende.
				WDAPIDessin.dRectangle(mWD_m_nLegendXCoord.getInt(), mWD_m_nLegendYCoord.getInt(), (mWD_m_nLegendXCoord.opPlus(nWD_iYEndLegend)).opMoins(20).getInt(),WDAPINum.min(new WDObjet[] {(mWD_m_nLegendYCoord.opPlus((nWD_iCoefLegend.opMult(15)))).opPlus(3) , (((WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_HAUTEUR)).opMoins(nWD_iYBeginLegend)))}).getInt(), -1, 0);

				// Couleur serie de la légende.
				WDAPIDessin.dRectangle((mWD_m_nLegendXCoord.opPlus(3)).getInt(), (mWD_m_nLegendYCoord.opPlus((nWD_iCounter.opMoins(1)).opMult(15))).opPlus(2).getInt(), (mWD_m_nLegendXCoord.opPlus(15)).getInt(), (mWD_m_nLegendYCoord.opPlus(nWD_iCounter.opMult(15))).getInt(), fWD_getColor(nWD_iCounter).getInt(), 0xFFFFFF);

				// Dessine le texte de la légende.
				WDAPIDessin.dPolice(new WDChaineA("Arial").getString(), 7);
				WDAPIDessin.dTexte((mWD_m_nLegendXCoord.opPlus(25)).getInt(), (mWD_m_nLegendYCoord.opPlus((nWD_iCounter.opMoins(1)).opMult(15))).opPlus(2).getInt(), mWD_m_arrLegend.get(nWD_iCounter).getString(), 0);
			}
			else {
				if(memoire.opEgal(1)) {
					// La légende est à droite du graphique.
					mWD_m_nLegendXCoord.setValeur((((WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_LARGEUR)).opMoins(nWD_iXEndLegend)).opPlus(20)).opMoins(5));
					mWD_m_nLegendYCoord.setValeur(nWD_iYEndTitle);

					// Rectangle de la légende.
					WDAPIDessin.dRectangle(mWD_m_nLegendXCoord.getInt(), mWD_m_nLegendYCoord.getInt(), ((mWD_m_nLegendXCoord.opPlus(nWD_iXEndLegend)).opMoins(20)).getInt(),WDAPINum.min(new WDObjet[] {(mWD_m_nLegendYCoord.opPlus((nWD_iCoefLegend.opMult(15)))).opPlus(3) , (((WDIndirection.get(mWD_m_sNameImageControl.getString(), 4).getProp(EWDPropriete.PROP_HAUTEUR)).opMoins(nWD_iYBeginLegend)))}).getInt(), -1, 0);

					// Couleur serie de la légende.
					WDAPIDessin.dRectangle((mWD_m_nLegendXCoord.opPlus(3)).getInt(), (mWD_m_nLegendYCoord.opPlus((nWD_iCounter.opMoins(1)).opMult(15))).opPlus(2).getInt(), (mWD_m_nLegendXCoord.opPlus(15)).getInt(), (mWD_m_nLegendYCoord.opPlus(nWD_iCounter.opMult(15))).getInt(), fWD_getColor(nWD_iCounter).getInt(), 0xFFFFFF);

					// Dessine le texte de la légende.
					WDAPIDessin.dPolice(new WDChaineA("Arial").getString(), 7);
					WDAPIDessin.dTexte((mWD_m_nLegendXCoord.opPlus(25 )).getInt(), (mWD_m_nLegendYCoord.opPlus((nWD_iCounter.opMoins(1)).opMult(15))).opPlus(2).getInt(), mWD_m_arrLegend.get(nWD_iCounter).getString(), 0);
				}
			}
		}
		finally {
			finExecMethodeClasse();
		}
	}

	///********************************************************************
	/// NOM : LinkDot ( vWD_bLinkBeSuppt )
	/// TYPE : ( E/S ) :
	///********************************************************************
	public void fWD_linkDot(WDObjet vWD_bLinkBeSuppt) {
		initExecMethodeClasse("LinkDot");
		finExecMethodeClasse();
	}

	///********************************************************************
	/// NOM : DotSize ( vWD_nRectangleSizeSuppt )
	/// TYPE : ( E/S ) :
	///********************************************************************
	public void fWD_dotSize(WDObjet vWD_nRectangleSizeSuppt) {
		initExecMethodeClasse("DotSize");
		finExecMethodeClasse();
	}
}
