/*
 * Acts as one shared event bus. publishEvent pushes any object into a single PublishSubject, so
 * only current subscribers see it. createObservable wraps that subject in a filter and a map built
 * from the given class.
 */
package app.scan

import io.reactivex.subjects.PublishSubject
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.subjects.BehaviorSubject

object EventSubjectFactory {
    private val eventSubject = PublishSubject.create<Any>()

    init {
        BehaviorSubject.create<Any>()
    }

  fun <T> createObservable(clz: Class<T>) =
      ObservableMap(ObservableFilter(eventSubject, jv.a_2.e_2(clz)), jv.a_2.d_2(clz))
  
  fun publishEvent(any: Any) {
      eventSubject.onNext(any)
  }
  
}
