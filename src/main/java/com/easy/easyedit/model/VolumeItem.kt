package com.easy.easyedit.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.easy.easyedit.adapter.VolumeRecyclerAdapter

/**
 * A volume row of the book page; its sub-items are the ChapterItems of its chapters.
 */
class VolumeItem(var volume: EVolume) : AbstractExpandableItem<MultiItemEntity>(), MultiItemEntity {
    override fun getLevel() = 0

    override fun getItemType() = VolumeRecyclerAdapter.TYPE_VOLUME
}
