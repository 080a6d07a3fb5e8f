package com.fenvevo.merchant.reader.di.hilt

import com.fenvevo.merchant.reader.controllers.SoloPrinterController
import com.fenvevo.merchant.reader.controllers.SoloPrinterControllerApi
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissions
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissionsUseCase
import com.fenvevo.merchant.reader.plugandplay.UsbPlugAndPlay
import com.fenvevo.merchant.reader.plugandplay.UsbPlugAndPlayController
import dagger.Binds
import dagger.Module

/** The reader module's interfaces and the classes behind them. */
@Module
abstract class HiltReaderDependenciesModule {
    @Binds
    abstract fun bindUsbPlugAndPlay(controller: UsbPlugAndPlayController): UsbPlugAndPlay

    @Binds
    abstract fun bindCheckUsbPermissions(useCase: CheckUsbPermissionsUseCase): CheckUsbPermissions

    @Binds
    abstract fun bindSoloPrinterController(controller: SoloPrinterController): SoloPrinterControllerApi
}
