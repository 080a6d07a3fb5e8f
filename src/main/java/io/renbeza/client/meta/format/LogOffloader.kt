/*
 * Uploads the client's own log files to the connected server in batches of lines and resumes where
 * an earlier run stopped. A handler thread wakes every 600000 ms (ten minutes) and calls offload.
 * offload loads the saved position, lists the pending files and passes them to offloadFiles.
 * nextProgress opens each file and skips the lines already sent, offloadFile reads the next run of
 * lines, and offloadBatch sends them, with the send callback choosing the next step. After each
 * acknowledged step the position is written to a progress file, and finishProgress ends the chain,
 * disconnecting when this run opened the connection.
 */
package io.renbeza.client.meta.format

import io.renbeza.client.meta.process.describeArgs
import io.renbeza.client.meta.connect.supportsProtocol
import io.renbeza.client.hasFailureCode
import android.os.Handler
import android.os.TransactionTooLargeException
import android.util.Log
import io.renbeza.client.OutputTypes
import io.renbeza.client.meta.connect.ClientConnector
import io.renbeza.client.meta.connect.version3
import io.renbeza.client.meta.dispatch.ClearableDisposable
import io.renbeza.client.meta.dispatch.HandlerSupport
import io.renbeza.client.meta.dispatch.Quarantine
import io.renbeza.client.meta.dispatch.RenbezaClient
import io.renbeza.client.meta.intent.FileLogDelegate
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.process.findCause
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlin.LazyThreadSafetyMode.NONE

/**
 * Counts as disposed through its own dispose or when the client manager is disposed; the handler
 * block, finishProgress and nextProgress all check this, so either one stops further work.
 */
internal class LogOffloader(
    private val client: RenbezaClient,
) : ClearableDisposable {

    private var disposedFlag = false

    override val disposed
        get() = disposedFlag || client.clientManager().disposed

    /**
     * Set by offload when a run starts and reset to null by finishProgress. False means the
     * connection is dropped when the run ends, and null means no run is open, so a second
     * finishProgress call does not disconnect again.
     */
    private var processingAtStart: Boolean? = null

    /**
     * When either manager is busy, a running offload yields: finishProgress ends the chain and
     * nextProgress returns no range.
     */
    fun isProcessing(): Boolean {
        return client.transactionManager.processing || client.configManager.processing
    }

    fun isOffloading(): Boolean {
        return offloading
    }

    /**
     * True from the moment offloadFiles has a file ready until finishProgress runs; offload
     * ignores calls while it is set.
     */
    private var offloading = false

    fun maxChunkSize(): Int = chunkSize

    // chunk size in lines, depending on the log output type
    private val chunkSize by lazy(NONE) {
        // Plain let rather than ?.let, so a missing output type also takes the 200-line branch.
        client.clientOptions.logOptions?.outputType.let {
            if (it == null || it == OutputTypes.STRING || it == OutputTypes.SHORT_STRING) {
                200
            } else {
                100
            }
        }
    }

    /**
     * Cleared on the first scheduled run, so the case where no update has been recorded yet
     * triggers an offload only once.
     */
    private var pending: Boolean = true

    /**
     * Runs every 600000 ms on its own thread; the block returns true while not disposed and false
     * once disposed.
     */
    private val handler: Handler = HandlerSupport.newThreadHandler("renbeza-log-offload", true, 1).schedule(
        600000L,
    ) {
        if (!disposed) {
            val clientManager = client.clientManager()
            val idle = clientManager.sinceLastUpdate()
            val running = clientManager.sinceLastActivity()
            // Example: on the first tick with no recorded update, firstStartup is true and offload
            // runs; on later ticks a null idle time no longer counts.
            val firstStartup = pending && idle == null
            pending = false
            if (firstStartup) {
                offload()
            } else if (idle != null && idle < 600000L) {
                offload()
            } else if (running != null && running < 600000L) {
                offload()
            }
            true
        } else {
            false
        }
    }

    private val storage by lazy(NONE) {
        ClientConnector.getOrCreate(client)
    }
    
    /**
     * Null when the current log has no FileLogDelegate, and then loading, saving and listing all
     * give up.
     */
    private val logDir by lazy(NONE) {
        client.currentLog().delegate.delegate[FileLogDelegate::class.java]?.folder
    }

    private val filePrefix by lazy(NONE) {
        client.currentLog().delegate.delegate[FileLogDelegate::class.java]?.prefix
    }
    
    private val log: Logger by lazy(NONE) {
        client.currentLog().atLevelChild(Int.MIN_VALUE)
    }
    
    /**
     * Cached copy of the last position read from or written to the progress file.
     */
    private var progress: SourceRange? = null
    
    /**
     * Returns the cached position, or else parses the progress file written by saveProgress:
     * filename, first line and last line, one per line. A missing line or a non-number is caught
     * and gives null, which is not cached, so the next call reads the file again.
     */
    fun loadProgress(): SourceRange? {
        progress?.let {
            return it
        }
        
        val dir = logDir ?: return null
        
        val file = File(dir, "progress")
        if (!file.isFile) return null

        return try {
            val lines = file.readLines()
            SourceRange(lines.get(0), lines.get(1).toInt(), lines.get(2).toInt())
        } catch (e: Throwable) {
            null
        }?.also { p ->
            progress = p
        }
    }

    /**
     * Reads and discards firstLine - 1 lines so the reader stands at firstLine; for example,
     * firstLine 201 skips 200 lines. Returns true when the file ends first, meaning the saved
     * position lies past this file. Returns false when caught up or when nothing needs skipping,
     * and null after a read error, having closed the reader.
     */
    fun verifyProgress(fileInProgress: SourceRange): Boolean? {
        // skip over the lines that have already been offloaded
        val first = fileInProgress.firstLine
        if (first > 1) {
            val fixedProgress = try {
                for (line in 1 until first) {
                    // A null reader is read as the end of the file.
                    val skippedLine = fileInProgress.reader?.readLine()
                    if (skippedLine == null) {
                        return true
                    }
                }
                false
            } catch (e: Exception) {
                fileInProgress.closeReader()
                null
            }
            return fixedProgress
        } else return false
    }

    /**
     * Reads lines firstLine through lastLine inclusive, so 201..400 gives up to 200 lines. An
     * empty batch means the file is used up, and control passes to offloadFiles for the next file;
     * otherwise the lines go to offloadBatch with all = null.
     */
    fun offloadFile(
        fileInProgress: SourceRange,
        files: MutableList<File>,
    ) {
        // Stops here if processing has started or the offloader was disposed.
        if (finishProgress(fileInProgress)) {
            return
        }
        var reachedTheEndOfTheFile = false
        val offloadBatch = fileInProgress.newLineList()
        try {
            for (lineNr in fileInProgress.firstLine..fileInProgress.lastLine) {
                val line = fileInProgress.reader?.readLine()
                if (line == null) {
                    reachedTheEndOfTheFile = true
                    break
                }
                offloadBatch.add(line)
            }
        } catch (e: Exception) {
            // A read error ends the whole run, not just this file.
            finishProgress(fileInProgress, true)
            return
        }

        if (offloadBatch.isEmpty()) {
            offloadFiles(files, fileInProgress)
        } else {
            offloadBatch(offloadBatch, all = null, reachedTheEndOfTheFile, fileInProgress, files)
        }
    }

    /**
     * chunk is the slice being sent; all, when not null, holds the full line list being resent in
     * smaller slices. Trace: 200 lines fail as too large, so 100 are retried with all holding the
     * 200. On ack the next range covers all.size - chunk.size = 100 lines, and the other 100 of
     * all are sent without reading the file again.
     */
    fun offloadBatch(
        chunk: List<String>,
        all: List<String>?,
        completed: Boolean,
        fileInProgress: SourceRange,
        files: MutableList<File>,
    ) {
        if (finishProgress(fileInProgress)) {
            return
        }
        var reachedTheEndOfTheFile: Boolean? = completed
        // The callback decides the next step. A null nextRange stops offloading. A null
        // reachedTheEndOfTheFile means resend a smaller slice of the same lines.
        storage.sendLogs(chunk) { ack: Boolean?, error: Exception? ->
            var nextRange: SourceRange? = null
            if (error == null) {
                // On ack the next range asks for maxChunkSize lines when nothing is left of all,
                // or for exactly the lines left in all.
                if (ack == true) {
                    // batch succeeded, continue with next batch from file
                    nextRange = fileInProgress.subRange(chunk.size, if (all == null) maxChunkSize() else if (all.isEmpty()) maxChunkSize() else all.size - chunk.size)
                } else if (ack == false) {
                    // the server did not acknowledge the batch
                    log.log(Log.WARN, "Cannot offload logs, did not get ack: %s", this)
                } else {
                    // A null ack with no error also ends offloading, since nextRange stays null.
                    val v = storage.activeConnection?.protocolVersion
                    // neither ack nor error, log offloading is not supported
                    log.log(Log.WARN, "Offload logs unsupported: %s -> %s", v, this)
                }
            } else {
                if (error.findCause(TransactionTooLargeException::class.java) != null) {
                    // Null here makes the path below resend a slice of all or chunk instead of
                    // moving on.
                    reachedTheEndOfTheFile = null
                    if (chunk.size > 1) {
                        // batch is too big, cut chunk size in half and try again
                        val maxChunkSize = chunk.size / 2
                        // Example: a 200-line chunk becomes a 100-line range; a 1-line chunk
                        // cannot be halved and is skipped instead.
                        nextRange = fileInProgress.withRange(chunkSize = maxChunkSize)
                        log.log(Log.WARN, "Cannot offload logs, too large, redo with half chunk size: %s -> %s: %s", error.message, this, nextRange)
                    } else {
                        // current log statement is too big to send, skip to next
                        reachedTheEndOfTheFile = completed
                        // The end-of-file flag of the original read is restored, and the new range
                        // takes the remaining lines of all, or maxChunkSize lines.
                        nextRange = fileInProgress.withRange(firstLine = fileInProgress.firstLine + 1, chunkSize = if (all == null || all.isEmpty()) maxChunkSize() else all.size - chunk.size)
                        log.log(Log.ERROR, error, "Cannot offload log statement at line %d, skipping it: %s -> %s", fileInProgress.firstLine, this, nextRange)
                    }
                } else {
                    // Failures with code 400 or 410 are not logged, but they still end offloading
                    // because nextRange stays null.
                    if (!error.hasFailureCode(400, 410)) {
                        // some other error
                        log.log(Log.ERROR, error, "Cannot offload logs: %s", this)
                    }
                }
            }
            if (nextRange == null) {
                // nothing to continue with, stop offloading
                finishProgress(fileInProgress, true)
            } else {
                // The position is saved before the next step, so a later run resumes at nextRange
                // through loadProgress.
                if (saveProgress(nextRange)) {
                    // progress saved, continue with next batch
                    if (reachedTheEndOfTheFile == true) {
                        // continue with new file
                        offloadFiles(files, nextRange)
                    } else if (reachedTheEndOfTheFile == false) {
                        // continue with current file and new batch or start at next file
                        if (all == null) {
                            offloadFile(nextRange, files)
                        } else {
                            if (all.isEmpty()) {
                                offloadFile(nextRange, files)
                            } else {
                                // The rest of all is sent as a fresh chunk with all = null, so the
                                // next success reads from the file again.
                                offloadBatch(all.subList(chunk.size, all.size), null, false, nextRange, files)
                            }
                        }
                    } else {
                        // current batch failed, retry with new range, maintain all lines or current batch
                        offloadBatch((all ?: chunk).subList(0, nextRange.lineCount), all ?: chunk, false, nextRange, files)
                    }
                } else {
                    // cannot save progress, disconnect
                    finishProgress(nextRange, true)
                    log.log(Log.ERROR, "Cannot save successful progress: %s", this)
                }
            }
        }
    }

    /**
     * Sets the flag first, so the handler block and any later send callback see disposed; then it
     * closes the handler and calls ClientConnector.dispose.
     */
    override fun dispose(clear: Boolean) {
        disposedFlag = true
        (handler as Closeable).close()
        ClientConnector.dispose()
    }

    /**
     * Writes filename, firstLine and lastLine on three lines, in the format loadProgress parses,
     * and updates the cached progress only after the write succeeds. Returns false when there is
     * no log directory or when the write fails.
     */
    fun saveProgress(fileInProgress: SourceRange): Boolean {
        val dir = logDir ?: return false
        
        val file = File(dir, "progress")

        val text = "${fileInProgress.filename}\n${fileInProgress.firstLine}\n${fileInProgress.lastLine}"
        try {
            file.writeText(text)
            progress = fileInProgress
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * Returns false, letting the caller go on, only when done is false, nothing is processing and
     * the offloader is not disposed. Otherwise it ends the run: it clears offloading and
     * processingAtStart and closes the reader.
     */
    fun finishProgress(fileInProgress: SourceRange?, done: Boolean = false): Boolean {
        if (!done && !isProcessing() && !disposed) {
            return false
        }

        // Read before the reset, so the disconnect decision uses this run's value; a null value,
        // from a run that has already finished, never disconnects.
        val lastProcessing = processingAtStart
        offloading = false
        processingAtStart = null
        fileInProgress?.closeReader()
        
        // avoid disconnecting if processing has started
        if (lastProcessing == false && !isProcessing()) {
            storage.disconnect("offload done")
        }

        return true
    }
    
    /**
     * Returns the files in the log directory whose names start with the prefix, sorted by name, or
     * null when there are none. Files that sort before the saved file are dropped; for example, a,
     * b, c with progress in b gives b, c. An index of 0, or -1 when the saved file is gone, keeps
     * the whole list.
     */
    fun listPendingFiles(fileInProgress: SourceRange?): MutableList<File>? {
        val dir = logDir ?: return null
        val prefix = filePrefix ?: return null
        
        if (!dir.exists()) return null
        
        // find files that should be offloaded
        var pendingFiles = dir.listFiles()
                ?.filter {
                    it.isFile && it.name.startsWith(prefix)
                }
                ?.sortedBy {
                    it.name
                }.let {
                    if (it.isNullOrEmpty()) null else it
                }

        // skip files that have been offloaded already
        pendingFiles = if (fileInProgress == null || pendingFiles == null) pendingFiles else {
            val index = pendingFiles.indexOfFirst { it.name == fileInProgress.filename }
            if (index <= 0) pendingFiles else {
                val onlyFilesToProcess = pendingFiles.subList(index, pendingFiles.lastIndex + 1)
                if (onlyFilesToProcess.isEmpty()) null else onlyFilesToProcess
            }
        }
        
        // toMutableList gives a new list, which offloadFiles and nextProgress consume from the
        // front.
        return pendingFiles?.toMutableList()
    }
    
    /**
     * offloading is set only once a file is ready, so a run that finds nothing never marks itself
     * busy.
     */
    fun offloadFiles(files: MutableList<File>, inProgress: SourceRange?) {
        val nextRange = nextProgress(files, inProgress)
        if (nextRange == null) {
            // no more files, offloading is done
            finishProgress(inProgress, true)
            return
        }
        
        // mark offloading as running
        offloading = true
        offloadFile(nextRange, files)
    }
    
    /**
     * Pops files from the front. A file with the saved name resumes inProgress, and any other file
     * starts a new range ending at maxChunkSize. The range is saved before the file is opened.
     * Null comes back if saving fails, processing is active, the offloader is disposed, the file
     * cannot be opened or skipping fails. When the saved position lies past the end of the file,
     * it recurses with that range, so its reader is closed and the next file is tried.
     */
    fun nextProgress(files: MutableList<File>, inProgress: SourceRange?): SourceRange? {
        // close the previous file and log what has been offloaded from it, if anything
        if (inProgress?.closeReader() == true) {
            val log = client.currentLog()
            // A debug entry is written only when offset is above 0 and debug logging is enabled.
            val offloaded = inProgress.offset > 0
            val entry = if (!offloaded || log == null || !log.isEnabled(Log.DEBUG)) null else {
                log.createEntry("Log file offloaded: %s = %d -> %s", inProgress.filename, inProgress.offset, this)
            }
            when (entry) {
                null -> Unit
                is LogEntry -> log.log(log.tag, Log.DEBUG, entry)
                else -> log.log(log.tag, Log.DEBUG, entry)
            }
        }
        
        // pop next file
        val file = files.removeFirstOrNull() ?: return null

        // resume or start from offset within file
        val nextRange = if (inProgress == null || file.name != inProgress.filename) SourceRange(file.name, lastLine = maxChunkSize()) else inProgress
        
        if (!saveProgress(nextRange)) {
            // cannot save progress
            log.log(Log.WARN, "Cannot save progress for file: %s", this)
            return null
        }
        
        return if (isProcessing()) {
            // busy processing
            null
        } else if (disposed) {
            // no more log offload
            null
        } else {
            val reader = try {
                BufferedReader(InputStreamReader(FileInputStream(file)))
            } catch (e: Exception) {
                // cannot open the file
                return null
            }
            // offset is reset for each file opened.
            nextRange.reader = reader
            nextRange.offset = 0

            // check existing progress, skip to next until caught up
            val fixedProgress = verifyProgress(nextRange)
            
            if (fixedProgress == null) {
                // cannot verify progress
                null
            } else if (fixedProgress == true) {
                // progress was fixed, open next file
                nextProgress(files, nextRange)
            } else {
                // finally in sync
                nextRange
            }
        }
    }

    /**
     * Starts a run unless one is already running or the active connection does not support
     * version3. It returns without sending when no pending files are found.
     */
    fun offload() {
        // ignore if already working
        if (offloading) return

        // are we connected to a server?
        val protocol = storage.activeConnection

        if (!protocol.supportsProtocol(version3, true)) {
            // only offload when the connection supports it
            return
        }
        
        // disconnect when done, unless the connection was already active and not quarantined
        processingAtStart = if (!storage.isActive) {
            false
        } else {
            Quarantine.quarantineUntil() == null
        }

        // resume from previous progress, if any
        val ip = loadProgress()
        
        val files = listPendingFiles(ip) ?: return

        offloadFiles(files, ip)
    }

    /**
     * Used as the %s argument in this class's log messages, and shows the cached progress and the
     * offloading flag.
     */
    override fun toString(): String {
        return describeArgs(this, arrayOf(progress, offloading))
    }
}
