/*
 * Draws a hexagon puzzle board on a SurfaceView, with a smaller target board in the top right
 * corner and either a level label or a game-over text with the campaign time. Touch gestures are
 * classified after a few move events: a tap plays a field, a leftward roll clears the board, and a
 * vertical scroll slides in the neighbouring campaign level. The LevelCursor row, the play, target
 * and scroll boards, and the resting offset are shared by the touch, scroll and layout methods.
 * onSizeChanged supplies the view size that any board layout needs, and onGameResume creates the
 * timers that the drawing and statistic code read. Solving a level or resuming the game hands
 * drawing to a background thread.
 */
package de.torlaren.hexapaint;

import static de.torlaren.hexapaint.game.GameColors.Style.fineLevel;
import static de.torlaren.hexapaint.game.GameColors.Style.gameOver;
import static de.torlaren.hexapaint.game.GameColors.Style.runningGame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import de.torlaren.database.integer.IntegerItems;
import de.torlaren.database.tables.IntegerItem;
import de.torlaren.hexapaint.database.Level;
import de.torlaren.hexapaint.database.LevelCursor;
import de.torlaren.hexapaint.database.StaticMemory;
import de.torlaren.hexapaint.dialog.FreeGameDialog;
import de.torlaren.hexapaint.dialog.NewCampaignDialog;
import de.torlaren.hexapaint.dialog.StatisticDialog;
import de.torlaren.hexapaint.game.GameArray;
import de.torlaren.hexapaint.game.GameColors;
import de.torlaren.math.coordinate.Coordinateble;
import de.torlaren.math.numbers.Real;
import de.torlaren.math.numbers.Scalar;
import de.torlaren.time.Timer;

public class GameSurface extends SurfaceView implements View.OnTouchListener,
	FreeGameDialog.Support, NewCampaignDialog.Support, StatisticDialog.Support {
	
	/** public exchange methode for this class */
	public boolean draw() {
		
		SurfaceHolder sfh = this.getHolder();
		final boolean valid = sfh.getSurface().isValid();
		
		if (valid) {
				Canvas canvas = sfh.lockCanvas();
				canvas.save();
				
				draw(canvas);
				
				canvas.restore();
				sfh.unlockCanvasAndPost(canvas);
			
		}
		return valid;
	}
	
	@Override
	public void draw (Canvas canvas) {
		super.draw(canvas);
		canvas.drawColor(color.getBackgroundColor());
		gamePaint.setColor(color.getHexagonColor());
		thisGameArray.drawGameArray(canvas, gamePaint);
		if (scrollArray != null) scrollArray.drawGameArray(canvas, gamePaint);
		
		if (!freePaintMod) {
			descriptPaint.setStyle(Paint.Style.FILL);
			descriptPaint.setColor(color.getDescriptionColor());
			
			
			final int levelNummer    = levelCursor.getCurrentLevelNumber();
			/** drop the level count on last level */
			final int campaignNumber = levelCursor.getCampaignLevelNumber();
			final int lastLevelNumber = Level.getLastLevelCount();
			
			// Example: campaign count 31 with a last level of 30 shows "…/30".
			final int currentCampaignLevel = campaignNumber > lastLevelNumber ? lastLevelNumber : campaignNumber;
			final Context context = getContext();
			
			if (color.getStyle() == gameOver) {
				gamePaint.setTextAlign(Paint.Align.CENTER);
				// The parts are joined by " \n " so that the split below gives two lines: the
				// game-over text, and the campaign-time label with its time.
				final String string = String.format("%s \n %s %s",
					context.getString(R.string.gameOver),
					context.getString(R.string.campaignTime),
					campaignTimer.toString()
				);
				// Centres each line on the main array offset: half the line width to the left, the
				// first line half the text size down and each next line one text size lower.
				final float offSetY = descriptPaint.getTextSize() / 2f;
				float y = offsetMainArray.getCartesianY().floatValue() + offSetY;
				for (final String line : string.split(" \n ")) {
					final float offSetX = descriptPaint.measureText(line) / 2f;
					final float x = offsetMainArray.getCartesianX().floatValue() - offSetX;
					canvas.drawText(line, x, y, descriptPaint);
					y += descriptPaint.getTextSize();
				}
				gamePaint.setTextAlign(Paint.Align.LEFT);
			} else {
				final String string = String.format("%s %d/%d",
					context.getString(R.string.levelNumber),
					levelNummer,
					currentCampaignLevel
				);
				// The label sits 50 px from the left, with its baseline 1.5 text sizes down, which
				// is 75 px at the size 50 set in the constructor.
				canvas.drawText(string, 50, 1.5f*descriptPaint.getTextSize(), descriptPaint);
				proofArray.drawGameArray(canvas, descriptPaint);
			}
		}
	}
	
	@Override
	public IntegerItems getStatistic() {
		reFlashStatistic(false);
		return storageMemory;
	}
	
	@Override
	public void startFreePaint(int size) {
		Log.v(TAG, "start free Game");
		if (!freePaintMod) {
			campaignTimer.pause();
		}
		freePaintMod = true;
		scrollArray = null;
		thisGameArray = GameArray.recycleThisArray(thisGameArray, size);
		proofArray = null;
		color.setStyle(runningGame);
		
		if (initGameArray()) draw();
		setOnTouchListener(this);
	}
	
	@Override
	public int getCurrentlyArraySize() {
		// -1 reports that no board exists yet.
		return (thisGameArray == null) ? -1 : thisGameArray.getFieldSize();
	}
	
	@Override
	public void startNewCampaign() {
		Log.v(TAG, "start new Campaign");
		reFlashStatistic(true);
		levelCursor.setStoredLevel(null);
		reStartCampaign(0, 0);
	}
	
	private void reStartCampaign(int cursorPostion, int levelCount) {
		Log.v(TAG, "restart Campaign");
		levelCursor.setCampaignLevelNumber(levelCount);
		levelCursor.moveToPosition(cursorPostion);
		reStartCampaign();
	}
	
	/**
	 * First clamps the cursor into the rows and takes the campaign level as the target. The play
	 * board shows the cursor's row when that row is not the last, otherwise the stored unfinished
	 * board, and failing both an empty board of the level's size. It then resumes the campaign
	 * timer, leaves free paint mode, and sets the style and touch handling.
	 */
	public void reStartCampaign() {
		if (levelCursor.isAfterLast()) {
			levelCursor.moveToLast();
		}
		if (levelCursor.isBeforeFirst()) {
			levelCursor.moveToFirst();
		}
		final Level level = levelCursor.getCampaignLevel();
		final Level lastMovement;
		if (!levelCursor.isLast()) {
			lastMovement = levelCursor.getRowItem();
		} else {
			lastMovement = levelCursor.getStoredLevel();
		}
		if (lastMovement != null ) {
			thisGameArray = GameArray.recycleThisArray(thisGameArray, lastMovement);
		} else {
			thisGameArray = GameArray.recycleThisArray(thisGameArray, level.getLevelSize());
		}
		campaignTimer.start();
		proofArray = GameArray.recycleThisArray(proofArray, level);
		freePaintMod = false;
		setGameState();
		
		if (initGameArray()) draw();
	}
	
	/**
	 * A campaign count beyond the last level means the campaign is finished, so touch input is
	 * switched off.
	 */
	private void setGameState() {
		if (levelCursor.getCampaignLevelNumber() > Level.getLastLevelCount()) {
			color.setStyle(gameOver);
			setOnTouchListener(null);
		} else {
			color.setStyle(runningGame);
			setOnTouchListener(this);
		}
	}
	
	/**
	 * When incrementCampaignLevel succeeds, the cursor jumps to the last row. The target is
	 * rebuilt from that level and the play board is emptied at its size. On false the caller shows
	 * game over.
	 */
	private boolean startNextLevel() {
		Log.v(TAG, "next Level");
		if (levelCursor.incrementCampaignLevel()) {
			levelCursor.moveToLast();
			Level level = levelCursor.getRowItem();
			proofArray = GameArray.recycleThisArray(proofArray, level);
			thisGameArray = GameArray.recycleThisArray(thisGameArray, level.getLevelSize());
			initGameArray();
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final Real newX = Real.valueOf(event.getX());
		final Real newY = Real.valueOf(event.getY());
		
		final int action = event.getAction();
		boolean result = true;
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:{
			Log.v(TAG, "event down");
			xCursor = newX;
			yCursor = newY;
			yRoll = false;
			xRoll = false;
			stepUpFlag = false;
			stepDownFlag = false;
			motionCount = 0;
			break;}
		case MotionEvent.ACTION_MOVE:{
			result = onActionMoveEvent(newX, newY);
			break;}
		case MotionEvent.ACTION_UP: {
			result = onActionUpEvent(newX, newY);}
		}
		draw();
		lastX = newX;
		lastY = newY;
		
		return result;
	}
	
	/**
	 * The first four moves are only counted. On the fifth, motionCount is 4, which exceeds 3, so
	 * the total displacement from the down point times 4 picks the gesture. Example: down at
	 * (500,400) and fifth move at (440,410) gives x -240 and y 40; x is larger in size and
	 * negative, so it is a horizontal roll. A vertical scroll is chosen otherwise. After that, the
	 * movement comes from the previous event only.
	 */
	private boolean onActionMoveEvent(Real newX, Real newY) {
		Log.v(TAG, "event move");
		Real movementX = null, movementY = null;
		boolean result = true;
		if (xRoll || yRoll) {
			movementX = newX.subtract(lastX).multiply(scrollSpeed);
			movementY = newY.subtract(lastY).multiply(scrollSpeed);
		} else {
			if (motionCount > NUMBER_OF_LISTENER_SPLIT_CALLS) {
				movementX = newX.subtract(xCursor).multiply(scrollSpeed);
				movementY = newY.subtract(yCursor).multiply(scrollSpeed);
				
				final boolean ifXRollDirectAbsBigger = movementX.getAbs().greaterThan(movementY.getAbs());
				final boolean ifXRollDirectLeft = movementX.isNegative();
				
				if (ifXRollDirectAbsBigger && ifXRollDirectLeft) {
					xRoll = true;
				} else {
					yRoll = initScrollEvent(movementY);
				}
				
				result = yRoll || xRoll;
			}
			else motionCount++;
		}
		// Rolling right of the resting offset cancels the roll. Once offsetRectX + offsetX is
		// negative, the board is cleared: a campaign row that is not the last is reset to that
		// row's level code, and anything else is emptied.
		if (xRoll) {
			thisGameArray.moveOffsetOnX(movementX);
			final Real offsetX = offsetMainArray.getCartesianX();
			final Real offsetRectX = thisGameArray.getOffset().getCartesianX();
			if (offsetRectX.greaterThan(offsetX)) {
				xRoll = false;
				result = false;
			} else {
				if (offsetRectX.addition(offsetX).isNegative()) {
					if (!freePaintMod && !levelCursor.isLast()) {
						thisGameArray.setStateField(levelCursor.getRowItem().getLevelCode());
					} else {
						thisGameArray.resetArray();			
					}
				}
			}
		}
		if (yRoll) {
			thisGameArray.moveOffsetOnY(movementY);
			if(scrollArray != null) {
				scrollArray.moveOffsetOnY(movementY);
			}
			result = onScroll();
			yRoll = result;
		}
		
		// A gesture that ends here snaps the board back to its resting offset.
		if (!result) thisGameArray.setOffset(offsetMainArray);
		return result;
	}
	
	private boolean onActionUpEvent(Real newX, Real newY) {
		Log.v(TAG, "event up");
		// A tap means the finger came up at the down point or fewer than 3 moves were counted. In
		// a campaign, a played board that equals the target starts the level-advance thread.
		if ((newX.equals(xCursor) && newY.equals(yCursor)) || motionCount < NUMBER_OF_LISTENER_SPLIT_CALLS) {
			thisGameArray.playOnField(newX, newY);
			if (!freePaintMod && !thisGameArray.isUnPlay() && thisGameArray.equals(proofArray)) {
				thread = new Thread(new DrawSurfaceOnNextLevel());
				thread.start();
			}
				
		}
		// After a scroll, the boards swap and the cursor follows only if the main board ended
		// beyond the screen edge in the prepared direction. The scroll board is then shifted one
		// view width along x.
		if (yRoll) {
			final Real offsetRectY = thisGameArray.getOffset().getCartesianY();
			final boolean stepDown = stepDownFlag && offsetRectY.isNegative();
			final boolean stepUp = stepUpFlag && offsetRectY.greaterThan(ySize);
			if (stepDown || stepUp) {
				GameArray tempArray;
				tempArray = thisGameArray;
				thisGameArray = scrollArray;
				scrollArray = tempArray;
				if (stepDownFlag) {
					levelCursor.moveToPrevious();
				} else {
					levelCursor.moveToNext();
				}
			}
			scrollArray.moveOffsetOnX(xSize);
		}
		
		thisGameArray.setOffset(offsetMainArray);
		// false ends every gesture.
		return false;
	}
	
	
	/**
	 * Free painting has no level list, and an already prepared neighbour is kept. A finger moving
	 * up brings in the previous row from below; a finger moving down brings in the next row from
	 * above.
	 */
	private boolean initScrollEvent(Real movementY) {
		if (freePaintMod || stepUpFlag || stepDownFlag) return false;
		if (movementY.isNegative()) {
			return initScrollArrayDown();
		} else {
			return initScrollArrayUp();	
		}
	}
	
	/**
	 * Not possible at the first row. Leaving the last row first saves the unfinished board as the
	 * stored level so it survives the scroll. The previous row is loaded one screen height below
	 * the main board, and the cursor then steps back to its own row, so the real move happens only
	 * when the boards swap.
	 */
	private boolean initScrollArrayDown() {
		if (!levelCursor.isFirst()) {
			if (levelCursor.isLast()) {
				Level levelTemp = new Level(levelCursor.getCurrentLevelNumber(), thisGameArray);
				levelCursor.setStoredLevel(levelTemp);
			}
			levelCursor.moveToPrevious();
			final Level level = levelCursor.getRowItem();
			scrollArray = GameArray.recycleThisArray(scrollArray, level);
			scrollArray.initGameSize(xSize, ySize);
			scrollArray.setOffset(thisGameArray.getOffset());
			scrollArray.moveOffsetOnY(ySize);
			levelCursor.moveToNext();
			stepDownFlag = true;
		} else {
			stepDownFlag = false;
		}
		stepUpFlag = false;
		return stepDownFlag;
	}
	
	/**
	 * Peeks at the next row. The last row shows the stored board if there is one, otherwise an
	 * empty board of its size; other rows show their level. It is placed one screen height above
	 * the main board. moveToPrevious is called in both branches to undo the peek.
	 */
	private boolean initScrollArrayUp() {
		final Real scrollOffsetY = ySize.getInverseOfAddition();
		if (levelCursor.moveToNext()) {
			
			final Level level = levelCursor.getRowItem();
			
			if (levelCursor.isLast()) {
				if (levelCursor.hasStoredLevel()) {
					final Level storedLevel = levelCursor.getStoredLevel();
					scrollArray = GameArray.recycleThisArray(scrollArray, storedLevel);
				} else {
					scrollArray = GameArray.recycleThisArray(scrollArray, level.getLevelSize());
				}
			} else {
				scrollArray = GameArray.recycleThisArray(scrollArray, level);
			}
			
			scrollArray.initGameSize(xSize, ySize);
			scrollArray.setOffset(thisGameArray.getOffset());
			scrollArray.moveOffsetOnY(scrollOffsetY);
			stepUpFlag = true;
		} else {
			stepUpFlag = false;
		}
		stepDownFlag = false;	
		levelCursor.moveToPrevious();
		return stepUpFlag;
	}
	
	/**
	 * Called after each vertical move. Example: with ySize 1920 and resting y 960, an upward
	 * scroll swaps boards once the main board's y exceeds 2880, advances the cursor, and prepares
	 * the next row. Moving back above 960 prepares the previous row instead. The down case mirrors
	 * this. It returns false only when no further row exists, which ends the scroll and snaps
	 * back.
	 */
	private boolean onScroll() {
		final Real backGroundOffsetY =
			offsetMainArray.getCartesianY();
		final Real gameOffsetY =
			thisGameArray.getOffset().getCartesianY();
		
		/** if step up */
		if (stepUpFlag) {
			/** if step up out of bottom of screen*/
			if (gameOffsetY.greaterThan(backGroundOffsetY.addition(ySize)) && scrollArray != null) {
				GameArray tempArray;
				tempArray = thisGameArray;
				thisGameArray = scrollArray;
				scrollArray = tempArray;
				levelCursor.moveToNext();
				return initScrollArrayUp();
			/** if step down */
			} else if (gameOffsetY.lessThan(backGroundOffsetY)) {
				return initScrollArrayDown();
			}
		/** if step down */
		} else if (stepDownFlag) {
			/** if step down out of upper of screen */
			if (gameOffsetY.lessThan(backGroundOffsetY.subtract(ySize)) && scrollArray != null) {
				GameArray tempArray;
				tempArray = thisGameArray;
				thisGameArray = scrollArray;
				scrollArray = tempArray;
				levelCursor.moveToPrevious();
				return initScrollArrayDown();
			/** if step up */
			} else if(gameOffsetY.greaterThan(backGroundOffsetY)) {
				return initScrollArrayUp();
			}
		}
		return true;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// initGameArray needs these sizes, so a board created before the first layout is laid out
		// here.
		xSize = Real.valueOf(w);
		ySize = Real.valueOf(h);
		
		initGameArray();
	}
	
	/**
	 * Fails while the board or the size is missing. The offset returned for the main board becomes
	 * the resting position used for snapping and the game-over text, and the scroll board is
	 * parked one screen height above.
	 */
	private boolean initGameArray() {
		boolean result = true;
		
		if (thisGameArray == null || xSize == null || ySize == null) {
			result = false;
		} else {
			offsetMainArray = thisGameArray.initGameSize(xSize, ySize);
			
			initProofCoordinate();
			
			if (scrollArray != null) {
				scrollArray.initGameSize(xSize, ySize);
				scrollArray.moveOffsetOnY(ySize.getInverseOfAddition());
			}
		}
		return  result;
	}
	
	/**
	 * Places the target board at one third of the main scale, in the top right corner, with a
	 * field size of at least 3. Example: size 5 needs 11 units; at main scale 30 the scale is 10,
	 * so it sits 55 px from the right edge and 55 px down.
	 */
	private boolean initProofCoordinate () {
		if (proofArray != null) {
			final int arraySize = thisGameArray.getFieldSize();
			final int coordinateSize = arraySize < 3 ? 3 : arraySize;
			final Real useSpaceX = Real.valueOf(2*coordinateSize + 1);
			
			final Scalar scale = thisGameArray.getScale().division(Real.valueOf(3.0));
			
			final Real offSetXY = useSpaceX.division(Real.TWO).multiply(scale);
			final Real xLeft = xSize.subtract(offSetXY);
			final Real yUp   = offSetXY;
			proofArray.setOffset(xLeft, yUp);
			proofArray.setScale(scale);
			return true;
		}
		return false;
	}
	
	/**
	 * Only the paints, colours and cursor are set up here. The board comes from reStartCampaign,
	 * onRestoreInstanceState or startFreePaint.
	 */
	public GameSurface(Context context, AttributeSet set) {
		super(context, set);
		
		setOnTouchListener(this);
		
		color = new GameColors();
		color.setStyle(runningGame);
		
		descriptPaint = new TextPaint();
		descriptPaint.setStrokeWidth(1);
		descriptPaint.setColor(color.getDescriptionColor());
		descriptPaint.setAntiAlias(true);
		descriptPaint.setTextAlign(Paint.Align.LEFT);
		descriptPaint.setTextSize(50);
		
		gamePaint = new Paint();
		gamePaint.setStrokeWidth(3);
		gamePaint.setColor(color.getHexagonColor());
		gamePaint.setAntiAlias(true);
		gamePaint.setTextAlign(Paint.Align.LEFT);
		gamePaint.setTextSize(50);
		
		freePaintMod = false;
		levelCursor = new LevelCursor();
	}
	
	public GameSurface(Context context) {
		this(context, null);
	}
	
	/**
	 * Reads the keys written by onSaveInstanceState. A storage size of -1 means there is no stored
	 * board. Because this leaves thisGameArray set, onGameResume will not restart the campaign.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			freePaintMod = savedInstanceState.getBoolean(BUNDLE_KEY_GAME_MOD);
			
			final int campaignLevelNumber =
				savedInstanceState.getInt(BUNDLE_KEY_CAMPAIGN_LEVEL);
			final int cursorLevelPosition =
				savedInstanceState.getInt(BUNDLE_KEY_CURSOR_LEVEL);
			levelCursor.setCampaignLevelNumber(campaignLevelNumber);
			levelCursor.moveToPosition(cursorLevelPosition);
			
			final int storageLevelSize = savedInstanceState.getInt(BUNDLE_KEY_STORAGE_SIZE);
			final long [] storageLevelCode = savedInstanceState.getLongArray(BUNDLE_KEY_STORAGE_STATE);
			
			if (storageLevelSize > -1) {
				final Level storageLevel = new Level(-1, storageLevelSize, storageLevelCode);
				levelCursor.setStoredLevel(storageLevel);
			}
			
			final int gameSize = savedInstanceState.getInt(BUNDLE_KEY_GAME_FIELD_SIZE);
			final long[] gameCode = savedInstanceState.getLongArray(BUNDLE_KEY_GAME_FIELD_STATE);
			thisGameArray = GameArray.recycleThisArray(thisGameArray, gameSize, gameCode);
			
			if (!freePaintMod) {
				proofArray = GameArray.recycleThisArray(proofArray, levelCursor.getCampaignLevel());
				setGameState();
			}
		}
		
	}
	
	/** hands the statistic over to this surface and starts drawing */
	public void onGameResume(@NonNull IntegerItems stats) {
			// The timers continue from the stored totals, and the campaign timer runs only outside
			// free paint mode. Assigning thread also stops the polling loop of any earlier start
			// thread.
			storageMemory = stats;
			playTimer     = new Timer(stats.getInteger(StaticMemory.COLUMN_INDEX_OF_TIME_ALL), true);
			campaignTimer = new Timer(stats.getInteger(StaticMemory.COLUMN_INDEX_OF_TIME_CAMPAIGN), !freePaintMod);
			if (thisGameArray == null) reStartCampaign((int) storageMemory.getInteger(StaticMemory.COLUMN_INDEX_CURRENT_LEVEL),(int) storageMemory.getInteger(StaticMemory.COLUMN_INDEX_OF_CAMPAIGN_LEVEL));
				
			Log.v(TAG, "game resume");
			
			thread = new Thread(new DrawSurfaceOnStart());
			thread.start();
	}
	
	/** hands back the refreshed statistic */
	public IntegerItems onGamePause() {
		// Clearing thread ends the DrawSurfaceOnStart polling loop.
		thread = null;
		reFlashStatistic(false);
		return storageMemory;
	}
	
	/**
	 * Writes storage size -1 when there is no stored unfinished board, which
	 * onRestoreInstanceState checks.
	 */
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(BUNDLE_KEY_GAME_MOD, freePaintMod);
		
		outState.putInt(BUNDLE_KEY_CURSOR_LEVEL, levelCursor.getCurrentLevelNumber());
		outState.putInt(BUNDLE_KEY_CAMPAIGN_LEVEL, levelCursor.getCampaignLevelNumber());
		
		outState.putInt(BUNDLE_KEY_GAME_FIELD_SIZE, thisGameArray.getFieldSize());
		outState.putLongArray(BUNDLE_KEY_GAME_FIELD_STATE, thisGameArray.getStateField());
		
		if (levelCursor.hasStoredLevel()) {
			final Level storingLevel = levelCursor.getStoredLevel();
			outState.putInt(BUNDLE_KEY_STORAGE_SIZE, storingLevel.getLevelSize());
			outState.putLongArray(BUNDLE_KEY_STORAGE_STATE, storingLevel.getLevelCode());
		} else {
			outState.putInt(BUNDLE_KEY_STORAGE_SIZE, -1);
		}
	}
	
	/**
	 * Creates a new record from the current one; play time is always updated. When reset is false,
	 * campaign time, cursor level and campaign count come from the live state.
	 */
	private void reFlashStatistic (boolean reset) {
		IntegerItem.Factory factory = IntegerItem.getFactory(storageMemory);
		factory.setInteger(playTimer.getTime(), StaticMemory.COLUMN_INDEX_OF_TIME_ALL);
		// True starts a fresh record: first level as cursor and campaign level, and campaign time 0.
		if (reset) {
			final long firstLevelNumber = Level.getFirstLevelCount();
			factory.setInteger(firstLevelNumber  ,  StaticMemory.COLUMN_INDEX_CURRENT_LEVEL);
			factory.setInteger(firstLevelNumber  ,  StaticMemory.COLUMN_INDEX_OF_CAMPAIGN_LEVEL);
			factory.setInteger(0L,                  StaticMemory.COLUMN_INDEX_OF_TIME_CAMPAIGN);
			campaignTimer.reset();
		} else {
			factory.setInteger(campaignTimer.getTime(),     StaticMemory.COLUMN_INDEX_OF_TIME_CAMPAIGN);
			factory.setInteger(levelCursor.getCurrentLevelNumber(), StaticMemory.COLUMN_INDEX_CURRENT_LEVEL);
			factory.setInteger(levelCursor.getCampaignLevelNumber(),StaticMemory.COLUMN_INDEX_OF_CAMPAIGN_LEVEL);
		}
		storageMemory = factory.createItem();
	}
	
	/**
	 * Target board; null in free paint mode.
	 */
	private GameArray proofArray;
	private GameArray thisGameArray;
	/**
	 * Neighbouring level shown during a vertical scroll; after a swap it holds the former main
	 * board.
	 */
	private GameArray scrollArray;
	/**
	 * Resting offset of the main board, returned by initGameSize.
	 */
	Coordinateble<Real> offsetMainArray;
	/**
	 * Tells which neighbour scrollArray holds; the init methods never leave both set.
	 */
	private boolean stepUpFlag;
	private boolean stepDownFlag;
	/**
	 * Gesture chosen by onActionMoveEvent.
	 */
	private boolean xRoll;
	private boolean yRoll;
	boolean freePaintMod;
	/**
	 * Counts moves before a gesture is chosen; also decides whether a release counts as a tap.
	 */
	int motionCount;
	
	/**
	 * Down point of the current gesture.
	 */
	private Real xCursor;
	private Real yCursor;
	/**
	 * Position of the previous event, for incremental movement.
	 */
	private Real lastX;
	private Real lastY;
	
	/**
	 * View size; null until onSizeChanged.
	 */
	private Real xSize;
	private Real ySize;
	
	private IntegerItems storageMemory;
	
	private Timer playTimer;
	private Timer campaignTimer;
	
	/**
	 * Volatile because background threads compare it; only the thread stored here keeps polling.
	 */
	private volatile Thread thread;
	
	private class DrawSurfaceOnStart implements Runnable {
		@Override
		public void run() {
			
			// Polls every 10 ms until the surface can be drawn, or until onGamePause or a later
			// resume hands the thread field on.
			while (thread == Thread.currentThread() && !draw()) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Runs on a background thread: touch is switched off and fineLevel is shown for 400 ms. Then
	 * the next level starts, or, on game over, the campaign timer pauses and touch stays off.
	 */
	private class DrawSurfaceOnNextLevel implements Runnable {

		@Override
		public void run() {
			setOnTouchListener(null);
			color.setStyle(fineLevel);
			draw();
			try {
				Thread.sleep(400);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (startNextLevel()) {
				setOnTouchListener(GameSurface.this);
				color.setStyle(runningGame);
			} else {
				campaignTimer.pause();
				color.setStyle(gameOver);
			}
			draw();
		}
	}
	
	private final Paint gamePaint;
	private final TextPaint descriptPaint;
	private final GameColors color;
	private final LevelCursor levelCursor;
	
	/**
	 * Moves counted before the gesture is classified.
	 */
	private static final int NUMBER_OF_LISTENER_SPLIT_CALLS = 3;
	/**
	 * Factor applied to finger movement on the board.
	 */
	private static final Real scrollSpeed = Real.valueOf(4.0);
	
	private static final String TAG = "GameSurface";
	
	private static final String BUNDLE_KEY_CURSOR_LEVEL     = "hxCURSOR_LEVEL";
	private static final String BUNDLE_KEY_CAMPAIGN_LEVEL   = "hxCAMPAIGN_LEVEL_IN_GAME";
	private static final String BUNDLE_KEY_GAME_MOD         = "hxGAME_MOD";
	private static final String BUNDLE_KEY_GAME_FIELD_SIZE  = "hxGAME_SIZE";
	private static final String BUNDLE_KEY_GAME_FIELD_STATE = "hxGAME_STATE_ARRAY";
	private static final String BUNDLE_KEY_STORAGE_SIZE     = "hxGAME_STATE_STORAGE_SIZE";
	private static final String BUNDLE_KEY_STORAGE_STATE    = "hxGAME_STATE_STORAGE_STATE";
}
