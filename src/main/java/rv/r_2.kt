package rv

/** A Single operator result of the shrunk build; declared as its Single base. */
typealias r_2<T> = io.reactivex.Single<T>
