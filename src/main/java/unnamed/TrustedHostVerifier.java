package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * The hostname must be allowed and must also match the certificate of sslSession. The comparison is
 * case-sensitive.
 */
public final class TrustedHostVerifier implements HostnameVerifier {
  @Override
  public boolean verify(String hostname, SSLSession sslSession) {
    // 仅接受该域名本身及其子域名
    if (hostname.equals("service.example") || hostname.endsWith(".service.example")) {
      return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }
    return false;
  }
}
