/*
 * Binds each EBook to one row of the book list and wires up that row's controls. The title, date,
 * author and cover are set at once. The word count and, if enabled, the text of the most recently
 * modified chapter are read from the chapter box on a background thread and written back on the UI
 * thread. Long-press actions and the delete step change both the stored books and the adapter's
 * list. The lock icon's tag stands for the shown lock state, and lockBook and unLockBook change
 * the tag, the icon and the stored flag together.
 */
package com.easy.easyedit.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easy.easyedit.R
import com.easy.easyedit.model.EBook
import com.easy.easyedit.model.EChapter
import com.easy.easyedit.model.EChapter_
import com.easy.easyedit.model.ERecycle
import com.easy.easyedit.model.Settings
import com.easy.easyedit.ui.activity.BookActivity
import com.easy.easyedit.ui.activity.NewBookActivity
import com.easy.easyedit.ui.widget.BottomDialog
import com.easy.easyedit.util.boxFor
import com.easy.easyedit.util.boxStore
import com.easy.easyedit.util.color
import com.easy.easyedit.util.drawable
import com.easy.easyedit.util.e
import com.easy.easyedit.util.list
import com.easy.easyedit.util.showPwdView
import com.easy.easyedit.util.string
import com.easy.easyedit.util.swap
import com.easy.easyedit.util.TxtUtil
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread
import java.util.Collections
import java.util.Date

/**
 * A null list is passed straight to BaseQuickAdapter, which keeps the rows in mData, also read
 * through data.
 */
class BookRecyclerAdapter(list: MutableList<EBook>?) : BaseQuickAdapter<EBook, BaseViewHolder>(R.layout.item_book, list) {
    /**
     * One field is shared by all rows and holds the last password dialog shown, so the
     * correct-password branch can dismiss it.
     */
    private var pwdDialog: AlertDialog? = null
    override fun convert(helper: BaseViewHolder, item: EBook) {
        // Both locals are filled only inside the doAsync block and read in its uiThread block,
        // which runs after the queries finish.
        var totalCount = 0
        var lastContent: String? = ""
        // convert returns before these queries finish, so the count and recent text fill in later
        // than the other fields.
        doAsync {
            try {
                val builder = mContext.boxFor(EChapter::class.java).query()
                builder.equal(EChapter_.bookId, item.id)
                builder.build().forEach { chapter ->
                    // word count ignores full-width spaces, spaces and line breaks
                    val content = chapter.content
                    val length = content?.replace("\u3000", "")?.replace(" ", "")?.replace("\n", "")?.length ?: 0
                    totalCount += length
                }
                if (Settings.isShowRecent) {
                    val recentBuilder = mContext.boxFor(EChapter::class.java).query()
                    recentBuilder.equal(EChapter_.bookId, item.id)
                    // Sorting by modified in descending order makes findFirst return the newest
                    // chapter. With no chapters lastContent is null, and the row shows "暂无内容".
                    recentBuilder.orderDesc(EChapter_.modified)
                    lastContent = recentBuilder.build().findFirst()?.content
                }
            } catch (e: Throwable) {
                // A failure is only logged, and the uiThread block still runs with whatever count
                // had built up so far.
                e(e.localizedMessage)
            }
            uiThread {
                // The row may show another book by now: that book's own bind fills it.
                if (getItem(helper.adapterPosition) !== item) return@uiThread
                helper.setText(R.id.tvLast, "字数：$totalCount")
                if (Settings.isShowRecent) {
                    helper.setText(R.id.content, lastContent ?: "暂无内容")
                } else {
                    val view = helper.getView<TextView>(R.id.content)
                    // INVISIBLE rather than GONE keeps the row's layout height.
                    view.visibility = View.INVISIBLE
                }
            }
        }
        helper.setText(R.id.title, item.name)
        helper.setText(R.id.tvTime, item.created?.string("yyyy-MM-dd"))
        helper.setText(R.id.tvAuthor, "作者:${item.author}")
        val view = helper.getView<View>(R.id.bookItem)
        // The same book drawable is the image, the placeholder and the error image.
        Glide.with(view.context).load(R.drawable.book).apply(RequestOptions().centerCrop().placeholder(R.drawable.book).error(R.drawable.book)).into(helper.getView<ImageView>(R.id.imageView))
        with(helper.getView<View>(R.id.bookItem)) {
            setOnClickListener {
                // The book is passed by its id under the "bookID" key.
                context.startActivity<BookActivity>("bookID" to item.id)
            }
        }
        helper.getView<ImageView>(R.id.bookMore).setOnClickListener { v ->
            val bottomDialog = BottomDialog(mContext, arrayOf(
                    "导出TXT" to R.drawable.ic_txt,
                    "导出作品相关" to R.drawable.ic_link,
                    "详细信息" to R.drawable.ic_info
            )) { dialog, index ->
                dialog.dismiss()
                // Each index follows the order of the pairs above: 0 exports TXT, 1 exports
                // related material, 2 shows a fixed message.
                when (index) {
                    0 -> {
                        TxtUtil.saveBook(mContext, item.id)
                    }
                    1 -> {
                        TxtUtil.saveBookExt(mContext, item.id)
                    }
                    2 -> {
                        mContext.list(arrayOf("￣▽￣ 我也不知道要显示啥"))
                    }
                }
            }
            bottomDialog.show()
        }
        helper.itemView.setOnLongClickListener {
            // which follows the order of longClickItem: rename, move up, move down, delete.
            mContext.list(longClickItem) { dialog, which ->
                when (which) {
                    0 -> mContext.startActivity<NewBookActivity>("bookID" to item.id)
                    1 -> {
                        // The first row has no row above it, so nothing moves.
                        if (helper.adapterPosition == 0) {
                            Toast.makeText(mContext, "已经是第一项了", Toast.LENGTH_SHORT).show()
                            return@list
                        }
                        // swap gets the two books before mData is reordered. Example: moving row 3
                        // up passes the books at 3 and 2, then exchanges mData[3] and mData[2] and
                        // animates the move.
                        mContext.swap(data[helper.adapterPosition], data[helper.adapterPosition - 1])
                        Collections.swap(mData, helper.adapterPosition, helper.adapterPosition - 1)
                        notifyItemMoved(helper.adapterPosition, helper.adapterPosition - 1)
                    }
                    2 -> {
                        // The last row cannot move down.
                        if (helper.adapterPosition == mData.size - 1) {
                            Toast.makeText(mContext, "已经是最后一项了", Toast.LENGTH_SHORT).show()
                            return@list
                        }
                        mContext.swap(data[helper.adapterPosition], data[helper.adapterPosition + 1])
                        Collections.swap(mData, helper.adapterPosition, helper.adapterPosition + 1)
                        notifyItemMoved(helper.adapterPosition, helper.adapterPosition + 1)
                    }
                    3 -> {
                        // Locked books cannot be deleted until they are unlocked.
                        if (item.locked) {
                            Toast.makeText(mContext, "操作失败,请先解锁!", Toast.LENGTH_SHORT).show()
                            return@list
                        }
                        mContext.alert(Appcompat) {
                            titleResource = R.string.tips
                            message = "确定删除么?"
                            positiveButton(R.string.confirm) {
                                // Marking the book as recycled and adding its ERecycle entry
                                // happen in one transaction, so the two writes are stored
                                // together.
                                mContext.boxStore().runInTx {
                                    item.recycled = true
                                    mContext.boxFor(EBook::class.java).put(item)
                                    val recycle = ERecycle(time = Date(), type = 1L, data = item.id!!)
                                    mContext.boxFor(ERecycle::class.java).put(recycle)
                                }
                                // The row leaves the adapter only after the store has been
                                // updated.
                                remove(helper.adapterPosition)

                            }
                            negativeButton(R.string.cancel) { dialog -> dialog.dismiss() }
                        }.show()
                    }
                }
            }
            // Returning true consumes the long press, so the row's click listener does not fire as
            // well.
            true
        }

        val lockView = helper.getView<ImageView>(R.id.bookLock)
        // The tag is set on every bind because row views are reused, and the click listener
        // decides by the tag, not by item.locked.
        if (item.locked) {
            lockView.tag = "lock"
            lockView.setImageDrawable(mContext.drawable(R.drawable.ic_lock_outline))
            lockView.setColorFilter(mContext.color(R.color.colorPrimary))
        } else {
            lockView.tag = "unLock"
            lockView.setImageDrawable(mContext.drawable(R.drawable.ic_lock_open))
            lockView.setColorFilter(Color.parseColor("#BEBEBE"))
        }
        lockView.setOnClickListener {
            // The "unLock" tag means the book is shown as unlocked, so this click locks it with no
            // password. The "lock" tag goes to the unlock path.
            if (lockView.tag != null && lockView.tag == "unLock") {
                lockBook(lockView, item)
                return@setOnClickListener
            }
            // A password is only asked for when unlocking. Locking never asks.
            if (Settings.pwdEnable) {
                pwdDialog = mContext.showPwdView(cancelAble = true) { pwd, pwdView, _ ->
                    when (pwd) {
                        // Only input equal to the stored password unlocks the book.
                        Settings.pwd -> {
                            unLockBook(lockView, item)
                            pwdDialog?.dismiss()
                        }
                        else -> {
                            // The dialog stays open for another try.
                            Toast.makeText(mContext, mContext.getString(R.string.pwd_incorrect_pls_input_again), Toast.LENGTH_SHORT).show()
                            pwdView.clearPassword();
                        }
                    }
                }
            } else {
                // With the password off, a click on a locked book unlocks it right away.
                unLockBook(lockView, item)
            }
        }
    }

    /**
     * Setting the tag to "lock" sends the next click down the unlock path. The flag is stored by
     * putting the whole book again.
     */
    private fun lockBook(view: ImageView, book: EBook) {

        view.tag = "lock";
        view.setImageDrawable(mContext.drawable(R.drawable.ic_lock_outline));
        view.setColorFilter(mContext.color(R.color.colorPrimary));
        book.locked = true
        mContext.boxStore().boxFor(book.javaClass).put(book);
    }

    /**
     * The mirror of lockBook: the tag, the grey icon and the false flag make the next click lock
     * the book again.
     */
    private fun unLockBook(view: ImageView, book: EBook) {
        view.tag = "unLock";
        view.setImageDrawable(mContext.drawable(R.drawable.ic_lock_open));
        view.setColorFilter(Color.parseColor("#BEBEBE"));
        book.locked = false
        mContext.boxStore().boxFor(book.javaClass).put(book);
    }


    companion object {
        /**
         * This order sets the which index that the long-press handler matches on.
         */
        val longClickItem = arrayOf("重命名", "上移", "下移", "删除")
    }
}
