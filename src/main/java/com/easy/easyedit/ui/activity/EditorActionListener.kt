package com.easy.easyedit.ui.activity

import android.view.KeyEvent
import android.widget.TextView

/**
 * Enter in the editor starts a new paragraph indented by two full-width spaces, as formatText
 * lays paragraphs out; a selection is replaced. Enter reaches the listener on key down and again
 * on key up: only the down (or an IME action, which has no event) inserts; both are consumed.
 */
class EditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (event == null || event.action == KeyEvent.ACTION_DOWN) {
            val start = minOf(v.selectionStart, v.selectionEnd).coerceAtLeast(0)
            v.editableText.replace(start, maxOf(v.selectionEnd, start), "\n　　")
        }
        return true
    }
}
