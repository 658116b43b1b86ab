/*
 * One board square's views plus its index into the number list.
 */
package com.lannevia.click999.ui;

import android.widget.Button;
import android.widget.RelativeLayout;

final class Cell
{
  public RelativeLayout container;
  public Button button;
  public int number;

  Cell(GameFragment gameFragment)
  {
  }
}
