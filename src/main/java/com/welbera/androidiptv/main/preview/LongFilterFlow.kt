/*
 * Wraps a flow of Long values so that each collection forwards only the non-zero values, through
 * LongFilterFlowCollector.
 */
package com.welbera.androidiptv.main.preview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LongFilterFlow(val upstream: Flow<Long>) : Flow<Long> {
  override suspend fun collect(collector: FlowCollector<Long>) {
    upstream.collect(LongFilterFlowCollector(collector))
  }
}
