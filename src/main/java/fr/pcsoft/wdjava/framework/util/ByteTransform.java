package fr.pcsoft.wdjava.framework.util;

/* nom : ByteTransform.java */
/* classe générique pour le hashage */
abstract class ByteTransform
{
	/* string represantant l'algo de transformation */
	protected String algorithm = ""; //$NON-NLS-1$

	public ByteTransform( String pszAlgorithm )
	{
		algorithm = pszAlgorithm;
	}

	public String getAlgorithm()
	{
		return algorithm;
	}

	/* fonction de transformation */
	public abstract byte[] transform( byte[] pbData );
}
