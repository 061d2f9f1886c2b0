package fr.pcsoft.wdjava.framework.file;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Classe généralisant un accès à un fichier par l'infra.
 */
public class FileHandle {
	private static final String openMode	= decode(toCharArray(""));
	public static final String publicMode	= decode(toCharArray(""));
	private String				path				= "";
	private RandomAccessFile	randomAccessFile	= null;
	private Integer				handleId			= null;
	private boolean				deleteOnClose		= false;

	public FileHandle(File file, Integer handle, int open) throws IOException {
		path = file.getAbsolutePath();
		handleId = handle;
		if (open == 0) {
			randomAccessFile = new RandomAccessFile(file, "");
		} else {
			randomAccessFile = new RandomAccessFile(file, openMode);
		}
	}

	/**
	 * Décode une chaîne obfusquée par un XOR sur une clé de 5 caractères.
	 */
	private static String decode(char[] chaineObf) {
		for (int i = 0, len = chaineObf.length; len > i; i++) {
			int av = 17;
			switch (i % 5) {
				case 0:
					av = 41;
					break;
				case 1:
					av = 45;
					break;
				case 2:
					av = 62;
					break;
				case 3:
					av = 123;
					break;
			}
			chaineObf[i] ^= av;
		}
		return new String(chaineObf).intern();
	}

	/**
	 * Convertit la chaîne en tableau de caractères, en appliquant un XOR au premier caractère si la chaîne est très courte.
	 */
	private static char[] toCharArray(String s) {
		final char[] t = s.toCharArray();
		if (t.length == 1) {
			t[0] = (char) (t[0] ^ 17);
		}
		return t;
	}

	/**
	 * Retourne l'identifiant du handle d'un fichier.
	 */
	public final Integer getHandleId() {
		return handleId;
	}

	/**
	 * Flage permettant de définir si le fichier doit être effacé à la fermeture.
	 * @param deleteOnClose True si le fichier doit être effacé.
	 */
	public final void setDeleteOnClose(boolean deleteOnClose) {
		this.deleteOnClose = deleteOnClose;
	}

	/**
	 * Retourne l'objet RandomAccessFile correspondant au handle de fichier.
	 */
	public RandomAccessFile getRandomAccessFile() {
		return randomAccessFile;
	}

	/**
	 * Permet de refermer une ressource associée au handle.
	 * @throws IOException
	 */
	public final void close() throws IOException {
		RandomAccessFile f = getRandomAccessFile();
		if (f != null) {
			try {
				f.close();
			} catch (Throwable e) {
				if (deleteOnClose) {
					new File(path).delete();
				}
				clearFields();
				throw e;
			}
		}
		if (deleteOnClose) {
			new File(path).delete();
		}
		clearFields();
	}

	/**
	 * Méthode renvoyant la valeur du champ path.
	 * @return La valeur du champ path.
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Effacement des références a path, handleId et randomAccessFile.
	 */
	public void clearFields() {
		path = null;
		handleId = null;
		randomAccessFile = null;
	}

	@Override
	public String toString() {
		return path;
	}

}
