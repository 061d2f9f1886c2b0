/*
 * Declares an integer range: start, end and size, a current value, and an active flag, each with a
 * getter and a setter.
 */
package fr.pcsoft.wdjava.framework.ihm.e.bounds;

public interface Bounds
{
  public int getSize();

  public void setStart(int aStart);

  public void setActive(boolean active);

  public int getValue();

  public void setValue(int newValue);
  
  public int getEnd();

  public void setSize(int size);

  public void setEnd(int aEnd);

  public boolean isActive();
  
  public int getStart();


}
