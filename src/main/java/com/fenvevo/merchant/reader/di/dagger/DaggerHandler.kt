/*
 * Builds the reader Dagger component, either the app form wired to Hilt early entry points or the
 * SDK form from the application context alone, and keeps it as a process-wide singleton. Both
 * create functions go through setupDaggerHandler, which stores the component and hands it to the
 * base-common and tx-result holders, so one must run first.
 */
package com.fenvevo.merchant.reader.di.dagger

import android.content.Context
import com.fenvevo.base.common.di.BaseCommonInjectionManager
import com.fenvevo.txresult.api.di.dagger.TxResultDaggerHandler
import dagger.hilt.android.EarlyEntryPoints

object DaggerHandler {

    /**
     * Unset until setupDaggerHandler runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var readerComponent: ReaderComponent
        private set

    val sumUpHelperComponent: SumUpHelperComponent
        get() = readerComponent

    private fun readerAppSingletonComponent(context: Context) =
        DaggerReaderAppSingletonComponent.factory().create(
            context.applicationContext,
            EarlyEntryPoints.get(context, ReaderEntryPoint::class.java),
        )

    private fun readerSDKSingletonComponent(context: Context) =
        DaggerReaderSDKSingletonComponent.factory().create(
            context.applicationContext,
        )

    fun createDaggerForApp(context: Context) = setupDaggerHandler(context, readerAppSingletonComponent(context))

    fun createDaggerForSDK(context: Context) = setupDaggerHandler(context, readerSDKSingletonComponent(context))


    fun setupDaggerHandler(context: Context, readerComponentCreator: ReaderComponent) {
        readerComponent = readerComponentCreator
        BaseCommonInjectionManager.baseCommonComponent = readerComponent
        TxResultDaggerHandler.setupDaggerHandler(context, readerComponent)
    }
}
