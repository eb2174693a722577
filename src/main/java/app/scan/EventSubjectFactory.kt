package app.scan

import cw.b_2
import qv.i_2
import qv.s_2

object EventSubjectFactory {
    /**
     * One subject is shared by publishEvent and by every observable built here.
     */
    private val eventSubject = b_2.create<Any>()

    init {
        cw.a_2.create<Any>()
    }

  fun <T> createObservable(clz: Class<T>) =
      s_2(i_2(eventSubject, jv.a_2.e_2(clz)), jv.a_2.d_2(clz))
  
  fun publishEvent(any: Any) {
      eventSubject.onNext(any)
  }
  
}
