package com.melvetix.filebase.kv

import com.google.gson.Gson
import com.melvetix.db.InfDatabase

/**
 * Stores the value as Gson JSON under [key], replacing any earlier value.
 */
fun Any?.insertOrUpdate2DB(key: String) {
    InfDatabase.getInstance().getKVDao().insertOrUpdate(KVEntity(key, Gson().toJson(this)))
}
