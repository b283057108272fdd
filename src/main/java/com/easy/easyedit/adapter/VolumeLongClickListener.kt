package com.easy.easyedit.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.easy.easyedit.util.list

internal class VolumeLongClickListener(val adapter: VolumeRecyclerAdapter, val holder: BaseViewHolder, val item: MultiItemEntity) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // volume rows get no long-click menu
        if (holder.itemViewType != VolumeRecyclerAdapter.TYPE_VOLUME) {
            // Shows the menu, whose choices MenuClickListener handles by index.
            adapter.mContext.list(VolumeRecyclerAdapter.longClickItem, MenuClickListener(this))
        }
        // Consumed, so lifting the finger does not also run the row's click.
        return true
    }

}
