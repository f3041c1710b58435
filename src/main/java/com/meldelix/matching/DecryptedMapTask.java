/*
 * Fetches an encrypted JSON object and flattens it into a map of plain values. DecryptedRequest
 * supplies the URL. usesEncryption marks the reply as encrypted, and decrypt turns its bytes into
 * text. parseResponse then copies each top-level primitive into a HashMap.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.core.util.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DecryptedMapTask extends BaseTask<Map<String, Object>> {
  private static final String LOG_TAG = DecryptedMapTask.class.getSimpleName();

  public DecryptedMapTask(Context context, RequestCallback<Map<String, Object>> callback) {
    super(context, callback);
  }

  @Override
  protected BaseRequest createRequest() {
    return new DecryptedRequest(this);
  }

  @Override
  protected Map<String, Object> parseResponse(JsonMap json) {
    // A null object gives null rather than an empty map.
    if(json == null)
      return null;
    Map<String, Object> map = new HashMap<String, Object>();
    // Each top-level value is read as a primitive, and strings, booleans and numbers keep their
    // types as String, Boolean and Number. A primitive of any other kind is not added. For
    // example, {"a":"x","b":true,"c":3} gives a→"x", b→true, c→3.
    for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
      String key = entry.getKey();
      JsonElement element = entry.getValue();
      JsonPrimitive jprim = element.getAsJsonPrimitive();

      if(jprim.isString()) {
        map.put(key, jprim.getAsString());
      } else if(jprim.isBoolean()) {
        map.put(key,jprim.getAsBoolean());
      } else if(jprim.isNumber()) {
        map.put(key,jprim.getAsNumber());
      }
    }
    return map;
  }

  /**
   * Returning true marks this task's replies as encrypted, so the decrypt override below applies
   * to them.
   */
  @Override
  protected boolean usesEncryption() {
    return true;
  }

  /**
   * Decrypts with AES in CBC mode and PKCS7 padding using the key and IV built here. The plaintext
   * bytes become a String through the platform default charset.
   */
  @Override
  protected String decrypt(byte[] bytes) {
    byte[] psk = new byte[]{0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00};
    SecretKeySpec key = new SecretKeySpec(psk, "AES");
    IvParameterSpec iv = new IvParameterSpec(new byte[]{0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00});
    Cipher cipher;
    // Each crypto failure, such as a wrong block size or bad padding, is logged under LOG_TAG, and
    // the method then returns null instead of throwing.
    try {
      cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

      cipher.init(Cipher.DECRYPT_MODE, key, iv);
      byte[] plaintext = cipher.doFinal(bytes);
      String plaintextStr = new String(plaintext);
      return plaintextStr;
    } catch (NoSuchPaddingException e) {
      Log.e(LOG_TAG, e.getLocalizedMessage());
    } catch (NoSuchAlgorithmException e) {
      Log.e(LOG_TAG, e.getLocalizedMessage());
    } catch (InvalidKeyException e) {
      Log.e(LOG_TAG, e.getLocalizedMessage());
    } catch (IllegalBlockSizeException e) {
      Log.e(LOG_TAG, e.getLocalizedMessage());
    } catch (BadPaddingException e) {
      Log.e(LOG_TAG, e.getLocalizedMessage());
    } catch (IllegalStateException e) {
      Log.e(LOG_TAG, e.getLocalizedMessage());
    } catch (InvalidAlgorithmParameterException e) {
      Log.e(LOG_TAG, e.getLocalizedMessage());
    }

    return null;
  }

}
