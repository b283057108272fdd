package com.easy.easyedit.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.easy.easyedit.R

/**
 * A corner badge: the accent colour fills the triangle of the top right corner and the text
 * runs along the slant. Lay it out square, in the corner it marks.
 */
class SlantedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.colorAccent) }
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(w, 0f)
        path.lineTo(w, height.toFloat())
        path.close()
        canvas.drawPath(path, paint)
        canvas.save()
        canvas.rotate(45f, w / 2, height / 2f)
        canvas.translate(0f, -height / 4f)
        super.onDraw(canvas)
        canvas.restore()
    }
}
