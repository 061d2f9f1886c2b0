/*
 * Implements the range contract by storing only the current value; the start, end and size getters
 * return 0, isActive returns false, and their setters ignore the argument.
 */
package fr.pcsoft.wdjava.framework.ihm.e.bounds;

public class DefaultBounds implements Bounds
{
  /**
   * Starts at 0 until setValue is called.
   */
  private int value=0;
  
  @Override
  public int getSize()
  {
    return 0;
  }
  @Override
  public void setStart(int aStart)
  {
  }
  @Override
  public void setActive(boolean active)
  {
  }
  @Override
  public int getValue()
  {
    return value;
  }
  @Override
  public void setValue(int newValue)
  {
    value=newValue;
  }
  @Override
  public int getEnd()
  {
    return 0;
  }
  @Override
  public void setSize(int size)
  {
  }

  @Override
  public void setEnd(int aEnd)
  {
  }

  @Override
  public boolean isActive()
  {
    return false;
  }

  @Override
  public int getStart()
  {
    return 0;
  }

}
