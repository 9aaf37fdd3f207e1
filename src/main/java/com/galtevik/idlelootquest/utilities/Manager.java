/*
 * Declares setup, resource load and release, per-frame manage and two render calls that an
 * implementer supplies.
 */
package com.galtevik.idlelootquest.utilities;

public interface Manager {
  void initialize();
  void initializeResources();
  void freeResources();
  void manage();
  void render();
  void render2();
}
