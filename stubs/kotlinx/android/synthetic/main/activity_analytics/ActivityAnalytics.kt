// Stand-in for the Kotlin Android Extensions synthetic accessors of activity_analytics.xml.
package kotlinx.android.synthetic.main.activity_analytics

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.easy.easyedit.R
import lecho.lib.hellocharts.view.LineChartView

val Activity.toolBar: Toolbar get() = findViewById(R.id.toolBar)
val Activity.lineChartCount: LineChartView get() = findViewById(R.id.lineChartCount)
val Activity.lineChartTime: LineChartView get() = findViewById(R.id.lineChartTime)
