package com.video.fxmaster.models.data

import app.AppHolder
import java.util.Locale

/**
 * One effect category of the config: its name and the icon URLs for the normal and selected tab.
 */
data class CategoryModel(
    var name: String = "",
    var normalIcon: String = "",
    var selectedIcon: String = ""
) {
    /**
     * Replaces the name by the string resource named after the lower-cased name, the same lookup
     * EffectInfo.translate does for an effect's categories, so the two still match.
     */
    fun translate() {
        val context = AppHolder.context
        val id = context.resources.getIdentifier(name.lowercase(Locale.getDefault()), "string", context.packageName)
        if (id != 0) name = context.getString(id)
    }
}
