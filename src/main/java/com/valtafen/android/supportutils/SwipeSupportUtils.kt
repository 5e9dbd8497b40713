package com.valtafen.android.supportutils

import android.content.res.Resources
import com.valtafen.android.supportutils.LogSupporter.wLog

object SwipeSupportUtils {

    /**
     * These are read once, from system display metrics, when the object is first used; later size
     * changes such as rotation are not picked up.
     */
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    private val screenHeight = Resources.getSystem().displayMetrics.heightPixels
    //The larger this number is the more sensitive the swipe becomes to a change in a different direction.

    private val ratioThreshold = 10
    //I.e. this number is the threshold between the x ratio change percentage and the y ratio change percentage

    fun isSwipeLeft(xStart: Float, xFinish: Float, yStart: Float, yFinish: Float): Boolean {

        //Perform similar logic as being performed in swipe-up however for left/right as opposed to up/down
        var xChange = xFinish - xStart
        var yChange = yFinish - yStart

        var absXChange = if(xChange < 0F) xChange*-1 else xChange
        var absYChange = if(yChange < 0) yChange*-1 else yChange

        // Each movement is scaled to its own screen dimension, so the comparison does not depend
        // on screen shape. On 1080x1920, 540 px across is 50% and 76.8 px down is 4%.
        var xChangePercentage = (absXChange/screenWidth)*100
        var yChangePercentage = (absYChange/screenHeight)*100

        //Logic that will determine if the thumb swiped left or not.
        if(xChange < 0F){
            // True only for a negative x change (finger moved toward smaller x). With any y change,
            // the x:y percentage ratio must exceed 10, e.g. 50/4 = 12.5 passes. With no y change
            // at all, any negative x change counts. Zero x change is always false.
            return if(yChangePercentage > 0F) xChangePercentage / yChangePercentage > ratioThreshold else true
        }
        return false
    }

    fun isSwipeRight(xStart: Float, xFinish: Float, yStart: Float, yFinish: Float): Boolean {
        //Perform similar logic as being performed in swipe-up however for left/right as opposed to up/down
        var xChange = xFinish - xStart
        var yChange = yFinish - yStart

        var absXChange = if(xChange < 0F) xChange*-1 else xChange
        var absYChange = if(yChange < 0) yChange*-1 else yChange

        var xChangePercentage = (absXChange/screenWidth)*100
        var yChangePercentage = (absYChange/screenHeight)*100

        //Logic that will determine if the thumb swiped right or not.
        if(xChange > 0F){
            // True only for a positive x change (finger moved toward larger x), with the same
            // ratio rule and zero-y shortcut as isSwipeLeft.
            return if(yChangePercentage > 0F) xChangePercentage / yChangePercentage > ratioThreshold else true
        }
        return false
    }


    fun isSwipeUp(xStart: Float, xFinish: Float, yStart: Float, yFinish: Float): Boolean {
        //Logging statement to print values u/s/d/l
        wLog("xStart ${xStart}")
        wLog("xFinish ${xFinish}")
        wLog("yStart ${yStart}")
        wLog("yFinish ${yFinish}")

        //The amount of movement in x and y direction
        var xChange = xFinish - xStart
        var yChange = yFinish - yStart

        //Logging movement in x and y direction
        wLog("xChange ${xChange}")
        wLog("yChange ${yChange}")

        //Absolute value of x and y movement (for movements against the normal direction for example
        // up with a left/right movement)
        var absXChange = if(xChange < 0F) xChange*-1 else xChange
        var absYChange = if(yChange < 0) yChange*-1 else yChange

        //Logging the abs values of the x and y change
        wLog("absXChange ${absXChange}")
        wLog("absYChange ${absYChange}")

        //Ratio of the change in x and y to the dimension for x and y to indicate percentage of the screen traversed
        var xChangePercentage = (absXChange/screenWidth)*100
        var yChangePercentage =(absYChange/screenHeight)*100

        //logging the ratio values
        wLog("xChangePercentage ${xChangePercentage}")
        wLog("yChangePercentage ${yChangePercentage}")

        //If conditions are met for an update action.
        if(yChange < 0F){
            // Screen y grows downward, so a negative y change is an upward move. The y:x
            // percentage ratio must exceed 10; a purely vertical move always counts.
            return if(xChangePercentage > 0F) yChangePercentage / xChangePercentage > ratioThreshold else true
        }
        return false
    }

    fun isSwipeDown(xStart: Float, xFinish: Float, yStart: Float, yFinish: Float): Boolean {
        //Perform a similar calculation as was performed in up.
        //Computing the deltas
        var xChange = xFinish - xStart
        var yChange = yFinish - yStart

        var absXChange = if(xChange < 0F) xChange*-1 else xChange
        var absYChange = if(yChange < 0) yChange*-1 else yChange

        //Computing ratios
        var xChangePercentage = (absXChange/screenWidth)*100
        var yChangePercentage =(absYChange/screenHeight)*100

        //Conditional statement to determine if a downward motion was made
        if(yChange > 0F){
            // A positive y change is a downward move, judged by the same ratio rule as isSwipeUp.
            return if(xChangePercentage > 0F) yChangePercentage / xChangePercentage > ratioThreshold else true
        }
        return false
    }

}
