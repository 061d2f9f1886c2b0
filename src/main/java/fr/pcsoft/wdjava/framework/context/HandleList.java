/*
 * Keeps stopwatches keyed by an integer tag in a list that is created on the first start. Every
 * lookup goes through indexOfId, a linear scan. start creates a stopwatch for an unknown id, while
 * getValue, stop, pause and getElapsed report an unknown id through the error manager with the
 * messageKey text and code 1125. release empties the list, after which start builds a new one.
 */
package fr.pcsoft.wdjava.framework.context;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.StopWatch;

import java.util.ArrayList;
import java.util.Iterator;

// Collection de chronomètres identifiés par un entier
public class HandleList implements Releasable {

	/**
	 * Formatted with the missing id as its argument.
	 */
	private static final String messageKey = xorDecode(toXorChars(""));
	
	/**
	 * Holds only StopWatch objects, at most one per tag, because start reuses an existing match.
	 */
	private ArrayList entries = null;

	/**
	 * Recherche l'index d'une entrée
	 * 
	 * @param id L'identifiant du chronomètre
	 * @return L'index de l'élément ou -1 si non trouvé
	 */
	private final int indexOfId(int id) {
		// A null list means nothing was started yet, so every id is unknown.
		if(this.entries != null) {
			int index = 0;
			StopWatch stopWatch;
			Iterator iterator = entries.iterator();
			while (iterator.hasNext()) {
				stopWatch = (StopWatch)iterator.next();
				if(stopWatch.getTag() == id){
					return index;
				}
				index++;
			}
		}
		return -1;
	}
	
	/**
	 * Stops the stopwatch before reading it, so the value is the elapsed time at this call.
	 */
	public long getValue(int id) {
		int index = indexOfId(id);
		if (index < 0) {
			WDErreurManager.throwWithSourceAndCode(WDMSG.formatMessage(messageKey,String.valueOf(id)), "", 1125);
		}
		StopWatch stopWatch = (StopWatch) this.entries.get(index);
		stopWatch.stop();
		return stopWatch.getElapsed();
	}

	/**
	 * A known id restarts its existing stopwatch rather than adding a second one with the same
	 * tag.
	 */
	public void start(final int id) {
		int index = indexOfId(id);
		StopWatch stopWatch = null;
		if (index >= 0) {
			stopWatch = (StopWatch)this.entries.get(index);
		}else {
			stopWatch = new StopWatch(id);
			if(this.entries == null){
				entries = new ArrayList();
			}
			this.entries.add(stopWatch);
		}
		if (stopWatch != null) {
			stopWatch.start();
		}
	}
	
	/**
	 * Calls pause on the stopwatch, whereas getValue calls stop.
	 */
	public void stop(final int id) {
		int index = indexOfId(id);
		if (index < 0) {
			WDErreurManager.throwWithSourceAndCode(WDMSG.formatMessage(messageKey,String.valueOf(id)), "", 1125);
		}
		StopWatch stopWatch = (StopWatch) this.entries.get(index);
		stopWatch.pause();
	}


	/**
	 * Calls reset on the stopwatch; the entry stays in the list.
	 */
	public void pause(final int id) {
		int index = indexOfId(id);
		if (index < 0) {
			WDErreurManager.throwWithSourceAndCode(WDMSG.formatMessage(messageKey,String.valueOf(id)), "", 1125);
		}
		StopWatch stopWatch = (StopWatch) this.entries.get(index);
		stopWatch.reset();
	}
	
	/**
	 * Reads the elapsed time without stopping or pausing the stopwatch.
	 */
	public long getElapsed(int id) {
		int index = indexOfId(id);
		if (index < 0) {
			WDErreurManager.throwWithSourceAndCode(WDMSG.formatMessage(messageKey,String.valueOf(id)), "", 1125);
		}
		StopWatch stopWatch = (StopWatch) entries.get(index);
		return stopWatch.getElapsed();
	}

	@Override
	public void release() {
		if (this.entries != null) {
			this.entries.clear();
			this.entries = null;
		}
	}
	
	/**
	 * Uses the same cycling five-key XOR as the other classes, with its own keys, and interns the
	 * result.
	 */
	private static String xorDecode(char[] encodedChars) {
		int length = encodedChars.length;
		for (int m = 0; length > m; m++) {
			char currentChar = encodedChars[m];
			char key;
			switch(m%5) {
		       case 0:  key = 'S'; break;
		       case 1:  key = 'E'; break;
		       case 2:  key = 'r'; break;
		       case 3:  key = 'V'; break;
		       default: key = 'X'; break;
			}
			char deChar = (char) (currentChar ^ key);
			encodedChars[m] = deChar;
		}
		return new String(encodedChars).intern();
	}
	
	private static char[] toXorChars(String rawChars) {
		final char[] encodedChars = rawChars.toCharArray();
		if(encodedChars.length == 1) {
			encodedChars[0] ^= 'X';
		}
		return encodedChars;
	}
}
