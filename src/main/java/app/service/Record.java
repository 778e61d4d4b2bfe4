/*
 * Declares four String accessors plus two Handle accessors, handle and origin.
 */
package app.service;

public interface Record {

	public String title();

	public Handle handle();

	public String subtitle();

	public String summary();

	public Handle origin();

	public String label();
}
