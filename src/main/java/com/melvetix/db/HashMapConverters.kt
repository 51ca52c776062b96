/*
 * Converts a string-to-string map to JSON text and back with Gson, passing a null map through as a
 * null string.
 */
package com.melvetix.db

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class HashMapConverters {
    fun toJson(value: HashMap<String, String>?): String? {
        if (value == null) return null
        return Gson().toJson(value);
    }


    fun toHashMap(value: String?): HashMap<String, String> {
        return Gson().fromJson(
            value,
            object : TypeToken<HashMap<String, String>>() {}.type
        ) // 转换成想要的类型
    }
}
