/*
 * Fills an alert builder for deleting a chapter, with a confirm button that runs
 * DeleteConfirmListener and a cancel button that dismisses.
 */
package com.easy.easyedit.adapter

import androidx.appcompat.app.AlertDialog
import com.easy.easyedit.R
import org.jetbrains.anko.AlertBuilder

internal class DeleteChapterDialog(val menu: MenuClickListener, val name: String?) : (AlertBuilder<out AlertDialog>) -> Unit {

    override fun invoke(builder: AlertBuilder<out AlertDialog>) {
        builder.title(R.string.tips)
        // A null name appears as the literal text null.
        builder.message("确定删除 $name 么?")
        builder.positiveButton(R.string.confirm, DeleteConfirmListener(this))
        builder.negativeButton(R.string.cancel, DeleteCancelListener)
    }

}
