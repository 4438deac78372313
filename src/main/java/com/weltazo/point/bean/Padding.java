package com.weltazo.point.bean;

/**
 * A recommended tag: its prime and its comment, like (admire) and share counts.
 */
public class Padding {
	private int tagPrime;
	private int commentAmount;
	private int admireAmount;
	private int shareAmount;

	public int getTagPrime() {
		return tagPrime;
	}

	public void setTagPrime(int tagPrime) {
		this.tagPrime = tagPrime;
	}

	public int getCommentAmount() {
		return commentAmount;
	}

	public void setCommentAmount(int commentAmount) {
		this.commentAmount = commentAmount;
	}

	public int getAdmireAmount() {
		return admireAmount;
	}

	public void setAdmireAmount(int admireAmount) {
		this.admireAmount = admireAmount;
	}

	public int getShareAmount() {
		return shareAmount;
	}

	public void setShareAmount(int shareAmount) {
		this.shareAmount = shareAmount;
	}
}
