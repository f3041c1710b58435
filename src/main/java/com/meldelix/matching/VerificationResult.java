package com.meldelix.matching;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Filled in by a VerificationProvider. It stays unverified until markVerified is called.
 */
public class VerificationResult {
    /** Indicates if the data was verified */
    protected boolean verified = false;

    /** The list of order ids for verified purchases */
    protected List<String> orderIds;
    
    /** The values passed into putValue(), by key */
    protected Map<String, Object> values;

    /** Call this function to indicate the data are valid */
    public void markVerified() {
      verified = true;
    }

    /** Returns true if data has been verified*/
    public boolean isVerified() {
      return verified;
    }

    /**
     * Every key goes into values, but only keys passed with isOrderId true count for
     * containsOrderId. A repeated key overwrites its value yet is listed again in orderIds.
     */
    public void putValue(String key, Object value, boolean isOrderId) {
      if (isOrderId) {
        if (orderIds == null)
          orderIds = new ArrayList<String>();
        
        orderIds.add(key);
      }

      if (values == null)
        values = new HashMap<String, Object>();
      
      values.put(key, value);
    }

    /** Returns true if the given order id was verified */
    public boolean containsOrderId(String orderId) {
      // False when no order id was ever added.
      return orderIds == null ? false : orderIds.contains(orderId);
    }

    public Object getData(String orderId) {
      return values == null ? null : values.get(orderId);
    }
}
