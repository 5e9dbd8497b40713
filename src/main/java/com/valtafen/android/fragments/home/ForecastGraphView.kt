/*
 * Draws a weather forecast as a custom View: a row of translucent boxes, each with a day or hour
 * label, an icon and text, under a smoothed temperature curve in the top three quarters of the
 * height. Setting dailyForecast or hourlyForecast at once digests the map, in its iteration order,
 * into per-box info records, temperature lists and a running max and min. onMeasure then splits
 * the height into a graph band and a detail band and sizes the text, and onDraw picks the daily or
 * hourly branch from dataType. Daily boxes are fitted to one screen width, while hourly boxes have
 * a fixed width on a canvas wide enough for 36 boxes. Theme colors live in shared Paint objects
 * that updateThemePainters rewrites, and settings must be set before a forecast because digestion
 * formats temperatures with it.
 */
package com.valtafen.android.fragments.home

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.valtafen.android.R
import com.valtafen.android.fragments.settings.modelsadaptors.SavedSettings
import com.valtafen.android.network.DailyForecastPeriodData
import com.valtafen.android.network.HourlyForecastPeriodData
import com.valtafen.android.supportutils.IconSupportUtils
import com.valtafen.android.supportutils.TextSupportUtils
import com.valtafen.android.supportutils.UnitsSupportUtils

class ForecastGraphView constructor(
    context: Context, attrs: AttributeSet
) : View(context, attrs) {

    /**
     * "Daily" selects the daily branch in onMeasure and onDraw, and any other value selects
     * hourly; the setter requests layout so the measured width switches between dailyCanvasWidth
     * and hourlyCanvasWidth.
     */
    var dataType: String = "Daily"
    set(value) {
        field = value
        requestLayout()
    }
    private var grayBoxesPerScreen: Int = 6

    //DAILY
    var dailyForecast: Map<String, DailyForecastPeriodData> = emptyMap()
        set(value) {
            field = value
            // Digestion runs inside the setter, so the labels are formatted with whatever settings
            // holds at this moment; changing settings later does not reformat them.
            digestDailyForecast()
        }

    /**
     * These four lists are filled in map order: highs come from day periods and lows from night
     * periods, so index i of each list is the i-th high or low found, not a box index.
     */
    private val dailyHighTemps = ArrayList<Int>()
    private val dailyLowTemps = ArrayList<Int>()
    /**
     * The string lists use printTemperature with (false, false), the form drawn inside the curve
     * circles, whereas the box texts use (true, true).
     */
    private val dailyHighTempStrings = ArrayList<String>()
    private val dailyLowTempStrings = ArrayList<String>()
    /**
     * Gets one entry per night period that follows a day, pairing the stored day values with that
     * night's temperature.
     */
    private val dailyGraphInfo: ArrayList<DailyGraphInfo> = ArrayList()
    /**
     * digestDailyForecast resets both to these start values, so the first scanned reading inside
     * that span replaces them; both curves are scaled between the final pair.
     */
    private var dailyMaxTemp: Int = -100
    private var dailyMinTemp: Int = 200

    /**
     * Read only while a forecast is digested, by the printTemperature calls.
     */
    var settings: SavedSettings = SavedSettings()

    /**
     * "dark" selects the dark color set and any other string selects the light one; the setter
     * repaints the shared Paints at once.
     */
    var themeMode: String = "dark"
        set(value) {
            field = value
            updateThemePainters()
        }

    //HOURLY
    var hourlyForecast: Map<String, HourlyForecastPeriodData> = emptyMap()
        set(value) {
            field = value
            digestHourlyForecast()
        }

    /**
     * Same start values as the daily pair, reset by digestHourlyForecast; they scale the hourly
     * curve.
     */
    private var hourlyMaxTemp: Int = -100
    private var hourlyMinTemp: Int = 200
    /**
     * One record per hourly entry, holding both the display strings and the integer temperature
     * used for the curve's y position.
     */
    private val hourlyGraphInfo: ArrayList<HourlyGraphInfo> = ArrayList()


    private var canvasWidth: Int = 0
    private var canvasHeight: Int = 0


    /**
     * The bottom 25% of the height, under the graph band, holding the labels, icons and texts; set
     * in onMeasure.
     */
    private var canvasBottomDetailsHeight: Int = 0
    private var canvasBottomDetailPartHeight: Int = 0

    /**
     * YStart to YStop is the vertical span that temperatures map onto, inset by 10% of the graph
     * band at top and bottom. Example: height 800 gives a 600 band, padding 60, span 60 to 540.
     */
    private var canvasTopGraphHeight: Int = 0
    private var canvasTopGraphPadding: Int = 0
    private var canvasTopGraphYStart: Int = 0
    private var canvasTopGraphYStop: Int = 0

    /**
     * Values in dp, turned into pixel stroke widths with toPx in init.
     */
    private val pathDrawerDp: Int = 3
    private val graphTempStrokeCircleDp: Int = 2


    /**
     * Divides by display density and truncates toward zero.
     */
    fun Int.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()
    /**
     * Multiplies by density and truncates, e.g. 3 dp at density 2.75 gives 8.25, stored as 8 px.
     */
    private fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * The display width in pixels from system metrics, not this view's own width; every width
     * below is derived from it.
     */
    internal var screenWidth: Int? = Resources.getSystem().displayMetrics.widthPixels

    /**
     * Both extensions return the receiver unchanged; no dp or px conversion happens.
     */
    val Int.dp: Int
        get() = this

    val Int.px: Int
        get() = this

    /**
     * Daily mode always measures at exactly one screen width.
     */
    private var dailyCanvasWidth: Int = screenWidth!!

    // Computed from the number of days once the daily forecast is digested
    private var dailyGrayBoxWidth: Float = 0f
    /**
     * Both are set at the end of digestDailyForecast from the number of day boxes.
     */
    private var dailyPaddingBetweenGrayBoxes: Float = 0f



    /**
     * Integer division comes before the Float conversion. Example: width 1080 gives 1080 / 7 = 154
     * px boxes, padding 154 / 7 = 22 px, and a canvas of 154 * 36 + 22 * 37 = 6358 px. Box i
     * starts at padding + i * (padding + width).
     */
    private var grayBoxWidth: Float = ((screenWidth!!) / (grayBoxesPerScreen + 1)).toFloat()
    private var paddingBetweenGrayBoxes: Float = (grayBoxWidth / (grayBoxesPerScreen + 1))
    private var hourlyCanvasWidth: Int = (grayBoxWidth * 36 + paddingBetweenGrayBoxes * 37).toInt()



    /**
     * Derived in onMeasure from grayBoxWidth, so the daily view also uses the hourly box width for
     * its icon size.
     */
    private var iconHeight = 0
    private var iconPadding = 0
    private var textHeight = 0

    private lateinit var walsheimProTypeface: Typeface
    private lateinit var boxDrawer: Paint
    private lateinit var textDrawer: Paint
    private lateinit var graphTextDrawer: Paint
    private lateinit var highTextDrawer: Paint
    private lateinit var lowTextDrawer: Paint
    private lateinit var highTempPathDrawer: Paint
    private lateinit var lowTempPathDrawer: Paint
    private lateinit var graphTempFilledCircleDrawer: Paint
    private lateinit var graphTempStrokeCircleDrawerHigh: Paint
    private lateinit var graphTempStrokeCircleDrawerLow: Paint
    private lateinit var iconDrawer: Paint





    /**
     * The Paints must exist before updateThemePainters sets their colors. getFont is asserted
     * non-null, so a font that fails to resolve throws here. Text size 30 is replaced by
     * textHeight in each onMeasure.
     */
    init {
        walsheimProTypeface = ResourcesCompat.getFont(context, R.font.gt_walsheim_pro_regular)!!
        boxDrawer = Paint(Paint.ANTI_ALIAS_FLAG).apply {style = Paint.Style.FILL; alpha = 90}
        textDrawer = Paint(Paint.ANTI_ALIAS_FLAG).apply {style = Paint.Style.FILL_AND_STROKE; textSize = 30f; textAlign = Paint.Align.CENTER; typeface = walsheimProTypeface }
        graphTextDrawer = Paint(Paint.ANTI_ALIAS_FLAG).apply {style = Paint.Style.FILL_AND_STROKE; textSize = 30f; textAlign = Paint.Align.CENTER; typeface = walsheimProTypeface}
        highTextDrawer = Paint(Paint.ANTI_ALIAS_FLAG).apply {style = Paint.Style.FILL_AND_STROKE; textSize = 30f; textAlign = Paint.Align.CENTER; typeface = walsheimProTypeface}

        lowTextDrawer = Paint(Paint.ANTI_ALIAS_FLAG).apply {style = Paint.Style.FILL_AND_STROKE; textSize = 30f; textAlign = Paint.Align.CENTER; typeface = walsheimProTypeface}
        // Stroke widths come from the dp fields through toPx, so the lines keep the same physical
        // thickness across densities.
        highTempPathDrawer = Paint(Paint.ANTI_ALIAS_FLAG).apply {strokeWidth = pathDrawerDp.toPx().toFloat(); style = Paint.Style.STROKE}
        lowTempPathDrawer = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = pathDrawerDp.toPx().toFloat(); style = Paint.Style.STROKE}
        graphTempFilledCircleDrawer = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        graphTempStrokeCircleDrawerHigh = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = graphTempStrokeCircleDp.toPx().toFloat()}
        graphTempStrokeCircleDrawerLow = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = graphTempStrokeCircleDp.toPx().toFloat()}
        iconDrawer = Paint(Paint.ANTI_ALIAS_FLAG)
        updateThemePainters()
    }

    /**
     * Only colors change here; style, size and typeface stay as init made them. The SRC_IN filter
     * on iconDrawer keeps each icon bitmap's alpha and replaces its colors with one tint.
     */
    private fun updateThemePainters() {
        if (themeMode == "dark") {
            boxDrawer.color = ContextCompat.getColor(context, R.color.darkGraphBar)
            textDrawer.color = ContextCompat.getColor(context, R.color.darkGraphBarIcons)
            highTextDrawer.color = ContextCompat.getColor(context, R.color.darkGraphHighText)
            lowTextDrawer.color = ContextCompat.getColor(context, R.color.darkGraphLowText)
            highTempPathDrawer.color = ContextCompat.getColor(context, R.color.darkHighLinePlotColor)
            lowTempPathDrawer.color = ContextCompat.getColor(context, R.color.darkLowLinePlotColor)
            graphTempFilledCircleDrawer.color = ContextCompat.getColor(context, R.color.darkBackground)
            graphTempStrokeCircleDrawerHigh.color = ContextCompat.getColor(context, R.color.darkHighLinePlotColor)
            graphTempStrokeCircleDrawerLow.color = ContextCompat.getColor(context, R.color.darkLowLinePlotColor)
            iconDrawer.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.darkGraphBarIcons), PorterDuff.Mode.SRC_IN)
        } else {
            boxDrawer.color = ContextCompat.getColor(context, R.color.lightGraphBar)
            textDrawer.color = ContextCompat.getColor(context, R.color.lightGraphBarIcons)
            highTextDrawer.color = ContextCompat.getColor(context, R.color.lightGraphHighText)
            lowTextDrawer.color = ContextCompat.getColor(context, R.color.lightGraphLowText)
            highTempPathDrawer.color = ContextCompat.getColor(context, R.color.lightHighLinePlotColor)
            lowTempPathDrawer.color = ContextCompat.getColor(context, R.color.lightLowLinePlotColor)
            graphTempFilledCircleDrawer.color = ContextCompat.getColor(context, R.color.lightBackground)
            graphTempStrokeCircleDrawerHigh.color = ContextCompat.getColor(context, R.color.lightHighLinePlotColor)
            graphTempStrokeCircleDrawerLow.color = ContextCompat.getColor(context, R.color.lightLowLinePlotColor)
            iconDrawer.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.lightGraphBarIcons), PorterDuff.Mode.SRC_IN)
        }
        // Asks for a new layout pass after the colors change.
        requestLayout()
    }

    /**
     * Height is resolved against the parent's spec with the screen width as the desired size, so
     * with an unconstrained spec the view is as tall as the screen is wide. Width comes from the
     * precomputed canvas widths, not from widthMeasureSpec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        canvasHeight = resolveSize(View.MeasureSpec.getSize(screenWidth!!), heightMeasureSpec)
        // Height split: 25% for the detail band below and 75% for the graph band. Example: 800
        // gives 200 and 600, each part 200 / 6 = 33.
        canvasBottomDetailsHeight = (canvasHeight * 0.25).toInt()
        canvasBottomDetailPartHeight = canvasBottomDetailsHeight / 6
        canvasTopGraphHeight = (canvasHeight * 0.75).toInt()

        canvasTopGraphPadding = (canvasTopGraphHeight * 0.1).toInt()
        canvasTopGraphYStart = canvasTopGraphPadding
        canvasTopGraphYStop = (canvasTopGraphHeight - canvasTopGraphPadding)


        // Icon is 60% of a box, centered by equal side padding. Example: box 154 gives icon 92,
        // padding 31, and with a 200 detail band textHeight (200 - 92) / 4.5 = 24.
        iconHeight = (grayBoxWidth * 0.6).toInt()
        iconPadding = ((grayBoxWidth - iconHeight) / 2).toInt()
        textHeight = ((canvasBottomDetailsHeight - iconHeight) / 4.5).toInt()


        // All four text Paints share one size so the rows in the detail band line up; the graph
        // drawers later set a smaller size on some of them.
        textDrawer.textSize = textHeight.toFloat()
        graphTextDrawer.textSize = textHeight.toFloat()
        highTextDrawer.textSize = textHeight.toFloat()
        lowTextDrawer.textSize = textHeight.toFloat()

        // canvasWidth is only stored; the measured width is what the parent lays out and scrolls.
        if (dataType == "Daily") {
           canvasWidth = screenWidth!!
           setMeasuredDimension(dailyCanvasWidth, canvasHeight)
        } else {
            canvasWidth = screenWidth!! * 6
            setMeasuredDimension(hourlyCanvasWidth, canvasHeight)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // canvasHeight stays 0 until the first onMeasure, so nothing is drawn before the bands and
        // icon size exist.
        if (canvasHeight <= 0) {return}
        if (dataType == "Daily") {
            drawDaily(canvas)
        } else {
            drawHourly(canvas)
        }
    }

    /**
     * Boxes fill the full height, and the texts stack downward from the top of the detail band:
     * day label, icon, then precipitation, high and low each one textHeight lower. The curve is
     * drawn last so it sits over the boxes.
     */
    private fun drawDaily(canvas: Canvas) {
        for (i in 0 until dailyGraphInfo.size) {
            val boxLeft = dailyPaddingBetweenGrayBoxes + i * dailyPaddingBetweenGrayBoxes + i * dailyGrayBoxWidth
            val boxRight = boxLeft + dailyGrayBoxWidth
            canvas.drawRect(boxLeft, 0f, boxRight, canvasHeight.toFloat(), boxDrawer)

            val bounds = Rect()
            textDrawer.getTextBounds("Monday", 0, 6, bounds)
            canvas.drawText(dailyGraphInfo[i].day, boxLeft + (dailyGrayBoxWidth / 2), canvasTopGraphHeight + textHeight.toFloat(), textDrawer)

            // The icon is centered in the daily box, whose width can differ from the grayBoxWidth
            // that fixed iconHeight.
            canvas.drawBitmap(getBitmapIconFromResourceId(dailyGraphInfo[i].iconResourceId),
                boxLeft + (dailyGrayBoxWidth - iconHeight) / 2,
                canvasTopGraphHeight + textHeight.toFloat(),
                iconDrawer)
            canvas.drawText(dailyGraphInfo[i].precipChance, boxLeft + (dailyGrayBoxWidth / 2), canvasTopGraphHeight + iconHeight + (textHeight * 2).toFloat(), textDrawer)
            canvas.drawText(dailyGraphInfo[i].high, boxLeft + (dailyGrayBoxWidth / 2), canvasTopGraphHeight + iconHeight + (textHeight * 3).toFloat(), highTextDrawer)
            canvas.drawText(dailyGraphInfo[i].low, boxLeft + (dailyGrayBoxWidth / 2), canvasTopGraphHeight + iconHeight + (textHeight * 4).toFloat(), lowTextDrawer)
        }
        drawDailyGraph(canvas)
    }


    /**
     * Walks the entries in map order. A day period stores its icon, short day name, temperature
     * text and precipitation; the next night period emits a box from them with its own temperature
     * as the low. Example: night, day Mon 20, night 12, day Tue 22 gives one box (Mon, 20, 12),
     * highs [20, 22], lows [12], max 22, min 12.
     */
    private fun digestDailyForecast() {
        dailyHighTempStrings.clear()
        dailyLowTempStrings.clear()
        dailyHighTemps.clear()
        dailyLowTemps.clear()

        dailyMaxTemp = -100
        dailyMinTemp = 200

        var dailyTemp = ""
        var dayDescription = ""
        var iconResourceId  = 0
        var dailyPrecipChance  = ""
        dailyGraphInfo.clear()

        if (!dailyForecast.isEmpty()) {
            var index = 0
            for (item in dailyForecast.entries) {
                // A leading night period has no matching day and is skipped
                if (index == 0 && item.value.isDay == "no") {index++; continue;}
                if (item.value.isDay == "no")  {
                    dailyGraphInfo.add(DailyGraphInfo(dayDescription, iconResourceId, dailyPrecipChance, dailyTemp, UnitsSupportUtils.printTemperature(settings, true,
                        true, item.value.maxMinTemperature)))
                } else {
                    iconResourceId = IconSupportUtils.iconNameToVectorIcon(item.value.icon)
                    dayDescription = TextSupportUtils.shrinkDayOfWeek(item.value.dateDesc)
                    dailyTemp = UnitsSupportUtils.printTemperature(settings, true, true, item.value.maxMinTemperature)
                    dailyPrecipChance = UnitsSupportUtils.limitPopsRange(item.value.precipitation12hrPops)
                }

                // The leading skipped night never reaches these checks, so it has no effect on the
                // scale.
                if (item.value.maxMinTemperature.toInt() > dailyMaxTemp ) {
                    dailyMaxTemp = item.value.maxMinTemperature.toInt()
                }

                if (item.value.maxMinTemperature.toInt() < dailyMinTemp) {
                    dailyMinTemp = item.value.maxMinTemperature.toInt()
                }

                if (item.value.isDay == "yes") {
                    // A final day with no night after it still adds a high here, so dailyHighTemps
                    // can hold one entry more than dailyGraphInfo.
                    dailyHighTemps.add(item.value.maxMinTemperature.toInt())
                    dailyHighTempStrings.add(UnitsSupportUtils.printTemperature(settings, false, false, item.value.maxMinTemperature))

                } else {
                    dailyLowTemps.add(item.value.maxMinTemperature.toInt())
                    dailyLowTempStrings.add(UnitsSupportUtils.printTemperature(settings, false,false, item.value.maxMinTemperature))

                }
                index++
            }
        }

        // The screen width is shared as in the hourly case, with Int division first. Example: 7
        // boxes on 1080 give 1080 / 8 = 135 px boxes and 135 / 8 = 16.875 px padding. With no
        // boxes both become the full screen width.
        dailyGrayBoxWidth = ((screenWidth!!) / (dailyGraphInfo.size + 1)).toFloat()
        dailyPaddingBetweenGrayBoxes = dailyGrayBoxWidth / (dailyGraphInfo.size + 1)
    }

    /**
     * Both curves use the same scale from dailyMaxTemp: y = YStart + (max - t) *
     * pixelsPerTempDegree, so the maximum sits at the top of the span. Each curve gets an extra
     * flat point at x 0 and at the screen width so it runs edge to edge.
     */
    private fun drawDailyGraph(canvas: Canvas) {
        if (!dailyForecast.isEmpty()) {
            var tempDiff = (dailyMaxTemp - dailyMinTemp)
            // Keeps the division below from dividing by zero when every reading is equal; all
            // points then sit at YStart.
            if (tempDiff == 0) {tempDiff = 1}
            // Int division, so the span can stop short of YStop. Example: span 480 and range 10
            // give 48 px per degree; a range of 7 gives 68, so the minimum lands at 60 + 7 * 68 =
            // 536.
            val pixelsPerTempDegree = (canvasTopGraphYStop - canvasTopGraphYStart) / tempDiff
            val controlOne: ArrayList<PointF> = ArrayList<PointF>()
            val controlTwo: ArrayList<PointF> = ArrayList<PointF>()
            val pointList = ArrayList<PointF>()

            //HIGH TEMPS
            for (i in 0 until dailyHighTemps.size) {
                val pointXPosition: Float = (dailyPaddingBetweenGrayBoxes + i * dailyPaddingBetweenGrayBoxes + i * dailyGrayBoxWidth) + (dailyGrayBoxWidth / 2)
                val pointYPosition: Int = canvasTopGraphYStart + ((dailyMaxTemp - dailyHighTemps[i]) * pixelsPerTempDegree)

                if (i == 0) {
                    pointList.add(PointF(0f, pointYPosition.toFloat()))
                }

                pointList.add(PointF(pointXPosition, pointYPosition.toFloat()))

                if (i == dailyHighTemps.size -1) {
                    pointList.add(PointF(screenWidth!!.toFloat(), pointYPosition.toFloat()))
                }
            }

            // Both control points of a segment sit at its x midpoint, one at the start's y and one
            // at the end's y, so each segment leaves and arrives level and never rises above or
            // falls below its end points. Example: (67,100) to (200,300) uses (133.5,100) and
            // (133.5,300).
            for (i in 1 until pointList.size) {
                controlOne.add(PointF((pointList[i].x + pointList[i - 1].x)/2, pointList[i - 1].y))
                controlTwo.add(PointF(( pointList[i].x + pointList[i - 1].x)/2, pointList[i].y))
            }

            val path = Path()

            path.reset()
            // firstOrNull leaves the path empty when there are no highs, in which case no cubic
            // segments are added either.
            pointList.firstOrNull()?.let { path.moveTo(it.x, it.y) }

            for (i in 1 until pointList.size) {
                path.cubicTo(controlOne[i - 1].x, controlOne[i - 1].y, controlTwo[i - 1].x, controlTwo[i - 1].y, pointList[i].x, pointList[i].y)
            }

            canvas.drawPath(path, highTempPathDrawer)

            // Each point gets a circle filled with the background color and then outlined,
            // covering the line under it, with the temperature drawn inside. Example: iconHeight
            // 92 gives radius 92 / 2.8 ≈ 32.9.
            for (i in 0 until dailyHighTemps.size) {
                val pointXPosition: Float = (dailyPaddingBetweenGrayBoxes + i * dailyPaddingBetweenGrayBoxes + i * dailyGrayBoxWidth) + (dailyGrayBoxWidth / 2)
                val pointYPosition: Float = (canvasTopGraphYStart + ((dailyMaxTemp - dailyHighTemps[i]) * pixelsPerTempDegree)).toFloat()
                canvas.drawCircle(pointXPosition, pointYPosition, (iconHeight / 2.8).toFloat(), graphTempFilledCircleDrawer)
                canvas.drawCircle(pointXPosition, pointYPosition, (iconHeight / 2.8).toFloat(), graphTempStrokeCircleDrawerHigh)

                graphTextDrawer.textSize = (iconHeight / 2.8).toFloat()
                highTextDrawer.textSize = (iconHeight / 2.8).toFloat()

                // Baseline is moved down a quarter of the text size so the digits sit roughly
                // centered in the circle.
                canvas.drawText(dailyHighTempStrings[i], pointXPosition, pointYPosition + (highTextDrawer.textSize / 4), highTextDrawer)
            }
            // The point and control lists and the Path are reused for the low curve, so they are
            // emptied or reset first.
            pointList.clear()
            controlOne.clear()
            controlTwo.clear()

            //LOW TEMPS
            for (i in 0 until dailyLowTemps.size) {
                val pointXPosition: Float = (dailyPaddingBetweenGrayBoxes + i * dailyPaddingBetweenGrayBoxes + i * dailyGrayBoxWidth) + (dailyGrayBoxWidth / 2)
                // Lows are measured from dailyMaxTemp as well, so the low curve sits below the
                // highs on the same scale.
                val pointYPosition: Int = canvasTopGraphYStart + ((dailyMaxTemp - dailyLowTemps[i]) * pixelsPerTempDegree)
                if (i == 0) {
                    pointList.add(PointF(0f, pointYPosition.toFloat()))
                }

                pointList.add(PointF(pointXPosition, pointYPosition.toFloat()))

                if (i == dailyLowTemps.size -1) {
                    pointList.add(PointF(screenWidth!!.toFloat(), pointYPosition.toFloat()))
                }
            }

            for (i in 1 until pointList.size) {
                controlOne.add(PointF((pointList[i].x + pointList[i - 1].x)/2, pointList[i - 1].y))
                controlTwo.add(PointF(( pointList[i].x + pointList[i - 1].x)/2, pointList[i].y))
            }

            path.reset()
            pointList.firstOrNull()?.let { path.moveTo(it.x, it.y) }

            for (i in 1 until pointList.size) {
                path.cubicTo(controlOne[i - 1].x, controlOne[i - 1].y, controlTwo[i - 1].x, controlTwo[i - 1].y, pointList[i].x, pointList[i].y)
            }

            canvas.drawPath(path, lowTempPathDrawer)

            for (i in 0 until dailyLowTemps.size) {
                val pointXPosition: Float = (dailyPaddingBetweenGrayBoxes + i * dailyPaddingBetweenGrayBoxes + i * dailyGrayBoxWidth) + (dailyGrayBoxWidth / 2)
                val pointYPosition: Float = (canvasTopGraphYStart + ((dailyMaxTemp - dailyLowTemps[i]) * pixelsPerTempDegree)).toFloat()
                canvas.drawCircle(pointXPosition, pointYPosition, (iconHeight / 2.8).toFloat(), graphTempFilledCircleDrawer)
                canvas.drawCircle(pointXPosition, pointYPosition, (iconHeight / 2.8).toFloat(), graphTempStrokeCircleDrawerLow)

                graphTextDrawer.textSize = (iconHeight / 2.8).toFloat()
                lowTextDrawer.textSize = (iconHeight / 2.8).toFloat()

                canvas.drawText(dailyLowTempStrings[i], pointXPosition, pointYPosition + (lowTextDrawer.textSize / 4), lowTextDrawer)
            }
        }
    }

    //HOURLY GRAPH DRAWER
    private fun drawHourly(canvas: Canvas) {
        for (i in 0 until hourlyGraphInfo.size) {
            val boxLeft = paddingBetweenGrayBoxes + i * paddingBetweenGrayBoxes + i * grayBoxWidth
            val boxRight = boxLeft + grayBoxWidth
            canvas.drawRect(boxLeft, 0f, boxRight, canvasHeight.toFloat(), boxDrawer)
            canvas.drawText(hourlyGraphInfo[i].day, boxLeft + (grayBoxWidth / 2), canvasTopGraphHeight + textHeight.toFloat() * 2, textDrawer)
            canvas.drawText(hourlyGraphInfo[i].time, boxLeft + (grayBoxWidth / 2), canvasTopGraphHeight + textHeight.toFloat() * 3, textDrawer)
            canvas.drawText(hourlyGraphInfo[i].time, boxLeft + (grayBoxWidth / 2), canvasTopGraphHeight + textHeight.toFloat() * 3, lowTextDrawer)
            // iconPadding offsets the icon so it is centered, since iconHeight plus twice
            // iconPadding is about grayBoxWidth.
            canvas.drawBitmap(getBitmapIconFromResourceId(hourlyGraphInfo[i].iconResourceId),
                boxLeft + iconPadding,
                canvasTopGraphHeight  + (textHeight * 3).toFloat(),
                iconDrawer
            )
            canvas.drawText(hourlyGraphInfo[i].temperature, boxLeft + (grayBoxWidth / 2), canvasTopGraphHeight + iconHeight + (textHeight * 4).toFloat(), highTextDrawer)
        }
        drawHourlyGraph(canvas)
    }

    /**
     * One record per entry in map order, with no day or night pairing; each keeps both temperature
     * texts and the integer value that places its curve point.
     */
    private fun digestHourlyForecast() {
        hourlyMaxTemp = -100
        hourlyMinTemp = 200
        hourlyGraphInfo.clear()

        if (!hourlyForecast.isEmpty()) {
            for (item in hourlyForecast.entries) {
                if (item.value.temperature.toInt() > hourlyMaxTemp) {
                    hourlyMaxTemp =  item.value.temperature.toInt()
                }

                if (item.value.temperature.toInt() < hourlyMinTemp) {
                    hourlyMinTemp = item.value.temperature.toInt()
                }

                val day = UnitsSupportUtils.getDayFromRCDate(item.value.rawDate)
                val iconResourceId = IconSupportUtils.iconNameToVectorIcon(item.value.icon)
                val temperature = UnitsSupportUtils.printTemperature(settings, true,true,  item.value.temperature)
                val localTime = UnitsSupportUtils.limitHourTimeFormat(item.value.localTime)
                hourlyGraphInfo.add(HourlyGraphInfo(day, iconResourceId, localTime, temperature, item.value.temperature.toInt(), UnitsSupportUtils.printTemperature(settings, false,false,  item.value.temperature)))
            }
        }
    }

    /**
     * Same mapping and smoothing as the daily curve, over a single series whose right end point
     * extends to hourlyCanvasWidth instead of the screen width.
     */
    private fun drawHourlyGraph(canvas: Canvas) {
        if (hourlyGraphInfo.size > 0) {
            var tempDiff = (hourlyMaxTemp - hourlyMinTemp)
            if (tempDiff == 0) {tempDiff = 1}
            val pixelsPerTempDegree = (canvasTopGraphYStop - canvasTopGraphYStart) / tempDiff
            val controlOne: ArrayList<PointF> = ArrayList()
            val controlTwo: ArrayList<PointF> = ArrayList()
            val pointList = ArrayList<PointF>()
            for (i in 0 until hourlyGraphInfo.size) {
                val pointXPosition: Float = (paddingBetweenGrayBoxes + i * paddingBetweenGrayBoxes + i * grayBoxWidth) + (grayBoxWidth / 2)
                val pointYPosition: Int = canvasTopGraphYStart + ((hourlyMaxTemp - hourlyGraphInfo[i].temperatureInt) * pixelsPerTempDegree)
                if (i == 0) {
                    pointList.add(PointF(0f, pointYPosition.toFloat()))
                }

                pointList.add(PointF(pointXPosition, pointYPosition.toFloat()))

                if (i == hourlyGraphInfo.size -1) {
                    pointList.add(PointF(hourlyCanvasWidth.toFloat(), pointYPosition.toFloat()))
                }
            }

            for (i in 1 until pointList.size) {
                controlOne.add(PointF((pointList[i].x + pointList[i - 1].x)/2, pointList[i - 1].y))
                controlTwo.add(PointF(( pointList[i].x + pointList[i - 1].x)/2, pointList[i].y))
            }

            val path = Path()

            path.reset()
            // first() is safe here because the size check above guarantees at least three points:
            // the two edge points plus one reading.
            path.moveTo(pointList.first().x, pointList.first().y)

            for (i in 1 until pointList.size) {
                path.cubicTo(controlOne[i - 1].x, controlOne[i - 1].y, controlTwo[i - 1].x, controlTwo[i - 1].y, pointList[i].x, pointList[i].y)
            }

            canvas.drawPath(path, highTempPathDrawer)

            for (i in 0 until hourlyGraphInfo.size) {
                val pointXPosition: Float = (paddingBetweenGrayBoxes + i * paddingBetweenGrayBoxes + i * grayBoxWidth) + (grayBoxWidth / 2)
                val pointYPosition: Float = (canvasTopGraphYStart + ((hourlyMaxTemp - hourlyGraphInfo[i].temperatureInt) * pixelsPerTempDegree)).toFloat()
                canvas.drawCircle(pointXPosition, pointYPosition, (iconHeight / 2.8).toFloat(), graphTempFilledCircleDrawer)
                canvas.drawCircle(pointXPosition, pointYPosition, (iconHeight / 2.8).toFloat(), graphTempStrokeCircleDrawerHigh)

                graphTextDrawer.textSize = (iconHeight / 2.8).toFloat()
                highTextDrawer.textSize = (iconHeight / 2.8).toFloat()

                // Baseline moves down a third of the text size, while the daily labels use a
                // quarter.
                canvas.drawText(hourlyGraphInfo[i].graphTemperature, pointXPosition, pointYPosition + (highTextDrawer.textSize / 3), highTextDrawer)
            }

        }
    }

    /**
     * Rasterizes the drawable at its intrinsic size and scales it to an iconHeight square without
     * filtering; a new bitmap is made on every call, so on each draw per box. A drawable that
     * cannot be found throws at the assertion, and a zero iconHeight is rejected by
     * createScaledBitmap.
     */
    private fun  getBitmapIconFromResourceId(resourceId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, resourceId)!!
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return Bitmap.createScaledBitmap(bitmap, iconHeight, iconHeight, false)
    }

    /**
     * Same rasterizing steps as getBitmapIconFromResourceId but for the fixed fog-alert drawable,
     * so it also needs onMeasure to have set iconHeight first.
     */
    fun getIcon(): Bitmap {
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_fog_alert)!!
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return Bitmap.createScaledBitmap(bitmap, iconHeight, iconHeight, false)
    }
}
