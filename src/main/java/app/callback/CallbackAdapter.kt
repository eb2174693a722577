/*
 * Acts as an RxJava single source, an RxJava mapping function and a paging load request at once.
 * subscribe emits true when the host of a fixed URL resolves to an address, and false when the
 * lookup throws. run calls onSuccess on the given paging callback, and apply wraps a Throwable in
 * a result type chosen by kind.
 */
package app.callback

import loader.PagingLoader

import android.net.Uri
import java.net.InetAddress
import androidx.paging.PagingSource

/**
 * kind is read only by apply(); every other override behaves the same for all kinds.
 */
class CallbackAdapter(val kind: Int) :
  io.reactivex.SingleOnSubscribe<Boolean>, io.reactivex.functions.Function<Any, Any>, PagingLoader.Request {

  override fun run(loadHelper: PagingLoader.Request.Callback) {
    g50.a_2.a.a("onItemAtFrontLoaded")
    loadHelper.onSuccess()
  }

  override fun subscribe(emitter: io.reactivex.SingleEmitter<Boolean>) {
    try {
      val ipAddr = InetAddress.getByName(Uri.parse("https://api.service.example/").host)
      if (ipAddr.toString().isNotEmpty()) {
        emitter.onSuccess(true)
      } else {
        emitter.onSuccess(false)
      }
    } catch (unknow: Exception) {
      g50.a_2.a.a("No network exception")
      emitter.onSuccess(false)
    }
  }

  override fun apply(src: Any): Any {
    when(kind) {
      23 -> return PagingSource.LoadResult.Error<Any, Any>(src as Throwable)
      26 -> return emptyList<Any>()
      else -> {
        return Result.failure<Any?>(src as Throwable)
      }
    }
  }
}
