/*
 * Parses int and double values straight from a region of a char array, building a String only for
 * error messages and for the library fallback. parseInt accumulates digits as a negative number
 * and checks each step against a sign-dependent limit to detect overflow. parseDouble scans an
 * optional sign, digits with at most one decimal point, an optional exponent and a single final
 * type letter, and gathers the significant digits into the digits buffer. doubleValue then
 * multiplies or divides those digits by an exact power of ten when that is exact, and otherwise
 * hands the region to Double.parseDouble. The digits buffer is per-instance scratch space reused
 * by every parseDouble call on that instance.
 */
package norvanex.io;

/*
 * Fast parsing of int and double values directly from char arrays.
 */
public final class NumberIO
{
   /**
    * Up to 15 decimal digits form an integer below 2^53, so it is held exactly in a double.
    */
   static final int  maxDecimalDigits = 15;
   /**
    * Nine digits always fit in an int, since 999,999,999 is below Integer.MAX_VALUE.
    */
   static final int  intDecimalDigits = 9;
   /**
    * Holds the significant digits of the number being parsed, with leading and trailing zeros left
    * out.
    */
   final char[]      digits = new char[32];

   public int parseInt( char[] carr, int startPos, int length )
      throws NumberFormatException
   {
      if( carr == null )
         throw new NumberFormatException( "null" );

      int result = 0;
      boolean negative = false;
      int i = startPos, multmin, digit;
      // max is the exclusive end of the region; a zero length leaves max equal to startPos and is
      // rejected by the else branch.
      int max = length + startPos;

      int radix = 10;
      if( max > startPos )
      {
         int limit;

         if( carr[i] == '-' )
         {
            negative = true;
            // The limit is the most negative allowed running result: MIN_VALUE for a '-' sign,
            // -MAX_VALUE otherwise.
            limit = Integer.MIN_VALUE;
            i ++;
         }
         else
         {
            // A lone '+' is kept, so that the digit check below rejects it.
            if( carr[i] == '+' && i + 1 < max )
               i ++;

            limit = -Integer.MAX_VALUE;
         }

         // If the result is already below multmin, multiplying by 10 would pass the limit.
         multmin = limit / radix;

         if( i < max )
         {
            digit = Character.digit( carr[i ++], radix );
            if( digit < 0 )
               throw new NumberFormatException( new String( carr, startPos, length ) );
            else
               result = -digit;
         }
         while( i < max )
         {
            // Accumulating negatively avoids surprises near MAX_VALUE
            digit = Character.digit( carr[i ++], radix );
            if( digit < 0 )
               throw new NumberFormatException( new String( carr, startPos, length ) );

            // Example for "2147483648": after nine digits the result is -214748364, equal to
            // multmin, so it passes here.
            if( result < multmin )
               throw new NumberFormatException( new String( carr, startPos, length ) );

            result *= radix;
            // Continuing "2147483648": the result becomes -2147483640, and limit + digit is
            // -2147483647 + 8 = -2147483639, so the check throws before the subtraction could
            // overflow.
            if( result < limit + digit )
               throw new NumberFormatException( new String( carr, startPos, length ) );

            result -= digit;
         }
      }
      else
         throw new NumberFormatException( new String( carr, startPos, length ) );

      // i = startPos + 1 means only a '-' sign
      if( negative )
      {
         if( i > startPos + 1 )
            return result;
         else
            throw new NumberFormatException( new String( carr, startPos, length ) );
      }
      else
         return -result;
   }


   /*
    * Fast parsing of a double from a region of the char array.
    */
   public double parseDouble( char[] carr, int startPos, int length )
   {
      boolean isNegative = false;
      boolean signSeen = false;
      if( carr == null )
         throw new NumberFormatException( "null" );

      else
      {
         if( length <= 0 )
            throw new NumberFormatException( "length index out of bounds" );

         if( startPos < 0 )
            throw new NumberFormatException( "start index out of bounds" );

         if( (length + startPos) > carr.length )
            throw new NumberFormatException( "index out of bounds" );

         try
         {
            int end = startPos + length;
            char c;
            int i = startPos;
            // A '-' falls through into the '+' case, so either sign sets signSeen and steps past
            // it.
            switch( c = carr[i] )
            {
               case '-' :
                  isNegative = true;
               case '+' :
                  signSeen = true;
                  i ++;
            }

            parse:
            {
               int decPt = 0;
               boolean decSeen = false;

               int nDigits = 0;
               int nLeadZero = 0;
               int nTrailZero = 0;
               digitLoop:
               while( true )
               {
                  if( i < end )
                  {
                     switch( c = carr[i] )
                     {
                        case '.' :
                           if( decSeen )
                              throw new NumberFormatException( "multiple decimal points" );
                           // With a sign present, decPt is moved back by one, so that decPt -
                           // startPos counts only the characters before the point.
                           decPt = i;
                           if( signSeen )
                              decPt --;
                           decSeen = true;
                           i ++;
                           break;
                        case '0' :
                           // Zeros before the first nonzero digit count as leading. Later zeros
                           // are held back and written only when another nonzero digit follows, so
                           // trailing zeros never enter digits.
                           if( nDigits > 0 )
                           {
                              nTrailZero ++;
                           }
                           else
                           {
                              nLeadZero ++;
                           }
                           i ++;
                           break;
                        case '1' :
                        case '2' :
                        case '3' :
                        case '4' :
                        case '5' :
                        case '6' :
                        case '7' :
                        case '8' :
                        case '9' :
                           while( nTrailZero > 0 )
                           {
                              digits[nDigits ++] = '0';
                              nTrailZero --;
                           }
                           digits[nDigits ++] = c;
                           i ++;
                           break;
                        default :
                           break digitLoop;
                     }
                  }
                  else
                     break digitLoop;
               }
               // Reaching this break ends at the NumberFormatException below.
               if( nDigits == 0 && nLeadZero == 0 )
                  break parse; // no digits at all, fails

               int decExp;
               if( decSeen )
               {
                  // Example "0.05": decPt is 1 and nLeadZero is 2, so decExp is -1; with the
                  // single digit 5, doubleValue gets exp -2 and returns 0.05.
                  decExp = (decPt - nLeadZero - startPos);
               }
               else
               {
                  // Example "1200": the digits are "12" with two held-back zeros, so decExp is 4
                  // and the value is 12 times 10^(4-2).
                  decExp = nDigits + nTrailZero;
               }

               if( i < end && ((c = carr[i]) == 'e' || c == 'E') )
               {
                  int expSign = 1;
                  int expVal = 0;
                  boolean expOverflow = false;
                  i ++;
                  switch( carr[i] )
                  {
                     case '-' :
                        expSign = -1;
                     case '+' :
                        i ++;
                        break;
                  }
                  int expAt = i;
                  expLoop:
                  while( i < end )
                  {
                     // Once the exponent value has reached 100, any further exponent digit makes
                     // the parse fail.
                     if( expVal >= 100 )
                        expOverflow = true;

                     switch( c = carr[i ++] )
                     {
                        case '0' :
                        case '1' :
                        case '2' :
                        case '3' :
                        case '4' :
                        case '5' :
                        case '6' :
                        case '7' :
                        case '8' :
                        case '9' :
                           if( expOverflow )
                              break parse;

                           expVal = expVal*10 + (c - '0');
                           break;
                        default :
                           i --;

                           break expLoop;
                     }
                  }
                  decExp += expSign*expVal;
                  // An 'e' with no digits after it, or after its sign, fails.
                  if( i == expAt )
                     break parse;

               }

               // Only a single f, F, d or D may follow the number, and it must be the last
               // character of the region.
               if( i < end &&
                  !((i == end - 1) && (carr[i] == 'f' || carr[i] == 'F' || carr[i] == 'd' || carr[i] == 'D')) )
                  break parse;

               // Only zeros were seen, so the value is zero and doubleValue, which reads
               // digits[0], is not called.
               if( nDigits == 0 )
                  return 0.0d;

               return doubleValue( isNegative, decExp, digits, nDigits, carr, startPos, length );
            }
         }
         catch( ArrayIndexOutOfBoundsException e )
         {
            // malformed input, reported below
         }
      }

      throw new NumberFormatException( new String( carr, startPos, length ) );
   }


   private double doubleValue( boolean isNegative, int decExponent, char[] digits, int nDigits, char[] carr, int startPos, int length )
   {
      // Do fun stuff with integers and approximating longs
      {
         // At most 16 digits are used: the first 9 build an int and the rest extend it as a long.
         int kDigits = Math.min( nDigits, maxDecimalDigits + 1 );
         int iValue = digits[0] - '0';
         int iDigits = Math.min( kDigits, intDecimalDigits );
         for( int i = 1; i < iDigits; i ++ )
         {
            iValue = iValue*10 + digits[i] - '0';
         }

         long lValue = iValue;

         for( int i = iDigits; i < kDigits; i ++ )
         {
            lValue = lValue*10l + digits[i] - '0';
         }

         double dValue = lValue;
         // The number equals lValue times 10^exp, where exp is decExponent minus the digit count
         // used.
         int exp = decExponent - kDigits;

         if( nDigits <= maxDecimalDigits )
         {
            //Can use float/double representation of integer
            //- nDigits <= 15, we are within [Double|Float].precision
            if( exp == 0 )
            {
               return isNegative ? -dValue : dValue;
            }
            else
            {
               if( exp > 0 )
               {
                  // Every power up to 1e22 is exact in a double, so one multiplication by an entry
                  // of small10pow gives the result.
                  if( exp <= maxSmallTen )
                  { //- exp <= maxSmallTen, we can use small10pow
                     double rValue = dValue*small10pow[exp];
                     return (isNegative ? -rValue : rValue);
                  }
                  else
                  {                     //- nDigits + decExp <= 15, we can adjust and use small10pow
                     // The value is first widened to 15 digits, which stays exact. Example: 123
                     // with exp 30 gives slop 12, then 123e12, then times 1e18.
                     int slop = maxDecimalDigits - kDigits;
                     if( exp <= maxSmallTen + slop )
                     {
                        dValue *= small10pow[slop];
                        double rValue = dValue*small10pow[exp - slop];
                        return (isNegative ? -rValue : rValue);
                     }
                  }
               }
               else if( exp >= - maxSmallTen )
               {
                  //- exp >= -maxSmallTen
                  double rValue = dValue/small10pow[-exp];
                  return (isNegative ? -rValue : rValue);
               }
            }
         }
         // Fall back to the library parser for the remaining cases
         return Double.parseDouble( new String( carr, startPos, length ) );
      }
   }


   /** Powers of ten used by the fast path of the double parsing.
    */
   private static final double[] small10pow ={
      1.0e0,
      1.0e1, 1.0e2, 1.0e3, 1.0e4, 1.0e5,
      1.0e6, 1.0e7, 1.0e8, 1.0e9, 1.0e10,
      1.0e11, 1.0e12, 1.0e13, 1.0e14, 1.0e15,
      1.0e16, 1.0e17, 1.0e18, 1.0e19, 1.0e20,
      1.0e21, 1.0e22, 1.0e23, 1.0e24, 1.0e25};

   /**
    * The index of the largest power of ten in small10pow, which is 25.
    */
   private static final int  maxSmallTen = small10pow.length - 1;


   public static void main( String[] args )
   {
      NumberIO  t = new NumberIO();
      char[]    d1 ={'-', '-', '2','.', '3', '1'};
      // Parses the two characters from index 1, "-2": the sign sets isNegative, decExp is 1 and
      // exp is 0, so -2.0 is printed.
      double    d = t.parseDouble( d1, 1, 2 );

      System.out.println( d );
   }
}
