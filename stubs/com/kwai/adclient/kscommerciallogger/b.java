// Stand-in for the Kuaishou commercial logger (bundled with the KS ad SDK, not served): text of a log field.
package com.kwai.adclient.kscommerciallogger;

public final class b {
    public static String C(Object value) {
        return value == null ? "" : value.toString();
    }
}
