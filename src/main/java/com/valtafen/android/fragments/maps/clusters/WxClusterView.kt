package com.valtafen.android.fragments.maps.clusters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * A map bubble: a disc coloured by dataType with value and label written across it, e.g. "72°"
 * for a temperature or "5 Storms" for a storm cluster badge. Drawn to a bitmap for its marker.
 */
class WxClusterView(context: Context?, private val dataType: String, private val value: String, private val label: String) : View(context) {

    private val discPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    override fun onDraw(canvas: Canvas) {
        discPaint.color = when (dataType) {
            "temperature" -> Color.rgb(214, 96, 20)
            "rainfall" -> Color.rgb(25, 100, 200)
            "snowfall" -> Color.rgb(110, 80, 190)
            else -> Color.rgb(190, 20, 30)
        }
        val radius = minOf(width, height) / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius, discPaint)
        val text = value + label
        // The text is shrunk until it fits across the disc.
        textPaint.textSize = radius * 0.8f
        if (text != "") textPaint.textSize *= minOf(1f, radius * 1.6f / textPaint.measureText(text))
        canvas.drawText(text, width / 2f, height / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }
}
