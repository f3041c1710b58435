/*
 * Holds five lookup tables, one per enum: each is an int array indexed by a constant's ordinal,
 * holding the case number that a switch over that table uses. The static block fills them once,
 * when the class is initialised, in a fixed order: button types, error codes, game display states,
 * list item types, then game cell states. Callers read table[constant.ordinal()] and switch on the
 * result. The arrays are shared static state and only their references are final, so a write into
 * any slot changes the case that every later lookup gets.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFCustomServerDialog$WFCustomServerDialogButton$ButtonType;
import com.meldelix.wfframework.datamodel.WFGame;

/**
 * Maps each enum constant's ordinal to a fixed case number, so switch statements do not depend on
 * ordinals. Case numbers start at 1, and any slot left at 0 means the constant has no case.
 */
public class EnumSwitchMaps {
	/**
	 * Sized by the live values() count, so every ordinal has a slot even if constants are added.
	 */
	public static final int[] $SwitchMap$com$meldelix$wfframework$datamodel$WFCustomServerDialog$WFCustomServerDialogButton$ButtonType = new int[WFCustomServerDialog$WFCustomServerDialogButton$ButtonType
			.values().length];
	/**
	 * Package-private. This table and the three below are created inside the static block, each
	 * sized by its enum's values() count before its slots are written.
	 */
	static final int[] $SwitchMap$com$meldelix$matching$ErrorCode;
	/**
	 * Package-private like the error-code table, and indexed by WFGame.WFGameDisplayState
	 * ordinals.
	 */
	static final int[] $SwitchMap$com$meldelix$wfframework$datamodel$WFGame$WFGameDisplayState;
	/**
	 * Public, so code outside the package can read it.
	 */
	public static final int[] $SwitchMap$com$meldelix$matching$ListItemType;
	/**
	 * Sized and indexed by GameCellState, so a lookup passes a GameCellState's ordinal.
	 */
	public static final int[] $SwitchMap$com$meldelix$matching$GameStatus;

	static {
		// Each assignment catches NoSuchFieldError, so a constant that no longer exists at runtime
		// leaves its slot at 0 instead of failing class initialisation.
		try {
			// Whatever BROWSER_VIEW's ordinal is, that slot gets 1: with ordinal 3, table[3]
			// becomes 1 and a switch on table[3] takes case 1. Moving the constant within the enum
			// moves the slot but keeps the case.
			$SwitchMap$com$meldelix$wfframework$datamodel$WFCustomServerDialog$WFCustomServerDialogButton$ButtonType[WFCustomServerDialog$WFCustomServerDialogButton$ButtonType.BROWSER_VIEW
					.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			// Each constant has its own try, so a missing BROWSER_VIEW would still leave OPEN_URL
			// mapped to 2.
			$SwitchMap$com$meldelix$wfframework$datamodel$WFCustomServerDialog$WFCustomServerDialogButton$ButtonType[WFCustomServerDialog$WFCustomServerDialogButton$ButtonType.OPEN_URL
					.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$wfframework$datamodel$WFCustomServerDialog$WFCustomServerDialogButton$ButtonType[WFCustomServerDialog$WFCustomServerDialogButton$ButtonType.OPEN_FB_FRIENDS
					.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$wfframework$datamodel$WFCustomServerDialog$WFCustomServerDialogButton$ButtonType[WFCustomServerDialog$WFCustomServerDialogButton$ButtonType.SILENT_URL
					.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			// PLAY_OR_INSTALL_URL is 5 and COLLECT_REWARD is 6, between SILENT_URL and NONE.
			$SwitchMap$com$meldelix$wfframework$datamodel$WFCustomServerDialog$WFCustomServerDialogButton$ButtonType[WFCustomServerDialog$WFCustomServerDialogButton$ButtonType.PLAY_OR_INSTALL_URL
					.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$wfframework$datamodel$WFCustomServerDialog$WFCustomServerDialogButton$ButtonType[WFCustomServerDialog$WFCustomServerDialogButton$ButtonType.COLLECT_REWARD
					.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			// NONE gets case 7, so a button without an action still has a case of its own rather
			// than the 0 that every unwritten slot keeps.
			$SwitchMap$com$meldelix$wfframework$datamodel$WFCustomServerDialog$WFCustomServerDialogButton$ButtonType[WFCustomServerDialog$WFCustomServerDialogButton$ButtonType.NONE
					.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		// Only the two too-many-games errors get cases; every other ErrorCode maps to 0.
		$SwitchMap$com$meldelix$matching$ErrorCode = new int[ErrorCode.values().length];
		try {
			// If TooManyGames had ordinal 5, slot 5 would become 1, while the other slots keep the
			// 0 that a new int array starts with.
			$SwitchMap$com$meldelix$matching$ErrorCode[ErrorCode.TooManyGames.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			// Case 2 lets a switch tell the invite error apart from TooManyGames.
			$SwitchMap$com$meldelix$matching$ErrorCode[ErrorCode.TooManyGamesInvite.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		// HIDDEN and UNKNOWN get case numbers too, so a switch can handle them explicitly rather
		// than falling to default.
		$SwitchMap$com$meldelix$wfframework$datamodel$WFGame$WFGameDisplayState = new int[WFGame.WFGameDisplayState
				.values().length];
		try {
			// Display states count from 1 in the order listed: MOVE_USER 1, MATCHMAKING 2,
			// MOVE_OPPONENT 3, up to HIDDEN 11.
			$SwitchMap$com$meldelix$wfframework$datamodel$WFGame$WFGameDisplayState[WFGame.WFGameDisplayState.MOVE_USER
					.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$wfframework$datamodel$WFGame$WFGameDisplayState[WFGame.WFGameDisplayState.MATCHMAKING
					.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$wfframework$datamodel$WFGame$WFGameDisplayState[WFGame.WFGameDisplayState.MOVE_OPPONENT
					.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$wfframework$datamodel$WFGame$WFGameDisplayState[WFGame.WFGameDisplayState.OUT_OF_SYNC
					.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$wfframework$datamodel$WFGame$WFGameDisplayState[WFGame.WFGameDisplayState.WON_OPPONENT
					.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$wfframework$datamodel$WFGame$WFGameDisplayState[WFGame.WFGameDisplayState.WON_USER
					.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$wfframework$datamodel$WFGame$WFGameDisplayState[WFGame.WFGameDisplayState.RESIGNED_OPPONENT
					.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$wfframework$datamodel$WFGame$WFGameDisplayState[WFGame.WFGameDisplayState.RESIGNED_USER
					.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			// INVITE_DECLINED_USER is case 9. This table writes no case for an opponent's declined
			// invite, unlike the game cell table below.
			$SwitchMap$com$meldelix$wfframework$datamodel$WFGame$WFGameDisplayState[WFGame.WFGameDisplayState.INVITE_DECLINED_USER
					.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$wfframework$datamodel$WFGame$WFGameDisplayState[WFGame.WFGameDisplayState.UNKNOWN
					.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			// HIDDEN is written last, after UNKNOWN, so it takes 11 wherever it sits in the enum.
			$SwitchMap$com$meldelix$wfframework$datamodel$WFGame$WFGameDisplayState[WFGame.WFGameDisplayState.HIDDEN
					.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		// One case for each list item kind listed here, from 1 to 23. Kinds not listed fall
		// through to default.
		$SwitchMap$com$meldelix$matching$ListItemType = new int[ListItemType.values().length];
		try {
			// The menu entries lead: SETTINGS 1, STORE 2, SPIN 3, CUSTOM_DIALOG 4, then WELCOME 5.
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.SETTINGS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.STORE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.SPIN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.CUSTOM_DIALOG.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.WELCOME.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.GAME_CREATE_HEADER.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.INSTABOT.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.MOVE_WAITING.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			// The invite kinds take 9 to 13: FACEBOOKWHATSAPP, FACEBOOKSMS, FACEBOOK, SMS_INVITE,
			// then MFS_INVITE.
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.FACEBOOKWHATSAPP.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.FACEBOOKSMS.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.FACEBOOK.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.SMS_INVITE.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.MFS_INVITE.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.INCENTIVIZED_AD.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.INLINE_XPROMO.ordinal()] = 15;
		} catch (NoSuchFieldError e) {
		}
		try {
			// GAME_CELL is 16, between the ad and promotion kinds (14 and 15) and SUGGESTED_FRIEND
			// (17).
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.GAME_CELL.ordinal()] = 16;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.SUGGESTED_FRIEND.ordinal()] = 17;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.LEADERBOARD_CONTENT.ordinal()] = 18;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.DAILYCHALLENGE.ordinal()] = 19;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.WEB_VIEW_CELL.ordinal()] = 20;
		} catch (NoSuchFieldError e) {
		}
		try {
			// This is ListItemType.HIDDEN, case 21. The display-state HIDDEN above is 11 in its
			// own table, because each table numbers its cases independently.
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.HIDDEN.ordinal()] = 21;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.LEGAL.ordinal()] = 22;
		} catch (NoSuchFieldError e) {
		}
		try {
			// HEADER, at 23, is the highest case in this table.
			$SwitchMap$com$meldelix$matching$ListItemType[ListItemType.HEADER.ordinal()] = 23;
		} catch (NoSuchFieldError e) {
		}
		// Case numbers for GameStatus follow the listing order here, not the enum's declared
		// order.
		$SwitchMap$com$meldelix$matching$GameStatus = new int[GameCellState.values().length];
		try {
			// OUT_OF_SYNC takes 1 here but 4 in the display-state table, so a case number has
			// meaning only within the table it came from.
			$SwitchMap$com$meldelix$matching$GameStatus[GameCellState.OUT_OF_SYNC.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$GameStatus[GameCellState.INVITE_DECLINED_USER.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$GameStatus[GameCellState.INVITE_DECLINED_OPPONENT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			// DRAW, case 4, has no counterpart written in the display-state table.
			$SwitchMap$com$meldelix$matching$GameStatus[GameCellState.DRAW.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			// MOVE_USER is 5 here and 1 in the display-state table.
			$SwitchMap$com$meldelix$matching$GameStatus[GameCellState.MOVE_USER.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$GameStatus[GameCellState.MOVE_OPPONENT.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$GameStatus[GameCellState.WON_USER.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$meldelix$matching$GameStatus[GameCellState.WON_OPPONENT.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			// MOVE_SEARCHING, at 9, is the last write of the block; any GameCellState not listed
			// keeps 0.
			$SwitchMap$com$meldelix$matching$GameStatus[GameCellState.MOVE_SEARCHING.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
	}
}
