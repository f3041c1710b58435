package com.meldelix.matching;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides a way for framework activities to reference their various specific implementation
 * classes in a generic way.  Allows for the factory method pattern to provide the specific
 * implementation of framework activities, particularly for framework activities that launch
 * other framework activities.  When the framework uses this registry to locate an
 * activity by its type (identifier, really), it will return the activity that the implementor
 * registers for that given identifier.
 */
public class ActivityRegistry
{
    /**
     * Created eagerly when the class loads, so getInstance never returns null and all callers
     * share one map.
     */
    private static final ActivityRegistry instance = new ActivityRegistry();

    /**
     * Holds at most one class per screen type; registering a type again replaces the earlier
     * class.
     */
    private final Map<ScreenType, Class<? extends Activity>> activityMap;
    /**
     * A negative value means no flags are applied to game intents. -1 is the default until flags
     * are set.
     */
    private int gameFlags = -1;
    /**
     * Public and static, so any code can read or reset it. Inside this class it only ever changes
     * to true, in getGameEntryActivity.
     */
    public static boolean gameEntryOpened = false;

    /**
     * Custom shared instance functionality.
     * @return instance of the activity registry
     */
    public static ActivityRegistry getInstance() {
        return instance;
    }
    
    private ActivityRegistry()
    {
        activityMap = new HashMap<ScreenType, Class<? extends Activity>>();
    }
    
    /**
     * Returns the activity type that was registered for the type passed in, if
     * one is found.  If no such type is found, it returns null.
     * @param type to retrieve the activity for
     * @return the activity class registered as that type
     */
    public Class<? extends Activity> getActivityFor(ScreenType type)
    {
        // A null type returns null without a map lookup, so callers cannot tell it apart from an
        // unregistered type.
        return (null == type) ? null : activityMap.get(type);
    }

    /**
     * Sets a particular type to be associated with the activity class passed in.
     * @param type to associate the activity class with
     * @param activityClass to register for the type
     */
    public void setActivityFor(ScreenType type, Class<? extends Activity> activityClass)
    {
        // A null type is ignored without notice. A null class is stored, and later lookups then
        // return null as if nothing were registered.
        if (null != type)
        {
            activityMap.put(type, activityClass);
        }
    }

    /**
     * Returns the main activity type that was previously registered, if there was one registered.
     * Otherwise, returns null;
     * @return an activity class
     */
    public Class<? extends Activity> getMainActivity()
    {
        return getActivityFor(ScreenType.Main);
    }

    /**
     * Sets the main activity and registers it with the instance of the framework.
     * @param activityClass the main activity class to set
     */
    public void setMainActivity(Class<? extends Activity> activityClass)
    {
        setActivityFor(ScreenType.Main, activityClass);
    }

    /**
     * Returns the game entry activity type that was previously registered, if there was one registered.
     * Otherwise, returns null; also marks the game entry activity as opened.
     * @return an activity class
     */
    public Class<? extends Activity> getGameEntryActivity()
    {
        // The flag is set before the lookup, so it becomes true even when no game entry activity
        // is registered and null is returned.
        gameEntryOpened = true;
        
        return getActivityFor(ScreenType.GameEntry);
    }
    
    /**
     * Sets the game entry activity and registers it with the instance of the framework.
     * @param activityClass the GameEntry activity
     */
    public void setGameEntryActivity(Class<? extends Activity> activityClass)
    {
        setActivityFor(ScreenType.GameEntry, activityClass);
    }
    
    /**
     * Returns the game activity type that was previously registered, if there was one registered.
     * Otherwise, returns null;
     * @return an activity class
     */
    public Class<? extends Activity> getGameActivity()
    {
        return getActivityFor(ScreenType.Game);
    }

    
    /**
     * Creates and returns an intent that starts the game activity with any additional flags this may be configured to use.
     * @param context to create the intent with
     * @return an intent that starts the game activity
     */
    public Intent createGameIntent(Context context)
    {
        // getGameActivity returns null when no game activity is registered, so register one before
        // building this intent.
        Intent intent = new Intent(context, getGameActivity());
        
        // A value of 0 still passes this test and clears the intent's flags; only negative values
        // leave them untouched. setFlags replaces the flags instead of adding to them.
        if(gameFlags >= 0)
        {
            intent.setFlags(gameFlags);   
        }
        
        return intent;
    }

    /**
     * Sets the game activity and registers it with the instance of the framework.
     * @param activityClass the game activity class to set
     */
    public void setGameActivity(Class<? extends Activity> activityClass)
    {
        // Passing -1 resets the flags, so calling this after setGameActivityWithFlags drops the
        // flags set earlier.
        setGameActivityWithFlags(activityClass, -1);
    }

    /**
     * Sets the game activity and registers it with the instance of the framework and enables flags that will be used each time the game is launched from here.
     * @param activityClass the game activity class to set
     * @param intentFlags flags to be used when launching the game from here.  
     */
    public void setGameActivityWithFlags(Class<? extends Activity> activityClass, int intentFlags)
    {
        setActivityFor(ScreenType.Game, activityClass);
        // Stored even when the class is null. Any negative value turns flags off for
        // createGameIntent.
        gameFlags = intentFlags;
    }

    /**
     * Returns the game list activity type that was previously registered, if there was one registered.
     * Otherwise, returns null;
     * @return an activity class
     */
    public Class<? extends Activity> getGameListActivity()
    {
        return getActivityFor(ScreenType.GameList);
    }

    /**
     * Sets the game list activity and registers it with the instance of the framework.
     * @param activityClass the game list activity class to set
     */
    public void setGameListActivity(Class<? extends Activity> activityClass)
    {
        setActivityFor(ScreenType.GameList, activityClass);
    }

    /**
     * Returns the chat activity type that was previously registered, if there was one registered.
     * Otherwise, returns null;
     * @return an activity class
     */
    public Class<? extends Activity> getChatActivity()
    {
        return getActivityFor(ScreenType.Chat);
    }

    /**
     * Sets the chat activity and registers it with the instance of the framework.
     * @param activityClass the chat activity class to set
     */
    public void setChatActivity(Class<? extends Activity> activityClass)
    {
        setActivityFor(ScreenType.Chat, activityClass);
    }

    /**
     * Returns the login activity type that was previously registered, if there was one registered.
     * Otherwise, returns null;
     * @return an activity class
     */
    public Class<? extends Activity> getLoginActivity()
    {
        return getActivityFor(ScreenType.Login);
    }

    /**
     * Sets the login activity and registers it with the instance of the framework.
     * @param activityClass the login activity class to set
     */
    public void setLoginActivity(Class<? extends Activity> activityClass)
    {
        setActivityFor(ScreenType.Login, activityClass);
    }

    /**
     * Returns the options activity type that was previously registered, if there was one registered.
     * Otherwise, returns null;
     * @return an activity class
     */
    public Class<? extends Activity> getOptionsActivity()
    {
        return getActivityFor(ScreenType.Options);
    }

    /**
     * Sets the options activity and registers it with the instance of the framework.
     * @param activityClass the options activity class to set
     */
    public void setOptionsActivity(Class<? extends Activity> activityClass)
    {
        setActivityFor(ScreenType.Options, activityClass);
    }

    /**
     * Returns the settings activity type that was previously registered, if there was one registered.
     * Otherwise, returns null;
     * @return an activity class
     */
    public Class<? extends Activity> getSettingsActivity()
    {
        return getActivityFor(ScreenType.Settings);
    }

    /**
     * Sets the settings activity and registers it with the instance of the framework.
     * @param activityClass the settings activity class to set
     */
    public void setSettingsActivity(Class<? extends Activity> activityClass)
    {
        setActivityFor(ScreenType.Settings, activityClass);
    }

    /**
     * Returns the user account settings activity type that was previously registered, if there was one registered.
     * Otherwise, returns null;
     * @return an activity class
     */
    public Class<? extends Activity> getUserAccountSettingsActivity()
    {
        return getActivityFor(ScreenType.UserAccountSettings);
    }

    /**
     * Sets the user account settings activity and registers it with the instance of the framework.
     * @param activityClass the user account settings activity class to set
     */
    public void setUserAccountSettingsActivity(Class<? extends Activity> activityClass)
    {
        setActivityFor(ScreenType.UserAccountSettings, activityClass);
    }

    /**
     * Returns the game create activity type that was previously registered, if there was one registered.
     * Otherwise, returns null;
     * @return an activity class
     */
    public Class<? extends Activity> getGameCreateActivity()
    {
        return getActivityFor(ScreenType.GameCreate);
    }

    /**
     * Sets the game create activity and registers it with the instance of the framework.
     * @param activityClass the game create activity class to set
     */
    public void setGameCreateActivity(Class<? extends Activity> activityClass)
    {
        setActivityFor(ScreenType.GameCreate, activityClass);
    }

    /**
     * Returns the help activity type that was previously registered, if there was one registered.
     * Otherwise, returns null;
     * @return an activity class
     */
    public Class<? extends Activity> getHelpActivity()
    {
        return getActivityFor(ScreenType.Help);
    }

    /**
     * Sets the help activity and registers it with the instance of the framework.
     * @param activityClass the help activity class to set
     */
    public void setHelpActivity(Class<? extends Activity> activityClass)
    {
        setActivityFor(ScreenType.Help, activityClass);
    }

    /**
     * Returns the legal activity type that was previously registered, if there was one registered.
     * Otherwise, returns null;
     * @return an activity class
     */
    public Class<? extends Activity> getLegalActivity()
    {
        return getActivityFor(ScreenType.Legal);
    }

    /**
     * Sets the legal activity and registers it with the instance of the framework.
     * @param activityClass the legal activity class to set
     */
    public void setLegalActivity(Class<? extends Activity> activityClass)
    {
        setActivityFor(ScreenType.Legal, activityClass);
    }

    /**
     * Returns the terms of service activity type that was previously registered, if there was one registered.
     * Otherwise, returns null;
     * @return an activity class
     */
    public Class<? extends Activity> getTermsOfServiceActivity()
    {
        return getActivityFor(ScreenType.TermsOfService);
    }

    /**
     * Sets the terms of service activity and registers it with the instance of the framework.
     * @param activityClass the terms of service activity class to set
     */
    public void setTermsOfServiceActivity(Class<? extends Activity> activityClass)
    {
        setActivityFor(ScreenType.TermsOfService, activityClass);
    }

    /**
     * Sets the user account support activity and registers it with the instance of the framework.
     * @param activityClass the user account support activity class to set
     */
    public void setUserAccountSupportActivity(Class<? extends Activity> activityClass)
    {
        // No typed getter exists for this type; read it back with
        // getActivityFor(ScreenType.UserAccountSupport).
        setActivityFor(ScreenType.UserAccountSupport, activityClass);
    }

    /**
     * Sets the website activity and registers it with the instance of the framework.
     * @param activityClass the website activity class to set
     */
    public void setWebsiteActivity(Class<? extends Activity> activityClass)
    {
        // Read back with getActivityFor(ScreenType.Website); there is no typed getter.
        setActivityFor(ScreenType.Website, activityClass);
    }

    /**
     * Returns the user search activity type that was previously registered, if there was one registered.
     * Otherwise, returns null;
     * @return an activity class
     */
    public Class<? extends Activity> getUserSearchActivity()
    {
        return getActivityFor(ScreenType.UserSearch);
    }

    /**
     * Sets the user search activity and registers it with the instance of the framework.
     * @param activityClass the user search activity class to set
     */
    public void setUserSearchActivity(Class<? extends Activity> activityClass)
    {
        setActivityFor(ScreenType.UserSearch, activityClass);
    }
    
    /**
     * Registers a class as the ContactList activity class
     * @param activityClass the class to set
     */
    public void setContactListActivity(Class<? extends Activity> activityClass)
    {
    	setActivityFor(ScreenType.ContactList, activityClass);
    }
    
    /**
     * Gets the registered ContactList activity class
     * @return the Class that is registered
     */
    public Class<? extends Activity> getContactListActivity()
    {
    	return getActivityFor(ScreenType.ContactList);
    }
    
    /**
     * Registers a class as the FacebookContacts activity class
     * @param activityClass the class to set
     */
    public void setFacebookContactsActivity(Class<? extends Activity> activityClass)
    {
    	setActivityFor(ScreenType.FacebookContacts, activityClass);
    }
    
    /**
     * Gets the registered FacebookContacts activity class
     * @return the Class that is registered
     */
    public Class<? extends Activity> getFacebookContactsActivity()
    {
    	return getActivityFor(ScreenType.FacebookContacts);
    }

    /**
     * Registers a class as the GWFSync activity class.
     * @param activityClass to set as the GWFSync activity class
     */
    public void setGWFSyncActivity(Class<? extends Activity> activityClass)
    {
        // Read back with getActivityFor(ScreenType.GWFSync); there is no typed getter.
        setActivityFor(ScreenType.GWFSync, activityClass);
    }

    /**
     * Registers a class as the Store activity class.
     * @param activityClass the class to set
     */
    public void setStoreActivity(Class<? extends Activity> activityClass)
    {
        setActivityFor(ScreenType.Store, activityClass);
    }
    
    /**
     * Returns the store activity type that was previously registered, if there was one registered.
     * Otherwise, returns null;
     * 
     */
    public Class<?> getStoreActivity()
    {
        // Declared as Class<?>, so callers lose the Activity bound and must cast before using the
        // result as an activity class. The same holds for the user lapsed, FTUE and leaderboard
        // getters.
        return getActivityFor(ScreenType.Store);
    }
    
    /**
     * Registers a class as the GenericWebActivity activity class.
     * @param activityClass
     */
    public void setGenericWebActivity(Class<? extends Activity> activityClass)
    {
    	// Read back with getActivityFor(ScreenType.GenericWebActivity); there is no typed getter.
    	setActivityFor(ScreenType.GenericWebActivity, activityClass);
    }
    
    /**
     * Registers a class as the UserLapsed activity class.
     * @param activityClass
     */
    public void setUserLapsedActivity(Class<? extends Activity> activityClass)
    {
        setActivityFor(ScreenType.UserLapsedActivity, activityClass);
    }
    
    /**
     * Returns the user lapsed activity type that was previously registered, if there was one registered.
     * Otherwise, returns null;
     * 
     */
    public Class<?> getUserLapsedActivity()
    {
        return getActivityFor(ScreenType.UserLapsedActivity);
    }

    /**
     * Sets the FTUE activity and registers it with the instance of the framework.
     * @param activityClass the FTUE activity class to set
     */
    public void setFtueActivity(Class<? extends Activity> activityClass)
    {
        setActivityFor(ScreenType.FTUE, activityClass);
    }   
    
    /**
     * Returns the FTUE activity type that was previously registered, if there was one registered.
     * Otherwise, returns null;
     * 
     */
    public Class<?> getFtueActivity()
    {
        return getActivityFor(ScreenType.FTUE);
    }
    
    /**
     * Returns the Leaderboard screen activity type that was previously registered, if there was one registered.
     * Otherwise, returns null;
     * 
     */
    public Class<?> getLeaderboardActivity()
    {
        // There is no setter for Leaderboard here, so the class has to be registered through
        // setActivityFor.
        return getActivityFor(ScreenType.Leaderboard);
    }

    /**
     * Returns the coppa terms of service activity type that was previously registered, if there was one registered.
     * Otherwise, returns null;
     * @return an activity class
     */
    public Class<? extends Activity> getCoppaTermsOfServiceActivity()
    {
        return getActivityFor(ScreenType.CoppaTermsOfService);
    }

    /**
     * Sets the coppa terms of service activity and registers it with the instance of the framework.
     * @param activityClass the coppa terms of service activity class to set
     */
    public void setCoppaTermsOfServiceActivity(Class<? extends Activity> activityClass)
    {
        setActivityFor(ScreenType.CoppaTermsOfService, activityClass);
    }

    /**
     * Returns the gift inbox activity type that was previously registered, if there was one registered.
     * Otherwise, returns null.
     * @return an activity class
     */
    public Class<? extends Activity> getGiftInboxActivity()
    {
        return getActivityFor(ScreenType.GiftInboxActivity);
    }

    /**
     * Sets the gift inbox activity and registers it with the instance of the framework.
     * @param activityClass the gift inbox activity class to set
     */
    public void setGiftInboxActivity(Class<? extends Activity> activityClass)
    {
        setActivityFor(ScreenType.GiftInboxActivity, activityClass);
    }

    /**
     * Sets the store offer activity and registers it with the instance of the framework.
     * @param activityClass the store offer activity class to set
     */
    public void setStoreOfferActivity(Class<? extends Activity> activityClass)
    {
        // Read back with getActivityFor(ScreenType.StoreOfferActivity); there is no typed getter.
        setActivityFor(ScreenType.StoreOfferActivity, activityClass);
    }
}
