/*
 * Ignores the User and returns the lifestyle repository's explore-tags fetch.
 */
package app.chat2

import app.model.User

class ExploreTagsLambda(private val viewModel: PostUseCase) : (User) -> Any {
    override fun invoke(it: User): Any {
        return viewModel.lifeStyleRepository.fetchExploreTags()
    }
}
