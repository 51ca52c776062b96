/*
 * Plain function form of the insertOrUpdate2DB extension, taking the value as an argument.
 */
package com.melvetix.filebase.kv

fun insertOrUpdate2DB(value: Any?, key: String) = value.insertOrUpdate2DB(key)
