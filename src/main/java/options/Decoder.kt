package options

/** Video decoder used by the in-app player. */
enum class Decoder { HARDWARE, SOFTWARE }
