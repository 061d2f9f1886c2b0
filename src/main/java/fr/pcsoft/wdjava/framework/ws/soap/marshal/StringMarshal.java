package fr.pcsoft.wdjava.framework.ws.soap.marshal;

import fr.pcsoft.wdjava.framework.ws.soap.DurationValue;

import java.io.IOException;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Classe associée à la gestion des durations.
 */
public class StringMarshal implements Marshal
{

   private static final String name      = decode( toChars( "" ) );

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
               key = 75;
               break;
            case 1:
               key = 109;
               break;
            case 2:
               key = 23;
               break;
            case 3:
               key = 125;
               break;
            default:
               key = 127;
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
         chars[0] ^= 0x7f;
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
    * @return une instance de type CharSequence.
    */
   @Override
   public Object readInstance( final XmlPullParser parser, final String namespace, final String name, final PropertyInfo expected ) throws IOException,
         XmlPullParserException
   {
      return parser.nextText();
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
      envelope.addMapping( envelope.xsd, name, DurationValue.class, this );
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
