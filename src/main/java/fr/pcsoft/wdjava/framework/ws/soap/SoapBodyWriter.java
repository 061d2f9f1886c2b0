/*
 * Writes the SOAP body for a ksoap2 serialization envelope. If a Marshal is registered for
 * bodyOut, writeBody lets it write the instance; otherwise a SoapObject or KvmSerializable body
 * goes through the matching writeObjectBody overload. Any other body raises a RuntimeException.
 * The constructor keeps the SoapRequest it was built for.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

import java.io.IOException;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writer permettant d'écrire le corps du message SOAP au bon format.<br>
 * 
 */
class SoapBodyWriter extends SoapSerializationEnvelope {

	private final static String messagePrefix = decode(toChars(""));

	final SoapRequest request;

	/**
	 * Constructeur.
	 * 
	 */
	SoapBodyWriter(SoapRequest requete, int version) {
		super(version);
		this.request = requete;
	}

	@Override
	public void writeBody(XmlSerializer writer) throws IOException {
		// The fourth slot of getInfo's result holds the Marshal registered for the body, or null.
		Marshal mr = (Marshal) getInfo(null, this.bodyOut)[3];
		
		if (mr != null) {
			mr.writeInstance(writer, this.bodyOut);
		} else {
			// SoapObject is tested first so that its own overload is chosen over the
			// KvmSerializable one.
			if (bodyOut instanceof SoapObject) {
				writeObjectBody(writer, (SoapObject) bodyOut);
			} else if (bodyOut instanceof KvmSerializable) {
				writeObjectBody(writer, (KvmSerializable) bodyOut);
			} else {
				throw new RuntimeException(messagePrefix + bodyOut);
			}
		}
	}

	
	/**
	 * méthode privée de décodage interne.<br>
	 */
	private final static String decode(char[] dataIn) {
	    int n = dataIn.length;
	    // Each character is XORed in place with a constant picked by its position modulo 5.
	    for (int i = 0; n > i; ++i) {
	      int i5 = (int)dataIn[i];
	      int i6;
	      switch (i % 5) {
	        case 0:  i6 = 42; break;
	        case 1:  i6 = 98; break;
	        case 2:  i6 = 41; break;
	        case 3:  i6 = 66; break;
	        default: i6 = 106; break;
	      }
	      dataIn[i] = (char)(i5 ^ i6);
	    }
	    return new String(dataIn).intern();
	}
	
	/**
	 * méthode privée de décodage interne.<br>
	 */
	private final static char[] toChars(String s) {
		char[] data = s.toCharArray();
		if (data.length == 1) {
			data[0] ^= 106;
		}
	    return data;
	}

}
