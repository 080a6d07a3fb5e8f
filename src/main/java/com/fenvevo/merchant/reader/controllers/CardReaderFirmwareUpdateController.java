package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.FirmwareInfo;
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionGetFirmwareUpdate;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.tracking.ReaderFirmwareUpdateTracking;
import com.fenvevo.merchant.reader.util.NetworkUtils;

import org.json.JSONObject;

import java.util.Date;

import javax.inject.Inject;

/**
 * Asks the hardware back end whether the connected reader's firmware is current. The answer's
 * "update" object (version, url, mandatory_by in epoch millis) is absent when it is.
 */
public class CardReaderFirmwareUpdateController {

    public interface Listener {
        /** firmwareInfo is null when no update is needed or the check failed. */
        void onFirmwareChecked(FirmwareInfo firmwareInfo);
    }

    private final ReaderCoreManager mReaderCoreManager;
    private final rpcReaderManager mRpcReaderManager;
    private final ReaderFirmwareUpdateTracking mReaderFirmwareUpdateTracking;

    @Inject
    public CardReaderFirmwareUpdateController(ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler,
                                              CardReaderHelper cardReaderHelper, ReaderCoreManager readerCoreManager,
                                              rpcReaderManager rpcReaderManager, NetworkUtils networkUtils,
                                              FirmwareDownloadController firmwareDownloadController, EventBusWrapper eventBusWrapper,
                                              ReaderPreferencesManager readerPreferencesManager,
                                              ReaderFirmwareUpdateTracking readerFirmwareUpdateTracking, RemoteConfig remoteConfig) {
        mReaderCoreManager = readerCoreManager;
        mRpcReaderManager = rpcReaderManager;
        mReaderFirmwareUpdateTracking = readerFirmwareUpdateTracking;
    }

    public void checkForUpdate(Listener listener) {
        if (mReaderCoreManager.getDeviceInfo() == null) {
            listener.onFirmwareChecked(null);
            return;
        }
        mRpcReaderManager.postAction(new rpcActionGetFirmwareUpdate(), new RpcEventProgressHelper.ResponseProgressHandler<rpcEvent>() {
            @Override
            public void onSuccess(rpcEvent pMsg) {
                JSONObject update = jsonUtil.getObject(pMsg.getResult(), "update");
                FirmwareInfo info = null;
                if (update != null) {
                    long mandatoryBy = update.optLong("mandatory_by", 0L);
                    info = new FirmwareInfo(jsonUtil.getString(update, "version"), jsonUtil.getString(update, "url"),
                            mandatoryBy == 0L ? null : new Date(mandatoryBy));
                    mReaderFirmwareUpdateTracking.trackUpdateAvailable(info);
                }
                listener.onFirmwareChecked(info);
            }

            @Override
            public void onError(rpcEvent pMsg) {
                listener.onFirmwareChecked(null);
            }
        });
    }
}
