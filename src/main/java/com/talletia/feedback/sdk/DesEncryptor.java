/*
 * Turns a string into Base64 text of its DES ciphertext. encrypt converts the key string to bytes,
 * builds a DES key through toDesKey, encrypts in ECB mode with PKCS5 padding and Base64-encodes
 * the result; any crypto failure reaches the caller as a checked exception.
 */
package com.talletia.feedback.sdk;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 使用DES算法对数据进行加密。
 */
public class DesEncryptor {
    /**
     * 使用DES算法加密输入字符串，得到加密后字符串的的Base64表示。
     *
     * @param str 输入，需要加密的字符串。
     * @param key 密钥 Key，至少8字节，使用其前8字节（64位）。
     * @return 输入字符串使用DES算法加密后的Base64表示。
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static String encrypt(String str, String key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // String.getBytes here and for the input uses the platform default charset, so the key and
        // plaintext bytes depend on it.
        byte[] keyBytes = key.getBytes();
        Key desKey = toDesKey(keyBytes);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, desKey);
        // PKCS5 padding rounds up to the next multiple of 8 bytes and always adds at least one: 20
        // input bytes give 24 ciphertext bytes, which Base64 turns into 32 characters.
        byte[] encoded = cipher.doFinal(str.getBytes());
        // Flags 10 are NO_WRAP (2) plus URL_SAFE (8): one line with no line break, '-' and '_' in
        // place of '+' and '/', with '=' padding kept.
        return new String(Base64.encode(encoded, 10));
    }

    /**
     * 根据输入构造出密钥Key。
     *
     * @param keyBytes 密钥 Key，至少8字节，使用其前8字节（64位）。
     * @return 基于给定输入构造的密钥Key。
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     */
    private static Key toDesKey(byte[] keyBytes) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        // DESKeySpec reads the first 8 bytes and throws InvalidKeyException when fewer are given,
        // so shorter key strings fail here.
        DESKeySpec keySpec = new DESKeySpec(keyBytes);
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        javax.crypto.SecretKey secretKey = factory.generateSecret(keySpec);
        return secretKey;
    }
}
