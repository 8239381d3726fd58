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
    void accumulate(NumberBuffer abuffer) {
        if (product == 1) product *= subtract(abuffer);
        else add(abuffer);
        // an empty value is kept positive
        if (length == 0){product = 1;}
    }

    /**
     * Reverse of accumulate: adds abuffer as a positive amount.
     */
    void multiplyInto(NumberBuffer abuffer) {
        if (product == 1) add(abuffer);
        else product *= subtract(abuffer);
    }

    /**
     * Signed addition: equal signs add magnitudes; unlike signs subtract and multiply subtract's
     * result into the sign.
     */
    void reduceWith(ProductAccumulator productaccumulator) {
        if (product == productaccumulator.product) add(productaccumulator);
        else product *= subtract(productaccumulator);
    }

    /**
     * Signed subtraction, the mirror of reduceWith.
     */
    void mergeWith(ProductAccumulator productaccumulator) {
        if (product == productaccumulator.product)
            product *= subtract(productaccumulator);
        else add(productaccumulator);
    }

    public String toString() {
        return (new BigInteger(this, product)).toString();
    }

    // sign of the held value, 1 or -1
    int product = 1;
}
