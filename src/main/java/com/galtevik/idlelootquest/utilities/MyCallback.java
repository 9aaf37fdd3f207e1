/*
 * Base for callbacks that subclasses override; init, callback() and callback(long) do nothing by
 * default except that the long variant passes the result to D.d.
 */
package com.galtevik.idlelootquest.utilities;

public abstract class MyCallback {
  
  public MyCallback(int whichCallback) {
    init(whichCallback);
  }
  
  public MyCallback() {
  }
  
  public void init(int whichCallback) {}
  
  public void callback() {}
  
  public void callback(long result) {
    D.d("  result is: " + result);
  }

}
