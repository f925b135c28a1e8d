/*
 * A Menu that can hold sub-menus; building one from another Menu keeps the sub-menus only when
 * that Menu is itself a MenuEntry.
 */
package models

import com.welbera.dataprovider.models.Menu

data class MenuEntry(
    override val id: Int,
    override val title: String,
    val subMenus: List<Menu> = emptyList()
) : Menu {
    constructor(menu: Menu) : this(menu.id, menu.title, (menu as? MenuEntry)?.subMenus.orEmpty())
}
