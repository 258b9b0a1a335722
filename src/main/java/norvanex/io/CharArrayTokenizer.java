package norvanex.io;

import java.util.NoSuchElementException;

/**
* This <code>CharArrayTokenizer</code> is similar to the<code>StringTokenizer</code>,
* but operates on a char array rather than a string
* The set of delimiters (the <code>char</code>s that separate tokens) is specified
* at creation time.
*/
public class CharArrayTokenizer
{
   // does not keep track of start and end, careful with delimiters
   private char[]    carr;
   /**
    * Exclusive end of the scanned region. Tokens never include chars at or past it, even if carr
    * is longer.
    */
   private int       maxPosition;
   private String    delimiters;
   private int       currentPos;
   private int       startPos;

   /**
    * One NumberIO per tokenizer, because NumberIO keeps a digit scratch buffer that each
    * parseDouble call overwrites.
    */
   private final NumberIO  numberIO;


   /**
   * Constructs a char array tokenizer for the given contents of the buffer.
   * The characters in the <code>delim</code> argument are the delimiters
   * for separating tokens.
   * @param carr char array
   * @param delim the delimiters.
   * @param length maximum position to get/check for tokens
   */
   public CharArrayTokenizer( char[] carr, String delim, int length )
   {
      numberIO = new NumberIO();

      // A length equal to carr.length is accepted. Anything longer would let the scans index past
      // the array.
      if( length > carr.length )
         throw new IllegalArgumentException( "Index out of bounds" );

      currentPos = 0;
      this.carr = carr;
      maxPosition = length;
      delimiters = delim;
   }


   /**
   * Constructs a char array tokenizer for the given contents of the buffer.
   * The tokenizer uses the default delimiter set: the space character,
   * the tab character, the newline character, the carriage-return character
   * and the form-feed character.
   */
   public CharArrayTokenizer( char[] carr, int length )
   {
      this( carr, " \t\n\r\f", length );
   }


   /** Resets tokenizer for same length
   */
   public void reset()
   {
      reset( maxPosition );
   }


   /**
    * Rewinds to the start and sets a new region end over the same array, so one buffer can be
    * refilled and re-tokenized per line. Lengths above carr.length are rejected.
    */
   public void reset( int length )
   {
      if( length > carr.length )
      {
         throw new IllegalArgumentException( "Index out of bounds" );
      }

      currentPos = 0;
      maxPosition = length;
   }


   // Skips delimiters starting from the current position.
   private void skipDelimiters( )
   {
      // skip delimiters
      while( (currentPos < maxPosition) && (delimiters.indexOf( carr[currentPos] ) >= 0) )
         currentPos++;
   }


   // Private posNextToken() is used by the nextToken...() and skipNextToken() functions
   // On exit currentPos has incremented to first position beyond token
   // and the variable startPos is set to the starting position of the token returned
   // length = currentPos - startPos
   private void posNextToken()
   {
      // Leading delimiters are skipped first, so a token never starts with one. If only delimiters
      // remain, this throws.
      skipDelimiters();

      if( currentPos >= maxPosition )
      {
         throw new NoSuchElementException();
      }

      // get start index of token
      startPos = currentPos;

      // advance to the end of the token
      while( (currentPos < maxPosition) && (delimiters.indexOf( carr[currentPos] ) < 0) )
         currentPos++;

        //tokenize single delimiters
      if( startPos == currentPos && delimiters.indexOf( carr[currentPos] ) >= 0 )
         currentPos++;
   }


   /**
   * Returns <code>true</code> if and only if there are more tokens
   * available from this tokenizer's  string.
   * @return      <code>true</code> if there are more tokens available from this
   *              tokenizer's  string; <code>false</code> otherwise.
   */
   public boolean hasMoreTokens()
   {
      // Consumes any delimiters at the current position. This does not change which token comes
      // next, since posNextToken skips them anyway.
      skipDelimiters();

      if( currentPos < maxPosition )
         return true;

      return false;
   }


   /**
   * Returns the next token from this string tokenizer.
   * @return     the next token from this string tokenizer.
   * @exception NoSuchElementException  if there are no more tokens in this
   *               tokenizer's string.
   */
   public String nextToken()
   {
      posNextToken();
      // The token length is always at least 1 here, because posNextToken stops only after a
      // non-delimiter char.
      return new String( carr, startPos, currentPos-startPos );
   }


   /**
   * Returns the next token in this tokenizer's buffer, or <code>defToken</code>
   * if no more tokens are left.
   * @param      defToken  String to return if no more tokens are left
   * @return     the next token, or <code>defToken</code>.
   */
   public String nextToken( String defToken )
   {
      // defToken is returned only when nothing but delimiters remains.
      return ( hasMoreTokens() )? nextToken() : defToken;
   }


   /**
   * Returns the next token from this string tokenizer.
   * @return     the next token from this string tokenizer.
   * @exception NoSuchElementException  if there are no more tokens in this
   *               tokenizer's string.
   */
   public double nextToken_double()
   {
      posNextToken();
      return numberIO.parseDouble( carr, startPos, currentPos-startPos );
   }


   public double nextToken_double( double defVal )
   {
      // The default covers only the no-token case. A token that is present but not a number still
      // throws NumberFormatException.
      return ( hasMoreTokens() )? nextToken_double() : defVal;
   }


   public float nextToken_float()
   {
      posNextToken();
      // Parsed as a double, then narrowed to float.
      return (float) numberIO.parseDouble( carr, startPos, currentPos-startPos );

   }


   public float nextToken_float( float defVal )
   {
      return ( hasMoreTokens() )? nextToken_float() : defVal;
   }


   public int nextToken_int()
   {
      posNextToken();
      return numberIO.parseInt( carr, startPos, currentPos - startPos );
   }


   public int nextToken_int( int defVal )
   {
      return ( hasMoreTokens() )? nextToken_int() : defVal;
   }


   public void skipNextToken()
   {
      posNextToken();
   }


   public void skipTokens( int nSkip )
   {
      // If nSkip is zero or negative, nothing is skipped. If fewer than nSkip tokens remain, this
      // throws NoSuchElementException after consuming the ones that were there.
      for( int i = 0; i < nSkip; i++ )
         skipNextToken();
   }


   /**
   * Calculates the number of times that this tokenizer's
   * <code>nextToken</code> method can be called before it generates an
   * exception. The current position is not advanced.
   * @return  the number of tokens remaining in the string using the current
   *          delimiter  set.
   * @see     java.util.StringTokenizer#nextToken()
   */
   public int countTokens()
   {
      int count = 0;
      // Scans with a copy, so currentPos is unchanged afterwards. startPos is overwritten, but it
      // is only read right after posNextToken sets it.
      int cpos = currentPos;

      while( cpos < maxPosition )
      {
         // skip delimiters
         while( (cpos < maxPosition) && (delimiters.indexOf( carr[cpos] ) >= 0) )
            cpos++;

         if( cpos >= maxPosition )
            break;

         // get start index of token
         startPos = cpos;

         // advance to the end of the token
         while( (cpos < maxPosition) && ! (delimiters.indexOf( carr[cpos] ) >= 0) )
            cpos++;

         // For " dette er  en test" with length 18, this counts 4. Runs of delimiters do not
         // produce empty tokens.
         count++;
      }

      return count;
   }


   public String getBufferContents()
   {
      // Returns the whole region, delimiters included, regardless of how far tokenizing has
      // advanced.
      return new String( carr, 0, maxPosition );
   }


   public static void main( String args[] )
   {
      char[] tstarr =
         {
         ' ', 'd', 'e', 't', 't', 'e', ' ', 'e', 'r', ' ', ' ', 'e', 'n', ' ', 't', 'e', 's', 't'
         };

      // Prints 4, then dette, er, en and test, each on its own line.
      CharArrayTokenizer ct = new CharArrayTokenizer( tstarr, 18 ); // array length + 1 mag niet
      System.out.println( ct.countTokens() );

      while( ct.hasMoreTokens() )
         System.out.println( ct.nextToken() );
   }
}
