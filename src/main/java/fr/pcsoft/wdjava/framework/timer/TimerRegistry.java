/*
 * Keeps a process-wide, synchronized list of HandlerTimer objects keyed by id. schedule resolves a
 * procedure by name, stops any timer that already has the id and adds the new timer, and cancel
 * stops, removes and detaches one timer. activeTimerId is set by TimerTask while a callback runs.
 */
package fr.pcsoft.wdjava.framework.timer;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.FenetreBase;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.ArrayList;
import java.util.Iterator;

public class TimerRegistry {
	private static final String procNotFoundMessage = decodeString(toCharArrayForDecode(""));
	/**
	 * Created lazily by the first successful schedule, so it stays null until then.
	 */
	static ArrayList timers;
	static long lastId = 0;
	static long activeTimerId = -1;

	public static final synchronized long nextId() {
		return lastId += 1;
	}

	public static final synchronized long schedule(String procName, int interval, long id, boolean start) {
		WDCallback proc = WDCallback.chercherProcedure(procName,-1);
		if (proc != null) {
			if (timers == null) {
				timers = new ArrayList();
			}
			HandlerTimer timer;
			int n=0;
			int l= timers.size();
			// Finds the index of a timer with the same id; when there is none, n ends equal to the
			// list size and the new timer is appended.
			while(n<l) {
				timer = ((HandlerTimer)timers.get(n));
				if (timer.getTaskId() == id) {
					timer.stop();
					break;
				}
				n++;
			}
			timer = new HandlerTimer((int)id, interval, proc, (FenetreBase) WDAppelContexte.getContexte().getFenetreEnCours());

			timers.add(n, timer);
			// Raises lastId so that nextId never hands out a lower id: with lastId 5 and id 9,
			// lastId becomes 9 and the next nextId returns 10.
			lastId = Math.max(lastId, id);
			if (start) {
				timer.start();
			}
			return id;
		} else {
			// An unknown procedure name is reported with the name in the message, and 0 is
			// returned if the report returns.
			WDErreurManager.throwMessage(WDMSG.formatMessageAlt(procNotFoundMessage, procName));
		}

		return 0;
	}

	public static final synchronized HandlerTimer cancel( int id) {
        HandlerTimer timer;
		if (timers != null) {
			int n = 0;
			Iterator it = timers.iterator();
			while(it.hasNext()) {
				timer = ((HandlerTimer)it.next());
				if  (timer.getTaskId() == id) {
					timer.stop();
					// The method removes by index and returns at once, so the iterator is never
					// advanced after the list has changed.
					timers.remove(n);
					timer.detachWindow();
					return timer;
				}
				n++;
			}
		}
		return null;
	}

	/**
	 * Returns -1 when no timer callback is running; this read is not synchronized.
	 */
	public static final int getActiveId() {
		return (int) activeTimerId;
	}

    private static String decodeString(char[] destination) {
        final int l = destination.length;
        for (int i = 0; l > i; i++) {
            destination[i] = (char) (destination[i] ^ (i % 5 == 0 ? 96 : i % 5 == 1 ? 32 : i % 5 == 2 ? 62 : i % 5 == 3 ? 56 : 83));
        }
        return new String(destination).intern();
	}

    private static char[] toCharArrayForDecode(String str) {
        final char[] chars = str.toCharArray();
        int l = chars.length;
        if (l == 1) {
            chars[0] = (char) (chars[0] ^ 83);
        }
        return chars;
	}
}
