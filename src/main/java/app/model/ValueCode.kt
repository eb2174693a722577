/*
 * Wraps integer codes: 1 and 2 are singleton objects, and other values become OtherValueCode
 * instances.
 */
package app.model

import java.io.Serializable

abstract class ValueCode(open val value: Int) : Serializable {
    object FirstValueCode : ValueCode(1)
    object SecondValueCode : ValueCode(2)

    class OtherValueCode(
        private val unknownValue: Int
    ) : ValueCode(unknownValue) {
        override val value: Int get() = unknownValue

        /**
         * Compares only the wrapped int, so OtherValueCode(1) never equals FirstValueCode despite
         * the same value.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OtherValueCode) return false
            return unknownValue == other.unknownValue
        }

        override fun hashCode(): Int {
            return unknownValue
        }

        override fun toString(): String {
            return "Unknown(value=$unknownValue)"
        }
    }
}
