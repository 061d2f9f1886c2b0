/*
 * Accepts only directories, so plain files are rejected whatever their extension.
 */
package fr.pcsoft.wdjava.framework.util;

import java.io.File;
import java.io.FileFilter;

final class ExtensionFilter implements FileFilter {
	@Override
	public boolean accept(File file) {
		return(file.isDirectory());
	}
}
