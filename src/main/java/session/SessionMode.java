/*
 * Session kinds, which Spark picks by name from the intent's mode extra.
 */
package session;

public enum SessionMode {
    LIVE, VOD, REMOTE
}
