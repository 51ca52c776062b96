/*
 * Holds the settings of one download, with defaults filled in at construction, and create hands
 * this object itself to a new task.
 */
package com.melvetix.download

import com.melvetix.filebase.storage.Storage
import java.util.Date

class OKDownload {
    companion object {
        const val TABLE_NAME = "business_downloads"
    }

    var id: Int = 0

    var url: String = ""

    var filename: String = ""

    /**
     * Falls back to an empty path when the storage downloads directory is null.
     */
    var parentPath: String = Storage.downloadsDir?.absolutePath ?: ""

    var additional: String = ""

    var created: Date = Date()

    var isFinish = false

    var header: HashMap<String, String> = HashMap()

    var priority: Int = 0

    var isWifiRequires: Boolean = false

    /**
     * 是否跳过已下载完成的相同下载
     */
    var isPassIfAlreadyCompleted: Boolean = true

    var onCancelIfFileExisted: (() -> Unit)? = null


    fun create(): OKDownloadTask {
        return OKDownloadTask(this)
    }

}
