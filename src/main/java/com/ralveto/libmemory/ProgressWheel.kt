/*
 * Draws a dark grey full ring, then a green arc over it, then the text centred in the view;
 * setting progress or the text invalidates the view, so it redraws.
 */
package com.ralveto.libmemory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring filled clockwise by [progress] degrees (0..360), with a line of text in its middle. */
class ProgressWheel(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var progress = 0
        set(value) { field = value; invalidate() }
    private var textLine1 = ""
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 24f }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textAlign = Paint.Align.CENTER; textSize = 48f }
    private val bounds = RectF()

    fun setTextLine1(value: String) {
        textLine1 = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The 16 px inset keeps the 24 px stroke inside the view, because half of the stroke, 12
        // px, falls outside the oval.
        bounds.set(16f, 16f, width - 16f, height - 16f)
        ring.color = Color.DKGRAY
        canvas.drawArc(bounds, 0f, 360f, false, ring)
        ring.color = Color.GREEN
        // The arc starts at -90, the top, and sweeps clockwise; a progress of 90 fills the
        // top-right quarter.
        canvas.drawArc(bounds, -90f, progress.toFloat(), false, ring)
        canvas.drawText(textLine1, width / 2f, height / 2f - (text.ascent() + text.descent()) / 2, text)
    }
}
