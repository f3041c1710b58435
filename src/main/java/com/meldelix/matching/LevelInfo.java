/*
 * Stores the display data of a level: name, description, icon name, level number, stars earned,
 * maximum stars and bonus. copy builds an equal new instance, and toString gives a short summary.
 */
package com.meldelix.matching;

public class LevelInfo {

    private String name;

    private String description;

    private String iconName;

    private int level;

    private int stars;

    private int maxStars;

    private int bonus;

    /**
     *
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone () {
        // Delegates to copy rather than super.clone, so the class works without implementing
        // Cloneable.
        return copy();
    }


    public LevelInfo(final String nm, final String desc, final String icon, final int lev, final int s, final int ms, final int b)
    {
        this.name = nm;
        this.description = desc;
        this.iconName = icon;
        this.level = lev;
        this.stars = s;
        this.maxStars = ms;
        this.bonus = b;

    }


    //
    // Util methods
    //

    public LevelInfo copy () {
        // name, description and iconName must be non-null here, because new String throws
        // NullPointerException on null.
        return new LevelInfo(new String(name),
                new String(description),
                new String(iconName),
                new Integer(level),
                new Integer(stars),
                new Integer(maxStars),
                new Integer(bonus));
    }



    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString () {
        // iconName and bonus are left out; level 3 named Forest with 2 of 5 stars prints
        // {Lvl=3,Name=Forest,Desc=...,Stars=2/5}.
        final StringBuffer b = new StringBuffer();

        b.append("{");
        b.append("Lvl=").append(level).append(",");
        b.append("Name=").append(name).append(",");
        b.append("Desc=").append(description).append(",");
        b.append("Stars=").append(stars).append('/').append(maxStars);

        b.append("}");
        return b.toString();
    }

}
