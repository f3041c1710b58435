/*
 * Holds the credentials of the account to merge and hands itself to an AccountMergeRequest, which
 * reads these fields. The call yields no result data, so the callback type is Void.
 */
package com.meldelix.matching;

import android.content.Context;

public class AccountMergeLoader extends ApiLoader<Void>
{
    final String login;
    final String password;
    final String token;

    public AccountMergeLoader(Context context, String login, String password, String token, RequestCallback<Void> result)
    {
        super(context, result);
        this.login = login;
        this.password = password;
        this.token = token;
    }

    @Override
    protected ApiRequest createRequest()
    {
        return new AccountMergeRequest(this);
    }
}
