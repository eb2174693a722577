package ly.img.android.lannovo.backend.model.state.manager

/** A state that lives only while the editor runs: it is never parcelled nor saved. */
abstract class ImglyState : StateObservable<Any>()
