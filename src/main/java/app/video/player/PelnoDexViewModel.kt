package app.video.player

import app.base.BaseViewModel
import app.chat2.StorageSpaceChecker
import app.media.MediaAutoPlayOption
import app.repository.SettingsStore

/**
 * Keeps the given StorageSpaceChecker; the video player reads its repeat setting.
 */
class PelnoDexViewModel(
    val pelnoDexUseCase: StorageSpaceChecker
) : BaseViewModel() {
    /** The player repeats a video while chat media plays by itself (auto-play is not Off). */
    val repeatSetting = RepeatSetting(pelnoDexUseCase.dataRepository)

    class RepeatSetting(private val settings: SettingsStore) {
        fun isEnabled(): Boolean = settings.getTheme() != MediaAutoPlayOption.Off
    }
}
