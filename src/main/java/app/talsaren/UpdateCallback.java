/*
 * Two no-argument callbacks, onBegin and onEnd, marking the start and end of an operation.
 */
package app.talsaren;

public interface UpdateCallback {
    void onBegin();

    void onEnd();
}
