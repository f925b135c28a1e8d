package app.ui.main

/** Which way the live channel moves: to the next or to the previous one. */
enum class ScrollDirection { NEXT, PREVIOUS }
