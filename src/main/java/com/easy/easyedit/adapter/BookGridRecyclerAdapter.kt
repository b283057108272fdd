/*
 * Binds each EBook to a grid cell and drives the per-book actions from a long-press menu. The cell
 * layout is picked once the adapter is attached, from the grid's span count. convert fills in the
 * title, the cover and an optional word count that is worked out off the main thread. Moving a
 * book up or down calls swap on the context, swaps the adapter's list and animates the move.
 * Deleting flags the book as recycled and writes an ERecycle entry in one transaction, then drops
 * the row.
 */
package com.easy.easyedit.adapter

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.easy.easyedit.ui.widget.SlantedTextView
import com.easy.easyedit.util.TxtUtil
import com.easy.easyedit.util.boxFor
import com.easy.easyedit.util.boxStore
import com.easy.easyedit.util.list
import com.easy.easyedit.util.swap
import io.objectbox.kotlin.query
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread
import java.util.Collections
import java.util.Date

class BookGridRecyclerAdapter(data: MutableList<EBook>?) :
    BaseQuickAdapter<EBook, BaseViewHolder>(R.layout.item_book_grid_3, data) {

  companion object {
    /**
     * Each menu index here is matched by the branch with the same number in the long-press
     * handler, so the two must stay in the same order.
     */
    val longClickItem =
        arrayOf("重命名", "上移", "下移", "删除", "导出TXT", "导出作品相关", "详细信息")
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    val manager = recyclerView.layoutManager as GridLayoutManager
    val spanCount = manager.spanCount
    // Only a span count of 4 switches to the four-column layout; every other count keeps the
    // layout passed to the constructor.
    if (spanCount == 4) {
      mLayoutResId = R.layout.item_book_grid_4
    }
  }

  override fun convert(helper: BaseViewHolder, item: EBook) {
    helper.setText(R.id.title, item.name)
    //异步更新统计信息
    if (Settings.isShowCount) {
      // The query and counting run off the main thread, and only the finished total is posted back
      // to the UI.
      doAsync {
        var wordCount = 0
        mContext.boxFor(EChapter::class.java).query {
          equal(EChapter_.bookId, item.id)
        }.forEach {
          wordCount = wordCount +
              (it.content?.replace("　", "")
                  ?.replace(" ", "")
                  ?.replace("\n", "")?.length ?: 0)
        }
        uiThread {
          // The cell may show another book by now: that book's own bind fills it.
          if (getItem(helper.adapterPosition) !== item) return@uiThread
          helper.getView<SlantedTextView>(R.id.count).setText("$wordCount 字")
        }
      }
    } else {
      // When counting is off, the badge is hidden rather than left empty.
      helper.getView<SlantedTextView>(R.id.count).visibility = View.GONE
    }
    Glide.with(helper.getView<View>(R.id.bookItem).context)
        .load(R.drawable.book)
        .apply(RequestOptions().centerCrop().placeholder(R.drawable.book).error(R.drawable.book))
        .into(helper.getView<ImageView>(R.id.imageView))
    helper.getView<View>(R.id.bookItem).setOnClickListener {
      it.context.startActivity<BookActivity>("bookID" to item.id)
    }
    helper.itemView.setOnLongClickListener {
      mContext.list(longClickItem) { _, pos ->
        when (pos) {
          0 -> mContext.startActivity<NewBookActivity>(
              "bookID" to item.id)
          1 -> {
            // The first position has nothing above it, so the move stops with a toast.
            if (helper.adapterPosition == 0) {
              Toast.makeText(mContext, "已经是第一项了", Toast.LENGTH_SHORT).show()
              return@list
            }
            data[helper.adapterPosition].apply {
              // For a book at position 3, the data swap is applied to positions 3 and 2 and the
              // view is told of a move from 3 to 2.
              val fromPosition = helper.adapterPosition
              mContext.swap(this, data[helper.adapterPosition - 1])
              Collections.swap(data, helper.adapterPosition, helper.adapterPosition - 1)
              notifyItemMoved(fromPosition, fromPosition - 1)
            }
          }
          2 -> {
            // The last index is size minus one, and a book there cannot move down.
            if (helper.adapterPosition == data.size - 1) {
              Toast.makeText(mContext, "已经是最后一项了", Toast.LENGTH_SHORT).show()
              return@list
            }
            data[helper.adapterPosition].apply {
              val fromPosition = helper.adapterPosition
              mContext.swap(this, data[helper.adapterPosition + 1])
              Collections.swap(data, helper.adapterPosition, helper.adapterPosition + 1)
              notifyItemMoved(fromPosition, fromPosition + 1)
            }
          }
          3 -> {
            // Locked books are refused before any confirmation dialog is shown.
            if (item.locked) {
              Toast.makeText(mContext, "操作失败,请先解锁!", Toast.LENGTH_SHORT).show()
              return@list
            }
            mContext.alert(Appcompat) {
              titleResource = R.string.tips
              message = "确定删除么?"
              positiveButton(R.string.confirm) {
                // Running both writes in one transaction keeps the recycled flag and its ERecycle
                // record together.
                mContext.boxStore().runInTx {
                  // 避免加载较多数据 直接更新
                  item.recycled = true
                  mContext.boxFor(EBook::class.java).put(item)
                  val eRecycle = ERecycle(Date(), 1, item.id)
                  mContext.boxFor(ERecycle::class.java).put(eRecycle)
                  //记录此次删除操作
                }
                // The row is removed from the adapter only after the transaction; the book itself
                // stays in the box, marked recycled.
                remove(helper.adapterPosition)
              }
              negativeButton(R.string.cancel) { v ->
                v.dismiss()
              }
            }.show()
          }
          4 -> TxtUtil.saveBook(mContext, item.id)
          5 -> TxtUtil.saveBookExt(mContext, item.id)
          6 -> mContext.list(arrayOf("￣▽￣ 我也不知道要显示啥"))
        }
      }
      // Returning true marks the long press as handled.
      true
    }
  }
}
