/*
 * Declares server requests as JNI functions that take the app token first and return a nullable
 * HttpResponse; calls fail with UnsatisfiedLinkError until a library providing them is loaded.
 */
package dev.cydalor.api

class NativeAppApi {

    /**
     * The class never reads this itself, because every function takes the token as an explicit
     * argument.
     */
    val bundledToken =
        "YOUR_APP_TOKEN"

    /**
     * Each body is bound by JNI naming, so renaming the package, the class or a function breaks
     * the binding.
     */
    external fun getServerUrl(appToken: String, code: String): HttpResponse?
    external fun getAppInfo(appToken: String, id: Int): HttpResponse?
    external fun getConfig(appToken: String): HttpResponse?
    external fun getApps(appToken: String): HttpResponse?
    external fun getThemes(appToken: String): HttpResponse?
    external fun getSportsCategories(appToken: String): HttpResponse?
    external fun getHomeSections(appToken: String, code: String): HttpResponse?
    external fun getSectionDetails(appToken: String, id: Int): HttpResponse?
    external fun login(appToken: String, username: String, password: String, code: String): HttpResponse?
    external fun getThemeInfo(appToken: String, id: Int): HttpResponse?
    external fun getAnnouncement(appToken: String): HttpResponse?
    external fun getVpnConfig(appToken: String, id: Int): HttpResponse?
    external fun getVpns(appToken: String): HttpResponse?
    external fun getPlayers(appToken: String): HttpResponse?
    external fun getScheduleDates(appToken: String, code: String): HttpResponse?
    external fun getScheduleDatesByCategory(appToken: String, code: String, category: Int): HttpResponse?
    external fun getEventsOnDate(appToken: String, code: String, date: String): HttpResponse?
    external fun getEventsByDateInCategory(appToken: String, code: String, date: String, category: Int): HttpResponse?
}
