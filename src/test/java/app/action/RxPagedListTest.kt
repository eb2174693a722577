/*
 * Exercises a DataSource.Factory turned into a Flowable of paged lists, backed by an in-memory
 * PositionalDataSource. Paging's background and main-thread work runs inline. After the current
 * source is invalidated, a fresh source is created from the updated items and a second list is
 * emitted.
 */
package app.action

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class RxPagedListTest {
    private class Numbers(private val items: List<Int>) : PositionalDataSource<Int>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Int>) =
            callback.onResult(items.take(params.requestedLoadSize), 0, items.size)

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Int>) =
            callback.onResult(items.drop(params.startPosition).take(params.loadSize))
    }

    /**
     * Running each task immediately makes list loading synchronous, so values are ready when the
     * assertions run; the After method resets the delegate.
     */
    @Before
    fun runTasksInPlace() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
        override fun postToMainThread(runnable: Runnable) = runnable.run()
        override fun isMainThread() = true
    })

    @After
    fun restore() = ArchTaskExecutor.getInstance().setDelegate(null)

    @Test
    fun anInvalidatedSourceIsFollowedByANewList() {
        var items = listOf(1, 2, 3)
        val sources = mutableListOf<DataSource<Int, Int>>()
        val factory = object : DataSource.Factory<Int, Int>() {
            // Each create reads items as they are at that moment, and records the source so the
            // test can invalidate the latest one.
            override fun create(): DataSource<Int, Int> = Numbers(items).also { sources += it }
        }
        val lists = factory.toFlowable(10).test()
        assertEquals(listOf(1, 2, 3), lists.values().last().snapshot())

        items = listOf(4)
        sources.last().invalidate()
        assertEquals(2, lists.valueCount())
        assertEquals(listOf(4), lists.values().last().snapshot())
    }
}
