package com.weltazo.point.bean;

import java.io.Serializable;

/**
 * What a photo list asks for: its type, the page, the number of pages and a keyword.
 */
public class Query implements Serializable {
	private static final long serialVersionUID = 1L;

	private int type;
	private int page;
	private int pageCount;
	private String keyword;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
