/*
 * Records a painting as an ordered list of stroke chunks and notifies listeners as strokes start,
 * grow, finish, are dropped or are restored. Callers start a chunk with startChunk, add points
 * with addPoint, then close it with endChunk or drop a short one with discardChunk; addPoint
 * throws if no chunk is current. Changes to the chunk list happen under the list's own lock, while
 * currentChunk is guarded only by startChunk being synchronized. copy and restoreFrom snapshot and
 * replace the list.
 */
package painting;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.events.FileUploader;

import java.util.ArrayList;
import java.util.Iterator;
import painting.PaintChunk.ChunkListener;
import java.util.concurrent.locks.ReentrantLock;

import painting.PaintChunk.ChunkListener;

import ly.img.android.lannovo.utils.g_2;

public final class PaintSession implements Parcelable, FileUploader {
    /**
     * Chunk that receives points; null after construction or unparcelling, and between endChunk or
     * a successful discardChunk and the next startChunk.
     */
    public PaintChunk currentChunk;
    public final SessionListenerList listeners = new SessionListenerList();
    public final ChunkList chunks = new ChunkList();

    public static final class SessionListenerList extends g_2<SessionListener> {
    }

    public interface SessionListener {
        void onSessionUpdated(PaintSession paintSession);

        void onChunkStarted(PaintSession paintSession, PaintChunk paintChunk);

        void onChunkRemoved(PaintSession paintSession, PaintChunk paintChunk);

        void onSessionCleared(PaintSession paintSession);

        void onPaintingReset();
    }

    public static final class ChunkList extends ArrayList<PaintChunk> {
        /**
         * Fair lock (true), so waiting threads acquire it in the order they asked.
         */
        public final ReentrantLock lock = new ReentrantLock(true);

        public ChunkList() {
        }

        /**
         * Copies the source while holding the source's lock; the new list's own lock is not taken
         * because no other thread can reach it yet.
         */
        public ChunkList(ChunkList copyFrom) {
            copyFrom.lock.lock();
            addAll(copyFrom);
            copyFrom.unlockList();
        }

        public final void lockList() {
            this.lock.lock();
        }

        public final void unlockList() {
            this.lock.unlock();
        }

        public final void lock() {
            lockList();
        }

        public final void unlock() {
            unlockList();
        }

        /**
         * Compares element by element by reference, not with PaintChunk.equals, so two lists
         * holding equal but distinct chunk objects are unequal. Both lists are locked, the other
         * one first, for the size check and the loop.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || ChunkList.class != obj.getClass()) {
                return false;
            }
            ChunkList chunkList = (ChunkList) obj;
            boolean equal = true;
            chunkList.lockList();
            lockList();
            if (chunkList == this) {
                chunkList.unlockList();
                unlockList();
                return true;
            } else if (chunkList.size() != size()) {
                chunkList.unlockList();
                unlockList();
                return false;
            } else {
                for (int i = 0; i < size(); i++) {
                    if (chunkList.get(i) != get(i)) {
                        equal = false;
                        break;
                    }
                }
                chunkList.unlockList();
                unlockList();
                return equal;
            }
        }
    }

    public PaintSession() {
    }

    @Override
    public Object copy() {
        // The snapshot is a new ChunkList holding the same chunk objects, so points later added to
        // one of those chunks also show in the snapshot.
        return new ChunkList(this.chunks);
    }

    @Override
    public void restoreFrom(Object memento) {
        // Replaces the whole list under both locks, this list's first, and calls onSessionCleared
        // on each session listener only after the locks are released; currentChunk is left as it
        // is.
        ChunkList chunkList = this.chunks;
        ChunkList chunkList2 = (ChunkList) memento;
        chunkList.lockList();
        chunkList2.lockList();
        try {
            chunkList.clear();
            chunkList.addAll(chunkList2);
        } finally {
            chunkList.unlockList();
            chunkList2.unlockList();
        }
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((SessionListener) it.next()).onSessionCleared(this);
        }
    }

    public void addPoint(float x, float y) {
        float[] coords;
        PaintChunk paintChunk = this.currentChunk;
        if (paintChunk == null) {
            throw new IllegalStateException("You need to call #startPaintChunk(Brush), before you can add Points");
        }
        // Each call writes x at index points.b and y right after it, advancing b by two; after
        // three calls b is 6 and the chunk holds three points.
        paintChunk.points.a(paintChunk.points.b + 2);
        coords = paintChunk.points.a;
        int i = paintChunk.points.b;
        paintChunk.points.b++;
        coords[i] = x;
        i = paintChunk.points.b;
        paintChunk.points.b++;
        coords[i] = y;
        // Chunk listeners get onPointAdded before session listeners get onSessionUpdated.
        Iterator it = paintChunk.listeners.iterator();
        while (it.hasNext()) {
            ((ChunkListener) it.next()).onPointAdded();
        }
        it = this.listeners.iterator();
        while (it.hasNext()) {
            ((SessionListener) it.next()).onSessionUpdated(this);
        }
    }

    /**
     * Returns true whenever a chunk was current, even one already finished; onChunkFinished fires
     * only the first time a chunk is marked finished. The chunk stays in the list.
     */
    public boolean endChunk() {
        boolean ended = false;
        PaintChunk paintChunk = this.currentChunk;
        if (paintChunk != null) {
            if (!paintChunk.finished) {
                paintChunk.finished = true;
                Iterator it = paintChunk.listeners.iterator();
                while (it.hasNext()) {
                    ((ChunkListener) it.next()).onChunkFinished();
                }
            }
            this.currentChunk = null;
            ended = true;
        }
        return ended;
    }

    public boolean discardChunk() {
        if (this.currentChunk != null) {
            // Only an unfinished chunk with at most 20 points is discarded.
            boolean keep = this.currentChunk.finished || (this.currentChunk.points.b >> 1) > 20;
            if (!keep) {
                this.chunks.lockList();
                try {
                    this.chunks.remove(this.currentChunk);
                } finally {
                    this.chunks.unlockList();
                }
                PaintChunk paintChunk = this.currentChunk;
                // Each listener gets onChunkRemoved and then onSessionUpdated before the next
                // listener is called.
                Iterator it = this.listeners.iterator();
                while (it.hasNext()) {
                    SessionListener sessionListener = (SessionListener) it.next();
                    sessionListener.onChunkRemoved(this, paintChunk);
                    sessionListener.onSessionUpdated(this);
                }
                this.currentChunk = null;
                return true;
            }
        }
        // False when there is no current chunk or it was kept; a kept chunk stays current.
        return false;
    }

    /**
     * Closes any previous chunk first, so its listeners get onChunkFinished before the new chunk
     * is added and session listeners get onChunkStarted.
     */
    public synchronized PaintChunk startChunk(StrokeParams strokeParams) {
        endChunk();
        this.currentChunk = new PaintChunk(strokeParams);
        this.chunks.lockList();
        try {
            this.chunks.add(this.currentChunk);
        } finally {
            this.chunks.unlockList();
        }
        PaintChunk paintChunk = this.currentChunk;
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((SessionListener) it.next()).onChunkStarted(this, paintChunk);
        }
        return this.currentChunk;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PaintSession.class != obj.getClass()) {
            return false;
        }
        // Session equality is the reference-based ChunkList comparison; currentChunk and listeners
        // are ignored.
        ChunkList chunkList = ((PaintSession) obj).chunks;
        if (this.chunks != null) {
            return this.chunks.equals(chunkList);
        }
        if (chunkList != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.chunks != null ? this.chunks.hashCode() : 0;
    }

    /**
     * Only the chunk list is written, each chunk in its own Parcelable form, so a session read
     * back has no current chunk and no listeners.
     */
    public void writeToParcel(Parcel dest, int flags) {
        this.chunks.lockList();
        try {
            dest.writeList(this.chunks);
        } finally {
            this.chunks.unlockList();
        }
    }

    public PaintSession(Parcel in) {
        in.readList(this.chunks, PaintChunk.class.getClassLoader());
    }

    public static final Creator<PaintSession> CREATOR = new Creator<PaintSession>() {

        public PaintSession createFromParcel(Parcel source) {
            return new PaintSession(source);
        }

        public PaintSession[] newArray(int size) {
            return new PaintSession[size];
        }
    };
}
