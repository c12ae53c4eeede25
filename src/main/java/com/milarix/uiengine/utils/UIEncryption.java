package com.milarix.uiengine.utils;

/**
 * 解密被加密的文件。
 * 
 */
public final class UIEncryption
{
	/**
	 * 解密传入的文件，完成解包工作。
	 * @param encodedBytes 需要解码的文件。
	 * @return outputBytes 返回解密之后的文件。
	 */
	static public byte[] decrypt(byte[] encodedBytes)
	{
		return decrypt(encodedBytes, 0, encodedBytes.length);
	}

	static public byte[] decrypt(byte[] encodedBytes, int offest, int length)
	{
		// The native call returns the plain length, and the result is read back from encodedBytes
		// itself, starting 24 bytes past offset. If outputLength exceeds the bytes left after that
		// point, arraycopy throws.
		int outputLength = nativeDecrypt(encodedBytes, offest, length);
		byte[] outputBytes = new byte[outputLength];
		// the decrypted content starts 24 bytes past the offset
		System.arraycopy(encodedBytes, offest + 24, outputBytes, 0, outputLength);
		return outputBytes;
	}

	private static native int nativeDecrypt(byte[] encodedBytes, int offset, int length);
}
