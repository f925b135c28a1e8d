package app.model

/** A sidebar action of the main screen: its id and its icon. */
data class ChannelAction(val id: Int, val iconRes: Int)
