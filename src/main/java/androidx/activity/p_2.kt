package androidx.activity

/** Number helpers of the editor's sliders. */
object p_2 {
    /** The point [t] of the way across a span of [to] - [from], counted from [start]: (to - from) * t + start. */
    @JvmStatic
    fun b(to: Float, from: Float, t: Float, start: Float): Float = (to - from) * t + start
}
