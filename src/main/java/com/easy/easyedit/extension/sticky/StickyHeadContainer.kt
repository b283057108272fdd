package com.easy.easyedit.extension.sticky

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the header view that StickyItemDecoration pins above a RecyclerView. The data callback
 * binds the row at an adapter position into that view.
 */
class StickyHeadContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var dataCallback: ((position: Int) -> Unit)? = null

    // The adapter position bound last; -1 once the data may have changed.
    private var dataPosition = -1

    fun setDataCallback(callback: (position: Int) -> Unit) {
        dataCallback = callback
    }

    /**
     * Binds the row at position into the header, only a new position, and lays the header out at
     * the height that its new data gives, so that height can be used before the next layout pass.
     */
    fun bind(position: Int) {
        if (position == dataPosition) return
        dataPosition = position
        dataCallback?.invoke(position)
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout(left, top, right, top + measuredHeight)
    }

    /**
     * Shows the bound header, moved up by offset pixels.
     */
    fun show(offset: Int) {
        translationY = offset.toFloat()
        visibility = VISIBLE
    }

    fun hide() {
        visibility = INVISIBLE
    }

    /**
     * Makes the next show bind again.
     */
    fun reset() {
        dataPosition = -1
    }
}
