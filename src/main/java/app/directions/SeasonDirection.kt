package app.directions

/** The season chosen in the seasons pane, posted on MainViewModel.navigation. */
data class SeasonDirection(val seriesId: Int, val seasonNumber: Int)
