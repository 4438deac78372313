package com.weltazo.point.bean;

/**
 * A tag of the server, known by its prime; two tags with the same prime are equal.
 */
public class Tag {
	private final int prime;
	private String label;

	public Tag(int prime) {
		this.prime = prime;
	}

	public int getPrime() {
		return prime;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Tag && ((Tag) o).prime == prime;
	}

	@Override
	public int hashCode() {
		return prime;
	}
}
