package fr.pcsoft.wdjava.framework.util;

/* nom : HolidayRule.java */
/* classe permettant de tester si la date correspond à un jour ferié donnée */
final class HolidayRule extends DateRule
{
	final int nFinalJourFerie;

	HolidayRule(String pszName, int nFinalJourFerie)
	{
		super(pszName);
		this.nFinalJourFerie = nFinalJourFerie;
	}

	@Override
	public boolean matches(DateRecord parRequest)
	{
		boolean lResp = true;
		DateRuleTable.ensureLoaded(parRequest.getYear());
		if (DateRuleTable.getTable() != null
				&& (parRequest.getMonth() == DateRuleTable.getTable()[nFinalJourFerie][0])
				&& (parRequest.getDay() == DateRuleTable.getTable()[nFinalJourFerie][1]))
			lResp = true;
		else
			lResp = false;
		return lResp;
	}
}
