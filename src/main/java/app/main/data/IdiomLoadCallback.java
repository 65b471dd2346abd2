package app.main.data;

import java.util.List;

/**
 * Receives one page of idiom titles loaded by IdiomDataLoader, on the main thread. The list is
 * mutable; it is null when the load failed and empty past the last page.
 */
public interface IdiomLoadCallback {
    void onLoaded(List<String> idioms);
}
