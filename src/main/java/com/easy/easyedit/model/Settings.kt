package com.easy.easyedit.model

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The user's settings, kept in SharedPreferences so they survive a restart. App.onCreate calls
 * init before any page reads them.
 */
object Settings {
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    }

    // works list
    var isGrid by Preference(false)
    var gridItemCount by Preference(3)
    var isShowRecent by Preference(true)
    var isShowCount by Preference(true)

    // app lock
    var pwdEnable by Preference(false)
    var pwd by Preference("")

    // editor; a colour, resource or picture of 0 or "" means none is chosen
    var editTextSize by Preference(18f)
    var editIsAutoTextColor by Preference(false)
    var editIsAutoPrimaryColor by Preference(false)
    var editSelectTextColor by Preference(0)
    var editSelectPrimaryColor by Preference(0)
    var editSelectBackgroundRes by Preference(0)
    var editSelectBackgroundColor by Preference(0)
    var editSelectBackgroundPic by Preference("")
    /** Paths of the custom background pictures, joined by "&". */
    var customBgList by Preference("")
    var isChangeLight by Preference(false)
    /** Window brightness 0..1, or -1 to leave the system's. */
    var brightness by Preference(-1f)
    var isBottomStateShowAble by Preference(true)
    var isInputToolBarShowAble by Preference(true)
    /** Alphas 0..255 of the editor background and of its bars. */
    var editBgAlpha by Preference(255)
    var editUiAlpha by Preference(255)

    private class Preference<T>(private val default: T) : ReadWriteProperty<Settings, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Settings, property: KProperty<*>): T = with(thisRef.preferences) {
            when (default) {
                is Boolean -> getBoolean(property.name, default)
                is Int -> getInt(property.name, default)
                is Float -> getFloat(property.name, default)
                else -> getString(property.name, default as String)
            } as T
        }

        override fun setValue(thisRef: Settings, property: KProperty<*>, value: T) {
            thisRef.preferences.edit().apply {
                when (value) {
                    is Boolean -> putBoolean(property.name, value)
                    is Int -> putInt(property.name, value)
                    is Float -> putFloat(property.name, value)
                    else -> putString(property.name, value as String)
                }
            }.apply()
        }
    }
}
