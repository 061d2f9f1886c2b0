package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.android.AndroidVersion;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDIOException;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.ressource.ResourceIds;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class WDHFLoader {
	
	static final AndroidVersion minVersion = AndroidVersion.GINGERBREAD;

	// clé XOR de décodage des chaînes
	private static final int[] KEY = {36, 38, 111, 4, 104};
	private static final String[] strings = new String[]{
			decode(prepare("")),
			decode(prepare("")),
	};
			
	/**
	 * Ouvre une base à partir de la ressource de description indiquée.
	 * 
	 * @param sNomBase
	 *          nom de la ressource contenant la description de la base
	 * @param sNomDescription
	 *          non utilisé
	 * @return l'objet hyperfile
	 */
	public final static HyperFileRemote openDatabase(final String sNomBase,
	                                                 final String sNomDescription) throws WDIOException, SerializableWDException {
		final WDHF hf = new WDHF();
		hf.initialize();
		byte[] nomfic = null;
		if (!ByteUtils.isNullOrEmpty(sNomBase)) {
			// Fichier de description spécifié => on va récupérer son contenu
			InputStream fis = ResourceIds.openRawStream(sNomBase, false);
			if (fis != null) {
				try {
					nomfic = FileUtils.readAllBytes(fis, -1L);
				} catch (final IOException e) {
					DebugLog.logError(strings[1], e);
				}

			}
		}

		if (nomfic != null) {
			try {
				if (!hf.loadAnalysis(sNomBase, nomfic)) {
					WDErreurManager.throwMessages(new String[]{
							WDMSG.formatMessageAlt(strings[0],
									sNomBase)
									+ "\n" //$NON-NLS-1$
									+ hf.getErrorMessage(1070), hf.getErrorMessage(1089)});
				}
			} catch (final IOException e) {
				throw e;
			}

			// make sure we have a folder where create the databases:
			final File databaseFolder = WDAppManager.getRepertoireBDD();
			if (!databaseFolder.exists()) {
				databaseFolder.mkdir();
			}

			hf.setDatabaseDirectory("", databaseFolder.getPath());
		} else {
			WDErreurManager.throwMessages(new String[]{
					WDMSG.formatMessageAlt(strings[0], sNomBase)});
		}

		return hf;
	}



	private static String decode(char[] in) {
		for (int i = 0, size = in.length; size > i; i++) {
			in[i] = (char) (in[i] ^ KEY[i % KEY.length]);
		}
		return new String(in).intern();
	}
	private static char[] prepare(String str) {
		final char[] in = str.toCharArray();
		if (in.length == 1) {
			in[0] = (char) (in[0] ^ KEY[4]);
		}
		return in;
	}

}
