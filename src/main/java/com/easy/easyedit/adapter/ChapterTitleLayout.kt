/*
 * An Anko DSL builder that, when invoked on a ViewManager, adds a padded vertical layout holding
 * one edit field prefilled with the chapter's title. A second, recursive pass over the built tree
 * then styles that field as a single-line black input.
 */
package com.easy.easyedit.adapter

import android.text.TextUtils
import android.view.ViewManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.easy.easyedit.R
import com.easy.easyedit.model.ChapterItem
import com.easy.easyedit.util.color
import com.easy.easyedit.util.selectToEnd

import kotlin.jvm.internal.Ref

import org.jetbrains.anko.applyRecursively
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Builds the chapter title editor and stores its EditText in etChapterTitle so the caller can read
 * it afterwards. item must be a ChapterItem, or the cast in setText throws.
 */
internal class ChapterTitleLayout(val item: MultiItemEntity, val etChapterTitle: Ref.ObjectRef<EditText?>) :
    Function1<ViewManager, Unit> {
    override fun invoke(receiver: ViewManager) {
        receiver.verticalLayout {
            // The params start as wrap_content but both sizes are overwritten with matchParent
            // before being assigned, so the container fills its parent.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.width = matchParent
            params.height = matchParent
            setPadding(dip(16), 0, dip(16), 0)
            layoutParams = params
            // ankoView adds the new view to this layout and returns it, and writing it into the
            // Ref is how the caller reaches the field after invoke returns.
            etChapterTitle.element = ankoView({ AppCompatEditText(it) }, theme = 0) {
                id = R.id.chapterTitle
                hint = "章节"
                setText((item as ChapterItem).chapter.title)
                // The text is set before selectToEnd runs, so the selection is applied to the
                // prefilled title.
                selectToEnd()
            }
        }.applyRecursively { view ->
            when (view) {
                is EditText -> {
                    // applyRecursively visits the layout and every descendant, but only EditText
                    // matches, so the LinearLayout keeps its own size. maxLines 1 with END
                    // ellipsizing keeps long titles on one line.
                    view.run {
                        width = matchParent
                        height = wrapContent
                        textColor = context.color(R.color.black)
                        textSize = 16f
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    }
                }
            }
        }
    }
}
