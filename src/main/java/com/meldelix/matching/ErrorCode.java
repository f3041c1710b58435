package com.meldelix.matching;

/**
 * Provides error codes associated with the various asynchronous error callbacks
 * that may be received.
 */
public enum ErrorCode
{
    /**
     * Default error case.
     */
    UnexpectedFailure,

	/**
	 * The user has cancelled the action.
	 */
	Canceled,

    /**
     * Was attempting to perform a request over a web service and it timed out.
     */
    Timeout,

    /**
     * Can't perform the action because there is no internet connection.
     */
    NoConnection,

    /**
     * The server responded with an unknown error.
     */
    UnknownServerFailure,

    /**
     * Trying to access a resource that the user currently doesn't have access to.
     */
    UnauthorizedAccess,

    /**
     * A merge is currently being performed and that prevented this from continuing.
     */
    AccountMergeInProgress,

	/**
	 * Triggered when trying to search against the server with a username that
	 * doesn't currently exist in the game.
	 */
	UserNotFound,

	/**
	 * Triggered when attempting to register an account and that account name has
	 * already been taken.
	 */
	UsernameAlreadyExists,

	/**
	 * Happens when a username is too long.
	 */
	UsernameTooLong,

	/**
	 * Password is incorrect.
	 */
	IncorrectPassword,

	/**
	 * Triggered when attempting to register an account and that email has already
	 * been registered within the game.
	 */
	UserEmailAlreadyExists,
	
	/**
	 * The phone number has already been registered.
	 */
	PhoneNumberAlreadyExists,
	
	/**
	 * Something isn't valid about the phone number.
	 */
	InvalidPhoneNumber,
	
	/**
	 * Something isn't valid about the chat message.
	 */
	InvalidChatMessage,

	/**
	 * If the user filled out something incorrectly on the form.
	 */
	ValidationError,

    /**
     * Prevented a game from being created because the user has created too many games.
     */
    TooManyGames,

    /**
     * Prevented a game from being created because the user has created too many games for an invite.
     */
    TooManyGamesInvite,

    /**
     * Unable to change a game's position to be the current active game.
     */
    CouldntMakeGameCurrent,

    /**
     * The move was rejected as invalid.
     */
    InvalidMove,

    /**
     * Tries creating a game with an invalid player id.
     */
    InvalidOpponent,

    /**
     * If a random game has already been queued up and didn't get matched up with anyone.
     */
    RandomGameAlreadyPending,

    /**
     * A user has reached max number of random game searches in a given period.
     */
    MaxRandomGameSearchesReached,

	/**
	 * The account has not been activated.
	 */
	UnactivatedAccount,
	
	/**
	 * Password isn't set for the account.
	 */
	PasswordNotSet,
	
	/**
	 * Merging accounts timed out
	 */
	MergingAccountsTimedOut,
	
	/**
     * Trying to attach a wf account to a non existent Facebook user.
     */
	FacebookUserNotFound,
	
	/**
	 * Trying to attach a wf account to a facebook account failed
	 */
	FacebookAttachFailed,
	
	/**
	 * Trying to attach facebook identity to an account when facebook identity is already attached
	 */
	FacebookAlreadyAttached,

	/**
	 * Couldn't identify the user for purchasing.
	 */
	CouldntIdentifyPurchaseUser,

	/**
	 * Attempt to fetch remote content failed.
	 */
	RemoteContentFetchFailed,

	/**
	 * An SMS validation request was sent.
	 */
	AttSmsValidationRequestSent,

	/**
	 * SMS validation failed.
	 */
	AttSmsValidationUnkownFailure;
}
