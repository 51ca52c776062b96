/*
 * Returns the app's external Downloads and Documents directories, creating them when missing;
 * either is null when external storage is unavailable.
 */
package com.melvetix.filebase.storage

import android.os.Environment
import com.melvetix.filebase.Filebase
import java.io.File

object Storage {
    val downloadsDir: File?
        get() = dir(Environment.DIRECTORY_DOWNLOADS)

    fun getDocumentsDir(): File? = dir(Environment.DIRECTORY_DOCUMENTS)

    private fun dir(type: String): File? =
        Filebase.application.getExternalFilesDir(type)?.also { if (!it.exists()) it.mkdirs() }
}
