/*
 * Holds one int identifier, androidx_startup, as a non-final static field.
 */
package app.startup;

public final class StartupStrings {
  public static int androidx_startup = 2132017292;
}
