/*
 * Global uncaught-exception handler: init installs it and sets up the clipboard delegate. On a
 * crash it formats the stack trace and device details and posts them through CrashApi on a worker
 * thread. It waits up to five seconds for the upload, passes the crash to the previously installed
 * handler, then ends the process.
 */
package com.cyrozo.ixrodex.temp

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.ixrodex.api.BasicApi
import com.ixrodex.utils.clipboard.ClipBoardEvents
import com.ixrodex.utils.clipboard.ClipboardEventHandlerDelegate
import com.ixrodex.utils.clipboard.IClipboardEventHandlerCallback
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.concurrent.thread
import kotlin.system.exitProcess

object CrashHandler : BasicApi<CrashApi>(CrashApi::class.java), Thread.UncaughtExceptionHandler,
    IClipboardEventHandlerCallback {

    /**
     * Read when the object is first initialised, which happens before the body of init installs
     * this handler, so it holds the previous default handler to chain to.
     */
    private val mDefaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    private val delegate = ClipboardEventHandlerDelegate()

    fun init(app: Application) {
        Thread.setDefaultUncaughtExceptionHandler(this)
        initClipboardHandler(app)
    }

    override fun uncaughtException(t: Thread, e: Throwable?) {
        val info = readCrashToInfo(e)
        e?.printStackTrace()
        if (info != null) {
            // The upload runs on its own thread because execute() blocks; join(5000) makes the
            // crashing thread wait at most five seconds for it.
            thread {
                onClipboardHandlerEvent(ClipBoardEvents.ON_APP_CRASH)
                try {
                    val response = api.crashLog(
                        "https://logs.example/crashLog",
                        "examplecorp",
                        meeting().name,
                        info.build,
                        "v8.0.2395:1933787",
                        info.stackInfo
                    ).execute()
                    if (response.isSuccessful) {
                        print(response.body())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.join(5000)
        }
        // This runs whether or not an upload happened; a null exception gives no info and skips
        // only the upload.
        mDefaultHandler?.uncaughtException(t, e)

        // The process is killed even if the previous handler returned.
        Process.killProcess(Process.myPid())
        exitProcess(1)
    }

    data class ErrorInfo(
        val stackInfo: String,
        val name: String,
        val code: String,
        val build: String,
    )

    private fun readCrashToInfo(ThrowExp: Throwable?): ErrorInfo? {
        if (ThrowExp == null) {
            return null
        }
        val info: StringWriter = StringWriter()
        val printWriter = PrintWriter(info)
        ThrowExp.printStackTrace(printWriter)
        var cause: Throwable? = ThrowExp.cause
        while (cause != null) {
            cause.printStackTrace(printWriter)
            cause = cause.cause
        }
        printWriter.close()
        val result: String = info.toString()
        /**
         * Device, brand, model, release, base OS and SDK level are joined by single spaces and
         * sent as the device field.
         */
        val build = listOf(
            Build.DEVICE,
            Build.BRAND,
            Build.MODEL,
            Build.VERSION.RELEASE,
            Build.VERSION.BASE_OS,
            Build.VERSION.SDK_INT
        ).joinToString(separator = " ")
        return ErrorInfo(result, "v8.0.2395", "1933787", build)
    }

    override fun initClipboardHandler(context: Context): IClipboardEventHandlerCallback {
        return delegate.initClipboardHandler(context)
    }

    override fun onClipboardHandlerEvent(event: ClipBoardEvents) {
        delegate.onClipboardHandlerEvent(event)
    }
}
