/*
 * Encrypts and decrypts files and byte arrays with a key derived from the stored password. All
 * four methods use the same key algorithm, salt and iteration count, so data from an encrypt
 * method can be read back by the matching decrypt method. Each call builds a new key and Cipher,
 * so calls share no cipher state. The byte methods run ByteUtils.encode after encryption and
 * ByteUtils.decode before decryption, while the file methods read and write raw cipher bytes.
 */
package fr.pcsoft.wdjava.framework.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Class permettant de gérer le chiffrement/déchiffrement par mot de passe (PBE).
 */
 
class PbeCipher extends CryptoCodec{

	/**
	 * Computed once when the class loads. It names the SecretKeyFactory algorithm, and each Cipher
	 * then takes its algorithm from the generated key.
	 */
	private static final String	keyAlgorithm		= decodeChars(
		splitChars( "" ));
	private static final byte[]	salt				= {};		// salt
	/**
	 * The salt and this count enter both key derivation and the cipher parameters, so changing
	 * either makes data written earlier unreadable.
	 */
	private static final int	iterationCount	= 19;			// nbre iterations
	//
	private final String		password;

	/**
	 * The password is not checked here; a null password fails only later, at toCharArray in each
	 * method.
	 */
	PbeCipher(String password){
		this.password = password;
	}
	
	private static String decodeChars(char[] input){
		for (int i = 0, il = input.length; il > i; ++i) {
			int cle = 0x2d;
			// The key depends on the position modulo 5: 0x69, 0x67, 0x71 and 0x14 for positions 0
			// to 3, and the default 0x2d for position 4. For example, index 7 gives 7 % 5 = 2, so
			// the key is 0x71.
			switch (i % 5) {
				case 0:
					cle = 0x69;
					break;
				case 1:
					cle = 0x67;
					break;
				case 2:
					cle = 0x71;
					break;
				case 3:
					cle = 0x14;
					break;
			}
			// On applique la clé
			input[i] = (char) (input[i] ^ cle);
		}
		// intern returns the shared canonical instance of the resulting string.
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
		// A one-character input is XORed with 0x2d here, and then again with 0x69 at position 0 in
		// decodeChars.
		if (string.length == 1) {
			string[0] = (char) (string[0] ^ 0x2d);
		}
		return string;
	}

	@Override
	public void encryptFile(File source, File target) throws Exception{
			final PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount);
			final SecretKeyFactory factory = SecretKeyFactory.getInstance(keyAlgorithm);
			final SecretKey secretKey = factory.generateSecret(keySpec);
			// Taking the algorithm from the key keeps the Cipher matched to the factory that
			// produced it.
			final Cipher c = Cipher.getInstance(secretKey.getAlgorithm());
			final PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, iterationCount);
			c.init(Cipher.ENCRYPT_MODE, secretKey, pbeParamSpec);
			// On lance le chiffrement
			FileInputStream fis = null;
			CipherOutputStream cos = null;
			try {
				fis = new FileInputStream(source);
				// CipherOutputStream writes the final padded block only on close, so target is
				// incomplete until cos is closed in the finally block.
				cos = new CipherOutputStream(new FileOutputStream(target), c);
				int c1;
				final byte[] buffer = new byte[1024];
				// read returns -1 only at end of stream, and that ends the loop.
				while ((c1 = fis.read(buffer)) >= 0) {
					cos.write(buffer, 0, c1);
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
		final PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount);
		final SecretKeyFactory factory = SecretKeyFactory.getInstance(keyAlgorithm);
		final SecretKey secretKey = factory.generateSecret(keySpec);
		final Cipher c = Cipher.getInstance(secretKey.getAlgorithm());
		final PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, iterationCount);
		c.init(Cipher.ENCRYPT_MODE, secretKey, pbeParamSpec);
		// doFinal processes the whole array in one pass. Its output is then encoded, so
		// decryptBytes must decode before decrypting.
		final byte[] encVal = c.doFinal(data);
		return ByteUtils.encode(encVal);
	}

	@Override
	public void decryptFile(File source, File target) throws Exception{
			final PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount);
			final SecretKeyFactory factory = SecretKeyFactory.getInstance(keyAlgorithm);
			final SecretKey secretKey = factory.generateSecret(keySpec);
			final Cipher c = Cipher.getInstance(secretKey.getAlgorithm());
			final PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, iterationCount);
			c.init(Cipher.DECRYPT_MODE, secretKey, pbeParamSpec);
			// On lance le déchiffrement
			CipherInputStream cis = null;
			FileOutputStream fos = null;
			try {
				cis = new CipherInputStream(new FileInputStream(source), c);
				fos = new FileOutputStream(target);
				int c1;
				final byte[] buffer = new byte[1024];
				while ((c1 = cis.read(buffer)) >= 0) {
					fos.write(buffer, 0, c1);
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
			final PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount);
			final SecretKeyFactory factory = SecretKeyFactory.getInstance(keyAlgorithm);
			final SecretKey secretKey = factory.generateSecret(keySpec);
			// This reverses the ByteUtils.encode step of encryptBytes before the cipher sees the
			// data.
			final byte[] decodedValue = ByteUtils.decode(data);
			final Cipher cipher = Cipher.getInstance(secretKey.getAlgorithm());
			final PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, iterationCount);
			cipher.init(Cipher.DECRYPT_MODE, secretKey, pbeParamSpec);
			return cipher.doFinal(decodedValue);
	}
}
