/*
 * Runs a nested message loop on the calling thread, pulling messages from its Looper queue and
 * dispatching them until a message with the awaited id reaches this thread's Handler. The shared
 * static messageCounters registers each awaited id with the number of active waits on it, so
 * nested dispatchMessages calls can tell their own message from one meant for an outer wait.
 * getHandler keeps one Handler per thread and, off the main thread, prepares a Looper before
 * creating it. Touch blocking and deferred pcode messages are set up before the loop and undone in
 * a finally block.
 */
package fr.pcsoft.wdandroid.looper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.SparseArray;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.thread.AndroidMainThread;

import java.lang.reflect.Method;
import java.util.LinkedList;

public class MessagePump {
	private final static String[] decodedStrings = {
			MessagePump.decrypt(MessagePump.stringToChars("")),
			MessagePump.decrypt(MessagePump.stringToChars("")),
			MessagePump.decrypt(MessagePump.stringToChars("")),
			MessagePump.decrypt(MessagePump.stringToChars(""))
	};

	/**
	 * nextMessageId starts above this base and wraps back to it.
	 */
	public final static int ID_FIRST_MESSAGE_LOOP = 5500;
	public final static int ID_MESSAGE_TRAITEMENT_AVEC_PCODE = 1108;
	public final static int ID_MESSAGE_VIDE = 3183;
	public final static int ID_MESSAGE_OUVERTURE_FENETRE = 5182;

	public static int ms_nIdLastMessage = ID_FIRST_MESSAGE_LOOP;
		
	/**
	 * Holds one Handler per thread, created lazily by getHandler.
	 */
	public final static ThreadLocal ms_handler = new ThreadLocal();

	/**
	 * Keys are awaited message ids. A message sent to this thread's handler whose what is a key is
	 * handled as an awaited message, not dispatched.
	 */
	private final static SparseArray<MessageCounter> messageCounters=new SparseArray<>();

	public final static void prepareLooper()
	{
		// The main thread already has a Looper, and Looper.prepare throws if the thread already
		// has one.
		if (!AndroidMainThread.isMainThread() && Looper.myLooper() == null)
		{
			Looper.prepare();
		}
	}

	public static final int FLAG_NO_TOUCH_EVENT=0x00000001;
	public static final int FLAG_NO_PCODE=0x00000002;

	public static void dispatchMessages(long delay_ms,int idMessageAttendu,int flags,WDFenetre winToBloqTouch)
	{
		// Touch blocking applies only on the main thread. The previous state is saved so the
		// finally block restores it, which keeps nested calls correct.
		boolean bBloqTouchEvent=((flags&FLAG_NO_TOUCH_EVENT)>0 && AndroidMainThread.isMainThread());
		boolean bBloqueTouchEventPrecedent=false;
		WDFenetre win=winToBloqTouch;
		if (bBloqTouchEvent)
		{
			if (win==null)
			{
				win = WDAppelContexte.getContexte().getFenetreEnCours();
			}
			if (win!=null) {
				bBloqueTouchEventPrecedent=win.isBloqueTouchEvent();
				win.setBloqueTouchEvent(true);
			}
		}
		LinkedList<Message> messageDifferee=null;
		Handler handler=MessagePump.getHandler();
		try
		{
			// Registers this wait. For example, two nested waits on the same id leave a count of
			// 2.
			MessageCounter messCount=messageCounters.get(idMessageAttendu);
			if (messCount!=null)
				messCount.acquire();
			else
				messageCounters.put(idMessageAttendu, new MessageCounter(1));

			MessageQueue queueMessage=Looper.myQueue();
			Method methodeProchainMessage = null;
			try {
				// MessageQueue exposes no public way to take the next message, so the method is
				// found by reflection and made accessible.
				methodeProchainMessage = MessagePump.getMethodeProchainMessage();
				methodeProchainMessage.setAccessible(true);
			} catch (NoSuchMethodException e) {
				WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(MessagePump.decodedStrings[0]));
			}
			
			Message message=null;
			
			if (delay_ms!=0)
			{
			    // Math.abs makes a negative delay act like its positive value.
			    handler.postDelayed(new DelayedMessageTask(handler,idMessageAttendu), Math.abs(delay_ms));
			}
			int i;
			while (true) {
				
				message=null;
				try
				{
					// Blocks until the queue yields a message. An exception is reported and the
					// loop tries again.
					message=(Message) methodeProchainMessage.invoke(queueMessage,(Object[]) null);	
				}catch(Exception e)
				{
					WDErreurManager.showErrorWithStack(e.getMessage(), e.getStackTrace());
				}

				// on teste si le message est le message tant attendu 
				if (message==null)
					continue;
				// Stays -1 unless the message targets this thread's handler and its id is
				// registered.
				i=-1;
				if (message.getTarget()!=null)
				{
					if (message.getTarget()==handler)
					{
						i=messageCounters.indexOfKey(message.what);
					}
					if (i<0)
					{
						// With FLAG_NO_PCODE, pcode messages are not run. A copy is kept and
						// reposted by the finally block.
						if ((message.what==ID_MESSAGE_TRAITEMENT_AVEC_PCODE) && (flags & MessagePump.FLAG_NO_PCODE)>0)
						{
							if (messageDifferee==null)
								messageDifferee =new LinkedList<Message>();
							messageDifferee.add(Message.obtain(message));
							continue;
						}
						
						try
						{
							// Errors from dispatch are logged so the loop keeps waiting.
							message.getTarget().dispatchMessage(message);
						} catch (StackOverflowError e) {
							DebugLog.logError(decodedStrings[3], null);	
						} catch (WDException e) {
							DebugLog.logError(decodedStrings[2], null);
						}
						continue;
					}
				}
				if (i>=0)
				{
					// on le rajoute dans la liste des messages a effectuer si ce n'est pas le même message 
					if (message.what!=idMessageAttendu)
					{
						// The id belongs to another wait, so a copy is reposted. For example, if
						// an outer call waits for 5501 and an inner call for 5502, a 5501 received
						// by the inner loop is resent and reaches the outer loop after the inner
						// one returns.
						handler.sendMessage(Message.obtain(message));
						continue;
					}
					messCount=messageCounters.get(message.what);
					// Only this wait is released. A count of 2 drops to 1, leaving the entry for
					// the other waiter, and a count of 1 removes the id.
					if (messCount!=null && messCount.getCount()>1)
					{
						messCount.decrement();
					}
					else
					{
						messageCounters.remove(message.what);
					}							
				}
				// message sans destinataire ou message attendu : fin de la boucle
				return;
			}
		} finally
		{
		    // Runs even if the loop throws, reposting the deferred messages in the order they
		    // arrived.
		    if (messageDifferee!=null)
		    {
		    	if (!messageDifferee.isEmpty()) {
		    		while (messageDifferee.size()>0) {
		    			handler.sendMessage(messageDifferee.poll());
		    		}
		    	}
		    }

			if (bBloqTouchEvent && win != null) {
				win.setBloqueTouchEvent(bBloqueTouchEventPrecedent);
			}
			
		}
	}
	
	/**
	 * Méthode de la file de messages qui attend puis retire le message suivant : c'est sa seule méthode
	 * sans paramètre qui retourne un message.
	 */
	private static Method getMethodeProchainMessage() throws NoSuchMethodException
	{
		for (Method methode : MessageQueue.class.getDeclaredMethods())
		{
			if (methode.getParameterTypes().length == 0 && methode.getReturnType() == Message.class)
				return methode;
		}
		throw new NoSuchMethodException();
	}

	public final static int nextMessageId()
	{
		// After Integer.MAX_VALUE is handed out, the next id is 5500.
		if (MessagePump.ms_nIdLastMessage==(Integer.MAX_VALUE))
			MessagePump.ms_nIdLastMessage=ID_FIRST_MESSAGE_LOOP;
		else			
			MessagePump.ms_nIdLastMessage ++;
		return MessagePump.ms_nIdLastMessage;
	}  
	
	/**
	 * Creates the handler after the current thread is sure to have a Looper, so it binds to that
	 * thread's queue.
	 */
	public synchronized final static Handler getHandler()
	{
		Handler handler=(Handler) ms_handler.get();		
		if (handler==null)
		{
			MessagePump.prepareLooper();
			handler=new Handler();
			ms_handler.set(handler);
		}
		return handler;
	}

	private static String decrypt (char [] cyphertext_args)
	{
		final char [] cyphertext = cyphertext_args;
		final int cyphertext_length = cyphertext.length;
		final char [] PASSES = new char [] {(char)0x04, (char)0x14, (char)0x71, (char)0x21, (char)0x2E};
		for (int i = 0; cyphertext_length>i; ++i)
			cyphertext[i] = (char)(cyphertext[i] ^ PASSES[i%5]);
		return (new String (cyphertext)).intern ();
	};

	private static char[] stringToChars (String cyphertext)
	{
		final char [] support = cyphertext.toCharArray ();
		if (1 == support.length)
			support[0] = (char)((int)support[0] ^ 0x2E);
		return support;
	};
}
