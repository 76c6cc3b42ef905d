/*
 * Keeps the fill state of a hexagon grid and turns screen taps into moves. A tap is shifted by the
 * offset into grid-local coordinates and mapped to a cell tuple; if that cell is filled, it and
 * its in-field neighbours flip. The outline, the filled cells and the empty cells are cached as
 * three Paths in local coordinates. They are rebuilt lazily after moves, scale or state changes
 * clear the validity flags, and are handed out as offset copies. States load from and save to
 * packed long bit arrays, and the static recycle methods reuse an array when the size matches.
 */
package de.torlaren.hexapaint.game;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import de.torlaren.hexapaint.database.Level;
import de.torlaren.math.coordinate.Cartesian;
import de.torlaren.math.coordinate.Cartesian3D;
import de.torlaren.math.coordinate.Coordinateble;
import de.torlaren.math.numbers.Real;
import de.torlaren.math.numbers.Scalar;
import de.torlaren.math.trimetric.Hexagon;
import de.torlaren.math.trimetric.TrimetricArray;
import de.torlaren.math.trimetric.TrimetricCoordinate;

public class GameArray extends TrimetricArray<FillState> {
	/**
	 * Each hexagon is drawn at 0.47 times the grid scale.
	 */
	private static final Real innerScale = Real.valueOf(0.47);
	private static final String TAG = GameArray.class.getSimpleName();
	/**
	 * Screen position of the grid origin, changed in place with z kept at zero.
	 */
	private final Cartesian<Real> offset;
	private Hexagon hexagon;
	private Path fillPath, arrayPath, invertPath;
	/**
	 * unPlay stays true until the first successful move after creation or reset; the two valid
	 * flags tell whether the cached paths match the current state and scale.
	 */
	private boolean unPlay, fillPathValid, arrayPathValid;

	private GameArray(int fieldLength, long[] stateField, Scalar<?> scale) {
		super(fieldLength, scale);
		Log.v(TAG, "create new array");

		// Runs before the paths exist and only sets the flags, which the lines below overwrite; a
		// null stateField gives the start pattern.
		setStateField(stateField);
		hexagon = new Hexagon(innerScale.multiply(scale));
		offset = new Cartesian3D<Real>(Real.ZERO, Real.ZERO, Real.ZERO);
		fillPath = new Path();
		arrayPath = new Path();
		invertPath = new Path();
		unPlay = true;
		arrayPathValid = false;
		fillPathValid = false;
	}

	private GameArray(Level level) {
		this(level.getLevelSize(), level.getLevelCode(), Real.ONE);
	}

	private GameArray(int arraySize, long[] stateField) {
		this(arraySize, stateField, Real.ONE);
	}

	/**
	 * Same size reuses the object and loads the new code; a different size builds a fresh array
	 * that keeps the old scale and offset.
	 */
	public static GameArray recycleThisArray(@Nullable GameArray oldObject, @NonNull Level newLevel) {
		if (oldObject == null) {
			oldObject = new GameArray(newLevel);
		} else if (oldObject.fieldLength == newLevel.getLevelSize()) {
			oldObject.setStateField(newLevel.getLevelCode());
		} else {
			GameArray returnThis = new GameArray(newLevel.getLevelSize(), newLevel.getLevelCode(), oldObject.scale);
			returnThis.setOffset(oldObject.offset);
			oldObject = returnThis;
		}
		return oldObject;
	}

	public static GameArray recycleThisArray(@Nullable GameArray oldObject, int arraySize) {
		return recycleThisArray(oldObject, arraySize, null);
	}

	/**
	 * Unlike the Level variant, a new array here starts at scale one with a zero offset, and the
	 * old scale and offset are not carried over. For a kept array, null code resets it to the
	 * start pattern.
	 */
	public static GameArray recycleThisArray(@Nullable GameArray oldArray, int arraySize, @Nullable long[] levelCode) {
		if (oldArray == null) {
			oldArray = new GameArray(arraySize, levelCode);
		} else if (oldArray.fieldLength != arraySize) {
			oldArray = new GameArray(arraySize, levelCode);
		} else if (levelCode == null) {
			oldArray.resetArray();
		} else {
			oldArray.setStateField(levelCode);
		}
		return oldArray;
	}

	public Coordinateble<Real> initGameSize(@NonNull Real graphicWidth, @NonNull Real graphicHeight) {
		Log.v(TAG, "inite game size");
		int arraySize = getFieldSize();
		// Sizes under 3 are laid out as 3, capping the scale at one seventh of the shorter side.
		if (arraySize < 3) arraySize = 3;
		Real innerFieldRealSize = Real.valueOf(arraySize * 2 + 1);
		Real graphicScanPoint1, graphicScanPoint2;

		graphicScanPoint1 = graphicWidth.division(Real.TWO);

		Real newScale;

		// Scale divides the shorter side by 2n+1, and the offset is the centre; for 700 by 1000
		// and size 3, scale is 100 and the offset is (350, 500).
		if (graphicWidth.lessThan(graphicHeight)) {
			newScale = graphicWidth.division(innerFieldRealSize);
			graphicScanPoint2 = graphicHeight.division(Real.TWO);
		} else {
			newScale = graphicHeight.division(innerFieldRealSize);
			graphicScanPoint2 = graphicHeight.division(Real.TWO);
		}
		setScale(newScale);
		setOffset(graphicScanPoint1, graphicScanPoint2);
		fillPathValid = false;
		arrayPathValid = false;
		// Returns a copy, while getOffset returns the live field.
		return new Cartesian3D<Real>(offset);
	}

	public void setOffset(@NonNull Real anchorX, @NonNull Real anchorY) {
		Log.v(TAG, "set offset");
		offset.setOn(anchorX, anchorY, Real.ZERO);
	}

	public void setOffset(Coordinateble<Real> coordinateble) {
		offset.setOn(coordinateble);
	}

	public Coordinateble<Real> getOffset() {
		return offset;
	}

	public void moveOffsetOnX(Real on_x) {
		Log.v(TAG, "move on X");
		offset.moveOnX(on_x);
	}

	public void moveOffsetOnY(Real on_y) {
		Log.v(TAG, "move on Y");
		offset.moveOnY(on_y);
	}

	public boolean playOnField(@NonNull Real graphicX, @NonNull Real graphicY) {
		return playOnField(new Cartesian3D<Real>(graphicX, graphicY, Real.ZERO));
	}

	public boolean playOnField(Cartesian<Real> graphicCoordinateble) {
		Log.v(TAG, "play on field");
		// Subtracting the offset makes the tap relative to the grid origin before the cell lookup.
		Cartesian hexagonLocalCoordinateble = graphicCoordinateble.subtract(offset);
		TrimetricCoordinate myCoordinate = new TrimetricCoordinate<Real>(hexagonLocalCoordinateble);
		TrimetricArray.Tuple tuple = getTupleOf(scale, myCoordinate);

		if (isInField(tuple)) {
			FillState fillState = getElementOf(tuple);
			// Only a filled cell in the field counts as a move; a tap on an empty cell or outside
			// returns false and changes nothing.
			if (fillState.isFill()) {
				int x = tuple.getElement(0);
				int y = tuple.getElement(1);
				int z = tuple.getElement(2);
				// a filled hexagon toggles itself and its six neighbours
				toggle(tuple);
				// Each neighbour differs by one on a single axis; toggle skips those off the
				// field.
				toggle(x + 1, y, z);
				toggle(x, y + 1, z);
				toggle(x, y, z + 1);
				toggle(x - 1, y, z);
				toggle(x, y - 1, z);
				toggle(x, y, z - 1);
				unPlay = false;
				return true;
			}
		}
		return false;
	}

	private void toggle(int tupleX, int tupleY, int tupleZ) {
		toggle(new Tuple(tupleX, tupleY, tupleZ));
	}

	private void toggle(TrimetricArray.Tuple tuple) {
		// Only the fill paths go stale; the outline depends on size and scale alone.
		if (isInField(tuple)) {
			Log.v(TAG, "toggel state");
			FillState fillState = getElementOf(tuple);
			fillState.toggleFillState();
			fillPathValid = false;
		}
	}

	public Path getArrayPath() {
		Log.v(TAG, "getArrayPath");
		setArrayPath();
		// The cache stays in local coordinates and only the copy is shifted, so moving the offset
		// never forces a rebuild.
		Path viewPath = new Path(arrayPath);
		viewPath.offset(offset.getCartesianX().floatValue(), offset.getCartesianY().floatValue());
		return viewPath;
	}

	private void setArrayPath() {
		if (!arrayPathValid) {
			Log.v(TAG, "set array path");
			arrayPath.rewind();
			Path addingHexagonPath = hexagon.getPath();
			for (int i = 0; i < elementLength; i++) {
				TrimetricArray.Tuple tuple = getTupleOf(i);
				TrimetricCoordinate<Real> trimetricCoordinate
						= TrimetricCoordinate.valueOf(scale, tuple);
				arrayPath.addPath(addingHexagonPath, trimetricCoordinate.getCartesianX().floatValue()
						, trimetricCoordinate.getCartesianY().floatValue());
			}
			arrayPathValid = true;
		}
	}

	public Path getFillPath() {
		Log.v(TAG, "getFill path");
		setFillPath();
		Path viewPath = new Path(fillPath);
		viewPath.offset(offset.getCartesianX().floatValue(), offset.getCartesianY().floatValue());
		return viewPath;
	}

	public Path getInvertPath() {
		Log.v(TAG, "get invert Path");
		// Shares the fill path's cache, which builds the filled and empty sets in one pass.
		setFillPath();
		Path viewPath = new Path(invertPath);
		viewPath.offset(offset.getCartesianX().floatValue(), offset.getCartesianY().floatValue());
		return viewPath;
	}

	private void setFillPath() {
		if (!fillPathValid) {
			Log.v(TAG, "set fill and invert Path");
			fillPath.rewind();
			invertPath.rewind();
			Path addingHexagonPath = hexagon.getPath();
			for (int i = 0; i < elementLength; i++) {
				TrimetricArray.Tuple tuple = getTupleOf(i);
				TrimetricCoordinate<Real> trimetricCoordinate
						= TrimetricCoordinate.valueOf(scale, tuple);

				FillState element = getElementOf(i);
				if (element.isFill())
					fillPath.addPath(addingHexagonPath, trimetricCoordinate.getCartesianX().floatValue()
							, trimetricCoordinate.getCartesianY().floatValue());
				else
					invertPath.addPath(addingHexagonPath, trimetricCoordinate.getCartesianX().floatValue()
							, trimetricCoordinate.getCartesianY().floatValue());
			}
			fillPathValid = true;
		}
	}

	public void drawGameArray(@NonNull Canvas canvas, @NonNull Paint paint) {
		paint.setStyle(Paint.Style.FILL);
		// Filled cells are painted solid and empty cells outlined with the same paint, whose style
		// is left as STROKE afterwards.
		canvas.drawPath(getFillPath(), paint);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(getInvertPath(), paint);
	}

	public void resetArray() {
		Log.v(TAG, "reset array");
		// Same start pattern as setStateField(null), but it updates existing elements in place and
		// also resets unPlay.
		getElementOf(0).setFillState(true);
		for (int i = 1; i < elementLength; i++)
			getElementOf(i).setFillState(false);
		fillPathValid = false;
		unPlay = true;
	}

	public boolean isUnPlay() {
		return unPlay;
	}

	public long[] getStateField() {
		Log.v(TAG, "get StateField");
		// Length is elementLength divided by 64, rounded up: 37 elements need one long, 130 need
		// three.
		int arrayLength = elementLength >>> 6;
		int control = elementLength & 63;
		if (control != 0) arrayLength++;
		long[] returnArray = new long[arrayLength];

		// one bit per element, 64 elements per long
		for (int i = 0; i < elementLength; i++) {
			long pattern = getElementOf(i).integerValue();
			// Element i goes to bit i % 64 of long i / 64; the shift is on a long, so bit 63 is
			// reachable.
			pattern <<= i % 64;
			returnArray[i / 64] |= pattern;
		}
		return returnArray;
	}

	public void setStateField(@Nullable long[] newState) {
		if (newState != null) {
			Log.v(TAG, "set StateField");
			int needLength = elementLength >>> 6;
			int control = elementLength & 63;
			if (control != 0) needLength++;
			// A shorter array cannot cover every element and is rejected before anything changes.
			if (newState.length < needLength) throw new ArrayStoreException();

			for (int i = 0; i < elementLength; i++) {
				// The wanted bit lands lowest and FillState reads it as odd or even; for bit 63
				// the sign-extended result is -1, which still counts as odd.
				long get = newState[i / 64] >> (i % 64);
				FillState element = (FillState) field[i];
				if (element != null) getElementOf(i).setFillState(get);
				else setElement(new FillState(get), i);
			}
			fillPathValid = false;
			arrayPathValid = false;
		} else {
			// Null gives the start pattern, with only element 0 filled; unPlay is left as it was.
			setElement(new FillState(true), 0);
			for (int i = 1; i < elementLength; i++) setElement(new FillState(false), i);
			fillPathValid = false;
		}
	}

	@Override
	public void setScale(Scalar<?> scale) {
		super.setScale(scale);
		Log.v(TAG, "set scale");
		// The hexagon shape depends on scale, so it and both cached paths are rebuilt.
		hexagon = new Hexagon(innerScale.multiply(scale));
		fillPathValid = false;
		arrayPathValid = false;
	}

	@Override
	public String toString() {
		long[] statusField = getStateField();
		String returnString = "";
		for (int i = 0; i < statusField.length; i++)
			returnString = String.format("%s0x%016X \n", returnString, statusField[i]);
		return returnString;
	}
}
