package app.chat2

import cw.b_2

class ProgressToPercent(private val emitter: b_2<Int>) : (Float) -> Unit {
    /**
     * Maps 0..1 to 50..90, so 0.5 gives 70; toInt truncates toward zero.
     */
    override fun invoke(it: Float) = emitter.onNext(50 + (it * 40).toInt())
}
