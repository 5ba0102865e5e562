/*
 * Stand-in for Google Analytics' CampaignTrackingReceiver (play-services-analytics-impl is not
 * served). An analytics sink: it takes the install campaign (the "referrer" extra of an
 * INSTALL_REFERRER intent) and logs it; there is no analytics service to send it to.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String campaign = intent.getStringExtra("referrer");
        if (campaign != null) Log.i("CampaignTracking", "Campaign: " + campaign);
    }
}
