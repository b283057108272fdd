/*
 * Binds a list of EBookExt records to expandable rows and lets the user edit, reorder and delete
 * them in place. convert fills each row's title, description and content, then wires the row's
 * header: a tap shows or hides the content, and a long press opens a four-item menu. Edits go
 * through Anko alert dialogs whose confirm handlers copy the typed text into the item, store it
 * with put on the box from boxFor, and refresh the row. Moves swap entries in the adapter's data
 * list, after first passing both entities to the context's swap. Deletion flags the item as
 * recycled and stores an ERecycle record in one transaction, then removes the row.
 */
package com.easy.easyedit.adapter

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easy.easyedit.R
import com.easy.easyedit.model.EBookExt
import com.easy.easyedit.model.ERecycle
import com.easy.easyedit.util.appcompatEditText
import com.easy.easyedit.util.boxFor
import com.easy.easyedit.util.boxStore
import com.easy.easyedit.util.color
import com.easy.easyedit.util.list
import com.easy.easyedit.util.selectToEnd
import com.easy.easyedit.util.swap
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import org.jetbrains.anko.applyRecursively
import org.jetbrains.anko.customTitle
import org.jetbrains.anko.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import java.util.Collections
import java.util.Date

/**
 * The list passed in becomes the adapter's data, which the move and delete actions below reorder
 * and shrink in place.
 */
class BookExtRecyclerAdapter(data: List<EBookExt>) :
    BaseQuickAdapter<EBookExt, BaseViewHolder>(R.layout.item_book_extension, data) {

    /**
     * Menu labels for a long press are rename, move up, move down and delete. The index of the
     * chosen label selects the matching branch, 0 to 3, of the when in convert.
     */
    companion object {
        val longClickItem = arrayOf("重命名", "上移", "下移", "删除")
    }

    override fun convert(helper: BaseViewHolder, item: EBookExt) {
        // Holders are recycled, so both branches must run on every bind. An item without a
        // description gets a zero-height description view, and the else branch restores the height
        // for the next item that has one.
        if (item.description.isNullOrEmpty()) {
            (helper.getView<TextView>(R.id.extDesc))
                .layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                0F
            )
        } else {
            // This sets the existing params object instead of replacing it, so it also undoes the
            // zero height set above if this holder last showed an item with no description.
            helper.getView<TextView>(R.id.extDesc).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        helper.setText(R.id.extTitle, item.title)
        helper.setText(R.id.extDesc, item.description)
        // An empty or null content shows the "tap to edit content" prompt instead of a blank area,
        // which leaves the user something to tap.
        helper.setText(
            R.id.extContent,
            if (item.content.isNullOrEmpty()) "点击编辑内容" else item.content
        )
        // Tapping the content opens an editor prefilled with the current content. Confirming
        // stores the new text and updates only this row's content view.
        helper.getView<TextView>(R.id.extContent).setOnClickListener {
            mContext.alert(Appcompat) {
                // This is declared outside customView so that the confirm handler, which runs
                // after the layout is built, can read the text the user typed.
                var etContent: EditText? = null
                customView {
                    verticalLayout {
                        layoutParams = with(LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )) {
                            this.width = ViewGroup.LayoutParams.MATCH_PARENT
                            this.height = ViewGroup.LayoutParams.MATCH_PARENT
                            this
                        }
                        setPadding(dip(16), 0, dip(16), 0)
                        // The editor reuses the extTitle id only within this dialog's own layout.
                        etContent = appcompatEditText {
                            id = R.id.extTitle
                            hint = "输入内容..."
                        }
                        // The editor is prefilled only when content exists, so an empty item shows
                        // the hint. selectToEnd is then called so typing continues after the
                        // existing text.
                        if (!item.content.isNullOrEmpty()) {
                            etContent?.setText(item.content)
                            etContent?.selectToEnd()
                        }
                    }.applyRecursively { view ->
                        with(view) {
                            // applyRecursively visits every view in the layout, so this styling
                            // reaches each EditText. Each one becomes full width and 96dp tall,
                            // with text starting at the top and no underline background.
                            if (this is EditText) {
                                width = ViewGroup.LayoutParams.MATCH_PARENT
                                height = dip(96)
                                textColor = mContext.color(R.color.black)
                                textSize = 16F
                                gravity = Gravity.TOP
                                background = null
                            }
                        }
                    }
                }
                customTitle {
                    textView {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = dip(48)
                        textSize = 18F
                        textColor = mContext.color(R.color.black)
                        textResource = R.string.edit_ext
                        gravity = Gravity.CENTER
                    }
                }
                positiveButton(R.string.confirm) {
                    // The whole text is taken as the new content, so clearing the field stores an
                    // empty string, and the row then falls back to the prompt text.
                    item.content = etContent?.text.toString()
                    mContext.boxFor(EBookExt::class.java).put(item)
                    helper.setText(
                        R.id.extContent,
                        if (item.content.isNullOrEmpty()) "点击编辑内容" else item.content
                    )
                }
                negativeButton(R.string.cancel) {
                    it.dismiss()
                }
            }.build().apply {
                // The dialog is built before it is shown so that taps outside it can be disabled
                // first, which keeps a stray touch from discarding an edit.
                setCanceledOnTouchOutside(false)
                show()
            }
        }
        val contentView = helper.getView<TextView>(R.id.extContent)
        val openTag = helper.getView<ImageView>(R.id.openTag)
        // The item root's first child acts as the header. Both the tap and long-press handlers
        // attach there, so taps on the content view do not reach them.
        with((helper.itemView as ViewGroup).getChildAt(0)) {
            // toggles the content area of the item
            setOnClickListener {
                if (contentView.visibility == View.GONE) {
                    contentView.visibility = View.VISIBLE
                    openTag.setImageResource(R.drawable.ic_down)
                    // Alongside the arrow icon, the tag records the state as "OPEN" or "CLOSE" for
                    // any code that reads it.
                    openTag.tag = "OPEN"
                } else {
                    contentView.visibility = View.GONE
                    openTag.setImageResource(R.drawable.ic_right)
                    openTag.tag = "CLOSE"
                }
            }
            setOnLongClickListener {
                // list shows the labels from longClickItem, and its callback receives the index of
                // the chosen label.
                mContext.list(longClickItem) { _, i ->
                    when (i) {
                        0 -> {
                            mContext.alert(Appcompat) {
                                // Both fields are captured for the confirm handler and assigned
                                // while the layout is built. The title field has its cursor moved
                                // to the end, and the description field is only prefilled.
                                var evTitle: EditText? = null
                                var evDescription: EditText? = null
                                customView {
                                    verticalLayout {
                                        layoutParams = with(LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        )) {
                                            this.width = ViewGroup.LayoutParams.MATCH_PARENT
                                            this.height = ViewGroup.LayoutParams.MATCH_PARENT
                                            this
                                        }
                                        setPadding(dip(16), 0, dip(16), 0)
                                        evTitle = appcompatEditText {
                                            id = R.id.extTitle
                                            hint = "名称(作品相关)"
                                            setText(item.title)
                                            selectToEnd()
                                        }
                                        evDescription = appcompatEditText {
                                            id = R.id.extDesc
                                            hint = "简介"
                                            setText(item.description)
                                        }
                                    }.applyRecursively {
                                        with(it) {
                                            // Each field is limited to one line with an ellipsis,
                                            // so a long title or description stays on a single row
                                            // in the dialog.
                                            if (this is EditText) {
                                                width = ViewGroup.LayoutParams.MATCH_PARENT
                                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                                                textSize = 16F
                                                maxLines = 1
                                                ellipsize = TextUtils.TruncateAt.END
                                                textColor = mContext.color(R.color.black)
                                            }
                                        }
                                    }
                                }
                                customTitle {
                                    textView {
                                        width = ViewGroup.LayoutParams.MATCH_PARENT
                                        height = dip(48)
                                        textSize = 18F
                                        textColor = mContext.color(R.color.black)
                                        textResource = R.string.new_ext
                                        gravity = Gravity.CENTER
                                    }
                                }
                                // The title and description are overwritten with the field text,
                                // even when it is unchanged. modify is then called before the item
                                // is stored.
                                positiveButton(R.string.confirm) {
                                    item.title = evTitle?.text.toString()
                                    item.description = evDescription?.text.toString()
                                    item.modify()
                                    mContext.boxFor(EBookExt::class.java).put(item)
                                    // This rebinds the whole row instead of setting texts
                                    // directly, so convert runs again and collapses or expands the
                                    // description view for the new value.
                                    notifyItemChanged(helper.adapterPosition)
                                }
                                negativeButton(R.string.cancel) {
                                    it.dismiss()
                                }
                            }.build().apply {
                                setCanceledOnTouchOutside(false)
                                show()
                            }
                        }
                        1 -> {
                            // Position 0 cannot move up, so only a toast is shown and nothing is
                            // swapped.
                            if (helper.adapterPosition == 0) {
                                Toast.makeText(mContext, "已经是第一项了", Toast.LENGTH_SHORT).show()
                            } else {
                                // Both entities are read from data before Collections.swap
                                // reorders the list. For a row at position 3, swap therefore gets
                                // the items currently at 3 and 2, and then the list entries at 3
                                // and 2 trade places.
                                mContext.swap(data[helper.adapterPosition], data[helper.adapterPosition - 1])
                                Collections.swap(data, helper.adapterPosition, helper.adapterPosition - 1)
                                // notifyItemMoved comes after the data swap, so the RecyclerView
                                // animates the row into a slot that already holds the matching
                                // entry.
                                notifyItemMoved(
                                    helper.adapterPosition,
                                    helper.adapterPosition - 1
                                )
                            }
                        }
                        2 -> {
                            // The last position, data.size - 1, cannot move down. With 5 items, a
                            // long press on index 4 only shows the toast.
                            if (helper.adapterPosition == data.size - 1) {
                                Toast.makeText(mContext, "已经是最后一项了", Toast.LENGTH_SHORT).show()
                            } else {
                                mContext.swap(data[helper.adapterPosition], data[helper.adapterPosition + 1])
                                Collections.swap(data, helper.adapterPosition, helper.adapterPosition + 1)
                                notifyItemMoved(
                                    helper.adapterPosition,
                                    helper.adapterPosition + 1
                                )
                            }
                        }
                        3 -> {
                            mContext.alert(Appcompat) {
                                positiveButton(R.string.confirm) {
                                    // mark the item as recycled and add a recycle bin entry in one transaction
                                    mContext.boxStore().runInTx {
                                        item.recycled = true
                                        mContext.boxFor(EBookExt::class.java).put(item)
                                        // The record holds the current time, the constant 4L and
                                        // the item's id. The id comes from the item's earlier put,
                                        // so it already refers to the stored row.
                                        val recycle = ERecycle(Date(), 4L, item.id)
                                        mContext.boxFor(ERecycle::class.java).put(recycle)
                                    }
                                    // The row is removed only after the transaction block returns,
                                    // so the list changes after the database writes are done.
                                    remove(helper.adapterPosition)
                                }
                                negativeButton(R.string.cancel) {
                                    it.dismiss()
                                }
                                // This confirmation dialog is shown directly, without the
                                // outside-touch setting used by the editors. Deletion happens only
                                // through the confirm button.
                                titleResource = R.string.tips
                                message = "确定删除么?"
                            }.show()
                        }
                    }
                }
                // Consumed, so lifting the finger does not also run the header's click.
                true
            }
        }
    }

}
