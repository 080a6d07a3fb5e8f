/*
 * Makes sure the reader payment feature setting is ON, and reports whether it is. If the
 * configuration model already reports ON, it returns true at once. Otherwise it sends a settings
 * update through the configuration model, passing the reader manager along. It then suspends until
 * the private callback resumes the coroutine: true on success, false on error.
 */
package com.fenvevo.merchant.reader.plugandplay

import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper
import com.fenvevo.merchant.reader.models.FeatureSetting
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionUpdateSettings
import com.fenvevo.merchant.reader.network.rpcEventGetReaderConfigurationDetails
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent
import com.fenvevo.merchant.reader.network.rpcReaderManager
import javax.inject.Inject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

public class EnableCardReaderPaymentOptionUseCase @Inject constructor(
  private val readerConfigurationModel: ReaderConfigurationModel,
  private val rpcReaderManager: rpcReaderManager,
) {

  /**
   * No update is sent when the setting is already ON; otherwise the result depends only on the
   * callback.
   */
  public suspend operator fun invoke(): Boolean =
    if (isCardReaderOptionAvailable()) true else enableCardReaderOption()

  private fun isCardReaderOptionAvailable(): Boolean {
    val isCardReaderAvailable = (
      readerConfigurationModel.getReaderPaymentFeatureSetting() == FeatureSetting.ON
      )
    return isCardReaderAvailable
  }

  /**
   * The caller stays suspended until the callback resumes cont or the coroutine is cancelled.
   */
  private suspend fun enableCardReaderOption(): Boolean = suspendCancellableCoroutine { cont ->
    val responseHandler = ReaderConfigurationCallback(cont)
    readerConfigurationModel.sendUserSettingsUpdate(
      rpcActionUpdateSettings.changeFeatureSetting(
        "reader_payment",
        FeatureSetting.ON.name,
      ),
      responseHandler,
      rpcReaderManager,
    )
    cont.invokeOnCancellation {
      // do nothing
    }
  }

  private class ReaderConfigurationCallback(
    private val cont: CancellableContinuation<Boolean>,
  ) : RpcEventProgressHelper.ResponseProgressHandler<rpcEventGetReaderConfigurationDetails>() {

    private val onCancelLogMsg = "Failed to resume with result because coroutine was cancelled"

    override fun onError(pMsg: rpcEvent?) {
      // The lambda runs only if the coroutine was already cancelled, so a late reply just logs a
      // warning.
      cont.resume(false) {
        Log.w(onCancelLogMsg)
      }
    }

    override fun onSuccess(pMsg: rpcEventGetReaderConfigurationDetails?) {
      cont.resume(true) {
        Log.w(onCancelLogMsg)
      }
    }
  }
}
