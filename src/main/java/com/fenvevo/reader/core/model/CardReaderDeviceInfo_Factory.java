/*
 * Dagger factory that builds CardReaderDeviceInfo objects from nine injected providers. create
 * wraps the providers in a new factory. get delegates to provideInstance, which pulls one value
 * from each provider and passes them to the static newInstance, which calls the
 * CardReaderDeviceInfo constructor. Nothing is cached, so each get queries every provider again
 * and returns a new object. Each method also sets JaCoCo coverage probes in the shared array held
 * by CardReaderDeviceInfoFactoryProbes.
 */
package com.fenvevo.reader.core.model;

import com.fenvevo.reader.core.Devices.CardReaderDevice;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class CardReaderDeviceInfo_Factory implements Factory {
    /**
     * Fields are declared in a different order from the parameters. The constructor, create and
     * newInstance all take deviceId, batteryLevel, serialNumber, firmwareVersionString,
     * firmwareVersionInt, baseFirmwareVersion, bluetoothFirmwareVersion, deviceName,
     * connectionMode.
     */
    private final Provider<Integer> batteryLevelProvider;
    private final Provider<Integer> baseFirmwareVersionProvider;
    private final Provider<String> bluetoothFirmwareVersionProvider;
    private final Provider<CardReaderDevice.DeviceId> deviceIdProvider;
    private final Provider<String> deviceNameProvider;
    private final Provider<ConnectionMode> connectionModeProvider;
    private final Provider<Integer> firmwareVersionIntProvider;
    private final Provider<String> firmwareVersionStringProvider;
    private final Provider<String> serialNumberProvider;

    public CardReaderDeviceInfo_Factory(Provider<CardReaderDevice.DeviceId> deviceIdProvider, Provider<Integer> batteryLevelProvider, Provider<String> serialNumberProvider, Provider<String> firmwareVersionStringProvider, Provider<Integer> firmwareVersionIntProvider, Provider<Integer> baseFirmwareVersionProvider, Provider<String> bluetoothFirmwareVersionProvider, Provider<String> deviceNameProvider, Provider<ConnectionMode> connectionModeProvider) {
        // Probe indexes are split by method: constructor 0 and 1, create 2, newInstance 3,
        // provideInstance 4 and 5, get 6 and 7. Together they fill the eight slots requested in
        // $jacocoInit.
        boolean[] $jacocoInit = (boolean[]) CardReaderDeviceInfoFactoryProbes.get();
        $jacocoInit[0] = true;
        this.deviceIdProvider = deviceIdProvider;
        this.batteryLevelProvider = batteryLevelProvider;
        this.serialNumberProvider = serialNumberProvider;
        this.firmwareVersionStringProvider = firmwareVersionStringProvider;
        this.firmwareVersionIntProvider = firmwareVersionIntProvider;
        this.baseFirmwareVersionProvider = baseFirmwareVersionProvider;
        this.bluetoothFirmwareVersionProvider = bluetoothFirmwareVersionProvider;
        this.deviceNameProvider = deviceNameProvider;
        this.connectionModeProvider = connectionModeProvider;
        $jacocoInit[1] = true;
    }

    public static CardReaderDeviceInfo_Factory create(Provider<CardReaderDevice.DeviceId> deviceIdProvider, Provider<Integer> batteryLevelProvider, Provider<String> serialNumberProvider, Provider<String> firmwareVersionStringProvider, Provider<Integer> firmwareVersionIntProvider, Provider<Integer> baseFirmwareVersionProvider, Provider<String> bluetoothFirmwareVersionProvider, Provider<String> deviceNameProvider, Provider<ConnectionMode> connectionModeProvider) {
        boolean[] $jacocoInit = (boolean[]) CardReaderDeviceInfoFactoryProbes.get();
        CardReaderDeviceInfo_Factory cardReaderDeviceInfo_Factory = new CardReaderDeviceInfo_Factory(deviceIdProvider, batteryLevelProvider, serialNumberProvider, firmwareVersionStringProvider, firmwareVersionIntProvider, baseFirmwareVersionProvider, bluetoothFirmwareVersionProvider, deviceNameProvider, connectionModeProvider);
        $jacocoInit[2] = true;
        return cardReaderDeviceInfo_Factory;
    }

    /**
     * Arguments reach the CardReaderDeviceInfo constructor by position. Several neighbours share a
     * type (String or Integer), so swapping two of them still compiles but stores values in the
     * wrong properties.
     */
    public static CardReaderDeviceInfo newInstance(CardReaderDevice.DeviceId deviceId, int batteryLevel, String serialNumber, String firmwareVersionString, Integer firmwareVersionInt, Integer baseFirmwareVersion, String bluetoothFirmwareVersion, String deviceName, ConnectionMode connectionMode) {
        boolean[] $jacocoInit = (boolean[]) CardReaderDeviceInfoFactoryProbes.get();
        CardReaderDeviceInfo cardReaderDeviceInfo = new CardReaderDeviceInfo(deviceId, batteryLevel, serialNumber, firmwareVersionString, firmwareVersionInt, baseFirmwareVersion, bluetoothFirmwareVersion, deviceName, connectionMode);
        $jacocoInit[3] = true;
        return cardReaderDeviceInfo;
    }

    /**
     * Provider entry point. It returns Object because the class implements the raw Factory type.
     */
    @Override // javax.inject.Provider
    public Object get() {
        boolean[] $jacocoInit = (boolean[]) CardReaderDeviceInfoFactoryProbes.get();
        $jacocoInit[6] = true;
        CardReaderDeviceInfo provideInstance = provideInstance();
        $jacocoInit[7] = true;
        return provideInstance;
    }

    /**
     * Provider calls are evaluated left to right in constructor order. If one throws, the later
     * providers are not called and no object is built.
     */
    public CardReaderDeviceInfo provideInstance() {
        boolean[] $jacocoInit = (boolean[]) CardReaderDeviceInfoFactoryProbes.get();
        $jacocoInit[4] = true;
        // batteryLevel is unboxed with intValue(), so a null from its provider throws
        // NullPointerException here. firmwareVersionInt and baseFirmwareVersion stay Integer, so a
        // null from either reaches newInstance unchanged.
        CardReaderDeviceInfo newInstance = newInstance(this.deviceIdProvider.get(), this.batteryLevelProvider.get().intValue(), this.serialNumberProvider.get(), this.firmwareVersionStringProvider.get(), this.firmwareVersionIntProvider.get(), this.baseFirmwareVersionProvider.get(), this.bluetoothFirmwareVersionProvider.get(), this.deviceNameProvider.get(), this.connectionModeProvider.get());
        $jacocoInit[5] = true;
        return newInstance;
    }

    /**
     * Asks the JaCoCo Offline runtime for an eight-entry probe array.
     * CardReaderDeviceInfoFactoryProbes.get calls this and caches the result.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-1636011197782896663L, "com/fenvevo/reader/core/model/CardReaderDeviceInfo_Factory", 8);
    }
}
