// Stand-in for the Kotlin Android Extensions synthetic accessors of layout activity_edit.
package kotlinx.android.synthetic.main.activity_edit

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.easy.easyedit.R
import com.easy.easyedit.ui.widget.UndoEditText

/**
 * Each accessor calls findViewById again on every read; it keeps none of the per-activity view
 * cache that the Kotlin Android Extensions plugin's accessors use.
 */
val Activity.rootView: LinearLayout get() = findViewById(R.id.rootView)
val Activity.toolBarEdit: Toolbar get() = findViewById(R.id.toolBarEdit)
val Activity.scrollView: ScrollView get() = findViewById(R.id.scrollView)
val Activity.undoEditText: UndoEditText get() = findViewById(R.id.undoEditText)
val Activity.bottom_search_swap: LinearLayout get() = findViewById(R.id.bottom_search_swap)
val Activity.et_search_words: EditText get() = findViewById(R.id.et_search_words)
val Activity.et_swap_target: EditText get() = findViewById(R.id.et_swap_target)
val Activity.btn_search: Button get() = findViewById(R.id.btn_search)
val Activity.btn_previous: Button get() = findViewById(R.id.btn_previous)
val Activity.btn_next: Button get() = findViewById(R.id.btn_next)
val Activity.btn_close_search: Button get() = findViewById(R.id.btn_close_search)
val Activity.btn_swap_current: Button get() = findViewById(R.id.btn_swap_current)
val Activity.btn_swap_all: Button get() = findViewById(R.id.btn_swap_all)
val Activity.bottom_sheet: LinearLayout get() = findViewById(R.id.bottom_sheet)
val Activity.lan_switch: TextView get() = findViewById(R.id.lan_switch)
val Activity.doubleQuotes: TextView get() = findViewById(R.id.doubleQuotes)
val Activity.colon: TextView get() = findViewById(R.id.colon)
val Activity.exclamation: TextView get() = findViewById(R.id.exclamation)
val Activity.questionMark: TextView get() = findViewById(R.id.questionMark)
val Activity.comma: TextView get() = findViewById(R.id.comma)
val Activity.fullPoint: TextView get() = findViewById(R.id.fullPoint)
val Activity.bottom_menu: LinearLayout get() = findViewById(R.id.bottom_menu)
val Activity.status: View get() = findViewById(R.id.status)
val Activity.tv_today_count: TextView get() = findViewById(R.id.tv_today_count)
val Activity.tv_today_time: TextView get() = findViewById(R.id.tv_today_time)
