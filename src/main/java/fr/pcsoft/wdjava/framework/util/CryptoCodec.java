package fr.pcsoft.wdjava.framework.util;

import java.io.File;

abstract class CryptoCodec {
	public abstract void encodeFile(File f,File d) throws Exception;
	public abstract byte[] encodeBytes(byte[] bytes) throws Exception;
	public abstract void decodeFile(File f,File d) throws Exception;
	public abstract byte[] decodeBytes(byte[] bytes) throws Exception;
}
