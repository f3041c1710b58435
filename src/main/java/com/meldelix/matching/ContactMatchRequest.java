/*
 * Builds the GET lookup of users by contact details for a ContactMatchTask, reading the task's
 * email and phone lists; the reply is a JSON array of matching users.
 */
package com.meldelix.matching;

import java.util.HashMap;

class ContactMatchRequest extends BaseRequest {
  final ContactMatchTask task;

  ContactMatchRequest(ContactMatchTask task) {
    super(task);
    this.task = task;
  }

  @Override
  public String getMethod() {
    return "GET";
  }

  @Override
  public String getUrl() {
    HashMap<String,String> params = new HashMap<String, String>();

    // Emails are comma-joined as given; a null or empty list leaves the email_addresses parameter
    // out.
    if (task.emails != null && task.emails.size() > 0)
      task.putParam(params, "email_addresses", task.join(task.emails, ","));

    // Phones go through the task's normalizeAndJoin, which strips formatting before joining; a
    // null or empty list leaves phone_numbers out.
    if (task.phones != null && task.phones.size() > 0)
      task.putParam(params, "phone_numbers", task.normalizeAndJoin(task.phones, ","));

    String serverurl = AppServices.getAppContext().getSetting("ServerUrl", "http://localhost");
    return task.buildUrl(serverurl, "/users/matching_contact_info", params);
  }

  @Override
  public DataFormat getBodyType() {
    return null;
  }

  @Override
  public String getBody() {
    return null;
  }

  @Override
  public DataFormat getResponseType() {
    return DataFormat.JSONArray;
  }

}
