/*
 * Fixed catalog of six items. Each pairs the id Unity sends with the code passed to the billing
 * SDK, a description and a price used for analytics.
 */
package com.zentevik.monstergeeks;

public enum PurchaseItem{
	item0("4", "001", "宝石*250", 4),
	item1("3", "002", "宝石*650", 8),
	item2("2", "003", "宝石*1500", 20),
	item3("5", "004", "金币*50000", 4),
	item4("1", "005", "金币*250000", 15),
	item5("0", "006", "金币*300000", 20)
	;
	
	public int trueprize;
	public String title;
	public String idContent;
	public String describe;
	PurchaseItem(String idContent, String title, String describe,int trueprize){
		this.idContent=idContent;
		this.title=title;
		this.trueprize = trueprize;
		this.describe = describe;
	}
	
	/**
	 * Linear search by id; returns null when no item matches.
	 */
	public static PurchaseItem getPurchaseItemByType(String idContent) {
		for (PurchaseItem it : PurchaseItem.values()) {
			if (idContent.equals(it.idContent)) {
				return it;
			}
		}
		return null;
	}
}
