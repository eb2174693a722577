/*
 * Reacts when the list's refresh load finishes. wasLoading is a shared flag that records whether
 * the previous refresh state was Loading; each emission reads it first and updates it last, so
 * only the step out of Loading acts. On success the collector hides the progress, shows the empty
 * text once appending has reached its end, and asks the push task repository for tasks of the type
 * picked by the page type. On error it shows the empty text.
 */
package announce.list

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.action.addToViewModelComposite
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrGone
import app.action.show
import app.model.PushTask
import id.co.velrotro.app.page.announce.list.AnnounceNotificationListActivity
import io.reactivex.rxkotlin.subscribeBy
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

class StateCollector(val wasLoading: Ref.BooleanRef, val activity: AnnounceNotificationListActivity) :
  FlowCollector<CombinedLoadStates> {
  override suspend fun emit(value: CombinedLoadStates) =
	value.refresh.let {
		if (wasLoading.element) {
			when (it) {
				is LoadState.NotLoading -> {
					activity.binding.apply {
						progress.setHiddenOrInvisible(false)
						textEmpty.setVisibleOrGone(value.append.endOfPaginationReached)
						activity.viewModel.run {
							// A Loading page type maps to Finished and an Empty one to Pending;
							// the request's disposable is kept in the view model's composite, and
							// its errors go to ErrorLogger.
							pushTaskUseCase.pushTaskRepository.loadTasks(
								when (activity.pageType) {
									is ListState.Loading -> {
										PushTask.NotifyType.Finished
									}

									is ListState.Empty -> {
										PushTask.NotifyType.Pending
									}
								},
								Date()
							)
								.subscribeBy(
									onError =
										  ErrorLogger
								)
						}.addToViewModelComposite(
							activity.viewModel
						)
					}
				}

				is LoadState.Error -> {
					activity.binding.apply {
						progress.setHiddenOrInvisible(false)
						textEmpty.show()
					}
				}

				else -> {
				}
			}
		}
		// Updated after the check, so Loading followed by NotLoading acts once, and a first
		// NotLoading while the flag is false does nothing.
		wasLoading.element = value.refresh is LoadState.Loading
	}
}
