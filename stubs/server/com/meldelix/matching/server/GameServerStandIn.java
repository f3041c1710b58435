package com.meldelix.matching.server;

import com.facebook.StandInFacebook;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Stand-in for the game's server (the service behind the "ServerUrl" setting), for tests and the
 * start command. It keeps users with their passwords and sessions, games with moves and chat, user
 * data (coins, inventory), the store's products, contact matching, invites and rewards, the
 * web-view page, the news and users' custom dialogs in memory, and answers each call the app's requests make from what the request
 * carries; every icon image (images/icons/NAME.png) is one placeholder image. It listens on the loopback address, on the port the run picks (0: a free one).
 */
public class GameServerStandIn
{
    /** Coins a new user starts with, and coins an inviter gets for each invited friend who joins. */
    static final long START_COINS = 100, INVITE_REWARD = 50;

    static class User
    {
        long id;
        String login, name, password, phone = "", accessToken;
        long fbUid;
        Date createdAt = new Date();
        long xp, level = 1, coins = START_COINS;
        List<String> inventory = new ArrayList<>(), purchased = new ArrayList<>();
        Map<String, String> publicData = new LinkedHashMap<>();
        Map<Long, String> recentOpponents = new LinkedHashMap<>();
        List<Long> invitedFbIds = new ArrayList<>(), rewardedFbIds = new ArrayList<>();
        /** The dialog the server shows the user (custom_dialogs.custom_dialog of the user object), or null. */
        JSONObject customDialog;
    }

    static class Game
    {
        long id, createdBy, randomSeed;
        Date createdAt = new Date();
        boolean matchmaking, wasMatchmaking;
        String gameData, createType;
        List<Long> users = new ArrayList<>();
        List<JSONObject> moves = new ArrayList<>(), chat = new ArrayList<>();
        Map<Long, Map<String, List<String>>> inventory = new LinkedHashMap<>();
    }

    static class Reply
    {
        final int status;
        final String body;
        final Map<String, String> headers = new LinkedHashMap<>();
        /** A binary body (an image), sent instead of body. */
        byte[] data;

        Reply(int status, Object body)
        {
            this.status = status;
            this.body = body == null ? null : body.toString();
        }
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Game> games = new LinkedHashMap<>();
    /** The store: coin products and packages (the coin packs among them), as the server lists them; no mtx_products. */
    final JSONArray mtxProducts = new JSONArray(), coinProducts = new JSONArray(), packages = new JSONArray();
    /** The game's news: the news page lists them, the app's config counts them. */
    final List<String> news = new ArrayList<>();
    /** The address (path and query) of each request, in the order they came. */
    public final List<String> addresses = new CopyOnWriteArrayList<>();
    private long nextId = 1000;
    private HttpServer server;

    public GameServerStandIn()
    {
        try
        {
            coinProducts.put(new JSONObject().put("product_identifier", "hint").put("product_name", "Hint")
                    .put("description", "Shows one match").put("store_priority", 1).put("inventory_quantity", 1).put("coin_cost", 20)
                    .put("coin_msrp", 20).put("product_type", "consumable").put("one_use", true));
            coinProducts.put(new JSONObject().put("product_identifier", "shuffle").put("product_name", "Shuffle")
                    .put("description", "Shuffles the board").put("store_priority", 2).put("inventory_quantity", 1).put("coin_cost", 30)
                    .put("coin_msrp", 30).put("product_type", "consumable").put("one_use", true));
            packages.put(new JSONObject().put("package_identifier", "starter").put("package_name", "Starter Pack")
                    .put("description", "Three hints and a shuffle").put("store_priority", 1).put("coin_cost", 70).put("store_tab", "items")
                    .put("package_products", new JSONArray()
                            .put(new JSONObject().put("product_identifier", "hint").put("product_name", "Hint").put("quantity", 3).put("product_type", "consumable"))
                            .put(new JSONObject().put("product_identifier", "shuffle").put("product_name", "Shuffle").put("quantity", 1).put("product_type", "consumable"))));
            // Coin packs sold for money: the store SKU is the mtx_identifier, the coins the first product's quantity.
            packages.put(coinPack(1, "Bag of Coins", 0.99, 500));
            packages.put(coinPack(4, "Chest of Coins", 4.99, 3000));
            news.add("New boards every week");
            news.add("Invite friends and earn coins");
        }
        catch (JSONException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject coinPack(int number, String name, double usdCost, int coins) throws JSONException
    {
        String id = "com.meldelix.matching.coinpack." + number;
        return new JSONObject().put("package_identifier", id).put("package_name", name).put("description", coins + " coins")
                .put("store_priority", number).put("mtx_identifier", id).put("usd_cost", usdCost).put("on_sale", false)
                .put("package_products", new JSONArray().put(new JSONObject().put("product_identifier", "coins")
                        .put("product_name", "Coins").put("quantity", coins).put("product_type", "currency")));
    }

    /** Starts listening on 127.0.0.1 at the given port (0 for a free one). */
    public GameServerStandIn start(int port) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop()
    {
        server.stop(0);
    }

    /** The base URL to put in the app's "ServerUrl" setting. */
    public String getUrl()
    {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Registers a user as sign-up does; returns its id. */
    public synchronized long addUser(String login, String name, String password)
    {
        User user = new User();
        user.id = nextId++;
        user.login = login;
        user.name = name;
        user.password = password;
        users.put(user.id, user);
        return user.id;
    }

    /**
     * Sets a value of a user's data, which the user's data (users/me) carries beside xp, level and
     * coins: the server's missions and daily challenges ("mission_level", "missions", "challenges").
     */
    public synchronized void putUserData(long userId, String key, String value)
    {
        users.get(userId).publicData.put(key, value);
    }

    /**
     * Attaches a dialog to a user: title, message, image (an icon name or a URL), the cell texts
     * and buttons (button_type, button_text, button_url), as the server sends them; each user object
     * sent for the user carries it.
     */
    public synchronized void setCustomDialog(long userId, JSONObject dialog)
    {
        users.get(userId).customDialog = dialog;
    }

    /** The Facebook ids a user has invited (incentivized_invite/invite_facebook_friends). */
    public synchronized List<Long> getInvitedFacebookIds(long userId)
    {
        return new ArrayList<>(users.get(userId).invitedFbIds);
    }

    /** Links a user to a Facebook account (its Facebook id), as the account's Facebook sign-in does. */
    public synchronized void linkFacebook(long userId, long fbUid)
    {
        users.get(userId).fbUid = fbUid;
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        Reply reply;
        try
        {
            String path = exchange.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            addresses.add(exchange.getRequestURI().toString());
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            // A form body's fields are read as the query's are.
            if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded"))
                query.putAll(parseQuery(body));
            synchronized (this)
            {
                User me = authenticate(exchange.getRequestHeaders().getFirst("Authorization"),
                                       exchange.getRequestHeaders().getFirst("X-Access-Token"));
                reply = route(exchange.getRequestMethod(), path, query, body, me);
            }
        }
        catch (JSONException | RuntimeException e)
        {
            reply = new Reply(400, null);
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet())
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        byte[] bytes = reply.data != null ? reply.data : reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0)
        {
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    Reply route(String method, String path, Map<String, String> q, String body, User me) throws JSONException
    {
        String[] parts = path.split("/");
        switch (method + " " + path)
        {
        case "POST sessions/create":
            return login(new JSONObject(body).getJSONObject("login_request"), me);
        case "POST users":
            return signUp(new JSONObject(body).getJSONObject("user"));
        case "GET users":
            return findUser(q);
        case "POST users/preview_merge.json":
            return previewMerge(q, me);
        case "PUT users/merge.json":
            return merge(q, me);
        case "GET users/matching_fbids":
            return matchFbIds(q.get("fb_ids"));
        case "GET users/matching_gwfids":
            return matchIds(q.get("gwf_ids"));
        case "GET users/matching_contact_info":
            return matchContacts(q.get("email_addresses"), q.get("phone_numbers"));
        case "GET user_data":
            return me == null ? new Reply(401, null) : new Reply(200, userData(me));
        case "GET public_data":
            return publicData(q.get("user_ids"));
        case "GET games":
            return me == null ? new Reply(401, null) : listGames(me);
        case "POST games":
            return me == null ? new Reply(401, null) : createGame(q, new JSONObject(body.isEmpty() ? "{}" : body), me);
        case "GET game_inventory":
            return gameInventory(games.get(parseLong(q.get("game_id"))));
        case "GET mtx_products":
            return new Reply(200, mtxProducts);
        case "GET coin_products":
            return new Reply(200, coinProducts);
        case "GET packages":
            return new Reply(200, packages);
        case "POST coin_products/buy":
            return me == null ? new Reply(401, null) : buy(me, q.get("product_identifier"));
        case "POST purchases/verify":
        case "POST purchases/verify_amazon":
            return me == null ? new Reply(401, null) : verify();
        case "POST incentivized_invite/invite_facebook_friends":
            return me == null ? new Reply(401, null) : invite(me, q.get("facebook_ids"));
        case "POST incentivized_invite/rewards_for_inviting_user":
            return me == null ? new Reply(401, null) : rewards(me);
        case "GET webviews/index_v2":
            return webView(q.get("referrer"));
        case "GET leaderboard/batch.json":
            return leaderboards(q.get("ids"));
        case "GET jumps/config":
            // The app's remote config: games show an interstitial; the number of news items; accounts can be merged.
            return new Reply(200, new JSONObject().put("interstitial", new JSONObject()).put("news_count", news.size()).put("account-merge", true));
        }
        if (method.equals("GET") && parts.length == 3 && path.startsWith("images/icons/") && path.endsWith(".png"))
            return icon();
        if (method.equals("GET") && parts.length == 2 && parts[0].equals("jumps") && JUMP_PAGES.containsKey(parts[1]))
            return jumpPage(JUMP_PAGES.get(parts[1]), parts[1].equals("news") ? news : new ArrayList<String>());
        if (method.equals("PUT") && parts.length == 2 && parts[0].equals("users") && users.containsKey(parseLong(parts[1])))
            return updateUser(users.get(parseLong(parts[1])), q, me);
        if (method.equals("GET") && parts.length == 3 && parts[0].equals("users") && parts[2].equals("edit"))
        {
            User user = users.get(parseLong(parts[1]));
            return user == null ? new Reply(404, null) : new Reply(200, userJson(user));
        }
        if (parts.length >= 2 && parts[0].equals("games") && games.containsKey(parseLong(parts[1])))
        {
            Game game = games.get(parseLong(parts[1]));
            if (method.equals("GET") && parts.length == 2)
                return sync(game, me);
            if (method.equals("POST") && parts.length == 3 && parts[2].equals("nudge"))
                return new Reply(game.users.contains(me == null ? -1 : me.id) ? 200 : 403, null);
            if (method.equals("POST") && parts.length == 3 && parts[2].equals("moves"))
                return addMove(game, new JSONObject(body).getJSONObject("move"), me);
            if (method.equals("POST") && parts.length == 3 && parts[2].equals("chat_messages"))
                return addChatMessage(game, new JSONObject(body).getJSONObject("chat_message"), me);
        }
        // The app acknowledges a game by requesting the game's bare id.
        if (method.equals("GET") && parts.length == 1 && games.containsKey(parseLong(parts[0])))
            return new Reply(200, null);
        return new Reply(404, null);
    }

    /** Every icon image the app asks for (images/icons/NAME.png) is one placeholder: a small square of one colour. */
    private static Reply icon()
    {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(0x3399cc));
        graphics.fillRect(0, 0, 48, 48);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try
        {
            ImageIO.write(image, "png", png);
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
        Reply reply = new Reply(200, null);
        reply.headers.put("Content-Type", "image/png");
        reply.data = png.toByteArray();
        return reply;
    }

    private User authenticate(String authorization, String accessToken)
    {
        if (authorization != null && authorization.startsWith("Basic "))
        {
            String[] credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            User user = byLogin(credentials[0]);
            if (user != null && credentials.length == 2 && credentials[1].equals(user.password))
                return user;
        }
        for (User user : users.values())
            if (accessToken != null && accessToken.equals(user.accessToken))
                return user;
        return null;
    }

    private User byLogin(String login)
    {
        for (User user : users.values())
            if (user.login.equalsIgnoreCase(login) || user.name.equalsIgnoreCase(login))
                return user;
        return null;
    }

    private Reply login(JSONObject request, User me) throws JSONException
    {
        if (request.has("access_token"))
        {
            // A Facebook sign-in: the token's first sign-in links it to the signed-in account that
            // has no Facebook id yet, or else makes its account.
            String token = request.getString("access_token");
            long fbUid = StandInFacebook.userIdOf(token);
            if (fbUid < 0)
                return new Reply(401, null);
            User user = authenticate(null, token);
            for (User known : users.values())
                if (user == null && known.fbUid == fbUid)
                    user = known;
            if (user == null && me != null && me.fbUid == 0)
                user = me;
            if (user == null)
            {
                user = users.get(addUser("fb" + nextId + "@facebook.invalid", "Player" + nextId, null));
            }
            user.fbUid = fbUid;
            user.accessToken = token;
            return new Reply(200, userJson(user));
        }
        User user = byLogin(request.optString("login"));
        if (user == null)
            return new Reply(404, null);
        if (user.password == null)
            return new Reply(417, null);
        if (!user.password.equals(request.optString("password")))
            return new Reply(401, null);
        return new Reply(200, userJson(user));
    }

    private Reply signUp(JSONObject request) throws JSONException
    {
        String login = request.optString("login", request.optString("email"));
        String name = request.optString("name");
        if (login.isEmpty() || name.isEmpty() || request.optString("password").isEmpty())
            return new Reply(400, null);
        if (name.length() > 40 || byLogin(login) != null || byLogin(name) != null)
            return new Reply(412, null);
        User user = users.get(addUser(login, name, request.getString("password")));
        user.phone = request.optString("phone_number");
        return new Reply(200, userJson(user));
    }

    /** The account's own change of its login, password, name or phone number (user[...] parameters). */
    private Reply updateUser(User user, Map<String, String> q, User me)
    {
        if (me != user)
            return new Reply(401, null);
        String login = q.get("user[login]"), name = q.get("user[name]");
        if ((login != null && byLogin(login) != null && byLogin(login) != user)
                || (name != null && (name.isEmpty() || name.length() > 40 || (byLogin(name) != null && byLogin(name) != user))))
            return new Reply(412, null);
        if (login != null)
            user.login = login;
        if (name != null)
            user.name = name;
        if (q.containsKey("user[password]"))
            user.password = q.get("user[password]");
        if (q.containsKey("user[phone_number]"))
            user.phone = q.get("user[phone_number]");
        return new Reply(200, null);
    }

    private Reply findUser(Map<String, String> q) throws JSONException
    {
        User user = q.containsKey("id") ? users.get(parseLong(q.get("id"))) : q.containsKey("name") ? byLogin(q.get("name")) : null;
        return user == null ? new Reply(404, null) : new Reply(200, userJson(user));
    }

    /** The account named by merge_login/merge_password, or by merge_token (or its Facebook user's account). */
    private User mergeSource(Map<String, String> q)
    {
        if (q.containsKey("merge_token"))
        {
            User user = authenticate(null, q.get("merge_token"));
            for (User known : users.values())
                if (user == null && known.fbUid != 0 && known.fbUid == StandInFacebook.userIdOf(q.get("merge_token")))
                    user = known;
            return user;
        }
        User user = byLogin(String.valueOf(q.get("merge_login")));
        return user != null && user.password != null && user.password.equals(q.get("merge_password")) ? user : null;
    }

    private Reply previewMerge(Map<String, String> q, User me) throws JSONException
    {
        User source = mergeSource(q);
        if (me == null || source == null || source == me)
            return new Reply(412, null);
        JSONArray pair = new JSONArray();
        for (User user : new User[] { me, source })
            pair.put(new JSONObject().put("id", user.id).put("login", user.login).put("name", user.name));
        return new Reply(200, pair);
    }

    /** Moves the source account's coins, items and games to the destination and removes it. */
    private Reply merge(Map<String, String> q, User me)
    {
        User source = mergeSource(q);
        User target = users.get(parseLong(q.get("to_user_id")));
        if (me == null || source == null || target != me || source == me)
            return new Reply(412, null);
        target.coins += source.coins;
        target.inventory.addAll(source.inventory);
        target.purchased.addAll(source.purchased);
        if (target.fbUid == 0)
        {
            target.fbUid = source.fbUid;
            target.accessToken = source.accessToken;
        }
        for (Game game : games.values())
            game.users.replaceAll(id -> id == source.id ? target.id : id);
        users.remove(source.id);
        return new Reply(200, null);
    }

    private Reply matchFbIds(String csv) throws JSONException
    {
        JSONArray found = new JSONArray();
        for (String id : split(csv))
            for (User user : users.values())
                if (user.fbUid != 0 && String.valueOf(user.fbUid).equals(id))
                {
                    JSONObject active = new JSONObject(), counts = new JSONObject();
                    found.put(new JSONObject().put("id", user.id).put("name", user.name).put("fb_uid", user.fbUid)
                            .put("facebook_name", user.name).put("last_active_at_times", active)
                            .put("active_game_counts", counts).put("reactivated_times", new JSONObject()));
                }
        return new Reply(200, found);
    }

    private Reply matchIds(String csv) throws JSONException
    {
        JSONArray found = new JSONArray();
        for (String id : split(csv))
            if (users.containsKey(parseLong(id)))
                found.put(userJson(users.get(parseLong(id))));
        return new Reply(200, found);
    }

    private Reply matchContacts(String emails, String phones) throws JSONException
    {
        JSONArray found = new JSONArray();
        List<String> emailList = split(emails), phoneList = split(phones);
        for (User user : users.values())
            if (emailList.contains(user.login) || (!user.phone.isEmpty() && phoneList.contains(user.phone.replaceAll("\\D", ""))))
                found.put(userJson(user));
        return found.length() == 0 ? new Reply(404, null) : new Reply(200, found);
    }

    private JSONObject userData(User me) throws JSONException
    {
        JSONObject opponents = new JSONObject();
        for (Map.Entry<Long, String> entry : me.recentOpponents.entrySet())
            opponents.put(String.valueOf(entry.getKey()), entry.getValue());
        JSONObject data = new JSONObject().put("xp", me.xp).put("level", me.level).put("coin", me.coins)
                .put("recent_opponents", opponents).put("inventory_items", String.join(",", me.inventory))
                .put("purchased_items", String.join(",", me.purchased));
        for (Map.Entry<String, String> entry : me.publicData.entrySet())
            data.put(entry.getKey(), entry.getValue());
        return data;
    }

    private Reply publicData(String ids) throws JSONException
    {
        JSONObject all = new JSONObject();
        for (String id : ids == null ? new String[0] : ids.split(";"))
        {
            User user = users.get(parseLong(id));
            if (user != null)
                all.put(id, new JSONObject(user.publicData));
        }
        return new Reply(200, all);
    }

    /**
     * A game against opponent_id, or, without one, a matchmaking game: it joins the oldest game
     * that waits for a random opponent, or else waits itself.
     */
    private Reply createGame(Map<String, String> q, JSONObject body, User me) throws JSONException
    {
        long opponentId = parseLong(q.getOrDefault("opponent_id", "0"));
        if (opponentId > 0 && (!users.containsKey(opponentId) || opponentId == me.id))
            return new Reply(422, null);
        Game game = null;
        if (opponentId <= 0)
        {
            for (Game waiting : games.values())
                if (waiting.matchmaking && waiting.users.size() == 1 && waiting.users.get(0) != me.id)
                {
                    game = waiting;
                    game.matchmaking = false;
                    game.users.add(me.id);
                    break;
                }
        }
        if (game == null)
        {
            game = new Game();
            game.id = nextId++;
            game.createdBy = me.id;
            game.randomSeed = (long) (Math.random() * Integer.MAX_VALUE);
            game.matchmaking = game.wasMatchmaking = opponentId <= 0;
            game.gameData = body.optString("game_data", "");
            game.createType = q.get("create_type");
            game.users.add(me.id);
            if (opponentId > 0)
                game.users.add(opponentId);
            games.put(game.id, game);
        }
        if (game.users.size() == 2)
        {
            User first = users.get(game.users.get(0)), second = users.get(game.users.get(1));
            first.recentOpponents.put(second.id, second.name);
            second.recentOpponents.put(first.id, first.name);
        }
        return new Reply(200, gameJson(game));
    }

    private Reply sync(Game game, User me) throws JSONException
    {
        JSONObject json = gameJson(game).put("moves", new JSONArray(game.moves)).put("chat_messages", new JSONArray(game.chat));
        JSONObject reply = new JSONObject().put("games", new JSONArray().put(json));
        if (me != null)
            reply.put("user", userJson(me));
        return new Reply(200, reply);
    }

    /**
     * Stores a move of a player of the game; its index must follow the game's moves (409 if not).
     * The game's sync returns it to both players.
     */
    private Reply addMove(Game game, JSONObject move, User me) throws JSONException
    {
        if (me == null || !game.users.contains(me.id))
            return new Reply(403, null);
        if (move.optInt("move_index", -1) != game.moves.size())
            return new Reply(409, null);
        JSONObject stored = new JSONObject();
        for (String key : new String[] { "from_x", "to_x", "from_y", "to_y", "promoted", "move_index", "board_checksum" })
            stored.put(key, move.optInt(key));
        stored.put("id", nextId++).put("game_id", game.id).put("user_id", me.id).put("text", move.optString("text"))
                .put("created_at", timestamp(new Date()));
        game.moves.add(stored);
        return new Reply(200, stored);
    }

    private Reply addChatMessage(Game game, JSONObject message, User me) throws JSONException
    {
        if (me == null || !game.users.contains(me.id))
            return new Reply(403, null);
        JSONObject stored = new JSONObject().put("id", nextId++).put("game_id", game.id).put("user_id", me.id)
                .put("message", message.optString("message")).put("code", message.optInt("code")).put("created_at", timestamp(new Date()));
        game.chat.add(stored);
        return new Reply(200, stored);
    }

    /** All games the user plays, in the form of a game's sync. */
    private Reply listGames(User me) throws JSONException
    {
        JSONArray list = new JSONArray();
        for (Game game : games.values())
            if (game.users.contains(me.id))
                list.put(gameJson(game).put("moves", new JSONArray(game.moves)).put("chat_messages", new JSONArray(game.chat)));
        return new Reply(200, new JSONObject().put("games", list).put("user", userJson(me)));
    }

    private Reply gameInventory(Game game) throws JSONException
    {
        if (game == null)
            return new Reply(404, null);
        JSONObject all = new JSONObject();
        for (Map.Entry<Long, Map<String, List<String>>> entry : game.inventory.entrySet())
        {
            JSONObject byType = new JSONObject();
            for (Map.Entry<String, List<String>> type : entry.getValue().entrySet())
                byType.put(type.getKey(), new JSONArray(type.getValue()));
            all.put(String.valueOf(entry.getKey()), byType);
        }
        return new Reply(200, all);
    }

    /** Buys a coin product with the user's coins: its items go to the user's inventory. */
    private Reply buy(User me, String productId) throws JSONException
    {
        for (int i = 0; i < coinProducts.length(); i++)
        {
            JSONObject product = coinProducts.getJSONObject(i);
            if (!product.getString("product_identifier").equals(productId))
                continue;
            long cost = product.getLong("coin_cost");
            if (me.coins < cost)
                return new Reply(412, null);
            me.coins -= cost;
            for (int n = 0; n < product.getInt("inventory_quantity"); n++)
                me.inventory.add(productId);
            int owned = 0;
            for (String item : me.inventory)
                owned += item.equals(productId) ? 1 : 0;
            return new Reply(200, new JSONObject().put("coin_balance", me.coins).put("coin_adjustment", -cost).put("user_id", me.id)
                    .put("transactable", new JSONObject().put("product_identifier", productId).put("inventory_quantity", owned)));
        }
        return new Reply(404, null);
    }

    /** The billing stand-ins are never paid, so no order or purchase token verifies. */
    private Reply verify() throws JSONException
    {
        return new Reply(200, new JSONObject().put("verified", false));
    }

    private Reply invite(User me, String fbIds) throws JSONException
    {
        int count = 0;
        for (String id : split(fbIds))
            if (!me.invitedFbIds.contains(parseLong(id)))
            {
                me.invitedFbIds.add(parseLong(id));
                count++;
            }
        return new Reply(200, new JSONObject().put("users_invited", count));
    }

    /** Rewards the inviter once for each invited Facebook friend who has an account by now. */
    private Reply rewards(User me) throws JSONException
    {
        JSONArray rewarded = new JSONArray();
        long reward = 0;
        for (long fbId : me.invitedFbIds)
            for (User user : users.values())
                if (user.fbUid == fbId && !me.rewardedFbIds.contains(fbId))
                {
                    me.rewardedFbIds.add(fbId);
                    rewarded.put(fbId);
                    reward += INVITE_REWARD;
                }
        me.coins += reward;
        return new Reply(200, new JSONObject().put("fb_ids_rewarded_for", rewarded).put("reward", reward));
    }

    /** The web pages the app's screens show (help, legal, terms, news, account help), by name. */
    static final Map<String, String> JUMP_PAGES = new LinkedHashMap<>();
    static
    {
        JUMP_PAGES.put("support", "Help");
        JUMP_PAGES.put("legal", "Legal");
        JUMP_PAGES.put("terms_of_service", "Terms of Service");
        JUMP_PAGES.put("news", "News");
        JUMP_PAGES.put("login_more_info", "Account Help");
    }

    private Reply jumpPage(String title, List<String> items)
    {
        StringBuilder body = new StringBuilder();
        for (String item : items)
            body.append("<p>").append(item).append("</p>");
        Reply reply = new Reply(200, "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
        reply.headers.put("Content-Type", "text/html; charset=utf-8");
        return reply;
    }

    private Reply webView(String referrer)
    {
        Reply reply = new Reply(200, "<html><body><p>News" + (referrer == null ? "" : " for " + referrer) + "</p></body></html>");
        reply.headers.put("Content-Type", "text/html; charset=utf-8");
        reply.headers.put("X-Title", "News");
        reply.headers.put("X-Location", "0");
        reply.headers.put("X-Height-M-DPI", "100");
        reply.headers.put("X-Height-H-DPI", "150");
        reply.headers.put("X-Height-XH-DPI", "200");
        reply.headers.put("X-Height-XXH-DPI", "300");
        reply.headers.put("X-Paid", "false");
        return reply;
    }

    private JSONObject userJson(User user) throws JSONException
    {
        JSONObject json = new JSONObject().put("id", user.id).put("login", user.login).put("name", user.name)
                .put("created_at", timestamp(user.createdAt)).put("phone_number", user.phone);
        if (user.fbUid != 0)
            json.put("fb_uid", user.fbUid);
        if (user.customDialog != null)
            json.put("custom_dialogs", new JSONObject().put("custom_dialog", user.customDialog));
        return json;
    }

    private JSONObject gameJson(Game game) throws JSONException
    {
        JSONArray players = new JSONArray();
        for (long id : game.users)
            players.put(new JSONObject().put("id", id).put("name", users.containsKey(id) ? users.get(id).name : ""));
        return new JSONObject().put("id", game.id).put("created_at", timestamp(game.createdAt))
                .put("created_by_user_id", game.createdBy).put("is_matchmaking", game.matchmaking)
                .put("was_matchmaking", game.wasMatchmaking).put("random_seed", game.randomSeed)
                .put("game_data", game.gameData).put("create_type", game.createType).put("users", players);
    }

    /**
     * The weekly xp board of the users asked for that exist, highest first; it resets next Monday.
     */
    Reply leaderboards(String ids) throws JSONException
    {
        List<User> members = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(","))
            if (users.containsKey(parseLong(id)))
                members.add(users.get(parseLong(id)));
        members.sort((a, b) -> Long.compare(b.xp, a.xp));
        JSONArray leaders = new JSONArray();
        for (int i = 0; i < members.size(); i++)
            leaders.put(new JSONObject().put("member", members.get(i).id).put("score", members.get(i).xp)
                    .put("rank", i).put("name", members.get(i).name));
        java.util.Calendar reset = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        reset.set(java.util.Calendar.HOUR_OF_DAY, 0);
        reset.set(java.util.Calendar.MINUTE, 0);
        reset.set(java.util.Calendar.SECOND, 0);
        do
            reset.add(java.util.Calendar.DAY_OF_MONTH, 1);
        while (reset.get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.MONDAY);
        JSONObject board = new JSONObject().put("leaders", leaders).put("size", members.size()).put("reset_at", timestamp(reset.getTime()));
        return new Reply(200, new JSONObject().put("xp", board));
    }

    static String timestamp(Date date)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    static long parseLong(String value)
    {
        try
        {
            return Long.parseLong(value.trim());
        }
        catch (RuntimeException e)
        {
            return -1;
        }
    }

    static List<String> split(String csv)
    {
        List<String> values = new ArrayList<>();
        for (String value : csv == null ? new String[0] : csv.split(","))
            if (!value.trim().isEmpty())
                values.add(value.trim());
        return values;
    }

    static Map<String, String> parseQuery(String rawQuery) throws IOException
    {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&"))
        {
            int eq = pair.indexOf('=');
            if (eq > 0)
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    static String read(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }
}
