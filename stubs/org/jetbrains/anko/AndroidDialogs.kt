// Stand-in for Anko Commons (org.jetbrains.anko): replaces Anko's alert(...) functions.
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface
import org.jetbrains.anko.appcompat.v7.AppcompatAlertBuilder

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

/** Without a factory the dialog is an androidx one too, built by AppcompatAlertBuilder. */
fun Context.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    AppcompatAlertBuilder(this).apply(init)
