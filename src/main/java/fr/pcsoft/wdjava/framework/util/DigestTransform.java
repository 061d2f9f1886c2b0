package fr.pcsoft.wdjava.framework.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/* nom : DigestTransform.java */
/* classe spécilisée pour le hashage */
class DigestTransform extends ByteTransform
{
	/* object de calcul */
	private MessageDigest digest = null;

	public DigestTransform(String pszAlgorithm) throws NoSuchAlgorithmException
	{
		super(pszAlgorithm);
		digest = MessageDigest.getInstance(pszAlgorithm);
	}

	/* code le contenu du buffer passé*/
	@Override
	public byte[] transform(byte[] pbData)
	{
		digest.reset();
		return digest.digest(pbData);
	}
}
