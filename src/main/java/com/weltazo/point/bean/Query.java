package com.weltazo.point.bean;

import java.io.Serializable;

/**
 * What a photo list asks for: its type (offset), the page, the number of pages (limit) and a
 * keyword.
 */
public class Query implements Serializable {
	private static final long serialVersionUID = 1L;

	private int offset;
	private int page;
	private int limit;
	private String keyword;

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
