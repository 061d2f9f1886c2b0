/*
 * Runs the subclass's process() and then, unless the task was cancelled, waits in
 * MessagePump.dispatchMessages on a fresh message id with the given timeout. cancel() posts a
 * message with that id. When the task is built on the main thread, a wait dialog may be shown
 * during the wait. Exceptions caught during the run, or stored through setError, are rethrown from
 * execute. setResult and getResult carry the value.
 */
package fr.pcsoft.wdjava.framework.util;

import android.os.Message;

import fr.pcsoft.wdandroid.looper.MessagePump;
import fr.pcsoft.wdjava.framework.exception.ProjectException;
import fr.pcsoft.wdjava.framework.ihm.convert.WaitDialog;
import fr.pcsoft.wdjava.framework.ihm.lookup.MainThreadRunner;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.thread.AndroidMainThread;

public abstract class BackgroundTask<T>
{
	/**
	 * Bit flags combined in execute's flags argument: 1 asks for the wait dialog, and 2 makes a
	 * wait that ends without cancellation throw.
	 */
	public static final int OPTION_AFFICHE_SABLIER = 1;
	public static final int OPTION_EXCEPTION_TIMEOUT = 2;
	
	/**
	 * Captured at construction: true only when the object is built on the main thread. It decides
	 * whether execute prepares a looper and whether the dialog may show.
	 */
	private final boolean showsCursor = AndroidMainThread.isMainThread();
	
	/**
	 * Stays -1 until execute assigns a new id after process(); cancel() posts a message with
	 * whatever id is stored at that moment.
	 */
	private int messageId = -1;
	
	private boolean cancelled = false;
	
	private Exception error = null;
	
	private T result = null;
	
	/**
	 * Message key built once at class load and used for the timeout exception.
	 */
	private static final String timeoutMessageKey = decode(toChars(""));
	
	protected abstract void process();
	
	/**
	 * XORs the char with a key picked by pos % 5; positions 4, 9, 14 and so on take the default
	 * branch.
	 */
	private static char decodeChar(char c,int pos)
	{
		switch(pos % 5)
		{
			default: c ^= 20; break;
			case 0: c ^= 31; break;
			case 1: c ^= 59; break;
			case 2: c ^= 14; break;
			case 3: c ^= 115; break;
		}
		return c;
	}
	
	private static String decode(char[] cs)
	{
		char c;		
		for(int i = 0,j = cs.length; j > i; ++i)
		{
			c = cs[i];
			c = decodeChar(c,i);
			cs[i] = c;
		}
		return new String(cs).intern();
	}
	
	/**
	 * A one-character string gets an extra XOR with 0x14 before decode runs over it.
	 */
	private static char[] toChars(String s)
	{
		char[] cs = s.toCharArray();
		if(cs.length==1)
			 cs[0] ^= 0x14;
		return cs;
	}

	public BackgroundTask(){}
	
	
	public boolean isCancelled()
	{
		return cancelled;
	}
	
	public void cancel()
	{
		if(!isCancelled())
		{
			// On va poser un message "statut" pour que la boucle de dispatch du 
			// main theaded bloquée sur ce message ce débloque
			cancelled=true;
			Message.obtain(MessagePump.getHandler(),messageId).sendToTarget();
		}
	}
	
	public final void execute(int flags, String sMessage,int timeout) throws Exception
	{
		try
		{
			boolean bAfficheSablier = false;
			// A negative timeout is clamped to 0 before it reaches dispatchMessages.
			if(timeout<0)
				timeout = 0;
	
			try
			{
				if(!showsCursor)
					MessagePump.prepareLooper();

				process();

				// If cancel() ran during process(), no id is allocated and no wait or dialog
				// happens.
				if(!cancelled)
				{
					messageId = MessagePump.nextMessageId();
	
					// On affiche le sablier de chargement
					if((flags & OPTION_AFFICHE_SABLIER)==OPTION_AFFICHE_SABLIER)
					{
						// The dialog needs all four conditions: the flag is set, the task was
						// built on the main thread, test mode is off and widget mode is off.
						if(showsCursor && !MainThreadRunner.isTestMode() && !WDAppManager.isModeWidget())
							bAfficheSablier = true;
					}
					
					if(bAfficheSablier)
					{
						// An empty text is replaced by the project's getTitreSuivant(), and a null
						// from that call becomes "".
						if(sMessage.equals(""))
							sMessage = WDProjet.getInstance().getTitreSuivant();
						
						if(sMessage==null)
							sMessage = "";
	
						WaitDialog.getInstance().pushMessage(sMessage,false);					
					}
				
					MessagePump.dispatchMessages(timeout,messageId,3,null);
			
					if(bAfficheSablier)
						WaitDialog.getInstance().popMessage();
				}
			}
			catch(Exception e)
			{
				// Failures from process() or the wait land in the same field that setError fills,
				// so both paths end in the rethrow below.
				setError(e);
			}
			
			if(error!=null)
				throw error;
			
			// With OPTION_EXCEPTION_TIMEOUT set, a wait that ends without cancellation becomes a
			// ProjectException built from timeoutMessageKey.
			if(!cancelled && (flags & OPTION_EXCEPTION_TIMEOUT)==OPTION_EXCEPTION_TIMEOUT)
				throw new ProjectException(WDMSG.getFormattedMessage3(timeoutMessageKey));

		}
		catch(Exception e)
		{
			throw e;
		}

	}
	
	protected void setError(Exception error)
	{
		this.error = error;
	}

	
	public final void setResult(T result)
	{
		this.result = result;
	}

	
	public final T getResult()
	{
		return result;
	}

}
