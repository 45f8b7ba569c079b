package io.gitlab.cydeza.model.pipeline.job.environment;

import java.util.Locale;

/**
 * The tier of an {@link Environment}.
 */
public enum DeploymentTier {
    PRODUCTION,
    STAGING,
    TESTING,
    DEVELOPMENT,
    OTHER;

    public String toYamlString() {
        // Locale.ROOT keeps the output locale-independent: STAGING becomes staging.
        return name().toLowerCase(Locale.ROOT);
    }
}
