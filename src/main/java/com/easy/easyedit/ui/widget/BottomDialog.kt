package com.easy.easyedit.ui.widget

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.easy.easyedit.util.selectItemBackground
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.jetbrains.anko.dip

/**
 * A sheet at the bottom of the screen listing items, each a title beside its icon; a tap hands
 * the dialog and the item's index to [onItemClick].
 */
class BottomDialog(context: Context, items: Array<Pair<String, Int>>, onItemClick: (dialog: BottomDialog, index: Int) -> Unit) : BottomSheetDialog(context) {
    init {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        items.forEachIndexed { index, (title, icon) ->
            list.addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER_VERTICAL
                setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                compoundDrawablePadding = dip(16)
                setPadding(dip(16), dip(14), dip(16), dip(14))
                setBackgroundResource(context.selectItemBackground())
                setOnClickListener { onItemClick(this@BottomDialog, index) }
            })
        }
        setContentView(list)
    }
}
