/*
 * Applies a rename: reads the text from the shared EditText holder, stores it as the chapter
 * title, calls modify, saves the chapter and redraws its row.
 */
package com.easy.easyedit.adapter

import android.content.DialogInterface
import android.widget.EditText
import com.easy.easyedit.model.ChapterItem
import com.easy.easyedit.model.EChapter
import com.easy.easyedit.util.boxFor
import kotlin.jvm.internal.Ref

internal class EditTitleConfirmListener(val dialog: EditTitleDialog, val etChapterTitle: Ref.ObjectRef<EditText?>) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        val chapter = (dialog.menu.owner.item as ChapterItem).chapter
        // If the holder never received an EditText, the title becomes null.
        chapter.title = this.etChapterTitle.element?.text?.toString()
        chapter.modify()
        dialog.menu.owner.adapter.mContext.boxFor(EChapter::class.java)
                .put(chapter)
        dialog.menu.owner.adapter.notifyItemChanged(dialog.menu.owner.holder.adapterPosition)
    }

}
