/*
 * Builds the rename dialog from a custom title, a chapter-title view, and confirm, cancel and
 * dismissal handlers.
 */
package com.easy.easyedit.adapter

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.easy.easyedit.R
import org.jetbrains.anko.AlertBuilder
import kotlin.jvm.internal.Ref

internal class EditTitleDialog(val menu: MenuClickListener) : (AlertBuilder<out AlertDialog>) -> Unit {
    override fun invoke(builder: AlertBuilder<out AlertDialog>) {
        // One holder object goes to both ChapterTitleLayout and the confirm listener, so an
        // EditText stored there by the view is the one confirm reads.
        val etChapterTitle = Ref.ObjectRef<EditText?>()
        etChapterTitle.element = null

        builder.customView(ChapterTitleLayout(menu.owner.item, etChapterTitle))
        builder.customTitle(RenameLayout)
        builder.onCancelled(EditTitleCancelListener)
        builder.positiveButton(R.string.confirm, EditTitleConfirmListener(this, etChapterTitle))
        builder.negativeButton(R.string.cancel, EditTitleCancelListener)
    }

}
