/*
 * Rejects a null hostname or a null session outright, and otherwise returns whatever the
 * platform's default HTTPS hostname verifier decides.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {
  @Override public boolean verify(String s, SSLSession sslSession) {
    if (s == null || sslSession == null) {
      return false;
    }
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
  }
}
