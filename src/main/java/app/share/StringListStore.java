package app.share;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved words, one list for the whole app: filled from the user's data when the home
 * page loads it, and changed when a word is saved or removed on any page.
 */
public class StringListStore {

    private final List<String> items = new ArrayList<>();

    public static class SingletonHolder {
        private static final StringListStore INSTANCE = new StringListStore();

        public static StringListStore getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Replaces the list with the comma-separated words.
     */
    public synchronized void setItems(String words) {
        items.clear();
        if (words == null) {
            return;
        }
        for (String word : words.split(",")) {
            if (!word.trim().isEmpty()) {
                items.add(word.trim());
            }
        }
    }

    public synchronized void add(String word) {
        if (!items.contains(word)) {
            items.add(word);
        }
    }

    public synchronized void remove(String word) {
        items.remove(word);
    }

    public synchronized boolean contains(String word) {
        return items.contains(word);
    }

    public synchronized List<String> getList() {
        return new ArrayList<>(items);
    }
}
