/*
 * Keeps one shared logging setup: the five-argument a stores a logger, a reporter, an optional
 * JSON object and two flags together, and the getters read them back. a(c) writes each record to
 * the logger through b, then forwards the record's ajR value and text to the reporter when one is
 * set. The instance comes from the nested holder, so every caller shares the same setup.
 */
package com.kwai.adclient.kscommerciallogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.adclient.kscommerciallogger.model.c;

import org.json.JSONObject;

public final class a_2 {

    private boolean isDebug = false;

    private boolean cbP = false;

    private JSONObject cbO;
    private com.kwai.adclient.kscommerciallogger.a.a cbM;
    private com.kwai.adclient.kscommerciallogger.a.b cbN;

    public static final class a {
        private static a_2 cbQ;

        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        public static a_2 ajO() {
            if (null == cbQ) {
                cbQ = new a_2((byte) 0);
            }
            return cbQ;
        }

    }

    public static a_2 ajO() {
        return a.ajO();
    }

    public final void a(@NonNull com.kwai.adclient.kscommerciallogger.a.a logger,
                        @NonNull com.kwai.adclient.kscommerciallogger.a.b reporter,
                        @Nullable JSONObject extraJson,
                        boolean isDebug,
                        boolean reportEnabled) {
        this.cbM = logger;
        this.cbN = reporter;
        this.cbO = extraJson;
        this.isDebug = isDebug;
        this.cbP = reportEnabled;
    }

    public a_2(byte unused) {
        this();
    }

    private a_2() {
    }

    public final JSONObject ajP() {
        return cbO;
    }

    public final boolean ajQ() {
        return cbP;
    }

    public final boolean isDebug() {
        return isDebug;
    }

    /**
     * A null record is reported through the logger and never reaches the reporter.
     */
    public final void a(c rtLog) {
        if (null == rtLog) {
            cbM.X("KSCommercialLogger", "rl rtLog is null please check it");
            return;
        }
        b(rtLog);
        if (null != cbN) {
            cbN.Y(rtLog.ajR(), rtLog.toString());
        }
    }

    private void b(@NonNull c rtLog) {
        if (null != cbM) {
            String tag = rtLog.getTag();
            // When ajS is null the logged value is an empty string, not null.
            String value = null == rtLog.ajS() ? "" : rtLog.ajS().value;
            if (null != rtLog.ajT()) {
                String typeValue = rtLog.ajT().value;
            }
            if (null != rtLog.ajU()) {
                rtLog.ajU().getValue();
            }
            rtLog.ajX();
            b.C(rtLog.ajV());
            b.C(rtLog.ajW());
            cbM.W(tag, value);
        }
    }
}
