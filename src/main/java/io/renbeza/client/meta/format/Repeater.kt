/*
 * Runnable that re-posts itself on handler every interval while block returns true.
 */
package io.renbeza.client.meta.format

import android.os.Handler

class Repeater(val block: (Runnable) -> Boolean, val handler: Handler, val interval: Long) : Runnable {
    override fun run() {
        if (block(this)) handler.postDelayed(this, interval)
    }
}
