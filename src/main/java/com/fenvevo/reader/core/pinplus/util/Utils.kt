package com.fenvevo.reader.core.pinplus.util

import com.fenvevo.android.logging.Log

object Utils {
    private const val PROTECTED_FLAG = 0x80

    /** True when the frame's type bits mark it as protected (encrypted) payload. */
    @JvmStatic
    fun isProtected(message: ByteArray, logResult: Boolean): Boolean {
        val isProtected = message.isNotEmpty() && (message[0].toInt() and PROTECTED_FLAG) != 0
        if (logResult) Log.d("isProtected = $isProtected")
        return isProtected
    }
}
