package app.contact

/**
 * App-wide contact-state events: a saved name or contact change is published as Unit, and the
 * screens that show contacts reload on it.
 */
class ContactStateHolder {
    val contactStateSubject: io.reactivex.subjects.PublishSubject<Unit> = io.reactivex.subjects.PublishSubject.create()
    val contactState: io.reactivex.Observable<Unit> get() = contactStateSubject
}
