package com.meldelix.matching;

/**
 * Errors a game-server request reports to its RequestCallback.
 */
public enum ApiErrorCode
{
   UserNotFound,
   UsernameAlreadyExists,
   UsernameTooLong,
   EmailAlreadyExists,
   IncorrectPassword,
   UnactivatedAccount,
   LoginFailed,
   PasswordNotSet,
   ValidationFailed,
   InvalidPhoneNumber,
   PhoneNumberAlreadyExists,
   AccountMergeInProgress,
   TooManyGames,
   ServiceTooManyGames,
   InvalidOpponent,
   /** A status that the request gives no meaning of its own. */
   UnknownServerFailure,
   /** 401 where the request gives it no meaning of its own: the session is no longer valid. */
   Unauthorized,
   /** The server could not be reached or the connection broke. */
   NoConnection
}
