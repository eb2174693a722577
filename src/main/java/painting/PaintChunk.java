/*
 * Holds one painted stroke: its interleaved point coordinates, the brush parameters, a finished
 * flag and listeners for new points and completion. PaintSession writes points into a chunk and
 * fires these listener callbacks; the chunk itself only stores the data. Parcelling carries
 * points, brush and the finished flag in that order. Listeners are not parcelled, so a chunk read
 * from a Parcel starts with an empty listener list.
 */
package painting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.lannovo.utils.g_2;
import ly.img.android.lannovo.utils.o_2;

public final class PaintChunk implements Parcelable {
    // Interleaved x/y coordinates of the chunk's points.
    public final o_2 points;
    public final StrokeParams brush;
    /**
     * Set by PaintSession.endChunk; discardChunk never removes a chunk once this is true.
     */
    public boolean finished;
    public final ChunkListenerList listeners;

    public static final class ChunkListenerList extends g_2<ChunkListener> {
    }

    public interface ChunkListener {
        void onPointAdded();

        void onChunkFinished();
    }

    public PaintChunk(StrokeParams strokeParams) {
        this.brush = strokeParams;
        this.points = new o_2();
        this.listeners = new ChunkListenerList();
    }

    /**
     * Empties the listener collection while holding that collection's own lock.
     */
    public void finalize() throws Throwable {
        if (this.listeners != null) {
            ReentrantLock reentrantLock = this.listeners.a;
            reentrantLock.lock();
            this.listeners.b.clear();
            reentrantLock.unlock();
        }
    }

    public boolean equals(Object obj) {
        PaintChunk paintChunk;
        if (this == obj) {
            return true;
        }
        if (obj == null || PaintChunk.class != obj.getClass()) {
            return false;
        }
        // Equality looks only at points and brush; finished and listeners are ignored, so a
        // finished and an unfinished chunk with the same data compare equal.
        PaintChunk paintChunk2 = (PaintChunk) obj;
        if (this.points != null) {
            if (!this.points.equals(paintChunk2.points)) {
                return false;
            }
            paintChunk = paintChunk2;
        } else if (paintChunk2.points != null) {
            return false;
        } else {
            paintChunk = paintChunk2;
        }
        return this.brush != null ? this.brush.equals(paintChunk.brush) : paintChunk.brush == null;
    }

    public int hashCode() {
        int i = 0;
        int hashCode = this.points != null ? this.points.hashCode() : 0;
        if (this.brush != null) {
            i = this.brush.hashCode();
        }
        // The hash is 31 times the points hash plus the brush hash, with 0 for a null field;
        // points hash 2 and brush hash 5 give 67.
        return i + (hashCode * 31);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Only the first points.b floats are written, not the whole backing array.
        dest.writeFloatArray(Arrays.copyOf(this.points.a, this.points.b));
        dest.writeParcelable(this.brush, flags);
        dest.writeByte(this.finished ? (byte) 1 : 0);
    }

    public PaintChunk(Parcel in) {
        this.points = new o_2(in.createFloatArray());
        this.brush = in.readParcelable(StrokeParams.class.getClassLoader());
        this.finished = in.readByte() != 0;
        this.listeners = new ChunkListenerList();
    }

    public static final Creator<PaintChunk> CREATOR = new Creator<PaintChunk>() {

        public PaintChunk createFromParcel(Parcel source) {
            return new PaintChunk(source);
        }

        public PaintChunk[] newArray(int size) {
            return new PaintChunk[size];
        }
    };

}
