/*
 * Checks a string and passes it to the encrypt method of the package's BigInteger class. Its
 * messages, charset name and forbidden character all come from one string that the static
 * initializer builds before encrypt can run.
 */
package cn.zalnonia.cipher;

import cn.zalnonia.cipher.util.BigInteger;

public class UniEncrypt {

	private static String errorMessages;

	public static String encrypt(String content) throws Exception{

		// errorMessages holds both messages, the charset name at 77..81 and a space at 11
		if (content == null) throw new Exception(errorMessages.substring(81,120));
		// The limit counts bytes in that charset, not chars, so a multi-byte character uses up
		// more than one of the 32.
		int contentLength = content.getBytes(errorMessages.substring(77,81)).length;

		// Rejects empty input, input over 32 bytes, and input with a space anywhere.
		if (content.length() <1 || contentLength > 32 || content.indexOf(errorMessages.substring(11,12))>=0  ) throw new Exception(errorMessages.substring(0,77));



		// Only input that passed every check above reaches the cipher.
		return BigInteger.encrypt(content);
	}

	private static String decodedText;
	static {
								char[] s1 = "UniEncrypt: Better less than 20 and Must less than 32 and Can't include SPACEUTF8UniEncrypt: Can't recieve a NULL value!".toCharArray();
						for (int i = 0; i < s1.length; i++)
						   {
						   s1[i] ^= 59;
						   }
						decodedText = String.copyValueOf(s1);
						// XOR with 59 applied twice restores each char, so decode returns the
						// literal's first data.length chars, and errorMessages ends up equal to
						// the whole literal.
						errorMessages = decode("UniEncrypt: Better less than 20 and Must less than 32 and Can't include SPACEUTF8UniEncrypt: Can't recieve a NULL value!");

	}
	private static String decode(String data)
	{
		char[] s1 = decodedText.substring(0,data.length()).toCharArray();
		for (int i = 0; i < s1.length; i++)
		{
			s1[i] ^= 59;
		}
		return String.copyValueOf(s1);

	}
}
