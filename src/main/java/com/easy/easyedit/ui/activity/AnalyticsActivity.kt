/*
 * Shows a writing-statistics screen with two line charts covering the seven days that end today.
 * onInitView builds the seven date strings and queries the EAnalytics box once per date on its
 * created field. It collects a count series and a time series, using zero where no record matches.
 * Each series goes to its own chart method, which turns list positions into x values and labels
 * the x axis by date. Both methods then fix a non-interactive viewport, and they differ only in
 * target view, y scaling and axis name.
 */
package com.easy.easyedit.ui.activity

import android.os.Build
import android.os.Bundle

import com.easy.easyedit.R
import com.easy.easyedit.model.EAnalytics
import com.easy.easyedit.model.EAnalytics_
import com.easy.easyedit.util.addOrReduce
import com.easy.easyedit.util.boxFor
import com.easy.easyedit.util.color
import com.easy.easyedit.util.string

import kotlinx.android.synthetic.main.activity_analytics.*

import lecho.lib.hellocharts.model.Axis
import lecho.lib.hellocharts.model.AxisValue
import lecho.lib.hellocharts.model.Line
import lecho.lib.hellocharts.model.LineChartData
import lecho.lib.hellocharts.model.PointValue
import lecho.lib.hellocharts.model.Viewport

import java.util.Date

/**
 * ## 应用分析 ##
 */
class AnalyticsActivity : SwipeBackActivity() {

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_analytics)
    }

    /** 初始化界面操作 **/
    override fun onInitView() {
        setSupportActionBar(toolBar);
        supportActionBar?.title = "码字统计"
        toolBar.setNavigationOnClickListener {
            finish()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            toolBar.setPadding(0, getStatusBarHeight(), 0, 0)
        }

        // 最近 7 天的日期，以今天为基准
        val dateList = arrayListOf<String>()
        val date = Date()
        // Offsets run -6 through 0 in ascending order, so the list is oldest first and today is
        // last; list positions later become x values 0 to 6.
        for (i in -6..0) {
            dateList.add(date.addOrReduce(i).string("yyyy-MM-dd"))
        }

        val countList = arrayListOf<Pair<String,Long>>()
        val timeList = arrayListOf<Pair<String,Long>>()
        dateList.forEach { it ->
            val builder = boxFor(EAnalytics::class.java).query();
            // The match is on the exact formatted date string, so a record is found only if its
            // created value uses the same "yyyy-MM-dd" form.
            builder.equal(EAnalytics_.created, it);
            val result = builder.build().find()
            if (result.size > 0) {
                // Only the first matching record is read, and any others for that date are
                // ignored; null totals count as 0.
                countList.add(Pair(it, result[0].totalCount?: 0L))
                timeList.add(Pair(it, result[0].totalTime?: 0L))
            } else {
                countList.add(Pair(it, 0L))
                timeList.add(Pair(it, 0L))
            }
        }

        countChart(countList)
        timeChart(timeList)
    }

    /** Word Count Line Chart **/
    private fun countChart(areaArray: List<Pair<String, Long>>) {
        // The running index makes each point's x equal to its position in the list, which lines up
        // with the AxisValue positions built below.
        var i = 0
        val values = arrayListOf<PointValue>()
        areaArray.forEach {
            values.add(PointValue(i++.toFloat(), it.second.toFloat()))
        }
        val line = Line(values)
        line.setColor(color(R.color.colorPrimary))
        line.setHasPoints(true);
        line.setPointColor(color(R.color.colorAccent))

        lineChartCount.lineChartData = LineChartData().apply {
            val axisX = Axis().apply {
                val values = arrayListOf<AxisValue>()
                var i = 0
                areaArray.forEach {
                    values.add(AxisValue(i++.toFloat()).apply {
                        // Dropping the first five characters of a "yyyy-MM-dd" string leaves
                        // "MM-dd", the form named on the axis.
                        setLabel(it.first.substring(5))
                    })
                }
                setValues(values)
                setHasLines(true)
                setName("日期(MM-dd)")
                setTextSize(8)
            }
            setAxisXBottom(axisX)
            val axisY = Axis().apply {
                setHasLines(true)
                setTextSize(8)
                setName("字数")
            }
            setAxisYLeft(axisY)
            setLines(listOf(line))
        }

        //设置视窗大小
        val v = Viewport(0f, lineChartCount.maximumViewport.top + 10, 8f, 0f);

        lineChartCount.currentViewport = v

        // With interaction off, touch gestures cannot zoom or scroll away from the fixed viewport.
        lineChartCount.isInteractive = false
    }

    /** Time Line Chart **/
    private fun timeChart(areaArray: List<Pair<String, Long>>) {
        var i = 0
        val values = arrayListOf<PointValue>()
        areaArray.forEach {
            // Dividing by 60000 turns milliseconds into the minutes named on the y axis; for
            // example, 90000 becomes 1.5.
            values.add(PointValue(i++.toFloat(), it.second.toFloat() / 60000))
        }
        val line = Line(values)
        line.setColor(color(R.color.colorPrimary))
        line.setHasPoints(true);
        line.setPointColor(color(R.color.colorAccent))

        lineChartTime.lineChartData = LineChartData().apply {
            val axisX = Axis().apply {
                val values = arrayListOf<AxisValue>()
                var i = 0
                areaArray.forEach {
                    values.add(AxisValue(i++.toFloat()).apply {
                        setLabel(it.first.substring(5))
                    })
                }
                setValues(values)
                setHasLines(true)
                setName("日期(MM-dd)")
                setTextSize(8)
            }
            setAxisXBottom(axisX)
            val axisY = Axis().apply {
                setHasLines(true)
                setTextSize(8)
                setName("时间(分)")
            }
            setAxisYLeft(axisY)
            setLines(listOf(line))
        }

        //设置视窗大小
        val v = Viewport(0f, lineChartTime.maximumViewport.top + 10, 8f, 0f);

        lineChartTime.currentViewport = v

        lineChartTime.isInteractive = false
    }
}
