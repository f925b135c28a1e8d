package com.welbera.dataprovider.models

import java.util.Date
import com.google.gson.annotations.SerializedName as c_2

/**
 * @property id Id of the team.
 * @property name Name of the team.
 * @property flag flag image url.
 */
data class SportsTeam(
    var id: Int = 0,
    var name: String = "",
    var flag: String = "",
    @c_2("created_at")
    val createdAt: Date = Date(),
    @c_2("updated_at")
    val updatedAt: Date = Date(),
)
