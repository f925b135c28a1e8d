package com.welbera.dataprovider.models

import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * Represents a sports event containing game data and all it's qualities.
 *
 * @property id Id of the event.
 * @property backdrop backdrop image url.
 * @property startTimestamp Timestamp of game start.
 * @property endTimestamp Timestamp of game end.
 * @property channel Channel object integrated into the event.
 * @property description Description of the event.
 * @property channelIds Ids of channels eligible to play this event.
 * @property teamA Team 1 object.
 * @property teamB Team 2 object.
 */
data class SportsEvent(
    var id: Int = 0,
    var backdrop: String = "",
    @SerializedName("start_timestamp")
    var startTimestamp: Date = Date(),
    @SerializedName("stop_timestamp")
    var endTimestamp: Date = Date(),
    var description: String? = "",
    @SerializedName("channel_id")
    var channelIds: IntArray = intArrayOf(),
    var channel: Channel? = null,
    @SerializedName("team_a")
    var teamA: SportsTeam = SportsTeam(),
    @SerializedName("team_b")
    var teamB: SportsTeam = SportsTeam(),
) {

    // channelIds is compared by content; channel is left out of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance never equals a SportsEvent even with identical
        // fields.
        if (javaClass != other?.javaClass) return false

        other as SportsEvent

        if (id != other.id) return false
        if (backdrop != other.backdrop) return false
        if (startTimestamp != other.startTimestamp) return false
        if (endTimestamp != other.endTimestamp) return false
        if (description != other.description) return false
        // IntArray uses reference equality by default, so contents are compared explicitly.
        if (!channelIds.contentEquals(other.channelIds)) return false
        if (teamA != other.teamA) return false
        if (teamB != other.teamB) return false

        return true
    }

    /**
     * Mirrors equals: channel is skipped and channelIds hashed by content, so equal events always
     * share a hash.
     */
    override fun hashCode(): Int {
        var result = id
        // Standard 31-multiplier fold; Int overflow simply wraps and is harmless.
        result = 31 * result + backdrop.hashCode()
        result = 31 * result + startTimestamp.hashCode()
        result = 31 * result + endTimestamp.hashCode()
        // A null description contributes 0, matching equals treating two nulls as equal.
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + channelIds.contentHashCode()
        result = 31 * result + teamA.hashCode()
        result = 31 * result + teamB.hashCode()
        return result
    }
}
