package android.support.v7.app;

/**
 * Stand-in for the support library's activity base class, under the shrunk name that the screens
 * extend: a plain Activity.
 */
public class e extends android.app.Activity {
}
