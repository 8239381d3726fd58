/*
 * Checks UniEncrypt.encrypt against java.math.BigInteger: valid content must give the modular
 * inverse of its UTF-8 bytes, and bad content must throw, with ArithmeticException for content
 * that reads as zero.
 */
package cn.zalnonia.cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class UniEncryptTest {

	/**
	 * Built independently of the library's own sieve, so a wrong prime there makes the first test
	 * fail.
	 */
	private static final BigInteger PRIME = BigInteger.ONE.shiftLeft(256).nextProbablePrime();

	@Test
	public void encryptGivesTheInverseModuloTheNextPrimeAbove2To256() throws Exception {
		// an odd number, an even one, and multi-byte characters
		for (String content : new String[] {"abc", "abcd", "\u52a0\u5bc6\u00e9"}) {
			// The sign argument 1 reads the bytes as an unsigned big-endian number, as encrypt
			// does.
			BigInteger m = new BigInteger(1, content.getBytes(StandardCharsets.UTF_8));
			assertEquals(m.modInverse(PRIME).toString(), UniEncrypt.encrypt(content));
		}
	}

	@Test
	public void encryptRefusesBadContent() {
		// 11 characters of 3 UTF-8 bytes each make 33 bytes
		for (String content : new String[] {null, "", "\u52a0\u52a0\u52a0\u52a0\u52a0\u52a0\u52a0\u52a0\u52a0\u52a0\u52a0", "a bc", " abc"}) {
			assertThrows(Exception.class, () -> UniEncrypt.encrypt(content));
		}
	}

	@Test
	public void encryptOfZeroEndsInArithmeticException() {
		assertThrows(ArithmeticException.class, () -> UniEncrypt.encrypt("\0\0"));
	}
}
