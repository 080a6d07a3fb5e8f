package com.fenvevo.txresult.api.di.dagger

import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.base.common.permission.PermissionUtils
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.print.contract.helper.FailureReasonStringMapper
import com.fenvevo.txresult.api.TxResultApi

/** What the result screens take from the host's graph. */
interface TxResultComponent {
    fun txResultApi(): TxResultApi

    fun failureReasonStringMapper(): FailureReasonStringMapper

    fun printerApi(): ReceiptPrintingHelperApi

    fun coroutinesDispatcherProvider(): CoroutinesDispatcherProvider

    fun permissionUtils(): PermissionUtils

    fun eventBusWrapper(): EventBusWrapper
}
