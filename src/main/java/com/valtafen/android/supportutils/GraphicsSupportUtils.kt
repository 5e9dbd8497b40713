package com.valtafen.android.supportutils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object GraphicsSupportUtils {

    /**
     * Lays the view out as a square of size pixels and draws it into a new bitmap of that size.
     */
    fun getBitmapFromView(view: View, size: Float): Bitmap {
        val sizePx = size.toInt()
        val spec = View.MeasureSpec.makeMeasureSpec(sizePx, View.MeasureSpec.EXACTLY)
        view.measure(spec, spec)
        view.layout(0, 0, sizePx, sizePx)
        val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
