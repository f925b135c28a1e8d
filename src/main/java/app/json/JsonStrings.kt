/*
 * Reads JSON booleans and writes quoted JSON strings. parseBoolean accepts true or false in any
 * letter case and returns null for anything else. appendQuoted escapes characters by looking up
 * their code in escapeFlags, whose size of 0x5d reaches the backslash (0x5c).
 */
package app.json

object JsonStrings {
    fun parseBoolean(value: String): Boolean? {
        return when {
            value.equals("true", ignoreCase = true) -> true
            value.equals("false", ignoreCase = true) -> false
            else -> null
        }
    }

    // Escape sequence for every character that has to be escaped inside a JSON string
    val escapeFlags = arrayOfNulls<String>(0x5d).also { arr ->
        for (c in 0x00..0x1f) {
            arr[c] = "\\u" + c.hexDigit(12) + c.hexDigit(8) + c.hexDigit(4) + c.hexDigit(0)
        }
        arr['"'.code] = "\\\""
        arr['\\'.code] = "\\\\"
        arr['\t'.code] = "\\t"
        arr['\b'.code] = "\\b"
        arr['\n'.code] = "\\n"
        arr['\r'.code] = "\\r"
        arr[0x0c] = "\\f"
    }

    // 1 for characters written as \u escapes, otherwise the character that follows the backslash
    val escapes = ByteArray(0x5d).also { arr ->
        for (c in 0x00..0x1f) {
            arr[c] = 1
        }
        arr['"'.code] = '"'.code.toByte()
        arr['\\'.code] = '\\'.code.toByte()
        arr['\t'.code] = 't'.code.toByte()
        arr['\b'.code] = 'b'.code.toByte()
        arr['\n'.code] = 'n'.code.toByte()
        arr['\r'.code] = 'r'.code.toByte()
        arr[0x0c] = 'f'.code.toByte()
    }

    private fun Int.hexDigit(shift: Int): Char {
        val v: Int = shr(shift) and 0x0f
        return if (v < 10) ('0'.code + v).toChar() else ('a'.code + v - 10).toChar()
    }

    fun StringBuilder.appendQuoted(value: String) {
        append('"')
        var lastPos = 0
        for (i in value.indices) {
            val c = value[i].code
            // Codes of 0x5d and above, including all non-ASCII characters, fail the size check and
            // are copied unescaped.
            if (c < escapeFlags.size && escapeFlags[c] != null) {
                append(value, lastPos, i)
                append(escapeFlags[c])
                lastPos = i + 1
            }
        }
        // lastPos stays 0 only when nothing was escaped, so the whole string goes in one append.
        // Otherwise only the tail after the last escape is still left to copy.
        if (lastPos != 0) {
            append(value, lastPos, value.length)
        } else {
            append(value)
        }
        append('"')
    }
}
