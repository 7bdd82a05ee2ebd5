/*
 * Declares an empty nested Item class and no other members.
 */
package vocablist;

/**
 * The vocabulary list; only its item type is used so far.
 */
public class VocabListAdapter {
    public static class Item {
    }
}
