/*
 * Models one chat message parsed from JSON by Gson, which fills its read-only fields by
 * reflection. The class gives value equality over all six fields, so two instances parsed from the
 * same JSON compare and hash equal.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

class Message {
    val id: Int = 0
    @SerializedName("conversation_id") private val convId: Int = 0
    val sender: String = ""
    val message: String = ""
    @SerializedName("created_at") val messageDate: Long = 0
    @SerializedName("is_read") val readStatus: Boolean = false

    /**
     * Two messages are equal only when every field matches, including the private conversation id,
     * so the same id in two conversations gives unequal messages.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Message) return false

        if (id != other.id) return false
        if (convId != other.convId) return false
        if (sender != other.sender) return false
        if (message != other.message) return false
        if (messageDate != other.messageDate) return false
        if (readStatus != other.readStatus) return false

        return true
    }

    /**
     * Folds the same six fields that equals compares, using the usual 31 multiplier, so equal
     * messages always hash alike; the boolean adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + convId
        result = 31 * result + sender.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + messageDate.hashCode()
        result = 31 * result + (if (readStatus) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Message(id=$id, convId=$convId, sender=$sender, message=$message, messageDate=$messageDate, readStatus=$readStatus)"
    }

    /**
     * Named sender values that the sender string can be compared against to tell who wrote a
     * message.
     */
    companion object {
        const val SENDER_USER = "User"
        const val SENDER_RESELLER = "Reseller"
    }
}
