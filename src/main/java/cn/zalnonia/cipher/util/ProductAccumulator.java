package cn.zalnonia.cipher.util;

class ProductAccumulator extends NumberBuffer {
    ProductAccumulator() {
    }

    ProductAccumulator(int i) {
        super(i);
    }

    ProductAccumulator(NumberBuffer abuffer) {
        super(abuffer);
    }

    /**
     * Sign-magnitude subtraction of abuffer as a positive amount: a positive value subtracts
     * magnitudes, a negative one adds them.
     */
    void signedSubtract(NumberBuffer abuffer) {
        if (sign == 1) sign *= subtract(abuffer);
        else add(abuffer);
        // an empty value is kept positive
        if (length == 0){sign = 1;}
    }

    /**
     * Reverse of signedSubtract: adds abuffer as a positive amount.
     */
    void signedAdd(NumberBuffer abuffer) {
        if (sign == 1) add(abuffer);
        else sign *= subtract(abuffer);
    }

    /**
     * Signed addition: equal signs add magnitudes; unlike signs subtract and multiply subtract's
     * result into the sign.
     */
    void signedAdd(ProductAccumulator productaccumulator) {
        if (sign == productaccumulator.sign) add(productaccumulator);
        else sign *= subtract(productaccumulator);
    }

    /**
     * Signed subtraction, the mirror of signedAdd.
     */
    void signedSubtract(ProductAccumulator productaccumulator) {
        if (sign == productaccumulator.sign)
            sign *= subtract(productaccumulator);
        else add(productaccumulator);
    }

    public String toString() {
        return (new BigInteger(this, sign)).toString();
    }

    // sign of the held value, 1 or -1
    int sign = 1;
}
