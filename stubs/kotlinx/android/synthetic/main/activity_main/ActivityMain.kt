// Stand-in for the Kotlin Android Extensions synthetic accessors of layout activity_main.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.easy.easyedit.R
import com.easy.easyedit.ui.widget.DragLayout

/**
 * Every read repeats findViewById; the plugin's own accessors cache views per activity.
 */
val Activity.dl: DragLayout get() = findViewById(R.id.dl)
val Activity.rlLeft: RelativeLayout get() = findViewById(R.id.rlLeft)
val Activity.ll_setting: LinearLayout get() = findViewById(R.id.ll_setting)
val Activity.ll_recycle: LinearLayout get() = findViewById(R.id.ll_recycle)
val Activity.ll_analytics: LinearLayout get() = findViewById(R.id.ll_analytics)
val Activity.toolBar: Toolbar get() = findViewById(R.id.toolBar)
val Activity.worksRecyclerView: RecyclerView get() = findViewById(R.id.worksRecyclerView)
val Activity.fabAddBook: View get() = findViewById(R.id.fabAddBook)
