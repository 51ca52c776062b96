/*
 * Top-level form of the Activity.closeKeyBoard extension for callers that pass the activity.
 */
package com.melvetix.ext

import android.app.Activity

fun closeKeyBoard(activity: Activity) = activity.closeKeyBoard()
