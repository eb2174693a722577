/*
 * Publishes a received list of likes as the view model's current posts value.
 */
package app.lifestyle.detail

import app.view.ViewLifeStyleLike

class SetListLambda(private val viewModel: LifeStyleListViewModel) : (Any?) -> Unit {
    override fun invoke(p1 : Any?) {
        viewModel.mutablePosts.value = p1 as List<ViewLifeStyleLike>
    }
}
