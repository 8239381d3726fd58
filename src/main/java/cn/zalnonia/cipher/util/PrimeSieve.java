package cn.zalnonia.cipher.util;

/**
 * Bit k stands for the odd number 2k+1, or for ref + 2k + 1 in a sieve built from a reference; a
 * set bit marks it composite.
 */
class PrimeSieve
{
  private static PrimeSieve instance = new PrimeSieve();
  private long[] bits;
  private int sieveSize; 

  /**
   * Test the unmarked entries of the sieve, as odd offsets from the reference, for probable primality.<p>
   *
   * @param bigIntegerReference a <code>BigInteger</code> reference.
   * @param certainty a <code>int</code> value.
   * @return a <code>BigInteger</code> probable prime if one is found otherwise null.
   */
  BigInteger findProbablePrime(BigInteger bigIntegerReference, int certainty)
  {
    // Inverting the word turns unmarked entries into 1s; index follows the odd offset 2k+1 of the
    // current bit.
    for (int b = 0, index = 1; b < bits.length; b ++)
    {
      long bm = ~bits[b];
      for (int bit = 0; bit < 64; bit++, index += 2, bm >>>= 1)
      {
        if ((bm & 0x01) == 1)
        {
          BigInteger bigInteger = bigIntegerReference.add(BigInteger.valueOf(
              index));

          // The first probable prime found is returned, so the result is the smallest such
          // offset.
          if (bigInteger.isProbablePrime(certainty))
          {
            return bigInteger;
          }
        }
      }
    }

    return null;
  }

  private int nextClearBit(int nbits, int index)
  {
    if (index >= nbits)
    {
      return -1;
    }

    int i = index;
    do
    {
      if (!isMarked(i))
      {
        return i;
      }
      i++;
    }
    while (i < nbits - 1);

    return -1;
  }

  /**
   * build up the primes array.<p>
   */
  private PrimeSieve()
  {
    sieveSize = SMALL_PRIME_TABLE_SIZE;
    bits = new long[(wordIndex(sieveSize-1))+1];
    // Bit 0 stands for 1, which is not prime.
    setBit(0);

    for (int i = 1,ft=3;;)
    {
      // With i=1 and ft=3 this marks bits 4, 7, 10, that is 9, 15, 21: odd multiples of 3 from 9
      // up.
      markComposites(sieveSize, i+ft, ft);
      i = nextClearBit(sieveSize, i+1);
      ft = (i * 2) + 1;
      
      // Stops once the next prime lies beyond the table or no clear bit is left.
      if (ft >= sieveSize || i <= 0)
      {
        return;
      }
    }
  }
  
  /**
   * build up the primes array.<p>
   */
  PrimeSieve(BigInteger ref,int bitsSize)
  {
	  bits = new long[(wordIndex(bitsSize-1))+1];
	  sieveSize = bitsSize;
	  
	  int i1 = PrimeSieve.instance.nextClearBit(
			  PrimeSieve.instance.sieveSize, 0);
	  int i2 = i1 * 2 + 1;
	  NumberBuffer numberBuffer = new NumberBuffer();
	  NumberBuffer quotient = new NumberBuffer();
	

	  while(true)
	  {
	    numberBuffer.copyValue(ref.magnitude);
	    numberBuffer.divideOneWord(i2,quotient);
	   
	    int i3 = i2 - numberBuffer.value[numberBuffer.offset];
	    if (i3 % 2 == 0)
	    {
	      i3 += i2;
	    }
	    // One bit is an offset of 2, so a step of i2 bits moves by 2*i2 and stays on odd multiples
	    // of i2.
	    markComposites(bitsSize, (i3-1)/2,i2);
	    
	    i1 = PrimeSieve.instance.nextClearBit(
	        PrimeSieve.instance.sieveSize,i1+1);
	    i2 = i1 * 2 + 1;
	    
	    // nextClearBit gives -1 when the small table runs out, which ends the loop.
	    if (i1 <= 0)
	    {
	    	return;
	    }
	  }
	  
  }

  /**
   * Marks every kth bit starting iwth start as composite for all indexes < max.
   *
   * @param max a <code>int</code> value.
   * @param start a <code>int</code> value.
   * @param k a <code>int</code> value.
   */
  private void markComposites(int max, int start, int k)
  {
    for (int bit = start; (bit < max); bit += k)
    {
      setBit(bit);
    }
  }

  /**
   * Returns true if the specified bit is marked as a composite.
   *
   * @param bit a <code>int</code> value.
   * @return a <code>boolean</code> value.
   */
  private boolean isMarked(int bit)
  {
    return (bits[wordIndex(bit)] & bitMask(bit)) != 0;
  }

  /**
   * Return the index of the word in which the given bit position is stored.
   *
   * @param bitNumber a <code>int</code> value.
   * @return a <code>int</code> value.
   */
  private static int wordIndex(int bitNumber)
  {
    // 64 bits per long: bit 70 is in word 1 under mask 1L << 6.
    return bitNumber >>> LONG_WORD_BIT_SPAN;
  }

  /**
   * Return a long value with the corresponding bit to bitNumber set to 1.
   *
   * @param bitNumber a <code>int</code> value.
   * @return a <code>long</code> value.
   */
  private static long bitMask(int bitNumber)
  {
    return 1L << (bitNumber & LONG_WORD_BIT_MASK);
  }

  /**
   * Mark the bit in bits array corresponding to bit as composite.
   *
   * @param bit a <code>int</code> value.
   */
  private void setBit(int bit)
  {
    bits[wordIndex(bit)] |= bitMask(bit);
  }
  
  private static final int LONG_WORD_BIT_SPAN = 6;
  private static final int LONG_WORD_BIT_MASK = (1 << LONG_WORD_BIT_SPAN) - 1;
  /**
   * 9600 bits cover the odd numbers 1 to 19199.
   */
  private static final int SMALL_PRIME_TABLE_SIZE = 32 * 300;
}
