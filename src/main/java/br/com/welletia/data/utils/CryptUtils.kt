/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The IV and the key are
 * given as strings, and their UTF-8 bytes are used as-is. Ciphertext travels as Base64 text. Both
 * methods print the stack trace and return null on any exception.
 */
package br.com.welletia.data.utils

import android.util.Base64

import java.nio.charset.Charset

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptUtils {
    fun encrypt(ivStr: String, ckStr: String, str: String): String? {
        try {
            // The UTF-8 bytes of ivStr must be exactly 16 long, and those of ckStr 16, 24 or 32
            // long. Any other length throws in init, so the result is null.
            val iv = IvParameterSpec(ivStr.toByteArray(Charset.forName("UTF-8")))
            val secretKeySpec = SecretKeySpec(ckStr.toByteArray(Charset.forName("UTF-8")), "AES")
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv)
            // The plaintext is encoded with the platform default charset, not UTF-8, and
            // Base64.DEFAULT wraps its output with line breaks.
            return Base64.encodeToString(cipher.doFinal(str.toByteArray()), Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun decrypt(ivStr: String, ckStr: String, str: String): String? {
        try {
            val iv = IvParameterSpec(ivStr.toByteArray(Charset.forName("UTF-8")))
            val secretKeySpec = SecretKeySpec(ckStr.toByteArray(Charset.forName("UTF-8")), "AES")
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv)
            // A wrong key or IV usually fails the padding check and returns null.
            return String(cipher.doFinal(Base64.decode(str, Base64.DEFAULT)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
