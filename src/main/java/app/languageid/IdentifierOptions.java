/*
 * Immutable options holding a confidence threshold and an executor, either of which may be null;
 * equality and hash code compare both fields with null-aware helpers.
 */
package app.languageid;

import com.google.android.gms.common.internal.Objects;

import java.util.concurrent.Executor;

public class IdentifierOptions {
    /**
     * OptionsBuilder has no setters, so this default, and every built instance, carries a null
     * threshold and a null executor.
     */
    public static final IdentifierOptions DEFAULT = new OptionsBuilder().build();
    private final Float confidenceThreshold;
    private final Executor executor;

    IdentifierOptions(Float confidence, Executor executor) {
        this.confidenceThreshold = confidence;
        this.executor = executor;
    }

    public Float getConfidenceThreshold() {
        return this.confidenceThreshold;
    }

    public Executor getExecutor() {
        return this.executor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IdentifierOptions)) {
            return false;
        } else {
            IdentifierOptions otherOptions = (IdentifierOptions)other;
            return Objects.equal(otherOptions.confidenceThreshold, this.confidenceThreshold) && Objects.equal(otherOptions.executor, this.executor);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.confidenceThreshold, this.executor);
    }

    /**
     * Collects the two values for IdentifierOptions; build copies the current fields into a new
     * instance on each call, so repeated builds give equal but distinct objects.
     */
    public static class OptionsBuilder {
        private Float confidenceThreshold;
        private Executor executor;

        public OptionsBuilder() {
        }

        public IdentifierOptions build() {
            return new IdentifierOptions(this.confidenceThreshold, this.executor);
        }
    }
}
