/*
 * Lets a nullable string log itself at info level through printInfo.
 */
package com.melvetix.common.logger

fun String?.printInfo(tag: String = DEFAULT_TAG) = printInfo(this, tag)
