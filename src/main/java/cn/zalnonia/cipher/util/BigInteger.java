package cn.zalnonia.cipher.util;

import java.nio.charset.StandardCharsets;

/**
 * An immutable arbitrary-precision integer, with the cipher behind UniEncrypt.
 */
public class BigInteger {
    /**
     * Prime gaps near 2^256 average about 177, so the sieve's odd offsets up to 2048 hold the next
     * prime.
     */
    private static final int SIEVE_BITS = 1024;
    private static final int CERTAINTY = 100;
    private static final BigInteger REFERENCE = new BigInteger(java.math.BigInteger.ONE.shiftLeft(256));
    // the smallest probable prime above 2^256; every content of at most 32 bytes lies below it
    private static final BigInteger PRIME = new PrimeSieve(REFERENCE, SIEVE_BITS)
            .findProbablePrime(REFERENCE, CERTAINTY);

    private final java.math.BigInteger number;
    // the magnitude, most significant word first, with no leading zero words
    final int[] magnitude;

    private BigInteger(java.math.BigInteger number) {
        this.number = number;
        java.math.BigInteger rest = number.abs();
        magnitude = new int[(rest.bitLength() + 31) / 32];
        for (int i = magnitude.length - 1; i >= 0; i--, rest = rest.shiftRight(32)) {
            magnitude[i] = rest.intValue();
        }
    }

    /**
     * sign times the magnitude held by abuffer.
     */
    BigInteger(NumberBuffer abuffer, int sign) {
        java.math.BigInteger absolute = java.math.BigInteger.ZERO;
        for (int i = 0; i < abuffer.length; i++) {
            absolute = absolute.shiftLeft(32).or(
                    java.math.BigInteger.valueOf(abuffer.value[abuffer.offset + i] & 0xffffffffL));
        }
        number = sign < 0 ? absolute.negate() : absolute;
        magnitude = java.util.Arrays.copyOfRange(abuffer.value, abuffer.offset, abuffer.offset + abuffer.length);
    }

    static BigInteger valueOf(long val) {
        return new BigInteger(java.math.BigInteger.valueOf(val));
    }

    BigInteger add(BigInteger val) {
        return new BigInteger(number.add(val.number));
    }

    /**
     * True when probably prime, wrong with a chance of at most 2^-certainty.
     */
    boolean isProbablePrime(int certainty) {
        return number.isProbablePrime(certainty);
    }

    public String toString() {
        return number.toString();
    }

    /**
     * The inverse modulo PRIME of the content's UTF-8 bytes, read as an unsigned big-endian number,
     * in decimal.
     *
     * @throws ArithmeticException when the content is NUL characters alone, which read as 0.
     */
    public static String encrypt(String content) {
        return inverse(new BigInteger(new java.math.BigInteger(1, content.getBytes(StandardCharsets.UTF_8))))
                .toString();
    }

    /**
     * Binary extended GCD of m and the odd PRIME p: x1 * m = u and x2 * m = v modulo p hold
     * throughout, until u or v reaches 1.
     */
    private static ProductAccumulator inverse(BigInteger m) {
        NumberBuffer one = new NumberBuffer(1), u = new NumberBuffer(), p = new NumberBuffer();
        u.copyValue(m.magnitude);
        p.copyValue(PRIME.magnitude);
        if (u.length == 0) throw new ArithmeticException("0 has no inverse");
        NumberBuffer v = new NumberBuffer(p);
        ProductAccumulator x1 = new ProductAccumulator(1), x2 = new ProductAccumulator();
        while (u.compare(one) != 0 && v.compare(one) != 0) {
            halveEven(u, x1, p);
            halveEven(v, x2, p);
            // u and v are never equal here, as their greatest common divisor is 1
            if (u.compare(v) > 0) {
                u.subtract(v);
                x1.signedSubtract(x2);
            } else {
                v.subtract(u);
                x2.signedSubtract(x1);
            }
        }
        ProductAccumulator x = u.compare(one) == 0 ? x1 : x2;
        while (x.sign < 0) x.signedAdd(p);
        while (x.compare(p) >= 0) x.signedSubtract(p);
        return x;
    }

    /**
     * Halves u while it is even, keeping x * m = u modulo the odd p: an odd x is made even by
     * adding p.
     */
    private static void halveEven(NumberBuffer u, ProductAccumulator x, NumberBuffer p) {
        while (!u.isOdd()) {
            u.halve();
            if (x.isOdd()) x.signedAdd(p);
            x.halve();
        }
    }
}
