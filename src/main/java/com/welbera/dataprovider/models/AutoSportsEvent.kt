/*
 * Models a sports event and the parts that describe it. Team and Channel are name/icon pairs, and
 * Details groups an event with an optional home team, an optional away team and its channels.
 * Every class defines equality and hashing on all of its constructor values. Because id and date
 * are private, callers can read them only through toString or see their effect through equality.
 */
package com.welbera.dataprovider.models

/**
 * The id and date properties are private but still count in equals and hashCode, so two events
 * that differ only in id are not equal.
 */
class AutoSportsEvent(private val id: Int, val title: String, val link: String, private val date: String, val time: String, val league: String) {
    @Suppress("SpellCheckingInspection")
    class Team(val name: String,val icon: String) {
        override fun toString() = "Team(name=$name, icon=$icon)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Team) return false

            if (name != other.name) return false
            if (icon != other.icon) return false

            return true
        }

        /**
         * For example, Team("A", "B") hashes to 31 * 65 + 66 = 2081, since "A" and "B" hash to 65
         * and 66.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + icon.hashCode()
            return result
        }
    }
    @Suppress("SpellCheckingInspection")
    class Channel(val name: String, val icon: String) {
        override fun toString() = "Channel(name=$name, icon=$icon)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Channel) return false

            if (name != other.name) return false
            if (icon != other.icon) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + icon.hashCode()
            return result
        }
    }
    /**
     * Either team may be null, for example when an event has no teams.
     */
    class Details(val event: AutoSportsEvent, val homeTeam: Team?, val awayTeam: Team?, channels: ArrayList<Channel>) {
        /**
         * The property refers to the same ArrayList the caller passed in, not a copy. Later
         * changes the caller makes to that list show through this read-only view.
         */
        val channels: List<Channel> = channels

        override fun toString() = "Details(event=$event, homeTeam=$homeTeam, awayTeam=$awayTeam, channels=$channels)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Details) return false

            if (event != other.event) return false
            if (homeTeam != other.homeTeam) return false
            if (awayTeam != other.awayTeam) return false
            // List equality compares the elements in order, so the same channels in a different
            // order make two Details unequal.
            if (channels != other.channels) return false

            return true
        }

        override fun hashCode(): Int {
            var result = event.hashCode()
            // A missing team adds 0, so a Details with no teams hashes only its event and
            // channels.
            result = 31 * result + (homeTeam?.hashCode() ?: 0)
            result = 31 * result + (awayTeam?.hashCode() ?: 0)
            result = 31 * result + channels.hashCode()
            return result
        }
    }
    override fun toString(): String{
        return "AutoSportsEvent(id=$id, title=$title, link=$link, date=$date, time=$time, league=$league)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutoSportsEvent) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (link != other.link) return false
        if (date != other.date) return false
        if (time != other.time) return false
        if (league != other.league) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + league.hashCode()
        return result
    }
}
