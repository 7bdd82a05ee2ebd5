/*
 * A single sync mode constant, DELAYED, with no behaviour.
 */
package sync;

public enum SyncMode {
    DELAYED
}
