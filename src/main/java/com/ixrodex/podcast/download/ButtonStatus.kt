/*
 * The states a download button can show, from idle to downloaded.
 */
package com.ixrodex.podcast.download

enum class ButtonStatus {
    NONE, WAITING, LOADING, PROGRESSING, PAUSE, DONE
}
