/*
 * Keeps one static value, null until something assigns it.
 */
package ellania.jengamjinindugu;

// Holds the app-open ad unit id that the application sets at start
public class AppOpenManager {
    public static String adUnitId;
}
