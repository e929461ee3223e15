package logfiles

import android.content.Context
import java.io.File

/**
 * The folder the log upload writes its zip of the app's log files to (the zip then lands in it
 * as LogFiles' export file). It is not the log folder itself, which the zip is made from.
 */
fun getLogFileDir(context: Context): File = File(context.cacheDir, "log_upload")
