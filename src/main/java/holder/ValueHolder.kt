package holder

/** Something that holds one string value. */
interface ValueHolder {
    val value: String
}
