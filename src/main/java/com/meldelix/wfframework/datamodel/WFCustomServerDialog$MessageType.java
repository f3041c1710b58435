/*
 * Server dialog kinds. Each annotated constant maps a "message_type" JSON string to an enum value.
 */
package com.meldelix.wfframework.datamodel;

import com.meldelix.matching.JsonField;

public enum WFCustomServerDialog$MessageType
{
    @JsonField(value="xpromo_offer")
    XPROMO_OFFER,

    @JsonField(value="xpromo_reward")
    XPROMO_REWARD,

    @JsonField(value="old_version")
    OLD_VERSION,

    @JsonField(value="set_password")
    SET_PASSWORD,

    @JsonField(value="rate_in_app_store_prompt")
    RATE_IN_APP_STORE,
    
    @JsonField(value="facebook_connected")
    FACEBOOK_CONNECTED,

    @JsonField(value="old_os_version")
    OLD_OS_VERSION,
    
    @JsonField(value="merge_failure")
    MERGE_FAILURE,
    
    /**
     * NONE has no JsonField, so getTypeIndentifier returns null for it.
     */
    NONE
    ;
    
}
