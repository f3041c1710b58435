package com.meldelix.wfframework.datamodel;

/**
 * Base of the server-backed model objects: a local primary key (0 when none was given) and the
 * id the server knows the object by.
 */
public abstract class WFModelObject
{
    private int mPrimaryKey;

    public WFModelObject()
    {
    }

    public WFModelObject(int primaryKey)
    {
        mPrimaryKey = primaryKey;
    }

    public int getPrimaryKey()
    {
        return mPrimaryKey;
    }

    public abstract long getServerId();
}
