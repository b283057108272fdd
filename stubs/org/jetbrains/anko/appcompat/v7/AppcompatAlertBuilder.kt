// Stand-in for Anko's appcompat-v7 module (org.jetbrains.anko.appcompat.v7): replaces the
// Appcompat alert factory, building androidx.appcompat AlertDialogs.
package org.jetbrains.anko.appcompat.v7

import android.content.Context
import androidx.appcompat.app.AlertDialog
import org.jetbrains.anko.AlertBuilderFactory
import org.jetbrains.anko.CollectingAlertBuilder

/**
 * Settings reach the androidx AlertDialog.Builder only in build, not as each is set, unlike Anko's
 * builder.
 */
val Appcompat: AlertBuilderFactory<AlertDialog> = ::AppcompatAlertBuilder

class AppcompatAlertBuilder(ctx: Context) : CollectingAlertBuilder<AlertDialog>(ctx) {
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
