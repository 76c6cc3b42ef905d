/*
 * Builds a closed six-sided Android Path centred on the origin. Its vertical sides lie at x =
 * ±length and its corner points at y = ±2·length/√3, so length is the distance from the centre to
 * each flat side. The constructor computes both y offsets and draws the path once, and getPath
 * hands out copies.
 */
package de.torlaren.math.trimetric;

import android.graphics.Path;

import de.torlaren.math.numbers.Real;

public class Hexagon {

    private final Real length;
    private final Real yHalf;
    private final Real yHeight;
    private Path       path;

    public Hexagon(Real length) {
        this.length = length;
        this.yHalf = length.multiply(TrimetricCoordinate.sqrt3inverse);
        // half holds 0.5, so yHeight = 2*yHalf. For length 1, yHalf ≈ 0.577 and yHeight ≈ 1.155.
        this.yHeight = yHalf.division(TrimetricCoordinate.half);
        this.drawPath();
    }

    public Real getLength() {
        return length;
    }

    public Path getPath(){
        // A copy is returned so a caller that transforms or extends its Path cannot change the
        // stored outline.
        return new Path(this.path);
    }

    /**
     * The vertices run from the top point through the left side, the bottom point and the right
     * side, and close back to the top.
     */
    public void drawPath(){
        this.path = new Path();
        path.moveTo(0.0f, this.yHeight.floatValue());
        path.lineTo(this.length.getInverseOfAddition().floatValue(), this.yHalf.floatValue());
        path.lineTo(this.length.getInverseOfAddition().floatValue(), this.yHalf.getInverseOfAddition().floatValue());
        path.lineTo(0.0f, this.yHeight.getInverseOfAddition().floatValue());
        path.lineTo(this.length.floatValue(), this.yHalf.getInverseOfAddition().floatValue());
        path.lineTo(this.length.floatValue(), this.yHalf.floatValue());
        path.close();
    }

}
