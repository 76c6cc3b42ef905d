/*
 * Declares an empty class with no fields or methods.
 */
package de.torlaren.hexapaint.dialog;

public class ScreenShoot {
}
