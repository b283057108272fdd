// Stand-in for Anko Commons/Layouts (org.jetbrains.anko): replaces AnkoContext and Context.UI { },
// which build a view tree in code and keep the one top view that the block adds.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val owner: T
    val view: View
}

class AnkoContextImpl<T>(override val ctx: Context, override val owner: T) : AnkoContext<T> {
    private var topView: View? = null

    override val view: View
        get() = topView ?: throw IllegalStateException("No view was added to this AnkoContext")

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        check(topView == null) { "AnkoContext already holds a view: $topView" }
        if (params != null) view.layoutParams = params
        topView = view
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        view.layoutParams = params
    }

    override fun removeView(view: View) {
        if (view === topView) topView = null
    }
}

fun Context.UI(init: AnkoContext<Context>.() -> Unit): AnkoContext<Context> = AnkoContextImpl(this, this).apply(init)
