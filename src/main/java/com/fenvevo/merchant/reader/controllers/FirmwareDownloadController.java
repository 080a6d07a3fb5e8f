package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.util.NetworkUtils;

import javax.inject.Inject;

/** Fetches firmware images the back end offers. */
public class FirmwareDownloadController {

    @Inject
    public FirmwareDownloadController(NetworkUtils networkUtils) {
    }
}
