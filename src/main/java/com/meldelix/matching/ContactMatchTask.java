/*
 * Looks up users matching email addresses and phone numbers: ContactMatchRequest reads the lists
 * kept here to build the query, and parseResponse turns the JSON array reply into users. A match
 * that yields no users goes down the error path instead of returning an empty list.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

import java.util.List;

public class ContactMatchTask extends BaseTask<List<WFUser>> {
  List<String> emails;
  List<String> phones;

  public ContactMatchTask(Context context, List<String> emails, List<String> phones, RequestCallback<List<WFUser>> callback) {
    super(context, callback);
    this.emails = emails;
    this.phones = phones;
  }

  @Override
  protected BaseRequest createRequest() {
    return new ContactMatchRequest(this);
  }

  @Override
  protected List<WFUser> parseResponse(JsonArray json) {
    List<WFUser> users = ManagerRegistry.getPushManager().parseUsers(json);
    // A null or empty parse result is reported through reportError as UserNotFound with the
    // not-found message, and null is returned.
    if (users == null || users.size() == 0)
    {
      reportError(ApiErrorCode.UserNotFound, context.getString(AppStrings.error_message_user_search_email_not_found));
      return null;
    }

    return users;
  }

  @Override
  protected ApiErrorCode mapErrorCode(int code) {
    // Both the enum's own ordinal and HTTP 404 are read as UserNotFound; any other code is left to
    // the base mapping.
    if (code == ApiErrorCode.UserNotFound.ordinal())
    {
      return ApiErrorCode.UserNotFound;
    }

    if (code == 404)
    {
      return ApiErrorCode.UserNotFound;
    }

    return super.mapErrorCode(code);
  }


  /**
   * Removes parentheses, dashes, plus signs, dots and spaces from each number and joins the
   * results with delim, e.g. "(555) 010-2030" and "+1 555.010.2031" give "5550102030,15550102031";
   * a null list gives null.
   */
  protected String normalizeAndJoin(List<String> phones, String delim) {
    if (phones == null) return null;

    StringBuilder sb = new StringBuilder();
    boolean first = true;
    for (String phone : phones) {
      if (!first) {
        sb.append(delim);
      }
      first = false;
      sb.append(phone.replace("(", "").replace(")", "").replace("-", "").replace("+", "").replace(".", "").replace(" ", ""));
    }

    return sb.toString();
  }
}
