package com.example.bigkewei.mode;

/**
 * Reply of getGoodsStore: the store (id) that sells the goods; isInStore "0" shows the store entry.
 */
public class GoodsStoreMode {
	private int id;
	private String isInStore;
	private String message;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIsInStore() {
		return isInStore;
	}

	public void setIsInStore(String isInStore) {
		this.isInStore = isInStore;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
