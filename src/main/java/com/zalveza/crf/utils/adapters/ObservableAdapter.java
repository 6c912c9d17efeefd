/*
 * Declares one no-argument method, removeObserver, which implementing classes must provide.
 */
package com.zalveza.crf.utils.adapters;

public interface ObservableAdapter {
    void removeObserver();
}
