package com.easy.easyedit.ui.fragment

import android.view.View

/**
 * Picks the background tiles among the settings page's views: they carry the tag "bg".
 */
object BgViewFilter : (View) -> Boolean {
    override fun invoke(view: View): Boolean = view.tag == "bg"
}
