/*
 * Runs one timed round of tapping numbers in ascending order on a 4 by 4 grid. onCreateView builds
 * the Cell array, initUi inflates each cell's button and attaches listeners, and startGame draws a
 * sorted list of distinct numbers and fills the grid with indices into it. CellClickListener
 * judges taps, advances nextNumberIndex and calls assignCell to refill the tapped cell. The timer
 * started in onResume and cancelled in onPause drives the time label through GameTimerTask and
 * TimeUpdateTask. Package-private fields are the state shared with those classes.
 */
package com.lannevia.click999.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.log.DebugLog;
import com.a.a.tracking.GaTrackingManager;
import com.lannevia.ads.BannerManager;
import com.lannevia.click999.R;
import com.lannevia.fragment.PageFragment;
import com.lannevia.score.HighscoreCategory;
import com.lannevia.score.ScoreManager;
import com.lannevia.setting.SettingManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public final class GameFragment extends PageFragment
{
  Button resetButton;
  TextView timeText;
  private GridLayout board;
  private TextView titleText;
  private TextView nextNumberText;
  private TextView instructionText;

  /**
   * CellClickListener holds this lock while it releases and recreates player, so the two steps
   * never interleave.
   */
  Object soundLock = new Object();
  MediaPlayer player;
  ScoreManager scoreStore = ScoreManager.getInstance();
  SettingManager settings = SettingManager.getInstance();

  private Cell[][] cells;
  /**
   * A grid size of 4 gives 16 cells, and assignCell's look-ahead test uses that cell count.
   */
  private int gridSize = 4;
  /**
   * This is the count of distinct numbers drawn per round; it must not exceed maxNumber() -
   * minNumber + 1, or generateNumbers never finishes.
   */
  private int numberCount = 49;
  private int minNumber = 1;
  private int mode = 0;
  /**
   * Mode 1 draws values from 1 to 999; any other mode draws from 1 to 99.
   */
  private int maxNumber()
  {
    return this.mode == 1 ? 999 : 99;
  }

  /**
   * generateNumbers sorts this list ascending, and cells and nextNumberIndex refer to positions in
   * it rather than to values.
   */
  List numbers = new ArrayList();
  int nextNumberIndex;
  long startTime = 0L;
  long elapsedMillis = 0L;
  boolean playing;
  BannerManager adManager = BannerManager.getInstance();

  private Timer timer;
  /**
   * Because this flag is static, the full-screen banner shows on the first resume of any
   * GameFragment in the process, not once per instance.
   */
  private static boolean showBannerOnResume = true;
  private TimerTask timerTask;

  final HighscoreCategory getLevel()
  {
    return HighscoreCategory.LEVELS.get(this.mode);
  }
  final double getElapsedSeconds() {
    return this.elapsedMillis / 1000.0D;
  }
  /**
   * Resets counters and the clock, then rebuilds the number list and the board; cells must already
   * have their buttons from initUi.
   */
  final void startGame() {
    Random random = new Random();

    this.nextNumberIndex = 0;
    this.startTime = 0L;
    this.playing = false;
    this.elapsedMillis = 0L;
    // Every cell is blanked first, so the placement loop and isNumberFree see no index left from
    // the previous round.
    for (int x = 0; x < this.gridSize; x++)
    {
      for (int y = 0; y < this.gridSize; y++) {
        this.cells[x][y].number = -1;
      }
    }

    generateNumbers();

    int usedCount = 0;
    // Index i goes to a random cell, and an index whose cell is already taken is skipped rather
    // than retried. The loop stops after 16 placements or 49 tries, so cells can stay blank.
    for (int i = 0; (i < this.numberCount) && (usedCount < this.gridSize * this.gridSize); i++)
    {
      int x = random.nextInt(this.gridSize);
      int y = random.nextInt(this.gridSize);

      Cell cell = this.cells[x][y];
      if (cell.number < 0)
      {
        assignNumber(cell, i);
        usedCount++;
      }

    }

    // Cells still blank are filled by assignCell; with nextNumberIndex at 0, index 0 is already
    // placed, so each gets a random index not yet on the board.
    for (int x = 0; x < this.gridSize; x++)
    {
      for (int y = 0; y < this.gridSize; y++) {
        Cell cell = this.cells[x][y];
        if (cell.number < 0)
        {
          assignCell(cell);
        }
      }
    }
    this.timeText.setText("0.000");
    updateNextNumber();

    this.resetButton.setVisibility(View.INVISIBLE);
  }

  /**
   * Shows the value at nextNumberIndex, or "-" once it reaches the list size; for example, after
   * the 49th correct tap the index is 49.
   */
  final void updateNextNumber()
  {
    int i = this.nextNumberIndex < this.numbers.size() ? ((Integer)this.numbers.get(this.nextNumberIndex)).intValue() : -1;

    this.nextNumberText.setText(i >= 0 ? String.valueOf(i) : "-");
  }

  /**
   * The smallest and largest values are always included, and the rest are drawn without repeats
   * until numberCount values exist.
   */
  private void generateNumbers()
  {
    this.numbers.clear();

    Random random = new Random();

    this.numbers.add(Integer.valueOf(this.minNumber));
    this.numbers.add(Integer.valueOf(maxNumber()));
    while (this.numbers.size() < this.numberCount)
    {
      // nextInt(max - min) + min yields min to max - 1; in easy mode nextInt(98) + 1 gives 1 to
      // 98, with 99 added above.
      int i = random.nextInt(maxNumber() - this.minNumber) + this.minNumber;
      if (!this.numbers.contains(Integer.valueOf(i)))
      {
        this.numbers.add(Integer.valueOf(i));
      }
    }

    // After the ascending sort, index order equals value order, so tapping indices 0, 1, 2 and so
    // on means tapping the smallest values first.
    Collections.sort(this.numbers, new NumberComparator(this));
    Iterator iterator = this.numbers.iterator();
    while (iterator.hasNext())
    {
      DebugLog.debug("GameFragment", "i=" + iterator.next());
    }
  }

  /**
   * An index of -1 marks a blank cell that shows "-".
   */
  private void assignNumber(Cell cell, int number) {
    cell.number = number;
    if (number == -1)
    {
      cell.button.setText("-");
    }
    else {
      int i = ((Integer)this.numbers.get(number)).intValue();
      cell.button.setText(String.valueOf(i));
    }
  }

  /**
   * Chooses the index for a refilled cell in one of three ways. The cell goes blank when fewer
   * than 16 indices remain from nextNumberIndex. Otherwise it gets nextNumberIndex itself when
   * that index is on no cell, so the wanted number stays reachable. Failing both, it gets a random
   * unplaced index from nextNumberIndex onward.
   */
  final boolean assignCell(Cell cell)
  {
    Random random = new Random();
    boolean isFound = false;
    int n = -1;

    // With 49 numbers, from nextNumberIndex 34 on (34 + 16 = 50 > 49), every refilled cell goes
    // blank.
    if (this.nextNumberIndex + this.gridSize * this.gridSize > this.numbers.size())
    {
      n = -1;
    }
    else if (!isNumberFree(this.nextNumberIndex))
    {
      int tried = 0;
      while (true)
      {
        // At least 16 candidates lie in [nextNumberIndex, size), while at most the 15 other cells
        // hold one of them, so the loop finds a free index.
        n = random.nextInt(this.numbers.size() - this.nextNumberIndex) + this.nextNumberIndex;

        isFound = isNumberFree(n);
        if (isFound) break;
        tried++;
        // After 100 tries, a warning is logged on every 100th further try.
        if ((tried <= 100) || (tried % 100 != 0))
          continue;
        DebugLog.warn("GameFragment", "tried is big; tried=" + tried);
      }

    }
    else
      n = this.nextNumberIndex;
    assignNumber(cell, n);

    return n >= 0;
  }

  /**
   * Scans all 16 cells and returns false as soon as one holds this index.
   */
  private boolean isNumberFree(int number)
  {
    for (int x = 0; x < this.gridSize; x++)
    {
      for (int y = 0; y < this.gridSize; y++)
      {
        Cell cell = this.cells[x][y];
        if (cell.number == number) return false;
      }
    }
    return true;
  }

  @Override
  public final String getPageName() {
    return "GameFragment";
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    DebugLog.debug("GameFragment", "onCreateView");

    View rootView = inflater.inflate(R.layout.fragment_game, container, false);
    DebugLog.debug("GameFragment", "initGame");
    // The Cell objects must exist before initUi fills in their views and startGame writes to them.
    this.cells = new Cell[this.gridSize][this.gridSize];
    for (int x = 0; x < this.gridSize; x++)
    {
      for (int y = 0; y < this.gridSize; y++) {
        Cell cell = new Cell(this);
        this.cells[x][y] = cell;
      }
    }
    initUi(inflater, rootView);
    GaTrackingManager.trackEvent("GAME", "CREATE_VIEW", "CREATE_VIEW");

    startGame();
    return rootView;
  }

  /**
   * The mode is read by maxNumber and getLevel, so it must be set before the view is created for
   * the titles and number range to match.
   */
  public final void setMode(int mode)
  {
    this.mode = mode;
  }

  @Override
  protected final void initUi(LayoutInflater inflater, View page)
  {
    DebugLog.debug("GameFragment", "initUi");
    super.initUi(inflater, page);

    this.board = ((GridLayout)page.findViewById(R.id.glBoard));
    this.timeText = ((TextView)page.findViewById(R.id.tvTimeUsed));
    this.nextNumberText = ((TextView)page.findViewById(R.id.tvNextNumber));
    this.instructionText = ((TextView)page.findViewById(R.id.tvInstruction));
    this.resetButton = ((Button)page.findViewById(R.id.btnReset));
    this.titleText = ((TextView)page.findViewById(R.id.tvTitle));

    // maxNumber() is passed as the format argument of the instruction and title strings.
    this.instructionText.setText(getResources().getString(R.string.game_text_instruction, maxNumber()));
    if (this.mode == 1)
    {
      this.titleText.setText(getResources().getString(R.string.game_text_playHard_title, maxNumber()));
    }
    else
    {
      this.titleText.setText(getResources().getString(R.string.game_text_playEasy_title, maxNumber()));
    }

    this.board.setColumnCount(this.gridSize);
    this.board.setRowCount(this.gridSize);
    for (int x = 0; x < this.gridSize; x++)
    {
      for (int y = 0; y < this.gridSize; y++)
      {
        Cell cell = this.cells[x][y];
        // Each cell inflates its own container, and the tag on its button lets CellClickListener
        // recover the Cell.
        cell.container = ((RelativeLayout)inflater.inflate(R.layout.cell_game_number, null));
        cell.button = ((Button)cell.container.findViewById(R.id.btnCell));
        cell.button.setTag(cell);
        cell.button.setOnClickListener(new CellClickListener(this));
        this.board.addView(cell.container);
      }

    }

    this.resetButton.setOnClickListener(new ResetClickListener(this));
  }

  @Override
  public final void onStart()
  {
    DebugLog.debug("GameFragment", "onStart");

    super.onStart();
  }

  @Override
  public final void onResume()
  {
    DebugLog.debug("GameFragment", "onResume");

    super.onResume();

    // A fresh daemon timer ticking every 20 ms; onPause() cancels it, so each call here must pair with
    // one there.
    this.timer = new Timer(true);
    this.timerTask = new GameTimerTask(this);
    this.timer.scheduleAtFixedRate(this.timerTask, 0L, 20L);

    if (showBannerOnResume)
    {
      // The flag is cleared before the banner call, so later resumes skip it.
      showBannerOnResume = false;
      this.adManager.showFullScreenBanner(getActivity());
    }
  }

  @Override
  public final void onPause()
  {
    DebugLog.debug("GameFragment", "onPause");

    super.onPause();

    // Both the task and its timer are cancelled, matching the pair created in onResume.
    this.timerTask.cancel();
    this.timer.cancel();
  }
}
