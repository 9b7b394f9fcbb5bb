/*
 * Shared Boolean constants; the default value is false.
 */
package app.di;

public final class BooleanConstants {
  public static final Boolean falseValue = false;

  public static final Boolean trueValue = true;

  public static final Boolean defaultValue = BooleanConstants.falseValue;
}
