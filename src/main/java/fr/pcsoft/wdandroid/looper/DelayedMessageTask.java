/*
 * Runnable that, when run, sends an empty message with the stored id through the given Handler, so
 * the message is delivered only after the chosen delay.
 */
package fr.pcsoft.wdandroid.looper;

import android.os.Handler;

/**
 * Poste le message attendu par {@link MessagePump#dispatchMessages} une fois le délai écoulé.
 */
class DelayedMessageTask implements Runnable
{
	private final Handler handler;
	private final int idMessage;

	DelayedMessageTask(Handler handler, int idMessage)
	{
		this.handler = handler;
		this.idMessage = idMessage;
	}

	@Override
	public void run()
	{
		// The message has no payload, so receivers can only tell messages apart by idMessage.
		handler.sendEmptyMessage(idMessage);
	}
}
