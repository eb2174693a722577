/*
 * Abstract settings base that never persists and locks parcel behaviour: persistence, content
 * flags and parcel writing are final, with the writing itself left to Settings.
 */
package ly.img.android.lannovo.backend.model.state.manager;

import android.os.Parcel;

@SuppressWarnings("WeakerAccess")
public abstract class EventTracker extends Settings<Object> {
  public EventTracker() {
    super(0);
  }

  @Override
  public final boolean shouldPersist() {
    return false;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

}
