/*
 * Anko DSL builders that add an AutoFocusTextView or AppCompatEditText to a ViewManager with an
 * optional theme, plus a helper that places an EditText's cursor after its last character.
 */
package com.easy.easyedit.util

import android.view.ViewManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import com.easy.easyedit.ui.widget.AutoFocusTextView
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.autoFocusTextView(theme: Int = 0, init: AutoFocusTextView.() -> Unit) = ankoView({ AutoFocusTextView(it) }, theme) { init() }

inline fun ViewManager.appcompatEditText(theme: Int = 0, init: AppCompatEditText.() -> Unit) = ankoView({ AppCompatEditText(it) }, theme) { init() }

fun EditText.selectToEnd() = setSelection(text.length)
