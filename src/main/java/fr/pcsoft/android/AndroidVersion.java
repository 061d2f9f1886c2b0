/*
 * Lists the Android versions that some features depend on, each paired with its API level from
 * Build.VERSION_CODES. Callers compare getNumero() against the running device's level.
 */
package fr.pcsoft.android;

import android.os.Build;

/**
 * Versions d'Android dont dépendent certaines fonctionnalités.
 */
public enum AndroidVersion {
	ECLAIR(Build.VERSION_CODES.ECLAIR),
	FROYO(Build.VERSION_CODES.FROYO),
	GINGERBREAD(Build.VERSION_CODES.GINGERBREAD),
	HONEYCOMB(Build.VERSION_CODES.HONEYCOMB);

	/**
	 * API level given to the constructor, for example Build.VERSION_CODES.HONEYCOMB for HONEYCOMB.
	 */
	private final int numero;

	private AndroidVersion(int numero) {
		this.numero = numero;
	}

	/**
	 * @return le niveau d'API Android de la version.
	 */
	public int getNumero() {
		return numero;
	}
}
