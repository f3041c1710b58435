/*
 * Turns encoded strings into plaintext in two steps. extractKey decodes a 32-byte token and
 * unmasks a 16-byte key from it. decrypt then decodes a blob whose first 16 bytes are the IV and
 * AES-CBC-decrypts the rest with that key. Both methods decode through the injected StringCodec
 * with strip set to false, and report every failure as DecryptionException.
 */
package com.meldelix.matching;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TokenDecryptor {
    private final StringCodec tokenSource;
    private final SecureRandom random;

    public TokenDecryptor(final StringCodec source, final SecureRandom rng) {
        tokenSource = source;
        random = rng;
    }

    /**
     * The mask changes the array in place. XOR with the same constant undoes itself, so masking
     * twice restores the original bytes.
     */
    static void mask(byte[] key) {
        for (int i = 0; i < key.length; i++) key[i] ^= 0x44;
    }

    public byte[] extractKey(final String encodedToken) throws DecryptionException {
        try {
            byte[] rawToken = tokenSource.decode(encodedToken, false);
            // Any decoded length other than exactly 32 bytes is rejected.
            if (rawToken.length != 16 + 16) {
                throw new DecryptionException(this);
            }
            // The offset is 16 / 4 = 4 and the length is 16, so the key is token bytes 4 through
            // 19. The remaining 16 bytes are ignored.
            ByteBuffer byteBuffer = ByteBuffer.wrap(rawToken, 16 / 4, 16);
            byte[] key = new byte[16];
            byteBuffer.get(key);
            mask(key);

            return key;
        } catch (IllegalArgumentException exc) {
            throw new DecryptionException(this, exc);
        }
    }

    public byte[] decrypt(final byte[] key, final String encodedBlob) throws DecryptionException {
        // A 16-byte key selects AES-128. Any other length is rejected before decoding.
        if (key.length != 16) {
            throw new DecryptionException(this);
        }
        try {
            byte[] blob = tokenSource.decode(encodedBlob, false);
            // At least one byte must follow the 16-byte IV. For example, a 48-byte blob yields a
            // 16-byte IV and a 32-byte payload.
            if (blob.length <= 16) {
                throw new DecryptionException(this);
            }
            // The blob is copied into a buffer and flipped so that reads start at index 0. Calling
            // flip through Buffer binds to Buffer.flip(), which avoids NoSuchMethodError on
            // runtimes where ByteBuffer does not override flip.
            ByteBuffer byteBuffer = ByteBuffer.allocate(blob.length);
            //noinspection ResultOfMethodCallIgnored
            byteBuffer.put(blob);
            ((Buffer) byteBuffer).flip();
            byte[] iv = new byte[16];
            byte[] encPayload = new byte[blob.length - 16];
            byteBuffer.get(iv);
            byteBuffer.get(encPayload);

            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            // With PKCS5 padding, a payload that is not a multiple of 16 bytes raises
            // IllegalBlockSizeException. A wrong key or corrupted data usually raises
            // BadPaddingException.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
            return cipher.doFinal(encPayload);
        } catch (NoSuchAlgorithmException exc) {
            throw new DecryptionException(this, exc);
        } catch (InvalidKeyException exc) {
            throw new DecryptionException(this, exc);
        } catch (IllegalBlockSizeException exc) {
            throw new DecryptionException(this, exc);
        } catch (NoSuchPaddingException exc) {
            throw new DecryptionException(this, exc);
        } catch (BadPaddingException exc) {
            throw new DecryptionException(this, exc);
        } catch (InvalidAlgorithmParameterException exc) {
            throw new DecryptionException(this, exc);
        } catch (IllegalArgumentException exc) {
            throw new DecryptionException(this, exc);
        }
    }
}
