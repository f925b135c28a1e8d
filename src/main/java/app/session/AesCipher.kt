/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the key and IV
 * given at construction. Ciphertext is carried as Base64 text, and each call builds a fresh
 * Cipher.
 */
package app.session

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesCipher(private val ivector: IvParameterSpec, private val secret: SecretKeySpec) {

    private fun String?.decode(): ByteArray = Base64.decode(this, Base64.DEFAULT)

    private fun ByteArray.encode(): String = Base64.encodeToString(this, Base64.DEFAULT)

    @Throws(Exception::class)
    fun decrypt(text: String): String {
        // String(bytes) decodes as UTF-8, matching toByteArray in encrypt, so text round-trips
        // unchanged.
        return createCipher(Cipher.DECRYPT_MODE)
            .doFinal(text.decode()).let(::String)
    }

    fun encrypt(text: String): String {
        return createCipher(Cipher.ENCRYPT_MODE)
            .doFinal(text.toByteArray()).encode()
    }

    @Throws(Exception::class)
    private fun createCipher(mode: Int) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, secret, ivector)
    }

}
