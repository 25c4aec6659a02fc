/*
 * Provides one lazily created shared holder through double-checked locking on the class; creating
 * it also creates its `ExecutorHolder` and thread pool.
 */
package app.singleton;

import base.BaseComponent;

public final class SingletonHolder extends BaseComponent {
	public static volatile SingletonHolder instance;
	public final ExecutorHolder state = new ExecutorHolder();


	public static SingletonHolder getInstance() {
		if (instance != null) {
			return instance;
		}
		synchronized (SingletonHolder.class) {
			if (instance == null) {
				instance = new SingletonHolder();
			}
		}
		return instance;
	}
}
