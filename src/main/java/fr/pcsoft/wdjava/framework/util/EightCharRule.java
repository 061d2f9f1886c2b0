/*
 * Matches a date record on exact year, month and day, parsed from key characters 0–3, 4–5 and 6–7.
 * The key must therefore be at least eight characters long, or substring throws.
 */
package fr.pcsoft.wdjava.framework.util;

final class EightCharRule extends DateRule 
{
	EightCharRule(String f_key)
	{
		super(f_key);
	}
	
	@Override
  public boolean matches(DateRecord f_rec)
	{
		// format yyyyMMJJ
		return f_rec.getYear()==ValueConverter.parseInt(key.substring(0, 4)) &&
			   f_rec.getMonth()==ValueConverter.parseInt(key.substring(4, 6)) &&
		       f_rec.getDay()==ValueConverter.parseInt(key.substring(6, 8));
	}
}
