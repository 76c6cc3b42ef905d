/*
 * Represents a point in the plane by three scalar components along axes at 0°, 60° and 120°.
 * Because the y1 axis equals the x axis plus the y2 axis, many triples describe the same point.
 * Constructors, setters and the movOn methods call slim, which rewrites the triple into its
 * shortest equivalent form with one neutral component; scale does not. Addition and subtraction
 * work component-wise and re-slim through the constructor. Conversions run to Cartesian through
 * the fixed constants, and valueOf builds points from TrimetricArray tuples.
 */
package de.torlaren.math.trimetric;

import de.torlaren.math.arithmetic.Algebra;
import de.torlaren.math.arithmetic.FullAddition;
import de.torlaren.math.arithmetic.Setable;
import de.torlaren.math.arithmetic.Tuple;
import de.torlaren.math.coordinate.Cartesian;
import de.torlaren.math.coordinate.Cartesian3D;
import de.torlaren.math.coordinate.Coordinateble;
import de.torlaren.math.matrixNVector.MatrixMatheble;
import de.torlaren.math.numbers.Real;
import de.torlaren.math.numbers.Scalar;

public class TrimetricCoordinate<S extends Scalar> implements Coordinateble<S>,
        Setable<Tuple<S>>,
        Tuple<S>,
        FullAddition<TrimetricCoordinate<S>, TrimetricCoordinate<S>> {

    public static final int TUPLE_X  = 0;
    public static final int TUPLE_Y1 = 1;
    public static final int TUPLE_Y2 = 2;

    public static final int ROW_DIM = 3;
    public static final int COL_DIM = 1;

    /**
     * half holds 0.5, sqrt3inverse is 1/√3 and sqrt3half is √3/2.
     */
    protected static final Real half       = Real.valueOf(0.5);
    protected static final Real sqrt3inverse= Real.sqrt(3.0).getInverseOfMultiplication();
    protected static final Real sqrt3half  = Real.sqrt(3.0).multiply(half);

    /**
     * After slimming, one of these holds the additive neutral, so a component read back after a
     * setter can differ from the value that was set.
     */
    protected S x, y1, y2;

    public TrimetricCoordinate(S x, S y1, S y2){
        this.x = x;
        this.y1 = y1;
        this.y2 = y2;
        slim();
    }

    public TrimetricCoordinate(MatrixMatheble<S> vector){
        if(!vector.isDimensionOf(ROW_DIM,COL_DIM)){
            throw new RuntimeException();
        }
        this.x = vector.getElement(0,0);
        this.y1 = vector.getElement(1,0);
        this.y2 = vector.getElement(2,0);
        slim();
    }

    public TrimetricCoordinate(S cartX,S cartY){
        // With y1 = y2 = cartY/√3, the x parts cancel (+s/2 − s/2) and the y parts add up to s·√3
        // = cartY, so cartX goes straight into x. Example: (0, √3) gives (0,1,1).
        Scalar s = cartY.multiply(sqrt3inverse);
        this.x = cartX;
        this.y1 = (S) s;
        this.y2 = (S) s;
        slim();
    }

    public TrimetricCoordinate(Coordinateble<S> cartesian){
        this(cartesian.getCartesianX(),cartesian.getCartesianY());
    }

    public S getX() {
        return x;
    }

    public S getY1() {
        return y1;
    }

    public S getY2() {
        return y2;
    }

    public void setX(S x) {
        // Example: setX(1) on (0,0,1) gives (1,0,1), which slims to (0,1,0), so getX then returns
        // zero.
        this.x = x;
        slim();
    }

    public void setY1(S y1) {
        this.y1 = y1;
        slim();
    }

    public void setY2(S y2) {
        this.y2 = y2;
        slim();
    }

    public void setTrimetric(S x, S y1, S y2){
        this.x = x;
        this.y1 = y1;
        this.y2 = y2;
        slim();
    }

    public void movOnX(S value){
        this.x = (S) this.x.addition(value);
        slim();
    }

    public void movOnY1(S value){
        this.y1 = (S) this.y1.addition(value);
        slim();
    }

    public void movOnY2(S value){
        this.y2 = (S) this.y2.addition(value);
        slim();
    }

    //X(SIDE) IS POSITIV COUNTERCLOCKWISE

    protected void slim() {
        // m1 drops x, m2 drops y1 and m3 drops y2, each by using y1 = x + y2. The shortest form by
        // absolute sum is kept, and the dropped axis takes its type's neutral element.
        Scalar m1Y1, m1Y2;
        Scalar m2X, m2Y2;
        Scalar m3X, m3Y1;
        Scalar l1, l2, l3;
        m1Y1  = y1.addition(x);
        m1Y2  = y2.subtract(x);
        l1 = getLength(m1Y1, m1Y2);
        m2X  = x.addition(y1);
        m2Y2 = y2.addition(y1);
        l2 = getLength(m2X, m2Y2);
        m3X   = x.subtract(y2);
        m3Y1  = y1.addition(y2);
        l3 = getLength(m3X, m3Y1);
        Scalar ret = getShort(l1,l2,l3);
        // The branch is chosen by reference, which works because getShort returns one of its three
        // arguments unchanged.
        if(ret == l1){
            this.x = (S) this.x.getNeutralOfAddition();
            this.y1 = (S) m1Y1;
            this.y2 = (S) m1Y2;
        }else if(ret == l2){
            this.x = (S) m2X;
            this.y1 = (S) this.y1.getNeutralOfAddition();
            this.y2 = (S) m2Y2;
        }else{
            this.x = (S) m3X;
            this.y1 = (S) m3Y1;
            this.y2 = (S) this.y2.getNeutralOfAddition();
        }
    }

    private Scalar getShort(Scalar l1, Scalar l2, Scalar l3){
        Scalar s = l1;
        // Comparison uses doubleValue and is strict, so ties keep l1 first and then l2, the same
        // preference as the integer Tuple.
        if(l2.doubleValue() < l1.doubleValue()){
            s = l2;
        }
        if(l3.doubleValue() < s.doubleValue()){
            s = l3;
        }
        return s;
    }

    @Override
    public S getLength(){
        return (S) this.x.getAbs()
                .addition(this.y1.getAbs())
                .addition(this.y2.getAbs());
    }

    private Scalar getLength(Scalar x, Scalar y1) {
        return x.getAbs().addition(y1.getAbs());
    }

    @Override
    public S getCartesianX(){
        // Cartesian x = x + y1/2 − y2/2 and y = (y1 + y2)·√3/2. Example: (0,1,1) gives (0, √3).
        return (S) this.x.addition(this.y1.multiply(half))
                .addition(this.y2.multiply(half.getInverseOfAddition()));
    }

    @Override
    public S getCartesianY(){
        return (S) this.y1.multiply(sqrt3half)
                .addition(this.y2.multiply(sqrt3half));
    }

    @Override
    public S getCartesianZ() {
        // The plane lies at z = 0, given as the neutral element of x's type.
        return (S) x.getNeutralOfAddition();
    }

    @Override
    public Cartesian<S> getCartesian() {
        return new Cartesian3D<S>(this.getCartesianX(),this.getCartesianY(),this.getCartesianZ());
    }

    @Override
    public boolean isCartesian() {
        return false;
    }

    @Override
    public TrimetricCoordinate scale(Scalar factor) {
        // The point is changed in place and not re-slimmed. Multiplying all three components by
        // one factor scales every candidate length by the same amount, so the stored form stays
        // shortest.
        this.x = (S) this.x.multiply(factor);
        this.y1 = (S) this.y1.multiply(factor);
        this.y2 = (S) this.y2.multiply(factor);
        return this;
    }

    @Override
    public MatrixMatheble<S> getBasicCoordinate() {
        return null;
    }

    @Override
    public S getElement(int id) throws IndexOutOfBoundsException{
        switch( id )
        {
            case 0:
                return this.x;
            case 1:
                return this.y1;
            case 2:
                return this.y2;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public Tuple<S> getElement() {
        return this;
    }

    @Override
    public int getIndexNumber() {
        return 3;
    }

    @Override
    public Algebra getAlgebra() {
        return Algebra.VECTOR;
    }

    @Override
    public S getElement(int row, int col) {
        if( col != 0 ){
            throw new IndexOutOfBoundsException();
        }
        switch( row ){
            case 0:
                return this.x;
            case 1:
                return this.y1;
            case 2:
                return this.y2;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getRowDim() {
        return ROW_DIM;
    }

    @Override
    public int getColumnDim() {
        return COL_DIM;
    }

    @Override
    public boolean isDimensionOf(int rowDim, int colDim) {
        return rowDim == ROW_DIM && colDim == COL_DIM;
    }

    @Override
    public boolean isOrthogonal() {
        return false;
    }

    @Override
    public boolean isRowVector() {
        return false;
    }

    @Override
    public boolean isColumnVector() {
        return true;
    }

    @Override
    public boolean isSquareMatrix() {
        return false;
    }

    @Override
    public TrimetricCoordinate<S> getNeutralOfAddition() {
        // All three components use x's neutral element, so the result carries x's scalar type.
        return new TrimetricCoordinate<>((S)this.x.getNeutralOfAddition(),(S)this.x.getNeutralOfAddition(),(S)this.x.getNeutralOfAddition());
    }

    @Override
    public TrimetricCoordinate<S> getInverseOfAddition() {
        return new TrimetricCoordinate<>((S)this.x.getInverseOfAddition(),(S)this.y1.getInverseOfAddition(), (S)this.y2.getInverseOfAddition());
    }

    @Override
    public TrimetricCoordinate<S> addition(TrimetricCoordinate<S> adder) {
        // Component-wise sums of any equivalent forms still give the sum of the two points,
        // because the axis identity is linear; the constructor then re-slims the result.
        Scalar x = this.x.addition(adder.x);
        Scalar y1 = this.y1.addition(adder.y1);
        Scalar y2 = this.y2.addition(adder.y2);
        return new TrimetricCoordinate<>((S)x,(S)y1,(S)y2);
    }

    @Override
    public TrimetricCoordinate<S> subtract(TrimetricCoordinate<S> subtrahent) {
        Scalar x = this.x.subtract(subtrahent.x);
        Scalar y1 = this.y1.subtract(subtrahent.y1);
        Scalar y2 = this.y2.subtract(subtrahent.y2);
        return new TrimetricCoordinate<>((S)x,(S)y1,(S)y2);
    }

    public static TrimetricCoordinate<Real> valueOf(TrimetricArray.Tuple tuple){
        // Integer tuple components become Real values. The overload with a scale also multiplies
        // each component by it, giving the plane position of a TrimetricArray cell.
        Real x = Real.valueOf(tuple.getElement(TUPLE_X).intValue());
        Real y1 = Real.valueOf(tuple.getElement(TUPLE_Y1).intValue());
        Real y2 = Real.valueOf(tuple.getElement(TUPLE_Y2).intValue());
        return new TrimetricCoordinate<>(x,y1,y2);
    }

    public static TrimetricCoordinate<Real> valueOf(Scalar<?> scale, TrimetricArray.Tuple tuple){
        Real x = Real.valueOf(tuple.getElement(TUPLE_X).intValue()).multiply(scale);
        Real y1 = Real.valueOf(tuple.getElement(TUPLE_Y1).intValue()).multiply(scale);
        Real y2 = Real.valueOf(tuple.getElement(TUPLE_Y2).intValue()).multiply(scale);
        return new TrimetricCoordinate<>(x,y1,y2);
    }

    TrimetricCoordinate<de.torlaren.math.numbers.Integer> valueOf(de.torlaren.math.numbers.Integer scale, TrimetricArray.Tuple tuple){
        // Works like the scaled Real version but uses the library's Integer type, so the
        // multiplied components stay that type.
        de.torlaren.math.numbers.Integer x = de.torlaren.math.numbers.Integer.valueOf(tuple.getElement(TUPLE_X).intValue()).multiply(scale);
        de.torlaren.math.numbers.Integer y1 = de.torlaren.math.numbers.Integer.valueOf(tuple.getElement(TUPLE_Y1).intValue()).multiply(scale);
        de.torlaren.math.numbers.Integer y2 = de.torlaren.math.numbers.Integer.valueOf(tuple.getElement(TUPLE_Y2).intValue()).multiply(scale);
        return new TrimetricCoordinate<>(x,y1,y2);
    }
}
