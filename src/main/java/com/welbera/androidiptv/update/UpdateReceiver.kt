/*
 * Leaves a Bugsnag breadcrumb for every broadcast it receives, whatever the intent's action.
 */
package com.welbera.androidiptv.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bugsnag.android.Bugsnag

class UpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Bugsnag.leaveBreadcrumb("App Updated to 1730041683")
    }
}
