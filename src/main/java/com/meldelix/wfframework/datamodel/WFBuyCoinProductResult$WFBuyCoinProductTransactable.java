/*
 * JSON-mapped product entry nested under "transactable" in WFBuyCoinProductResult. It carries the
 * product identifier and the inventory quantity.
 */
package com.meldelix.wfframework.datamodel;

import com.meldelix.matching.JsonField;

class WFBuyCoinProductResult$WFBuyCoinProductTransactable
{
	@JsonField(value="product_identifier")
	private String mProductKey = null;

	@JsonField(value="inventory_quantity")
	private int mInventoryQuantity = 1;
	
	public WFBuyCoinProductResult$WFBuyCoinProductTransactable() 
	{
	}
	
	public String getProductKey() 
	{
		return mProductKey;
	}
	
	public void setProductKey(String productKey) 
	{
		mProductKey = productKey;
	}

	public int getInventoryQuantity() 
	{
		return mInventoryQuantity;
	}

	public void setInventoryQuantity(int inventoryQuantity) 
	{
		mInventoryQuantity = inventoryQuantity;
	}
}
