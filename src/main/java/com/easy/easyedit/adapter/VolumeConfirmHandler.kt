/*
 * Confirm action for the volume edit dialog: it copies the text of the two EditTexts, read through
 * shared Ref holders, into the listener's volume, saves that volume in the EVolume box and redraws
 * its row.
 */
package com.easy.easyedit.adapter

import android.content.DialogInterface
import android.widget.EditText

import com.easy.easyedit.model.EVolume
import com.easy.easyedit.util.boxFor

import kotlin.jvm.internal.Ref

internal class VolumeConfirmHandler(
    private val dialog: VolumeEditDialog,
    private val etVolumeName: Ref.ObjectRef<EditText?>,
    private val etVolumeDesc: Ref.ObjectRef<EditText?>
) : Function1<DialogInterface, Unit> {
    override fun invoke(it: DialogInterface) {
        val volume = dialog.listener.item.volume
        // If a holder has not been filled, the value becomes null instead of throwing.
        volume.name = etVolumeName.element?.text?.toString()
        volume.description = etVolumeDesc.element?.text?.toString()
        volume.modify()
        dialog.listener.adapter.mContext.boxFor(EVolume::class.java).put(volume)
        dialog.listener.adapter.notifyItemChanged(dialog.listener.position)
    }
}
