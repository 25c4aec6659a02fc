/*
 * Holds an untyped payload and a fixed pool of four threads built by `WorkerThreadFactory`.
 */
package app.singleton;

import base.BaseComponent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder extends BaseComponent {
	public Object payload;
	public final ExecutorService executor = Executors.newFixedThreadPool(4, new WorkerThreadFactory());
}
