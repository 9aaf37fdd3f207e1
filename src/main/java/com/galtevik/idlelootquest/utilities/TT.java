/*
 * Five text placement options for laying out text objects.
 */
package com.galtevik.idlelootquest.utilities;

public enum TT {
    centered, left, right, centeredWrapped, centeredWrappedTop;
}
