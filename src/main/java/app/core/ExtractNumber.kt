package app.core

/** The last run of digits in the string, e.g. the channel number at the end of a stream URL. */
fun String.extractNumber(): Int = Regex("\\d+").findAll(this).last().value.toInt()
