package cn.zalnonia.cipher.util;

/**
 * A mutable non-negative integer: its magnitude is value[offset .. offset+length-1], most
 * significant word first, with no leading zero words; length 0 is zero.
 */
class NumberBuffer {
    NumberBuffer() {
        this(0);
    }

    NumberBuffer(int i) {
        copyValue(new int[] {i});
    }

    NumberBuffer(NumberBuffer abuffer) {
        copyValue(java.util.Arrays.copyOfRange(abuffer.value, abuffer.offset,
                abuffer.offset + abuffer.length));
    }

    /**
     * Takes a magnitude in the form of BigInteger.magnitude.
     */
    void copyValue(int[] words) {
        value = words.clone();
        offset = 0;
        length = words.length;
        while (length > 0 && value[offset] == 0) {
            offset++;
            length--;
        }
    }

    /**
     * Word i counted from the least significant end, as an unsigned value; 0 past the magnitude.
     */
    private long word(int i) {
        return i < length ? value[offset + length - 1 - i] & 0xffffffffL : 0;
    }

    /**
     * Divides by a positive divisor: the quotient goes into quotient, the remainder stays here at
     * value[offset], 0 when the division is exact.
     */
    void divideOneWord(int divisor, NumberBuffer quotient) {
        int[] q = new int[length];
        long rem = 0;
        for (int i = 0; i < length; i++) {
            rem = rem << 32 | (value[offset + i] & 0xffffffffL);
            q[i] = (int) (rem / divisor);
            rem %= divisor;
        }
        quotient.copyValue(q);
        value = new int[] {(int) rem};
        offset = 0;
        length = rem == 0 ? 0 : 1;
    }

    /**
     * Returns 1, -1 or 0 as this is larger than, smaller than or equal to abuffer.
     */
    int compare(NumberBuffer abuffer) {
        for (int i = Math.max(length, abuffer.length) - 1; i >= 0; i--) {
            if (word(i) != abuffer.word(i)) return word(i) > abuffer.word(i) ? 1 : -1;
        }
        return 0;
    }

    void add(NumberBuffer abuffer) {
        int[] sum = new int[Math.max(length, abuffer.length) + 1];
        long carry = 0;
        for (int i = 0; i < sum.length; i++) {
            carry += word(i) + abuffer.word(i);
            sum[sum.length - 1 - i] = (int) carry;
            carry >>>= 32;
        }
        copyValue(sum);
    }

    /**
     * Leaves |this - abuffer| here and returns 1, -1 or 0 as this was larger, smaller or equal.
     */
    int subtract(NumberBuffer abuffer) {
        int sign = compare(abuffer);
        NumberBuffer larger = sign < 0 ? abuffer : this, smaller = sign < 0 ? this : abuffer;
        int[] difference = new int[larger.length];
        long d = 0;
        for (int i = 0; i < difference.length; i++) {
            // the sign bit of the previous word's difference is its borrow
            d = larger.word(i) - smaller.word(i) - (d >>> 63);
            difference[difference.length - 1 - i] = (int) d;
        }
        copyValue(difference);
        return sign;
    }

    boolean isOdd() {
        return (word(0) & 1) == 1;
    }

    void halve() {
        int[] half = new int[length];
        for (int i = 0; i < length; i++) {
            half[length - 1 - i] = (int) ((word(i + 1) << 32 | word(i)) >>> 1);
        }
        copyValue(half);
    }

    int[] value;
    int offset;
    int length;
}
