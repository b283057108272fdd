/*
 * Builds the content of a "new extension" dialog on an Anko AlertBuilder: a padded vertical layout
 * with two single-line inputs with the ids extTitle and extDesc, a centered title, and confirm and
 * cancel buttons. Because the class is itself the builder function, the caller passes an instance
 * to Anko, and all of this runs when the dialog is configured. On confirm, the whole layout goes
 * to BookActivity.saveExtension, which can then find the inputs by their ids.
 */
package com.easy.easyedit.ui.activity

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText

import com.easy.easyedit.R
import com.easy.easyedit.util.color

import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.applyRecursively
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.customTitle
import org.jetbrains.anko.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

internal class ExtensionDialogBuilder(private val activity: BookActivity) : (AlertBuilder<AlertDialog>) -> Unit {
    override fun invoke(builder: AlertBuilder<AlertDialog>) = with(builder) {
        // The positive-button listener captures this variable, and it is assigned in customView
        // during invoke, before any button can be pressed.
        var custom: View? = null
        customView {
            custom = verticalLayout {
                // LayoutParams has no setPadding, so that call inside apply pads the vertical
                // layout itself with 16dp on the left and right.
                layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                    width = matchParent
                    height = matchParent
                    setPadding(dip(16), 0, dip(16), 0)
                }
                // Theme 0 adds no theme wrapper, so each input uses the dialog's own context.
                ankoView({ AppCompatEditText(it) }, theme = 0) {
                    id = R.id.extTitle
                    hint = "名称(作品相关)"
                }
                ankoView({ AppCompatEditText(it) }, theme = 0) {
                    id = R.id.extDesc
                    hint = "简介"
                }
            }.applyRecursively { view ->
                // Give every input field of the layout the same look
                if (view is EditText) {
                    view.setWidth(matchParent)
                    view.setHeight(wrapContent)
                    view.textColor = activity.color(R.color.black)
                    view.textSize = 16F
                    // One line with an end ellipsis keeps a long entry from growing the dialog.
                    view.maxLines = 1
                    view.ellipsize = TextUtils.TruncateAt.END
                }
            }
        }
        customTitle {
            textView {
                setWidth(matchParent)
                setHeight(dip(48))
                textSize = 18F
                textColor = activity.color(R.color.black)
                textResource = R.string.new_ext
                gravity = Gravity.CENTER
            }
        }
        // The layout is passed rather than the entered strings, so reading and checking the fields
        // is left to saveExtension.
        positiveButton(R.string.confirm) {
            activity.saveExtension(custom)
        }
        negativeButton(R.string.cancel) { dialog ->
            dialog.dismiss()
        }
    }
}
