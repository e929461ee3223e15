/*
 * Extracts plain text from .docx, .xlsx and .pptx archives. Each public reader gives readPart the
 * zip entry it needs plus a lambda. readPart opens the archive, streams that entry and returns
 * null on any failure, which the readers turn into empty lists. Inside each lambda, parse walks
 * every pull-parser event and the reader collects text from the tags it needs, matched through
 * localName so namespace prefixes do not matter. readXlsxRows reads the shared string table first
 * and uses it to resolve the sheet's string cells.
 */
package com.zalnevan.scanner.module.pdfview

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream
import java.util.zip.ZipFile

/**
 * Reads the text of Office Open XML files (.docx, .xlsx, .pptx): they are zip archives of XML
 * parts, so no Office library is needed to show their text.
 */
object OfficeFileReader {

    /** The paragraphs of word/document.xml, in order. */
    fun readDocxParagraphs(path: String?): List<String> = readPart(path, "word/document.xml") { stream ->
        val paragraphs = mutableListOf<String>()
        val current = StringBuilder()
        parse(stream) { parser, event ->
            when {
                // nextText leaves the parser on the closing t tag, so the loop's next() moves past
                // it. Text runs are joined until the paragraph ends.
                event == XmlPullParser.START_TAG && localName(parser) == "t" -> current.append(parser.nextText())
                event == XmlPullParser.START_TAG && localName(parser) == "tab" -> current.append('\t')
                // Each closed paragraph is added even when empty, so blank paragraphs stay as
                // blank entries.
                event == XmlPullParser.END_TAG && localName(parser) == "p" -> {
                    paragraphs.add(current.toString())
                    current.setLength(0)
                }
            }
        }
        paragraphs
    } ?: emptyList()

    /** The rows of the first worksheet, each a list of cell texts placed by column. */
    fun readXlsxRows(path: String?): List<List<String>> {
        val shared = readPart(path, "xl/sharedStrings.xml") { stream ->
            val strings = mutableListOf<String>()
            val current = StringBuilder()
            parse(stream) { parser, event ->
                when {
                    event == XmlPullParser.START_TAG && localName(parser) == "t" -> current.append(parser.nextText())
                    // There is one entry per si, so a string made of several t runs becomes one
                    // joined string, and list positions match the shared-string indexes.
                    event == XmlPullParser.END_TAG && localName(parser) == "si" -> {
                        strings.add(current.toString())
                        current.setLength(0)
                    }
                }
            }
            strings
        } ?: emptyList()
        return readPart(path, "xl/worksheets/sheet1.xml") { stream ->
            val rows = mutableListOf<List<String>>()
            var row: MutableList<String>? = null
            var cellType: String? = null
            var cellColumn = 0
            val cellText = StringBuilder()
            parse(stream) { parser, event ->
                val name = localName(parser)
                when {
                    event == XmlPullParser.START_TAG && name == "row" -> row = mutableListOf()
                    event == XmlPullParser.START_TAG && name == "c" -> {
                        cellType = parser.getAttributeValue(null, "t")
                        // The column comes from the cell reference (see columnIndex). Without a
                        // reference, the cell goes right after the row's current cells.
                        cellColumn = columnIndex(parser.getAttributeValue(null, "r")) ?: (row?.size ?: 0)
                        cellText.setLength(0)
                    }
                    // Both a value (v) and inline-string text (t) feed the cell text.
                    event == XmlPullParser.START_TAG && (name == "v" || name == "t") -> cellText.append(parser.nextText())
                    event == XmlPullParser.END_TAG && name == "c" -> {
                        // Type s means the text is an index into the shared strings. A blank,
                        // non-numeric or out-of-range index gives an empty cell.
                        val text = if (cellType == "s") shared.getOrNull(cellText.toString().trim().toIntOrNull() ?: -1).orEmpty()
                        else cellText.toString()
                        // Skipped columns are padded with empty strings: cells at A1 and C1 give
                        // [A1 text, "", C1 text].
                        row?.let { cells ->
                            while (cells.size < cellColumn) cells.add("")
                            cells.add(text)
                        }
                    }
                    event == XmlPullParser.END_TAG && name == "row" -> row?.let { rows.add(it) }
                }
            }
            rows
        } ?: emptyList()
    }

    /** The text lines of each slide, slide by slide. */
    fun readPptxSlides(path: String?): List<List<String>> {
        if (path.isNullOrEmpty()) return emptyList()
        // Slide parts are listed first, and an unreadable archive yields no slides. Sorting by the
        // number in the name keeps slide2 before slide10, which a plain string sort would reverse.
        val slideNames = runCatching {
            ZipFile(path).use { zip ->
                zip.entries().toList().map { it.name }
                    .filter { it.matches(Regex("ppt/slides/slide\\d+\\.xml")) }
                    .sortedBy { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
            }
        }.getOrNull() ?: return emptyList()
        // Each slide reopens the archive through readPart. A slide that fails to read becomes an
        // empty list rather than dropping out, so slide positions stay intact.
        return slideNames.map { slide ->
            readPart(path, slide) { stream ->
                val lines = mutableListOf<String>()
                val current = StringBuilder()
                parse(stream) { parser, event ->
                    when {
                        event == XmlPullParser.START_TAG && localName(parser) == "t" -> current.append(parser.nextText())
                        event == XmlPullParser.END_TAG && localName(parser) == "p" -> {
                            // Unlike the docx reader, empty paragraphs are left out here.
                            if (current.isNotEmpty()) lines.add(current.toString())
                            current.setLength(0)
                        }
                    }
                }
                lines
            } ?: emptyList()
        }
    }

    private fun <T> readPart(path: String?, part: String, reader: (InputStream) -> T): T? {
        if (path.isNullOrEmpty()) return null
        return runCatching {
            // A missing entry returns null from use, the same result as a read failure.
            ZipFile(path).use { zip ->
                val entry = zip.getEntry(part) ?: return@use null
                zip.getInputStream(entry).use(reader)
            }
        }.getOrNull()
    }

    private fun parse(stream: InputStream, onEvent: (XmlPullParser, Int) -> Unit) {
        val parser = Xml.newPullParser()
        // With namespace processing off, names keep their prefix (such as w:t), which localName
        // strips.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(stream, "UTF-8")
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            onEvent(parser, event)
            event = parser.next()
        }
    }

    private fun localName(parser: XmlPullParser): String? = parser.name?.substringAfter(':')

    /** "C7" → 2. */
    private fun columnIndex(reference: String?): Int? {
        val letters = reference?.takeWhile { it.isLetter() }?.uppercase()
        if (letters.isNullOrEmpty()) return null
        // Letters are read in base 26 with A=1, then one is subtracted: "AB12" gives (1×26 + 2) −
        // 1 = 27. Lower-case letters are upper-cased first.
        return letters.fold(0) { acc, c -> acc * 26 + (c - 'A' + 1) } - 1
    }
}
