package fr.pcsoft.wdjava.framework.ihm.formatting;

class FormatSlot
{
  final DateTimeMask dateTimeMask;
  private int index = 0;
  private int width = 15;
  private int limit = 0;

  public FormatSlot(DateTimeMask p, String name, int type, int aBefore, int aAfter)
  {
    dateTimeMask = p;
    width = aBefore;
    limit = aAfter;
  }
  public int getLimit()
  {
    return limit;
  }

  public void setIndex(int index)
  {
    this.index = index;
  }

  public int getIndex()
  {
    return index;
  }

  public int getWidth()
  {
    return width;
  }

}
