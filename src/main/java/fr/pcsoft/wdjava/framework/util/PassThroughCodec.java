/*
 * Implements CryptoCodec without any cipher: the two file methods do nothing, so the target file
 * is left as it is, and the two byte methods only pass data through ByteUtils.encode and
 * ByteUtils.decode.
 */
package fr.pcsoft.wdjava.framework.util;

import java.io.File;

class PassThroughCodec extends CryptoCodec{

	@Override
	public void encryptFile(File source, File target) throws Exception{
		// désactivation du cyptage
	}

	@Override
	public byte[] encryptBytes(byte[] data) throws Exception{
		return ByteUtils.encode(data);
	}

	@Override
	public void decryptFile(File source, File target) throws Exception{
		// désactivation du cyptage
	}

	@Override
	public byte[] decryptBytes(byte[] data) throws Exception{
		return ByteUtils.decode(data);
	}
}
