/*
 * Checks LineNumberReader, which fills a caller's buffer with lines and tracks line numbers,
 * skipping comments and empty lines. Also checks LineReader, which reads a file line by line and
 * splits each line into typed tokens.
 */
package norvanex.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LineReaderTest {

    /**
     * Formats a line as its text, "@" and its line number, or null at end of input.
     */
    private static String readLine(LineNumberReader reader, char[] buffer) throws IOException {
        int n = reader.readLine(buffer);
        return n < 0 ? null : new String(buffer, 0, n) + "@" + reader.getLineNumber();
    }

    @Test
    void lineNumberReaderSkipsCommentsAndEmptyLines() throws IOException {
        LineNumberReader reader = new LineNumberReader(new StringReader("a b \r\n\r  # note\n\t c\r\n\n%x\ndefghijkl"));
        char[] buffer = new char[8];
        assertEquals("a b@1", readLine(reader, buffer));
        reader.mark(100);
        assertEquals("c@4", readLine(reader, buffer));
        reader.eatEmptyLines(false);
        reader.setCommentChar('%');
        assertEquals("@5", readLine(reader, buffer));
        assertEquals("defghijk@7", readLine(reader, buffer));
        assertTrue(reader.checkBufferOverflow());
        assertEquals("l@7", readLine(reader, buffer));
        reader.reset();
        assertFalse(reader.checkBufferOverflow());
        assertEquals("@2", readLine(reader, buffer));

        reader = new LineNumberReader(new StringReader("  x y  \n# a long comment\nz"));
        reader.eatWhitespace(false);
        assertEquals("  x y  @1", readLine(reader, new char[10]));
        // The skipped comment line is longer than the buffer yet yields no overflow piece.
        assertEquals("z@3", readLine(reader, buffer));
        assertEquals(null, readLine(reader, buffer));
    }

    @Test
    void readsAFileWhoseLastLineHasNoLineEnd(@TempDir Path dir) throws IOException {
        File file = dir.resolve("table.txt").toFile();
        Files.writeString(file.toPath(), "# x y name\n1 2.5 xyz\n\n3 4.5 y");
        LineReader reader = new LineReader(file, 80, " ", '#');
        assertEquals(9, reader.nextLine());
        assertEquals(2, reader.getLineNumber());
        assertEquals(1, reader.nextToken_int());
        reader.mark(100);
        assertEquals(2.5, reader.nextToken_double());
        assertEquals("xyz", reader.nextToken_String());
        assertFalse(reader.hasMoreTokens());
        reader.resetTokenizer();
        assertEquals(1, reader.nextToken_int());
        // getChar counts from 1 and gives '\0' past the end of the line.
        assertEquals('x', reader.getChar(7));
        assertEquals('\0', reader.getChar(10));
        assertEquals("File: table.txt Line: 2 '1 2.5 xyz'", reader.toString());

        assertEquals(7, reader.nextLine());
        assertEquals("3 4.5 y", reader.getCurrentLine());
        assertEquals(4, reader.getLineNumber());
        assertEquals(-1, reader.nextLine());
        assertFalse(reader.hasMoreTokens());
        reader.reset();
        assertEquals(7, reader.nextLine());
        assertEquals(4, reader.getLineNumber());
        reader.rewind();
        reader.nextLine();
        assertEquals("1 2.5 xyz", reader.getCurrentLine());
        reader.close();

        assertThrows(FileNotFoundException.class, () -> new LineReader(new File(dir.toFile(), "none"), 80, " ", '#'));
    }
}
