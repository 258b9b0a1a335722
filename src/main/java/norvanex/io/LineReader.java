package norvanex.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class LineReader
{
   private File             inputFile;
   private LineNumberReader lineReader;
   private CharArrayTokenizer tokenizer;
   private char[]           lineChars;
   private String           delimiters;
   private char             commentChar;

   private int              currentLineLength; // number of characters in the current line


   private void openReader()
   throws FileNotFoundException
   {
      try
      {
         // LineNumberReader.mark and reset rely on the BufferedReader here for mark support.
         lineReader = new LineNumberReader( new BufferedReader( new FileReader( inputFile ) ) );

         lineReader.setCommentChar( commentChar );
      }
      catch( Exception e )
      {
         // Any failure while opening is reported as FileNotFoundException with the absolute path.
         // The original exception is not attached.
         throw new FileNotFoundException( "Cannot open reader on:" + inputFile.getAbsolutePath() );
      }

      // The tokenizer covers the whole line buffer. nextLine narrows it to the length of each line
      // read.
      tokenizer = new CharArrayTokenizer( lineChars, delimiters, lineChars.length );
   }


   public LineReader( File inputFile, int maxLineLength, String delimiters, char commentChar )
   throws FileNotFoundException
   {
      super();

      this.inputFile = inputFile;
      this.delimiters = delimiters;
      // The buffer caps the line length. A longer line comes back in pieces, with the overflow
      // flag set on the reader.
      lineChars = new char[maxLineLength];
      this.commentChar = commentChar;

      openReader();
   }


   /**
   * Mark the present position in the stream.  Subsequent calls to reset()
   * will attempt to reposition the stream to this point.
   * @exception  IOException  If an I/O error occurs
   */
   public void mark( int readAheadLimit )
   throws IOException
   {
      lineReader.mark( readAheadLimit );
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
      lineReader.reset();
   }


   /**
   * Get the current line number.
      *
      */
   public int getLineNumber()
   {
      return lineReader.getLineNumber();
   }


   /**
   * returns line length
   */
   public int nextLine()
   throws IOException
   {
      // Returns -1 at end of stream. The tokenizer end is then -1, so hasMoreTokens is false.
      currentLineLength = lineReader.readLine( lineChars );
      tokenizer.reset( currentLineLength );

      return currentLineLength;
   }


   public void resetTokenizer()
   throws IOException
   {
      // Re-reads the tokens of the current line from its first char.
      tokenizer.reset( currentLineLength );
   }


   public void eatEmptyLines( boolean eatLines )
   {
      lineReader.eatEmptyLines( eatLines );
   }


   public String getAbsolutePath()
   {
      return inputFile.getAbsolutePath();
   }


   public boolean hasMoreTokens()
   {
      return tokenizer.hasMoreTokens();
   }


   public String nextToken_String()
   {
      return tokenizer.nextToken();
   }


   public int nextToken_int()
   {
      return tokenizer.nextToken_int();
   }


   public double nextToken_double()
   {
      return tokenizer.nextToken_double();
   }


   public void rewind()
   throws FileNotFoundException
   {
      // Closes the old reader and opens a new one at the start of the file, so line numbering
      // starts again at 0 and the tokenizer is rebuilt.
      try
      {
         lineReader.close();
      }
      catch( IOException e )
      {
         // the old reader is dropped all the same
      }
      openReader();
   }


   public String getCurrentLine()
   {
      return new String( lineChars, 0, currentLineLength );
   }


   // FIRST CHARACTER IS INDEX '1'
   public char getChar( int index )
   {
      // Out-of-range indexes yield '\0' instead of throwing. For the line "abc", getChar(1) is 'a'
      // and getChar(4) is '\0'.
      if( index < 1 || index > currentLineLength )
         return '\0';

      return lineChars[index-1];
   }


   public void close()
   throws IOException
   {
      lineReader.close();
   }


   @Override
   public String toString()
   {
      StringBuffer sb = new StringBuffer( 40 + currentLineLength );

      sb.append( "File: " );
      sb.append( inputFile.getName() );
      sb.append( " Line: " );
      sb.append( this.getLineNumber() );
      sb.append( " '" );
      sb.append( lineChars, 0, currentLineLength );
      sb.append( "'" );

      return sb.toString();
   }
}
