/*
 * Runs the task, and on OutOfMemoryError notifies the project that memory is saturated, logs,
 * requests garbage collection and runs the task once more. ResultTask.run catches only Exception,
 * so errors reach this handler. A second OutOfMemoryError is reported through WDErreurManager.
 */
package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public abstract class RetryingResultTask<T> extends ResultTask<T>
{
	private final static char [] prepareChars(final String f_chars)
	{
		final char [] chars = f_chars.toCharArray();
		if (chars.length == 1)
			chars[0] ^= 72;
		return chars;
	}
	private static String decodeChars(final char [] chars)
	{
		for (int i=0,len=chars.length;len>i;i++)
		{
			final char c = chars[i];
			final int encoder;
			switch (i % 5)
			{
			case 3:
				encoder = 60;
				break;
			case 2:
				encoder = 66;
				break;
			case 1:
				encoder = 108;
				break;
			case 0:
				encoder = 71;
				break;
			default:
			  encoder = 72;
			  break;
			}
			chars[i] = (char)(c ^ encoder);
		}
		return new String(chars).intern();
	}
	
	private final static String[] messages = new String[] {
		decodeChars(prepareChars(""))
		, decodeChars(prepareChars(""))
	};
	
	/**
	 * Calls ResultTask.run directly, bypassing this class's catch, so it makes exactly one further
	 * attempt.
	 */
	protected void runWithoutRetry()
	{
		// exécution directe de la tâche, sans nouvelle tentative
		super.run();
	}
	@Override
	public void run()
	{
		try
		{
			super.run();
		}
		catch (OutOfMemoryError e)
		{
			WDProjet.getInstance().notifSaturationMemoire();

			// et nouveau essai
			DebugLog.log(messages[1]);
			// Requests garbage collection before the second attempt.
			System.gc();
			try
			{
				runWithoutRetry();
			}
			catch (OutOfMemoryError e2)
			{
				WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(messages[0]));
			}
		}
	}
}
