// Small stand-in for the ksoap2 library, written for this project.
package org.ksoap2;

/**
 * A soap:Fault received in the body of an answer; the message is its faultstring (SOAP 1.1) or Reason/Text (SOAP 1.2).
 */
public class SoapFault extends Exception
{
   /**
    * ksoap2's SoapFault extends IOException and keeps faultcode, faultstring and detail; this one
    * extends Exception and keeps only the message.
    */
   SoapFault( final String message )
   {
      super( message );
   }
}
