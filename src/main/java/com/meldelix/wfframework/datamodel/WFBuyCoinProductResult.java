/*
 * Coin purchase result mapped from JSON. It holds the balance, the adjustment and the user id
 * directly, and the product key and quantity in a nested transactable object.
 */
package com.meldelix.wfframework.datamodel;

import com.meldelix.matching.JsonField;

public class WFBuyCoinProductResult 
{
	@JsonField(value="coin_balance")
	private final int mCoinBalance;

	@JsonField(value="coin_adjustment")
	private final int mCoinDelta;
	
	@JsonField(value="user_id")
	private final int mUserId;
	
	@JsonField(value="transactable")
	private final WFBuyCoinProductResult$WFBuyCoinProductTransactable mTransactable;
	
	public WFBuyCoinProductResult(int coinBalance, int coinDelta, int userId, String productKey, int inventoryQuantity)
	{
		mCoinBalance = coinBalance;
		mCoinDelta   = coinDelta;
		mUserId      = userId;
		
		// The constructor always builds the nested object, so the product key and quantity getters
		// have something to delegate to.
		mTransactable = new WFBuyCoinProductResult$WFBuyCoinProductTransactable();
		mTransactable.setProductKey(productKey);
		mTransactable.setInventoryQuantity(inventoryQuantity);
	}

	public int getCoinBalance() 
	{
		return mCoinBalance;
	}

	public int getCoinDelta() 
	{
		return mCoinDelta;
	}

	public int getUserId() 
	{
		return mUserId;
	}

	/**
	 * The product key and quantity are not stored on this class; they are read through the nested
	 * transactable.
	 */
	public String getProductKey() 
	{
		return mTransactable.getProductKey();
	}
	
	public int getInventoryQuantity()
	{
		return mTransactable.getInventoryQuantity();
	}
}
