/*
 * Stores objects in a hexagonal field flattened into one array: cell 0 is the centre, and each
 * ring r around it holds 6r cells placed after all inner rings. Cells are addressed by three-axis
 * integer Tuples, which are first reduced to a shortest form with a zero component. getIdOf maps
 * that form to an array index and getTupleOf turns an index back into a Tuple. Vector lookups
 * divide by the current scale and round to the nearest cell.
 */
package de.torlaren.math.trimetric;

import de.torlaren.math.matrixNVector.VectorMatheble;
import de.torlaren.math.numbers.Real;
import de.torlaren.math.numbers.Scalar;

public class TrimetricArray<O>{

    protected final Object[] field;
    protected final int      fieldLength;
    protected final int      elementLength;
    protected       Scalar<?> scale;

    /**
     * spaceLevel is the number of rings around the centre, so 0 gives a single cell and 2 gives
     * 19.
     */
    public TrimetricArray(int spaceLevel, Scalar<?> scale){
        if( spaceLevel < 0 ){
            throw new RuntimeException("illegal length value");
        }
        fieldLength = spaceLevel;
        elementLength = getElementLengthOf(fieldLength);
        // A plain Object array is used because Java cannot create a generic O[] directly, and
        // reads cast back to O.
        field = new Object[elementLength];
        this.scale = scale;
    }

    public TrimetricArray(int spaceLevel){
        this(spaceLevel, Real.ONE);
    }

    public O getElementOf(int id){
        // The cast is unchecked, so no type test happens here; ids outside 0 to elementLength−1
        // throw ArrayIndexOutOfBoundsException.
        return (O) field[id];
    }

    public O getElementOf(int x, int y1, int y2){
        return getElementOf(getIdOf(x, y1, y2));
    }

    public O getElementOf(Tuple coordinate) {
        return getElementOf(getIdOf(coordinate));
    }

    public O getElementByScale(VectorMatheble<Scalar> vector){
        // Example: with scale 2 and vector (3,0,0), 3/2 = 1.5 rounds to 2, and the tuple (2,0,0)
        // maps to id 7, the first cell of ring 2.
        return getElementOf(getIdOf(getTupleOf(scale, vector)));
    }

    public void setElement(O objectToSet, int id){
        field[id] = objectToSet;
    }

    public void setOf(O objectToSet, int x, int y1, int y2){
        setElement(objectToSet, getIdOf(x, y1, y2));
    }

    public void setElementByScale(O objectToSet, VectorMatheble<Scalar> vector){
        setElement(objectToSet, getIdOf(getTupleOf(scale, vector)));
    }

    public void setElement(O objectToSet, Tuple coordinate){
        setElement(objectToSet, getIdOf(coordinate));
    }

    public boolean isInField(int x, int y1, int y2){
        Tuple p = new Tuple(x, y1, y2);
        // The Tuple is slimmed on construction, so its length is its ring number, and the cell is
        // inside when that ring is no farther out than fieldLength.
        return p.getLength() <= fieldLength;
    }

    public boolean isInField(Tuple coordinate){
        return coordinate.getLength() <= fieldLength;
    }

    public Scalar<?> getScale() {
        return scale;
    }

    public void setScale(Scalar<?> scale) {
        this.scale = scale;
    }

    @Override
    public boolean equals(Object obj) {
        if( this == obj ){
            return true;
        }
        if( obj instanceof TrimetricArray ){
            TrimetricArray a = (TrimetricArray) obj;
            if( fieldLength != a.fieldLength ){
                return false;
            } else{
                for( int i = 0; i < elementLength; i++ ){
                    if( !java.util.Objects.equals(field[i], a.field[i]) ){
                        return false;
                    }
                }
                return true;
            }
        }

        return false;
    }

    public int getElementSize(){
        return this.elementLength;
    }

    public int getFieldSize() {
        return this.fieldLength;
    }

    public static int getIdOf(int xCoordinate, int y1Coordinate, int y2Coordinate){
        return getIdOf(new TrimetricArray.Tuple(xCoordinate,y1Coordinate,y2Coordinate));
    }

    public static int getIdOf(Tuple coordinate){
        int length;
        // Only the centre has length 0. Any other cell in ring L comes after the
        // getElementLengthOf(L−1) cells of the inner rings, and the three sub ids give its offset
        // 0 to 6L−1 within the ring.
        if( (length = coordinate.getLength()) == 0 ){
            return 0;
        }
        return getElementLengthOf(length - 1) +
               getSubIdX(coordinate.x, coordinate.y2) +
               getSubIdY1(coordinate.y1) +
               getSubIdY2(coordinate.y2);
    }

    //X(SIDE) IS POSITIV COUNTERCLOCKWISE

    private static int getSubIdX(int coordinateX, int coordinateY2){
        // The sub ids expect a slimmed tuple, and side k of ring r covers offsets k·r to k·r+r−1.
        // Example in ring 3: (−1,0,2) gives 3·1 + 0 + 2·2 = 7, the second cell of side 2, so its
        // id is 19 + 7 = 26.
        int a = Math.abs(coordinateX);
        if( coordinateX < 0 ){
            return a*3;
        }
        // Positive x counts toward side 5 only together with a negative y2; paired with y1 it lies
        // on side 0, whose offset comes from y1 alone.
        if( coordinateX > 0 && coordinateY2 < 0 ){
            return a*6;
        }
        return 0;
    }

    private static int getSubIdY1(int coordinateY1){
        int a = Math.abs(coordinateY1);
        // A positive y1 appears on sides 0 and 1, and a negative one on sides 3 and 4, where the
        // factor 4 lands the offset in the right range.
        if( coordinateY1 < 0 ){
            return a*4;
        }
        return a;
    }

    private static int getSubIdY2(int coordinateY2){
        int a = Math.abs(coordinateY2);
        if( coordinateY2 < 0 ){
            return a*5;
        }
        return a*2;
    }

    protected static Tuple getTupleOf(Scalar<?> scale, VectorMatheble<Scalar> vector){
        // Only a 3×1 column vector is accepted; any other shape throws.
        if(!vector.isDimensionOf(3,1)){
            throw new RuntimeException();
        }
        // Math.round rounds halves upward, so 1.5 becomes 2 and −1.5 becomes −1.
        int a = (int) Math.round(vector.getElement(0,0).division(scale).doubleValue());
        int b = (int) Math.round(vector.getElement(1,0).division(scale).doubleValue());
        int c = (int) Math.round(vector.getElement(2,0).division(scale).doubleValue());
        return new Tuple(a,b,c);
    }

    public static Tuple getTupleOf(int id){
        if( id < 0 ){
            throw new IndexOutOfBoundsException();
        }
        int a, b, c;
        if( id > 0 ){
            // The radius comes from solving 3r² − 3r + 1 = id, the first id of ring r, and
            // rounding down. Id 7 gives √(0.25 + 2) + 0.5 = 2, while id 6 gives about 1.88 and so
            // ring 1.
            int r = (int) (Math.sqrt(0.25 - (1d-id)/3d)+0.5);
            // rotationPart is the offset within the ring. Dividing it by r gives the side, and the
            // remainder c is the step along that side.
            int rotationPart = id - getElementLengthOf(r - 1);
            int ringSideId = rotationPart / r;
            c = rotationPart - ringSideId * r;
            // Each case places the point c steps along side k, and the Tuple constructor then
            // slims it. For id 8, ring 2, side 0 and c = 1 give (2,0,1), which slims to (1,1,0),
            // and getIdOf maps that back to 7 + 1 = 8.
            switch( ringSideId ){
                case 0:
                    a = r;
                    b = 0;
                    break;
                case 1:
                    a = - c;
                    b = r;
                    c = 0;
                    break;
                case 2:
                    a = 0;
                    b = - c;
                    c = r;
                    break;
                case 3:
                    a = - r;
                    b = 0;
                    c = - c;
                    break;
                case 4:
                    a = c;
                    b = - r;
                    c = 0;
                    break;
                case 5:
                    a = 0;
                    b = c;
                    c = - r;
                    break;
                default:
                    throw new RuntimeException("Fatal error in getTupleOf");
            }

        } else{
            a = b = c = 0;
        }

        return new Tuple(a, b, c);

    }

    public static int getElementLengthOf(int elementsFromMiddle){
        // Gives the cell count of a hexagon of radius n as 3n² + 3n + 1, that is 1, 7, 19 and 37
        // for n = 0 to 3.
        return elementsFromMiddle * (elementsFromMiddle * 3) + elementsFromMiddle * 3 + 1;
    }

    /**
     * Integer cell address on three axes, slimmed on construction. Slimming uses the identity that
     * the y1 axis is the x axis plus the y2 axis, as in TrimetricCoordinate's Cartesian mapping.
     */
    public static class Tuple implements de.torlaren.math.arithmetic.Tuple<Integer>{

        private int x;
        private int y1;
        private int y2;

        public Tuple(int x, int y1, int y2){
            this.x = x;
            this.y1 = y1;
            this.y2 = y2;
            slim();
        }

        @Override
        public Integer getElement(int id) throws IndexOutOfBoundsException {
            switch( id ){
                case 0:
                    return x;
                case 1:
                    return y1;
                case 2:
                    return y2;
                default:
                    throw new IndexOutOfBoundsException();
            }
        }

        /**
         * Each candidate drops one axis through that identity, and the form with the smallest
         * absolute sum wins, with ties going first to zero x and then to zero y1. Example: (1,0,1)
         * has candidates (0,1,0), (1,0,1) and (0,1,0), so it becomes (0,1,0).
         */
        private void slim(){
            int m1Y1, m1Y2;
            int m2X, m2Y2;
            int m3X, m3Y1;
            int l1, l2, l3;
            m1Y1  = y1 + x;
            m1Y2  = y2 - x;
            l1 = getLength(m1Y1, m1Y2);
            m2X  = x + y1;
            m2Y2 = y2 + y1;
            l2 = getLength(m2X, m2Y2);
            m3X   = x - y2;
            m3Y1  = y1 + y2;
            l3 = getLength(m3X, m3Y1);
            if( l1 <= l2 && l1 <= l3 ){
                x  = 0;
                y1 = m1Y1;
                y2 = m1Y2;
            } else if( l2 <= l1 && l2 <= l3 ){
                x  = m2X;
                y1 = 0;
                y2 = m2Y2;
            } else{
                x  = m3X;
                y1 = m3Y1;
                y2 = 0;
            }
        }

        public int getLength(){
            // After slimming, this equals the ring number of the cell.
            return Math.abs(x) + Math.abs(y1) + Math.abs(y2);
        }

        private int getLength(int x, int y1) {
            return Math.abs(x) + Math.abs(y1);
        }

        @Override
        public int getIndexNumber() {
            return 3;
        }
    }

}
