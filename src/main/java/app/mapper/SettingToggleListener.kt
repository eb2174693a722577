/*
 * When subscribed, stores the given flag as the owner's lifestyle notification badge setting and
 * then completes.
 */
package app.mapper

import io.reactivex.CompletableOnSubscribe

class SettingToggleListener(
    private val owner: LifeStyleRepositoryImpl,
    private val enabled: Boolean,
): CompletableOnSubscribe {
    override fun subscribe(emitter: io.reactivex.CompletableEmitter) {
        owner.localData.showLifeStyleNotificationBadge = enabled

        emitter.onComplete()
    }
}
