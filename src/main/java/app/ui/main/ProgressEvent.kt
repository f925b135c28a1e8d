/*
 * Tells the progress view whether to show and what text to display.
 */
package app.ui.main

data class ProgressEvent(val show: Boolean, val message: String)
