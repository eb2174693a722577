/*
 * Routes each Throwable to SelectMentionViewModel.handleThrowable without altering it.
 */
package app.mention

import id.co.velrotro.app.page.main.lifestyle.selectmention.SelectMentionViewModel

class MentionErrorHandler(val viewModel: SelectMentionViewModel) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        viewModel.handleThrowable(p1)
    }
}
