/*
 * Reads System.nanoTime() once, when the object is first initialized, and keeps it as originNanos.
 */
package app.time

public object MonotonicTimeSource {
    val originNanos = System.nanoTime()

    public override fun toString(): String = "TimeSource(System.nanoTime())"

}
