/*
 * Holds the result of buying a coin product package: the new coin balance, the change in coins,
 * the user id, the package id and the products that came with it. All fields are final and set
 * once in the constructor.
 */
package com.meldelix.wfframework.datamodel;

import com.meldelix.matching.BundleProduct;

import java.util.List;

public class WFBuyCoinProductPackageResult
{
	private final int mCoinBalance;
	private final int mCoinDelta;
	private final int mUserId;
	private final String mPackageId;
	private final List<BundleProduct> mPurchasedProducts;
	
	public WFBuyCoinProductPackageResult(int coinBalance, int coinDelta, int userId, String packageId, List<BundleProduct> purchasedProducts)
	{
		mCoinBalance  = coinBalance;
		mCoinDelta    = coinDelta;
		mUserId       = userId;
		mPackageId    = packageId;
		
		// The list is kept as the same reference that was passed in, so changes the caller makes
		// to it show through getPurchasedProducts.
		mPurchasedProducts = purchasedProducts;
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

	public String getPackageId()
	{
		return mPackageId;
	}

	public List<BundleProduct> getPurchasedProducts() 
	{
		return mPurchasedProducts;
	}
}
