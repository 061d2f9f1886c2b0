/*
 * Base for date-matching rules identified by a key string. Two rules are equal exactly when their
 * keys are equal, and the hash follows the key, so duplicate keys collapse in hashed collections.
 */
package fr.pcsoft.wdjava.framework.util;

abstract class DateRule
{
	protected String key="";
	public DateRule(String f_key)
	{
		key=f_key;
	}

	public abstract boolean matches(DateRecord f_rec);
	
	public boolean equals(Object o)
	{
		return o instanceof DateRule ? ((DateRule)o).key.equals(key) : super.equals(o);
	}
	public int hashCode()
	{
		return key.hashCode();
	}   
}
