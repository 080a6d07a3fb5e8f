package com.fenvevo.txresult.api.autoreceipt.model

/** How a customer receives automatic receipts. */
enum class SubscriptionType { EMAIL, SMS }
