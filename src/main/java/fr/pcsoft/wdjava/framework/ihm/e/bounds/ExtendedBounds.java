/*
 * Extends DefaultBounds to store and return start, end and size; value still comes from the parent
 * and isActive still returns false.
 */
package fr.pcsoft.wdjava.framework.ihm.e.bounds;

public class ExtendedBounds extends DefaultBounds
{
  /**
   * Each of the three starts at 0 and is set independently of the others.
   */
  private int end=0;
  private int start=0;
  private int size=0;

  @Override
  public int getSize()
  {
    return size;
  }
  @Override
  public void setStart(int aStart)
  {
    this.start=aStart;
  }
  @Override
  public int getEnd()
  {
    return end;
  }
  @Override
  public void setSize(int size)
  {
    this.size=size;
  }

  @Override
  public void setEnd(int aEnd)
  {
    this.end=aEnd;
  }

  @Override
  public int getStart()
  {
    return start;
  }

}
