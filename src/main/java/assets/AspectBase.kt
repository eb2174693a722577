package assets

/** An asset of the editor (a crop aspect, a filter, a font ...), known by its [id]. */
abstract class AspectBase(val id: String) {
    override fun equals(other: Any?): Boolean = other is AspectBase && other.javaClass == javaClass && other.id == id

    override fun hashCode(): Int = id.hashCode()
}
