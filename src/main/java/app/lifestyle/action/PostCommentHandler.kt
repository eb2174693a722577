/*
 * A function object that takes an AddPostState; invoking it does nothing.
 */
package app.lifestyle.action

import id.co.velrotro.app.service.lifestyle.AddPostState

object PostCommentHandler : (AddPostState) -> Unit {
    override fun invoke(p1: AddPostState) {
    }


}
