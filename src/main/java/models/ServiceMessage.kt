package models

/**
 * A message pushed to the app (or built from a home item): shown by NotificationDialog.
 */
data class ServiceMessage(
    val topic: String,
    val title: String?,
    val message: String?
)
