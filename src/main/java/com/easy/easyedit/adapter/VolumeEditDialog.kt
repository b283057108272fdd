package com.easy.easyedit.adapter

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.easy.easyedit.R
import org.jetbrains.anko.AlertBuilder
import kotlin.jvm.internal.Ref

/**
 * The volume menu's rename: edits the name and description of the volume that listener holds.
 */
internal class VolumeEditDialog(val listener: VolumeItemOnClickListener) : (AlertBuilder<out AlertDialog>) -> Unit {
    override fun invoke(builder: AlertBuilder<out AlertDialog>) {
        // The fields layout fills these refs and the confirm handler reads them.
        val etVolumeName = Ref.ObjectRef<EditText?>()
        val etVolumeDesc = Ref.ObjectRef<EditText?>()

        builder.customView(VolumeFieldsLayout(this, etVolumeName, etVolumeDesc))
        builder.customTitle(NewVolumeLabel(this))
        builder.positiveButton(R.string.confirm, VolumeConfirmHandler(this, etVolumeName, etVolumeDesc))
        builder.negativeButton(R.string.cancel, VolumeDismissHandler)
    }
}
