/*
 * Posts a message to the message pump's handler when a dialog is dismissed. The message id is read
 * from the first slot of an array shared with the creator, and the read happens at dismissal time,
 * not at construction.
 */
package fr.pcsoft.wdjava.framework.util;

import android.content.DialogInterface;
import android.os.Message;

import fr.pcsoft.wdandroid.looper.MessagePump;

final class DismissMessageListener implements DialogInterface.OnDismissListener
{
  final int [] idMessage;

  DismissMessageListener(int [] idMessage)
  {
    this.idMessage = idMessage;
  }

  @Override
	public void onDismiss(DialogInterface dialog)
  {
	  Message.obtain(MessagePump.getHandler(), idMessage[0]).sendToTarget();
  }
}
