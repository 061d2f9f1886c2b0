/*
 * Starts Android activities, either to open a path or URI or to share text or files. openUri turns
 * a local path into a typed view intent, falling back to a blocking choice dialog when no MIME
 * type is known; other URIs are parsed, and their scheme can swap the action. shareObjects builds
 * a send intent from framework objects, optionally led by a constant that selects the kind of
 * send. It opens a chooser only after confirming that some activity can handle the intent. All
 * intent constants and message keys come from a string table built when the class loads.
 */
package fr.pcsoft.wdjava.framework.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import fr.pcsoft.wdandroid.looper.MessagePump;
import fr.pcsoft.wdjava.framework.WDConstante;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDCodeException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.ResourceIds;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IntentLauncher
{
	/**
	 * A single-character input is XORed with 33, the same key decodeChars applies where the index
	 * modulo 5 is 4.
	 */
	private static final char [] prepareChars(final String f_chars)
	{
		final char [] chars = f_chars.toCharArray();
		if (chars.length == 1)
			chars[0] ^= 33;
		return chars;
	}
	/**
	 * XORs each character in place with a key chosen by index modulo 5, then interns the result;
	 * for example, index 6 gives 6 % 5 = 1, so key 97.
	 */
	private static String decodeChars(final char [] chars)
	{
		for (int i=0,len=chars.length;len>i;i++)
		{
			final char c = chars[i];
			final int encoder;
			switch (i % 5)
			{
			case 3:
				encoder = 75;
				break;
			case 2:
				encoder = 71;
				break;
			case 1:
				encoder = 97;
				break;
			case 0:
				encoder = 91;
				break;
			default:
			  encoder = 33;
			  break;
			}
			chars[i] = (char)(c ^ encoder);
		}
		return new String(chars).intern();
	}
	
	/**
	 * It is compared with the scheme cut from a path, and that cut includes the colon, so a match
	 * needs this value to end with the colon too.
	 */
	private static final String fileScheme =
		decodeChars(prepareChars("")); 

	/**
	 * Entries are used by position throughout the class, so reordering them changes which action,
	 * type, extra key or message each call gets.
	 */
	private static final String[] strings = {
		decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
		,decodeChars(prepareChars(""))
	};
	
	public static final void openUri(final String path) throws WDCodeException
	{
		final Intent intent = new Intent();
		// Default action, kept unless the non-file branch below replaces it.
		intent.setAction(strings[9]);
		
		final File f_file;

		String scheme=null;
		// Everything up to and including the first colon counts as the scheme; for example,
		// "mailto:x" gives "mailto:". A path with no colon is treated as a local file.
		int idxColon=path.indexOf(':');
		if (idxColon>=0)
		{
			scheme=path.substring(0, idxColon+1);
		}
		else
			scheme=fileScheme;
		
		if (scheme.equalsIgnoreCase(fileScheme))
		{
			String pathStripped=path;
			// The scheme prefix plus one more character is removed only when the path is longer
			// than those characters together; otherwise the path is used unchanged.
			if (pathStripped.startsWith(fileScheme) && pathStripped.length()>fileScheme.length()+1)
				  pathStripped=pathStripped.substring(fileScheme.length()+1);
			
			f_file = FileUtils.toFile(pathStripped);
			// A missing file raises an error before any dialog is shown or activity launched.
			if (!f_file.exists())
				throw new WDCodeException(WDMSG.getFormattedMessage3(strings[12]));
			
			final String type=FileUtils.getMimeType(f_file);
			
			// With no MIME type, the user picks from four labelled options, and OpenFileListener
			// receives both the intent and the file.
			if (type.equals(""))
			{
	      // Lancement classique de la boite de choix d'application
	      final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityHolder.getActivity());
	
	      builder.setCancelable(true);
	      builder.setTitle(WDMSG.getFormattedText(strings[2]));
	      
	      final int idMessage [] = new int[1];
	      // Kept in an array so DismissMessageListener reads the same slot when the dialog closes.
	      idMessage[0] = MessagePump.nextMessageId();
	
	      final String[] itemsChoice=new String[4];
	      
	      itemsChoice[0]=WDMSG.getFormattedText(strings[4]);
	      itemsChoice[1]=WDMSG.getFormattedText(strings[1]);
	      itemsChoice[2]=WDMSG.getFormattedText(strings[3]);
	      itemsChoice[3]=WDMSG.getFormattedText(strings[10]);
	            
	      builder.setItems(itemsChoice, new OpenFileListener(intent, f_file));
	
	      final AlertDialog dlg = builder.create();
	      dlg.setOnDismissListener(new DismissMessageListener(idMessage));
	      dlg.show();
	      // Runs the message pump with the dialog's message id, the same id that
	      // DismissMessageListener posts when the dialog is dismissed.
	      MessagePump.dispatchMessages(0L, idMessage[0], 3, null);
			}
			else
				intent.setDataAndType(Uri.fromFile(f_file),type);
		}
		else
		{
			final Uri data = Uri.parse(path);
			scheme=data.getScheme();

			// Three schemes swap the action; any other scheme keeps the default set above.
			if (scheme.equals(strings[6]))
				intent.setAction(strings[8]);
			else if (scheme.equals(strings[11])
					|| scheme.equals(strings[0])
					)
				intent.setAction(strings[5]);
			intent.setData(data);
		}

		try
		{
			// An ActivityNotFoundException is turned into a WDCodeException carrying a framework
			// message.
			ActivityHolder.getActivity().startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			throw new WDCodeException(WDMSG.getFormattedMessage3(strings[7]));
		}
	}
	
	/**
	 * Only the values 1 and 2 are handled below; 0, 3 and any other value reach the error branch.
	 */
	private static final int TYPE_UNKNOWN = 0;
	private static final int TYPE_SEND_TEXT = 2;
	private static final int TYPE_SHARE_TEXT = 3;
	private static final int TYPE_OPEN_FILE = 1;

	private static final int TYPE_SEND_TEXT_ALT = TYPE_SEND_TEXT;
	private static final int TYPE_OPEN_FILE_ALT = TYPE_OPEN_FILE;
	public static final void shareObjects(final WDObjet...args) throws WDCodeException
	{
		final int nHintType;
		int nIndexPremierObjet = 0;
		int nbObjets = args.length;

		// le premier paramètre peut indiquer le type d'envoi
		if (args.length > 1 && (args[0].checkType(WDConstante.class)!= null))
		{
			// A leading constant counts only when at least one more argument follows. It is
			// consumed, so the objects start at index 1 and the count drops by one.
			nHintType = args[0].getInt();
			nIndexPremierObjet = 1;
			nbObjets--;
		}
		else
			nHintType = TYPE_OPEN_FILE;
		
		
		final Intent intent = new Intent();
		
		if (nHintType == TYPE_SEND_TEXT)
		{
			intent.setAction(strings[22]);
			intent.setType(strings[16]);
			
			final String sText;
			// Several objects are joined with a separator placed only between them; for example,
			// a, b and c give "a", sep, "b", sep, "c". Zero objects give empty text.
			if (nbObjets > 1)
			{
				final StringBuilder sbContenuTexte=new StringBuilder();
				
				for (int i=nIndexPremierObjet,len=args.length;len>i;i++)
				{
					if (i>nIndexPremierObjet)
						sbContenuTexte.append(strings[21]);

					sbContenuTexte.append(args[i].getString());
				}
				sText = sbContenuTexte.toString();
			}
			else
				sText = nbObjets > 0 ? args[nIndexPremierObjet].getString() : "";
			
			intent.putExtra(strings[18], sText);
		}
		else if (nHintType == TYPE_OPEN_FILE)
		{
			if (nbObjets != 1)
			{
				// Any count other than one, including zero, takes the multiple-stream path.
				intent.setAction(strings[14]);
				
				final ArrayList<Uri> parcelableuris=new ArrayList<Uri>();
				final String [] mimes=new String[nbObjets];
				
				for (int i=nIndexPremierObjet,len=args.length;len>i;i++)
				{
					final File f = FileUtils.toFile(args[i].getString());
					if (!f.exists())
						throw new WDCodeException(WDMSG.formatMessage(strings[15], f.getPath()));
					if (WDAppManager.isFichierApplication(f))
						throw new WDCodeException(WDMSG.formatMessage(strings[19], f.getPath()));

					final Uri parcelableuri= ResourceIds.getResourceUri(f.getPath());
					parcelableuris.add( parcelableuri );
					// The MIME type is stored at the index matching the URI's position in the
					// list.
					mimes[parcelableuris.size()-1] = FileUtils.getMimeType(f);
				}
				
				// détecter si liste du style text/* ou text/html, etc..
				String lowestMime=mimes[0];
				// Finds a shared type. Identical types keep the first one; types that differ but
				// share the first one's group prefix reduce to that bare prefix; anything else
				// counts as mixed. For example, "image/png" and "image/jpeg" give "image/", while
				// "image/png" and "text/plain" are mixed.
				int pos=lowestMime.indexOf('/');
				String distinctGroup=pos > 0 ? lowestMime.substring( 0,pos+1) : null; 
				boolean isMixedMime=false;

				
				mimix: for (int i=1,len=nbObjets;len>i;i++)
				{
					if (!lowestMime.equals(mimes[i]))
					{
						if (distinctGroup==null)
						{
							isMixedMime=true;
							break mimix;
						}
						else if (!mimes[i].startsWith(distinctGroup))
						{
							isMixedMime=true;
							break mimix;
						}
						else
							lowestMime = distinctGroup+"";
					}
				}
				if (isMixedMime)
					lowestMime = strings[17];
				
				intent.setType(lowestMime);
				// The same extra key is used for the single URI in the one-file branch.
				intent.putParcelableArrayListExtra(strings[13],
						parcelableuris);
			}
			else
			{
				intent.setAction(strings[22]);

				final File f = FileUtils.toFile(args[nIndexPremierObjet].getString());
				if (!f.exists())
					throw new WDCodeException(WDMSG.formatMessage(strings[15], f.getPath()));
				if (WDAppManager.isFichierApplication(f))
					throw new WDCodeException(WDMSG.formatMessage(strings[19], f.getPath()));
				
				intent.setType(FileUtils.getMimeType(f));
				// The single-file case uses Uri.fromFile, while the multi-file case goes through
				// ResourceIds.getResourceUri.
				intent.putExtra(strings[13], Uri.fromFile(f));
			}
		}
		else
			WDErreurManager.throwMessages(new String[]{WDMSG.getFormattedMessage3(strings[23])});
			
		final Activity ctx = ActivityHolder.getActivity();
		// When no activity matches, a WDCodeException is raised here instead of starting the
		// chooser.
		final List<ResolveInfo> resInfos=ctx.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			
		if (resInfos==null || resInfos.isEmpty())
			throw new WDCodeException(WDMSG.getFormattedMessage3(strings[20]));
				
		final String chooserTitle=WDProjet.getInstance().getTitreSuivant();

		// A null chooser title is replaced with an empty string.
		ctx.startActivity(Intent.createChooser(intent, chooserTitle==null?"":chooserTitle));
	}
}
