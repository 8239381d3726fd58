import cn.zalnonia.cipher.UniEncrypt;

/**
 * Prints UniEncrypt.encrypt of each argument; after the build run it as
 * java -cp target/classes example/EncryptExample.java abc hello
 */
public class EncryptExample {
	public static void main(String[] args) throws Exception {
		for (String content : args) {
			System.out.println(content + " " + UniEncrypt.encrypt(content));
		}
	}
}
