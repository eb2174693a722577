/*
 * Pairs a loaded post detail with the reactions loaded for the fixed postId, passing null as the
 * second argument.
 */
package referral

import app.lifestyle.LifeStylePostDetail

class PostDetailLoader(private val lifeStyle:LifeStyleDependencies,private val postId: Int) : (LifeStylePostDetail) -> Any {
    override operator fun invoke(postDetail: LifeStylePostDetail): Any {
        return lifeStyle.lifeStyleUseCase.loadReactions(postId, null).map { Pair(postDetail, it) }
    }
}
