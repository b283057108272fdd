/*
 * Handles choices from a row's long-press menu by index: 0 opens the rename dialog, 1 and 2 move a
 * chapter up or down within its volume, 3 asks to confirm deletion, and any other index does
 * nothing. A move swaps the two chapters through swap, in the parent volume's sub items and in the
 * adapter's flat list, then animates the change with notifyItemMoved.
 */
package com.easy.easyedit.adapter

import android.content.DialogInterface
import android.widget.Toast
import com.easy.easyedit.model.ChapterItem
import com.easy.easyedit.model.VolumeItem
import com.easy.easyedit.util.swap
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import java.util.Collections

internal class MenuClickListener(val owner: VolumeLongClickListener) : (DialogInterface, Int) -> Unit {

    override fun invoke(di: DialogInterface, index: Int) {
        when (index) {
            0 -> {
                val dialog = owner.adapter.mContext.alert(Appcompat, EditTitleDialog(this)).build()
                // Tapping outside will not dismiss the rename dialog.
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
            1 -> {
                // Moving up is refused at the top of the list or when the row above is a volume
                // header, so a chapter never moves up out of its volume.
                if (owner.holder.adapterPosition == 0 || owner.adapter.mData[owner.holder.adapterPosition - 1] is VolumeItem) {
                    Toast.makeText(owner.adapter.mContext, "已经是第一项了", Toast.LENGTH_SHORT).show()
                } else {
                    // Picks the chapters at positions p-1 and p; for example, p=5 yields the ones
                    // at 4 and 5, so list[0] is the one above.
                    val list = owner.adapter.mData.filterIndexed { index, _ -> index in owner.holder.adapterPosition - 1..owner.holder.adapterPosition }.map { it as ChapterItem }.map { it.chapter }
                    owner.adapter.mContext.swap(list[0], list[1])
                    val volume = owner.adapter.mData[owner.adapter.getParentPosition(owner.item)]
                    if (volume is VolumeItem) {
                        // The sub items are swapped only when the parent entry is a VolumeItem,
                        // while the flat list swap below always happens.
                        Collections.swap(volume.subItems, volume.subItems.indexOf(owner.item), volume.subItems.indexOf(owner.item) - 1)
                    }
                    Collections.swap(owner.adapter.mData, owner.holder.adapterPosition, owner.holder.adapterPosition - 1)
                    owner.adapter.notifyItemMoved(owner.holder.adapterPosition, owner.holder.adapterPosition - 1)
                }
            }
            2 -> {
                // Mirror of moving up: refused on the last row or when the next row is a volume
                // header.
                if (owner.holder.adapterPosition == owner.adapter.mData.size -1 || owner.adapter.mData[owner.holder.adapterPosition + 1] is VolumeItem) {
                    Toast.makeText(owner.adapter.mContext, "已经是最后一项了", Toast.LENGTH_SHORT).show()
                } else {
                    val list = owner.adapter.mData.filterIndexed { index, _ -> index in owner.holder.adapterPosition..owner.holder.adapterPosition + 1 }.map { it as ChapterItem }.map { it.chapter }
                    owner.adapter.mContext.swap(list[0], list[1])
                    val volume = owner.adapter.mData[owner.adapter.getParentPosition(owner.item)]
                    if (volume is VolumeItem) {
                        Collections.swap(volume.subItems, volume.subItems.indexOf(owner.item), volume.subItems.indexOf(owner.item) + 1)
                    }
                    Collections.swap(owner.adapter.mData, owner.holder.adapterPosition, owner.holder.adapterPosition + 1)
                    owner.adapter.notifyItemMoved(owner.holder.adapterPosition, owner.holder.adapterPosition + 1)
                }
            }
            3 -> {
                val name = (owner.item as ChapterItem).chapter.title
                owner.adapter.mContext.alert(Appcompat, DeleteChapterDialog(this, name)).show()
            }
        }
    }
}
