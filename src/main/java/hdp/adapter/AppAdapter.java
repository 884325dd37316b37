package hdp.adapter;

/**
 * Shows the apps of one grid.
 */
public class AppAdapter {
}
