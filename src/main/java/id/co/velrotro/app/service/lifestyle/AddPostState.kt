/*
 * Upload states published by AddLifestylePostService; only IdleState carries no post.
 */
package id.co.velrotro.app.service.lifestyle

import app.lifestyle.AddPost

sealed class AddPostState(open val addPost: AddPost?) {

    data class Processing(override val addPost: AddPost, val progress:Int) : AddPostState(addPost)

    data class Fail(override val addPost: AddPost) : AddPostState(addPost)

    object IdleState : AddPostState(null)
}
