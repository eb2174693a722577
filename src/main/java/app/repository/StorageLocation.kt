/*
 * Describes where a file lives: an internal location that carries a path, or one of three scoped
 * singleton locations.
 */
package app.repository

sealed class StorageLocation {
    data class InternalLocation(val path: String) : StorageLocation() {
        /**
         * Prints, for example, Internal(path=docs) rather than the data class default.
         */
        override fun toString(): String = "Internal(path=$path)"
    }

    sealed class ScopedLocation : StorageLocation() {
        object PrivateLocation : ScopedLocation()
        object SharedLocation : ScopedLocation()
        object ExternalLocation : ScopedLocation()
    }
}
