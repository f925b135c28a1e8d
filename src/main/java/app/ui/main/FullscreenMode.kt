package app.ui.main

/** How the main screen shows the live player: in its preview pane or over the whole screen. */
enum class FullscreenMode { PREVIEW, FULLSCREEN }
