/*
 * Parses a parameter string with ShareService's matcher. It returns one of three things: TooShort
 * when the second group is short, a paged avatar upload, or a chain that updates the profile,
 * pairs it with the cached user, looks up contacts and wraps what it finds.
 */
package app.chat2

import app.callback.CallbackAdapter
import app.paging.DelegatingBiFunction
import app.contacts.KnownContactsFilter
import app.contacts.TakeFirstResult
import app.model.ValueCodeType
import app.action.TypedBiFunction
import app.healthcard.LambdaAdapter
import app.model.ValueCode
import id.co.velrotro.domain.model.exception.UnknownParameterException
import java.util.concurrent.TimeUnit
import androidx.paging.PagingConfig
import io.reactivex.internal.operators.maybe.MaybeMap
import io.reactivex.internal.operators.maybe.MaybeFilterSingle
import io.reactivex.internal.operators.single.SingleOnErrorReturn

internal class ParseParameterFunction(
    private val service : ShareService
) : (String) -> dv.h_2<*> {

    override operator fun invoke(it: String) : dv.h_2<*> {
        // A string the matcher rejects throws UnknownParameterException at once instead of
        // emitting an error.
        val match = ShareService.parameterMatcher.a(0, it) ?: throw UnknownParameterException(it)
        val groups = match.a()
        // A non-empty first group selects the profile update path
        val i = if (groups[1].isNotEmpty()) 1 else 0
        val s1 = groups[2]

        // This check runs before either path, so a second group such as "abc" gives TooShort even
        // when the first group is set.
        if (s1.length < 4) return dv.h_2.just(ValueCode.TooShort)
        // The avatar path sends the whole input string, not a group, with a page size of 20 and a
        // prefetch distance of 10.
        if (i == 0) return dv.h_2.just(ValueCode.Paged(service.userRepository.uploadAvatar(it,
            PagingConfig(20, 10, false, 0, 0, 60))))

        val w = service.userRepository.updateProfile(s1, ValueCodeType.Second)
        val s = service.userRepository.getCachedUser()
        val m = TypedBiFunction(ContactBlockPairer, 2)
        val w1 = dv.w_2.zip(w, s, m)
        val p = rv.s_2(w1, SwitchMappingAdapter(24, UnblockedContactFilter(service)))
        val l = rv.l_2(p, RxFunctionAdapter(6, ContactLookupFlow(service)))
        val s3 = rv.s_2(l, TransformFunction(17, KnownContactsFilter))
        // The result is emitted no earlier than 600 ms after subscription
        val w3 = dv.w_2.zip(
            SingleOnErrorReturn(s3, CallbackAdapter(27), null),
            dv.w_2.just(true).delay(600L, TimeUnit.MILLISECONDS), DelegatingBiFunction(TakeFirstResult, 2))
        // Before the zip, CallbackAdapter(27) turns lookup errors into a value. Results that
        // NoContactsFilter rejects leave the Maybe empty.
        val h1 = MaybeFilterSingle(w3, LambdaAdapter(7, NoContactsFilter))
        // ContactResultWrapper wraps the results that pass. As a Flowable, an empty Maybe gives an
        // empty stream.
        val n = MaybeMap(h1, SwitchFunctionAdapter(0, ContactResultWrapper))

        return n.toFlowable()
    }

}
