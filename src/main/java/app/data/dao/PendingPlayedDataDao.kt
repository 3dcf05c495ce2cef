package app.data.dao

/** The name the database and its implementation use for [PlayedDataDao]. */
interface PendingPlayedDataDao : PlayedDataDao
