/*
 * Holds a coin amount and item name plus the next coin amount and item. copy builds a new instance
 * and toString lists all four values.
 */
package com.meldelix.matching;

public class ItemReward {

    private int coin;

    private String item;

    private int nextCoin;

    private String nextItem;

    /**
     *
     *
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone () {
        // Delegates to copy without calling super.clone, so no CloneNotSupportedException can
        // arise even though the class is not Cloneable.
        return copy();
    }

    public ItemReward(final int c, final String i, final int nc, final String ni)
    {
        this.coin = c;
        this.item = i;
        this.nextCoin = nc;
        this.nextItem = ni;
    }

    //
    // Util methods
    //

    public ItemReward copy () {
        // new String needs a non-null argument, so copy throws NullPointerException when item or
        // nextItem is null.
        return new ItemReward(new Integer(coin),
                new String(item),
                new Integer(nextCoin),
                new String(nextItem));
    }

    @Override
    public String toString () {
        // Each value keeps its trailing comma, for example
        // {coin=5,item=gem,next_coin=10,next_item=key,}.
        final StringBuffer b = new StringBuffer();

        b.append("{");

        b.append("coin=").append(coin).append(",");
        b.append("item=").append(item).append(",");
        b.append("next_coin=").append(nextCoin).append(",");
        b.append("next_item=").append(nextItem).append(",");

        b.append("}");
        return b.toString();
    }


}
