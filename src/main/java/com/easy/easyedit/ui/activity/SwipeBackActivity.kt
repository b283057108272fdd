package com.easy.easyedit.ui.activity

import android.view.MotionEvent

/**
 * Base of every sub-page: a swipe that starts at the left edge and ends a third of the screen
 * further right closes the page.
 */
abstract class SwipeBackActivity : BaseActivity() {

    private var startX = -1f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startX = if (ev.x < 24 * resources.displayMetrics.density) ev.x else -1f
            MotionEvent.ACTION_UP -> if (startX >= 0 && ev.x - startX > window.decorView.width / 3) {
                startX = -1f
                finish()
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
