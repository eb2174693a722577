package app.lifestyle.explore

import android.view.View
import app.action.throttleClicksInFragment
import app.base.BaseFragment
import org.koin.android.ext.android.getKoin

/** Throttled clicks of [view] for as long as [fragment]'s subscriptions live. */
internal fun clicks(view: View, fragment: BaseFragment, action: (View) -> Unit) =
    view.throttleClicksInFragment(fragment, action)

/** Runs [callback] each time the lifestyle feed is asked to refresh, until the result is disposed. */
internal fun androidx.fragment.app.Fragment.registerRefreshListener(callback: () -> Unit): observers.CallbackObserver =
    getKoin().get<app.event.RefreshSignal>().events.subscribeWith(observers.CallbackObserver(callback))
