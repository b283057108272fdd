/*
 * Opens a dialog for adding a chapter to the clicked volume. onClick builds an Appcompat alert
 * whose body is one EditText filled in with the next chapter number. Its title shows the
 * new-chapter string plus the volume name. The body layout is kept in a local var, so the confirm
 * button can pass it, with the row position and item, to the adapter's saveChapter, while cancel
 * only dismisses.
 */
package com.easy.easyedit.adapter

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

import com.easy.easyedit.R
import com.easy.easyedit.model.VolumeItem
import com.easy.easyedit.util.color
import com.easy.easyedit.util.selectToEnd

import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import org.jetbrains.anko.applyRecursively
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.customTitle
import org.jetbrains.anko.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class VolumeItemClickListener(
    private val adapter: VolumeRecyclerAdapter,
    private val itemView: View,
    private val item: VolumeItem,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val dialog = itemView.context.alert(Appcompat) {
            // Set while the builder runs customView, and read later by the confirm action.
            var customLayout: View? = null
            customView {
                customLayout = verticalLayout {
                    lparams {
                        width = matchParent
                        height = matchParent
                        horizontalPadding = dip(16)
                    }
                    ankoView({ AppCompatEditText(it) }, 0) {
                        id = R.id.chapterTitle
                        hint = "章节"
                        // The next chapter number is the sub-item count plus one: a volume with 2
                        // sub-items gets 第3章, and a null list counts as 0, which gives 第1章.
                        setText("第${(item.subItems?.size ?: 0) + 1}章")
                        selectToEnd()
                    }
                }.applyRecursively { view ->
                    if (view is EditText) {
                        view.width = matchParent
                        view.height = wrapContent
                        view.textColor = view.context.color(R.color.black)
                        view.textSize = 16F
                        view.maxLines = 1
                        view.ellipsize = TextUtils.TruncateAt.END
                    }
                }
            }
            // The title needs a non-null volume name, because the length check uses !! and throws
            // on null. For example, an 8-character name shows its first 5 characters plus "...".
            customTitle {
                textView {
                    width = matchParent
                    height = dip(48)
                    textSize = 18F
                    textColor = context.color(R.color.black)
                    // Volume names longer than six characters are cut to five plus "..."
                    text = "${context.getString(R.string.new_chapter)}(${
                        if (item.volume.name!!.length in 0..6) item.volume.name
                        else item.volume.name?.substring(0, 5) + "..."
                    })"
                    gravity = Gravity.CENTER
                }
            }
            positiveButton(R.string.confirm) {
                adapter.saveChapter(position, customLayout, item)
            }
            negativeButton(R.string.cancel) {
                it.dismiss()
            }
        }.build()
        // Stops a tap outside the dialog from closing it and losing the typed title.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

}
