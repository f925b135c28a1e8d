package app.core

import android.os.Handler
import android.os.Looper
import models.ServiceMessage
import push.PushServer

/**
 * Push messages: handlers subscribed to topics get the messages published on them, on the main
 * thread. Each instance ends only its own subscriptions.
 */
class NotificationService {
    private val mainThread = Handler(Looper.getMainLooper())
    private val subscriptions = mutableListOf<() -> Unit>()

    fun subscribe(topic: String, handler: (ServiceMessage) -> Unit) {
        // PushServer.subscribe returns a function that ends the subscription; it is kept here for
        // unsubscribe.
        subscriptions += PushServer.subscribe(topic) { title, message ->
            mainThread.post { handler(ServiceMessage(topic, title, message)) }
        }
    }

    fun unsubscribe() {
        subscriptions.forEach { it() }
        // Cleared so a second unsubscribe does not call the same cancel functions again.
        subscriptions.clear()
    }
}
