/*
 * Registers three experiments with the WFAppConfig base in a static block, and exposes their
 * integer values and the on/off checks derived from them.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFAppConfig;

public class GameExperiments extends WFAppConfig {

	private static final Experiment zadeExperiment = new Experiment("mwf_zade", 0);
	private static final Experiment gameListXpromoExperiment = new Experiment("mwf_w2e_xpromo_gamelist", 0);
	private static final Experiment badgingExperiment = new Experiment("mwf_badging", 0);

	static {
		//Register experiments with the base class
		putExperiment(zadeExperiment);
		putExperiment(gameListXpromoExperiment);
		putExperiment(badgingExperiment); 

	}

	public static int getZadeValue() {
		return getInt(zadeExperiment);
	}
	
	
	public static String getZadeFieldName() {
		return zadeExperiment.getFieldName();
	}

	public static int getGameListXpromoValue() {
		return getInt(gameListXpromoExperiment);
	}

	/**
	 * True for values 3 and 5. Together with isXpromoSecondaryEnabled, which is true for 4 and 5,
	 * a value of 5 turns both on and a value of 0 turns neither on.
	 */
	public static boolean isGameListXpromoEnabled() {
		return getGameListXpromoValue() == 3 || getGameListXpromoValue() == 5;
	}

	public static boolean isXpromoSecondaryEnabled() {
		return getGameListXpromoValue() == 4 || getGameListXpromoValue() == 5;
	}

	public static void doNothing() {

	}

	/**
	 * Values 0 and 1 leave badging off, and 2 or higher turns it on.
	 */
	public static boolean isBadgingEnabled() {
		return getInt(badgingExperiment) > 1;
	}

	public static int getBadgingValue() {
		return getInt(badgingExperiment);
	}
}
