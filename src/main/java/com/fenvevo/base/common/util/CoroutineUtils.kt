/*
 * Wraps suspend blocks in a Result so that failures become values, while cancellation still
 * propagates to the calling coroutine.
 */
package com.fenvevo.base.common.util

import java.util.concurrent.CancellationException

/**
 * Same as [runCatching] but rethrows [CancellationException]
 */
suspend inline fun <T, R> T.runCatchingCoroutine(crossinline block: suspend T.() -> R): Result<R> {
  return try {
    Result.success(block())
  } catch (e: CancellationException) {
    throw e
  } catch (e: Throwable) {
    Result.failure(e)
  }
}
