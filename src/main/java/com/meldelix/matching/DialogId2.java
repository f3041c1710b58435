package com.meldelix.matching;

/**
 * Ordinals serve as dialog ids, so reordering the constants changes the ids.
 */
public enum DialogId2 {
	GameCreate,
	RefreshFacebook,
	NoNetwork,
	Error,
	StartGamePrompt,
	StartAdditionalGamePrompt,
	Loading
}
