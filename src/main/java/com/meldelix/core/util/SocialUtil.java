package com.meldelix.core.util;

public class SocialUtil
{
   /**
    * Social network ids, as named to the trackers.
    */
   public enum SNID
   {
      GamesWithFriends,
      Facebook
   }
}
