/*
 * Mutable holder for one cache record's label, index, timestamp and value. Fields start as an
 * empty label, a zero index and timestamp, and the value "0".
 */
package fr.pcsoft.wdjava.framework.persistence;

public class CacheEntry {
   private String label = "";
   private int index = 0;
   private long timestamp = 0;
   private String value = "0";

   public int getIndex() {
    return index;
  }
  
  public void setIndex(int index) {
    this.index = index;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  public String getLabel() {
    return label;
  }  
  

  /**
   * Nulls only label and value, so getLabel and getValue return null afterwards rather than their
   * starting defaults, while index and timestamp are kept.
   */
  public void reset() {
    label = null;
    value = null;
  }  
  
}
