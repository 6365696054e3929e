/*
 * Stand-in for ExoMedia's OnCompletionListener (com.devbrackets.android.exomedia), which is not
 * served here in the version the app uses.
 */
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
