/*
 * Abstract settings base whose constructors only subclasses can call and whose clone subclasses
 * cannot override.
 */
package ly.img.android.lannovo.backend.model.state.manager

import android.os.Parcel

abstract class ImglyPersistableState : ImglySettings {
    protected constructor() : super()
    protected constructor(parcel: Parcel) : super(parcel)

    final override fun clone(): Any {
        return super.clone()
    }
}
