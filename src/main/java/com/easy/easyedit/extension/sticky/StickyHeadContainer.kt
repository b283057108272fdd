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
     * Shows the header of the row at position, moved up by offset pixels; binds only a new position.
     */
    fun show(position: Int, offset: Int) {
        if (position != dataPosition) {
            dataPosition = position
            dataCallback?.invoke(position)
        }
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
