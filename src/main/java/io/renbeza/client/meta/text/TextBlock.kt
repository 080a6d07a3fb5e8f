/*
 * Holds optional text and splits it into lines no wider than a target width, caching those lines
 * until writeText replaces or appends text. wrapLines splits the text on newlines and hands each
 * overlong line to wrapLine, which gathers tokens from readToken and breaks them at separators or
 * into fixed-width chunks. Most other methods read or change the cached list through getLines, so
 * the width given to the first call fixes the wrapping. justify, padToHeight and fill then edit
 * those cached lines in place.
 */
package io.renbeza.client.meta.text

import io.renbeza.client.meta.receipt.Centre
import io.renbeza.client.meta.receipt.FillFormat
import io.renbeza.client.meta.receipt.LeftStyle
import io.renbeza.client.meta.receipt.OrderedCriterion
import io.renbeza.client.meta.receipt.RightCriterion
import io.renbeza.client.meta.receipt.UnderlineValue
import java.util.LinkedList

/** Fixed width text block. */
class TextBlock(private var text: String? = null, private var align: OrderedCriterion? = null, private val keepBlankLines: Boolean = true, private val separators: Set<Char>) : Iterable<String> {

    /**
     * Space, tab and hyphen are always separators; the chars given here are added to them.
     */
    constructor(text: String? = null, align: OrderedCriterion? = null, keepBlankLines: Boolean = true, vararg separators: Char) : this(text, align, keepBlankLines, mutableSetOf(' ', '\t', '-') + separators.toSet())

    /** Formatting applied to the trailing line of text. */
    var fillAlign: OrderedCriterion? = null

    /**
     * Only the first getLines call after the text is written wraps, so targetWidth applies only if
     * no earlier call already built the cached lines.
     */
    fun justify(targetWidth: Int?): Int {
        val lines = getLines(targetWidth)
        targetWidth?.also {
            val lastIndex = lines.size - 1
            for (i in 0..lastIndex) {
                // Inner lines pass a space to alignText. The last line passes the block's whole
                // text when fillAlign is a FillFormat, or a space if that text is empty.
                val separator = if (i != lastIndex) " " else when (fillAlign) { is FillFormat -> getText().ifEmpty { " " } else -> " " }
                lines[i] = lines[i].alignText(it, resolveAlign() ?: LeftStyle, separator)
                if (i == lastIndex) return width()
            }
        }
        return width()
    }

    fun height(): Int {
        return getLines().size
    }

    /**
     * Building the cache here, before any justify call, wraps with no target width.
     */
    fun width(): Int {
        return getLines().maxLength()
    }

    /**
     * Only UnderlineValue changes the block, adding a line of its content repeated through fill;
     * any other fillAlign leaves the lines unchanged.
     */
    fun applyFillAlign(): TextBlock {
        when (val formatting = fillAlign) {
            is UnderlineValue -> {
                fill(formatting.content)
            }
            else -> Unit
        }
        return this
    }


    fun writeText(newText: String, append: Boolean = false): TextBlock {
        if (!append) text = newText
        else text = text?.plus(newText) ?: newText
        // Clearing the cache makes the next getLines rewrap the text, and it also drops rows added
        // by padToHeight, fill or justify.
        cachedLines = null
        return this
    }

    fun getLine(index: Int): String {
        return getLines()[index]
    }

    fun wrapLine(width: Int, line: String): LinkedList<String> {
        // A width of zero or less cannot hold a single character.
        if (width <= 0) throw IllegalArgumentException("$width != '$line'")
        val lines = LinkedList<String>()
        val token = StringBuilder()
        val lineV = StringBuilder()

        var index = 0
        while (index < line.length) {
            index = readToken(index, line, token)
            val j = lineV.length
            val i = token.length
            val endsWithSeparator = j > 0 && lineV.last() in separators
            // a space is needed between the current line and the token unless the line ends with a separator
            val spacing = if (j == 0 || endsWithSeparator) 0 else 1
            // With width 11, line "hello" and token "world", the check is 5 + 5 <= 10, so " world"
            // is appended; with width 10 the token goes to a new line.
            if (j + i <= width - spacing) {
                if (j > 0 && !endsWithSeparator) lineV.append(' ')
                lineV.append(token)
            } else if (i > width) {
                // token longer than the width: fill the current line, then split the rest in chunks of width
                var offset = maxOf(width - j - spacing, 0)
                if (j in 1 until width && !endsWithSeparator) lineV.append(' ')
                lineV.append(token.substring(0, offset))
                lines += lineV.toString()
                lineV.clear()

                var left = i - offset

                while (left >= width) {
                    lines += token.substring(offset, offset + width)
                    offset += width
                    left -= width
                }
                // The remainder stays open, so following tokens can still join it.
                lineV.append(token.substring(offset))
            } else {
                // The token fits on a line of its own but not after the current text, so the
                // current line is flushed first.
                lines += lineV.toString()
                lineV.clear()
                lineV.append(token)
            }
            token.clear()
        }

        if (lineV.isNotEmpty()) {
            lines += lineV.toString()
        }
        return lines
    }

    fun wrapLines(targetWidth: Int?): LinkedList<String> {
        val lines = LinkedList<String>()
        getText().split("\n").forEach {
            // When keepBlankLines is false, blank lines are dropped before wrapping.
            if (keepBlankLines || !it.isBlank()) lines += it
        }

        val width: Int = targetWidth ?: lines.maxLengthOf()

        var lineIndex = lines.lastIndex
        var line: String
        var lineFill: LinkedList<String>

        // wrap from the last line, so the indices of lines not yet visited stay valid
        while (lineIndex > -1) {
            line = lines[lineIndex]
            if (line.length > width) {
                lineFill = wrapLine(width, line)
                // The pieces are inserted before the original line, which moves it lineFill.size
                // places later: a line at 2 split into 3 pieces leaves the pieces at 2 to 4 and
                // the original at 5.
                lines.addAll(lineIndex, lineFill)
                lines.removeAt(lineIndex + lineFill.size)
            }
            lineIndex--
        }
        return lines
    }

    fun setAlign(newAlign: OrderedCriterion?) {
        this.align = newAlign
    }

    /**
     * Any other criterion, or null, resolves to null, and justify then uses LeftStyle.
     */
    fun resolveAlign(): OrderedCriterion? = when (align) {
        RightCriterion -> RightCriterion
        Centre -> Centre
        LeftStyle -> LeftStyle
        else -> null
    }

    fun padToHeight(minHeight: Int): TextBlock {
        if (lineCount() < minHeight) {
            // Padding rows are as wide as the widest cached line.
            val padding = "".padEnd(width(), ' ')
            while (lineCount() < minHeight) {
                getLines().add(padding)
            }
        }
        return this
    }

    fun fill(filling: String): TextBlock {
        val maxWidth = getLines().maxTrimmedWidth()
        if (maxWidth > 0 && filling.isNotEmpty()) {
            var fill = filling
            // The filling is doubled, then cut to the widest trimmed width: "ab" with width 5
            // grows to "abababab" and is cut to "ababa".
            while (fill.length < maxWidth) fill += fill
            cachedLines?.add(if (fill.length > maxWidth) fill.substring(0, maxWidth) else fill)
        }
        return this
    }

    private var cachedLines: LinkedList<String>? = null

    fun getLines(targetWidth: Int? = null): LinkedList<String> {
        if (cachedLines == null) cachedLines = wrapLines(targetWidth)
        return cachedLines ?: throw IllegalStateException()
    }

    fun lineCount(): Int {
        return getLines().size
    }

    /** Appends the next token of [line] from [startIndex] to [token], without whitespace, up to and including a separator. Returns the index after it. */
    fun readToken(startIndex: Int, line: String, token: StringBuilder): Int {
        var index = startIndex
        while (true) {
            // Whitespace is consumed but not kept: for "ab cd" the first token is "ab", and the
            // returned index points at "c".
            if (index < line.length) {
                val char = line[index]
                index++
                if (!char.isWhitespace()) token.append(char)
                if (char !in separators) {
                    continue // append one char at a time
                }
            }
            break
        }
        return index
    }

    override fun iterator(): Iterator<String> {
        return getLines().iterator()
    }


    /**
     * Null text reads as "", which splits into one empty line, or into none when blank lines are
     * dropped.
     */
    fun getText(): String {
        return text ?: ""
    }

    override fun toString(): String {
        return "'${getText()}'"
    }
}
