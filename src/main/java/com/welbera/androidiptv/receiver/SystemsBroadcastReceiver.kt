/*
 * Launches StartActivity as a launcher entry in a new task when the boot-completed broadcast
 * arrives and settings report autoStart. Other actions are ignored, and any exception is logged
 * and printed rather than thrown.
 */
package com.welbera.androidiptv.receiver

import logging.Logger
import android.content.Context
import android.content.Intent
import com.welbera.androidiptv.start.StartActivity
import base.BaseReceiver
import app.core.Settings

class SystemsBroadcastReceiver : BaseReceiver() {
    /**
     * This is read without a null check, so if it was never assigned the access throws and the
     * catch below logs it.
     */
    lateinit var settings: Settings

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        try {
            if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
                Logger.log(this, "AutoStart: Booted ${settings.autoStart()}")
                if (settings.autoStart()) {
                    Logger.log(this, "AutoStart: start app")
                    val activityIntent = Intent(context, StartActivity::class.java)
                    activityIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                    // A receiver's context is not an activity, so startActivity needs the new-task
                    // flag.
                    activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(activityIntent)
                }
            }
        } catch (e: Exception) {
            Logger.log(this, "AutoStart:Exception:${e.localizedMessage}")
            e.printStackTrace()
        }
    }
}
