/*
 * Converts server JSON responses into data-model objects and builds JSON or form-encoded request
 * bodies to send back. Each field is read through JsonHelper with its own fallback. The larger
 * parsers are built from the smaller ones. parseSyncResult calls parseGame, parseMoves,
 * parseChatMessages and parseUserResult, and parseUserResult in turn calls buildLocalNotifications
 * and parseExperimentVariants. The store parsers share one pattern: a list method walks a JSON
 * array and hands each element to a private per-item parser, and a null array gives an empty list.
 * The instance keeps no state of its own, but several methods read singletons through AppSettings
 * and ManagerRegistry for keys, the current user, and task or mission lookup.
 */
package com.meldelix.matching;

import android.net.Uri;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.meldelix.core.util.Log;
import com.meldelix.wfframework.datamodel.WFBuyCoinProductResult;
import com.meldelix.wfframework.datamodel.WFChatMessage;
import com.meldelix.wfframework.datamodel.WFCustomServerDialog;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFInventoryItem;
import com.meldelix.wfframework.datamodel.WFLeaderboardEntry;
import com.meldelix.wfframework.datamodel.WFLeaderboardResult;
import com.meldelix.wfframework.datamodel.WFLocalNotification;
import com.meldelix.wfframework.datamodel.WFMove;
import com.meldelix.wfframework.datamodel.WFRemoteServiceSyncResult;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.datamodel.WFUserData;
import com.meldelix.wfframework.datamodel.WFUserResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseParser {
   private static final String LOG_TAG = JsonResponseParser.class.getSimpleName();
   private static Class LONG_SPARSE_ARRAY_CLASS = new LongSparseArray().getClass();
   private static Class ARRAY_LIST_CLASS = new ArrayList().getClass();

   /**
    * Turns the server's notification array into WFLocalNotification objects. A null array gives
    * null, not an empty list, so callers such as parseUserResult must allow for a null result.
    * Each element supplies its text from "alert", its target from "url" and its tracking category.
    * Any "action_params" object is flattened into query parameters and appended to that URL.
    */
   private static List<WFLocalNotification> buildLocalNotifications(JsonArray localNotificationsArray) {
      List<WFLocalNotification> localNotifications = null;
      if(localNotificationsArray != null) {
         localNotifications = new ArrayList<>(localNotificationsArray.size());

         for(int i = 0; i < localNotificationsArray.size(); ++i) {
            // Elements whose getAsJsonMap result is null are skipped, so the returned list can be
            // shorter than the input array.
            JsonMap notificationObject = localNotificationsArray.get(i).getAsJsonMap();
            if(notificationObject != null) {
               String message = JsonHelper.getStringOrEmpty(notificationObject, "alert");
               String actionUrl = JsonHelper.getStringOrEmpty(notificationObject, "url");
               String notificationTrackingCategory = JsonHelper.getStringOrEmpty(notificationObject, "ztrack_notification_category");
               JsonMap actionParamsJson = JsonHelper.getObject(notificationObject, "action_params");
               if(actionParamsJson != null) {
                  StringBuilder actionParams = new StringBuilder();

                  // The parameters are appended in the order entrySet yields them, joined by '&'.
                  // The builder's length tells whether a separator is needed yet, so the first
                  // pair gets none.
                  for(Map.Entry<String, JsonElement> jsonValue : actionParamsJson.entrySet()) {
                     String key = jsonValue.getKey();
                     JsonElement value = jsonValue.getValue();
                     // The server's "launch-action" key is renamed to the key LaunchAction
                     // expects. All other keys pass through unchanged.
                     if("launch-action".equals(key)) {
                        key = LaunchAction.getKey();
                     }

                     if(actionParams.length() > 0) {
                        actionParams.append('&');
                     }

                     // Only the value is percent-encoded with Uri.encode, and keys are written as
                     // they stand. Every value must be readable by getAsString, so a nested object
                     // or array here would fail the whole parse.
                     actionParams.append(key).append('=').append(Uri.encode(value.getAsString()));
                  }

                  // The joiner depends on whether the URL already has a query. For example,
                  // "open?x=1" with params {mode: "fast"} becomes "open?x=1&mode=fast", while
                  // "open" becomes "open?mode=fast".
                  if(actionUrl != null && actionUrl.contains("?")) {
                     actionUrl = actionUrl + "&";
                  } else {
                     actionUrl = actionUrl + "?";
                  }

                  actionUrl = actionUrl + actionParams.toString();
               }

               // A notification with no "action_params" keeps its URL exactly as read.
               localNotifications.add(new WFLocalNotification(message, actionUrl, notificationTrackingCategory));
            }
         }
      }

      return localNotifications;
   }

   /**
    * Builds a WFMove from flat fields. Each number is read with the zero fallback and the text
    * with the empty fallback, so a sparse move object still produces a move instead of an
    * exception. The created_at timestamp goes through parseDate, so a missing or empty value gives
    * a null date.
    */
   public WFMove parseMove(JsonMap json) {
      long id = JsonHelper.getLongOrZero(json, "id");
      long gameId = JsonHelper.getLongOrZero(json, "game_id");
      Date createdAt = this.parseDate(json, "created_at");
      long userId = JsonHelper.getLongOrZero(json, "user_id");
      int moveIndex = JsonHelper.getIntOrZero(json, "move_index");
      int fromX = JsonHelper.getIntOrZero(json, "from_x");
      int toX = JsonHelper.getIntOrZero(json, "to_x");
      int fromY = JsonHelper.getIntOrZero(json, "from_y");
      int toY = JsonHelper.getIntOrZero(json, "to_y");
      int promoted = JsonHelper.getIntOrZero(json, "promoted");
      String text = JsonHelper.getStringOrEmpty(json, "text");
      int boardChecksum = JsonHelper.getIntOrZero(json, "board_checksum");
      return new WFMove(id, gameId, createdAt, userId, moveIndex, fromX, toX, fromY, toY, promoted, text, boardChecksum);
   }

   /**
    * Maps the whole object onto WFChatMessage through JsonHelper's generic conversion, so the
    * field mapping is decided by that class rather than here.
    */
   public WFChatMessage parseChatMessage(JsonMap json) {
      WFChatMessage chatMessage = (WFChatMessage)JsonHelper.fromJsonElement(json, WFChatMessage.class);
      return chatMessage;
   }

   /**
    * Runs each element through parseUserResult and keeps only the WFUser. The local notifications
    * and experiment variants in each result are discarded. The loop dereferences both the array
    * and each result, so the array must not be null and every element must be a JSON object.
    */
   public List<WFUser> parseUsers(JsonArray usersJson) {
      ArrayList usersList = new ArrayList();

      for(JsonElement userJson : usersJson) {
         WFUserResult userResult = this.parseUserResult(userJson.getAsJsonMap());
         WFUser user = userResult.getUser();
         usersList.add(user);
      }

      return usersList;
   }

   /**
    * Builds the user plus its side data, which is the local notifications and the experiment
    * variants. Returns null when json is null, and parseSyncResult relies on that to report a sync
    * with no user. Fields that the WFUser constructor takes go into customData. Flags that are set
    * afterwards go into extraCustomData.
    */
   public WFUserResult parseUserResult(JsonMap json) {
      WFUserResult wfUserResult;
      if(json == null) {
         wfUserResult = null;
      } else {
         // Starts as an empty map, so the result carries an empty map rather than null when the
         // response has no variants.
         Map experimentVariants = new HashMap();
         long id = JsonHelper.getLong(json, "id");
         String login = JsonHelper.getStringOrEmpty(json, "login");
         Date createdAt = this.parseDate(json, "created_at");
         String name = JsonHelper.getString(json, "name");
         String phoneNumber = JsonHelper.getStringOrEmpty(json, "phone_number");
         if(json.has("active_experiment_variants")) {
            experimentVariants = parseExperimentVariants(JsonHelper.getObject(json, "active_experiment_variants"));
         }

         // These key names come from AppSettings rather than being fixed here, so the same parser
         // serves whatever keys the configuration names. The allowance falls back to -1 when its
         // key is missing.
         Date adTimestamp = this.parseDate(json, AppSettings.getInstance().getLastActiveAtKey());
         int adAllowance = JsonHelper.getInt(json, AppSettings.getInstance().getActiveGameCountKey(), -1);
         long fbUid = 0L;
         // Both key spellings are accepted. When both are present, "fb_uid" takes precedence
         // because it is checked first.
         if(json.has("fb_uid")) {
            fbUid = JsonHelper.getLong(json, "fb_uid");
         } else if(json.has("fb-uid")) {
            fbUid = JsonHelper.getLong(json, "fb-uid");
         }

         String facebookFeedId = JsonHelper.getString(json, "facebook_feed_id", (String)null);
         String facebookInviteFeedId = JsonHelper.getString(json, "facebook_invite_feed_id", (String)null);
         String inviteTwitterPostText = JsonHelper.getString(json, "twitter_invite_post_text", (String)null);
         String inviteTwitterPostUrl = JsonHelper.getString(json, "twitter_invite_post_link", (String)null);
         String bragTwitterPostText = JsonHelper.getString(json, "twitter_brag_post_text", (String)null);
         String bragTwitterPostUrl = JsonHelper.getString(json, "twitter_brag_post_link", (String)null);
         List localNotifications = null;
         // This field holds a JSON array encoded as a string, so it is parsed a second time. The
         // cast expects an array, and any other JSON shape fails here.
         String localNotificationJson = JsonHelper.getStringOrEmpty(json, "local_notification_json");
         if(!TextUtils.isEmpty(localNotificationJson)) {
            JsonArray notificationsArray = (JsonArray)(new JsonParser()).parse(localNotificationJson);
            localNotifications = buildLocalNotifications(notificationsArray);
         }

         String dapiSessionToken = JsonHelper.getStringOrEmpty(json, "dapi_session_token");
         String custom_dialog_json = null;
         // Only the nested "custom_dialog" object is kept, and it is stored as its JSON text. The
         // text can later be handed to parseCustomServerDialog.
         JsonElement customDialogsJsonMap = json.get("custom_dialogs");
         if(customDialogsJsonMap != null && customDialogsJsonMap instanceof JsonMap) {
            JsonMap customDialogJsonMap = ((JsonMap)customDialogsJsonMap).getAsJsonMap("custom_dialog");
            if(customDialogJsonMap != null) {
               custom_dialog_json = customDialogJsonMap.toString();
            }
         }

         // Holds optional settings under the client's own key names. A key is added only when the
         // response contains the matching field.
         HashMap customData = new HashMap();
         if(json.has("enabled_client_features")) {
            JsonArray enabledFeatures = JsonHelper.getArray(json, "enabled_client_features");
            StringBuilder customStrings = new StringBuilder();
            int featureCount = enabledFeatures.size();

            // The feature names are joined with commas and no trailing separator, so ["a","b","c"]
            // becomes "a,b,c". An empty array stores "".
            for(int i = 0; i < featureCount; ++i) {
               String feature = enabledFeatures.get(i).getAsString();
               customStrings.append(feature);
               if(i != featureCount - 1) {
                  customStrings.append(',');
               }
            }

            customData.put("features", customStrings.toString());
         }

         // Each poll timer is copied as a Long under a CamelCase key. The server's snake_case
         // names never reach the map.
         if(json.has("long_poll_timer")) {
            customData.put("LongPollTimer", Long.valueOf(JsonHelper.getLong(json, "long_poll_timer")));
         }

         if(json.has("short_poll_timer")) {
            customData.put("ShortPollTimer", Long.valueOf(JsonHelper.getLong(json, "short_poll_timer")));
         }

         if(json.has("background_poll_timer")) {
            customData.put("BackgroundPollTimer", Long.valueOf(JsonHelper.getLong(json, "background_poll_timer")));
         }

         if(json.has("merge_locked_notification_timer")) {
            customData.put("MergeLockedNotificationTimer", Long.valueOf(JsonHelper.getLong(json, "merge_locked_notification_timer")));
         }

         // Stays null unless there are redeemed promotions or an "is_payer" field. A user with
         // neither therefore gets null passed to setCustomData.
         Map extraCustomData = null;
         if(json.has("promotions_redeemed")) {
            JsonArray redeemedPromos = JsonHelper.getArray(json, "promotions_redeemed");
            if(redeemedPromos != null && redeemedPromos.size() > 0) {
               extraCustomData = new HashMap();
               StringBuilder redeemedPromoStrings = new StringBuilder();
               // Same joining rule as the features, but an empty array adds no "RedeemedPromos"
               // entry at all.
               for(int i = 0; i < redeemedPromos.size(); ++i) {
                  if(i > 0) {
                     redeemedPromoStrings.append(',');
                  }
                  redeemedPromoStrings.append(redeemedPromos.get(i).getAsString());
               }
               extraCustomData.put("RedeemedPromos", redeemedPromoStrings.toString());
            }
         }

         if(json.has("is_payer")) {
            if(extraCustomData == null) {
               extraCustomData = new HashMap();
            }

            JsonElement isPayer = json.get("is_payer");
            // Stored as the element's string form, so a JSON true becomes "true".
            extraCustomData.put("IsPayer", isPayer.getAsString());
         }

         // setCustomData returns the user, which lets the extra entries be applied in the same
         // expression that constructs it.
         WFUser user = (new WFUser(id, login, name, phoneNumber, createdAt, customData, adTimestamp, fbUid, facebookFeedId, facebookInviteFeedId, inviteTwitterPostText, inviteTwitterPostUrl, bragTwitterPostText, bragTwitterPostUrl, custom_dialog_json, adAllowance, dapiSessionToken)).setCustomData(extraCustomData);
         wfUserResult = new WFUserResult(user, localNotifications, experimentVariants);
      }

      return wfUserResult;
   }

   /**
    * Builds the player's progress and inventory. Numeric fields fall back to -1, so an absent
    * value can be told apart from a real zero. Inventory comes from two comma-separated strings.
    * Every top-level key that is not parsed on its own is copied into a string map as custom data.
    */
   public WFUserData parseUserData(JsonMap json) {
      long xp = JsonHelper.getLong(json, "xp", -1L);
      long coin = JsonHelper.getLong(json, "coin", -1L);
      long level = JsonHelper.getLong(json, "level", -1L);
      JsonMap recentOpponentsJson = JsonHelper.getObject(json, "recent_opponents");
      String inventoryItemsJson = JsonHelper.getString(json, "inventory_items", "");
      String purchasedItemsJson = JsonHelper.getString(json, "purchased_items", "");
      List<WFInventoryItem> inventoryItemsList = new ArrayList<>();
      HashMap<String, Integer> countList = new HashMap<>();
      // Repeated names in inventory_items are counted. For example, "hat, cap,hat" gives hat=2 and
      // cap=1. Entries are trimmed first, and empty ones are ignored.
      if(inventoryItemsJson != null && inventoryItemsJson.length() > 0) {
         String[] inventoryItemsArray = inventoryItemsJson.split(",");

         for(String item : inventoryItemsArray) {
            String trimmedItem = item.trim();
            if(trimmedItem.length() > 0) {
               Integer count = countList.get(trimmedItem);
               if(count == null) {
                  count = Integer.valueOf(1);
               } else {
                  count = Integer.valueOf(count.intValue() + 1);
               }

               countList.put(trimmedItem, count);
            }
         }
      }

      // A purchased item that is not in the inventory is added with count 0, while one already
      // counted keeps its count. With the inventory above, "cap,coat" adds coat=0 and leaves
      // cap=1.
      if(purchasedItemsJson != null) {
         String[] purchasedItemsArray = purchasedItemsJson.split(",");

         for(String item : purchasedItemsArray) {
            String trimmedItem = item.trim();
            if(trimmedItem.length() > 0 && !countList.containsKey(trimmedItem)) {
               countList.put(trimmedItem, Integer.valueOf(0));
            }
         }
      }

      // The list is built from HashMap iteration, so its order does not follow the input strings.
      // With no items at all, the empty list created above is returned.
      if(countList.size() > 0) {
         inventoryItemsList = new ArrayList<>(countList.size());

         for(Map.Entry<String, Integer> item : countList.entrySet()) {
            inventoryItemsList.add(new WFInventoryItem(item.getKey(), item.getValue().intValue()));
         }
      }

      // Keys that are parsed separately and kept out of the custom data map.
      String[] handledKeys = new String[]{"xp", "level", "coin", "inventory_items", "purchased_items", "recent_opponents", "accepted_eula"};
      HashSet<String> handledKeySet = new HashSet<>(Arrays.asList(handledKeys));
      Map<String, String> customData = new HashMap<>();

      // Primitive values are stored by their string value, and objects or arrays by their JSON
      // text. Any exception ends the copy, and the entries already put are kept.
      try {
         for(Map.Entry<String, JsonElement> entry : json.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if(!handledKeySet.contains(key)) {
               if(value.isJsonPrimitive()) {
                  customData.put(key, value.getAsString());
               } else {
                  customData.put(key, value.toString());
               }
            }
         }
      } catch(Exception e) {
      }

      // Called after the copy loop, with the same map that is later stored on WFUserData.
      WFUser.parseCurrentEulaAcceptedDate(json, customData);

      // Each opponent entry is stored with its value as a string. As with custom data, an
      // exception stops the loop and keeps the entries read so far.
      HashMap recentOpponents = new HashMap();
      if(recentOpponentsJson != null) {
         try {
            for(Map.Entry<String, JsonElement> entry : recentOpponentsJson.entrySet()) {
               recentOpponents.put(entry.getKey(), entry.getValue().getAsString());
            }
         } catch(Exception e) {
         }
      }

      WFUserData userData = new WFUserData(xp, level, coin, inventoryItemsList, customData, recentOpponents);
      return userData;
   }

   /**
    * Builds the signup body {"user":{...}}. The login value is sent as both "login" and "email". A
    * null phone number is replaced by "", so the key is always present.
    */
   public String buildSignupAuthHeader(String login, String name, String password, String phoneNumber) {
      JsonMap json = new JsonMap();
      JsonMap user = new JsonMap();
      user.addProperty("login", login);
      user.addProperty("email", login);
      user.addProperty("password", password);
      user.addProperty("name", name);
      if(phoneNumber == null) {
         phoneNumber = "";
      }

      user.addProperty("phone_number", phoneNumber);
      json.add("user", user);
      return json.toString();
   }

   /**
    * Wraps login and password in a "login_request" object. buildSessionAuthHeader uses the same
    * wrapper with a token instead.
    */
   public String buildLoginAuthHeader(String login, String password) {
      JsonMap json = new JsonMap();
      JsonMap loginRequest = new JsonMap();
      loginRequest.addProperty("login", login);
      loginRequest.addProperty("password", password);
      json.add("login_request", loginRequest);
      return json.toString();
   }

   /**
    * Builds a WFGame seen from the logged-in user's side. The opponent is taken from the "users"
    * array. The date is parsed by DateUtils.parseTimestamp directly, unlike the other dates in
    * this class that pass through parseDate.
    */
   public WFGame parseGame(JsonMap gameJson, long loggedInUserId) {
      long id = JsonHelper.getLong(gameJson, "id", -1L);
      Date createdAt = DateUtils.parseTimestamp(JsonHelper.getStringOrEmpty(gameJson, "created_at"));
      long createdByUserId = JsonHelper.getLong(gameJson, "created_by_user_id", -1L);
      boolean isRandom = JsonHelper.getBooleanOrTrue(gameJson, "is_matchmaking");
      boolean wasRandom = JsonHelper.getBooleanOrTrue(gameJson, "was_matchmaking");
      long randomSeed = JsonHelper.getLongOrZero(gameJson, "random_seed");
      String gameData = JsonHelper.getString(gameJson, "game_data", "");
      String createType = JsonHelper.getString(gameJson, "create_type", (String)null);
      long opponentUserId = -1L;
      String opponentUserName = null;
      JsonArray userArray = JsonHelper.getArray(gameJson, "users");
      JsonMap opponentUser;
      // With two or more users, the first one is taken unless it is the logged-in user, in which
      // case the second is taken. For example, with users [7, 9] and loggedInUserId 7 the opponent
      // is 9. With one user, the opponent id stays -1 and the name stays null.
      if(userArray.size() > 1) {
         opponentUser = userArray.get(0).getAsJsonMap();
         opponentUserId = JsonHelper.getLong(opponentUser, "id", -1L);
         if(opponentUserId == loggedInUserId) {
            opponentUser = userArray.get(1).getAsJsonMap();
            // The fallback for the second user's id is 0, not the -1 used for the first.
            opponentUserId = JsonHelper.getLongOrZero(opponentUser, "id");
         }

         opponentUserName = JsonHelper.getStringOrEmpty(opponentUser, "name");
      } else {
         opponentUser = userArray.get(0).getAsJsonMap();
      }

      int displayCount = 0;
      // The display count, one string argument and one int argument are always passed as 0, null
      // and 0 from here.
      return new WFGame(id, createdAt, createdByUserId, opponentUserId, opponentUserName, isRandom, wasRandom, randomSeed, displayCount, gameData, (String)null, 0, createType);
   }

   /**
    * Parses each array element as a move through parseMove. A null array gives an empty list.
    */
   public List<WFMove> parseMoves(JsonArray movesJson) {
      int length = movesJson == null?0:movesJson.size();
      ArrayList moves = new ArrayList(length);

      for(int i = 0; i < length; ++i) {
         JsonElement moveJson = movesJson.get(i);
         JsonMap moveJsonMap = moveJson.getAsJsonMap();
         WFMove move = this.parseMove(moveJsonMap);
         moves.add(move);
      }

      return moves;
   }

   /**
    * Writes {"move":{...}} with the given fields. A JSONException is logged and then rethrown as
    * IllegalArgumentException, so callers either get the JSON string or an unchecked exception.
    */
   public String serializeMove(int fromX, int toX, int fromY, int toY, int promoted, String text, long gameId, int primaryKey, int moveIndex, int boardChecksum) {
      JSONObject jsonObject = new JSONObject();

      try {
         JSONObject moveJson = new JSONObject();
         moveJson.put("from_x", fromX);
         moveJson.put("to_x", toX);
         moveJson.put("from_y", fromY);
         moveJson.put("to_y", toY);
         moveJson.put("promoted", promoted);
         moveJson.put("text", text);
         moveJson.put("game_id", gameId);
         moveJson.put("primary_key", primaryKey);
         moveJson.put("move_index", moveIndex);
         moveJson.put("board_checksum", boardChecksum);
         jsonObject.put("move", moveJson);
         return jsonObject.toString();
      } catch (JSONException e) {
         Log.e(LOG_TAG, "Could not serialize move", e);
         throw new IllegalArgumentException("Could not serializer move", e);
      }
   }

   /**
    * Same pattern as parseMoves, with each element passed to parseChatMessage.
    */
   public List<WFChatMessage> parseChatMessages(JsonArray messagesJson) {
      int length = messagesJson == null?0:messagesJson.size();
      ArrayList messages = new ArrayList(length);

      for(int i = 0; i < length; ++i) {
         JsonElement messageJson = messagesJson.get(i);
         JsonMap messageJsonMap = messageJson.getAsJsonMap();
         WFChatMessage message = this.parseChatMessage(messageJsonMap);
         messages.add(message);
      }

      return messages;
   }

   /**
    * Writes {"chat_message":{...}}. Failures are logged and rethrown as IllegalArgumentException,
    * the same way serializeMove handles them.
    */
   public String serializeChatMessage(String message, int code, long userId, long gameId) {
      JSONObject jsonObject = new JSONObject();

      try {
         JSONObject chatMessageJson = new JSONObject();
         chatMessageJson.put("message", message);
         chatMessageJson.put("code", code);
         chatMessageJson.put("user_id", userId);
         chatMessageJson.put("game_id", gameId);
         jsonObject.put("chat_message", chatMessageJson);
         return jsonObject.toString();
      } catch (JSONException ex) {
         Log.e(LOG_TAG, "Could not serialize chat message", ex);
         throw new IllegalArgumentException("Could not serialize chat message", ex);
      }
   }

   /**
    * Builds a form-encoded body with fields named "user[...]". Null arguments are left out
    * entirely rather than sent empty. Fields appear in HashMap iteration order.
    */
   public String encodeUserForm(String login, String password, String name, String phoneNumber, String locale) {
      HashMap params = new HashMap();
      if(name != null) {
         params.put("user[name]", name);
      }

      if(phoneNumber != null) {
         params.put("user[phone_number]", phoneNumber);
      }

      if(login != null) {
         params.put("user[login]", login);
      }

      if(password != null) {
         params.put("user[password]", password);
      }

      if(locale != null) {
         params.put("user[locale]", locale);
      }

      return URLEncodedUtils.format(ParamUtils.toNameValuePairs(params), "UTF-8");
   }

   /**
    * Flattens a sync response into a WFRemoteServiceSyncResult. The moves and chat messages of
    * every game are gathered into two flat lists alongside the game list. A "user" object, if
    * present, is parsed, and its custom data is merged into the current account's map.
    */
   public WFRemoteServiceSyncResult parseSyncResult(JsonMap json, long loggedInUserId) {
      ArrayList moves = new ArrayList();
      ArrayList games = new ArrayList();
      ArrayList chatMessages = new ArrayList();
      JsonArray gamesJson = JsonHelper.getArray(json, "games");
      if(gamesJson != null && gamesJson.size() > 0) {
         // Moves and messages are appended game by game, so each flat list keeps the games' order
         // and, within a game, the array order.
         for(int i = 0; i < gamesJson.size(); ++i) {
            JsonElement gameElement = gamesJson.get(i);
            JsonMap gameJson = gameElement.getAsJsonMap();
            WFGame game = this.parseGame(gameJson, loggedInUserId);
            games.add(game);
            JsonArray movesJson = JsonHelper.getArray(gameJson, "moves");
            if(movesJson != null && movesJson.size() > 0) {
               List movesList = this.parseMoves(movesJson);
               moves.addAll(movesList);
            }

            JsonArray chatMessagesJson = JsonHelper.getArray(gameJson, "chat_messages");
            if(chatMessagesJson != null && chatMessagesJson.size() > 0) {
               List chatMessagesList = this.parseChatMessages(chatMessagesJson);
               chatMessages.addAll(chatMessagesList);
            }
         }
      }

      List localNotifications = null;
      Object experimentVariants = null;
      JsonMap userJson = JsonHelper.getObject(json, "user");
      // A missing "user" gives a null result, which leaves the user, notifications and variants
      // all null in the sync result.
      WFUserResult userResult = this.parseUserResult(userJson);
      WFUser user;
      if(userResult != null) {
         user = userResult.getUser();
         WFUser currentUser = ManagerRegistry.getAccountManager().getCurrentUser();
         // The current user's custom data is overlaid with the new values, so a key in both maps
         // takes the newly parsed value. If the current user has no map, a copy of the new one is
         // used. The merged map is then set on the parsed user.
         if(currentUser != null && user.getCustomData() != null) {
            Map customData = currentUser.getCustomData();
            if(customData == null) {
               customData = new HashMap(user.getCustomData());
            } else {
               customData.putAll(user.getCustomData());
            }

            user.setCustomData(customData);
         }

         localNotifications = userResult.getLocalNotifications();
         experimentVariants = userResult.getExperimentVariants();
      } else {
         user = null;
      }

      WFRemoteServiceSyncResult syncResult = new WFRemoteServiceSyncResult(games, moves, chatMessages, user, localNotifications, (Map)experimentVariants);
      return syncResult;
   }

   /**
    * Builds {"game_data": ...}. A null gameData gives an empty object "{}".
    */
   public String buildGameJson(String gameData) {
      JsonMap json = new JsonMap();
      if(gameData != null) {
         json.addProperty("game_data", gameData);
      }

      return json.toString();
   }

   /**
    * Sends the access token under the same "login_request" key that buildLoginAuthHeader uses for
    * a login and password.
    */
   public String buildSessionAuthHeader(String accessToken) {
      JsonMap tokenJsonMap = new JsonMap();
      tokenJsonMap.addProperty("access_token", accessToken);
      JsonMap json = new JsonMap();
      json.add("login_request", tokenJsonMap);
      return json.toString();
   }

   /**
    * Parses each element with parseCoinPack. A null array gives an empty list.
    */
   public List<CoinPack> parseMtxProducts(JsonArray productsJsonArray) {
      List productsList;
      if(productsJsonArray == null) {
         productsList = new ArrayList(0);
      } else {
         productsList = new ArrayList(productsJsonArray.size());

         for(int i = 0; i < productsJsonArray.size(); ++i) {
            JsonMap productJson = productsJsonArray.get(i).getAsJsonMap();
            CoinPack product = parseCoinPack(productJson);
            productsList.add(product);
         }
      }

      return productsList;
   }

   /**
    * Reads one purchasable coin pack. Flags fall back to false and the USD price to 0.0.
    */
   private static CoinPack parseCoinPack(JsonMap json) {
      String productIdentifier = JsonHelper.getStringOrEmpty(json, "product_identifier");
      String imageUrl = JsonHelper.getStringOrEmpty(json, "store_image_url");
      String productName = JsonHelper.getString(json, "product_name", "");
      JsonElement descriptionJsonElement = json.get("description");
      // JSONObject.NULL equals null, so a missing "description" key gives an empty string, and so
      // does a JSON null. Any other element is stored as its string value.
      String description = JSONObject.NULL.equals(descriptionJsonElement) || descriptionJsonElement.isJsonNull()?"":descriptionJsonElement.getAsString();
      // Priority defaults to 1 here and in parseCoinProduct, but to 0 in parseCoinBundle.
      int productPriority = JsonHelper.getInt(json, "store_priority", 1);
      int quantity = JsonHelper.getIntOrZero(json, "coin_quantity");
      boolean hot = JsonHelper.getBoolean(json, "hot", false);
      boolean sale = JsonHelper.getBoolean(json, "sale", false);
      boolean hidden = JsonHelper.getBoolean(json, "hidden", false);
      double price = JsonHelper.getDouble(json, "store_price_usd", 0.0D);
      CoinPack product = new CoinPack(productIdentifier, imageUrl, productName, description, productPriority, quantity, price, hot, sale, hidden);
      return product;
   }

   /**
    * Parses each element with parseCoinProduct. A null array gives an empty list.
    */
   public List<CoinProduct> parseCoinProducts(JsonArray itemsJsonArray) {
      List itemsList;
      if(itemsJsonArray == null) {
         itemsList = new ArrayList(0);
      } else {
         itemsList = new ArrayList(itemsJsonArray.size());

         for(int i = 0; i < itemsJsonArray.size(); ++i) {
            JsonMap productJson = itemsJsonArray.get(i).getAsJsonMap();
            CoinProduct product = parseCoinProduct(productJson);
            itemsList.add(product);
         }
      }

      return itemsList;
   }

   /**
    * Reads one item bought with coins. Counts and costs fall back to 0, and the flags to false.
    */
   private static CoinProduct parseCoinProduct(JsonMap json) {
      String productName = JsonHelper.getStringOrEmpty(json, "product_name");
      String productId = JsonHelper.getStringOrEmpty(json, "product_identifier");
      String description = JsonHelper.getStringOrEmpty(json, "description");
      String imageUrl = JsonHelper.getStringOrEmpty(json, "store_image_url");
      int productPriority = JsonHelper.getInt(json, "store_priority", 1);
      int inventoryQuantity = JsonHelper.getInt(json, "inventory_quantity", 0);
      int coinCost = JsonHelper.getInt(json, "coin_cost", 0);
      int coinMsrp = JsonHelper.getInt(json, "coin_msrp", 0);
      // Each date goes through parseDate, so a missing or empty value is null and callers must
      // allow for open availability windows.
      Date availableStart = parseDate(json, "available_start");
      Date availableEnd = parseDate(json, "available_end");
      Date expiresAt = parseDate(json, "expires_at");
      Date updatedAt = parseDate(json, "updated_at");
      String productType = JsonHelper.getStringOrEmpty(json, "product_type");
      boolean oneUse = JsonHelper.getBoolean(json, "one_use", false);
      boolean hot = JsonHelper.getBoolean(json, "hot", false);
      boolean sale = JsonHelper.getBoolean(json, "sale", false);
      boolean hidden = JsonHelper.getBoolean(json, "hidden", false);
      CoinProduct item = new CoinProduct(productId, productName, description, imageUrl, productPriority, inventoryQuantity, coinCost, availableStart, availableEnd, expiresAt, updatedAt, productType, oneUse, hot, sale, hidden, coinMsrp);
      return item;
   }

   /**
    * Parses each element with parseCoinBundle. A null array gives an empty list.
    */
   public List<CoinBundle> parsePackages(JsonArray packagesJsonArray) {
      List packagesList;
      if(packagesJsonArray == null) {
         packagesList = new ArrayList(0);
      } else {
         packagesList = new ArrayList(packagesJsonArray.size());

         for(int i = 0; i < packagesJsonArray.size(); ++i) {
            JsonMap productJson = packagesJsonArray.get(i).getAsJsonMap();
            CoinBundle product = parseCoinBundle(productJson);
            packagesList.add(product);
         }
      }

      return packagesList;
   }

   /**
    * Reads one store package, including the products it contains.
    */
   private static CoinBundle parseCoinBundle(JsonMap json) {
      String packageIdentifier = JsonHelper.getStringOrEmpty(json, "package_identifier");
      String packageName = JsonHelper.getStringOrEmpty(json, "package_name");
      String description = JsonHelper.getStringOrEmpty(json, "description");
      int packagePriority = JsonHelper.getIntOrZero(json, "store_priority");
      int coinCost = JsonHelper.getIntOrZero(json, "coin_cost");
      int onSaleCost = JsonHelper.getIntOrZero(json, "on_sale_cost");
      // These four flags are read with getBooleanOrTrue, unlike the getBoolean(..., false) calls
      // used in the other store parsers.
      boolean isOnSale = JsonHelper.getBooleanOrTrue(json, "on_sale");
      Date onSaleUntil = parseDate(json, "on_sale_until");
      boolean isPurchased = JsonHelper.getBooleanOrTrue(json, "purchased");
      boolean isOneBuy = JsonHelper.getBooleanOrTrue(json, "one_buy");
      boolean isNew = JsonHelper.getBooleanOrTrue(json, "is_new");
      String descriptionImage = JsonHelper.getStringOrEmpty(json, "description_image");
      String thumbnailImage = JsonHelper.getStringOrEmpty(json, "thumbnail_image");
      String storeTab = JsonHelper.getStringOrEmpty(json, "store_tab");
      String storeSubtab = JsonHelper.getStringOrEmpty(json, "store_subtab");
      Date availableStart = parseDate(json, "available_start");
      Date availableEnd = parseDate(json, "available_end");
      String mtxIdentifier = JsonHelper.getStringOrEmpty(json, "mtx_identifier");
      double usdCost = JsonHelper.getDoubleOrZero(json, "usd_cost");
      // A missing "package_products" array yields an empty product list, because
      // parsePackageProducts treats null as length 0.
      JsonArray packageProductsJsonArray = JsonHelper.getArray(json, "package_products");
      List packageProducts = parsePackageProducts(packageProductsJsonArray);
      CoinBundle storePackage = new CoinBundle(packageIdentifier, packageName, description, packagePriority, coinCost, onSaleCost, isOnSale, onSaleUntil, isPurchased, isOneBuy, isNew, descriptionImage, thumbnailImage, storeTab, storeSubtab, availableStart, availableEnd, mtxIdentifier, usdCost, packageProducts);
      return storePackage;
   }

   /**
    * Reads each bundled product's id, name, quantity, update date and type. Numbers and strings
    * take the zero or empty fallback.
    */
   private static List<BundleProduct> parsePackageProducts(JsonArray packageProductsJsonArray) {
      int len = packageProductsJsonArray == null?0:packageProductsJsonArray.size();
      ArrayList packageProducts = new ArrayList(len);

      for(int i = 0; i < len; ++i) {
         JsonMap productJson = packageProductsJsonArray.get(i).getAsJsonMap();
         String productId = JsonHelper.getStringOrEmpty(productJson, "product_identifier");
         String name = JsonHelper.getStringOrEmpty(productJson, "product_name");
         int quantity = JsonHelper.getIntOrZero(productJson, "quantity");
         Date updatedAt = parseDate(productJson, "updated_at");
         String productType = JsonHelper.getStringOrEmpty(productJson, "product_type");
         BundleProduct product = new BundleProduct(productId, name, quantity, updatedAt, productType);
         packageProducts.add(product);
      }

      return packageProducts;
   }

    public WFBuyCoinProductResult parseBuyCoinProductResult(JsonMap json) {
      // Converts the map back to text and hands it to JsonHelper.fromJson, so the field mapping is
      // decided by WFBuyCoinProductResult.
      WFBuyCoinProductResult wfBuyCoinProductResult = (WFBuyCoinProductResult)JsonHelper.fromJson(json.toString(), WFBuyCoinProductResult.class);
      return wfBuyCoinProductResult;
   }

   /**
    * Builds leaderboard entries from the "leaders" array. Each entry carries both the server's own
    * rank and a rank computed here from score order. Entries whose member id equals
    * ignoredMemberId are dropped before ranking, so they take up no rank.
    */
   public WFLeaderboardResult parseLeaderboard(JsonMap json, String listName, boolean isFriendsLeaderboard) {
      JsonArray leadersJson = json.get("leaders").getAsJsonArray();
      ArrayList leaders = new ArrayList();
      long ignoredMemberId = 4L;
      int rank = 0;
      int numTies = 0;
      int lastScore = -1;

      // Entries of the ignored member are skipped; equal scores share a rank.
      for(int i = 0; i < leadersJson.size(); ++i) {
         JsonElement entryJson = leadersJson.get(i);
         JsonMap entryJsonMap = entryJson.getAsJsonMap();
         long userId = JsonHelper.getLong(entryJsonMap, "member", -1L);
         int score = JsonHelper.getInt(entryJsonMap, "score", -1);
         // This is the server-supplied rank. It is stored next to the computed one and is not used
         // in the calculation.
         int rankZG = JsonHelper.getInt(entryJsonMap, "rank", -1);
         String name = JsonHelper.getString(entryJsonMap, "name", (String)null);
         if(userId != ignoredMemberId) {
            // Produces zero-based competition ranks, where ties share a rank and the next distinct
            // score skips past them. Scores 100, 90, 90, 80 get ranks 0, 1, 1, 3. This depends on
            // the array already being sorted by score, because only adjacent scores are compared.
            if(lastScore != score) {
               rank += numTies;
               numTies = 1;
            } else {
               ++numTies;
            }

            lastScore = score;
            // An entry with a negative score, including a missing one read as -1, gets computed
            // rank -1 but still advances the tie count.
            WFLeaderboardEntry entry = new WFLeaderboardEntry(userId, rankZG, score >= 0?rank:-1, score, listName, (String)null, name);
            leaders.add(entry);
         }
      }

      // The total "size" falls back to 0 and "reset_at" is passed on as raw text.
      WFLeaderboardResult result = new WFLeaderboardResult(leaders, JsonHelper.getInt(json, "size", 0), listName, JsonHelper.getString(json, "reset_at", (String)null), isFriendsLeaderboard);
      return result;
   }

   /**
    * Returns null for a missing or empty value. Only a non-empty string reaches
    * DateUtils.parseTimestamp.
    */
   private static Date parseDate(JsonMap json, String key) {
      String dateString = JsonHelper.getString(json, key, (String)null);
      return dateString != null && dateString.length() > 0?DateUtils.parseTimestamp(dateString):null;
   }

   public WFCustomServerDialog parseCustomServerDialog(String json) {
      // Delegates entirely to WFCustomServerDialog.buildFromJson. It pairs with the custom dialog
      // text that parseUserResult stores.
      WFCustomServerDialog wfCustomServerDialog = WFCustomServerDialog.buildFromJson(json);
      return wfCustomServerDialog;
   }

   public String getSendKey(JsonMap json) {
      // Reads "sendkey" with the two-argument getString, which has no explicit fallback.
      String key = JsonHelper.getString(json, "sendkey");
      return key;
   }

   /**
    * Keeps each experiment whose value reads as an int. An entry that throws is logged and
    * skipped, so one bad value does not lose the rest.
    */
   private static Map<String, Integer> parseExperimentVariants(JsonMap json) {
      HashMap experimentVariants = new HashMap();

      for(Map.Entry<String, JsonElement> entry : json.entrySet()) {
         try {
            int variant = entry.getValue().getAsInt();
            experimentVariants.put(entry.getKey(), Integer.valueOf(variant));
         } catch (Exception e) {
            Log.w(LOG_TAG, "encountered exception parsing experiment variants " + e);
         }
      }

      return experimentVariants;
   }

   /**
    * Returns null for null input. Otherwise every field takes its zero or empty fallback.
    */
   public LevelInfo parseLevelInfo(JsonMap json) {
      LevelInfo achievement = null;
      if(json != null) {
         String name = JsonHelper.getStringOrEmpty(json, "name");
         String description = JsonHelper.getStringOrEmpty(json, "description");
         int level = JsonHelper.getIntOrZero(json, "level");
         int currentStars = JsonHelper.getIntOrZero(json, "current_stars");
         int completeStars = JsonHelper.getIntOrZero(json, "complete_stars");
         String rewardItem = JsonHelper.getStringOrEmpty(json, "reward_item");
         int rewardCoin = JsonHelper.getIntOrZero(json, "reward_coin");
         achievement = new LevelInfo(name, description, rewardItem, level, currentStars, completeStars, rewardCoin);
      }

      return achievement;
   }

   /**
    * Treats every key of the map as one level and parses its value with parseQuest. Values that
    * are not objects are skipped. The key names themselves are not stored, and order follows
    * entrySet.
    */
   public List<? extends MissionLevel> parseMissionLevels(JsonMap json) {
      ArrayList quests = new ArrayList();
      if(json != null) {
         for(Map.Entry<String, JsonElement> entry : json.entrySet()) {
            String keyString = entry.getKey();
            JsonMap levelMap = JsonHelper.getObject(json, keyString);
            if(levelMap != null) {
               MissionLevel level = this.parseQuest(levelMap);
               quests.add(level);
            }
         }
      }

      return quests;
   }

   /**
    * The "tasks" and "status" arrays are passed on unparsed, together with the whole object as
    * JSON text.
    */
   public MissionLevel parseQuest(JsonMap json) {
      int key = JsonHelper.getIntOrZero(json, "id");
      String name = JsonHelper.getStringOrEmpty(json, "name");
      String title = JsonHelper.getStringOrEmpty(json, "title");
      String description = JsonHelper.getStringOrEmpty(json, "description");
      int coin = JsonHelper.getIntOrZero(json, "reward");
      int price = JsonHelper.getIntOrZero(json, "price");
      String storeProductIdentifier = JsonHelper.getStringOrEmpty(json, "coin_product");
      JsonArray tasks = JsonHelper.getArray(json, "tasks");
      JsonArray status = JsonHelper.getArray(json, "status");
      MissionLevel level = new MissionLevel(key, name, title, description, coin, price, storeProductIdentifier, tasks, status, json.toString());
      return level;
   }

   /**
    * Looks up a Task by the "type" string through the leaderboard manager, then has that Task load
    * its fields from the same JSON. An unknown type, or a null json, gives null.
    */
   public Task parseTypedObject(JsonMap json) {
      Task result = null;
      if(json != null) {
         String type = JsonHelper.getStringOrEmpty(json, "type");
         if(type != null) {
            result = ManagerRegistry.getLeaderboardManager().findTask(type);
            if(result != null) {
               result.load(json);
            }
         }
      }

      return result;
   }

   /**
    * Null results from parseTypedObject are added as they are, so the list keeps one slot per
    * input element, including slots for unknown types.
    */
   public List<Task> parseTasks(JsonArray json) {
      ArrayList result = new ArrayList();
      if(json != null) {
         int n = json.size();

         for(int i = 0; i < n; ++i) {
            JsonMap jsonMap = json.get(i).getAsJsonMap();
            Task task = this.parseTypedObject(jsonMap);
            result.add(task);
         }
      }

      return result;
   }

   /**
    * Hands each entry's value to the push manager's parseDailyChallenge rather than this class's
    * own method. Entries that return null are left out.
    */
   public List<Mission> parseMissions(JsonMap json) {
      ArrayList dailyChallenges = new ArrayList();
      if(json != null) {
         Set<Map.Entry<String, JsonElement>> entries = json.entrySet();
         if(entries != null) {
            for(Map.Entry<String, JsonElement> challengeJson : entries) {
               Mission challenge = ManagerRegistry.getPushManager().parseDailyChallenge(challengeJson.getValue().getAsJsonMap());
               if(challenge != null) {
                  dailyChallenges.add(challenge);
               }
            }
         }
      }

      return dailyChallenges;
   }

   /**
    * Only an object whose "type" is "daily_challenge" becomes a Mission built from the whole
    * object. Any other type gives null.
    */
   public Mission parseDailyChallenge(JsonMap json) {
      Mission result = null;
      String type = JsonHelper.getStringOrEmpty(json, "type");
      if("daily_challenge".equals(type)) {
         result = new Mission(json);
      }

      return result;
   }

   /**
    * Parses every element with the user class taken from AppSettings. The first element that fails
    * aborts the whole list with the exception from parseFacebookUser.
    */
   public List<WFUser> parseFbUsers(JsonArray facebookUsersJson) {
      ArrayList facebookUsers = new ArrayList();

      for(JsonElement userJson : facebookUsersJson) {
         WFUser user = this.parseFacebookUser(userJson.getAsJsonMap(), AppSettings.getInstance().getUserClass());
         facebookUsers.add(user);
      }

      return facebookUsers;
   }

   /**
    * Builds a reduced WFUser from a friend entry. Only the id, name, Facebook id and name,
    * last-active time and active game count are filled in, and the other fields are left null.
    * Several values are kept in maps keyed by user class, and userClass selects the entry to read.
    */
   public WFUser parseFacebookUser(JsonMap json, String userClass) {
      WFUser user;
      try {
         String name = JsonHelper.getStringOrEmpty(json, "name");
         long fbUid = JsonHelper.getLong(json, "fb_uid", -1L);
         String facebookName = JsonHelper.getStringOrEmpty(json, "facebook_name");
         long userId = JsonHelper.getLong(json, "id", 0L);
         Date dateTime = null;
         // When the map is missing, the time stays null and the game count stays 0.
         JsonMap lastActiveAtTimes = JsonHelper.getObject(json, "last_active_at_times");
         if(lastActiveAtTimes != null) {
            dateTime = DateUtils.parseTimestamp(JsonHelper.getStringOrEmpty(lastActiveAtTimes, userClass));
         }

         int lastActiveGameCount = 0;
         JsonMap lastActiveGameCounts = JsonHelper.getObject(json, "active_game_counts");
         if(lastActiveGameCounts != null) {
            lastActiveGameCount = JsonHelper.getIntOrZero(lastActiveGameCounts, userClass);
         }

         JsonMap reactivatedTimes = JsonHelper.getObject(json, "reactivated_times");
         if(reactivatedTimes != null) {
            DateUtils.parseTimestamp(JsonHelper.getStringOrEmpty(reactivatedTimes, userClass));
         }

         user = new WFUser(userId, (String)null, name, (String)null, (Date)null, new HashMap(), dateTime, fbUid, facebookName, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, lastActiveGameCount, (String)null);
      } catch (Exception e) {
         Log.e(LOG_TAG, "Could not parse gwf facebook user", e);
         throw new IllegalStateException("Could not parse gwf facebook user", e);
      }

      return user;
   }
}
