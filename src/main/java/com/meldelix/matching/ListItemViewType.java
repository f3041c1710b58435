/*
 * Row kinds for the game-create list; the adapter uses their ordinals as view-type numbers.
 */
package com.meldelix.matching;

enum ListItemViewType {
    SectionHeader,
    SuggestedFriend,
    GameCreateOption
}
