package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.android.AndroidVersion;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.network.NetworkUtils;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.ws.soap.marshal.ByteArrayMarshal;
import fr.pcsoft.wdjava.framework.ws.soap.marshal.DateMarshal;
import fr.pcsoft.wdjava.framework.ws.soap.marshal.StringMarshal;
import fr.pcsoft.wdjava.framework.ws.wsdl.OperationStyle;
import fr.pcsoft.wdjava.framework.ws.wsdl.WsOperation;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * La requête SOAP vers un serveur Web distant.
 */
public class SoapRequest
{
   private static final String[] names         =
                                                     {
         decode( toChars( "" ) ),
         decode( toChars( "" ) ),
         decode( toChars( "" ) )                                                };

   private static final DateMarshal dateMarshal = new DateMarshal();
   private static final ByteArrayMarshal byteArrayMarshal = new ByteArrayMarshal();
   private static final StringMarshal stringMarshal = new StringMarshal();

   /**
    * L'espace de nom associé à la requête à générer.
    */
   private String namespace  = null;

   /**
    * L'URI associée à l'action.
    */
   private String soapAction = null;

   /**
    * L'enveloppe SOAP associée à la requête.
    */
   private SoapSerializationEnvelope envelope = null;

   /**
    * Le nom d'utilisateur permettant l'authentification au serveur distant. Peut valoir <code>null</code>.
    */
   private String user              = null;

   /**
    * Le mot de passe associée au nom d'utilisateur. Peut valoir <code>null</code>.
    */
   private String password          = null;

   /**
    * Constructeur.
    * 
    * @param wsOperation
    *           L'opération associée à la requête.
    * @param user
    *           Le login utilisateur.
    * @param password
    *           Le mot de passe associée au login utilisateur.
    */
   public SoapRequest( final WsOperation wsOperation, final String user, final String password )
   {
      configure( wsOperation );
      this.user = user;
      this.password = password;
   }

   /**
    * Configuration de la crétion de la requête.
    * 
    * @param wsOperation
    *           l'opération WS à traiter.
    */
   private final void configure( final WsOperation wsOperation )
   {
      if( !WDProjet.getInstance().isVersionCompatible( AndroidVersion.FROYO.getNumero() ) )
      {
         WDErreurManager.throwMessages( new String[] { WDMSG.getFormattedMessage3( names[1] ) } );
      }

      namespace = wsOperation.getService().getPortType().getContainer().getNamespace();
      soapAction = wsOperation.getSoapAction();
      if( soapAction == null )
      {
         soapAction = namespace + (namespace.endsWith( "" ) ? "" : "") + wsOperation.getOperationName();
      }

      int version = SoapEnvelope.VER11;
      if( wsOperation.getBinding().getVersion() == SoapVersion.VERSION_12 )
      {
         version = SoapEnvelope.VER12;
      }
      if( wsOperation.getStyle() == OperationStyle.DOCUMENT )
      {
         envelope = new SoapBodyWriter( this, version );
      }
      else
      {
         envelope = new SoapSerializationEnvelope( version );
      }

      dateMarshal.register( envelope );
      byteArrayMarshal.register( envelope );
      stringMarshal.register( envelope );

      final SoapObject body = new SoapObject( namespace, wsOperation.getOperationName() );

      envelope.setOutputSoapObject( body );
      if( wsOperation.getDefinition().getName().indexOf( names[2] ) > 0 )
      {
         envelope.dotNet = true;
      }
      envelope.implicitTypes = true;
   }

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
               key = 29;
               break;
            case 1:
               key = 63;
               break;
            case 2:
               key = 80;
               break;
            case 3:
               key = 99;
               break;
            default:
               key = 9;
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
         chars[0] ^= 9;
      }
      return chars;
   }

   /**
    * Retourne l'enveloppe associée à l'objet.
    * 
    * @return l'enveloppe créée lors de l'initialisation.
    */
   public final SoapSerializationEnvelope getEnvelope()
   {
      return envelope;
   }

   /**
    * Prépare et retourne la liste des entêtes à utiliser pour la requête SOAP.
    * 
    * @return la liste d'entêtes à utiliser pour la requête à envoyer.
    */
   public final List<HeaderProperty> getHeaders()
   {
      List<HeaderProperty> properties = null;
      if( (user != null && !user.equals( "" )) || (password != null && !password.equals( "" )) )
      {
         properties = new ArrayList<HeaderProperty>( 1 );
         properties.add( new HeaderProperty( names[0], NetworkUtils.buildHostPort( user, password ) ) );
      }
      return properties;
   }

   /**
    * Retourne l'URI associée à l'action de la requête.
    * 
    * @return l'action de la requête.
    */
   public final String getSoapAction()
   {
      return soapAction;
   }

   /**
    * Retourne le corps du document SOAP: l'appel de la méthode.
    * 
    * @return le corps de la requête.
    */
   public final SoapObject getBody()
   {
      return (SoapObject)envelope.bodyOut;
   }

}
