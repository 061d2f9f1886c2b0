/*
 * Loads the native HF library and its engine as a Lifecycle component. isReady checks the
 * project's Android version against WDHFLoader's minimum, loads the JNI library by name, and
 * builds a path under the app's lib directory. It then asks WDHF to load the HF engine from that
 * path and records the outcome in loaded. reset unloads the engine only after a successful load,
 * and hasFailed reports the inverse of loaded, so isReady must run first.
 */
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.app.AppInfo;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDPathException;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.DeviceInfo;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.Lifecycle;

/**
 * Contient les opérations de chargement pour la librairie native HF.
 */
public class WDHFNativeLoader implements Lifecycle {
	// clé XOR de décodage des chaînes
	private static final int[] KEY = new int[]{13, 27, 39, 74, 121};

	public final static String NOM_LIB_JAV = decode(prepare("")); //$NON-NLS-1$

	private final static String[] strings = {
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
	};

	/**
	 * Built in isReady from the app lib directory and NOM_LIB_JAV; stays empty when the library
	 * cannot be loaded.
	 */
	private String fcheminLib = ""; //$NON-NLS-1$

	/**
	 * Set from the result of isReady; cleared by reset.
	 */
	private boolean loaded = false;

	public WDHFNativeLoader() {
	}

	/**
	 * Chargement de la lib
	 */
	@Override
	public boolean isReady() {
		boolean result = true;
		DebugLog.logWithFlag(!loaded, strings[3]);
		// Reports an error when the project's version is below the minimum that WDHFLoader
		// requires.
		if (!WDProjet.getInstance().isVersionCompatible(WDHFLoader.minVersion.getNumero())) {
			WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage2(strings[1], DeviceInfo.getAndroidName(WDHFLoader.minVersion.getNumero()), DeviceInfo.getSdkName())});
		}
		try {
			System.loadLibrary(NOM_LIB_JAV);
			try {
				fcheminLib = FileUtils.addTrailingSeparator(AppInfo.getInstance().getLibDirectory()) + strings[2] + NOM_LIB_JAV
						+ strings[0];
			} catch (WDPathException aie) {
				WDErreurManager.throwMessages(new String[]{aie.getMessage()});
			}
		} catch (final UnsatisfiedLinkError e) {
			WDErreurManager.throwMessages(new String[]{WDMSG.getFormattedMessage3(strings[5])});
			// A false result skips the jniLoadHF call below, so loaded ends up false.
			result = false;
		}

		try {
			// Chargement de LibHF
			if (result) {
				if (!WDHF.jniLoadHF(fcheminLib)) {
					WDErreurManager.erreurGeneration(WDHF.jniMessageErreur());
				}
			}
		} catch (final UnsatisfiedLinkError e) {
			WDErreurManager.erreurGeneration(WDMSG.formatMessage2(strings[6],
					strings[4], NOM_LIB_JAV) + "\n" + e.getMessage()  //$NON-NLS-1$
					+ "\n" + e.getCause()); //$NON-NLS-1$
		}
		loaded = result;

		return loaded;
	}

	@Override
	public void reset() {
		if (loaded) {
			// Cleared before the native call, so a second reset does not call jniUnLoadHF again
			// even if this unload fails.
			loaded = false;
			try {
				WDHF.jniUnLoadHF();
			} catch (final UnsatisfiedLinkError e) {
				WDErreurManager.erreurGeneration(WDMSG.formatMessage2(strings[6],
						strings[7], NOM_LIB_JAV) + "\n" + e.getMessage() //$NON-NLS-1$
						+ "\n" + e.getCause()); //$NON-NLS-1$
			}
		}
	}

	@Override
	public boolean hasFailed() {
		return !loaded;
	}
	private static String decode(char[] in) {
		// Each character is XORed with KEY cycled by index; for example, index 6 uses KEY[1].
		for (int i = 0, size = in.length; size > i; i++) {
			in[i] = (char) (in[i] ^ KEY[i % KEY.length]);
		}
		return new String(in).intern();
	}

	private static char[] prepare(String str) {
		final char[] in = str.toCharArray();
		// Only single-character input gets an extra XOR with KEY[4] before decode.
		if (in.length == 1) {
			in[0] = (char) (in[0] ^ KEY[4]);
		}
		return in;
	}
}
