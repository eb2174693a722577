package app.mapper

class SettingToggleListener(
    private val owner: LifeStyleRepositoryImpl,
    private val enabled: Boolean,
): dv.e_2 {
    override fun a(emitter: mv.b_2.a_2) {
        owner.localData.showLifeStyleNotificationBadge = enabled

        // Completion is signalled only after the badge flag has been stored.
        emitter.a()
    }
}
