package base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.welbera.androidiptv.app.IPTVApplication

/** A manifest receiver whose fields come from the app's graph: onReceive fills them before the subclass reads them. */
abstract class BaseReceiver : BroadcastReceiver() {
    /**
     * Subclasses must call super before reading injected fields. The cast fails unless the
     * application is an IPTVApplication.
     */
    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as IPTVApplication).appComponent.inject(this)
    }
}
