// Stand-in for the Kotlin Android Extensions synthetic accessors of layout dialog_edit_book.
package kotlinx.android.synthetic.main.dialog_edit_book.view

import android.view.View
import android.widget.EditText
import com.easy.easyedit.R

val View.editText: EditText get() = findViewById(R.id.editText)
