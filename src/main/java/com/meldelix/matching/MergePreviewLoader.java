/*
 * Asks the server which two accounts a merge would join, given the credentials of the account to
 * merge. It returns them as lightweight WFUser objects built from id, login and name. Status codes
 * 401 and 412 both map to ValidationFailed.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

import java.util.ArrayList;
import java.util.List;

public class MergePreviewLoader extends ApiLoader<List<WFUser>>
{
    final String login;
    final String password;
    final String token;

    public MergePreviewLoader(Context context, String login, String password, String token, RequestCallback<List<WFUser>> result)
    {
        super(context, result);
        this.login = login;
        this.password = password;
        this.token = token;
    }

    @Override
    protected ApiRequest createRequest()
    {
        return new MergePreviewRequest(this);
    }

    @Override
    protected ArrayList<WFUser> parseResults(JsonArray jArray)
    {
        // Only the first two array entries are read. An empty array returns an empty list, one
        // entry returns one user, and any entries past the second are ignored.
        ArrayList<WFUser> users = new ArrayList<WFUser>(2);
        if (jArray.size() <= 0)
        {
            return users;
        }
        JsonMap json1 = jArray.get(0).getAsJsonMap();
        long id =json1.get("id").getAsLong();
        String login = json1.get("login").getAsString();
        String name = json1.get("name").getAsString();
        // Only id, login and name are read from each entry, and the remaining constructor
        // arguments are null, 0L or -1.
        WFUser destUser = new WFUser(id, login, name, null, null, null, null, 0L, null, null, null, null, null, null, null, -1, null);
        users.add(destUser);

        if (jArray.size() <= 1)
        {
            return users;
        }
        JsonMap json2 = jArray.get(1).getAsJsonMap();
        id =json2.get("id").getAsLong();
        login = json2.get("login").getAsString();
        name = json2.get("name").getAsString();
        WFUser sourceUser = new WFUser(id, login, name, null, null, null, null, 0L, null, null, null, null, null, null, null, -1, null);

        users.add(sourceUser);

        return users;
    }

    @Override
    protected ApiErrorCode mapErrorCode(int statusCode)
    {
        switch (statusCode)
        {
        case 401:
            return ApiErrorCode.ValidationFailed;
        case 412:
            return ApiErrorCode.ValidationFailed;
        default:
            return super.mapErrorCode(statusCode);
        }
    }
}
