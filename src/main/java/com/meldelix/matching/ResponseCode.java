package com.meldelix.matching;

/**
 * The billing service's answer to a request.
 */
public enum ResponseCode {
    RESULT_USER_CANCELED, RESULT_SERVICE_UNAVAILABLE, RESULT_BILLING_UNAVAILABLE, RESULT_ITEM_UNAVAILABLE,
    RESULT_DEVELOPER_ERROR, RESULT_ERROR
}
