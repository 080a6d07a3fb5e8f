/*
 * Declares the troubleshooting screens a host can show: the reader-not-found, Bluetooth reset and
 * connection-failure steps need a TroubleshootedReader, while reader selection needs only the
 * caller.
 */
package com.fenvevo.merchant.reader.troubleshooting

import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller

interface Navigation {

    fun showReaderSelectionStep(caller: TroubleshootingCaller)

    fun showReaderNotFoundStep(
        caller: TroubleshootingCaller,
        troubleshootedReader: TroubleshootedReader
    )

    fun showBtResetOptionStep(troubleshootedReader: TroubleshootedReader)

    fun showBtConnectionFailureStep(troubleshootedReader: TroubleshootedReader)
}
