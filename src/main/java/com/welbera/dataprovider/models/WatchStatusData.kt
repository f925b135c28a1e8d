/*
 * Pairs the movie and series watch-status lists in one immutable record.
 */
package com.welbera.dataprovider.models

data class WatchStatusData(val movies: List<MovieStatus>, val series: List<SeriesStatus>)
