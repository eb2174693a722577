package app.chat2

import app.model.User
import kotlin.jvm.internal.Lambda

object MergeUserVerified : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any {
        // Returns a copy; only isEmailValid changes, taken from the second argument.
        return (p1 as User).copy(isEmailValid = p2 as Boolean)
    }
}
