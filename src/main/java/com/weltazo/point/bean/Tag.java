package com.weltazo.point.bean;

/**
 * A tag of the server, known by its prime; two tags with the same prime are equal.
 */
public class Tag {
	private final int index;
	private String label;

	public Tag(int prime) {
		this.index = prime;
	}

	public int getIndex() {
		return index;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Tag && ((Tag) o).index == index;
	}

	@Override
	public int hashCode() {
		return index;
	}
}
