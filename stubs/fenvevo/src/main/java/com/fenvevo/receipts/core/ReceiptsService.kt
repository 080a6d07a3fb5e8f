package com.fenvevo.receipts.core

import okhttp3.OkHttpClient

/** Stand-in for the receipts back-end client (not served): holds where receipts are fetched from. */
class ReceiptsService(val baseUrl: String, val okHttpClient: OkHttpClient)
