/*
 * Checks how JsonHelper reads and writes server JSON: typed getters with defaults on a user
 * object, writing that object back to identical text, and mapping a chat message through its
 * annotated fields in both directions.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.meldelix.wfframework.datamodel.WFChatMessage;

import org.junit.Test;

public class JsonHelperTest
{
   /**
    * Key order and the explicit null for fb_uid matter: the last assertion requires toString to
    * reproduce this exact text.
    */
   private static final String USER = "{\"id\":12,\"name\":\"Ann\",\"login\":\"ann@example.com\","
      + "\"created_at\":\"2014-05-01T12:30:00Z\",\"fb_uid\":null,\"active_experiment_variants\":{\"board\":2},"
      + "\"enabled_client_features\":[\"chat\",\"gifts\"],\"custom_dialogs\":{\"custom_dialog\":{\"title\":\"Hi\"}},"
      + "\"is_payer\":true,\"long_poll_timer\":30}";

   /** A server user object read key by key, as JsonResponseParser.parseUserResult reads it, and written back. */
   @Test
   public void readsUserObjectAndWritesItBack()
   {
      JsonMap user = JsonHelper.parseObject(USER);

      assertEquals(12L, JsonHelper.getLong(user, "id"));
      assertEquals("Ann", JsonHelper.getString(user, "name"));
      // The Z-suffixed timestamp must parse to exactly this instant in epoch milliseconds.
      assertEquals(1398947400000L, DateUtils.parseTimestamp(JsonHelper.getStringOrEmpty(user, "created_at")).getTime());
      // A JSON null gives back the supplied default, -1.
      assertEquals(-1L, JsonHelper.getLong(user, "fb_uid", -1L));
      // An absent key gives 0 from getIntOrZero.
      assertEquals(0, JsonHelper.getIntOrZero(user, "short_poll_timer"));
      assertEquals(30L, JsonHelper.getLong(user, "long_poll_timer", 0L));
      assertEquals(2, JsonHelper.getObject(user, "active_experiment_variants").entrySet().iterator().next().getValue().getAsInt());
      assertEquals("gifts", JsonHelper.getArray(user, "enabled_client_features").get(1).getAsString());
      // A JSON boolean read as a string gives "true".
      assertEquals("true", user.get("is_payer").getAsString());
      assertEquals("{\"title\":\"Hi\"}", JsonHelper.getObject(user, "custom_dialogs").getAsJsonMap("custom_dialog").toString());
      // A missing key gives null from getObject rather than an exception.
      assertNull(JsonHelper.getObject(user, "missing"));

      assertEquals(USER, user.toString());
   }

   /** A record mapped through JsonField names, as parseChatMessage does, and serialized under the same names. */
   @Test
   public void mapsAnnotatedFieldsBothWays()
   {
      JsonMap json = JsonHelper.parseObject("{\"id\":7,\"message\":\"gg\",\"user_id\":12,"
         + "\"created_at\":\"2014-05-01T12:30:00Z\",\"code\":1,\"game_id\":99}");

      // fromJsonElement is given the target class and its result is cast to it.
      WFChatMessage message = (WFChatMessage) JsonHelper.fromJsonElement(json, WFChatMessage.class);

      assertEquals(7L, message.getChatMessageId());
      assertEquals("gg", message.getMessage());
      assertEquals(99L, message.getGameId());
      assertEquals(1398947400000L, message.getCreatedAtDate().getTime());

      // Serialized and parsed again so fields can be checked by name; the date must come back in
      // the same text form it was read from.
      JsonMap written = JsonHelper.parseObject(JsonHelper.toJson(message));
      assertEquals(12L, JsonHelper.getLong(written, "user_id"));
      assertEquals("2014-05-01T12:30:00Z", JsonHelper.getString(written, "created_at"));
   }
}
