/*
 * Keeps a fixed-size ring of recent items: add moves head forward and writes there, pushing tail
 * along once the ring is full, and get reads back from head by a zero or negative offset; total
 * counts the items get can still reach.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.utils.Array;

public class Loop<T> {
  private Array<T> items;
  
  private int head = 0,
      tail = 0,
      length,
      total = 0;
  
  public Loop(int size) {
    items = new Array<T>(size);
    length = size;
    for (int i=0; i<size; i++) {
      items.add(null);
    }
  }
  
  public void add(T item) {
    total++;
    head++;
    if (head == length)
      head = 0;
    items.set(head, item);
    // Head has caught up with tail, so the oldest slot is dropped and total is held at length-1;
    // with length 3 the third add wraps head to 0, moves tail to 1 and leaves total at 2.
    if (head == tail) {
      tail++;
      if (tail == length)
        tail = 0;
      total--;
    }
  }
  
  public void clear() {
    items.clear();
    for (int i=0; i<length; i++) {
      items.add(null);
    }
    head = tail;
    total = 0;
  }
  
  public T get(int offset) {
    if (-offset >= total)
      return null;
    int result = head+offset;
    if (result >= length)
      result -= length;
    if (result < 0)
      result += length;
    return items.get(result);
  }
  
  public T getHead() {
    return items.get(head);
  }
  
  public void setHead(T item) {
    items.set(head, item);
  }
}
