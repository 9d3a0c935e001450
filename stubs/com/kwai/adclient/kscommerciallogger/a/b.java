// Stand-in for the Kuaishou commercial logger (bundled with the KS ad SDK, not served): the report sink the app hands in.
package com.kwai.adclient.kscommerciallogger.a;

public interface b {
    void Y(String eventId, String record);
}
