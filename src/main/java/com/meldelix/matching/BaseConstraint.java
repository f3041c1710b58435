package com.meldelix.matching;

// Constraints form a chain: each wraps the next operation.
abstract public class BaseConstraint implements TileChange
{
    protected TileChange next = null;

    /**
     * load runs before subclass field initializers, which then overwrite anything load set.
     */
    protected BaseConstraint(JsonMap data, TileChange nextOperation) {
        next = nextOperation;
        load(data);
    }

    protected abstract void load(JsonMap data);
}
