/*
 * Supplies CharityManager objects to Dagger; the manager takes no dependencies, so one lazily held
 * factory serves every create() call, and each get() builds a new manager.
 */
package com.valdadex.valdadex.managers;

import dagger.internal.Factory;

public final class CharityManager_Factory implements Factory<CharityManager> {

	@Override
	public CharityManager get() {
		return newInstance();
	}

	public static CharityManager_Factory create() {
		return InstanceHolder.INSTANCE;
	}

	public static CharityManager newInstance() {
		return new CharityManager();
	}

	private static final class InstanceHolder {
		private static final CharityManager_Factory INSTANCE = new CharityManager_Factory();
	}
}
