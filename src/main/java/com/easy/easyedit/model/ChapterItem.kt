package com.easy.easyedit.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.easy.easyedit.adapter.VolumeRecyclerAdapter

/**
 * A chapter row under its VolumeItem.
 */
class ChapterItem(var chapter: EChapter) : MultiItemEntity {
    override fun getItemType() = VolumeRecyclerAdapter.TYPE_CHAPTER
}
