/*
 * Names launch actions by string value, with launchAction as the shared parameter key, and matches
 * incoming values against a constant.
 */
package com.meldelix.matching;

public enum LaunchAction {
    GameList("showGameList"),
    Store("showStore"),
    Settings("showSettings"),
    UserAccountSettings("showUserAccountSettings"),
    FacebookContacts("showFacebookContacts"),
    ShowGameCreate("showGameCreate"),
    ShowCreateGame("showCreateGame"),
    GameCreate("createGame"),
    ShowConversation("showConversation"),
    ShowGame("showGame"),
    ShowDailyChallenge("showDailyChallenge"),
    StartSponsoredGame("startSponsoredGame"),
    ShowLeaderboard("showLeaderboard");
    
    private final String value;
    
    private LaunchAction(String value){
        this.value = value;
    }
    
    public static String getKey(){
        return "launchAction";
    }
    
    /**
     * The comparison is exact and case-sensitive, and a null argument returns false.
     */
    public boolean matchesAction(String value){
        return (this.value != null && this.value.equals(value));
    }
    
    public String getValue(){
        return value;
    }
    
    /**
     * For GameList this yields launchAction=showGameList.
     */
    public String toParamString(){
        return getKey() + "=" + getValue();
    }
}
