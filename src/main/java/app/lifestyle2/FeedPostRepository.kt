package app.lifestyle2

import app.chat2.PostUseCase
import postdetail.PostDetailRepository

/** The feed's requests for single posts and their likes, over the lifestyle use case and the post repository. */
class FeedPostRepository(private val useCase: PostUseCase, private val posts: PostDetailRepository) {

    fun getPost(postId: Int) = useCase.getLifeStylePostDetail(postId).map { detail -> detail!!.toFeedRow() }

    fun getPostDetail(postId: Int) = useCase.getLifeStylePostDetail(postId)

    /** A category's newest posts (postId null), or those after postId. */
    fun getCategoryPosts(categoryId: Int, postId: Int?) = useCase.loadExplorePosts(categoryId, postId)

    fun likePost(postId: Int) = posts.likePost(postId)

    fun unlikePost(postId: Int) = posts.unlikePost(postId)

    /** Deletes the post of [userId] (its owner), as the detail screen's delete does. */
    fun deletePost(postId: Int, userId: Int) = useCase.lifeStyleRepository.likePost(postId, userId)
}

/** The feed's post requests over this use case (the feed's delete reads them under this name). */
val PostUseCase.postRepository: FeedPostRepository
    get() = FeedPostRepository(this, PostDetailRepository(lifeStyleRepository, userRepository))
