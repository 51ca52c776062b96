/*
 * Plain holder of a version string, its URL and description.
 */
package com.cyrozo.ixrodex.ui.main

class VersionBean(var version: String? = null, var url: String? = null, var description: String? = null)
