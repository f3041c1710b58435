package com.meldelix.matching;

/**
 * Represents all the possible Desired Dialog Ids
 */

public enum DialogId
{
    //Begin Payments
    PaymentFragment_BillingCannotConnect,
    PaymentFragment_BillingNotSupported,
    PaymentFragment_StoreLoadFailed,
    PaymentFragment_ATTPurchaseConfirmation,
    PaymentFragment_ATTPurchaseCompleted,
    //End Payments

    //Begin chat
    ChatFragment_CreatingGame,
    /**
     * Ordinals count from the first constant. The payment block holds 0 to 4, so
     * ChatFragment_CreatingGame is 5 and this one is 6.
     */
    ChatFragment_GameCreatePrompt,
    ChatFragment_Error,
    //End chat

    //Begin Terms of service
    TermsOfServiceFragment_Error,
    //End Terms of service

    //Begin facebook contact list
    FacebookContactsFragment_GameCreate,
    FacebookContactsFragment_RefreshFacebook,
    FacebookContactsFragment_NoNetwork,
    FacebookContactsFragment_Error,
    FacebookContactsFragment_StartGamePrompt,
    FacebookContactsFragment_Loading,
    //End facebook contact list

    //Begin GWF rename
    GWFWRenameFragment_Updating,
    //End GWF rename

    //Begin game
    GameFragment_SendingMove,
    GameFragment_CreatingGame,
    GameFragment_GameCreatePrompt,
    GameFragment_Resign,
    GameFragment_NoResign,
    GameFragment_Invite,
    GameFragment_Rematch,
    GameFragment_Error,
    GameFragment_OutOfSync,
    GameFragment_FirstTimeUserExperience,
    GameFragment_NetworkMoveError,
    GameFragment_Progress,
    GameFragment_UpdatingUserData,
    GameFragment_ConfirmMove,
    GameFragment_Resume,
    GameFragment_RetryError,
    //End game

    //Begin contact list
    ContactListFragment_GameCreate,
    ContactListFragment_Error,
    ContactListFragment_Invite,
    ContactListFragment_StartGamePrompt,
    ContactListFragment_NoDetails,
    //End contact list

    //Begin game create
    GameCreateFragment_GameCreate,
    GameCreateFragment_Progress,
    GameCreateFragment_NoNetwork,
    GameCreateFragment_Error,
    GameCreateFragment_Merging,
    GameCreateFragment_MergeConfirm,
    GameCreateFragment_MergeRequest,
    GameCreateFragment_MergeFailure,
    GameCreateFragment_MergeSuccess,
    GameCreateFragment_SuggestedFriend,
    GameCreateFragment_ConfirmPractice,
    //End game create

    //Begin game list
    GameListFragment_LoggingOut,
    GameListFragment_Refreshing,
    GameListFragment_DbReset,
    GameListFragment_Progress,
    GameListFragment_GameCreatePrompt,
    GameListFragment_GameCreating,
    GameListFragment_LaunchingGame,
    GameListFragment_NoNetwork,
    GameListFragment_NoNetworkPrompt,
    GameListFragment_TosPrompt,
    GameListFragment_ClientUpgrade,
    GameListFragment_Merging,
    GameListFragment_MergeConfirm,
    GameListFragment_MergeRequest,
    GameListFragment_MergeFailure,
    GameListFragment_MergeSuccess,
    GameListFragment_Error,
    GameListFragment_CustomServerDialog,
    GameListFragment_SuggestedFriend,
    GameListFragment_FacebookAuthMethod,
    GameListFragment_GameCreateNotifPrompt,
    GameListFragment_BuildDetails,
    GameListFragment_DeferredFirstRound,
    GameListFragment_RateMeDialog,
    GameListFragment_NoTokens,
    //End game list

    //Begin User search
    UserSearchFragment_SearchUser,
    UserSearchFragment_NoNetwork,
    UserSearchFragment_Error,
    UserSearchFragment_StartGamePrompt,
    UserSearchFragment_GameCreate,
    //End user search

    //Begin login
    UserLoginFragment_Progress,
    UserLoginFragment_Upgrading,
    UserLoginFragment_NoNetwork,
    UserLoginFragment_PasswordNotSet,
    UserLoginFragment_Error,
    UserLoginFragment_Deauthorized,
    UserLoginFragment_UsernameTooLong,
    UserLoginFragment_UsernameTaken,
    UserLoginFragment_ChooseUsername,
    UserLoginFragment_Password,
    UserLoginFragment_FacebookAuthMethod,
    UserLoginFragment_IncompleteDetails,
    UserLoginFragment_FailedCoppa,
    //End login

    //Begin Settings
    SettingsFragment_NoNetwork,
    //End Settings

    //Begin user account settings
    UserAccountSettingsFragment_Loading,
    UserAccountSettingsFragment_Progress,
    UserAccountSettingsFragment_Saving,
    UserAccountSettingsFragment_LoggingOut,
    UserAccountSettingsFragment_SaveOrClose,
    UserAccountSettingsFragment_Error,
    //End user account settings

    //Begin Store
    StoreFragment_Loading,
    StoreFragment_PurchasingCoins,
    StoreFragment_CoinPackPurchaseError,
    StoreFragment_NetworkError,
    StoreFragment_CoinsInsufficient,
    StoreFragment_PurchaseRequested,
    StoreFragment_UnlockInProgress,
    StoreFragment_UnlockFailed,
    //End Store

    //Leaderboard
    LeaderboardFragment_StartGame,
    LeaderboardFragment_InvalidPlayerSelected,
    //End Leaderboard

    //Gift Inbox
    GiftInboxFragment_ConsumeError,
    //End Gift Inbox.

    CustomIntentChooser,
    /**
     * Distinct from PaymentFragment_StoreLoadFailed and GameListFragment_NoTokens; each constant
     * gets its own ordinal whatever its suffix.
     */
    StoreLoadFailed,
    NoTokens;

    /**
     * Returns the ordinal of this dialog id
     * @return the dialog id as an integer
     */
    public int dialogOrdinal()
    {
        // The id is the declaration position. Inserting, removing or reordering constants shifts
        // every id after that point, so new ids go at the end if stored or compared ids must stay
        // stable.
        return this.ordinal();
    }

    /**
    * Returns a count of the number of dialog ids
    * @return an integer representing the number of available dialog ids
    */
    public static int dialogCount()
    {
        // Valid ids run from 0 to dialogCount() minus 1. values() builds a new array on every
        // call.
        return DialogId.values().length;
    }
}
