package logging

import android.util.Log

/** The app's log: a message tagged with the class of its writer. */
object Logger {
    /**
     * Always logs at info level, with the caller's runtime class name as the tag.
     */
    fun log(source: Any, message: String) {
        Log.i(source.javaClass.simpleName, message)
    }
}
