/*
 * Takes a Pair of a query and a hashtag list. When both parts are non-null it caches them in the
 * activity's view model; otherwise it resets the view model.
 */
package app.lifestyle.wiring

import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity

class DraftSaveLambda(
    val activity: EditLifeStylePostActivity
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        // A result that is not a Pair throws ClassCastException.
        val pair = result as Pair<*, *>
        val query = pair.first as String?
        val hashtags = pair.second as List<String>?
        if (query != null && hashtags != null) {
            activity.viewModel.cacheResults(query, hashtags)
        } else {
            activity.viewModel.reset()
        }
    }
}
