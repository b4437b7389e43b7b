/*
 * Checks store purchase signatures. The base64 key is decoded into an RSA public key, and the
 * purchase JSON's bytes are checked against the decoded signature. Bad key input surfaces as
 * IOException, and a bad signature surfaces as false.
 */
package app.billing

import android.util.Base64
import java.io.IOException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Purchase signature check: the store signs each purchase's JSON with the app's RSA key
 * (SHA1withRSA); the app holds the base64 X.509 public key.
 */
object Security {

    /**
     * True only when [signature] verifies [signedData] against [base64PublicKey]. An empty
     * argument, a bad signature or a signature that is not base64 gives false; a key that can't
     * be read throws IOException.
     */
    @Throws(IOException::class)
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // Checked before the key is decoded, so an empty key gives false instead of an
        // IOException.
        if (base64PublicKey.isEmpty() || signedData.isEmpty() || signature.isEmpty()) {
            return false
        }
        return verify(generatePublicKey(base64PublicKey), signedData, signature)
    }

    @Throws(IOException::class)
    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        try {
            // Base64 errors and key-spec errors are both rethrown as IOException, so callers
            // handle one exception type.
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: InvalidKeySpecException) {
            throw IOException("Invalid key specification: $e")
        } catch (e: IllegalArgumentException) {
            throw IOException("Public key is not base64: $e")
        }
    }

    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes = try {
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return false
        }
        // The algorithm must match the one the store signs with; any other gives false for valid
        // purchases.
        val check = Signature.getInstance("SHA1withRSA")
        check.initVerify(publicKey)
        // Kotlin's toByteArray encodes UTF-8, so the bytes must match the signed JSON exactly,
        // whitespace included.
        check.update(signedData.toByteArray())
        return check.verify(signatureBytes)
    }
}
