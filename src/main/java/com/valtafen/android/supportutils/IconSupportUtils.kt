/*
 * Maps weather and advisory key strings to drawable resource ids, and tints images shown in an
 * ImageView. Each lookup is an exact, case-sensitive string match inside one stateless object.
 * Callers pass the key as received and get back an R.drawable id to set on a view. Keys that do
 * not match fall through to a fixed default drawable instead of failing. setVectorTint is
 * independent of the lookups and can be applied after a returned vector is shown.
 */
package com.valtafen.android.supportutils

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.valtafen.android.R
import com.valtafen.android.supportutils.LogSupporter.wLog

object IconSupportUtils {

    /**
     * The color argument is a color resource id, not an ARGB value; ContextCompat.getColor
     * resolves it through the given context before it is used.
     */
    fun setVectorTint(color: Int, context: Context, view: ImageView){
        val tintColor = ContextCompat.getColor(context, color)
        // valueOf builds a list holding a single color, so the tint is the same in every view
        // state, such as pressed or disabled.
        val cs = ColorStateList.valueOf(tintColor)
        ImageViewCompat.setImageTintList(view, cs)
    }

    //Function that takes an icon string to return the resource file for that icon
    fun getAdvisoryIconResource(iconString: String): Int{
        // Because the match is exact, "Snow" falls to the else branch and returns the generic
        // ic_alert. Several keys share a drawable: "hot" and "heat" both give ic_hot_alert, and
        // "flood" and "flooding" both give ic_flood_alert. "MIA" gives ic_alert, the same result
        // as any unknown key.
        return when(iconString){
            "severe_tstorm" -> R.drawable.ic_severe_tstorm_alert
            "tornado" -> R.drawable.ic_tornado_alert
            "tsunami" -> R.drawable.ic_tsunami_alert
            "severe" -> R.drawable.ic_severe_tstorm_alert
            "sports" -> R.drawable.ic_hazy_sunshine_alert
            "hazy-sunshine" -> R.drawable.ic_hazy_sunshine_alert
            "350" -> R.drawable.ic_snow_alert
            "MIA" -> R.drawable.ic_alert
            "fog" -> R.drawable.ic_fog_alert
            "hot" -> R.drawable.ic_hot_alert
            "ice" -> R.drawable.ic_ice_alert
            "cold" -> R.drawable.ic_cold_alert
            "heat" -> R.drawable.ic_hot_alert
            "rain" -> R.drawable.ic_freezing_rain_alert
            "snow" -> R.drawable.ic_snow_alert
            "wind" -> R.drawable.ic_windy_alert
            "windy" -> R.drawable.ic_windy_alert
            "flood" -> R.drawable.ic_flood_alert
            "other" -> R.drawable.ic_hazy_sunshine_alert
            "sleet" -> R.drawable.ic_sleet_alert
            "freezing-rain" -> R.drawable.ic_freezing_rain_alert
            "tropical" -> R.drawable.ic_tsunami_alert
            "flooding" -> R.drawable.ic_flood_alert
            else -> R.drawable.ic_alert
        }
    }

    /**
     * The name does not affect the result, and every call returns ic_sleet_alert. The name only
     * reaches wLog, which writes nothing while LogSupporter.enableLogging is false.
     */
    fun getAdvisoryByNameIconResource(advisoryName: String): Int{
        wLog("advisory_name = $advisoryName")
        return  R.drawable.ic_sleet_alert
    }

    //Function to return the squared jpg resource based on an icon string
    fun iconNameToJpgImage(iconName: String): Int{
        // Keys join a code or condition with a _day or _night suffix. Some keys map to another
        // key's image, e.g. "191_day" gives square_190_day_1 and "251_day" gives square_250_day_1.
        // An unknown key, or a key in different case, also returns square_190_day_1, so a miss
        // cannot be told apart from a real "190_day" match.
        return when(iconName){
            "170_day" -> R.drawable.square_170_day_1
            "ice_night" -> R.drawable.square_ice_night_1
            "190_day" -> R.drawable.square_190_day_1
            "191_day" -> R.drawable.square_190_day_1
            "freezing_rain_night" -> R.drawable.square_freezing_rain_night_1
            "350_night" -> R.drawable.square_350_night_1
            "230_day" -> R.drawable.square_230_day_1
            "250_day" -> R.drawable.square_250_day_1
            "251_day" -> R.drawable.square_250_day_1
            "330_night" -> R.drawable.square_330_night_1
            "330_day" -> R.drawable.square_330_day_1
            "350_day" -> R.drawable.square_350_day_1
            "windy_day" -> R.drawable.square_windy_day_1
            "sleet_day" -> R.drawable.square_sleet_day_1
            "250_night" -> R.drawable.square_250_night_1
            "sleet_night" -> R.drawable.square_sleet_day_1
            "190_night" -> R.drawable.square_190_night_1
            "430_day" -> R.drawable.square_430_day_1
            "450_day" -> R.drawable.square_450_day_1
            "450_night" -> R.drawable.square_450_night_1
            "230_night" -> R.drawable.square_230_night_1
            "120_night" -> R.drawable.square_120_night_1
            "170_night" -> R.drawable.square_170_night_1
            "freezing_rain_day" -> R.drawable.square_freezing_rain_day_1
            "191_night" -> R.drawable.square_190_night_1
            "windy_night" -> R.drawable.square_windy_night_1
            "ice_day" -> R.drawable.square_ice_day_1
            "430_night" -> R.drawable.square_430_night_1
            "100_night" -> R.drawable.square_100_night_1
            "100_day" -> R.drawable.square_100_day_1
            "150_night" -> R.drawable.square_150_night_1
            "120_day" -> R.drawable.square_120_day_1
            "150_day" -> R.drawable.square_150_day_1
            else -> R.drawable.square_190_day_1
        }
    }

    //Function to determine which image to use based icon string value.
    fun iconNameToVectorIcon(iconName: String): Int{
        // This map covers keys that iconNameToJpgImage lacks, such as "171_day", "231_day" and
        // "331_day". Many night keys reuse the day vector; for example, "350_night" gives
        // vect_350_day. The else fallback, ic_flood_alert, is also what every ice, sleet, windy
        // and freezing_rain key returns, so the result alone does not tell those keys apart from
        // an unknown one.
        return when(iconName){
            "170_day" -> R.drawable.vect_170_day
            "171_day" -> R.drawable.vect_170_day
            "ice_night" -> R.drawable.ic_flood_alert
            "190_day" -> R.drawable.vect_190_day
            "191_day" -> R.drawable.vect_190_day
            "freezing_rain_night" -> R.drawable.ic_flood_alert
            "350_night" -> R.drawable.vect_350_day
            "230_day" -> R.drawable.vect_230_day
            "231_day" -> R.drawable.vect_231_day
            "250_day" -> R.drawable.vect_250_day
            "251_day" -> R.drawable.vect_250_day
            "330_night" -> R.drawable.vect_330_night
            "330_day" -> R.drawable.vect_330_day
            "331_day" -> R.drawable.vect_330_day
            "332_day" -> R.drawable.vect_330_day
            "350_day" -> R.drawable.vect_350_day
            "windy_day" -> R.drawable.ic_flood_alert
            "sleet_day" -> R.drawable.ic_flood_alert
            "250_night" -> R.drawable.vect_250_day
            "sleet_night" -> R.drawable.ic_flood_alert
            "190_night" -> R.drawable.vect_190_day
            "430_day" -> R.drawable.vect_430_day
            "431_day" -> R.drawable.vect_430_day
            "450_day" -> R.drawable.vect_450_day
            "450_night" -> R.drawable.vect_450_day
            "230_night" -> R.drawable.vect_230_night
            "120_night" -> R.drawable.vect_120_night
            "251_night" -> R.drawable.vect_250_day
            "170_night" -> R.drawable.vect_170_night
            "freezing_rain_day" -> R.drawable.ic_flood_alert
            "191_night" -> R.drawable.vect_190_day
            "windy_night" -> R.drawable.ic_flood_alert
            "ice_day" -> R.drawable.ic_flood_alert
            "430_night" -> R.drawable.vect_430_night
            "100_night" ->  R.drawable.vect_100_night
            "100_day" -> R.drawable.vect_100_day
            "150_night" -> R.drawable.vect_150_night
            "120_day" -> R.drawable.vect_120_day
            "171_night" -> R.drawable.vect_170_night
            "150_day" -> R.drawable.vect_150_day
            //Default Value if the value is not listed or found.
            else -> R.drawable.ic_flood_alert
        }
    }

}
