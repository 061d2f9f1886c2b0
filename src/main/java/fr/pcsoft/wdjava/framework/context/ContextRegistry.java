/*
 * Records the start of a WLangage function call on the current call context, optionally rejecting
 * widget mode or an incompatible project version. Each static open and notify variant ends in
 * notifyContext, which fetches the current WDContexte and passes it the wrapper name and two
 * booleans. Version and widget checks run only after that notification. Each registry instance
 * also keeps at most one lazily built Releasable per class in a class-keyed map. getOrCreate and
 * setHFSession fill that map, get reads it, and releaseAll releases every entry and ends the map's
 * use.
 */
package fr.pcsoft.wdjava.framework.context;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.hf.HFSession;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.HashMap;
import java.util.Iterator;

public class ContextRegistry
{
	// Options combinables de notification d'exécution d'une fonction WLangage
	public static final int FONC_PROTEC_THREAD = 1;
	public static final int FONC_HYPER_FILE = 2;
	public static final int FONC_INTERDIT_WIDGET = 4;
	/**
	 * Built once at class load. Index 0 names the class used to build an HFSession, and 1 prefixes
	 * creation log lines. Indexes 2 and 4 are the message keys for the version and widget errors,
	 * and 3 is logged by setHFSession.
	 */
	private static final String[] keys = { xorDecode(toXorChars("")),xorDecode(toXorChars("")),xorDecode(toXorChars("")), xorDecode(toXorChars("")),xorDecode(toXorChars("")) };

	/**
	 * Holds at most one instance per Releasable class, keyed by that class; it is null after
	 * releaseAll.
	 */
	private HashMap<Class<? extends Releasable>, Releasable> instances = new HashMap<Class<? extends Releasable>, Releasable>(6);

	public static WDContexte openContext(final String sWrapper)
	{
		return notifyContext(sWrapper, true, false);
	}
	
	/**
	 * The flags combine bit values. With flags 5 (1|4), blocking is true and the second
	 * notification argument is false; in widget mode the message under keys[4] is then raised.
	 */
	public static WDContexte openContextWithFlags(String sWrapper, int flags) {
		WDContexte contexte = notifyContext(sWrapper, (flags & FONC_PROTEC_THREAD) > 0, (flags & FONC_HYPER_FILE) > 0);
		if ((flags & FONC_INTERDIT_WIDGET) > 0) {
			try {
				if (WDAppManager.isModeWidget()) {
				   WDErreurManager.throwMessages(new String[] {WDMSG.getMessage(keys[4])});
				}
			}
			catch (IllegalArgumentException erreurWD1) {
				throw erreurWD1;
			}
		}
		return contexte;
	}
	
	/**
	 * The version check runs after the context has been notified, so a failing check still leaves
	 * the notification made.
	 */
	public static WDContexte openContextWithVersion(String sWrapper, int flags, int iVer) {
		WDContexte contexte = openContextWithFlags(sWrapper, flags);
		checkVersion(iVer);
		return contexte;
	}

	public static WDContexte openContextBool(final String sWrapper, final boolean blocking) {
		return notifyContext(sWrapper, blocking, false);
	}
	
	/**
	 * Every open and notify variant ends here, and it returns the same context object it notified.
	 */
	public static WDContexte notifyContext(final String sWrapper, boolean blocking, final boolean animate) {
	    final WDContexte currentContext = WDAppelContexte.getContexte();
	    currentContext.notifExecFoncWL(sWrapper, blocking, animate);
	    return currentContext;
	}
	
	public static WDContexte notifyContextWithVersion(final String sWrapper, boolean blocking, final boolean animate, int version) {
		WDContexte context = notifyContext(sWrapper, blocking, animate);
		checkVersion(version);
		return context;
	}

	// -1 signifie qu'aucune version n'est exigée
	private static final void checkVersion(int version) {
		try {
			// For any other value, the project's isVersionCompatible must accept the version, or
			// the keys[2] message is raised.
			if(version !=- 1 && 
				! WDProjet.getInstance().isVersionCompatible(version)) {
				WDErreurManager.throwMessages(new String[] {WDMSG.getMessage(keys[2])});
			}
		} catch (IllegalArgumentException erreurWD0) {
			throw erreurWD0;
		}
	}
	
	/**
	 * Rebuilds a string by XOR-ing each char with a key that cycles every five positions, then
	 * interns the result.
	 */
	private static String xorDecode(char[] encodedChars) {
		int length = encodedChars.length;
		for (int m = 0; length > m; m++) {
			char currentChar = encodedChars[m];
			char key;
			switch(m%5) {
		       case 0:  key = '7'; break;
		       case 1:  key = 'i'; break;
		       case 2:  key = 23;  break;
		       case 3:  key = 127; break;
		       default: key = '%'; break;
			}
			char deChar = (char) (currentChar ^ key);
			encodedChars[m] = deChar;
		}
		return new String(encodedChars).intern();
	}
	
	/**
	 * Returns the input's chars unchanged, except that a one-char input is first XOR-ed with the
	 * key xorDecode uses at position 4.
	 */
	private static char[] toXorChars(String rawChars) {
		final char[] encodedChars = rawChars.toCharArray();
		if(encodedChars.length == 1) {
			encodedChars[0] ^= '%';
		}
		return encodedChars;
	}
	
	// Renvoie l'instance associée à la classe, en la créant au premier appel
	public <T extends Releasable> T getOrCreate(final Class<T> kluz) throws IllegalArgumentException {
		Releasable obj = this.instances.get(kluz);
        if (obj == null) {
        	try {
        		// HFSession is not built by its constructor: a static method on the class named by
        		// keys[0] is invoked reflectively with true.
        		if(kluz == HFSession.class) {
					obj =  (Releasable) Class.forName(keys[0]).getMethod("", boolean.class).invoke(null, Boolean.TRUE);
        		} else {
					// Every other class needs a public no-argument constructor.
					obj = (Releasable) kluz.getConstructor((Class[]) null).newInstance((Object[]) null);
				}
			}catch (Exception e) {
				DebugLog.logError(keys[1] + kluz.getName(), e);
				throw new IllegalArgumentException();
			}
        	DebugLog.logWithFlag(obj != null, keys[1] + kluz.getName());
			// A null result is not cached, so it is returned as null and rebuilt on the next call.
			if(obj != null) {
				this.instances.put(kluz, obj);
			}
        }
        return (T) obj;
	}
	
	/**
	 * Calls release on every cached instance, then nulls the map. The null check makes a second
	 * call do nothing, while get, getOrCreate and setHFSession would then throw
	 * NullPointerException.
	 */
	public void releaseAll(){
		Releasable obj;
		if(this.instances != null){
			Iterator<Releasable> itor = this.instances.values().iterator();
			while(itor.hasNext()){
				 obj = itor.next();
				 obj.release();
			}
			this.instances.clear();
			this.instances = null;
		}
	}
	
	public void setHFSession(final HFSession obj){
		// Logs under keys[3] with a flag telling whether no session was set yet. An existing
		// session is replaced without its release being called.
		DebugLog.logWithFlag(this.instances.get(HFSession.class) == null,keys[3]);
		this.instances.put(HFSession.class,obj);
	}

	/**
	 * Returns null for a class never created or set; the cast is unchecked.
	 */
	public <T extends Releasable> T get(final Class<T> objClass) throws IllegalArgumentException {
		return (T)this.instances.get(objClass);
	}
}
