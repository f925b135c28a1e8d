package com.welbera.dataprovider.models

import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * @property id Id of the team.
 * @property name Name of the team.
 * @property flag flag image url.
 */
data class SportsTeam(
    var id: Int = 0,
    var name: String = "",
    var flag: String = "",
    @SerializedName("created_at")
    val createdAt: Date = Date(),
    @SerializedName("updated_at")
    val updatedAt: Date = Date(),
)
