/*
 * Encrypts a password with three DES rounds in CBC mode with PKCS5 padding, each round using its
 * own key string and the same fixed IV. desEncrypt returns MIME Base64 text, and encryptPassword
 * feeds that text, not the raw cipher bytes, into the next round. Before each key is built,
 * padToEightBytes makes its UTF-8 bytes at least eight long.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;


public class DesCipher {
    /**
     * The IV is the same for every call, so a given message and key always produce the same
     * output.
     */
    private static byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };

    /**
     * The output length grows each round: a 5-byte password pads to 8 bytes, giving 12 Base64
     * characters; those 12 bytes encrypt to 16, giving 24 characters; those 24 pad to 32, giving
     * 44. If the first round throws, null is returned; if a later round throws, the text from the
     * last completed round is returned.
     */
    public static String encryptPassword(String password){
        String encryptedPassword = null;
        try {
            encryptedPassword = desEncrypt(password, "DES_KEY_PLACEHOLDER_1");
            encryptedPassword = desEncrypt(encryptedPassword, "DES_KEY_PLACEHOLDER_2");
            encryptedPassword = desEncrypt(encryptedPassword, "DES_KEY_PLACEHOLDER_3");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedPassword;
    }

    /**
     * 加密
     *
     * @param message
     *            明文
     * @param key
     *            密钥
     * @return 返回加密后的字符串
     * @throws java.security.spec.InvalidKeySpecException
     * @throws java.io.UnsupportedEncodingException
     */
    public static String desEncrypt(String message, String key) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, UnsupportedEncodingException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // 加密解密算法/加密模式/填充方式
        // 1.创建一个向量
        IvParameterSpec param = new IvParameterSpec(iv);
        // 2.创建一个密钥
        DESKeySpec desKey = new DESKeySpec(padToEightBytes(key.getBytes("UTF-8")));
        // DESKeySpec uses only the first eight bytes of the padded key, so key strings whose first
        // eight UTF-8 bytes match give the same key.
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(desKey);
        // 3.创建对象
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // 4.使用密钥初始化加密类
        cipher.init(Cipher.ENCRYPT_MODE, securekey, param);
        // 5.加密
        byte[] d = cipher.doFinal(message.getBytes());
        // 6.byte --> string
        return java.util.Base64.getMimeEncoder(76, new byte[] {'\n'}).encodeToString(d);
    }

    /**
     * Inputs shorter than 8 bytes are copied into a new 8-byte array with zero bytes added, e.g. 3
     * bytes gain 5 zeros; inputs of 8 bytes or more are returned unchanged.
     */
    public static byte[] padToEightBytes(byte[] bytes){
        int size = bytes.length;
        if (size < 8) {
            byte[] newBytes = new byte[8];
            for (int i = 0; i < 8; i++) {
                if (i < size) newBytes[i] = bytes[i];
                else newBytes[i] = (byte) 0;
            }
            return newBytes;
        } else return bytes;
    }
}
