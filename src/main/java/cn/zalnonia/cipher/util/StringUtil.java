/*
 * Splits a string at every occurrence of a separator and keeps the empty pieces. A static
 * initializer rebuilds a literal that the empty-input check and the demo in main both use.
 */
package cn.zalnonia.cipher.util;

public class StringUtil {

	public static String[] split(String stringData, String stringSeparator) {
		 if (stringData == null) return null;
		  // substring(0,0) is the empty string, so empty input returns null just as null input
		  // does.
		  if (decodedLiteral.substring(0,0).equals(stringData)) return null;

		  int separatorLen = stringSeparator.length();
		  java.util.ArrayList items = new java.util.ArrayList();
		  int index = 0;
		  while(index != -1) {
		   index = stringData.indexOf(stringSeparator);
		   // A leading, trailing or doubled separator adds an empty item, and the last item is the
		   // text after the final separator.
		   items.add(index > -1 ? stringData.substring(0, index) : stringData);
		   if (index > -1) {
		    stringData = stringData.substring(index + separatorLen);
		   }
		  }

		  String[] stringArray = new String[items.size()];
		  for (int i = 0; i < stringArray.length;) {
		   stringArray[i] = (String) items.get(i);
		   i++;
		  }
		  return stringArray;
	}
	
	private static String decodedLiteral;
	private static String decodedBuffer;
	static {
								char[] s1 = "aasdfasdfabgtrwasgerhgwre".toCharArray();
						for (int i = 0; i < s1.length; i++)
						   {
						   s1[i] ^= 26;
						   }
						decodedBuffer = String.copyValueOf(s1);
						decodedLiteral = decode("aasdfasdfabgtrwasgerhgwre");

	}
	private static String decode(String data)
	{
		char[] s1 = decodedBuffer.substring(0,data.length()).toCharArray();
		for (int i = 0; i < s1.length; i++)
		{
			s1[i] ^= 26;
		}
		return String.copyValueOf(s1);

	}
	public static void main(String[] args) {

		// Splits "asdfasdfabgtrwasgerhgwre" (chars 1..24) on "a" (char 0), giving "", "sdf",
		// "sdf", "bgtrw", "sgerhgwre"; the result is discarded.
		split(decodedLiteral.substring(1,25), decodedLiteral.substring(0,1));

	}

}
