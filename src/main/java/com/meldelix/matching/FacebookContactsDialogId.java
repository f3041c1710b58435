/*
 * Dialog identifiers; callers show and dismiss dialogs by passing the ordinal as the id.
 */
package com.meldelix.matching;

public enum FacebookContactsDialogId {
	GameCreate,
	RefreshFacebook,
	NoNetwork,
	Error,
	StartGamePrompt,
	StartAdditionalGamePrompt,
	Loading
}
