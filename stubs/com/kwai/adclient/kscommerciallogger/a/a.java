// Stand-in for the Kuaishou commercial logger (bundled with the KS ad SDK, not served): the log sink the app hands in.
package com.kwai.adclient.kscommerciallogger.a;

public interface a {
    /** Logs a record: tag, business value. */
    void W(String tag, String message);

    /** Logs a problem with the logger's use. */
    void X(String tag, String message);
}
