/*
 * Soft-deletes the chapter behind the long-pressed row. Inside one runInTx block it flags the
 * chapter as recycled and stores an ERecycle entry. It then takes the row out of its parent
 * volume's sub items and out of the adapter, and redraws the list.
 */
package com.easy.easyedit.adapter

import android.content.DialogInterface
import com.easy.easyedit.model.ChapterItem
import com.easy.easyedit.model.EChapter
import com.easy.easyedit.model.ERecycle
import com.easy.easyedit.model.VolumeItem
import com.easy.easyedit.util.boxFor
import com.easy.easyedit.util.boxStore
import java.util.Date

internal class DeleteConfirmListener(val dialog: DeleteChapterDialog) : (DialogInterface) -> Unit {

    override fun invoke(it: DialogInterface) {
        dialog.menu.owner.adapter.mContext.boxStore().runInTx {
            val item = dialog.menu.owner.item as ChapterItem
            item.chapter.recycled = true
            dialog.menu.owner.adapter.mContext.boxFor(EChapter::class.java)
                    .put(item.chapter)
            // The entry records the current time and the chapter's id, which links it back to the
            // flagged chapter.
            val recycle = ERecycle(Date(), 3L, item.chapter.id)
            dialog.menu.owner.adapter.mContext.boxFor(ERecycle::class.java)
                    .put(recycle)
        }

        // The parent is found by its position in the adapter and cast with as, so a parent that is
        // not a VolumeItem throws ClassCastException.
        val volume = dialog.menu.owner.adapter.getItem(dialog.menu.owner.adapter.getParentPosition(dialog.menu.owner.item)) as VolumeItem
        volume.removeSubItem(dialog.menu.owner.item)
        dialog.menu.owner.adapter.remove(dialog.menu.owner.holder.adapterPosition)
        dialog.menu.owner.adapter.notifyDataSetChanged()
    }

}
