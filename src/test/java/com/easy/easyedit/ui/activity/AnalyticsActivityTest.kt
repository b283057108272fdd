/*
 * Seeds daily analytics records, opens the analytics page through the main page's button, and
 * checks the points of the count and time charts over the last seven days.
 */
package com.easy.easyedit.ui.activity

import android.view.View
import com.easy.easyedit.R
import com.easy.easyedit.StoreRule
import com.easy.easyedit.model.EAnalytics
import com.easy.easyedit.util.addOrReduce
import com.easy.easyedit.util.boxFor
import com.easy.easyedit.util.string
import kotlinx.android.synthetic.main.activity_analytics.lineChartCount
import kotlinx.android.synthetic.main.activity_analytics.lineChartTime
import lecho.lib.hellocharts.view.LineChartView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AnalyticsActivityTest {
    @get:Rule
    val store = StoreRule()

    /**
     * Each record is keyed by its day as yyyy-MM-dd, so daysAgo 0 is today and 3 is three days
     * back.
     */
    private fun record(daysAgo: Int, count: Long, time: Long) = RuntimeEnvironment.getApplication().boxFor<EAnalytics>()
        .put(EAnalytics(Date().addOrReduce(-daysAgo).string("yyyy-MM-dd")).apply { totalCount = count; totalTime = time })

    private fun LineChartView.ys() = lineChartData.lines.single().values.map { it.y }

    @Test
    fun drawerOpensTheLastSevenDaysCountAndMinutesWithZeroForDaysWithoutRecord() {
        record(0, 300, 120_000)
        record(3, 50, 90_000)
        // Seven days ago lies just outside the window of today and the six days before it, so 999
        // must not show up.
        record(7, 999, 999_000)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<View>(R.id.ll_analytics).performClick()
        val a = Robolectric.buildActivity(AnalyticsActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()

        // Points run from oldest to newest: three days ago is index 3 and today is index 6; days
        // without a record plot 0.
        assertEquals(listOf(0f, 0f, 0f, 50f, 0f, 0f, 300f), a.lineChartCount.ys())
        // Time is plotted in minutes: 90000 ms gives 1.5 and 120000 ms gives 2.
        assertEquals(listOf(0f, 0f, 0f, 1.5f, 0f, 0f, 2f), a.lineChartTime.ys())
        // The last x-axis label is today's date as MM-dd.
        assertEquals(Date().string("MM-dd"), a.lineChartCount.lineChartData.axisXBottom.values.last().labelAsChars.concatToString())
        main.destroy()
    }
}
