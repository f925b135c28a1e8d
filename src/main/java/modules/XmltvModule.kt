package modules

import app.dao.ProgramDao
import app.session.XmltvParser
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The Call is only built here, not run; an OkHttp Call can execute just once.
 */
object XmltvModule {
    /** One GET of the guide; the graph passes its one client, which adds the session's token. */
    fun provideXmltvParser(client: OkHttpClient, url: String, programDao: ProgramDao): XmltvParser =
        XmltvParser(client.newCall(Request.Builder().url(url).build()), programDao)
}
