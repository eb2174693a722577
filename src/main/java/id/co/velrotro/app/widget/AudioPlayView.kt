/*
 * Draws a row of fifteen rounded bars whose heights pulse like a level meter and whose opacity
 * shows playback progress. startAnimations gives each bar an endless ValueAnimator that writes
 * that bar's vertical scale into scaleYFloats and redraws; onDraw reads those scales.
 * stopAnimations ends the animators and resets each scale to 1. With autoPlay set, attach, detach
 * and visibility changes start or stop the motion, while progress and max only affect the fading.
 */
package id.co.velrotro.app.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import app.util.dpFromContext

class AudioPlayView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val rectF by lazy { RectF() }

    private val animators = arrayListOf<Animator>()

    /**
     * Holds one vertical scale per bar; onDraw reads COUNT entries, so a replacement list must
     * keep at least that many.
     */
    var scaleYFloats = mutableListOf<Float>()

    var autoPlay = false

    init {
        scaleYFloats.clear()
        for (i in 0 until COUNT) {
            scaleYFloats.add(1f)
        }
    }

    fun areAnimatorsStopped(): Boolean {
        if (animators.isNotEmpty()) {
            for (anim in animators) {
                if (anim.isStarted) {
                    return false
                }
            }
            return true
        }
        return true
    }

    fun startAnimations() {
        // Delays and ranges repeat every five bars, with the middle bar of each group starting
        // first and the outer ones 500 ms later. The ranges offset the base heights in onDraw, so
        // every bar peaks near 0.9 and bottoms near 0.36 of the view height: 0.9 × 1 = 0.5 × 1.8 =
        // 0.9, and 0.9 × 0.4 = 0.5 × 0.72 = 0.36.
        val delays = longArrayOf(500, 250, 0, 250, 500)
        for (i in 0 until COUNT) {

            val anim = when (i % 5) {
                0 -> ValueAnimator.ofFloat(1f, 0.4f, 1f)
                1 -> ValueAnimator.ofFloat(1.285f, 0.514f, 1.285f)
                2 -> ValueAnimator.ofFloat(1.8f, 0.72f, 1.8f)
                3 -> ValueAnimator.ofFloat(1.285f, 0.514f, 1.285f)
                else -> ValueAnimator.ofFloat(1f, 0.4f, 1f)
            }
            anim.duration = 900
            anim.repeatCount = ValueAnimator.INFINITE
            anim.startDelay = delays[i % 5]
            val index = i
            anim.addUpdateListener {
                scaleYFloats[index] = it.animatedValue as Float
                invalidate()
            }
            anim.start()
            animators.add(anim)
        }
    }

    fun stopAnimations() {
        for (anim in animators) {
            if (anim.isStarted) {
                anim.removeAllListeners()
                anim.end()
            }
        }
        animators.clear()
        // Scales are reset only after the animators are ended, so the next draw shows the resting
        // heights rather than a final animated value.
        scaleYFloats.clear()
        for (i in 0 until COUNT) {
            scaleYFloats.add(1f)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoPlay && areAnimatorsStopped()) {
            startAnimations()
        }
    }

    override fun onDetachedFromWindow() {
        if (autoPlay) {
            stopAnimations()
        }
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // The width is split into 31 slots: 15 bars, 14 gaps and a one-slot margin at each end.
        // Bar i is centred at w × (2i + 1.5), so bar 0 spans slots 1 to 2 and bar 14 spans slots
        // 29 to 30.
        val w = measuredWidth.toFloat() / 31
        val centerY = measuredHeight / 2f
        for (i in 0 until COUNT) {
            canvas.save()
            canvas.translate(w * (i * 2 + 2) - w / 2, centerY)
            canvas.scale(1f, scaleYFloats[i])
            val rectLeft = -w / 2
            val rectRight = abs(rectLeft)
            val rectTop = when (i % 5) {
                0 -> measuredHeight * -0.9f / 2f
                1 -> measuredHeight * -0.7f / 2f
                2 -> measuredHeight * -0.5f / 2f
                3 -> measuredHeight * -0.7f / 2f
                4 -> measuredHeight * -0.9f / 2f
                else -> 0f
            }
            val rectBottom = abs(rectTop)

            rectF.set(rectLeft, rectTop, rectRight, rectBottom)
            // Bars past the played share of the note are drawn faint.
            paint.alpha = if (max > 0f && (i + 0.5f) / COUNT > progress / max) 96 else 255
            // With progress 3 and max 6 the ratio is 0.5. Bar 7 tests 7.5 / 15 = 0.5 and stays
            // opaque, while bar 8 tests 0.567 and is faint. While max is 0, every bar stays
            // opaque.
            canvas.drawRoundRect(rectF, 5f, 5f, paint)
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for the dpFromContext sizes of 100 by 20 plus padding; resolveSizeAndState lets an
        // exact or smaller parent spec override that request.
        val widthCalculated = paddingLeft + paddingRight + context.dpFromContext(100f)
        val heightCalculated = paddingBottom + paddingTop + context.dpFromContext(20f)


        setMeasuredDimension(View.resolveSizeAndState(widthCalculated, widthMeasureSpec, 0),
                             View.resolveSizeAndState(heightCalculated, heightMeasureSpec, 0))
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only a VISIBLE call, with autoPlay set and no animator running, starts the bars. Every
        // other call, including VISIBLE while animators are still running, ends and resets them.
        if (visibility == VISIBLE && autoPlay && areAnimatorsStopped()) {
            startAnimations()
        } else {
            stopAnimations()
        }
    }

    companion object {
        const val INITIAL_STATE = 0
        private const val COUNT = 15
    }

    /** The note's length (seconds): the scale of [progress]. */
    var max = 0f
        private set

    /** How far the note has played, on the scale of [max]. */
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * max can only change here, and the redraw makes the faded bars follow the new length.
     */
    fun updateMax(max: Int) {
        this.max = max.toFloat()
        invalidate()
    }
}
