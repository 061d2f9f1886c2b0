package fr.pcsoft.wdjava.framework.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class permettant de réaliser un chiffrement/déchiffrement à partir d'une clé brute.<br>
 */
 
class RawKeyCipher extends CryptoCodec{

	private static final String	transformation = decodeChars(
		splitChars( "" ));
	//
	private final String			key;

	/**
	 * Constructeur d'un cryptage de fichier.<br>
	 *
	 * @param key la clé de chiffrement
	 */
	RawKeyCipher(String key){
		// on limite l'utilisation à 16 caractères max.
		this.key = key.length() > 16?key.substring(0,16):key;
	}
	
	private static String decodeChars(char[] input){
		for (int i = 0, il = input.length; il > i; ++i) {
			int cle = 0x64;
			switch (i % 5) {
				case 0:
					cle = 0x6e;
					break;
				case 1:
					cle = 0x3d;
					break;
				case 2:
					cle = 0x63;
					break;
				case 3:
					cle = 0x27;
					break;
			}
			// On applique la clé
			input[i] = (char) (input[i] ^ cle);
		}
		return new String(input).intern();
	}
	
	/**
	 * Procedure permettant de convertir une chaine stockée en suite de caractères avant décodage.
	 * 
	 * @param input la chaine stockée
	 * @return la suite de caractères
	 */
	private static char[] splitChars(String input) {
		char[] string = input.toCharArray();
		if (string.length == 1) {
			string[0] = (char) (string[0] ^ 'd');
		}
		return string;
	}

	@Override
	public void encryptFile(File source, File target) throws Exception{
		
			// On prépare la clé
			final SecretKeySpec keySpec = new SecretKeySpec(ValueConverter.getBytesDefault(key), transformation);
			// On prépare le cypher (chiffrement)
			final Cipher cipher = Cipher.getInstance(transformation);
			cipher.init(Cipher.ENCRYPT_MODE, keySpec);
			// On lance le chiffrement
			FileInputStream fis = null;
			CipherOutputStream cos = null;
			try {
				fis = new FileInputStream(source);
				cos = new CipherOutputStream(new FileOutputStream(target), cipher);
				int c;
				final byte[] buffer = new byte[1024];
				while ((c = fis.read(buffer)) >= 0) {
					cos.write(buffer, 0, c);
				}
			}
			catch (final IOException e) {
				throw e;
			}
			finally {
				// On ferme tout
				if (fis != null) {
					try {
						fis.close();
					}
					catch (final IOException e) {
						throw e;
					}
				}
				if (cos != null) {
					try {
						cos.close();
					}
					catch (final IOException e) {
						throw e;
					}
				}
			}
	}

	@Override
	public byte[] encryptBytes(byte[] data) throws Exception{
			final SecretKeySpec keySpec = new SecretKeySpec(ValueConverter.getBytesDefault(key), transformation);
			final Cipher c = Cipher.getInstance(transformation);
			c.init(Cipher.ENCRYPT_MODE, keySpec);
			final byte[] encVal = c.doFinal(data);
			return ByteUtils.encode(encVal);
	}

	@Override
	public void decryptFile(File source, File target) throws Exception{
			// On prépare la clé
			final SecretKeySpec keySpec = new SecretKeySpec(ValueConverter.getBytesDefault(key), transformation);
			// On prépare le cypher (déchiffrement)
			final Cipher cipher = Cipher.getInstance(transformation);
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			// On lance le déchiffrement
			CipherInputStream cis = null;
			FileOutputStream fos = null;
			try {
				cis = new CipherInputStream(new FileInputStream(source), cipher);
				fos = new FileOutputStream(target);
				int c;
				final byte[] buffer = new byte[1024];
				while ((c = cis.read(buffer)) >= 0) {
					fos.write(buffer, 0, c);
				}
			}
			catch (final IOException e) {
				throw e;
			}
			finally {
				// On ferme tout
				if (cis != null) {
					try {
						cis.close();
					}
					catch (final IOException e) {
						throw e;
					}
				}
				if (fos != null) {
					try {
						fos.close();
					}
					catch (final IOException e) {
						throw e;
					}
				}
			}
	}

	@Override
	public byte[] decryptBytes(byte[] data) throws Exception{
			final SecretKeySpec keySpec = new SecretKeySpec(ValueConverter.getBytesDefault(key), transformation);
			final byte[] decodedValue = ByteUtils.decode(data);
			final Cipher cipher = Cipher.getInstance(transformation);
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return cipher.doFinal(decodedValue);
	}

}
