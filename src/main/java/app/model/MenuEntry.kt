package app.model

import com.welbera.dataprovider.models.Menu

/** A top menu entry: its id and its title. */
data class MenuEntry(override val id: Int, override val title: String) : Menu
