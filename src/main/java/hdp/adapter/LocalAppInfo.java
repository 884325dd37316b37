package hdp.adapter;

/**
 * An app installed on the box.
 */
public class LocalAppInfo {
}
