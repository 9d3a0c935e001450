// Stand-in for the Kuaishou commercial logger (bundled with the KS ad SDK, not served): one log record.
package com.kwai.adclient.kscommerciallogger.model;

import org.json.JSONObject;

public class c {
    /** A named value of a record (business type, sub type, category). */
    public static final class Value {
        public final String value;

        public Value(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public final String tag;
    public final String eventId;
    public final Value businessType;
    public final Value subBusinessType;
    public final Value category;
    public final JSONObject message;
    public final JSONObject extra;
    public final String primaryKey;

    public c(String tag, String eventId, Value businessType, Value subBusinessType, Value category,
             JSONObject message, JSONObject extra, String primaryKey) {
        this.tag = tag;
        this.eventId = eventId;
        this.businessType = businessType;
        this.subBusinessType = subBusinessType;
        this.category = category;
        this.message = message;
        this.extra = extra;
        this.primaryKey = primaryKey;
    }

    public String getTag() {
        return tag;
    }

    public String ajR() {
        return eventId;
    }

    public Value ajS() {
        return businessType;
    }

    public Value ajT() {
        return subBusinessType;
    }

    public Value ajU() {
        return category;
    }

    public JSONObject ajV() {
        return message;
    }

    public JSONObject ajW() {
        return extra;
    }

    public String ajX() {
        return primaryKey;
    }

    @Override
    public String toString() {
        return "{tag=" + tag + ", event=" + eventId + ", message=" + message + "}";
    }
}
