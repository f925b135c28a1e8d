/*
 * Parses JSON text into a Joda LocalDateTime through the g_2 contract, using a 24-hour,
 * seconds-precision pattern.
 */
package com.welbera.dataprovider.utils

import com.google.gson.g_2
import com.google.gson.JsonElement

import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

class DateTypeAdapter : g_2<LocalDateTime> {
    override fun a(json: JsonElement?): LocalDateTime {
        // A null element or a non-string primitive, such as a number, gets the fixed default text
        // instead.
        val str = json?.asJsonPrimitive?.takeIf { it.isString }?.asString ?: "1970-01-01 00:00:00"
        return LocalDateTime.parse(str, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
    }
}
