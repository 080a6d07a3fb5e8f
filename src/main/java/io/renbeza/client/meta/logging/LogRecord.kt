package io.renbeza.client.meta.logging

/**
 * Comparable so records can be ordered; the ordering itself is left to each implementation.
 */
interface LogRecord : Comparable<LogRecord>{

    /**
     * get lineNumber
     * @return Int
     */
    val lineNumber: Int

    /**
     * get column
     * @return Int
     */
    val column: Int

    /**
     * get method name
     * @return String
     */
    val methodName: String

    /**
     * get version
     * @return String
     */
    val version: String?

    /**
     * get class name
     * @return String
     */
    val className: String

    /**
     * get file name
     * @return String
     */
    val fileName: String

    val timestamp: Long
    val thread: String?

    /**
     * Nullable: a record may carry no thread id, so readers must handle null.
     */
    val threadId: Long?

    val depth: Int

    val root: String?

    val caller: LogRecord
}
