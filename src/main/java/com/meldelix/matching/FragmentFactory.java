package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.ui.chat.ChatFragment;
import com.meldelix.wfframework.ui.common.CoppaTermsOfServiceFragment;
import com.meldelix.wfframework.ui.common.HelpFragment;
import com.meldelix.wfframework.ui.common.LegalFragment;
import com.meldelix.wfframework.ui.common.TermsOfServiceFragment;
import com.meldelix.wfframework.ui.common.UserAccountSupportFragment;
import com.meldelix.wfframework.ui.common.WebsiteFragment;
import com.meldelix.wfframework.ui.contactlist.ContactListFragment;
import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;
import com.meldelix.wfframework.ui.facebook.GWFRenameFragment;
import com.meldelix.wfframework.ui.gamelist.GameCreateFragment;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;
import com.meldelix.wfframework.ui.gifts.GiftInboxFragment;
import com.meldelix.wfframework.ui.login.GWFSyncFragment;
import com.meldelix.wfframework.ui.login.UserLoginFragment;
import com.meldelix.wfframework.ui.settings.SettingsFragment;
import com.meldelix.wfframework.ui.settings.UserAccountSettingsFragment;
import com.meldelix.wfframework.ui.store.StoreFragment;
import com.meldelix.wfframework.ui.store.StoreOfferFragment;
import com.meldelix.wfframework.ui.user.UserLapsedFragment;
import com.meldelix.wfframework.ui.user.UserSearchFragment;

/**
 * Provides an abstracted interface that will create fragments appropriate for use with
 * the WF.  When the framework references fragments within its code, it creates them
 * via this class.
 * Each Fragment creation method in this class will create and return a fragment instance
 * based off of the fragment type that would normally be associated with the method.
 */
public class FragmentFactory
{
    /**
     * Non-final so setInstance can swap in a subclass whose overridden create methods supply
     * app-specific fragments.
     */
    private static FragmentFactory instance = new FragmentFactory();
    
    /**
     * Custom shared instance functionality.
     * @return the shared instance of the fragment factory
     */
    public static FragmentFactory getInstance()
    {
      return instance;
    }
    
    /**
     * Custom shared instance functionality.
     * @param factory instance to use as the shared instance
     */
    public static void setInstance(FragmentFactory factory)
    {
        // Affects only later getInstance calls; fragments already created stay as they are.
        // Passing null makes getInstance return null.
        instance = factory;
    }

    /**
     * Creates and returns a user login fragment instance according to the factory.
     * @return instance of the user login fragment
     */
    public UserLoginFragment createUserLoginFragment()
    {
        // Each create method returns a new fragment on every call. Nothing is cached, so two calls
        // never share an instance.
        return new UserLoginFragment();
    }
    
    /**
     * Creates and returns a website fragment instance according to the factory.
     * @return instance of the website fragment
     */
    public WebsiteFragment createWebsiteFragment()
    {
        return new WebsiteFragment();
    }
    
    /**
     * Creates and returns a user account support fragment instance according to the factory.
     * @return instance of the user account support fragment
     */
    public UserAccountSupportFragment createUserAccountSupportFragment()
    {
        return new UserAccountSupportFragment();
    }
    
    /**
     * Creates and returns a help fragment instance according to the factory.
     * @return instance of the help fragment
     */
    public HelpFragment createHelpFragment()
    {
        return new HelpFragment();
    }
    
    /**
     * Creates and returns a legal fragment instance according to the factory.
     * @return instance of the legal fragment
     */
    public LegalFragment createLegalFragment()
    {
        return new LegalFragment();
    }
    
    /**
     * Creates and returns a user account settings fragment instance according to the factory.
     * @return instance of the user account settings fragment
     */
    public UserAccountSettingsFragment createUserAccountSettingsFragment()
    {
        return new UserAccountSettingsFragment();
    }
    
    /**
     * Creates and returns a settings fragment instance according to the factory.
     * @return instance of the settings fragment
     */
    public SettingsFragment createSettingsFragment()
    {
        return new SettingsFragment();
    }

    /**
     * Creates and returns a terms of service fragment instance according to the factory.
     * @return instance of the terms of service fragment
     */
    public TermsOfServiceFragment createTermsOfServiceFragment()
    {
        return new TermsOfServiceFragment();
    }

    /**
     * Creates and returns a coppa terms of service fragment instance according to the factory.
     * @return instance of the coppa terms of service fragment
     */
    public CoppaTermsOfServiceFragment createCoppaTermsOfServiceFragment()
    {
        return new CoppaTermsOfServiceFragment();
    }
    
    /**
     * Creates and returns a GWF rename fragment instance according to the factory.
     * @return instance of the GWF rename fragment
     */
    public GWFRenameFragment createGWFRenameFragment()
    {
        return new GWFRenameFragment();
    }
    
    /**
     * Creates and returns a GWF sync fragment instance according to the factory.
     * @return instance of the GWF sync fragment
     */
    public GWFSyncFragment createGWFSyncFragment()
    {
        return new GWFSyncFragment();
    }
    
    /**
     * Creates and returns a chat fragment instance according to the factory.
     * @return instance of the chat fragment
     */
    public ChatFragment createChatFragment()
    {
        return new ChatFragment();
    }
    
    /**
     * Creates and returns a store fragment instance according to the factory.
     * @return instance of the store fragment
     */
    public StoreFragment createStoreFragment()
    {
        return new StoreFragment();
    }
    
    /**
     * Creates and returns a user search fragment instance according to the factory.
     * @return instance of the user search fragment
     */
    public UserSearchFragment createUserSearchFragment()
    {
        return new UserSearchFragment();
    }
    
    /**
     * Creates and returns a game list fragment instance according to the factory.
     * @return instance of the game list fragment
     */
    public GameListFragment createGameListFragment()
    {
        // Overriding one create method leaves the others at their defaults, so a subclass can
        // replace just the fragments it changes.
        return new GameListFragment();
    }
    
    /**
     * Creates and returns a game create fragment instance according to the factory.
     * @return instance of the game create fragment
     */
    public GameCreateFragment createGameCreateFragment()
    {
        return new GameCreateFragment();
    }
    
    /**
     * Creates and returns a contact list fragment instance according to the factory.
     * @return instance of the contact list fragment
     */
    public ContactListFragment createContactListFragment()
    {
        return new ContactListFragment();
    }
    
    /**
     * Creates and returns a facebook contact list fragment instance according to the factory.
     * @return instance of the facebook contact list fragment
     */
    public FacebookContactListFragment createFacebookContactListFragment()
    {
        return new FacebookContactListFragment();
    }

    /**
     * Returns a placeholder fragment instance according to the factory.
     * @return null by default
     */
    public AbstractGameFragment createPlaceholderFragment()
    {
        // The base factory has no placeholder and returns null. Callers must handle null unless a
        // subclass overrides this.
        return null;
    }
    
    /**
     * Returns a user lapsed fragment instance according to the factory.
     * @return an instance of the user lapsed fragment
     */
    public UserLapsedFragment createUserLapsedFragment()
    {
        return new UserLapsedFragment();
    }
    
    /**
     * Unlike the fragment methods, this takes arguments and returns a presenter; the context and
     * host go straight to the OptionsPresenter constructor.
     */
    public OptionsPresenter createRowView(Context ctx, OptionsPreferenceHost host)
    {
        return new OptionsPresenter(ctx, host);
    }

    /**
     * Creates and returns an instance of the gift inbox fragment according to the factory.
     * @return instance of the gift inbox fragment
     */
    public GiftInboxFragment createGiftInboxFragment()
    {
        return new GiftInboxFragment();
    }

    /**
     * Creates and returns an instance of the store offer fragment according to the factory.
     * @return instance of the store offer fragment
     */
    public StoreOfferFragment createStoreOfferFragment()
    {
        return new StoreOfferFragment();
    }
}
