package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.log.DebugLog;

/**
 * Classe abstraite permettant de centraliser les attributs et méthodes communs
 * aux implémentations de l'interface {@link XmlNode}.<br>
 * 
 */
public abstract class AbstractXmlNode implements XmlNode {

	/**
	 * Tag pour log.<br>
	 */
	private final static String logTag = decode(toChars(""));

	/**
	 * Nom de l'élément XML au format String.
	 * 
	 */
	private String name = ""; //$NON-NLS-1$

	@Override
	public final void setName(String name) {
		this.name = name;
	}

	@Override
	public XmlNode copy() {
		XmlNode n = null; 
		try {
			n = (XmlNode) clone();
		} catch (CloneNotSupportedException e) {
			DebugLog.logException(logTag, e);
		}
		return n;
	}

	@Override
	public void reset() {
		name = null;
	}

	@Override
	public final String getName() {
		return name;
	}

	private final static String decode(char[] dataIn) {
		int i5;
		int n = dataIn.length;
		for (int i = 0; n > i; ++i) {
			i5 = (int) dataIn[i];
			int i6;
			switch (i % 5) {
				case 0:
					i6 = 59;
					break;
				case 1:
					i6 = 77;
					break;
				case 2:
					i6 = 6;
					break;
				case 3:
					i6 = 85;
					break;
				default:
					i6 = 12;
					break;
			}
			dataIn[i] = (char) (i5 ^ i6);
		}
		return new String(dataIn).intern();
	}

	private final static char[] toChars(String data) {
		char[] s = data.toCharArray();
		if (s.length == 1) {
			s[0] = (char) (s[0] ^ 12);
		}
		return s;
	}
	
}
