/*
 * Holds the state of one session as a single structure object: seven lists of row structures, plus
 * scalar booleans, integers, strings, reals, times and date-times. Every member is a public
 * WDObjet field created when the structure is constructed, so callers can read and write the
 * fields directly or reach them through the two lookup methods. getMembreByName resolves a
 * lowercase member name to its field, and getMembreByIndex resolves a position from 0 to 40 in
 * declaration order. Both hand anything they do not recognise to WDStructure. The name table, the
 * index switch and the field list are separate and must be kept in step by hand.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

/**
 * Package-private, so only code in this package can name the type; code elsewhere works with its
 * members through the WDObjet references that the lookup methods return.
 */
class GWDCCurrentSessionStruct extends WDStructure
{
	/**
	 * Each list field is a WDTableauSimple built with a dimension count of 1, a size array of {0}
	 * and its own allocator. The allocator is how the array obtains an element of the right struct
	 * type, so the creerInstance and getClasseWD of one allocator must name the same class.
	 */
	public WDObjet mWD_AdminList = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
    {
		// Builds a new object on every call, so no two elements of the list share one
		// GWDCAdministrationStruct instance.
		public WDObjet creerInstance() { return new GWDCAdministrationStruct();  }
		// Type code reported for the elements; all seven allocators in this class return the same
		// value.
		public int getTypeWL() { return 36; }
		// Must agree with creerInstance above; changing one without the other makes the array
		// report a class that differs from the objects it creates.
		public Class getClasseWD() {return GWDCAdministrationStruct.class;}
		// All seven allocators in this structure answer false here.
		public boolean isDynamique() {return false;}
	});
	/**
	 * Same construction as mWD_AdminList; only the element class in the allocator differs.
	 */
	public WDObjet mWD_GroupSalesList = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
    {
		public WDObjet creerInstance() { return new GWDCGroupSalesStruct();  }
		public int getTypeWL() { return 36; }
		public Class getClasseWD() {return GWDCGroupSalesStruct.class;}
		public boolean isDynamique() {return false;}
	});
	public WDObjet mWD_GroupSalesDepList = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
    {
		public WDObjet creerInstance() { return new GWDCGroupSalesDepartmentStruct();  }
		public int getTypeWL() { return 36; }
		public Class getClasseWD() {return GWDCGroupSalesDepartmentStruct.class;}
		public boolean isDynamique() {return false;}
	});
	public WDObjet mWD_VatList = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
    {
		public WDObjet creerInstance() { return new GWDCVatStruct();  }
		public int getTypeWL() { return 36; }
		public Class getClasseWD() {return GWDCVatStruct.class;}
		public boolean isDynamique() {return false;}
	});
	public WDObjet mWD_VatSalesDepList = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
    {
		public WDObjet creerInstance() { return new GWDCVatSalesDepStruct();  }
		public int getTypeWL() { return 36; }
		public Class getClasseWD() {return GWDCVatSalesDepStruct.class;}
		public boolean isDynamique() {return false;}
	});
	public WDObjet mWD_ReceivingDepList = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
    {
		public WDObjet creerInstance() { return new GWDCReceivingDepStruct();  }
		public int getTypeWL() { return 36; }
		public Class getClasseWD() {return GWDCReceivingDepStruct.class;}
		public boolean isDynamique() {return false;}
	});
	/**
	 * Last of the seven lists. Positions 0 to 6 of getMembreByIndex cover the lists in exactly
	 * this order, so inserting a list here shifts every later position.
	 */
	public WDObjet mWD_TrsRecordsList = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
    {
		public WDObjet creerInstance() { return new GWDCTrsRecordsStruct();  }
		public int getTypeWL() { return 36; }
		public Class getClasseWD() {return GWDCTrsRecordsStruct.class;}
		public boolean isDynamique() {return false;}
	});
	/**
	 * Scalar members start here; each is a newly constructed wrapper that this class never
	 * assigns, so it keeps the wrapper's initial value until a caller writes it.
	 */
	public WDObjet mWD_USR_Setup = new WDBooleen();
	public WDObjet mWD_SaveLogin = new WDBooleen();
	public WDObjet mWD_AutoOffTime = new WDEntier();
	public WDObjet mWD_CurrentLanguage = new WDEntier();
	public WDObjet mWD_BOCompanyID = new WDChaineA();
	public WDObjet mWD_LoginName = new WDChaineA();
	public WDObjet mWD_LoginPass = new WDChaineA();
	public WDObjet mWD_Language = new WDChaineA();
	public WDObjet mWD_DevideNrDecimals = new WDEntier();
	public WDObjet mWD_SelectAdmin = new WDChaineA();
	public WDObjet mWD_SelectDepartment = new WDChaineA();
	public WDObjet mWD_SelectGroup = new WDChaineA();
	public WDObjet mWD_SelectGroupNr = new WDChaineA();
	public WDObjet mWD_R3_showdetail = new WDEntier();
	/**
	 * Held as a string wrapper, while the report range below uses WDDateHeure and the setup range
	 * uses WDHeure.
	 */
	public WDObjet mWD_ServerDateTime = new WDChaineA();
	public WDObjet mWD_ReportsDateTimeFrom = new WDDateHeure();
	public WDObjet mWD_ReportsDateTimeTo = new WDDateHeure();
	public WDObjet mWD_SetupTimeFrom = new WDHeure();
	public WDObjet mWD_SetupTimeTo = new WDHeure();
	public WDObjet mWD_ValidationKey = new WDChaineA();
	public WDObjet mWD_SessionKey = new WDChaineA();
	public WDObjet mWD_CurrentReport = new WDChaineA();
	public WDObjet mWD_CurrentReportName = new WDChaineA();
	public WDObjet mWD_CurrentGroup = new WDChaineA();
	public WDObjet mWD_DisplayTotDays = new WDEntier();
	/**
	 * Window sizes and scale factors use real-valued wrappers, so fractional values are kept.
	 */
	public WDObjet mWD_WINHeight = new WDReel();
	public WDObjet mWD_WINWidth = new WDReel();
	public WDObjet mWD_WINScale = new WDReel();
	public WDObjet mWD_WINScale2 = new WDReel();
	public WDObjet mWD_WINScaleF = new WDReel();
	public WDObjet mWD_ControlWritemode = new WDBooleen();
	public WDObjet mWD_WINScalemode = new WDBooleen();
	public WDObjet mWD_TimeOutLoop = new WDEntier();
	public WDObjet mWD_NoCompressData = new WDEntier();
	/**
	 * Empty body: all state comes from the field initializers above, which Java runs before this
	 * constructor body.
	 */
	public GWDCCurrentSessionStruct() {}
	/**
	 * Maps a member name to its field by testing pNom against each key in turn; the first equal
	 * key wins, and a name that matches none is passed to WDStructure.getMembreByName.
	 * String.equals is case-sensitive, so "adminlist" returns mWD_AdminList while "AdminList"
	 * falls through to the superclass. A null pNom throws NullPointerException at the first equals
	 * call.
	 */
	protected WDObjet getMembreByName(String pNom)
    {
		// The keys drop the mWD_ prefix and the capitals that getMembreByIndex reports, so a new
		// member needs both spellings kept in step, e.g. "winscale2" here against "mWD_WINScale2"
		// there.
		return 
			 pNom.equals("adminlist") ? mWD_AdminList : 
			 pNom.equals("groupsaleslist") ? mWD_GroupSalesList : 
			 pNom.equals("groupsalesdeplist") ? mWD_GroupSalesDepList : 
			 pNom.equals("vatlist") ? mWD_VatList : 
			 pNom.equals("vatsalesdeplist") ? mWD_VatSalesDepList : 
			 pNom.equals("receivingdeplist") ? mWD_ReceivingDepList : 
			 pNom.equals("trsrecordslist") ? mWD_TrsRecordsList : 
			 pNom.equals("usr_setup") ? mWD_USR_Setup : 
			 pNom.equals("savelogin") ? mWD_SaveLogin : 
			 pNom.equals("autoofftime") ? mWD_AutoOffTime : 
			 pNom.equals("currentlanguage") ? mWD_CurrentLanguage : 
			 pNom.equals("bocompanyid") ? mWD_BOCompanyID : 
			 pNom.equals("loginname") ? mWD_LoginName : 
			 pNom.equals("loginpass") ? mWD_LoginPass : 
			 pNom.equals("language") ? mWD_Language : 
			 pNom.equals("devidenrdecimals") ? mWD_DevideNrDecimals : 
			 pNom.equals("selectadmin") ? mWD_SelectAdmin : 
			 pNom.equals("selectdepartment") ? mWD_SelectDepartment : 
			 pNom.equals("selectgroup") ? mWD_SelectGroup : 
			 pNom.equals("selectgroupnr") ? mWD_SelectGroupNr : 
			 pNom.equals("r3_showdetail") ? mWD_R3_showdetail : 
			 pNom.equals("serverdatetime") ? mWD_ServerDateTime : 
			 pNom.equals("reportsdatetimefrom") ? mWD_ReportsDateTimeFrom : 
			 pNom.equals("reportsdatetimeto") ? mWD_ReportsDateTimeTo : 
			 pNom.equals("setuptimefrom") ? mWD_SetupTimeFrom : 
			 pNom.equals("setuptimeto") ? mWD_SetupTimeTo : 
			 pNom.equals("validationkey") ? mWD_ValidationKey : 
			 pNom.equals("sessionkey") ? mWD_SessionKey : 
			 pNom.equals("currentreport") ? mWD_CurrentReport : 
			 pNom.equals("currentreportname") ? mWD_CurrentReportName : 
			 pNom.equals("currentgroup") ? mWD_CurrentGroup : 
			 pNom.equals("displaytotdays") ? mWD_DisplayTotDays : 
			 pNom.equals("winheight") ? mWD_WINHeight : 
			 pNom.equals("winwidth") ? mWD_WINWidth : 
			 pNom.equals("winscale") ? mWD_WINScale : 
			 pNom.equals("winscale2") ? mWD_WINScale2 : 
			 pNom.equals("winscalef") ? mWD_WINScaleF : 
			 pNom.equals("controlwritemode") ? mWD_ControlWritemode : 
			 pNom.equals("winscalemode") ? mWD_WINScalemode : 
			 pNom.equals("timeoutloop") ? mWD_TimeOutLoop : 
			 pNom.equals("nocompressdata") ? mWD_NoCompressData : 
			super.getMembreByName(pNom);
	}
    /**
     * Fills pMembre with the field reference, its Java field name and a non-static flag for
     * positions 0 to 40, and returns true for those positions. Any other index is reduced by this
     * class's 41 members and passed to WDStructure, and that call's result is returned; for
     * example, index 43 becomes index 2 of the superclass.
     */
    protected boolean getMembreByIndex(int index, WDClasse.Membre pMembre) {
        // Only the default branch can change this; every case for an own member leaves it true.
        boolean match = true;
        switch(index)
        {
            // Positions 0 to 6 are the seven lists, in declaration order.
            case 0:
                pMembre.m_refMembre = mWD_AdminList;
                pMembre.m_strNomMembre = "mWD_AdminList";
                // Every member here is an instance field, so every case sets this to false.
                pMembre.m_bStatique = false;
                break;
            case 1:
                pMembre.m_refMembre = mWD_GroupSalesList;
                pMembre.m_strNomMembre = "mWD_GroupSalesList";
                pMembre.m_bStatique = false;
                break;
            case 2:
                pMembre.m_refMembre = mWD_GroupSalesDepList;
                pMembre.m_strNomMembre = "mWD_GroupSalesDepList";
                pMembre.m_bStatique = false;
                break;
            case 3:
                pMembre.m_refMembre = mWD_VatList;
                pMembre.m_strNomMembre = "mWD_VatList";
                pMembre.m_bStatique = false;
                break;
            case 4:
                pMembre.m_refMembre = mWD_VatSalesDepList;
                pMembre.m_strNomMembre = "mWD_VatSalesDepList";
                pMembre.m_bStatique = false;
                break;
            case 5:
                pMembre.m_refMembre = mWD_ReceivingDepList;
                pMembre.m_strNomMembre = "mWD_ReceivingDepList";
                pMembre.m_bStatique = false;
                break;
            case 6:
                pMembre.m_refMembre = mWD_TrsRecordsList;
                pMembre.m_strNomMembre = "mWD_TrsRecordsList";
                pMembre.m_bStatique = false;
                break;
            // Position 7 starts the scalar members, again in declaration order.
            case 7:
                pMembre.m_refMembre = mWD_USR_Setup;
                pMembre.m_strNomMembre = "mWD_USR_Setup";
                pMembre.m_bStatique = false;
                break;
            case 8:
                pMembre.m_refMembre = mWD_SaveLogin;
                pMembre.m_strNomMembre = "mWD_SaveLogin";
                pMembre.m_bStatique = false;
                break;
            case 9:
                pMembre.m_refMembre = mWD_AutoOffTime;
                pMembre.m_strNomMembre = "mWD_AutoOffTime";
                pMembre.m_bStatique = false;
                break;
            case 10:
                pMembre.m_refMembre = mWD_CurrentLanguage;
                pMembre.m_strNomMembre = "mWD_CurrentLanguage";
                pMembre.m_bStatique = false;
                break;
            case 11:
                pMembre.m_refMembre = mWD_BOCompanyID;
                pMembre.m_strNomMembre = "mWD_BOCompanyID";
                pMembre.m_bStatique = false;
                break;
            case 12:
                pMembre.m_refMembre = mWD_LoginName;
                pMembre.m_strNomMembre = "mWD_LoginName";
                pMembre.m_bStatique = false;
                break;
            case 13:
                pMembre.m_refMembre = mWD_LoginPass;
                pMembre.m_strNomMembre = "mWD_LoginPass";
                pMembre.m_bStatique = false;
                break;
            case 14:
                pMembre.m_refMembre = mWD_Language;
                pMembre.m_strNomMembre = "mWD_Language";
                pMembre.m_bStatique = false;
                break;
            case 15:
                pMembre.m_refMembre = mWD_DevideNrDecimals;
                pMembre.m_strNomMembre = "mWD_DevideNrDecimals";
                pMembre.m_bStatique = false;
                break;
            case 16:
                pMembre.m_refMembre = mWD_SelectAdmin;
                pMembre.m_strNomMembre = "mWD_SelectAdmin";
                pMembre.m_bStatique = false;
                break;
            case 17:
                pMembre.m_refMembre = mWD_SelectDepartment;
                pMembre.m_strNomMembre = "mWD_SelectDepartment";
                pMembre.m_bStatique = false;
                break;
            case 18:
                pMembre.m_refMembre = mWD_SelectGroup;
                pMembre.m_strNomMembre = "mWD_SelectGroup";
                pMembre.m_bStatique = false;
                break;
            case 19:
                pMembre.m_refMembre = mWD_SelectGroupNr;
                pMembre.m_strNomMembre = "mWD_SelectGroupNr";
                pMembre.m_bStatique = false;
                break;
            case 20:
                pMembre.m_refMembre = mWD_R3_showdetail;
                pMembre.m_strNomMembre = "mWD_R3_showdetail";
                pMembre.m_bStatique = false;
                break;
            case 21:
                pMembre.m_refMembre = mWD_ServerDateTime;
                pMembre.m_strNomMembre = "mWD_ServerDateTime";
                pMembre.m_bStatique = false;
                break;
            case 22:
                pMembre.m_refMembre = mWD_ReportsDateTimeFrom;
                pMembre.m_strNomMembre = "mWD_ReportsDateTimeFrom";
                pMembre.m_bStatique = false;
                break;
            case 23:
                pMembre.m_refMembre = mWD_ReportsDateTimeTo;
                pMembre.m_strNomMembre = "mWD_ReportsDateTimeTo";
                pMembre.m_bStatique = false;
                break;
            case 24:
                pMembre.m_refMembre = mWD_SetupTimeFrom;
                pMembre.m_strNomMembre = "mWD_SetupTimeFrom";
                pMembre.m_bStatique = false;
                break;
            case 25:
                pMembre.m_refMembre = mWD_SetupTimeTo;
                pMembre.m_strNomMembre = "mWD_SetupTimeTo";
                pMembre.m_bStatique = false;
                break;
            case 26:
                pMembre.m_refMembre = mWD_ValidationKey;
                pMembre.m_strNomMembre = "mWD_ValidationKey";
                pMembre.m_bStatique = false;
                break;
            case 27:
                pMembre.m_refMembre = mWD_SessionKey;
                pMembre.m_strNomMembre = "mWD_SessionKey";
                pMembre.m_bStatique = false;
                break;
            case 28:
                pMembre.m_refMembre = mWD_CurrentReport;
                pMembre.m_strNomMembre = "mWD_CurrentReport";
                pMembre.m_bStatique = false;
                break;
            case 29:
                pMembre.m_refMembre = mWD_CurrentReportName;
                pMembre.m_strNomMembre = "mWD_CurrentReportName";
                pMembre.m_bStatique = false;
                break;
            case 30:
                pMembre.m_refMembre = mWD_CurrentGroup;
                pMembre.m_strNomMembre = "mWD_CurrentGroup";
                pMembre.m_bStatique = false;
                break;
            case 31:
                pMembre.m_refMembre = mWD_DisplayTotDays;
                pMembre.m_strNomMembre = "mWD_DisplayTotDays";
                pMembre.m_bStatique = false;
                break;
            case 32:
                pMembre.m_refMembre = mWD_WINHeight;
                pMembre.m_strNomMembre = "mWD_WINHeight";
                pMembre.m_bStatique = false;
                break;
            case 33:
                pMembre.m_refMembre = mWD_WINWidth;
                pMembre.m_strNomMembre = "mWD_WINWidth";
                pMembre.m_bStatique = false;
                break;
            case 34:
                pMembre.m_refMembre = mWD_WINScale;
                pMembre.m_strNomMembre = "mWD_WINScale";
                pMembre.m_bStatique = false;
                break;
            case 35:
                pMembre.m_refMembre = mWD_WINScale2;
                pMembre.m_strNomMembre = "mWD_WINScale2";
                pMembre.m_bStatique = false;
                break;
            case 36:
                pMembre.m_refMembre = mWD_WINScaleF;
                pMembre.m_strNomMembre = "mWD_WINScaleF";
                pMembre.m_bStatique = false;
                break;
            case 37:
                pMembre.m_refMembre = mWD_ControlWritemode;
                pMembre.m_strNomMembre = "mWD_ControlWritemode";
                pMembre.m_bStatique = false;
                break;
            case 38:
                pMembre.m_refMembre = mWD_WINScalemode;
                pMembre.m_strNomMembre = "mWD_WINScalemode";
                pMembre.m_bStatique = false;
                break;
            case 39:
                pMembre.m_refMembre = mWD_TimeOutLoop;
                pMembre.m_strNomMembre = "mWD_TimeOutLoop";
                pMembre.m_bStatique = false;
                break;
            case 40:
                pMembre.m_refMembre = mWD_NoCompressData;
                pMembre.m_strNomMembre = "mWD_NoCompressData";
                pMembre.m_bStatique = false;
                break;
            // 41 is the number of cases above. Adding or removing a member means changing this
            // offset too, otherwise inherited members would be reported at the wrong positions.
            default :
                // For indexes outside 0 to 40, the result is whatever the superclass returns for
                // the shifted index.
                match = super.getMembreByIndex(index - 41, pMembre);
        }
        return match;
    }



}
