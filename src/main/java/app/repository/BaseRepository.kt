package app.repository

/** A repository whose cached data can be reloaded on demand. */
interface BaseRepository {
    suspend fun refresh()
}
