package io.legado.app.xnovel.work.ui.kts

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * A tab of a CommonTabLayout; the icons are 0 for text-only tabs and tag carries a key for the
 * tab, for example the rank period sent to the API.
 */
class SimpleTabEntity(
    val title: String,
    val selectedIcon: Int = 0,
    val unSelectedIcon: Int = 0,
    val tag: String = ""
) : CustomTabEntity {

    /**
     * tag has no getter in CustomTabEntity; code that gets the entity back reads it directly.
     */
    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = selectedIcon

    override fun getTabUnselectedIcon(): Int = unSelectedIcon
}
