/*
 * Hosts the main screen and turns outside events into dialogs. On create it injects itself,
 * subscribes one push handler under two identifiers, runs startup work, sets the layout, registers
 * a reminder broadcast receiver, watches the config for an update file, and asks the view model to
 * reschedule reminders. Push messages become notification dialogs, and valid reminder broadcasts
 * become dialogs whose positive button hands the channel id to the view model. onDestroy
 * unregisters the receiver and unsubscribes from push messages, pairing with the work done in
 * onCreate.
 */
package com.welbera.androidiptv.app.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import app.startup.core.StartupHelper
import app.core.NotificationService
import app.core.getIptvApplication
import app.ui.binding.MainActivityBinding
import dialogs.AlertDialogFragment
import dialogs.NotificationDialog
import app.injection.ViewModelFactory
import models.ServiceMessage
import app.session.currentTimeMillis
import app.session.debugLog
import app.UpdateActivity
import app.main.AppViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MainActivity : UpdateActivity() {

    @Inject lateinit var startupHelper: StartupHelper

    @Inject lateinit var factory: ViewModelFactory

    @Inject lateinit var pushNotificationService: NotificationService

    private val binding by lazy { MainActivityBinding.inflate(layoutInflater) }
    private val viewModel: AppViewModel by viewModels { factory }

    /**
     * Can be called from any thread: the log runs on the caller's thread and only the dialog is
     * posted to the UI thread.
     */
    private val notificationHandler: (ServiceMessage) -> Unit = { message ->
        debugLog(message.message)
        runOnUiThread {
            NotificationDialog.NotificationDialogBuilder(supportFragmentManager)
                    .withNotification(message)
                    .show()
        }
    }

    /**
     * Reads the reminder extras, where a missing int or long extra becomes -1, and builds a
     * message from the time left before the program starts.
     */
    private val reminderReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.run {
                val programId = getIntExtra("id", -1)
                val programTitle = getStringExtra("title")
                val channelId = getIntExtra("channelId", -1)
                val channelTitle = getStringExtra("channelTitle")
                val startTime = getLongExtra("start", -1)
                val diff = startTime - currentTimeMillis()
                // A start time already in the past clamps to zero, and toMinutes truncates.
                // Example: 330,000 ms left gives 5 and "about to start in 5 minutes", while 40,000
                // ms left gives 0 and "playing".
                val minutes = TimeUnit.MILLISECONDS.toMinutes(if (diff > 0) diff else 0)
                val message = if (minutes > 0) {
                    "about to start in $minutes minutes"
                } else {
                    "playing"
                }

                // The dialog appears only when program id, channel id and start time are positive
                // and the title is not blank, so a broadcast that is missing any of these extras
                // is dropped silently.
                if (programId > 0 && !programTitle.isNullOrBlank() && channelId > 0 && startTime > 0) {
                    AlertDialogFragment.Builder(supportFragmentManager)
                            .setTitle("Program Reminder")
                            .setMessage("$programTitle is $message. Watch it on $channelTitle.")
                            .setPositiveButton("Go to $channelTitle") { dialog, _ ->
                                viewModel.selectChannel(channelId)
                                dialog?.dismiss()
                            }
                            .setNegativeButton("Dismiss") { dialog, _ ->
                                dialog?.dismiss()
                            }
                            .show()
                }
            }
        }
    }

    private class FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks()
    private val lifecycleCallbacks = FragmentCallbacks()

    override fun onCreate(savedInstanceState: Bundle?) {
        /**
         * Injected before super.onCreate so the factory and the services are set before anything
         * that super.onCreate triggers reads them.
         */
        getIptvApplication().appComponent.inject(this)
        super.onCreate(savedInstanceState)
        /**
         * The same handler is subscribed under a fixed identifier and under this package name, so
         * messages sent to either one reach it.
         */
        pushNotificationService.subscribe("com.qdeluxe.app", notificationHandler)
        pushNotificationService.subscribe(packageName, notificationHandler)
        startupHelper.start()
        setContentView(binding.root)


        /**
         * Only broadcasts whose action is this package name plus ".reminder" match, and the
         * registration is undone in onDestroy.
         */
        registerReceiver(reminderReceiver, IntentFilter("$packageName.reminder"))

        settings.config.observe(this) {
            it?.apply {
                // The config's file URL is offered as an update only when the config version is
                // above this build's.
                if (version > 1646426211) {
                    fileUrl?.run { showUpdateDialog(this) }
                }
            }
        }

        /**
         * Runs on every creation of the activity, so reminders are rescheduled each time the
         * activity starts.
         */
        viewModel.rescheduleReminders()
    }

    override fun onDestroy() {
        unregisterReceiver(reminderReceiver)
        pushNotificationService.unsubscribe()
        super.onDestroy()
    }
}
