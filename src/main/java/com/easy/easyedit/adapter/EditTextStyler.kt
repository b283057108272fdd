/*
 * Styles a view only when it is an EditText: full width, wrap-content height, black 16sp text on
 * one line, ending in an ellipsis when the text is too long.
 */
package com.easy.easyedit.adapter

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.easy.easyedit.R
import com.easy.easyedit.util.color
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

internal val EditTextStyler = { view: View ->
    if (view is EditText) {
        view.apply {
            width = matchParent
            height = wrapContent
            setTextColor(context.color(R.color.black))
            textSize = 16f
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
    }
}
