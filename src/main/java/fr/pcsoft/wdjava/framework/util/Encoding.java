/*
 * Mutable holder for a single value of type T, stored in a one-element array; getValue casts
 * without a check, so a wrongly typed value fails only where the caller uses it.
 */
package fr.pcsoft.wdjava.framework.util;

public class Encoding< T >
{
	Object [] value = new Object[1];
	@SuppressWarnings("unchecked")
	public T getValue()
	{
		return (T) value[0];
	}

	public void setValue(T f_value)
	{
		this.value[0] = f_value;
	}
	
}
