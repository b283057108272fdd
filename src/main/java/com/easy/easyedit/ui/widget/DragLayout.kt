/*
 * Holds two children as a drawer: ViewDragHelper drags the second child sideways between 0 and
 * range, which is 70% of the width, while open() and close() jump there at once. Every position
 * change, whether dragged, settling or jumped, passes through moved(), which records mainLeft,
 * reports the open fraction and fires onOpen or onClose only when the status actually changes.
 * onLayout recomputes range and puts the content back at mainLeft. Touches go to the helper, and
 * computeScroll drives the settle animation that settle() starts.
 */
package com.easy.easyedit.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * A drawer: the first child is the menu behind, the second the content in front, which is
 * dragged to the right (or moved by [open]) to show the menu.
 */
class DragLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    enum class Status { OPEN, CLOSE, DRAG }

    interface DragListener {
        fun onOpen()
        fun onClose()
        fun onDrag(percent: Float)
    }

    private var listener: DragListener? = null
    private var range = 0
    private var mainLeft = 0
    /**
     * Read fresh on each use; with fewer than two children getChildAt returns null and this
     * non-null getter throws.
     */
    private val main: View get() = getChildAt(1)

    private val helper: ViewDragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child === main
        override fun getViewHorizontalDragRange(child: View) = range
        // Keeps the dragged content between closed (0) and fully open (range).
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = left.coerceIn(0, range)
        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) = moved(left)
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // a fling or a drag past half the range finishes the move on its side
            settle(xvel > 0 || (xvel == 0f && mainLeft > range / 2))
        }
    })

    private fun settle(open: Boolean) {
        helper.settleCapturedViewAt(if (open) range else 0, 0)
        ViewCompat.postInvalidateOnAnimation(this)
    }

    fun setDragListener(listener: DragListener) {
        this.listener = listener
    }

    /**
     * Derived from mainLeft alone: with width 1000, range is 700, so mainLeft 0 is CLOSE, 700 is
     * OPEN and 350 is DRAG.
     */
    fun getStatus() = when (mainLeft) {
        0 -> Status.CLOSE
        range -> Status.OPEN
        else -> Status.DRAG
    }

    fun open() = moveTo(range)

    fun close() = moveTo(0)

    private fun moveTo(left: Int) {
        // offsetLeftAndRight takes a delta, so the target minus the current left lands the view
        // exactly at left.
        main.offsetLeftAndRight(left - main.left)
        moved(left)
    }

    private fun moved(left: Int) {
        // The old status is taken before mainLeft changes, so onOpen and onClose fire once on
        // arrival rather than on every drag step.
        val old = getStatus()
        mainLeft = left
        listener?.apply {
            // Guards against dividing by zero before the first layout sets range; left 350 of
            // range 700 reports 0.5.
            onDrag(if (range == 0) 0f else left.toFloat() / range)
            if (old != getStatus()) when (getStatus()) {
                Status.OPEN -> onOpen()
                Status.CLOSE -> onClose()
                else -> {}
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Recomputed from the current width on every layout, so the open position follows size
        // changes.
        range = (width * 0.7f).toInt()
        // a new layout keeps the content where the drawer left it
        main.offsetLeftAndRight(mainLeft)
    }

    override fun computeScroll() {
        // continueSettling returns true while the settle started by settle() is still moving, so
        // another frame is requested until it ends.
        if (helper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = helper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        helper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming here, which the helper needs to
        // follow the drag.
        return true
    }
}
