/*
 * An outcome of a check, which ServiceLocator maps to a result code.
 */
package app.talsaren;

public enum CheckResult {
    CHANGED, UNCHANGED, MISMATCH
}
