package app.action

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

// Holds back values and errors until at least delayMillis have passed.
fun <T> Flow<T>.noEarlier(delayMillis: Long = 600L): Flow<T> = catch {
  delay(delayMillis)
  throw it
}.combine(flow {
  delay(delayMillis)
  emit(0)
}) { value, _ -> value }
