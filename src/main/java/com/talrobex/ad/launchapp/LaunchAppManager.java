package com.talrobex.ad.launchapp;

import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Opening an ad's app ("launch_ad_app"): keeps the times (elapsedRealtime) of the recent ad clicks,
 * oldest first; RecordClickTimeTask adds one per click and keeps at most 100.
 */
public class LaunchAppManager {
    public final ConcurrentLinkedDeque<Long> clickTimes = new ConcurrentLinkedDeque<>();
}
