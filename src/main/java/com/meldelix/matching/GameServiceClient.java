package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFBuyCoinProductResult;
import com.meldelix.wfframework.datamodel.WFChatMessage;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFGameInventoryItem;
import com.meldelix.wfframework.datamodel.WFMove;
import com.meldelix.wfframework.datamodel.WFRemoteServiceSyncResult;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.datamodel.WFUserData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's entry to the game server (ManagerRegistry.getInventoryManager()): each call makes the
 * request's task or loader and runs it in the given ThreadMode, handing the result to the
 * callback. It also keeps the user the requests are made for and whether a Facebook account is
 * being attached to it.
 */
public class GameServiceClient
{
    private WFUser user;
    private boolean active;
    private boolean refreshing;

    /** True after a Facebook attach, until clear(): sign-ins then check the Facebook id. */
    public boolean isAttaching()
    {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing)
    {
        this.refreshing = refreshing;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public void clear()
    {
        user = null;
        active = false;
        refreshing = false;
    }

    public void updateUser(WFUser user)
    {
        this.user = user;
    }

    public void login(Context context, String email, String password, RequestCallback<WFUser> callback, ThreadMode mode)
    {
        new EmailLoginLoader(context, email, password, callback).execute(mode);
    }

    /** Signs in with a Facebook access token. */
    public void loadUser(Context context, String accessToken, RequestCallback<WFUser> callback, ThreadMode mode)
    {
        new SessionCreateLoader(context, accessToken, callback).execute(mode);
    }

    /** The user's account while a merge into it may still run (AccountMergeInProgress). */
    public void fetchUser(Context context, Long userId, RequestCallback<WFUser> callback, ThreadMode mode)
    {
        new AccountMergeInProgressUserLoader(context, userId == null ? -1L : userId, callback).execute(mode);
    }

    /** Signs up a new account (404 at sign-in leads here). */
    public void createUser(Context context, String email, String username, String password, RequestCallback<WFUser> callback, ThreadMode mode)
    {
        new MergeLoginLoader(context, email, username, password, null, callback).execute(mode);
    }

    /** Changes the signed-in account's login, password, name, phone number or locale (null: kept). */
    public void updateUser(Context context, String login, String password, String name, String phone, String locale,
                           RequestCallback<Void> callback, ThreadMode mode)
    {
        new UserUpdateLoader(context, login, password, name, phone, locale, callback).execute(mode);
    }

    /** The signed-in account and the one the merge credentials name, before a merge. */
    public void previewMerge(Context context, String login, String password, String token, RequestCallback<List<WFUser>> callback, ThreadMode mode)
    {
        new MergePreviewLoader(context, login, password, token, callback).execute(mode);
    }

    /** Starts merging the account the credentials name into the signed-in one. */
    public void mergeAccounts(Context context, String login, String password, String token, RequestCallback<Void> callback, ThreadMode mode)
    {
        new AccountMergeLoader(context, login, password, token, callback).execute(mode);
    }

    /** The accounts attached to these Facebook ids. */
    public void matchFacebookIds(Context context, List<Long> facebookIds, RequestCallback<List<WFUser>> callback, ThreadMode mode)
    {
        new FbIdsMatchTask(context, facebookIds, callback).execute(mode);
    }

    public void fetchUserData(Context context, RequestCallback<WFUserData> callback, ThreadMode mode)
    {
        new UserDataTask(context, callback).execute(mode);
    }

    public void createGame(Context context, long opponentId, String gameData, WFGame.WFGameCreationType creationType,
                           RequestCallback<WFGame> callback, ThreadMode mode)
    {
        CreateGameTask2 task = new CreateGameTask2(context, opponentId, gameData, callback);
        task.creationType = creationType;
        task.execute(mode);
    }

    public void syncGame(Context context, long gameId, RequestCallback<WFRemoteServiceSyncResult> callback, ThreadMode mode)
    {
        new GameSyncTask(context, gameId, callback).execute(mode);
    }

    public void sendMove(Context context, WFMove move, RequestCallback<WFMove> callback, ThreadMode mode)
    {
        new SendMoveTask(context, move, callback).execute(mode);
    }

    public void sendChatMessage(Context context, long gameId, long userId, String message, RequestCallback<WFChatMessage> callback, ThreadMode mode)
    {
        new SendChatMessageTask(context, gameId, userId, message, callback).execute(mode);
    }

    public void loadGameInventory(Context context, long gameId, RequestCallback<List<WFGameInventoryItem>> callback, ThreadMode mode)
    {
        new GameInventoryTask(context, gameId, callback).execute(mode);
    }

    public void loadProducts(Context context, RequestCallback<List<CoinPack>> callback, ThreadMode mode)
    {
        new MtxProductsTask(context, callback).execute(mode);
    }

    public void loadCoinProducts(Context context, RequestCallback<List<CoinProduct>> callback, ThreadMode mode)
    {
        new CoinProductsTask(context, callback).execute(mode);
    }

    public void loadCoinBundles(Context context, RequestCallback<List<CoinBundle>> callback, ThreadMode mode)
    {
        new PackagesTask(context, callback).execute(mode);
    }

    public void buyCoinProduct(Context context, String productId, RequestCallback<WFBuyCoinProductResult> callback, ThreadMode mode)
    {
        new BuyCoinProductTask(context, productId, callback).execute(mode);
    }

    /** Asks the server whether a Google Play order (signed data and its signature) was paid. */
    public void verifyPurchase(Context context, String signedData, String signature, RequestCallback<Boolean> callback, ThreadMode mode)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("signed_data", signedData);
        params.put("signature", signature);
        new PurchaseVerificationTask(context, "purchases/verify", params, callback).execute(mode);
    }

    /** Asks the server whether an Amazon purchase (its receipt's token) was paid. */
    public void verifyAmazonPurchase(Context context, String sku, String requestId, String userId, String purchaseToken,
                                     RequestCallback<Boolean> callback, ThreadMode mode)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sku", sku);
        params.put("request_id", requestId);
        params.put("user_id", userId);
        params.put("purchase_token", purchaseToken);
        new PurchaseVerificationTask(context, "purchases/verify_amazon", params, callback).execute(mode);
    }

    /** The server knows the inviting user from the request's authorization. */
    public void saveInvitedIds(Context context, long userId, List<Long> facebookIds, RequestCallback<InvitedCount> callback, ThreadMode mode)
    {
        new InviteFriendsLoader(context, facebookIds, callback).execute(mode);
    }

    public void fetchInviteRewards(Context context, long userId, RequestCallback<RewardsResult> callback, ThreadMode mode)
    {
        new RewardsLoader(context, callback).execute(mode);
    }
}
