package id.co.velrotro.domain.model.exception

class GroupUpperLimitException : Exception {

    /**
     * This val holds the member ids passed to the constructor, or null when none were given.
     */
    val memberIds: List<Int>?

    constructor() : this(null)

    // The argument is kept when it is a list; any other value leaves memberIds null.
    constructor(memberIds: Any?) {
        this.memberIds = (memberIds as? List<*>)?.filterIsInstance<Int>()
    }
}
