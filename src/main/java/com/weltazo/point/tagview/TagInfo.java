/*
 * A plain data holder whose public fields callers set directly. Alignment has the single value
 * Right, and PointType tells CustomPoint from OfficalPoint.
 */
package com.weltazo.point.tagview;

/**
 * One tag over a photo: its text, anchor point, alignment and point type.
 */
public class TagInfo
{
  public int id;
  public String title;
  public Alignment alignment;
  public float x;
  public float y;
  public PointType pointType;
  public int rightMargin;

  public static enum Alignment
  {
    Right
  }

  public static enum PointType
  {
    CustomPoint, OfficalPoint
  }
}
