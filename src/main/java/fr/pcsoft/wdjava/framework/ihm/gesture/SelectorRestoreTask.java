/*
 * Runnable that puts back the list selector the handler saved during a swipe, then clears the
 * saved reference.
 */
package fr.pcsoft.wdjava.framework.ihm.gesture;

class SelectorRestoreTask
		implements Runnable
{
	final SnapBackTask task;

	SelectorRestoreTask(SnapBackTask this$0)
	{
		this.task = this$0;
	}

	public void run()
	{
		if (this.task.handler.savedSelector != null) {
			this.task.handler.listView.setSelector(this.task.handler.savedSelector);
			this.task.handler.savedSelector = null;
		}
	}
}
