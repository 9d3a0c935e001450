// Stand-in for the Umeng push SDK's message (com.umeng.umsdk:push; not used: it keeps a connection to Umeng's servers).
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    /** "notification" or "custom". */
    public String display_type = "notification";
    public String ticker;
    public String title;
    public String text;
    public int builder_id;
    public Map<String, String> extra;
}
