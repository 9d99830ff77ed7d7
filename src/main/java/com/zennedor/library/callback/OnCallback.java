/*
 * A single-method callback, so callers can pass it as a lambda.
 */
package com.zennedor.library.callback;

/**
 * Hands one result back to the caller.
 */
public interface OnCallback<T> {
    void callback(T t);
}
