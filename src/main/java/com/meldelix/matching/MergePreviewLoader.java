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

    public MergePreviewLoader(Context context, String login, String password, String token, ResultCallback3<List<WFUser>> result)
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
        JsonMap json1 = jArray.get(0).asMap();
        long id =json1.getValue("id").asLong();
        String login = json1.getValue("login").asString();
        String name = json1.getValue("name").asString();
        WFUser destUser = new WFUser(id, login, name, null, null, null, null, 0L, null, null, null, null, null, null, null, -1, null);

        JsonMap json2 = jArray.get(1).asMap();
        id =json2.getValue("id").asLong();
        login = json2.getValue("login").asString();
        name = json2.getValue("name").asString();
        WFUser sourceUser = new WFUser(id, login, name, null, null, null, null, 0L, null, null, null, null, null, null, null, -1, null);

        ArrayList<WFUser> users = new ArrayList<WFUser>(2);
        users.add(destUser);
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
