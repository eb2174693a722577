package referral

import app.lifestyle.LifeStylePostDetail

class PostDetailLoader(private val lifeStyle:LifeStyleDependencies,private val postId: Int) : (LifeStylePostDetail) -> Any {
    override operator fun invoke(postDetail: LifeStylePostDetail): Any {
        // Each result pairs the incoming postDetail with the reactions loaded for postId.
        return rv.s_2(lifeStyle.lifeStyleUseCase.loadReactions(postId, null)) { Pair(postDetail, it) }
    }
}
