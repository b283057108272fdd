package com.easy.easyedit.extension.sticky

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

/**
 * Pins, in container, the header of the row of type headType at or above the first visible row;
 * the next such row pushes it up as it reaches it.
 */
class StickyItemDecoration(private val container: StickyHeadContainer, private val headType: Int) :
    RecyclerView.ItemDecoration() {

    private var adapter: RecyclerView.Adapter<*>? = null

    // Any change of the data may change what the pinned position holds.
    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = container.reset()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = container.reset()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = container.reset()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = container.reset()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = container.reset()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        if (adapter !== this.adapter) {
            this.adapter?.unregisterAdapterDataObserver(observer)
            adapter.registerAdapterDataObserver(observer)
            this.adapter = adapter
            container.reset()
        }
        val first = parent.getChildAt(0)?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        var head = first
        while (head >= 0 && adapter.getItemViewType(head) != headType) head--
        if (head < 0) {
            container.hide()
            return
        }
        container.bind(head)
        var offset = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == headType) {
                offset = minOf(0, child.top - container.height)
                break
            }
        }
        container.show(offset)
    }
}
