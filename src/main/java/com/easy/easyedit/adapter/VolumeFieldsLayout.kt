/*
 * Builds the body of the volume edit dialog: a vertical layout with two AppCompatEditTexts for the
 * volume's name and description, filled in from the listener's volume. Each EditText is stored in
 * a Ref holder that VolumeConfirmHandler also uses, so this layout must be built before confirm
 * reads the holders. A recursive pass then gives every EditText the same style: single line,
 * ellipsized at the end, black, 16sp.
 */
package com.easy.easyedit.adapter

import android.text.TextUtils
import android.view.ViewManager
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

import com.easy.easyedit.R
import com.easy.easyedit.util.color
import com.easy.easyedit.util.selectToEnd

import org.jetbrains.anko.applyRecursively
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import kotlin.jvm.internal.Ref

internal class VolumeFieldsLayout(
    private val dialog: VolumeEditDialog,
    private val etVolumeName: Ref.ObjectRef<EditText?>,
    private val etVolumeDesc: Ref.ObjectRef<EditText?>
) : Function1<ViewManager, Unit> {
    override fun invoke(receiver: ViewManager) {
        val layout = receiver.verticalLayout {
            lparams {
                width = matchParent
                height = matchParent
                horizontalPadding = dip(16)
            }
            // Setting element here is what lets the confirm handler read the edited name later.
            etVolumeName.element = ankoView({ AppCompatEditText(it) }, 0) {
                id = R.id.volumeTitle
                hint = "卷名"
                setText(dialog.listener.item.volume.name)
                selectToEnd()
            }
            etVolumeDesc.element = ankoView({ AppCompatEditText(it) }, 0) {
                id = R.id.volumeDesc
                hint = "简介"
                setText(
                    dialog.listener.item.volume.description
                )
            }
        }
        // This walks the layout and all its children and restyles only EditTexts, so both fields
        // match without repeating the settings.
        layout.applyRecursively { v ->
            if (v is EditText) {
                v.width = matchParent
                v.height = wrapContent
                dialog.listener.adapter.mContext.run {
                    v.textColor = color(R.color.black)
                }
                v.textSize = 16F
                v.maxLines = 1
                v.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }
}
