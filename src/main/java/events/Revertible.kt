package events

/** A value that takes back an earlier state of itself from a snapshot it made. */
interface Revertible {
    fun revert(snapshot: Any?)
}
