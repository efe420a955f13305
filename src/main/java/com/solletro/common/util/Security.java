/*
 * Loads an RSA public key from a classpath resource into a lazily created singleton and encrypts
 * strings with it, returning decimal big-integer text. Static helpers open a TLS socket to a host
 * and take the peer certificate chain from the handshake. They then check the first certificate's
 * validity period, subject and issuer against expected strings. The key is set only inside
 * getInstance, so getInstance must succeed before encrypt is called. setTrustStore changes a
 * process-wide system property.
 */
package com.solletro.common.util;

import gnu.crypto.sig.rsa.RSA;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Security
{  
  private static Logger logger = CMLogger.getInstance();                         // common logger
  private PublicKey publicKey;
  private static Security instance;

  public static Security getInstance() throws Exception
  {
    if( instance == null )
    {
      // The instance is assigned before its key loads, so until the catch clears it, the field
      // holds an object whose key is still null.
      instance = new Security();
      // load public key from cert
      try
      {
        PublicKey publicKey = loadPublicKeyFromJar("/com/solletro/common/resources/keys/pubkey.cer");
        
        if( publicKey != null )
          instance.setPublicKey(publicKey);
        else
          throw new Exception("Fail to load public key");
      } 
      catch(Exception e)
      {
        // no instance without its key: the next call loads it again
        instance = null;
        throw e;
      }
    }
    
    return instance;
  }
  
  private Security()
  {
    // default constructor
  }
  
  public PublicKey getPublicKey()
  {
    return publicKey;
  }
  
  public void setPublicKey(PublicKey publicKey)
  {
    this.publicKey = publicKey;
  }
  
  // perform RSA encryption
  public String encrypt(String pMsg)
  {
    // Signum 1 reads the bytes as an unsigned magnitude, so a leading byte of 0x80 or more cannot
    // make the number negative; "A" gives 65. getBytes uses the platform default charset.
    BigInteger bigMsg = new BigInteger(1, pMsg.getBytes());
    // RSA works modulo the key's modulus, so a message whose number is not below that modulus
    // cannot be recovered intact.
    BigInteger bigCipher = RSA.encrypt(publicKey, bigMsg);
    
    return bigCipher.toString();
  }

  // get server certificate
  public static Certificate[] getServerCertificate(String requestURL) throws IOException
  {
    URL url = new URL(requestURL);
    int port = url.getPort();

    if("https".equals(url.getProtocol()))
    {
      if(port != -1)
        return getServerCertificate(url.getHost(), port);
      else
      	return getServerCertificate(url.getHost(), 443);  // default port
    }
    else
      return getServerCertificate(url.getHost(), url.getPort());  
  }
  
  public static Certificate[] getServerCertificate(String hostname, int port) throws IOException
  {
    SSLSocketFactory factory = null;
    SSLSocket socket = null;
    Certificate[] serverCerts = null;
    
    try
    {
      factory = HttpsURLConnection.getDefaultSSLSocketFactory();
      socket = (SSLSocket)factory.createSocket(hostname, port);
           
      // The explicit handshake makes the session carry the peer's certificates; the default
      // factory's trust checks can make it throw here.
      socket.startHandshake();
      serverCerts = socket.getSession().getPeerCertificates();
    }
    catch (UnknownHostException e)
    {
      // problem finding host, possibly unknown or wrong host
      throw e;
    }
    catch(SSLPeerUnverifiedException e)
    {
      // peer identity not verified
      throw e;
    }
    catch(IOException e)
    {
      throw e;
    }
    finally
    {
      // The socket is closed in every case, whether or not the handshake succeeded.
      if(socket != null)
      {
        try
        {
          socket.close();
        }
        catch(IOException e)
        {
          throw e;
        }
      }
    }
    
    return serverCerts;
  }
    
  public static boolean isValidServerCert(String requestURL, 
                                          String subject, 
                                          String issuer) throws IOException
  {
    // Starts true and each failed check clears it; all three checks run so every outcome is
    // logged.
    boolean       resultFlag = true;
    X509Certificate cert; 
    Date currDate = Calendar.getInstance().getTime();
    
    logger.info("Input Subject=" + subject);
    logger.info("Input Issuer=" + issuer);
    logger.info("Curr Date=" + currDate);
    
    Certificate[] certs = getServerCertificate(requestURL);
    if( certs != null )
    {
      logger.info(certs.length + " certs returned");
      // The first certificate in the chain is the server's own.
      cert = (X509Certificate)certs[0];
      logger.info("Subject DN:" + cert.getSubjectDN());
      logger.info("Issuer:" + cert.getIssuerDN());
      logger.info("Valid from:" + cert.getNotBefore());
      logger.info("Valid until:" + cert.getNotAfter());
              
      // The comparison is strict, so the exact instant of notBefore or notAfter counts as outside
      // the period.
      if( currDate.after(cert.getNotBefore()) &&
          currDate.before(cert.getNotAfter()) )
        logger.info("within valid period");
      else
      {
        logger.info("not within valid period");
        resultFlag = false;
      }

      // The DN is matched as an exact string, so the expected value must use the same ordering and
      // spacing as the provider's toString output.
      if( subject.equals(cert.getSubjectDN().toString()) )
        logger.info("valid subject");
      else
      {
        logger.info("invalid subject");
        resultFlag = false;
      }
      
      if( issuer.equals(cert.getIssuerDN().toString()) )
        logger.info("valid issuer");
      else
      {
        logger.info("invalid issuer");
        resultFlag = false;
      }
    }
    
    return resultFlag; 
  }
    
  private static PublicKey loadPublicKeyFromJar(String pFilePath) throws Exception
  {
    logger.info("*********** loadPublicKeyFromJar | - " + pFilePath);
        
    PublicKey loadedPublicKey = null;
    InputStream inPubKey = null;
    ByteArrayOutputStream outPubKey = null;
    try
    {
      // The path is absolute from the classpath root; a missing resource yields null.
      inPubKey = Security.class.getResourceAsStream(pFilePath);
      outPubKey = new ByteArrayOutputStream();
      byte[] bytes = new byte[1024];
      int read = 0;
      // read returns -1 only at end of stream, so a zero-length read keeps looping; each chunk is
      // copied up to 1024 bytes.
      while( (read = inPubKey.read(bytes)) >= 0 )
      {
        outPubKey.write(bytes, 0, read);
      }

      // build public key from X.509 encoded bytes
      X509EncodedKeySpec X509KeySpec = new X509EncodedKeySpec(outPubKey.toByteArray());
      logger.info("*********** X509KeySpec - " + X509KeySpec.getFormat());
      KeyFactory keyFactoryEngine;
      keyFactoryEngine = KeyFactory.getInstance("RSA");
      logger.info("*********** keyFactoryEngine - " + keyFactoryEngine.getAlgorithm());
      Provider prd = keyFactoryEngine.getProvider();
      logger.info("*********** prd - " + prd.getName());
      logger.info("*********** prd - " + prd.getInfo());
      // generatePublic expects DER-encoded SubjectPublicKeyInfo bytes and throws
      // InvalidKeySpecException for anything else.
      loadedPublicKey = keyFactoryEngine.generatePublic(X509KeySpec);
      logger.info("*********** loadedPublicKey - " + loadedPublicKey.getFormat());
    }
    catch(Exception e)
    {
      throw e;
    }
    finally
    {
      inPubKey.close();
      outPubKey.close();
    }
    
    logger.info("*********** End loadPublicKeyFromJar");
    
    return loadedPublicKey;
  }

  public static void setTrustStore(String url)
  {
    // The value is stored as the JVM-wide trust store location and affects every later TLS setup
    // that reads this property.
    System.setProperty("javax.net.ssl.trustStore",url);
  }
}
