/*
 * Builds the centered title label for the volume dialog, adding one full-width, 48dp-high TextView
 * with black 18sp text from the new_volume string to the given Anko ViewManager.
 */
package com.easy.easyedit.adapter

import android.view.Gravity
import android.view.ViewManager

import com.easy.easyedit.R
import com.easy.easyedit.util.color

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView

internal class NewVolumeLabel(private val dialog: VolumeEditDialog) : Function1<ViewManager, Unit> {
    override fun invoke(receiver: ViewManager) {
        receiver.textView {
            width = matchParent
            height = dip(48)
            textSize = 18F
            // The adapter's context is used here because the color lookup is a Context extension.
            dialog.listener.adapter.mContext.run {
                textColor = color(R.color.black)
            }
            textResource = R.string.new_volume
            gravity = Gravity.CENTER
        }
    }
}
