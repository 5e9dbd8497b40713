/*
 * Draws a ring, a red progress arc and a play/stop icon that all scale with the view: the drawing
 * square is the shorter side, centered along the longer one, and the stroke width and icon size
 * are fractions of that side. onDraw and both icon methods each work out the square again for the
 * landscape, portrait and square cases. displayState and elapsed drive the arc as in
 * PlayButtonView: LOADING runs a looping one-second sweep, the other states cancel it and clear
 * the arc, and elapsed over duration sets it during playback. The spin stops when the view leaves
 * its window and starts again on return if the state is still LOADING.
 */
package com.valtafen.android.graphics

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

class PlayButtonViewResponsive : View {

    /**
     * Ring and arc stroke as a fraction of the square's side; a 200-pixel square gets a 6-pixel
     * stroke.
     */
    var lineWidthPercentage = 0.03f
    /**
     * Icon box side as a fraction of the square's side; 0.4 of 200 is 80 pixels.
     */
    var stopAndPlayWidthPercentage = 0.4f
    /**
     * Moves only the play triangle right by this fraction of the side, 8 pixels on a 200 square;
     * the stop square stays centered.
     */
    var playShift = 0.04f
    private var outsideCircle : Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private lateinit var progressDrawer : Paint
    private lateinit var playStopDrawer : Paint
    private lateinit var playStopDrawerRed : Paint
    var duration = 0
    var elapsed : Int = 0
        set (value) {
            field = value
            if(field > 0) {
                // Duration 200 and elapsed 50 give 0.25, a 90-degree arc; zero or negative elapsed
                // clears it. duration must already be set.
                val progress: Float = field.toFloat().div(duration.toFloat())
                progressSweepAngle = progress.times(360)
            }
            else{
                progressSweepAngle = 0f
            }
            invalidate()
        }

    /**
     * STOPPED resets elapsed and the arc, LOADING starts the spinner, and both playing states stop
     * it and leave the arc empty until elapsed is set again.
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
     * Degrees of arc drawn clockwise from the top, written by elapsed, the animator and
     * cancelAnimation.
     */
    var progressSweepAngle = 0f
    /**
     * One shared animator; cancelAnimation and onDetachedFromWindow both stop it.
     */
    var progressAnimator: ValueAnimator = ValueAnimator()

    /**
     * No stroke width is set here because it depends on the view size and is computed in each
     * onDraw.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        outsideCircle.style = Paint.Style.STROKE
        outsideCircle.color = ContextCompat.getColor(context, R.color.valtafenBlue)

        progressDrawer = Paint(Paint.ANTI_ALIAS_FLAG)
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
        val canvasWidth = width
        val canvasHeight = height
        var boxSquareSides = 0
        var paddingHorizontal = 0
        var paddingVertical = 0

        //the drawing area is a square of the shorter side; the longer side gets the padding
        if(canvasWidth > canvasHeight) {
            paddingHorizontal = (canvasWidth - canvasHeight) / 2
            boxSquareSides = canvasHeight
        }
        else if(canvasHeight > canvasWidth){
            paddingVertical = (canvasHeight - canvasWidth) / 2
            boxSquareSides = canvasWidth
        }
        else{
            boxSquareSides = canvasHeight
        }

        // Recomputed on each draw so the stroke follows size changes.
        val lineStrokeWidth = boxSquareSides * lineWidthPercentage

        outsideCircle.strokeWidth = lineStrokeWidth
        progressDrawer.strokeWidth = lineStrokeWidth

        var boundsLeftPadding = 0f
        var boundsTopPadding = 0f
        var boundsRightPadding = 0f
        var boundsBottomPadding = 0f

        var centerX = 0f
        var centerY = 0f

        // Landscape: for 300x200 with a 6-pixel stroke, the center is (150, 100) and the arc box
        // runs x 53 to 247, y 3 to 197.
        if(paddingHorizontal > 0){
            centerX = (canvasHeight/2).toFloat() + paddingHorizontal
            centerY = (canvasHeight/2).toFloat()

            boundsLeftPadding = paddingHorizontal.toFloat() + (lineStrokeWidth/2)
            boundsTopPadding = (lineStrokeWidth/2)
            boundsRightPadding = canvasWidth - paddingHorizontal.toFloat() - (lineStrokeWidth/2)
            boundsBottomPadding = canvasHeight - (lineStrokeWidth/2)
        }
        else{
            // This branch runs for both portrait and square views. The portrait block below
            // replaces everything set here and the square block replaces the bounds, so only this
            // center survives, in the square case.
            centerX = (canvasHeight/2).toFloat()
            centerY = (canvasHeight/2).toFloat()
            boundsRightPadding = 0f
            boundsBottomPadding = 0f
        }
        // Portrait: for 200x300 the center is (100, 150) and the arc box runs x 3 to 197, y 53 to
        // 247.
        if(paddingVertical > 0){
            centerX = (canvasWidth/2).toFloat()
            centerY = (canvasWidth/2).toFloat() + paddingVertical.toFloat()

            boundsLeftPadding = (lineStrokeWidth/2)
            boundsTopPadding = paddingVertical.toFloat() + (lineStrokeWidth/2)
            boundsRightPadding = canvasWidth - (lineStrokeWidth/2)
            boundsBottomPadding = canvasHeight - paddingVertical.toFloat() -  (lineStrokeWidth/2)
        }
        // Square: the arc box is the whole view inset by half the stroke.
        if(paddingVertical == 0 && paddingHorizontal == 0){
            boundsLeftPadding = (lineStrokeWidth/2)
            boundsTopPadding =  (lineStrokeWidth/2)
            boundsRightPadding = canvasWidth.toFloat() - (lineStrokeWidth/2)
            boundsBottomPadding = canvasHeight.toFloat() - (lineStrokeWidth/2)
        }
        // Radius is half the side minus half the stroke, so the stroke's outer edge touches the
        // square and the circle's box equals the arc box; a 200 side with a 6-pixel stroke gives
        // 97.
        canvas.drawCircle(centerX, centerY, (boxSquareSides/2).toFloat() - (lineStrokeWidth/2), outsideCircle)

        // Starts at 270 degrees, the top, and is drawn after the ring so it lies on top of it.
        canvas.drawArc(boundsLeftPadding, boundsTopPadding, boundsRightPadding, boundsBottomPadding, 270f, progressSweepAngle, false, progressDrawer)

        // Exactly one icon per state: stop while playing, play while stopped or loading.
        if(displayState == PlayButtonState.PLAYING || displayState == PlayButtonState.PLAYING_NO_PROGRESS){
            drawStopIcon(canvas)
        }
        if(displayState == PlayButtonState.STOPPED || displayState == PlayButtonState.LOADING){
            drawPlayIcon(canvas)
        }
        wLog("width="+canvasWidth.toString())
        wLog("height="+canvasHeight.toString())
        wLog("horizontalPadding="+paddingHorizontal.toString())
        wLog("verticalPadding="+paddingVertical.toString())

        wLog("centerX="+centerX.toString())
        wLog("centerY="+centerY.toString())
        wLog("boxSquareDimentions="+boxSquareSides.toString())
        wLog("lineStrokeWidth="+lineStrokeWidth.toString())
    }

    /**
     * Each branch puts the triangle's vertical left edge at the icon box's left plus playShift and
     * its tip at the box's right plus the same shift, centered vertically.
     */
    private fun drawPlayIcon(canvas: Canvas){
        val canvasWidth = width
        val canvasHeight = height

        if(canvasWidth > canvasHeight) {
            val paddingHorizontal = (canvasWidth - canvasHeight) / 2
            val boxSquareSides = canvasHeight.toFloat()

            val squareWidth = canvasHeight * stopAndPlayWidthPercentage

            val leftPadding = (boxSquareSides - squareWidth) / 2
            val topPadding = leftPadding


            // centerX holds the left edge's x. For 300x200: squareWidth 80 and leftPadding 60 put
            // the edge at x 118 from y 60 to 140, with the tip at (198, 100).
            val centerX = paddingHorizontal + (leftPadding) + (playShift * boxSquareSides)
            val rightPointX = paddingHorizontal + leftPadding + squareWidth + (playShift * boxSquareSides)
            val centerY = (canvasHeight/2).toFloat()

            val path = Path()
            path.fillType = Path.FillType.EVEN_ODD
            path.moveTo(centerX,
                    topPadding)
            // Landscape has no vertical offset, so the bottom y is the inset plus the icon size.
            path.lineTo(centerX, leftPadding + squareWidth)
            path.lineTo(rightPointX, centerY)
            path.lineTo(centerX, topPadding)
            path.close()

            canvas.drawPath(path, playStopDrawer)
        }
        else if(canvasHeight > canvasWidth){
            // For 200x300: the left edge is at x 68 from y 110 to 190, and the tip is at (148,
            // 150).
            val paddingVertical = (canvasHeight - canvasWidth) / 2
            val boxSquareSides = canvasWidth.toFloat()

            val squareWidth = canvasWidth * stopAndPlayWidthPercentage

            val leftPadding = (boxSquareSides - squareWidth) / 2
            val shiftedLeftPadding = leftPadding + (playShift * boxSquareSides)

            val topPadding = paddingVertical + leftPadding
            val bottomPadding = boxSquareSides - leftPadding + paddingVertical

            val centerX = leftPadding + squareWidth + (playShift * boxSquareSides)
            val centerY = (canvasHeight/2).toFloat()

            val path = Path()
            path.fillType = Path.FillType.EVEN_ODD
            path.moveTo(shiftedLeftPadding,
                    topPadding)
            path.lineTo(shiftedLeftPadding, bottomPadding)
            path.lineTo(centerX, centerY)
            path.lineTo(shiftedLeftPadding, topPadding)
            path.close()

            canvas.drawPath(path, playStopDrawer)
        }
        else{
            // For 200x200: the left edge is at x 68 from y 60 to 140, and the tip is at (148,
            // 100).
            val boxSquareSides = canvasHeight.toFloat()
            val squareWidth = canvasHeight * stopAndPlayWidthPercentage

            val leftPadding = (boxSquareSides - squareWidth) / 2
            val rightPadding = leftPadding + squareWidth
            val shiftedLeftPadding = leftPadding + (playShift * boxSquareSides)
            val topPadding = leftPadding

            val centerX = leftPadding + squareWidth + (playShift * boxSquareSides)
            val centerY = (canvasHeight/2).toFloat()

            val path = Path()
            path.fillType = Path.FillType.EVEN_ODD
            path.moveTo(shiftedLeftPadding,
                    topPadding)
            // rightPadding serves as the bottom y because in a square box the top and left insets
            // are equal.
            path.lineTo(shiftedLeftPadding, rightPadding)
            path.lineTo(centerX, centerY)
            path.lineTo(shiftedLeftPadding, topPadding)
            path.close()

            canvas.drawPath(path, playStopDrawer)
        }
    }
    /**
     * The stop square is centered in the icon box with no playShift: 300x200 fills x 110 to 190
     * and y 60 to 140, and 200x300 fills x 60 to 140 and y 110 to 190.
     */
    private fun drawStopIcon(canvas: Canvas){
        val canvasWidth = width
        val canvasHeight = height
        if(canvasWidth > canvasHeight) {
            val paddingHorizontal = (canvasWidth - canvasHeight) / 2
            val boxSquareSides = canvasHeight.toFloat()
            val squareWidth = canvasHeight * stopAndPlayWidthPercentage

            val leftPadding = (boxSquareSides - squareWidth) / 2 + paddingHorizontal
            val rightPadding = leftPadding + squareWidth
            val topPadding = (boxSquareSides - squareWidth) / 2
            val bottomPadding = boxSquareSides - topPadding

            canvas.drawRect(leftPadding,
                    topPadding,
                    rightPadding,
                    bottomPadding,
                    playStopDrawer)
        }
        else if(canvasHeight > canvasWidth){
            val paddingVertical = (canvasHeight - canvasWidth) / 2
            val boxSquareSides = canvasWidth.toFloat()
            val squareWidth = canvasWidth * stopAndPlayWidthPercentage

            val leftPadding = (boxSquareSides - squareWidth) / 2
            val rightPadding = leftPadding + squareWidth

            val topPadding = leftPadding + paddingVertical
            val bottomPadding = boxSquareSides - leftPadding + paddingVertical

            canvas.drawRect(leftPadding,
                    topPadding,
                    rightPadding,
                    bottomPadding,
                    playStopDrawer)
        }
        else{
            val boxSquareSides = canvasHeight.toFloat()
            val squareWidth = canvasHeight * stopAndPlayWidthPercentage
            val leftPadding = (boxSquareSides - squareWidth) / 2
            val rightPadding = leftPadding + squareWidth

            val topPadding = leftPadding
            // Bottom equals right for the same reason, since the top and left insets match in a
            // square; 200x200 gives 60 to 140 on both axes.
            val bottomPadding = rightPadding
            canvas.drawRect(leftPadding,
                    topPadding,
                    rightPadding,
                    bottomPadding,
                    playStopDrawer)
        }
    }
    /**
     * Cancels first so each start runs from a zero arc; the arc then grows from 0 to 360 degrees
     * every second and snaps back, until cancelled.
     */
    private fun animateLoading(){
        cancelAnimation()
        val pvhSweep = PropertyValuesHolder.ofFloat("sweepAngle", 0f, 360f)
        progressAnimator.setValues(pvhSweep)
        progressAnimator.duration = 1000
        progressAnimator.repeatMode = ValueAnimator.RESTART
        progressAnimator.repeatCount = ValueAnimator.INFINITE

        // Keeps one update listener, since loading can start from both the state setter and
        // onAttachedToWindow.
        progressAnimator.removeAllUpdateListeners()
        progressAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener{
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // Each frame writes the animated degrees and requests a redraw.
                progressSweepAngle = (animation.animatedValue as Float)
                invalidate()
            }
        })
        progressAnimator.start()
    }

    /**
     * The spinner runs only while the view is in a window; a view attached again while loading
     * spins again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if(displayState == PlayButtonState.LOADING){
            animateLoading()
        }
    }

    /**
     * Cancels the animator directly rather than through cancelAnimation, so the arc and
     * displayState are left as they are; onAttachedToWindow restarts from zero if the state is
     * still LOADING.
     */
    override fun onDetachedFromWindow() {
        progressAnimator.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Also zeroes the arc and redraws, so a playing state begins with an empty arc.
     */
    private fun cancelAnimation(){
        progressAnimator.cancel()
        progressSweepAngle = 0f
        invalidate()
    }
}
