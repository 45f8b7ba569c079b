package io.gitlab.cydeza.model;

import java.util.Collections;
import java.util.List;

/**
 * Helpers shared by the model classes.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Wraps the list in a read-only view backed by it; null stays null, so an unset part stays
     * unset.
     */
    public static <T> List<T> unmodifiableListOrNull(List<T> list) {
        // The view does not copy: later changes to the caller's list still show through it.
        return list == null ? null : Collections.unmodifiableList(list);
    }
}
