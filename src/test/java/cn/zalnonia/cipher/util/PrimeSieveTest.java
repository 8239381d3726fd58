/*
 * Checks that a PrimeSieve started at the even number 2^62 finds the same prime as
 * nextProbablePrime, comparing decimal strings.
 */
package cn.zalnonia.cipher.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PrimeSieveTest {

    @Test
    public void sieveFromAnEvenReferenceFindsTheNextPrime() {
        BigInteger reference = BigInteger.valueOf(1L << 62);
        assertEquals(java.math.BigInteger.ONE.shiftLeft(62).nextProbablePrime().toString(),
                new PrimeSieve(reference, 1024).findProbablePrime(reference, 100).toString());
    }
}
