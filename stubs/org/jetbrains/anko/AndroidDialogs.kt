// Stand-in for Anko Commons (org.jetbrains.anko): replaces Anko's alert(...) functions and its
// default builder backed by the platform android.app.AlertDialog.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

fun <D : DialogInterface> Context.alert(
    factory: AlertBuilderFactory<D>,
    init: AlertBuilder<D>.() -> Unit
): AlertBuilder<D> = factory(this).apply(init)

fun <D : DialogInterface> Context.alert(
    factory: AlertBuilderFactory<D>,
    message: Int,
    title: Int? = null,
    init: (AlertBuilder<D>.() -> Unit)? = null
): AlertBuilder<D> = factory(this).apply {
    messageResource = message
    if (title != null) titleResource = title
    init?.invoke(this)
}

fun Context.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    AndroidAlertBuilder(this).apply(init)

/** Builds a platform AlertDialog. */
class AndroidAlertBuilder(ctx: Context) : CollectingAlertBuilder<AlertDialog>(ctx) {
    override fun build(): AlertDialog = AlertDialog.Builder(ctx).run {
        title?.let { setTitle(it) }
        message?.let { setMessage(it) }
        customTitle?.let { setCustomTitle(it) }
        customView?.let { setView(it) }
        setCancelable(isCancelable)
        cancelHandler?.let { h -> setOnCancelListener { h(it) } }
        positive?.let { (text, f) -> setPositiveButton(text) { d, _ -> f(d) } }
        negative?.let { (text, f) -> setNegativeButton(text) { d, _ -> f(d) } }
        itemList?.let { (items, f) -> setItems(items) { d, i -> f(d, i) } }
        create()
    }
}
