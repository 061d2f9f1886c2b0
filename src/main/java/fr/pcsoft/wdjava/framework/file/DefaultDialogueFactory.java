/*
 * Supplies a DialogFactory whose four factory methods each return null, so any caller asking it
 * for a file, text or confirmation dialog gets no DialogHandle back and must handle null.
 */
package fr.pcsoft.wdjava.framework.file;

import fr.pcsoft.wdjava.framework.dialogue.DialogFactory;
import fr.pcsoft.wdjava.framework.dialogue.DialogHandle;
import fr.pcsoft.wdjava.framework.ihm.ThemedWindow;

import java.io.File;

public class DefaultDialogueFactory extends DialogFactory {

	@Override
	public DialogHandle createDialog(final ThemedWindow frame, final String fileFilter, final String directory, final String fileName,
			final String dialogTitle) {
		// No argument is read here, so the window, filter, directory, name and title given have no
		// effect on the result.
		return null;
	}

	@Override
	public DialogHandle createFileDialog(final File file, final File file2) {
		return null;
	}

	@Override
	public DialogHandle createTextDialog(final String title, final String labelText, final String initialValue, final String max, final String textMask, final int maskType) {
		return null;
	}

	@Override
	public DialogHandle createConfirmDialog(final String labelText, final String title, final String confirmBtn, final String refuseBtn, final String cancelBtn, final int dialogButtons) {
		return null;
	}

}
