/*
 * Wraps an Android ObjectAnimator with a fluent builder, a per-target registry and callbacks. Each
 * wrapper built with a non-null target is stored in a static map keyed by that target and listens
 * to its own animator. It also posts a runnable through TaskManager that calls start(), so the
 * animation runs without an explicit start unless dontAutoRun(), rawAnimator() or start() cancels
 * that runnable first. Animator events go to the external listener first, then to the start or end
 * action. End and cancel both call tidy(), which drops the callbacks, the registry entry and every
 * listener.
 */
package com.evdelix.toolkit.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.animation.Interpolator;

import com.evdelix.toolkit.tasks.TaskManager;

import java.util.HashMap;

@SuppressWarnings("unused")
public class RObjectAnimator implements Animator.AnimatorListener, Runnable {

	/**
	 * The value lives in the property object itself, not in the animated target: get ignores its
	 * argument, and set stores the value and then calls update. Two animations sharing one
	 * instance therefore share one progress value.
	 */
	public static abstract class ProgressProperty extends Property<Object, Float> {
		private float progress = 0;

		public ProgressProperty() {
			super(Float.class, "progress");
		}

		public float getProgress() {
			return progress;
		}

		public final Float get(Object object) {
			return progress;
		}

		public final void set(Object object, Float progress) {
			this.progress = progress.floatValue();
			update(this.progress);
		}

		public abstract void update(float progress);
	}

	public static abstract class StaticProgressProperty<T> extends Property<T, Float> {
		public StaticProgressProperty() {
			super(Float.class, "progress");
		}
	}

	/**
	 * Reads always return 0 and writes are discarded, so an animator using this property changes
	 * nothing on its target.
	 */
	public static final Property<Object, Float> NoProperty = new Property<Object, Float>(Float.class, "none") {
		@Override
		public final Float get(Object object) {
			return 0.0F;
		}

		@Override
		public final void set(Object object, Float value) {
		}
	};

	/**
	 * Maps each target to the wrapper most recently created for it; a newer wrapper for the same
	 * target replaces the older entry without stopping the older animation.
	 */
	private static final HashMap<Object, RObjectAnimator> CACHE = new HashMap<Object, RObjectAnimator>();
	private final ObjectAnimator objectAnimator;
	private Runnable startAction;
	private Runnable endAction;
	private Runnable autoStartRunnable;
	private Animator.AnimatorListener externalListener;
	public static final int REPEAT_FOREVER = ObjectAnimator.INFINITE;

	private RObjectAnimator(Object target, ObjectAnimator objectAnimator) {
		super();
		this.objectAnimator = objectAnimator;
		// With a null target the wrapper is not registered, gets no listener and is not
		// auto-started, so it receives no animator events and has to be started by hand.
		if (target == null) {
			return;
		}
		CACHE.put(target, this);
		objectAnimator.addListener(this);
		autoStartRunnable = new Runnable() {
			@Override
			public void run() {
				RObjectAnimator.this.start();
			}
		};
		TaskManager.post(autoStartRunnable); // default is to run immediately...
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if (externalListener != null) {
			externalListener.onAnimationStart(animation);
		}
		if (startAction != null) {
			startAction.run();
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (externalListener != null) {
			externalListener.onAnimationEnd(animation);
		}
		if (endAction != null) {
			endAction.run();
		}
		tidy();
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		if (externalListener != null) {
			externalListener.onAnimationCancel(animation);
		}
		tidy();
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		if (externalListener != null) {
			externalListener.onAnimationRepeat(animation);
		}
	}

	private void tidy() {
		endAction = null;
		startAction = null;
		externalListener = null;
		Object target = objectAnimator.getTarget();
		// Only an entry that still points at this wrapper is removed, so a newer animator
		// registered for the same target stays in the map.
		if (target != null && CACHE.get(target) == this) {
			CACHE.remove(target);
		}
		objectAnimator.removeAllListeners();
	}

	public RObjectAnimator dontAutoRun() {
		TaskManager.cancel(autoStartRunnable);
		return this;
	}

	public RObjectAnimator withStartAction(Runnable startAction) {
		this.startAction = startAction;
		return this;
	}

	public RObjectAnimator withEndAction(Runnable endAction) {
		this.endAction = endAction;
		return this;
	}

	public RObjectAnimator setListener(Animator.AnimatorListener listener) {
		this.externalListener = listener;
		return this;
	}

	public RObjectAnimator setDuration(long duration) {
		objectAnimator.setDuration(duration);
		return this;
	}

	public RObjectAnimator setRepeatCount(int count) {
		objectAnimator.setRepeatCount(count);
		return this;
	}

	public RObjectAnimator setRepeatMode(int mode) {
		objectAnimator.setRepeatMode(mode);
		return this;
	}

	public RObjectAnimator setStartDelay(long delay) {
		objectAnimator.setStartDelay(delay);
		return this;
	}

	public RObjectAnimator setInterpolator(Interpolator interpolator) {
		objectAnimator.setInterpolator(interpolator);
		return this;
	}

	public ObjectAnimator rawAnimator() {
		// Handing out the raw animator cancels the auto-start, leaving the caller in charge of
		// starting it.
		TaskManager.cancel(autoStartRunnable);
		return objectAnimator;
	}

	@Override
	public void run() {
		start();
	}

	public RObjectAnimator start() {
		// Cancelling the posted auto-start first keeps the animator from being started a second
		// time when that runnable would have fired.
		TaskManager.cancel(autoStartRunnable);
		objectAnimator.start();
		return this;
	}

	public void end() {
		objectAnimator.end();
	}

	public void cancel() {
		objectAnimator.cancel();
	}

	public static RObjectAnimator wrap(ObjectAnimator objectAnimator) {
		return new RObjectAnimator(objectAnimator.getTarget(), objectAnimator);
	}

	public static <T> RObjectAnimator ofInt(T target, Property<T, Integer> property, int... values) {
		ObjectAnimator oa = ObjectAnimator.ofInt(target, property, values);
		return new RObjectAnimator(target, oa);
	}

	public static <T> RObjectAnimator ofFloat(T target, Property<T, Float> property, float... values) {
		ObjectAnimator oa = ObjectAnimator.ofFloat(target, property, values);
		return new RObjectAnimator(target, oa);
	}

	public static void terminateAnimatorForObject(Object target, RObjectAnimator animator) {
		if (target == null) {
			return;
		}
		if (!CACHE.containsKey(target)) {
			return;
		}
		RObjectAnimator current = CACHE.get(target);
		// A null animator means whatever is registered. A non-matching animator leaves the running
		// animation alone, yet the entry below is removed either way.
		if (animator == null || animator == current) {
			if (current.objectAnimator.isRunning()) {
				current.cancel();
			}
		}
		CACHE.remove(target);
	}

}
