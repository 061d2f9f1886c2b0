/*
 * Task posted by OptionMenuClickListener that calls the option's appelPCode with 32 after the
 * click callback has returned.
 */
package fr.pcsoft.wdjava.framework.ihm.menu;

class OptionMenuPostRunnable implements Runnable
{
	final OptionMenuClickListener clickListener;

	OptionMenuPostRunnable( OptionMenuClickListener listener )
	{
		clickListener = listener;
	}

	public void run()
	{
		clickListener.optionMenu.appelPCode( 32 );
	}
}
