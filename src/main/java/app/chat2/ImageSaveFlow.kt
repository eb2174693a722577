package app.chat2

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits true for every file the upstream flow delivers.
class ImageSaveFlow(private val upstream: Flow<File>) : Flow<Boolean> {
   override suspend fun collect(collector: FlowCollector<Boolean>) {
      upstream.collect(object : FlowCollector<File> {
         override suspend fun emit(value: File) {
            // The file itself is dropped; upstream errors and completion pass straight through,
            // and an empty upstream emits nothing.
            collector.emit(true)
         }
      })
   }
}
