package com.google.gson.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import io.reactivex.Observable;

/**
 * The app's own static helpers under a shrunk name (not Gson's). The Room calls that went through
 * it are DBUtil's now; what is left is the marker of a value not computed yet.
 */
public final class b_2 {
    /** Stands in a lazy holder until its value is first computed; never equal to a real value. */
    public static final Object W0 = new Object();

    /**
     * The device's network state: the current one on subscribe, then each change, until disposed.
     */
    public static Observable<a8.a_2> r(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return Observable.create(emitter -> {
            ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    emitter.onNext(new a8.a_2(true));
                }

                @Override
                public void onLost(Network network) {
                    emitter.onNext(new a8.a_2(isConnected(manager)));
                }
            };
            emitter.onNext(new a8.a_2(isConnected(manager)));
            manager.registerDefaultNetworkCallback(callback);
            emitter.setCancellable(() -> manager.unregisterNetworkCallback(callback));
        });
    }

    private static boolean isConnected(ConnectivityManager manager) {
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private b_2() {
    }

    /** The same network state stream for the screens built on RxJava 3. */
    public static io.reactivex.rxjava3.core.Observable<a8.a_2> r3(Context context) {
        return io.reactivex.rxjava3.core.Observable.create(emitter -> {
            io.reactivex.disposables.Disposable states = r(context).subscribe(emitter::onNext, emitter::onError, emitter::onComplete);
            emitter.setCancellable(states::dispose);
        });
    }
}
