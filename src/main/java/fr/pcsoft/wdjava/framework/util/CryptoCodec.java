/*
 * Declares the encrypt and decrypt contract, for whole files from source to destination and for
 * byte arrays.
 */
package fr.pcsoft.wdjava.framework.util;

import java.io.File;

abstract class CryptoCodec {
	public abstract void encryptFile(File f,File d) throws Exception;
	public abstract byte[] encryptBytes(byte[] bytes) throws Exception;
	public abstract void decryptFile(File f,File d) throws Exception;
	public abstract byte[] decryptBytes(byte[] bytes) throws Exception;
}
