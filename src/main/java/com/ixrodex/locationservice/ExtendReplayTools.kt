/*
 * start launches a coroutine that moves to Dispatchers.Default, opens the newest file, waits five
 * seconds and hands the stream to readLogFile. readLogFile parses each line and passes every
 * matching record to the callback on the main thread. stop cancels that job, which ends the replay
 * at its next delay.
 */
package com.ixrodex.locationservice

import android.content.Context
import com.solvatec.odp.TDNavOutput
import java.io.FileInputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Replays the newest .odp log from the app's files directory as TDNavOutput updates.
 */
class ExtendReplayTools(val ctx: Context) {

    val uiScope = CoroutineScope(Dispatchers.Main + Job())
    var job: Job? = null

    fun start(cb: (TDNavOutput) -> Unit) {
        job = uiScope.launch {


            withContext(Dispatchers.Default) {
                // With no .odp file present, the coroutine ends without calling cb.
                var logFile = getLatestInputStream() ?: return@withContext
                logFile.use {
                    delay(5000)
                    readLogFile(it, cb)
                }
            }
        }
    }

    fun getLatestInputStream():InputStream? {
        val logFile = ctx.filesDir.walk()
            .maxDepth(1)
            .filter { it.extension == "odp" }
            .sortedByDescending { it.lastModified() }
            .firstOrNull()

        if(logFile!=null){
            return FileInputStream(logFile)
        }else{
            return null
        }
    }

    suspend fun readLogFile(logFile: InputStream, cb: ((TDNavOutput) -> Unit)) {
        // Because then starts at the current time, the first record of an older log gives a
        // negative gap, so it is sent without waiting.
        var then = System.currentTimeMillis()
        println(then)
        logFile.bufferedReader().useLines { lines ->
            lines.forEach { item ->

                var res = item.split(",")
                // Only lines with exactly 13 fields whose first field is LocDRNAV are replayed. A
                // malformed number throws and ends the replay.
                if (res.size == 13 && res[0] == "LocDRNAV") {
                    var logTime = res[2].toLong()
                    var sleepTime = logTime - then
                    Timber.d("sleepTime: $sleepTime")
                    // Logged spacing is kept, plus 2 ms. For example, timestamps 1000 then 1500
                    // wait 502 ms, while any gap over 10 s waits 5 s.
                    if (sleepTime < 0) sleepTime = 0
                    else if (sleepTime > 10000) sleepTime = 5000
                    else sleepTime += 2
                    delay(sleepTime)
                    var t = TDNavOutput().apply {
                        this.usedSystems = res[1].toFloat().toInt()
                        // logTime is in milliseconds but utc is in seconds, so 1500 becomes 1.5.
                        this.utc = logTime / 1000.0
                        this.latitude = res[3].toDouble()
                        this.longitude = res[4].toDouble()
                        this.x = res[5].toDouble()
                        this.y = res[6].toDouble()
                        this.xfom = res[7].toDouble()
                        this.yfom = res[8].toDouble()
                        this.viewHeading = res[9].toDouble()
                        this.floor = res[10].toFloat().toInt()
                        this.dynamicState = res[11].toFloat().toInt()
                        this.elevationState = res[12].toFloat().toInt()
                    }
                    withContext(Dispatchers.Main){
                        cb(t)
                    }
                    then = logTime
                }
            }
        }
    }

    fun stop() {
        job?.cancel()
    }
}
