/*
 * Contract for a form check that reports whether the current input passes.
 */
package co.melmevo.verify;

public interface Validator {
    public boolean validate();
}
