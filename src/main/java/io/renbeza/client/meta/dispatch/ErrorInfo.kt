/*
 * Pairs a failure code with an optional detailed code, compares instances by both codes, and
 * renders them as text. toString describes a local primary code through Failures.describeCode and
 * appends "/detail" when format returns one. format works only on its arguments, not on the
 * instance's own fields.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.Failures
import java.util.Objects

class ErrorInfo(val code: FailureCode,
                val detailedCode: FailureCode?) {

    fun format(code: FailureCode, detailedCode: FailureCode?): String? {
        return when {
            // A local detailed code is described by FailureCodes. The primary code is passed along
            // only when it is local too; otherwise null is passed.
            detailedCode?.isLocal == true ->
                FailureCodes.describe(code = if (code.isLocal) code.code else null, detailedCode = detailedCode.code, qualify = true)
            detailedCode != null -> {
                // Long codes get a dash after their first three digits (sign not counted)
                val detailedCodeStr = detailedCode.code.toString()
                // The length threshold counts the minus sign. For example, 1234567 has seven
                // characters and becomes "123-4567", while -1234567 needs eight and becomes
                // "-123-4567".
                if (detailedCodeStr.length >= 7 + if (detailedCode.code < 0) 1 else 0) {
                    val p = 3 + if (detailedCode.code < 0) 1 else 0
                    detailedCodeStr.substring(0, p) + "-" + detailedCodeStr.substring(p, detailedCodeStr.length)
                } else
                    detailedCodeStr
            }
            else ->
                null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ErrorInfo) return false
        if (other === this) return true
        return code == other.code && detailedCode == other.detailedCode
    }

    override fun hashCode(): Int {
        return Objects.hash(code, detailedCode)
    }

    override fun toString(): String {
        val codeStr = if (this.code.isLocal) Failures.describeCode(code = this.code.code, qualify = true) else this.code
        val detail = format(code, detailedCode)
        return if (detail == null) codeStr.toString() else "$codeStr/$detail"
    }

}
