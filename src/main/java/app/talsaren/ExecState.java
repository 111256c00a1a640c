/*
 * Selects which fields ApiRequest packs into a signed request.
 */
package app.talsaren;

public enum ExecState {
    a, e, i, l
}
