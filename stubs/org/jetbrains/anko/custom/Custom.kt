// Stand-in for Anko Layouts (org.jetbrains.anko.custom): replaces ankoView, which creates a view
// with the parent's context (themed when theme != 0), runs its init and adds it to the parent.
package org.jetbrains.anko.custom

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import org.jetbrains.anko.AnkoContext

inline fun <T : View> ViewManager.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T {
    val view = factory(viewContext(theme))
    view.init()
    addChild(view)
    return view
}

@PublishedApi
internal fun ViewManager.viewContext(theme: Int): Context {
    val context = when (this) {
        is ViewGroup -> context
        is AnkoContext<*> -> ctx
        else -> throw IllegalStateException("$this is neither a ViewGroup nor an AnkoContext")
    }
    return if (theme == 0) context else ContextThemeWrapper(context, theme)
}

@PublishedApi
internal fun ViewManager.addChild(view: View) {
    if (this is ViewGroup) addView(view) else addView(view, null)
}
