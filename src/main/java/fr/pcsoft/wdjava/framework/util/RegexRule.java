package fr.pcsoft.wdjava.framework.util;

final class RegexRule extends DateRule
{
	RegexRule(String f_key)
	{
		super(f_key);
	}
	
	@Override
  public boolean matches(DateRecord f_rec)
	{
		// mois sur deux chiffres, puis deux valeurs d'un chiffre
		return f_rec.getMonth()==ValueConverter.parseInt(key.substring(0, 2)) &&
		       f_rec.getWeekOfMonth()==ValueConverter.parseInt(key.substring(3, 4)) &&
		       f_rec.getDayOfWeek()==ValueConverter.parseInt(key.substring(5, 6));
	}
}
