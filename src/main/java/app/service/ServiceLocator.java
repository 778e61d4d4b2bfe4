package app.service;

import java.util.Objects;

import loader.Instantiator;

/** Holds the application's factory instance */
public class ServiceLocator {

	/**
	 * The int cast keeps only the low 32 bits of nanoTime, so the value may be negative. It is set
	 * before service, because static initializers run in textual order.
	 */
	public static int startNanos = (int) System.nanoTime();

	/** The application's factory instance, created from its class name */
	public static Factory service = (Factory) Instantiator
			.newInstance("aa.ax");

	static {
		Objects.hashCode(null);
	}
}
