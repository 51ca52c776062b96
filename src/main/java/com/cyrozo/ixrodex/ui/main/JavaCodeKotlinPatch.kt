package com.cyrozo.ixrodex.ui.main

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.melvetix.common.base.BasicActivity
import java.io.File

private const val RC_TAKE_PICTURE = 0x2a1

/**
 * Takes a picture with the camera into a cache file and hands the file over when one was taken.
 */
fun startTalkPicture(activity: Activity, callback: BugFix) {
    val file = File(File(activity.cacheDir, "images").apply { mkdirs() }, "avatar_${System.currentTimeMillis()}.jpg")
    val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        .putExtra(MediaStore.EXTRA_OUTPUT, uri)
        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    (activity as BasicActivity).startActivityForResult(intent, RC_TAKE_PICTURE) { resultCode, _ ->
        if (resultCode == Activity.RESULT_OK && file.length() > 0) callback.onResult(file)
    }
}
