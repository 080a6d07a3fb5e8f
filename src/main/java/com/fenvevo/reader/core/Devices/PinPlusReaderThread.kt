package com.fenvevo.reader.core.Devices

import android.os.Handler
import android.os.HandlerThread
import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.model.CardReaderError
import com.fenvevo.reader.core.pinplus.PinPlusAdapter
import com.fenvevo.reader.core.pinplus.model.readercommands.BaseReaderCommand
import java.util.ArrayDeque

/**
 * Sends one command at a time and hands its reply, or a timeout, to the command's callback before the
 * next command goes out. Everything runs on this thread's looper.
 */
class PinPlusReaderThread(
    private val device: PinPlusReaderDevice,
    private val adapter: PinPlusAdapter,
    private val listener: CardReaderListener,
) : HandlerThread("PinPlusReaderThread") {
    private val queue = ArrayDeque<BaseReaderCommand>()
    private var current: BaseReaderCommand? = null
    private val handler: Handler by lazy { Handler(looper) }
    private val timeout = Runnable {
        current?.let {
            Log.e("Reader did not answer ${it.type} in time")
            current = null
            it.callback.onError(CardReaderError.TIMEOUT)
            listener.onReaderError(device, CardReaderError.TIMEOUT)
            sendNext()
        }
    }

    init {
        start()
    }

    fun enqueue(command: BaseReaderCommand) = handler.post {
        queue.add(command)
        sendNext()
    }

    fun onTransportReady() = handler.post {
        listener.onReaderReady(device)
        sendNext()
    }

    fun onResponse(frame: ByteArray) = handler.post {
        val command = current
        if (command == null || !command.type.matches(frame)) {
            Log.w("Unexpected reader frame for ${command?.type}")
            return@post
        }
        handler.removeCallbacks(timeout)
        current = null
        command.callback.onResult(frame)
        sendNext()
    }

    /** Fails the command in flight and every queued one with [error]. */
    fun onError(error: CardReaderError) = handler.post {
        handler.removeCallbacks(timeout)
        val failed = listOfNotNull(current) + queue
        current = null
        queue.clear()
        failed.forEach { it.callback.onError(error) }
        listener.onReaderError(device, error)
    }

    private fun sendNext() {
        if (current != null || !adapter.isConnected()) return
        val command = queue.poll() ?: return
        current = command
        handler.postDelayed(timeout, command.type.timeoutMillis)
        adapter.send(command.payload)
    }
}
