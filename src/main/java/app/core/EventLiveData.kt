package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off events: a value set is delivered once, not again to an observer that
 * starts observing later.
 */
open class EventLiveData<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The pending flag is shared by all observers, so only the first observer to receive a
        // value gets it.
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
    }

    override fun setValue(value: T?) {
        // The flag is set before dispatch, so the wrapped observers see the value as pending.
        pending.set(true)
        super.setValue(value)
    }

    /** Sends an event that carries no value. */
    fun call() {
        value = null
    }
}
