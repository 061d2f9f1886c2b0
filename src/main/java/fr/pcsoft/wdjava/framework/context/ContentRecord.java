/*
 * Holds a named payload as a byte array, a path string and a File; callers fill it through
 * setters, and reset or release clear it.
 */
package fr.pcsoft.wdjava.framework.context;

import java.io.File;

public class ContentRecord implements Releasable {
	private String name = "";
	private byte[] data= null;
	private String path = "";
	private File file = null;

	public String getPath() {
		return path;
	}

	public final void setFile(File file) {
		this.file = file;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets name and path to empty strings and data to null, but leaves the File set.
	 */
	public void reset() {
		this.name = "";
		this.data = null;
		this.path = "";
	}

	final public File getFile() {
		return file;
	}

	public byte[] getData() {
		return data;
	}

	/**
	 * Unlike reset, this nulls every field, including the File, so getName and getPath return null
	 * afterwards.
	 */
	@Override
	public void release() {
		this.name = null;
		this.data = null;
		this.path = null;
		this.file = null;
	};
}
