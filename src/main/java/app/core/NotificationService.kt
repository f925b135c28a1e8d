package app.core

import models.ServiceMessage

/**
 * Push messages: handlers subscribed to topics get the messages published on them.
 */
class NotificationService {
    private val handlers = mutableMapOf<String, (ServiceMessage) -> Unit>()

    fun subscribe(topic: String, handler: (ServiceMessage) -> Unit) {
        handlers[topic] = handler
    }

    fun unsubscribe() {
        handlers.clear()
    }
}
