/*
 * Handles a tap on a volume row by showing an action list and running the chosen action against
 * the adapter and the stored volumes. Choices 0 to 3 open an edit dialog, move the volume up, move
 * it down, or soft-delete a volume that has no chapters; any other choice does nothing. Each move
 * collapses the rows involved, swaps the two stored volumes, collapses any row still expanded and
 * posts a refresh event keyed by the book's target id. A delete writes the volume and a recycle
 * record in one box store transaction, then drops the row from the adapter.
 */
package com.easy.easyedit.adapter

import android.view.View
import android.widget.Toast
import com.easy.easyedit.R
import com.easy.easyedit.model.ERecycle
import com.easy.easyedit.model.EVolume
import com.easy.easyedit.model.RefreshVolumeAndChapter
import com.easy.easyedit.model.VolumeItem
import com.easy.easyedit.util.boxFor
import com.easy.easyedit.util.boxStore
import com.easy.easyedit.util.list
import com.easy.easyedit.util.swap
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import java.util.Date

/**
 * Keeps the adapter, the tapped item and the position given when the listener was built. Only
 * delete uses position; the move paths look the item up again with indexOf on volumeItems.
 */
class VolumeItemOnClickListener(val adapter: VolumeRecyclerAdapter,
                                val item: VolumeItem,
                                val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.mContext.list(VolumeRecyclerAdapter.longClickItem) { _, which ->

            when (which) {

                0 -> {
                    // Canceling on an outside touch is turned off, so the edit dialog closes only
                    // through its own controls.
                    val dialog = adapter.mContext.alert(Appcompat, VolumeEditDialog(this)).build()
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }



                1 -> {
                    // Volumes are copied in volumeItems order, so an index here matches
                    // currItemPos from indexOf.
                    val itemsNew = ArrayList<EVolume>()
                    adapter.volumeItems.forEach {
                        itemsNew.add(it.volume)
                    }
                    val currItemPos = adapter.volumeItems.indexOf(item)
                    if (currItemPos != 0) {
                        // Both rows are collapsed before the swap. For an item at index 3, the
                        // volumes at 3 and 2 are swapped.
                        adapter.collapse(currItemPos, false)
                        adapter.collapse(currItemPos - 1, false)
                        adapter.mContext.swap(itemsNew[currItemPos], itemsNew[currItemPos - 1])
                        val isExpandList = ArrayList<VolumeItem>()
                        adapter.volumeItems.forEach {
                            if (it.isExpanded) {
                                isExpandList.add(it)
                            }
                        }
                        // Each row that is still expanded is collapsed by its index in mData, not
                        // its index in volumeItems.
                        isExpandList.forEach {
                            adapter.collapse(adapter.mData.indexOf(it), false)
                        }
                        // The event carries the target id of the first volume's book. A null book
                        // throws here.
                        EventBus.getDefault().post(RefreshVolumeAndChapter(adapter.volumeItems[0].volume.book!!.targetId))
                    } else {
                        Toast.makeText(adapter.mContext, "已经是第一项了", Toast.LENGTH_SHORT).show()
                    }
                }



                2 -> {
                    val itemsNew = ArrayList<EVolume>()
                    adapter.volumeItems.forEach {
                        itemsNew.add(it.volume)
                    }
                    val currItemPos = adapter.volumeItems.indexOf(item)
                    // This mirrors the move-up path: the last item only shows a toast, and
                    // otherwise index i swaps with i + 1, so 0 swaps with 1.
                    if (currItemPos != adapter.volumeItems.size - 1) {
                        adapter.collapse(currItemPos, false)
                        adapter.collapse(currItemPos + 1, false)
                        adapter.mContext.swap(itemsNew[currItemPos], itemsNew[currItemPos + 1])
                        val isExpandList = ArrayList<VolumeItem>()
                        adapter.volumeItems.forEach {
                            if (it.isExpanded) {
                                isExpandList.add(it)
                            }
                        }
                        isExpandList.forEach {
                            adapter.collapse(adapter.mData.indexOf(it), false)
                        }
                        EventBus.getDefault().post(RefreshVolumeAndChapter(adapter.volumeItems[0].volume.book!!.targetId))
                    } else {
                        Toast.makeText(adapter.mContext, "已经是最后一项了", Toast.LENGTH_SHORT).show()
                    }
                }



                3 -> {
                    val name = item.volume.name
                    // A null chapter list counts as zero, so only volumes with no chapters can be
                    // deleted. The list is reset first, so chapters added since it loaded count.
                    item.volume.chapters.reset()
                    if ((item.volume.chapters?.size ?: 0) > 0) {
                        adapter.mContext.alert {
                            message = "该卷下已有章节，不可删除"
                        }.show()
                    } else {
                        adapter.mContext.alert(Appcompat) {
                            titleResource = R.string.tips
                            message = "确定删除 $name 么?"
                            positiveButton(R.string.confirm) {
                                // The collapse, the recycled flag, the volume write and the new
                                // ERecycle record all run in one transaction. The volume is
                                // flagged and put back rather than removed from its box.
                                adapter.mContext.boxStore().runInTx {
                                    adapter.collapse(position)
                                    item.volume.recycled = true
                                    adapter.mContext.boxFor(EVolume::class.java).put(item.volume)
                                    val eRecycle = ERecycle(Date(), 2, item.volume.id)
                                    adapter.mContext.boxFor(ERecycle::class.java).put(eRecycle)
                                }
                                // The item is dropped from volumeItems and from the adapter's data
                                // at the stored position only after the transaction, and then the
                                // whole list is redrawn.
                                adapter.volumeItems.remove(item)
                                adapter.remove(position)
                                adapter.notifyDataSetChanged()
                            }
                            negativeButton(R.string.cancel) {
                                it.dismiss()
                            }
                        }.show()
                    }
                }
            }
        }
    }
}
