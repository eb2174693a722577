package adapter

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets API methods return RxJava 2 types (Single, Completable, Observable, Flowable, Maybe). A
 * failed HTTP status reaches the subscriber as the adapter's HttpException.
 */
class ApiCallAdapterFactory : CallAdapter.Factory() {

    private val rxFactory = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        rxFactory.get(returnType, annotations, retrofit)
}
