package com.talrobex.function.upgrade.view;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import unnamed.DialogController;

/**
 * What the update download dialog's receiver listens to: network changes.
 */
public class DownloadDialog$7 extends IntentFilter {

    public DownloadDialog$7(DialogController dialog) {
        super(ConnectivityManager.CONNECTIVITY_ACTION);
    }
}
