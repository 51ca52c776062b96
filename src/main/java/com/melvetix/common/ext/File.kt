/*
 * deletes removes a file or a whole directory tree. createFile makes the folders and returns an
 * existing or new file, or null when creation fails.
 */
package com.melvetix.common.ext

import java.io.File

fun deletes(file: File): Boolean = file.deleteRecursively()

fun File.createFile(name: String): File? {
    if (!exists()) mkdirs()
    val file = File(this, name)
    return if (file.exists() || file.createNewFile()) file else null
}
