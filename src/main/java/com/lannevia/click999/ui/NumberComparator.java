/*
 * Orders Integer elements ascending for the sort in generateNumbers; the game-fragment argument is
 * ignored.
 */
package com.lannevia.click999.ui;

import java.util.Comparator;

final class NumberComparator
  implements Comparator
{
  NumberComparator(GameFragment gameFragment)
  {
  }

  @Override
  public final int compare(Object o1, Object o2)
  {
    Integer i1 = (Integer)o1;
    Integer i2 = (Integer)o2;
    return i1 == i2 ? 0 : i1 > i2 ? 1 : -1;
  }
}
