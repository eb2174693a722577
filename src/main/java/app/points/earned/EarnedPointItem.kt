package app.points.earned

import app.points.EarnedPoint
import java.util.Date

class EarnedPointItem(val point: EarnedPoint) {
    /**
     * Captured when the item is built and part of equality. Date compares milliseconds, so items
     * built in different milliseconds differ.
     */
    val now = Date()


    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        return "VoEarnedPoint(point=$point, now=$now)"
    }

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int {
        var result = point.hashCode()
        // Combines both fields with the usual 31 multiplier, which keeps it consistent with
        // equals.
        result = 31 * result + now.hashCode()
        return result
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EarnedPointItem) return false

        if (point != other.point) return false
        if (now != other.now) return false

        return true
    }
}
