/*
 * Holds one directory entry parsed from a listing line. Name and server path can be changed so the
 * caller can complete them after parsing, while size, date and the directory flag are fixed. The
 * date getters format the modification date on demand and return an empty string when the parser
 * gave none.
 */
package fr.pcsoft.wdjava.framework.ftp;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Entrée (fichier ou répertoire) d'un répertoire du serveur FTP, telle que décrite par une ligne de listage.
 */
public class FtpEntry
{
	private String        name;
	/**
	 * Stays empty until the caller sets the full server path.
	 */
	private String        path = "";
	private final long    size;
	private final Date    modified;
	private final boolean directory;

	/**
	 * @param name nom de l'entrée.
	 * @param size taille en octets.
	 * @param modified date de dernière modification, {@code null} si inconnue.
	 * @param directory {@code true} pour un répertoire.
	 */
	FtpEntry( final String name, final long size, final Date modified, final boolean directory )
	{
		this.name = name;
		this.size = size;
		this.modified = modified;
		this.directory = directory;
	}

	public String getName()
	{
		return name;
	}

	public void setName( final String name )
	{
		this.name = name;
	}

	/**
	 * @return le chemin complet de l'entrée sur le serveur.
	 */
	public String getPath()
	{
		return path;
	}

	public void setPath( final String path )
	{
		this.path = path;
	}

	public long getSize()
	{
		return size;
	}

	/**
	 * @return la date de modification au format AAAAMMJJ, "" si inconnue.
	 */
	public String getDate()
	{
		return format( "yyyyMMdd" );
	}

	/**
	 * @return l'heure de modification au format HHMMSSCC, "" si inconnue.
	 */
	public String getTime()
	{
		// The trailing 00 is literal text, so hundredths are always zero: 14:05:09 becomes
		// 14050900.
		return format( "HHmmss00" );
	}

	/**
	 * @return la date de modification (FTPDate), comme {@link #getDate()}.
	 */
	public String getValue()
	{
		return getDate();
	}

	/**
	 * @return l'heure de modification (FTPHeure), comme {@link #getTime()}.
	 */
	public String getData()
	{
		return getTime();
	}

	/**
	 * @return les attributs de l'entrée : "D" pour un répertoire, "" pour un fichier.
	 */
	public String getAttributes()
	{
		return directory ? "D" : "";
	}

	public boolean isDirectory()
	{
		return directory;
	}

	public boolean isFile()
	{
		return !directory;
	}

	private String format( final String pattern )
	{
		// Creates a new formatter on each call, using the default time zone; SimpleDateFormat
		// instances are not thread-safe, so none is shared.
		return modified == null ? "" : new SimpleDateFormat( pattern ).format( modified );
	}
}
