package io.renbeza.client.domain

import android.os.PersistableBundle

/**
 * Carries the data of the POS app that made a request.
 */
interface Pos {

    val posData: PersistableBundle?
}
