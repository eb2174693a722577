/*
 * On each data event, subscribes a ProgressHalver that wraps the secondary subject to the source
 * subject, then adds that subscription to the bag. Every event adds one more subscription.
 */
package app.chat2

import com.google.android.gms.internal.measurement.DisposableUtils
import reactive.disposables.DataEvent
import reactive.disposables.DisposableBag
import reactive.subjects.ProgressSubject

internal class SubscribeAndDisposeAction(
    private val source: ProgressSubject<Int>,
    private val target: DisposableBag,
    private val secondarySource: ProgressSubject<Int>,
) : Function1<DataEvent<*>, Unit> {
    override fun invoke(it: DataEvent<*>) {
        DisposableUtils.addTo(
            source.subscribe(ProgressHalver(secondarySource)),
            target,
        )
    }
}
