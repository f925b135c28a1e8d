// Stand-in for the push-message service (unknown, not to be had): carries each message published on
// a topic to the listeners subscribed to that topic at the time, on the publisher's thread.
package push

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object PushServer {
    private val listeners = ConcurrentHashMap<String, MutableList<(String?, String?) -> Unit>>()

    /** Returns the call that ends this subscription. */
    fun subscribe(topic: String, listener: (title: String?, message: String?) -> Unit): () -> Unit {
        listeners.getOrPut(topic) { CopyOnWriteArrayList() }.add(listener)
        return { listeners[topic]?.remove(listener) }
    }

    @JvmStatic
    fun publish(topic: String, title: String?, message: String?) {
        listeners[topic]?.forEach { it(title, message) }
    }
}
