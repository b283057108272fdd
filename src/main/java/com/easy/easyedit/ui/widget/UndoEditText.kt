package com.easy.easyedit.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that records each change of its text, so that undo() and redo() step through
 * them; clear() forgets the history. Changes that leave the text as it was (span changes) are
 * not recorded.
 */
class UndoEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private class Edit(val start: Int, val before: String, val after: String)

    private val history = mutableListOf<Edit>()
    // Edits before this position are done; from it on they are undone and can be redone.
    private var position = 0
    private var isReplaying = false

    init {
        addTextChangedListener(object : TextWatcher {
            private var before = ""

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                before = s.subSequence(start, start + count).toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val after = s.subSequence(start, start + count).toString()
                if (isReplaying || after == this.before) return
                // A new edit drops the undone ones after it.
                while (history.size > position) history.removeAt(history.size - 1)
                history.add(Edit(start, this.before, after))
                position = history.size
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    fun undo() {
        if (position == 0) return
        val edit = history[--position]
        replay(edit.start, edit.after, edit.before)
    }

    fun redo() {
        if (position == history.size) return
        val edit = history[position++]
        replay(edit.start, edit.before, edit.after)
    }

    fun clear() {
        history.clear()
        position = 0
    }

    private fun replay(start: Int, remove: String, insert: String) {
        isReplaying = true
        text?.replace(start, start + remove.length, insert)
        isReplaying = false
        setSelection(start + insert.length)
    }
}
