/*
 * Hands each received mention list to the view model's mentionList through its k method.
 */
package app.mention2

import androidx.lifecycle.k
import app.lifestyle.Mention

class MentionListSubmitter(private val viewModel: MentionViewModel) : (List<Mention>) -> Unit {
    override fun invoke(p1: List<Mention>) {
        viewModel.mentionList.k(p1)
    }
}
