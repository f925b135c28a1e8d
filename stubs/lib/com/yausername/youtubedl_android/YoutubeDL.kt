// Stand-in for youtubedl-android: its native Python payload does not run here. init() prepares
// nothing and getInfo() fails as an extraction would without the payload.
package com.yausername.youtubedl_android

import android.content.Context

class YoutubeDLException(message: String) : Exception(message)

class YoutubeDLRequest(val url: String) {
    val options = mutableMapOf<String, String>()

    fun addOption(name: String, value: String) = apply { options[name] = value }
}

class VideoInfo(val url: String?)

class YoutubeDL private constructor() {
    private var initialized = false

    fun init(context: Context) {
        initialized = true
    }

    fun getInfo(request: YoutubeDLRequest): VideoInfo {
        if (!initialized) throw YoutubeDLException("instance not initialized")
        // Request options go unused here; the library passes them to youtube-dl.
        throw YoutubeDLException("youtube-dl cannot run here: ${request.url}")
    }

    companion object {
        private val instance = YoutubeDL()

        @JvmStatic
        fun getInstance() = instance
    }
}
