/*
 * Reads a text file from the application's assets into one string and parses JSON arrays into
 * typed lists with Gson. getJson supplies the text that jsonToList then parses.
 */
package com.ixrodex.mec2.util

import android.content.res.AssetManager
import com.ixrodex.map.CXMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class LocalJsonResolutionUtils {

    companion object {

        /**
         * 拿到assets下的json字符串
         */
        fun getJson(fileName: String): String? {
            val sb = StringBuilder()
            try {
                //声明assets资源管理器
                val assets: AssetManager = CXMap.application.assets
                //通过管理器打开文件并读取
                val isr = InputStreamReader(assets.open(fileName))
                val bf = BufferedReader(isr)
                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                bf.close()
                isr.close()
            } catch (e: IOException) {
                e.printStackTrace()
                // A missing file or a read error gives null rather than a partial string.
                return null
            }
            return sb.toString()
        }

        /**
         * json转集合
         */
        inline fun <reified T> jsonToList(jsonList: String): List<T> {
            // Because T is reified, the TypeToken keeps the real element type, so Gson builds T
            // objects rather than generic maps.
            return Gson().fromJson<List<T>>(jsonList, object : TypeToken<List<T?>?>() {}.type)
        }
    }
}
