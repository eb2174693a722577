package app.chat2

import app.lifestyle.LifestyleHashtag
import app.model.User

/** The hashtags named like [query], as the signed-in [user] may see them. */
class ContactIdLookup(private val useCase: PostUseCase, private val query: String) : (User) -> rv.w_2<List<LifestyleHashtag>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(user: User) = useCase.lifeStyleRepository.fetchUserPostList(user.id, query) as rv.w_2<List<LifestyleHashtag>>
}
