/*
 * Encrypts a password with a fixed RSA public key and returns the result as Base64 text. On every
 * call the key is rebuilt from PUBLIC_KEY: the text is Base64-decoded, parsed by KeyFactory as an
 * X.509 public key, and used to set up a PKCS#1 v1.5 cipher.
 */
package com.tj.tjbase.utils;

import com.tj.tjbase.http.safetyapi.binary.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加密（匿名登录密码）
 */
public class RsaUtils {

    /**
     * 服务端公钥（X.509，Base64）
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCha/T5SedZBH2QxrOXuA/FYELu2Cvc5BNDtxZKuzkyvgy0q/5Xn+Fvp65HytSd1omRhNcuhq9ks8A8+NKKnwUK3QvrJRmHLLNR6LDtLp+qgEMzros+kHuDLxvzoXNL8MwHx1WIjsXFeiDmoFppepN/29mtflgy3LoYI5BtUR1YjwIDAQAB";

    /**
     * RSA/ECB/PKCS1Padding 公钥加密，结果为不换行的标准 Base64
     */
    public static String passwordEncryption(String password) {
        try {
            byte[] keyBytes = Base64.decodeBase64(PUBLIC_KEY.getBytes(StandardCharsets.UTF_8));
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 padding adds random bytes, so the same password encrypts differently
            // each call; the input may be at most the key length minus 11 bytes.
            byte[] encrypted = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            return new String(Base64.encodeBase64(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
