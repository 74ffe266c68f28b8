package unnamed

import java.io.File

object FileUtils {
    /** Makes room for a new file: its folder exists and no old file is in the way. */
    fun prepareOutputFile(file: File) {
        file.parentFile?.mkdirs()
        if (file.exists()) file.delete()
    }
}
