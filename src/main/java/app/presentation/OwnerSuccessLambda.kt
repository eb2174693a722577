/*
 * A c_2 callback that calls the ProfileViewModel's showLoading and ignores its argument.
 */
package app.presentation

import gv.c_2
import kotlin.jvm.internal.Lambda

class OwnerSuccessLambda(private val owner: ProfileViewModel) : Lambda<Unit>(1), (c_2) -> Unit {
    override fun invoke(p1: c_2) {
        owner.showLoading()
    }
}
