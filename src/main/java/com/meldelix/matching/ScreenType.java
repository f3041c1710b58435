package com.meldelix.matching;

/**
 * Provides values representing each of the types of screens for which an activity class can be registered.
 */
public enum ScreenType
{
	/**
	 * The type representing a main screen.
	 */
	Main,
	
	/**
	 * The type representing a game entry screen.
	 */
	GameEntry,

	/**
	 * The type representing a game screen.
	 */
	Game,

	/**
	 * The type representing a chat screen.
	 */
	Chat,

	/**
	 * The type representing a login screen.
	 */
	Login,

	/**
	 * The type representing an options screen.
	 */
	Options,

	/**
	 * The type representing a settings screen.
	 */
	Settings,

	/**
	 * The type representing a user account settings screen.
	 */
	UserAccountSettings,

	/**
	 * The type representing a game create screen.
	 */
	GameCreate,

	/**
	 * The type representing a help screen.
	 */
	Help,

	/**
	 * The type representing a legal screen.
	 */
	Legal,

	/**
	 * The type representing a terms screen.
	 */
	TermsOfService,

	/**
	 * The type representing a coppa terms screen.
	 */
	CoppaTermsOfService,

	/**
	 * The type representing a user account support screen.
	 */
	UserAccountSupport,

	/**
	 * The type representing a website screen.
	 */
	Website,

	/**
	 * The type representing a user search screen.
	 */
	UserSearch,
	
	/**
	 * The type representing a contact list screen
	 */
	ContactList,
	
	/**
	 * The type representing a game list screen.
	 */
	GameList,
	
	/**
	 * The type representing a facebook contacts screen 
	 */
	FacebookContacts,
	
	/**
	 * The type representing a GWF sync screen
	 */
	GWFSync,

	/**
	 * The type representing a store screen.
	 */
	Store,

	/**
	 * The type representing a leaderboard screen.
	 */
	Leaderboard,

	/**
	 * The type representing a leaderboard details page screen.
	 */
	LeaderDetails,
	
	/**
	 * The type representing a Generic Web screen.
	 */
	GenericWebActivity,
	
	/**
	 * The type representing a user lapsed screen.
	 */
	UserLapsedActivity,

	/**
	 * The type representing a first time user experience screen.
	 */
	FTUE,

	/**
	 * The type representing an Avatar screen.
	 */
	Avatar,

	/**
	 * The type representing the gift inbox screen.
	 */
	GiftInboxActivity,

	/**
	 * The type representing store offer screen type.
	 */
	StoreOfferActivity;
}
