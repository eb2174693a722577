/*
 * Holds the state of a report screen: the chosen reason, loading and success flags exposed as
 * LiveData, the option list, and analytics trackers and an event bus fetched from Koin on first
 * access. SubmitResultHandler writes submitSucceeded and reads the trackers and event bus once a
 * submission finishes.
 */
package id.co.velrotro.app.page.report

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.event.EventBus
import analytics.EventScreenTracker
import org.koin.core.component.get
import app.report.callback.ReportOptionItem
import app.analytics2.ChatInfoTracker
import app.analytics2.ProfileTracker
import app.chat2.ContactInfoUseCase
import app.chat2.PostUseCase

class ReportViewModel(
    val reportUseCase: PostUseCase,
    val contactInfoUseCase: ContactInfoUseCase
) : BaseViewModel() {

    var reportReason: String? = null
    /**
     * Resolved lazily under a lock, so the Koin lookup happens once, on first use, even when
     * several threads read it.
     */
    val profileAnalytics: ProfileTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    val chatAnalytics: ChatInfoTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    val lifestyleAnalytics: EventScreenTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    val submitSucceeded = MutableLiveData<Boolean>()

    val commentLoading = MutableLiveData<Boolean>()
    val postLoading = MutableLiveData<Boolean>()

    val friendList: MutableLiveData<List<ReportOptionItem>> = MutableLiveData()

    val reportEventBus: EventBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

}
