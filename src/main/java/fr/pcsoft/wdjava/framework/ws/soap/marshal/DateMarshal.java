package fr.pcsoft.wdjava.framework.ws.soap.marshal;

import fr.pcsoft.wdjava.framework.ws.soap.DateTimeValue;
import fr.pcsoft.wdjava.framework.ws.soap.DateValue;
import fr.pcsoft.wdjava.framework.ws.soap.TimeValue;

import java.io.IOException;

import org.kobjects.isodate.IsoDate;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Classe associée à la gestion des dates.
 */
public class DateMarshal implements Marshal
{
   private static final String[] names   = {
                                               decode( toChars( "" ) ),
                                               decode( toChars( "" ) ),
                                               decode( toChars( "" ) )          };

   /**
    * Déchiffrement des chaînes constantes.
    */
   private static String decode( final char[] chars )
   {
      final int length = chars.length;
      for( int i = 0; length > i; i++ )
      {
         final char ch = chars[i];
         int key;
         switch( i % 5 )
         {
            case 0:
               key = 20;
               break;
            case 1:
               key = 10;
               break;
            case 2:
               key = 34;
               break;
            case 3:
               key = 47;
               break;
            default:
               key = 83;
               break;
         }
         chars[i] = (char)(key ^ ch);
      }
      return new String( chars ).intern();
   }

   private static char[] toChars( final String s )
   {
      final char[] chars = s.toCharArray();
      if( chars.length == 1 )
      {
         chars[0] ^= 0x53;
      }
      return chars;
   }

   /**
    * Lecture de l'objet fourni.
    * 
    * @param parser
    *           l'objet qui fournit les données.
    * @param namespace
    *           le namespace associé à la donnée
    * @param name
    *           le nom associé à la donnée
    * @param expected
    *           Les propriétés de la donnée associée à la donnée qui doit être lue.
    * @return la date déterminée par {@link IsoDate#stringToDate(String, int)} avec le paramètre
    *         {@link IsoDate#DATE_TIME}
    */
   @Override
   public Object readInstance( final XmlPullParser parser, final String namespace, final String name, final PropertyInfo expected ) throws IOException,
         XmlPullParserException
   {
      return IsoDate.stringToDate( parser.nextText(), IsoDate.DATE_TIME );
   }

   /**
    * Enregistre la classe au travers du contrat
    * {@link SoapSerializationEnvelope#addMapping(String, String, Class, Marshal)}
    * 
    * @param envelope
    *           l'enveloppe à traiter.
    */
   @Override
   public void register( final SoapSerializationEnvelope envelope )
   {
      envelope.addMapping( envelope.xsd, names[2], DateTimeValue.class, this );
      envelope.addMapping( envelope.xsd, names[1], TimeValue.class, this );
      envelope.addMapping( envelope.xsd, names[0], DateValue.class, this );
   }

   /**
    * Ecriture de la donnée passée en paramètre.
    * 
    * @param writer
    *           l'objet qui recevra la donnée.
    * @param obj
    *           la donnée à écrire,
    */
   @Override
   public void writeInstance( final XmlSerializer writer, final Object obj ) throws IOException
   {
      writer.text( obj.toString() );
   }

}
