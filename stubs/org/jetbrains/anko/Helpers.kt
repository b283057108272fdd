// Stand-in for Anko Commons (org.jetbrains.anko): replaces the view helpers this project uses
// (textColor, textResource, backgroundColor, horizontalPadding, withAlpha, applyRecursively,
// childrenSequence, find).
package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** Write-only: a string resource cannot be read back from a TextView. */
var TextView.textResource: Int
    get() = throw UnsupportedOperationException("textResource has no getter")
    set(value) = setText(value)

var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

var View.horizontalPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, value, paddingBottom)

/** This ARGB colour with its alpha replaced by alpha (0..255). */
fun Int.withAlpha(alpha: Int): Int = (alpha shl 24) or (this and 0x00FFFFFF)

/** Runs f on this view and on every view below it, parents before children. */
fun <T : View> T.applyRecursively(f: (View) -> Unit): T {
    applyTree(this, f)
    return this
}

private fun applyTree(view: View, f: (View) -> Unit) {
    f(view)
    if (view is ViewGroup) for (i in 0 until view.childCount) applyTree(view.getChildAt(i), f)
}

/** The direct children of this view, in order; none for a view that is not a ViewGroup. */
fun View.childrenSequence(): Sequence<View> =
    if (this is ViewGroup) (0 until childCount).asSequence().map { getChildAt(it) } else emptySequence()

/** The view with this id below this one; throws when there is none. */
inline fun <reified T : View> View.find(id: Int): T = findViewById<View>(id) as T
