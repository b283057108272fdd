/*
 * An expandable list adapter where volumes are the top-level rows and chapters are their
 * sub-items, both bound in convert according to item type. volumeItems tracks only the volume
 * entries, while mData also holds the chapter rows of expanded volumes. Volume rows toggle
 * expansion and hand their buttons to listener classes. Chapter rows open EditActivity with the
 * chapter id and the row's current index. saveChapter stores a new chapter and inserts it into the
 * visible list only when its volume is open.
 */
package com.easy.easyedit.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.easy.easyedit.R
import com.easy.easyedit.extension.sticky.StickyHeadContainer
import com.easy.easyedit.model.ChapterItem
import com.easy.easyedit.model.EChapter
import com.easy.easyedit.model.EVolume
import com.easy.easyedit.model.VolumeItem
import com.easy.easyedit.ui.activity.EditActivity
import com.easy.easyedit.util.boxFor

import org.jetbrains.anko.startActivity

import java.util.Date

class VolumeRecyclerAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Every entry handed in through init or setNewData is cast to VolumeItem, so those lists must
     * not contain chapters.
     */
    internal val volumeItems: MutableList<VolumeItem> = arrayListOf()

    //item长按菜单
    companion object {
        val longClickItem = arrayOf("重命名", "上移", "下移", "删除")
        const val TYPE_VOLUME = 10
        const val TYPE_CHAPTER = 11
    }

    init {
        volumeItems.addAll(data.map { it as VolumeItem })
        // BaseMultiItemQuickAdapter chooses each row's layout from the entity's itemType, so
        // entities must report one of these two constants.
        addItemType(TYPE_VOLUME, R.layout.item_volume)
        addItemType(TYPE_CHAPTER, R.layout.item_chapter);
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {

        // The listener is re-created on each bind, so a recycled view captures its current holder
        // and item.
        helper.itemView.setOnLongClickListener(
            VolumeLongClickListener(
                this,
                helper,
                item
            )
        )

        when (helper.itemViewType) {
            TYPE_VOLUME -> {
                fillVolumeData(helper.adapterPosition, item as VolumeItem, helper.itemView)
            }
            TYPE_CHAPTER -> {
                fillChapterData(helper.adapterPosition, item as ChapterItem, helper.itemView)
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun fillChapterData(position: Int, item: ChapterItem, itemView: View) {
        // The count below treats null content as 0; for example, content "ab c\n" gives 3.
        itemView.findViewById<TextView>(R.id.chapterTitle).text = item.chapter.title
        // Character count ignoring full-width spaces, spaces and line breaks
        itemView.findViewById<TextView>(R.id.chapterContentSize).text =
                (item.chapter.content?.replace("　", "")?.replace(" ", "")?.replace("\n", "")?.length ?: 0).toString() + "字"

        // The index is looked up when clicked, not at bind time, so it follows later inserts and
        // expansions.
        itemView.setOnClickListener {
            mContext.startActivity<EditActivity>(
                "chapterID" to item.chapter.id,
                "index" to mData.indexOf(item)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun fillVolumeData(position: Int, item: VolumeItem, itemView: View) {
        itemView.findViewById<TextView>(R.id.volumeTitle).text = item.volume.name
        itemView.findViewById<TextView>(R.id.chapterCount).text =
                (item.subItems?.size ?: 0).toString() + "章"

        val openTagIv = itemView.findViewById<ImageView>(R.id.openTag)
        openTagIv.setImageResource(if (item.isExpanded) R.drawable.ic_down else R.drawable.ic_right)

        // Views are recycled, so both branches set visibility explicitly; GONE removes an empty
        // description's space.
        val isEmpty = item.volume.description.isNullOrEmpty()
        itemView.findViewById<TextView>(R.id.volumeDesc)
                .run {
                    if (isEmpty) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        text = item.volume.description
                    }
                }


        itemView.setOnClickListener {
            // The position is captured at bind time, and false disables the expand/collapse
            // animation.
            if (item.isExpanded) collapse(position, false)
            else expand(position, false)
        }

        itemView.findViewById<ImageView>(R.id.addChapter)
            .setOnClickListener(VolumeItemClickListener(this, itemView, item, position))

        itemView.findViewById<ImageView>(R.id.editVolume)
            .setOnClickListener(VolumeItemOnClickListener(this, item, position))
    }

    internal fun saveChapter(position: Int, itemView: View?, item: VolumeItem) {
        val chapterTitle =
            itemView?.findViewById<EditText>(R.id.chapterTitle)?.text.toString()
        // A blank title shows a toast and saves nothing.
        if (chapterTitle.isEmpty()) {
            Toast.makeText(mContext, mContext.getString(R.string.title_is_empty), Toast.LENGTH_SHORT)
                .show()
            return
        }
        //存入db
        val chapter = EChapter(Date())
        chapter.book?.target = item.volume.book?.target
        chapter.volume?.target = item.volume
        chapter.title = chapterTitle
        // put returns the stored id, and 0 is taken as failure and leaves the UI untouched.
        val generatedChapterId = mContext.boxFor(EChapter::class.java).put(chapter)
        if (generatedChapterId == 0L) return
        //刷新UI
        val chapterItem = ChapterItem(chapter)
        // The chapter is added to the volume first, so subItems.size below already counts it.
        item.addSubItem(chapterItem)
        if (item.isExpanded) {//已经打开
            // Example: a volume at 2 with two old chapters (3 and 4) and no headers gives size 3,
            // so the new chapter goes in at 5.
            mData.add(position + item.subItems.size + headerLayoutCount, chapterItem)
        }
        // A full refresh also updates the volume row's chapter count.
        notifyDataSetChanged()

        // When the volume is collapsed, chapterItem is not in mData, so indexOf returns -1.
        mContext.startActivity<EditActivity>("chapterID" to generatedChapterId, "index" to mData.indexOf(chapterItem))
    }

    fun addNewData(volume: EVolume) {
        val item = VolumeItem(volume)
        // The volume is appended to both volumeItems and the adapter data so the two stay in step.
        volumeItems.add(item)
        addData(item)
    }

    override fun setNewData(data: MutableList<MultiItemEntity>?) {
        // Null data leaves volumeItems empty.
        volumeItems.clear()
        data?.map { volumeItems.add(it as VolumeItem) }
        super.setNewData(data)
    }

    fun stickDataCallback(container: StickyHeadContainer, pos: Int) {
        // The row at pos is bound into the sticky container's first child with the normal binding
        // code. An item that is neither type matches no branch.
        val item = getItem(pos)
        when (item) {
            is VolumeItem -> {
                fillVolumeData(pos, item, container.getChildAt(0))
            }
            is ChapterItem -> {
                fillChapterData(pos, item, container.getChildAt(0))
            }
        }
    }

}
