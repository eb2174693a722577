package adapter

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets API methods return RxJava 2 types: Single, Maybe, Observable or Flowable of a body or of a
 * Response, and Completable. Each subscription runs the request once, on the subscribing thread.
 * A failed HTTP status reaches a body subscriber as HttpException; a Response subscriber gets the
 * response whatever its status.
 */
class ApiCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rxType = getRawType(returnType)
        if (rxType == Completable::class.java) return RxCallAdapter<Any>(Void::class.java, rxType, false)
        if (rxType != Single::class.java && rxType != Maybe::class.java &&
            rxType != Observable::class.java && rxType != Flowable::class.java
        ) return null
        val inner = getParameterUpperBound(0, returnType as ParameterizedType)
        val isResponse = getRawType(inner) == Response::class.java
        val bodyType = if (isResponse) getParameterUpperBound(0, inner as ParameterizedType) else inner
        return RxCallAdapter<Any>(bodyType, rxType, isResponse)
    }

    private class RxCallAdapter<R>(
        private val bodyType: Type,
        private val rxType: Class<*>,
        private val isResponse: Boolean,
    ) : CallAdapter<R, Any> {

        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<R>): Any {
            val results = Observable.fromCallable<Any> {
                val response = call.clone().execute()
                when {
                    isResponse -> response
                    !response.isSuccessful -> throw HttpException(response)
                    rxType == Completable::class.java -> Unit
                    else -> response.body() ?: throw NullPointerException("The response has no body")
                }
            }
            return when (rxType) {
                Completable::class.java -> results.ignoreElements()
                Single::class.java -> results.singleOrError()
                Maybe::class.java -> results.singleElement()
                Flowable::class.java -> results.toFlowable(BackpressureStrategy.LATEST)
                else -> results
            }
        }
    }
}
