/*
 * Draws a circular play/stop button with a red progress arc over a blue ring, laid out in a square
 * the height of the view and centered horizontally. Setting displayState picks the icon and
 * decides what drives the arc: LOADING starts a looping one-second animator that sweeps the arc
 * around the ring, and the other states cancel it and clear the arc. During playback the arc is
 * driven by elapsed, read against duration, or by updateProgress; each turns a fraction of
 * duration into degrees. Every change calls invalidate, and onDraw paints the ring, then the arc
 * on top of it, then the icon.
 */
package com.valtafen.android.graphics

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.valtafen.android.R
import com.valtafen.android.supportutils.LogSupporter.wLog

class PlayButtonView : View {

    /**
     * Gap in pixels between the edge of the height-sized square and the ring's outer edge; the
     * icons are inset by it too.
     */
    var providedPaddingAsFloat = 20f
    /**
     * Side of the icon box as a fraction of the square after the padding is removed from both
     * sides.
     */
    var stopAndPlayWidthPercentage = 0.4f
    /**
     * Read again in every onDraw, so a new value shows on the next redraw without touching the
     * paints.
     */
    var circleStrokeWidth = 8f

    private var outsideCircle : Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private lateinit var progressDrawer : Paint
    private lateinit var playStopDrawer : Paint
    private lateinit var playStopDrawerRed : Paint
    /**
     * Divisor for elapsed and updateProgress, in the same unit the caller uses for elapsed; it is
     * read each time elapsed is set, so set it first.
     */
    var duration = 0
    var elapsed : Int = 0
        set (value) {
            field = value
            if(field > 0) {
                // For example duration 200 and elapsed 50 give 0.25, a 90-degree arc; zero or
                // negative elapsed clears the arc. While LOADING, the animator overwrites this
                // angle on its next frame.
                val progress: Float = field.toFloat().div(duration.toFloat())
                progressSweepAngle = progress.times(360)
            }
            else{
                progressSweepAngle = 0f
            }
            invalidate()
        }

    /**
     * STOPPED zeroes elapsed and the arc, LOADING starts the spinner, and both playing states stop
     * the spinner and clear the arc, which stays empty until elapsed or updateProgress sets it
     * again.
     */
    var displayState : PlayButtonState = PlayButtonState.STOPPED
    set (value) {
        field = value
        if(field == PlayButtonState.STOPPED){
            elapsed = 0
            cancelAnimation()
        }
        else if(field == PlayButtonState.LOADING){
            animateLoading()
        }
        else if(field == PlayButtonState.PLAYING){
            cancelAnimation()
        }
        else if(field == PlayButtonState.PLAYING_NO_PROGRESS){
            cancelAnimation()
        }
        invalidate()
    }
    /**
     * Degrees of red arc drawn clockwise from 12 o'clock; written by the elapsed setter,
     * updateProgress, the loading animator and cancelAnimation.
     */
    var progressSweepAngle = 0f
    /**
     * One animator reused for every loading spin, so cancelling it stops whichever spin is
     * running.
     */
    var progressAnimator: ValueAnimator = ValueAnimator()

    /**
     * Ring and icon colours come from the app's resources and the progress colour is fixed red;
     * the stroke widths set here are set again in onDraw.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        outsideCircle.strokeWidth = circleStrokeWidth
        outsideCircle.style = Paint.Style.STROKE
        outsideCircle.color = ContextCompat.getColor(context, R.color.valtafenBlue)

        progressDrawer = Paint(Paint.ANTI_ALIAS_FLAG)
        progressDrawer.strokeWidth = circleStrokeWidth
        progressDrawer.style = Paint.Style.STROKE
        progressDrawer.color = Color.RED

        playStopDrawer = Paint(Paint.ANTI_ALIAS_FLAG)
        playStopDrawer.style = Paint.Style.FILL
        playStopDrawer.color = ContextCompat.getColor(context, R.color.valtafenBlue)

        playStopDrawerRed = Paint(Paint.ANTI_ALIAS_FLAG)
        playStopDrawerRed.style = Paint.Style.FILL
        playStopDrawerRed.color = Color.RED
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        outsideCircle.strokeWidth = circleStrokeWidth
        progressDrawer.strokeWidth = circleStrokeWidth

        //the drawing area is a square of the view's height, centered horizontally by leftPadding
        val leftPadding = ((width - height) / 2)
        // With width 300, height 200 and the default fields: leftPadding 50, center (150, 100),
        // radius 100 - 4 - 20 = 76, so the stroke's outer edge sits 20 pixels inside the square.
        val centerx = (height/2).toFloat() + leftPadding
        val centery = (height/2).toFloat()
        val widthForCircles = height
        var radius = (widthForCircles/2).toFloat() - (circleStrokeWidth/2f) - providedPaddingAsFloat
        wLog("width="+width.toString()+ " height="+height.toString() + " leftPadding="+leftPadding.toString()+" centerx="+centerx.toString()+" centery="+centery.toString()+" radius="+radius.toString())
        wLog("Circle stroke width = "+ outsideCircle.strokeWidth.toString())
        canvas.drawCircle(centerx, centery, radius, outsideCircle)

        // These bounds equal the circle's box, center plus or minus radius, so the arc lies
        // exactly over the ring; 270 degrees is the top, and the arc is not joined to the center.
        canvas.drawArc(circleStrokeWidth/2f+leftPadding+providedPaddingAsFloat,  (circleStrokeWidth/2f) + providedPaddingAsFloat,
                leftPadding+height.toFloat() - (circleStrokeWidth/2f)-providedPaddingAsFloat,
                height.toFloat()- (circleStrokeWidth/2f)- providedPaddingAsFloat,
                270f,
                progressSweepAngle,
                false,
                progressDrawer)
        // Each state yields exactly one icon: a stop square while playing, a play triangle while
        // stopped or loading.
        if(displayState == PlayButtonState.PLAYING || displayState == PlayButtonState.PLAYING_NO_PROGRESS){
            drawStopIcon(canvas)
        }
        if(displayState == PlayButtonState.STOPPED || displayState == PlayButtonState.LOADING){
            drawPlayIcon(canvas)
        }
    }

    fun drawPlayIcon(canvas: Canvas){
        // With height 200 and padding 20: rectWidth 160, actualWidth 64, iconInset 48,
        // topPadding 68 and a local height of 132.
        val rectWidth = height-2*providedPaddingAsFloat
        val sideShift = (width-height)/2
        val actualWidth = rectWidth.times(stopAndPlayWidthPercentage)
        val iconInset = (rectWidth-actualWidth)/2
        val leftPadding = sideShift+iconInset
        val topPadding = iconInset+providedPaddingAsFloat
        val rightPadding = leftPadding + actualWidth
        // This local height shadows the view's height for the rest of the method, so the tip's y
        // uses this.height; with width 200 the triangle spans x 68 to 132 with its tip at y 100.
        val height = height - iconInset - providedPaddingAsFloat

        val tipOfTriangleX = rightPadding+providedPaddingAsFloat

        val path = Path()
        path.fillType = Path.FillType.EVEN_ODD
        path.moveTo(leftPadding + providedPaddingAsFloat,
                topPadding)
        path.lineTo(leftPadding + providedPaddingAsFloat, height)
        path.lineTo(tipOfTriangleX, (this.height/2).toFloat())
        path.lineTo(leftPadding + providedPaddingAsFloat, topPadding)
        path.close()

        canvas.drawPath(path, playStopDrawer)
    }
    /**
     * Fills the same box as drawPlayIcon because providedPaddingAsFloat is folded into leftPadding
     * here; with height 200 the square spans 68 to 132 on both axes, so the icons swap in place.
     */
    fun drawStopIcon(canvas: Canvas){
        val rectWidth = height.toFloat()-2*providedPaddingAsFloat
        val sideShift = (width-height)/2
        val actualWidth = rectWidth.times(stopAndPlayWidthPercentage)
        val iconInset = (rectWidth-actualWidth)/2
        val leftPadding = sideShift+iconInset+providedPaddingAsFloat
        val topPadding = iconInset+providedPaddingAsFloat
        val rightPadding = leftPadding + actualWidth
        val height = height - iconInset - providedPaddingAsFloat
        canvas.drawRect(leftPadding,
                topPadding,
                rightPadding,
                height,
                playStopDrawer)
    }
    /**
     * Cancels first so a repeated LOADING starts from a zero arc; the arc then grows from 0 to 360
     * degrees each second and snaps back, until cancelAnimation.
     */
    fun animateLoading(){
        cancelAnimation()
        // The animator has no target object, so the name only labels the value; the update
        // listener reads it through animatedValue.
        val pvhSweep = PropertyValuesHolder.ofFloat("sweepAngle", 0f, 360f)
        progressAnimator.setValues(pvhSweep)
        progressAnimator.duration = 1000
        progressAnimator.repeatMode = ValueAnimator.RESTART
        progressAnimator.repeatCount = ValueAnimator.INFINITE

        // Clearing before adding keeps exactly one update listener however many times loading
        // starts.
        progressAnimator.removeAllUpdateListeners()
        progressAnimator.removeAllListeners()
        progressAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener{
            override fun onAnimationUpdate(animation: ValueAnimator) {
                progressSweepAngle = (animation.animatedValue as Float)
                invalidate()
            }
        })
        progressAnimator.addListener(object: Animator.AnimatorListener{
            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator){
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        progressAnimator.start()
    }
    /**
     * Same fraction-to-degrees step as the elapsed setter, e.g. 60 of 240 gives 90 degrees, but it
     * neither stores elapsed nor clears the arc for non-positive input.
     */
    fun updateProgress(elapsedTime: Int){
        val progress : Float = elapsedTime.toFloat()/duration
        progressSweepAngle = progress.times(360)
        invalidate()
    }

    /**
     * Also zeroes the arc, so entering a playing state starts with an empty arc.
     */
    fun cancelAnimation(){
        progressAnimator.cancel()
        progressSweepAngle = 0f
        invalidate()
    }
}
