// Stand-in for Bugsnag's OkHttp plugin (not served): a Bugsnag plugin and OkHttp event listener
// that reports nothing.
package com.bugsnag.android.okhttp

import com.bugsnag.android.Client
import com.bugsnag.android.Plugin
import okhttp3.EventListener

class BugsnagOkHttpPlugin : EventListener(), Plugin {
    /**
     * Empty, so no request breadcrumbs are recorded.
     */
    override fun load(client: Client) {}

    override fun unload() {}
}
