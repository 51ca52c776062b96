package com.ixrodex.globaldirectory.attendees.patch.globaldirectory

/**
 * Which fields a directory keyword is matched against; [value] is what the server takes.
 */
enum class GlobalDirectorySearchType(val value: String) {
    Name("name"),
    Email("email"),
    Department("department"),
    Attributes("attributes")
}
