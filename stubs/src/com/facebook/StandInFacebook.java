// Stand-in for the Facebook service behind the Facebook SDK stand-ins of this package (no network). A run
// (the start command or a test) sets up the user who signs in, that user's friends and the app requests sent to
// users; graph requests and dialogs are answered from these. A signed-in user's token is "fb-standin-<id>",
// which the game-server stand-in can read back with userIdOf.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StandInFacebook {

    private static final String TOKEN_PREFIX = "fb-standin-";

    private static class Person {
        final long id;
        final String firstName, lastName, email;
        final boolean installed;

        Person(long id, String firstName, String lastName, String email, boolean installed) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.installed = installed;
        }

        String name() {
            return lastName == null ? firstName : firstName + " " + lastName;
        }
    }

    private static class AppRequest {
        final String id;
        final long fromId, toId;
        final String fromName, message, data;
        final long createdTime = System.currentTimeMillis() / 1000;

        AppRequest(String id, long fromId, String fromName, long toId, String message, String data) {
            this.id = id;
            this.fromId = fromId;
            this.fromName = fromName;
            this.toId = toId;
            this.message = message;
            this.data = data;
        }
    }

    private static Person user;
    private static final Map<Long, Person> friends = new LinkedHashMap<Long, Person>();
    private static final List<AppRequest> requests = new ArrayList<AppRequest>();
    private static final Set<String> expiredTokens = new HashSet<String>();
    private static long nextId = 1000;
    private static final Handler mainLooper = new Handler(Looper.getMainLooper());

    private StandInFacebook() {
    }

    /** Sets up the user who signs in; the friends set up before are dropped. */
    public static synchronized void setUser(long id, String firstName, String lastName, String email) {
        user = new Person(id, firstName, lastName, email, true);
        friends.clear();
    }

    /** Adds a friend of the user; installed tells whether the friend plays the game too. */
    public static synchronized void addFriend(long id, String name, boolean installed) {
        friends.put(id, new Person(id, name, null, null, installed));
    }

    /** Sends an app request (an invite or a gift) to a user, as a friend would; returns its id. */
    public static synchronized String addAppRequest(long fromId, String fromName, long toId, String message,
            String data) {
        String id = String.valueOf(nextId++);
        requests.add(new AppRequest(id, fromId, fromName, toId, message, data));
        return id;
    }

    /** Forgets the user, friends, requests and expired tokens. */
    public static synchronized void reset() {
        user = null;
        friends.clear();
        requests.clear();
        expiredTokens.clear();
    }

    /** The Facebook id a stand-in token was handed for, or -1 when it is none. */
    public static long userIdOf(String token) {
        if (token == null || !token.startsWith(TOKEN_PREFIX)) {
            return -1;
        }
        try {
            return Long.parseLong(token.substring(TOKEN_PREFIX.length()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A new sign-in: the user's token is valid again, even after an expire of the same token. */
    static synchronized String signIn() {
        if (user == null) {
            return null;
        }
        expiredTokens.remove(TOKEN_PREFIX + user.id);
        return TOKEN_PREFIX + user.id;
    }

    public static void post(Runnable runnable) {
        mainLooper.post(runnable);
    }

    private static Person userOf(String token) {
        if (user == null || token == null || expiredTokens.contains(token) || userIdOf(token) != user.id) {
            return null;
        }
        return user;
    }

    /** The requests dialog: sends a request from the token's user to each id; null when the token is invalid. */
    public static synchronized Bundle sendAppRequest(String token, String[] toIds, String message, String data) {
        Person me = userOf(token);
        if (me == null) {
            return null;
        }
        String id = String.valueOf(nextId++);
        Bundle values = new Bundle();
        values.putString("request", id);
        for (int i = 0; i < toIds.length; i++) {
            long to = Long.parseLong(toIds[i].trim());
            requests.add(new AppRequest(id, me.id, me.name(), to, message, data));
            values.putString("to[" + i + "]", String.valueOf(to));
        }
        return values;
    }

    /** The feed dialog: the token's user posts the story; null when the token is invalid. */
    public static synchronized Bundle postFeed(String token, Bundle params) {
        Person me = userOf(token);
        if (me == null) {
            return null;
        }
        Bundle values = new Bundle();
        values.putString("post_id", me.id + "_" + nextId++);
        return values;
    }

    static synchronized Response answer(Request request) {
        Session session = request.getSession();
        String token = session == null ? null : session.getAccessToken();
        Person me = userOf(token);
        if (me == null) {
            return error(request, "OAuthException", "Invalid or expired access token");
        }
        try {
            String path = request.getGraphPath();
            if (path == null) {
                if ("auth.expireSession".equals(request.getParameters().getString("method"))) {
                    expiredTokens.add(token);
                    return ok(request, new JSONObject().put("result", true));
                }
                return error(request, "GraphMethodException", "Unknown method");
            }
            String[] parts = path.split("/");
            boolean self = parts[0].equals("me") || parts[0].equals(String.valueOf(me.id));
            boolean get = request.getMethod() == HttpMethod.GET;
            if (self && parts.length == 1 && get) {
                JSONArray all = new JSONArray();
                for (Person friend : friends.values()) {
                    all.put(new JSONObject().put("id", String.valueOf(friend.id)).put("name", friend.name()));
                }
                return ok(request, new JSONObject().put("id", String.valueOf(me.id))
                        .put("first_name", me.firstName).put("last_name", me.lastName).put("email", me.email)
                        .put("friends", new JSONObject().put("data", all)));
            }
            if (self && parts.length == 2 && get && parts[1].equals("friends")) {
                JSONArray all = new JSONArray();
                for (Person friend : friends.values()) {
                    all.put(new JSONObject().put("id", String.valueOf(friend.id)).put("name", friend.name())
                            .put("installed", friend.installed));
                }
                return ok(request, new JSONObject().put("data", all));
            }
            if (self && parts.length == 2 && get && parts[1].equals("apprequests")) {
                JSONArray all = new JSONArray();
                for (AppRequest r : requests) {
                    if (r.toId == me.id) {
                        all.put(toJson(r));
                    }
                }
                return ok(request, new JSONObject().put("data", all));
            }
            if (parts.length == 1) {
                String id = parts[0].split("_")[0];
                for (Iterator<AppRequest> it = requests.iterator(); it.hasNext();) {
                    AppRequest r = it.next();
                    if (r.id.equals(id) && r.toId == me.id) {
                        if (request.getMethod() == HttpMethod.DELETE) {
                            it.remove();
                            return ok(request, new JSONObject().put("success", true));
                        }
                        return ok(request, toJson(r));
                    }
                }
            }
            return error(request, "GraphMethodException", "Unsupported request: " + path);
        } catch (JSONException e) {
            return error(request, "GraphMethodException", e.getMessage());
        }
    }

    private static JSONObject toJson(AppRequest r) throws JSONException {
        return new JSONObject().put("id", r.id + "_" + r.toId).put("message", r.message).put("data", r.data)
                .put("from", new JSONObject().put("id", String.valueOf(r.fromId)).put("name", r.fromName))
                .put("created_time", r.createdTime);
    }

    private static Response ok(Request request, JSONObject body) {
        return new Response(request, new GraphObject(body), null);
    }

    private static Response error(Request request, String type, String message) {
        return new Response(request, null, new FacebookRequestError(type, message));
    }
}
