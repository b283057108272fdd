package com.easy.easyedit.ui.fragment

import android.content.DialogInterface

/**
 * Cancel of the delete-background alert: closes it and keeps the background.
 */
object BgDeleteCancel : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) = dialog.dismiss()
}
