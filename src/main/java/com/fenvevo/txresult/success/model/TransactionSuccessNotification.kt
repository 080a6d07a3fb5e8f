/*
 * Names a notification's string resources: the title may be null, the message is required.
 */
package com.fenvevo.txresult.success.model

data class TransactionSuccessNotification(val titleStringRes: Int?, val messageStringRes: Int)
