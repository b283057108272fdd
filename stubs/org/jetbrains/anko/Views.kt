// Stand-in for Anko Layouts (org.jetbrains.anko): replaces the view DSL functions this project
// uses (verticalLayout with lparams, textView, button).
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    /** Gives this view LinearLayout params of the given size, then runs init on them. */
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

inline fun ViewManager.verticalLayout(theme: Int = 0, init: _LinearLayout.() -> Unit): LinearLayout =
    ankoView({ _LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }, theme, init)

inline fun ViewManager.textView(text: CharSequence? = null, theme: Int = 0, init: TextView.() -> Unit = {}): TextView =
    ankoView({ TextView(it) }, theme) {
        setText(text)
        init()
    }

inline fun ViewManager.button(theme: Int = 0, init: Button.() -> Unit): Button =
    ankoView({ Button(it) }, theme, init)
