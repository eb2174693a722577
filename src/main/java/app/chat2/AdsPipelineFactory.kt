/*
 * Builds a Maybe that asks the attachment uploader for the welcome-button ad placement and passes
 * the result through WelcomeButtonExtractor. It then keeps the value only when NonEmptyListFilter
 * accepts it, and finally maps it to an Ad with FirstItemSelector2.
 */
package app.chat2

import ads.Ad
import ads.AdPlacement
import app.mapper.TaggedFunctionAdapter
import app.repository.AttachmentUploader
import app.repository.SettingsStore
import app.repository.UserService
import io.reactivex.internal.operators.maybe.MaybeMap
import io.reactivex.internal.operators.maybe.MaybeFilterSingle

class AdsPipelineFactory(
        val adsRepository: AttachmentUploader,
        val dataRepository: SettingsStore,
        private val userRepository: UserService
) {
    fun createAdsStream(): MaybeMap<*, Ad> {
        val single = adsRepository.uploadAttachments(AdPlacement.WelcomeButtonPlacement)

        val welcomeButtonExtractor = WelcomeButtonExtractor()
        val singleMap = rv.s_2(single, TaggedFunctionAdapter(16, welcomeButtonExtractor))

        val n25ListFilter = MapperAdapter<Any, Boolean>(25, NonEmptyListFilter)
        // When the filter rejects the value, the Maybe completes empty and no Ad is emitted.
        val singleMap2 = MaybeFilterSingle(singleMap, n25ListFilter)

        val nFirstItemSelector = MapperAdapter<Any, Ad>(5, FirstItemSelector2)
        return MaybeMap(singleMap2, nFirstItemSelector)
    }
}
