/*
 * Lists the recycle bin's ERecycle records and resolves each one, by its type and itemID, to the
 * book, volume, chapter or book extension it names. Listener objects created in convert call back
 * into the restore and delete methods. Restoring clears the entity's recycled flag and first
 * restores any recycled parent; deleting for good also removes the entity's children. Each path
 * ends in forget, which removes the matching records, drops their rows from the adapter data,
 * redraws the list and posts LoadBookEvent.
 */
package com.easy.easyedit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easy.easyedit.R
import com.easy.easyedit.model.AddExtensionEvent
import com.easy.easyedit.model.EBook
import com.easy.easyedit.model.EBookExt
import com.easy.easyedit.model.EBookExt_
import com.easy.easyedit.model.EChapter
import com.easy.easyedit.model.EChapter_
import com.easy.easyedit.model.ERecycle
import com.easy.easyedit.model.ERecycle_
import com.easy.easyedit.model.EVolume
import com.easy.easyedit.model.EVolume_
import com.easy.easyedit.model.LoadBookEvent
import com.easy.easyedit.model.RefreshVolumeAndChapter
import com.easy.easyedit.util.boxFor
import com.easy.easyedit.util.boxStore
import org.greenrobot.eventbus.EventBus

/**
 * 回收站列表：点击还原，长按彻底删除（确认框在 adapter 包的 Java 类里）
 */
class RecycleRecyclerAdapter(list: MutableList<ERecycle>?) : BaseQuickAdapter<ERecycle, BaseViewHolder>(R.layout.item_recycle, list) {

    override fun convert(helper: BaseViewHolder, item: ERecycle) {
        // A record without an itemID throws here, before its row is filled.
        val id = item.itemID!!
        val v = helper.itemView
        // Types 1 to 3 pick book, volume and chapter; every other value is read as a book
        // extension.
        when (item.type) {
            1L -> {
                val book = mContext.boxFor(EBook::class.java).get(id)
                helper.setText(R.id.tvName, book.name)
                v.setOnClickListener(RestoreBookClickListener(this, book, item))
                v.setOnLongClickListener(DeleteBookLongClickListener(this, book, item))
            }
            2L -> {
                val volume = mContext.boxFor(EVolume::class.java).get(id)
                helper.setText(R.id.tvName, volume.name)
                // The volume's book goes with it so that restoreVolume can bring back a recycled
                // book as well.
                v.setOnClickListener(RestoreVolumeClickListener(this, volume, item, volume.book.target))
                v.setOnLongClickListener(DeleteVolumeLongClickListener(this, volume, item))
            }
            3L -> {
                val chapter = mContext.boxFor(EChapter::class.java).get(id)
                helper.setText(R.id.tvName, chapter.title)
                v.setOnClickListener(RestoreVolumeClick(this, chapter.volume.target, item, chapter.book.target, chapter))
                v.setOnLongClickListener(DeleteChapterLongClick(this, chapter.volume.target, item, chapter))
            }
            else -> {
                val bookExt = mContext.boxFor(EBookExt::class.java).get(id)
                helper.setText(R.id.tvName, bookExt.title)
                v.setOnClickListener(RestoreBookExtClick(this, bookExt, item, bookExt.book.target))
                v.setOnLongClickListener(DeleteBookExtLongClick(this, bookExt, item))
            }
        }
        // The label is picked by type minus one, so type 1 gives index 0 and type 4 gives index 3;
        // a type of 0 or above 4 falls outside the array and throws.
        helper.setText(R.id.tvType, arrayOf("作品", "卷", "章节", "作品相关")[item.type!!.toInt() - 1])
    }

    fun restoreBook(item: ERecycle, book: EBook) {
        book.recycled = false
        mContext.boxFor(EBook::class.java).put(book)
        // Only the book's own record goes; records of its volumes or chapters stay in the bin.
        forget(1, listOf(book.id))
    }

    /** 所在作品也在回收站时一并还原 **/
    fun restoreVolume(item: ERecycle, book: EBook, volume: EVolume) {
        // Restoring the book first keeps a restored volume from sitting under a book still in the
        // bin.
        if (book.recycled == true) restoreBook(item, book)
        volume.recycled = false
        mContext.boxFor(EVolume::class.java).put(volume)
        forget(2, listOf(volume.id))
        EventBus.getDefault().post(RefreshVolumeAndChapter(book.id))
    }

    fun restoreChapter(item: ERecycle, book: EBook, volume: EVolume, chapter: EChapter) {
        // With volume and book both recycled, restoreVolume already restores the book, so the next
        // check finds recycled false on the same object and skips.
        if (volume.recycled == true) restoreVolume(item, book, volume)
        if (book.recycled == true) restoreBook(item, book)
        chapter.recycled = false
        mContext.boxFor(EChapter::class.java).put(chapter)
        forget(3, listOf(chapter.id))
        // Keyed by the book's id, so views of that book can reload its volumes and chapters.
        EventBus.getDefault().post(RefreshVolumeAndChapter(book.id))
    }

    fun restoreBookExt(item: ERecycle, book: EBook, bookExt: EBookExt) {
        if (book.recycled == true) restoreBook(item, book)
        bookExt.recycled = false
        mContext.boxFor(EBookExt::class.java).put(bookExt)
        forget(4, listOf(bookExt.id))
        // The event carries the restored extension itself.
        EventBus.getDefault().post(AddExtensionEvent(bookExt))
    }

    /** 彻底删除作品及其卷、章节、作品相关 **/
    fun deleteBook(item: ERecycle, book: EBook) {
        // One transaction covers the whole cascade, so the queries and removals of children and
        // book commit together.
        mContext.boxStore().runInTx {
            val volumes = mContext.boxFor(EVolume::class.java).query().equal(EVolume_.bookId, book.id).build().find()
            // Each volume goes through deleteVolume, which takes its chapters and their records
            // with it.
            volumes.forEach { deleteVolume(item, it) }
            val exts = mContext.boxFor(EBookExt::class.java).query().equal(EBookExt_.bookId, book.id).build().find()
            mContext.boxFor(EBookExt::class.java).remove(exts)
            forget(4, exts.map { it.id })
            // The book is removed only after its children, which were found through their bookId.
            mContext.boxFor(EBook::class.java).remove(book.id)
            forget(1, listOf(book.id))
        }
    }

    /** 彻底删除卷及其章节 **/
    fun deleteVolume(item: ERecycle, volume: EVolume) {
        mContext.boxStore().runInTx {
            // Chapters are found by volumeId, so chapters of this volume that were never recycled
            // are removed too.
            val chapters = mContext.boxFor(EChapter::class.java).query().equal(EChapter_.volumeId, volume.id).build().find()
            mContext.boxFor(EChapter::class.java).remove(chapters)
            forget(3, chapters.map { it.id })
            mContext.boxFor(EVolume::class.java).remove(volume.id)
            forget(2, listOf(volume.id))
        }
    }

    /**
     * Removes only this chapter, outside any transaction.
     */
    fun deleteChapter(item: ERecycle, chapter: EChapter) {
        mContext.boxFor(EChapter::class.java).remove(chapter.id)
        forget(3, listOf(chapter.id))
    }

    fun deleteBookExt(item: ERecycle, bookExt: EBookExt) {
        mContext.boxFor(EBookExt::class.java).remove(bookExt.id)
        forget(4, listOf(bookExt.id))
    }

    /** 删掉这些项的回收记录和列表行，作品列表随之刷新 **/
    private fun forget(type: Long, ids: List<Long>) {
        val box = mContext.boxFor(ERecycle::class.java)
        // Matches records by both type and itemID, because ids of different entity kinds can be
        // equal.
        box.remove(box.query().equal(ERecycle_.type, type).`in`(ERecycle_.itemID, ids.toLongArray()).build().find())
        // Removes rows by the same type and id match, so the list agrees with the store without a
        // reload.
        data.removeAll { it.type == type && it.itemID in ids }
        // Removed rows may be anywhere in the list, so the whole list is redrawn.
        notifyDataSetChanged()
        EventBus.getDefault().post(LoadBookEvent())
    }
}
