/*
 * Shows the view model's loading state on every invocation and ignores the argument.
 */
package app.lifestyle.detail

import kotlin.jvm.internal.Lambda

class PostDetailReloadHandler(private val host: LifeStylePostDetailViewModel) :
    Lambda<Unit>(1), (gv.c_2) -> Unit {
    override fun invoke(it: gv.c_2) {
        host.showLoading()
    }
}
