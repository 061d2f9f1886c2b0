/*
 * Matches a date record on month, from key characters 0–1, and day, from characters 2–3, whatever
 * the year.
 */
package fr.pcsoft.wdjava.framework.util;

final class FourCharRule extends DateRule
{
	FourCharRule(String f_key)
	{
		super(f_key);
	}
	
	@Override
  public boolean matches(DateRecord f_rec)
	{
		// format MMJJ
		return f_rec.getMonth()==ValueConverter.parseInt(key.substring(0, 2)) &&
			   f_rec.getDay()==ValueConverter.parseInt(key.substring(2, 4));
	}
}
