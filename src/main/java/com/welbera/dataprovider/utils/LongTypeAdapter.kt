/*
 * Reads a JSON number or numeric string into a Long, and yields 0 when neither works.
 */
package com.welbera.dataprovider.utils

import com.google.gson.g_2
import com.google.gson.JsonElement

class LongTypeAdapter : g_2<Long> {
    override fun a(json: JsonElement?): Long {
        return json?.asJsonPrimitive?.let { primitive ->
            when {
                // A numeric 3.9 truncates to 3, while the string "3.9" fails toLongOrNull and
                // becomes 0.
                primitive.isNumber -> primitive.asNumber.toLong()
                else -> primitive.asString?.toLongOrNull()
            }
        } ?: 0L
    }
}
