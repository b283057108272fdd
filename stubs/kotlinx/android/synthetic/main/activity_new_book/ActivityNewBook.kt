// Stand-in for the Kotlin Android Extensions synthetic accessors of layout activity_new_book.
package kotlinx.android.synthetic.main.activity_new_book

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.easy.easyedit.R

val Activity.toolBar: Toolbar get() = findViewById(R.id.toolBar)
val Activity.etBookName: EditText get() = findViewById(R.id.etBookName)
val Activity.etAuthor: EditText get() = findViewById(R.id.etAuthor)
