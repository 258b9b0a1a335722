package norvanex.io;

import java.io.IOException;
import java.io.Reader;

public class LineNumberReader
{
   private Reader in;
   private int lineNumber = 0;
   private int markedLineNumber; // Saved line number
   /**
    * Set after a '\r' so that the '\n' of a CRLF pair is dropped at the start of the next read.
    * Otherwise it would count as an extra empty line.
    */
   private boolean skipLF;
   private boolean markedSkipLF;
   /**
    * The char that ended a piece of an overflowing line, kept for the next read, or -1.
    */
   private int nextChar = -1;
   private int markedNextChar = -1;

   private boolean eatWhitespace = true;
   private boolean eatEmptyLines = true;
   private char commentChar      = '#';

   private boolean bufferOverflow = false;

   public LineNumberReader( Reader in )
   {
      this.in = in;
   }


   public void setCommentChar( char ch )
   {
      commentChar = ch;
   }


   public char getCommentChar()
   {
      return commentChar;
   }


   public void eatWhitespace( boolean eatSpace )
   {
      eatWhitespace = eatSpace;
   }


   public void eatEmptyLines( boolean eatLines )
   {
      // If eatLines == true, empty lines are skipped
      eatEmptyLines = eatLines;
   }


   /**
      * Mark the present position in the stream.  Subsequent calls to reset()
      * will attempt to reposition the stream to this point.
      *
      * @param readAheadLimit Limit on the number of characters that may be
      *                       read while still preserving the mark.  An attempt
      *                       to reset the stream after reading characters
      *                       up to this limit or beyond may fail.
      *                       Limit greater than the size of the input buffer
      *                       may cause allocation of a larger buffer.
   * @exception  IOException  If an I/O error occurs
   */
   public void mark( int readAheadLimit )
      throws IOException
   {
      // Saves the line number, the CRLF state and a kept char together with the stream position,
      // so reset restores them all consistently. Needs a Reader that supports mark.
      in.mark( readAheadLimit );
      markedLineNumber = lineNumber;
      markedSkipLF = skipLF;
      markedNextChar = nextChar;
   }


   /**
   * Reset the stream to the most recent mark.
   *
   * @exception  IOException  If the stream has never been marked,
   *                          or if the mark has been invalidated
   */
   public void reset()
   throws IOException
   {
      in.reset();
      // The overflow flag refers only to the latest readLine, so it is cleared on reset.
      bufferOverflow = false;
      lineNumber = markedLineNumber;
      skipLF = markedSkipLF;
      nextChar = markedNextChar;
   }


   /**
    * Get the current line number.
    */
   public int getLineNumber()
   {
      return lineNumber;
   }


   public void close()
      throws IOException
   {
      in.close();
   }


   public boolean checkBufferOverflow()
   {
      return bufferOverflow;
   }


   /**
    * Read a single line of text
    * The read characters will be placed into the char array.
    * Empty lines and comment lines are skipped, and leading and trailing
    * spaces and tabs removed, as configured.
    * If the line is longer than 'buffer.length' the overflow flag is set
    * and the rest of the line is left in the reader for the next read, with the same line number.
    * Returns the number of characters read, or -1 at the end of the stream.
    *
    * @exception IOException If an I/O error occurs
    */
   public int readLine( char buffer[] )
      throws IOException
   {
      // The flag reports only on this call.
      bufferOverflow = false;

      int count;

      // Each pass reads one physical line, and lineNumber counts skipped lines too. A comment line
      // is skipped only when commentChar is its first stored char, and it is skipped whether or
      // not eatEmptyLines is set.
      do
      {
         count = 0;

         int c = nextChar;
         nextChar = -1;

         // The rest of an overflowing line starts with its kept char, and was counted already.
         if( c == -1 )
            c = in.read();
         else
            lineNumber--;

         // Finishes a CRLF pair begun by the previous line. A lone '\r' followed by another char
         // leaves that char in c.
         if( skipLF )
         {
            if( c == '\n' )
               c = in.read();

            skipLF = false;
         }

         if( eatWhitespace )
         {
            // Stripping leading blanks first lets an indented comment line still start with
            // commentChar in buffer[0].
            while( c == ' ' || c == '\t' )
               c = in.read();      // skip all spaces and tabs
         }

         for( ;; )
         {
            if( c == '\r' )
            {
               // carriage return
               skipLF = true;
               lineNumber++;
               break;
            }
            else if( c == '\n' )
            {
               // line feed
               lineNumber++;
               break;
            }
            else if( buffer.length <= count && buffer[0] == commentChar && c != -1 )
            {
               c = in.read();      // the rest of an overflowing comment line is skipped too
            }
            else if( buffer.length <= count )
            {
               lineNumber++;
               bufferOverflow = true;
               nextChar = c;
               break;
            }
            else
            {
               if( c == -1 )
               {
                  // The end of the stream also ends a line that holds characters.
                  if( count == 0 )
                     return -1;

                  lineNumber++;
                  break;
               }

               buffer[count++] = (char) c;
               c = in.read();
            }
         }         // end of read of line

         // Trailing spaces and tabs are dropped, so a blank-only line ends with count 0 and counts
         // as empty.
         if( eatWhitespace )
         {
            while( count > 0 &&
               (buffer[count-1] == ' ' || buffer[count-1] == '\t') )
               count--;
         }
         // loop until not an empty line or a comment line
      }
      while( (eatEmptyLines && count <= 0) || (count > 0 && buffer[0] == commentChar) );

      return ( count > buffer.length  ? buffer.length : count );
   }
}
