/*
 * Builds a document-picker intent and turns its result into a local copy. The picked URI's display
 * name is read, the content is copied into the documents directory, and succeeded receives the
 * original name and the copy's absolute path.
 */
package com.ixrodex.utils.ext

import android.content.Intent
import android.provider.OpenableColumns
import androidx.fragment.app.FragmentActivity
import com.melvetix.common.ext.createFile
import com.melvetix.common.ext.toEpochMilli
import com.melvetix.common.logger.printInfo
import com.melvetix.filebase.storage.Storage
import java.io.FileOutputStream
import java.time.ZonedDateTime

/**
 * the intent for pick a document
 */
fun docPickerIntent(mineType: String = ""): Intent {
    return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        // "pdf" becomes "application/pdf"; an empty type allows any file.
        type = if (mineType.isEmpty()) "*/*" else "application/$mineType"
    }
}

/**
 * the pick result parser
 */
fun Intent.docResultIntentParser(
    activity: FragmentActivity,
    suffix: String = "*",
    succeeded: (String, String) -> Unit,
    error: (Throwable) -> Unit
) {
    val resultUri = this.data
    // Without a result URI, error is called and nothing is queried.
    if (resultUri == null) {
        error(RuntimeException("Result data is null"))
        return
    }

    val cursor = activity.contentResolver.query(
        resultUri, null, null, null, null, null
    )
    // If the query returns null or no rows, neither succeeded nor error is called.
    cursor?.use {
        if (it.moveToFirst()) {
            val name = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            if (name == null) {
                error(RuntimeException("Can not get the file name."))
                // Inline use makes this return from docResultIntentParser itself, and the cursor
                // is still closed.
                return
            }

            printInfo("found the doc name is:$name")
            // If the stream cannot be opened (null), neither callback is called.
            activity.contentResolver.openInputStream(resultUri)?.use { input ->
                // 创建File临时文件
                printInfo("creating the temp doc...")
                val parentDir = Storage.getDocumentsDir()
                // Keeps only the part after the last '/', e.g. "a/b.pdf" becomes "b.pdf". A name
                // without '/' is kept whole.
                val baseName = name.substringAfterLast('/')
                // Name "report.pdf" with suffix "pdf" gives "ixrodex_report.pdf_<millis>.pdf". The
                // timestamp keeps repeated picks apart.
                val file = parentDir?.createFile("ixrodex_${baseName}_${ZonedDateTime.now().toEpochMilli()}.$suffix")
                // Also reached when Storage.getDocumentsDir() returns null, since createFile is
                // then skipped.
                if (file == null) {
                    error(RuntimeException("Can not create the temp file."))
                    return
                }
                // Both streams are closed by use. An I/O exception during the copy propagates to
                // the caller rather than reaching error.
                FileOutputStream(file).use { output -> input.copyTo(output) }
                val path = file.absolutePath
                if (path == null) {
                    error(RuntimeException("Can not get the file path."))
                } else {
                    // Passes the unmodified display name, not baseName, together with the temp
                    // copy's path.
                    succeeded(name, path)
                }
            }
        }
    }
}
