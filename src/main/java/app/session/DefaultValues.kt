package app.session

import com.welbera.dataprovider.models.PlayerItem

/**
 * The players offered before the backend's list: ids 1 to 3 are kept for them. Player 1 is the
 * app's own.
 */
object DefaultValues {
    /**
     * Only this entry sets isDefault, and its package and link fields are empty.
     */
    fun getDefaultPlayer1() = PlayerItem("Default Player", "", "", "", isDefault = true, id = 1)

    fun getDefaultPlayer2() = PlayerItem(
        "VLC", "org.videolan.vlc", "https://play.google.com/store/apps/details?id=org.videolan.vlc", "", id = 2
    )

    fun getDefaultPlayer3() = PlayerItem(
        "MX Player", "com.mxtech.videoplayer.ad",
        "https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad", "", id = 3
    )

    /**
     * Each call builds a new PlayerItem, so callers never share one instance.
     */
    fun defaultPlayer() = getDefaultPlayer1()
}
