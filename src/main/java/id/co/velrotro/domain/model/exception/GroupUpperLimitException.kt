package id.co.velrotro.domain.model.exception

class GroupUpperLimitException : Exception {

    /**
     * This val is initialised to null, so no constructor can ever set it.
     */
    val memberIds: List<Int>? = null

    constructor() : this(null)

    // The argument is not kept; memberIds stays null.
    constructor(@Suppress("UNUSED_PARAMETER") memberIds: Any?)
}
