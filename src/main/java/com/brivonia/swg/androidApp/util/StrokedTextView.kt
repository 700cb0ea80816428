/*
 * A text view that paints its text twice in each frame. It first fills the text in its own color,
 * then strokes it with a fixed width and outline color, then restores the original color. The
 * isDrawing flag is set for the length of onDraw and makes invalidate a no-op, so the color swaps
 * do not schedule another frame.
 */
package com.brivonia.swg.androidApp.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.brivonia.swg.androidApp.R

class StrokedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var isDrawing = false

    // setTextColor during onDraw would otherwise trigger a redraw loop
    override fun invalidate() {
        if (isDrawing) return
        super.invalidate()
    }

    private val strokeColor: Int = context.getColor(R.color.textBlack)
    /**
     * 1.5 dp; at a density of 2.0 this gives a 3 px outline.
     */
    private val strokeWidth: Float = resources.displayMetrics.density * 1.5f


    override fun onDraw(canvas: Canvas) {
        isDrawing = true

        // Resets the style that the previous frame's outline pass left as STROKE.
        paint.style = Paint.Style.FILL
        val textPaint = this.paint
        super.onDraw(canvas)
        // Read after the fill pass and before it is replaced by the outline color.
        val textColor = currentTextColor

        // Draw the stroke
        textPaint.style = Paint.Style.STROKE
        textPaint.strokeWidth = strokeWidth
        setTextColor(strokeColor)
        super.onDraw(canvas)

        // Restore the original text color
        setTextColor(textColor)

        isDrawing = false
    }

}
