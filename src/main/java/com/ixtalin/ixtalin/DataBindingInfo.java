/*
 * Declares an empty class with no state and a constructor that does nothing.
 */
package com.ixtalin.ixtalin;

public class DataBindingInfo {
  
  public DataBindingInfo() {
  }
}
