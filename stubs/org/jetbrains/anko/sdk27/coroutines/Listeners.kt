// Stand-in for Anko's sdk27-coroutines listeners (org.jetbrains.anko.sdk27.coroutines): replaces
// textChangedListener, whose init block registers the handlers of a TextWatcher. Handlers here are
// plain functions run on the calling (main) thread.
package org.jetbrains.anko.sdk27.coroutines

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

fun TextView.textChangedListener(init: __TextWatcher.() -> Unit) {
    addTextChangedListener(__TextWatcher().apply(init))
}

class __TextWatcher : TextWatcher {
    private var onChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var afterChanged: ((Editable?) -> Unit)? = null

    fun onTextChanged(listener: (text: CharSequence?, start: Int, before: Int, count: Int) -> Unit) {
        onChanged = listener
    }

    fun afterTextChanged(listener: (text: Editable?) -> Unit) {
        afterChanged = listener
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onChanged?.invoke(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        afterChanged?.invoke(s)
    }
}
