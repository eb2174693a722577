package announcedetail

import app.base.BaseViewModel
import app.repository.PushTaskRepository

/** The detail screen of one announcement: its picture and its read mark. */
class AnnounceDetailViewModel(
    val detailRepository: AnnounceImageLoader,
    val pushTaskRepository: PushTaskRepository
) : BaseViewModel()
