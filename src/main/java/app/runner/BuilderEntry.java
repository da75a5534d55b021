/*
 * An interface in the runner package that declares no members.
 */
package app.runner;

public interface BuilderEntry {
}
