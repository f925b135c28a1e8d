package com.welbera.dataprovider.models

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Non-strict root, so sibling elements of servers inside settings are ignored.
 */
@Root(name = "settings", strict = false)
/**
 * Represents a list of servers.
 *
 * @property servers list of servers.
 */
data class TestServersList(
    @field:ElementList(name = "servers")
    var servers: MutableList<TestServer> = mutableListOf(),
)
