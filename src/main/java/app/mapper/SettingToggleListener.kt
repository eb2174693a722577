package app.mapper

class SettingToggleListener(
    private val owner: LifeStyleRepositoryImpl,
    private val enabled: Boolean,
): dv.e_2 {
    override fun subscribe(emitter: io.reactivex.CompletableEmitter) {
        owner.localData.showLifeStyleNotificationBadge = enabled

        // Completion is signalled only after the badge flag has been stored.
        emitter.onComplete()
    }
}
