package com.welbera.dataprovider.models

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * strict = false lets parsing skip XML attributes and elements that have no matching field.
 */
@Root(name = "server", strict = false)
/**
 * Represents a single server.
 *
 * @property url Url of the server.
 * @property lat Latitude.
 * @property lon Longitude.
 * @property name Name of the server.
 * @property country Country where the server is.
 * @property cc CC of the country.
 * @property sponsor Sponsor of the server.
 * @property id Id of the server.
 * @property host Host of the server.
 */
data class TestServer(
    @field:Attribute(name = "url")
    var url: String = "",
    @field:Attribute(name = "lat")
    var lat: Double = 0.0,
    @field:Attribute(name = "lon")
    var lon: Double = 0.0,
    @field:Attribute(name = "name")
    var name: String = "",
    @field:Attribute(name = "country")
    var country: String = "",
    @field:Attribute(name = "cc")
    var cc: String = "",
    @field:Attribute(name = "sponsor")
    var sponsor: String = "",
    @field:Attribute(name = "id")
    var id: Int = 0,
    @field:Attribute(name = "host")
    var host: String = "",
)
