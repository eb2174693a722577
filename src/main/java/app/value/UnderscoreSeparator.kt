/*
 * A StringValue whose value is always an underscore. Equality, hash code and text all come from
 * it, so any two instances are equal.
 */
package app.value

class UnderscoreSeparator : StringValue {
    override val value: String
        get() = "_"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnderscoreSeparator) return false
        val otherStr  = other.value
        return value == otherStr
    }

    override fun hashCode() = value.hashCode()

    override fun toString() = value
}
