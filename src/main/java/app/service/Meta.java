/*
 * Declares String accessors for title, label and description, plus an int size.
 */
package app.service;

public interface Meta {

	public String title();

	public String label();

	public String description();

	public int size();
}
