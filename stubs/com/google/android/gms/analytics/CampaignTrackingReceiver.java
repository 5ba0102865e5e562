/*
 * Stand-in for Google Analytics' CampaignTrackingReceiver (play-services-analytics-impl is not
 * served). An analytics sink: it takes the install campaign the app hands it and sends it nowhere.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
