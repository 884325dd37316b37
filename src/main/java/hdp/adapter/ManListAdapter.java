package hdp.adapter;

/**
 * The channels of one type in the manage screen.
 */
public class ManListAdapter {
}
