/*
 * Sends info-level messages to Logcat only when enableLogging, a constant false, allows it.
 */
package com.valtafen.android.supportutils

import android.util.Log

object LogSupporter {

    val enableLogging = false

    fun wLog(message: String){
        if(enableLogging) Log.i("wxology", message)
    }

}
