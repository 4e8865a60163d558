package storage

import android.content.Context
import java.io.File

/** A folder the app keeps files in; [DirectoryResolver] turns it into a ready-made [File]. */
sealed interface AppDirectory {
    val file: File
}

/** The app-private "logs" folder the log files are written to. */
class InternalDirectory(context: Context) : AppDirectory {
    override val file: File = File(context.filesDir, "logs")
}

/** The app's external files folder (the cache when there is none), which the share sheet can read. */
class ExternalDirectory(context: Context) : AppDirectory {
    override val file: File = context.getExternalFilesDir(null) ?: File(context.cacheDir, "logs")
}

object DirectoryResolver {
    /** The folder's file, created when missing. */
    fun resolve(directory: AppDirectory): File = directory.file.apply { mkdirs() }
}
