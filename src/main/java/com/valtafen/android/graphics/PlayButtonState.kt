/*
 * Four display modes that choose the play button's icon and whether its loading spinner runs.
 */
package com.valtafen.android.graphics

enum class PlayButtonState {
    PLAYING,
    LOADING,
    STOPPED,
    PLAYING_NO_PROGRESS;
}
