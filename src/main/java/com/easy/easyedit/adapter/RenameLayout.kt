/*
 * An Anko DSL builder that adds one centered, black, 18sp text view to the ViewManager it is
 * invoked on. The view is full width and 48dp tall.
 */
package com.easy.easyedit.adapter

import android.view.Gravity
import android.view.ViewManager

import com.easy.easyedit.R
import com.easy.easyedit.util.color

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

internal object RenameLayout : Function1<ViewManager, Unit> {
    override fun invoke(receiver: ViewManager) {
        receiver.textView {
            width = matchParent
            height = dip(48)
            textSize = 18f
            textColor = context.color(R.color.black)
            text = "重命名"
            gravity = Gravity.CENTER
        }
    }
}
