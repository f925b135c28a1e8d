/*
 * Pairs a media source with its optional MIME type and data source.
 */
package source

import datasource.DataSource
import media.MediaSource

data class SourceResult(
    val source: MediaSource,
    val mimeType: String?,
    val dataSource: DataSource
) : SourceBase()
