/*
 * Forwards each Long to the downstream collector unless it is 0L. Every other value, negatives
 * included, passes through unchanged.
 */
package com.welbera.androidiptv.main.preview

import kotlinx.coroutines.flow.FlowCollector

internal class LongFilterFlowCollector(val downstream: FlowCollector<Long>) : FlowCollector<Long> {
  override suspend fun emit(value: Long) {
    if(value == 0L)
      return
    downstream.emit(value)
  }
}
