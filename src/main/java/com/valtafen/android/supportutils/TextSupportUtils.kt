package com.valtafen.android.supportutils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.content.res.ResourcesCompat
import com.valtafen.android.R

object TextSupportUtils {

    //Finds the largest text size (150 down to 30) at which the text fits the given width and height, returned in dp
    fun getOptimalTextSize(maxWidth: Double, maxHeight: Double, text: String, context: Context): Float {
        // Create a new text paint object to which I will apply the text size to get the width.
        val textFont = ResourcesCompat.getFont(context, R.font.gt_walsheim_pro_regular)!!
        // getFont is force-unwrapped, so a null font result throws here.
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.setColor(Color.BLACK)
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);


        textPaint.setTextSize(30F)
        textPaint.setTypeface(textFont)


        // Sizes are tried in pixels from largest to smallest, so the first one that fits the width
        // is the largest such size.
        for (textSize in 150 downTo 30) {
            // Assign the test size to the text paint object.
            textPaint.setTextSize(textSize.toFloat())

            // Get the bound of the text using the paint object that has had the text size applied to it.
            var mtWidth = textPaint.measureText(text)

            if (mtWidth <= maxWidth) {
                // We found the max text size that allows all the text to fit into the width of our view

                var textBounds = Rect()
                textPaint.getTextBounds(text, 0 , text.length, textBounds)
                var mtHeight = textBounds.height()



                //Only proceed if the height is less than the height available in the view.
                if(mtHeight <= maxHeight){
                    // Paint sizes are pixels, but the result is converted to dp: at density 2.0, a
                    // fitting size of 120 returns 60.
                    return toDp(textSize).toFloat()
                } else {

                    for (height in textSize downTo 30) {
                        textPaint.setTextSize(height.toFloat())
                        textPaint.getTextBounds(text, 0 , text.length, textBounds)

                        if (mtHeight <= maxHeight) return toDp(height).toFloat()

                    }

                }
            }
        }



        // Nothing fit even at 30, so the smallest size is returned, still converted to dp.
        return toDp(30).toFloat()
    }

    //Function that shortens the days of the weeks to Day of the Week 3 character abbreviations
    fun shrinkDayOfWeek(longDayOfWeek: String): String {

        var result = ""

        //Maps the lower-cased day name to its short form
        when(longDayOfWeek.lowercase()){
            "today", "this morning", "this afternoon" -> result  = "Tday"
            "sunday" -> result  = "Sun"
            "monday" -> result  = "Mon"
            "tuesday" -> result  = "Tue"
            "wednesday" -> result  = "Wed"
            "thursday" -> result  = "Thu"
            "friday" -> result  = "Fri"
            "saturday" -> result  = "Sat"
            else -> result  = longDayOfWeek
        }


        //Once finished return the result.
        return result
    }


    fun toDp(px: Int) : Int {
        // Integer truncation drops the fraction: 45 px at density 2.0 gives 22.
        return (px / Resources.getSystem().displayMetrics.density).toInt()
    }

    fun toPx(dp: Int): Int {
        // Truncates like toDp: 15 dp at density 1.5 gives 22.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    fun getDp(dp: Int): Int {
        return dp
    }

    fun getPx(px: Int): Int {
        return px
    }

}
