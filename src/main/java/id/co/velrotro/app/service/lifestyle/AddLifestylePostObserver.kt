/*
 * Lifecycle observer that keeps a component bound to AddLifestylePostService while it is resumed
 * and forwards the service's post states to a callback. onResume binds; once connected,
 * stateSubject is observed on the main thread, each state passes through StateForwarder to
 * onStateChanged, and errors go to ErrorLogger. onPause clears the subscriptions, unbinds and
 * drops the service, so route() returns a state only between connection and pause.
 */
package id.co.velrotro.app.service.lifestyle

import androidx.lifecycle.d
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.camera.core.impl.l1_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.lifestyle.action.PostCommentHandler
import id.co.velrotro.domain.model.exception.IgnoreException
import io.reactivex.disposables.CompositeDisposable

class AddLifestylePostObserver @JvmOverloads constructor(
    private val context: Context,
    private val onStateChanged: (AddPostState) -> Unit = PostCommentHandler
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()
    private var service: AddLifestylePostService? = null

    fun route(): AddPostState? {
        // Null while unbound; once bound, the !! throws if stateSubject holds no value yet.
        return service?.let { it.stateSubject.value!! }
    }

    override fun onResume(owner: LifecycleOwner) {
        context.bindService(
            Intent(context, AddLifestylePostService::class.java),
            connection, Context.BIND_AUTO_CREATE
        )
    }

    override fun onPause(owner: LifecycleOwner) {
        // clear, unlike dispose, leaves the CompositeDisposable usable for the subscription made
        // after the next onResume.
        disposables.clear()
        context.unbindService(connection)
        service = null
    }

    private val connection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(
            className: ComponentName?,
            binder: IBinder?
        ) {

            // The cast throws ClassCastException unless the binder is
            // AddLifestylePostService.LocalBinder.
            with((binder as AddLifestylePostService.LocalBinder).service) {
                stateSubject.observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = ErrorLogger, onNext = StateForwarder())
                    .addTo(disposables)

                service = this
            }

        }

        override fun onServiceDisconnected(arg0: ComponentName?) {
            service = null
        }
    }

    private inner class StateForwarder : Function1<AddPostState, Unit> {
        override fun invoke(state: AddPostState) {
            onStateChanged(state)
        }
    }

    private object ErrorLogger : Function1<Throwable, Unit> {

        override fun invoke(e: Throwable) {

            // IgnoreException is dropped silently; every other error is logged.
            if (e !is IgnoreException) {
                l1_2.e(g50.a_2.a, e, e)
            }
        }
    }
}
